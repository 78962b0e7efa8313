package app.viewmodel;
import app.accounting.account.RecordDeleter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.a_2;
import androidx.lifecycle.z_2;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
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
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the purchase being edited and writes its products, payments and payment links to the
 * database.
 */
public class PurchaseViewModel extends a_2 {

    private static final String TAG;
    private final AccountingAppDatabase database;

    private PurchaseEntity purchase;
    private double totalDiscount;

    private List<OrderProdEntity> orderProducts;

    private final Application application;

    private ClientEntity client;

    /**
     * Defaults to true. When false, savePurchaseProducts still deletes the stored product rows but
     * writes none back.
     */
    private boolean invoiceGenerated = true;

    private final z_2<List<ProductEntity>> products = new z_2<>();

    private final z_2<List<PaymentLinkModel>> paymentLinks = new z_2<>();

    private final z_2<List<PaymentLinkModel>> linkedPayments = new z_2<>();

    /**
     * Must be set before savePurchasePayments runs. Its invoicePaymentTracking value decides
     * whether payment links are written at all.
     */
    private DeviceSettingEntity deviceSetting;

    /**
     * save purchase payments.
     */
    private void savePurchasePayments(long orgId, String clientUniqueKey, PurchaseEntity purchase, List<LinkWithPaymentEntity> oldInvoiceLinks,List<LinkWithPaymentEntity> oldAdvanceLinks) {
        // All new rows are collected in these four lists and written together by the single
        // insertPaymentLedgerAndLinks call at the end. If an exception stops the method earlier,
        // nothing from the loops is stored, but stale links are deleted directly further down,
        // ahead of that insert.
        List<LedgerEntity> ledgerEntityList = new ArrayList<>();
        List<LinkWithPaymentEntity> linkWithPaymentEntityList = new ArrayList<>();
        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();
        List<PaymentEntity> paymentEntityList = new ArrayList<>();
        // With no new payments this block is skipped and only the link handling below runs.
        if (Utils.isObjNotNull(paymentLinks.f()) && !paymentLinks.f().isEmpty()) {
            List<PaymentLinkModel> listOfLinkedPayments = paymentLinks.f();
            // Logged once per save, not once per payment.
            AccountingApplication.getInstance().logEventWithAction("create_payment", "update","payment_purchase");
            for (PaymentLinkModel paymentLinkModel : listOfLinkedPayments) {
                // Each new payment gets its own ledger. This key ties the ledger, both of its
                // entries, the payment row and any link together.
                String uniqueKeyLedger = Utils.getUniquekeyForTableRowId(application, "LedgerEntity");
                LedgerEntity ledgerEntity = new LedgerEntity();
                ledgerEntity.setUniqueKeyLedger(uniqueKeyLedger);
                ledgerEntity.setNarration(paymentLinkModel.getNote());
                ledgerEntity.setCreateDate(paymentLinkModel.getDateOfPayment());
                ledgerEntity.setOrgId(orgId);
                ledgerEntity.setDeviceCreateDate(new Date());
                ledgerEntity.setModifiedDate(new Date());
                ledgerEntity.setPushFlag(1);
                ledgerEntity.setEnable(0);
                ledgerEntity.setLedgerType(6);
                ledgerEntity.setTransactionNo(paymentLinkModel.getPaymentNo());
                ledgerEntityList.add(ledgerEntity);

                // Double entry: a debit on the client account here and a matching credit on the
                // payment's own account below, both with the same rounded full amount, so each
                // ledger balances.
                LedgerEntryEntity ledgerEntryEntity = new LedgerEntryEntity();
                ledgerEntryEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                ledgerEntryEntity.setDrCrType(1);
                ledgerEntryEntity.setUniqueKeyAccount(clientUniqueKey);
                ledgerEntryEntity.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity.setOrgId(orgId);
                ledgerEntryEntity.setPushFlag(1);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setDeviceCreatedDate(new Date());
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity);

                PaymentEntity paymentEntity = new PaymentEntity();
                paymentEntity.setPaymentId(paymentLinkModel.getPaymentId());
                paymentEntity.setNote(paymentLinkModel.getNote());
                paymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                paymentEntity.setUniqueKeyFKAccount(paymentLinkModel.getUniqueKeyFKAccount());
                paymentEntity.setDateOfPayment(paymentLinkModel.getDateOfPayment());
                paymentEntity.setDeviceCreateDate(new Date());
                paymentEntity.setServerModifiedDate(new Date());
                paymentEntity.setAccountType(3);
                paymentEntity.setOrgId(orgId);
                paymentEntity.setPaymentAdjustmentFlag(1);
                paymentEntity.setTransactionType(0);
                paymentEntity.setCrDrType(2);
                paymentEntity.setPushFlag(1);
                paymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                paymentEntity.setOtherUniqueKeyFK(purchase.getUniqueKeyPurchase());
                paymentEntity.setUniqueKeyPayment(paymentLinkModel.getUniqueKeyPayment());
                // Reads the client field rather than clientUniqueKey, so client must be set before
                // this runs.
                paymentEntity.setUniqueKeyClient(client.getUniqueKeyClient());
                paymentEntity.setPaymentNo(paymentLinkModel.getPaymentNo());
                paymentEntityList.add(paymentEntity);

                LedgerEntryEntity ledgerEntryEntity1 = new LedgerEntryEntity();
                ledgerEntryEntity1.setAmount(Utils.roundOffByType(paymentLinkModel.getFullPaymentAmount(), 11));
                ledgerEntryEntity1.setDrCrType(2);
                ledgerEntryEntity1.setUniqueKeyAccount(paymentLinkModel.getUniqueKeyFKAccount());
                ledgerEntryEntity1.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
                ledgerEntryEntity1.setUniqueKeyFKLedger(uniqueKeyLedger);
                ledgerEntryEntity1.setOrgId(orgId);
                ledgerEntryEntity1.setPushFlag(1);
                ledgerEntryEntity1.setEnable(0);
                ledgerEntryEntity1.setDeviceCreatedDate(new Date());
                ledgerEntryEntity1.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity1);

                // A link is written only when invoice payment tracking is 1, and only for the part
                // of the payment applied to this purchase. A payment with invoiceAmount 0 is
                // stored without any link.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {
                    if (paymentLinkModel.getInvoiceAmount() > 0) {
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLinkModel.getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);
                        linkWithPaymentEntity.setTransactionLinkType(paymentLinkModel.getTransactionLinkType());
                        linkWithPaymentEntity.setPushFlag(1);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(uniqueKeyLedger);
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLinkModel.getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLinkModel.getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLinkModel.getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchase.getUniqueKeyPurchase());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientUniqueKey);
                        linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    }
                }
            }
        }
        // deviceSetting is read here even when there are no new payments, so it must not be null.
        if (deviceSetting.getInvoicePaymentTracking() == 1) {
            if (Utils.isObjNotNull(linkedPayments.f())) {

                List<PaymentLinkModel> paymentLink = linkedPayments.f();
                if (paymentLink != null) {
                    for (int k = 0; k < paymentLink.size(); k++) {
                        // Matches current links against stored ones by uniqueKeyLink. A match
                        // copies the stored row id and invoice key onto the model and is removed
                        // from oldInvoiceLinks. After both loops, the old lists hold only links
                        // that are no longer present. These are the caller's lists and are changed
                        // in place.
                        for (int i = 0; i < oldInvoiceLinks.size(); i++) {
                            if (oldInvoiceLinks.get(i).getUniqueKeyLink().equals(paymentLink.get(k).getUniqueKeyLink())) {
                                paymentLink.get(k).setLinkWithPaymentId(oldInvoiceLinks.get(i).getLinkWithPaymentId());
                                paymentLink.get(k).setUniqueKeyInvoice(oldInvoiceLinks.get(i).getUniqueKeyLinkWithAccountEntity());
                                oldInvoiceLinks.remove(i);
                                i--;
                            }
                        }
                    }
                    // Same matching against the stored advance links. A match is also marked with
                    // transaction type 4.
                    for (int k = 0; k < paymentLink.size(); k++) {
                        for (int i = 0; i < oldAdvanceLinks.size(); i++) {
                            if (oldAdvanceLinks.get(i).getUniqueKeyLink().equals(paymentLink.get(k).getUniqueKeyLink())) {
                                paymentLink.get(k).setLinkWithPaymentId(oldAdvanceLinks.get(i).getLinkWithPaymentId());
                                paymentLink.get(k).setUniqueKeyInvoice(oldAdvanceLinks.get(i).getUniqueKeyLinkWithAccountEntity());
                                paymentLink.get(k).setTransactionType(4);
                                oldAdvanceLinks.remove(i);
                                i--;
                            }
                        }
                    }
                }
                // Only the unmatched old links reach this point. They are deleted at once and
                // recorded through RecordDeleter. Only the stale advance links also have their
                // payments removed by deleteLinkedPayments.
                database.linkWithPaymentDao().delete(oldInvoiceLinks);
                database.linkWithPaymentDao().delete(oldAdvanceLinks);
                new RecordDeleter(application).saveDeletedLinks(oldInvoiceLinks);
                new RecordDeleter(application).saveDeletedLinks(oldAdvanceLinks);
                deleteLinkedPayments(oldAdvanceLinks);

                if (paymentLink != null) {
                    for (int k = 0; k < paymentLink.size(); k++) {

                        // A rebuilt link keeps the stored linkWithPaymentId when one was matched
                        // above.
                        LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                        linkWithPaymentEntity.setLinkWithPaymentId(paymentLink.get(k).getLinkWithPaymentId());
                        linkWithPaymentEntity.setEnable(0);
                        linkWithPaymentEntity.setDeviceCreateDate(new Date());
                        linkWithPaymentEntity.setOrgId(orgId);

                        if (paymentLink.get(k).getTransactionLinkType() != 0) {
                            paymentLink.get(k).getTransactionLinkType();
                        }
                        linkWithPaymentEntity.setTransactionLinkType(paymentLink.get(k).getTransactionLinkType());


                        // Rebuilt links are written with push flag 2, where new links use 1.
                        linkWithPaymentEntity.setPushFlag(2);
                        linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLink.get(k).getUniqueKeyFKLedger());
                        linkWithPaymentEntity.setUniqueKeyLink(paymentLink.get(k).getUniqueKeyLink());
                        linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLink.get(k).getInvoiceAmount(), 11));
                        linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLink.get(k).getUniqueKeyPayment());
                        linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchase.getUniqueKeyPurchase());
                        linkWithPaymentEntity.setLinkType(paymentLink.get(k).getLinkType());
                        // Overrides the key set just above. An invoice key copied from a stored
                        // link wins; otherwise the link points at this purchase.
                        if (paymentLink.get(k).getUniqueKeyInvoice() == null || paymentLink.get(k).getUniqueKeyInvoice().isEmpty())
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(this.purchase.getUniqueKeyPurchase());
                        else
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(paymentLink.get(k).getUniqueKeyInvoice());
                        linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientUniqueKey);
                        linkWithPaymentEntityList.add(linkWithPaymentEntity);
                    }
                }
            }

            // Spreads the paid amount over advances that are still available, first to linked
            // payments and then to any other advance in list order.
            if (getPaidAmount() > 0) {
                List<PaymentAvailableEntity> paymentAvailable = getPaymentsAvailable().f();
                if (paymentAvailable != null && !paymentAvailable.isEmpty()) {
                    // allocate paid amount
                    double paidAmount = getPaidAmount();


                    if (Utils.isObjNotNull(linkedPayments.f()) && !linkedPayments.f().isEmpty()) {
                        List<PaymentLinkModel> paymentLink = linkedPayments.f();
                        for (int k = 0; k < paymentLink.size(); k++) {
                            for (int i = 0; i < paymentAvailable.size(); i++) {
                                if (paymentLink.get(k).getUniqueKeyPayment().equals(paymentAvailable.get(i).getUniqueKeyPayment())) {
                                    // When paidAmount exceeds a linked payment's available
                                    // advance, that payment takes the whole advance and the rest
                                    // carries on. Otherwise it absorbs what is left and paidAmount
                                    // drops to 0. Example: paid 150 with advance 100 adds 100 to
                                    // invoiceAmount and leaves 50.
                                    if (paidAmount > paymentAvailable.get(i).getAdvanceAvailable()) {
                                        paidAmount = paidAmount - paymentAvailable.get(i).getAdvanceAvailable();
                                        paymentLink.get(k).setInvoiceAmount(Utils.roundOffByType(paymentLink.get(k).getInvoiceAmount() + paymentAvailable.get(i).getAdvanceAvailable(), 11));
                                        paymentAvailable.get(i).setAdvanceAvailable(0);
                                    } else {
                                        paymentAvailable.get(i).setAdvanceAvailable(paymentAvailable.get(i).getAdvanceAvailable() - 0);
                                        paymentLink.get(k).setInvoiceAmount(Utils.roundOffByType(paymentLink.get(k).getInvoiceAmount() + paidAmount, 11));
                                        paidAmount = 0;
                                    }
                                }
                            }
                        }
                        for (int k = 0; k < paymentLink.size(); k++) {

                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setLinkWithPaymentId(paymentLink.get(k).getLinkWithPaymentId());
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);

                            // Links produced by advance allocation always use transaction link
                            // type 3.
                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentLink.get(k).getUniqueKeyFKLedger());
                            linkWithPaymentEntity.setUniqueKeyLink(paymentLink.get(k).getUniqueKeyLink());
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paymentLink.get(k).getInvoiceAmount(), 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentLink.get(k).getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchase.getUniqueKeyPurchase());
                            linkWithPaymentEntity.setLinkType(paymentLink.get(k).getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientUniqueKey);
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                        }
                    }

                    // Greedy pass over available advances in list order. Advances at 0 are
                    // skipped, and the loop stops once paidAmount is used up. Example: paid 150
                    // with advances of 100 and 80 gives links of 100 and 50.
                    for (int j = 0; j < paymentAvailable.size(); j++) {
                        if (paidAmount <= 0) {
                            break;
                        }
                        PaymentAvailableEntity paymentModel = paymentAvailable.get(j);
                        if (paymentModel.getAdvanceAvailable()>0) {
                            double remainingAmount;
                            // paidAmount briefly holds the capped amount so the link below stores
                            // it. The remainder is restored into paidAmount after the link is
                            // added, so those two steps must stay together.
                            if (paidAmount > paymentModel.getAdvanceAvailable()) {
                                double ToAdjustedAmount = paymentModel.getAdvanceAvailable();
                                remainingAmount = paidAmount - paymentModel.getAdvanceAvailable();
                                paidAmount = ToAdjustedAmount;
                            } else {
                                remainingAmount = 0;
                            }


                            LinkWithPaymentEntity linkWithPaymentEntity = new LinkWithPaymentEntity();
                            linkWithPaymentEntity.setEnable(0);
                            linkWithPaymentEntity.setDeviceCreateDate(new Date());
                            linkWithPaymentEntity.setOrgId(orgId);
                            linkWithPaymentEntity.setTransactionLinkType(3);
                            linkWithPaymentEntity.setPushFlag(1);
                            linkWithPaymentEntity.setUniqueKeyFKLedger(paymentModel.getUniqueKeyFKLedger());
                            // Each allocation is a new link with a fresh unique key and no stored
                            // id.
                            linkWithPaymentEntity.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(application, "LinkWithPaymentEntity"));
                            linkWithPaymentEntity.setAmount(Utils.roundOffByType(paidAmount, 11));
                            linkWithPaymentEntity.setUniqueKeyFKPaymentEntity(paymentModel.getUniqueKeyPayment());
                            linkWithPaymentEntity.setUniqueKeyLinkWithAccountEntity(purchase.getUniqueKeyPurchase());
                            linkWithPaymentEntity.setLinkType(paymentModel.getLinkType());
                            linkWithPaymentEntity.setUniqueKeyClientAccountEntity(clientUniqueKey);
                            linkWithPaymentEntityList.add(linkWithPaymentEntity);
                            paidAmount = remainingAmount;
                        }
                    }

                }
            }
        }
        else {
            // With tracking off, no links are kept. Every old link is deleted and recorded, and
            // payments behind old advance links are removed.
            database.linkWithPaymentDao().delete(oldInvoiceLinks);
            database.linkWithPaymentDao().delete(oldAdvanceLinks);
            new RecordDeleter(application).saveDeletedLinks(oldInvoiceLinks);
            new RecordDeleter(application).saveDeletedLinks(oldAdvanceLinks);
            deleteLinkedPayments(oldAdvanceLinks);
        }

        database.ledgerDao().insertPaymentLedgerAndLinks(paymentEntityList, ledgerEntityList, linkWithPaymentEntityList, ledgerEntryEntityList);
    }
    /**
     * Allocates the remaining amount across the payment links.
     */
    private void allocateRemainingAmount() {
        // A positive value is grand total not yet covered by paidAmount and is spread over the
        // payment links. Zero or a negative value means too much was allocated, and it is taken
        // back.
        double remainingAmount = (computeGrandTotal() - getPaidAmount());
        List<PaymentLinkModel> paymentLink = getPaymentLinks().f();
        if (remainingAmount > 0) {
            if (paymentLink != null) {
                // Fills links in list order, each up to its full payment amount. Example:
                // remaining 70, link A full 100 with invoice 60, link B full 50 with invoice 0. A
                // becomes 100, and B becomes 30.
                for (int k = 0; k < paymentLink.size(); k++) {
                    PaymentLinkModel paymentLinkModel = paymentLink.get(k);
                    double diffAmount = (paymentLinkModel.getFullPaymentAmount() - paymentLinkModel.getInvoiceAmount());
                    if (diffAmount > 0) {
                        if (diffAmount < remainingAmount) {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + diffAmount);
                            remainingAmount = remainingAmount - diffAmount;
                        } else {
                            paymentLinkModel.setInvoiceAmount(paymentLinkModel.getInvoiceAmount() + remainingAmount);
                            remainingAmount = 0;
                        }
                    }
                    // The exact 0 comparison holds because remainingAmount is set to the literal 0
                    // once it is used up.
                    if (remainingAmount==0)
                        break;
                }
            }
        }
        else {
            if (paymentLink != null) {
                // Takes back from the last link first and never drives an invoice amount below 0.
                // Example: remaining -50, last link invoice 30 becomes 0 with -20 carried, and the
                // previous link's 60 becomes 40. With remaining exactly 0, the last link is left
                // unchanged and the loop ends.
                for (int k = paymentLink.size()-1; k >=0; k--) {
                    PaymentLinkModel paymentLinkModel = paymentLink.get(k);
                    double diffAmount = (paymentLinkModel.getInvoiceAmount() + remainingAmount);
                    if (diffAmount < 0) {
                        paymentLinkModel.setInvoiceAmount(0);
                        remainingAmount = diffAmount;
                    } else {
                        paymentLinkModel.setInvoiceAmount(diffAmount);
                        remainingAmount = 0;
                    }
                    if (remainingAmount==0)
                        break;
                }
            }

        }
    }

    /**
     * save purchase products.
     */
    private void savePurchaseProducts(long orgId, List<PurchaseProductEntity> oldPurchaseProductEntities) {
        // Every stored row for this purchase is deleted first, and all current products are then
        // reinserted, edited ones under their old id and key.
        database.purchaseProductDao().deleteByPurchaseKey(purchase.getUniqueKeyPurchase());
        if (invoiceGenerated) {
            List<ProductEntity> listOfNewProdEntity = new ArrayList<>();   //newly added products
            List<ProductEntity> listOfEditedProductEntity = new ArrayList<>();   //products that were already saved

            // The removals below work on the list returned by cloneProducts, not on products.f()
            // itself.
            List<ProductEntity> listOfProductEntity = cloneProducts(products.f());
            if (listOfProductEntity != null) {
                for (int i = 0; i < listOfProductEntity.size(); i++) {
                    // A product with no key in the purchase product table has never been saved for
                    // this purchase, so it is new.
                    if (TextUtils.isEmpty(listOfProductEntity.get(i).getProdUniqueKeyInOtherTable())) {
                        listOfNewProdEntity.add(listOfProductEntity.get(i));
                        listOfProductEntity.remove(i);
                        i--;
                    }
                }
                for (int j = 0; j < listOfProductEntity.size(); j++) {
                    boolean removeProductFromlist = false;
                    // A product whose key matches a stored row is an edit. The matched row is
                    // removed from oldPurchaseProductEntities, which is the caller's list and is
                    // changed in place.
                    for (int k = 0; k < oldPurchaseProductEntities.size(); k++) {
                        if (listOfProductEntity.get(j).getProdUniqueKeyInOtherTable().equals(oldPurchaseProductEntities.get(k).getUniqueKeyPurchaseProduct())) {
                            listOfEditedProductEntity.add(listOfProductEntity.get(j));
                            removeProductFromlist = true;
                            oldPurchaseProductEntities.remove(k);
                            k--;
                        }
                    }
                    if (removeProductFromlist) {
                        listOfProductEntity.remove(j);
                        j--;
                    }
                }

                // Products that have a key but match no stored row are saved as new, with a fresh
                // key.
                if (!listOfProductEntity.isEmpty()) {
                    listOfNewProdEntity.addAll(listOfProductEntity);
                }
                for (ProductEntity ProductEntity : listOfNewProdEntity) {
                    // The base rate from calculateUnitCost is stored unrounded, while quantity,
                    // rate, tax rate and amounts are each rounded by type.
                    double calculatedBaseRate = calculateUnitCost(ProductEntity);
                    Utils.printLogVerbose("base_rate", "update_1" + calculatedBaseRate + "");
                    PurchaseProductEntity op = new PurchaseProductEntity();
                    op.setUniqueKeyPurchase(purchase.getUniqueKeyPurchase());
                    op.setUniqueKeyPurchaseProduct(Utils.getUniquekeyForTableRowId(application, "PurchaseProductEntity"));
                    op.setUniqueKeyProduct(ProductEntity.getUniqueKeyProduct());
                    op.setProductName(ProductEntity.getProductName());
                    op.setProductCode(ProductEntity.getProductCode());
                    op.setDescription(ProductEntity.getDescription());
                    op.setQty(Utils.roundOffByType(ProductEntity.getQty(), 12));
                    op.setUnit(ProductEntity.getUnit());
                    op.setRate(Utils.roundOffByType(ProductEntity.getPurchaseRate(), 10));
                    op.setTaxRate(Utils.roundOffByType(ProductEntity.getTaxRate(), 10));
                    op.setTotal(Utils.roundOffByType(ProductEntity.getTotal(), 11));
                    op.setDiscountPercentage(Utils.roundOffByType(ProductEntity.getDiscountPercent(), 11));
                    op.setDiscountAmount(Utils.roundOffByType(ProductEntity.getDiscountAmount(), 11));
                    op.setDiscountFlag(ProductEntity.getDiscountFlag());

                    op.setAppliedTax(Utils.setLineItemTaxList(ProductEntity.getAppliedProductTaxList()));
                    op.setOrgId(orgId);
                    op.setBaseRate(calculatedBaseRate);
                    op.setListItemCustomField(Utils.setLineItemCustomField(ProductEntity.getListCustomFields()));
                    long purchaseProductEntityId = database.purchaseProductDao().insert(op);
                    Utils.printLogVerbose(TAG, "purchaseProductEntityId : " + purchaseProductEntityId);
                }
                for (ProductEntity ProductEntity : listOfEditedProductEntity) {
                    double calculatedBaseRate = calculateUnitCost(ProductEntity);

                    Utils.printLogVerbose("base_rate", "update_2" + calculatedBaseRate + "");
                    PurchaseProductEntity op = new PurchaseProductEntity();
                    // The old row was already deleted at the start of this method, so this insert
                    // writes it back under the same id and unique key.
                    op.setPurchaseProductEntityId(ProductEntity.getProductIdToUpdate());
                    op.setUniqueKeyPurchase(purchase.getUniqueKeyPurchase());
                    op.setUniqueKeyPurchaseProduct(ProductEntity.getProdUniqueKeyInOtherTable());
                    op.setUniqueKeyProduct(ProductEntity.getUniqueKeyProduct());
                    op.setProductName(ProductEntity.getProductName());
                    op.setProductCode(ProductEntity.getProductCode());
                    op.setDescription(ProductEntity.getDescription());
                    op.setQty(Utils.roundOffByType(ProductEntity.getQty(), 12));
                    op.setUnit(ProductEntity.getUnit());
                    op.setRate(Utils.roundOffByType(ProductEntity.getPurchaseRate(), 10));
                    op.setTaxRate(Utils.roundOffByType(ProductEntity.getTaxRate(), 10));
                    op.setTotal(Utils.roundOffByType(ProductEntity.getTotal(), 11));
                    op.setDiscountPercentage(Utils.roundOffByType(ProductEntity.getDiscountPercent(), 11));
                    op.setDiscountAmount(Utils.roundOffByType(ProductEntity.getDiscountAmount(), 11));
                    op.setDiscountFlag(ProductEntity.getDiscountFlag());

                    op.setAppliedTax(Utils.setLineItemTaxList(ProductEntity.getAppliedProductTaxList()));
                    op.setBaseRate(calculatedBaseRate);
                    op.setOrgId(orgId);
                    op.setListItemCustomField(Utils.setLineItemCustomField(ProductEntity.getListCustomFields()));
                    long purchaseProductEntityId = database.purchaseProductDao().insert(op);
                    Utils.printLogVerbose(TAG, "purchaseProductEntityId : " + purchaseProductEntityId);

                }
            }
        }
    }
}
