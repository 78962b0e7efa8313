/*
 * Serializable holder for two invoice values, a free-text additionalInfo and a long dateOfSupply,
 * each with a plain getter and setter.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

public class SriLankaInvoiceDetails implements Serializable {
    /**
     * Starts as an empty string rather than null, so a new object can be read without a null
     * check, although the setter will still store null if given it.
     */
    private String additionalInfo = "";
    private long dateOfSupply;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public long getDateOfSupply() {
        return dateOfSupply;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setDateOfSupply(long dateOfSupply) {
        this.dateOfSupply = dateOfSupply;
    }
}
