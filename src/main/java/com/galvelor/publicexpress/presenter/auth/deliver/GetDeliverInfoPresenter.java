/*
 * Contract for loading courier application details into a view.
 */
package com.galvelor.publicexpress.presenter.auth.deliver;

public interface GetDeliverInfoPresenter {

    void getDeliverInfo();
}
