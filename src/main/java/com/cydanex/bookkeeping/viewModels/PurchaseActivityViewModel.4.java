package com.cydanex.bookkeeping.viewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FieldVisibilityEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import com.cydanex.bookkeeping.models.TaxCalculation;
import com.cydanex.bookkeeping.models.TaxDiscountCalculationModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseActivityViewModel extends AndroidViewModel {
    private AccountingAppDatabase database;
    private Application application;
    private DeviceSettingEntity deviceSettingEntity;
    private Gson gson;

    /**
     * Its purchase key links new tax, discount and round-off rows, so it must be set before those
     * update methods run.
     */
    private PurchaseEntity purchaseEntityToEdt;

    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();

    /**
     * Copied to the purchase's invoice-generated flag.
     */
    private boolean isInvoiceRequired = true;

    private Date mDueDate;

    private int mDueDateFlag;

    private int discountOnFlag;

    private String invoiceNotes = "";
    private String invoiceHeader = "";
    private String invoiceFooter = "";

    private FieldVisibilityEntity fieldVisibilityEntity = new FieldVisibilityEntity();

    private String refNo = "";

    private double roundOffAmount = 0;

    private int roundOffCrDrType = 0;

    /**
     * Deep copy by a JSON round trip through Gson. The result shares no objects with the input,
     * and fields Gson skips, such as transient ones, come back at their defaults.
     */
    private List<ProductEntity> getClonedProduct(List<ProductEntity> productEntityList) {
        String json = gson.toJson(productEntityList);
        Type listType = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    /**
     * Reconciles the purchase's taxes with its tax ledger entries and changes the caller's lists
     * in place. Matched items are removed from newTaxEntities and invoiceLedgerEntries. Leftovers
     * are added to taxEntitiesToSave and ledgerEntriesToSave, and every tax ledger entry ends up
     * in selectedLedgerEntries. Returns the tax rows to keep. purchaseEntityToEdt must be set
     * before the call.
     */
    private List<TaxEntity> updateTaxEntity(long orgId, List<TaxEntity> newTaxEntities, LedgerEntity ledgerEntity, List<LedgerEntryEntity> invoiceLedgerEntries,
                                            List<LedgerEntryEntity> selectedLedgerEntries,
                                            List<TaxEntity> taxEntitiesToSave, List<LedgerEntryEntity> ledgerEntriesToSave, double totalTaxAmount,
                                            TaxDiscountCalculationModel taxDiscountCalculationModel) {
        List<TaxEntity> taxEntities = Utils.getClonedTaxList(invoiceTaxEntity.getValue());
        List<TaxEntity> taxEntityList = new ArrayList<>();
        List<LedgerEntryEntity> taxLedgerEntry = new ArrayList<>();
        String uniquekey;
        double taxAmount = 0.0;
        // Builds one debit entry per purchase tax account whose matching inclusive and exclusive
        // amounts sum above zero. For example, lines of 5.0 and 3.0 on one account give a single
        // entry of 8.0. Nothing is built when the total is zero or the model is null.
        if (totalTaxAmount > 0 && taxDiscountCalculationModel != null) {

            List<AccountsEntity> allTaxAccount = database.accountsDao().getPurchaseTaxAccountList(orgId);
            List<TaxCalculation> allTax = new ArrayList<>();
            allTax.addAll(taxDiscountCalculationModel.getTaxInclusive());
            allTax.addAll(taxDiscountCalculationModel.getTaxExclusive());
            if (!allTax.isEmpty()) {
                for (AccountsEntity taxAcc : allTaxAccount) {
                    String taxAccountKey = taxAcc.getUniqueKeyOfAccount();
                    for (int i = 0; i < allTax.size(); i++) {
                        if (taxAccountKey.equals(allTax.get(i).getUniqueKeyTaxAccount())) {
                            taxAmount = taxAmount + allTax.get(i).getAmount();
                        }
                    }
                    if (taxAmount > 0) {
                        uniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                        LedgerEntryEntity entity = new LedgerEntryEntity();
                        entity.setAmount(Utils.roundOffByType(taxAmount, 11));
                        entity.setDrCrType(1);
                        entity.setUniqueKeyAccount(taxAccountKey);
                        entity.setUniqueKeyLedgerEntry(uniquekey);
                        entity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                        entity.setOrgId(orgId);
                        entity.setPushFlag(1);
                        entity.setEnable(0);
                        entity.setDeviceCreatedDate(new Date());
                        entity.setModifiedDate(new Date());
                        taxLedgerEntry.add(entity);
                    }
                    // Reset for each account so one account's sum never carries into the next.
                    taxAmount = 0;
                }
            }
        }
        // Checks Oldtax
        for (int i = 0; i < taxEntities.size(); i++) {
            if (taxEntities.get(i).isTaxSelected()) {
                boolean isSelected = false;
                for (int j = 0; j < newTaxEntities.size(); j++) {
                    if (taxEntities.get(i).getUniqueKeyTaxAccountEntry().equals(newTaxEntities.get(j).getUniqueKeyTaxAccountEntry())) {
                        newTaxEntities.get(j).setPercentage(Utils.roundOffByType(taxEntities.get(i).getPercentage(), 13));
                        newTaxEntities.get(j).setCalculateTax(Utils.roundOffByType(taxEntities.get(i).getCalculateTax(), 11));
                        taxEntityList.add(newTaxEntities.get(j));
                        newTaxEntities.remove(j);
                        j--;
                        isSelected = true;
                    }
                }
                if (isSelected) {
                    taxEntities.remove(i);
                    i--;
                }

            }
        }
        // Selected old taxes left without a match become new rows under a fresh key, tied to this
        // purchase with transaction type 3 and to its ledger.
        for (TaxEntity entity : taxEntities) {
            if (entity.isTaxSelected()) {
                entity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(application, "TaxEntity"));
                entity.setTransactionType(3);
                entity.setUniqueKeyOtherTable(purchaseEntityToEdt.getUniqueKeyPurchase());
                entity.setDeviceCreatedDate(new Date());
                entity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
                entity.setCalculateTax(Utils.roundOffByType(entity.getCalculateTax(), 11));
                entity.setPercentage(Utils.roundOffByType(entity.getPercentage(), 13));
                entity.setOrgId(orgId);
                taxEntityList.add(entity);
            }
        }

        List<LedgerEntryEntity> oldTaxLedgerEntity = new ArrayList<>();
        if (Utils.isObjNotNull(invoiceLedgerEntries)) {
            // An existing entry whose account matches a kept tax or a freshly summed account is
            // updated in place with push flag 2 rather than duplicated. The summed amount is
            // applied second, so it wins when both match. The summed entry is then dropped from
            // taxLedgerEntry so it is not saved twice.
            for (int i = 0; i < invoiceLedgerEntries.size(); i++) {
                boolean isDeleted = false;
                LedgerEntryEntity invoiceLedgerEntity = invoiceLedgerEntries.get(i);
                for (int j = 0; j < taxEntityList.size(); j++) {
                    if (invoiceLedgerEntity.getUniqueKeyAccount().equals(taxEntityList.get(j).getUniqueKeyTaxAccountEntry())) {
                        isDeleted = true;
                        invoiceLedgerEntity.setAmount(taxEntityList.get(j).getCalculateTax());
                        invoiceLedgerEntity.setPushFlag(2);
                        invoiceLedgerEntity.setModifiedDate(new Date());
                        oldTaxLedgerEntity.add(invoiceLedgerEntity);
                        break;
                    }
                }
                for (int k = 0; k < taxLedgerEntry.size(); k++) {
                    if (invoiceLedgerEntity.getUniqueKeyAccount().equals(taxLedgerEntry.get(k).getUniqueKeyAccount())) {
                        isDeleted = true;
                        invoiceLedgerEntity.setAmount(taxLedgerEntry.get(k).getAmount());
                        invoiceLedgerEntity.setPushFlag(2);
                        invoiceLedgerEntity.setModifiedDate(new Date());
                        oldTaxLedgerEntity.add(invoiceLedgerEntity);
                        taxLedgerEntry.remove(k);
                        k--;
                    }
                }
                if (isDeleted) {
                    invoiceLedgerEntries.remove(i);
                    i--;
                }
            }
        }
        taxEntitiesToSave.addAll(newTaxEntities);
        // Entries that no tax matched are passed back unchanged for saving.
        ledgerEntriesToSave.addAll(invoiceLedgerEntries);

        List<LedgerEntryEntity> newTaxLedgerEntity = new ArrayList<>();

        // Each kept tax with no updated ledger entry gets a new debit entry for its calculated
        // tax.
        for (int i = 0; i < taxEntityList.size(); i++) {
            boolean isLedgerExist = false;
            for (int j = 0; j < oldTaxLedgerEntity.size(); j++) {
                if (taxEntityList.get(i).getUniqueKeyTaxAccountEntry().equals(oldTaxLedgerEntity.get(j).getUniqueKeyAccount())) {
                    isLedgerExist = true;
                    break;
                }
            }
            if (!isLedgerExist) {
                uniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                LedgerEntryEntity entity = new LedgerEntryEntity();
                entity.setAmount(taxEntityList.get(i).getCalculateTax());
                entity.setDrCrType(1);
                entity.setUniqueKeyAccount(taxEntityList.get(i).getUniqueKeyTaxAccountEntry());
                entity.setUniqueKeyLedgerEntry(uniquekey);
                entity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                entity.setOrgId(orgId);
                entity.setPushFlag(1);
                entity.setModifiedDate(new Date());
                entity.setEnable(0);
                entity.setDeviceCreatedDate(new Date());

                newTaxLedgerEntity.add(entity);
            }
        }
        selectedLedgerEntries.addAll(oldTaxLedgerEntity);
        selectedLedgerEntries.addAll(newTaxLedgerEntity);
        selectedLedgerEntries.addAll(taxLedgerEntry);
        return taxEntityList;
    }


    /**
     * Fills the purchase row and the client ledger entry for saving. The same purchaseEntity is
     * changed and returned. The client entry is added to ledgerEntries as a debit under a newly
     * generated entry key.
     */
    private PurchaseEntity updatePurchaseEntry(long orgId, PurchaseEntity purchaseEntity, String clientKey, LedgerEntity ledgerEntity, LedgerEntryEntity clientLedgerEntry,
                                               List<LedgerEntryEntity> ledgerEntries, double purchaseAmount, double clientAmount) {
        //Term and Condition
        List<String> termAndConditionEntityList = getLiveDataTermAndConditionEntity().getValue();
        // Stays empty when the terms list is null or empty.
        String termAndConditionJson = "";
        if (termAndConditionEntityList != null) {
            if (!termAndConditionEntityList.isEmpty()) {
                Gson gsonSerialize = new Gson();
                termAndConditionJson = gsonSerialize.toJson(termAndConditionEntityList);
            }
        }

        clientLedgerEntry.setAmount(Utils.roundOffByType(clientAmount, 11));
        clientLedgerEntry.setDrCrType(1);
        clientLedgerEntry.setUniqueKeyAccount(getSelectedAccountEntity().getUniqueKeyOfAccount());
        clientLedgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity"));
        clientLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        clientLedgerEntry.setOrgId(orgId);
        clientLedgerEntry.setPushFlag(2);
        clientLedgerEntry.setEnable(0);
        clientLedgerEntry.setDeviceCreatedDate(new Date());
        clientLedgerEntry.setModifiedDate(new Date());
        ledgerEntries.add(clientLedgerEntry);
        // Outstanding balance net of the adjusted advance. With payment tracking off (setting 0)
        // the balance is the full total instead. A null device setting keeps the tracked value.
        double balance = calculateBalance() - getAdvanceAmountAdjusted();

        if (deviceSettingEntity != null && deviceSettingEntity.getInvoicePaymentTracking() == 0) {
            balance = calculateTotalAmount();
        }

        purchaseEntity.setUnqiueKeyFKClient(getClientEntity().getUniqueKeyClient());
        purchaseEntity.setUniqueKeyTransactionFKAccountKey(getSelectedAccountEntity().getUniqueKeyOfAccount());
        // clientKey goes to the account key, while the selected account goes to the transaction
        // account key.
        purchaseEntity.setUniqueKeyFKAccount(clientKey);
        purchaseEntity.setPurchaseNo(getPurchaseFormatNo());
        purchaseEntity.setCreateDate(getCreateDate());
        purchaseEntity.setAmount(Utils.roundOffByType(purchaseAmount, 11));
        purchaseEntity.setBalance(Utils.roundOffByType(balance, 11));
        purchaseEntity.setProductAmount(calculateProductTotal());
        purchaseEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        purchaseEntity.setPushFlag(2);
        purchaseEntity.setEnable(0);
        purchaseEntity.setOrgId(orgId);
        purchaseEntity.setServerModifiedDate(new Date());
        purchaseEntity.setInvoiceGenerated(isInvoiceRequired);
        purchaseEntity.setTaxOnFlag(0);
        purchaseEntity.setDiscountOnFlag(discountOnFlag);
        purchaseEntity.setTaxType(0);
        purchaseEntity.setNotes(invoiceNotes);
        purchaseEntity.setRefNo(refNo);
        purchaseEntity.setHeaderInvoice(invoiceHeader);
        purchaseEntity.setFooterInvoice(invoiceFooter);
        purchaseEntity.setDueDate(mDueDate);
        purchaseEntity.setDueDateFlag(mDueDateFlag);

        // Terms are written only when shown, otherwise the purchase keeps whatever terms it
        // already had.
        if (fieldVisibilityEntity.getShowTermsCondition()) {
            purchaseEntity.setTermAndCondition(termAndConditionJson);
        }
        return purchaseEntity;
    }

    /**
     * Does nothing when discountLedgerAmount is zero or negative, and returns discountEntity as
     * passed, possibly null. Otherwise the credit entry (type 2) is created with push flag 1 or
     * updated with push flag 2. The discount row is created if needed and linked to the purchase.
     */
    private DiscountEntity updateDiscount(long orgId, DiscountEntity discountEntity, String discountLedgerKey, LedgerEntity ledgerEntity,
                                          LedgerEntryEntity discountLedgerEntry, List<LedgerEntryEntity> ledgerEntries, double discountTotal, double discountLedgerAmount) {
        if (discountLedgerAmount > 0) {
            String uniquekey;
            if (!Utils.isObjNotNull(discountLedgerEntry)) {
                discountLedgerEntry = new LedgerEntryEntity();
                discountLedgerEntry.setPushFlag(1);
                discountLedgerEntry.setAmount(Utils.roundOffByType(discountLedgerAmount, 11));
                uniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                discountLedgerEntry.setUniqueKeyLedgerEntry(uniquekey);
                discountLedgerEntry.setDrCrType(2);
                discountLedgerEntry.setUniqueKeyAccount(discountLedgerKey);
                discountLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                discountLedgerEntry.setOrgId(orgId);
                discountLedgerEntry.setEnable(0);
                discountLedgerEntry.setModifiedDate(new Date());
                discountLedgerEntry.setDeviceCreatedDate(new Date());
            } else {
                discountLedgerEntry.setAmount(Utils.roundOffByType(discountLedgerAmount, 11));
                discountLedgerEntry.setDrCrType(2);
                discountLedgerEntry.setUniqueKeyAccount(discountLedgerKey);
                discountLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                discountLedgerEntry.setOrgId(orgId);
                discountLedgerEntry.setPushFlag(2);
                discountLedgerEntry.setEnable(0);
                discountLedgerEntry.setModifiedDate(new Date());
            }
            ledgerEntries.add(discountLedgerEntry);

            int isAmountDis = 0;
            if (isDiscountAmount()) {
                isAmountDis = 1;
            }
            if (!Utils.isObjNotNull(discountEntity)) {
                discountEntity = new DiscountEntity();
                // Creation date and key are set only for a new row, so an edited discount keeps
                // its original ones.
                discountEntity.setDeviceCreatedDate(new Date());
                discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(application, "DiscountEntity"));
            }
            discountEntity.setUniqueKeyOtherTable(purchaseEntityToEdt.getUniqueKeyPurchase());
            discountEntity.setUniqueKeyAccountEntity(discountLedgerKey);
            discountEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
            discountEntity.setUniqueLedgerEntry(discountLedgerKey);
            discountEntity.setDiscountAmount(Utils.roundOffByType(getDiscountAmount(), 11));
            discountEntity.setCalculatedDiscount(Utils.roundOffByType(discountTotal, 11));
            discountEntity.setPercentage(getDiscountPercentage());
            discountEntity.setTransactionType(3);
            discountEntity.setDiscountFlag(isAmountDis);
            discountEntity.setOrgId(orgId);
        }
        return discountEntity;
    }

    /**
     * Unlike the discount, any nonzero value posts, negative values included. Zero returns
     * roundOffEntity as passed and adds no entry.
     */
    private RoundOffEntity updateRoundOff(long orgId, RoundOffEntity roundOffEntity, String roundOffLedgerKey,
                                          LedgerEntity ledgerEntity, LedgerEntryEntity roundOffLedgerEntry, List<LedgerEntryEntity> ledgerEntries, double roundOffValue
    ) {
        if (roundOffValue != 0) {
            String uniquekey;
            if (!Utils.isObjNotNull(roundOffLedgerEntry)) {
                roundOffLedgerEntry = new LedgerEntryEntity();
                roundOffLedgerEntry.setPushFlag(1);
                roundOffLedgerEntry.setAmount(Utils.roundOffByType(roundOffValue, 11));
                uniquekey = Utils.getUniquekeyForTableRowId(application, "LedgerEntryEntity");
                roundOffLedgerEntry.setUniqueKeyLedgerEntry(uniquekey);
                // The side comes from roundOffCrDrType, which stays 0 until set.
                roundOffLedgerEntry.setDrCrType(roundOffCrDrType);
                roundOffLedgerEntry.setUniqueKeyAccount(roundOffLedgerKey);
                roundOffLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                roundOffLedgerEntry.setOrgId(orgId);
                roundOffLedgerEntry.setEnable(0);
                roundOffLedgerEntry.setModifiedDate(new Date());
                roundOffLedgerEntry.setDeviceCreatedDate(new Date());
            } else {
                roundOffLedgerEntry.setAmount(Utils.roundOffByType(roundOffValue, 11));
                roundOffLedgerEntry.setDrCrType(roundOffCrDrType);
                roundOffLedgerEntry.setUniqueKeyAccount(roundOffLedgerKey);
                roundOffLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                roundOffLedgerEntry.setOrgId(orgId);
                roundOffLedgerEntry.setPushFlag(2);
                roundOffLedgerEntry.setEnable(0);
                roundOffLedgerEntry.setModifiedDate(new Date());
            }
            ledgerEntries.add(roundOffLedgerEntry);

            if (!Utils.isObjNotNull(roundOffEntity)) {
                roundOffEntity = new RoundOffEntity();
                roundOffEntity.setDeviceCreatedDate(new Date());
                roundOffEntity.setUniqueKeyRoundOff(Utils.getUniquekeyForTableRowId(application, "RoundOffEntity"));
            }
            roundOffEntity.setUniqueKeyOtherTable(purchaseEntityToEdt.getUniqueKeyPurchase());
            roundOffEntity.setUniqueKeyAccountEntity(roundOffLedgerKey);
            roundOffEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
            roundOffEntity.setUniqueLedgerEntry(roundOffLedgerKey);
            roundOffEntity.setAmount(Utils.roundOffByType(roundOffAmount, 11));
            roundOffEntity.setCrDrType(roundOffCrDrType);
            roundOffEntity.setTransactionType(3);
            roundOffEntity.setOrgId(orgId);
        }
        return roundOffEntity;
    }

    /**
     * Posts the balance as a credit (type 2) on the entry passed in, keeping its entry key.
     * uniqueKeyLedger is stored as the entry's account key.
     */
    private void updateClientEntry(long orgId, String uniqueKeyLedger, LedgerEntity ledgerEntity, LedgerEntryEntity selectedDebitLedgerEntry, List<LedgerEntryEntity> selectedLedgerEntries, double balance) {
        selectedDebitLedgerEntry.setAmount(Utils.roundOffByType(balance, 11));
        selectedDebitLedgerEntry.setDrCrType(2);
        selectedDebitLedgerEntry.setUniqueKeyAccount(uniqueKeyLedger);
        selectedDebitLedgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
        selectedDebitLedgerEntry.setOrgId(orgId);
        selectedDebitLedgerEntry.setPushFlag(2);
        selectedDebitLedgerEntry.setEnable(0);
        selectedDebitLedgerEntry.setModifiedDate(new Date());
        selectedLedgerEntries.add(selectedDebitLedgerEntry);
    }

}
