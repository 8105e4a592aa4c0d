package com.galvelor.publicexpress.bean.order;

import java.util.List;

/**
 * One page of the open-order list. flag is echoed back by the client when asking for later pages.
 */
public class DeliverOrderDto {
    private String flag;
    private List<MyOrder> orderList;

    public String getFlag() {
        return flag;
    }

    public List<MyOrder> getOrderList() {
        return orderList;
    }
}
