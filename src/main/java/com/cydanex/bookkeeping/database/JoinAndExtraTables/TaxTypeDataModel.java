/*
 * Groups a list of TaxEntity records under one account name and key, together with a total tax
 * figure, all set and read through plain accessors; the fields are declared after the methods.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.List;

public class TaxTypeDataModel {

    private String nameOfAccount;

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    /**
     * Returns only what setTotalTax stored. Nothing derives it from typeTaxList, so adding entries
     * to the list leaves the total at 0.0 until setTotalTax is called.
     */
    public double getTotalTax() {
        return totalTax;
    }

    public List<TaxEntity> getTypeTaxList() {
        return typeTaxList;
    }

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public void setTypeTaxList(List<TaxEntity> typeTaxList) {
        this.typeTaxList = typeTaxList;
    }

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }

    private String uniqueKeyOfAccount;

    private double totalTax;

    /**
     * Starts as an empty ArrayList, so callers can add to getTypeTaxList without a null check
     * unless setTypeTaxList was given null.
     */
    private List<TaxEntity> typeTaxList = new ArrayList<>();

}
