/*
 * Draft order detail contract that receives a map of picture strings together with the picture
 * list.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.Pics;

import java.util.HashMap;
import java.util.List;

public interface DraftOrderDetailView {
    void setData(HashMap<String, String> picData, List<Pics> picDate);
}
