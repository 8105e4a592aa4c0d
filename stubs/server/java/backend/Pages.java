/* Stand-in for the app's backend: rule and help pages. */
package backend;

/**
 * The rule and help pages opened in the app's web view: pages/ruleReg.html, ruleApply.html,
 * ruleSend.html, pointReg.html and help.html?type=&lt;help item type&gt;.
 */
class Pages {

    /** Help items: {type, title, text}. */
    static final String[][] HELP = {
            {"faq_send", "如何寄件？", "在首页点“寄件”，填写寄件人、收件人和地址，再填写物品信息和赏金后发布。"
                    + "配送员接单或议价后，确认配送员并付款，配送员取件后凭收货码签收。"},
            {"faq_deliver", "如何成为配送员？", "在“我的”里点“申请成为配送员”，填写身份信息并上传证件照片。"
                    + "审核通过后会收到系统消息，即可在订单大厅接单和议价。"},
            {"faq_bargain", "什么是议价？", "配送员可以在赏金之外加价申请承运，寄件人在议价列表中选择一位配送员后付款。"},
            {"faq_pay", "如何付款？", "可以用钱包余额、信用卡或微信支付。用钱包余额付款需要验证密码。"},
            {"faq_code", "收货码有什么用？", "付款后系统生成收货码，寄件人和收件人可以看到。配送员送达时输入收货码完成签收，"
                    + "赏金随即转入配送员的钱包。"},
            {"faq_withdraw", "如何提现？", "在钱包中添加提现账户，输入金额和密码后提交，提现申请经审核后到账。"},
    };

    static String page(String name, String type) {
        switch (name) {
            case "ruleReg.html":
                return html("注册协议", "<p>使用本服务前请阅读本协议。注册即表示您同意：提供真实的手机号码，"
                        + "妥善保管账户和密码，不发布违法或违禁物品的寄件信息。</p>"
                        + "<p>我们仅为完成寄件和配送使用您的个人信息。</p>");
            case "ruleApply.html":
                return html("配送员协议", "<p>申请成为配送员须提供真实的身份信息和证件照片，并经过审核。</p>"
                        + "<p>配送员应按约定时间取件和送达，妥善保管物品，送达时凭收货码签收。"
                        + "接单时账户余额不得低于物品声明价值。</p>");
            case "ruleSend.html":
                return html("寄件规则", "<p>寄件人应如实填写物品名称、重量和价值，不得寄送违禁物品。</p>"
                        + "<p>取件时间须晚于当前时间，送达时间须在取件后15分钟到2个月之间。"
                        + "每个账户每天最多发布10个订单。配送员接单后请及时付款。</p>");
            case "pointReg.html":
                return html("积分规则", "<p>完成一次配送得10积分，评价一个订单得5积分。</p>"
                        + "<p>等级：0、100、300、700、1100、2000、3000积分依次对应一到七级。</p>");
            case "help.html":
                for (String[] item : HELP) {
                    if (item[0].equals(type)) {
                        return html(item[1], "<p>" + item[2] + "</p>");
                    }
                }
                return html("帮助", "<p>没有找到这条帮助。</p>");
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
