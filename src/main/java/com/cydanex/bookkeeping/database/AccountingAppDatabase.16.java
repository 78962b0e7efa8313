package com.cydanex.bookkeeping.database;
import X.r_2;

import android.content.ContentValues;

import c0.g_2;
import com.cydanex.bookkeeping.utilities.date.DateUtil;
import java.util.Date;

// Helpers that insert the default balance sheet categories and the default balance sheet
// sub-category children for an organisation.
public abstract class AccountingAppDatabase extends r_2 {
    /**
     * Writes the seven default balance sheet categories for one organisation. The four liability,
     * equity and profit rows share parentType 2, and the three asset rows share parentType 1.
     * orgID is stored exactly as passed, with no range check.
     */
    private static void insertBalanceSheetCategories(g_2 supportSQLiteDatabase, long orgID) {

        // Each row gets its own ContentValues so no column set for one row can carry over into the
        // next.
        ContentValues values = new ContentValues();
        // These uniqueKeyCategory strings are fixed constants, so every organisation's default
        // rows carry the same keys and differ only by orgId. Each string is repeated word for word
        // in insertBalanceSheetSubCategoryChildren, so changing one here means changing it there
        // too.
        values.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values.put("nameOfCategory", "Current Liabilities");
        // categorySequence counts within a parentType group: 1 to 4 for parentType 2 and 1 to 3
        // for parentType 1. Values therefore repeat across groups; Current Liabilities and Current
        // Assets are both 1.
        values.put("categorySequence", 1);
        values.put("parentType", 2);

        // categoryType is distinct across the seven rows, running 1 to 7. Most children below use
        // these numbers as their parentType.
        values.put("categoryType", 4);

        values.put("orgId", orgID);
        values.put("pushFlag", 1);
        values.put("isDefault", 0);
        values.put("enable", 0);
        // Each row takes its own new Date(), so rows written in one call can carry slightly
        // different timestamps.
        values.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.P(
                "BalanceSheetCategoryEntity",
                5,
                values);

        ContentValues values1 = new ContentValues();
        values1.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values1.put("nameOfCategory", "Other Liabilities");

        values1.put("categorySequence", 2);
        values1.put("parentType", 2);

        values1.put("categoryType", 5);

        values1.put("orgId", orgID);
        values1.put("pushFlag", 1);
        values1.put("isDefault", 0);
        values1.put("enable", 0);
        values1.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.P(
                "BalanceSheetCategoryEntity",
                5,
                values1);

        ContentValues values2 = new ContentValues();
        values2.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values2.put("nameOfCategory", "Owners Equity");

        values2.put("categorySequence", 3);
        values2.put("parentType", 2);

        values2.put("categoryType", 6);

        values2.put("orgId", orgID);
        values2.put("pushFlag", 1);
        values2.put("isDefault", 0);
        values2.put("enable", 0);
        values2.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.P(
                "BalanceSheetCategoryEntity",
                5,
                values2);

        ContentValues values3 = new ContentValues();
        values3.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values3.put("nameOfCategory", "Profit and Loss");

        values3.put("categorySequence", 4);
        values3.put("parentType", 2);

        values3.put("categoryType", 7);

        values3.put("orgId", orgID);
        values3.put("pushFlag", 1);
        values3.put("isDefault", 0);
        values3.put("enable", 0);
        values3.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.P(
                "BalanceSheetCategoryEntity",
                5,
                values3);

        // The asset group starts here, so categorySequence starts again at 1 and parentType
        // becomes 1.
        ContentValues values4 = new ContentValues();
        values4.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");

        values4.put("nameOfCategory", "Current Assets");

        values4.put("categorySequence", 1);
        values4.put("parentType", 1);
        values4.put("categoryType", 1);
        values4.put("orgId", orgID);
        values4.put("pushFlag", 1);
        values4.put("isDefault", 0);
        values4.put("enable", 0);
        values4.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.P(
                "BalanceSheetCategoryEntity",
                5,
                values4);

        ContentValues values5 = new ContentValues();
        values5.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values5.put("nameOfCategory", "Fixed Assets");

        values5.put("categorySequence", 2);
        values5.put("parentType", 1);
        values5.put("categoryType", 2);
        values5.put("orgId", orgID);
        values5.put("pushFlag", 1);
        values5.put("isDefault", 0);
        values5.put("enable", 0);
        values5.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.P(
                "BalanceSheetCategoryEntity",
                5,
                values5);

        ContentValues values6 = new ContentValues();
        values6.put(
                "uniqueKeyCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        values6.put(
                "nameOfCategory",
                "Deposits and Investments");

        values6.put("categorySequence", 3);
        values6.put("parentType", 1);
        values6.put("categoryType", 3);
        values6.put("orgId", orgID);
        values6.put("pushFlag", 1);
        values6.put("isDefault", 0);
        values6.put("enable", 0);
        values6.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        supportSQLiteDatabase.P(
                "BalanceSheetCategoryEntity",
                5,
                values6);
    }

    /**
     * Writes the fourteen default sub-category children for one organisation. Each child names its
     * category only through the key string in uniqueKeyFKSubCategory. Five children hang off
     * parentType 2 categories and nine off parentType 1 categories.
     */
    private static void insertBalanceSheetSubCategoryChildren(
            g_2 supportSQLiteDatabase, long orgID) {
        ContentValues values = new ContentValues();
        values.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY");

        // This must equal a uniqueKeyCategory written by insertBalanceSheetCategories character
        // for character. Any difference leaves the child's key matching no default category row.
        values.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        // In every default child this holds the same key as uniqueKeyFKSubCategory.
        values.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values.put("nameOfSubCategoryChild", "Payables");
        // Here parentType equals the categoryType of the referenced category; Current Liabilities
        // is 4.
        values.put("parentType", 4);
        // childType is distinct across the default children and does not follow insertion order.
        // Payables is 10, while Receivable, inserted later, is 1.
        values.put("childType", 10);
        values.put("orgId", orgID);
        values.put("pushFlag", 1);
        // Unlike the category rows, children set no isDefault column.
        values.put("enable", 0);
        values.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        // mainCategoryType copies the parentType of the referenced category row. Current
        // Liabilities has parentType 2.
        values.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values);

        ContentValues values1 = new ContentValues();
        values1.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY");

        values1.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values1.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values1.put(
                "nameOfSubCategoryChild",
                "Sales Tax Collected");
        values1.put("parentType", 4);
        values1.put("childType", 11);
        values1.put("orgId", orgID);
        values1.put("pushFlag", 1);
        values1.put("enable", 0);
        values1.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values1.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values1);

        ContentValues values2 = new ContentValues();
        values2.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY");

        values2.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values2.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values2.put(
                "nameOfSubCategoryChild",
                "Loans and Liability");
        // Other Liabilities has categoryType 5, which matches this value.
        values2.put("parentType", 5);
        values2.put("childType", 12);
        values2.put("orgId", orgID);
        values2.put("pushFlag", 1);
        values2.put("enable", 0);
        values2.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values2.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values2);

        ContentValues values3 = new ContentValues();
        values3.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY");

        values3.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values3.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        // The child name has an apostrophe while the category is named "Owners Equity". Names are
        // free text; the link is the key string only.
        values3.put(
                "nameOfSubCategoryChild",
                "Owner's Equity");
        values3.put("parentType", 4);
        values3.put("childType", 13);
        values3.put("orgId", orgID);
        values3.put("pushFlag", 1);
        values3.put("enable", 0);
        values3.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values3.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values3);

        ContentValues values4 = new ContentValues();
        values4.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY");

        values4.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values4.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values4.put(
                "nameOfSubCategoryChild",
                "Profit and Loss");
        // Profit and Loss has categoryType 7, which matches this value.
        values4.put("parentType", 7);
        values4.put("childType", 15);
        values4.put("orgId", orgID);
        values4.put("pushFlag", 1);
        values4.put("enable", 0);
        values4.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values4.put(
                "mainCategoryType",
                2);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values4);

        // From here on, every child references a parentType 1 category, so mainCategoryType
        // switches to 1.
        ContentValues values5 = new ContentValues();
        values5.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY");

        values5.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values5.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values5.put(
                "nameOfSubCategoryChild",
                "Current Asset");
        // Current Assets has categoryType 1. Six children share it: Current Asset, Receivable,
        // Cash/Bank, Loans And Advances Given, Tax Input Receivable and Current Stock.
        values5.put("parentType", 1);
        values5.put("childType", 6);
        values5.put("orgId", orgID);
        values5.put("pushFlag", 1);
        values5.put("enable", 0);
        values5.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values5.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values5);

        ContentValues values6 = new ContentValues();
        values6.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY");

        values6.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values6.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values6.put(
                "nameOfSubCategoryChild",
                "Receivable");
        values6.put("parentType", 1);
        values6.put("childType", 1);
        values6.put("orgId", orgID);
        values6.put("pushFlag", 1);
        values6.put("enable", 0);
        values6.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values6.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values6);

        ContentValues values7 = new ContentValues();
        values7.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY");

        values7.put("uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values7.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values7.put(
                "nameOfSubCategoryChild",
                "Cash/Bank");
        values7.put("parentType", 1);
        values7.put("childType", 2);
        values7.put("orgId", orgID);
        values7.put("pushFlag", 1);
        values7.put("enable", 0);
        values7.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values7.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values7);

        ContentValues values8 = new ContentValues();
        values8.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY");

        values8.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");

        values8.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values8.put(
                "nameOfSubCategoryChild",
                "Loans And Advances Given");
        values8.put("parentType", 1);
        values8.put("childType", 3);
        values8.put("orgId", orgID);
        values8.put("pushFlag", 1);
        values8.put("enable", 0);
        values8.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values8.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values8);

        ContentValues values9 = new ContentValues();
        values9.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY");

        values9.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values9.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values9.put(
                "nameOfSubCategoryChild",
                "Tax Input Receivable");
        values9.put("parentType", 1);
        values9.put("childType", 4);
        values9.put("orgId", orgID);
        values9.put("pushFlag", 1);
        values9.put("enable", 0);
        values9.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values9.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values9);

        ContentValues values10 = new ContentValues();
        values10.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY");

        values10.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values10.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        // The key says INVENTORY while the display name is "Current Stock". Renaming the display
        // text does not touch the key.
        values10.put(
                "nameOfSubCategoryChild",
                "Current Stock");
        values10.put("parentType", 1);
        values10.put("childType", 5);
        values10.put("orgId", orgID);
        values10.put("pushFlag", 1);
        values10.put("enable", 0);
        values10.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values10.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values10);

        ContentValues values11 = new ContentValues();
        values11.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY");

        values11.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values11.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values11.put(
                "nameOfSubCategoryChild",
                "Fixed Assets");
        // Fixed Assets has categoryType 2, which matches this value.
        values11.put("parentType", 2);
        values11.put("childType", 7);
        values11.put("orgId", orgID);
        values11.put("pushFlag", 1);
        values11.put("enable", 0);
        values11.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values11.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values11);

        ContentValues values12 = new ContentValues();
        values12.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY");

        values12.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values12.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values12.put("nameOfSubCategoryChild", "Deposits");
        // Deposits and Investments has categoryType 3, which both the Deposits and Investments
        // children use.
        values12.put("parentType", 3);
        values12.put("childType", 8);
        values12.put("orgId", orgID);
        values12.put("pushFlag", 1);
        values12.put("enable", 0);
        values12.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values12.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values12);

        ContentValues values13 = new ContentValues();
        values13.put(
                "uniqueKeySubCategoryChild",
                "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY");

        values13.put(
                "uniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values13.put("defaultUniqueKeyFKSubCategory",
                "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY"
        );

        values13.put("nameOfSubCategoryChild", "Investments");
        values13.put("parentType", 3);
        values13.put("childType", 9);
        values13.put("orgId", orgID);
        values13.put("pushFlag", 1);
        values13.put("enable", 0);
        values13.put("deviceCreateDate", DateUtil.getDateString(new Date()));
        values13.put(
                "mainCategoryType",
                1);

        supportSQLiteDatabase.P(
                "BalanceSheetSubCategoryChildEntity",
                5,
                values13);
    }
}
