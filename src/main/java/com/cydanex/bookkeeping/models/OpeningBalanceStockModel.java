/*
 * Describes one row of opening balance or stock data: account name and key, group type, debit and
 * credit amounts, stock quantity, rate, unit and date, and flags for account, expanded and
 * editable. It implements Serializable, and only stores values without deriving any.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;

@SuppressWarnings("unused")
public class OpeningBalanceStockModel implements Serializable
{

    private String productUnit;
    private String nameOfAccount;
    /**
     * Quantity and rate are stored separately; no stock value such as quantity times rate is
     * computed here.
     */
    private double stockQty;
    private double stockRate;
    private double creditAmount;
    private double debitAmount;
    /**
     * Explicitly null, so getOpeningStockDate returns null until set; the date is kept as a String
     * and never parsed here.
     */
    private String openingStockDate = null;
    /**
     * The initializer covers only isExpanded, so isAccount starts false and isExpanded starts
     * true.
     */
    private boolean isAccount, isExpanded = true;
    private String uniqueKeyAccount;
    private int groupType;
    /**
     * Starts false until setEditable(true) is called.
     */
    private boolean isEditable;

    /**
     * isAccount() and getIsAccount() read the same field, as setAccount and setIsAccount both
     * write it, so either pair can be used.
     */
    public boolean isAccount()
    {
        return isAccount;
    }

    public boolean isEditable()
    {
        return isEditable;
    }

    public double getCreditAmount()
    {
        return creditAmount;
    }

    public double getDebitAmount()
    {
        return debitAmount;
    }

    public boolean isExpanded()
    {
        return isExpanded;
    }

    public String getNameOfAccount()
    {
        return nameOfAccount;
    }

    public String getOpeningStockDate()
    {
        return openingStockDate;
    }

    public double getStockQty()
    {
        return stockQty;
    }

    public double getStockRate()
    {
        return stockRate;
    }

    public int getGroupType()
    {
        return groupType;
    }

    public String getUniqueKeyAccount()
    {
        return uniqueKeyAccount;
    }

    public boolean getIsAccount()
    {
        return isAccount;
    }

    public String getProductUnit()
    {
        return productUnit;
    }

    public void setAccount(boolean account)
    {
        isAccount = account;
    }

    public void setCreditAmount(double creditAmount)
    {
        this.creditAmount = creditAmount;
    }

    public void setDebitAmount(double debitAmount)
    {
        this.debitAmount = debitAmount;
    }

    public void setEditable(boolean editable)
    {
        isEditable = editable;
    }

    public void setExpanded(boolean expanded)
    {
        isExpanded = expanded;
    }

    public void setNameOfAccount(String nameOfAccount)
    {
        this.nameOfAccount = nameOfAccount;
    }

    public void setOpeningStockDate(String openingStockDate)
    {
        this.openingStockDate = openingStockDate;
    }

    public void setStockQty(double stockQty)
    {
        this.stockQty = stockQty;
    }

    public void setStockRate(double stockRate)
    {
        this.stockRate = stockRate;
    }

    public void setGroupType(int groupType)
    {
        this.groupType = groupType;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount)
    {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }

    public void setIsAccount(boolean isAccount)
    {
        this.isAccount = isAccount;
    }

    public void setProductUnit(String productUnit)
    {
        this.productUnit = productUnit;
    }
}
