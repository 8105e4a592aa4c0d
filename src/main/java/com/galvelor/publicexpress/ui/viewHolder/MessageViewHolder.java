/*
 * Renders one message row in a list. setData picks the title, icon and arrow from the message
 * type, shows an unread marker, the local time and the body, and paints a highlighted background
 * when the row's adapter position is in the set given to setPositionSet. That set is held by
 * reference and read on every bind, so a change to it shows only after the row is rebound.
 * setPositionSet must run before the first setData.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.db.MessageData;
import com.galvelor.publicexpress.getui.MessageConstant;
import com.galvelor.publicexpress.util.Tools;

import java.util.Set;

public class MessageViewHolder extends BaseViewHolder<MessageData> implements MessageConstant {

    private ImageView iv_icon;
    private TextView tv_title;
    private ImageView iv_read;
    private TextView tv_time;
    private ImageView iv_arrow;
    private TextView tv_message;
    /**
     * Positions of highlighted rows, stored by reference as passed in; it stays null until
     * setPositionSet is called.
     */
    private Set<Integer>  positionSet ;
    public MessageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_rv_message);
        iv_icon = $(R.id.iv_icon);
        tv_title = $(R.id.tv_title);
        iv_read = $(R.id.iv_read);
        tv_time = $(R.id.tv_time);
        iv_arrow = $(R.id.message_arrow_icon);
        tv_message = $(R.id.tv_message);
    }

    @Override
    public void setData(final MessageData data) {
        // The highlight is keyed by adapter position, not by the data. While the holder has no
        // adapter position this is RecyclerView.NO_POSITION (-1), which matches nothing unless the
        // set holds -1.
        int pos = getAdapterPosition();
        if (data != null) {
            if(positionSet.contains(pos)){

                itemView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_selected));
            }else{
                itemView.setBackground(getContext().getResources().getDrawable(R.drawable.btn_common));
            }
            // Type "1" gets the fixed order title and a visible arrow, type "5" shows the
            // message's own title, and any other value falls to the system-message title. Calling
            // equals on the literal keeps a null type from throwing.
            if ("1".equals(data.getType())) {
                tv_title.setText(R.string.order_message_tip);
                iv_arrow.setVisibility(View.VISIBLE);
                iv_icon.setImageResource(R.mipmap.icon_message_order_tracker);
            }else if("5".equals(data.getType())){
                tv_title.setText(data.getTitle());
                iv_arrow.setVisibility(View.INVISIBLE);
                iv_icon.setImageResource(R.mipmap.icon_msg_plan);
            } else {
                tv_title.setText(R.string.system_message_tip);
                iv_arrow.setVisibility(View.INVISIBLE);
                iv_icon.setImageResource(R.mipmap.icon_message_system_prompt);
            }
            // The unread dot shows when isRead() is false; when the message is read it is hidden
            // and keeps its space.
            iv_read.setVisibility(data.isRead() ? View.INVISIBLE : View.VISIBLE);
            tv_time.setText(Tools.setLocalTime(data.getTime()));
            tv_message.setText(data.getMsg());
        }
    }
    public void setPositionSet(Set<Integer>  set ){

        this.positionSet = set;
    }
}
