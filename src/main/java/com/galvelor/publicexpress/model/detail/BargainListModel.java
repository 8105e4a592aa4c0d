/*
 * Contract for the bargain list fetch and the confirm and cancel actions. Confirm and cancel type
 * their listeners to BaseResponseDto.
 */
package com.galvelor.publicexpress.model.detail;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface BargainListModel {


  void getBargainListInfo(Map<String, String> req, BaseOnListener baseOnListener);

  void bargainConfirm(Map<String, String> req, BaseOnListener<BaseResponseDto> baseOnListener);

  void bargainCancel(Map<String, String> req, BaseOnListener<BaseResponseDto> baseOnListener);

}
