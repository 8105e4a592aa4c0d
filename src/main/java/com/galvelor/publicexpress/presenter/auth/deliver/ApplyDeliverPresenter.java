/*
 * Contract for submitting a courier application: the applicant's details plus three card picture
 * values.
 */
package com.galvelor.publicexpress.presenter.auth.deliver;

import com.galvelor.publicexpress.bean.deliver.DeliverInfoDto;

public interface ApplyDeliverPresenter {
    void applyDeliverInfo(DeliverInfoDto.DeliverInfo deliverInfo, String cardPic1, String cardPic2, String cardPic3);
}
