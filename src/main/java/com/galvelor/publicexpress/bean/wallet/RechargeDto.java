package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of a recharge request: res.rechargeId, paid next on the card screen.
 */
public class RechargeDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String rechargeId;

        public String getRechargeId() {
            return rechargeId;
        }
    }
}
