/*
 * Models the message list reply: ret plus res.msgList. Each MSG carries type, title, text, time
 * and a Params block with an id, a url and a code. MSG and Params are plain static nested classes
 * read only through getters.
 */
package com.galvelor.publicexpress.bean.message;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

/**
 * Reply of the message list: res.msgList.
 */
public class MessageDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private List<MSG> msgList;

        public List<MSG> getMsgList() {
            return msgList;
        }
    }

    /**
     * One message; params carries the order/trip id, a link url and a code.
     */
    public static class MSG {
        private String type;
        private String title;
        private String msg;
        private String time;
        /**
         * May be null when the reply omits params, so check before calling getId.
         */
        private Params params;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }

        public Params getParams() {
            return params;
        }
    }

    public static class Params {
        /**
         * Id of the order or trip the message is about.
         */
        private String id;
        private String url;
        private String code;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getCode() {
            return code;
        }
    }
}
