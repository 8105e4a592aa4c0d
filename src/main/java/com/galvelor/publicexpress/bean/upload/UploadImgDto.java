package com.galvelor.publicexpress.bean.upload;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the image upload: res is the stored picture.
 */
public class UploadImgDto extends BaseResponseDto {
    private UploadImgRes res;

    public UploadImgRes getRes() {
        return res;
    }

    public void setRes(UploadImgRes res) {
        this.res = res;
    }
}
