/*
 * Groups the data of one expense: the expense record, its client, its ledger and ledger entries,
 * tax and entry-detail lists, payment links and attachments. All fields except
 * expenseAttachmentList are private and reached through plain getters and setters that store
 * references as given. clone makes a shallow copy for callers that need a second holder.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;
import com.cydanex.bookkeeping.database.entities.ExpensesEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone() in clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class ExpenseAllData implements Cloneable {

    private ClientEntity clientEntity;

    private List<TaxEntity> expenseTaxList;

    private List<ExpenseEntryDetailsEntity> expenseEntryDetailList;

    private List<LinkWithPaymentEntity> linkWithPaymentEntities;

    /**
     * Public, unlike the other fields, so it can be replaced directly as well as through
     * setExpenseAttachmentList.
     */
    public List<AttachmentEntity> expenseAttachmentList;

    private ExpensesEntity expensesEntity;

    private LedgerEntity ledgerEntity;

    private List<LedgerEntryEntity> ledgerEntryEntity;

    /**
     * Copies field by field with Object.clone, so the copy shares every list and entity with the
     * original. Adding to or editing a list through one is seen by the other, while calling a
     * setter on one replaces only that object's reference. Callers must still handle the declared
     * CloneNotSupportedException, although implementing Cloneable prevents it here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public List<AttachmentEntity> getExpenseAttachmentList() {
        return expenseAttachmentList;
    }

    public List<ExpenseEntryDetailsEntity> getExpenseEntryDetailList() {
        return expenseEntryDetailList;
    }

    public List<TaxEntity> getExpenseTaxList() {
        return expenseTaxList;
    }

    public ExpensesEntity getExpensesEntity() {
        return expensesEntity;
    }

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public List<LedgerEntryEntity> getLedgerEntryEntity() {
        return ledgerEntryEntity;
    }

    public List<LinkWithPaymentEntity> getLinkWithPaymentEntities() {
        return linkWithPaymentEntities;
    }

    public void setClientEntity(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public void setExpenseAttachmentList(List<AttachmentEntity> expenseAttachmentList) {
        this.expenseAttachmentList = expenseAttachmentList;
    }

    public void setExpenseEntryDetailList(List<ExpenseEntryDetailsEntity> expenseEntryDetailList) {
        this.expenseEntryDetailList = expenseEntryDetailList;
    }

    public void setExpenseTaxList(List<TaxEntity> expenseTaxList) {
        this.expenseTaxList = expenseTaxList;
    }

    public void setExpensesEntity(ExpensesEntity expensesEntity) {
        this.expensesEntity = expensesEntity;
    }

    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public void setLedgerEntryEntity(List<LedgerEntryEntity> ledgerEntryEntity) {
        this.ledgerEntryEntity = ledgerEntryEntity;
    }

    public void setLinkWithPaymentEntities(List<LinkWithPaymentEntity> linkWithPaymentEntities) {
        this.linkWithPaymentEntities = linkWithPaymentEntities;
    }
}
