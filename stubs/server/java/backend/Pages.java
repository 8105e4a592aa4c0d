/* Stand-in for the app's backend: rule, help and company pages. */
package backend;

/**
 * The rule and help pages opened in the app's web view: pages/ruleReg.html, ruleApply.html,
 * ruleSend.html, pointReg.html, help.html?type=&lt;help item type&gt; and the company's home.html.
 */
class Pages {

    /** Help items, by the type HelpActivity sends: {type, title, text}. */
    static final String[][] HELP = {
            {"2", "如何找回密码?", "在登录页点忘记密码，输入注册时的手机号并获取验证码，填写验证码和新密码后提交，"
                    + "再用新密码登录。登录和付款用的是同一个密码。"},
            {"3", "如何发单?", "在首页点寄件，再点下方的发单按钮。依次填写取件和送达时间、寄件人和收件人的姓名、电话和地址，"
                    + "再填写物品名称、重量、价值和赏金，可上传最多4张照片并写上备注，同意寄件规则后发布。"
                    + "配送员接单或议价后，确认配送员并付款。"},
            {"4", "如何申请递送人?", "在侧边栏点申请成为递送人，填写姓名和证件号码并上传证件照片后提交。"
                    + "审核通过后会收到系统消息，即可在订单大厅接单和议价。"},
            {"5", "如何接单?", "递送人在首页点送件进入订单大厅，可按时间、距离、价格和重量排序，也可按出发地和目的地筛选。"
                    + "打开订单后点接单按赏金承运，或点加价提出议价。接单时账户余额不得低于物品价值。"
                    + "寄件人付款后去取件，在订单详情里点已取件。"},
            {"6", "如何收单（如何查看收货码）?", "寄件人付款后系统生成收货码。收件人在首页点订单，打开配送中的订单即可看到收货码，"
                    + "寄件人在自己的订单详情里也能看到。配送员送达时输入收货码完成签收，赏金随即转入配送员的钱包。"},
            {"7", "如何发行程?", "递送人在首页点行程，再点下方的发布。选择出发地和目的地、出发和到达时间"
                    + "（到达至少比出发晚15分钟）和交通工具，写上说明后发布。"},
            {"8", "如何请别人带货物?", "在首页点行程，找到顺路的行程并打开，点请他带，勾选自己已发布、还没有人接的订单后提交，"
                    + "行程的发布者会收到请求。还没有订单的，可以在那里直接发单。"},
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
            case "home.html":
                return html("Public Express", "<p>Public Express: send a parcel with someone already going your way, "
                        + "or carry one on your own trip and earn its reward.</p>");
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
