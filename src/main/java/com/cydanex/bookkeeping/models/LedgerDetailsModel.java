/*
 * Holds the data for one ledger row: account-level fields (name, balance text, credit/debit type
 * and three entry lists) next to transaction fields (date, voucher or invoice number, narration,
 * amount, quantity and unit). The class only stores values; it computes nothing from them, and
 * viewType is kept for callers to tell rows apart. The static nameComparator sorts rows by account
 * name without regard to case.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.LedgerEntryEntityAccountModel;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class LedgerDetailsModel
{
    /**
     * Stored as given; no range of view types is enforced here.
     */
    private int viewType;
    private String accountName;
    /**
     * Balance is kept as a ready-made String, so callers format the number before setting it.
     */
    private String balance;
    /**
     * The general, credit-side and debit-side lists are separate references; setting one leaves
     * the other two unchanged.
     */
    private List<LedgerEntryEntityAccountModel> childEntityList;
    private int crDrType;
    private List<LedgerEntryEntityAccountModel> creditChildEntityList;
    private List<LedgerEntryEntityAccountModel> debitChildEntityList;

    /**
     * Lowercases both names before comparing, so "bank" sorts before "Cash" although plain
     * compareTo would put "Cash" first because 'C' is below 'b'. Both names must be non-null, or
     * toLowerCase throws NullPointerException.
     */
    public static Comparator<LedgerDetailsModel> nameComparator=new Comparator<LedgerDetailsModel>()
    {
        @Override
        public int compare(LedgerDetailsModel lhs, LedgerDetailsModel rhs)
        {
            return lhs.getAccountName().toLowerCase().compareTo(rhs.getAccountName().toLowerCase());
        }
    };

    @SuppressWarnings("unused")
    public List<LedgerEntryEntityAccountModel> getDebitChildEntityList()
    {
        return debitChildEntityList;
    }

    public List<LedgerEntryEntityAccountModel> getCreditChildEntityList()
    {
        return creditChildEntityList;
    }

    public int getCrDrType()
    {
        return crDrType;
    }

    public int getLedgerType()
    {
        return ledgerType;
    }

    public Date getTransactionDate()
    {
        return transactionDate;
    }

    public String getVoucherInvNo()
    {
        return voucherInvNo;
    }

    public String getNarration()
    {
        return narration;
    }

    /**
     * An int code stored unchecked, with transactionDate and uniqueKeyLedger also null or zero
     * until set.
     */
    private int ledgerType;
    private Date transactionDate;
    private String uniqueKeyLedger;

    public double getQuantity()
    {
        return quantity;
    }

    public String getUnit()
    {
        return unit;
    }

    /**
     * Quantity and unit stay 0 and null unless their setters are called.
     */
    private String voucherInvNo;
    private double quantity;
    private String unit;

    public String getBalance()
    {
        return balance;
    }

    public List<LedgerEntryEntityAccountModel> getChildEntityList()
    {
        return childEntityList;
    }

    /**
     * Narration starts as an empty string, so getNarration returns "" until set, while the other
     * String fields start null.
     */
    private String narration = "";

    public double getTransactionAmount()
    {
        return transactionAmount;
    }

    private double transactionAmount;
    /**
     * Starts true, so a new row reports isExpended true until setExpended(false) is called.
     */
    private boolean isExpended = true;

    public int getViewType()
    {
        return viewType;
    }

    public String getUniqueKeyLedger()
    {
        return uniqueKeyLedger;
    }

    public void setViewType(int viewType)
    {
        this.viewType = viewType;
    }

    public void setLedgerType(int ledgerType)
    {
        this.ledgerType = ledgerType;
    }

    public void setTransactionDate(Date transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    public void setVoucherInvNo(String voucherInvNo)
    {
        this.voucherInvNo = voucherInvNo;
    }

    public void setNarration(String narration)
    {
        this.narration = narration;
    }

    public void setTransactionAmount(double transactionAmount)
    {
        this.transactionAmount = transactionAmount;
    }

    public void setUniqueKeyLedger(String uniqueKeyLedger)
    {
        this.uniqueKeyLedger = uniqueKeyLedger;
    }

    public void setQuantity(double quantity)
    {
        this.quantity = quantity;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public boolean isExpended()
    {
        return isExpended;
    }

    public void setExpended(boolean expended)
    {
        isExpended = expended;
    }

    public void setChildEntityList(List<LedgerEntryEntityAccountModel> childEntityList)
    {
        this.childEntityList = childEntityList;
    }

    public void setBalance(String balance)
    {
        this.balance = balance;
    }

    public void setDebitChildEntityList(List<LedgerEntryEntityAccountModel> debitChildEntityList)
    {
        this.debitChildEntityList = debitChildEntityList;
    }

    public void setCreditChildEntityList(List<LedgerEntryEntityAccountModel> creditChildEntityList)
    {
        this.creditChildEntityList = creditChildEntityList;
    }

    public void setCrDrType(int crDrType)
    {
        this.crDrType = crDrType;
    }
}
