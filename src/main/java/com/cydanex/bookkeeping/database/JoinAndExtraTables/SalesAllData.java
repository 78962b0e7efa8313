/*
 * Bundles one sale with its related records in a mutable holder filled through setters. The
 * records are tax, charge, ledger-entry, payment-link, product and attachment lists, plus single
 * discount, round-off, ledger, client and account entities. The only logic is getAttachmentList,
 * which returns a copy of the attachment list without its first type-9 entry and, as a side
 * effect, records that entry as the signature. getAllAttachmentList and getSaleAttachmentList
 * return the full list. clone gives a shallow copy that shares every list and entity with the
 * original.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets the Object.clone call in clone succeed instead of throwing
 * CloneNotSupportedException.
 */
public class SalesAllData implements Cloneable{
    private SalesEntity salesEntity;
    private List<TaxEntity> taxEntities;
    private List<OtherChargeEntity> otherChargeEntities;
    private RoundOffEntity roundOffEntity;
    private DiscountEntity discountEntity;
    private LedgerEntity ledgerEntity;
    private List<LedgerEntryEntity> ledgerEntryEntity;
    private AccountsEntity salesAccountEntity;
    private List<LinkWithPaymentEntity> linkWithPaymentEntities;
    /**
     * PaymentDetailModel is used without an import, so it resolves to a type in this same package.
     */
    private List<PaymentDetailModel> paymentCalculationDetails;
    /**
     * A primitive, so it defaults to 0.0 rather than null.
     */
    private double writeOffAmount;
    /**
     * Same element type as linkWithPaymentEntities but a separate list; the two are set and read
     * independently.
     */
    private List<LinkWithPaymentEntity> linkWithSalesReturnEntities;
    /**
     * Public, so code can read or replace the list directly without the setter. This class never
     * changes the list's contents, because getAttachmentList works on a copy.
     */
    public List<AttachmentEntity> saleAttachmentList;
    private ClientEntity clientEntity;
    /**
     * Stays null until setSignatureDetails or getAttachmentList stores a value. If the attachments
     * contain no type-9 entry, getAttachmentList leaves any earlier value in place.
     */
    private AttachmentEntity signatureDetails;
    private List<SaleProductEntity> saleProductEntities;

    /**
     * Returns the stored list as is, signature included, exactly like getSaleAttachmentList.
     */
    public List<AttachmentEntity> getAllAttachmentList() {
        return saleAttachmentList;
    }

    public List<AttachmentEntity> getAttachmentList() {
        if (Utils.isObjNotNull(saleAttachmentList)) {
            // The list must be an ArrayList or a subclass, or the cast throws ClassCastException.
            // The clone is shallow, so its elements are the same AttachmentEntity objects as in
            // the field.
            List<AttachmentEntity> tempSaleAttachmentList1 = (List<AttachmentEntity>) ((ArrayList) saleAttachmentList).clone();
            // Example: for [A type 1, S type 9, B type 3] it returns [A, B] and stores S as the
            // signature, while the field still holds all three.
            for (AttachmentEntity tempAttachmentEntity : tempSaleAttachmentList1) {
                // attachment type 9 is the signature
                if (tempAttachmentEntity.getAttachmentType() == 9) {
                    // Writes to this object even though the method is a getter, so calling it
                    // changes what getSignatureDetails returns afterwards.
                    setSignatureDetails(tempAttachmentEntity);
                    tempSaleAttachmentList1.remove(tempAttachmentEntity);
                    // Stopping right after the removal is required: continuing a for-each over an
                    // ArrayList just changed by remove makes its iterator throw
                    // ConcurrentModificationException. It also means only the first type-9 entry
                    // is taken out.
                    break;
                }
            }
            return tempSaleAttachmentList1;
        } else {
            // Reached when Utils.isObjNotNull rejects the list; the field is returned as it is,
            // with no signature extraction.
            return saleAttachmentList;
        }
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public DiscountEntity getDiscountEntity() {
        return discountEntity;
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

    public List<LinkWithPaymentEntity> getLinkWithSalesReturnEntities() {
        return linkWithSalesReturnEntities;
    }

    public List<OtherChargeEntity> getOtherChargeEntities() {
        return otherChargeEntities;
    }

    public List<PaymentDetailModel> getPaymentCalculationDetails() {
        return paymentCalculationDetails;
    }

    public RoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public List<AttachmentEntity> getSaleAttachmentList() {
        return saleAttachmentList;
    }

    public List<SaleProductEntity> getSaleProductEntities() {
        return saleProductEntities;
    }

    public AccountsEntity getSalesAccountEntity() {
        return salesAccountEntity;
    }

    public SalesEntity getSalesEntity() {
        return salesEntity;
    }

    /**
     * Returns whatever was last stored; to have the signature taken from the attachments, call
     * getAttachmentList first.
     */
    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    public List<TaxEntity> getTaxEntities() {
        return taxEntities;
    }

    public double getWriteOffAmount() {
        return writeOffAmount;
    }

    public void setClientEntity(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public void setDiscountEntity(DiscountEntity discountEntity) {
        this.discountEntity = discountEntity;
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

    public void setLinkWithSalesReturnEntities(List<LinkWithPaymentEntity> linkWithSalesReturnEntities) {
        this.linkWithSalesReturnEntities = linkWithSalesReturnEntities;
    }

    public void setOtherChargeEntities(List<OtherChargeEntity> otherChargeEntities) {
        this.otherChargeEntities = otherChargeEntities;
    }

    public void setPaymentCalculationDetails(List<PaymentDetailModel> paymentCalculationDetails) {
        this.paymentCalculationDetails = paymentCalculationDetails;
    }

    public void setRoundOffEntity(RoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public void setSaleAttachmentList(List<AttachmentEntity> saleAttachmentList) {
        this.saleAttachmentList = saleAttachmentList;
    }

    public void setSaleProductEntities(List<SaleProductEntity> saleProductEntities) {
        this.saleProductEntities = saleProductEntities;
    }

    public void setSalesAccountEntity(AccountsEntity salesAccountEntity) {
        this.salesAccountEntity = salesAccountEntity;
    }

    public void setSalesEntity(SalesEntity salesEntity) {
        this.salesEntity = salesEntity;
    }

    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }

    public void setWriteOffAmount(double writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }

    /**
     * Example: adding an item to taxEntities through the copy also adds it to the original's list.
     * Calling setWriteOffAmount on one object does not affect the other, since the value was
     * copied.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
