package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

/**
 * Reply of the payment channel list: res.payChannel.
 */
public class PayChannelDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private List<PayChannel> payChannel;

        public List<PayChannel> getPayChannel() {
            return payChannel;
        }
    }

    /**
     * A payment channel; no caller reads its fields yet.
     */
    public static class PayChannel {
    }
}
