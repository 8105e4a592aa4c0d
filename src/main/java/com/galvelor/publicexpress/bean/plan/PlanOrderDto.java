/*
 * Holds a flag string, a message count and a list of MyHelpOrder entries on top of the inherited
 * BaseResponseDto fields.
 */
package com.galvelor.publicexpress.bean.plan;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

public class PlanOrderDto extends BaseResponseDto {
    private String flag;
    /**
     * Stored separately from msgList; nothing here keeps it equal to the list's size.
     */
    private int msgNum;
    private List<MyHelpOrder> msgList;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public List<MyHelpOrder> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MyHelpOrder> msgList) {
        this.msgList = msgList;
    }
}
