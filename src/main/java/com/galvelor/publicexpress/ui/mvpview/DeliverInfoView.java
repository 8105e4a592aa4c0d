/*
 * Deliverer information screen contract: show or disable parts of the form, fill it from the reply
 * with a flag, and collect its images into a map.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.deliver.DeliverInfoDto;

public interface DeliverInfoView {

    void showApplyImg();

    void hideNextButton();

    void showContent();

    void setEditDisable();

    void setInfo(DeliverInfoDto.DeliverInfo deliverInfo, int flag);

    void putImgToMap(DeliverInfoDto.DeliverInfo data);

    void setData(DeliverInfoDto deliverInfoData);
}
