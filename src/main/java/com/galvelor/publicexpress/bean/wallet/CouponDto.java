/*
 * Wraps the coupon list reply; Gson builds the list from the couponList array, which stays null
 * rather than empty when the key is absent.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

/**
 * Reply of the coupon list: res.couponList.
 */
public class CouponDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private List<Coupon> couponList;

        public List<Coupon> getCouponList() {
            return couponList;
        }
    }
}
