/*
 * Models the draft list reply, where res is a list of DraftOrder rather than a wrapping object;
 * each draft carries its order id, goods name and both address texts.
 */
package com.galvelor.publicexpress.bean.order;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

/**
 * Reply of the draft list: res is the drafts.
 */
public class DraftsDto extends BaseResponseDto {
    /**
     * Declared as a List, so the reply's res must be a JSON array; null when the reply has no res.
     */
    private List<DraftOrder> res;

    public List<DraftOrder> getRes() {
        return res;
    }

    public static class DraftOrder {
        private String orderId;
        private String gName;
        private String senderAddress;
        private String receiverAddress;

        /**
         * The id of the draft order, kept for reopening or changing that draft.
         */
        public String getOrderId() {
            return orderId;
        }

        public String getgName() {
            return gName;
        }

        public String getSenderAddress() {
            return senderAddress;
        }

        public String getReceiverAddress() {
            return receiverAddress;
        }
    }
}
