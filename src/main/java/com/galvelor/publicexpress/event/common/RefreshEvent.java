package com.galvelor.publicexpress.event.common;

/**
 * 用于通知需要执行刷新操作的地方
 */
public class RefreshEvent {

}
