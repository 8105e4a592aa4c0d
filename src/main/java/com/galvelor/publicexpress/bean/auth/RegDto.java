package com.galvelor.publicexpress.bean.auth;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Registration reply; the session token is at top level.
 */
public class RegDto extends BaseResponseDto {
    private String token;

    public String getToken() {
        return token;
    }
}
