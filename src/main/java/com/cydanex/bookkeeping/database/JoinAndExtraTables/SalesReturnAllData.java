/*
 * Bundles the records of one sales return into a single mutable holder: the SalesReturnEntity with
 * its client, ledger and ledger entries, returned product rows and their mappings, taxes, other
 * charges, discount, round-off, payment links, payment details, sales account and attachments.
 * Nearly every member is a plain getter or setter on its field. getAttachmentList is the
 * exception: it returns a copy of the attachments without the type-9 entry and records that entry
 * through setSignatureDetails. Because of that side effect, getSignatureDetails reports a
 * signature only after getAttachmentList has run or the setter was called directly.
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
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class SalesReturnAllData implements Cloneable {

    private List<LedgerEntryEntity> ledgerEntryEntity;

    private LedgerEntity ledgerEntity;

    /**
     * Public as well as reachable through getSalesReturnProductMapping and
     * setSalesReturnProductMapping, so callers can assign the field directly with the same effect
     * as the setter.
     */
    public List<SalesReturnMapping> salesReturnProductMapping;

    private ClientEntity clientEntity;

    private SalesReturnEntity salesReturnEntity;

    private List<LinkWithPaymentEntity> linkWithPaymentEntities;

    private RoundOffEntity roundOffEntity;

    private List<PaymentDetailModel> paymentCalculationDetails;

    private AccountsEntity salesAccountEntity;

    private List<SaleReturnProductEntity> saleReturnProductEntities;

    private List<TaxEntity> taxEntities;

    private List<OtherChargeEntity> otherChargeEntities;

    private DiscountEntity discountEntity;

    /**
     * Public, and holds every attachment, including any type-9 signature; getAllAttachmentList and
     * getSaleAttachmentList both return it unfiltered, while getAttachmentList returns a filtered
     * copy.
     */
    public List<AttachmentEntity> saleAttachmentList;

    /**
     * Written only through setSignatureDetails, which getAttachmentList also calls; when the list
     * has no type-9 entry this field is left as it was, so a value set earlier can remain.
     */
    private AttachmentEntity signatureDetails;


    /**
     * Object.clone makes a field-by-field copy, which is allowed because the class implements
     * Cloneable; every list and entity is shared, so adding a tax to the clone's taxEntities also
     * adds it to the original's.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns the raw list itself, signature included, and does not touch signatureDetails.
     */
    public List<AttachmentEntity> getAllAttachmentList() {
        return saleAttachmentList;
    }

    /**
     * Builds its result from a shallow copy made through ArrayList.clone, so the stored list must
     * be an ArrayList or a subclass, or the cast throws ClassCastException. Example: a stored list
     * [A type 1, S type 9, B type 2] returns [A, B] and sets signatureDetails to S, while
     * saleAttachmentList keeps all three. When saleAttachmentList fails the Utils.isObjNotNull
     * check, the field is returned as it is.
     */
    public List<AttachmentEntity> getAttachmentList() {
        if (Utils.isObjNotNull(saleAttachmentList)) {

            // Attachment type 9 is the signature; it is stored separately and left out of the returned copy.
            List<AttachmentEntity> attachmentEntities = (List<AttachmentEntity>) ((ArrayList) saleAttachmentList).clone();
            // Only the first type-9 entry is taken out; a second type-9 entry would stay in the
            // returned list.
            for (AttachmentEntity attachmentEntity : attachmentEntities) {
                if (attachmentEntity.getAttachmentType() == 9) {
                    setSignatureDetails(attachmentEntity);
                    // The break right after this call is required: continuing the for-each over a
                    // list that was just changed makes the ArrayList iterator throw
                    // ConcurrentModificationException.
                    attachmentEntities.remove(attachmentEntity);
                    break;
                }

            }
            // Returns the copy even when nothing was removed, so adding or removing items in the
            // result never changes saleAttachmentList.
            return attachmentEntities;
        }

        return saleAttachmentList;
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

    public List<SaleReturnProductEntity> getSaleReturnProductEntities() {
        return saleReturnProductEntities;
    }

    public AccountsEntity getSalesAccountEntity() {
        return salesAccountEntity;
    }

    public SalesReturnEntity getSalesReturnEntity() {
        return salesReturnEntity;
    }

    public List<SalesReturnMapping> getSalesReturnProductMapping() {
        return salesReturnProductMapping;
    }

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }


    public List<TaxEntity> getTaxEntities() {
        return taxEntities;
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

    public void setSaleReturnProductEntities(List<SaleReturnProductEntity> saleReturnProductEntities) {
        this.saleReturnProductEntities = saleReturnProductEntities;
    }

    public void setSalesAccountEntity(AccountsEntity salesAccountEntity) {
        this.salesAccountEntity = salesAccountEntity;
    }

    public void setSalesReturnEntity(SalesReturnEntity salesReturnEntity) {
        this.salesReturnEntity = salesReturnEntity;
    }

    public void setSalesReturnProductMapping(List<SalesReturnMapping> salesReturnProductMapping) {
        this.salesReturnProductMapping = salesReturnProductMapping;
    }

    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }
}
