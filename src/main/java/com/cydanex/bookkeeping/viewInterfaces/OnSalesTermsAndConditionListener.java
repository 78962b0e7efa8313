/*
 * Row callbacks for a sales terms list: save a row's edited text at a position, or delete that
 * row.
 */
package com.cydanex.bookkeeping.viewInterfaces;

public interface OnSalesTermsAndConditionListener {
    void onDoneClick(String value, int position);

    void onDeleteClick(int position);

}
