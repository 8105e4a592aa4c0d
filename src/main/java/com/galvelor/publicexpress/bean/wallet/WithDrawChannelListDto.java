/*
 * Response wrapper whose nested Res carries the list of WithDrawChannel entries; toString is
 * overridden at both levels so the whole response prints as one line of text.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

public class WithDrawChannelListDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public void setRes(Res res) {
        this.res = res;
    }

    @Override
    public String toString() {
        return "WithDrawChannelListDto{" +
                "ret='" + getRet() + '\'' +
                "res={" + getRes() +
                "}}";
    }

    public static class Res {
        private List<WithDrawChannel> channelList;

        public List<WithDrawChannel> getChannelList() {
            return channelList;
        }

        public void setChannelList(List<WithDrawChannel> channelList) {
            this.channelList = channelList;
        }

        @Override
        public String toString() {
            // The list's own toString adds inner brackets, giving channelList=[[a, b]] for two
            // channels and channelList=[null] when unset.
            return "channelList=[" + getChannelList() + "]";
        }
    }
}
