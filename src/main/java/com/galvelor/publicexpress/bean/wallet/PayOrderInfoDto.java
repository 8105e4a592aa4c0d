package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

/**
 * Reply of the payment summary of an order: theme (order title), money, openCoupon ("1" = coupons
 * allowed) and the usable coupons.
 */
public class PayOrderInfoDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String theme;
        private String money;
        private String openCoupon;
        private List<OrderCoupon> couponList;

        public String getTheme() {
            return theme;
        }

        public String getMoney() {
            return money;
        }

        public String getOpenCoupon() {
            return openCoupon;
        }

        public List<OrderCoupon> getCouponList() {
            return couponList;
        }
    }

    /**
     * A coupon usable on the order; no caller reads its fields yet.
     */
    public static class OrderCoupon {
    }
}
