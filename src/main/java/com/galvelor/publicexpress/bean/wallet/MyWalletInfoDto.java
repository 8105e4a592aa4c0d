/*
 * Wraps the wallet summary reply, reading balance and points as strings from res; either is null
 * when its key is missing, so check before parsing.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the wallet summary: balance and points.
 */
public class MyWalletInfoDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String money;
        private String point;

        public String getMoney() {
            return money;
        }

        public String getPoint() {
            return point;
        }
    }
}
