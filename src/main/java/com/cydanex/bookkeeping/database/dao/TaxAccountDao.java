/*
 * Declares the tax-account reads and writes that the rest of the app calls, most of them picking
 * rows by an account's unique key string; results come back as entities or as type-wise models.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;
import java.util.List;

/**
 * Data access for the TaxAccount tables; Room's TaxAccountDao_Impl implements it.
 */
public interface TaxAccountDao {

    void insertTaxAccountEntry(TaxAccountEntity tax);
    long[] insertAll(List<TaxAccountEntity> taxes);
    void deleteTaxAccountEntry(String uniqueKeyAccountEntity);
    void updateTaxSettingDetails(int taxInclExcl, int taxApplicableOn, boolean isInitiallyChecked, String defaultTaxes, String uniqueKeyAccountEntity);
    /**
     * enable is passed as an int, while updateTaxSettingDetails takes its checked flag as a
     * boolean.
     */
    void updateTaxEnabled(int enable, String uniqueKeyOfAccount);
    TaxAccountEntity getTaxAccountEntry(String uniqueKeyAccountEntity);
    List<TaxAccountEntity> getPurchaseTaxInputAvailable();
    List<TypeWiseTaxModel> getTypeWiseList(int taxType, int enable);
}
