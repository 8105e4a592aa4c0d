/*
 * Shows one trip plan row that may belong either to the user or to someone else. setData writes
 * the addresses, the local times and the owner's nickname for every plan. Only plans whose data
 * type is "my" also get the status block. That block is colored by status and, when a message
 * count exists, adds a line built from one of two string resources with the count substituted in.
 * The tool row and the avatar are chosen by empty checks. The constructor binds views and strings
 * through ButterKnife and makes the status block visible before any data arrives.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.ui.activity.order.plan.plan.SetTools;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlanMyItemViewHolder extends BaseViewHolder<TripPlan> {

    @Bind(R.id.head_photo)
    CircleImageView head_photo;
    @Bind(R.id.trip_user_name)
    TextView trip_user_name;
    @Bind(R.id.trip_start_address)
    TextView trip_start_address;
    @Bind(R.id.trip_start_time)
    TextView trip_start_time;
    @Bind(R.id.ll_tool)
    View mLlTool;
    @Bind(R.id.tv_tool_name)
    TextView mTvToolName;
    @Bind(R.id.trip_end_address)
    TextView trip_end_address;
    @Bind(R.id.trip_end_time)
    TextView trip_end_time;
    @Bind(R.id.trip_create_time)
    TextView trip_create_time;

    @Bind(R.id.ll_trip_status)
    LinearLayout ll_trip_status;
    @Bind(R.id.trip_status)
    TextView trip_status;
    @Bind(R.id.trip_status_desc)
    TextView trip_status_desc;

    /**
     * Filled from string resources during ButterKnife.bind. Used as the text passed to
     * BaseUtils.replaceContent when the message-count line is built.
     */
    @BindString(R.string.plan_tip_has_msg_count)
    String countStr;
    @BindString(R.string.plan_tip_finish_msg_count)
    String finishCountStr;

    private Context context;

    public PlanMyItemViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
        // The status block starts out visible. setData then shows or hides it for each plan, so
        // this first state matters only until the first bind.
        ll_trip_status.setVisibility(View.VISIBLE);
        context = getContext();
    }

    @Override
    public void setData(TripPlan data) {
        if (data != null) {
            // Resources are needed only for the status colors below.
            Resources resources = context.getResources();
            trip_start_address.setText(data.getBeginAddr());
            trip_end_address.setText(data.getEndAddr());
            trip_create_time.setText(Tools.setLocalTime(data.getTime()));
            trip_start_time.setText(Tools.setLocalTime(data.getBeginTime()));
            trip_end_time.setText(Tools.setLocalTime(data.getEndTime()));

            trip_user_name.setText(data.getNickName());

            // Comparing from the literal side means a null data type counts as not "my" instead of
            // throwing, so the status block is hidden.
            if ("my".equals(data.getDataType())) {
                //是我的行程显示状态
                ll_trip_status.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getStatus())) {
                    // Only the exact string "0" selects the waiting text and the
                    // order_detail_4AA605 color. Any other non-empty status, such as "1", shows
                    // finished in button_text_cancel_666666.
                    if ("0".equals(data.getStatus())) {
                        trip_status.setText(R.string.plan_status_waiting);
                        trip_status.setTextColor(resources.getColor(R.color.order_detail_4AA605));
                        trip_status_desc.setTextColor(resources.getColor(R.color.order_detail_4AA605));
                    } else {
                        trip_status.setText(R.string.plan_status_finish);
                        trip_status.setTextColor(resources.getColor(R.color.button_text_cancel_666666));
                        trip_status_desc.setTextColor(resources.getColor(R.color.button_text_cancel_666666));
                    }
                } else {
                    // A null or empty status shows finished, in grey.
                    trip_status.setText(R.string.plan_status_finish);
                    trip_status.setTextColor(resources.getColor(R.color.button_text_cancel_666666));
                    trip_status_desc.setTextColor(resources.getColor(R.color.button_text_cancel_666666));
                }
                // Whether the count line appears depends on msgNum alone, but its text depends on
                // the status again. Status "0" picks countStr; anything else, including a null
                // status, picks finishCountStr. For example, status "0" with msgNum 3 passes
                // countStr and "3" to BaseUtils.replaceContent.
                if (data.getMsgNum() != null) {
                    trip_status_desc.setVisibility(View.VISIBLE);
                    if ("0".equals(data.getStatus())) {
                        trip_status_desc.setText(BaseUtils.replaceContent(countStr, String.valueOf(data.getMsgNum())));
                    } else {
                        trip_status_desc.setText(BaseUtils.replaceContent(finishCountStr, String.valueOf(data.getMsgNum())));
                    }
                } else {
                    // Hiding the line when msgNum is null keeps a reused row from showing the
                    // previous plan's count.
                    trip_status_desc.setVisibility(View.GONE);
                }
            } else {
                //不是我的行程不显示状态
                ll_trip_status.setVisibility(View.GONE);
            }

            // Unlike the status block, this runs for every plan. The tool row and its name are
            // always shown or hidden together.
            if (!TextUtils.isEmpty(data.getTool())) {
                mLlTool.setVisibility(View.VISIBLE);
                mTvToolName.setVisibility(View.VISIBLE);
                SetTools.setToolImg(context, mLlTool, mTvToolName, data.getTool());
            } else {
                mLlTool.setVisibility(View.GONE);
                mTvToolName.setVisibility(View.GONE);
            }

            String imgUri = data.getHeadPic();
            // TextUtils.isEmpty treats null and "" alike, so both show the default head picture.
            if (TextUtils.isEmpty(imgUri)) {
                ImageLoaderUtil.displayDefaultHeadPic(head_photo);
            } else {
                ImageLoaderUtil.displayImage(head_photo, imgUri);
            }
        }
    }
}
