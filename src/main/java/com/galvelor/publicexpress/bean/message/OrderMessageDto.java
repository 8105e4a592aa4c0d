package com.galvelor.publicexpress.bean.message;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

/**
 * Reply of the per-order message list: the order header plus res.msgList.
 */
public class OrderMessageDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    /**
     * forward says which screen the order opens in; role the user's role in it.
     */
    public static class Res {
        private String orderId;
        private String title;
        private String forward;
        private String role;
        private List<OrderMSG> msgList;

        public String getOrderId() {
            return orderId;
        }

        public String getTitle() {
            return title;
        }

        public String getForward() {
            return forward;
        }

        public String getRole() {
            return role;
        }

        public List<OrderMSG> getMsgList() {
            return msgList;
        }
    }

    public static class OrderMSG {
        private String title;
        private String msg;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }
    }
}
