/*
 * Holds one purchase order with its product lines, client, discount, tax, round-off and
 * other-charge rows and attachments. Most fields are public and several have only a getter, so
 * callers fill them by direct assignment. As in PurchaseAllData, getOrderAttachmentList returns a
 * copy of the attachments without the first one of type 9, which it records in the private
 * signatureDetails field. Unlike the purchase holders, this class is not Cloneable.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderAllData {

    public PurchaseOrderEntity purchaseOrderEntity;
    public List<AttachmentEntity> ordAttachmentList;
    public ClientEntity ordClientEntities;
    public EstDiscEntity ordDiscEntities;
    public List<EstOrdTaxEntity> ordTaxEntitiesList;

    public List<PurchaseOrderProdEntity> purchaseOrderProdEntityList;

    public EstOrdRoundOffEntity ordRoundOffEntity;

    /**
     * Private and null until setSignatureDetails runs, either directly or from
     * getOrderAttachmentList.
     */
    private AttachmentEntity signatureDetails;
    public List<EstOtherChargeEntity> OtherChargeEntitiesList;

    /**
     * Returns the full stored list, including the attachment that getOrderAttachmentList separates
     * out.
     */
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

    // Returns the attachments without the signature, which is stored separately
    public List<AttachmentEntity> getOrderAttachmentList() {
        if (Utils.isObjNotNull(ordAttachmentList)) {
            // The stored list must be an ArrayList for this cast to succeed; the copy is shallow,
            // so removing from it leaves ordAttachmentList whole while the attachments stay shared
            // objects.
            List<AttachmentEntity> listClone = (List<AttachmentEntity>) ((ArrayList) ordAttachmentList).clone();
            for (AttachmentEntity att : listClone) {
                // If no attachment has type 9, signatureDetails keeps its previous value and the
                // copy comes back with every entry.
                if (att.getAttachmentType() == 9) {
                    setSignatureDetails(att);
                    listClone.remove(att);
                    // Stopping right after remove keeps the for-each iterator from advancing over
                    // a changed list, which would throw ConcurrentModificationException.
                    break;
                }
            }
            return listClone;
        }
        return ordAttachmentList;

    }

    public List<EstOtherChargeEntity> getOtherChargeEntitiesList() {
        return OtherChargeEntitiesList;
    }

    public PurchaseOrderEntity getPurchaseOrderEntity() {
        return purchaseOrderEntity;
    }

    public List<PurchaseOrderProdEntity> getPurchaseOrderProdEntityList() {
        return purchaseOrderProdEntityList;
    }

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    public void setOrdClientEntities(ClientEntity ordClientEntities) {
        this.ordClientEntities = ordClientEntities;
    }

    public void setOtherChargeEntitiesList(List<EstOtherChargeEntity> otherChargeEntitiesList) {
        OtherChargeEntitiesList = otherChargeEntitiesList;
    }

    public void setPurchaseOrderProdEntityList(List<PurchaseOrderProdEntity> purchaseOrderProdEntityList) {
        this.purchaseOrderProdEntityList = purchaseOrderProdEntityList;
    }

    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }


}
