package com.galvelor.publicexpress.bean;

/**
 * Common reply envelope of the backend: {"ret": int, "res": ...}. Replies that carry a res
 * extend this class and declare their own res field.
 * ret is boxed because some callers null-check it.
 */
public class BaseResponseDto {
    /** 1 = success, 0 = busy, -101 = token invalid; other codes per endpoint. */
    private Integer ret;

    public Integer getRet() {
        return ret;
    }

    public void setRet(Integer ret) {
        this.ret = ret;
    }
}
