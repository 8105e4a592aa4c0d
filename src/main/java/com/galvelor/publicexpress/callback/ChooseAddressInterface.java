/*
 * Single-method callback an implementer uses to react when an address must be chosen.
 */
package com.galvelor.publicexpress.callback;

public interface ChooseAddressInterface {
    void chooseAddress();
}
