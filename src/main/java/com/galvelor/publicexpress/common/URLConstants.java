/*
 * Builds every server address on demand by joining the current root with a fixed path, so each
 * method returns a fresh string on every call rather than a cached constant. Page methods go
 * through page() and endpoint methods through api(). A URL string fetched before setBaseUrl keeps
 * the old root, so fetch the address when building each request.
 */
package com.galvelor.publicexpress.common;

/**
 * 服务器地址。每个接口地址都在调用时由 BASE_URL + 路径拼成，所以运行中改了 BASE_URL
 * （BaseLocateActivity 按定位取服务器、TestUtil 切换服务器）之后的请求都会走新地址。
 * <p>
 * BASE_URL 必须以 "/" 结尾；默认取系统属性 publicexpress.base_url，未设置时指向本机的后端替身
 * http://127.0.0.1:8080/ 。接口在 "api/" 下，规则/帮助页面在 "pages/" 下。
 */
public class URLConstants {

    /**
     * Fallback root used when the publicexpress.base_url property is absent; it is public, so
     * other code can read it to restore the root.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * 当前服务器根地址，如 "http://127.0.0.1:8080/"。
     */
    public static String BASE_URL = System.getProperty("publicexpress.base_url", DEFAULT_BASE_URL);

    /**
     * Returns the root as it is at this moment, trailing slash included.
     */
    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Replaces the root for all later URL lookups; the value is not checked, so pass one ending in
     * "/" or "api/" and "pages/" run straight into the host.
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }

    /**
     * Prefixes the endpoint key with "api/" under the current root; with the default root, key
     * "login" gives the root followed by "api/login".
     */
    private static String api(String key) {
        return BASE_URL + "api/" + key;
    }

    /**
     * Same joining as api() but under "pages/"; the name may carry a query string, as getRuleType
     * shows.
     */
    private static String page(String name) {
        return BASE_URL + "pages/" + name;
    }

    /* ---------- 页面 ---------- */

    /** 积分规则 */
    public static String getPointReg() {
        // Page names include the .html suffix, unlike api keys, which carry no extension.
        return page("pointReg.html");
    }

    /** 申请成为配送员的协议 */
    public static String getRuleApply() {
        return page("ruleApply.html");
    }

    /** 注册协议 */
    public static String getRuleReg() {
        return page("ruleReg.html");
    }

    /** 寄件协议 */
    public static String getRuleSend() {
        return page("ruleSend.html");
    }

    /** 帮助页面，调用方在后面接上帮助项的 type */
    public static String getRuleType() {
        // The result ends with an empty type parameter and is a usable address only after the
        // caller appends a value.
        return page("help.html?type=");
    }

    /* ---------- 接口 ---------- */

    /** 删除提现渠道 */
    public static String deleteWithDrawChannel() {
        // Like every endpoint getter below, this returns api(key), so the key string must match
        // the server route exactly, including case.
        return api("walletDeleteWithDrawChannel");
    }

    /** 取消行程 */
    public static String getCancelUrl() {
        // The key sits under tripPlan although the method name does not say so; match server
        // routes by key, not by method name.
        return api("tripPlanCancel");
    }

    /** 加元兑人民币汇率 */
    public static String getExchangeRate() {
        return api("exchangeRate");
    }

    /** 行程收到的求助订单 */
    public static String getMsgListUrl() {
        return api("tripPlanMsgList");
    }

    /** 修改支付密码 */
    public static String getURL_ACCOUNT_MODIFY_Pay_Pwd() {
        return api("accountModifyPayPwd");
    }

    /**
     * From here on, each getUrl method passes api() its own name minus the getUrl prefix, with the
     * first letter lowered; for example, getUrlAccountInfo gives "accountInfo". The methods above
     * this one do not follow that pattern.
     */
    public static String getUrlAccountComment() {
        return api("accountComment");
    }

    public static String getUrlAccountEdit() {
        return api("accountEdit");
    }

    public static String getUrlAccountHeadupload() {
        return api("accountHeadupload");
    }

    public static String getUrlAccountInfo() {
        return api("accountInfo");
    }

    public static String getUrlAccountModifyLoginPwd() {
        return api("accountModifyLoginPwd");
    }

    public static String getUrlAccountVerify() {
        return api("accountVerify");
    }

    public static String getUrlAccountVerifypaypwd() {
        return api("accountVerifypaypwd");
    }

    public static String getUrlApplyDeliverInfo() {
        return api("applyDeliverInfo");
    }

    public static String getUrlBargain() {
        return api("bargain");
    }

    public static String getUrlBargainCancel() {
        return api("bargainCancel");
    }

    public static String getUrlBargainConfirm() {
        return api("bargainConfirm");
    }

    public static String getUrlBargainJudge() {
        return api("bargainJudge");
    }

    public static String getUrlBargainList() {
        return api("bargainList");
    }

    public static String getUrlCreateOrder() {
        return api("createOrder");
    }

    public static String getUrlCreateOrderPrice() {
        return api("createOrderPrice");
    }

    public static String getUrlCustomerSuggest() {
        return api("customerSuggest");
    }

    public static String getUrlFindPwd() {
        return api("findPwd");
    }

    public static String getUrlGetDeliverInfo() {
        return api("getDeliverInfo");
    }

    public static String getUrlGetHistoryAddressList() {
        return api("getHistoryAddressList");
    }

    /** 按经纬度取就近的服务器地址（res.serverIp） */
    public static String getUrlGetServer() {
        // Built from the root in force when called, so this lookup goes to whichever server is
        // current before any switch.
        return api("getServer");
    }

    public static String getUrlGoodShow() {
        return api("goodShow");
    }

    public static String getUrlHelpListData() {
        return api("helpListData");
    }

    public static String getUrlLogin() {
        return api("login");
    }

    public static String getUrlLoginCheckCode() {
        return api("loginCheckCode");
    }

    public static String getUrlLoginSendCode() {
        return api("loginSendCode");
    }

    public static String getUrlLogout() {
        return api("logout");
    }

    public static String getUrlMessageGetLocation() {
        return api("messageGetLocation");
    }

    public static String getUrlMessageGetMsg() {
        return api("messageGetMsg");
    }

    public static String getUrlMessageGetOrderMsg() {
        return api("messageGetOrderMsg");
    }

    public static String getUrlMyOrderList() {
        return api("myOrderList");
    }

    public static String getUrlOrderCancel() {
        return api("orderCancel");
    }

    public static String getUrlOrderConfirmCode() {
        return api("orderConfirmCode");
    }

    public static String getUrlOrderDelete() {
        return api("orderDelete");
    }

    public static String getUrlOrderDeliverList() {
        return api("orderDeliverList");
    }

    public static String getUrlOrderDraftsList() {
        return api("orderDraftsList");
    }

    public static String getUrlOrderEvaluate() {
        return api("orderEvaluate");
    }

    public static String getUrlOrderPickup() {
        return api("orderPickup");
    }

    public static String getUrlOrderRelease() {
        return api("orderRelease");
    }

    public static String getUrlOrderSendCode() {
        return api("orderSendCode");
    }

    public static String getUrlOrderStatus() {
        return api("orderStatus");
    }

    public static String getUrlPayChannel() {
        return api("payChannel");
    }

    /**
     * Two coupon lists exist, "payCouponlist" under pay and "walletCouponlist" under wallet, both
     * separate from "walletCoupon" below.
     */
    public static String getUrlPayCouponlist() {
        return api("payCouponlist");
    }

    public static String getUrlPayOrder() {
        return api("payOrder");
    }

    public static String getUrlPayOrderInfo() {
        return api("payOrderInfo");
    }

    public static String getUrlPayOrderMake() {
        return api("payOrderMake");
    }

    /**
     * Separate confirm keys exist for PayPal and Stripe; the wrong one sends the confirmation to
     * the other provider's route.
     */
    public static String getUrlPayPaypalConfirm() {
        return api("payPaypalConfirm");
    }

    public static String getUrlPayStripeConfirm() {
        return api("payStripeConfirm");
    }

    public static String getUrlPayWeChatOrder() {
        return api("payWeChatOrder");
    }

    public static String getUrlQdList() {
        return api("qdList");
    }

    public static String getUrlReceive() {
        return api("receive");
    }

    public static String getUrlReg() {
        return api("reg");
    }

    public static String getUrlRegInfo() {
        return api("regInfo");
    }

    public static String getUrlRequestCode() {
        return api("requestCode");
    }

    public static String getUrlSendGcmid() {
        return api("sendGcmid");
    }

    public static String getUrlSendToken() {
        return api("sendToken");
    }

    public static String getUrlTXList() {
        // The key is "tXList" with a capital X, because the lowering rule changes only the first
        // letter.
        return api("tXList");
    }

    public static String getUrlTripPlan() {
        return api("tripPlan");
    }

    public static String getUrlTripPlanInfo() {
        return api("tripPlanInfo");
    }

    public static String getUrlTripPlanList() {
        return api("tripPlanList");
    }

    public static String getUrlTripPlanMyList() {
        return api("tripPlanMyList");
    }

    public static String getUrlTripPlanSendMsg() {
        return api("tripPlanSendMsg");
    }

    /** 上传图片（base64 表单字段） */
    public static String getUrlUploadImg() {
        return api("uploadImg");
    }

    public static String getUrlVersionCheck() {
        return api("versionCheck");
    }

    public static String getUrlWalletAccountBalance() {
        return api("walletAccountBalance");
    }

    public static String getUrlWalletAddMoneyChannel() {
        return api("walletAddMoneyChannel");
    }

    public static String getUrlWalletCoupon() {
        return api("walletCoupon");
    }

    public static String getUrlWalletCouponlist() {
        return api("walletCouponlist");
    }

    public static String getUrlWalletGetMoneyChannelDetail() {
        return api("walletGetMoneyChannelDetail");
    }

    public static String getUrlWalletGetMoneyChannelList() {
        return api("walletGetMoneyChannelList");
    }

    public static String getUrlWalletInfo() {
        return api("walletInfo");
    }

    public static String getUrlWalletMoneylog() {
        return api("walletMoneylog");
    }

    public static String getUrlWalletPoint() {
        return api("walletPoint");
    }

    public static String getUrlWalletPointlog() {
        return api("walletPointlog");
    }

    public static String getUrlWalletRecharge() {
        // Recharge and withdrawal keys both sit under wallet, while the withdrawal list itself is
        // "tXList", outside that prefix.
        return api("walletRecharge");
    }

    public static String getUrlWalletWithdraw() {
        return api("walletWithdraw");
    }
}
