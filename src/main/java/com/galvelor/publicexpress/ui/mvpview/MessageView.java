/*
 * Message list contract that receives the stored message records.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.db.MessageData;

import java.util.List;

public interface MessageView {
    void setData(List<MessageData> msgData);
}
