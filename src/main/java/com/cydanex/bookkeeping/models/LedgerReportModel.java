/*
 * Holds one line of a ledger report: date, type, credit and debit amounts each with a separate
 * display string, particulars as both a list and a string, plus balance text and narration.
 * Numbers and their text forms are set independently, and nothing here keeps them in step or
 * derives one from another.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;

import java.util.List;

@SuppressWarnings("unused")
public class LedgerReportModel
{
    /**
     * Setting crAmount does not update crString, and the same holds for drAmount and drString.
     */
    private double crAmount;
    private String crString;
    private String date;
    private double drAmount;
    private String drString;
    /**
     * Here ledgerType is a String, unlike the int ledgerType in LedgerDetailsModel.
     */
    private String ledgerType;
    /**
     * Three separate list fields declared together; each stays null until its own setter is
     * called.
     */
    private List<LedgerEntryEntityAccountModel> debitChildEntity, creditChildEntity, particular;
    private String particularString;
    /**
     * balanceString and narration start as empty strings, so their getters return "" until set;
     * the other Strings start null.
     */
    private String balanceString = "";
    private String narration = "";

    public List<LedgerEntryEntityAccountModel> getParticular()
    {
        return particular;
    }

    public List<LedgerEntryEntityAccountModel> getCreditChildEntity()
    {
        return creditChildEntity;
    }

    public List<LedgerEntryEntityAccountModel> getDebitChildEntity()
    {
        return debitChildEntity;
    }

    public double getCrAmount()
    {
        return crAmount;
    }

    public String getCrString()
    {
        return crString;
    }

    public String getDate()
    {
        return date;
    }

    public double getDrAmount()
    {
        return drAmount;
    }

    public String getDrString()
    {
        return drString;
    }

    public String getLedgerType()
    {
        return ledgerType;
    }

    public String getParticularString()
    {
        return particularString;
    }

    public String getBalanceString()
    {
        return balanceString;
    }

    public String getNarration()
    {
        return narration;
    }

    public void setCrAmount(double crAmount)
    {
        this.crAmount = crAmount;
    }

    public void setCrString(String crString)
    {
        this.crString = crString;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setLedgerType(String ledgerType)
    {
        this.ledgerType = ledgerType;
    }

    public void setDrAmount(double drAmount)
    {
        this.drAmount = drAmount;
    }

    public void setDrString(String drString)
    {
        this.drString = drString;
    }

    public void setDebitChildEntity(List<LedgerEntryEntityAccountModel> debitChildEntity)
    {
        this.debitChildEntity = debitChildEntity;
    }

    public void setCreditChildEntity(List<LedgerEntryEntityAccountModel> creditChildEntity)
    {
        this.creditChildEntity = creditChildEntity;
    }

    public void setParticular(List<LedgerEntryEntityAccountModel> particular)
    {
        this.particular = particular;
    }

    public void setParticularString(String particularString)
    {
        this.particularString = particularString;
    }

    public void setBalanceString(String balanceString)
    {
        this.balanceString = balanceString;
    }

    public void setNarration(String narration)
    {
        this.narration = narration;
    }

}
