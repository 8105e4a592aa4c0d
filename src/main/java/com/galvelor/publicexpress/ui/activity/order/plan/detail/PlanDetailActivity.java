/*
 * Shows one trip plan, fetched by the trip id in the launching intent, and lets a logged-in user
 * move on to the carry list for that trip. onCreate binds the views, hides the scroll view,
 * creates the presenter with this activity as its TripPlanView and reads the id. onResume asks the
 * presenter for the trip each time the screen comes forward, and setData fills the views once a
 * plan arrives. The next-step button forwards the same id to CarryListActivity.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.bean.plan.TripTools;
import com.galvelor.publicexpress.presenter.plan.CreatePlanPresenter;
import com.galvelor.publicexpress.presenter.plan.CreatePlanPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.carry.CarryListActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.plan.SetTools;
import com.galvelor.publicexpress.ui.mvpview.TripPlanView;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.SessionUtil;
import com.galvelor.publicexpress.util.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlanDetailActivity extends SwipeBackActivity implements
        TripPlanView {
    /**
     * Created in onCreate with this activity as its view, so it already exists when onResume first
     * runs.
     */
    CreatePlanPresenter createPlanPresenter;
    String tripId;

    @Bind(R.id.rl_loading)
    View mLoading;
    @Bind(R.id.toolbar)
    Toolbar mToolBar;
    @Bind(R.id.order_detail_scrollview)
    View order_detail_scrollview;
    @Bind(R.id.ll_btn_bottom)
    LinearLayout ll_btn_bottom;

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
    @Bind(R.id.btn_send_next_step)
    TextView btn_send_next_step;
    Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        ButterKnife.bind(this);
        // The details stay hidden until setData receives a non-null plan.
        order_detail_scrollview.setVisibility(View.GONE);
        createPlanPresenter = new CreatePlanPresenterImpl(this);
        intent = this.getIntent();
        tripId = getTripIdParam();
        initToolbar(mToolBar, R.string.plan_list_plan_detail_title);
        btn_send_next_step.setText(R.string.plan_please_carry_btn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume reloads the plan whenever the user returns to this screen, for
        // example from CarryListActivity.
        initData();
    }

    public void initData() {
        createPlanPresenter.getTripInfo(tripId);
    }

    @OnClick(R.id.btn_send_next_step)
    public void carryThing() {
        // Returns early when SessionUtil.loginCheck, given this activity, reports false.
        if (!SessionUtil.loginCheck(this)) {
            return;
        }
        // The method carries on only when Tools.isClickAllowed() returns true.
        if (!Tools.isClickAllowed()) {return;}
        // This local intent shadows the field of the same name and carries the tripId read in
        // onCreate, which is null if the launching intent had no such extra.
        Intent intent = new Intent(this, CarryListActivity.class);
        intent.putExtra("tripId", tripId);
        startActivity(intent);
    }

    private String getTripIdParam() {
        // Reads from the intent captured in onCreate. getStringExtra returns null when the extra
        // is absent, and the log line then prints "null".
        String tripId = intent.getStringExtra("tripId");
        Log.i("getTripIdParam", "" + tripId);
        return tripId;
    }

    @Override
    public void submitOk() {}

    @Override
    public void submitError(int status) {}

    @Override
    public void setData(TripPlan tripPlan) {
        // A null plan is ignored entirely, which leaves the loading view up and the content
        // hidden.
        if (tripPlan != null) {
            mLoading.setVisibility(View.GONE);
            order_detail_scrollview.setVisibility(View.VISIBLE);
            ll_btn_bottom.setVisibility(View.VISIBLE);
            // 头像
            String imgUri = tripPlan.getHeadPic();
            // Only null selects the default picture; an empty string is passed to the image loader
            // as is.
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
            // getToolToCode may return null for an unmatched tool code, and in that case the tool
            // text keeps its previous value.
            TripTools tripTools = SetTools.getToolToCode(tripPlan.getTool());
            if (null != tripTools) {
                try {
                    trip_detail_tool.setText(tripTools.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String info = tripPlan.getInfo();
            // TextUtils.isEmpty covers both null and "", so either one shows the common_none text
            // instead of a blank field.
            if (TextUtils.isEmpty(info)) {
                info = PlanDetailActivity.this.getString(R.string.common_none);
            }
            trip_detail_info.setText(info);
        }
    }

}
