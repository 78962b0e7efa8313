/*
 * Adds a credit/debit type code and an account key to the inherited name and amount fields, using
 * only bare getters and setters.
 */
package com.cydanex.bookkeeping.models;

public class JournalAccountModel extends NameAmountModel
{
    private int crDrType;
    private String uniqueKeyAccount;

    public int getCrDrType()
    {
        return crDrType;
    }

    public String getUniqueKeyAccount()
    {
        return uniqueKeyAccount;
    }

    public void setCrDrType(int crDrType)
    {
        this.crDrType = crDrType;
    }

    public void setUniqueKeyAccount(String uniqueKeyAccount)
    {
        this.uniqueKeyAccount = uniqueKeyAccount;
    }
}
