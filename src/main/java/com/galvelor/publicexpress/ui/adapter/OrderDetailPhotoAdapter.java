package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.Pics;
import com.galvelor.publicexpress.util.ImageLoaderUtil;

import java.util.List;

/**
 * 订单详情里的货物图片网格：每格显示一张图片的缩略图（minPath）。点击后的大图浏览由调用方的
 * OnItemClickListener 负责，位置与 pics 的下标一致。
 */
public class OrderDetailPhotoAdapter extends BaseAdapter {

    private final List<Pics> pics;
    private final LayoutInflater inflater;

    /**
     * pics may be null (an order without photos), which gives an empty grid.
     */
    public OrderDetailPhotoAdapter(List<Pics> pics, Context context) {
        this.pics = pics;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Pics getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses item_create_order_image_item (one ImageView, iv_image); the ImageView is kept as the
     * cell's tag so a recycled cell skips the lookup.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_create_order_image_item, parent, false);
            image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        // minPath is relative to the base URL, which ImageLoaderUtil puts in front of it.
        ImageLoaderUtil.displayImage(image, getItem(position).getMinPath());
        return convertView;
    }
}
