/*
 * Declares the two message lookups a presenter can request; each takes caller-built request fields
 * and reports its outcome through a listener.
 */
package com.galvelor.publicexpress.model.message;

import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface MessageModel {
    /**
     * 获取消息推送
     */
    void getMsg(Map<String, String> req, BaseOnListener baseOnListener);

    /**
     * 根据订单编号获取消息
     */
    void getOrderMsg(Map<String, String> req, BaseOnListener baseOnListener);
}
