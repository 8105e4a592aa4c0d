/* Stand-in for the app's backend: account, deliverer-application, message, upload and service endpoints. */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.needLogin;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.ret;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Accounts (SMS codes, register, login with the new-device check, profile, passwords, avatar),
 * deliverer applications, system messages, uploads and the small service endpoints (version,
 * exchange rate, server address, help list, feedback).
 */
class AccountApi {

    /** Version the stand-in offers; an app reporting a lower versionCode is told to update. */
    static final int LATEST_VERSION_CODE = 2;
    /**
     * Fixed rate returned as a string by the exchangeRate endpoint; no request changes it.
     */
    static final String CAD_TO_CNY = "5.20";
    /**
     * Failed password attempts allowed in one day before login answers -3; the count restarts when
     * Store.day of the current time differs from the account's failedDay.
     */
    static final int MAX_LOGIN_FAILURES = 5;
    /**
     * A pending new-device token from login lasts 30 minutes (30 * 60 * 1000 = 1,800,000 ms);
     * pending drops it on the first lookup after that.
     */
    static final long PENDING_LOGIN_MILLIS = 30 * 60 * 1000L;
    /**
     * The token from accountVerify is accepted by accountEdit for 10 minutes (600,000 ms) after
     * verifyTime.
     */
    static final long VERIFY_MILLIS = 10 * 60 * 1000L;

    /**
     * Shared store of accounts, SMS codes, pending logins, files and feedback; every handler here
     * reads and writes it directly.
     */
    private final Store s;

    AccountApi(Store store) {
        this.s = store;
    }

    /**
     * Binds each action name to its handler in the server's dispatch map; Map.put replaces any
     * handler already stored under that name. exchangeRate needs no method because its reply never
     * changes.
     */
    void register(Map<String, BackendServer.Handler> api) {
        api.put("requestCode", this::requestCode);
        api.put("reg", this::reg);
        api.put("regInfo", this::regInfo);
        api.put("findPwd", this::findPwd);
        api.put("login", this::login);
        api.put("loginSendCode", this::loginSendCode);
        api.put("loginCheckCode", this::loginCheckCode);
        api.put("logout", this::logout);
        api.put("sendToken", this::sendToken);
        api.put("sendGcmid", this::sendGcmid);
        api.put("accountInfo", this::accountInfo);
        api.put("accountVerify", this::accountVerify);
        api.put("accountEdit", this::accountEdit);
        api.put("accountHeadupload", this::accountHeadupload);
        api.put("accountModifyLoginPwd", this::modifyLoginPwd);
        api.put("accountModifyPayPwd", this::modifyPayPwd);
        api.put("accountVerifypaypwd", this::verifyPayPwd);
        api.put("applyDeliverInfo", this::applyDeliverInfo);
        api.put("getDeliverInfo", this::getDeliverInfo);
        api.put("messageGetMsg", this::getMsg);
        api.put("uploadImg", this::uploadImg);
        api.put("versionCheck", this::versionCheck);
        api.put("exchangeRate", r -> ok(obj("cadToCny", CAD_TO_CNY)));
        api.put("getServer", this::getServer);
        api.put("helpListData", this::helpList);
        api.put("customerSuggest", this::suggest);
    }

    /* ---------------- registration and login ---------------- */

    private Map<String, Object> requestCode(BackendServer.Req r) {
        // The trimmed phone must have at least 6 characters. Type "1" asks for a registration code
        // and "2" for a password-reset code; any other type is not checked and still gets a code
        // stored under that type.
        String phone = r.get("phone").trim();
        // A request without a type is treated as a registration code request.
        String type = r.has("type") ? r.get("type") : "1";
        if (phone.length() < 6) {
            return ret(-102);
        }
        Store.Account a = s.byPhone(phone);
        // A registration code is refused with -1 for a phone that already has an account.
        if ("1".equals(type) && a != null) {
            return ret(-1);
        }
        // A reset code for an unknown phone answers 2 rather than a negative code.
        if ("2".equals(type) && a == null) {
            return ret(2);
        }
        // The code is keyed "type:phone", e.g. "1:5551234", so registration and reset codes for
        // one phone stay apart. A new request overwrites the earlier code for the same key, and
        // the code is also returned in the reply.
        String code = Store.digits(6);
        s.smsCodes.put(type + ":" + phone, code);
        Map<String, Object> m = ret(1);
        m.put("code", code);
        return m;
    }

    private Map<String, Object> reg(BackendServer.Req r) {
        String phone = r.get("phone").trim();
        // A short phone or a missing pwd gives 0, before the duplicate and code checks run.
        if (phone.length() < 6 || !r.has("pwd")) {
            return ret(0);
        }
        if (s.byPhone(phone) != null) {
            return ret(-1);
        }
        // Only a type "1" code for the same trimmed phone is accepted. A wrong or absent code
        // gives -2 and leaves the stored code in place for another try.
        String code = s.smsCodes.get("1:" + phone);
        if (code == null || !code.equals(r.get("code").trim())) {
            return ret(-2);
        }
        // The code is consumed so it cannot register a second account.
        s.smsCodes.remove("1:" + phone);
        Store.Account a = new Store.Account();
        a.uid = s.newId("");
        a.phone = phone;
        a.pwd = Store.asMd5(r.get("pwd"));
        a.nation = r.get("nation");
        a.language = r.get("language");
        a.gcmId = r.get("gcmId");
        // The registering device's imei becomes the first known device, so later logins from it
        // pass the new-device check.
        a.devices.add(r.get("imei"));
        s.accounts.put(a.uid, a);
        Map<String, Object> m = ret(1);
        // Registration logs the new account in at once and binds it to the current session.
        m.put("token", logIn(r, a));
        return m;
    }

    /**
     * Completes the profile after registration; only fields present in the request change, and a
     * pwd here replaces the login password without the old one.
     */
    private Map<String, Object> regInfo(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        if (r.has("firstName")) {
            a.firstName = r.get("firstName").trim();
        }
        if (r.has("familyName")) {
            a.familyName = r.get("familyName").trim();
        }
        if (r.has("sex")) {
            // Store.num parses the value, and the int cast drops any fraction.
            a.sex = (int) Store.num(r.get("sex"));
        }
        if (r.has("idType")) {
            a.idType = r.get("idType");
        }
        if (r.has("identity")) {
            a.identity = r.get("identity");
        }
        if (r.has("pwd")) {
            a.pwd = Store.asMd5(r.get("pwd"));
        }
        return ret(1);
    }

    private Map<String, Object> findPwd(BackendServer.Req r) {
        String phone = r.get("phone").trim();
        // Only a type "2" code is accepted. It is checked before the account lookup, so a wrong
        // code gives -1 even for an unknown phone.
        String code = s.smsCodes.get("2:" + phone);
        if (code == null || !code.equals(r.get("code").trim())) {
            return ret(-1);
        }
        Store.Account a = s.byPhone(phone);
        if (a == null || !r.has("pwd")) {
            return ret(0);
        }
        // Consuming the code, clearing the failure count and dropping the token mean the user can
        // log in again at once, and the old token no longer matches the account.
        s.smsCodes.remove("2:" + phone);
        a.pwd = Store.asMd5(r.get("pwd"));
        a.failedLogins = 0;
        a.token = null;
        return ret(1);
    }

    private Map<String, Object> login(BackendServer.Req r) {
        Store.Account a = s.byPhone(r.get("phone").trim());
        if (a == null) {
            return ret(-1);
        }
        // The failure counter is per day as Store.day computes it; the first attempt on a new day
        // resets it.
        String today = Store.day(System.currentTimeMillis());
        if (!today.equals(a.failedDay)) {
            a.failedDay = today;
            a.failedLogins = 0;
        }
        // Once 5 failures are reached, even a correct password is refused until the day changes.
        if (a.failedLogins >= MAX_LOGIN_FAILURES) {
            return ret(-3);
        }
        // A wrong password counts as a failure, and the fifth one already answers -3 rather than
        // -1; e.g. failedLogins going from 4 to 5 gives -3.
        if (!a.pwd.equals(Store.asMd5(r.get("pwd")))) {
            a.failedLogins++;
            return ret(a.failedLogins >= MAX_LOGIN_FAILURES ? -3 : -1);
        }
        // A correct password clears the failures even when the device check below then stops the
        // login.
        a.failedLogins = 0;
        if (r.has("language")) {
            a.language = r.get("language");
        }
        if (r.has("gcmId")) {
            a.gcmId = r.get("gcmId");
        }
        String imei = r.get("imei");
        Map<String, Object> m;
        // An account with no known devices accepts any device and records it. An unknown imei on
        // an account with known devices returns 4 and a pending token instead of a session token,
        // and the account's token is left as it was.
        if (!a.devices.isEmpty() && !a.devices.contains(imei)) {
            // 新设备：先用短信验证码确认这台设备
            Store.PendingLogin p = new Store.PendingLogin();
            p.uid = a.uid;
            p.imei = imei;
            p.time = System.currentTimeMillis();
            String pending = Store.newToken();
            s.pendingLogins.put(pending, p);
            m = ret(4);
            m.put("token", pending);
            return m;
        }
        a.devices.add(imei);
        m = ret(1);
        m.put("token", logIn(r, a));
        return m;
    }

    /** A new token for the account (the old one becomes stale), bound to the session too. */
    private String logIn(BackendServer.Req r, Store.Account a) {
        // Each login replaces the account token, so only the latest login's token matches the
        // account.
        a.token = Store.newToken();
        r.session.uid = a.uid;
        r.session.token = a.token;
        return a.token;
    }

    /**
     * Looks up a pending login and removes it when it is older than PENDING_LOGIN_MILLIS; unknown
     * and expired tokens both give null.
     */
    private Store.PendingLogin pending(String token) {
        Store.PendingLogin p = s.pendingLogins.get(token);
        if (p != null && System.currentTimeMillis() - p.time > PENDING_LOGIN_MILLIS) {
            s.pendingLogins.remove(token);
            return null;
        }
        return p;
    }

    /** Sends the SMS code for a new-device login; the code is also in the reply's "code". */
    private Map<String, Object> loginSendCode(BackendServer.Req r) {
        Store.PendingLogin p = pending(r.get("token"));
        if (p == null) {
            return ret(3);
        }
        // Each call issues a new code, so loginCheckCode accepts only the latest one.
        p.code = Store.digits(6);
        Map<String, Object> m = ret(1);
        m.put("code", p.code);
        return m;
    }

    /** Confirms the new device: later logins from it pass without the check. */
    private Map<String, Object> loginCheckCode(BackendServer.Req r) {
        Store.PendingLogin p = pending(r.get("token"));
        if (p == null) {
            return ret(3);
        }
        // A wrong code leaves the pending login in place. If loginSendCode was never called, the
        // code is null and the answer is also 2.
        if (p.code == null || !p.code.equals(r.get("code").trim())) {
            return ret(2);
        }
        // The pending entry is removed before the account lookup, so the token is used up even
        // when the account is gone.
        s.pendingLogins.remove(r.get("token"));
        Store.Account a = s.accounts.get(p.uid);
        if (a == null) {
            return ret(3);
        }
        // Confirming does not log in because no token is issued. The app must call login again,
        // and it then passes the device check.
        a.devices.add(p.imei);
        return ret(1);
    }

    /**
     * Clears the account token and the session binding; this also works without a logged-in user.
     */
    private Map<String, Object> logout(BackendServer.Req r) {
        if (r.user != null) {
            r.user.token = null;
        }
        r.session.uid = null;
        r.session.token = null;
        return ret(1);
    }

    /**
     * Rebinds the session to the account that holds the given token, e.g. when the app returns
     * with a saved token.
     */
    private Map<String, Object> sendToken(BackendServer.Req r) {
        Store.Account a = s.byToken(r.get("token"));
        if (a == null) {
            return needLogin();
        }
        r.session.uid = a.uid;
        r.session.token = a.token;
        return ret(1);
    }

    /**
     * The value is kept on the session even without a user, and on the account when one is logged
     * in.
     */
    private Map<String, Object> sendGcmid(BackendServer.Req r) {
        r.session.gcmId = r.get("gcmId");
        if (r.user != null) {
            r.user.gcmId = r.get("gcmId");
        }
        return ret(1);
    }

    /* ---------------- profile ---------------- */

    private Map<String, Object> accountInfo(BackendServer.Req r) {
        Store.Account me = r.user;
        if (me == null) {
            return needLogin();
        }
        // A uid naming another account returns that account's public fields. No uid, or the
        // caller's own uid, returns the full profile, including setpay, which is 1 once a pay
        // password exists.
        if (r.has("uid") && !r.get("uid").equals(me.uid)) {
            Store.Account a = s.accounts.get(r.get("uid"));
            if (a == null) {
                return ret(2);
            }
            // deliver is 1 only for an approved deliverer; a pending application still reads 0.
            return ok(obj("headPic", a.headPic, "firstName", a.firstName, "familyName", a.familyName,
                    "email", a.email, "nation", a.nation, "phone", a.phone, "ptitle", Store.ptitle(a.points),
                    "sex", a.sex, "deliver", a.deliverState == Store.DELIVER_OK ? 1 : 0));
        }
        // setPwd is always "1" because every account here has a login password.
        return ok(obj("headPic", me.headPic, "firstName", me.firstName, "familyName", me.familyName,
                "email", me.email, "nation", me.nation, "phone", me.phone, "ptitle", Store.ptitle(me.points),
                "sex", me.sex, "deliver", me.deliverState == Store.DELIVER_OK ? 1 : 0,
                "setpay", me.payPwd == null ? 0 : 1, "setPwd", "1"));
    }

    /** Checks the login password; the reply's token allows one profile edit. */
    private Map<String, Object> accountVerify(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        if (!a.pwd.equals(Store.asMd5(r.get("pwd")))) {
            return ret(2);
        }
        // A new verification replaces any earlier token and restarts the 10-minute window.
        a.verifyToken = Store.newToken();
        a.verifyTime = System.currentTimeMillis();
        return ok(obj("token", a.verifyToken));
    }

    private Map<String, Object> accountEdit(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        // A wrong token, one already used, or one older than 10 minutes all give 2.
        if (a.verifyToken == null || !a.verifyToken.equals(r.get("token"))
                || System.currentTimeMillis() - a.verifyTime > VERIFY_MILLIS) {
            return ret(2);
        }
        // The token is cleared before the edits are made, so it works only once.
        a.verifyToken = null;
        if (r.has("familyName")) {
            a.familyName = r.get("familyName").trim();
        }
        if (r.has("firstName")) {
            a.firstName = r.get("firstName").trim();
        }
        if (r.has("email")) {
            a.email = r.get("email").trim();
        }
        if (r.has("nation")) {
            a.nation = r.get("nation").trim();
        }
        if (r.has("sex")) {
            a.sex = (int) Store.num(r.get("sex"));
        }
        // 支付密码：空输入发来的是空串的 MD5，表示不修改
        if (r.has("pwd") && !Store.md5("").equals(Store.asMd5(r.get("pwd")))) {
            a.payPwd = Store.asMd5(r.get("pwd"));
        }
        return ret(1);
    }

    private Map<String, Object> accountHeadupload(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        // fid must name a file stored by uploadImg. The avatar keeps the file's full path, and the
        // reply repeats its fid and both paths.
        Store.UploadedFile f = s.files.get(r.get("fid"));
        if (f == null) {
            return ret(2);
        }
        a.headPic = f.path;
        return ok(obj("fid", f.fid, "path", f.path, "minPath", f.minPath));
    }

    private Map<String, Object> modifyLoginPwd(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        // The old password is checked before newPwd's presence, so a wrong old password gives 2
        // even when newPwd is missing.
        if (!a.pwd.equals(Store.asMd5(r.get("oldPwd")))) {
            return ret(2);
        }
        if (!r.has("newPwd")) {
            return ret(-102);
        }
        a.pwd = Store.asMd5(r.get("newPwd"));
        return ret(1);
    }

    private Map<String, Object> modifyPayPwd(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        // Until a pay password is set, the login password is accepted as the old one.
        if (!payPwdMatches(a, r.get("oldPwd"))) {
            return ret(2);
        }
        if (!r.has("newPwd")) {
            return ret(-102);
        }
        a.payPwd = Store.asMd5(r.get("newPwd"));
        return ret(1);
    }

    /** The pay password; until one is set, the login password serves. */
    static boolean payPwdMatches(Store.Account a, String given) {
        // Empty input never matches, whatever hash is stored.
        String expected = a.payPwd != null ? a.payPwd : a.pwd;
        return !given.isEmpty() && expected.equals(Store.asMd5(given));
    }

    private Map<String, Object> verifyPayPwd(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        // Answers 1 on a match and 2 otherwise.
        return ret(payPwdMatches(a, r.get("payPwd")) ? 1 : 2);
    }

    /* ---------------- deliverer application ---------------- */

    static final String[] APPLY_FIELDS = {"nation", "address", "firstName", "familyName", "idType", "identity",
            "armUser", "armPhone", "creditCard", "sex", "cardPic1", "cardPic2", "cardPic3"};

    private Map<String, Object> applyDeliverInfo(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        // Pending and approved accounts are refused with 2; an account in any other state may
        // apply again.
        if (a.deliverState == Store.DELIVER_PENDING || a.deliverState == Store.DELIVER_OK) {
            return ret(2);
        }
        // Only the names, identity and the three card pictures are required; the other
        // APPLY_FIELDS are copied as r.get returns them.
        if (!r.has("firstName") || !r.has("familyName") || !r.has("identity")
                || !r.has("cardPic1") || !r.has("cardPic2") || !r.has("cardPic3")) {
            return ret(-102);
        }
        // Each application replaces the previous fields as a whole.
        a.deliverApp = new java.util.HashMap<>();
        for (String k : APPLY_FIELDS) {
            a.deliverApp.put(k, r.get(k));
        }
        a.deliverState = Store.DELIVER_PENDING;
        return ret(1);
    }

    private Map<String, Object> getDeliverInfo(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        // Without an application, the reply code is the DELIVER_NONE value itself.
        if (a.deliverState == Store.DELIVER_NONE || a.deliverApp == null) {
            return ret(Store.DELIVER_NONE);
        }
        Map<String, Object> res = obj();
        for (String k : APPLY_FIELDS) {
            // cardPic fields hold file ids, and each is expanded to its id and paths; the paths
            // are empty strings when the file is unknown.
            if (k.startsWith("cardPic")) {
                String fid = a.deliverApp.get(k);
                Store.UploadedFile f = s.files.get(fid);
                res.put(k, obj("id", fid, "path", f == null ? "" : f.path, "minPath", f == null ? "" : f.minPath));
            } else {
                res.put(k, a.deliverApp.get(k));
            }
        }
        // The reply code is the application state, so the app reads pending or approved from it.
        return envelope(a.deliverState, res);
    }

    /* ---------------- messages ---------------- */

    /** System messages not fetched before (the app keeps them locally). */
    private Map<String, Object> getMsg(BackendServer.Req r) {
        Store.Account a = r.user;
        if (a == null) {
            return needLogin();
        }
        List<Object> list = new ArrayList<>();
        // Each message is returned once; marking it delivered makes later calls skip it.
        for (Store.Msg m : a.messages) {
            if (!m.delivered) {
                m.delivered = true;
                list.add(obj("type", m.type, "title", m.title, "msg", m.msg, "time", m.time,
                        "params", obj("id", m.id, "url", m.url, "code", m.code)));
            }
        }
        return ok(obj("msgList", list));
    }

    /* ---------------- uploads ---------------- */

    private Map<String, Object> uploadImg(BackendServer.Req r) {
        // Accepts a data URL or bare Base64; everything up to and including "base64," (7
        // characters) is dropped.
        String data = r.get("imgData");
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + 7);
        }
        // Spaces become '+', since form decoding turns '+' into spaces, and any whitespace left is
        // then removed.
        data = data.replace(' ', '+').replaceAll("\\s", "");
        byte[] bytes;
        try {
            // Tries the standard alphabet first, then the URL-safe one; input valid in neither
            // gives -102, and so does an empty result.
            bytes = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            try {
                bytes = Base64.getUrlDecoder().decode(data);
            } catch (IllegalArgumentException e2) {
                return ret(-102);
            }
        }
        if (bytes.length == 0) {
            return ret(-102);
        }
        String name = r.get("imgName");
        String ext = ".jpg";
        // The extension is kept, lowercased, when the dot falls within the last 5 characters, e.g.
        // "a.jpeg" has length 6 and its dot at 1, and 6 - 1 = 5 keeps ".jpeg"; otherwise ".jpg" is
        // used.
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && name.length() - dot <= 5) {
            ext = name.substring(dot).toLowerCase();
        }
        Store.UploadedFile f = new Store.UploadedFile();
        f.fid = s.newId("f");
        f.name = name;
        f.path = "upload/" + f.fid + ext;
        // The min path shares the file id; only the uploaded bytes are stored, and no smaller
        // image is made here.
        f.minPath = "upload/" + f.fid + "_min" + ext;
        f.data = bytes;
        s.files.put(f.fid, f);
        return ok(obj("fid", f.fid, "path", f.path, "minPath", f.minPath));
    }

    /* ---------------- service ---------------- */

    private Map<String, Object> versionCheck(BackendServer.Req r) {
        // The Chinese description is chosen when no language is sent or the language starts with
        // "zh".
        boolean zh = !r.has("language") || r.get("language").toLowerCase().startsWith("zh");
        Map<String, Object> version = obj("versionCode", String.valueOf(LATEST_VERSION_CODE), "mustDo", 0,
                "versionDes", zh ? "修复了一些问题，提升了稳定性。" : "Bug fixes and stability improvements.",
                "versionUrl", r.baseUrl + "download/publicexpress.apk");
        // A reported versionCode below LATEST_VERSION_CODE answers 11, otherwise 1; e.g. 1 gives
        // 11 and 2 gives 1.
        int current = (int) Store.num(r.get("versionCode"));
        return envelope(current < LATEST_VERSION_CODE ? 11 : 1, obj("version", version));
    }

    /** Keeps the base URL (empty serverIp) and remembers where a logged-in user is. */
    private Map<String, Object> getServer(BackendServer.Req r) {
        // The location is saved only for a logged-in user sending both jd and wd; jd goes to lng
        // and wd to lat.
        if (r.user != null && r.has("jd") && r.has("wd")) {
            r.user.lng = Store.num(r.get("jd"));
            r.user.lat = Store.num(r.get("wd"));
            r.user.locTime = System.currentTimeMillis();
        }
        return ok(obj("serverIp", ""));
    }

    private Map<String, Object> helpList(BackendServer.Req r) {
        // Only type "faq" is answered; any other type gives 2.
        if (!"faq".equals(r.get("type"))) {
            return ret(2);
        }
        List<Object> list = new ArrayList<>();
        for (String[] item : Pages.HELP) {
            // Each HELP entry supplies its second element as the title and its first as the type.
            list.add(obj("title", item[1], "type", item[0]));
        }
        return ok(obj("helpList", list));
    }

    private Map<String, Object> suggest(BackendServer.Req r) {
        if (!r.has("content")) {
            return ret(0);
        }
        // Each feedback row holds the uid (empty without a login), the type, the content and
        // Store.now's time.
        s.feedback.add(new String[]{r.user == null ? "" : r.user.uid, r.get("type"), r.get("content"), s.now()});
        return ret(1);
    }
}
