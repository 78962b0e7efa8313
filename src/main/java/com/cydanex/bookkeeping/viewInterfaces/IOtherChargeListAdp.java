/*
 * Callback with one no-argument method, setOtherCharge, for an other-charge list adapter.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface IOtherChargeListAdp {
    void setOtherCharge();
}
