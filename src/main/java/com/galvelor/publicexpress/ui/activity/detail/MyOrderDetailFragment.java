/*
 * Shows one order in detail and offers the actions that fit its status and the user's role as
 * sender, receiver or deliverer. onCreateView binds the layout, reads orderId and orderType from
 * the host OrderDetailTabActivity's intent and wires the clicks. onResume and pull-to-refresh call
 * initData, which asks GoodDetailPresenterImpl for the order; the answer comes back through
 * getGoodDetailDto. That callback routes by orderType to setSendData, setReceData or setShouData.
 * Each of these fills the shared views through setData, then toggles the action rows and stores
 * statusDetail and orderCancel. Button clicks open other screens or confirmation dialogs or call
 * the presenter, whose result callbacks adjust visibility in place or reload.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.Pics;
import com.galvelor.publicexpress.bean.detail.AddressDto;
import com.galvelor.publicexpress.bean.detail.DelivererInfo;
import com.galvelor.publicexpress.bean.detail.GoodShowDto;
import com.galvelor.publicexpress.bean.detail.OrderComment;
import com.galvelor.publicexpress.bean.title.PointTitle;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.presenter.detail.GoodDetailPresenterImpl;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.information.DeliverInfoCommentActivity;
import com.galvelor.publicexpress.ui.activity.order.OrderCancelReasonActivity;
import com.galvelor.publicexpress.ui.activity.order.comment.CommentActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.ui.activity.order.send.CreateOrderActivity2;
import com.galvelor.publicexpress.ui.adapter.OrderDetailPhotoAdapter;
import com.galvelor.publicexpress.ui.fragment.CreateOrderCommentFragment2;
import com.galvelor.publicexpress.ui.mvpview.GoodDetailOperView;
import com.galvelor.publicexpress.ui.mvpview.GoodDetailView;
import com.galvelor.publicexpress.ui.viewHolder.OrderItemViewHolder;
import com.galvelor.publicexpress.ui.widget.GetCheckCodeTextView;
import com.galvelor.publicexpress.ui.widget.LoveView;
import com.galvelor.publicexpress.ui.widget.StarView;
import com.galvelor.publicexpress.ui.widget.StatusTextView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;
import com.galvelor.publicexpress.util.photopicker.ImagePagerActivity;
import com.galvelor.publicexpress.util.point.PointUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * One object serves as the view for both presenter interfaces, as click listener for every control
 * wired in initViews, and as the swipe refresh listener.
 */
public class MyOrderDetailFragment extends Fragment implements GoodDetailView, GoodDetailOperView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for CommentActivity. onActivityResult uses it to tell a comment result from a
     * cancel result.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Request code for OrderCancelReasonActivity, which is started from tipDialog.
     */
    public static final int REQUEST_CODE_CANCEL = 2;
    @Bind(R.id.rl_notify_click)
    View rl_notify_click;
    @Bind(R.id.rl_notify)
    View rl_notify;
    @Bind(R.id.rl_has_reward_notify)
    View rl_has_reward_notify;
    @Bind(R.id.rv_has_reward_notify)
    TextView rv_has_reward_notify;
    @Bind(R.id.order_detail_header)
    RelativeLayout order_detail_header;
    @Bind(R.id.ll_edit_resend_button)
    View ll_edit_resend_button;
    @Bind(R.id.btn_order_edit)
    View btn_order_edit;
    @Bind(R.id.btn_order_resend)
    View btn_order_resend;
    @Bind(R.id.ll_btn_cancel)
    View ll_btn_cancel;
    @Bind(R.id.btn_cancel)
    View btn_cancel;
    @Bind(R.id.ll_comment)
    View ll_comment;
    @Bind(R.id.btn_comment)
    View btn_comment;
    @Bind(R.id.ll_pay)
    View ll_pay;
    @Bind(R.id.btn_pay)
    View btn_pay;
    @Bind(R.id.btn_pay_cancel)
    View btn_pay_cancel;
    @Bind(R.id.ll_order_done)
    View ll_order_done;
    @Bind(R.id.btn_order_done)
    View btn_order_done;
    @Bind(R.id.ll_bargain_btn_cancel)
    View ll_bargain_btn_cancel;
    @Bind(R.id.btn_bargain_cancel)
    View btn_bargain_cancel;
    @Bind(R.id.ll_btn_bargain_cancel)
    View ll_btn_bargain_cancel;
    @Bind(R.id.btn_bargain_send_cancel)
    View btn_bargain_send_cancel;
    @Bind(R.id.btn_bargain)
    View btn_bargain;
    @Bind(R.id.im_deliver_phone)
    ImageView im_deliver_phone;
    /**
     * Bound to the layout id ll_sender, not to an id of its own name. The status branches show or
     * hide the sender row through it.
     */
    @Bind(R.id.ll_sender)
    RelativeLayout ll_sender_char_phone;
    @Bind(R.id.iv_sender_call)
    ImageView iv_sender_call;
    @Bind(R.id.ll_receiver)
    View ll_receiver;
    /**
     * Bound to id iv_receiver_call, so clicks on this image arrive in onClick under
     * R.id.iv_receiver_call and dial receiverPhone.
     */
    @Bind(R.id.iv_receiver_call)
    ImageView ll_receiver_char_phone;
    @Bind(R.id.ll_order_status)
    View ll_order_status;
    @Bind(R.id.tv_order_status)
    TextView tv_order_status;
    @Bind(R.id.ll_order_code)
    View ll_order_code;
    //输入验证码
    @Bind(R.id.btn_input_code)
    View btn_input_code;
    @Bind(R.id.head_photo)
    CircleImageView head_photo;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;
    /**
     * StarView under id tv_rank. setData gives it the rank of the deliverer's point title.
     */
    @Bind(R.id.tv_rank)
    StarView starView;
    @Bind(R.id.tv_name_value)
    TextView tv_name_value;
    @Bind(R.id.tv_reward_value)
    TextView tv_reward_value;
    @Bind(R.id.tv_reward_value_rmb)
    TextView tv_reward_value_rmb;
    @Bind(R.id.tv_reward_value_good)
    TextView tv_reward_value_good;
    @Bind(R.id.tv_reward_value_good_rmb)
    TextView tv_reward_value_good_rmb;
    @Bind(R.id.tv_get_time)
    TextView tv_get_time;
    @Bind(R.id.tv_weight_value)
    TextView tv_weight_value;
    //订单状态显示
    @Bind(R.id.tv_order_status_2)
    StatusTextView order_status_img;
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;
    @Bind(R.id.tv_sender_name)
    TextView tv_sender_name;
    @Bind(R.id.tv_sender_phone)
    TextView tv_sender_phone;
    @Bind(R.id.tv_from_value)
    TextView tv_from_value;
    @Bind(R.id.tv_receiver_name)
    TextView tv_receiver_name;
    @Bind(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @Bind(R.id.tv_to_value)
    TextView tv_to_value;
    @Bind(R.id.tv_value)
    TextView tv_value;
    @Bind(R.id.tv_value_rmb)
    TextView tv_value_rmb;
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.gv_order_detail)
    GridView mGvPhoto;
    @Bind(R.id.comment_layout)
    View comment_layout;
    //评分
    @Bind(R.id.lv_speed)
    LoveView lv_speed;
    //分数
    @Bind(R.id.tv_speed)
    TextView tv_speed;
    //评论
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    //评论时间
    @Bind(R.id.tv_comment_date)
    TextView tv_comment_date;
    /**
     * Loading overlay: it is visible from initData until getGoodDetailDto arrives.
     */
    @Bind(R.id.rl_loading)
    View mLoading;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Last score passed to initScore, kept alongside what the LoveView and its text show.
     */
    private double speed;

    @Bind(R.id.fl_bottom)
    View fl_bottom;
    /**
     * Assigned only when checkCodedDialog first builds its dialog and null before that; startJiShi
     * reads it.
     */
    GetCheckCodeTextView mTvSendCode;
    /**
     * Created in onCreateView with this fragment as its view. The pick-up confirm callback
     * recreates it if it is null when the dialog button fires.
     */
    GoodDetailPresenterImpl goodDetailPresenter;
    /**
     * Last order received from the presenter. The pay and bargain clicks read money and name from
     * it, so they need a finished load.
     */
    GoodShowDto goodShowDto;
    /**
     * Host activity's intent, read in onCreateView. getOrderIDParam and getOrderTypeParam read
     * extras from it anew on every call.
     */
    Intent intent = null;
    @Bind(R.id.order_detail_scrollview)
    ScrollView order_detail_scrollview;
    /**
     * Placeholder until onCreateView replaces it with the intent's orderId extra.
     */
    String orderId = "-1";
    /**
     * getGoodDetailDto acts only on "send", "rece" and "shou". Any other value leaves the detail
     * views unfilled even though they are made visible.
     */
    String orderType = "send";
    String sendJd;
    String sendWd;
    String receiveJd;
    String receiveWd;
    /**
     * Deliverer uid, taken from the dto in setData. The head photo click turns an empty value back
     * into "-1".
     */
    String uid = "-1";
    /**
     * Set only when the host is an OrderDetailTabActivity. onCreateView reads the intent from it
     * straight after, so the fragment has to be hosted by one.
     */
    private OrderDetailTabActivity detailActivity;
    /**
     * Gate for cancelOrder, which matches only 11, 21, 22, 31, 32 and 33. These are also the only
     * values assigned: the initial 11 and the status branches. A status that sets no value keeps
     * the one from an earlier load.
     */
    private byte orderCancel = 11;
    /**
     * Detail status code, which the status branches set to the same number they give
     * setOrderStatus. tipDialog sends it as the "status" string to OrderCancelReasonActivity. It
     * stays 0 until a branch sets it.
     */
    private int statusDetail = 0;

    /**
     * Copied from the dto in setData before the status branch runs, so setReceData's bargain
     * notice shows the current order's amount.
     */
    private double bargainMoney = 0;
    /**
     * Phone numbers dialled by the call icons, each taken from the dto in setData; empty until the
     * first load.
     */
    String delivererPhone = "";
    String deliverCount = "0";
    String senderPhone = "";
    String receiverPhone = "";
    /**
     * Pick-up code dialog, built once by checkCodedDialog and reused on later openings.
     */
    private MaterialDialog checkCodeDialog;

    private String TAG = "MyOrderDetailActivity";
    /**
     * Status string of the last loaded order, stored by setData.
     */
    String status;

    /**
     * Only binds and wires the views; the first load is started by onResume, not here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_order_detail, container, false);
        ButterKnife.bind(this, view);
        // Content and bottom bar start hidden. getGoodDetailDto shows them once data arrives.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        fl_bottom.setVisibility(View.GONE);
        goodDetailPresenter = new GoodDetailPresenterImpl(this);
        Activity activity = getActivity();
        if (activity instanceof OrderDetailTabActivity) {
            detailActivity = (OrderDetailTabActivity) activity;
        }
        // The intent must be stored before the two param getters below, because both read it.
        intent = detailActivity.getIntent();
        initViews();
        orderId = this.getOrderIDParam();
        orderType = this.getOrderTypeParam();
        //设置不拦截gridview点击事件
        mGvPhoto.setFocusable(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(BaseUtils.getRefreshColors());
        return view;
    }

    /**
     * Shows a comment score three ways: the LoveView's state, the speed field, and the text
     * BaseUtils.scoreToText makes from it.
     */
    public void initScore(double score) {
        lv_speed.setStart(score, false);
        speed = score;
        tv_speed.setText(BaseUtils.scoreToText(score));
    }

    /**
     * Starts a reload. The content is hidden, the loader shown and the presenter asked for orderId
     * and orderType. resetRefresh runs at once, so the swipe spinner stops straight away and the
     * loader overlay stands in for it while the request is pending.
     */
    public void initData() {
        mSwipeRefreshLayout.setVisibility(View.GONE);
        fl_bottom.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        goodDetailPresenter.getGoodDetail(orderId, orderType);
        resetRefresh();
    }

    /**
     * Reloads on every resume. Returning from the pay, comment, bargain or cancel screens
     * therefore shows fresh data, and the very first load also starts here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    //初始化界面
    private void initViews() {
        // Each control shares this fragment as its listener, so onClick tells them apart by view
        // id.
        order_detail_header.setOnClickListener(this);
        rl_notify_click.setOnClickListener(this);
        btn_bargain.setOnClickListener(this);//议价
        btn_order_done.setOnClickListener(this);//收货
        btn_order_edit.setOnClickListener(this);//编辑
        btn_order_resend.setOnClickListener(this);//重新发布
        btn_comment.setOnClickListener(this);//评论
        btn_cancel.setOnClickListener(this);//取消
        btn_bargain_send_cancel.setOnClickListener(this);//取消
        btn_bargain_cancel.setOnClickListener(this);//取消议价
        btn_pay.setOnClickListener(this);//付款
        btn_pay_cancel.setOnClickListener(this);//取消
        im_deliver_phone.setOnClickListener(this);//拨打打快递的电话
        ll_receiver_char_phone.setOnClickListener(this);//拨打收件人电话
        iv_sender_call.setOnClickListener(this);//拨打寄件人电话
        btn_input_code.setOnClickListener(this);//输入验证码
        head_photo.setOnClickListener(this);
    }

    /**
     * Reads the extra anew on each call; tipDialog uses this getter rather than the orderId field.
     */
    private String getOrderIDParam() {
        String orderId = intent.getStringExtra("orderId");
        Log.i("getOrderIDParam", orderId);
        return orderId;
    }

    /**
     * A missing or empty type falls back to "send", the same default as the orderType field.
     */
    private String getOrderTypeParam() {
        String type = intent.getStringExtra("orderType");
        if (TextUtils.isEmpty(type)) {
            type = "send";
        }
        return type;
    }

    /**
     * Presenter callback for a finished load. It reverses initData's hiding and keeps the dto for
     * the click handlers. It then picks the status handler by orderType.
     */
    @Override
    public void getGoodDetailDto(GoodShowDto dto) {
        mLoading.setVisibility(View.GONE);
        fl_bottom.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        goodShowDto = dto;
        if ("send".equals(orderType)) {
            setSendData(dto);//设置寄的东西的数据
        } else if ("rece".equals(orderType)) {
            setReceData(dto);//设置接受的东西数据
        } else if ("shou".equals(orderType)) {
            setShouData(dto);//设置赏金猎人接单的东西数据
        }
    }

    /**
     * Sets the status badge through OrderItemViewHolder's static setter, passing the badge view
     * and a status code.
     */
    private void setOrderStatus(byte status) {
        System.out.println("MyOrderDetailFragment.setOrderStatus");
        OrderItemViewHolder.setOrderStatus(order_status_img, status);
    }

    /**
     * Receiver's view of the order, chosen for orderType "rece".
     */
    @Override
    public void setReceData(GoodShowDto dto) {
        setData(dto);
        mLoading.setVisibility(View.GONE);
        order_detail_scrollview.setVisibility(View.VISIBLE);
        // Only statuses 1 and 2 replace the full address names, set just before in setData, with
        // LocationUtil.getBigAddress of them. Later statuses keep the full names.
        if ("1".equals(dto.getStatus()) || "2".equals(dto.getStatus())) {
            tv_from_value.setText(LocationUtil.getBigAddress(dto.getSendAddr().getName()));
            tv_to_value.setText(LocationUtil.getBigAddress(dto.getReceiveAddr().getName()));
        }
        // Switching on a null String throws NullPointerException, so the dto must carry a status
        // here.
        switch (dto.getStatus()) {
            case "1":
                rl_has_reward_notify.setVisibility(View.GONE);
                ll_sender_char_phone.setVisibility(View.GONE);
                // A marked-up order shows the notice text followed by the amount; for example,
                // bargainMoney 5.0 gives the tip string plus " C$5.0". It also sets orderCancel to
                // 31 and the badge to 11.
                if ("1".equals(dto.getBargain())) {
                    rl_has_reward_notify.setVisibility(View.VISIBLE);
                    rv_has_reward_notify.setText(getString(R.string.order_detail_tip_you_have_mark_up) + " C$" + bargainMoney);
                    ll_bargain_btn_cancel.setVisibility(View.VISIBLE);
                    ll_receiver.setVisibility(View.GONE);
                    orderCancel = 31;
                    statusDetail = 11;
                    setOrderStatus((byte) 11);
                } else if ("0".equals(dto.getBargain())) {
                    rl_has_reward_notify.setVisibility(View.GONE);
                    //跳转至找单详情
                    Intent intent = new Intent(detailActivity, FindOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    detailActivity.finish();
                    return;
                }
                break;
            case "2":
                // The cancel row shows, and orderCancel 32 lets cancelOrder open its dialog.
                ll_btn_cancel.setVisibility(View.VISIBLE);
                rl_has_reward_notify.setVisibility(View.GONE);
                ll_sender_char_phone.setVisibility(View.GONE);
                ll_receiver.setVisibility(View.GONE);
                ll_bargain_btn_cancel.setVisibility(View.GONE);
                orderCancel = 32;
                statusDetail = 12;
                setOrderStatus((byte) 12);
                break;
            case "3":
                // The receive-done row is offered; its button asks for confirmation and then calls
                // pickUpOrder.
                ll_order_done.setVisibility(View.VISIBLE);
                ll_btn_cancel.setVisibility(View.GONE);
                ll_receiver_char_phone.setVisibility(View.VISIBLE);
                ll_sender_char_phone.setVisibility(View.VISIBLE);
                ll_receiver.setVisibility(View.VISIBLE);
                ll_receiver.setVisibility(View.VISIBLE);
                rl_has_reward_notify.setVisibility(View.GONE);
                ll_bargain_btn_cancel.setVisibility(View.GONE);
                orderCancel = 33;
                statusDetail = 21;
                setOrderStatus((byte) 21);
                break;
            case "4":
                ll_btn_cancel.setVisibility(View.GONE);
                // The pick-up code row is shown. orderCancel is not set here, so it keeps whatever
                // an earlier load left.
                ll_order_code.setVisibility(View.VISIBLE);
                ll_receiver_char_phone.setVisibility(View.VISIBLE);
                ll_sender_char_phone.setVisibility(View.VISIBLE);
                ll_receiver.setVisibility(View.VISIBLE);
                rl_has_reward_notify.setVisibility(View.GONE);
                ll_bargain_btn_cancel.setVisibility(View.GONE);
                setOrderStatus((byte) 22);
                statusDetail = 22;
                break;
            case "5":
                ll_btn_cancel.setVisibility(View.GONE);
                rl_has_reward_notify.setVisibility(View.GONE);
                ll_sender_char_phone.setVisibility(View.VISIBLE);
                ll_receiver.setVisibility(View.VISIBLE);
                ll_receiver_char_phone.setVisibility(View.VISIBLE);
                ll_bargain_btn_cancel.setVisibility(View.GONE);
                statusDetail = 31;
                setOrderStatus((byte) 31);
                break;
            case "6":
                ll_btn_cancel.setVisibility(View.GONE);
                rl_has_reward_notify.setVisibility(View.GONE);
                ll_sender_char_phone.setVisibility(View.VISIBLE);
                ll_receiver.setVisibility(View.VISIBLE);
                ll_bargain_btn_cancel.setVisibility(View.GONE);
                statusDetail = 32;
                // The comment block becomes visible; setData has already filled it when the order
                // carries a comment.
                comment_layout.setVisibility(View.VISIBLE);
                setOrderStatus((byte) 32);
                break;
            default:
                // Unlisted statuses hide only the contact rows and the notice and leave
                // statusDetail unchanged.
                ll_sender_char_phone.setVisibility(View.GONE);
                ll_receiver.setVisibility(View.GONE);
                rl_has_reward_notify.setVisibility(View.GONE);
                break;
        }
    }

    //设置赏金猎人接单的东西数据
    public void setShouData(GoodShowDto dto) {
        // Deliverer's ("shou") view of the order. Only statuses 3 to 6 change anything beyond
        // setData and the header; other statuses leave statusDetail and the badge as they were.
        setData(dto);
        mLoading.setVisibility(View.GONE);
        order_detail_scrollview.setVisibility(View.VISIBLE);
        order_detail_header.setVisibility(View.VISIBLE);
        switch (dto.getStatus()) {
            case "3":
                setOrderStatus((byte) 21);
                statusDetail = 21;
                break;
            case "4":
                ll_order_status.setVisibility(View.VISIBLE);
                // Status 4 shows the sign code after its label in green and hides the duplicate
                // reward views.
                tv_order_status.setText(getString(R.string.order_detail_deliver_code) + dto.getSignCode());
                tv_order_status.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
                tv_reward_value_good.setVisibility(View.GONE);
                tv_reward_value_good_rmb.setVisibility(View.GONE);
                setOrderStatus((byte) 22);
                statusDetail = 22;
                break;
            case "5":
                statusDetail = 31;
                tv_reward_value_good.setVisibility(View.GONE);
                tv_reward_value_good_rmb.setVisibility(View.GONE);
                setOrderStatus((byte) 31);
                break;
            case "6":
                tv_reward_value_good.setVisibility(View.GONE);
                tv_reward_value_good_rmb.setVisibility(View.GONE);
                statusDetail = 32;
                setOrderStatus((byte) 32);
                break;
        }
    }

    //设置寄的东西的数据
    @Override
    public void setSendData(GoodShowDto dto) {
        // Sender's view of the order, chosen for orderType "send". The sender row is hidden before
        // the branch for every status.
        setData(dto);
        mLoading.setVisibility(View.GONE);
        order_detail_scrollview.setVisibility(View.VISIBLE);
        ll_sender_char_phone.setVisibility(View.GONE);
        switch (dto.getStatus()) {
            // Status "-1" offers edit and resend and hides every other action row; the badge shows
            // 41 and orderCancel is left as it was.
            case "-1":
                ll_edit_resend_button.setVisibility(View.VISIBLE);
                ll_order_status.setVisibility(View.GONE);
                order_detail_header.setVisibility(View.GONE);
                ll_pay.setVisibility(View.GONE);
                ll_btn_cancel.setVisibility(View.GONE);
                rl_notify.setVisibility(View.GONE);
                ll_comment.setVisibility(View.GONE);
                ll_btn_bargain_cancel.setVisibility(View.GONE);
                setOrderStatus((byte) 41);
                break;
            case "1":
                // Cancel is offered with or without a bargain. orderCancel 11 is assigned after
                // the inner if, so it is set even when the bargain value is neither "0" nor "1".
                String isBargain = dto.getBargain();
                if ("1".equals(isBargain)) {
                    rl_notify.setVisibility(View.VISIBLE);
                    ll_btn_cancel.setVisibility(View.VISIBLE);
                    ll_btn_bargain_cancel.setVisibility(View.VISIBLE);
                    statusDetail = 11;
                    setOrderStatus((byte) 11);
                } else if ("0".equals(isBargain)) {
                    ll_btn_cancel.setVisibility(View.VISIBLE);
                    rl_notify.setVisibility(View.GONE);
                    ll_btn_bargain_cancel.setVisibility(View.GONE);
                    statusDetail = 13;
                    setOrderStatus((byte) 13);
                }
                orderCancel = 11;
                break;
            case "2":
                // Awaiting payment: the pay row is shown with its own cancel button, and
                // orderCancel is 21.
                order_detail_header.setVisibility(View.VISIBLE);
                tv_reward_value_good.setVisibility(View.GONE);
                tv_reward_value_good_rmb.setVisibility(View.GONE);
                ll_pay.setVisibility(View.VISIBLE);
                rl_notify.setVisibility(View.GONE);
                ll_btn_bargain_cancel.setVisibility(View.GONE);
                orderCancel = 21;
                statusDetail = 12;
                setOrderStatus((byte) 12);
                break;
            case "3":
                ll_pay.setVisibility(View.GONE);
                rl_notify.setVisibility(View.GONE);
                ll_btn_bargain_cancel.setVisibility(View.GONE);
                tv_reward_value_good.setVisibility(View.GONE);
                tv_reward_value_good_rmb.setVisibility(View.GONE);
                order_detail_header.setVisibility(View.VISIBLE);
                // From status 3 on, the sender's cancel row is hidden. orderCancel 22 only matters
                // if another cancel button is visible.
                ll_btn_cancel.setVisibility(View.GONE);
                orderCancel = 22;
                statusDetail = 21;
                setOrderStatus((byte) 21);
                break;
            case "4":
                rl_notify.setVisibility(View.GONE);
                ll_btn_bargain_cancel.setVisibility(View.GONE);
                order_detail_header.setVisibility(View.VISIBLE);
                tv_reward_value_good.setVisibility(View.GONE);
                tv_reward_value_good_rmb.setVisibility(View.GONE);
                ll_btn_cancel.setVisibility(View.GONE);
                ll_pay.setVisibility(View.GONE);
                ll_order_status.setVisibility(View.VISIBLE);
                // The sign code appears as the label plus dto.getSignCode(), coloured green.
                tv_order_status.setText(getString(R.string.order_detail_deliver_code) + dto.getSignCode());
                tv_order_status.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
                statusDetail = 22;
                setOrderStatus((byte) 22);
                break;
            case "5":
                rl_notify.setVisibility(View.GONE);
                ll_pay.setVisibility(View.GONE);
                ll_order_status.setVisibility(View.GONE);
                ll_btn_bargain_cancel.setVisibility(View.GONE);
                order_detail_header.setVisibility(View.VISIBLE);
                tv_reward_value_good.setVisibility(View.GONE);
                tv_reward_value_good_rmb.setVisibility(View.GONE);
                // Delivered: the comment row is enabled and shown; a successful comment hides it
                // again in onActivityResult or onEvaluateSuccess.
                ll_comment.setEnabled(true);
                ll_comment.setVisibility(View.VISIBLE);
                ll_btn_cancel.setVisibility(View.GONE);
                statusDetail = 31;
                setOrderStatus((byte) 31);
                break;
            case "6":
                rl_notify.setVisibility(View.GONE);
                ll_order_status.setVisibility(View.GONE);
                ll_btn_bargain_cancel.setVisibility(View.GONE);
                order_detail_header.setVisibility(View.VISIBLE);
                tv_reward_value_good.setVisibility(View.GONE);
                tv_reward_value_good_rmb.setVisibility(View.GONE);
                ll_btn_cancel.setVisibility(View.GONE);
                // Finished: the comment block shows the review that setData loaded.
                comment_layout.setVisibility(View.VISIBLE);
                statusDetail = 32;
                setOrderStatus((byte) 32);
                break;
            default:
                // Unknown statuses hide every action row and the header.
                ll_btn_bargain_cancel.setVisibility(View.GONE);
                ll_order_status.setVisibility(View.GONE);
                rl_notify.setVisibility(View.GONE);
                order_detail_header.setVisibility(View.GONE);
                ll_pay.setVisibility(View.GONE);
                ll_btn_cancel.setVisibility(View.GONE);
                ll_comment.setVisibility(View.GONE);
                ll_btn_bargain_cancel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the views shared by all three order types. It also records what the click handlers
     * need later: the phone numbers, the deliverer uid and order count, and the coordinates.
     */
    private void setData(GoodShowDto dto) {
        status = dto.getStatus();
        DelivererInfo deliverer = dto.getDeliver();
        if (deliverer != null) {
            tv_head_title.setText(deliverer.getNickName());
            String imgUri = deliverer.getHeadpic();
            if (TextUtils.isEmpty(imgUri)) {
                ImageLoaderUtil.displayDefaultHeadPic(head_photo);
            } else {
                ImageLoaderUtil.displayImage(head_photo, imgUri);
            }
            // The deliverer's point title is looked up in PointUtil.titlePointMap, and the star
            // count comes from that entry's rank.
            PointTitle pointTitle = PointUtil.titlePointMap.get(deliverer.getPtitle());
            starView.setStar(pointTitle.getRank());
            delivererPhone = deliverer.getPhone();
            uid = deliverer.getUid();
            deliverCount = deliverer.getOrderCount();
            // For statuses 3 and 4, on send and shou orders only, the host shows its track item
            // and receives the deliverer uid.
            if (detailActivity != null && ("3".equals(status) || "4".equals(status)) && !"rece".equals(orderType)) {
                detailActivity.track.setVisible(true);
                detailActivity.uid = uid;
            }
        }
        OrderComment comment = dto.getComment();
        if (comment != null) {
            initScore(comment.getScore());
            tv_comment.setText(comment.getInfo());
            tv_comment_date.setText(Tools.setLocalTime(comment.getTime()));
        }
        if (detailActivity != null) {
            detailActivity.setOrderName(dto.getgName());
        }
        bargainMoney = dto.getBargainMoney();
        tv_name_value.setText(dto.getgName());
        detailActivity.setTv_name_value(dto.getgName());
        // The reward appears as a C$ amount and as Tools.getExchangeRMB's converted value with ¥.
        // The same pair goes into the _good views, which most status branches hide.
        tv_reward_value.setText("C$" + dto.getMoney());
        Double rmb = Tools.getExchangeRMB(dto.getMoney());
        tv_reward_value_rmb.setText("¥" + rmb);
        tv_reward_value_good.setText("C$" + dto.getMoney());
        tv_reward_value_good_rmb.setText("¥" + rmb);
        tv_weight_value.setText(dto.getgWeight() + "Kg");
        // The two time conversions are wrapped so that an exception does not stop the rest of
        // setData. If the first call throws, the deadline is also skipped.
        try {
            tv_get_time.setText(Tools.setLocalTime(dto.getGetTime()));
            tv_deadline.setText(Tools.setLocalTime(dto.getFinTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AddressDto sender = dto.getSendAddr();
        tv_sender_name.setText(dto.getSender());
        tv_sender_phone.setText(dto.getSenderPhone());
        senderPhone = dto.getSenderPhone();
        // Full address names; setReceData may shorten them afterwards for statuses 1 and 2.
        tv_from_value.setText(sender.getName());
        sendJd = sender.getJd();
        sendWd = sender.getWd();
        senderPhone = dto.getSenderPhone();
        tv_receiver_phone.setText(dto.getReceiverPhone());
        tv_receiver_name.setText(dto.getReceiver());
        receiverPhone = dto.getReceiverPhone();
        AddressDto receiver = dto.getReceiveAddr();
        tv_to_value.setText(receiver.getName());
        receiveJd = receiver.getJd();
        receiveWd = receiver.getWd();
        tv_value.setText("C$" + dto.getgValue());
        Double rmbValue = Tools.getExchangeRMB(dto.getgValue());
        tv_value_rmb.setText("¥" + rmbValue);
        String info = dto.getInfo();
        // The description is the label, a space, and CreateOrderCommentFragment2.parseStr's text
        // built from info and the labels.
        tv_desc.setText(getString(R.string.order_detail_good_desc) + " " + CreateOrderCommentFragment2.parseStr(info, dto.getLabels()));
        // Full URLs are the base URL plus each picture path, in the same order as the list given
        // to the adapter. A clicked grid position therefore indexes the same picture in the pager;
        // position 2, for example, opens the third URL.
        final ArrayList<String> urlList = new ArrayList<>();
        for (Pics pic : dto.getPics()) {
            urlList.add(URLConstants.getBaseUrl() + pic.getPath());
        }
        mGvPhoto.setAdapter(new OrderDetailPhotoAdapter(dto.getPics(), detailActivity));
        mGvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(detailActivity, ImagePagerActivity.class);
                intent.putExtra("mPagerPosition", position);
                intent.putExtra("arrayUri", urlList);
                startActivity(intent);
            }
        });
    }

    /**
     * Part of the view interface; this fragment does nothing on it.
     */
    @Override
    public void hasReceive() {
    }

    /**
     * Handles every control wired in initViews. A click acts only when Tools.isClickAllowed()
     * returns true.
     */
    @Override
    public void onClick(View view) {
        if (Tools.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.btn_cancel:
                    cancelOrder();
                    break;
                case R.id.btn_pay:
                    // Money and name come from goodShowDto, so this needs a completed load.
                    Intent intent = new Intent(detailActivity, PayActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("money", goodShowDto.getMoney());
                    intent.putExtra("gName", goodShowDto.getgName());
                    startActivity(intent);
                    break;
                case R.id.head_photo:
                    Intent intent1 = new Intent(detailActivity, DeliverInfoCommentActivity.class);
                    // When the deliverer is unknown, the profile screen receives the defaults "-1"
                    // and "0".
                    if (TextUtils.isEmpty(uid)) {
                        uid = "-1";
                    }
                    if (deliverCount == null || "".equals(deliverCount)) {
                        deliverCount = "0";
                    }
                    intent1.putExtra("uid", uid);
                    intent1.putExtra("deliverCount", deliverCount);
                    Log.d(TAG, "uid=" + uid + " deliverCount=" + deliverCount);
                    startActivity(intent1);
                    break;
                case R.id.btn_bargain_cancel://取消议价
                    // The bargain cancel request goes out only after the user confirms. Its
                    // success callback finishes the host with RESULT_OK.
                    new MaterialDialog.Builder(detailActivity)
                            .theme(Theme.LIGHT)
                            .title(R.string.common_dialog_warning)
                            .content(R.string.order_detail_dialog_cancel_bargain)
                            .positiveText(R.string.common_ok)
                            .negativeText(R.string.common_cancel)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    goodDetailPresenter.bargainCancelOrder(orderId);
                                }
                            })
                            .show();
                    break;
                // This button follows the same cancel path as btn_cancel and btn_pay_cancel, gated
                // by orderCancel.
                case R.id.btn_bargain_send_cancel:
                    cancelOrder();
                    break;
                case R.id.btn_bargain://议价
                    // Opens the bargain list with orderId and money. The notify row below opens
                    // the same screen and also passes orderName.
                    Intent notifyBtnIntent = new Intent(detailActivity, BargainListActivity.class);
                    notifyBtnIntent.putExtra("orderId", orderId);
                    notifyBtnIntent.putExtra("money", goodShowDto.getMoney());
                    startActivity(notifyBtnIntent);
                    break;
                case R.id.btn_comment:
                    if (Tools.isClickAllowed()) {
                        Intent intent_comment = new Intent(detailActivity, CommentActivity.class);
                        intent_comment.putExtra("orderId", orderId);
                        intent_comment.putExtra("good_name", tv_name_value.getText());
                        startActivityForResult(intent_comment, REQUEST_CODE);
                    }
                    break;
                case R.id.btn_order_edit:
                    // On confirmation, CreateOrderActivity2 opens with this orderId and
                    // EXTRA_IS_RE_EDIT true, and the host is finished.
                    new MaterialDialog.Builder(detailActivity)
                            .theme(Theme.LIGHT)
                            .title(R.string.common_dialog_warning)
                            .content(R.string.order_detail_dialog_if_modify_order)
                            .positiveText(R.string.common_ok)
                            .negativeText(R.string.common_cancel)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    Intent intent = new Intent(detailActivity, CreateOrderActivity2.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("EXTRA_IS_RE_EDIT", true);
                                    startActivity(intent);
                                    detailActivity.finish();
                                }
                            })
                            .show();
                    break;
                case R.id.btn_order_resend:
                    // Resend asks for confirmation first; a success arrives in onReleaseSuccess,
                    // which restores the cancel row.
                    new MaterialDialog.Builder(detailActivity)
                            .theme(Theme.LIGHT)
                            .title(R.string.common_dialog_warning)
                            .content(R.string.order_detail_dialog_if_resend_order)
                            .positiveText(R.string.common_ok)
                            .negativeText(R.string.common_cancel)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    goodDetailPresenter.releaseOrder(orderId);
                                }
                            })
                            .show();
                    break;
                case R.id.btn_order_done:
                    // Confirms receipt. The presenter is created again if the field is null by the
                    // time the button fires.
                    new MaterialDialog.Builder(detailActivity)
                            .theme(Theme.LIGHT)
                            .title(R.string.common_dialog_warning)
                            .content(R.string.order_detail_dialog_confirm_get_good)
                            .positiveText(R.string.common_ok)
                            .negativeText(R.string.common_cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    if (goodDetailPresenter == null) {
                                        goodDetailPresenter = new GoodDetailPresenterImpl(MyOrderDetailFragment.this);
                                    }
                                    goodDetailPresenter.pickUpOrder(orderId);
                                }
                            })
                            .show();
                    break;
                case R.id.btn_pay_cancel:
                    cancelOrder();
                    break;
                case R.id.btn_input_code:
                    checkCodedDialog();
                    break;
                case R.id.iv_sender_call:
                    // Each call icon dials the number setData stored; the number is empty if no
                    // load has finished yet.
                    DialogUtil.callPhone(detailActivity, senderPhone);
                    break;
                case R.id.iv_receiver_call:
                    DialogUtil.callPhone(detailActivity, receiverPhone);
                    break;
                case R.id.im_deliver_phone:
                    DialogUtil.callPhone(detailActivity, delivererPhone);
                    break;
                case R.id.rl_notify_click:
                    Intent notifyIntent = new Intent(detailActivity, BargainListActivity.class);
                    notifyIntent.putExtra("orderId", orderId);
                    notifyIntent.putExtra("orderName", goodShowDto.getgName());
                    notifyIntent.putExtra("money", goodShowDto.getMoney());
                    startActivity(notifyIntent);
                    break;
            }
        }
    }

    /**
     * Confirm dialog shared by all cancel paths. On OK it starts OrderCancelReasonActivity with
     * the order id read again from the intent and statusDetail as a string, for example "12" for a
     * rece order in status 2. The answer comes back in onActivityResult under REQUEST_CODE_CANCEL.
     */
    private void tipDialog(int contentResId) {
        new MaterialDialog.Builder(detailActivity)
                .theme(Theme.LIGHT)
                .title(R.string.common_dialog_warning)
                .content(contentResId)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        Intent intent = new Intent(detailActivity, OrderCancelReasonActivity.class);
                        intent.putExtra("orderId", getOrderIDParam());
                        intent.putExtra("status", String.valueOf(statusDetail));
                        startActivityForResult(intent, REQUEST_CODE_CANCEL);
                    }
                })
                .show();
    }

    /**
     * Each value orderCancel can hold leads to the same dialog text; which branch matches has no
     * other effect.
     */
    private void cancelOrder() {
        if (orderCancel == 11) {
            tipDialog(R.string.order_detail_dialog_if_cancel_order);
        } else if (orderCancel == 21) {
            tipDialog(R.string.order_detail_dialog_if_cancel_order);
        } else if (orderCancel == 22) {
            tipDialog(R.string.order_detail_dialog_if_cancel_order);
        } else if (orderCancel == 31) {
            tipDialog(R.string.order_detail_dialog_if_cancel_order);
        } else if (orderCancel == 32) {
            tipDialog(R.string.order_detail_dialog_if_cancel_order);
        } else if (orderCancel == 33) {
            tipDialog(R.string.order_detail_dialog_if_cancel_order);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode--" + requestCode);
        // A comment result counts only with RESULT_OK and a commentSuccess extra equal to "1". The
        // row is then hidden and the badge set to 32 without a reload, though onResume reloads
        // anyway.
        if (requestCode == REQUEST_CODE) {
            //评论返回刷新界面
            if (resultCode == Activity.RESULT_OK && data.getStringExtra("commentSuccess").equals("1")) {
                ll_comment.setVisibility(View.GONE);
                setOrderStatus((byte) 32);
            }
        } else if (requestCode == REQUEST_CODE_CANCEL) {//取消返回刷新界面
            if (resultCode == Activity.RESULT_OK) {
                // A missing ret extra defaults to 1, so it is handled as a successful cancel.
                int retCode = data.getIntExtra("ret", 1);
                Log.d(TAG, "retCode---" + retCode);
                switch (retCode) {
                    case 1://成功
                        onCancelOrderSuccess();
                        break;
                    case 2://跳转至找单
                        // ret 2 sends the user to FindOrderToolTabActivity and closes the host.
                        startActivity(new Intent(detailActivity, FindOrderToolTabActivity.class));
                        detailActivity.finish();
                        break;
                    case 3://不是我的订单
                        // ret 3 opens MainActivity with an action chosen by order type. Codes 4
                        // and 5 only show a message, and any other code does nothing.
                        isNotYourOrder();
                        break;
                    case 4://不能取消
                        BaseUtils.Toast(getString(R.string.order_detail_can_not_cancel));
                        break;
                    case 5://已经被修改过，不能取消
                        BaseUtils.Toast(getString(R.string.order_detail_can_not_cancel_has_modified));
                        break;
                }
            }
        }
        // The superclass is called last, after the result has been handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPickUpGoodSuccess(Object obj) {
        // Switches the done row to the code row right away, then reloads, so the status branch of
        // the new data decides the final visibility.
        BaseUtils.Toast(getString(R.string.order_detail_get_good_success));
        ll_order_done.setVisibility(View.GONE);
        ll_order_code.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @Override
    public void onPickUpGoodFail(Object obj) {
        BaseUtils.Toast(getString(R.string.order_detail_get_good_fail));
    }

    /**
     * Updates the screen in place without a reload. The type is read again from the intent. A
     * "shou" order gets only the badge change to 41, while "send" again offers edit and resend.
     */
    public void onCancelOrderSuccess() {
        BaseUtils.Toast(R.string.order_detail_cancel_success);
        if (getOrderTypeParam().equals("send")) {
            ll_btn_cancel.setVisibility(View.GONE);
            ll_pay.setVisibility(View.GONE);
            rl_notify.setVisibility(View.GONE);
            ll_edit_resend_button.setVisibility(View.VISIBLE);
        }
        if (getOrderTypeParam().equals("rece")) {
            ll_btn_cancel.setVisibility(View.GONE);
        }
        setOrderStatus((byte) 41);
    }

    /**
     * Opens MainActivity with action 3 for send orders and 4 for receive orders, and with no
     * action extra otherwise. The host is not finished.
     */
    private void isNotYourOrder() {
        Intent intent = new Intent(detailActivity, MainActivity.class);
        if (getOrderTypeParam().equals("send")) {
            intent.putExtra("action", 3);
        }
        if (getOrderTypeParam().equals("rece")) {
            intent.putExtra("action", 4);
        }
        startActivity(intent);
    }

    public void onCancelOrderFail(Object obj) {
        BaseUtils.Toast(getString(R.string.order_detail_cancel_fail));
    }

    @Override
    public void onSendCodeSuccess(Object obj) {
        // Starts the send-code view after the server accepts the request to send a code.
        startJiShi();
        BaseUtils.Toast(R.string.order_detai_send_code_success);
    }

    @Override
    public void onSendCodeFail(Object obj) {
        BaseUtils.Toast(R.string.order_detai_resend_code_fail);
    }

    @Override
    public void onConfirmCodeSuccess(Object obj) {
        // The dialog was built with autoDismiss(false), so a right code closes it here and a wrong
        // one leaves it open for another try.
        BaseUtils.Toast(getString(R.string.order_detail_sign_success));
        ll_btn_cancel.setVisibility(View.GONE);
        ll_order_code.setVisibility(View.GONE);
        setOrderStatus((byte) 31);
        if (checkCodeDialog != null) {
            checkCodeDialog.dismiss();
        }
    }

    @Override
    public void onConfirmCodeFail(Object obj) {
        BaseUtils.Toast(getString(R.string.order_detail_sign_fail));
    }

    @Override
    public void onEvaluateSuccess(Object obj) {
        BaseUtils.Toast(getString(R.string.order_detail_comment_success));
        setOrderStatus((byte) 32);
        ll_comment.setVisibility(View.GONE);
    }

    @Override
    public void onEvaluateFail(Object obj) {
        BaseUtils.Toast(getString(R.string.order_detail_comment_fail));
    }

    @Override
    public void onReleaseSuccess(Object obj) {
        // The order is open again: cancel is offered, edit and resend are removed, and the badge
        // shows 13, the no-bargain open status.
        BaseUtils.Toast(getString(R.string.order_detail_resend_success));
        ll_btn_cancel.setVisibility(View.VISIBLE);
        ll_edit_resend_button.setVisibility(View.GONE);
        setOrderStatus((byte) 13);
    }

    @Override
    public void onReleaseFail(Object obj) {
        BaseUtils.Toast(getString(R.string.order_detail_resend_fail));
    }

    @Override
    public void onBargainCancelSuccess() {
        // Sends RESULT_OK with an empty intent to the screen that started the host, then finishes
        // the host.
        BaseUtils.Toast(getString(R.string.order_detail_cancel_bargain_success));
        Intent intent = new Intent();
        detailActivity.setResult(Activity.RESULT_OK, intent);
        detailActivity.finish();
    }

    @Override
    public void onBargainCancelFail() {
        BaseUtils.Toast(getString(R.string.order_detail_cancel_bargain_fail));
    }

    @Override
    public void onSuccess(Object obj) {
        // Both the generic success and error callbacks re-enable the action buttons listed in
        // setEnable.
        setEnable(true);
    }

    @Override
    public void onError(Object obj) {
        setEnable(true);
    }

    private void setEnable(boolean flag) {
        // Switches all eight action buttons together through BaseUtils.setEnable.
        BaseUtils.setEnable(flag, btn_bargain_cancel, btn_cancel, btn_comment, btn_order_done, btn_order_edit, btn_order_resend, btn_pay, btn_pay_cancel);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does the same full reload as onResume.
        initData();
    }

    public void resetRefresh() {
        // Stops the swipe spinner. initData calls it right after sending the request, not when the
        // data arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds the pick-up code dialog on the first call and reuses it after that. Each showing
     * clears the input first.
     */
    private void checkCodedDialog() {
        if (checkCodeDialog == null) {
            checkCodeDialog = new MaterialDialog.Builder(detailActivity)
                    .theme(DialogUtil.THEME_DEFAULT)
                    .title(R.string.order_detail_dialog_input_pick_up_code)
                    .customView(R.layout.dialog_input_shou_code, true)
                    .positiveText(R.string.common_dialog_yes)
                    .negativeText(R.string.common_dialog_cancel)
                    .autoDismiss(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            EditText pay_pwd = (EditText) dialog.getCustomView().findViewById(R.id.et_pwd);
                            // An empty or all-space code shows a hint, and the dialog stays open
                            // because auto-dismiss is off.
                            if (TextUtils.isEmpty(pay_pwd.getText().toString().trim())) {
                                BaseUtils.Toast(getString(R.string.order_detail_dialog_sure_after_pickup_code));
                            } else {
                                String code = pay_pwd.getText().toString().trim();
                                // The confirm request is sent only when Tools.isClickAllowed()
                                // returns true.
                                if (Tools.isClickAllowed()) {
                                    // The code is sent trimmed, and only when
                                    // Tools.isClickAllowed() is true. The result comes back in
                                    // onConfirmCodeSuccess or onConfirmCodeFail.
                                    goodDetailPresenter.confirmCode(orderId, code);
                                }
                            }
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            View view = checkCodeDialog.getCustomView();
            EditText pay_pwd = (EditText) view.findViewById(R.id.et_pwd);
            // The input uses the phone keypad and a sans serif face. ValidateUtil adds a
            // LengthFilter that caps it at 8 characters.
            pay_pwd.setInputType(InputType.TYPE_CLASS_PHONE);
            pay_pwd.setTypeface(Typeface.SANS_SERIF);
            ValidateUtil.addTextFilter(pay_pwd, new InputFilter.LengthFilter(8));
            mTvSendCode = (GetCheckCodeTextView) view.findViewById(R.id.tv_forget_pwd);
            mTvSendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tools.isClickAllowed()) {
                        // A send-code request goes out only when the view's canStart() is true and
                        // the click gate allows it.
                        if (mTvSendCode.canStart()) {
                            goodDetailPresenter.sendCode(orderId);
                        }
                    }
                }
            });
        }
        // Exceptions while clearing or showing the dialog are printed, and the dialog may then not
        // appear.
        try {
            EditText editText = (EditText) checkCodeDialog.getCustomView().findViewById(R.id.et_pwd);
            if (editText != null) {
                editText.setText("");
            }
            checkCodeDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 开始计时
     */
    public void startJiShi() {
        // mTvSendCode is assigned only when checkCodedDialog builds the dialog. In this code,
        // sendCode is requested only from that dialog's button.
        mTvSendCode.start();
    }

}
