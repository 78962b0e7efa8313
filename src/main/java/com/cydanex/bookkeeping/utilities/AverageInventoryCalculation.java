/*
 * Values each product's stock at weighted average cost per financial year and uses those values to
 * price stock report rows. The static calculateProductAverageRateByFYNew walks the organisation's
 * product-year rows in order and derives each year's average rate, opening, closing, purchase and
 * cost-of-goods figures from database totals, carrying each year's result into the next. It saves
 * the rows and returns them keyed by product-year key. The instance methods take
 * RemainingStockEntity rows and set each row's amount to a COGS, closing or opening value. They
 * read per-year averages from the map cached in AccountingApplication, or from productAverageDao
 * when that map is null or empty. Every method catches any exception, prints it and returns what
 * it has, so rows not yet reached keep their previous amount.
 */
package com.cydanex.bookkeeping.utilities;

import android.content.Context;
import android.util.Log;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.FinancialYearEntity;
import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import com.cydanex.bookkeeping.models.GlobalFilterSettingsModel;
import com.cydanex.bookkeeping.models.ProductAverageModel;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-organisation context is read only in the constructor, so a different organisation, device
 * setting or saved filter needs a new instance.
 */
public class AverageInventoryCalculation {

    Context mContext;
    private final AccountingAppDatabase database;
    /**
     * Organisation id read from preferences, 0 when none is stored; every DAO query in this class
     * is scoped to it.
     */
    private long orgId;
    /**
     * Product-year averages keyed by product unique key followed by financial year label. The
     * constructor replaces the empty initial map with the application's cached map, which may be
     * null, so lookups test for null and size first and most of them fall back to
     * productAverageDao.
     */
    Map<String, ProductAverageEntity> productAverageFinancialMap = new HashMap<>();
    DeviceSettingEntity deviceSettingEntity;
    /**
     * String form of the book-keeping start date; stays null when no device setting is available.
     */
    private String bookOpeningDate;
    /**
     * Saved global filter. In the NewMethod variants a filter type of 1 makes them read stored
     * per-year amounts instead of recomputing from transactions inside the date range.
     */
    private GlobalFilterSettingsModel savedFilter;

    /**
     * Fields are assigned only here: database handle, cached averages, organisation id, device
     * setting and saved filter.
     */
    public AverageInventoryCalculation(Context context) {
        this.mContext = context;
        database = AccountingAppDatabase.getInstance(mContext);
        productAverageFinancialMap = AccountingApplication.getInstance().getProductAverages();
        orgId = PreferenceUtils.readFromPreferences(mContext, "organisation_id", 0L);
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        savedFilter = FilterSharedPreference.getGlobalFilter(context);
        // Without a device setting the book opening date is left unset.
        if (deviceSettingEntity != null) {
            bookOpeningDate = DateUtil.convertDateToString(deviceSettingEntity.getBookKeepingStartInDate());
        }
    }


    /**
     * Recomputes the average-cost figures for every product-year row of the current organisation,
     * writes them back with one insertAll and returns them keyed by product-year key. The map
     * stays empty when the product-year list is null or the totals query returns nothing. A null
     * setting makes the totals query run with an empty book opening date string.
     */
    public static Map<String, ProductAverageEntity> calculateProductAverageRateByFYNew(Context context, DeviceSettingEntity setting) {
        long orgId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
        Log.d("TimeTakenByAverage", "Product Average Calculation Start");
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(context);
        Map<String, ProductAverageEntity> productAverageFinancialMap = new HashMap<>();
        // Product key of the previous row that had totals. A change in it marks the first
        // financial year of the next product. It starts empty so that the very first product does
        // not reset prevProductAverageEntity.
        String previousID = "";
        String bookOpeningDate = "";
        if (setting != null) {
            bookOpeningDate = DateUtil.convertDateToString(setting.getBookKeepingStartInDate());
        }


        try {
            Map<String, ProductAverageEntity> existingFinancialMap = new HashMap<>();
            List<ProductAverageEntity> allProductAverages = database.productDao().getAllProductFinancialYears(orgId);
            List<ProductAverageEntity> productAverageEntityList = new ArrayList<>();
            // Previous year's computed row for the current product. Its closing quantity and
            // amount become this year's opening, and its purchase totals hold the unadjusted DAO
            // totals so the next year can subtract them.
            ProductAverageEntity prevProductAverageEntity = new ProductAverageEntity();

            if (allProductAverages != null) {
                // Purchase totals per product-year, keyed below by product-year key. In the first
                // year they include opening stock. In later years the code treats them as running
                // totals and subtracts the previous year's raw totals to get the year's own
                // purchases.
                List<ProductAverageEntity> productAverages = database.inventoryDao().getProductAverageTotals(bookOpeningDate, orgId);
                for (ProductAverageEntity entity : productAverages) {
                    existingFinancialMap.put(entity.getProductFinancialYearUniqueKey(), entity);
                }


                Log.d("TimeTakenByAverage", "Total product multiply by Financial = " + existingFinancialMap.size());
                // With no totals at all, nothing is computed or saved and the returned map stays
                // empty.
                if (existingFinancialMap.size() > 0) {
                    // Rows are handled in list order and state passes from one row to the next.
                    // The rows of one product must therefore be adjacent and in year order for the
                    // carry-forward to be right.
                    for (ProductAverageEntity productAverageEntity : allProductAverages) {
                        double totalPurchaseQTY = 0;
                        double totalPurchaseAMOUNT = 0;
                        ProductAverageEntity existingProduct = existingFinancialMap.get(productAverageEntity.getProductFinancialYearUniqueKey());
                        if (existingProduct != null) {
                            // Keep the DAO's unadjusted purchase totals. They are stored on prev
                            // at the end of this branch so the next year can take differences
                            // against them.
                            totalPurchaseAMOUNT = existingProduct.getTotalPurchaseAmount();
                            totalPurchaseQTY = existingProduct.getTotalPurchaseQty();
                            boolean isFirstFY = false;
                            // A new product key starts a new chain. Prev is reset to an empty
                            // entity, except for the first product, where it already is one.
                            if (!previousID.equals(existingProduct.getUniqueKeyProduct())) {
                                isFirstFY = true;
                                if (!previousID.isEmpty()) {
                                    prevProductAverageEntity = new ProductAverageEntity();
                                }
                            }
                            previousID = existingProduct.getUniqueKeyProduct();
                            double averageRate = 0;
                            if (isFirstFY) {
                                // First year: rate = total purchases including opening stock
                                // divided by their quantity, e.g. 100 / 10 = 10. A 0/0 result is
                                // NaN and is replaced by 0 below.
                                averageRate = existingProduct.getTotalPurchaseAmount() / existingProduct.getTotalPurchaseQty();
                                existingProduct.setProductAverageRate(averageRate);

                                if (Double.isNaN(averageRate)) {
                                    averageRate = 0;
                                    existingProduct.setProductAverageRate(averageRate);
                                }

                                // Closing stock is valued at the year's rate and rounded as an
                                // amount, e.g. 4 × 10 = 40. Opening stock is then taken out of the
                                // totals so they hold only the year's purchases, e.g. 10 − 2 = 8
                                // units and 100 − 20 = 80.
                                double closingStockAMount = Utils.roundOffByType(existingProduct.getClosingStockQty() * existingProduct.getProductAverageRate(), Constance.TYPE_AMOUNT);
                                existingProduct.setClosingStockAmount(closingStockAMount);
                                existingProduct.setTotalPurchaseQty(existingProduct.getTotalPurchaseQty() - existingProduct.getOpeningStockQty());
                                existingProduct.setTotalPurchaseAmount(existingProduct.getTotalPurchaseAmount() - existingProduct.getOpeningStockAmount());


                            } else {
                                //Average Rate
                                double totalPurchaseAmount = existingProduct.getTotalPurchaseAmount() - (prevProductAverageEntity.getTotalPurchaseAmount() - prevProductAverageEntity.getClosingStockAmount());
                                // Later year: this year's raw totals minus the part of last year's
                                // raw totals that did not stay in closing stock, which leaves last
                                // year's closing stock plus this year's purchases. Continuing the
                                // example with raw totals of 16 units and 172, the rate is (172 −
                                // (100 − 40)) / (16 − (10 − 4)) = 112 / 10 = 11.2.
                                double totalQty = existingProduct.getTotalPurchaseQty() - (prevProductAverageEntity.getTotalPurchaseQty() - prevProductAverageEntity.getClosingStockQty());
                                // A zero quantity leaves the rate at 0 instead of dividing.
                                if (totalQty != 0) {
                                    averageRate = totalPurchaseAmount / totalQty;
                                }
                                if (Double.isNaN(averageRate)) {
                                    averageRate = 0;
                                }
                                existingProduct.setProductAverageRate(averageRate);
                                // Opening stock is last year's closing stock, e.g. 4 units worth
                                // 40.
                                existingProduct.setOpeningStockQty(prevProductAverageEntity.getClosingStockQty());
                                existingProduct.setOpeningStockAmount(prevProductAverageEntity.getClosingStockAmount());
                                double closingStockAmount = existingProduct.getClosingStockQty() * existingProduct.getProductAverageRate();
                                double roundOffClosingAmount = Utils.roundOffByType(closingStockAmount, Constance.TYPE_AMOUNT);
                                existingProduct.setClosingStockAmount(roundOffClosingAmount);
                                // The year's purchases are the difference of raw totals, e.g. 16 −
                                // 10 = 6 units and 172 − 100 = 72.
                                existingProduct.setTotalPurchaseQty(existingProduct.getTotalPurchaseQty() - prevProductAverageEntity.getTotalPurchaseQty());
                                existingProduct.setTotalPurchaseAmount(existingProduct.getTotalPurchaseAmount() - prevProductAverageEntity.getTotalPurchaseAmount());
                            }

                            // Sales and COGS come from opening + purchases − closing, and the sale
                            // amount is set to the same value as COGS. With closing stock of 3
                            // units at 11.2 = 33.6, sale quantity is 4 + 6 − 3 = 7 and COGS is 40
                            // + 72 − 33.6 = 78.4, which equals 7 × 11.2.
                            existingProduct.setTotalSaleQty(existingProduct.getOpeningStockQty() + existingProduct.getTotalPurchaseQty() - existingProduct.getClosingStockQty());
                            existingProduct.setTotalSaleAmount((existingProduct.getOpeningStockAmount() + existingProduct.getTotalPurchaseAmount() - existingProduct.getClosingStockAmount()));
                            existingProduct.setTotalCOGSAmount((existingProduct.getOpeningStockAmount() + existingProduct.getTotalPurchaseAmount() - existingProduct.getClosingStockAmount()));
                            existingProduct.setOrgId(orgId);
                            // The Gson clone keeps prev separate from the row stored in the list.
                            // Its purchase totals are then overwritten with the raw DAO values
                            // captured above, which the next year's subtraction needs.
                            prevProductAverageEntity = getClonedProductAverageEntity(existingProduct);
                            prevProductAverageEntity.setClosingStockAmount(existingProduct.getClosingStockAmount());
                            prevProductAverageEntity.setTotalPurchaseQty(totalPurchaseQTY);
                            prevProductAverageEntity.setTotalPurchaseAmount(totalPurchaseAMOUNT);
                            // Reassigning the loop variable makes the computed row, not the
                            // original list row, go into the list and map below.
                            productAverageEntity = existingProduct;
                        } else {
                            // No data for this financial year: carry the previous year's closing stock forward
                            double averageRate = prevProductAverageEntity.getProductAverageRate();
                            if (Double.isNaN(averageRate)) {
                                averageRate = 0;
                            }
                            productAverageEntity.setProductAverageRate(averageRate);
                            productAverageEntity.setOpeningStockQty(prevProductAverageEntity.getClosingStockQty());
                            productAverageEntity.setOpeningStockAmount(prevProductAverageEntity.getClosingStockAmount());
                            productAverageEntity.setClosingStockQty(prevProductAverageEntity.getClosingStockQty());
                            productAverageEntity.setClosingStockAmount(prevProductAverageEntity.getClosingStockAmount());
                            prevProductAverageEntity.setProductFinancialYearUniqueKey(productAverageEntity.getProductFinancialYearUniqueKey());

                        }
                        productAverageEntityList.add(productAverageEntity);
                        productAverageFinancialMap.put(productAverageEntity.getProductFinancialYearUniqueKey(), productAverageEntity);
                    }
                    if (productAverageEntityList.size() > 0) {
                        // All rows are written in one call after the loop. An exception inside the
                        // loop therefore saves none of them, while the returned map still holds
                        // the rows computed so far.
                        database.productAverageDao().insertAll(productAverageEntityList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("TimeTakenByAverage", "Product Average Completed");
        return productAverageFinancialMap;
    }


    /**
     * Copies by serialising to JSON and back with Gson, so the copy shares no object with the
     * source. Fields Gson skips, such as transient ones, are not copied.
     */
    public static ProductAverageEntity getClonedProductAverageEntity(ProductAverageEntity object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        return gson.fromJson(json, ProductAverageEntity.class);
    }

    /**
     * Sets each row's amount to cost of goods sold for its product: the sum over financial years
     * of year rate × quantity sold, rounded per year. With both dates, only years overlapping the
     * range count and each year's sales are taken from the overlap; otherwise each year's full
     * span is used. The returned list is new but holds the caller's entity objects, so the
     * caller's rows are updated too.
     */
    public List<RemainingStockEntity> getAverageCOGSValue(List<RemainingStockEntity> remainingItemList, Date startDate, Date endDate, Date bookKeepingStartDate) {
        List<FinancialYearEntity> financialYearList;
        List<RemainingStockEntity> remainingStockList = new ArrayList<>();
        remainingStockList.addAll(remainingItemList);

        try {
            if (startDate != null && endDate != null) {
                financialYearList = database.financialYearDao().getFinancialYearsInRange(DateUtil.getDateString(startDate), DateUtil.getDateString(endDate), orgId);

            } else {
                financialYearList = database.financialYearDao().getAllFinancialYear(orgId);
            }

            for (RemainingStockEntity entity : remainingStockList) {
                // The total restarts at 0 for every row.
                double totalCOGARate = 0;
                if (startDate != null && endDate != null) {
                    for (FinancialYearEntity financialYearEntity : financialYearList) {
                        ProductAverageEntity yearAverageEntity;
                        // The cached map is used whenever it has entries; otherwise each year's
                        // row is read from productAverageDao.
                        if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                            yearAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString());

                        } else {
                            yearAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString(), orgId);

                        }
                        ProductAverageModel productAverageModel = new ProductAverageModel();

                        // Clip the query period to the part of the range inside this year. E.g. a
                        // range of 1 Feb to 31 May across years that end on 31 Mar gives 1 Feb to
                        // 31 Mar for the first year and 1 Apr to 31 May for the second.
                        Date periodStartInYear = DateUtil.getMaxDate(startDate, financialYearEntity.getStartDate());
                        Date periodEndInYear = DateUtil.getMinDate(endDate, financialYearEntity.getEndDate());

                        // Only the sale quantity of this result enters the total. The rate comes
                        // from the stored year row, so sales in the overlap are priced at the
                        // whole year's average.
                        productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(periodStartInYear), DateUtil.getDateString(periodEndInYear), entity.getUniqueKeyProduct(), 0, DateUtil.convertDateToString(bookKeepingStartDate));
                        Log.d("COGScalculation", "COGS calculation - " + productAverageModel.getProductAverageRate() + productAverageModel.getTotalSaleQty() + " = " + yearAverageEntity.getProductAverageRate() * productAverageModel.getTotalSaleQty());
                        // Each year's product is rounded before it is added, e.g. 7 × 11.2 = 78.4.
                        totalCOGARate += Utils.roundOffByType((yearAverageEntity.getProductAverageRate() * productAverageModel.getTotalSaleQty()), Constance.TYPE_AMOUNT);
                    }
                    entity.setAmount(totalCOGARate);
                } else {
                    for (FinancialYearEntity financialYearEntity : financialYearList) {
                        ProductAverageEntity yearAverageEntity;
                        if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                            yearAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString());

                        } else {
                            yearAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString(), orgId);

                        }
                        ProductAverageModel productAverageModel = new ProductAverageModel();

                        // Without a range, each year's whole span is queried.
                        productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(financialYearEntity.getStartDate()), DateUtil.getDateString(financialYearEntity.getEndDate()), entity.getUniqueKeyProduct(), 0, DateUtil.convertDateToString(bookKeepingStartDate));
                        Log.d("productaverage", "" + productAverageModel.getProductAverageRate());
                        totalCOGARate += Utils.roundOffByType((yearAverageEntity.getProductAverageRate() * productAverageModel.getTotalSaleQty()), Constance.TYPE_AMOUNT);
                    }
                    entity.setAmount(totalCOGARate);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return remainingStockList;
    }


    /**
     * Gives the same kind of result as getAverageCOGSValue. When the saved filter type is 1, or
     * when both dates are not given, it instead sums each year's stored totalCOGSAmount from the
     * cached map. In those cases a null or empty cache leaves the amount at 0.
     */
    public List<RemainingStockEntity> getAverageCOGSValueNewMethod(List<RemainingStockEntity> remainingItemList, Date startDate, Date endDate, Date bookKeepingStartDate) {
        List<FinancialYearEntity> financialYearList;
        List<RemainingStockEntity> remainingStockList = new ArrayList<>();
        remainingStockList.addAll(remainingItemList);

        try {
            if (startDate != null && endDate != null) {
                financialYearList = database.financialYearDao().getFinancialYearsInRange(DateUtil.getDateString(startDate), DateUtil.getDateString(endDate), orgId);

            } else {
                financialYearList = database.financialYearDao().getAllFinancialYear(orgId);
            }
            for (RemainingStockEntity entity : remainingStockList) {
                double totalCOGARate = 0;
                if (startDate != null && endDate != null) {
                    // Any filter type other than 1 prices the sales inside the clipped period, as
                    // getAverageCOGSValue does.
                    if (savedFilter.getFilterType() != 1) {
                        for (FinancialYearEntity financialYearEntity : financialYearList) {
                            ProductAverageEntity yearAverageEntity;
                            if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                                yearAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString());

                            } else {
                                yearAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString(), orgId);

                            }
                            ProductAverageModel productAverageModel = new ProductAverageModel();
                            Date periodStartInYear = DateUtil.getMaxDate(startDate, financialYearEntity.getStartDate());
                            Date periodEndInYear = DateUtil.getMinDate(endDate, financialYearEntity.getEndDate());
                            productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(periodStartInYear), DateUtil.getDateString(periodEndInYear), entity.getUniqueKeyProduct(), 0, DateUtil.convertDateToString(bookKeepingStartDate));
                            Log.d("COGScalculation", "COGS calculation - " + productAverageModel.getProductAverageRate() + productAverageModel.getTotalSaleQty() + " = " + yearAverageEntity.getProductAverageRate() * productAverageModel.getTotalSaleQty());
                            totalCOGARate += Utils.roundOffByType((yearAverageEntity.getProductAverageRate() * productAverageModel.getTotalSaleQty()), Constance.TYPE_AMOUNT);
                        }
                    } else {
                        // Filter type 1 sums the stored year COGS for each year in the range, with
                        // no DAO fallback.
                        if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                            for (FinancialYearEntity financialYearEntity : financialYearList) {
                                ProductAverageEntity yearAverageEntity = new ProductAverageEntity();
                                yearAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString());
                                totalCOGARate += yearAverageEntity.getTotalCOGSAmount();
                            }
                        }
                    }
                    entity.setAmount(totalCOGARate);
                } else {
                    // Without both dates, the stored COGS of all years is summed.
                    if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                        for (FinancialYearEntity financialYearEntity : financialYearList) {
                            ProductAverageEntity yearAverageEntity = new ProductAverageEntity();
                            yearAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString());
                            totalCOGARate += yearAverageEntity.getTotalCOGSAmount();
                        }
                    }
                    entity.setAmount(totalCOGARate);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return remainingStockList;
    }

    /**
     * Sets each row's amount to closing stock value = opening value + purchase amounts − COGS,
     * with COGS priced per year at the stored average. The opening value is the stored opening
     * amount of the year containing startDate, or of the year containing bookKeepingStartDate when
     * no range is given. When a range is given, it also includes what was bought and not sold
     * earlier in that year, before startDate.
     */
    public List<RemainingStockEntity> getAverageClosingAmount(List<RemainingStockEntity> remainingItemList, Date startDate, Date endDate, Date bookKeepingStartDate) {
        List<FinancialYearEntity> financialYearList;
        List<RemainingStockEntity> remainingStockList = new ArrayList<>();
        remainingStockList.addAll(remainingItemList);
        FinancialYearEntity currentFinancialYear;
        try {
            if (startDate != null && endDate != null) {
                financialYearList = database.financialYearDao().getFinancialYearsInRange(DateUtil.getDateString(startDate), DateUtil.getDateString(endDate), orgId);
                // The opening year is looked up once, before the loop, and is shared by all rows.
                currentFinancialYear = database.financialYearDao().getFinancialYearForDate(DateUtil.getDateString(startDate), orgId);
            } else {
                financialYearList = database.financialYearDao().getAllFinancialYear(orgId);
                currentFinancialYear = database.financialYearDao().getFinancialYearForDate(DateUtil.getDateString(bookKeepingStartDate), orgId);
            }

            for (RemainingStockEntity entity : remainingStockList) {
                double totalClosingAmount;

                if (endDate != null) {
                    ProductAverageModel productAverageModel = new ProductAverageModel();

                    ProductAverageEntity productAverageEntity;
                    if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                        productAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString());

                    } else {
                        productAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString(), orgId);

                    }
                    double openingAmount;
                    // When the opening year contains the book-keeping start date (its start is on
                    // or before it and its end is after it), nothing is added to the stored
                    // opening amount.
                    if (currentFinancialYear.getStartDate().getTime() <= bookKeepingStartDate.getTime() && currentFinancialYear.getEndDate().after(bookKeepingStartDate)) {
                        database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateDayBefore(bookKeepingStartDate), DateUtil.getDateDayBefore(startDate), entity.getUniqueKeyProduct(), 1, DateUtil.convertDateToString(bookKeepingStartDate));
                        openingAmount = 0;
                    } else {
                        // Otherwise add the purchases from the year's start to the day before
                        // startDate, less their sales priced at the year's rate. E.g. purchases of
                        // 50 and 3 units sold at 11.2 give 50 − 33.6 = 16.4.
                        productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(currentFinancialYear.getStartDate()), DateUtil.getDateDayBefore(startDate), entity.getUniqueKeyProduct(), 0, DateUtil.convertDateToString(bookKeepingStartDate));
                        openingAmount = productAverageModel.getTotalPurchaseAmount() - Utils.roundOffByType((productAverageModel.getTotalSaleQty() * productAverageEntity.getProductAverageRate()), Constance.TYPE_AMOUNT);
                    }
                    // Stored year opening plus the partial-year movement, e.g. 40 + 16.4 = 56.4.
                    double totalOpening = productAverageEntity.getOpeningStockAmount() + openingAmount;
                    double totalCOGARate = 0;
                    double totalPurchaseAmount = 0;

                    for (FinancialYearEntity financialYearEntity : financialYearList) {
                        ProductAverageEntity yearAverageEntity;
                        if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                            yearAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString());

                        } else {
                            yearAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString(), orgId);

                        }

                        productAverageModel = new ProductAverageModel();

                        Date periodStartInYear = DateUtil.getMaxDate(startDate, financialYearEntity.getStartDate());
                        Date periodEndInYear = DateUtil.getMinDate(endDate, financialYearEntity.getEndDate());

                        // Passes 1 as the fifth DAO argument only for a clipped period that
                        // contains the book-keeping start date, and 0 for the others.
                        if (periodStartInYear.getTime() <= bookKeepingStartDate.getTime() && periodEndInYear.after(bookKeepingStartDate)) {
                            productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(periodStartInYear), DateUtil.getDateString(periodEndInYear), entity.getUniqueKeyProduct(), 1, DateUtil.convertDateToString(bookKeepingStartDate));

                        } else {
                            productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(periodStartInYear), DateUtil.getDateString(periodEndInYear), entity.getUniqueKeyProduct(), 0, DateUtil.convertDateToString(bookKeepingStartDate));

                        }

                        // COGS is priced at the stored year rate, while purchases are summed as
                        // the DAO reports them for the clipped period.
                        totalCOGARate += Utils.roundOffByType((yearAverageEntity.getProductAverageRate() * productAverageModel.getTotalSaleQty()), Constance.TYPE_AMOUNT);
                        totalPurchaseAmount += productAverageModel.getTotalPurchaseAmount();

                    }

                    // E.g. opening 40, purchases 72 and COGS 78.4 give a closing value of 33.6.
                    totalClosingAmount = totalOpening + (totalPurchaseAmount) - totalCOGARate;

                } else {

                    ProductAverageEntity productAverageEntity;
                    if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                        productAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString());

                    } else {
                        productAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString(), orgId);

                    }
                    // Without a range, the opening is the stored opening of the year containing
                    // the book-keeping start date.
                    double totalOpening = productAverageEntity.getOpeningStockAmount();
                    // The fifth DAO argument is 1 for the first year in the list and 0 for every
                    // later one.
                    int isFirstFinancialYear = 1;
                    double totalCOGARate = 0;
                    double totalPurchaseAmount = 0;

                    for (FinancialYearEntity financialYearEntity : financialYearList) {
                        ProductAverageEntity yearAverageEntity;
                        if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                            yearAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString());

                        } else {
                            yearAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString(), orgId);

                        }

                        ProductAverageModel productAverageModel = new ProductAverageModel();
                        productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(financialYearEntity.getStartDate()), DateUtil.getDateString(financialYearEntity.getEndDate()), entity.getUniqueKeyProduct(), isFirstFinancialYear, DateUtil.convertDateToString(bookKeepingStartDate));
                        Log.d("productaverage", "" + productAverageModel.getProductAverageRate());

                        totalCOGARate += Utils.roundOffByType((yearAverageEntity.getProductAverageRate() * productAverageModel.getTotalSaleQty()), Constance.TYPE_AMOUNT);
                        totalPurchaseAmount += productAverageModel.getTotalPurchaseAmount();
                        isFirstFinancialYear = 0;

                    }
                    totalClosingAmount = totalOpening + (totalPurchaseAmount) - totalCOGARate;

                }
                entity.setAmount(totalClosingAmount);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return remainingStockList;
    }


    /**
     * Sets each row's amount to a closing stock value. With both dates it works from the year
     * containing endDate. Filter type 1 takes that year's stored closing amount. Other filter
     * types take the year's purchases up to endDate less their sales priced at the year's rate,
     * and add the stored opening amount unless that year contains the book-keeping start date.
     * Without endDate it uses stored figures only.
     */
    public List<RemainingStockEntity> getAverageClosingAmountNewMethod(List<RemainingStockEntity> remainingItemList, Date startDate, Date endDate, Date bookKeepingStartDate) {
        List<FinancialYearEntity> financialYearList;
        List<RemainingStockEntity> remainingStockList = new ArrayList<>();
        remainingStockList.addAll(remainingItemList);
        FinancialYearEntity currentFinancialYear;
        try {
            if (startDate != null && endDate != null) {
                currentFinancialYear = database.financialYearDao().getFinancialYearForDate(DateUtil.getDateString(endDate), orgId);
                // No year list is loaded here, because with both dates set every row takes the
                // endDate branch, which does not use it.
                financialYearList = null;
            } else {
                financialYearList = database.financialYearDao().getAllFinancialYear(orgId);
                currentFinancialYear = database.financialYearDao().getFinancialYearForDate(DateUtil.getDateString(bookKeepingStartDate), orgId);
            }

            for (RemainingStockEntity entity : remainingStockList) {
                double totalClosingAmount = 0;
                ProductAverageModel productAverageModel = new ProductAverageModel();
                if (endDate != null) {
                    ProductAverageEntity productAverageEntity;
                    if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                        productAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString());

                    } else {
                        productAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString(), orgId);

                    }

                    Log.d("TimeMatching", "Time - " + currentFinancialYear.getStartDate().getTime() + " == " + startDate.getTime());

                    if (savedFilter.getFilterType() != 1) {
                        // In the year the books started, the purchase total up to endDate is used
                        // without the stored opening amount added.
                        if (currentFinancialYear.getStartDate().getTime() <= bookKeepingStartDate.getTime() && currentFinancialYear.getEndDate().after(bookKeepingStartDate)) {

                            productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(currentFinancialYear.getStartDate()), DateUtil.convertDateToString(endDate), entity.getUniqueKeyProduct(), 0, DateUtil.convertDateToString(bookKeepingStartDate));
                            totalClosingAmount = productAverageModel.getTotalPurchaseAmount() - Utils.roundOffByType((productAverageModel.getTotalSaleQty() * productAverageEntity.getProductAverageRate()), Constance.TYPE_AMOUNT);
                        } else {
                            // E.g. stored opening 40, purchases to endDate 72 and 7 units sold at
                            // 11.2 give 40 + 72 − 78.4 = 33.6.
                            productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(currentFinancialYear.getStartDate()), DateUtil.convertDateToString(endDate), entity.getUniqueKeyProduct(), 0, DateUtil.convertDateToString(bookKeepingStartDate));
                            totalClosingAmount = productAverageModel.getTotalPurchaseAmount() - Utils.roundOffByType((productAverageModel.getTotalSaleQty() * productAverageEntity.getProductAverageRate()), Constance.TYPE_AMOUNT);
                            totalClosingAmount = productAverageEntity.getOpeningStockAmount() + totalClosingAmount;
                        }
                    } else {
                        // Filter type 1 uses the closing amount stored for the whole year.
                        totalClosingAmount = productAverageEntity.getClosingStockAmount();
                    }
                } else {

                    // Starts as a freshly constructed entity so the formula below still runs when
                    // the cache is empty; this branch has no DAO fallback.
                    ProductAverageEntity productAverageEntity = new ProductAverageEntity();

                    double totalCOGARate = 0.0;
                    double totalPurchaseAmount = 0.0;

                    if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                        // Sums stored purchase amounts and COGS over every year. It then switches
                        // to the book-keeping start year to take the opening amount.
                        for (FinancialYearEntity financialYearEntity : financialYearList) {
                            productAverageEntity = new ProductAverageEntity();
                            productAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + financialYearEntity.getFinancialYearLabel().toString());

                            totalCOGARate += productAverageEntity.getTotalCOGSAmount();
                            totalPurchaseAmount += productAverageEntity.getTotalPurchaseAmount();
                        }
                        productAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString());

                    }

                    // Closing = opening of the book-keeping start year + all stored purchases −
                    // all stored COGS.
                    totalClosingAmount = productAverageEntity.getOpeningStockAmount() + totalPurchaseAmount - totalCOGARate;
                }
                entity.setAmount(totalClosingAmount);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return remainingStockList;
    }


    /**
     * Sets each row's amount to the opening stock value at startDate. This is the stored opening
     * of the year containing startDate, plus the purchases from the year's start to the day before
     * startDate less their sales priced at the year's average, unless that year contains the
     * book-keeping start date. Without both dates it is the stored opening of the year containing
     * the book-keeping start date.
     */
    public List<RemainingStockEntity> getAverageOpeningAmount(List<RemainingStockEntity> remainingItemList, Date startDate, Date endDate, Date bookKeepingStartDate) {
        List<RemainingStockEntity> remainingStockList = new ArrayList<>();
        remainingStockList.addAll(remainingItemList);
        FinancialYearEntity currentFinancialYear;
        try {
            if (startDate != null && endDate != null) {
                currentFinancialYear = database.financialYearDao().getFinancialYearForDate(DateUtil.getDateString(startDate), orgId);

            } else {
                currentFinancialYear = database.financialYearDao().getFinancialYearForDate(DateUtil.getDateString(bookKeepingStartDate), orgId);

            }

            for (RemainingStockEntity entity : remainingStockList) {
                double totalOpeningRate = 0;
                ProductAverageModel productAverageModel = new ProductAverageModel();
                if (startDate != null && endDate != null) {

                    ProductAverageEntity productAverageEntity;
                    if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                        productAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString());

                    } else {
                        productAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString(), orgId);

                    }

                    Log.d("TimeMatching", "Time - " + currentFinancialYear.getStartDate().getTime() + " == " + startDate.getTime());

                    // In the book-start year the movement before startDate is not added, so the
                    // result is the stored opening amount alone.
                    if (currentFinancialYear.getStartDate().getTime() <= bookKeepingStartDate.getTime() && currentFinancialYear.getEndDate().after(bookKeepingStartDate)) {
                        productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateDayBefore(bookKeepingStartDate), DateUtil.getDateDayBefore(startDate), entity.getUniqueKeyProduct(), 1, DateUtil.convertDateToString(bookKeepingStartDate));
                        totalOpeningRate = 0;

                    } else {
                        productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(currentFinancialYear.getStartDate()), DateUtil.getDateDayBefore(startDate), entity.getUniqueKeyProduct(), 0, DateUtil.convertDateToString(bookKeepingStartDate));
                        // E.g. purchases of 50 before startDate with 3 units sold at 11.2 give
                        // 16.4. Added below to a stored opening of 40, this makes 56.4.
                        totalOpeningRate = productAverageModel.getTotalPurchaseAmount() - Utils.roundOffByType((productAverageModel.getTotalSaleQty() * productAverageEntity.getProductAverageRate()), Constance.TYPE_AMOUNT);

                    }
                    totalOpeningRate = productAverageEntity.getOpeningStockAmount() + totalOpeningRate;
                    Log.d("productaverageForOpning", "OpeningStock : " + totalOpeningRate);
                } else {
                    ProductAverageEntity productAverageEntity;
                    if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                        productAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString());

                    } else {
                        productAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString(), orgId);

                    }
                    totalOpeningRate = productAverageEntity.getOpeningStockAmount();
                }
                Log.d("productaverageForOpning", "" + productAverageModel.getProductAverageRate());
                entity.setAmount(totalOpeningRate);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return remainingStockList;
    }

    /**
     * Works like getAverageOpeningAmount with two differences. Filter type 1 returns the stored
     * year opening directly. In the book-start year, the movement from the book-keeping start up
     * to startDate is added when startDate falls after the book-keeping start. Without both dates
     * only the cached map is read, so an empty cache gives the opening amount of a freshly
     * constructed entity.
     */
    public List<RemainingStockEntity> getAverageOpeningAmountNewMethod(List<RemainingStockEntity> remainingItemList, Date startDate, Date endDate, Date bookKeepingStartDate) {
        List<RemainingStockEntity> remainingStockList = new ArrayList<>();
        remainingStockList.addAll(remainingItemList);
        FinancialYearEntity currentFinancialYear;
        try {
            if (startDate != null && endDate != null) {
                currentFinancialYear = database.financialYearDao().getFinancialYearForDate(DateUtil.getDateString(startDate), orgId);

            } else {
                currentFinancialYear = database.financialYearDao().getFinancialYearForDate(DateUtil.getDateString(bookKeepingStartDate), orgId);

            }

            for (RemainingStockEntity entity : remainingStockList) {
                double totalOpeningRate = 0;
                ProductAverageModel productAverageModel = new ProductAverageModel();
                if (startDate != null && endDate != null) {
                    ProductAverageEntity productAverageEntity;
                    if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                        productAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString());

                    } else {
                        productAverageEntity = database.productAverageDao().getByKeyAndOrg(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString(), orgId);

                    }

                    Log.d("TimeMatching", "Time - " + currentFinancialYear.getStartDate().getTime() + " == " + startDate.getTime());
                    if (savedFilter.getFilterType() != 1) {
                        if (currentFinancialYear.getStartDate().getTime() <= bookKeepingStartDate.getTime() && currentFinancialYear.getEndDate().after(bookKeepingStartDate)) {

                            // This query spans the day before the book-keeping start to the day
                            // before startDate, and passes 1 as the fifth argument.
                            productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateDayBefore(bookKeepingStartDate), DateUtil.getDateDayBefore(startDate), entity.getUniqueKeyProduct(), 1, DateUtil.convertDateToString(bookKeepingStartDate));

                            // If startDate is on or before the book-keeping start date, there is
                            // no earlier movement to add and the result is the stored opening
                            // alone.
                            if (startDate.getTime() > bookKeepingStartDate.getTime()) {
                                totalOpeningRate = productAverageModel.getTotalPurchaseAmount() - Utils.roundOffByType((productAverageModel.getTotalSaleQty() * productAverageEntity.getProductAverageRate()), Constance.TYPE_AMOUNT);
                            } else {
                                totalOpeningRate = 0;
                            }
                            totalOpeningRate = productAverageEntity.getOpeningStockAmount() + totalOpeningRate;

                        } else {
                            // Outside the book-start year, the movement from the year's start to
                            // the day before startDate is priced at the year's rate and added to
                            // the stored opening.
                            productAverageModel = database.productAverageDao().getProductAverageByDateRange(orgId, DateUtil.getDateString(currentFinancialYear.getStartDate()), DateUtil.getDateDayBefore(startDate), entity.getUniqueKeyProduct(), 0, DateUtil.convertDateToString(bookKeepingStartDate));
                            totalOpeningRate = productAverageModel.getTotalPurchaseAmount() - Utils.roundOffByType((productAverageModel.getTotalSaleQty() * productAverageEntity.getProductAverageRate()), Constance.TYPE_AMOUNT);
                            totalOpeningRate = productAverageEntity.getOpeningStockAmount() + totalOpeningRate;

                        }
                    } else {
                        // Filter type 1 takes the stored year opening without any partial-year
                        // movement.
                        totalOpeningRate = productAverageEntity.getOpeningStockAmount();
                    }
                    Log.d("productaverageForOpning", "OpeningStock : " + totalOpeningRate);
                } else {
                    ProductAverageEntity productAverageEntity = new ProductAverageEntity();
                    if (productAverageFinancialMap != null && productAverageFinancialMap.size() > 0) {
                        productAverageEntity = productAverageFinancialMap.get(entity.getUniqueKeyProduct().toString() + currentFinancialYear.getFinancialYearLabel().toString());

                    }
                    totalOpeningRate = productAverageEntity.getOpeningStockAmount();
                }
                Log.d("productaverageForOpning", "" + productAverageModel.getProductAverageRate());
                entity.setAmount(totalOpeningRate);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return remainingStockList;

    }
}
