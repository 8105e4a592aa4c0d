/*
 * Shows a home screen of five shortcut tiles and a rolling-text area. Each tile's tap opens a
 * different screen, and the order tile first requires SessionUtil.loginCheck to pass. Each tile's
 * touch handler swaps its icon to a pressed image on down and back on up or cancel. On every
 * resume the rolling-text area is emptied and, half a second later, refilled by inflating a fresh
 * include_roll_text layout.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.daigou.DaiGouActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.ui.activity.order.my.MySendOrderTabActivity;
import com.galvelor.publicexpress.ui.activity.order.my.MyShouTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.PlanTabActivity;
import com.galvelor.publicexpress.util.SessionUtil;

public class MainFragment3 extends Fragment {
    /**
     * Filled by ButterKnife.bind in onCreateView. Each icon is swapped by its tile's touch
     * handler.
     */
    @Bind(R.id.iv_send)
    ImageView mIvSend;
    @Bind(R.id.rl_roll_text)
    RelativeLayout mRlRollText;
    @Bind(R.id.iv_order)
    ImageView mIvOrder;
    @Bind(R.id.iv_wallet)
    ImageView mIvWallet;
    @Bind(R.id.iv_trip)
    ImageView mIvTrip;
    @Bind(R.id.iv_deliver)
    ImageView mIvDeliver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_main_content_3, container, false);
        // Must run before onResume reads mRlRollText.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Emptied at once so old rolling text is not shown during the delay.
        mRlRollText.removeAllViews();
        // The Handler belongs to the thread running onResume, the main thread, so resetRollText
        // runs there after 500 ms.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        resetRollText();
                    }
                },
                500);

    }

    public void resetRollText() {
        try {
            // Removing again means a second copy never stacks up. Any exception while inflating,
            // for example with no activity attached, is printed and swallowed.
            mRlRollText.removeAllViews();
            getActivity().getLayoutInflater().inflate(R.layout.include_roll_text, mRlRollText, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.main_send_layout})
    public void sendList() {
        startActivity(new Intent(getActivity(), MySendOrderTabActivity.class));
    }

    @OnClick({R.id.main_deliver_layout})
    public void deliver() {
        startActivity(new Intent(getActivity(), FindOrderToolTabActivity.class));
    }

    @OnClick({R.id.main_trip_plan_layout})
    public void trip() {
        startActivity(new Intent(getActivity(), PlanTabActivity.class));
    }

    @OnClick({R.id.main_order_layout})
    public void order() {
        // The order screen opens only when SessionUtil.loginCheck returns true; the other tiles
        // open without that check.
        if (SessionUtil.loginCheck(getActivity())){
            startActivity(new Intent(getActivity(), MyShouTabActivity.class));
        }
    }

    @OnClick({R.id.main_wallet_layout})
    public void wallet() {
        startActivity(new Intent(getActivity(), DaiGouActivity.class));
    }

    /**
     * Returning false leaves the event unconsumed, so the click listener still fires. Only
     * ACTION_UP and ACTION_CANCEL restore the normal icon.
     */
    @OnTouch(R.id.main_send_layout)
    boolean main_send_layout(View v, MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            mIvSend.setImageResource(R.mipmap.icon_main_send_click);
        }else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
            mIvSend.setImageResource(R.mipmap.main3_send);
        }
        return false;
    }
    /**
     * Same pressed-icon pattern as main_send_layout, for the order tile.
     */
    @OnTouch(R.id.main_order_layout)
    boolean main_order_layout(View v, MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            mIvOrder.setImageResource(R.mipmap.icon_main_order_click);
        }else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
            mIvOrder.setImageResource(R.mipmap.main3_order);
        }
        return false;
    }
    /**
     * Same pressed-icon pattern, for the wallet tile.
     */
    @OnTouch(R.id.main_wallet_layout)
    boolean main_wallet_layout(View v, MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            mIvWallet.setImageResource(R.mipmap.icon_main_wallet_click);
        }else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
            mIvWallet.setImageResource(R.mipmap.main3_wallet);
        }
        return false;
    }
    /**
     * Up and cancel are handled in separate branches here, but both restore main3_trip, as the
     * other tiles do.
     */
    @OnTouch(R.id.main_trip_plan_layout)
    boolean main_trip_plan_layout(View v, MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            mIvTrip.setImageResource(R.mipmap.icon_main_plan_click);
        }else if (event.getAction()==MotionEvent.ACTION_UP){
            mIvTrip.setImageResource(R.mipmap.main3_trip);
        }else if (event.getAction()==MotionEvent.ACTION_CANCEL){
            mIvTrip.setImageResource(R.mipmap.main3_trip);
        }
        return false;
    }
    /**
     * Same pressed-icon pattern, for the deliver tile.
     */
    @OnTouch(R.id.main_deliver_layout)
    boolean main_deliver_layout(View v, MotionEvent event) {
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            mIvDeliver.setImageResource(R.mipmap.icon_main_deliver_click);
        }else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
            mIvDeliver.setImageResource(R.mipmap.main3_deliver);
        }
        return false;
    }




}
