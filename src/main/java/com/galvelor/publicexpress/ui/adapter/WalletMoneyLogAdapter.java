/*
 * Lists account transactions from MoneyLog items, showing the message, the time converted by
 * Tools.setLocalTime and a C$ amount. Type "1" is shown as income with a plus in green; every
 * other type, null included, is shown with a minus in red.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.MoneyLog;
import com.galvelor.publicexpress.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的钱包中一组账户流水，每一条的布局
 */
public class WalletMoneyLogAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; incoming lists are copied into it, never stored by reference.
     */
    private List<MoneyLog> list = new ArrayList<MoneyLog>();

    public void WalletMoneyLogAdapter() {
    }

    /**
     * Appends just like addMoreData instead of replacing, so rows already present stay unless
     * clearData runs first.
     */
    public void setData(List<MoneyLog> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addMoreData(List<MoneyLog> moreData) {
        list.addAll(moreData);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up on every bind since no holder is kept; both branches set text and
        // colour, so a recycled row never keeps the previous sign or colour. A value of "12.50"
        // with type "1" shows "+C$12.50".
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_wallet_money_log, parent, false);
        }

        TextView type = (TextView) convertView.findViewById(R.id.money_log_type);
        TextView time = (TextView) convertView.findViewById(R.id.money_log_time);
        TextView money = (TextView) convertView.findViewById(R.id.tv_money);
        MoneyLog moneyLog = list.get(position);
        if ("1".equals(moneyLog.getType())) {
            type.setText(moneyLog.getMsg());
            time.setText(Tools.setLocalTime(moneyLog.getTime()));
            money.setText("+C$" + moneyLog.getValue());
            money.setTextColor(parent.getContext().getResources().getColor(R.color.money_log_green));
        } else {
            type.setText(moneyLog.getMsg());
            time.setText(Tools.setLocalTime(moneyLog.getTime()));
            money.setText("-C$" + moneyLog.getValue());
            money.setTextColor(parent.getContext().getResources().getColor(R.color.money_log_red));
        }
        return convertView;
    }
}
