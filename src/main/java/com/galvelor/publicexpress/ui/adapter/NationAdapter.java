/*
 * Backs a ListView of NationUtils.NationBean entries, showing each row's zhValue or its enValue
 * according to the isZh flag fixed at construction. getView reuses the ViewHolder stored in a
 * recycled row's tag, or inflates item_select_nationality and binds a new one.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.util.NationUtils;

import java.util.List;

public class NationAdapter extends BaseAdapter {

    private List<NationUtils.NationBean> nationBeanList;
    private LayoutInflater layoutInflater;
    /**
     * Set once in the constructor and never changed, so showing the other language needs a new
     * adapter.
     */
    private boolean isZh;

    public NationAdapter(List<NationUtils.NationBean> nationBeanList, LayoutInflater layoutInflater,
                         boolean isZh) {
        this.nationBeanList = nationBeanList;
        this.layoutInflater = layoutInflater;
        this.isZh = isZh;
    }

    @Override
    public int getCount() {
        return nationBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the NationBean itself, which a caller can cast back to NationUtils.NationBean; a
        // position out of range throws from List.get.
        return nationBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // 缓存判断
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // 通过LayoutInflater获取ListView Item的UI界面
            convertView = layoutInflater.inflate(R.layout.item_select_nationality, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // The text is set on every call, so a recycled row never keeps the previous nation's name.
        if (isZh) {
            viewHolder.textView.setText(nationBeanList.get(position).zhValue);
        } else {
            viewHolder.textView.setText(nationBeanList.get(position).enValue);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_nationality)
        TextView textView;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
