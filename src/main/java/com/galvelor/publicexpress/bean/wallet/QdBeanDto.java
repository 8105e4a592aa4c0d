/*
 * Wraps a single-item reply: the item sits under res.detail, so res or detail may be null when
 * absent.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of one bound account: res.detail.
 */
public class QdBeanDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private Qd detail;

        public Qd getDetail() {
            return detail;
        }
    }
}
