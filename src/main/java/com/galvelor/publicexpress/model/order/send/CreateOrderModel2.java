/*
 * Declares the two order calls, a price query and order submission; each returns nothing and
 * reports its result only through the given raw BaseOnListener.
 */
package com.galvelor.publicexpress.model.order.send;

import com.galvelor.publicexpress.bean.order.OrderFormBean;
import com.galvelor.publicexpress.bean.order.ReferMoneyReqDto;
import com.galvelor.publicexpress.presenter.BaseOnListener;

public interface CreateOrderModel2 {

    void getReferMoney(ReferMoneyReqDto referMoneyDto,BaseOnListener baseOnListener);
    void createOrder(OrderFormBean orderform, BaseOnListener baseOnListener);
}
