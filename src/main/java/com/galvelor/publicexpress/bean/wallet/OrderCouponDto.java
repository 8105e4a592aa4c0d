package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the pay-coupon list; callers read only ret.
 */
public class OrderCouponDto extends BaseResponseDto {
}
