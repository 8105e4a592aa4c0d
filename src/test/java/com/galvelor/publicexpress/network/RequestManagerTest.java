/*
 * Drives RequestManager.execute end to end with a Calls listener wrapped in a RequestTask,
 * checking which callbacks arrive, in what order, and the app's global state afterward. Requests
 * go either to the backend reached through AppTest's signIn and api, or to a local HttpServer from
 * startProbe. That server records each request's method, raw query, body, Cookie and userToken
 * into seen, and replies with probeReply plus an optional Set-Cookie. Volley delivers on its own
 * threads, so tests poll with waitForEvents before asserting, and stopProbe shuts the server after
 * every test. Error paths are checked through the retry dialog shown on the host activity.
 */
package com.galvelor.publicexpress.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.account.AccountInfoDto;
import com.galvelor.publicexpress.bean.account.AccountInfoRes;
import com.galvelor.publicexpress.bean.db.SettingPo;
import com.galvelor.publicexpress.common.Constants;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.ui.activity.setting.SuggestActivity;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The request rules every job rests on: RequestManager with GsonRequest, SessionUtil and the
 * Volley queue, against the backend stand-in and, where the headers and the body must be seen, a
 * small recording server.
 */
public class RequestManagerTest extends AppTest {

    /**
     * Stays null unless startProbe ran in this test, which is why stopProbe checks it.
     */
    private HttpServer probe;
    /** What the recording server saw: method, query, body, Cookie, userToken, per request. */
    private final List<String[]> seen = new ArrayList<>();
    /** The recording server's next reply and Set-Cookie (none when null). */
    private volatile String probeReply = "{\"ret\":1}";
    /**
     * Both reply fields are volatile: the test thread sets them and the server's handler thread
     * reads them.
     */
    private volatile String probeCookie;

    /**
     * stop(0) closes at once without waiting for open exchanges, so the port is freed before the
     * next test.
     */
    @After
    public void stopProbe() {
        if (probe != null) {
            probe.stop(0);
        }
    }

    /**
     * The backend logs the token out first, so the request comes back as a stale login. The app
     * must clear the token, the account info and the stored token row, keep the last phone, finish
     * the host and open LoginActivity. The listener must get only onPreExecute.
     */
    @Test
    public void staleLoginClearsLoginAndOpensLoginScreenWithoutCallback() {
        String token = signIn();
        AccountInfoRes account = new AccountInfoRes();
        account.setPhone("13955550000");
        GlobalApp.accountInfo = account;
        api(token, "logout"); // signed out elsewhere: the app's token is stale
        SuggestActivity host = open(SuggestActivity.class);
        Calls calls = new Calls();

        send(host, Request.Method.POST, URLConstants.getUrlAccountInfo(), AccountInfoDto.class, calls);

        follow(host, LoginActivity.class);
        settle();
        assertEquals("[pre]", calls.events.toString());
        assertTrue(host.isFinishing());
        assertNull(GlobalApp.token);
        assertNull(GlobalApp.accountInfo);
        // The last phone survives logout even though the account info it was taken from is
        // cleared.
        assertEquals("13955550000", SharedPrefsUtil.getString(Constants.SP_LAST_LOGIN_PHONE, null));
        // The token's LitePal setting row is deleted as well as the field; the reload below
        // confirms nothing brings it back.
        assertTrue(DataSupport.where("key = ?", Constants.DB_SETTING_KEY_TOKEN).find(SettingPo.class).isEmpty());
        GlobalApp.instance.loadSetting(); // the next start finds no login either
        assertNull(GlobalApp.token);
    }

    /**
     * Every ret other than the stale-login one goes to onSuccess. Ret 1 and ret -1 both arrive as
     * "success n", the loading dialog closes, and nothing is started.
     */
    @Test
    public void otherRetsReachOnSuccess() {
        String token = signIn();
        SuggestActivity host = open(SuggestActivity.class);
        Calls calls = new Calls();

        send(host, Request.Method.POST, URLConstants.getUrlAccountInfo(), AccountInfoDto.class, calls);
        waitForEvents(calls, 2);
        assertEquals("[pre, success 1]", calls.events.toString());
        // The parsed subclass DTO is handed over, not only its ret.
        assertTrue(((AccountInfoDto) calls.last).getRes().getPhone().startsWith("1390000"));

        // This login comes back refused with ret -1, yet it still reaches onSuccess, so callers
        // must read ret themselves.
        send(host, Request.Method.POST, URLConstants.getUrlLogin(), BaseResponseDto.class, calls,
                "phone", "10000000000", "pwd", "x");
        waitForEvents(calls, 4);
        assertEquals("[pre, success 1, pre, success -1]", calls.events.toString());
        assertFalse(host.getLoadingDialog().isShowing());
        assertFalse(host.isFinishing());
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
        // A -1 ret leaves the token alone, unlike the stale-login case.
        assertEquals(token, GlobalApp.token);
    }

    /**
     * GET puts params in the URL query with an empty body, while POST form-encodes them in the
     * body. Both send userToken as token followed by imei: "tok" plus "IMEI9" is "tokIMEI9". A
     * Set-Cookie reply is stored without its attributes, sent on later requests and persisted.
     */
    @Test
    public void getSendsParamsInQueryPostInBodyWithSessionCookieAndUserToken() throws Exception {
        String url = startProbe();
        GlobalApp.token = "tok";
        GlobalApp.imei = "IMEI9";
        SuggestActivity host = open(SuggestActivity.class);
        Calls calls = new Calls();
        // Set before the first send, so the GET's reply starts the session.
        probeCookie = "JSESSIONID=ABC1; Path=/";

        send(host, Request.Method.GET, url, BaseResponseDto.class, calls, "city", "多伦多 ON");
        waitForEvents(calls, 2);
        // Only the name=value part before ';' is kept: "JSESSIONID=ABC1; Path=/" becomes
        // "JSESSIONID=ABC1".
        assertEquals("JSESSIONID=ABC1", GlobalApp.jsessionid);
        probeCookie = "JSESSIONID=DEF2; Path=/";
        send(host, Request.Method.POST, url, BaseResponseDto.class, calls, "city", "多伦多 ON");
        waitForEvents(calls, 4);

        String[] get = seen.get(0);
        assertEquals("GET", get[0]);
        // This is the form-urlencoded encoding: UTF-8 bytes percent-encoded, with the space as
        // '+'.
        assertEquals("city=%E5%A4%9A%E4%BC%A6%E5%A4%9A+ON", get[1]);
        assertEquals("", get[2]);
        // The first request has no session yet, so it sends no Cookie header.
        assertNull(get[3]);
        assertEquals("tokIMEI9", get[4]);
        String[] post = seen.get(1);
        assertEquals("POST", post[0]);
        assertNull(post[1]);
        assertEquals("city=%E5%A4%9A%E4%BC%A6%E5%A4%9A+ON&", post[2]); // Volley ends each pair with '&'
        // The POST carries the session from the GET's reply, not the one its own reply is about to
        // set.
        assertEquals("JSESSIONID=ABC1", post[3]);
        assertEquals("tokIMEI9", post[4]);
        // the new session replaces the old one, and a restart reads it back
        assertEquals("JSESSIONID=DEF2", GlobalApp.jsessionid);
        // Clearing the field and reloading the settings proves the newer cookie was also saved to
        // storage.
        GlobalApp.jsessionid = null;
        GlobalApp.instance.loadSetting();
        assertEquals("JSESSIONID=DEF2", GlobalApp.jsessionid);
    }

    /**
     * A port that was bound and then closed refuses connections, which gives onDisconnected and
     * the disconnect retry dialog. Retry resends through the same listener, so "pre" repeats;
     * cancel reports onRetryCancel. A non-JSON reply then gives onError and the server-error
     * dialog.
     */
    @Test
    public void failedRequestsReachTheErrorPathAndOfferRetry() throws Exception {
        SuggestActivity host = open(SuggestActivity.class);
        Calls calls = new Calls();
        // Port 0 lets the system pick a free port. Closing it right away leaves an address that
        // nothing listens on.
        ServerSocket free = new ServerSocket(0);
        String closed = "http://127.0.0.1:" + free.getLocalPort() + "/api/accountInfo";
        free.close();

        send(host, Request.Method.POST, closed, BaseResponseDto.class, calls);
        waitForEvents(calls, 2);
        assertEquals("[pre, disconnected]", calls.events.toString());
        MaterialDialog retry = retryDialog(R.string.dialog_retry_disconnect);
        retry.getActionButton(DialogAction.POSITIVE).performClick(); // sends it again
        waitForEvents(calls, 4);
        assertEquals("[pre, disconnected, pre, disconnected]", calls.events.toString());
        retryDialog(R.string.dialog_retry_disconnect).getActionButton(DialogAction.NEGATIVE).performClick();
        // Index 4 is the fifth event, the one after the two pre/disconnected pairs.
        assertEquals("retryCancel", calls.events.get(4));
        settle();
        // Cleared so the second half's expected list starts from nothing.
        calls.events.clear();

        // a reply that is not the {"ret":..} envelope is an error, not a success
        String url = startProbe();
        // Set after startProbe and before sending, so this reply is the one that is not JSON.
        probeReply = "<html>busy</html>";
        send(host, Request.Method.POST, url, BaseResponseDto.class, calls);
        waitForEvents(calls, 2);
        assertEquals("[pre, error]", calls.events.toString());
        retryDialog(R.string.dialog_retry_server_error);
        assertFalse(host.getLoadingDialog().isShowing());
    }

    /**
     * The request is cancelled so no real reply arrives. Its error listener is then called by hand
     * with a NoConnectionError wrapping an ENETUNREACH SocketException. This case must show the
     * server-unavailable text and still call onDisconnected.
     */
    @Test
    public void unreachableNetworkShowsServerUnavailableAndReachesOnDisconnected() {
        SuggestActivity host = open(SuggestActivity.class);
        Calls calls = new Calls();
        // execute returns the queued GsonRequest, which is how the test gets at its error
        // listener.
        GsonRequest<BaseResponseDto> request = RequestManager.execute(host, BaseResponseDto.class,
                new RequestParam(URLConstants.getUrlAccountInfo(), Request.Method.POST, new PostParams()),
                new RequestTask(calls));
        Response.ErrorListener onError = request.getErrorListener();
        request.cancel(); // the error below stands in for the reply
        onError.onErrorResponse(new NoConnectionError(
                new SocketException("connect failed: ENETUNREACH (Network is unreachable)")));

        assertEquals("[pre, disconnected]", calls.events.toString());
        boolean shown = false;
        // Other dialogs may have been shown earlier, so the loop ORs a match over every one rather
        // than checking only the latest. Each one is cast to MaterialDialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = ((MaterialDialog) d).getContentView();
            shown |= host.getString(R.string.common_server_unavailable_now).equals(content.getText().toString());
        }
        assertTrue(shown);
    }

    /* ---------------- helpers ---------------- */

    /** Records the callbacks a RequestTask forwards. */
    private static final class Calls extends BaseOnListener<BaseResponseDto> {
        /**
         * Events in arrival order; tests compare the list's toString, for example "[pre, success
         * 1]".
         */
        final List<String> events = new ArrayList<>();
        BaseResponseDto last;

        @Override
        public void onPreExecute() {
            events.add("pre");
        }

        @Override
        public void onSuccess(BaseResponseDto response) {
            last = response;
            // The ret becomes part of the event: a ret of -1 records "success -1".
            events.add("success " + response.getRet());
        }

        @Override
        public void onError(Object o) {
            events.add("error");
        }

        @Override
        public void onDisconnected() {
            events.add("disconnected");
        }

        @Override
        public void onTimeOut() {
            events.add("timeout");
        }

        @Override
        public void onRetryCancel() {
            events.add("retryCancel");
        }
    }

    /**
     * Builds PostParams from alternating name and value strings; an odd count throws
     * ArrayIndexOutOfBoundsException on the last name. It then executes through RequestManager
     * with a RequestTask around calls. The unchecked cast lets one Calls listener typed to
     * BaseResponseDto receive subclass DTOs such as AccountInfoDto.
     */
    @SuppressWarnings("unchecked")
    private static void send(Activity host, int method, String url, Class<? extends BaseResponseDto> type,
                             Calls calls, String... params) {
        PostParams map = new PostParams();
        for (int i = 0; i < params.length; i += 2) {
            map.with(params[i], params[i + 1]);
        }
        RequestManager.execute(host, (Class<BaseResponseDto>) type, new RequestParam(url, method, map),
                new RequestTask(calls));
    }

    /**
     * Waits until at least count events are recorded; using >= means a late extra event cannot
     * keep the wait going.
     */
    private static void waitForEvents(final Calls calls, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.events.size() >= count;
            }
        });
    }

    /** The retry dialog on screen, checked to show this text. */
    private static MaterialDialog retryDialog(int textRes) {
        // Only the latest dialog is checked, so the retry dialog must be the last one shown. The
        // content view's own context resolves the string resource.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.getContentView();
        assertEquals(content.getContext().getString(textRes), content.getText().toString());
        return dialog;
    }

    /** Starts the recording server; returns its URL. */
    private String startProbe() throws Exception {
        // Port 0 picks a free port, and a backlog of 0 uses the system default.
        probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Runs on the server's thread for every path under "/". The body is read in full before
        // the reply is sent.
        probe.createContext("/", (HttpExchange ex) -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            // Entries are added under the list's lock in the order requests arrive, so index 0 is
            // the first request.
            synchronized (seen) {
                // The layout is method, raw query (null when there is none), body decoded as UTF-8
                // (empty for GET), Cookie, then userToken.
                seen.add(new String[]{ex.getRequestMethod(), ex.getRequestURI().getRawQuery(),
                        body.toString("UTF-8"), ex.getRequestHeaders().getFirst("Cookie"),
                        ex.getRequestHeaders().getFirst("userToken")});
            }
            if (probeCookie != null) {
                ex.getResponseHeaders().set("Set-Cookie", probeCookie);
            }
            byte[] out = probeReply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            // The length is the UTF-8 byte count, not the character count, so a non-ASCII reply is
            // not cut short.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        probe.start();
        // The path is arbitrary, because the "/" context matches any path.
        return "http://127.0.0.1:" + probe.getAddress().getPort() + "/api/probe";
    }
}
