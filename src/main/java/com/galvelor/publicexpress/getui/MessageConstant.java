/*
 * String codes matched against push payload fields: type picks the message kind, forward the
 * target page, status flags a displaced login, and role separates common trips from the user's
 * own.
 */
package com.galvelor.publicexpress.getui;

/**
 * 推送消息相关常量
 */
public interface MessageConstant {

    String TYPE_ORDER = "1";            // 普通订单相关消息（如：订单被抢消息等等）
    String TYPE_SYSTEM = "3";           // 系统消息，由后台发起的命令，如：挤号通知
    String TYPE_PLAN = "5";             // 行程相关消息

    String FORWARD_DETAIL = "1";        // 订单消息，进入订单详情页面
    String FORWARD_PAY = "3";           // 订单消息，进入订单支付页面

    String STATUS_OUT_USER = "outUser"; // 状态：登录人已挤号，即登录信息在其他设备上已经注册

    String ROLE_PLAN_COMM = "comm";     // 普通行程相关
    String ROLE_PLAN_MY = "my";         // 我的行程相关
}
