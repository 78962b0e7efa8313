package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseReturnViewModel extends AndroidViewModel {

    private PurchaseReturnEntity purchaseReturnEntityToEdt;
    private DeviceSettingEntity deviceSettingEntity;

    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();


    Application application;
    private ClientEntity clientEntity;
    AccountingAppDatabase database;


    /**
     * Rebuilds the payment side of a purchase return. New payments get a ledger, two entries, a
     * payment row and possibly a link. Existing links are matched, kept or deleted. Everything new
     * is written in one insert at the end. clientEntity and deviceSettingEntity must be set before
     * this runs.
     */
    private void updatePaymentEntries(long loginOrganizationId, String uniqueKeyFKAccount,PurchaseReturnEntity purchaseReturnEntity,List<LinkWithPaymentEntity> linkWithPaymentEntities ) {

        List<LedgerEntity> ledgerEntities = new ArrayList<>();
        List<LinkWithPaymentEntity> cashSaleLinkWithPayments = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntities = new ArrayList<>() ;
        List<PaymentEntity> paymentRecords = new ArrayList<>();

        String uniqueKey = "";
        // A null or empty list of new payments only skips creating payments and ledgers; link
        // reconciliation below still runs.
        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {

            List<PaymentLinkModel> paymentLinkModelList = liveDataNewPaymentEntity.getValue();



            AccountingApplication.getInstance().logAnalyticsEvent("create_payment", "update", "payment_invoice");



            for (PaymentLinkModel paymentLinkModel : paymentLinkModelList) {

                // One ledger key per payment, shared by both ledger entries, the payment row and
                // its link so they can be found together.
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application,LedgerEntity.class.getSimpleName());


                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(paymentLinkModel.getNote());
                ledgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                ledgerEntity.setOrgId(loginOrganizationId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(5);
                ledgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                ledgerEntities.add(ledgerEntity);



                LedgerEntryEntity ledgerEntryEntityFrom = new LedgerEntryEntity();
                ledgerEntryEntityFrom.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledgerEntryEntityFrom.setDrCrType(2);
                ledgerEntryEntityFrom.setUniqueKeyAccount(uniqueKeyFKAccount);
                ledgerEntryEntityFrom.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,LedgerEntryEntity.class.getSimpleName()));
                ledgerEntryEntityFrom.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntityFrom.setOrgId(loginOrganizationId);
                ledgerEntryEntityFrom.setPushFlag(1);
                ledgerEntryEntityFrom.setEnable(0);
                ledgerEntryEntityFrom.setDeviceCreatedDate(new Date());
                ledgerEntryEntityFrom.setModifiedDate(new Date());
                ledgerEntryEntities.add(ledgerEntryEntityFrom);



                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(3);
                paymentEntity.setOrgId(loginOrganizationId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(1);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);

                // Ties the payment back to this purchase return through its unique key.
                paymentEntity.setOtherUniqueKeyFK(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                // Reads clientEntity, so it must be non-null whenever there are new payments.
                paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());

                paymentRecords.add(paymentEntity);


                LedgerEntryEntity ledgerEntryEntityTo = new LedgerEntryEntity();
                ledgerEntryEntityTo.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledgerEntryEntityTo.setDrCrType(1);
                ledgerEntryEntityTo.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                ledgerEntryEntityTo.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application,LedgerEntryEntity.class.getSimpleName()));
                ledgerEntryEntityTo.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntityTo.setOrgId(loginOrganizationId);
                ledgerEntryEntityTo.setPushFlag(1);
                ledgerEntryEntityTo.setEnable(0);
                ledgerEntryEntityTo.setDeviceCreatedDate(new Date());
                ledgerEntryEntityTo.setModifiedDate(new Date());
                ledgerEntryEntities.add(ledgerEntryEntityTo);





                //make payment link
                if(deviceSettingEntity.getInvoicePaymentTracking() == 1 && paymentLinkModel.getInvoiceAmount() > 0)
                {
                    LinkWithPaymentEntity cashSaleLinkWithPayment = new LinkWithPaymentEntity();
                    cashSaleLinkWithPayment.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                    cashSaleLinkWithPayment.setEnable(0);
                    cashSaleLinkWithPayment.setDeviceCreateDate(new Date());
                    cashSaleLinkWithPayment.setOrgId(loginOrganizationId);
                    cashSaleLinkWithPayment.setTransactionLinkType(4);
                    cashSaleLinkWithPayment.setPushFlag(1);
                    cashSaleLinkWithPayment.setUniqueKeyFKLedger(uniqueKeyLedger);
                    cashSaleLinkWithPayment.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                    cashSaleLinkWithPayment.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                    cashSaleLinkWithPayment.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                    cashSaleLinkWithPayment.setUniqueKeyLinkWithAccountEntity(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                    cashSaleLinkWithPayment.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                    cashSaleLinkWithPayments.add(cashSaleLinkWithPayment);




                }



            }

        }

        // With tracking on, existing links still referenced by a payment or invoice keep their ids
        // and are rewritten. Any left over are deleted. With tracking off, every existing link is
        // deleted.
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {

            List<PaymentLinkModel> paymentLinkModelList = liveDataInvoiceLinkedPaymentEntity.getValue();



            List<InvoiceLinkModel> invoiceModels = linkWithUnpaidInvoice.getValue();
            // links that are still in use keep their ids; the rest are deleted below
            if(paymentLinkModelList != null)
            {
                for (int i=0;i<paymentLinkModelList.size();i++)
                {
                    for (int k=0;k<linkWithPaymentEntities.size();k++)
                    {
                        // Links are matched only by uniqueKeyLink. Every matching existing link is
                        // claimed, and the model keeps the id of the last one.
                        if(linkWithPaymentEntities.get(k).getUniqueKeyLink().equals(paymentLinkModelList.get(i).getUniqueKeyLink()))
                        {
                            paymentLinkModelList.get(i).setLinkWithPaymentId(linkWithPaymentEntities.get(k).getLinkWithPaymentId());
                            // Stepping k back after removal keeps the element that shifted into
                            // index k from being skipped.
                            linkWithPaymentEntities.remove(k);
                            k--;
                        }
                    }


                }
            }


            if(invoiceModels != null)
            {
                for (int i=0;i<invoiceModels.size();i++)
                {
                    for (int k=0;k<linkWithPaymentEntities.size();k++)
                    {
                        if(linkWithPaymentEntities.get(k).getUniqueKeyLink().equals(invoiceModels.get(i).getUniqueKeyLink()))
                        {
                            invoiceModels.get(i).setLinkId(linkWithPaymentEntities.get(k).getLinkWithPaymentId());
                            linkWithPaymentEntities.remove(k);
                            k--;
                        }
                    }


                }
            }

            // Only links no payment or invoice claimed are left here. They are removed through
            // both the DAO and EntityDeleteRepository.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntities);



            // Linked payments are rebuilt with push flag 2, while new payment links and invoice
            // links use 1.
            List<String> uniqueKeyPayment = new ArrayList<>();
            if (paymentLinkModelList != null) {
                for(int g = 0;g<paymentLinkModelList.size();g++)
                {
                    LinkWithPaymentEntity cashSaleLinkWithPayment = new LinkWithPaymentEntity();
                    cashSaleLinkWithPayment.setLinkWithPaymentId(paymentLinkModelList.get(g).getLinkWithPaymentId());
                    cashSaleLinkWithPayment.setEnable(0);
                    cashSaleLinkWithPayment.setDeviceCreateDate(new Date());
                    cashSaleLinkWithPayment.setOrgId(loginOrganizationId);
                    cashSaleLinkWithPayment.setTransactionLinkType(4);
                    cashSaleLinkWithPayment.setPushFlag(2);
                    // Keeps the ledger key from the model rather than a new one, so the rebuilt
                    // link still points at its original ledger.
                    cashSaleLinkWithPayment.setUniqueKeyFKLedger(paymentLinkModelList.get(g).getUniqueKeyFKLedger());
                    cashSaleLinkWithPayment.setUniqueKeyLink(paymentLinkModelList.get(g).getUniqueKeyLink());
                    cashSaleLinkWithPayment.setAmount(Utils.roundOffByType(paymentLinkModelList.get(g).getInvoiceAmount(), 11));
                    cashSaleLinkWithPayment.setUniqueKeyFKPaymentEntity(paymentLinkModelList.get(g).getUniqueKeyPayment());
                    cashSaleLinkWithPayment.setUniqueKeyLinkWithAccountEntity(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                    cashSaleLinkWithPayment.setLinkType(paymentLinkModelList.get(g).getLinkType());
                    cashSaleLinkWithPayment.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                    uniqueKeyPayment.add(paymentLinkModelList.get(g).getUniqueKeyPayment());
                    cashSaleLinkWithPayments.add(cashSaleLinkWithPayment);
                }
            }

            if(invoiceModels != null && !invoiceModels.isEmpty())
            {
                for(int h=0;h<invoiceModels.size();h++)
                {

                    // An invoice model without a link key is a new link and gets a freshly
                    // generated key. Otherwise its existing key is reused.
                    if( invoiceModels.get(h).getUniqueKeyLink() == null)
                    {
                        uniqueKey = Utils.getUniquekeyForTableRowId(application,LinkWithPaymentEntity.class.getSimpleName());

                    }
                    else {
                        uniqueKey = invoiceModels.get(h).getUniqueKeyLink();
                    }

                    LinkWithPaymentEntity cashSaleLinkWithPayment = new LinkWithPaymentEntity();
                    // Holds the id claimed in the matching loop above, or whatever the model
                    // already carried if nothing matched.
                    cashSaleLinkWithPayment.setLinkWithPaymentId(invoiceModels.get(h).getLinkId());
                    cashSaleLinkWithPayment.setEnable(0);
                    cashSaleLinkWithPayment.setDeviceCreateDate(new Date());
                    cashSaleLinkWithPayment.setOrgId(loginOrganizationId);
                    cashSaleLinkWithPayment.setTransactionLinkType(4);
                    cashSaleLinkWithPayment.setPushFlag(1);
                    cashSaleLinkWithPayment.setUniqueKeyFKLedger(invoiceModels.get(h).getUniqueKeyFKLedger());
                    cashSaleLinkWithPayment.setUniqueKeyLink(uniqueKey);
                    cashSaleLinkWithPayment.setAmount(Utils.roundOffByType(invoiceModels.get(h).getPaidNow(), 11));
                    cashSaleLinkWithPayment.setUniqueKeyFKPaymentEntity(invoiceModels.get(h).getUniqueKeyInvoice());
                    cashSaleLinkWithPayment.setUniqueKeyLinkWithAccountEntity(purchaseReturnEntity.getUniqueKeyPurchaseReturn());
                    cashSaleLinkWithPayment.setUniqueKeyClientAccountEntity(uniqueKeyFKAccount);
                    cashSaleLinkWithPayment.setLinkType(6);
                    cashSaleLinkWithPayments.add(cashSaleLinkWithPayment);




                }


            }



        }
        else {
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntities);
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntities);
        }

        // One insert for all collected rows; any of the four lists may be empty.
        database.paymentDao().insertAllPaymentEntry(paymentRecords, ledgerEntities,cashSaleLinkWithPayments,ledgerEntryEntities);





    }



    private void updateProductEntry(long loginOrganisation, String purchaseReturnUniqueKey,List<PurchaseReturnMapping> purchaseReturnMappingList) {
        // Existing rows are deleted before anything is rebuilt. If the product list is null, the
        // return is left with no product lines or mappings.
        database.purchaseReturnDao().deleteProduct(purchaseReturnUniqueKey);
        database.purchaseReturnDao().deleteProductMapping(purchaseReturnUniqueKey);

        List<ProductEntity> productEntityList = getClonedProduct(liveDataProductEntity.getValue());

        if (productEntityList != null) {
            for (ProductEntity productEntity : productEntityList) {

                // Both lookups use the return line's own key to find the purchase and purchase
                // line it was returned from. uniqueKeyPaymentMode holds the purchase line item
                // key.
                String uniqueKeyFKPurchase = getMappedInvoiceKey(productEntity.getProdUniqueKeyInOtherTable(),purchaseReturnMappingList);
                String uniqueKeyPaymentMode = getMappedLineItemKey(productEntity.getProdUniqueKeyInOtherTable(), purchaseReturnMappingList);
                double baseRate = calculateLineItemBaseRate(productEntity);



                PurchaseReturnProductEntity purchaseReturnProductEntity = new PurchaseReturnProductEntity();
                purchaseReturnProductEntity.setProductName(productEntity.getProductName());
                purchaseReturnProductEntity.setDescription(productEntity.getDescription());
                purchaseReturnProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                purchaseReturnProductEntity.setRate(Utils.roundOffByType(productEntity.getPurchaseRate(), 10));
                purchaseReturnProductEntity.setProductCode(productEntity.getProductCode());
                purchaseReturnProductEntity.setOrgId(loginOrganisation);
                purchaseReturnProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                purchaseReturnProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                purchaseReturnProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                purchaseReturnProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                purchaseReturnProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                purchaseReturnProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                // Product rows take their return key from purchaseReturnEntityToEdt, while the
                // mapping uses purchaseReturnUniqueKey. Both must refer to the same return.
                purchaseReturnProductEntity.setUniqueKeyFKPurchaseReturn(purchaseReturnEntityToEdt.getUniqueKeyPurchaseReturn());
                // The return line keeps its previous key across saves, so old mappings can still
                // be matched by it.
                purchaseReturnProductEntity.setUniqueKeyPurchaseReturnProduct(productEntity.getProdUniqueKeyInOtherTable());
                purchaseReturnProductEntity.setUnit(productEntity.getUnit());
                purchaseReturnProductEntity.setBaseRate(baseRate);



                PurchaseReturnMapping purchaseReturnMapping = new PurchaseReturnMapping();
                // Each save creates a new mapping id; mapping ids do not survive an edit.
                purchaseReturnMapping.setUniquePRMappingId(Utils.getUniquekeyForTableRowId(application, "PRPMapping"));
                purchaseReturnMapping.setUniquePurchaseReturnId(purchaseReturnUniqueKey);
                purchaseReturnMapping.setUniqueKeyPurchase(uniqueKeyFKPurchase);
                purchaseReturnMapping.setUniquePurchaseLineItemId(uniqueKeyPaymentMode);
                purchaseReturnMapping.setUniquePurchaseReturnLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                // Stores the raw quantity, while the product row above stores it rounded.
                purchaseReturnMapping.setReturnedQuantity(productEntity.getQty());
                purchaseReturnMapping.setOrgId(loginOrganisation);

                database.purchaseReturnDao().insertProduct(purchaseReturnProductEntity);
                database.purchaseReturnDao().insertPurchaseReturnAndPurchaseMappingDetails(purchaseReturnMapping);
            }


        }
    }


    /**
     * Finds the purchase line item that a return line item came from in the given mappings. The
     * first match wins.
     */
    private String getMappedLineItemKey(String key, List<PurchaseReturnMapping> purchaseReturnMappingList) {
        if(key != null) {
            if (!purchaseReturnMappingList.isEmpty()) {
                for (int i = 0; i < purchaseReturnMappingList.size(); i++) {
                    if (purchaseReturnMappingList.get(i).getUniquePurchaseReturnLineItemId().equals(key)) {
                        return purchaseReturnMappingList.get(i).getUniquePurchaseLineItemId();
                    }
                }

            }
        }

        // A null key, an empty list or no match all return an empty string, which is stored as the
        // purchase line item key in the mapping.
        return "";
    }


}
