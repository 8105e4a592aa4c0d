package com.galvelor.publicexpress.bean.account;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the account info request; res is the account.
 */
public class AccountInfoDto extends BaseResponseDto {
    private AccountInfoRes res;

    public AccountInfoRes getRes() {
        return res;
    }
}
