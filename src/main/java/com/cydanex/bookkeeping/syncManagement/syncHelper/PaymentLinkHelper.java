/*
 * Syncs the links between payments and sales, purchase or expense records with a server.
 * getNewPaymentLinkSyncModel loads up to SYNC_POST_LIMIT link rows for the current organisation
 * and maps each one to a sync model for pushing. saveUpdatePaymentLinkToDb upserts fetched links
 * and then updates the balances of the records they point to, all in one transaction.
 * updatePaymentLinkStatus stamps pushed links with the server time and the synced flag.
 */
package com.cydanex.bookkeeping.syncManagement.syncHelper;

import android.content.Context;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.syncManagement.syncPaymentLink.SyncTransactionLinkWithPaymentEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentLinkHelper {
    private Context context;
    private AccountingAppDatabase database;
    private long orgId;

    public PaymentLinkHelper(Context context) {
        this.context = context;
        database=AccountingAppDatabase.getInstance(context);
        orgId= PreferenceUtils.readFromPreferences(context,
                "organisation_id",0L);
    }
    /**
     * Looks the link up by its key so that a stored link is updated in place, and creates a new
     * entity otherwise. It copies every incoming field and sets the push flag to synced. It only
     * builds the entity; the caller inserts it.
     */
    private LinkWithPaymentEntity getLinkWithPaymentToAdd(SyncTransactionLinkWithPaymentEntity syncLinkWithPaymentEntity){
        LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao()
                .getLinkWithPaymentByUniqueKeyLink(syncLinkWithPaymentEntity.getUniqueKeyLink());

        if(linkWithPaymentEntity==null) {
            linkWithPaymentEntity = new LinkWithPaymentEntity();
        }
        linkWithPaymentEntity.setEnable(syncLinkWithPaymentEntity.getEnable());
        linkWithPaymentEntity.setDeviceCreateDate(DateUtil.geDateMilliSec(syncLinkWithPaymentEntity.getDeviceCreateDate()));
        linkWithPaymentEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncLinkWithPaymentEntity.getServerUpdatedTime()));
        linkWithPaymentEntity.setOrgId(syncLinkWithPaymentEntity.getOrgId());
        linkWithPaymentEntity.setTransactionLinkType(syncLinkWithPaymentEntity.getTransactionLinkType());
        linkWithPaymentEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
        linkWithPaymentEntity.setUniqueKeyFKLedger(syncLinkWithPaymentEntity.getUniqueKeyFKLedger());
        linkWithPaymentEntity.setUniqueKeyLink(syncLinkWithPaymentEntity.getUniqueKeyLink());
        linkWithPaymentEntity.setAmount(syncLinkWithPaymentEntity.getAmount());
        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(syncLinkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(syncLinkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
        linkWithPaymentEntity.setLinkType(syncLinkWithPaymentEntity.getLinkType());
        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(syncLinkWithPaymentEntity.getUniqueKeyClientAccountEntity());
        return linkWithPaymentEntity;
    }

    /**
     * Reverse mapping for pushing. A null input gives null, which getNewPaymentLinkSyncModel
     * skips. The server-modified date and push flag are not sent.
     */
    private SyncTransactionLinkWithPaymentEntity getSyncLinkWithPaymentByOrderData(LinkWithPaymentEntity linkWithPaymentEntity){
        if(linkWithPaymentEntity==null){
            return null;
        }
        SyncTransactionLinkWithPaymentEntity model = new SyncTransactionLinkWithPaymentEntity();
        model.setUniqueKeyLink(linkWithPaymentEntity.getUniqueKeyLink());
        model.setUniqueKeyLinkWithAccountEntity(linkWithPaymentEntity.getUniqueKeyLinkWithAccountEntity());
        model.setUniqueKeyFKLedger(linkWithPaymentEntity.getUniqueKeyFKLedger());
        model.setUniqueKeyFKPaymentEntity(linkWithPaymentEntity.getUniqueKeyFKPaymentEntity());
        model.setDeviceCreateDate(DateUtil.convertDateToLong(linkWithPaymentEntity.getDeviceCreateDate()));
        model.setOrgId(linkWithPaymentEntity.getOrgId());
        model.setTransactionLinkType(linkWithPaymentEntity.getTransactionLinkType());
        model.setAmount(linkWithPaymentEntity.getAmount());
        model.setEnable(linkWithPaymentEntity.getEnable());
        model.setLinkType(linkWithPaymentEntity.getLinkType());
        model.setUniqueKeyClientAccountEntity(linkWithPaymentEntity.getUniqueKeyClientAccountEntity());
        return model;
    }

    // Transaction link types: 1 invoice, 3 bill, 7 expense
    private void updateBalanceOfInvoices(List<LinkWithPaymentEntity> linkWithPaymentEntities){
        for(int i=0;i<linkWithPaymentEntities.size();i++){
            if(linkWithPaymentEntities.get(i).getTransactionLinkType() == 1){
                database.salesDao().updateBalanceBySaleUniqueKey(linkWithPaymentEntities.get(i).getUniqueKeyLinkWithAccountEntity());
            }else if(linkWithPaymentEntities.get(i).getTransactionLinkType() == 3){
                database.purchaseDao().updateBalanceByPurchaseUniqueKey(linkWithPaymentEntities.get(i).getUniqueKeyLinkWithAccountEntity());
            }else if(linkWithPaymentEntities.get(i).getTransactionLinkType() == 7){
                database.expensesDao().updateBalanceByExpenseUniqueKey(linkWithPaymentEntities.get(i).getUniqueKeyLinkWithAccountEntity());
            }
        }
    }

    /**
     * Re-reads the organisation from preferences and returns the DAO's latest server-modified date
     * for its links.
     */
    public String getMaxServerModifiedDateFromDb(){
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        return database.linkWithPaymentDao().getLastModifiedDateFromDb(orgId);
    }

    public List<SyncTransactionLinkWithPaymentEntity> getNewPaymentLinkSyncModel() {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        List<LinkWithPaymentEntity> linkWithPaymentEntities = database.linkWithPaymentDao().getAllNewPaymentLinkByPushFlag(orgId,Constance.SYNC_POST_LIMIT);

        List<SyncTransactionLinkWithPaymentEntity> syncModelList = new ArrayList<>();
        for (int i = 0; i < linkWithPaymentEntities.size(); i++) {
            SyncTransactionLinkWithPaymentEntity syncModel = getSyncLinkWithPaymentByOrderData(linkWithPaymentEntities.get(i));
            if(syncModel!=null)
                syncModelList.add(syncModel);
        }
        return syncModelList;
    }

    /**
     * The entities are built, with one lookup per link, before the transaction starts. Inside it,
     * the insert comes before the balance updates, so any balance query that reads link rows
     * already sees the fetched links, and both steps are committed together.
     */
    public void saveUpdatePaymentLinkToDb(List<SyncTransactionLinkWithPaymentEntity> syncModelList) {
        List<LinkWithPaymentEntity> linkWithPaymentEntityList=new ArrayList<>();
        for (int i = 0; i < syncModelList.size(); i++) {
            LinkWithPaymentEntity entity = getLinkWithPaymentToAdd(syncModelList.get(i));
            linkWithPaymentEntityList.add(entity);
        }
        database.runInTransaction(()->{
            database.linkWithPaymentDao().insert(linkWithPaymentEntityList);
            updateBalanceOfInvoices(linkWithPaymentEntityList);
        });
    }

    /**
     * Finds each pushed link by its key and saves it with update rather than insert, stamping the
     * server time and the synced flag.
     */
    public void updatePaymentLinkStatus(List<SyncTransactionLinkWithPaymentEntity> syncModelList){
        for(int i=0;i<syncModelList.size();i++){
           LinkWithPaymentEntity linkWithPaymentEntity = database.linkWithPaymentDao().getLinkWithPaymentByUniqueKeyLink(syncModelList.get(i).getUniqueKeyLink());
           linkWithPaymentEntity.setServerModifiedDate(DateUtil.geDateMilliSec(syncModelList.get(i).getServerUpdatedTime()));
           linkWithPaymentEntity.setPushFlag(Constance.VALUE_PUSH_FLAG_SYNCED);
           database.linkWithPaymentDao().update(linkWithPaymentEntity);
        }
    }
}
