/* Stand-in for the app's backend: wallet, payment, coupon and withdrawal endpoints. */
package backend;

import static backend.BackendServer.needLogin;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.ret;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wallet: balance, money and point logs, top-up, order payment (wallet, or card/WeChat through a
 * recharge record confirmed later), coupons, withdrawal channels and withdrawals.
 * Card confirmations succeed only when {@link BackendServer#cardPaymentsSucceed} is set.
 */
class WalletApi {

    private final Store s;

    WalletApi(Store store) {
        this.s = store;
    }

    void register(Map<String, BackendServer.Handler> api) {
        api.put("walletInfo", this::info);
        api.put("walletAccountBalance", this::balance);
        api.put("walletMoneylog", this::moneyLog);
        api.put("walletPoint", this::point);
        api.put("walletPointlog", this::pointLog);
        api.put("walletRecharge", this::recharge);
        api.put("walletWithdraw", this::withdraw);
        api.put("tXList", this::txList);
        api.put("walletCoupon", this::redeem);
        api.put("walletCouponlist", this::coupons);
        api.put("payCouponlist", this::orderCoupons);
        api.put("payChannel", this::channels);
        api.put("payOrderInfo", this::payInfo);
        api.put("payOrderMake", this::pay);
        api.put("payOrder", this::pay);
        api.put("payWeChatOrder", this::weChatOrder);
        api.put("payStripeConfirm", this::confirmCard);
        api.put("payPaypalConfirm", this::confirmCard);
        api.put("qdList", this::qdList);
        api.put("walletAddMoneyChannel", this::addChannel);
        api.put("walletGetMoneyChannelList", this::channelList);
        api.put("walletGetMoneyChannelDetail", this::channelDetail);
        api.put("walletDeleteWithDrawChannel", this::deleteChannel);
    }

    /* ---------------- balance and logs ---------------- */

    private Map<String, Object> info(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        return ok(obj("money", Store.money(r.user.balance), "point", String.valueOf(r.user.points)));
    }

    private Map<String, Object> balance(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        return ok(obj("money", Store.money(r.user.balance)));
    }

    /** type 0 all, 1 income, 2 expense. */
    private Map<String, Object> moneyLog(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String type = r.get("type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : r.user.moneyLog) {
            if (!"1".equals(type) && !"2".equals(type) || type.equals(m.get("type"))) {
                list.add(m);
            }
        }
        return ok(obj("moneyLog", Store.page(list, r.get("page"), r.get("pageSize"), 10)));
    }

    private Map<String, Object> point(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        return ok(obj("point", String.valueOf(r.user.points)));
    }

    private Map<String, Object> pointLog(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        return ok(obj("pointLog", Store.page(r.user.pointLog, r.get("page"), r.get("pageSize"), 10)));
    }

    /* ---------------- top-up and payment ---------------- */

    private Store.Recharge newRecharge(Store.Account a, double money, String channel) {
        Store.Recharge c = new Store.Recharge();
        c.id = s.newId("R");
        c.uid = a.uid;
        c.money = money;
        c.channel = channel;
        s.recharges.put(c.id, c);
        return c;
    }

    private Map<String, Object> recharge(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        double money = Store.num(r.get("money"));
        if (money <= 0) {
            return ret(-102);
        }
        return ok(obj("rechargeId", newRecharge(r.user, money, r.get("pcId")).id));
    }

    /** The order the caller must pay now (own order, waiting for payment), or null. */
    private Store.Order payable(BackendServer.Req r) {
        Store.Order o = s.orders.get(r.get("orderId"));
        return o != null && o.owner.equals(r.user.uid) && o.status == Store.WAIT_PAY ? o : null;
    }

    private Store.Coupon usable(Store.Account a, String couponId) {
        for (Store.Coupon c : a.coupons) {
            if (c.couponId.equals(couponId) && !c.used && !expired(c)) {
                return c;
            }
        }
        return null;
    }

    private static boolean expired(Store.Coupon c) {
        return Store.day(System.currentTimeMillis()).compareTo(c.validTime) > 0;
    }

    private List<Object> usableCoupons(Store.Account a) {
        List<Object> list = new ArrayList<>();
        for (Store.Coupon c : a.coupons) {
            if (!c.used && !expired(c)) {
                list.add(coupon(c));
            }
        }
        return list;
    }

    private static Map<String, Object> coupon(Store.Coupon c) {
        return obj("couponId", c.couponId, "title", c.title, "info", c.info, "validTime", c.validTime,
                "cvalue", Store.plain(c.value), "status", c.used ? "1" : expired(c) ? "2" : "0");
    }

    private Map<String, Object> payInfo(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = payable(r);
        if (o == null) {
            return ret(2);
        }
        List<Object> coupons = usableCoupons(r.user);
        return ok(obj("theme", o.gName, "money", Store.money(o.total()), "openCoupon", coupons.isEmpty() ? "0" : "1",
                "couponList", coupons));
    }

    /**
     * Pays an order: pcId "wallet" from the balance at once (3 when it is too low); any other
     * channel gets a recharge record to confirm (rechargeId). 2: the coupon cannot be used.
     */
    private Map<String, Object> pay(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = payable(r);
        if (o == null) {
            return ret(-102);
        }
        String couponId = r.get("couponId");
        Store.Coupon coupon = null;
        if (!couponId.isEmpty() && !"-1".equals(couponId)) {
            coupon = usable(r.user, couponId);
            if (coupon == null) {
                return ret(2);
            }
        }
        double amount = Math.max(0, o.total() - (coupon == null ? 0 : coupon.value));
        if ("wallet".equals(r.get("pcId"))) {
            if (r.user.balance < amount) {
                return ret(3);
            }
            r.user.balance -= amount;
            s.moneyLog(r.user, false, amount, "订单付款：" + o.gName, "Order payment: " + o.gName);
            if (coupon != null) {
                coupon.used = true;
            }
            s.markPaid(o);
            return ok(obj("rechargeId", ""));
        }
        Store.Recharge c = newRecharge(r.user, amount, r.get("pcId"));
        c.orderId = o.id;
        c.couponId = coupon == null ? null : coupon.couponId;
        return ok(obj("rechargeId", c.id));
    }

    private Map<String, Object> weChatOrder(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Recharge c = s.recharges.get(r.get("rechargeId"));
        if (c == null || !c.uid.equals(r.user.uid) || c.paid) {
            return ret(2);
        }
        String nonce = Store.newToken();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + c.id;
        // Returns a fixed appid and partnerid and an uppercase MD5 of only the prepay id, nonce
        // and timestamp, with no package field. WeChat Pay's app signature covers all the sorted
        // request parameters plus the merchant key, so these values would not complete a real
        // WeChat payment.
        return ok(obj("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", prepay,
                "noncestr", nonce, "timestamp", timestamp,
                "sign", Store.md5(prepay + nonce + timestamp).toUpperCase()));
    }

    /** Confirms a card payment (Stripe token / PayPal): paid only when card payments succeed. */
    private Map<String, Object> confirmCard(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Recharge c = s.recharges.get(r.get("rechargeId"));
        if (c == null || !c.uid.equals(r.user.uid) || c.paid || !BackendServer.cardPaymentsSucceed) {
            return ret(2);
        }
        if (c.orderId == null) {
            c.paid = true;
            r.user.balance += c.money;
            s.moneyLog(r.user, true, c.money, "账户充值", "Top-up");
            return ret(1);
        }
        Store.Order o = s.orders.get(c.orderId);
        if (o == null || o.status != Store.WAIT_PAY) {
            return ret(2);
        }
        Store.Coupon coupon = c.couponId == null ? null : usable(r.user, c.couponId);
        if (coupon != null) {
            coupon.used = true;
        }
        c.paid = true;
        s.markPaid(o);
        return ret(1);
    }

    /* ---------------- coupons ---------------- */

    private Map<String, Object> redeem(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String serial = r.get("serialId").trim().toUpperCase();
        Double value = s.couponSerials.get(serial);
        if (value == null || !r.user.redeemedSerials.add(serial)) {
            return ret(2);
        }
        Store.Coupon c = new Store.Coupon();
        c.couponId = s.newId("C");
        c.value = value;
        c.title = r.user.t("C$" + Store.plain(value) + " 优惠券", "C$" + Store.plain(value) + " coupon");
        c.info = r.user.t("支付订单时抵扣", "Deducted when paying an order");
        c.validTime = Store.day(System.currentTimeMillis() + 90L * 24 * 3600 * 1000);
        r.user.coupons.add(0, c);
        return ret(1);
    }

    private Map<String, Object> coupons(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        List<Object> all = new ArrayList<>();
        for (Store.Coupon c : r.user.coupons) {
            all.add(coupon(c));
        }
        return ok(obj("couponList", Store.page(all, r.get("page"), r.get("pageSize"), 10)));
    }

    private Map<String, Object> orderCoupons(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        if (payable(r) == null) {
            return ret(2);
        }
        return ok(obj("couponList", usableCoupons(r.user)));
    }

    private Map<String, Object> channels(BackendServer.Req r) {
        List<Object> list = new ArrayList<>();
        for (String pc : new String[]{"wallet", "stripe", "wechat"}) {
            list.add(obj("pcId", pc, "name", pc));
        }
        return ok(obj("payChannel", list));
    }

    /* ---------------- withdrawal ---------------- */

    /** type "1" payout accounts, "2" credit cards. */
    private Map<String, Object> qdList(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> q : r.user.channels) {
            if (!r.has("type") || r.get("type").equals(q.get("type"))) {
                list.add(q);
            }
        }
        return ok(obj("channelList", Store.page(list, r.get("page"), r.get("pageSize"), 10)));
    }

    private Map<String, Object> addChannel(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String type = r.has("type") ? r.get("type") : "1";
        String card = r.get("cardNum").replaceAll("\\s", "");
        if (card.isEmpty()) {
            return ret(-102);
        }
        for (Map<String, Object> q : r.user.channels) {
            if (type.equals(q.get("type")) && card.equals(q.get("cardNum"))) {
                return ret(2);
            }
        }
        r.user.channels.add(0, obj("mcId", s.newId("M"), "type", type, "channel", r.get("channel"),
                "userName", r.get("userName"), "cardNum", card, "validTime", r.get("validTime"), "info", r.get("info")));
        return ret(1);
    }

    private Map<String, Object> channel(Store.Account a, String mcId) {
        for (Map<String, Object> q : a.channels) {
            if (mcId.equals(q.get("mcId"))) {
                return q;
            }
        }
        return null;
    }

    private Map<String, Object> channelList(BackendServer.Req r) {
        r.p.put("type", "1");
        return qdList(r);
    }

    private Map<String, Object> channelDetail(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Map<String, Object> q = channel(r.user, r.get("mcId"));
        return q == null ? ret(2) : ok(obj("detail", q));
    }

    private Map<String, Object> deleteChannel(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Map<String, Object> q = channel(r.user, r.get("mcId"));
        if (q == null) {
            return ret(2);
        }
        r.user.channels.remove(q);
        return ret(1);
    }

    /**
     * Withdraws to a payout account (the request then waits for review, status "0"): 2 the account
     * is unknown, -102 an amount not above zero or over the balance.
     */
    private Map<String, Object> withdraw(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Map<String, Object> q = channel(r.user, r.get("mcId"));
        if (q == null || !"1".equals(q.get("type"))) {
            return ret(2);
        }
        double money = Store.num(r.get("money"));
        if (money <= 0 || money > r.user.balance + 1e-9) {
            return ret(-102);
        }
        r.user.balance -= money;
        s.moneyLog(r.user, false, money, "提现", "Withdrawal");
        r.user.txs.add(0, obj("channel", q.get("channel"), "time", s.now(), "money", Store.money(money), "status", "0"));
        return ret(1);
    }

    private Map<String, Object> txList(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        return ok(obj("txList", Store.page(r.user.txs, r.get("page"), r.get("pageSize"), 10)));
    }
}
