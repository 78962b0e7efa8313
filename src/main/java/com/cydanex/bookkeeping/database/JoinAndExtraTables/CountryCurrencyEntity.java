/*
 * Holds one country record as four plain properties, a numeric id and three strings, each read and
 * written through a matching getter and setter that store and return the value with no validation.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

/**
 * A country with its currency, one entry of the selectable country list.
 */
public class CountryCurrencyEntity implements Serializable {

    /**
     * Starts at 0 until setId runs, so this field alone cannot tell an unset entity from one whose
     * id really is 0.
     */
    private int id;
    private String countryName;
    private String currencyName;
    private String currencyCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
