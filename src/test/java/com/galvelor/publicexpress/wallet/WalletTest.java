/*
 * Tests the wallet screen and the withdrawal flow, and holds the static helpers that PayTest and
 * PointCouponTest import. The helpers fall into two groups. The first sets up data through api
 * calls made as other users (register a sender, publish, approve and take, fund, pay, pick up and
 * sign an order), with each step asserting ret 1 so a failing call stops the test there. The
 * second reads screens and taps them; tap and confirm advance the main looper one second before
 * clicking. BackendServer.cardPaymentsSucceed is static state shared by every test, and fund
 * switches it on only for its own confirm call.
 */
package com.galvelor.publicexpress.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.ui.activity.wallet.AccountBankActivity;
import com.galvelor.publicexpress.ui.activity.wallet.CashActivity;
import com.galvelor.publicexpress.ui.activity.wallet.QdListActivity;
import com.galvelor.publicexpress.ui.activity.wallet.TxListActivity;
import com.galvelor.publicexpress.ui.activity.wallet.WalletActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Wallet overview, withdrawal and payout accounts, against the backend stand-in. */
public class WalletTest extends AppTest {

    @Test
    public void walletShowsEarningsOfASignedOrder() {
        String deliverer = signIn();
        // The delivered order of 12 gives this deliverer C$12.00 and 10 points.
        deliverOrder(deliverer, "12");
        MainActivity main = open(MainActivity.class);
        // followPast is needed because the main screen starts other intents besides the wallet.
        main.findViewById(R.id.rl_wallet).performClick();
        final WalletActivity wallet = followPast(main, WalletActivity.class);
        waitForText(wallet, R.id.tv_balance_count, "C$12.00");
        assertEquals("Points: 10", text(wallet, R.id.tv_grade));
        final View[] pages = pages(wallet);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also waiting for tv_state on the expense page makes sure that page has loaded
                // before its zero rows are asserted; the earning appears on the all and income
                // pages.
                return rows(pages[0]) == 1 && rows(pages[1]) == 1
                        && pages[2].findViewById(R.id.tv_state).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, rows(pages[2]));
        assertEquals(View.VISIBLE, pages[2].findViewById(R.id.tv_state).getVisibility());
        // tv_exchange_money toggles the shown currency: C$12.00 becomes ¥62.4, and a second click
        // turns it back.
        wallet.findViewById(R.id.tv_exchange_money).performClick();
        assertEquals("¥62.4", text(wallet, R.id.tv_balance_count));
        wallet.findViewById(R.id.tv_exchange_money).performClick();
        assertEquals("C$12.00", text(wallet, R.id.tv_balance_count));
    }

    @Test
    public void delivererAddsAnAccountAndWithdrawsWithThePayPassword() {
        String deliverer = signIn();
        deliverOrder(deliverer, "12");
        WalletActivity wallet = open(WalletActivity.class);
        wallet.findViewById(R.id.tv_cash_advance).performClick();
        TxListActivity txList = follow(wallet, TxListActivity.class);
        // The list's next-step button leads to the withdrawal form, which loads the balance.
        txList.findViewById(R.id.btn_send_next_step).performClick();
        CashActivity cash = follow(txList, CashActivity.class);
        waitForText(cash, R.id.balance_money, "C$12.00");

        // The payout account: added from the account list, then picked from it.
        cash.findViewById(R.id.layout_bank_account).performClick();
        // The account list is started for a result; the test opens it from that intent so its
        // result can be handed back below.
        Intent pick = waitForIntent(cash);
        final QdListActivity accounts = open(QdListActivity.class, pick);
        accounts.findViewById(R.id.btn_send_next_step).performClick();
        AccountBankActivity add = follow(accounts, AccountBankActivity.class);
        ((EditText) add.findViewById(R.id.card_user_name)).setText("Li Wei");
        ((EditText) add.findViewById(R.id.card_number)).setText("6222 0000 1111");
        ((EditText) add.findViewById(R.id.qd_name)).setText("Bank of Canada");
        // Saving the account shows the bind toast and closes the add screen.
        tap(add, R.id.btn_ok);
        waitForToast(add.getString(R.string.bind_paypal_success));
        assertTrue(add.isFinishing());
        final EasyRecyclerView list = (EasyRecyclerView) accounts.findViewById(R.id.easyRecyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click below takes child 0, so a laid-out row is awaited as well as the
                // count.
                return items(list) == 1 && list.getRecyclerView().getChildCount() > 0;
            }
        });
        list.getRecyclerView().getChildAt(0).performClick();
        assertTrue(accounts.isFinishing());
        // The picked account is passed to the cash screen by hand, and the number comes back
        // without the spaces that were typed.
        Shadows.shadowOf(cash).receiveResult(pick, Shadows.shadowOf(accounts).getResultCode(),
                Shadows.shadowOf(accounts).getResultIntent());
        assertEquals("622200001111", text(cash, R.id.tv_account_num));

        cash.findViewById(R.id.layout_bank_bz).performClick();
        MaterialDialog currencies = (MaterialDialog) ShadowDialog.getLatestDialog();
        // settle lets the dialog's list lay out so that child 0 exists to click.
        settle();
        ListView items = currencies.getListView();
        // The first currency in the list is CAD.
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertEquals("CAD", text(cash, R.id.tv_bank_bz_name));

        // More than the balance is refused before any password is asked.
        ((EditText) cash.findViewById(R.id.et_money)).setText("20");
        tap(cash, R.id.btn_submit);
        assertToast("You can withdraw at most C$12.00");

        ((EditText) cash.findViewById(R.id.et_money)).setText("5");
        tap(cash, R.id.btn_submit);
        // 5 is within the balance, so the pay-password dialog opens.
        MaterialDialog pwd = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) pwd.getCustomView().findViewById(R.id.et_pwd)).setText("wrong1");
        confirm(pwd);
        waitForToast(cash.getString(R.string.withdraw_verify_fails));
        // A wrong password leaves the balance at 12.00.
        assertEquals("12.00", balance(deliverer));

        ((EditText) pwd.getCustomView().findViewById(R.id.et_pwd)).setText("secret1");
        confirm(pwd);
        // The right password leads on to the withdrawal history.
        TxListActivity history = follow(cash, TxListActivity.class);
        assertToast(cash.getString(R.string.withdraw_success));
        // 12.00 − 5 leaves 7.00.
        assertEquals("7.00", balance(deliverer));
        final EasyRecyclerView txs = (EasyRecyclerView) history.findViewById(R.id.easyRecyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The withdrawal appears as the history's one item.
                return items(txs) == 1;
            }
        });
    }

    static int items(EasyRecyclerView list) {
        // The cast to RecyclerArrayAdapter fails with ClassCastException if the list uses another
        // adapter.
        return ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getCount();
    }

    static String balance(String token) {
        // The backend's wallet money as a string, such as "8.00", which the tests compare as text.
        return api(token, "walletAccountBalance").getAsJsonObject("res").get("money").getAsString();
    }


    /* ---------------- set-up through the backend, as other users ---------------- */

    /** A sender publishes an order, a new deliverer takes, carries and signs it for the given token. */
    static String deliverOrder(String delivererToken, String money) {
        String sender = register(newPhone(), "secret1");
        String orderId = takenOrder(sender, delivererToken, money);
        // The sender is funded with exactly the order's money, so the wallet payment below covers
        // it.
        fund(sender, money);
        // The order is paid from the sender's wallet before the deliverer picks it up.
        assertEquals(1, api(sender, "payOrderMake", "orderId", orderId, "type", "2", "money", money,
                "pcId", "wallet", "couponId", "-1").get("ret").getAsInt());
        assertEquals(1, api(delivererToken, "orderPickup", "orderId", orderId).get("ret").getAsInt());
        // The sign code is read from the sender's view of the order and then entered by the
        // deliverer to sign it.
        String code = api(sender, "goodShow", "orderId", orderId, "type", "send")
                .getAsJsonObject("res").get("signCode").getAsString();
        assertEquals(1, api(delivererToken, "orderConfirmCode", "orderId", orderId, "signCode", code)
                .get("ret").getAsInt());
        return orderId;
    }

    /** The sender's order, published and taken by the deliverer (made one here), waiting for payment. */
    static String takenOrder(String sender, String delivererToken, String money) {
        String orderId = publish(sender, money);
        // The deliverer must apply and be approved before receive accepts the order.
        JsonObject apply = api(delivererToken, "applyDeliverInfo", "firstName", "Li", "familyName", "Wei",
                "identity", "X123", "cardPic1", "f1", "cardPic2", "f2", "cardPic3", "f3");
        assertEquals(1, apply.get("ret").getAsInt());
        // reviewDeliverer approves by phone number, which phoneOf looks up from the token.
        server.reviewDeliverer(phoneOf(delivererToken), true);
        assertEquals(1, api(delivererToken, "receive", "orderId", orderId).get("ret").getAsInt());
        return orderId;
    }

    static String orderStatus(String sender, String orderId) {
        // The order's status as the sender sees it; in PayTest it is "2" before payment and "3"
        // after.
        return api(sender, "goodShow", "orderId", orderId, "type", "send").getAsJsonObject("res")
                .get("status").getAsString();
    }

    static String publish(String sender, String money) {
        // Locale.ROOT keeps the date digits independent of the default locale.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        long now = System.currentTimeMillis();
        // The pickup time is one hour ahead and the finish time four hours ahead, at 3600000 ms
        // per hour.
        JsonObject reply = api(sender, "createOrder", "status", "1", "gName", "Books", "gWeight", "2",
                "gValue", "0", "money", money, "getTime", f.format(new Date(now + 3600000L)),
                "finTime", f.format(new Date(now + 4 * 3600000L)), "sender", "Ann", "senderPhone", "13800000001",
                "receiver", "Bob", "receiverPhone", "13800000002", "senderAddress", "Vancouver",
                "receiverAddress", "Burnaby");
        assertEquals(1, reply.get("ret").getAsInt());
        return reply.getAsJsonObject("res").get("orderId").getAsString();
    }

    /** Tops the account up by a card payment that the test lets succeed. */
    static void fund(String token, String money) {
        // The recharge is created first, and its rechargeId is what the card confirm pays.
        String rechargeId = api(token, "walletRecharge", "money", money, "pcId", "stripe")
                .getAsJsonObject("res").get("rechargeId").getAsString();
        // Card payments succeed only for this confirm call; the finally block switches them off
        // again even if the assertion fails, because PayTest's card tests expect the failure
        // toast.
        BackendServer.cardPaymentsSucceed = true;
        try {
            assertEquals(1, api(token, "payStripeConfirm", "rechargeId", rechargeId, "stripeToken", "tok")
                    .get("ret").getAsInt());
        } finally {
            BackendServer.cardPaymentsSucceed = false;
        }
    }

    static String phoneOf(String token) {
        return api(token, "accountInfo").getAsJsonObject("res").get("phone").getAsString();
    }

    /* ---------------- reading the screens ---------------- */

    /** The fragment's three log pages in order: all, income, expense. */
    @SuppressWarnings("unchecked")
    private static View[] pages(WalletActivity wallet) {
        try {
            // Reads the fragment's private viewList by reflection; if the field is renamed or
            // missing, the test fails with an AssertionError.
            Object fragment = wallet.getSupportFragmentManager().findFragmentById(R.id.wallet_fragment);
            java.lang.reflect.Field f = fragment.getClass().getDeclaredField("viewList");
            f.setAccessible(true);
            return ((java.util.List<View>) f.get(fragment)).toArray(new View[0]);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int rows(View page) {
        ListView list = (ListView) page.findViewById(R.id.lv_wallet);
        // ListView wraps its adapter only when header or footer views are added, so the cast
        // assumes they exist; both are subtracted to count data rows only.
        return list.getAdapter().getCount() - ((android.widget.HeaderViewListAdapter) list.getAdapter()).getFootersCount()
                - ((android.widget.HeaderViewListAdapter) list.getAdapter()).getHeadersCount();
    }

    /** Like follow(), passing over the other intents the screen started before (e.g. implicit ones). */
    static <T extends Activity> T followPast(Activity from, Class<T> type) {
        // Checks up to five started intents, consuming each one; implicit intents (null component)
        // and intents for other screens are passed over.
        for (int i = 0; i < 5; i++) {
            android.content.Intent next = waitForIntent(from);
            System.out.println("WalletTest: started " + next);
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return open(type, next);
            }
        }
        throw new AssertionError(type + " not started");
    }

    /** Taps a view after a user's pause, so that the app's double-tap guards let it through. */
    static void tap(Activity a, int id) {
        // idleFor moves the main looper's clock one second ahead and runs whatever falls due.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    /** Presses a dialog's positive button after a user's pause (the password is typed first). */
    static void confirm(MaterialDialog dialog) {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForText(final Activity a, final int id, final String expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // waitFor polls this until the view shows exactly the expected text.
                return expected.equals(text(a, id));
            }
        });
    }
}
