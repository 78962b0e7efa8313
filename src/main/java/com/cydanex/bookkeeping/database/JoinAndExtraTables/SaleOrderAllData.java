/*
 * Holds a loaded sale order with its taxes, other charges, round-off, discount, client, product
 * lines and attachments. Most parts are public fields with getters only, so they are filled by
 * direct assignment; only the product list and signature have setters. getOrderAttachmentList
 * pulls the first type 9 attachment into signatureDetails and returns the rest, so
 * getSignatureDetails depends on that call having run first.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class SaleOrderAllData {
    public SaleOrderEntity saleOrderEntity;
    private AttachmentEntity signatureDetails;

    public SaleOrderEntity getSaleOrderEntity() {
        return saleOrderEntity;
    }

    public List<EstOrdTaxEntity> ordTaxEntitiesList;
    public List<EstOtherChargeEntity> OtherChargeEntitiesList;
    public EstOrdRoundOffEntity ordRoundOffEntity;
    public EstDiscEntity ordDiscEntities;
    public ClientEntity ordClientEntities;
    public List<SaleOrderProdEntity> saleOrderProdEntityList;
    /**
     * getAllAttachmentList returns this list directly, signature included, while
     * getOrderAttachmentList returns a filtered copy.
     */
    public List<AttachmentEntity> ordAttachmentList;


    public List<AttachmentEntity> getAllAttachmentList() {
        return ordAttachmentList;
    }

    public ClientEntity getOrdClientEntities() {
        return ordClientEntities;
    }

    public EstDiscEntity getOrdDiscEntities() {
        return ordDiscEntities;
    }

    public EstOrdRoundOffEntity getOrdRoundOffEntity() {
        return ordRoundOffEntity;
    }

    public List<EstOrdTaxEntity> getOrdTaxEntitiesList() {
        return ordTaxEntitiesList;
    }

    // Returns a copy of the attachments without the signature attachment (type 9), which is stored separately
    public List<AttachmentEntity> getOrderAttachmentList() {
        List<AttachmentEntity> attachmentList = null;
        if (Utils.isObjNotNull(ordAttachmentList)) {
            // Copies the list but not its elements, so removing the signature leaves
            // ordAttachmentList whole. The cast fails with ClassCastException if the field is not
            // an ArrayList.
            attachmentList = (List<AttachmentEntity>) ((ArrayList<AttachmentEntity>) ordAttachmentList).clone();
            for (AttachmentEntity attachmentEntity : attachmentList) {
                if (attachmentEntity.getAttachmentType() == 9) {
                    setSignatureDetails(attachmentEntity);
                    attachmentList.remove(attachmentEntity);
                    // Breaking straight after the remove stops the for-each iterator from throwing
                    // ConcurrentModificationException. With no type 9 entry, the copy is returned
                    // complete and signatureDetails keeps its earlier value.
                    break;
                }
            }
        } else {
            // When the check fails, the field itself is returned without copying.
            attachmentList = ordAttachmentList;
        }
        return attachmentList;
    }

    public List<EstOtherChargeEntity> getOtherChargeEntitiesList() {
        return OtherChargeEntitiesList;
    }

    public void setSaleOrderProdEntityList(List<SaleOrderProdEntity> saleOrderProdEntityList) {
        this.saleOrderProdEntityList = saleOrderProdEntityList;
    }

    public List<SaleOrderProdEntity> getSaleOrderProdEntityList() {
        return saleOrderProdEntityList;
    }

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }

}
