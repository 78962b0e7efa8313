/*
 * Keeps attachment rows in the app database in step with their files in internal storage, stamping
 * each row with the owning record's key, the organisation id read at construction and a type code.
 * Lists of ordinary attachments go through addAttachment and deleteAttachment, which pair a DAO
 * call with a FileUtil file step; insertAttachment and updateAttachment are built from those two.
 * Client signatures are handled one entity at a time, with deleteClientSignature removing a
 * superseded row and its file.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.os.Build;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.utilities.storageDirectory.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttachmentDbHelper {
    private final Context context;
    private AccountingAppDatabase database;
    private long orgId;

    /**
     * The database handle and the organisation id are read only here, so a later change to the
     * "organisation_id" preference is not seen by this instance; the id falls back to 0 when the
     * preference is absent.
     */
    public AttachmentDbHelper(Context context) {
        this.context = context;
        if(!Utils.isObjNotNull(database)){
            database=AccountingAppDatabase.getInstance(context);
            orgId= PreferenceUtils.readFromPreferences(context, "organisation_id",0L);
        }
    }
    //attachment database operation
    public void insertAttachment(List<AttachmentEntity> newList, List<AttachmentEntity> oldList,
                                 String uniqueKey, int Type_of_Attachment){
        deleteAttachment(oldList);
        addAttachment(newList,uniqueKey,Type_of_Attachment);
    }

    /**
     * Each entity is rewritten in place before the single insertAll: its id is reset to 0 and
     * sequence numbers follow list order from 1, so a list of three gets 1, 2 and 3. Rows are
     * inserted before the files are moved, and a null or empty list does nothing.
     */
    public void addAttachment(List<AttachmentEntity> newList, String uniqueKey, int Type_of_Attachment) {
        if (Utils.isObjNotNull(newList) && newList.size() > 0) {
            int count = 1;
            for (AttachmentEntity entity : newList) {
                entity.setAttachmentId(0L);
                entity.setUniqueFKeyHolder(uniqueKey);
                entity.setSequenceNo(count);
                entity.setOrgId(orgId);
                entity.setAttachmentType(Type_of_Attachment);
                count++;
            }
            database.attachmentDao().insertAll(newList);
            FileUtil.moveAttachmentToInternalStorage(context, newList);
        }
    }

    public void deleteAttachment(List<AttachmentEntity> oldList){
        if(Utils.isObjNotNull(oldList) && oldList.size() > 0) {
            // removes the given attachments from the database and from internal storage
            database.attachmentDao().deleteAll(oldList);
            FileUtil.deleteAttachmentFromInternalStorage(context,oldList);
        }
    }

    public void deleteAttachment(List<AttachmentEntity> firstList, List<AttachmentEntity> secondList){
        deleteAttachment(firstList);
        deleteAttachment(secondList);
    }

    public void updateAttachment(List<AttachmentEntity> newAttachmentList,
                                 List<AttachmentEntity> oldAttachmentList,
                                 String uniqueKey, int Type_of_Attachment){
        //we have to remove the non removed and unchanged files from the oldList
        if(newAttachmentList != null && oldAttachmentList != null){
            // Entries of the old list that equal one in the new list, by AttachmentEntity.equals,
            // are dropped from it, so the delete below removes only the attachments that were
            // taken out, together with their files; the caller's old list is changed by this.
            oldAttachmentList.removeAll(newAttachmentList);
        }
        deleteAttachment(oldAttachmentList);

        //update is done by delete and replace the entity, we are not using database update command.
        if(newAttachmentList != null) {
            // Kept attachments are deleted by their rows and then re-added, so their sequence
            // numbers are rewritten from the new list order.
            database.attachmentDao().deleteAll(newAttachmentList);
            addAttachment(newAttachmentList,uniqueKey,Type_of_Attachment);
        }
    }

    /**
     * Nothing is stored unless a file with the entity's name already exists in the temp directory.
     * The row is inserted before the file step: above API level P the bytes are written through
     * StorageUtils.createClientSignature, otherwise the file is moved into the client signature
     * download directory. Any exception is only printed, so the caller gets no sign of failure.
     */
    public void insertClientSignature(String uniqueKey, AttachmentEntity uploadedEntity){
        try{
            if(Utils.isObjNotNull(uploadedEntity) && Utils.isStringNotNull(uploadedEntity.getFileName())){
                File tempDirectory = StorageUtils.getTempDirectory(context);
                File fromFile = new File(tempDirectory, uploadedEntity.getFileName());

                if(fromFile.exists()) {
                    uploadedEntity.setUniqueFKeyHolder(uniqueKey);
                    uploadedEntity.setOrgId(orgId);
                    database.attachmentDao().insert(uploadedEntity);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        StorageUtils.createClientSignature(context, uploadedEntity.getFileName(), StorageUtils.readFileToBytes(fromFile.getAbsolutePath()), null);
                    } else {
                        FileUtil.moveFileToAnotherLocation(fromFile,new File(StorageUtils.getClientSignatureDownloadDirectory(context),uploadedEntity.getFileName()));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null updated entity means the old signature is deleted. Otherwise the new file goes
     * through FileUtil.updateClientSignature when there is no old entity, or when the old one has
     * no file name or a different one, in which case the old row and file are also removed; the
     * updated row is then inserted, even when its file name is missing.
     */
    public void updateClientSignature(String uniqueKey,AttachmentEntity updatedEntity,
                                      AttachmentEntity alreadyAttachedEntity){
        try{
            if(Utils.isObjNotNull(updatedEntity)){
                updatedEntity.setUniqueFKeyHolder(uniqueKey);
                updatedEntity.setOrgId(orgId);
                if(Utils.isStringNotNull(updatedEntity.getFileName())){
                    String updatedFileName = updatedEntity.getFileName();
                    if(Utils.isObjNotNull(alreadyAttachedEntity)) {
                        if(!Utils.isStringNotNull(alreadyAttachedEntity.getFileName())
                                || !updatedEntity.getFileName().equals(alreadyAttachedEntity.getFileName())) {
                            FileUtil.updateClientSignature(context, updatedFileName);
                            deleteClientSignature(alreadyAttachedEntity);
                        }
                    }else{
                        FileUtil.updateClientSignature(context,updatedFileName);
                    }
                }
                database.attachmentDao().insert(updatedEntity);
            }else{
                deleteClientSignature(alreadyAttachedEntity);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void deleteClientSignature(AttachmentEntity entity){
        if(Utils.isObjNotNull(entity) && Utils.isStringNotNull(entity.getFileName())){
            database.attachmentDao().delete(entity);
            StorageUtils.deleteClientSignature(context, entity.getFileName());
        }
    }

}
