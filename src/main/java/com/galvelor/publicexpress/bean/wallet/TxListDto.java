/*
 * Wraps the withdrawal list reply; each array element becomes a Tx, and a missing txList stays
 * null rather than empty.
 */
package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

/**
 * Reply of the withdrawal list: res.txList.
 */
public class TxListDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private List<Tx> txList;

        public List<Tx> getTxList() {
            return txList;
        }
    }
}
