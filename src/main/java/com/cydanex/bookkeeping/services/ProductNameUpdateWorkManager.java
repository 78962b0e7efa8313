/*
 * Runs as a background WorkManager job that copies each product name for one organisation into the
 * sales, purchase, sales-return, purchase-return, estimate and inventory product tables, then
 * records a preference flag. The constructor fetches the database instance and the organisation id
 * once. doWork runs the update synchronously on the worker thread and turns any exception into a
 * failure result.
 */
package com.cydanex.bookkeeping.services;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.models.ProductData;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class ProductNameUpdateWorkManager extends Worker {

    private final AccountingAppDatabase mAppDatabase;
    private final long mOrganisationId;

    public ProductNameUpdateWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        mAppDatabase = AccountingAppDatabase.getInstance(context);
        // If the preference is missing, the id is 0, and every query and update below is scoped to
        // organisation 0.
        mOrganisationId = PreferenceUtils.readFromPreferences(context, "organisation_id", 0L);
    }

    @Override
    public Result doWork() {
        try {
            updateProductNames();
            return Result.success();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return Result.failure();
    }

    // Copies each product's current name into every table that keeps it per product key.
    private void updateProductNames() {
        List<ProductData> productData = mAppDatabase.productDao().getProductsByOrganisation(mOrganisationId);
        // When this check fails, no table is updated and the flag is not written, yet doWork still
        // reports success.
        if (Utils.isListNotNull(productData)) {
            for (ProductData product : productData) {
                // The six updates per product run one after another. A throw partway through
                // leaves the earlier updates in place and skips the flag.
                mAppDatabase.salesProductDao().updateProductName(product.getUniqueKeyProduct(), product.getProductName(), mOrganisationId);
                mAppDatabase.purchaseProductDao().updateProductName(product.getUniqueKeyProduct(), product.getProductName(), mOrganisationId);
                mAppDatabase.salesReturnProductDao().updateProductName(product.getUniqueKeyProduct(), product.getProductName(), mOrganisationId);
                mAppDatabase.purchaseReturnProductDao().updateProductName(product.getUniqueKeyProduct(), product.getProductName(), mOrganisationId);
                mAppDatabase.estimateProductDao().updateProductName(product.getUniqueKeyProduct(), product.getProductName(), mOrganisationId);
                mAppDatabase.inventoryDao().updateProductName(product.getUniqueKeyProduct(), product.getProductName(), mOrganisationId);
            }
            // The flag is written only after the loop finishes every product.
            PreferenceUtils.saveToPreferences(getApplicationContext(), "product_name_update_flag", true);
        }
    }
}
