package com.galvelor.publicexpress.bean.account;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the password check; res.token authorises the following account edit.
 */
public class VerifyPwdDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
