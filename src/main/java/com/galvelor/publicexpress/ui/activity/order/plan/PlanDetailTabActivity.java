/*
 * Trip detail screen with two pages, the plan detail and the plan's help list, shown under tab
 * headers whose custom views carry a title and a message badge. initFragments supplies the titles
 * and fragments for the base tab activity. onCreate then builds the custom headers and highlights
 * the first one, onPageSelected moves that highlight, and changeTabMsgNum updates the badge on the
 * second tab. The bottom button stays hidden until setBtnBottomShow is called; when pressed, it
 * sends a logged-in courier to plan creation or offers anyone else the courier application.
 */
package com.galvelor.publicexpress.ui.activity.order.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.BaseTabActivity;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.MyPlanHelpListFragment;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.PlanDetailFragment;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.SessionUtil;

/**
 * 我的行程详情tab页
 *
 */
public class PlanDetailTabActivity extends BaseTabActivity {
    @Bind(R.id.ll_btn_bottom)
    LinearLayout ll_btn_bottom;
    @Bind(R.id.btn_send_next_step)
    Button btn_send_next_step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tabLayout, mToolbar and tabsTitle are used here without being built, so they must
        // already be set once super.onCreate returns.
        initToolbar(mToolbar, R.string.plan_list_plan_detail_title);
        btn_send_next_step.setText(R.string.plan_list_plan_button);
        ll_btn_bottom.setVisibility(View.GONE);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets its own inflated header. With a null parent, the layout's root layout
            // params are not applied at inflation.
            View view = getLayoutInflater().inflate(R.layout.layout_help_order_tab_view, null);
            LinearLayout msgLayout = (LinearLayout) view.findViewById(R.id.msg_layout);
            TextView tabTv = (TextView) view.findViewById(R.id.tab_tv);
            tabTv.setText(tabsTitle[i]);
            // Only the first header starts highlighted and without a badge. The others keep the
            // layout's defaults until onPageSelected or changeTabMsgNum change them.
            if (i == 0) {
                tabTv.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
                msgLayout.setVisibility(View.GONE);
            }
            tab.setCustomView(view);
        }
    }

    @Override
    public void initFragments() {
        // Titles are matched to tabs by index (tab i shows tabsTitle[i]), so the array order must
        // follow the fragment order below: detail first, help list second.
        tabsTitle = this.getResources().getStringArray(R.array.tabs_my_plan);
        fragmentList.add(new PlanDetailFragment());
        fragmentList.add(new MyPlanHelpListFragment());

    }

    @Override
    public void onPageSelected(int position) {
        // Iterates by title count, so it expects exactly one tab per title. The selected index
        // gets the green color and every other tab the grey one.
        for (int i = 0; i < tabsTitle.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            TextView tabTv = (TextView) customView.findViewById(R.id.tab_tv);
            if (i == position) {
                tabTv.setTextColor(getResources().getColor(R.color.order_detail_4AA605));
            } else {
                tabTv.setTextColor(getResources().getColor(R.color.order_detail_999999));
            }
        }
    }

    public void changeTabMsgNum(int msgNum) {
        // The badge is handled only on the second tab, at index 1.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        LinearLayout msgLayout = (LinearLayout) tab.getCustomView().findViewById(R.id.msg_layout);
        // Counts above 99 are capped: 150 shows "99", while 7 shows "7". Zero hides the badge, and
        // a negative count leaves it as it was.
        if (msgNum > 0) {
            msgLayout.setVisibility(View.VISIBLE);
            TextView msg_num = (TextView) tab.getCustomView().findViewById(R.id.msg_num);
            if (msgNum > 99) {
                msg_num.setText("99");
            } else {
                msg_num.setText("" + msgNum);
            }
        }
        if (msgNum == 0) {
            msgLayout.setVisibility(View.GONE);
        }
    }

    public void setBtnBottomShow() {
        ll_btn_bottom.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_send_next_step)
    public void send() {
        if (SessionUtil.loginCheck(this)) {
            if (SessionUtil.loginCheck(this)) {
                // A deliver value of 1 marks a courier, who goes straight to plan creation. Any
                // other value shows the apply dialog, and only its positive button opens the
                // courier application.
                if (GlobalApp.accountInfo.getDeliver() == 1) {//是送货员
                    Intent intent = new Intent(this, CreatePlanActivity.class);
                    startActivity(intent);
                } else {//不是送货员
                    DialogUtil.notDeliverToApply(PlanDetailTabActivity.this, new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            startActivity(new Intent(PlanDetailTabActivity.this, ApplyDeliverFirstActivity.class));
                        }
                    });
                }
            }
        }
    }
}
