package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.a_2;
import androidx.lifecycle.z_2;
import app.listeners.NavigationActions;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderProdEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.services.InventoryCalculationWorkManager;
import com.cydanex.bookkeeping.utilities.AttachmentDbHelper;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.DbGenericEntry;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.TaxAndDiscountUtility;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PurchaseViewModel extends a_2 {
    private static final String TAG;

    private final Application application;
    private final AccountingAppDatabase database;
    private final Handler handler;
    private final DbGenericEntry dbGenericEntry;
    private DeviceSettingEntity deviceSetting;

    NavigationActions navigationActions;
    private Context context;
    private Date dueDate;
    private int discountOnFlag;
    private int dueDateFlag;
    private String refNo = "";
    private String notes = "";
    private String headerInvoice = "";
    private String footerInvoice = "";

    private z_2<List<OtherChargeEntity>> otherCharges = new z_2<>();
    private RoundOffEntity roundOff;
    private double roundOffAmount = 0;
    private int roundOffDrCrType = 0;

    private FieldVisibilityEntity fieldVisibility = new FieldVisibilityEntity();
    private PurchaseEntity purchase;
    private PurchaseAllData purchaseData;
    private List<OrderProdEntity> orderProducts;

    private List<AttachmentEntity> attachments;
    private List<AttachmentEntity> removedAttachments;

    private int discountType = 0;

    private boolean invoiceGenerated = true;

    /**
     * Re-saves an existing purchase. It rebuilds every ledger entry, replaces the linked tax,
     * discount, round-off and charge rows, and schedules inventory recalculation. Nothing is
     * written when reconcileReturnedProducts returns true, when either account is missing, or when
     * the purchase has no ledger.
     */
    private void updatePurchase() {
        if (reconcileReturnedProducts()) return;

        boolean flatDiscount = this.isFlatDiscountApplied();
        // 1 when a flat discount is applied, else 0. It is stored on the discount row.
        final int discountFlag = (flatDiscount ? 1 : 0);
        final TaxAndDiscountUtility taxDiscountCalcUtility = this.buildTaxUtility();
        TaxDiscountCalculationModel taxCalcInvoice = taxDiscountCalcUtility.getInvoiceCalculation();
        TaxDiscountCalculationModel taxCalcLineItems = taxDiscountCalcUtility.getLineItemCalculation();

        // The organisation id falls back to 0 when the preference is not set.
        long orgId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        double productAmountNew = taxCalcInvoice.getBaseAmount();
        double inclusiveTax = taxCalcInvoice.getTotalTaxInclusive();
        double exclusiveTax = taxCalcInvoice.getTotalTaxExclusive();
        double discountAmount = taxCalcInvoice.getDiscountAmount();
        double discount = 0;
        double totalTax = 0;
        // Line-item tax and discount count only when there is a line-item calculation and the
        // purchase is invoice generated. Otherwise only invoice-level figures are used.
        if (taxCalcLineItems != null && invoiceGenerated) {
            inclusiveTax += taxCalcLineItems.getTotalTaxInclusive();
            exclusiveTax += taxCalcLineItems.getTotalTaxExclusive();
            discount += taxCalcLineItems.getDiscountAmount();
            totalTax += taxCalcLineItems.getTotalTaxInclusive() + taxCalcLineItems.getTotalTaxExclusive();
        }
        discount += discountAmount;
        discount = Utils.roundOffByType(discount, 11);
        // The discount is subtracted and then added back, so this equals base minus inclusive tax.
        // For example, base 1000, discount 50 and inclusive tax 100 give 1000 - 50 - 100 + 50 =
        // 850.
        double totalAmount = Utils.roundOffByType((taxCalcInvoice.getBaseAmount() - discount) - inclusiveTax + discount, 11);

        final double grandTotal = calculateGrandTotal();
        double otherChargesTotal = computeOtherChargesTotal();
        // This is the client side of the voucher. For example, product 1000, discount 50,
        // exclusive tax 30, no additional amount and charges 20 give 1000 - 50 + 30 + 0 + 20 =
        // 1000.
        double payableAmount = Utils.roundOffByType((productAmountNew - discount) + exclusiveTax + getAdditionalAmount() + otherChargesTotal, 11);

        List<LedgerEntryEntity> ledgerEntryEntityList = new ArrayList<>();


        AccountsEntity purchaseAccount = getPurchaseAccount();

        String accountEntryKey = getClient().getUniqueKeyClient();
        AccountsEntity clientAccount = database.accountsDao().getClientAccount(accountEntryKey, orgId);

        // Nothing is saved when either account is missing
        if (!Utils.isObjNotNull(purchaseAccount) || !Utils.isObjNotNull(clientAccount))
            return;

        // Only a purchase that already has a ledger is updated here
        if (purchaseData.getLedgerEntity() != null) {
            String ledgerKey = purchaseData.getLedgerEntity().getUniqueKeyLedger();
            String purchaseKey = purchaseData.getPurchaseEntity().getUniqueKeyPurchase();
            LedgerEntity newLedger = purchaseData.getLedgerEntity();
            newLedger.setCreateDate(getCreateDate());
            newLedger.setOrgId(orgId);
            newLedger.setPushFlag(2);
            newLedger.setLedgerType(2);
            newLedger.setNarration(notes);
            newLedger.setTransactionNo(getPurchaseName());
            String purchaseAccountEntryKey = purchaseAccount.getUniqueKeyOfAccount();

            String accountClientKey = clientAccount.getUniqueKeyOfAccount();
            // The purchase account takes the type 1 side for the amount net of inclusive tax. Tax
            // and charges follow as separate type 1 entries.
            LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
            ledgerEntry.setAmount(totalAmount);
            ledgerEntry.setDrCrType(1);
            ledgerEntry.setUniqueKeyFKLedger(ledgerKey);
            ledgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            ledgerEntry.setUniqueKeyAccount(purchaseAccountEntryKey);
            ledgerEntry.setDeviceCreatedDate(new Date());
            ledgerEntry.setModifiedDate(new Date());
            ledgerEntry.setOrgId(orgId);
            ledgerEntry.setEnable(0);
            ledgerEntry.setPushFlag(2);
            ledgerEntryEntityList.add(ledgerEntry);

            // Every selected tax adds its own rounded calculated amount against its tax account.
            if (getTaxes().f() != null) {

                for (TaxEntity taxEntity : getTaxes().f()) {
                    if (taxEntity.isTaxSelected()) {
                        String unqiueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                        taxEntry.setAmount(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                        taxEntry.setDrCrType(1);
                        taxEntry.setUniqueKeyFKLedger(ledgerKey);
                        taxEntry.setUniqueKeyLedgerEntry(unqiueKey);
                        taxEntry.setUniqueKeyAccount(taxEntity.getUniqueKeyTaxAccountEntry());
                        taxEntry.setDeviceCreatedDate(new Date());
                        taxEntry.setModifiedDate(new Date());
                        taxEntry.setOrgId(orgId);
                        taxEntry.setEnable(0);
                        taxEntry.setPushFlag(2);
                        ledgerEntryEntityList.add(taxEntry);

                    }
                }


            }
            // totalTax can only be above zero when the block above ran, so taxCalcLineItems is
            // non-null here.
            if (totalTax > 0) {
                List<AccountsEntity> entities = database.accountsDao().getAllAccounts(orgId);
                List<TaxCalculation> calculation = new ArrayList<>();
                calculation.addAll(taxCalcLineItems.getTaxInclusive());
                calculation.addAll(taxCalcLineItems.getTaxExclusive());

                if (!calculation.isEmpty()) {
                    // Line-item tax amounts are grouped by tax account, giving one entry per
                    // account with a positive total. For example, 5 and 7 posted to one account
                    // become a single entry of 12. Accounts with no matching tax get no entry.
                    for (AccountsEntity accountsEntity : entities) {

                        String linkedTaxAccountKey = accountsEntity.getUniqueKeyOfAccount();
                        double taxCalTotal = 0;
                        for (int i = 0; i < calculation.size(); i++) {
                            if (linkedTaxAccountKey.equals(calculation.get(i).getUniqueKeyTaxAccount())) {
                                taxCalTotal += calculation.get(i).getAmount();
                            }
                        }
                        if (taxCalTotal > 0) {
                            String unqiueKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                            LedgerEntryEntity taxEntry = new LedgerEntryEntity();
                            taxEntry.setAmount(Utils.roundOffByType(taxCalTotal, 11));
                            taxEntry.setDrCrType(1);
                            taxEntry.setUniqueKeyFKLedger(ledgerKey);
                            taxEntry.setUniqueKeyLedgerEntry(unqiueKey);
                            taxEntry.setUniqueKeyAccount(linkedTaxAccountKey);
                            taxEntry.setDeviceCreatedDate(new Date());
                            taxEntry.setModifiedDate(new Date());
                            taxEntry.setOrgId(orgId);
                            taxEntry.setEnable(0);
                            taxEntry.setPushFlag(2);
                            ledgerEntryEntityList.add(taxEntry);
                        }
                    }
                }
            }

            // The client account takes the type 2 side for the full payable amount.
            LedgerEntryEntity secondEntry = new LedgerEntryEntity();
            secondEntry.setAmount(payableAmount);
            secondEntry.setDrCrType(2);
            secondEntry.setUniqueKeyFKLedger(ledgerKey);
            secondEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
            secondEntry.setUniqueKeyAccount(accountClientKey);
            secondEntry.setDeviceCreatedDate(new Date());
            secondEntry.setModifiedDate(new Date());
            secondEntry.setOrgId(orgId);
            secondEntry.setEnable(0);
            secondEntry.setPushFlag(2);
            ledgerEntryEntityList.add(secondEntry);

            AccountsEntity accountEntity = database.accountsDao().getAccountByKey(orgId, "AC_DISC");
            String discountEntryKey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
            // This stays blank when the organisation has no AC_DISC account.
            String discountAccountKey = "";
            if (Utils.isObjNotNull(accountEntity)) {
                discountAccountKey = accountEntity.getUniqueKeyOfAccount();
            }

            // Any non-zero discount is posted, including a negative one.
            if (discount != 0) {
                LedgerEntryEntity rateDiffrence = new LedgerEntryEntity();
                rateDiffrence.setAmount(discount);
                rateDiffrence.setDrCrType(2);
                rateDiffrence.setUniqueKeyFKLedger(ledgerKey);
                rateDiffrence.setUniqueKeyLedgerEntry(discountEntryKey);
                rateDiffrence.setUniqueKeyAccount(discountAccountKey);
                rateDiffrence.setDeviceCreatedDate(new Date());
                rateDiffrence.setModifiedDate(new Date());
                rateDiffrence.setOrgId(orgId);
                rateDiffrence.setEnable(0);
                rateDiffrence.setPushFlag(2);

                ledgerEntryEntityList.add(rateDiffrence);

            }


            AccountsEntity roundOffAccount = database.accountsDao().getAccountByKey(orgId, "AC_RNF");
            String roundOffEntryKey = "";
            if (Utils.isObjNotNull(roundOffAccount)) {
                roundOffEntryKey = roundOffAccount.getUniqueKeyOfAccount();
            }

            // The side of the round-off entry comes from roundOffDrCrType rather than being fixed.
            if (roundOffAmount != 0) {


                LedgerEntryEntity roundOfff = new LedgerEntryEntity();

                roundOfff.setAmount(roundOffAmount);
                roundOfff.setDrCrType(roundOffDrCrType);
                roundOfff.setUniqueKeyFKLedger(ledgerKey);
                roundOfff.setUniqueKeyLedgerEntry(discountEntryKey);
                roundOfff.setUniqueKeyAccount(roundOffEntryKey);
                roundOfff.setDeviceCreatedDate(new Date());
                roundOfff.setModifiedDate(new Date());
                roundOfff.setOrgId(orgId);
                roundOfff.setEnable(0);
                roundOfff.setPushFlag(2);

                ledgerEntryEntityList.add(roundOfff);

            }


            List<OtherChargeEntity> newCharges = new ArrayList<>();
            // Only charges above zero are saved. Each one gets a fresh OtherCharge key on every
            // save, because the previous rows were deleted first. The entities in otherCharges are
            // changed in place.
            for (OtherChargeEntity otherChargeEntity : otherCharges.f()) {
                if (otherChargeEntity.getChargeAmount() > 0) {
                    String rowId = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                    otherChargeEntity.setUniqueKeyLedger(ledgerKey);
                    otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(application, "OtherCharge"));
                    otherChargeEntity.setTransactionType(3);
                    otherChargeEntity.setUniqueKeyOtherTable(purchaseKey);
                    otherChargeEntity.setDeviceCreatedDate(new Date());
                    otherChargeEntity.setServerCreatedDate(new Date());
                    otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                    otherChargeEntity.setOrgId(orgId);
                    newCharges.add(otherChargeEntity);

                    LedgerEntryEntity charges = new LedgerEntryEntity();
                    charges.setAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
                    charges.setDrCrType(1);
                    charges.setUniqueKeyAccount(otherChargeEntity.getUniqueKeyOtherChargeAccountEntry());
                    charges.setUniqueKeyLedgerEntry(rowId);
                    charges.setUniqueKeyFKLedger(ledgerKey);
                    charges.setOrgId(orgId);
                    charges.setPushFlag(2);
                    charges.setEnable(0);
                    charges.setDeviceCreatedDate(new Date());
                    charges.setModifiedDate(new Date());
                    ledgerEntryEntityList.add(charges);

                }
            }

            // The whole entry list is checked before anything is written. When the check fails, no
            // row is changed and only the error is posted.
            boolean valid = dbGenericEntry.validateCrDrVoucher(application, newLedger, ledgerEntryEntityList);

            if (valid) {
                // Remove the old rows linked to this purchase before they are saved again
                database.ledgerEntryDao().deleteByLedgerKey(newLedger.getUniqueKeyLedger());

                database.taxDao().deleteByOtherTableKey(purchaseKey);
                database.discountDao().deleteByOtherTableKey(purchaseKey);
                database.roundOffDao().deleteByOtherTableKey(purchaseKey);
                database.otherChargeDao().deleteByOtherTableKey(purchaseKey);
                // Payments and products are saved before the purchase row is updated.
                savePurchasePayments(orgId, accountClientKey, purchaseData.getPurchaseEntity(), purchaseData.getLinkWithPaymentEntities(), purchaseData.getLinkWithPurchaseReturnEntities());
                savePurchaseProducts(orgId, purchaseData.getPurchaseProductEntities());

                // Balance is the grand total minus the paid amount. When invoice payment tracking
                // is 0, it is the full grand total instead.
                double balance = computeGrandTotal() - getPaidAmount();
                DeviceSettingEntity deviceSettingEntity = deviceSetting;
                if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
                    balance = calculateGrandTotal();
                }


                List<String> termsList = getTermsAndConditions().f();
                String terms = "";
                // A null or empty terms list is stored as an empty string, not as a JSON array.
                if (termsList != null && !termsList.isEmpty()) {
                    terms = new Gson().toJson(termsList);
                }
                PurchaseEntity newPurchase = purchaseData.getPurchaseEntity();

                newPurchase.setUniqueKeyFKLedger(ledgerKey);
                newPurchase.setUnqiueKeyFKClient(getClient().getUniqueKeyClient());
                newPurchase.setUniqueKeyFKAccount(clientAccount.getUniqueKeyOfAccount());
                newPurchase.setUniqueKeyPurchase(purchaseKey);
                newPurchase.setUniqueKeyTransactionFKAccountKey(purchaseAccount.getUniqueKeyOfAccount());
                newPurchase.setPurchaseNo(getPurchaseName());
                newPurchase.setCreateDate(getCreateDate());
                newPurchase.setBalance(Utils.roundOffByType(balance, 11));
                newPurchase.setAmount(Utils.roundOffByType(grandTotal, 11));
                newPurchase.setProductAmount(getSubtotal());
                newPurchase.setPushFlag(2);
                newPurchase.setEnable(0);
                newPurchase.setOrgId(orgId);
                newPurchase.setInvoiceGenerated(invoiceGenerated);
                newPurchase.setDiscountOnFlag(discountOnFlag);
                newPurchase.setNotes(notes);
                newPurchase.setRefNo(refNo);
                newPurchase.setHeaderInvoice(headerInvoice);
                newPurchase.setFooterInvoice(footerInvoice);
                newPurchase.setDueDate(dueDate);
                newPurchase.setDueDateFlag(dueDateFlag);
                newPurchase.setUserCustomFields(getCustomFieldsJson());
                // Terms are written only when they are shown. Otherwise the purchase keeps the
                // terms it was loaded with.
                if (fieldVisibility.getShowTermsCondition()) {
                    newPurchase.setTermAndCondition(terms);
                }

                // The ledger row is saved before the purchase and the entries that refer to it by
                // key.
                database.ledgerDao().save(newLedger);
                database.purchaseDao().save(newPurchase);
                database.ledgerEntryDao().insertAll(ledgerEntryEntityList);

                // The discount row holds only the invoice-level discount, while the discount
                // ledger entry above also includes line-item discount. An existing discount entity
                // is reused so its key stays the same, and a new key is made only when none was
                // loaded.
                if (discountAmount > 0) {
                    DiscountEntity discountEntity;
                    if (purchaseData.getDiscountEntity() != null) {
                        discountEntity = purchaseData.getDiscountEntity();
                    } else {
                        discountEntity = new DiscountEntity();
                        String unqiueKey = Utils.getUniquekeyForTableRowId(application, "DiscountEntity");
                        discountEntity.setUniqueKeyDiscount(unqiueKey);
                    }
                    discountEntity.setUniqueLedgerEntry(discountEntryKey);
                    discountEntity.setUniqueKeyLedger(ledgerKey);
                    discountEntity.setUniqueKeyOtherTable(purchaseKey);
                    discountEntity.setUniqueKeyAccountEntity(discountAccountKey);
                    discountEntity.setTransactionType(3);
                    discountEntity.setPercentage(getRoundedDiscountPercentage());
                    discountEntity.setDiscountAmount(Utils.roundOffByType(getEnteredDiscount(), 11));
                    discountEntity.setCalculatedDiscount(discountAmount);
                    discountEntity.setDiscountFlag(discountFlag);
                    discountEntity.setDeviceCreatedDate(new Date());
                    discountEntity.setEnable(0);
                    discountEntity.setPushFlag(2);
                    discountEntity.setOrgId(orgId);
                    database.discountDao().insert(discountEntity);
                }
                if (roundOffAmount != 0) {
                    // An existing round-off entity is reused with its key. Either way it is stored
                    // in the roundOff field.
                    if (purchaseData.getRoundOffEntity() != null) {
                        roundOff = purchaseData.getRoundOffEntity();
                    } else {
                        roundOff = new RoundOffEntity();
                        roundOff.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOff"));
                    }

                    roundOff.setUniqueKeyOtherTable(purchaseKey);
                    roundOff.setUniqueKeyAccountEntity(roundOffEntryKey);
                    roundOff.setUniqueKeyLedger(ledgerKey);
                    roundOff.setUniqueLedgerEntry(discountEntryKey);
                    roundOff.setAmount(Utils.roundOffByType(roundOffAmount, 11));
                    roundOff.setTransactionType(3);
                    roundOff.setCrDrType(roundOffDrCrType);
                    roundOff.setDeviceCreatedDate(new Date());
                    roundOff.setOrgId(orgId);

                    long id = database.roundOffDao().insert(roundOff);

                    Utils.printLogVerbose(TAG, "roundOffId : " + id);
                }


                database.otherChargeDao().insertAll(newCharges);

                // Each selected tax is inserted with a new TaxEntity key, since the old rows for
                // this purchase were removed above.
                if (Utils.isObjNotNull(getTaxes().f()) && getTaxes().f().size() != 0) {
                    for (TaxEntity taxEntity : getTaxes().f()) {
                        if (taxEntity.isTaxSelected()) {

                            taxEntity.setUniqueKeyOtherTable(purchaseKey);
                            taxEntity.setUniqueKeyLedger(ledgerKey);
                            taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                            taxEntity.setTransactionType(3);
                            taxEntity.setDeviceCreatedDate(new Date());
                            taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
                            taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                            taxEntity.setOrgId(orgId);
                            long id = database.taxDao().insert(taxEntity);
                            Utils.printLogVerbose(TAG, "taxEntityId : " + id);
                        }
                    }
                }

                AttachmentDbHelper attachmentDbHelper = new AttachmentDbHelper(application);
                attachmentDbHelper.updateAttachment(attachments, removedAttachments, purchase.getUniqueKeyPurchase(), Constance.ATTACHMENT_TYPE_PURCHASE);
                attachmentDbHelper.updateClientSignature(purchase.getUniqueKeyPurchase(), getSecondAttachment(), getAttachment());

                // The recalculation type depends on whether the purchase is invoice generated.
                int type = newPurchase.isInvoiceGenerated() ? 222 : 333;
                InventoryCalculationWorkManager.scheduleRecalculation(
                        application,
                        type,
                        Collections.singletonList(purchaseKey),
                        false,
                        false
                );

                // The status is reported through the handler after all writes, not on the calling
                // thread.
                handler.post(new ShowStatusRunnable(this));

            } else {
                handler.post(new ShowErrorRunnable(this));
            }

        }

    }

    private void savePurchaseAsync() {
        // Deletes and inserts run in one Room transaction, so an exception part way through rolls
        // all of them back. The early returns in updatePurchase happen before any write.
        database.runInTransaction(this::updatePurchase);
    }


    /**
     * Shows the message only when status is true.
     */
    private void showMessageIfNeeded(boolean status) {
        if (status) {
            String message = context.getString(R.string.you_can_apply_only_one_mode);
            navigationActions.onOpenUrl(message);
        }
    }

    /**
     * Adds up the invoice amounts of linked payments and rounds once at the end. A null list gives
     * 0.
     */
    private double sumLinkedPaymentAmounts() {
        List<PaymentLinkModel> list = getLinkedPayments().f();
        double sum = 0;
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                sum += list.get(index).getInvoiceAmount();
            }
        }
        return Utils.roundOffByType(sum, 11);
    }

}
