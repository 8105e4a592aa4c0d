/*
 * Response wrapper whose res payload is a VersionRes, carried beside the inherited BaseResponseDto
 * fields.
 */
package com.galvelor.publicexpress.bean.version;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public class VersionDto extends BaseResponseDto {

    private VersionRes res;


    public VersionRes getRes() {
        return res;
    }

    public void setRes(VersionRes res) {
        this.res = res;
    }


}
