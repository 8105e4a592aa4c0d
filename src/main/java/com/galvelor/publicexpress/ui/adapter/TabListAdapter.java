/*
 * Displays a list of tab names as toggleable chips and tracks which names are selected. Selection
 * is stored by the tab's text in choosedTab, not by position, so binding paints each row green or
 * gray from that list and a click flips both the colours and the list entry. getChooseTabList
 * hands out that same live list, so later clicks keep changing what a caller holds.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvelor.publicexpress.R;

import java.util.ArrayList;
import java.util.List;

public class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.TabListViewHolder> {
    private List<String> datas;
    /**
     * Names currently selected; neither clearAllData nor setData touches it, so a name that
     * appears again comes back selected.
     */
    private List<String> choosedTab;

    public TabListAdapter() {
        datas = new ArrayList<>();
        choosedTab = new ArrayList<>();
    }
    /**
     * Swaps in the caller's list without notifying, so the view shows it only after a later notify
     * or re-layout; addAllData and clearAllData then change that caller's list.
     */
    public void setData(List<String> data) {
        datas = data;
    }
    public void addAllData(List<String> moreData) {
        datas.addAll(moreData);
        notifyDataSetChanged();
    }
    public void clearAllData() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public TabListViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_recycleview, parent, false);
        TabListViewHolder viewHolder = new TabListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TabListViewHolder holder, int i) {
        holder.getContentView().setText(datas.get(i));
        // Binding sets the colours from the selection state; clicks then toggle them.
        View root = holder.getRootView();
        if (choosedTab.contains(datas.get(i))) {
            root.setBackground(root.getContext().getResources().getDrawable(R.drawable.shape_tap_item_green));
            holder.getContentView().setTextColor(root.getContext().getResources().getColor(R.color.main_green_26a65b));
        } else {
            root.setBackground(root.getContext().getResources().getDrawable(R.drawable.shape_tap_item_gray));
            holder.getContentView().setTextColor(Color.GRAY);
        }
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read back from the row's text rather than from the position, so the
                // toggle uses whatever was last bound; with two rows both named "Food", clicking
                // one adds or removes the shared entry but repaints only the clicked row.
                TextView tvContent = (TextView) v.findViewById(R.id.tv_tab_item);
                String tabName = tvContent.getText().toString();
                if (choosedTab.contains(tabName)) {
                    v.setBackground(v.getContext().getResources().getDrawable(R.drawable.shape_tap_item_gray));
                    tvContent.setTextColor(Color.GRAY);
                    choosedTab.remove(tabName);
                } else {
                    v.setBackground(v.getContext().getResources().getDrawable(R.drawable.shape_tap_item_green));
                    tvContent.setTextColor(v.getContext().getResources().getColor(R.color.main_green_26a65b));
                    choosedTab.add(tabName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<String> getChooseTabList() {
        return choosedTab;
    }

    public class TabListViewHolder extends RecyclerView.ViewHolder {
        public TabListViewHolder(View itemView) {
            super(itemView);
        }
        public TextView getContentView() {
            return (TextView) itemView.findViewById(R.id.tv_tab_item);
        }
        public View getRootView() {
            return itemView;
        }
    }
}
