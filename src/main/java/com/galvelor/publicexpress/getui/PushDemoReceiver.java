/*
 * Receives push broadcasts and handles two action codes. For a pass-through payload it parses the
 * JSON into a MessageData and drops it when type is empty, or when an order or trip message
 * arrives with no logged-in account. Otherwise it stores the message in the local database (except
 * displaced-login notices), posts a notification whose tap opens the page chosen by type, forward
 * and role, and then updates the unread-message indicator. For a client-id broadcast it caches the
 * id in GlobalApp and shared preferences and tries to register it with the server, retrying on
 * failure up to a fixed cap. Shared state is read from and written to static fields of GlobalApp.
 */
package com.galvelor.publicexpress.getui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.db.MessageData;
import com.galvelor.publicexpress.bean.message.MessageDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.event.common.MessageEvent;
import com.galvelor.publicexpress.network.GsonRequest;
import com.galvelor.publicexpress.network.VolleyManager;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.detail.FindOrderDetailActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.message.MessageActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.PlanDetailActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.tencent.bugly.crashreport.BuglyLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class PushDemoReceiver extends BroadcastReceiver implements MessageConstant {

    /**
     * Accumulates each raw payload text received, one per line; being static, it is shared by all
     * receiver instances.
     */
    public static StringBuilder payloadData = new StringBuilder();

    /**
     * Number of registration requests this instance has issued; sendClientIdToServer stops once it
     * reaches 3, so this instance sends at most three.
     */
    private int resentCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without extras there is no action code, so the broadcast is ignored.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            switch (bundle.getInt("action")) {
                case 10001: // 获取透传数据

                    byte[] payload = bundle.getByteArray("payload");
                    if (payload != null) {
                        // Decoded with the platform default charset, which is UTF-8 on Android.
                        String data = new String(payload);
                        payloadData.append(data);
                        payloadData.append("\n");
                        System.out.println("PushDemoReceiver.onReceive data = " + data);
                        // 解析JSON数据，显示通知
                        try {
                            // A missing required key (type, title, msg, time, params, or forward
                            // for order messages) makes getString or getJSONObject throw, which
                            // skips storage, notification and refresh for this payload.
                            JSONObject msgJson = new JSONObject(data);

                            String type = msgJson.getString("type");
                            /*
                            如果客户端未登录且为订单或行程消息，或者type为空，则丢弃该消息
                             */
                            if (GlobalApp.accountInfo == null && (TYPE_ORDER.equals(type) || TYPE_PLAN.equals(type))
                                    || TextUtils.isEmpty(type))
                                break;

                            MessageData messageData = new MessageData();

                            messageData.setType(type);
                            messageData.setTitle(msgJson.getString("title"));
                            String msg = msgJson.getString("msg");
                            if (TextUtils.isEmpty(msg)) {
                                messageData.setMsg("");
                            } else {
                                messageData.setMsg(msg);
                            }
                            String time = msgJson.getString("time");
                            messageData.setTime(time);

                            // 额外字段
                            JSONObject msgParam = msgJson.getJSONObject("params");
                            // Absent id or role keys leave opid or role unset; sendNotification
                            // then sets no target class for order-detail messages.
                            if(msgParam.has("id")) {
                                // 唯一id，表示订单号或者行程号
                                messageData.setOpid(msgParam.getString("id"));
                            }
                            if(msgParam.has("role")) {
                                // 角色，普通行程或者我的行程
                                messageData.setRole(msgParam.getString("role"));
                            }

                            // Type-specific params; a type not listed here keeps only the common
                            // fields.
                            switch (type) {
                                case MessageConstant.TYPE_PLAN: {
                                    // 如果是我的行程相关的消息，会携带 tripId 字段，此时用它作为消息id
                                    if(msgParam.has("tripId")) {
                                        // A non-empty tripId overrides the id read above, e.g.
                                        // params {id:"7", tripId:"9"} stores opid "9".
                                        String tripId = msgParam.getString("tripId");
                                        if(!TextUtils.isEmpty(tripId))
                                            messageData.setOpid(tripId);
                                    }
                                }
                                break;
                                case MessageConstant.TYPE_ORDER: {
                                    // forward is required here: a missing key throws and drops the
                                    // message, while an empty value falls back to FORWARD_DETAIL.
                                    String forward = msgParam.getString("forward");
                                    if (TextUtils.isEmpty(forward)) {
                                        System.out.println("forward 为空，取值为订单详情" + forward);
                                        forward = FORWARD_DETAIL;
                                    }
                                    messageData.setForward(forward);
                                }
                                break;
                                case MessageConstant.TYPE_SYSTEM: {
                                    // A status of STATUS_OUT_USER later triggers the logout
                                    // handling in sendNotification and keeps the message out of
                                    // storage.
                                    if(msgParam.has("status")) {
                                        String status = msgParam.getString("status");
                                        messageData.setStatus(status);
                                    }
                                }
                                break;
                            }

                            //  如果账户信息不为空，才存电话号
                            if (GlobalApp.accountInfo != null) {
                                // Tags the stored message with the phone of the account it arrived
                                // for.
                                messageData.setPhone(GlobalApp.accountInfo.getPhone());
                            }

                            // 不缓存已挤号消息
                            if (!STATUS_OUT_USER.equals(messageData.getStatus())) {
                                // Saving precedes the refresh below, so refreshPage runs after
                                // this row exists.
                                saveMessage(messageData);
                            }

                            sendNotification(context, messageData);

                            // 处理消息刷新机制
                            strategyRefreshMsgActivity(messageData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 10002:
                    // 获取ClientID(CID)，并上传到服务器与当前用户帐号关联
                    String clientId = bundle.getString("clientid");
                    // Registration is attempted before the id is cached; the cache and preference
                    // writes happen whether or not a request is sent.
                    sendClientIdToServer(clientId);
                    GlobalApp.getuiClientId = clientId;
                    SharedPrefsUtil.putString("getui_client_id", clientId);
                    System.out.println("PushDemoReceiver.onReceive GET_CLIENTID cid = " + clientId);
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * For order messages with an id, every stored row with that opid is deleted first, so only the
     * newest row with that id remains; e.g. three updates for order 42 leave one row. The delete
     * matches opid across all types, while other types are appended without deduplication.
     */
    private void saveMessage(MessageData messageData) {
        String type = messageData.getType();

        if (MessageConstant.TYPE_ORDER.equals(type)) {
            if (!TextUtils.isEmpty(messageData.getOpid())) {
                int count = DataSupport.deleteAll(MessageData.class, "opid = ?", messageData.getOpid());
                System.out.println("删除订单id为" + messageData.getOpid() + "的订单，总共删除count = " + count);
            }
        }
        messageData.save();
    }


    /**
     * Sends only when the global needSendClientId flag is set, the logged-in account has a phone,
     * the id is non-empty and fewer than three attempts were made. Trace: attempts at counts 0, 1
     * and 2 each fail and resend; at count 3 the guard fails and retrying stops.
     */
    private void sendClientIdToServer(final String clientId) {
        if (GlobalApp.needSendClientId
                && GlobalApp.accountInfo != null
                && !TextUtils.isEmpty(GlobalApp.accountInfo.getPhone())
                && !TextUtils.isEmpty(clientId)
                && resentCount < 3) {

            // Clearing the flag before sending keeps another call from firing a duplicate while
            // this request is in flight; resendClientIdToServer sets it again on failure.
            GlobalApp.needSendClientId = false;

            GsonRequest<BaseResponseDto> gsonRequest = new GsonRequest<>(URLConstants.getUrlSendGcmid() + "?gcmId=" + clientId, BaseResponseDto.class, new Response.Listener<BaseResponseDto>() {
                @Override
                public void onResponse(BaseResponseDto response) {
                    System.out.println("GCMID重传机制 response = " + response);
                    // A ret other than 1 counts as failure, just like a network error, and both
                    // paths retry.
                    if (response.getRet() != 1) {
                        BuglyLog.v("cid", "Cid 重传机制 response.getRet() != 1");

                        resendClientIdToServer(clientId);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    BuglyLog.v("cid", "Cid 重传机制 Response.ErrorListener");

                    resendClientIdToServer(clientId);
                }
            });

            String tag = PushDemoReceiver.class.toString();
            // Any queued request with the same tag is cancelled first, so only the latest
            // registration stays pending.
            VolleyManager.cancelAll(tag);
            VolleyManager.addRequest(gsonRequest, tag);

            // Incremented when a request is issued, not on success, so the cap counts every
            // attempt.
            resentCount++;

            System.out.println("GCMID重传机制：" + URLConstants.getUrlSendGcmid());
        }
    }

    /**
     * Re-arms the global flag so the guard in sendClientIdToServer passes again; the attempt cap
     * still applies.
     */
    private void resendClientIdToServer(final String clientId) {
        GlobalApp.needSendClientId = true;
        sendClientIdToServer(clientId);
    }


    /**
     * Builds the tap intent from type, forward, role and opid, then posts the notification with
     * optional vibration and sound. Order detail: role comm opens FindOrderDetailActivity, any
     * other non-empty role opens OrderDetailTabActivity with orderType; forward pay opens
     * PayActivity. Trip: role my opens PlanDetailTabActivity, otherwise PlanDetailActivity, with
     * tripId. A displaced-login system message clears login data and shows a dialog first.
     */
    private void sendNotification(Context context, MessageData messageData) {

        Intent intent = new Intent();
        // If the target activity is already in the task, the activities above it are finished when
        // the intent starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String type = messageData.getType();
        String id = messageData.getOpid();

        if (MessageConstant.TYPE_ORDER.equals(type)) {
            String forward = messageData.getForward();
            if (FORWARD_DETAIL.equals(forward)) {
                // 如果是订单详情相关的跳转，需要将角色信息传递过去
                String role = messageData.getRole();

                // Both id and role are needed; if either is empty, the intent gets no target
                // class.
                if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(role)) {
                    intent.putExtra("orderId", id);

                    if(MessageConstant.ROLE_PLAN_COMM.equals(role)) {
                        // 待接单状态进入订单详情页面
                        intent.setClass(context, FindOrderDetailActivity.class);
                    } else {
                        // 进入已经抢单订单详情
                        intent.putExtra("orderType", role);
                        intent.setClass(context, OrderDetailTabActivity.class);
                    }
                }
            } else if (FORWARD_PAY.equals(forward)) {
                // 待支付状态进入订单支付页面
                intent.putExtra("orderId", id);
                // 运费暂置为0
                intent.putExtra("money", "0.00");

                intent.setClass(context, PayActivity.class);
            }
        } else if (MessageConstant.TYPE_SYSTEM.equals(type)) {
            // 如果是挤号消息，需要发送通知并且跳转主页面
            if (STATUS_OUT_USER.equals(messageData.getStatus()) && GlobalApp.accountInfo != null) {
                // 进入主activity，
                intent.setClass(context, MainActivity.class);
                /// 可能通知进入App，App可能还未开始启动，此时需要在通知栏做通知
                // 另外就是因为排序等问题，可能会存在被覆盖的风险，即挤号消息和其他信息消息一块覆盖，所以必须清空数据
                GlobalApp.instance.clearLoginInfo();
                // Only runs while an account is logged in; the dialog needs a foreground activity,
                // so with currentActivity null only the notification is posted.
                showLoginTip(GlobalApp.currentActivity, intent, messageData);
            }
        } else if (MessageConstant.TYPE_PLAN.equals(type)) {
            // 如果是行程相关的消息，进入行程详情
            if (TextUtils.isEmpty(id)) {
                // A trip message without an id shows a toast instead of targeting a screen, yet
                // the notification below is still posted.
                BaseUtils.Toast(R.string.message_the_plan_not_exist);
            } else {
                String role = messageData.getRole();
                // PlanDetailActivity is the default for any role other than ROLE_PLAN_MY.
                intent.setClass(context, PlanDetailActivity.class);
                if(MessageConstant.ROLE_PLAN_COMM.equals(role)) {
                    intent.setClass(context, PlanDetailActivity.class);
                } else if(MessageConstant.ROLE_PLAN_MY.equals(role)) {
                    intent.setClass(context, PlanDetailTabActivity.class);
                }
                intent.putExtra("tripId", id);
            }
        }

        // FLAG_ONE_SHOT allows this PendingIntent to fire only once; FLAG_UPDATE_CURRENT puts this
        // message's extras into a still pending one of the same screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, /* Request code */ 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // Title and text come straight from the payload; auto-cancel removes the notification once
        // tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(messageData.getTitle())
                .setContentText(messageData.getMsg())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed ID means each new push replaces the previous notification instead of stacking.
        notificationManager.notify(/* ID of notification */ 0, notificationBuilder.build());

        if (GlobalApp.vibrate) {
            // Vibrate the mobile phone
            Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
            // The pattern alternates off and on in milliseconds: wait 100, vibrate 300, then two
            // zero-length steps; -1 below plays it once without repeating.
            long[] pattern = {100, 300, 0, 0};   // OFF & ON
            vibrator.vibrate(pattern, -1);
        }

        // Vibration and sound follow GlobalApp flags and run even when the intent has no target.
        if(GlobalApp.sound) {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, soundUri);
            r.play();
        }
    }


    /**
     * The dialog cannot be cancelled, so only OK dismisses it, and OK starts the given intent;
     * nothing is shown when context is null.
     */
    private void showLoginTip(Context context, Intent intent, MessageData data) {
        if (context != null) {
            new MaterialDialog.Builder(context)
                    .title(R.string.common_tip_title)
                    .theme(DialogUtil.THEME_DEFAULT)
                    .cancelable(false)
                    .content(R.string.login_other_device_login)
                    .positiveText(R.string.common_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            context.startActivity(intent);
                        }
                    })
                    .show();
        }
    }


    /**
     * With MessageActivity in front, it is refreshed to show the new row and the badge is cleared.
     * Elsewhere the badge is set, except for a displaced-login notice, which was not stored and
     * clears it.
     */
    private void strategyRefreshMsgActivity(MessageData messageData) {
        // 处理消息刷新机制
        if (GlobalApp.currentActivity instanceof MessageActivity) {
            MessageActivity act = (MessageActivity) GlobalApp.currentActivity;
            act.refreshPage();

            // 刷新MessageActivity后，图标此时从活动状态变为静默状态
            updateMainActivityItem(false);
        } else {
            if (STATUS_OUT_USER.equals(messageData.getStatus())) {
                updateMainActivityItem(false);
            } else {
                // 其他状态到Main Activity时，由于可能有其他消息未读，所以仍置成活动状态
                updateMainActivityItem(true);
            }
        }
    }


    /**
     * 更新消息中心图标如果打开的MessageActivity 之外的Activity，显示为活动状态
     */
    private void updateMainActivityItem(boolean hasNew) {
        // The state is kept in GlobalApp and also posted as a MessageEvent to EventBus
        // subscribers.
        GlobalApp.setHasNewMsg(hasNew);
        EventBus.getDefault().post(new MessageEvent(hasNew));
    }


    /**
     * A system message whose params code is "1001" sets deliver to 1 on the current account and
     * persists it under account_deliver.
     */
    private void monitorDeliverMsg(MessageDto.MSG msg) {
        if (MessageConstant.TYPE_SYSTEM.equals(msg.getType())
                && "1001".equals(msg.getParams().getCode())) {
            System.out.println("MessagePresenterImpl.onSuccess 获取到的信息中，有关于申请送达人成功相关的1条 msg = " + msg);
            GlobalApp.accountInfo.setDeliver(1);
            SharedPrefsUtil.putInt("account_deliver", 1);
        }
    }


}
