/*
 * Fetches messages through MessageModel, caches them in a LitePal database via DataSupport, and
 * refreshes whichever screen hosts the presenter. The host's runtime type decides the path. getMsg
 * stores messages for MessageActivity and MainActivity, but only MessageActivity is redrawn from
 * the cache. getOrderMsg either caches order messages for MsgOrderActivity or hands them to an
 * OrderMsgFragment without storing them. Stored rows are tagged with the phone from the
 * account_phone preference, and reads filter on a phone. monitorDeliverMsg updates the cached
 * account and preferences when a message of type 3 with code 1001 arrives.
 */
package com.galvelor.publicexpress.presenter.message;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.db.MessageData;
import com.galvelor.publicexpress.bean.db.OrderMessageData;
import com.galvelor.publicexpress.bean.message.MessageDto;
import com.galvelor.publicexpress.bean.message.OrderMessageDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.model.message.MessageModel;
import com.galvelor.publicexpress.model.message.MessageModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.detail.OrderMsgFragment;
import com.galvelor.publicexpress.ui.activity.message.MessageActivity;
import com.galvelor.publicexpress.ui.activity.message.MsgOrderActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class MessagePresenterImpl implements MessagePresenter {

    /**
     * Host screen whose runtime type selects the branch in each callback; a null or unrecognised
     * host makes those branches do nothing.
     */
    private Activity activity;
    private MessageModel messageModel;
    /**
     * Set only by the fragment constructor; getOrderMsg falls back to it when the host is not a
     * MsgOrderActivity.
     */
    private OrderMsgFragment orderMsgFragment;


    /**
     * The host activity is read from the fragment once, here, so the fragment should already be
     * attached. Fragment.getActivity returns null otherwise, and the model would then be built
     * with null.
     */
    public MessagePresenterImpl(OrderMsgFragment orderMsgFragment) {
        this.activity = orderMsgFragment.getActivity();
        this.orderMsgFragment = orderMsgFragment;
        this.messageModel = new MessageModelImpl(activity);
    }

    public MessagePresenterImpl(Activity activity) {
        this.activity = activity;
        this.messageModel = new MessageModelImpl(activity);
    }


    @Override
    public void getMsg() {

        // An empty PostParams is sent, since this method adds no fields of its own.
        Map<String, String> requestMap = new PostParams();

        messageModel.getMsg(requestMap, new BaseOnListener() {
            @Override
            public void onSuccess(Object response) {
                // The listener is untyped, so the response is cast to MessageDto.
                MessageDto messageDto = (MessageDto) response;

                if (activity instanceof MessageActivity) {
                    switch (messageDto.getRet()) {
                        case 1: //获取消息成功
                            List<MessageData> dataList = new ArrayList<>();
                            List<MessageDto.MSG> msgList = messageDto.getRes().getMsgList();
                            // Each server message becomes one unread MessageData row tagged with
                            // the current phone. A null title, id or url becomes an empty string,
                            // so those three columns are never null in this branch.
                            for (MessageDto.MSG msg : msgList) {

                                MessageData data = new MessageData();
                                data.setType(msg.getType());
                                data.setMsg(msg.getMsg());
                                data.setTime(msg.getTime());

                                if (msg.getTitle() == null) {
                                    data.setTitle("");
                                } else {
                                    data.setTitle(msg.getTitle());
                                }
                                if (msg.getParams().getId() == null) {
                                    data.setOpid("");
                                } else {
                                    data.setOpid(msg.getParams().getId());
                                }
                                if (msg.getParams().getUrl() == null) {
                                    data.setUrl("");
                                } else {
                                    data.setUrl(msg.getParams().getUrl());
                                }
                                data.setRead(false);

                                data.setPhone(SharedPrefsUtil.getString("account_phone", ""));

                                // For type 1, older rows with the same opid and phone are deleted
                                // first, so only the newest type-1 message per opid is kept. New
                                // rows are saved only after the loop, so two type-1 messages with
                                // the same opid in one response are both stored.
                                if ("1".equals(msg.getType())) {
                                    //删除同一 opid 的旧消息
                                    List<MessageData> queryDatas = DataSupport.where("opid = ? and phone = ?", msg.getParams().getId(), SharedPrefsUtil.getString("account_phone", "")).find(MessageData.class);
                                    if (queryDatas != null && queryDatas.size() > 0) {
                                        DataSupport.deleteAll(MessageData.class, "opid = ? and phone = ?", queryDatas.get(0).getOpid(), SharedPrefsUtil.getString("account_phone", ""));
                                    }
                                }

                                dataList.add(data);

                                // Runs for every message, whatever its type, before any row of the
                                // batch is saved.
                                monitorDeliverMsg(msg);
                            }
                            if (dataList.size() > 0) {
                                DataSupport.saveAll(dataList);
                            }
                            // The list shown is read back from the database with the newest time
                            // first, so it holds earlier cached messages as well as this batch.
                            List<MessageData> data = DataSupport.where("phone = ?", SharedPrefsUtil.getString("account_phone", "")).order("time desc").find(MessageData.class);
                            ((MessageActivity) activity).setData(data);
                            break;
                        // For ret 0 and any other failing ret only a toast is shown; nothing is
                        // stored or displayed.
                        case 0:
                            BaseUtils.Toast(R.string.common_tip_system_busy);
                            break;
                        default:
                            BaseUtils.Toast(R.string.common_tip_system_error);
                            break;
                    }
                } else if (activity instanceof MainActivity) {
                    // Same conversion as above but without the title, and the rows are only
                    // stored: MainActivity gets no list. ret values other than 1 are ignored.
                    switch (messageDto.getRet()) {
                        case 1: //获取消息成功
                            List<MessageData> dataList = new ArrayList<>();
                            List<MessageDto.MSG> msgList = messageDto.getRes().getMsgList();
                            for (MessageDto.MSG msg : msgList) {

                                MessageData data = new MessageData();
                                data.setType(msg.getType());
                                data.setMsg(msg.getMsg());
                                data.setTime(msg.getTime());

                                if (msg.getParams().getId() == null) {
                                    data.setOpid("");
                                } else {
                                    data.setOpid(msg.getParams().getId());
                                }
                                if (msg.getParams().getUrl() == null) {
                                    data.setUrl("");
                                } else {
                                    data.setUrl(msg.getParams().getUrl());
                                }
                                data.setRead(false);

                                data.setPhone(SharedPrefsUtil.getString("account_phone", ""));

                                if ("1".equals(msg.getType())) {
                                    //删除同一 opid 的旧消息
                                    List<MessageData> queryDatas = DataSupport.where("opid = ? and phone = ?", msg.getParams().getId(), SharedPrefsUtil.getString("account_phone", "")).find(MessageData.class);
                                    if (queryDatas != null && queryDatas.size() > 0) {
                                        DataSupport.deleteAll(MessageData.class, "opid = ? and phone = ?", queryDatas.get(0).getOpid(), SharedPrefsUtil.getString("account_phone", ""));
                                    }
                                }

                                dataList.add(data);

                                monitorDeliverMsg(msg);

                            }
                            if (dataList.size() > 0) {
                                DataSupport.saveAll(dataList);
                            }
                            break;

                    }
                }


                // The progress dialog is dismissed here for any SwipeBackActivity host, whatever
                // ret came back.
                if (activity != null && activity instanceof SwipeBackActivity) {
                    ((SwipeBackActivity) activity).dismissProgress();
                }

            }

            // On error MessageActivity shows an error hint. RequestManager has already dismissed
            // the progress dialog.
            @Override
            public void onError(Object error) {
                if (activity instanceof MessageActivity) {
                    BaseUtils.Toast(R.string.common_tip_system_error);
                }
            }

            // When offline, the cached messages for the current phone are shown instead, newest
            // first; MainActivity gets nothing.
            @Override
            public void onDisconnected() {
                super.onDisconnected();
                List<MessageData> data = DataSupport.where("phone = ?", SharedPrefsUtil.getString("account_phone", "")).order("time desc").find(MessageData.class);
                if (activity instanceof MessageActivity) {
                    ((MessageActivity) activity).setData(data);
                } else if (activity instanceof MainActivity) {

                }
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();

                // On timeout the same cache fallback runs, but the phone is taken from
                // GlobalApp.accountInfo rather than from shared preferences.
                List<MessageData> data = DataSupport.where("phone = ?", GlobalApp.accountInfo.getPhone()).order("time desc").find(MessageData.class);
                if (activity instanceof MessageActivity) {
                    ((MessageActivity) activity).setData(data);
                } else if (activity instanceof MainActivity) {

                }
            }
        });
    }

    /**
     * Matches only when the type is "3" and the code is "1001". On a match the deliver flag is set
     * to 1, both in memory and in shared preferences.
     */
    private void monitorDeliverMsg(MessageDto.MSG msg) {
        if ("3".equals(msg.getType()) && "1001".equals(msg.getParams().getCode())) {
            // 如果消息里有 申请递送人成功消息
            System.out.println("MessagePresenterImpl.onSuccess 获取到的信息中，有关于申请递送人成功相关的1条 msg = " + msg);
            GlobalApp.accountInfo.setDeliver(1);
            SharedPrefsUtil.putInt("account_deliver", 1);
        }
    }

    @Override
    public void getOrderMsg(String orderId) {
        // A null or empty orderId is rejected with a format hint, and no request is sent.
        if (TextUtils.isEmpty(orderId)) {
            BaseUtils.Toast(R.string.common_tip_format_error);
        } else {
            // The device language is sent along with the order id.
            Map<String, String> requestMap = new PostParams().with("orderId", orderId).with("language", BaseUtils.getSystemLanguage());

            messageModel.getOrderMsg(requestMap, new BaseOnListener() {
                @Override
                public void onSuccess(Object response) {
                    OrderMessageDto orderMessageDto = (OrderMessageDto) response;

                    // Only this MsgOrderActivity branch writes to the database; the fragment
                    // branch builds its rows in memory.
                    if (activity instanceof MsgOrderActivity) {
                        List<OrderMessageData> orderMessageDatas;
                        switch (orderMessageDto.getRet()) {
                            case 1:
                                orderMessageDatas = new ArrayList<>();
                                List<OrderMessageDto.OrderMSG> msgList = orderMessageDto.getRes().getMsgList();
                                for (OrderMessageDto.OrderMSG orderMsg : msgList) {

                                    // A cached row with the same msgTime, order and phone counts
                                    // as already stored and is skipped.
                                    List<OrderMessageData> queryDatas = DataSupport.where("msgTime = ? and orderId = ? and phone = ?", orderMsg.getTime(), orderId, SharedPrefsUtil.getString("account_phone", "")).find(OrderMessageData.class);
                                    boolean isAdd = false;
                                    if (queryDatas.size() > 0) {
                                        isAdd = true;
                                    }
                                    if (!isAdd) {
                                        OrderMessageData data = new OrderMessageData();

                                        // Order-level fields (order id, title, forward type and
                                        // role) are copied onto every message row, so each row
                                        // carries them itself.
                                        data.setOrderId(orderMessageDto.getRes().getOrderId());
                                        data.setTitle(orderMessageDto.getRes().getTitle());
                                        data.setType(orderMessageDto.getRes().getForward());
                                        data.setRole(orderMessageDto.getRes().getRole());

                                        data.setMsgTitle(orderMsg.getTitle());
                                        data.setMsgContent(orderMsg.getMsg());
                                        data.setMsgTime(orderMsg.getTime());

                                        data.setPhone(SharedPrefsUtil.getString("account_phone", ""));

                                        orderMessageDatas.add(data);
                                    }


                                }
                                if (orderMessageDatas.size() > 0) {
                                    DataSupport.saveAll(orderMessageDatas);
                                }

                                // Rows are read back for this order, newest msgTime first, using
                                // the phone in GlobalApp.accountInfo. The screen therefore shows
                                // earlier cached messages together with the new ones.
                                List<OrderMessageData> data = DataSupport.where("phone = ? and orderId = ?", GlobalApp.accountInfo.getPhone(), orderId).order("msgTime desc").find(OrderMessageData.class);
                                ((MsgOrderActivity) activity).setOrderInfo(orderMessageDto.getRes().getOrderId(), orderMessageDto.getRes().getTitle(), orderMessageDto.getRes().getForward());
                                ((MsgOrderActivity) activity).setData(data);

                                break;
                            // ret 0 shows a busy hint and any other failing ret shows a system
                            // error hint; nothing is stored.
                            case 0:
                                ((MsgOrderActivity) activity).showHint(R.string.common_tip_system_busy);
                                break;
                            default:
                                ((MsgOrderActivity) activity).showHint(R.string.common_tip_system_error);
                                break;
                        }
                    } else if (orderMsgFragment instanceof Fragment) {
                        List<OrderMessageData> orderMessageDatas;
                        switch (orderMessageDto.getRet()) {
                            case 1:
                                orderMessageDatas = new ArrayList<>();
                                List<OrderMessageDto.OrderMSG> msgList = orderMessageDto.getRes().getMsgList();
                                for (OrderMessageDto.OrderMSG orderMsg : msgList) {
                                    // Every message is converted, with no duplicate check and no
                                    // saving, and passed to the fragment in server order.
                                    OrderMessageData data = new OrderMessageData();

                                    data.setOrderId(orderMessageDto.getRes().getOrderId());
                                    data.setTitle(orderMessageDto.getRes().getTitle());
                                    data.setType(orderMessageDto.getRes().getForward());
                                    data.setRole(orderMessageDto.getRes().getRole());

                                    data.setMsgTitle(orderMsg.getTitle());
                                    data.setMsgContent(orderMsg.getMsg());
                                    data.setMsgTime(orderMsg.getTime());

                                    data.setPhone(SharedPrefsUtil.getString("account_phone", ""));

                                    orderMessageDatas.add(data);
                                }

                                orderMsgFragment.setData(orderMessageDatas);
                                break;
                            case 0:
                                orderMsgFragment.showHint(R.string.common_tip_system_busy);
                                break;
                            default:
                                orderMsgFragment.showHint(R.string.common_tip_system_error);
                                break;
                        }
                    }
                }

                // On error the host is shown a system error hint.
                @Override
                public void onError(Object error) {
                    // When the host is neither a MsgOrderActivity nor built from a fragment, the
                    // error produces no hint at all.
                    if (activity instanceof MsgOrderActivity) {
                        ((MsgOrderActivity) activity).showHint(R.string.common_tip_system_error);
                    } else if (orderMsgFragment != null) {
                        orderMsgFragment.showHint(R.string.common_tip_system_error);
                    }
                }
            });
        }

    }
}
