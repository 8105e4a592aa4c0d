/*
 * Fills a list of wallet records from MoneyLog items, each row showing a message, an amount and a
 * time. The type code picks how the amount appears: plain, with a plus in green, with a minus in
 * another colour, or replaced by 0.00. Rows are recycled through a WalletRecordViewHolder stored
 * in the view tag.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.MoneyLog;
import com.galvelor.publicexpress.ui.viewHolder.WalletRecordViewHolder;
import com.galvelor.publicexpress.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WalletCommonAdapter extends BaseAdapter {
    private Activity context;
    private List<MoneyLog> logLists;
    /**
     * Colours of the amount text as first inflated, used to undo a colour that an earlier bind set
     * on a recycled row.
     */
    private ColorStateList defaultNumberColors;
    public WalletCommonAdapter(Activity context) {
        logLists = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return logLists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletRecordViewHolder viewHolder;

        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_lv_wallet_common_record, parent, false);
            viewHolder = new WalletRecordViewHolder(convertView);
            defaultNumberColors = viewHolder.number.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WalletRecordViewHolder) convertView.getTag();
        }

        MoneyLog moneyLog = logLists.get(position);

        // A null or empty message falls back to "no record", and a null or empty amount becomes
        // "0.00", so a type 11 record with no value shows "+0.00".
        viewHolder.name.setText((moneyLog.getMsg() != null && !"".equals(moneyLog.getMsg())) ? moneyLog.getMsg() : "no record");
        String value = (moneyLog.getValue() != null && !"".equals(moneyLog.getValue())) ? moneyLog.getValue() : "0.00";

        Log.d("WalletCommonAdapter", moneyLog.getType());
        // Reset before the branches because only types 11 and 12 set a colour; without it a
        // recycled row would keep the green or black of its previous record.
        viewHolder.number.setTextColor(defaultNumberColors);
        if ("1".equals(moneyLog.getType())) {
            viewHolder.number.setText(value);
        } else if ("2".equals(moneyLog.getType())) {
            viewHolder.number.setText(value);
        } else if ("3".equals(moneyLog.getType())) {
            viewHolder.number.setText(value);
        } else if ("11".equals(moneyLog.getType())) {
            viewHolder.number.setText("+" + value);
            viewHolder.number.setTextColor(context.getResources().getColor(R.color.main_green_26a65b));
        } else if ("12".equals(moneyLog.getType())) {
            viewHolder.number.setText("- " + value);
            viewHolder.number.setTextColor(context.getResources().getColor(R.color.tv_black_2));
        } else {
            viewHolder.number.setText("0.00");
        }

        viewHolder.time.setText(moneyLog.getTime());

        return convertView;
    }


    /**
     * Keeps the caller's list itself, so addMoreData and clearData later modify that same list.
     */
    public void setData(List<MoneyLog> data) {
        logLists = data;
        notifyDataSetChanged();
    }

    public void addMoreData(List<MoneyLog> data) {
        logLists.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        logLists.clear();
        notifyDataSetChanged();
    }
}
