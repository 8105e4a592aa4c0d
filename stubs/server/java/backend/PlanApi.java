/* Stand-in for the app's backend: trip-plan endpoints. */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.needLogin;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.ret;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Trip plans of deliverers (status "0" active, "1" cancelled, "2" over) and senders' requests
 * that a traveller carry their published orders.
 */
class PlanApi {

    private final Store s;

    PlanApi(Store store) {
        this.s = store;
    }

    void register(Map<String, BackendServer.Handler> api) {
        api.put("tripPlan", this::create);
        api.put("tripPlanCancel", this::cancel);
        api.put("tripPlanInfo", this::info);
        api.put("tripPlanList", this::list);
        api.put("tripPlanMyList", r -> {
            r.p.put("dataType", "my");
            return list(r);
        });
        api.put("tripPlanMsgList", this::requests);
        api.put("tripPlanSendMsg", this::sendRequest);
    }

    /** Marks plans whose end time has passed as over. */
    private void expire() {
        long now = System.currentTimeMillis();
        for (Store.Trip t : s.trips.values()) {
            Long end = Store.parseTime(t.endTime);
            if ("0".equals(t.status) && end != null && end < now) {
                t.status = "2";
            }
        }
    }

    private int unread(Store.Trip t) {
        int n = 0;
        for (Store.Request q : t.requests) {
            if (!q.read) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> plan(Store.Trip t, String viewer) {
        Store.Account owner = s.accounts.get(t.owner);
        boolean mine = t.owner.equals(viewer);
        return obj("tripId", t.id, "beginAddr", t.beginAddr, "beginAddrDetail", t.beginAddrDetail,
                "beginJd", t.beginJd, "beginWd", t.beginWd, "endAddr", t.endAddr, "endAddrDetail", t.endAddrDetail,
                "endJd", t.endJd, "endWd", t.endWd, "beginTime", t.beginTime, "endTime", t.endTime, "tool", t.tool,
                "info", t.info, "time", t.time, "headPic", owner.headPic, "nickName", owner.name(), "status", t.status,
                "dataType", mine ? "my" : "comm", "msgNum", mine ? unread(t) : null);
    }

    private Map<String, Object> create(BackendServer.Req r) {
        Store.Account me = r.user;
        if (me == null) {
            return needLogin();
        }
        if (me.deliverState != Store.DELIVER_OK) {
            return ret(0);
        }
        if (!r.has("beginAddr") || !r.has("endAddr") || !r.has("tool")) {
            return ret(-102);
        }
        Long begin = Store.parseTime(r.get("beginTime")), end = Store.parseTime(r.get("endTime"));
        if (begin == null || end == null || end < begin) {
            return ret(-102);
        }
        expire();
        for (Store.Trip t : s.trips.values()) {
            if (t.owner.equals(me.uid) && "0".equals(t.status) && t.beginAddr.equals(r.get("beginAddr"))
                    && t.endAddr.equals(r.get("endAddr")) && t.beginTime.equals(r.get("beginTime"))) {
                return ret(-1);
            }
        }
        Store.Trip t = new Store.Trip();
        t.id = s.newId("");
        t.owner = me.uid;
        t.beginAddr = r.get("beginAddr");
        t.endAddr = r.get("endAddr");
        t.beginTime = r.get("beginTime");
        t.endTime = r.get("endTime");
        t.tool = r.get("tool");
        t.info = r.get("info");
        t.beginAddrDetail = r.get("beginAddrDetail");
        t.endAddrDetail = r.get("endAddrDetail");
        t.beginJd = r.get("beginJd");
        t.beginWd = r.get("beginWd");
        t.endJd = r.get("endJd");
        t.endWd = r.get("endWd");
        t.time = s.now();
        t.seq = s.nowMillis();
        s.trips.put(t.id, t);
        return ret(1);
    }

    private Map<String, Object> cancel(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        expire();
        Store.Trip t = s.trips.get(r.get("tripId"));
        if (t == null || !t.owner.equals(r.user.uid) || !"0".equals(t.status)) {
            return ret(0);
        }
        t.status = "1";
        return ret(1);
    }

    private Map<String, Object> info(BackendServer.Req r) {
        expire();
        Store.Trip t = s.trips.get(r.get("tripId"));
        if (t == null) {
            return ret(0);
        }
        return ok(plan(t, r.user == null ? null : r.user.uid));
    }

    /** dataType comm: others' active plans; my: the caller's plans (deliverers only, else ret 2). */
    private Map<String, Object> list(BackendServer.Req r) {
        expire();
        boolean my = "my".equals(r.get("dataType"));
        String viewer = r.user == null ? null : r.user.uid;
        if (my) {
            if (r.user == null) {
                return needLogin();
            }
            if (r.user.deliverState != Store.DELIVER_OK) {
                return ret(2);
            }
        }
        long flag = r.has("flag") && !"1".equals(r.get("page")) ? (long) Store.num(r.get("flag")) : Long.MAX_VALUE;
        String from = r.get("beginAddr").trim().toLowerCase(Locale.ROOT);
        String to = r.get("endAddr").trim().toLowerCase(Locale.ROOT);
        Long day = Store.parseTime(r.get("beginTime"));
        List<Store.Trip> found = new ArrayList<>();
        long newest = 0;
        for (Store.Trip t : s.trips.values()) {
            if (my ? !t.owner.equals(viewer) : (!"0".equals(t.status) || t.owner.equals(viewer))) {
                continue;
            }
            newest = Math.max(newest, t.seq);
            if (t.seq > flag) {
                continue;
            }
            if (!from.isEmpty() && !(t.beginAddr + " " + t.beginAddrDetail).toLowerCase(Locale.ROOT).contains(from)) {
                continue;
            }
            if (!to.isEmpty() && !(t.endAddr + " " + t.endAddrDetail).toLowerCase(Locale.ROOT).contains(to)) {
                continue;
            }
            if (r.has("tool") && !r.get("tool").equals(t.tool)) {
                continue;
            }
            Long begin = Store.parseTime(t.beginTime);
            if (day != null && (begin == null || !Store.day(day).equals(Store.day(begin)))) {
                continue;
            }
            found.add(0, t);
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Trip t : Store.page(found, r.get("page"), r.get("pageSize"), 10)) {
            rows.add(plan(t, viewer));
        }
        String nextFlag = flag == Long.MAX_VALUE ? String.valueOf(newest) : String.valueOf(flag);
        return ok(obj("flag", nextFlag, "tripList", rows));
    }

    /** Requests to carry received by the caller's plan; msgNum counts the unread ones, now read. */
    private Map<String, Object> requests(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        Store.Trip t = s.trips.get(r.get("tripId"));
        if (t == null || !t.owner.equals(r.user.uid)) {
            return ret(0);
        }
        int unread = unread(t);
        List<Store.Request> all = new ArrayList<>();
        for (Store.Request q : t.requests) {
            all.add(0, q);
            q.read = true;
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Request q : Store.page(all, r.get("page"), r.get("pageSize"), 10)) {
            Store.Order o = s.orders.get(q.orderId);
            Store.Account from = s.accounts.get(q.from);
            if (o == null || from == null) {
                continue;
            }
            rows.add(obj("orderId", o.id, "tripId", t.id, "nickName", from.name(), "headPic", from.headPic,
                    "optTime", q.time, "money", Store.plain(Store.num(o.money)), "gName", o.gName, "gWeight", o.gWeight,
                    "sendAddr", o.senderAddress.isEmpty() ? o.senderAddressDetail : o.senderAddress,
                    "receiveAddr", o.receiverAddress.isEmpty() ? o.receiverAddressDetail : o.receiverAddress,
                    "sendPhone", o.senderPhone));
        }
        return ok(obj("msgNum", unread, "flag", String.valueOf(t.requests.size()), "msgList", rows));
    }

    /** Asks a traveller to carry some of the caller's published orders: 2 own plan, 3 plan not active. */
    private Map<String, Object> sendRequest(BackendServer.Req r) {
        if (r.user == null) {
            return needLogin();
        }
        expire();
        Store.Trip t = s.trips.get(r.get("tripId"));
        if (t == null || !"0".equals(t.status)) {
            return ret(3);
        }
        if (t.owner.equals(r.user.uid)) {
            return ret(2);
        }
        int added = 0;
        for (String id : r.get("orderId").split(",")) {
            Store.Order o = s.orders.get(id.trim());
            if (o == null || !o.owner.equals(r.user.uid) || o.status != Store.PUBLISHED) {
                continue;
            }
            boolean known = false;
            for (Store.Request q : t.requests) {
                known |= q.orderId.equals(o.id);
            }
            if (!known) {
                Store.Request q = new Store.Request();
                q.orderId = o.id;
                q.from = r.user.uid;
                q.time = s.now();
                t.requests.add(q);
                added++;
            }
        }
        if (added == 0) {
            return ret(-102);
        }
        Store.Account owner = s.accounts.get(t.owner);
        s.message(owner, "5", owner.t("行程消息", "Trip message"),
                owner.t(r.user.name() + " 请您顺路带 " + added + " 件包裹", r.user.name() + " asks you to carry "
                        + added + " parcel(s)"), t.id);
        return envelope(1, null);
    }
}
