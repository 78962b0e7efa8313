/*
 * Room data-access interface for TaxAccountEntity rows, which pair a tax item key with an account
 * key and a tax type. It also lists tax items together with the client account each one points to.
 */
package app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.TypeWiseTaxModel;
import com.cydanex.bookkeeping.database.entities.TaxAccountEntity;

import java.util.List;

@Dao
public interface TaxAccountDao {


    @Update
    void updateTaxAccount(TaxAccountEntity taxAccountEntity);

    /**
     * Returns one row id per entity, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertTaxAccounts(List<TaxAccountEntity> taxAccounts);

    @Query("SELECT * FROM TaxAccountEntity WHERE taxItemKey = :taxItemKey AND orgId = :orgId LIMIT 1")
    TaxAccountEntity findTaxAccount(String taxItemKey, long orgId);

    /**
     * Keeps only tax items whose own accountKey is NULL and takes the account from
     * TaxAccountEntity instead. The inner joins drop items with no TaxAccountEntity row or no
     * matching client.
     */
    @Query("SELECT taxItem.*, client.* FROM TaxItemsEntity AS taxItem " +
            "INNER JOIN TaxAccountEntity AS taxAcc " +
            "ON taxItem.uniqueKey = taxAcc.taxItemKey " +
            "INNER JOIN ClientEntity AS client " +
            "ON taxAcc.accountKey = client.uniqueKeyClient " +
            "WHERE taxItem.type = :type AND taxItem.ifTaxApplicable = :ifTaxApplicable " +
            "AND taxItem.orgId =:orgId AND taxItem.accountKey IS NULL")
    List<TypeWiseTaxModel> getTypeWiseTaxes(int type, int ifTaxApplicable,long orgId);

    @Query("UPDATE TaxAccountEntity SET accountKey = :accountKey, isSynced = :isSynced, pushFlag = :pushFlag WHERE taxItemKey = :taxItemKey AND typeOfTax = :type")
    void updateTaxAccountSettings(int type, int pushFlag, boolean isSynced, String accountKey, String taxItemKey);

    @Query("DELETE FROM TaxAccountEntity WHERE taxItemKey = :taxItemKey")
    void deleteTaxAccountByKey(String taxItemKey);

    @Query("SELECT EXISTS(SELECT 1 FROM TaxAccountEntity WHERE accountKey = :key)")
    boolean hasTaxAccount(String key);


    /**
     * Deletes every account row of this tax type except the one for taxItemKey, which stays in
     * place.
     */
    @Query("DELETE FROM TaxAccountEntity WHERE typeOfTax = :type AND taxItemKey != :taxItemKey")
    void deleteTaxAccountsByType(int type, String taxItemKey);


}
