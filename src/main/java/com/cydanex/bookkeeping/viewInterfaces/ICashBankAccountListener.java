/*
 * Reports per-row edits in a payment list by position: a changed amount string, a changed
 * PaymentEntity, or a contra removal.
 */
package com.cydanex.bookkeeping.viewInterfaces;

import com.cydanex.bookkeeping.database.entities.PaymentEntity;

public interface ICashBankAccountListener {
    void onAmountChange(String amount, int position);
    void onPaymentItemChange(PaymentEntity paymentEntity, int position);
    void onRemoveContra(int position);
}
