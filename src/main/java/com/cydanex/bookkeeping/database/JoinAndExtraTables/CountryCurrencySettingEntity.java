/*
 * Holds one country's currency settings as five plain properties: an id, a display symbol with an
 * int flag beside it, the country name and a currency code.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

/**
 * Suppresses every compiler and IDE warning for the whole class, so warnings about its fields or
 * accessors are not reported.
 */
@SuppressWarnings("All")
public class CountryCurrencySettingEntity {

    private int id;
    private String textSymbol;
    private int textSymbolFlag;
    private String countryName;
    private String currencyCode;

    public String getCountryName() {
        return countryName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getId() {
        return id;
    }

    public String getTextSymbol() {
        return textSymbol;
    }

    public int getTextSymbolFlag() {
        return textSymbolFlag;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTextSymbol(String textSymbol) {
        this.textSymbol = textSymbol;
    }

    public void setTextSymbolFlag(int textSymbolFlag) {
        this.textSymbolFlag = textSymbolFlag;
    }
}
