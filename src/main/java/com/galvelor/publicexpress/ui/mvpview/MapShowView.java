/*
 * Map screen contract: a location reply on success, or an error signal.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.message.LocationDto;

public interface MapShowView {
    void onSuccess(LocationDto.Res res);

    void onError();
}
