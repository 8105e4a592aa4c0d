/* Stand-in for the app's backend: order, bargain and order-message endpoints. */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.needLogin;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.ret;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders through their states (draft 0, published 1, waiting for payment 2, paid 3, picked up 4,
 * signed 5, commented 6, cancelled or expired -1), bargains and taking orders, order progress
 * messages, the deliverer's location and the sender's address history.
 * <p>
 * The list filter "status" of myOrderList (same for type send, rece and shou): 1 waiting for a
 * deliverer, 2 waiting for payment, 3 paid and in delivery (3, 4), 4 signed (5, 6), 5 all,
 * -1 cancelled; anything else all. statusDetail codes are the app's: 11 offers received,
 * 13 waiting for a deliverer, 12 waiting for payment, 21 paid, 22 picked up, 31 signed,
 * 32 commented, 41 cancelled.
 */
class OrderApi {

    static final int DAILY_ORDER_LIMIT = 10;
    static final double PRICE_REFERENCE_MAX_KM = 100;
    static final long LOCATION_FRESH_MILLIS = 30 * 60 * 1000L;

    private final Store s;
    private final Places places;

    OrderApi(Store store, Places places) {
        this.s = store;
        this.places = places;
    }

    void register(Map<String, BackendServer.Handler> api) {
        api.put("createOrder", this::createOrder);
        api.put("createOrderPrice", this::price);
        api.put("orderDeliverList", this::hall);
        api.put("myOrderList", this::myOrders);
        api.put("orderStatus", this::orderStatus);
        api.put("goodShow", this::goodShow);
        api.put("orderPickup", this::pickup);
        api.put("orderSendCode", this::sendCode);
        api.put("orderConfirmCode", this::confirmCode);
        api.put("orderEvaluate", this::evaluate);
        api.put("orderRelease", this::release);
        api.put("orderCancel", this::cancel);
        api.put("orderDraftsList", this::drafts);
        api.put("orderDelete", this::deleteDrafts);
        api.put("getHistoryAddressList", this::history);
        api.put("messageGetOrderMsg", this::orderMsg);
        api.put("messageGetLocation", this::location);
        api.put("bargainJudge", this::bargainJudge);
        api.put("bargain", this::bargain);
        api.put("receive", this::receive);
        api.put("bargainList", this::bargainList);
        api.put("bargainConfirm", this::bargainConfirm);
        api.put("bargainCancel", this::bargainCancel);
        api.put("accountComment", this::comments);
    }

    /* ---------------- views of an order ---------------- */

    private String statusDetail(Store.Order o, String viewer) {
        switch (o.status) {
            case Store.CANCELLED:
                return "41";
            case Store.PUBLISHED:
                boolean offers = viewer != null && viewer.equals(o.owner) ? o.activeOffers() > 0
                        : viewer != null && o.offerOf(viewer) != null;
                return offers ? "11" : "13";
            case Store.WAIT_PAY:
                return "12";
            case Store.PAID:
                return "21";
            case Store.PICKED_UP:
                return "22";
            case Store.SIGNED:
                return "31";
            case Store.COMMENTED:
                return "32";
            default:
                return "";
        }
    }

    /** Order status meant by a statusDetail code. */
    private static int statusOf(String detail) {
        switch (detail) {
            case "11":
            case "13":
                return Store.PUBLISHED;
            case "12":
                return Store.WAIT_PAY;
            case "21":
                return Store.PAID;
            case "22":
                return Store.PICKED_UP;
            case "31":
                return Store.SIGNED;
            case "32":
                return Store.COMMENTED;
            case "41":
                return Store.CANCELLED;
            default:
                return Integer.MIN_VALUE;
        }
    }

    private static String display(String address, String detail) {
        return address.isEmpty() ? detail : address;
    }

    /** A list row (MyOrder). */
    private Map<String, Object> item(Store.Order o, String viewer, Double lat, Double lng) {
        Store.Account owner = s.accounts.get(o.owner);
        Store.Account deliverer = o.deliverer == null ? null : s.accounts.get(o.deliverer);
        boolean mine = o.owner.equals(viewer);
        Store.Account face = mine && deliverer != null ? deliverer : owner;
        String distance = "";
        if (lat != null && lng != null && !o.sendJd.isEmpty() && !o.sendWd.isEmpty()) {
            distance = String.valueOf(Math.round(Places.distance(lat, lng, Store.num(o.sendWd), Store.num(o.sendJd))));
        }
        return obj("orderId", o.id, "gName", o.gName, "gWeight", o.gWeight,
                "money", Store.plain(o.status >= Store.WAIT_PAY ? o.total() : Store.num(o.money)),
                "headPic", face == null ? "" : face.headPic, "time", o.getTime, "optTime", o.optTime,
                "distance", distance, "sendAddr", display(o.senderAddress, o.senderAddressDetail),
                "receiveAddr", display(o.receiverAddress, o.receiverAddressDetail),
                "statusDetail", statusDetail(o, viewer),
                "phone", mine ? (deliverer == null ? "" : deliverer.phone) : o.senderPhone,
                "deliverer", o.deliverer == null ? "" : o.deliverer);
    }

    private Map<String, Object> person(Store.Account a) {
        return obj("nickName", a.name(), "phone", a.phone, "ptitle", Store.ptitle(a.points), "headpic", a.headPic,
                "orderCount", String.valueOf(s.deliveredCount(a.uid)), "uid", a.uid);
    }

    /** The order detail (GoodShowDto) as the viewer in the given role sees it. */
    private Map<String, Object> detail(Store.Order o, String viewer, String role) {
        List<Object> pics = new ArrayList<>();
        for (String fid : o.pics) {
            Store.UploadedFile f = s.files.get(fid);
            if (f != null) {
                pics.add(obj("id", f.fid, "path", f.path, "minPath", f.minPath));
            }
        }
        Store.Bargain mine = viewer == null ? null : o.offerOf(viewer);
        String bargain;
        if ("rece".equals(role)) {
            bargain = mine != null ? "1" : "0";
        } else {
            bargain = o.activeOffers() > 0 ? "1" : "0";
        }
        boolean seesCode = ("send".equals(role) || "shou".equals(role)) && (o.status == Store.PAID || o.status == Store.PICKED_UP);
        Store.Account counterpart = null;
        if ("rece".equals(role)) {
            counterpart = s.accounts.get(o.owner);
        } else if (!"comm".equals(role) && o.deliverer != null) {
            counterpart = s.accounts.get(o.deliverer);
        }
        Map<String, Object> d = obj("gName", o.gName, "gWeight", o.gWeight, "gValue", o.gValue,
                "money", Store.plain(o.status >= Store.WAIT_PAY ? o.total() : Store.num(o.money)),
                "getTime", o.getTime, "finTime", o.finTime, "sender", o.sender, "senderPhone", o.senderPhone,
                "receiver", o.receiver, "receiverPhone", o.receiverPhone,
                "sendAddr", obj("name", display(o.senderAddress, o.senderAddressDetail), "jd", o.sendJd, "wd", o.sendWd),
                "receiveAddr", obj("name", display(o.receiverAddress, o.receiverAddressDetail), "jd", o.receiveJd,
                        "wd", o.receiveWd),
                "info", o.info, "labels", o.labels, "status", String.valueOf(o.status), "bargain", bargain,
                "bargainMoney", mine == null ? 0.0 : mine.money, "signCode", seesCode ? o.signCode : "",
                "pics", pics);
        if (counterpart != null) {
            d.put("deliver", person(counterpart));
        }
        if (o.score != null) {
            d.put("comment", obj("score", o.score, "info", o.commentInfo, "time", o.commentTime));
        }
        return d;
    }

    /* ---------------- creating ---------------- */

    static final String[] FORM_FIELDS = {"gName", "gWeight", "gValue", "money", "getTime", "finTime", "sender",
            "senderPhone", "receiver", "receiverPhone", "senderAddress", "receiverAddress", "senderAddressDetail",
            "receiverAddressDetail", "sendJd", "sendWd", "receiveJd", "receiveWd", "info", "labels"};

    private Map<String, Object> createOrder(BackendServer.Req r) {
        Store.Account me = r.user;
        if (me == null) {
            return needLogin();
        }
        boolean publish = "1".equals(r.get("status"));
        Store.Order o;
        if (r.has("orderId")) {
            o = s.orders.get(r.get("orderId"));
            if (o == null || !o.owner.equals(me.uid) || (o.status != Store.DRAFT && o.status != Store.CANCELLED)) {
                return ret(-102);
            }
        } else {
            o = new Store.Order();
            o.owner = me.uid;
            o.status = Store.DRAFT;
        }
        Store.Order form = new Store.Order();
        copyForm(o, form);
        for (String k : FORM_FIELDS) {
            if (r.p.containsKey(k)) {
                setField(form, k, r.get(k).trim());
            }
        }
        if (r.p.containsKey("pics")) {
            form.pics = new ArrayList<>();
            for (String fid : r.get("pics").split(",")) {
                if (s.files.containsKey(fid.trim())) {
                    form.pics.add(fid.trim());
                }
            }
        }
        locate(form);
        if (form.senderAddress.isEmpty() && form.receiverAddress.isEmpty()) {
            return ret(-102);
        }
        if (publish) {
            if (incomplete(form)) {
                return ret(-102);
            }
            if (!timesValid(form, System.currentTimeMillis())) {
                return ret(4);
            }
            if (publishedToday(me.uid) >= DAILY_ORDER_LIMIT) {
                return ret(-103);
            }
        }
        copyForm(form, o);
        if (o.id == null) {
            o.id = s.newId("");
            s.orders.put(o.id, o);
        }
        if (publish) {
            publish(o);
        } else {
            o.status = Store.DRAFT;
            o.optTime = s.now();
        }
        return ok(obj("orderId", o.id));
    }

    private void publish(Store.Order o) {
        o.status = Store.PUBLISHED;
        o.created = s.now();
        o.seq = s.nowMillis();
        o.deliverer = null;
        o.extra = 0;
        o.signCode = "";
        o.bargains.clear();
        s.progress(o, "订单已发布", "Order published", "订单已发布，等待配送员接单", "Waiting for a deliverer");
    }

    private static void copyForm(Store.Order from, Store.Order to) {
        for (String k : FORM_FIELDS) {
            setField(to, k, getField(from, k));
        }
        to.pics = new ArrayList<>(from.pics);
    }

    private static String getField(Store.Order o, String k) {
        try {
            return (String) Store.Order.class.getDeclaredField(k).get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Store.Order o, String k, String v) {
        try {
            Store.Order.class.getDeclaredField(k).set(o, v == null ? "" : v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Addresses typed in by hand come without coordinates: take them from the place table. */
    private void locate(Store.Order o) {
        if (o.sendJd.isEmpty() || o.sendWd.isEmpty()) {
            Places.Place p = places.match(o.senderAddress + " " + o.senderAddressDetail);
            if (p != null) {
                o.sendJd = String.valueOf(p.lng);
                o.sendWd = String.valueOf(p.lat);
            }
        }
        if (o.receiveJd.isEmpty() || o.receiveWd.isEmpty()) {
            Places.Place p = places.match(o.receiverAddress + " " + o.receiverAddressDetail);
            if (p != null) {
                o.receiveJd = String.valueOf(p.lng);
                o.receiveWd = String.valueOf(p.lat);
            }
        }
    }

    private static boolean incomplete(Store.Order o) {
        return o.gName.isEmpty() || Store.num(o.gWeight) <= 0 || Store.num(o.money) <= 0 || o.sender.isEmpty()
                || o.senderPhone.isEmpty() || o.receiver.isEmpty() || o.receiverPhone.isEmpty()
                || display(o.senderAddress, o.senderAddressDetail).isEmpty()
                || display(o.receiverAddress, o.receiverAddressDetail).isEmpty();
    }

    /** Pick-up not in the past, arrival from pick-up + 15 min to pick-up + 2 months. */
    private static boolean timesValid(Store.Order o, long now) {
        Long get = Store.parseTime(o.getTime), fin = Store.parseTime(o.finTime);
        if (get == null || fin == null) {
            return false;
        }
        return get >= now - 10 * 60 * 1000L && fin >= get + 15 * 60 * 1000L && fin <= get + 62L * 24 * 3600 * 1000;
    }

    private int publishedToday(String uid) {
        String today = Store.day(System.currentTimeMillis());
        int n = 0;
        for (Store.Order o : s.orders.values()) {
            if (o.owner.equals(uid) && !o.created.isEmpty() && today.equals(Store.day(Long.parseLong(o.created)))) {
                n++;
            }
        }
        return n;
    }

    /** Reference price: base 8, +5 per started 10 km beyond 10 km, +2 per started kg beyond 2.5 kg. */
    private Map<String, Object> price(BackendServer.Req r) {
        if (!r.has("sendJd") || !r.has("sendWd") || !r.has("receiveJd") || !r.has("receiveWd")) {
            return ret(2);
        }
        double km = Places.distance(Store.num(r.get("sendWd")), Store.num(r.get("sendJd")),
                Store.num(r.get("receiveWd")), Store.num(r.get("receiveJd"))) / 1000;
        if (km > PRICE_REFERENCE_MAX_KM) {
            return ret(2);
        }
        double weight = Store.num(r.get("gWeight"));
        double price = 8;
        if (km > 10) {
            price += Math.ceil((km - 10) / 10) * 5;
        }
        if (weight > 2.5) {
            price += Math.ceil(weight - 2.5) * 2;
        }
        return ok(obj("price", Store.plain(price)));
    }

    /* ---------------- lists ---------------- */

    /** The order hall: published orders, with sorting, address and distance-class filters. */
    private Map<String, Object> hall(BackendServer.Req r) {
        Double lat = r.has("curWd") ? Store.num(r.get("curWd")) : null;
        Double lng = r.has("curJd") ? Store.num(r.get("curJd")) : null;
        if (r.user != null && lat != null && lng != null) {
            r.user.lat = lat;
            r.user.lng = lng;
            r.user.locTime = System.currentTimeMillis();
        }
        long flag = r.has("flag") && !"1".equals(r.get("page")) ? (long) Store.num(r.get("flag")) : Long.MAX_VALUE;
        boolean tc = "1".equals(r.get("tc")), cj = "1".equals(r.get("cj")), gj = "1".equals(r.get("gj"));
        String from = r.get("sendAddr").trim().toLowerCase(Locale.ROOT);
        String to = r.get("receiveAddr").trim().toLowerCase(Locale.ROOT);
        List<Store.Order> list = new ArrayList<>();
        long newest = 0;
        for (Store.Order o : s.orders.values()) {
            if (o.status != Store.PUBLISHED) {
                continue;
            }
            newest = Math.max(newest, o.seq);
            if (o.seq > flag) {
                continue;
            }
            if (!from.isEmpty() && !(o.senderAddress + " " + o.senderAddressDetail).toLowerCase(Locale.ROOT).contains(from)) {
                continue;
            }
            if (!to.isEmpty() && !(o.receiverAddress + " " + o.receiverAddressDetail).toLowerCase(Locale.ROOT).contains(to)) {
                continue;
            }
            if ((tc || cj || gj) && !rangeMatches(o, tc, cj, gj)) {
                continue;
            }
            list.add(o);
        }
        String sortType = r.has("sortType") ? r.get("sortType") : "time";
        Comparator<Store.Order> c;
        switch (sortType) {
            case "dist":
                c = Comparator.comparingDouble(o -> lat == null || lng == null || o.sendJd.isEmpty() ? Double.MAX_VALUE
                        : Places.distance(lat, lng, Store.num(o.sendWd), Store.num(o.sendJd)));
                break;
            case "price":
                c = Comparator.comparingDouble(o -> Store.num(o.money));
                break;
            case "weight":
                c = Comparator.comparingDouble(o -> Store.num(o.gWeight));
                break;
            default:
                c = Comparator.comparingLong(o -> o.seq);
                break;
        }
        boolean desc = r.has("sortVal") ? "desc".equals(r.get("sortVal")) : "time".equals(sortType);
        list.sort(desc ? c.reversed() : c);
        List<Object> rows = new ArrayList<>();
        String viewer = r.user == null ? null : r.user.uid;
        for (Store.Order o : Store.page(list, r.get("page"), r.get("pageSize"), 10)) {
            rows.add(item(o, viewer, lat, lng));
        }
        String nextFlag = flag == Long.MAX_VALUE ? String.valueOf(newest) : String.valueOf(flag);
        return ok(obj("flag", nextFlag, "orderList", rows));
    }

    /** tc: same city, cj: another city of the same country, gj: another country. */
    private boolean rangeMatches(Store.Order o, boolean tc, boolean cj, boolean gj) {
        if (o.sendJd.isEmpty() || o.receiveJd.isEmpty()) {
            return true;
        }
        Places.Place a = places.nearest(Store.num(o.sendWd), Store.num(o.sendJd));
        Places.Place b = places.nearest(Store.num(o.receiveWd), Store.num(o.receiveJd));
        if (a == null || b == null) {
            return true;
        }
        if (!a.country.equals(b.country)) {
            return gj;
        }
        return a.city.equals(b.city) ? tc : cj;
    }

    /** A list's status filter is the order status its tab lists; 0 or none lists every status. */
    private static boolean filterMatches(String filter, int status) {
        int wanted = (int) Store.num(filter);
        return wanted == 0 ? status != Store.DRAFT : status == wanted;
    }

    private Map<String, Object> myOrders(BackendServer.Req r) {
        Store.Account me = r.user;
        if (me == null) {
            return needLogin();
        }
        String type = r.has("type") ? r.get("type") : "send";
        if ("rece".equals(type) && me.deliverState != Store.DELIVER_OK) {
            return ret(2);
        }
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : s.orders.values()) {
            boolean related;
            if ("rece".equals(type)) {
                related = me.uid.equals(o.deliverer) || (o.status == Store.PUBLISHED && o.offerOf(me.uid) != null);
            } else if ("shou".equals(type)) {
                related = o.status != Store.DRAFT && Store.samePhone(me.phone, o.receiverPhone);
            } else {
                related = o.owner.equals(me.uid);
            }
            if (related && filterMatches(r.get("status"), o.status)) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Double.compare(Store.num(b.optTime), Store.num(a.optTime)));
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : Store.page(list, r.get("page"), r.get("pageSize"), 10)) {
            rows.add(item(o, me.uid, me.lat, me.lng));
        }
        return ok(obj("orderList", rows));
    }

    /** Badges of the sender's orders: waiting for a deliverer, for payment, in delivery, for a comment. */
    private Map<String, Object> orderStatus(BackendServer.Req r) {
        Store.Account me = r.user;
        if (me == null) {
            return needLogin();
        }
        int rece = 0, pay = 0, shou = 0, eval = 0;
        for (Store.Order o : s.orders.values()) {
            if (!o.owner.equals(me.uid)) {
                continue;
            }
            if (o.status == Store.PUBLISHED) {
                rece++;
            } else if (o.status == Store.WAIT_PAY) {
                pay++;
            } else if (o.status == Store.PAID || o.status == Store.PICKED_UP) {
                shou++;
            } else if (o.status == Store.SIGNED) {
                eval++;
            }
        }
        return ok(obj("rece", rece, "pay", pay, "shou", shou, "eval", eval));
    }

    /**
     * Order detail. type comm (the hall): 2 when no longer open; send: the owner's view; rece: the
     * deliverer's (or bidder's) view; shou: the receiver's view. 0 when the order is gone or not
     * the viewer's.
     */
    private Map<String, Object> goodShow(BackendServer.Req r) {
        Store.Order o = s.orders.get(r.get("orderId"));
        String type = r.has("type") ? r.get("type") : "send";
        String viewer = r.user == null ? null : r.user.uid;
        if (o == null) {
            return ret(0);
        }
        if (!"comm".equals(type) && viewer == null) {
            return needLogin();
        }
        switch (type) {
            case "comm":
                if (o.status == Store.CANCELLED || o.status == Store.DRAFT) {
                    return ret(0);
                }
                if (o.status != Store.PUBLISHED) {
                    return ret(2);
                }
                break;
            case "rece":
                if (!viewer.equals(o.deliverer) && o.status != Store.PUBLISHED) {
                    return ret(0);
                }
                break;
            case "shou":
                if (!Store.samePhone(r.user.phone, o.receiverPhone) && !viewer.equals(o.owner)) {
                    return ret(0);
                }
                break;
            default:
                if (!viewer.equals(o.owner)) {
                    return ret(0);
                }
                break;
        }
        return ok(detail(o, viewer, type));
    }

    /* ---------------- progress ---------------- */

    private Store.Order ownedAsDeliverer(BackendServer.Req r) {
        Store.Order o = s.orders.get(r.get("orderId"));
        return o != null && r.user.uid.equals(o.deliverer) ? o : null;
    }

    private Map<String, Object> pickup(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = ownedAsDeliverer(r);
        if (o == null || o.status != Store.PAID) {
            return ret(2);
        }
        o.status = Store.PICKED_UP;
        s.progress(o, "已取件", "Picked up", "配送员已取件，正在配送", "The deliverer has picked up the parcel");
        s.orderNotice(o.owner, o, "配送员已取件", "The deliverer has picked up your parcel");
        return ok(detail(o, r.user.uid, "rece"));
    }

    /** "Sends" the sign code to the receiver: as a message to the receiver's account, if any. */
    private Map<String, Object> sendCode(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = ownedAsDeliverer(r);
        if (o == null || o.status != Store.PICKED_UP) {
            return ret(2);
        }
        Store.Account receiver = s.receiverOf(o);
        if (receiver != null) {
            s.message(receiver, "1", receiver.t("订单消息", "Order message"),
                    receiver.t("您的收货码是 ", "Your receipt code is ") + o.signCode + " (" + o.gName + ")", o.id);
        }
        return ret(1);
    }

    private Map<String, Object> confirmCode(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = ownedAsDeliverer(r);
        if (o == null || o.status != Store.PICKED_UP) {
            return ret(0);
        }
        if (!o.signCode.equals(r.get("signCode").trim())) {
            return ret(2);
        }
        o.status = Store.SIGNED;
        Store.Account d = r.user;
        d.balance += o.total();
        s.moneyLog(d, true, o.total(), "配送收入：" + o.gName, "Delivery income: " + o.gName);
        s.addPoints(d, 10, "完成配送", "Delivery completed");
        s.progress(o, "已签收", "Signed", "收件人已签收", "The receiver has signed for the parcel");
        s.orderNotice(o.owner, o, "包裹已签收，请评价配送员", "The parcel was delivered; please rate the deliverer");
        return ret(1);
    }

    private Map<String, Object> evaluate(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        if (o == null || !o.owner.equals(r.user.uid)) {
            return ret(0);
        }
        if (o.status == Store.COMMENTED) {
            return ret(2);
        }
        double score = Store.num(r.get("score"));
        if (o.status != Store.SIGNED || score <= 0) {
            return ret(0);
        }
        o.status = Store.COMMENTED;
        o.score = Math.min(5, score);
        o.commentInfo = r.get("info");
        o.commentTime = s.now();
        s.addPoints(r.user, 5, "评价订单", "Rated an order");
        s.progress(o, "已评价", "Rated", "寄件人已评价", "The sender has rated the delivery");
        s.orderNotice(o.deliverer, o, "寄件人评价了您的配送", "The sender rated your delivery");
        return ret(1);
    }

    /** Republishes a cancelled or expired order: 2 incomplete, 3 times no longer valid. */
    private Map<String, Object> release(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        if (o == null || !o.owner.equals(r.user.uid) || o.status != Store.CANCELLED) {
            return ret(0);
        }
        if (incomplete(o)) {
            return ret(2);
        }
        if (!timesValid(o, System.currentTimeMillis())) {
            return ret(3);
        }
        publish(o);
        return ok(detail(o, r.user.uid, "send"));
    }

    /**
     * Cancels: the sender while no one has paid (1, 2), the deliverer before payment (2; the order
     * goes back to the hall). 3 not a party, 4 not cancellable now, 5 the order changed since the
     * caller saw it (its statusDetail "status" no longer matches).
     */
    private Map<String, Object> cancel(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        String me = r.user.uid;
        if (o == null || (!o.owner.equals(me) && !me.equals(o.deliverer))) {
            return ret(3);
        }
        if (r.has("status") && !"0".equals(r.get("status")) && statusOf(r.get("status")) != o.status) {
            return ret(5);
        }
        String reason = r.get("descp");
        if (o.owner.equals(me)) {
            if (o.status != Store.PUBLISHED && o.status != Store.WAIT_PAY) {
                return ret(4);
            }
            if (o.deliverer != null) {
                s.orderNotice(o.deliverer, o, "寄件人取消了订单", "The sender cancelled the order");
            }
            for (Store.Bargain b : o.bargains) {
                if (b.state == Store.OFFER_ACTIVE) {
                    s.orderNotice(b.uid, o, "寄件人取消了订单", "The sender cancelled the order");
                }
            }
            o.status = Store.CANCELLED;
            o.closeOffers(Store.OFFER_REJECTED);
            o.deliverer = null;
            o.extra = 0;
            s.progress(o, "订单已取消", "Order cancelled", "寄件人取消了订单：" + reason,
                    "The sender cancelled the order: " + reason);
            return ret(1);
        }
        if (o.status != Store.WAIT_PAY) {
            return ret(4);
        }
        for (Store.Bargain b : o.bargains) {
            if (b.uid.equals(me) && b.state == Store.OFFER_ACCEPTED) {
                b.state = Store.OFFER_WITHDRAWN;
            }
        }
        o.status = Store.PUBLISHED;
        o.deliverer = null;
        o.extra = 0;
        s.progress(o, "配送员取消接单", "Deliverer cancelled", "配送员取消了接单：" + reason + "，订单重新等待接单",
                "The deliverer cancelled: " + reason + "; the order is open again");
        s.orderNotice(o.owner, o, "配送员取消了接单，订单重新等待接单", "The deliverer cancelled; your order is open again");
        return ret(1);
    }

    private Map<String, Object> drafts(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : s.orders.values()) {
            if (o.owner.equals(r.user.uid) && o.status == Store.DRAFT) {
                list.add(0, o);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : Store.page(list, r.get("page"), r.get("pageSize"), 8)) {
            rows.add(obj("orderId", o.id, "gName", o.gName, "senderAddress", display(o.senderAddress, o.senderAddressDetail),
                    "receiverAddress", display(o.receiverAddress, o.receiverAddressDetail)));
        }
        return ok(rows);
    }

    private Map<String, Object> deleteDrafts(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String ids = r.has("orderId") ? r.get("orderId") : r.get("orderIds");
        int deleted = 0;
        for (String id : ids.split(",")) {
            Store.Order o = s.orders.get(id.trim());
            if (o != null && o.owner.equals(r.user.uid) && o.status == Store.DRAFT) {
                s.orders.remove(o.id);
                deleted++;
            }
        }
        return ret(deleted > 0 ? 1 : 2);
    }

    /** Addresses of the user's earlier orders, newest first, each once. */
    private Map<String, Object> history(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Map<String, Object> seen = new LinkedHashMap<>();
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : s.orders.values()) {
            if (o.owner.equals(r.user.uid)) {
                mine.add(0, o);
            }
        }
        for (Store.Order o : mine) {
            String a = display(o.senderAddress, o.senderAddressDetail), b = display(o.receiverAddress, o.receiverAddressDetail);
            if (!a.isEmpty() && !seen.containsKey(a)) {
                seen.put(a, obj("name", a, "jd", o.sendJd, "wd", o.sendWd));
            }
            if (!b.isEmpty() && !seen.containsKey(b)) {
                seen.put(b, obj("name", b, "jd", o.receiveJd, "wd", o.receiveWd));
            }
        }
        return ok(obj("addressList", new ArrayList<>(seen.values())));
    }

    /* ---------------- messages and tracking ---------------- */

    private Map<String, Object> orderMsg(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        String me = r.user.uid;
        if (o == null) {
            return ret(-102);
        }
        String role;
        if (o.owner.equals(me)) {
            role = "send";
        } else if (me.equals(o.deliverer)) {
            role = "rece";
        } else if (Store.samePhone(r.user.phone, o.receiverPhone)) {
            role = "shou";
        } else if (o.offerOf(me) != null || o.status == Store.PUBLISHED) {
            role = "comm";
        } else {
            return ret(-102);
        }
        String lang = r.has("language") ? r.get("language") : r.user.language;
        boolean zh = lang.isEmpty() || lang.toLowerCase(Locale.ROOT).startsWith("zh");
        List<Object> list = new ArrayList<>();
        for (int i = o.progress.size() - 1; i >= 0; i--) {
            String[] e = o.progress.get(i);
            list.add(obj("title", zh ? e[0] : e[1], "msg", zh ? e[2] : e[3], "time", e[4]));
        }
        return ok(obj("orderId", o.id, "title", o.gName, "forward", "1", "role", role, "msgList", list));
    }

    /**
     * Where a deliverer is, for the sender of an order that deliverer carries (status 3 or 4). act
     * "1" when the position is fresh; otherwise the pick-up address, act "0".
     */
    private Map<String, Object> location(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Account d = s.accounts.get(r.get("uid"));
        Store.Order carried = null;
        for (Store.Order o : s.orders.values()) {
            if (d != null && d.uid.equals(o.deliverer) && o.owner.equals(r.user.uid)
                    && (o.status == Store.PAID || o.status == Store.PICKED_UP)) {
                carried = o;
            }
        }
        if (carried == null) {
            return ret(2);
        }
        if (d.lat != null && System.currentTimeMillis() - d.locTime < LOCATION_FRESH_MILLIS) {
            Places.Place p = places.nearest(d.lat, d.lng);
            return ok(obj("jd", String.valueOf(d.lng), "wd", String.valueOf(d.lat),
                    "addr", p == null ? "" : p.fullAddress(), "act", "1"));
        }
        return ok(obj("jd", carried.sendJd, "wd", carried.sendWd,
                "addr", display(carried.senderAddress, carried.senderAddressDetail), "act", "0"));
    }

    /* ---------------- bargains and taking orders ---------------- */

    /** 0 when the account may take orders, else 4 (not a deliverer), 42 (pending), 43 (rejected). */
    private static int delivererCheck(Store.Account a) {
        switch (a.deliverState) {
            case Store.DELIVER_OK:
                return 0;
            case Store.DELIVER_PENDING:
                return 42;
            case Store.DELIVER_REJECTED:
                return 43;
            default:
                return 4;
        }
    }

    private Map<String, Object> bargainJudge(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        int check = delivererCheck(r.user);
        if (check != 0) {
            return ret(check);
        }
        if (o == null || o.status != Store.PUBLISHED) {
            return ret(0);
        }
        if (o.owner.equals(r.user.uid)) {
            return ret(5);
        }
        return ret(o.offerOf(r.user.uid) != null ? 2 : 1);
    }

    /** An offer to carry the order for money more than its reward. 7: balance below the goods' value. */
    private Map<String, Object> bargain(BackendServer.Req r) {
        Map<String, Object> judged = bargainJudge(r);
        if (((Integer) judged.get("ret")) != 1) {
            return judged;
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        double money = Store.num(r.get("money"));
        if (money <= 0) {
            return ret(-102);
        }
        if (r.user.balance < Store.num(o.gValue)) {
            return ret(7);
        }
        Store.Bargain b = new Store.Bargain();
        b.uid = r.user.uid;
        b.money = money;
        b.time = s.now();
        o.bargains.add(b);
        s.progress(o, "收到议价", "New offer", r.user.name() + " 加价 C$" + Store.plain(money) + " 申请承运",
                r.user.name() + " offers to carry it for C$" + Store.plain(money) + " more");
        s.orderNotice(o.owner, o, "有配送员对您的订单议价", "A deliverer made an offer for your order");
        return ret(1);
    }

    /** Takes the order at its reward: 2 gone, 3 taken by another, 4 not a deliverer, 5 own, 7 balance. */
    private Map<String, Object> receive(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        if (delivererCheck(r.user) != 0) {
            return ret(4);
        }
        if (o == null || o.status == Store.CANCELLED || o.status == Store.DRAFT) {
            return ret(2);
        }
        if (o.owner.equals(r.user.uid)) {
            return ret(5);
        }
        if (o.status != Store.PUBLISHED) {
            return ret(3);
        }
        if (r.user.balance < Store.num(o.gValue)) {
            return ret(7);
        }
        for (Store.Bargain b : o.bargains) {
            if (b.state == Store.OFFER_ACTIVE && !b.uid.equals(r.user.uid)) {
                s.orderNotice(b.uid, o, "订单已被其他配送员接单", "Another deliverer took the order");
            }
        }
        o.closeOffers(Store.OFFER_REJECTED);
        take(o, r.user.uid, 0);
        return ret(1);
    }

    private void take(Store.Order o, String deliverer, double extra) {
        o.deliverer = deliverer;
        o.extra = extra;
        o.status = Store.WAIT_PAY;
        Store.Account d = s.accounts.get(deliverer);
        s.progress(o, "已接单", "Taken", d.name() + " 接单，等待寄件人付款", d.name() + " took the order; waiting for payment");
        s.orderNotice(o.owner, o, "您的订单已被接单，请付款 C$" + Store.money(o.total()),
                "Your order was taken; please pay C$" + Store.money(o.total()));
    }

    private Map<String, Object> bargainList(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        if (o == null || !o.owner.equals(r.user.uid)) {
            return ret(2);
        }
        if (o.status != Store.PUBLISHED) {
            return ret(3);
        }
        List<Store.Bargain> active = new ArrayList<>();
        for (Store.Bargain b : o.bargains) {
            if (b.state == Store.OFFER_ACTIVE) {
                active.add(b);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Bargain b : Store.page(active, r.get("page"), r.get("pageSize"), 10)) {
            Store.Account d = s.accounts.get(b.uid);
            rows.add(obj("uid", d.uid, "realName", d.name(), "headPic", d.headPic, "money", Store.plain(b.money),
                    "ptitle", Store.ptitle(d.points), "deliverCount", String.valueOf(s.deliveredCount(d.uid))));
        }
        return ok(rows);
    }

    private Map<String, Object> bargainConfirm(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        if (o == null || !o.owner.equals(r.user.uid)) {
            return ret(2);
        }
        if (o.status != Store.PUBLISHED) {
            return ret(3);
        }
        Store.Bargain chosen = o.offerOf(r.get("uid"));
        if (chosen == null) {
            return ret(2);
        }
        chosen.state = Store.OFFER_ACCEPTED;
        for (Store.Bargain b : o.bargains) {
            if (b.state == Store.OFFER_ACTIVE) {
                s.orderNotice(b.uid, o, "寄件人选择了其他配送员", "The sender chose another deliverer");
            }
        }
        o.closeOffers(Store.OFFER_REJECTED);
        take(o, chosen.uid, chosen.money);
        s.orderNotice(chosen.uid, o, "寄件人接受了您的议价", "The sender accepted your offer");
        return ret(1);
    }

    /** With toUid: the sender turns an offer down; without: the deliverer withdraws its own. */
    private Map<String, Object> bargainCancel(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Order o = s.orders.get(r.get("orderId"));
        if (o == null || o.status != Store.PUBLISHED) {
            return ret(2);
        }
        if (r.has("toUid")) {
            Store.Bargain b = o.owner.equals(r.user.uid) ? o.offerOf(r.get("toUid")) : null;
            if (b == null) {
                return ret(2);
            }
            b.state = Store.OFFER_REJECTED;
            s.orderNotice(b.uid, o, "寄件人拒绝了您的议价", "The sender declined your offer");
            return ret(1);
        }
        Store.Bargain b = o.offerOf(r.user.uid);
        if (b == null) {
            return ret(2);
        }
        b.state = Store.OFFER_WITHDRAWN;
        s.progress(o, "议价已撤回", "Offer withdrawn", r.user.name() + " 撤回了议价", r.user.name() + " withdrew the offer");
        return ret(1);
    }

    /** Comments a deliverer received (uid, or the caller's own). */
    private Map<String, Object> comments(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        String uid = r.has("uid") ? r.get("uid") : r.user.uid;
        List<Store.Order> rated = new ArrayList<>();
        for (Store.Order o : s.orders.values()) {
            if (uid.equals(o.deliverer) && o.score != null) {
                rated.add(o);
            }
        }
        rated.sort((a, b) -> b.commentTime.compareTo(a.commentTime));
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : Store.page(rated, r.get("page"), r.get("pageSize"), 10)) {
            Store.Account sender = s.accounts.get(o.owner);
            rows.add(obj("name", sender.name(), "headPic", sender.headPic, "ptitle", Store.ptitle(sender.points),
                    "score", Store.plain(o.score), "info", o.commentInfo, "time", o.commentTime));
        }
        return envelope(1, rows);
    }
}
