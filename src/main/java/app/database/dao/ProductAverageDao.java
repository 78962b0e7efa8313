/*
 * Declares the Room operations on ProductAverageEntity rows, which carry product, financial-year
 * and orgId columns. It covers bulk insert with replacement, lookup by key or by year within an
 * organization, a full wipe, and moving rows that still hold orgId 0 to a real organization. It
 * also declares the date-range stock report and the count of negative closing-stock rows, both
 * implemented in ProductAverageDaoImpl.
 */
package app.database.dao;

import com.cydanex.bookkeeping.models.ProductAverageModel;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;

import java.util.List;

@Dao
public interface  ProductAverageDao {
    /**
     * A row whose key conflicts with an existing row replaces it instead of aborting the whole
     * batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<ProductAverageEntity> entityList);


    /**
     * Returns null when no row matches. A null key never matches, because SQL = NULL is never
     * true.
     */
    @Query("Select * from ProductAverageEntity where productFinancialYearUniqueKey =:string AND orgId=:orgCode ")
    public ProductAverageEntity getByKeyAndOrg(String string,long orgCode);

    /**
     * Returns an empty list, not null, when nothing matches.
     */
    @Query("Select * from ProductAverageEntity where financialYear =:fiancialYear AND orgId=:ordCode")
    public List<ProductAverageEntity> getByFinancialYear(String fiancialYear,long ordCode);

    @Query("DELETE FROM ProductAverageEntity")
    void delete();

    /**
     * Only rows whose orgId is still 0 change; rows already tied to an organization keep theirs.
     */
    @Query("UPDATE ProductAverageEntity SET orgId =:newOrgId  WHERE orgId = 0")
    public void updateOrgId(long newOrgId);

    /**
     * Opening, purchase, sale and closing totals of one product between two dates, with its average
     * rate.
     */
    ProductAverageModel getProductAverageByDateRange(long orgId, String startDate, String endDate, String uniqueKeyProduct, int enableInvoice, String bookKeepingStartDate);

    /** How many of the product's rows for the financial year close with negative stock. */
    @Query("SELECT COUNT(*) FROM ProductAverageEntity WHERE uniqueKeyProduct = :uniqueKeyProduct AND financialYear = :financialYear AND closingStockQty < 0")
    int getNegativeClosingStockCount(String uniqueKeyProduct, String financialYear);
}
