/*
 * Wallet view that also receives the coupon list and whether adding a coupon succeeded.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.wallet.Coupon;

import java.util.List;

public interface CouponView extends BaseWalletView {
    void setData(List<Coupon> couponList);

    void setCouponResult(boolean isAddCoupon);
}
