/*
 * Shows one trip plan inside a tab of PlanDetailTabActivity and lets the user cancel it.
 * onCreateView inflates and binds the layout, reads the trip id from the host activity's intent
 * and asks the presenter for the trip. setData then fills the views, shows the cancel bar only for
 * status "0" and pushes the plan's message count to the host's tab. A cancel goes through a
 * confirmation dialog to the presenter. submitOk or submitError then report the outcome, and
 * submitOk also closes the host.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.bean.plan.TripTools;
import com.galvelor.publicexpress.presenter.plan.CreatePlanPresenter;
import com.galvelor.publicexpress.presenter.plan.CreatePlanPresenterImpl;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.plan.SetTools;
import com.galvelor.publicexpress.ui.fragment.BaseTabFragment;
import com.galvelor.publicexpress.ui.mvpview.TripPlanView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlanDetailFragment extends BaseTabFragment implements TripPlanView {

    private CreatePlanPresenter createPlanPresenter;
    private String tripId;

    /**
     * Captured in onCreateView and reused by setData, which casts it, and by submitOk, which
     * finishes it.
     */
    private Activity activity;

    @Bind(R.id.rl_loading)
    View mLoading;
    @Bind(R.id.order_detail_scrollview)
    View order_detail_scrollview;
    @Bind(R.id.head_photo)
    CircleImageView head_photo;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;
    @Bind(R.id.order_detail_time)
    TextView order_detail_time;
    @Bind(R.id.tv_rank)
    TextView tv_rank;
    @Bind(R.id.tv_from_value)
    TextView tv_from_value;
    @Bind(R.id.tv_to_value)
    TextView tv_to_value;
    @Bind(R.id.tv_get_time)
    TextView tv_get_time;
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;
    @Bind(R.id.trip_detail_tool)
    TextView trip_detail_tool;
    @Bind(R.id.trip_detail_info)
    TextView trip_detail_info;
    @Bind(R.id.ll_btn_cancel)
    LinearLayout ll_btn_cancel;
    @Bind(R.id.btn_cancel)
    Button tv_btn_cancel;

    private Intent intent = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_plan_detail, container,
                false);
        ButterKnife.bind(this, view);
        createPlanPresenter = new CreatePlanPresenterImpl(this);
        activity = this.getActivity();
        // The id comes from the host activity's intent, so this tab shares whatever tripId the
        // host was started with.
        intent = activity.getIntent();
        tripId = getTripIdParam();
        // Both the details and the cancel bar stay hidden until setData runs.
        order_detail_scrollview.setVisibility(View.GONE);
        ll_btn_cancel.setVisibility(View.GONE);
        tv_btn_cancel.setText(R.string.plan_cancel_btn);
        // The fetch starts as soon as the view is created, and refreshPage repeats it when the tab
        // asks.
        initData();
        return view;
    }

    public void initData() {
        createPlanPresenter.getTripInfo(tripId);
    }

    @OnClick(R.id.btn_cancel)
    public void cancelPlan() {
        // The method continues only when Tools.isClickAllowed() returns true.
        if (!Tools.isClickAllowed()) {return;}
        // cancelable(false) keeps back presses and outside taps from dismissing the dialog, so the
        // user must pick one of the two buttons.
        new MaterialDialog.Builder(getActivity()).theme(Theme.LIGHT)
                .cancelable(false).title(R.string.common_dialog_warning)
                .content(R.string.plan_cancel_info)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Only the positive button sends the cancel request, using the id read
                        // when the view was created.
                        createPlanPresenter.cancelPlan(tripId);
                    }
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }
                }).show();
    }

    private String getTripIdParam() {
        return intent.getStringExtra("tripId");
    }

    @Override
    public void refreshPage() {
        initData();
    }

    @Override
    public void submitOk() {
        BaseUtils.Toast(R.string.common_tip_operate_success);
        // The host gets slide_right_out as its exit animation and is then finished, which closes
        // this tab along with it.
        activity.overridePendingTransition(0, R.anim.slide_right_out);
        activity.finish();
    }

    @Override
    public void submitError(int status) {
        BaseUtils.Toast(R.string.common_tip_operate_fail);
    }

    @Override
    public void setData(TripPlan tripPlan) {
        // The loading view is hidden and the cancel bar shown before the null check, so a null
        // plan still reveals the empty details and the cancel button.
        mLoading.setVisibility(View.GONE);
        order_detail_scrollview.setVisibility(View.VISIBLE);
        ll_btn_cancel.setVisibility(View.VISIBLE);
        if (tripPlan != null) {
            String imgUri = tripPlan.getHeadPic();
            if (imgUri == null) {
                ImageLoaderUtil.displayDefaultHeadPic(head_photo);
            } else {
                ImageLoaderUtil.displayImage(head_photo, imgUri);
            }

            tv_head_title.setText(tripPlan.getNickName());
            order_detail_time.setText(R.string.plan_create_time);
            tv_rank.setText(Tools.setLocalTime(tripPlan.getTime()));
            tv_from_value.setText(tripPlan.getBeginAddr());
            tv_to_value.setText(tripPlan.getEndAddr());
            tv_get_time.setText(Tools.setLocalTime(tripPlan.getBeginTime()));
            tv_deadline.setText(Tools.setLocalTime(tripPlan.getEndTime()));
            // Any status other than the string "0", including null, hides the cancel bar again, so
            // a cancel can be offered only for status "0".
            if (!"0".equals(tripPlan.getStatus())) {
                ll_btn_cancel.setVisibility(View.GONE);
            }
            // When no tool matches the code, the tool text is left unchanged.
            TripTools tripTools = SetTools.getToolToCode(tripPlan.getTool());
            if (null != tripTools) {
                trip_detail_tool.setText(tripTools.getName());
            }
            // Here info is shown as given, with no placeholder for null or empty text.
            trip_detail_info.setText(tripPlan.getInfo());
            // 刷新tab上的消息提醒个数
            if (null != activity) {
                // The cast requires the host to be a PlanDetailTabActivity; any other host throws
                // ClassCastException here.
                PlanDetailTabActivity parentActivity = (PlanDetailTabActivity) activity;
                Integer msgNum = tripPlan.getMsgNum();
                // The two checks together cover every value. For example, 3 is forwarded as 3,
                // while null, 0 or -2 reset the tab count to 0.
                if (null != msgNum && msgNum > 0) {
                    parentActivity.changeTabMsgNum(msgNum);
                }
                if (null == msgNum || msgNum < 1) {
                    parentActivity.changeTabMsgNum(0);
                }
            }
        }
    }
}
