/*
 * Adds to BaseResponseDto a res list of BargainDto items; the setter keeps the passed list
 * reference, and res reads null until set.
 */
package com.galvelor.publicexpress.bean.detail;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

public class BargainListDto extends BaseResponseDto {

    private List<BargainDto> res  ;

    public List<BargainDto> getRes() {
        return res;
    }

    public void setRes(List<BargainDto> res) {
        this.res = res;
    }

}
