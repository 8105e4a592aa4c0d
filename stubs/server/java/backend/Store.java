/* Stand-in for the app's backend: its in-memory state. */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * In-memory state of the backend stand-in: accounts, sessions, SMS codes, orders with their
 * bargains and progress messages, trip plans, wallet data and uploaded files. Nothing is persisted.
 * <p>
 * Times sent to the app are epoch milliseconds as decimal strings (the app's Tools.setLocalTime /
 * setServerTime convention); point logs and coupon dates are plain readable dates because the app
 * shows them unconverted.
 */
class Store {

    /** Order states (GoodShowDto.status). */
    static final int DRAFT = 0, CANCELLED = -1, PUBLISHED = 1, WAIT_PAY = 2, PAID = 3, PICKED_UP = 4,
            SIGNED = 5, COMMENTED = 6;
    /** Deliverer application states, as the getDeliverInfo ret codes. */
    static final int DELIVER_NONE = 11, DELIVER_PENDING = 12, DELIVER_REJECTED = 13, DELIVER_OK = 1;
    /** Bargain states. */
    static final int OFFER_ACTIVE = 0, OFFER_ACCEPTED = 1, OFFER_REJECTED = 2, OFFER_WITHDRAWN = 3;

    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** "type:phone" -> SMS code (type 1 register, 2 forgotten password). */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Logins waiting for the SMS check of a new device, by their temporary token. */
    final Map<String, PendingLogin> pendingLogins = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Trip> trips = new LinkedHashMap<>();
    final Map<String, Recharge> recharges = new HashMap<>();
    final Map<String, UploadedFile> files = new HashMap<>();
    /** Coupon serial numbers that can be redeemed, with their value. */
    final Map<String, Double> couponSerials = new LinkedHashMap<>();
    final List<String[]> feedback = new ArrayList<>();

    private long lastTime;
    private int nextId = 1000;

    Store() {
        couponSerials.put("WELCOME5", 5.0);
        couponSerials.put("PARCEL10", 10.0);
        couponSerials.put("SPRING20", 20.0);
    }

    /* ---------------- records ---------------- */

    static class Account {
        String uid, phone, nation = "", pwd, payPwd, firstName = "", familyName = "", email = "",
                headPic = "", idType = "", identity = "", language = "", gcmId = "";
        Integer sex;
        String token;
        final Set<String> devices = new HashSet<>();
        int deliverState = DELIVER_NONE;
        Map<String, String> deliverApp;
        double balance;
        int points;
        int failedLogins;
        String failedDay = "";
        String verifyToken;
        long verifyTime;
        Double lat, lng;
        long locTime;
        final List<Map<String, Object>> moneyLog = new ArrayList<>();
        final List<Map<String, Object>> pointLog = new ArrayList<>();
        final List<Msg> messages = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Map<String, Object>> channels = new ArrayList<>();
        final List<Map<String, Object>> txs = new ArrayList<>();
        final Set<String> redeemedSerials = new HashSet<>();

        String name() {
            String n = (familyName + firstName).trim();
            if (!n.isEmpty()) {
                return n;
            }
            return phone.length() > 4 ? "***" + phone.substring(phone.length() - 4) : phone;
        }

        boolean zh() {
            return language == null || language.isEmpty() || language.toLowerCase(Locale.ROOT).startsWith("zh");
        }

        String t(String zh, String en) {
            return zh() ? zh : en;
        }
    }

    static class Session {
        String id, uid, token, gcmId;
    }

    static class PendingLogin {
        String uid, imei, code;
        long time;
    }

    static class Msg {
        String type, title, msg, time, id = "", url = "", code = "";
        boolean delivered;
    }

    static class Coupon {
        String couponId, title, info, validTime;
        double value;
        boolean used;
    }

    static class Bargain {
        String uid, time;
        double money;
        int state = OFFER_ACTIVE;
    }

    static class Order {
        String id, owner, deliverer;
        int status;
        long seq;
        String gName = "", gWeight = "", gValue = "", money = "", getTime = "", finTime = "", sender = "",
                senderPhone = "", receiver = "", receiverPhone = "", senderAddress = "", receiverAddress = "",
                senderAddressDetail = "", receiverAddressDetail = "", sendJd = "", sendWd = "", receiveJd = "",
                receiveWd = "", info = "", labels = "";
        List<String> pics = new ArrayList<>();
        String created = "", optTime = "", signCode = "";
        /** Markup agreed with the deliverer, on top of money. */
        double extra;
        Double score;
        String commentInfo = "", commentTime = "";
        final List<Bargain> bargains = new ArrayList<>();
        /** Progress entries: {titleZh, titleEn, msgZh, msgEn, time}. */
        final List<String[]> progress = new ArrayList<>();

        double total() {
            return num(money) + extra;
        }

        Bargain offerOf(String uid) {
            for (Bargain b : bargains) {
                if (b.uid.equals(uid) && b.state == OFFER_ACTIVE) {
                    return b;
                }
            }
            return null;
        }

        int activeOffers() {
            int n = 0;
            for (Bargain b : bargains) {
                if (b.state == OFFER_ACTIVE) {
                    n++;
                }
            }
            return n;
        }

        void closeOffers(int state) {
            for (Bargain b : bargains) {
                if (b.state == OFFER_ACTIVE) {
                    b.state = state;
                }
            }
        }
    }

    static class Trip {
        String id, owner, beginAddr = "", endAddr = "", beginTime = "", endTime = "", tool = "", info = "",
                beginAddrDetail = "", endAddrDetail = "", beginJd = "", beginWd = "", endJd = "", endWd = "",
                time = "", status = "0";
        long seq;
        final List<Request> requests = new ArrayList<>();
    }

    /** A sender's request that a traveller carry one of the sender's orders. */
    static class Request {
        String orderId, from, time;
        boolean read;
    }

    static class Recharge {
        String id, uid, orderId, couponId, channel;
        double money;
        boolean paid;
    }

    static class UploadedFile {
        String fid, path, minPath, name;
        byte[] data;
    }

    /* ---------------- helpers ---------------- */

    String newId(String prefix) {
        return prefix + (++nextId);
    }

    static String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A value that is already a lower-case MD5 hex string is kept; anything else is hashed. */
    static String asMd5(String s) {
        return s.matches("[0-9a-fA-F]{32}") ? s.toLowerCase(Locale.ROOT) : md5(s);
    }

    /** Strictly increasing "now" in milliseconds, so two events never share a time stamp. */
    synchronized long nowMillis() {
        long t = System.currentTimeMillis();
        lastTime = t > lastTime ? t : lastTime + 1;
        return lastTime;
    }

    String now() {
        return String.valueOf(nowMillis());
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }

    static String minute(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(millis));
    }

    /** Parses a time from the app: epoch milliseconds, or a date with optional time; null if neither. */
    static Long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim();
        if (s.matches("\\d{10,}")) {
            return Long.parseLong(s);
        }
        String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yy/MM/dd HH:mm",
                "yy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String f : formats) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f, Locale.ROOT);
                df.setLenient(false);
                return df.parse(s).getTime();
            } catch (Exception ignored) {
                // next format
            }
        }
        return null;
    }

    static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money with two decimals, e.g. "12.50". */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A number without needless decimals, e.g. 12.0 -> "12", 12.5 -> "12.5". */
    static String plain(double v) {
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.valueOf(Math.round(v * 100) / 100.0);
    }

    static String digitsOf(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    /** Same phone, ignoring separators and a country prefix on one side. */
    static boolean samePhone(String a, String b) {
        String x = digitsOf(a), y = digitsOf(b);
        if (x.length() < 6 || y.length() < 6) {
            return false;
        }
        return x.endsWith(y) || y.endsWith(x);
    }

    /** Title code s1..s7 from the points, with the app's thresholds (util/point/PointUtil). */
    static String ptitle(int points) {
        int[] min = {0, 100, 300, 700, 1100, 2000, 3000};
        int level = 1;
        for (int i = 0; i < min.length; i++) {
            if (points >= min[i]) {
                level = i + 1;
            }
        }
        return "s" + level;
    }

    /* ---------------- lookups ---------------- */

    Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    /** The account whose current token starts the userToken header value (token + imei). */
    Account byToken(String header) {
        if (header == null || header.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (a.token != null && header.startsWith(a.token)) {
                return a;
            }
        }
        return null;
    }

    /** Accounts whose phone is the order's receiver phone. */
    Account receiverOf(Order o) {
        for (Account a : accounts.values()) {
            if (samePhone(a.phone, o.receiverPhone)) {
                return a;
            }
        }
        return null;
    }

    int deliveredCount(String uid) {
        int n = 0;
        for (Order o : orders.values()) {
            if (uid.equals(o.deliverer) && o.status >= SIGNED) {
                n++;
            }
        }
        return n;
    }

    /** Published orders whose deadline has passed become cancelled (expired). */
    void expireOrders() {
        long now = System.currentTimeMillis();
        for (Order o : orders.values()) {
            Long fin = parseTime(o.finTime);
            if (o.status == PUBLISHED && fin != null && fin < now) {
                o.status = CANCELLED;
                o.closeOffers(OFFER_REJECTED);
                progress(o, "订单已过期", "Order expired", "订单超过送达时间仍无人接单，已失效",
                        "No deliverer took the order before its deadline");
            }
        }
    }

    /* ---------------- events ---------------- */

    void progress(Order o, String titleZh, String titleEn, String msgZh, String msgEn) {
        o.optTime = now();
        o.progress.add(new String[]{titleZh, titleEn, msgZh, msgEn, o.optTime});
    }

    /** Adds a message for getMsg. */
    Msg message(Account a, String type, String title, String text, String id) {
        Msg m = new Msg();
        m.type = type;
        m.title = title;
        m.msg = text;
        m.id = id == null ? "" : id;
        m.time = now();
        a.messages.add(m);
        return m;
    }

    /** Order notice (message type 1) for the account, in its language. */
    void orderNotice(String uid, Order o, String zh, String en) {
        Account a = accounts.get(uid);
        if (a != null) {
            message(a, "1", a.t("订单消息", "Order message"), a.t(zh, en) + " (" + o.gName + ")", o.id);
        }
    }

    void moneyLog(Account a, boolean income, double value, String zh, String en) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", income ? "1" : "2");
        m.put("msg", a.t(zh, en));
        m.put("time", now());
        m.put("value", money(value));
        a.moneyLog.add(0, m);
    }

    void addPoints(Account a, int points, String zh, String en) {
        a.points += points;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", a.t(zh, en));
        m.put("point", String.valueOf(points));
        m.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(nowMillis())));
        a.pointLog.add(0, m);
    }

    /** Puts a paid order into the "paid, waiting for pick-up" state with a fresh sign code. */
    void markPaid(Order o) {
        o.status = PAID;
        o.signCode = digits(6);
        progress(o, "已付款", "Paid", "寄件人已付款，等待配送员取件", "The sender has paid; waiting for pick-up");
        orderNotice(o.deliverer, o, "寄件人已付款，请按时取件", "The sender has paid, please pick up the parcel");
    }

    static <T> List<T> page(List<T> all, String page, String pageSize, int defaultSize) {
        int p = (int) num(page), s = (int) num(pageSize);
        if (p < 1) {
            p = 1;
        }
        if (s < 1) {
            s = defaultSize;
        }
        int from = (p - 1) * s;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + s)));
    }
}
