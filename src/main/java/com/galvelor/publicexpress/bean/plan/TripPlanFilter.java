/*
 * Holds the search criteria for trip plans, namely start and end address, start time and transport
 * tool, each a string with plain accessors.
 */
package com.galvelor.publicexpress.bean.plan;

public class TripPlanFilter {
    /**
     * Empty-string defaults mean every getter returns a non-null value until a setter is passed
     * null.
     */
    private String beginAddr = "";
    private String endAddr = "";
    private String beginTime = "";
    private String tool = "";
    private String toolCode = "";        //用于显示选项图标颜色，与tool键值不一样


    public String getToolCode() {
        return toolCode;
    }

    public void setToolCode(String toolCode) {
        this.toolCode = toolCode;
    }

    public String getBeginAddr() {
        return beginAddr;
    }

    public void setBeginAddr(String beginAddr) {
        this.beginAddr = beginAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getTool() {
        return tool;
    }

    /**
     * Does not touch toolCode; the two values must be set separately to stay consistent.
     */
    public void setTool(String tool) {
        this.tool = tool;
    }


}
