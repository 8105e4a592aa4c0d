/*
 * Shows one trip plan in a list row. The row holds the start and end addresses in the
 * order_detail_4AA605 color, the creation, start and end times converted to local time, an
 * optional travel tool, and the owner's avatar. The constructor binds the annotated views through
 * ButterKnife and keeps the context, which setData later uses to read colors and to pass to
 * SetTools. setData does nothing for a null plan, so the row then keeps what it showed before.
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
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.ui.activity.order.plan.plan.SetTools;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlanItemViewHolder extends BaseViewHolder<TripPlan> {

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
    @Bind(R.id.trip_status)
    TextView trip_status;
    @Bind(R.id.trip_status_desc)
    TextView trip_status_desc;
    @Bind(R.id.ll_trip_status)
    LinearLayout ll_trip_status;

    private Context context;

    /**
     * res is the row layout id. The bind call must follow super, because itemView is only set once
     * the base constructor has inflated the layout.
     */
    public PlanItemViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
        context=getContext();
    }

    @Override
    public void setData(TripPlan data) {
        if(data!=null) {
            Resources resources = context.getResources();
            // The address color is applied on every bind instead of being left to the layout, so a
            // reused row always shows both addresses in the same color.
            trip_start_address.setTextColor(resources.getColor(R.color.order_detail_4AA605));
            trip_start_address.setText(data.getBeginAddr());
            trip_end_address.setTextColor(resources.getColor(R.color.order_detail_4AA605));
            trip_end_address.setText(data.getEndAddr());
            trip_create_time.setText(Tools.setLocalTime(data.getTime()));
            trip_start_time.setText(Tools.setLocalTime(data.getBeginTime()));
            trip_end_time.setText(Tools.setLocalTime(data.getEndTime()));
            // A non-empty tool code makes the tool row visible and lets SetTools fill it and
            // mTvToolName. An empty or null code hides the row.
            if (!TextUtils.isEmpty(data.getTool())) {
                mLlTool.setVisibility(View.VISIBLE);
                SetTools.setToolImg(context, mLlTool, mTvToolName, data.getTool());
            } else {
                // The tool name is cleared as well as hidden, so no text is left over from an
                // earlier plan that had a tool.
                mTvToolName.setText("");
                mLlTool.setVisibility(View.GONE);
            }

            String imgUri = data.getHeadPic();
            // Null and empty URIs both show the default head picture. Any other value is handed to
            // ImageLoaderUtil to load into head_photo.
            if (TextUtils.isEmpty(imgUri)) {
                ImageLoaderUtil.displayDefaultHeadPic(head_photo);
            } else {
                ImageLoaderUtil.displayImage(head_photo, imgUri);
            }
        }
    }
}
