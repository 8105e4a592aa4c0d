/*
 * Gives every tab of a TabLayout a custom view inflated from layout_tab_view, then recolours those
 * views' text to mark the selected tab. setCustomView must run before toggleTabColor, because
 * toggleTabColor reads each tab's custom view and its tab_tv.
 */
package com.galvelor.publicexpress.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvelor.publicexpress.R;

public class TabLayoutUtils {
    /**
     * 使用自定义view修改tab的形式
     * @param tabLayout
     */
    public static void setCustomView(TabLayout tabLayout , String tabsTitle[] , LayoutInflater inflater) {
        // tabsTitle is indexed by tab position, so it needs at least as many entries as the layout
        // has tabs.
        for(int i = 0 ; i < tabLayout.getTabCount() ; i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //使用自定义的tab样式layout_tab_view.xml
            View view = inflater.inflate(R.layout.layout_tab_view,null);
            //其中包含TextView控件
            TextView tv = (TextView) view.findViewById(R.id.tab_tv);
            // The sort icon in the shared tab layout is hidden, so these tabs show text only.
            View iv = view.findViewById(R.id.img_sort);
            tv.setText(tabsTitle[i]);
            iv.setVisibility(View.GONE);
            //设置自定义的view
            tab.setCustomView(view);
        }
    }

    /**
     * 使用自定义view修改tab的文字颜色
     * @param tabLength
     * @param position
     */
    public static void toggleTabColor(TabLayout tabLayout, int tabLength, int position, Context context){
        // tabLength is used instead of tabLayout.getTabCount(), so it must not exceed the real tab
        // count.
        for(int i = 0 ; i < tabLength ; i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View vv = tab.getCustomView();
            TextView tv = (TextView) vv.findViewById(R.id.tab_tv);
            //设置选中项的文字颜色
            if (i == position){
                tv.setTextColor(context.getResources().getColor(R.color.order_detail_4AA605));
            }else{
                tv.setTextColor(context.getResources().getColor(R.color.order_detail_999999));
            }

        }
    }
}
