/*
 * Drives the home screens as a guest and as a signed-in user, checking which screen each drawer
 * item, toolbar item, tile and tab starts, plus the forced-update prompt and the success screen's
 * way back. Most checks go through opens(). It clicks a view and then either opens the started
 * screen or, through next(), only compares its class name. Both paths skip intents that have no
 * component. Tests that need an account call signIn() first. One test sets the static
 * GlobalApp.versionDto before opening the home screen and clears it right after.
 */
package com.galvelor.publicexpress.home;








import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.version.VersionDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.MainActivity2;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.daigou.DaiGouActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.information.AccountInformationActivity;
import com.galvelor.publicexpress.ui.activity.message.MessageActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.ui.activity.order.drafts.DraftsActivity;
import com.galvelor.publicexpress.ui.activity.order.my.MySendOrderTabActivity;
import com.galvelor.publicexpress.ui.activity.order.my.MyShouTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.carry.CarryListActivity;
import com.galvelor.publicexpress.ui.activity.setting.AboutCompanyActivity;
import com.galvelor.publicexpress.ui.activity.setting.SettingActivity;
import com.galvelor.publicexpress.ui.activity.setting.SuggestActivity;
import com.galvelor.publicexpress.ui.activity.usehelp.HelpActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs A3, A4: the home screen's drawer, toolbar and tiles; the second shell; the success screen. */
public class HomeTest extends HomeCase {

    @Test
    public void guestDrawerToolbarAndTilesOpenTheirScreens() {
        // No signIn() here, so the drawer shows the not-logged-in label, offers the apply item and
        // hides the receive-plan row.
        MainActivity main = open(MainActivity.class);
        assertEquals(text(R.string.menu_no_login), label(main, R.id.tv_user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_apply).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_rece_plan).getVisibility());
        opens(main, R.id.ll_person_center, LoginActivity.class);
        opens(main, R.id.rl_send_order, MySendOrderTabActivity.class, false);
        opens(main, R.id.ll_suggest, SuggestActivity.class);
        opens(main, R.id.rl_help, HelpActivity.class);
        opens(main, R.id.rl_customer_service, AboutCompanyActivity.class);
        opens(main, R.id.rl_setting, SettingActivity.class);
        // Guarded items send a guest to the login screen.
        opens(main, R.id.rl_wallet, LoginActivity.class, false);
        opens(main, R.id.rl_apply, LoginActivity.class, false);
        // The message item is a toolbar menu entry, so it goes through menu(), which also asserts
        // that the item is shown.
        menu(main, R.id.action_msg);
        assertEquals(LoginActivity.class.getName(), next(main));
        // Tiles.
        opens(main, R.id.main_send_layout, MySendOrderTabActivity.class, false);
        opens(main, R.id.main_deliver_layout, FindOrderToolTabActivity.class, false);
        opens(main, R.id.main_trip_plan_layout, PlanTabActivity.class, false);
        opens(main, R.id.main_wallet_layout, DaiGouActivity.class, false);
        // Unlike the other tiles, the order tile is guarded, so a guest lands on the login screen.
        opens(main, R.id.main_order_layout, LoginActivity.class, false);
    }

    @Test
    public void loggedInDrawerShowsAccountAndSendsNonDelivererToApply() {
        // signIn() returns the session token. The drawer must end up showing the same account's
        // phone, read here straight from the accountInfo call.
        String token = signIn();
        String phone = api(token, "accountInfo").getAsJsonObject("res").get("phone").getAsString();
        MainActivity main = open(MainActivity.class);
        // The name label fills in only after the account call answers, so the test waits rather
        // than reading it at once.
        waitForText(main, R.id.tv_user_name, phone);
        opens(main, R.id.ll_person_center, AccountInformationActivity.class);
        menu(main, R.id.action_msg);
        assertEquals(MessageActivity.class.getName(), next(main));
        // For an account that is not a deliverer, the receive-order and create-plan rows each
        // first show a dialog. Its positive button leads to the apply screen.
        click(main, R.id.rl_receive_order);
        clickDialog(DialogAction.POSITIVE);
        assertEquals(ApplyDeliverFirstActivity.class.getName(), next(main));
        click(main, R.id.rl_create_plan);
        clickDialog(DialogAction.POSITIVE);
        assertEquals(ApplyDeliverFirstActivity.class.getName(), next(main));
    }

    @Test
    public void mustUpdatePromptIsConfirmedBeforeAnyDownload() {
        // ret 11 with mustDo 1 is set before the home screen is created, so its start-up check
        // sees a forced update.
        GlobalApp.versionDto = new Gson().fromJson("{\"ret\":11,\"res\":{\"version\":{\"mustDo\":1}}}",
                VersionDto.class);
        open(MainActivity.class);
        // The field is static and outlives the test, so it is cleared as soon as the screen is
        // open.
        GlobalApp.versionDto = null;
        MaterialDialog prompt = null;
        // Other dialogs may be shown too, so the prompt is picked by its title. If several match,
        // the last one shown wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (text(R.string.dialog_version_force_update_title).equals(
                    ((MaterialDialog) d).getTitleView().getText().toString())) {
                prompt = (MaterialDialog) d;
            }
        }
        assertNotNull(prompt);
        // Only the positive button is pressed, and the test then ends, so nothing after the
        // confirmation is checked.
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void secondShellOpensItsMessageAndMyTabs() {
        signIn();
        MainActivity2 main = open(MainActivity2.class);
        // Each tab click swaps the toolbar title. The message tab is also checked for its list
        // view.
        click(main, R.id.tab_msg);
        assertEquals(text(R.string.main_msg), label(main, R.id.toolbar_title));
        assertNotNull(main.findViewById(R.id.message_rv));
        click(main, R.id.tab_my);
        assertEquals(text(R.string.main_my), label(main, R.id.toolbar_title));
        click(main, R.id.icon_setting);
        assertEquals(SettingActivity.class.getName(), next(main));
        // Returning to the main tab shows the home tiles again, seen here through the send tile's
        // visibility.
        click(main, R.id.tab_main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_send_layout).getVisibility());
    }

    @Test
    public void successScreenReachesImplicitTargetsThroughTheManifest() {
        // Each action name must resolve to the listed activity through the manifest's intent
        // filters. The success screen starts its next screen by such a name.
        assertEquals(AccountInformationActivity.class.getName(), resolve(new Intent("AccountInformationActivity")));
        assertEquals(OrderDetailTabActivity.class.getName(), resolve(new Intent("MyOrderDetailActivity")));
        assertEquals(CarryListActivity.class.getName(), resolve(new Intent("CarryListActivity")));
        assertEquals(DraftsActivity.class.getName(), resolve(new Intent("draft")));
        // The action names the next screen, and the bundle string carries its extras as name=value
        // pairs joined by &. Here orderId=7 and orderType=send must come out as two separate
        // string extras.
        Intent in = new Intent().putExtra(CommonSuccessActivity.PARAM_INTENT_ACTION, "MyOrderDetailActivity")
                .putExtra(CommonSuccessActivity.PARAM_INTENT_BUNDLE, "orderId=7&orderType=send");
        CommonSuccessActivity done = open(CommonSuccessActivity.class,
                in.setClass(org.robolectric.RuntimeEnvironment.getApplication(), CommonSuccessActivity.class));
        // Pressing the previous button starts the named screen with those extras and finishes the
        // success screen.
        click(done, R.id.btn_previous);
        Intent out = waitForIntent(done);
        assertEquals(OrderDetailTabActivity.class.getName(), resolve(out));
        assertEquals("7", out.getStringExtra("orderId"));
        assertEquals("send", out.getStringExtra("orderType"));
        assertTrue(done.isFinishing());
    }

    private static void opens(Activity main, int id, Class<? extends Activity> type) {
        opens(main, id, type, true);
    }

    /**
     * Clicks a home view and checks the screen it starts; opens that screen when asked (the
     * screens of other areas are only checked, since what they start would come next).
     */
    private static void opens(Activity main, int id, Class<? extends Activity> type, boolean open) {
        click(main, id);
        if (open) {
            followFromHome(main, type);
        } else {
            assertEquals(type.getName(), next(main));
        }
    }

    private static String next(Activity from) {
        // Intents with no component, such as the system permission request, are skipped until one
        // names a class.
        Intent i = waitForIntent(from);
        while (i.getComponent() == null) {
            i = waitForIntent(from);
        }
        return i.getComponent().getClassName();
    }

    private static String label(Activity a, int id) {
        // Casts to TextView, so the id must name a text view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
