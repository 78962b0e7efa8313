package com.cydanex.bookkeeping.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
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

/**
 * Builds the rows written when an existing sale is edited. Products, taxes, other charges and the
 * discount are each split into rows to update in place and rows to insert. The caller's lists are
 * mutated, and the leftovers are passed back through the extra list parameters.
 */
public class SalesActivityViewModel extends AndroidViewModel {
    private static final String TAG = SalesActivityViewModel.class.getSimpleName();
    private Application mApplication;
    private Gson gson;
    private AccountingAppDatabase database;
    private SalesEntity salesEntityToEdt;
    private MutableLiveData<List<ProductEntity>> liveDataProductEntity = new MutableLiveData<>();
    /**
     * Stored on the DiscountEntity by updateDiscount, which writes these fields rather than its
     * own amount parameter.
     */
    private double discountPercentage;
    private double discountAmount;
    private boolean discountAmountFlag = false;
    private MutableLiveData<List<TaxEntity>> invoiceTaxEntity = new MutableLiveData<>();
    private MutableLiveData<List<OtherChargeEntity>> otherChargeEntity = new MutableLiveData<>();
    /**
     * Gates only the reinsert in updateProductEntry. The delete there always runs, so when this is
     * false the sale is left with no product rows.
     */
    private boolean isInvoiceRequired = true;

    /**
     * Deletes every sale product row under key, then reinserts them all. Rows already in
     * saleProductEntityList keep their row id and unique key. Other rows get a fresh key. Matched
     * entries are removed from saleProductEntityList.
     */
    private void updateProductEntry(long orgId, String key, List<SaleProductEntity> saleProductEntityList){
        // Must run before the inserts below, because existing rows are reinserted with their old
        // primary key.
        database.saleProductDao().deleteProduct(key);
        if (isInvoiceRequired){
            List<ProductEntity> favouriteProductList = new ArrayList<>();
            List<ProductEntity> existingProductList = new ArrayList<>();
            // A Gson round trip gives separate objects, so removing items here leaves the LiveData
            // list untouched. A null LiveData value comes back as null and skips everything below.
            List<ProductEntity> productEntityList = getClonedProduct(liveDataProductEntity.getValue());

            if (productEntityList != null){
                // Products without a key in the sale product table are new line items
                for (int i = 0; i < productEntityList.size(); i++){
                    if (TextUtils.isEmpty(productEntityList.get(i).getProdUniqueKeyInOtherTable())){
                        favouriteProductList.add(productEntityList.get(i));
                        // Step back one index after removing so the element that shifted into slot
                        // i is not skipped.
                        productEntityList.remove(i);
                        i--;
                    }
                }

                // After the loop above, every remaining product has a non-empty key, so the equals
                // call below cannot run on an empty key.
                for (int i = 0; i < productEntityList.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < saleProductEntityList.size(); j++) {
                        if (productEntityList.get(i).getProdUniqueKeyInOtherTable().equals(saleProductEntityList.get(j).getUniqueKeySaleProduct())) {
                            existingProductList.add(productEntityList.get(i));
                            isExist = true;
                            // Keeps scanning after a match and removes every sale row with the
                            // same key, stepping j back each time.
                            saleProductEntityList.remove(j);
                            j--;
                        }
                    }
                    if (isExist) {
                        productEntityList.remove(i);
                        i--;
                    }
                }

                // Products that have a key but match no current sale row are inserted as new rows
                // with a freshly generated key.
                if (!productEntityList.isEmpty()){
                    favouriteProductList.addAll(productEntityList);
                }

                for (ProductEntity productEntity : favouriteProductList) {
                    // Computed per line before the entity is built so it can be stored alongside
                    // the rounded rate.
                    double baseRate = calculateLineItemBaseRate(productEntity);

                    SaleProductEntity saleProductEntity = new SaleProductEntity();
                    saleProductEntity.setProductName(productEntity.getProductName());
                    saleProductEntity.setDescription(productEntity.getDescription());
                    // Rounding types by field: 12 for quantity, 10 for rate, 11 for amounts and
                    // totals, 13 for percentages.
                    saleProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                    saleProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                    saleProductEntity.setProductCode(productEntity.getProductCode());
                    saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                    saleProductEntity.setOrgId(orgId);
                    saleProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                    // The percentage set three lines above is overwritten here with the rounded
                    // discount percent.
                    saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                    saleProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));

                    saleProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                    saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    saleProductEntity.setProductId(productEntity.getProductId());
                    saleProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                    // salesEntityToEdt must already be set; every inserted row is tied to its
                    // unique key.
                    saleProductEntity.setUniqueKeyFKSale(salesEntityToEdt.getUniqueKeySales());
                    saleProductEntity.setUniqueKeySaleProduct(Utils.getUniquekeyForTableRowId(mApplication, "SaleProductEntity"));
                    saleProductEntity.setUnit(productEntity.getUnit());
                    saleProductEntity.setBaseRate(baseRate);

                    long saleProdId = database.saleProductDao().insert(saleProductEntity);
                    Utils.printLogVerbose(TAG, "saleProdId : " + saleProdId);
                }
                for (ProductEntity productEntity : existingProductList){
                    double baseRate = calculateLineItemBaseRate(productEntity);

                    SaleProductEntity saleProductEntity = new SaleProductEntity();
                    // Reuses the id of the row deleted above, so the line item keeps its identity
                    // across the edit.
                    saleProductEntity.setSaleProductEntityId(productEntity.getProductIdToUpdate());
                    saleProductEntity.setProductName(productEntity.getProductName());
                    saleProductEntity.setDescription(productEntity.getDescription());
                    saleProductEntity.setQty(Utils.roundOffByType(productEntity.getQty(), 12));
                    saleProductEntity.setRate(Utils.roundOffByType(productEntity.getRate(), 10));
                    saleProductEntity.setProductCode(productEntity.getProductCode());
                    saleProductEntity.setOrgId(orgId);
                    saleProductEntity.setTotal(Utils.roundOffByType(productEntity.getTotal(), 11));
                    saleProductEntity.setDiscountPercentage(Utils.roundOffByType(productEntity.getDiscountPercent(), 13));
                    saleProductEntity.setDiscountAmount(Utils.roundOffByType(productEntity.getDiscountAmount(), 11));
                    saleProductEntity.setDiscountFlag(productEntity.getDiscountFlag());
                    saleProductEntity.setAppliedTax(Utils.setLineItemTaxList(productEntity.getAppliedProductTaxList()));
                    saleProductEntity.setProductId(productEntity.getProductId());
                    saleProductEntity.setUniqueKeyFKProduct(productEntity.getUniqueKeyProduct());
                    saleProductEntity.setUniqueKeyFKSale(salesEntityToEdt.getUniqueKeySales());
                    // The key from the old sale product row is kept, so references to that row
                    // still resolve.
                    saleProductEntity.setUniqueKeySaleProduct(productEntity.getProdUniqueKeyInOtherTable());
                    saleProductEntity.setUnit(productEntity.getUnit());
                    saleProductEntity.setBaseRate(baseRate);

                    long saleProdId = database.saleProductDao().insert(saleProductEntity);
                    Utils.printLogVerbose(TAG, "saleProdId : " + saleProdId);
                }
            }
        }
    }

    /**
     * Deep copy through JSON. Fields Gson does not serialize come back with default values.
     */
    private List<ProductEntity> getClonedProduct(List<ProductEntity> currentProd) {
        String errorLog = gson.toJson(currentProd);
        Type listType = new TypeToken<ArrayList<ProductEntity>>() {
        }.getType();
        return gson.fromJson(errorLog, listType);
    }

    /**
     * Returns the tax rows to save, whether new or updated. taxEntities and ledgerEntryList are
     * mutated. Stored taxes that no longer match go to taxEntityUpdateList. Unmatched ledger
     * entries go to ledgerEntryEntitiesToUpdate. Changed and new ledger entries go to
     * ledgerEntryEntitiesUpdate.
     */
    private  List<TaxEntity> updateTaxEntity(long orgId, List<TaxEntity> taxEntities, LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntryList, double roundedTotal, TaxDiscountCalculationModel taxDiscountCalculationModel, List<LedgerEntryEntity> ledgerEntryEntitiesUpdate, List<TaxEntity> taxEntityUpdateList, List<LedgerEntryEntity> ledgerEntryEntitiesToUpdate) {
        List<TaxEntity> cloneInvoiceTaxEntity = Utils.getClonedTaxList(invoiceTaxEntity.getValue());

        //Update calculated tax amount in tax entity's
        List<TaxEntity> taxEntityListToUpdate = new ArrayList<>();
        List<LedgerEntryEntity> newLedgerEntry = new ArrayList<>();
        double totalTaxCalculatedAmt = 0;

        // Per-account tax entries are built only for a positive total with a calculation model.
        // Otherwise only the selected invoice taxes below produce ledger entries.
        if (roundedTotal > 0 && taxDiscountCalculationModel != null) {
            List<AccountsEntity> accountsEntityList = database.accountsDao().getSaleTaxAccountList(orgId);

            List<TaxCalculation> listTaxCalculation = new ArrayList<>();
            listTaxCalculation.addAll(taxDiscountCalculationModel.getTaxInclusive());
            listTaxCalculation.addAll(taxDiscountCalculationModel.getTaxExclusive());

            // Sums inclusive and exclusive amounts per sale-tax account. For example, 5.0 and 2.5
            // on one account give a single entry of 7.5. Accounts with a zero sum get no entry.
            if (!listTaxCalculation.isEmpty()) {
                for (AccountsEntity accountEntity : accountsEntityList) {
                    String accountKey = accountEntity.getUniqueKeyOfAccount();

                    for (int index = 0; index < listTaxCalculation.size(); index++) {
                        if (accountKey.equals(listTaxCalculation.get(index).getUniqueKeyTaxAccount())) {
                            totalTaxCalculatedAmt = totalTaxCalculatedAmt + listTaxCalculation.get(index).getAmount();
                        }
                    }

                    if (totalTaxCalculatedAmt > 0) {
                        String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                        LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
                        ledgerEntry.setAmount(Utils.roundOffByType(totalTaxCalculatedAmt, 11));
                        ledgerEntry.setDrCrType(2);
                        ledgerEntry.setUniqueKeyAccount(accountKey);
                        ledgerEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                        ledgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                        ledgerEntry.setOrgId(orgId);
                        ledgerEntry.setPushFlag(1);
                        ledgerEntry.setEnable(0);
                        ledgerEntry.setDeviceCreatedDate(new Date());
                        ledgerEntry.setModifiedDate(new Date());
                        newLedgerEntry.add(ledgerEntry);
                    }
                    // Reset per account so each entry holds only its own account's sum.
                    totalTaxCalculatedAmt = 0;
                }
            }
        }

        for (int index = 0; index < cloneInvoiceTaxEntity.size(); index++) {
            // Unselected taxes are never matched here. They stay in the clone, and the next loop
            // skips them too.
            if (cloneInvoiceTaxEntity.get(index).isTaxSelected()) {
                boolean isValueExist = false;

                for (int itr = 0; itr < taxEntities.size(); itr++) {
                    //update in existing entry
                    if (cloneInvoiceTaxEntity.get(index).getUniqueKeyTaxAccountEntry().equals(taxEntities.get(itr).getUniqueKeyTaxAccountEntry())) {
                        taxEntities.get(itr).setPercentage(Utils.roundOffByType(cloneInvoiceTaxEntity.get(index).getPercentage(), 13));
                        taxEntities.get(itr).setCalculateTax(Utils.roundOffByType(cloneInvoiceTaxEntity.get(index).getCalculateTax(), 11));
                        taxEntityListToUpdate.add(taxEntities.get(itr));
                        isValueExist = true;

                        // Matched stored rows are removed so that whatever remains in taxEntities
                        // afterwards is reported through taxEntityUpdateList.
                        taxEntities.remove(itr);
                        itr--;
                    }
                }
                if (isValueExist){
                    // A matched invoice tax is dropped from the clone so the next loop does not
                    // insert it a second time.
                    cloneInvoiceTaxEntity.remove(index);
                    index--;
                }
            }
        }
        for (TaxEntity taxEntity : cloneInvoiceTaxEntity) {
            if (taxEntity.isTaxSelected()) {
                // New tax rows get a fresh key and are tied to this sale and its ledger.
                taxEntity.setUniqueKeyTax(Utils.getUniquekeyForTableRowId(mApplication, "TaxEntity"));
                taxEntity.setTransactionType(1);
                taxEntity.setUniqueKeyOtherTable(salesEntityToEdt.getUniqueKeySales());
                taxEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
                taxEntity.setDeviceCreatedDate(new Date());
                taxEntity.setCalculateTax(Utils.roundOffByType(taxEntity.getCalculateTax(), 11));
               taxEntity.setPercentage(Utils.roundOffByType(taxEntity.getPercentage(), 13));
                taxEntity.setOrgId(orgId);

                taxEntityListToUpdate.add(taxEntity);
            }
        }

        List<LedgerEntryEntity> ledgerEntryListND = new ArrayList<>();

        // Update ledger entries
            if (Utils.isObjNotNull(ledgerEntryList))
        for (int index = 0; index < ledgerEntryList.size(); index++) {
            boolean isValueNested = false;

            // An existing ledger entry takes the amount of the first tax on the same account.
            for(int i=0;i<taxEntityListToUpdate.size();i++) {
                if (ledgerEntryList.get(index).getUniqueKeyAccount().equals(taxEntityListToUpdate.get(i).getUniqueKeyTaxAccountEntry())) {
                    ledgerEntryList.get(index).setAmount(taxEntityListToUpdate.get(i).getCalculateTax());
                    ledgerEntryList.get(index).setPushFlag(2);
                    ledgerEntryList.get(index).setModifiedDate(new Date());
                    isValueNested = true;
                    ledgerEntryListND.add(ledgerEntryList.get(index));
                    break;
                }
            }

            // A per-account sum overrides the tax amount set above. It is removed from
            // newLedgerEntry so it is not also added as a new entry at the end.
            for (int i = 0; i < newLedgerEntry.size(); i++) {
                if (ledgerEntryList.get(index).getUniqueKeyAccount().equals(newLedgerEntry.get(i).getUniqueKeyAccount())) {
                    ledgerEntryList.get(index).setAmount(newLedgerEntry.get(i).getAmount());
                    ledgerEntryList.get(index).setPushFlag(2);
                    ledgerEntryList.get(index).setModifiedDate(new Date());
                    isValueNested = true;
                    ledgerEntryListND.add(ledgerEntryList.get(index));

                    newLedgerEntry.remove(i);
                    i--;
                }
            }
            // Updated entries leave ledgerEntryList. Only untouched entries are passed on through
            // ledgerEntryEntitiesToUpdate.
            if (isValueNested){
                ledgerEntryList.remove(index);
                index--;
            }
        }

        taxEntityUpdateList.addAll(taxEntities);
        ledgerEntryEntitiesToUpdate.addAll(ledgerEntryList);

        List<LedgerEntryEntity> tempLedgerEntry = new ArrayList<>();
        // Each tax to save whose account has no updated ledger entry gets a new entry for its
        // calculated tax.
        for (int index = 0; index < taxEntityListToUpdate.size(); index++) {
            boolean isLedgerEntryExist = false;

            for(int itr=0;itr< ledgerEntryListND.size(); itr++){
                if (taxEntityListToUpdate.get(index).getUniqueKeyTaxAccountEntry().equals(ledgerEntryListND.get(itr).getUniqueKeyAccount())){
                    isLedgerEntryExist = true;
                    break;
                }
            }

            if (!isLedgerEntryExist) {
                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
                ledgerEntry.setAmount(taxEntityListToUpdate.get(index).getCalculateTax());
                ledgerEntry.setDrCrType(2);
                ledgerEntry.setUniqueKeyAccount(taxEntityListToUpdate.get(index).getUniqueKeyTaxAccountEntry());
                ledgerEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                ledgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntry.setOrgId(orgId);
                // New ledger entries use push flag 1 and modified ones use 2, here and in the
                // other methods.
                ledgerEntry.setPushFlag(1);
                ledgerEntry.setModifiedDate(new Date());
                ledgerEntry.setEnable(0);
                ledgerEntry.setDeviceCreatedDate(new Date());
                tempLedgerEntry.add(ledgerEntry);
            }
        }
        // Order: updated entries first, then entries for unmatched taxes, then unconsumed
        // per-account sums.
        ledgerEntryEntitiesUpdate.addAll(ledgerEntryListND);
        ledgerEntryEntitiesUpdate.addAll(tempLedgerEntry);
        ledgerEntryEntitiesUpdate.addAll(newLedgerEntry);

        return taxEntityListToUpdate;
    }

    /**
     * Same update-or-insert split as updateTaxEntity, applied to other charges. Only charges above
     * zero are saved, and there are no per-account sums.
     */
    private List<OtherChargeEntity> updateOtherChargeEntity(long orgId, List<OtherChargeEntity> otherChargeEntityList, LedgerEntity ledgerEntity, List<LedgerEntryEntity> ledgerEntryList, List<LedgerEntryEntity> ledgerEntryEntitiesUpdate, List<OtherChargeEntity> otherChargeEntityUpdateList, List<LedgerEntryEntity> ledgerEntryEntitiesToUpdate) {
        List<OtherChargeEntity> cloneOtherChargeEntity = Utils.getClonedOtherChargeList(otherChargeEntity.getValue());
        List<OtherChargeEntity> otherChargeEntityListToUpdate = new ArrayList<>();

        for(int i=0; i<cloneOtherChargeEntity.size(); i++){
            // Charges of zero or less are neither matched nor inserted. A stored row for such a
            // charge ends up in otherChargeEntityUpdateList.
            if (cloneOtherChargeEntity.get(i).getChargeAmount()>0) {
                boolean isValueExist = false;

                for (int itr = 0; itr < otherChargeEntityList.size(); itr++) {
                    //update in existing entry
                    if (cloneOtherChargeEntity.get(i).getUniqueKeyOtherChargeAccountEntry().equals(otherChargeEntityList.get(itr).getUniqueKeyOtherChargeAccountEntry())) {
                        otherChargeEntityList.get(itr).setChargeAmount(Utils.roundOffByType(cloneOtherChargeEntity.get(i).getChargeAmount(), 11));
                        otherChargeEntityListToUpdate.add(otherChargeEntityList.get(itr));
                        isValueExist = true;

                        // Matched stored rows are removed; the rest are reported through
                        // otherChargeEntityUpdateList.
                        otherChargeEntityList.remove(itr);
                        itr--;
                    }
                }
                if (isValueExist){
                    cloneOtherChargeEntity.remove(i);
                    i--;
                }
            }
        }

        for (OtherChargeEntity otherChargeEntity : cloneOtherChargeEntity) {
            if (otherChargeEntity.getChargeAmount()>0){
            otherChargeEntity.setUniqueKeyOtherCharge(Utils.getUniquekeyForTableRowId(mApplication, "OtherChargeEntity"));
            otherChargeEntity.setTransactionType(1);
            otherChargeEntity.setUniqueKeyOtherTable(salesEntityToEdt.getUniqueKeySales());
            otherChargeEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
            otherChargeEntity.setDeviceCreatedDate(new Date());
            otherChargeEntity.setServerCreatedDate(new Date());
            otherChargeEntity.setChargeAmount(Utils.roundOffByType(otherChargeEntity.getChargeAmount(), 11));
            otherChargeEntity.setOrgId(orgId);
            otherChargeEntityListToUpdate.add(otherChargeEntity);
        }
        }

        List<LedgerEntryEntity> ledgerEntryListND = new ArrayList<>();
        if (Utils.isObjNotNull(ledgerEntryList))
        for (int index = 0; index < ledgerEntryList.size(); index++) {
            boolean isValueNested = false;

            // Takes the first charge on the same account and stops, so one ledger entry never
            // takes two charge amounts.
            for (int i=0; i<otherChargeEntityListToUpdate.size(); i++) {
                    if (ledgerEntryList.get(index).getUniqueKeyAccount().equals(otherChargeEntityListToUpdate.get(i).getUniqueKeyOtherChargeAccountEntry())) {
                        ledgerEntryList.get(index).setAmount(otherChargeEntityListToUpdate.get(i).getChargeAmount());
                        ledgerEntryList.get(index).setPushFlag(2);
                        ledgerEntryList.get(index).setModifiedDate(new Date());
                        isValueNested = true;
                        ledgerEntryListND.add(ledgerEntryList.get(index));
                        break;
                    }
            }

            if (isValueNested){
                ledgerEntryList.remove(index);
                index--;
            }
        }

        otherChargeEntityUpdateList.addAll(otherChargeEntityList);
        ledgerEntryEntitiesToUpdate.addAll(ledgerEntryList);

        List<LedgerEntryEntity> tempLedgerEntry = new ArrayList<>();
        // A charge with no updated ledger entry on its account gets a new entry for its amount.
        for (int index = 0; index < otherChargeEntityListToUpdate.size(); index++) {
            boolean isLedgerEntryExist = false;

            for(int itr=0;itr< ledgerEntryListND.size(); itr++){
                if (otherChargeEntityListToUpdate.get(index).getUniqueKeyOtherChargeAccountEntry().equals(ledgerEntryListND.get(itr).getUniqueKeyAccount())){
                    isLedgerEntryExist = true;
                    break;
                }
            }

            if (!isLedgerEntryExist) {
                String uniqueKeyLedgerEntry = Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity");
                LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
                ledgerEntry.setAmount(otherChargeEntityListToUpdate.get(index).getChargeAmount());
                ledgerEntry.setDrCrType(2);
                ledgerEntry.setUniqueKeyAccount(otherChargeEntityListToUpdate.get(index).getUniqueKeyOtherChargeAccountEntry());
                ledgerEntry.setUniqueKeyLedgerEntry(uniqueKeyLedgerEntry);
                ledgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntry.setOrgId(orgId);
                ledgerEntry.setPushFlag(1);
                ledgerEntry.setModifiedDate(new Date());
                ledgerEntry.setEnable(0);
                ledgerEntry.setDeviceCreatedDate(new Date());
                tempLedgerEntry.add(ledgerEntry);
            }
        }

        ledgerEntryEntitiesUpdate.addAll(ledgerEntryListND);
        ledgerEntryEntitiesUpdate.addAll(tempLedgerEntry);
        return otherChargeEntityListToUpdate;
    }

    /**
     * Does nothing unless amount is above zero, and then returns discountEntity as given, which
     * may be null. Otherwise it writes one ledger entry of type 1 for the discount account key,
     * reusing ledgerEntryEntity when present.
     */
    private DiscountEntity updateDiscount(long orgId, DiscountEntity discountEntity, String key, LedgerEntity ledgerEntity, LedgerEntryEntity ledgerEntryEntity, List<LedgerEntryEntity> ledgerEntryEntityList, double discountCalculated, double amount) {
        if (amount > 0) {
            // Reusing the existing entry keeps its unique key, so it is flagged as modified rather
            // than created.
            if (Utils.isObjNotNull(ledgerEntryEntity)) {
                ledgerEntryEntity.setAmount(Utils.roundOffByType(amount, 11));
                ledgerEntryEntity.setDrCrType(1);
                ledgerEntryEntity.setUniqueKeyAccount(key);
                ledgerEntryEntity.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntryEntity.setOrgId(orgId);
                ledgerEntryEntity.setPushFlag(2);
                ledgerEntryEntity.setEnable(0);
                ledgerEntryEntity.setModifiedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntryEntity);
            } else {
                LedgerEntryEntity ledgerEntry = new LedgerEntryEntity();
                ledgerEntry.setPushFlag(1);
                ledgerEntry.setAmount(Utils.roundOffByType(amount, 11));
                ledgerEntry.setUniqueKeyLedgerEntry(Utils.getUniquekeyForTableRowId(mApplication, "LedgerEntryEntity"));
                ledgerEntry.setDrCrType(1);
                ledgerEntry.setUniqueKeyAccount(key);
                ledgerEntry.setUniqueKeyFKLedger(ledgerEntity.getUniqueKeyLedger());
                ledgerEntry.setOrgId(orgId);
                ledgerEntry.setEnable(0);
                ledgerEntry.setModifiedDate(new Date());
                ledgerEntry.setDeviceCreatedDate(new Date());
                ledgerEntryEntityList.add(ledgerEntry);
            }

            int discountflag = isDiscountAmountFlag() ? 1 : 0;
            // A new discount row gets its creation date and key only here. An existing row keeps
            // both.
            if (!Utils.isObjNotNull(discountEntity)) {
                discountEntity = new DiscountEntity();
                discountEntity.setDeviceCreatedDate(new Date());
                discountEntity.setUniqueKeyDiscount(Utils.getUniquekeyForTableRowId(mApplication, "DiscountEntity"));
            }
            discountEntity.setUniqueKeyOtherTable(salesEntityToEdt.getUniqueKeySales());
            discountEntity.setUniqueKeyAccountEntity(key);
            discountEntity.setUniqueKeyLedger(ledgerEntity.getUniqueKeyLedger());
            discountEntity.setUniqueLedgerEntry(key);
            // Comes from the view model field, not from the amount parameter used for the ledger
            // entry.
            discountEntity.setDiscountAmount(Utils.roundOffByType(discountAmount, 11));
            discountEntity.setCalculatedDiscount(discountCalculated);
            discountEntity.setPercentage(discountPercentage);
            discountEntity.setTransactionType(1);
            discountEntity.setDiscountFlag(discountflag);
            discountEntity.setOrgId(orgId);
        }
        return discountEntity;
    }
}
