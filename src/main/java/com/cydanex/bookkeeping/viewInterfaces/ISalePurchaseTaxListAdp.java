/*
 * Tax list adapter callback: a row's percentage string changed, or taxing was toggled.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface ISalePurchaseTaxListAdp {
    void setTaxPercentage(String percentage, int position);

    void onTaxEnableToggle();
}
