/*
 * Groups one tab's background view, icon, label and selection state as public fields.
 */
package com.galvelor.publicexpress.bean.order.Findorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Nav {
    public View vBg;
    public ImageView iv;
    public TextView tv;
    public boolean isSelect;
}
