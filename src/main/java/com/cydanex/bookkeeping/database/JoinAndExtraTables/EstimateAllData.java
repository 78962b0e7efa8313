/*
 * Bundles one estimate with its client, discount, round-off entity and lists of products, taxes,
 * other charges and attachments, mostly as public fields that callers fill directly. Reading
 * getEstOrdAttachmentList splits the attachments: it returns a copy without the first type-9 entry
 * and stores that entry as signatureDetails. getSignatureDetails therefore reflects an attachment
 * only after that getter has run, while getAllAttachmentList returns the unsplit list.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.EstDiscEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdRoundOffEntity;
import com.cydanex.bookkeeping.database.entities.EstOrdTaxEntity;
import com.cydanex.bookkeeping.database.entities.EstOtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.EstimateEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class EstimateAllData {

    public EstimateEntity estimateEntity;

    public ClientEntity estClientEntities;

    public EstDiscEntity estDiscEntities;

    public EstOrdRoundOffEntity estOrdRoundOffEntity;

    public List<EstProdEntity> estProdEntitiesList;

    public List<EstOrdTaxEntity> estOrdTaxEntitiesList;

    public List<EstOtherChargeEntity> estOtherChargeEntitiesList;

    public List<AttachmentEntity> estOrdAttachmentList;

    /**
     * Only written by setSignatureDetails, which getEstOrdAttachmentList calls; if no type-9
     * attachment is found, the earlier value stays.
     */
    private AttachmentEntity signatureDetails;

    public List<AttachmentEntity> getAllAttachmentList() {
        return estOrdAttachmentList;
    }

    public ClientEntity getEstClientEntities() {
        return estClientEntities;
    }

    public EstDiscEntity getEstDiscEntities() {
        return estDiscEntities;
    }

    public List<AttachmentEntity> getEstOrdAttachmentList() {
        if (Utils.isObjNotNull(estOrdAttachmentList)) {
            // The field must be an ArrayList or this cast throws ClassCastException. The clone is
            // shallow, so removing from it leaves the field's list intact while the
            // AttachmentEntity objects themselves stay shared.
            List<AttachmentEntity> attachmentEntityList = (List<AttachmentEntity>) ((ArrayList<AttachmentEntity>) estOrdAttachmentList).clone();
            for (AttachmentEntity attachmentEntity : attachmentEntityList) {
                if (attachmentEntity.getAttachmentType() == 9) {
                    setSignatureDetails(attachmentEntity);
                    // Removing inside a for-each works only because the break follows at once; one
                    // more iteration would make the iterator throw
                    // ConcurrentModificationException.
                    attachmentEntityList.remove(attachmentEntity);
                    break;
                }
            }
            return attachmentEntityList;
        } else {
            return estOrdAttachmentList;
        }
    }

    public EstOrdRoundOffEntity getEstOrdRoundOffEntity() {
        return estOrdRoundOffEntity;
    }

    public List<EstOrdTaxEntity> getEstOrdTaxEntitiesList() {
        return estOrdTaxEntitiesList;
    }

    public List<EstOtherChargeEntity> getEstOtherChargeEntitiesList() {
        return estOtherChargeEntitiesList;
    }

    public List<EstProdEntity> getEstProdEntitiesList() {
        return estProdEntitiesList;
    }

    public EstimateEntity getEstimateEntity() {
        return estimateEntity;
    }

    public AttachmentEntity getSignatureDetails() {
        return signatureDetails;
    }

    public void setSignatureDetails(AttachmentEntity signatureDetails) {
        this.signatureDetails = signatureDetails;
    }
}
