/*
 * Drives the order pay screen under Robolectric against the test backend: each test signs a sender
 * in, has a newly registered deliverer take the sender's order through backend calls, then taps
 * through PayActivity and the card, top-up and result screens it leads to. Set-up and checks go
 * through WalletTest's static helpers (tap, confirm, fund, balance, orderStatus), so outcomes are
 * read from the backend, not only from the screen. fund switches card payments on only for its own
 * call, and the card tests here end on the failure toast with nothing paid.
 */
package com.galvelor.publicexpress.wallet;

import static com.galvelor.publicexpress.wallet.WalletTest.balance;
import static com.galvelor.publicexpress.wallet.WalletTest.confirm;
import static com.galvelor.publicexpress.wallet.WalletTest.fund;
import static com.galvelor.publicexpress.wallet.WalletTest.items;
import static com.galvelor.publicexpress.wallet.WalletTest.orderStatus;
import static com.galvelor.publicexpress.wallet.WalletTest.takenOrder;
import static com.galvelor.publicexpress.wallet.WalletTest.tap;
import static com.galvelor.publicexpress.wallet.WalletTest.text;
import static com.galvelor.publicexpress.wallet.WalletTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayStripeActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PaySuccessActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.RechargeActivity;
import com.galvelor.publicexpress.ui.activity.wallet.QdListActivity;
import com.galvelor.publicexpress.ui.activity.wallet.StripeBankActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Paying an order (wallet, card, WeChat), topping up, and the result page. */
public class PayTest extends AppTest {

    @Test
    public void senderPaysAnOrderFromTheWallet() {
        // startApp returns the signed-in sender's token, and the order below belongs to this
        // account, so the pay screen acts for it.
        String sender = startApp();
        // A second account, registered with a new phone, becomes the deliverer; the order's money
        // "12" matches the "money" extra that openPay sends.
        String orderId = takenOrder(sender, register(newPhone(), "secret1"), "12");
        // 5 is less than the 12 owed, so the wallet route must refuse before any password dialog
        // opens.
        fund(sender, "5");
        PayActivity pay = openPay(orderId);
        tap(pay, R.id.btn_pay);
        assertToast(pay.getString(R.string.pay_balance_insufficient));

        // Another 15 brings the wallet to 20, which covers the 12; a new pay screen is opened
        // after the top-up.
        fund(sender, "15");
        pay = openPay(orderId);
        tap(pay, R.id.btn_pay);
        // With enough money the tap opens the pay-password dialog, which is the newest dialog
        // shown.
        MaterialDialog pwd = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) pwd.getCustomView().findViewById(R.id.et_pwd)).setText("wrong1");
        // A wrong password must fail verification; the same dialog stays open and is reused for
        // the retry below.
        confirm(pwd);
        waitForToast(pay.getString(R.string.verfiy_error));
        // The status is still 2, as it was before paying, so the failed attempt changed nothing on
        // the backend.
        assertEquals("2", orderStatus(sender, orderId));

        ((EditText) pwd.getCustomView().findViewById(R.id.et_pwd)).setText("secret1");
        confirm(pwd);
        PaySuccessActivity done = follow(pay, PaySuccessActivity.class);
        // 5 + 15 = 20, and 20 − 12 leaves 8.00, read back from the backend.
        assertEquals("8.00", balance(sender));
        // The status moves from 2 to 3 only once the right password is given.
        assertEquals("3", orderStatus(sender, orderId));

        tap(done, R.id.btn_view_order);
        // The success page's order button must open the order detail for this same order id.
        Intent detail = waitForIntent(done);
        assertEquals(OrderDetailTabActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("orderId"));
    }

    @Test
    public void cardPaymentWithASavedCardEndsUnpaid() {
        String sender = startApp();
        String orderId = takenOrder(sender, register(newPhone(), "secret1"), "12");
        PayActivity pay = openPay(orderId);
        // Choosing rl_paypal switches the route to card, so btn_pay opens the card screen instead
        // of the password dialog.
        tap(pay, R.id.rl_paypal);
        tap(pay, R.id.btn_pay);
        PayStripeActivity card = follow(pay, PayStripeActivity.class);

        // A card is saved from the card list, then picked from it.
        tap(card, R.id.select_bank_list);
        // The card list is started for a result; the test opens that intent itself and hands the
        // result back below.
        Intent pick = waitForIntent(card);
        QdListActivity cards = open(QdListActivity.class, pick);
        tap(cards, R.id.btn_send_next_step);
        StripeBankActivity add = follow(cards, StripeBankActivity.class);
        ((EditText) add.findViewById(R.id.bank_username)).setText("Ann Lee");
        ((EditText) add.findViewById(R.id.card_number)).setText("4242424242424242");
        ((EditText) add.findViewById(R.id.month)).setText("12");
        ((EditText) add.findViewById(R.id.year)).setText("2030");
        // Saving shows the bind-success toast, and the card list then reloads with the new card.
        tap(add, R.id.btn_ok);
        waitForToast(add.getString(R.string.bind_paypal_success));
        final EasyRecyclerView list = (EasyRecyclerView) cards.findViewById(R.id.easyRecyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A laid-out row is needed as well as the count, because the click below takes
                // child 0, which is null until the list has laid out.
                return items(list) == 1 && list.getRecyclerView().getChildCount() > 0;
            }
        });
        list.getRecyclerView().getChildAt(0).performClick();
        // The list's result is passed to the card screen by hand, since the two screens were
        // opened separately; it fills in the card fields.
        Shadows.shadowOf(card).receiveResult(pick, Shadows.shadowOf(cards).getResultCode(),
                Shadows.shadowOf(cards).getResultIntent());
        // The card screen shows the number grouped with spaces, so they are stripped before
        // comparing.
        assertEquals("4242424242424242", text(card, R.id.card_number).replace(" ", ""));
        assertEquals("12", text(card, R.id.month));

        // The security code is asked for before anything goes to the card service.
        tap(card, R.id.btn_ok);
        assertToast(card.getString(R.string.pay_card_cvc_invalid));

        ((EditText) card.findViewById(R.id.security_code)).setText("123");
        tap(card, R.id.btn_ok);
        // With a security code given, the request reaches the backend, where card payments fail in
        // these tests, so the order stays at status 2.
        waitForToast(card.getString(R.string.pay_tip_fail));
        assertEquals("2", orderStatus(sender, orderId));
    }

    @Test
    public void weChatPayIsRefusedWhenWeChatIsMissing() {
        String sender = startApp();
        String orderId = takenOrder(sender, register(newPhone(), "secret1"), "12");
        PayActivity pay = openPay(orderId);
        // With no WeChat app present, choosing it only shows the refusal toast.
        tap(pay, R.id.rl_weixin);
        assertToast("没有安装微信,不能进行支付");
        // The wallet stays the chosen way to pay: the next tap asks for the pay password.
        tap(pay, R.id.btn_pay);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("2", orderStatus(sender, orderId));
    }

    @Test
    public void topUpByCardEndsUnpaid() {
        String user = startApp();
        RechargeActivity recharge = open(RechargeActivity.class);
        // A fresh account starts the top-up screen at C$0.00.
        waitForText(recharge, R.id.user_balance, "C$0.00");
        tap(recharge, R.id.btn_next);
        // An empty amount is refused with a prompt before any card screen opens.
        assertToast(recharge.getString(R.string.common_order_payment_money));

        ((EditText) recharge.findViewById(R.id.et_money)).setText("30");
        tap(recharge, R.id.btn_next);
        // An amount of 30 is accepted and the card screen opens for it.
        PayStripeActivity card = follow(recharge, PayStripeActivity.class);
        ((EditText) card.findViewById(R.id.card_number)).setText("4242424242424242");
        ((EditText) card.findViewById(R.id.month)).setText("12");
        ((EditText) card.findViewById(R.id.year)).setText("2030");
        ((EditText) card.findViewById(R.id.security_code)).setText("123");
        tap(card, R.id.btn_ok);
        waitForToast(card.getString(R.string.pay_tip_fail));
        // After the failure toast, no dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failed card payment credits nothing, so the balance stays at 0.00.
        assertEquals("0.00", balance(user));
    }


    /** Signs in and starts the app at its main screen, which loads the account. */
    private static String startApp() {
        String token = signIn();
        MainActivity main = open(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // accountInfo is the app-wide account that the main screen loads; waiting for a
                // non-empty phone keeps later steps from running before that load ends.
                return GlobalApp.accountInfo != null && !TextUtils.isEmpty(GlobalApp.accountInfo.getPhone());
            }
        });
        // Screens the main screen started (the permission request) are left behind.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return token;
    }

    /** The pay screen as the sender's order detail opens it (orderId, money, gName). */
    private static PayActivity openPay(String orderId) {
        Intent intent = new Intent(GlobalApp.instance, PayActivity.class);
        intent.putExtra("orderId", orderId);
        // "12" matches the money that every test here passes to takenOrder.
        intent.putExtra("money", "12");
        intent.putExtra("gName", "Books");
        PayActivity pay = open(PayActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pay screen fetches data before it can be used; waiting until rl_loading is
                // GONE keeps taps from landing on the loading state.
                return pay.findViewById(R.id.rl_loading).getVisibility() == android.view.View.GONE;
            }
        });
        return pay;
    }
}
