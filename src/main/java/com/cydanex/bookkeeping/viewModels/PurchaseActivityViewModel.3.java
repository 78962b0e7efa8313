package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseActivityViewModel extends AndroidViewModel {
    private static final String TAG = PurchaseActivityViewModel.class.getSimpleName();
    /**
     * When false, updateProductEntry deletes the existing product rows and inserts none.
     */
    private boolean isInvoiceRequired = true;
    private PurchaseEntity purchaseEntityToEdt;
    private ClientEntity mClientEntity;

    private Application application;
    private DeviceSettingEntity deviceSettingEntity;
    private AccountingAppDatabase database;
    // new payments to be created with this purchase
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    /**
     * Payments already linked to this purchase. updatePaymentEntries writes link ids, invoice keys
     * and increased invoice amounts onto these models.
     */
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<ProductEntity>> selectedProductEntity = new MutableLiveData<>();

    /**
     * Saves the payment side of an edited purchase. It builds new payments from
     * liveDataNewPaymentEntity, each with one ledger, a debit and a credit ledger entry, and
     * optionally a link. When invoice payment tracking is on, it then rebuilds links for payments
     * already linked and links any advance amount adjusted into this purchase. Everything it
     * collects is written in the single insertAllPaymentEntry call at the end. The two old-link
     * lists passed in are changed in place: matched entries are removed, and only what is left
     * gets deleted.
     */
    private void updatePaymentEntries(long orgId, String clientAccountEntryKey,
                                     PurchaseEntity purchaseEntity,
                                     List<LinkWithPaymentEntity>
                                             oldInvoiceLinkWithPaymentList, List<LinkWithPaymentEntity> oldPurchaseLinkWithPaymentList) {
        List<LedgerEntity> paymentLedgerEntity = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithEntityForPayment = new ArrayList<>();
        List<LedgerEntryEntity> paymentLedgerEntryEntities = new ArrayList<>();
        List<PaymentEntity> paymentEntities = new ArrayList<>();
        // An unset or empty list only skips creating new payments. The link handling below still
        // runs.
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            List<PaymentLinkModel> newPaymentLinkList = liveDataNewPaymentEntity.getValue();
            AccountingApplication.getInstance().
                    logAnalyticsEvent("create_payment",
                            "update",
                            "payment_purchase");
            for (PaymentLinkModel pLm : newPaymentLinkList) {
                //set ledger for payment
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, LedgerEntity.class.getSimpleName());
                LedgerEntity mLedgerEntity = new LedgerEntity();
                mLedgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                mLedgerEntity.setNarration(pLm.getNote());
                mLedgerEntity.setCreateDate(pLm.getDateOfPayment());
                mLedgerEntity.setOrgId(orgId);
                mLedgerEntity.setDeviceCreateDate(new Date());
                mLedgerEntity.setModifiedDate(new Date());
                mLedgerEntity.setPushFlag(1);
                mLedgerEntity.setEnable(0);
                mLedgerEntity.setLedgerType(6);
                mLedgerEntity.setTransactionNo(pLm.getPaymentNo());
                paymentLedgerEntity.add(mLedgerEntity);

                //Debit ledger entry
                LedgerEntryEntity drLedgerEntryEntity = new LedgerEntryEntity();
                // The debit on the client account and the credit on the payment's own account use
                // the same rounded full amount, so the two entries balance.
                drLedgerEntryEntity.setAmount(Utils.roundOffByType(pLm.getFullPaymentAmount(),11));
                drLedgerEntryEntity.setDrCrType(1);
                drLedgerEntryEntity.setUniqueKeyAccount(clientAccountEntryKey);
                drLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
                drLedgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                drLedgerEntryEntity.setOrgId(orgId);
                drLedgerEntryEntity.setPushFlag(1);
                drLedgerEntryEntity.setEnable(0);
                drLedgerEntryEntity.setDeviceCreatedDate(new Date());
                drLedgerEntryEntity.setModifiedDate(new Date());
                paymentLedgerEntryEntities.add(drLedgerEntryEntity);

                //make payment of this new payment
                PaymentEntity mPaymentEntity = new PaymentEntity();
                mPaymentEntity.setPaymentId(pLm.getPaymentId());
                mPaymentEntity.setNote(pLm.getNote());
                mPaymentEntity.setAmount(Utils.roundOffByType(pLm.getFullPaymentAmount(),11));
                mPaymentEntity.setUniqueKeyFKAccount(pLm.getUniqueKeyFKAccount());
                mPaymentEntity.setDateOfPayment(pLm.getDateOfPayment());
                mPaymentEntity.setDeviceCreateDate(new Date());
                mPaymentEntity.setServerModifiedDate(new Date());
                mPaymentEntity.setAccountType(3);
                mPaymentEntity.setOrgId(orgId);
                mPaymentEntity.setPaymentAdjustmentFlag(1);
                mPaymentEntity.setTransactionType(0);
                mPaymentEntity.setCrDrType(2);
                mPaymentEntity.setPushFlag(1);
                mPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                mPaymentEntity.setOtherUniqueKeyFK(purchaseEntity.getUniqueKeyPurchase());
                mPaymentEntity.setUniqueKeyPayment(pLm.getUniqueKeyPayment());
                mPaymentEntity.setUniqueKeyClient(mClientEntity.getUniqueKeyClient());
                mPaymentEntity.setPaymentNo(pLm.getPaymentNo());
                paymentEntities.add(mPaymentEntity);

                //credit ledger entry
                LedgerEntryEntity crLedgerEntryEntity = new LedgerEntryEntity();
                crLedgerEntryEntity.setAmount(Utils.roundOffByType(pLm.getFullPaymentAmount(),11));
                crLedgerEntryEntity.setDrCrType(2);
                crLedgerEntryEntity.setUniqueKeyAccount(pLm.getUniqueKeyFKAccount());
                crLedgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, LedgerEntryEntity.class.getSimpleName()));
                crLedgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                crLedgerEntryEntity.setOrgId(orgId);
                crLedgerEntryEntity.setPushFlag(1);
                crLedgerEntryEntity.setEnable(0);
                crLedgerEntryEntity.setDeviceCreatedDate(new Date());
                crLedgerEntryEntity.setModifiedDate(new Date());
                paymentLedgerEntryEntities.add(crLedgerEntryEntity);

                //first make payment and then create link entry
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1 && pLm.getInvoiceAmount() > 0) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(pLm.getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(pLm.getTransactionLinkType());
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                    linkWithPaymentEntity.setUniqueKeyLink(pLm.getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(pLm.getInvoiceAmount(),11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(pLm.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchaseEntity.getUniqueKeyPurchase());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountEntryKey);
                    linkWithEntityForPayment.add(linkWithPaymentEntity);
                }
            }
        }

        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            //meaning setting on to track payment with invoice, so update or create
            // instead of delete using AccountId
            if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue())) {

                List<PaymentLinkModel> oldLinkedPayment =
                        liveDataInvoiceLinkedPaymentEntity.getValue();

                /*update link id and invoice key here in old payment*/
                for (int i=0;oldLinkedPayment!=null && i<oldLinkedPayment.size();i++){
                    for (int j=0;j<oldInvoiceLinkWithPaymentList.size();j++){
                        if (oldInvoiceLinkWithPaymentList.get(j).getUniqueKeyLink().
                                equals(oldLinkedPayment.get(i).getUniqueKeyLink())){
                            oldLinkedPayment.get(i).setLinkWithPaymentId(oldInvoiceLinkWithPaymentList.get(j).getLinkWithPaymentId());
                            oldLinkedPayment.get(i).setUniqueKeyInvoice(oldInvoiceLinkWithPaymentList.get(j).getUniqueKeyLinkWithAccountEntity());
                            oldInvoiceLinkWithPaymentList.remove(j);
                            j--;
                        }
                    }
                }

                // Same matching for purchase links. Each match also sets transaction type 4 on the
                // model, and the unmatched remainder is deleted below.
                for (int i = 0; oldLinkedPayment!=null&& i < oldLinkedPayment.size(); i++) {
                    for (int j = 0; j < oldPurchaseLinkWithPaymentList.size(); j++) {
                        if (oldPurchaseLinkWithPaymentList.get(j).getUniqueKeyLink().
                                equals(oldLinkedPayment.get(i).getUniqueKeyLink())) {
                            oldLinkedPayment.get(i).setLinkWithPaymentId(oldPurchaseLinkWithPaymentList.get(j).getLinkWithPaymentId());
                            oldLinkedPayment.get(i).setUniqueKeyInvoice(oldPurchaseLinkWithPaymentList.get(j).getUniqueKeyLinkWithAccountEntity());
                            oldLinkedPayment.get(i).setTransactionType(4);
                            oldPurchaseLinkWithPaymentList.remove(j);
                            j--;
                        }
                    }
                }

                // Deletion must come after both matching loops. Deleting earlier would drop links
                // that are about to be rebuilt from the same rows.
                database.linkWithPaymentDao().deletePaymentLinks(oldInvoiceLinkWithPaymentList);
                database.linkWithPaymentDao().deletePaymentLinks(oldPurchaseLinkWithPaymentList);

                //delete links backup
                new EntityDeleteRepository(application)
                        .deleterPaymentLinkByObject(oldInvoiceLinkWithPaymentList);
                new EntityDeleteRepository(application)
                        .deleterPaymentLinkByObject(oldPurchaseLinkWithPaymentList);

                if(oldLinkedPayment!=null)
                for (int i = 0; i < oldLinkedPayment.size(); i++) {

                    //link with existing ledger entry
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(oldLinkedPayment.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType((oldLinkedPayment.get(i).getTransactionLinkType() != 0)
                            ? oldLinkedPayment.get(i).getTransactionLinkType() : 0);
                    linkWithPaymentEntity.setTransactionLinkType(oldLinkedPayment.get(i).getTransactionLinkType());
                    linkWithPaymentEntity.setPushFlag(2);//now linking with existing payment entry
                    linkWithPaymentEntity.setUniqueKeyFKLedger(oldLinkedPayment.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(oldLinkedPayment.get(i).getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(
                            oldLinkedPayment.get(i).getInvoiceAmount(),11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(
                            oldLinkedPayment.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(
                            purchaseEntity.getUniqueKeyPurchase());
                    linkWithPaymentEntity.setLinkType(oldLinkedPayment.get(i).getLinkType());
                    // The key set a few lines above is overwritten here. With no invoice key
                    // copied from an old link, the link points at purchaseEntityToEdt. Otherwise
                    // it keeps the account key it was linked with before.
                    if (oldLinkedPayment.get(i).getUniqueKeyInvoice()==null
                            || oldLinkedPayment.get(i).getUniqueKeyInvoice().isEmpty()){
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(
                                purchaseEntityToEdt.getUniqueKeyPurchase());
                    }else {
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(
                                oldLinkedPayment.get(i).getUniqueKeyInvoice());
                    }
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountEntryKey);
                    linkWithEntityForPayment.add(linkWithPaymentEntity);
                }

            }

            //old credit balance adjustment in this invoice

            if (getAdvanceAmountAdjusted()>0){
                List<PaymentAvailableEntity> list = getLiveDataPaymentAvailableList().getValue();
                if (list!=null && !list.isEmpty()){
                    // The amount is used up as it is placed: first into payments already linked to
                    // this purchase, then into the remaining available advances.
                    double adjustAmount  = getAdvanceAmountAdjusted();

                    //adjust with due payment with this invoice request

                    if (Utils.isObjNotNull(liveDataInvoiceLinkedPaymentEntity.getValue()) && !liveDataInvoiceLinkedPaymentEntity.getValue().isEmpty()) {
                        List<PaymentLinkModel> oldLinkedPayment = liveDataInvoiceLinkedPaymentEntity.getValue();
                        for (int i = 0; i < oldLinkedPayment.size(); i++) {
                            for (int j=0; j<list.size();j++){
                                // getUniqueKeyPayment on each linked payment must be non-null, or
                                // equals throws. If the adjustment exceeds this advance, for
                                // example 150 against 100 available, the link gains 100, 50 is
                                // left to adjust and the advance drops to 0. If it does not exceed
                                // it, for example 50 against 100, the link gains all 50 and
                                // nothing is left.
                                if (oldLinkedPayment.get(i).getUniqueKeyPayment().equals(list.get(j).getUniqueKeyPayment())){
                                    double adjustedInThisLink;
                                    if (adjustAmount > list.get(j).getAdvanceAvailable()){
                                        adjustedInThisLink = list.get(j).getAdvanceAvailable();
                                        adjustAmount = adjustAmount - list.get(j).getAdvanceAvailable();
                                        list.get(j).setAdvanceAvailable(0);
                                    }else {
                                        list.get(j).setAdvanceAvailable(list.get(j).getAdvanceAvailable()-0);
                                        adjustedInThisLink = adjustAmount;
                                        adjustAmount = 0;
                                    }
                                    oldLinkedPayment.get(i).setInvoiceAmount(Utils.roundOffByType(oldLinkedPayment.get(i).getInvoiceAmount()+adjustedInThisLink,11));
                                }
                            }


                        }

                        // Builds links with transaction link type 3 for the linked payments, using
                        // the invoice amounts just increased.
                        for (int i = 0; i < oldLinkedPayment.size(); i++) {
                            //link with existing ledger entry
                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(oldLinkedPayment.get(i).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);//now linking with existing payment entry
                            linkWithPaymentEntity.setUniqueKeyFKLedger(oldLinkedPayment.get(i).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(oldLinkedPayment.get(i).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(
                                    oldLinkedPayment.get(i).getInvoiceAmount(),11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(
                                    oldLinkedPayment.get(i).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(
                                    purchaseEntity.getUniqueKeyPurchase());
                            linkWithPaymentEntity.setLinkType(oldLinkedPayment.get(i).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountEntryKey);
                            linkWithEntityForPayment.add(linkWithPaymentEntity);
                        }

                    }

                    // Spread what is left of the adjustment over the available advances in list
                    // order, each with a new link and a freshly generated link key. For example,
                    // 120 to adjust against 80 available links 80 and carries 40 to the next
                    // entry. The loop stops once nothing is left, and any amount still left at the
                    // end of the list gets no link.
                    for (int i=0;i<list.size();i++) {
                        if (adjustAmount<=0){
                            break;
                        }
                    PaymentAvailableEntity paymentAvailableEntity = list.get(i);
                    // Advances already drained to 0 in the loop above are skipped, so the same
                    // advance is not linked twice in one call.
                    if (paymentAvailableEntity.getAdvanceAvailable()<=0)
                        continue;
                     double remainingAmount;
                     if (adjustAmount > paymentAvailableEntity.getAdvanceAvailable()){
                         remainingAmount = adjustAmount - paymentAvailableEntity.getAdvanceAvailable();
                         // adjustAmount is reduced to this advance only for the link amount below.
                         // The part that did not fit is restored from remainingAmount at the end
                         // of the iteration.
                         adjustAmount = paymentAvailableEntity.getAdvanceAvailable();
                     }else {
                         remainingAmount = 0;
                     }
                    //link with existing ledger entry
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(3);
                    linkWithPaymentEntity.setPushFlag(1);//now linking with existing payment entry
                    linkWithPaymentEntity.setUniqueKeyFKLedger(paymentAvailableEntity.getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application,LinkWithPaymentEntity.class.getSimpleName()));
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(adjustAmount,11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentAvailableEntity.getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchaseEntity.getUniqueKeyPurchase());
                    linkWithPaymentEntity.setLinkType(paymentAvailableEntity.getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientAccountEntryKey);
                    linkWithEntityForPayment.add(linkWithPaymentEntity);
                    adjustAmount = remainingAmount;
                    }
                }
            }

        } else {
            database.linkWithPaymentDao().deletePaymentLinks(oldInvoiceLinkWithPaymentList);
            database.linkWithPaymentDao().deletePaymentLinks(oldPurchaseLinkWithPaymentList);

            //delete links backup
            new EntityDeleteRepository(application)
                    .deleterPaymentLinkByObject(oldInvoiceLinkWithPaymentList);
            new EntityDeleteRepository(application)
                    .deleterPaymentLinkByObject(oldPurchaseLinkWithPaymentList);
        }

        // A single call writes payments, ledgers, links and ledger entries, and any of these lists
        // may be empty.
        database.paymentDao().insertAllPaymentEntry(paymentEntities,paymentLedgerEntity,linkWithEntityForPayment,paymentLedgerEntryEntities);


    }


    /**
     * Deletes every product row of the edited purchase first, then inserts them again. New lines
     * get fresh keys. Lines matched to an old row keep that row's id and key. When
     * isInvoiceRequired is false, only the delete runs, leaving the purchase with no product rows.
     * Matched entries are removed from the caller's oldProductList.
     */
    private void updateProductEntry(long orgId, List<PurchaseProductEntity> oldProductList) {
        database.purchaseProductDao().deleteProduct(purchaseEntityToEdt.getUniqueKeyPurchase());

        if (isInvoiceRequired) {

            List<ProductEntity> newCloneOfProductList = new ArrayList<>();
            List<ProductEntity> cloneProdToEdt = new ArrayList<>();


            List<ProductEntity> productEntitiesToInsert = getClonedProduct(selectedProductEntity.getValue());
            // A null selection means nothing is inserted after the delete above.
            if (productEntitiesToInsert != null) {

                for (int i=0;i<productEntitiesToInsert.size();i++){
                    // Lines with no key in another table are new. They are moved out before
                    // matching so that equals below is never called on a null or empty key.
                    // TextUtils.isEmpty treats both the same. The i-- keeps the index on the
                    // shifted element.
                    if(TextUtils.isEmpty(productEntitiesToInsert.get(i).getProdUniqueKeyInOtherTable())){
                        newCloneOfProductList.add(productEntitiesToInsert.get(i));
                        productEntitiesToInsert.remove(i);
                        i--;
                    }
                }

                // Lines whose key matches an old purchase product go to cloneProdToEdt and are
                // removed here. Lines that carry a key but match nothing stay behind and are added
                // to the new lines below.
                for (int i=0;i<productEntitiesToInsert.size();i++){
                    boolean isFound = false;
                    for (int j = 0; j < oldProductList.size(); j++) {
                        if (productEntitiesToInsert.get(i).getProdUniqueKeyInOtherTable().equals(oldProductList.get(j).getUniqueKeyPurchaseProduct())) {
                            cloneProdToEdt.add(productEntitiesToInsert.get(i));
                            oldProductList.remove(j);
                            j--;
                            isFound = true;
                        }
                    }
                    if (isFound){
                        productEntitiesToInsert.remove(i);
                        i--;
                    }
                }

                if (!productEntitiesToInsert.isEmpty()) {
                    newCloneOfProductList.addAll(productEntitiesToInsert);
                }


                for (ProductEntity productEntity : newCloneOfProductList) {
                    PurchaseProductEntity purchaseProductEntity = new PurchaseProductEntity();
                    double baseRate = calculateLineItemBaseRate(productEntity);
                    Utils.printLogVerbose("base_rate","update_1"+baseRate);
                    purchaseProductEntity.setUniqueKeyPurchase(purchaseEntityToEdt.getUniqueKeyPurchase());
                    // New lines always get a freshly generated key.
                    purchaseProductEntity.setUniqueKeyPurchaseProduct(Utils.getUniquekeyForTableRowId(application, PurchaseProductEntity.class.getSimpleName()));
                    purchaseProductEntity.setUniqueKeyProduct(productEntity.getUniqueKeyProduct());
                    purchaseProductEntity.setProductName(productEntity.getProductName());
                    purchaseProductEntity.setProductCode(productEntity.getProductCode());
                    purchaseProductEntity.setDescription(productEntity.getDescription());
                    purchaseProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(),12));
                    purchaseProductEntity.setUnit(productEntity.getUnit());
                    purchaseProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(),10));
                    purchaseProductEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(),10));
                    purchaseProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(),11));
                    purchaseProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(),11));
                    purchaseProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(),11));
                    purchaseProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                    purchaseProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    purchaseProductEntity.setOrgId(orgId);
                    purchaseProductEntity.setBaseRate(baseRate);
                    //purchase_products per product
                    long purchaseProductEntityId = database.purchaseProductDao().insertPurchaseProduct(purchaseProductEntity);
                    Utils.printLogVerbose(TAG, "purchaseProductEntityId : " + purchaseProductEntityId);

                }

                for (ProductEntity productEntity : cloneProdToEdt) {
                    PurchaseProductEntity purchaseProductEntity = new PurchaseProductEntity();
                    double baseRate = calculateLineItemBaseRate(productEntity);
                    Utils.printLogVerbose("base_rate","update_2"+baseRate);
                    // Reusing the old row id and key means the insert after the delete above keeps
                    // the same identity for an edited line.
                    purchaseProductEntity.setPurchaseProductEntityId(productEntity.getProductIdToUpdate());
                    purchaseProductEntity.setUniqueKeyPurchase(purchaseEntityToEdt.getUniqueKeyPurchase());
                    purchaseProductEntity.setUniqueKeyPurchaseProduct(productEntity.getProdUniqueKeyInOtherTable());
                    purchaseProductEntity.setUniqueKeyProduct(productEntity.getUniqueKeyProduct());
                    purchaseProductEntity.setProductName(productEntity.getProductName());
                    purchaseProductEntity.setProductCode(productEntity.getProductCode());
                    purchaseProductEntity.setDescription(productEntity.getDescription());
                    purchaseProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(),12));
                    purchaseProductEntity.setUnit(productEntity.getUnit());
                    purchaseProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(),10));
                    purchaseProductEntity.setTaxRate(Utils.roundOffByType(productEntity.getTaxRate(),10));
                    purchaseProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(),11));
                    purchaseProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(),11));
                    purchaseProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(),11));
                    purchaseProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                    purchaseProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    purchaseProductEntity.setBaseRate(baseRate);
                    purchaseProductEntity.setOrgId(orgId);

                    //purchase_products per product
                    long purchaseProductEntityId = database.purchaseProductDao().insertPurchaseProduct(purchaseProductEntity);
                    Utils.printLogVerbose(TAG, "purchaseProductEntityId : " + purchaseProductEntityId);

                }
            }

        }
    }
}
