package com.galvelor.publicexpress.bean.auth;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Login reply; the session token is at top level.
 */
public class LoginDto extends BaseResponseDto {
    private String token;

    public String getToken() {
        return token;
    }
}
