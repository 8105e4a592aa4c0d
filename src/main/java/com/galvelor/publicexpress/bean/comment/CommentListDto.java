/*
 * Adds to BaseResponseDto a res list of CommentDto items; the setter keeps the passed list
 * reference, and res reads null until set.
 */
package com.galvelor.publicexpress.bean.comment;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

public class CommentListDto extends BaseResponseDto {

    private List<CommentDto> res  ;

    public List<CommentDto> getRes() {
        return res;
    }

    public void setRes(List<CommentDto> res) {
        this.res = res;
    }



}
