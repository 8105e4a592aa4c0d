/*
 * Wraps the point balance reply; point arrives as a string and is null if res or the key is
 * missing.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the point balance: res.point.
 */
public class PointDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String point;

        public String getPoint() {
            return point;
        }
    }
}
