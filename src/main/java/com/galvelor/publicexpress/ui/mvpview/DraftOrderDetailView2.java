/*
 * Draft order detail contract that receives only the picture list.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.Pics;

import java.util.List;

public interface DraftOrderDetailView2 {
    void setData(List<Pics> data);
}
