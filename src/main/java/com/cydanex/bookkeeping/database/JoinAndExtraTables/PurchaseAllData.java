/*
 * Gathers what belongs to one purchase into one mutable holder: the purchase row, its product
 * lines, ledger and ledger entries, tax, discount, round-off and other-charge rows, client and
 * account, payment and purchase-return links, payment calculation details and attachments. Nearly
 * all members are plain accessors that store and hand back the same references. The one piece of
 * logic, getPurchaseAttachmentList, takes the first attachment of type 9 out of a copy of the
 * attachment list and records it through setSignatureDetails. So getSignatureDetails reflects that
 * split only after the list getter has run or the setter was called directly.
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
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAllData implements Cloneable {

    /**
     * Public and without a setter, so callers fill it by direct assignment; it keeps every
     * attachment, including the one that getPurchaseAttachmentList moves into signatureDetails.
     */
    public List<AttachmentEntity> purchaseAttachmentList;
    private PurchaseEntity purchaseEntity;
    private List<LedgerEntryEntity> ledgerEntryEntity;
    private LedgerEntity ledgerEntity;
    private RoundOffEntity roundOffEntity;
    private List<TaxEntity> taxEntities;
    private DiscountEntity discountEntity;
    private ClientEntity clientEntity;
    private AccountsEntity purchaseAccountsEntity;
    private List<OtherChargeEntity> otherChargeEntities;
    /**
     * Both lists share the LinkWithPaymentEntity type; only the field they are stored in tells
     * payment links from purchase-return links.
     */
    private List<LinkWithPaymentEntity> linkWithPaymentEntities, linkWithPurchaseReturnEntities;
    private List<PurchaseProductEntity> purchaseProductEntities;
    private List<PaymentDetailModel> paymentCalculationDetails;
    /**
     * Null until setSignatureDetails runs, either directly or from getPurchaseAttachmentList.
     */
    private AttachmentEntity signatureDetails;


    /**
     * Object.clone makes a shallow copy: the new holder points to the same lists and entities, so
     * editing a list or entity through the copy changes the original too. Implementing Cloneable
     * keeps super.clone from throwing CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Hands back the stored list unfiltered, so unlike getPurchaseAttachmentList it still contains
     * the type-9 attachment.
     */
    public List<AttachmentEntity> getAllAttachmentList() {
        return purchaseAttachmentList;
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

    public List<LinkWithPaymentEntity> getLinkWithPurchaseReturnEntities() {
        return linkWithPurchaseReturnEntities;
    }

    public List<OtherChargeEntity> getOtherChargeEntities() {
        return otherChargeEntities;
    }

    public List<PaymentDetailModel> getPaymentCalculationDetails() {
        return paymentCalculationDetails;
    }

    public AccountsEntity getPurchaseAccountsEntity() {
        return purchaseAccountsEntity;
    }

    // Returns the attachments without the signature, which is stored separately
    public List<AttachmentEntity> getPurchaseAttachmentList() {
        // When Utils.isObjNotNull rejects the list, the final return hands back the stored
        // reference unchanged.
        if (Utils.isObjNotNull(purchaseAttachmentList)) {
            // The stored list must be an ArrayList or this cast throws ClassCastException; clone
            // copies only the list, so the attachments are the same objects as in
            // purchaseAttachmentList, while removing from the copy leaves the stored list whole.
            List<AttachmentEntity> listClone = (List<AttachmentEntity>) ((ArrayList) purchaseAttachmentList).clone();
            for (AttachmentEntity att : listClone) {
                // Only the first match is taken, and if none has type 9, signatureDetails keeps
                // whatever it held before. Example: attachments of types [1, 9, 3] give a returned
                // list of types [1, 3], with the type-9 entry stored as signatureDetails.
                if (att.getAttachmentType() == 9) {
                    setSignatureDetails(att);
                    listClone.remove(att);
                    // Leaving the loop right after remove matters: advancing the for-each iterator
                    // over the changed list would throw ConcurrentModificationException.
                    break;
                }
            }
            return listClone;
        }
        return purchaseAttachmentList;

    }

    public PurchaseEntity getPurchaseEntity() {
        return purchaseEntity;
    }

    public List<PurchaseProductEntity> getPurchaseProductEntities() {
        return purchaseProductEntities;
    }

    public RoundOffEntity getRoundOffEntity() {
        return roundOffEntity;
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

    public void setLinkWithPurchaseReturnEntities(List<LinkWithPaymentEntity> linkWithPurchaseReturnEntities) {
        this.linkWithPurchaseReturnEntities = linkWithPurchaseReturnEntities;
    }

    public void setOtherChargeEntities(List<OtherChargeEntity> otherChargeEntities) {
        this.otherChargeEntities = otherChargeEntities;
    }

    public void setPaymentCalculationDetails(List<PaymentDetailModel> paymentCalculationDetails) {
        this.paymentCalculationDetails = paymentCalculationDetails;
    }


    public void setPurchaseAccountsEntity(AccountsEntity purchaseAccountsEntity) {
        this.purchaseAccountsEntity = purchaseAccountsEntity;
    }

    public void setPurchaseEntity(PurchaseEntity purchaseEntity) {
        this.purchaseEntity = purchaseEntity;
    }

    public void setPurchaseProductEntities(List<PurchaseProductEntity> purchaseProductEntities) {
        this.purchaseProductEntities = purchaseProductEntities;
    }

    public void setRoundOffEntity(RoundOffEntity roundOffEntity) {
        this.roundOffEntity = roundOffEntity;
    }

    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }

    public void setTaxEntities(List<TaxEntity> taxEntities) {
        this.taxEntities = taxEntities;
    }
}
