package com.cydanex.bookkeeping.models;

import java.util.Date;

/**
 * <h1>Pre Book opening entry model</h1>
 * <p>
 * This class is used to create model to get pre book transaction and get or set the values
 */

public class PreBookOpeningRecordModel {
    /**
     * Public fields with no accessors: callers read and write them directly, and any value,
     * including null, is accepted.
     */
    public String uniqueKeyTransaction;
    public double transactionAmount;
    public String transactionNo;
    public Date transactionDate;
    public int transactionType;
}
