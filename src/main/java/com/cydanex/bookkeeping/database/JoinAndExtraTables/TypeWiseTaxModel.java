/*
 * Groups one account, given by its name and unique key, with the TaxWiseLedgerData rows listed
 * under it. The class is Serializable so it can be passed around as a single object.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeWiseTaxModel implements Serializable {

    private String nameOfAccount;
    private String uniqueKeyOfAccount;
    /**
     * Starts as an empty list, so callers can append through getTaxList without creating one
     * first. setTaxList stores the caller's list reference, so later changes made through either
     * side are shared.
     */
    private List<TaxWiseLedgerData> taxList = new ArrayList<>();

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public List<TaxWiseLedgerData> getTaxList() {
        return taxList;
    }

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setTaxList(List<TaxWiseLedgerData> taxList) {
        this.taxList = taxList;
    }

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }
}
