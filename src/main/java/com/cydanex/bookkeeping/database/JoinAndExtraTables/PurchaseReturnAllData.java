/*
 * Groups everything loaded for one purchase return into a single object: the return record, its
 * client, round-off, taxes, other charges, discount, account, product lines, payment links and
 * calculations, product mappings, attachments, write-off amount and ledger data. Most parts are
 * private fields behind getters and setters, while the product mapping and attachment lists are
 * public fields that may also be assigned directly. Reading attachments through getAttachmentList
 * has a side effect: it records the first type 9 attachment in signatureDetails, so
 * getSignatureDetails only reflects it after that call. clone makes a shallow copy in which both
 * objects share the same entity and list references.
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
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseReturnAllData implements Cloneable {
    private PurchaseReturnEntity purchaseReturnEntity;
    private ClientEntity clientEntity;
    private RoundOffEntity roundOffEntity;
    private List<TaxEntity> taxEntities;
    private List<OtherChargeEntity> otherChargeEntities;
    private DiscountEntity discountEntity;
    private AccountsEntity purchaseAccountEntity;
    private List<PurchaseReturnProductEntity> purchaseProductEntities;
    private List<LinkWithPaymentEntity> linkWithPaymentEntities;
    private List<PaymentDetailModel> paymentCalculationDetails;
    /**
     * This field is public, so callers can replace this list without the setter; the getter and
     * setter read and write the same field.
     */
    public List<PurchaseReturnMapping> purchaseReturnProductMapping;
    /**
     * Also public. getAllAttachmentList and getPurchaseAttachmentList both return this same list
     * untouched, signature entry included, unlike getAttachmentList.
     */
    public List<AttachmentEntity> purchaseAttachmentList;
    /**
     * A primitive double, so an unset write-off reads as 0.0 rather than null.
     */
    private double writeOffAmount;
    private LedgerEntity ledgerEntity;
    private List<LedgerEntryEntity> ledgerEntryEntity;
    /**
     * Filled only through setSignatureDetails, which getAttachmentList calls. It keeps its last
     * value when a later call finds no type 9 entry.
     */
    private AttachmentEntity signatureDetails;

    public PurchaseReturnEntity getPurchaseReturnEntity() {
        return purchaseReturnEntity;
    }

    public List<AttachmentEntity> getAllAttachmentList() {
        return purchaseAttachmentList;
    }

    public void setPurchaseReturnEntity(PurchaseReturnEntity purchaseReturnEntity) {
        this.purchaseReturnEntity = purchaseReturnEntity;
    }

    public ClientEntity getClientEntity() {
        return clientEntity;
    }

    public void setClientEntity(ClientEntity clientEntity) {
        this.clientEntity = clientEntity;
    }

    public RoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
    }

    public void setRoundOffEntity(RoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public List<TaxEntity> getTaxEntities() {
        return taxEntities;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }

    public List<OtherChargeEntity> getOtherChargeEntities() {
        return otherChargeEntities;
    }

    public void setOtherChargeEntities(List<OtherChargeEntity> otherChargeEntities) {
        this.otherChargeEntities = otherChargeEntities;
    }

    public DiscountEntity getDiscountEntity() {
        return discountEntity;
    }

    public void setDiscountEntity(DiscountEntity discountEntity) {
        this.discountEntity = discountEntity;
    }

    public AccountsEntity getPurchaseAccountEntity() {
        return purchaseAccountEntity;
    }

    public void setPurchaseAccountEntity(AccountsEntity purchaseAccountEntity) {
        this.purchaseAccountEntity = purchaseAccountEntity;
    }

    public List<PurchaseReturnProductEntity> getPurchaseProductEntities() {
        return purchaseProductEntities;
    }

    public void setPurchaseProductEntities(List<PurchaseReturnProductEntity> purchaseProductEntities) {
        this.purchaseProductEntities = purchaseProductEntities;
    }

    public List<LinkWithPaymentEntity> getLinkWithPaymentEntities() {
        return linkWithPaymentEntities;
    }

    public void setLinkWithPaymentEntities(List<LinkWithPaymentEntity> linkWithPaymentEntities) {
        this.linkWithPaymentEntities = linkWithPaymentEntities;
    }

    public List<PaymentDetailModel> getPaymentCalculationDetails() {
        return paymentCalculationDetails;
    }

    public void setPaymentCalculationDetails(List<PaymentDetailModel> paymentCalculationDetails) {
        this.paymentCalculationDetails = paymentCalculationDetails;
    }

    public List<PurchaseReturnMapping> getPurchaseReturnProductMapping() {
        return purchaseReturnProductMapping;
    }

    public void setPurchaseReturnProductMapping(List<PurchaseReturnMapping> purchaseReturnProductMapping) {
        this.purchaseReturnProductMapping = purchaseReturnProductMapping;
    }

    public List<AttachmentEntity> getPurchaseAttachmentList() {
        return purchaseAttachmentList;
    }

    public void setPurchaseAttachmentList(List<AttachmentEntity> purchaseAttachmentList) {
        this.purchaseAttachmentList = purchaseAttachmentList;
    }

    public double getWriteOffAmount() {
        return writeOffAmount;
    }

    public void setWriteOffAmount(double writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }

    public LedgerEntity getLedgerEntity() {
        return ledgerEntity;
    }

    public void setLedgerEntity(LedgerEntity ledgerEntity) {
        this.ledgerEntity = ledgerEntity;
    }

    public List<LedgerEntryEntity> getLedgerEntryEntity() {
        return ledgerEntryEntity;
    }

    public void setLedgerEntryEntity(List<LedgerEntryEntity> ledgerEntryEntity) {
        this.ledgerEntryEntity = ledgerEntryEntity;
    }

    // Returns a copy of the attachments without the signature attachment (type 9), which is stored separately
    public List<AttachmentEntity> getAttachmentList() {
        List<AttachmentEntity> attachmentList = null;
        if (Utils.isObjNotNull(purchaseAttachmentList)) {
            // ArrayList.clone copies only the list, so the returned list can be shrunk without
            // changing purchaseAttachmentList, while its elements are still the same objects. The
            // cast throws ClassCastException if the field holds a List that is not an ArrayList.
            attachmentList = (List<AttachmentEntity>) ((ArrayList<AttachmentEntity>) purchaseAttachmentList).clone();
            for (AttachmentEntity attachmentEntity : attachmentList) {
                if (attachmentEntity.getAttachmentType() == 9) {
                    setSignatureDetails(attachmentEntity);
                    // Removing inside a for-each loop would make the iterator's next step throw
                    // ConcurrentModificationException, so the loop breaks right after, and only
                    // the first type 9 entry is taken out. Example: [A type 1, S type 9, B type 2]
                    // returns [A, B], sets signatureDetails to S, and leaves the field with all
                    // three.
                    attachmentList.remove(attachmentEntity);
                    break;
                }
            }
        } else {
            // When the check fails, the field is returned as is, with no copy made and
            // signatureDetails left unchanged.
            attachmentList = purchaseAttachmentList;
        }
        return attachmentList;
    }

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }

    /**
     * Object.clone copies each field reference, so the copy shares lists and entities with this
     * object, and changing a list through one is seen by the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
