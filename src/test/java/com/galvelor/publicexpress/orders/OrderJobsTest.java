/*
 * Robolectric tests that drive the order screens end to end, using requests made through api(...)
 * with each account's token. Each test first builds the state it needs through those requests:
 * signing in, placing orders, taking, paying, picking up, signing and rating. It then opens a
 * screen, taps views, waits for asynchronous replies, and checks either what is shown or what the
 * server now holds. The helpers at the bottom build one order in each status, read a list's
 * contents as order ids, and check which action rows the order detail shows. Searches use tags
 * made unique with nanoTime, so only orders from the same run can match.
 */
package com.galvelor.publicexpress.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.ui.activity.BaseMyOrderLocateActivity;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.daigou.DaiGouActivity;
import com.galvelor.publicexpress.ui.activity.detail.BargainListActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.information.DeliverCommentListActivity;
import com.galvelor.publicexpress.ui.activity.information.DeliverInfoCommentActivity;
import com.galvelor.publicexpress.ui.activity.order.OrderCancelReasonActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderFilterActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.ui.activity.order.drafts.DraftsActivity;
import com.galvelor.publicexpress.ui.activity.order.my.MySendOrderTabActivity;
import com.galvelor.publicexpress.ui.activity.order.my.MyShouTabActivity;
import com.galvelor.publicexpress.ui.activity.order.send.CreateOrderActivity2;
import com.galvelor.publicexpress.ui.fragment.FindOrderFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The order jobs around the publish-take-deliver path: drafts, my order lists, the carry tab, the
 * hall's filter and sort, cancelling, re-releasing and editing, turning a bid down, the
 * deliverer's profile, and which actions the order detail offers to each role at each status.
 */
public class OrderJobsTest extends OrderCase {

    /* ---------------- jobs ---------------- */

    @Test
    public void backOnStepOneSavesADraft() {
        // The token is kept so the saved draft can be read back from the server rather than from
        // the screen.
        String token = signIn();
        CreateOrderActivity2 create = openCreate("MySendOrderTabActivity");
        chooseAddress(create, R.id.tv_goods_sender_address, "Union Station, 65 Front St W", 43.6453, -79.3806);
        chooseAddress(create, R.id.tv_goods_receiver_address, "CN Tower, 290 Bremner Blvd", 43.6426, -79.3871);
        forgetStarted(create);
        // Back on the first step asks in a dialog. Its positive action is the one expected to
        // save, since the test then follows to the success screen and looks for the draft.
        create.onBackPressed();
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        follow(create, CommonSuccessActivity.class);
        JsonArray drafts = drafts(token);
        // A count of exactly one relies on the signed-in account holding no other drafts when the
        // test starts.
        assertEquals(1, drafts.size());
        assertEquals("CN Tower, 290 Bremner Blvd", drafts.get(0).getAsJsonObject().get("receiverAddress").getAsString());
    }

    @Test
    public void draftsMenuOpensADraftInTheForm() {
        String token = signIn();
        draft(token, "Poster");
        CreateOrderActivity2 create = openCreate("MySendOrderTabActivity");
        // The drafts menu item leaves the form for the drafts list. Tapping the only row should
        // bring the form back, filled from that draft.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_order_draft));
        DraftsActivity drafts = follow(create, DraftsActivity.class);
        EasyRecyclerView list = (EasyRecyclerView) drafts.findViewById(R.id.easyRecyclerView);
        waitForCount(list, 1);
        tapRow(list, 0);
        CreateOrderActivity2 reopened = follow(drafts, CreateOrderActivity2.class);
        // The form fills asynchronously, so the test waits for the draft's sender address rather
        // than reading it at once.
        waitForText(reopened, R.id.tv_goods_sender_address, "Union Station, 65 Front St W");
        // The reopened form keeps the caller name given to openCreate and adds ",draft", so both
        // the origin and the draft mark travel in from.
        assertEquals("MySendOrderTabActivity,draft", reopened.from);
    }

    @Test
    public void deletesTheSelectedDraft() {
        String token = signIn();
        String kept = draft(token, "Kept");
        draft(token, "Dropped");
        DraftsActivity drafts = open(DraftsActivity.class);
        EasyRecyclerView list = (EasyRecyclerView) drafts.findViewById(R.id.easyRecyclerView);
        waitForCount(list, 2);
        // The list order is not assumed. Row 0's name is read, and if it is not "Dropped" then,
        // with two rows, the draft to drop is row 1.
        int row = "Dropped".equals(((TextView) rowView(list, 0).findViewById(R.id.tv_name)).getText().toString()) ? 0 : 1;
        // The long click must report that it was handled. That starts the selection bar whose
        // delete item is tapped next.
        assertTrue(rowView(list, row).performLongClick());
        clickInActionMode(drafts, R.id.action_delete);
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        // Deletion goes through the network, so the server's draft list is polled until one draft
        // remains.
        waitFor(() -> drafts(token).size() == 1);
        assertEquals(kept, drafts(token).get(0).getAsJsonObject().get("orderId").getAsString());
    }

    @Test
    public void mySentOrdersAreSortedIntoStatusTabs() {
        String sender = signIn();
        // byStatus[s] is the order in status s, from 1 to 5, and index 0 is unused.
        String[] byStatus = orderInEachState(sender, "4165550101");
        MySendOrderTabActivity mine = open(MySendOrderTabActivity.class);
        // Published, to review, to pay, to pick up, delivering: the tabs hold statuses 1, 5, 2, 3, 4.
        assertTabsList(mine, byStatus, 1, 5, 2, 3, 4);
        // Tab 2 holds status 2 in the mapping above, so it shows the order that has been taken but
        // not yet paid.
        mine.viewPager.setCurrentItem(2);
        String taken = byStatus[2];
        EasyRecyclerView toPay = tabList(mine, 2);
        tapRow(toPay, rowOf(toPay, taken));
        // The detail is started for a result. The test checks the intent instead of launching it:
        // target class, the "send" role and the order id.
        Intent next = Shadows.shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("send", next.getStringExtra("orderType"));
        assertEquals(taken, next.getStringExtra("orderId"));
    }

    @Test
    public void ordersAddressedToMeShowTheReceiptCode() {
        String me = signIn();
        // Using the signed-in user's own phone as the receiver phone makes the orders appear in
        // that user's receiving tabs.
        String phone = api(me, "accountInfo").getAsJsonObject("res").get("phone").getAsString();
        // A second account sends, so the orders are addressed to the user without belonging to the
        // user.
        String sender = register(newPhone(), "secret1");
        String[] byStatus = orderInEachState(sender, phone);
        // byStatus[4] has been picked up and is on its way. By the rule status = tab + 2 it sits
        // on tab 2.
        String id = byStatus[4];
        MyShouTabActivity shou = open(MyShouTabActivity.class);
        // To pay, to pick up, delivering, delivered: status = tab + 2.
        assertTabsList(shou, byStatus, 2, 3, 4, 5);
        shou.viewPager.setCurrentItem(2);
        EasyRecyclerView list = tabList(shou, 2);
        tapRow(list, rowOf(list, id));
        Intent next = Shadows.shadowOf(shou).getNextStartedActivityForResult().intent;
        assertEquals("shou", next.getStringExtra("orderType"));
        OrderDetailTabActivity detail = open(OrderDetailTabActivity.class, next);
        waitShown(detail, R.id.ll_order_status);
        // The sign code is read from the sender's view of the same order. The receiver's status
        // line must end with it.
        String code = api(sender, "goodShow", "orderId", id, "type", "send").getAsJsonObject("res").get("signCode").getAsString();
        assertTrue(text(detail, R.id.tv_order_status).endsWith(code));
    }

    @Test
    public void carryTabListsTheOrdersIDeliver() {
        // A fresh account places the order, so the deliverer who takes it is not also its sender.
        String id = placeOrder(register(newPhone(), "secret1"), "Crate");
        String deliverer = deliverer();
        api(deliverer, "receive", "orderId", id);
        useApp(deliverer);
        // Passing fragment index 2 opens the hall straight on the carry tab.
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class,
                new Intent().putExtra(FindOrderToolTabActivity.INTENT_PARAM_FRAGMENT, 2));
        EasyRecyclerView list = shownList(hall);
        tapRow(list, rowOf(list, id));
        Intent next = Shadows.shadowOf(hall).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailTabActivity.class.getName(), next.getComponent().getClassName());
        // "rece" is the role the detail gets for the deliverer, beside "send" for the sender and
        // "shou" for the receiver.
        assertEquals("rece", next.getStringExtra("orderType"));
    }

    @Test
    public void buyForMeTileOpensItsPage() {
        MainActivity main = open(MainActivity.class);
        // The tile with this id is expected to lead to the DaiGou page. Its toolbar title is what
        // proves which page opened.
        click(main, R.id.main_wallet_layout);
        DaiGouActivity page = follow(main, DaiGouActivity.class);
        assertEquals(page.getString(R.string.ui_title_daigou), toolbarTitle(page));
    }

    @Test
    public void senderCancelsWithAReason() {
        String sender = signIn();
        String id = placeOrder(sender, "Stool");
        OrderDetailTabActivity detail = openDetail(id, "send");
        waitShown(detail, R.id.btn_cancel);
        click(detail, R.id.btn_cancel);
        // The confirm dialog's positive action makes the detail ask for a reason through a screen
        // started for a result.
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        OrderCancelReasonActivity reason = open(OrderCancelReasonActivity.class, asked.intent);
        // The second reason is chosen, and its label must later end the order's progress message.
        RadioButton second = (RadioButton) reason.findViewById(R.id.rb_cancel2);
        second.setChecked(true);
        click(reason, R.id.btn_cancel_submit);
        // Submitting waits on a server reply. The reason screen finishes only after that reply, so
        // the test waits for it.
        waitFor(reason::isFinishing);
        ShadowActivity back = Shadows.shadowOf(reason);
        assertEquals(Activity.RESULT_OK, back.getResultCode());
        // Robolectric does not pass results between these two separately built activities, so the
        // reason screen's result is handed to the detail by hand.
        Shadows.shadowOf(detail).receiveResult(asked.intent, back.getResultCode(), back.getResultIntent());
        assertToast(detail.getString(R.string.order_detail_cancel_success));
        assertTrue(detail.findViewById(R.id.ll_edit_resend_button).isShown());
        // "-1" is the status a cancelled order reports, the same one the detail-actions test uses
        // for its cancelled order.
        assertEquals("-1", status(sender, id));
        // The first entry of the English progress list is expected to carry the chosen reason at
        // its end.
        String progress = api(sender, "messageGetOrderMsg", "orderId", id, "language", "en").getAsJsonObject("res")
                .getAsJsonArray("msgList").get(0).getAsJsonObject().get("msg").getAsString();
        assertTrue(progress, progress.endsWith(second.getText().toString()));
    }

    @Test
    public void senderReleasesACancelledOrderAgain() {
        String sender = signIn();
        String id = placeOrder(sender, "Bench");
        // ret 1 is how these requests report success. The cancel is done through the server so the
        // detail opens already cancelled.
        assertEquals(1, api(sender, "orderCancel", "orderId", id, "descp", "x").get("ret").getAsInt());
        OrderDetailTabActivity detail = openDetail(id, "send");
        waitShown(detail, R.id.btn_order_resend);
        click(detail, R.id.btn_order_resend);
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        // The resend reply arrives later, so the toast is waited for rather than asserted at once.
        waitForToast(detail.getString(R.string.order_detail_resend_success));
        assertTrue(detail.findViewById(R.id.ll_btn_cancel).isShown());
        // Resending brings the order back to "1", published, and the detail shows the cancel row
        // again.
        assertEquals("1", status(sender, id));
    }

    @Test
    public void senderEditsACancelledOrderAndReleasesIt() throws Exception {
        String sender = signIn();
        String id = placeOrder(sender, "Easel");
        api(sender, "orderCancel", "orderId", id, "descp", "x");
        OrderDetailTabActivity detail = openDetail(id, "send");
        waitShown(detail, R.id.btn_order_edit);
        click(detail, R.id.btn_order_edit);
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        CreateOrderActivity2 edit = follow(detail, CreateOrderActivity2.class);
        // The form is filled from the cancelled order asynchronously. Waiting for the sender
        // address makes sure the data is there before moving on.
        waitForText(edit, R.id.tv_goods_sender_address, "Union Station, 65 Front St W");
        click(edit, R.id.btn_send_next_step);
        // The second step must be laid out before its fields can be typed into.
        settle();
        type(edit, R.id.et_send_goods_name, "Easel, folded");
        pickPhoto(edit); // the order was placed without one
        ((android.widget.CheckBox) edit.findViewById(R.id.cb_rule)).setChecked(true);
        forgetStarted(edit);
        click(edit, R.id.btn_release_order_good);
        follow(edit, CommonSuccessActivity.class);
        // Editing keeps the same order id. The server shows it published again under the new name.
        JsonObject order = api(sender, "goodShow", "orderId", id, "type", "send").getAsJsonObject("res");
        assertEquals("1", order.get("status").getAsString());
        assertEquals("Easel, folded", order.get("gName").getAsString());
    }

    @Test
    public void senderTurnsABidDown() {
        String sender = signIn();
        String id = placeOrder(sender, "Mirror");
        // The deliverer bids 3 through the server. The list screen then gets the order's id, price
        // and name as extras.
        assertEquals(1, api(deliverer(), "bargain", "orderId", id, "money", "3").get("ret").getAsInt());
        BargainListActivity offers = open(BargainListActivity.class, new Intent().putExtra("orderId", id)
                .putExtra("money", "20").putExtra("orderName", "Mirror"));
        click(firstOfferRow(offers).findViewById(R.id.btn_cancel_bargain));
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        waitFor(offers::isFinishing);
        // After the refusal no offer is left, and the order stays published ("1") rather than
        // moving on.
        assertEquals(0, api(sender, "bargainList", "orderId", id, "page", "1", "pageSize", "10").getAsJsonArray("res").size());
        assertEquals("1", status(sender, id));
    }

    @Test
    public void senderOpensTheDeliverersProfileWithItsReviews() {
        String sender = signIn();
        // The order is already signed, so it can be rated, with 4 here.
        String id = signedOrder(sender, "Clock");
        assertEquals(1, api(sender, "orderEvaluate", "orderId", id, "score", "4", "info", "On time").get("ret").getAsInt());
        OrderDetailTabActivity detail = openDetail(id, "send");
        waitShown(detail, R.id.head_photo);
        click(detail, R.id.head_photo);
        // The account reply is handled before the first layout binds the list's header.
        final List<String> done = new ArrayList<>();
        // Every finished request's URL is recorded, so the test can tell when the account reply
        // has come back.
        VolleyManager.getRequestQueue().addRequestFinishedListener(r -> done.add(r.getUrl()));
        // The screen is built by hand and only created, started and resumed. Making it visible
        // waits until the account reply has been handled, as the comment above requires.
        ActivityController<DeliverInfoCommentActivity> screen = Robolectric
                .buildActivity(DeliverInfoCommentActivity.class, waitForIntent(detail)).create().start().resume();
        waitFor(() -> done.contains(URLConstants.getUrlAccountInfo()));
        DeliverInfoCommentActivity profile = screen.visible().get();
        EasyRecyclerView list = (EasyRecyclerView) profile.findViewById(R.id.easyRecyclerView);
        waitForCount(list, 1);
        String phone = api(sender, "goodShow", "orderId", id, "type", "send").getAsJsonObject("res")
                .getAsJsonObject("deliver").get("phone").getAsString();
        waitForText(profile, R.id.tv_phone, phone);
        // One delivery so far, the signed order made above.
        assertEquals("1", text(profile, R.id.tv_deliver_count));
        // Adapter position 0 is the header, so the first review is at position 1.
        assertEquals("On time", text(list.getRecyclerView().findViewHolderForAdapterPosition(1).itemView, R.id.tv_comment));
    }

    @Test
    public void delivererReadsTheReviewOfARatedOrder() {
        String sender = register(newPhone(), "secret1");
        String deliverer = deliverer();
        // signedBy runs the order through take, pay, pickup and sign with this deliverer, so a
        // review can be left for it.
        String id = signedBy(sender, deliverer, "Lantern");
        api(sender, "orderEvaluate", "orderId", id, "score", "3", "info", "Careful with glass");
        useApp(deliverer);
        // The deliverer's own review list must show the sender's rating text.
        DeliverCommentListActivity reviews = open(DeliverCommentListActivity.class);
        EasyRecyclerView list = (EasyRecyclerView) reviews.findViewById(R.id.easyRecyclerView);
        waitForCount(list, 1);
        assertEquals("Careful with glass", text(rowView(list, 0), R.id.tv_comment));
    }

    @Test
    public void hallFilterKeepsTheOrdersFromTheDeparture() {
        // The nanoTime tag makes the departure unique, so orders from earlier runs cannot match
        // the filter.
        String tag = "Filterton " + System.nanoTime();
        // The extra field pair replaces the sender address, so only this order starts at the
        // tagged departure.
        String near = placeOrder(register(newPhone(), "secret1"), "Tent", "senderAddress", tag + " Station");
        String other = placeOrder(register(newPhone(), "secret1"), "Oar");
        useApp(deliverer());
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        // The returned row is unused. The call only makes sure the other order is listed before
        // filtering, so the later count of one shows the filter at work.
        rowOf(shownList(hall), other);
        // The settings item opens the filter screen for a result, which is handed back by hand as
        // in the cancel tests.
        hall.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(hall).getNextStartedActivityForResult();
        FindOrderFilterActivity filter = open(FindOrderFilterActivity.class, asked.intent);
        type(filter, R.id.et_departure, tag);
        // The search item sets the filter screen's result, which is read straight from its shadow.
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        ShadowActivity result = Shadows.shadowOf(filter);
        Shadows.shadowOf(hall).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
        final EasyRecyclerView list = shownList(hall);
        // The hall reloads asynchronously after the result, so the test waits until only the
        // tagged order is left.
        waitFor(() -> orderIds(list).size() == 1);
        assertEquals(near, orderIds(list).get(0));
    }

    @Test
    public void hallSortsByPriceAndTheTabFlipsTheOrder() {
        String tag = "Sortham " + System.nanoTime();
        // Two orders share the tag at prices 7 and 70. The untagged third order only fills the
        // unfiltered list.
        String cheap = placeOrder(register(newPhone(), "secret1"), "Pen", "money", "7", "senderAddress", tag);
        String dear = placeOrder(register(newPhone(), "secret1"), "Desk", "money", "70", "senderAddress", tag);
        placeOrder(register(newPhone(), "secret1"), "Ink");
        useApp(deliverer());
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class);
        // The hall's fragment is looked up among the activity's fragments to reach its sort tabs
        // and the current list.
        FindOrderFragment find = findOrderFragment(hall);
        TabLayout tabs = (TabLayout) find.getView().findViewById(R.id.tabs);
        tabs.getTabAt(2).select(); // time, dist, price, weight
        final EasyRecyclerView list = (EasyRecyclerView) find.getCurFragment().getView().findViewById(R.id.easyRecyclerView);
        // The list takes a reply as the first page only while it waits for one: let each arrive.
        waitFor(() -> orderIds(list).size() > 2);
        find.resetSearch(tag, "", "0", "0", "0"); // as the filter screen's result does (see the filter test)
        find.getCurFragment().refreshInformation();
        // Once filtered, only the two tagged orders are left. The first press of the price tab
        // puts the dearer one (70) first.
        waitFor(() -> orderIds(list).size() == 2);
        assertEquals(dear, orderIds(list).get(0));
        tabs.getTabAt(2).select(); // the same tab again: ascending
        // After the second press the order of 7 leads, and the filter still holds both rows.
        waitFor(() -> cheap.equals(orderIds(list).get(0)));
        assertEquals(2, orderIds(list).size());
    }

    /* ---------------- rules ---------------- */

    @Test
    public void carryTabSendsANonDelivererToApply() {
        // The signed-in account is not a deliverer, so the carry tab must refuse it.
        signIn();
        FindOrderToolTabActivity hall = open(FindOrderToolTabActivity.class,
                new Intent().putExtra(FindOrderToolTabActivity.INTENT_PARAM_FRAGMENT, 2));
        // The dialog appears only after an asynchronous check, so the test waits until a
        // MaterialDialog is the latest and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && latestDialog().isShowing());
        assertEquals(hall.getString(R.string.find_order_must_be_deliver), latestDialog().getContentView().getText().toString());
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        // The positive action leads to the first page of the deliverer application.
        assertEquals(ApplyDeliverFirstActivity.class.getName(), waitForIntent(hall).getComponent().getClassName());
    }

    @Test
    public void detailOffersTheActionsOfEachRoleAndStatus() {
        String sender = signIn();
        String deliverer = deliverer();
        // Each order below is left in a different state: published, published with a bid of 2,
        // taken, paid, signed, signed and rated, and cancelled.
        String published = placeOrder(sender, "S1");
        String bid = placeOrder(sender, "S1b");
        api(deliverer, "bargain", "orderId", bid, "money", "2");
        String taken = placeOrder(sender, "S2");
        api(deliverer, "receive", "orderId", taken);
        String paid = placeOrder(sender, "S3");
        api(deliverer, "receive", "orderId", paid);
        pay(sender, paid);
        String signed = signedBy(sender, deliverer, "S5");
        String rated = signedBy(sender, deliverer, "S6");
        api(sender, "orderEvaluate", "orderId", rated, "score", "5", "info", "ok");
        String cancelled = placeOrder(sender, "S-1");
        api(sender, "orderCancel", "orderId", cancelled, "descp", "x");

        // The sender sees each order with only the listed rows shown. assertActions checks every
        // other known row is hidden.
        assertActions("send", cancelled, R.id.ll_edit_resend_button);
        assertActions("send", published, R.id.ll_btn_cancel);
        assertActions("send", bid, R.id.ll_btn_cancel, R.id.ll_btn_bargain_cancel, R.id.rl_notify);
        assertActions("send", taken, R.id.ll_pay, R.id.order_detail_header);
        assertActions("send", paid, R.id.order_detail_header);
        assertActions("send", signed, R.id.ll_comment, R.id.order_detail_header);
        assertActions("send", rated, R.id.order_detail_header, R.id.comment_layout);

        // The same orders are then viewed as the deliverer, in the "rece" role.
        useApp(deliverer);
        assertActions("rece", bid, R.id.ll_bargain_btn_cancel, R.id.rl_has_reward_notify);
        assertActions("rece", taken, R.id.ll_btn_cancel);
        assertActions("rece", paid, R.id.ll_order_done);
        // The paid order is reused. Its pickup must follow the "done" check above, after which the
        // row asking for the code replaces it.
        api(deliverer, "orderPickup", "orderId", paid);
        assertActions("rece", paid, R.id.ll_order_code);
        // A signed order that has not been rated shows the deliverer no action row at all.
        assertActions("rece", signed);
        assertActions("rece", rated, R.id.comment_layout);
        // A published order the deliverer has not bid on is shown in the hall's detail instead.
        OrderDetailTabActivity open = openDetail(published, "rece");
        assertEquals("com.galvelor.publicexpress.ui.activity.detail.FindOrderDetailActivity",
                waitForIntent(open).getComponent().getClassName());
    }

    @Test
    public void cancelReasonMustBeChosenBeforeSubmitting() {
        String sender = signIn();
        String id = placeOrder(sender, "Sofa");
        // The reason screen is opened directly, with the extras a detail would pass.
        OrderCancelReasonActivity reason = open(OrderCancelReasonActivity.class,
                new Intent().putExtra("orderId", id).putExtra("status", "13"));
        // Submitting with no reason chosen must only warn.
        click(reason, R.id.btn_cancel_submit);
        assertToast(reason.getString(R.string.reason_tip_select_one_before_submit));
        // The looper is let run so that any pending work would show. The screen stays open and the
        // order stays published.
        settle();
        assertFalse(reason.isFinishing());
        assertEquals("1", status(sender, id));
    }

    @Test
    public void cancelRefusedForAChangedOrderLeavesTheDetailAsItWas() {
        String sender = signIn();
        String id = placeOrder(sender, "Cot");
        OrderDetailTabActivity detail = openDetail(id, "send");
        waitShown(detail, R.id.btn_cancel);
        click(detail, R.id.btn_cancel);
        click(latestDialog().getActionButton(DialogAction.POSITIVE));
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        api(deliverer(), "receive", "orderId", id); // taken meanwhile: the status the screen saw is gone
        OrderCancelReasonActivity reason = open(OrderCancelReasonActivity.class, asked.intent);
        ((RadioButton) reason.findViewById(R.id.rb_cancel1)).setChecked(true);
        // The server refuses because the order is now taken. The screen still finishes and hands
        // back its result.
        click(reason, R.id.btn_cancel_submit);
        waitFor(reason::isFinishing);
        ShadowActivity back = Shadows.shadowOf(reason);
        Shadows.shadowOf(detail).receiveResult(asked.intent, back.getResultCode(), back.getResultIntent());
        assertToast(detail.getString(R.string.order_detail_can_not_cancel_has_modified));
        // The order stays "2", taken, as the deliverer left it.
        assertEquals("2", status(sender, id));
    }

    /* ---------------- helpers ---------------- */

    /** A draft saved through the backend, with both addresses. */
    private static String draft(String token, String name) {
        // Status "0" instead of published's "1" makes an order that the drafts list returns.
        return api(token, "createOrder", "gName", name, "senderAddress", "Union Station, 65 Front St W",
                "receiverAddress", "CN Tower, 290 Bremner Blvd", "status", "0").getAsJsonObject("res").get("orderId").getAsString();
    }

    /** An order taken by this deliverer, paid, picked up and signed. */
    private static String signedBy(String sender, String deliverer, String name, String... fields) {
        // Each step needs the one before it: take, pay, pick up, then confirm with the sign code
        // the sender sees. ret 1 on the confirm shows that signing worked.
        String id = placeOrder(sender, name, fields);
        api(deliverer, "receive", "orderId", id);
        pay(sender, id);
        api(deliverer, "orderPickup", "orderId", id);
        String code = api(sender, "goodShow", "orderId", id, "type", "send").getAsJsonObject("res").get("signCode").getAsString();
        assertEquals(1, api(deliverer, "orderConfirmCode", "orderId", id, "signCode", code).get("ret").getAsInt());
        return id;
    }

    /** One order of the sender's in each status from 1 (published) to 5 (signed), indexed by status. */
    private static String[] orderInEachState(String sender, String receiverPhone) {
        String deliverer = deliverer();
        // Six slots, so that the index equals the status, with slot 0 left null.
        String[] ids = new String[6];
        // The steps add up. For example, status 3 is placed, taken and paid, and status 4 is also
        // picked up.
        for (int status = 1; status <= 4; status++) {
            ids[status] = placeOrder(sender, "S" + status, "receiverPhone", receiverPhone);
            if (status >= 2) {
                api(deliverer, "receive", "orderId", ids[status]);
            }
            if (status >= 3) {
                pay(sender, ids[status]);
            }
            if (status == 4) {
                api(deliverer, "orderPickup", "orderId", ids[status]);
            }
        }
        // Status 5 needs the sign code, so it goes through signedBy with the same receiver phone.
        ids[5] = signedBy(sender, deliverer, "S5", "receiverPhone", receiverPhone);
        return ids;
    }

    /** Each tab, in order, lists just the order of its status. */
    private static void assertTabsList(BaseMyOrderLocateActivity a, String[] byStatus, int... tabStatus) {
        for (int tab = 0; tab < tabStatus.length; tab++) {
            a.viewPager.setCurrentItem(tab);
            EasyRecyclerView list = tabList(a, tab);
            // rowOf is called first so the tab's list holds the expected order before its full
            // contents are compared.
            rowOf(list, byStatus[tabStatus[tab]]);
            // The list must hold exactly that one id. For example, with tabs 1, 5, 2, 3, 4, tab 1
            // must show only byStatus[5].
            assertEquals("tab " + tab, Collections.singletonList(byStatus[tabStatus[tab]]), orderIds(list));
        }
    }

    private static JsonArray drafts(String token) {
        // Only the first page of eight drafts is read, which is enough for the counts these tests
        // use.
        return api(token, "orderDraftsList", "page", "1", "pageSize", "8").getAsJsonArray("res");
    }

    private static String status(String sender, String id) {
        // The status is read as a string from the sender's view of the order.
        return api(sender, "goodShow", "orderId", id, "type", "send").getAsJsonObject("res").get("status").getAsString();
    }

    /** Opens the order detail in a role and checks which action rows show, of all the detail's action rows. */
    private static void assertActions(String role, String id, int... shown) {
        // Every action row the detail can show. Each one is checked as either shown or hidden, not
        // just the expected ones.
        int[] rows = {R.id.ll_edit_resend_button, R.id.ll_btn_cancel, R.id.ll_btn_bargain_cancel, R.id.rl_notify,
                R.id.ll_pay, R.id.ll_comment, R.id.ll_order_done, R.id.ll_order_code, R.id.ll_bargain_btn_cancel,
                R.id.rl_has_reward_notify, R.id.order_detail_header, R.id.comment_layout};
        OrderDetailTabActivity detail = openDetail(id, role);
        // The name field shows once the order has been loaded and bound, and only then are the
        // rows checked.
        waitShown(detail, R.id.tv_name_value);
        for (int row : rows) {
            // A row is expected to be shown only when its id appears in the shown list.
            boolean expected = false;
            for (int s : shown) {
                expected |= s == row;
            }
            // The failure message names the role, the order and the row's resource name.
            assertEquals(role + " " + id + " " + detail.getResources().getResourceEntryName(row),
                    expected, detail.findViewById(row).isShown());
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String toolbarTitle(Activity a) {
        // String.valueOf turns a missing title into "null", so the comparison fails instead of
        // throwing.
        return String.valueOf(((android.support.v7.widget.Toolbar) a.findViewById(R.id.toolbar)).getTitle());
    }

    /** The list of one tab of a my-orders screen. */
    private static EasyRecyclerView tabList(BaseMyOrderLocateActivity a, int tab) {
        // The tab's fragment is taken from the pager's adapter, and its list is found in that
        // fragment's view.
        Fragment f = ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(tab);
        return (EasyRecyclerView) f.getView().findViewById(R.id.easyRecyclerView);
    }

    private static List<String> orderIds(EasyRecyclerView list) {
        // Each item is cast to MyOrder, so this is meant for lists whose adapter holds orders.
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((MyOrder) adapter.getItem(i)).getOrderId());
        }
        return ids;
    }

    private static void waitForCount(EasyRecyclerView list, final int count) {
        final RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        // The adapter is captured once and polled until it holds exactly the given count.
        waitFor(() -> adapter.getCount() == count);
    }

    private static View rowView(EasyRecyclerView list, int position) {
        // The looper is idled after scrolling so the row gets bound. Before that, no view holder
        // exists for the position.
        list.getRecyclerView().scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static FindOrderFragment findOrderFragment(FindOrderToolTabActivity hall) {
        // The first FindOrderFragment found is returned. With none, the test fails at once.
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindOrderFragment) {
                return (FindOrderFragment) f;
            }
        }
        throw new AssertionError("no order hall");
    }

    /** Taps an item of the action-mode bar (the selection menu). */
    private static void clickInActionMode(Activity activity, int id) {
        // The action-mode bar is an appcompat view inside the window's decor, not part of the
        // activity's layout.
        ViewGroup bar = (ViewGroup) activity.getWindow().getDecorView()
                .findViewById(android.support.v7.appcompat.R.id.action_mode_bar);
        bar.findViewById(id).performClick();
        // Idling lets the item's click handler run before the next step.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
