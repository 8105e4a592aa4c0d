/*
 * Keeps an append-only list of MarketItem and binds each one to an icon and a name in
 * item_rv_market. Clicks are wired once for each created holder. They report the holder's current
 * adapter position to the listener from setOnItemClickListener, and the caller maps that position
 * back to the items it added.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.version.MarketItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新对话框里可选的下载渠道（应用市场或直接下载）：每项显示图标和名称，点击时把位置交给
 * OnItemClickListener。
 */
public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * @param position index of the clicked item, in the order the items were added
         */
        void onClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final List<MarketItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarketAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends the items after the ones already shown.
     */
    public void addItems(List<MarketItem> list) {
        // Duplicates are kept and list must not be null; the whole list is rebound afterwards.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_rv_market, parent, false));
        // The listener is attached once here, not in onBindViewHolder. The position is read when
        // the click happens, so a recycled holder reports the row it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION appears while the holder is being removed or just after the data
                // changed. Such clicks are ignored, and so are clicks when no listener is set.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarketItem item = items.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.name.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_market_icon);
            name = (TextView) itemView.findViewById(R.id.tv_market_name);
        }
    }
}
