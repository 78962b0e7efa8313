/*
 * Pairs a payment number with a ledger key as two String properties, both null until set, with no
 * other logic.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

public class DemoModel {

    private String paymentNo;
    private String uniqueKeyFKLedger;

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }
}
