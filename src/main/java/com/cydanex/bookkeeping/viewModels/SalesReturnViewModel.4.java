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
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnEntity;
import com.cydanex.bookkeeping.database.entities.SalesReturnMapping;
import com.cydanex.bookkeeping.database.repository.EntityDeleteRepository;
import com.cydanex.bookkeeping.models.InvoiceCustomFieldModel;
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the editing state of one sales return (custom fields, payments, invoice links and
 * products) and writes it back to the database. The payment and product writers read this state at
 * save time, so it must be filled first.
 */
public class SalesReturnViewModel extends AndroidViewModel {

    Application application;
    AccountingAppDatabase database;

    private MutableLiveData<List<InvoiceCustomFieldModel>> invoiceCustomFieldModel = new MutableLiveData<>();
    private SalesReturnEntity salesReturnEntityToEdt;

    private MutableLiveData<List<PaymentLinkModel>> liveDataNewPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<List<PaymentLinkModel>> liveDataInvoiceLinkedPaymentEntity = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InvoiceLinkModel>> linkWithUnpaidInvoice = new MutableLiveData<>();

    private DeviceSettingEntity deviceSettingEntity;

    private ClientEntity clientEntity;

    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();

    /**
     * Builds the stored form of the custom fields: a JSON array holding one single-key object per
     * field. Returns "" when there are no fields, but "[]" when every field is blank. For example,
     * fields A="x" and B=null give [{"A":"x"}].
     */
    public String convertCustomFieldArrayListToString() {
        List<InvoiceCustomFieldModel> invoiceCustomFieldModelList = invoiceCustomFieldModel.getValue();
        String convertedString = "";
        if (invoiceCustomFieldModelList != null && invoiceCustomFieldModelList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (InvoiceCustomFieldModel customFieldModel : invoiceCustomFieldModelList) {
                JSONObject jsonObject = new JSONObject();
                String fieldString = "";
                try {
                    fieldString = customFieldModel.getFieldValue() != null ? customFieldModel.getFieldValue() : "";
                    jsonObject.put(customFieldModel.getFieldName(), fieldString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fields without a value are left out of the stored JSON
                if (!fieldString.isEmpty()) {
                    jsonArray.put(jsonObject);
                }
            }
            convertedString = jsonArray.toString();
        }
        return convertedString;
    }

    /**
     * Saves payments for the return. Each new payment gets its own ledger with two entries for the
     * same rounded amount, so debit equals credit. Existing invoice and payment links are
     * rewritten, and stale links are deleted. This method removes items from the caller's
     * linkWithPaymentEntitiesTobeDeleted list. clientEntity and deviceSettingEntity must be set
     * before it runs.
     */
    private void updatePaymentEntries(long orgId, String uniquekeyWithAccountEntity, SalesReturnEntity salesReturnEntity, List<LinkWithPaymentEntity> linkWithPaymentEntitiesTobeDeleted) {
        List<LedgerEntity> ledgerEntityList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();

        if (Utils.isObjNotNull(liveDataNewPaymentEntity.getValue()) && !liveDataNewPaymentEntity.getValue().isEmpty()) {
            List<PaymentLinkModel> newPaymentEntity = liveDataNewPaymentEntity.getValue();
            AccountingApplication.getInstance().logAnalyticsEvent("create_payment", "update", "payment_invoice");

            for (PaymentLinkModel paymentLinkModel : newPaymentEntity) {
                // This one ledger key ties together the ledger, both of its entries, the payment
                // and the payment link, so it must be generated once per payment.
                String uniqueKeyFkLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");

                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyFkLedger);
                ledgerEntity.setNarration(paymentLinkModel.getNote());
                ledgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(5);
                ledgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                ledgerEntityList.add(ledgerEntity);

                LedgerEntryEntity ledgerEntryEntityLedger = new LedgerEntryEntity();
                // Debit side, posted to the sales return's account. It must use the same amount
                // and rounding as the credit entry below, or the ledger will not balance.
                ledgerEntryEntityLedger.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledgerEntryEntityLedger.setDrCrType(1);
                ledgerEntryEntityLedger.setUniqueKeyAccount(uniquekeyWithAccountEntity);
                ledgerEntryEntityLedger.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntityLedger.setUniqueKeyFKLedger(uniqueKeyFkLedger);
                ledgerEntryEntityLedger.setOrgId(orgId);
                ledgerEntryEntityLedger.setPushFlag(1);
                ledgerEntryEntityLedger.setEnable(0);
                ledgerEntryEntityLedger.setDeviceCreatedDate(new Date());
                ledgerEntryEntityLedger.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntityLedger);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                paymentEntity.setAmount(Utils.roundOffByType((paymentLinkModel.getInvoiceAmount()), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setAccountType(1);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(2);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyFkLedger);
                paymentEntity.setOtherUniqueKeyFK(salesReturnEntity.getUniqueKeySalesReturn());
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                paymentEntity.setUniqueKeyClient(clientEntity.getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                paymentEntityList.add(paymentEntity);

                // Credit side, posted to the account the payment was made from.
                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                ledgerEntryEntity.setDrCrType(2);
                ledgerEntryEntity.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyFkLedger);
                ledgerEntryEntity.setOrgId(orgId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity);

                // A link row is created only when payment tracking is on and the amount is above
                // zero. Zero or negative payments are saved without a link.
                if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
                    if (paymentLinkModel.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(2);
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyFkLedger);
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesReturnEntity.getUniqueKeySalesReturn());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniquekeyWithAccountEntity);
                        linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    }
                }
            }
        }

        List<String> checkForPaymentPushFlagList = new ArrayList<>();
        if (deviceSettingEntity.getInvoicePaymentTracking() == 1) {
            // Links that are still in use keep their ids and are removed from the delete list
            List<PaymentLinkModel> invoicePaymentLinkModels = liveDataInvoiceLinkedPaymentEntity.getValue();
            if (invoicePaymentLinkModels != null) {
                for (int i = 0; i < invoicePaymentLinkModels.size(); i++) {
                    for (int j = 0; j < linkWithPaymentEntitiesTobeDeleted.size(); j++) {
                        if (linkWithPaymentEntitiesTobeDeleted.get(j).getUniqueKeyLink().equals(invoicePaymentLinkModels.get(i).getUniqueKeyLink())) {
                            invoicePaymentLinkModels.get(i).setLinkWithPaymentId(linkWithPaymentEntitiesTobeDeleted.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntitiesTobeDeleted.remove(j);
                            j--;
                        }
                    }
                }
            }

            // This runs after the payment-link pass, so a delete entry already claimed by a
            // payment link cannot also be matched to an invoice link.
            List<InvoiceLinkModel> invoiceLinkModels = linkWithUnpaidInvoice.getValue();
            if (invoiceLinkModels != null) {
                for (int i = 0; i < invoiceLinkModels.size(); i++) {
                    for (int j = 0; j < linkWithPaymentEntitiesTobeDeleted.size(); j++) {
                        if (linkWithPaymentEntitiesTobeDeleted.get(j).getUniqueKeyLink().equals(invoiceLinkModels.get(i).getUniqueKeyLink())) {
                            invoiceLinkModels.get(i).setLinkId(linkWithPaymentEntitiesTobeDeleted.get(j).getLinkWithPaymentId());
                            linkWithPaymentEntitiesTobeDeleted.remove(j);
                            j--;
                        }
                    }
                }
            }
            // By this point the list holds only the unmatched links, so the links that are kept
            // survive the delete.
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntitiesTobeDeleted);

            // The same leftover links are also handed to EntityDeleteRepository after the DAO
            // delete.
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntitiesTobeDeleted);
            if (invoicePaymentLinkModels != null) {
                for (int i = 0; i < invoicePaymentLinkModels.size(); i++) {
                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(invoicePaymentLinkModels.get(i).getLinkWithPaymentId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(2);
                    // Rewritten existing links use push flag 2, while newly created links
                    // elsewhere in this method use 1.
                    linkWithPaymentEntity.setPushFlag(2);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(invoicePaymentLinkModels.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(invoicePaymentLinkModels.get(i).getUniqueKeyLink());
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(invoicePaymentLinkModels.get(i).getInvoiceAmount(), 11));
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoicePaymentLinkModels.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesReturnEntity.getUniqueKeySalesReturn());
                    linkWithPaymentEntity.setLinkType(invoicePaymentLinkModels.get(i).getLinkType());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniquekeyWithAccountEntity);
                    checkForPaymentPushFlagList.add(invoicePaymentLinkModels.get(i).getUniqueKeyPayment());
                    linkWithPaymentEntityList.add(linkWithPaymentEntity);
                }
            }

            if (invoiceLinkModels != null && !invoiceLinkModels.isEmpty()) {
                for (int i = 0; i < invoiceLinkModels.size(); i++) {
                    // The invoice link's existing key is reused, so an edited link keeps its
                    // identity. A new key is generated only when the link has none.
                    String uniqueKeyFkLedger = invoiceLinkModels.get(i).getUniqueKeyLink();
                    if (uniqueKeyFkLedger == null) {
                        uniqueKeyFkLedger = Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity");
                    }

                    LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                    linkWithPaymentEntity.setLinkWithPaymentId(invoiceLinkModels.get(i).getLinkId());
                    linkWithPaymentEntity.setEnable(0);
                    linkWithPaymentEntity.setDeviceCreateDate(new Date());
                    linkWithPaymentEntity.setOrgId(orgId);
                    linkWithPaymentEntity.setTransactionLinkType(2);
                    linkWithPaymentEntity.setPushFlag(1);
                    linkWithPaymentEntity.setUniqueKeyFKLedger(invoiceLinkModels.get(i).getUniqueKeyFKLedger());
                    linkWithPaymentEntity.setUniqueKeyLink(uniqueKeyFkLedger);
                    // Invoice links carry the amount paid now, not the invoice total.
                    linkWithPaymentEntity.setAmount(Utils.roundOffByType(invoiceLinkModels.get(i).getPaidNow(), 11));
                    // For these rows the payment-key column holds the invoice key, and link type 5
                    // is fixed here. Payment links instead copy their type from the model.
                    linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(invoiceLinkModels.get(i).getUniqueKeyInvoice());
                    linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(salesReturnEntity.getUniqueKeySalesReturn());
                    linkWithPaymentEntity.setUniqueKeyClientAccountEntity(uniquekeyWithAccountEntity);
                    linkWithPaymentEntity.setLinkType(5);
                    linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    checkForPaymentPushFlagList.add(invoiceLinkModels.get(i).getUniqueKeyInvoice());
                }
            }
        } else {
            database.linkWithPaymentDao().deletePaymentLinks(linkWithPaymentEntitiesTobeDeleted);
            new EntityDeleteRepository(application).deleterPaymentLinkByObject(linkWithPaymentEntitiesTobeDeleted);
        }
        // All four lists are written in one call. Any of them may be empty, for example when no
        // new payments were added.
        database.paymentDao().insertAllPaymentEntry(paymentEntityList, ledgerEntityList, linkWithPaymentEntityList, ledgerEntryEntityList);
    }

    /**
     * Returns the sale line item key mapped to a return line item, or "" when the id is null, the
     * list is empty or nothing matches. The first match wins. The mapping list must not be null.
     */
    private String getMappedLineItemKey(String lineItemId, List<SalesReturnMapping> saleReturnMappingList) {
        String returnMappedLineItemKey = "";
        if (lineItemId != null && !saleReturnMappingList.isEmpty()) {
            for (int i = 0; i < saleReturnMappingList.size(); i++) {
                if (saleReturnMappingList.get(i).getUniqueSalesReturnLineItemId().equals(lineItemId)) {
                    returnMappedLineItemKey = saleReturnMappingList.get(i).getUniqueSaleLineItemId();
                    break;
                }
            }
        }
        return returnMappedLineItemKey;
    }

    /**
     * Replaces all product rows and mappings of the return: everything is deleted, then the
     * current product list is inserted again. A product missing from liveDataProductEntity is
     * therefore dropped. salesReturnMappingList must be loaded before this call, because the
     * stored mappings are deleted before they are looked up.
     */
    private void updateProductEntry(long orgId, String salesReturnUniqueKey, List<SaleReturnProductEntity> saleReturnProductEntities, List<SalesReturnMapping> salesReturnMappingList) {
        database.salesReturnDao().deleteProduct(salesReturnUniqueKey);
        database.salesReturnDao().deleteProductMapping(salesReturnUniqueKey);
        List<ProductEntity> productEntities = getClonedProduct(liveDataProductEntity.getValue());
        if (productEntities != null) {
            for (ProductEntity productEntity : productEntities) {
                // The old mappings are found by the return line item key, so an edited line keeps
                // its link to the original sale and sale line.
                String mappedInvoiceKey = getMappedInvoiceKey(productEntity.getProdUniqueKeyInOtherTable(), salesReturnMappingList);
                String mappedLineItemKey = getMappedLineItemKey(productEntity.getProdUniqueKeyInOtherTable(), salesReturnMappingList);
                double lineItemBaseRate = calculateLineItemBaseRate(productEntity);
                SaleReturnProductEntity saleReturnProductEntity = new SaleReturnProductEntity();
                saleReturnProductEntity.setProductName(productEntity.getProductName());
                saleReturnProductEntity.setDescription(productEntity.getDescription());
                // Each kind of value uses a fixed rounding type: 12 for quantity, 10 for rate, 11
                // for money amounts (as in the payment code) and 13 for percentages.
                saleReturnProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                saleReturnProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                saleReturnProductEntity.setProductCode(productEntity.getProductCode());
                saleReturnProductEntity.setOrgId(orgId);
                saleReturnProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                saleReturnProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                saleReturnProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                saleReturnProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                saleReturnProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                saleReturnProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                saleReturnProductEntity.setUniqueKeyFKSaleReturn(salesReturnEntityToEdt.getUniqueKeySalesReturn());
                // The product's key in this table becomes the return line item key. The mapping
                // below stores the same key, which lets the next edit find it again.
                saleReturnProductEntity.setUniqueKeySaleReturnProduct(productEntity.getProdUniqueKeyInOtherTable());
                saleReturnProductEntity.setUnit(productEntity.getUnit());
                saleReturnProductEntity.setBaseRate(lineItemBaseRate);

                SalesReturnMapping salesReturnMapping = new SalesReturnMapping();
                // The mapping row gets a fresh id on every save, since the old rows were deleted
                // above.
                salesReturnMapping.setUniqueSRMappingId(Utils.getUniquekeyForTableRowId(application, "SRSMapping"));
                salesReturnMapping.setUniqueSaleReturnId(salesReturnUniqueKey);
                salesReturnMapping.setUniqueKeySales(mappedInvoiceKey);
                salesReturnMapping.setUniqueSaleLineItemId(mappedLineItemKey);
                salesReturnMapping.setUniqueSalesReturnLineItemId(productEntity.getProdUniqueKeyInOtherTable());
                // The mapping stores the unrounded quantity, while the product row above stores
                // the rounded one.
                salesReturnMapping.setReturnedQuantity(productEntity.getQty());
                salesReturnMapping.setOrgId(orgId);
                database.salesReturnDao().insertProduct(saleReturnProductEntity);
                database.salesReturnDao().insertSalesReturnAndSaleMappingDetails(salesReturnMapping);
            }
        }
    }
}
