package com.galvelor.publicexpress.bean.order;

import java.util.List;

/**
 * One page of the user's own orders.
 */
public class OrderDto {
    private List<MyOrder> orderList;

    public List<MyOrder> getOrderList() {
        return orderList;
    }
}
