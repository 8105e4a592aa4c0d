/*
 * Carries the values a WeChat app payment needs, parsed from the prepay reply; the field names
 * match the JSON keys exactly, so Gson fills them without annotations.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of a WeChat prepay order; res holds the values of the WeChat PayReq.
 */
public class PayWeChatOrderDto extends BaseResponseDto {
    private WeChatOrderRes res;

    public WeChatOrderRes getRes() {
        return res;
    }

    public static class WeChatOrderRes {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * The server's signature covers the other values, so pass all of them on unchanged,
         * including timestamp as the string received.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
