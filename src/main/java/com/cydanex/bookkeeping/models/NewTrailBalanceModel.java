/*
 * Groups trial balance figures for one account type: opening debit and credit, total debit and
 * credit, a flag for a difference in opening, and the TrialBalanceModel rows under it. Totals are
 * stored as given; nothing here sums the child list or compares debit with credit.
 */
package com.cydanex.bookkeeping.models;

import java.util.List;

public class NewTrailBalanceModel
{
    private int accountType;
    private double openingDr;
    private double openingCr;
    private double totalDr;
    private double totalCr;
    /**
     * Set by callers; the class never derives it from openingDr and openingCr.
     */
    private boolean isDifferenceInOpening;
    /**
     * Starts null, so callers must set it before iterating over getTrialBalanceChildList().
     */
    private List<TrialBalanceModel> trialBalanceChildList;

    public int getAccountType()
    {
        return accountType;
    }

    public double getOpeningCr()
    {
        return openingCr;
    }

    public double getOpeningDr()
    {
        return openingDr;
    }

    public double getTotalCr()
    {
        return totalCr;
    }

    public double getTotalDr()
    {
        return totalDr;
    }

    public List<TrialBalanceModel> getTrialBalanceChildList()
    {
        return trialBalanceChildList;
    }

    public boolean isDifferenceInOpening()
    {
        return isDifferenceInOpening;
    }

    public void setAccountType(int accountType)
    {
        this.accountType = accountType;
    }

    public void setDifferenceInOpening(boolean differenceInOpening)
    {
        isDifferenceInOpening = differenceInOpening;
    }

    public void setOpeningCr(double openingCr)
    {
        this.openingCr = openingCr;
    }

    public void setOpeningDr(double openingDr)
    {
        this.openingDr = openingDr;
    }

    public void setTotalCr(double totalCr)
    {
        this.totalCr = totalCr;
    }

    public void setTotalDr(double totalDr)
    {
        this.totalDr = totalDr;
    }

    public void setTrialBalanceChildList(List<TrialBalanceModel> trialBalanceChildList)
    {
        this.trialBalanceChildList = trialBalanceChildList;
    }
}
