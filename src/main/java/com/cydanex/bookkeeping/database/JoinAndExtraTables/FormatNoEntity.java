/*
 * Pairs a text prefix with a long counter for each of 28 document kinds, such as sale, purchase,
 * expense, journal, deposit and write-off, as separate fields with one getter and one setter each.
 * Nothing here joins a prefix to its counter or advances a counter; callers read values and write
 * them back through the setters. Seventeen counters start at 0 and eleven start at 1, so the
 * starting value depends on the kind. clone gives an independent copy that can be edited without
 * touching the original.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

/**
 * Implementing Cloneable is what lets super.clone() in clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class FormatNoEntity implements Cloneable {

    /**
     * This counter and the others declared without an initializer, through transferFormatNo,
     * default to 0 as Java long fields; the eleven declared further down with = 1 begin at 1.
     */
    private long depreciationFormatNo;

    private long estimateFormatNo;

    private long expenseFormatNo;

    private long inputCreditPurchaseFormatNo;

    private long interestOnLoanFormatNo;
    private long journalFormatNo;
    private long loanLiabilityFormatNo;

    private long otherIncomeFormatNo;

    private long ownerAddMoneyFormatNo;

    private long ownerWithdrawMoneyFormatNo;

    private long paymentGivenFormatNo;

    private long paymentReceiveFormatNo;

    private long purchaseFormatNo;

    private long purchaseOrderFormatNo;

    private long saleFormatNo;

    private long saleOrderFormatNo;

    private long transferFormatNo;

    /**
     * Each prefix default is a short uppercase tag, and most end in a hyphen; the setters replace
     * them with any string, null included.
     */
    private String purchaseFormatName = "PRCS-";

    private String saleFormatName = "INV-";

    private String expenseFormatName = "EXPN-";

    private String estimateFormatName = "EST-";

    /**
     * This prefix and paymentReceiveFormatName end in a colon rather than the hyphen most prefixes
     * use, so any text built from them has a different separator.
     */
    private String paymentGivenFormatName = "PAY-OUT:";

    private String paymentReceiveFormatName = "PAY-IN:";

    private String purchaseOrderFormatName = "PURORD-";

    private String saleOrderFormatName = "SALEORD-";

    private String transferFormatName = "TRFR-";

    private String journalFormatName = "JRNL-";

    private String otherIncomeFormatName = "OTHINC-";

    private String ownerAddMoneyFormatName = "OWNADD-";

    private String ownerWithdrawMoneyFormatName = "OWNWDR-";

    /**
     * From here on most kinds declare their prefix and counter side by side, and each such counter
     * starts at 1. Depreciation, loan liability, interest on loan and input credit purchase only
     * get prefixes here; their counters are the zero-default fields above.
     */
    private String purchaseFixedAssetFormatName = "PURFA-";

    private long purchaseFixedAssetFormatNo = 1;

    private String purchaseCurrentAssetFormatName = "PURCA-";

    private long purchaseCurrentAssetFormatNo = 1;

    private String saleFixedAssetFormatName = "SALEFA-";
    private long saleFixedAssetFormatNo = 1;
    private String saleCurrentAssetFormatName = "SALECA-";
    private long saleCurrentAssetFormatNo = 1;

    private String depreciationFormatName = "DEP-";
    private String loanLiabilityFormatName = "LOAN-";
    private String interestOnLoanFormatName = "LOANINT-";

    private String inputCreditPurchaseFormatName = "TAXCRED-";

    private String depositFormatName = "DPST-";
    private long depositFormatNo = 1;

    private String salesReturnFormatName = "SRTN-";
    private long salesReturnFormatNo = 1;

    private String purchaseReturnFormatName = "PRTN-";
    private long purchaseReturnFormatNo = 1;

    private String writeOffFormatName = "WRTOF-";
    private long writeOffFormatNo = 1;

    private String receiptFormatName = "RECPT-";
    private long receiptFormatNo = 1;

    private String investmentFormatName = "INVST-";
    private long investmentFormatNo = 1;

    private String loanAdvanceFormatName = "LOANGVN-";
    private long loanAdvanceFormatNo = 1;


    /**
     * Delegates to Object.clone, which copies every field value into a new instance of the same
     * runtime class. All fields are primitives or immutable Strings, so the copy shares nothing
     * mutable, and setter calls on either object leave the other unchanged.
     * CloneNotSupportedException cannot arise while the class implements Cloneable, but callers
     * must still catch or declare it and cast the Object result back to FormatNoEntity.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Getters return the stored value as is. A counter read here is whatever was last set, not a
     * next free number, since no method in this class increments it.
     */
    public String getDepositFormatName() {
        return depositFormatName;
    }

    /**
     * Starts at 1 for deposits, unlike the depreciation counter below, which starts at 0.
     */
    public long getDepositFormatNo() {
        return depositFormatNo;
    }

    public String getDepreciationFormatName() {
        return depreciationFormatName;
    }

    public long getDepreciationFormatNo() {
        return depreciationFormatNo;
    }

    public String getEstimateFormatName() {
        return estimateFormatName;
    }

    public long getEstimateFormatNo() {
        return estimateFormatNo;
    }

    public String getExpenseFormatName() {
        return expenseFormatName;
    }

    public long getExpenseFormatNo() {
        return expenseFormatNo;
    }

    public String getInputCreditPurchaseFormatName() {
        return inputCreditPurchaseFormatName;
    }

    /**
     * This counter starts at 0 even though its prefix TAXCRED- is declared among the one-based
     * pairs further down.
     */
    public long getInputCreditPurchaseFormatNo() {
        return inputCreditPurchaseFormatNo;
    }

    public String getInterestOnLoanFormatName() {
        return interestOnLoanFormatName;
    }

    public long getInterestOnLoanFormatNo() {
        return interestOnLoanFormatNo;
    }

    public String getInvestmentFormatName() {
        return investmentFormatName;
    }

    public long getInvestmentFormatNo() {
        return investmentFormatNo;
    }

    public String getJournalFormatName() {
        return journalFormatName;
    }

    public long getJournalFormatNo() {
        return journalFormatNo;
    }

    /**
     * Loan advance and loan liability are separate kinds. Loan advance uses LOANGVN- with a
     * counter starting at 1, while loan liability uses LOAN- with a counter from
     * getLoanLiabilityFormatNo that starts at 0.
     */
    public String getLoanAdvanceFormatName() {
        return loanAdvanceFormatName;
    }

    public long getLoanAdvanceFormatNo() {
        return loanAdvanceFormatNo;
    }

    public String getLoanLiabilityFormatName() {
        return loanLiabilityFormatName;
    }

    public long getLoanLiabilityFormatNo() {
        return loanLiabilityFormatNo;
    }

    public String getOtherIncomeFormatName() {
        return otherIncomeFormatName;
    }

    public long getOtherIncomeFormatNo() {
        return otherIncomeFormatNo;
    }

    public String getOwnerAddMoneyFormatName() {
        return ownerAddMoneyFormatName;
    }

    public long getOwnerAddMoneyFormatNo() {
        return ownerAddMoneyFormatNo;
    }

    public String getOwnerWithdrawMoneyFormatName() {
        return ownerWithdrawMoneyFormatName;
    }

    public long getOwnerWithdrawMoneyFormatNo() {
        return ownerWithdrawMoneyFormatNo;
    }

    public String getPaymentGivenFormatName() {
        return paymentGivenFormatName;
    }

    public long getPaymentGivenFormatNo() {
        return paymentGivenFormatNo;
    }

    public String getPaymentReceiveFormatName() {
        return paymentReceiveFormatName;
    }

    public long getPaymentReceiveFormatNo() {
        return paymentReceiveFormatNo;
    }

    /**
     * Purchases of current and fixed assets each keep a prefix and counter separate from plain
     * purchases, and both of their counters start at 1.
     */
    public String getPurchaseCurrentAssetFormatName() {
        return purchaseCurrentAssetFormatName;
    }

    public long getPurchaseCurrentAssetFormatNo() {
        return purchaseCurrentAssetFormatNo;
    }

    public String getPurchaseFixedAssetFormatName() {
        return purchaseFixedAssetFormatName;
    }

    public long getPurchaseFixedAssetFormatNo() {
        return purchaseFixedAssetFormatNo;
    }

    public String getPurchaseFormatName() {
        return purchaseFormatName;
    }

    public long getPurchaseFormatNo() {
        return purchaseFormatNo;
    }

    public String getPurchaseOrderFormatName() {
        return purchaseOrderFormatName;
    }

    /**
     * Purchase orders and sale orders are counted apart from purchases and sales, and both order
     * counters start at 0.
     */
    public long getPurchaseOrderFormatNo() {
        return purchaseOrderFormatNo;
    }

    public String getPurchaseReturnFormatName() {
        return purchaseReturnFormatName;
    }

    public long getPurchaseReturnFormatNo() {
        return purchaseReturnFormatNo;
    }

    /**
     * Receipts have their own RECPT- prefix and a counter starting at 1, separate from the PAY-IN:
     * payment-receive pair.
     */
    public String getReceiptFormatName() {
        return receiptFormatName;
    }

    public long getReceiptFormatNo() {
        return receiptFormatNo;
    }

    /**
     * The sale asset kinds likewise keep their own prefix and counter, apart from saleFormatName
     * and saleFormatNo.
     */
    public String getSaleCurrentAssetFormatName() {
        return saleCurrentAssetFormatName;
    }

    public long getSaleCurrentAssetFormatNo() {
        return saleCurrentAssetFormatNo;
    }

    public String getSaleFixedAssetFormatName() {
        return saleFixedAssetFormatName;
    }

    public long getSaleFixedAssetFormatNo() {
        return saleFixedAssetFormatNo;
    }

    /**
     * On a fresh instance this returns INV-, while getSaleFormatNo returns 0 and
     * getSalesReturnFormatNo returns 1, a concrete case of the two starting points.
     */
    public String getSaleFormatName() {
        return saleFormatName;
    }

    public long getSaleFormatNo() {
        return saleFormatNo;
    }

    public String getSaleOrderFormatName() {
        return saleOrderFormatName;
    }

    public long getSaleOrderFormatNo() {
        return saleOrderFormatNo;
    }

    public String getSalesReturnFormatName() {
        return salesReturnFormatName;
    }

    public long getSalesReturnFormatNo() {
        return salesReturnFormatNo;
    }

    public String getTransferFormatName() {
        return transferFormatName;
    }

    public long getTransferFormatNo() {
        return transferFormatNo;
    }

    public String getWriteOffFormatName() {
        return writeOffFormatName;
    }

    public long getWriteOffFormatNo() {
        return writeOffFormatNo;
    }

    /**
     * Setters store the argument unchanged and touch no other field. A null or empty prefix and a
     * negative or zero counter are all accepted.
     */
    public void setDepositFormatName(String depositFormatName) {
        this.depositFormatName = depositFormatName;
    }

    /**
     * Any change to a counter, including moving it forward, goes through a setter like this one,
     * since the class offers no increment method.
     */
    public void setDepositFormatNo(long depositFormatNo) {
        this.depositFormatNo = depositFormatNo;
    }

    public void setDepreciationFormatName(String depreciationFormatName) {
        this.depreciationFormatName = depreciationFormatName;
    }

    public void setDepreciationFormatNo(long depreciationFormatNo) {
        this.depreciationFormatNo = depreciationFormatNo;
    }

    public void setEstimateFormatName(String estimateFormatName) {
        this.estimateFormatName = estimateFormatName;
    }

    public void setEstimateFormatNo(long estimateFormatNo) {
        this.estimateFormatNo = estimateFormatNo;
    }

    public void setExpenseFormatName(String expenseFormatName) {
        this.expenseFormatName = expenseFormatName;
    }

    public void setExpenseFormatNo(long expenseFormatNo) {
        this.expenseFormatNo = expenseFormatNo;
    }

    public void setInputCreditPurchaseFormatName(String inputCreditPurchaseFormatName) {
        this.inputCreditPurchaseFormatName = inputCreditPurchaseFormatName;
    }

    public void setInputCreditPurchaseFormatNo(long inputCreditPurchaseFormatNo) {
        this.inputCreditPurchaseFormatNo = inputCreditPurchaseFormatNo;
    }

    public void setInterestOnLoanFormatName(String interestOnLoanFormatName) {
        this.interestOnLoanFormatName = interestOnLoanFormatName;
    }

    public void setInterestOnLoanFormatNo(long interestOnLoanFormatNo) {
        this.interestOnLoanFormatNo = interestOnLoanFormatNo;
    }

    public void setInvestmentFormatName(String investmentFormatName) {
        this.investmentFormatName = investmentFormatName;
    }

    public void setInvestmentFormatNo(long investmentFormatNo) {
        this.investmentFormatNo = investmentFormatNo;
    }

    public void setJournalFormatName(String journalFormatName) {
        this.journalFormatName = journalFormatName;
    }

    public void setJournalFormatNo(long journalFormatNo) {
        this.journalFormatNo = journalFormatNo;
    }

    public void setLoanAdvanceFormatName(String loanAdvanceFormatName) {
        this.loanAdvanceFormatName = loanAdvanceFormatName;
    }

    public void setLoanAdvanceFormatNo(long loanAdvanceFormatNo) {
        this.loanAdvanceFormatNo = loanAdvanceFormatNo;
    }

    public void setLoanLiabilityFormatName(String loanLiabilityFormatName) {
        this.loanLiabilityFormatName = loanLiabilityFormatName;
    }

    public void setLoanLiabilityFormatNo(long loanLiabilityFormatNo) {
        this.loanLiabilityFormatNo = loanLiabilityFormatNo;
    }

    public void setOtherIncomeFormatName(String otherIncomeFormatName) {
        this.otherIncomeFormatName = otherIncomeFormatName;
    }

    public void setOtherIncomeFormatNo(long otherIncomeFormatNo) {
        this.otherIncomeFormatNo = otherIncomeFormatNo;
    }

    public void setOwnerAddMoneyFormatName(String ownerAddMoneyFormatName) {
        this.ownerAddMoneyFormatName = ownerAddMoneyFormatName;
    }

    public void setOwnerAddMoneyFormatNo(long ownerAddMoneyFormatNo) {
        this.ownerAddMoneyFormatNo = ownerAddMoneyFormatNo;
    }

    public void setOwnerWithdrawMoneyFormatName(String ownerWithdrawMoneyFormatName) {
        this.ownerWithdrawMoneyFormatName = ownerWithdrawMoneyFormatName;
    }

    public void setOwnerWithdrawMoneyFormatNo(long ownerWithdrawMoneyFormatNo) {
        this.ownerWithdrawMoneyFormatNo = ownerWithdrawMoneyFormatNo;
    }

    public void setPaymentGivenFormatName(String paymentGivenFormatName) {
        this.paymentGivenFormatName = paymentGivenFormatName;
    }

    public void setPaymentGivenFormatNo(long paymentGivenFormatNo) {
        this.paymentGivenFormatNo = paymentGivenFormatNo;
    }

    /**
     * Replacing PAY-IN: also drops the colon separator unless the new string keeps it.
     */
    public void setPaymentReceiveFormatName(String paymentReceiveFormatName) {
        this.paymentReceiveFormatName = paymentReceiveFormatName;
    }

    public void setPaymentReceiveFormatNo(long paymentReceiveFormatNo) {
        this.paymentReceiveFormatNo = paymentReceiveFormatNo;
    }

    public void setPurchaseCurrentAssetFormatName(String purchaseCurrentAssetFormatName) {
        this.purchaseCurrentAssetFormatName = purchaseCurrentAssetFormatName;
    }

    public void setPurchaseCurrentAssetFormatNo(long purchaseCurrentAssetFormatNo) {
        this.purchaseCurrentAssetFormatNo = purchaseCurrentAssetFormatNo;
    }

    public void setPurchaseFixedAssetFormatName(String purchaseFixedAssetFormatName) {
        this.purchaseFixedAssetFormatName = purchaseFixedAssetFormatName;

    }

    public void setPurchaseFixedAssetFormatNo(long purchaseFixedAssetFormatNo) {
        this.purchaseFixedAssetFormatNo = purchaseFixedAssetFormatNo;
    }

    public void setPurchaseFormatName(String purchaseFormatName) {
        this.purchaseFormatName = purchaseFormatName;
    }

    /**
     * Overwrites the purchase counter, which started at 0. The purchase prefix and the purchase
     * fixed-asset and current-asset pairs are separate fields and keep their own values.
     */
    public void setPurchaseFormatNo(long purchaseFormatNo) {
        this.purchaseFormatNo = purchaseFormatNo;
    }

    public void setPurchaseOrderFormatName(String purchaseOrderFormatName) {
        this.purchaseOrderFormatName = purchaseOrderFormatName;
    }

    public void setPurchaseOrderFormatNo(long purchaseOrderFormatNo) {
        this.purchaseOrderFormatNo = purchaseOrderFormatNo;
    }

    public void setPurchaseReturnFormatName(String purchaseReturnFormatName) {
        this.purchaseReturnFormatName = purchaseReturnFormatName;
    }

    /**
     * Purchase return and sales return counters are distinct fields, so the two kinds of return
     * are counted apart.
     */
    public void setPurchaseReturnFormatNo(long purchaseReturnFormatNo) {
        this.purchaseReturnFormatNo = purchaseReturnFormatNo;
    }

    public void setReceiptFormatName(String receiptFormatName) {
        this.receiptFormatName = receiptFormatName;
    }

    public void setReceiptFormatNo(long receiptFormatNo) {
        this.receiptFormatNo = receiptFormatNo;
    }

    public void setSaleCurrentAssetFormatName(String saleCurrentAssetFormatName) {
        this.saleCurrentAssetFormatName = saleCurrentAssetFormatName;
    }

    public void setSaleCurrentAssetFormatNo(long saleCurrentAssetFormatNo) {
        this.saleCurrentAssetFormatNo = saleCurrentAssetFormatNo;
    }

    public void setSaleFixedAssetFormatName(String saleFixedAssetFormatName) {
        this.saleFixedAssetFormatName = saleFixedAssetFormatName;
    }

    public void setSaleFixedAssetFormatNo(long saleFixedAssetFormatNo) {
        this.saleFixedAssetFormatNo = saleFixedAssetFormatNo;
    }

    /**
     * Replacing the prefix leaves saleFormatNo as it is. For example, if the stored counter is 12,
     * getSaleFormatNo still returns 12 after a new tag is set here.
     */
    public void setSaleFormatName(String saleFormatName) {
        this.saleFormatName = saleFormatName;
    }

    /**
     * Changing the sale counter leaves saleOrderFormatNo, salesReturnFormatNo and the sale asset
     * counters alone; each kind holds its own count.
     */
    public void setSaleFormatNo(long saleFormatNo) {
        this.saleFormatNo = saleFormatNo;
    }

    public void setSaleOrderFormatName(String saleOrderFormatName) {
        this.saleOrderFormatName = saleOrderFormatName;
    }

    public void setSaleOrderFormatNo(long saleOrderFormatNo) {
        this.saleOrderFormatNo = saleOrderFormatNo;
    }

    public void setSalesReturnFormatName(String salesReturnFormatName) {
        this.salesReturnFormatName = salesReturnFormatName;
    }

    public void setSalesReturnFormatNo(long salesReturnFormatNo) {
        this.salesReturnFormatNo = salesReturnFormatNo;
    }

    public void setTransferFormatName(String transferFormatName) {
        this.transferFormatName = transferFormatName;
    }

    /**
     * The transfer counter starts at 0 and, like the rest, accepts any long value.
     */
    public void setTransferFormatNo(long transferFormatNo) {
        this.transferFormatNo = transferFormatNo;
    }

    public void setWriteOffFormatName(String writeOffFormatName) {
        this.writeOffFormatName = writeOffFormatName;
    }

    /**
     * Every field is copied by clone, so a copy taken before calls like this one keeps the old
     * values.
     */
    public void setWriteOffFormatNo(long writeOffFormatNo) {
        this.writeOffFormatNo = writeOffFormatNo;
    }
}
