package com.galvelor.publicexpress.bean.auth;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the SMS code request; code is at top level.
 */
public class PhoneCodeDto extends BaseResponseDto {
    private String code;

    public String getCode() {
        return code;
    }
}
