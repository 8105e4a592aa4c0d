/*
 * Wraps the history address reply: the inherited ret code plus res, whose addressList holds
 * AddressDto entries with a name and longitude/latitude strings.
 */
package com.galvelor.publicexpress.bean;

import com.galvelor.publicexpress.bean.detail.AddressDto;

import java.util.List;

/**
 * Reply of the history address list: res.addressList.
 */
public class HistoryAddrDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private List<AddressDto> addressList;

        /**
         * Returns null when the reply carried no addressList, so check before iterating.
         */
        public List<AddressDto> getAddressList() {
            return addressList;
        }
    }
}
