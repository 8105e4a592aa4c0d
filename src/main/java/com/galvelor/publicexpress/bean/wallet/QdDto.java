/*
 * Wraps a list reply: Gson builds channelList from the JSON array under res, leaving it null, not
 * empty, when the key is absent.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

/**
 * Reply of the bound account / card list: res.channelList.
 */
public class QdDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private List<Qd> channelList;

        public List<Qd> getChannelList() {
            return channelList;
        }
    }
}
