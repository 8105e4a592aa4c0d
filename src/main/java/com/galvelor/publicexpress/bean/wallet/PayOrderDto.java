package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of an order payment: res.rechargeId (card / WeChat payments are completed with it).
 */
public class PayOrderDto extends BaseResponseDto {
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
