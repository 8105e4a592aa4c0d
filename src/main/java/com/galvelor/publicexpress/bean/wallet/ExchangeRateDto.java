package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the exchange rate: res.cadToCny (CNY per CAD).
 */
public class ExchangeRateDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String cadToCny;

        public String getCadToCny() {
            return cadToCny;
        }
    }
}
