/*
 * Wraps the balance reply; res and money are null when the reply lacks them, and the amount
 * arrives as a string.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the wallet balance: res.money (C$).
 */
public class AccountBalanceDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
