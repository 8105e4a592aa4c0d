/*
 * Checks the wallet's points screen, coupon redemption and picking, and the manifest entry for
 * WeChat's refresh broadcast, under Robolectric against the test backend. Tests set up data with
 * backend calls first (deliverOrder, or redeeming a coupon through api) and then open the screen,
 * so each screen loads real lists. waitForItems holds a test until a list has the expected count
 * and a laid-out row to click. Taps use WalletTest.tap, whose one-second pause gets past the app's
 * double-tap guards.
 */
package com.galvelor.publicexpress.wallet;

import static com.galvelor.publicexpress.wallet.WalletTest.deliverOrder;
import static com.galvelor.publicexpress.wallet.WalletTest.items;
import static com.galvelor.publicexpress.wallet.WalletTest.tap;
import static com.galvelor.publicexpress.wallet.WalletTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Coupon;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.ui.activity.order.pay.AppRegister;
import com.galvelor.publicexpress.ui.activity.wallet.CouponActivity;
import com.galvelor.publicexpress.ui.activity.wallet.PointActivity;
import com.galvelor.publicexpress.ui.activity.wallet.WalletActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.Callable;

/** Points and level (from the wallet), coupons (list, redeem, pick one) and the WeChat registration receiver. */
public class PointCouponTest extends AppTest {

    @Test
    public void pointsOfADeliveryShowWithTheirLogAndRules() {
        String deliverer = signIn();
        // After the delivered order of 12, the deliverer has 10 points, shown on the wallet and
        // then on the points screen with one log entry.
        deliverOrder(deliverer, "12");
        WalletActivity wallet = open(WalletActivity.class);
        waitForText(wallet, R.id.tv_grade, "Points: 10");
        tap(wallet, R.id.tv_grade);
        PointActivity points = follow(wallet, PointActivity.class);
        waitForText(points, R.id.tv_point, "10");
        waitForItems(points, 1);
        // The rule menu item opens a page whose "url" extra must be the points-rule address.
        Shadows.shadowOf(points).clickMenuItem(R.id.action_rule);
        Intent rules = waitForIntent(points);
        assertEquals(URLConstants.getPointReg(), rules.getStringExtra("url"));
    }

    @Test
    public void couponIsRedeemedAndListed() {
        signIn();
        CouponActivity coupons = open(CouponActivity.class);
        // settle lets the screen's first load finish before the submit taps.
        settle();
        tap(coupons, R.id.btn_submit);
        // An empty code is refused with the coupon_code prompt.
        assertToast(coupons.getString(R.string.coupon_code));

        ((EditText) coupons.findViewById(R.id.et_coupon_serialid)).setText("NOPE99");
        tap(coupons, R.id.btn_submit);
        // A code that does not redeem gives the coupon_serial_number message instead.
        waitForToast(coupons.getString(R.string.coupon_serial_number));

        ((EditText) coupons.findViewById(R.id.et_coupon_serialid)).setText("welcome5");
        tap(coupons, R.id.btn_submit);
        waitForToast(coupons.getString(R.string.coupon_success));
        // A pull on the list reloads it.
        coupons.onRefresh();
        // After the reload there is one coupon, and its name starts with its value: C$5 for
        // welcome5.
        EasyRecyclerView list = waitForItems(coupons, 1);
        assertTrue(((TextView) list.getRecyclerView().getChildAt(0)
                .findViewById(R.id.coupon_name)).getText().toString().startsWith("C$5 "));
    }

    @Test
    public void couponListIsNotDoubledByARefresh() {
        String user = signIn();
        // Redeeming through the backend first means the screen's own first load already finds the
        // coupon.
        assertEquals(1, api(user, "walletCoupon", "serialId", "PARCEL10").get("ret").getAsInt());
        CouponActivity coupons = open(CouponActivity.class);
        EasyRecyclerView list = waitForItems(coupons, 1);
        // A refresh must replace the list, not append to it: the count is 1 before and after.
        coupons.onRefresh();
        settle();
        assertEquals(1, items(list));
    }

    @Test
    public void couponIsPickedInSelectMode() {
        String user = signIn();
        assertEquals(1, api(user, "walletCoupon", "serialId", "PARCEL10").get("ret").getAsInt());
        Intent intent = new Intent(GlobalApp.instance, CouponActivity.class)
                .putExtra(CouponActivity.EXTRA_SELECT_MODE, true);
        CouponActivity picker = open(CouponActivity.class, intent);
        // In select mode the redeem header is hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.ll_coupon_top).getVisibility());
        EasyRecyclerView list = waitForItems(picker, 1);
        list.getRecyclerView().getChildAt(0).performClick();
        // Clicking a row ends the picker with RESULT_OK and the Coupon under "coupon"; the
        // PARCEL10 coupon carries the value "10".
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        Coupon picked = (Coupon) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra("coupon");
        assertEquals("10", picked.getCvalue());
    }

    @Test
    public void weChatRefreshBroadcastReachesAppRegister() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                .setPackage(GlobalApp.instance.getPackageName());
        List<ResolveInfo> receivers = GlobalApp.instance.getPackageManager().queryBroadcastReceivers(refresh, 0);
        // Exactly one receiver may match, and it must be AppRegister.
        assertEquals(1, receivers.size());
        assertEquals(AppRegister.class.getName(), receivers.get(0).activityInfo.name);
    }


    /**
     * Waits until the screen's easyRecyclerView holds exactly count items and has at least one
     * laid-out row, then returns the list; getChildAt(0) on it is non-null only because of that
     * row check.
     */
    private static EasyRecyclerView waitForItems(Activity screen, final int count) {
        final EasyRecyclerView list = (EasyRecyclerView) screen.findViewById(R.id.easyRecyclerView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items(list) == count && list.getRecyclerView().getChildCount() > 0;
            }
        });
        return list;
    }
}
