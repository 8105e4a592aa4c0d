/*
 * Holds the parsed reference price reply; Gson fills res by field name, and price stays a string
 * for the caller to parse.
 */
package com.galvelor.publicexpress.bean.order;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the reference price request: res.price.
 */
public class ReferMoneyResDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
