/*
 * Builds the default balance-sheet structure for one organisation id: seven category rows and
 * fourteen sub-category child rows. It writes them either through the database's balance-sheet
 * category DAO or through BalanceSheetRecordSaver. Each child names its category by copying that
 * category's unique key string into its FK fields, so the two hard-coded lists must stay in step,
 * and getDefaultUniqueKeyFk holds the same pairing as a lookup.
 * InsertDefaultBalanceSheetSettingsIfNotExists seeds each set only when the org has none of it,
 * while resetBalanceSheet deletes and seeds again. resetCategories and resetSubCategories build
 * the same rows with pushFlag 2 instead of 1 and save them one at a time.
 */
package com.cydanex.bookkeeping.utilities;

import app.accounting.account.BalanceSheetRecordSaver;

import android.util.Log;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds only static methods and no fields, so each call works only on the database handle and
 * orgId it is given, and nothing carries over between calls.
 */
public class BalanceSheetSubCategoryUtils {

    /**
     * Calling this twice for the same orgId seeds each set at most once, provided the first
     * inserts succeed, because the second call sees non-zero counts. Categories are handled before
     * sub categories, so when both are missing the category keys that the children name are seeded
     * first. Nothing here catches exceptions, so a failure in the category insert stops the method
     * before the sub category check.
     */
    public static void InsertDefaultBalanceSheetSettingsIfNotExists(AccountingAppDatabase accountingAppDatabase, long orgId) {
        // The counts are this orgId's own, so another org's rows do not keep its defaults out.
        if (accountingAppDatabase.balanceSheetCategoryDao().countCategories(orgId) == 0) {
            // Only a count of exactly zero triggers seeding; an org with even one category row
            // gets none of the seven added, so a partly present set is not topped up.
            addCategories(accountingAppDatabase, orgId);
        }
        // This check is independent of the first one: an org that already had categories but no
        // sub categories still gets all fourteen children, whose FK strings name the seven default
        // category keys.
        if (accountingAppDatabase.balanceSheetCategoryDao().countSubCategories(orgId) == 0) {
            addSubCategories(accountingAppDatabase, orgId);
        }
    }

    /**
     * Builds seven BalanceSheetCategoryEntity objects in memory and writes them with a single
     * insertCategories call at the end, so nothing reaches the DAO until the whole list is built.
     * It does no existence check of its own; both callers guard it, either with countCategories or
     * with a prior delete.
     */
    private static void addCategories(AccountingAppDatabase accountingAppDatabase, long orgId) {

        // The list order, with the four liability and equity rows first and then the three asset
        // rows, is the order handed to insertCategories. Ordering within a group is carried by
        // categorySequence rather than by list position.
        ArrayList<BalanceSheetCategoryEntity> arrayList = new ArrayList<>();
        // Current Liabilities is built first; its key is the one named by the first two children,
        // Payables and Sales Tax Collected.
        BalanceSheetCategoryEntity balanceSheetCategoryEntity1 = new BalanceSheetCategoryEntity();
        // This key string is the link target: addSubCategories and resetSubCategories copy it
        // verbatim into both FK fields of a child, and getDefaultUniqueKeyFk returns it, so
        // renaming it here means changing every copy.
        balanceSheetCategoryEntity1.setUniqueKeyCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity1.setNameOfCategory("Current Liabilities");
        // categorySequence counts within a parentType group, not across the list. The four
        // parentType 2 entries take 1 to 4, and the three parentType 1 entries start again at 1,
        // so Current Liabilities and Current Assets both have sequence 1.
        balanceSheetCategoryEntity1.setCategorySequence(1);
        // parentType 2 is shared by the first four entries, and every child of these four gets
        // mainCategoryType 2 in addSubCategories, matching this value.
        balanceSheetCategoryEntity1.setParentType(2);
        // categoryType is distinct per category, 1 to 7 across the seven entries, and each child
        // carries it as its parentType. For example, Payables has parentType 4, matching this
        // row's categoryType 4.
        balanceSheetCategoryEntity1.setCategoryType(4);
        balanceSheetCategoryEntity1.setOrgId(orgId);
        // pushFlag is 1 on every row seeded through the DAO path, whereas resetCategories and
        // resetSubCategories set 2 on theirs.
        balanceSheetCategoryEntity1.setPushFlag(1);
        // isDefault and enable are both 0 on all seven rows, and resetCategories sets the same
        // values.
        balanceSheetCategoryEntity1.setIsDefault(0);
        balanceSheetCategoryEntity1.setEnable(0);
        // Each row gets its own new Date(), so the seven timestamps may differ by a few
        // milliseconds rather than sharing one instant.
        balanceSheetCategoryEntity1.setDeviceCreateDate(new Date());
        arrayList.add(balanceSheetCategoryEntity1);

        // Second of the parentType 2 group: sequence 2 and categoryType 5, the value that the
        // Loans and Liability child uses as its parentType.
        BalanceSheetCategoryEntity balanceSheetCategoryEntity2 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity2.setUniqueKeyCategory("BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity2.setNameOfCategory("Other Liabilities");
        balanceSheetCategoryEntity2.setCategorySequence(2);
        balanceSheetCategoryEntity2.setParentType(2);
        balanceSheetCategoryEntity2.setCategoryType(5);
        balanceSheetCategoryEntity2.setPushFlag(1);
        balanceSheetCategoryEntity2.setIsDefault(0);
        balanceSheetCategoryEntity2.setEnable(0);
        balanceSheetCategoryEntity2.setOrgId(orgId);
        balanceSheetCategoryEntity2.setDeviceCreateDate(new Date());
        arrayList.add(balanceSheetCategoryEntity2);

        // Owners Equity: sequence 3 and categoryType 6, parent of the single Owner's Equity child.
        BalanceSheetCategoryEntity balanceSheetCategoryEntity3 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity3.setUniqueKeyCategory("BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity3.setNameOfCategory("Owners Equity");
        balanceSheetCategoryEntity3.setCategorySequence(3);
        balanceSheetCategoryEntity3.setParentType(2);
        balanceSheetCategoryEntity3.setCategoryType(6);
        balanceSheetCategoryEntity3.setPushFlag(1);
        balanceSheetCategoryEntity3.setIsDefault(0);
        balanceSheetCategoryEntity3.setEnable(0);
        balanceSheetCategoryEntity3.setOrgId(orgId);
        balanceSheetCategoryEntity3.setDeviceCreateDate(new Date());
        arrayList.add(balanceSheetCategoryEntity3);

        // Profit and Loss closes the parentType 2 group at sequence 4 with categoryType 7, which
        // is the parentType of the Profit and Loss child.
        BalanceSheetCategoryEntity balanceSheetCategoryEntity4 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity4.setUniqueKeyCategory("BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity4.setNameOfCategory("Profit and Loss");
        balanceSheetCategoryEntity4.setCategorySequence(4);
        balanceSheetCategoryEntity4.setParentType(2);
        balanceSheetCategoryEntity4.setCategoryType(7);
        balanceSheetCategoryEntity4.setOrgId(orgId);
        balanceSheetCategoryEntity4.setPushFlag(1);
        balanceSheetCategoryEntity4.setIsDefault(0);
        balanceSheetCategoryEntity4.setEnable(0);
        balanceSheetCategoryEntity4.setDeviceCreateDate(new Date());
        arrayList.add(balanceSheetCategoryEntity4);

        // Current Assets opens the parentType 1 group; with categoryType 1 it is the category that
        // six of the fourteen children point at.
        BalanceSheetCategoryEntity balanceSheetCategoryEntity5 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity5.setUniqueKeyCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity5.setNameOfCategory("Current Assets");
        balanceSheetCategoryEntity5.setCategorySequence(1);
        // parentType 1 here is the value copied to mainCategoryType on every child of the three
        // asset-side categories.
        balanceSheetCategoryEntity5.setParentType(1);
        balanceSheetCategoryEntity5.setCategoryType(1);
        balanceSheetCategoryEntity5.setOrgId(orgId);
        balanceSheetCategoryEntity5.setPushFlag(1);
        balanceSheetCategoryEntity5.setIsDefault(0);
        balanceSheetCategoryEntity5.setEnable(0);
        balanceSheetCategoryEntity5.setDeviceCreateDate(new Date());
        arrayList.add(balanceSheetCategoryEntity5);

        // Fixed Assets: sequence 2 and categoryType 2; only the Fixed Assets child points at it.
        BalanceSheetCategoryEntity balanceSheetCategoryEntity6 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity6.setUniqueKeyCategory("BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity6.setNameOfCategory("Fixed Assets");
        balanceSheetCategoryEntity6.setCategorySequence(2);
        balanceSheetCategoryEntity6.setParentType(1);
        balanceSheetCategoryEntity6.setCategoryType(2);
        balanceSheetCategoryEntity6.setPushFlag(1);
        balanceSheetCategoryEntity6.setIsDefault(0);
        balanceSheetCategoryEntity6.setEnable(0);
        balanceSheetCategoryEntity6.setOrgId(orgId);
        balanceSheetCategoryEntity6.setDeviceCreateDate(new Date());
        arrayList.add(balanceSheetCategoryEntity6);

        // Deposits and Investments ends the parentType 1 group at sequence 3 with categoryType 3,
        // parent of both the Deposits and the Investments children.
        BalanceSheetCategoryEntity balanceSheetCategoryEntity7 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity7.setUniqueKeyCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity7.setNameOfCategory("Deposits and Investments");
        balanceSheetCategoryEntity7.setCategorySequence(3);
        balanceSheetCategoryEntity7.setParentType(1);
        balanceSheetCategoryEntity7.setCategoryType(3);
        balanceSheetCategoryEntity7.setPushFlag(1);
        balanceSheetCategoryEntity7.setIsDefault(0);
        balanceSheetCategoryEntity7.setEnable(0);
        balanceSheetCategoryEntity7.setOrgId(orgId);
        balanceSheetCategoryEntity7.setDeviceCreateDate(new Date());
        arrayList.add(balanceSheetCategoryEntity7);

        // One batch call writes all seven rows, each already carrying the caller's orgId. If it
        // throws, the exception propagates, and neither caller reaches its sub category step.
        accountingAppDatabase.balanceSheetCategoryDao().insertCategories(arrayList);
    }

    /**
     * Builds the fourteen child rows and writes them in one insertSubCategories call. Each child
     * carries three links to the category side: the category key in both FK fields, the category's
     * categoryType as parentType, and the category's parentType as mainCategoryType. Nothing here
     * checks that the named categories exist for this orgId; both callers run the category step
     * first.
     */
    private static void addSubCategories(AccountingAppDatabase accountingAppDatabase, long orgId) {
        // As in addCategories, the list is written only after all fourteen entries have been
        // added.
        ArrayList<BalanceSheetSubCategoryChildEntity> arrayList = new ArrayList<>();
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity1 = new BalanceSheetSubCategoryChildEntity();
        // The child's own key. getDefaultUniqueKeyFk switches on these same strings, so each child
        // key must also appear there, paired with the category key used below.
        balanceSheetSubCategoryChildEntity1.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY");
        // Both FK fields receive the same category key on all fourteen children, so right after
        // seeding the two are equal.
        balanceSheetSubCategoryChildEntity1.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity1.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity1.setNameOfSubCategoryChild("Payables");
        // parentType must equal the categoryType of the category named in the FK fields. Current
        // Liabilities has categoryType 4, so both of its children, Payables and Sales Tax
        // Collected, use 4.
        balanceSheetSubCategoryChildEntity1.setParentType(4);
        // childType values are distinct across the fourteen children; Payables takes 10.
        balanceSheetSubCategoryChildEntity1.setChildType(10);
        balanceSheetSubCategoryChildEntity1.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity1.setPushFlag(1);
        balanceSheetSubCategoryChildEntity1.setDeviceCreateDate(new Date());
        // mainCategoryType repeats the parentType of the owning category, one level up. Current
        // Liabilities has parentType 2, so its children carry 2, while children of the asset-side
        // categories carry 1.
        balanceSheetSubCategoryChildEntity1.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity1);

        // Sales Tax Collected shares its category, parentType 4 and mainCategoryType 2 with
        // Payables, and differs only in key, name and childType 11.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity2 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity2.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity2.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity2.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity2.setNameOfSubCategoryChild("Sales Tax Collected");
        balanceSheetSubCategoryChildEntity2.setParentType(4);
        balanceSheetSubCategoryChildEntity2.setChildType(11);
        balanceSheetSubCategoryChildEntity2.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity2.setPushFlag(1);
        balanceSheetSubCategoryChildEntity2.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity2.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity2);

        // Loans and Liability is the only child of Other Liabilities, hence parentType 5, that
        // category's categoryType.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity3 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity3.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity3.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity3.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity3.setNameOfSubCategoryChild("Loans and Liability");
        balanceSheetSubCategoryChildEntity3.setParentType(5);
        balanceSheetSubCategoryChildEntity3.setChildType(12);
        balanceSheetSubCategoryChildEntity3.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity3.setPushFlag(1);
        balanceSheetSubCategoryChildEntity3.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity3.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity3);

        // Owner's Equity links to Owners Equity with parentType 6. The two display names differ by
        // the apostrophe, and the link goes by key, not by name.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity4 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity4.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity4.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity4.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity4.setNameOfSubCategoryChild("Owner's Equity");
        balanceSheetSubCategoryChildEntity4.setParentType(6);
        balanceSheetSubCategoryChildEntity4.setChildType(13);
        balanceSheetSubCategoryChildEntity4.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity4.setPushFlag(1);
        balanceSheetSubCategoryChildEntity4.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity4.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity4);

        // For the Profit and Loss child, parentType 7 traces to the Profit and Loss category's
        // categoryType 7, and mainCategoryType 2 traces to its parentType 2.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity5 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity5.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity5.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity5.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity5.setNameOfSubCategoryChild("Profit and Loss");
        balanceSheetSubCategoryChildEntity5.setParentType(7);
        balanceSheetSubCategoryChildEntity5.setChildType(15);
        balanceSheetSubCategoryChildEntity5.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity5.setPushFlag(1);
        balanceSheetSubCategoryChildEntity5.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity5.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity5);

        // From here the children belong to asset-side categories and switch to mainCategoryType 1.
        // This child and the next five all point at Current Assets, so their parentType is 1, that
        // category's categoryType.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity6 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity6.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity6.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity6.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity6.setNameOfSubCategoryChild("Current Asset");
        balanceSheetSubCategoryChildEntity6.setParentType(1);
        balanceSheetSubCategoryChildEntity6.setChildType(6);
        balanceSheetSubCategoryChildEntity6.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity6.setPushFlag(1);
        balanceSheetSubCategoryChildEntity6.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity6.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity6);

        // Receivable has childType 1. childType numbering does not follow list order, since the
        // Current Asset child before it has 6.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity7 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity7.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity7.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity7.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity7.setNameOfSubCategoryChild("Receivable");
        balanceSheetSubCategoryChildEntity7.setParentType(1);
        balanceSheetSubCategoryChildEntity7.setChildType(1);
        balanceSheetSubCategoryChildEntity7.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity7.setPushFlag(1);
        balanceSheetSubCategoryChildEntity7.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity7.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity7);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity8 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity8.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity8.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity8.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity8.setNameOfSubCategoryChild("Cash/Bank");
        balanceSheetSubCategoryChildEntity8.setParentType(1);
        balanceSheetSubCategoryChildEntity8.setChildType(2);
        balanceSheetSubCategoryChildEntity8.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity8.setPushFlag(1);
        balanceSheetSubCategoryChildEntity8.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity8.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity8);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity9 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity9.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity9.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity9.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity9.setNameOfSubCategoryChild("Loans And Advances Given");
        balanceSheetSubCategoryChildEntity9.setParentType(1);
        balanceSheetSubCategoryChildEntity9.setChildType(3);
        balanceSheetSubCategoryChildEntity9.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity9.setPushFlag(1);
        balanceSheetSubCategoryChildEntity9.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity9.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity9);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity10 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity10.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity10.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity10.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity10.setNameOfSubCategoryChild("Tax Input Receivable");
        balanceSheetSubCategoryChildEntity10.setParentType(1);
        balanceSheetSubCategoryChildEntity10.setChildType(4);
        balanceSheetSubCategoryChildEntity10.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity10.setPushFlag(1);
        balanceSheetSubCategoryChildEntity10.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity10.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity10);

        // The inventory key is shown under the name Current Stock; key and name are set
        // independently, and the links use only the key.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity11 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity11.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity11.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity11.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity11.setNameOfSubCategoryChild("Current Stock");
        balanceSheetSubCategoryChildEntity11.setParentType(1);
        balanceSheetSubCategoryChildEntity11.setChildType(5);
        balanceSheetSubCategoryChildEntity11.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity11.setPushFlag(1);
        balanceSheetSubCategoryChildEntity11.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity11.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity11);

        // For the Fixed Assets child, parentType 2 is the categoryType of the Fixed Assets
        // category, not the parentType 2 that the four liability-side categories share. Its
        // mainCategoryType is 1 because Fixed Assets has parentType 1.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity12 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity12.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity12.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity12.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity12.setNameOfSubCategoryChild("Fixed Assets");
        balanceSheetSubCategoryChildEntity12.setParentType(2);
        balanceSheetSubCategoryChildEntity12.setChildType(7);
        balanceSheetSubCategoryChildEntity12.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity12.setPushFlag(1);
        balanceSheetSubCategoryChildEntity12.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity12.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity12);

        // Deposits and the following Investments child both point at Deposits and Investments, so
        // both use parentType 3.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity13 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity13.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity13.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity13.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity13.setNameOfSubCategoryChild("Deposits");
        balanceSheetSubCategoryChildEntity13.setParentType(3);
        balanceSheetSubCategoryChildEntity13.setChildType(8);
        balanceSheetSubCategoryChildEntity13.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity13.setPushFlag(1);
        balanceSheetSubCategoryChildEntity13.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity13.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity13);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity14 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity14.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity14.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity14.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity14.setNameOfSubCategoryChild("Investments");
        balanceSheetSubCategoryChildEntity14.setParentType(3);
        balanceSheetSubCategoryChildEntity14.setChildType(9);
        balanceSheetSubCategoryChildEntity14.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity14.setPushFlag(1);
        balanceSheetSubCategoryChildEntity14.setDeviceCreateDate(new Date());
        balanceSheetSubCategoryChildEntity14.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity14);

        // A single batch write of all fourteen children for this orgId; as with categories, a
        // failure propagates to the caller.
        accountingAppDatabase.balanceSheetCategoryDao().insertSubCategories(arrayList);
    }

    // Maps a sub category child key to the key of its default parent category.
    private static String getDefaultUniqueKeyFk(String uniquekeyfksubcategory) {
        // Matching is exact and case-sensitive on the whole string, because a Java String switch
        // compares with equals; a null argument throws NullPointerException before any case is
        // tried. The pairs returned agree with the FK keys set on each child in addSubCategories
        // and resetSubCategories.
        switch (uniquekeyfksubcategory) {
            // Both Current Liabilities children map to the same category key.
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY": {
                return "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            }
            // Six child keys map to Current Assets; they are listed here in a different order from
            // the seeding code, and case order has no effect on the result.
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY": {
                return "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            }
            // This case and the two after it each map a category's only child to that category's
            // key.
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY": {
                return "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            }
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY": {
                return "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            }
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY": {
                return "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            }
            // Deposits and Investments share one category key, as in the seeding code.
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY": {
                return "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            }
            // The Profit and Loss child maps to the category of the same name, the last of the
            // fourteen pairings.
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY": {
                return "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";
            }
        }
        // Any key without a case, including a child key added to the seeding lists but not here,
        // yields the empty string, so the result is never null for a non-null argument.
        return "";
    }

    /**
     * Restores the seven categories and fourteen children for orgId whatever the org holds at the
     * moment, handling categories fully before sub categories. Unlike
     * InsertDefaultBalanceSheetSettingsIfNotExists, a non-zero count leads to a delete and re-add
     * rather than being left alone. If addCategories throws after deleteCategories has run, this
     * method does not put the deleted rows back, and the caller gets the exception.
     */
    public static void resetBalanceSheet(AccountingAppDatabase accountingAppDatabase, long orgId) {
        // The count and the delete both take orgId. When the count is zero there is nothing to
        // delete. In both branches the same seven categories end up added.
        if (accountingAppDatabase.balanceSheetCategoryDao().countCategories(orgId) == 0) {
            addCategories(accountingAppDatabase, orgId);
        } else {
            // In this branch the add follows the delete, so the rows written by addCategories are
            // the last change made to this org's categories here.
            accountingAppDatabase.balanceSheetCategoryDao().deleteCategories(orgId);
            addCategories(accountingAppDatabase, orgId);
        }
        // Sub categories get the same count, delete and add treatment, independently of what
        // happened to the categories above.
        if (accountingAppDatabase.balanceSheetCategoryDao().countSubCategories(orgId) == 0) {
            addSubCategories(accountingAppDatabase, orgId);
        } else {
            // The children added here all have pushFlag 1, and their FK keys name the category
            // keys re-added above.
            accountingAppDatabase.balanceSheetCategoryDao().deleteSubCategories(orgId);
            addSubCategories(accountingAppDatabase, orgId);
        }
    }

    /**
     * Builds the same seven categories as addCategories, with the same keys, names, sequences and
     * types. The rows differ in having pushFlag 2 and no deviceCreateDate set by this method. Each
     * row goes to a new BalanceSheetRecordSaver instead of the DAO. There is no count check and no
     * delete here, so what happens to rows the org already has is decided by saveCategory.
     */
    public static void resetCategories(AccountingAppDatabase accountingAppDatabase, long orgId) {
        ArrayList<BalanceSheetCategoryEntity> arrayList = new ArrayList<>();
        BalanceSheetCategoryEntity balanceSheetCategoryEntity1 = new BalanceSheetCategoryEntity();
        // This is the same key as the first row in addCategories, so rows from both builders name
        // the same category, and children link to it through this string.
        balanceSheetCategoryEntity1.setUniqueKeyCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity1.setNameOfCategory("Current Liabilities");
        balanceSheetCategoryEntity1.setCategorySequence(1);
        balanceSheetCategoryEntity1.setParentType(2);
        balanceSheetCategoryEntity1.setCategoryType(4);
        balanceSheetCategoryEntity1.setCategoryType(4);
        // pushFlag is 2 on every row built here, against 1 in addCategories.
        balanceSheetCategoryEntity1.setPushFlag(2);
        balanceSheetCategoryEntity1.setIsDefault(0);
        balanceSheetCategoryEntity1.setEnable(0);
        balanceSheetCategoryEntity1.setOrgId(orgId);
        arrayList.add(balanceSheetCategoryEntity1);

        BalanceSheetCategoryEntity balanceSheetCategoryEntity2 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity2.setUniqueKeyCategory("BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity2.setNameOfCategory("Other Liabilities");
        balanceSheetCategoryEntity2.setCategorySequence(2);
        balanceSheetCategoryEntity2.setParentType(2);
        balanceSheetCategoryEntity2.setCategoryType(5);
        balanceSheetCategoryEntity2.setPushFlag(2);
        balanceSheetCategoryEntity2.setIsDefault(0);
        balanceSheetCategoryEntity2.setEnable(0);
        balanceSheetCategoryEntity2.setOrgId(orgId);
        arrayList.add(balanceSheetCategoryEntity2);

        BalanceSheetCategoryEntity balanceSheetCategoryEntity3 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity3.setUniqueKeyCategory("BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity3.setNameOfCategory("Owners Equity");
        balanceSheetCategoryEntity3.setCategorySequence(3);
        balanceSheetCategoryEntity3.setParentType(2);
        balanceSheetCategoryEntity3.setCategoryType(6);
        balanceSheetCategoryEntity3.setPushFlag(2);
        balanceSheetCategoryEntity3.setIsDefault(0);
        balanceSheetCategoryEntity3.setEnable(0);
        balanceSheetCategoryEntity3.setOrgId(orgId);
        arrayList.add(balanceSheetCategoryEntity3);

        BalanceSheetCategoryEntity balanceSheetCategoryEntity4 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity4.setUniqueKeyCategory("BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity4.setNameOfCategory("Profit and Loss");
        balanceSheetCategoryEntity4.setCategorySequence(4);
        balanceSheetCategoryEntity4.setParentType(2);
        balanceSheetCategoryEntity4.setCategoryType(7);
        balanceSheetCategoryEntity4.setPushFlag(2);
        balanceSheetCategoryEntity4.setIsDefault(0);
        balanceSheetCategoryEntity4.setEnable(0);
        balanceSheetCategoryEntity4.setOrgId(orgId);
        arrayList.add(balanceSheetCategoryEntity4);

        // Current Assets again opens the parentType 1 group at sequence 1, matching addCategories.
        BalanceSheetCategoryEntity balanceSheetCategoryEntity5 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity5.setUniqueKeyCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity5.setNameOfCategory("Current Assets");
        balanceSheetCategoryEntity5.setCategorySequence(1);
        balanceSheetCategoryEntity5.setParentType(1);
        balanceSheetCategoryEntity5.setCategoryType(1);
        balanceSheetCategoryEntity5.setPushFlag(2);
        balanceSheetCategoryEntity5.setIsDefault(0);
        balanceSheetCategoryEntity5.setEnable(0);
        balanceSheetCategoryEntity5.setOrgId(orgId);
        arrayList.add(balanceSheetCategoryEntity5);

        BalanceSheetCategoryEntity balanceSheetCategoryEntity6 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity6.setUniqueKeyCategory("BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity6.setNameOfCategory("Fixed Assets");
        balanceSheetCategoryEntity6.setCategorySequence(2);
        balanceSheetCategoryEntity6.setParentType(1);
        balanceSheetCategoryEntity6.setCategoryType(2);
        balanceSheetCategoryEntity6.setPushFlag(2);
        balanceSheetCategoryEntity6.setIsDefault(0);
        balanceSheetCategoryEntity6.setEnable(0);
        balanceSheetCategoryEntity6.setOrgId(orgId);
        arrayList.add(balanceSheetCategoryEntity6);

        BalanceSheetCategoryEntity balanceSheetCategoryEntity7 = new BalanceSheetCategoryEntity();
        balanceSheetCategoryEntity7.setUniqueKeyCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetCategoryEntity7.setNameOfCategory("Deposits and Investments");
        balanceSheetCategoryEntity7.setCategorySequence(3);
        balanceSheetCategoryEntity7.setParentType(1);
        balanceSheetCategoryEntity7.setCategoryType(3);
        balanceSheetCategoryEntity7.setPushFlag(2);
        balanceSheetCategoryEntity7.setIsDefault(0);
        balanceSheetCategoryEntity7.setEnable(0);
        balanceSheetCategoryEntity7.setOrgId(orgId);
        arrayList.add(balanceSheetCategoryEntity7);

        // One saver instance handles all seven rows in list order, liability and equity rows
        // first.
        BalanceSheetRecordSaver saver = new BalanceSheetRecordSaver();
        // A failure in one saveCategory call ends the loop, so rows saved before it stay saved and
        // later ones are not attempted.
        for (BalanceSheetCategoryEntity category : arrayList) {
            // saveCategory returns a long, which is logged per row at debug level under the tag
            // TAG, so a call that runs without exceptions produces seven log lines.
            long id = saver.saveCategory(category);
            Log.d("TAG", "resetCategories: "+id);
        }
    }

    /**
     * Mirrors addSubCategories: the same fourteen children with the same keys, FK strings,
     * parentType, childType and mainCategoryType. The differences are pushFlag 2, no
     * deviceCreateDate set here, and saving through BalanceSheetRecordSaver one child at a time.
     * It neither counts nor deletes first and does not call resetCategories, so if the categories
     * named by the FK keys must exist, the caller runs resetCategories first.
     */
    public static void resetSubCategories(AccountingAppDatabase accountingAppDatabase, long orgId) {
        ArrayList<BalanceSheetSubCategoryChildEntity> arrayList = new ArrayList<>();
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity1 = new BalanceSheetSubCategoryChildEntity();
        // The same child key as the first entry of addSubCategories, and the same key that
        // getDefaultUniqueKeyFk maps to Current Liabilities.
        balanceSheetSubCategoryChildEntity1.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity1.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity1.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity1.setNameOfSubCategoryChild("Payables");
        balanceSheetSubCategoryChildEntity1.setChildType(10);
        balanceSheetSubCategoryChildEntity1.setParentType(4);
        balanceSheetSubCategoryChildEntity1.setOrgId(orgId);
        // pushFlag 2, as on every child built here and on the categories from resetCategories.
        balanceSheetSubCategoryChildEntity1.setPushFlag(2);
        balanceSheetSubCategoryChildEntity1.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity1);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity2 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity2.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity2.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity2.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity2.setNameOfSubCategoryChild("Sales Tax Collected");
        balanceSheetSubCategoryChildEntity2.setChildType(11);
        balanceSheetSubCategoryChildEntity2.setParentType(4);
        balanceSheetSubCategoryChildEntity2.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity2.setPushFlag(2);
        balanceSheetSubCategoryChildEntity2.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity2);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity3 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity3.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity3.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity3.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity3.setNameOfSubCategoryChild("Loans and Liability");
        balanceSheetSubCategoryChildEntity3.setChildType(12);
        balanceSheetSubCategoryChildEntity3.setParentType(5);
        balanceSheetSubCategoryChildEntity3.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity3.setPushFlag(2);
        balanceSheetSubCategoryChildEntity3.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity3);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity4 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity4.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity4.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity4.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity4.setNameOfSubCategoryChild("Owner's Equity");
        balanceSheetSubCategoryChildEntity4.setChildType(13);
        balanceSheetSubCategoryChildEntity4.setParentType(6);
        balanceSheetSubCategoryChildEntity4.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity4.setPushFlag(2);
        balanceSheetSubCategoryChildEntity4.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity4);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity5 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity5.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity5.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity5.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity5.setNameOfSubCategoryChild("Profit and Loss");
        // Profit and Loss keeps parentType 7 and childType 15, the same pair as in
        // addSubCategories.
        balanceSheetSubCategoryChildEntity5.setParentType(7);
        balanceSheetSubCategoryChildEntity5.setChildType(15);
        balanceSheetSubCategoryChildEntity5.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity5.setPushFlag(2);
        balanceSheetSubCategoryChildEntity5.setMainCategoryType(2);
        arrayList.add(balanceSheetSubCategoryChildEntity5);

        // The asset-side children begin here, and mainCategoryType switches from 2 to 1 as in the
        // DAO path.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity6 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity6.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity6.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity6.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity6.setNameOfSubCategoryChild("Current Asset");
        balanceSheetSubCategoryChildEntity6.setChildType(6);
        balanceSheetSubCategoryChildEntity6.setParentType(1);
        balanceSheetSubCategoryChildEntity6.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity6.setPushFlag(2);
        balanceSheetSubCategoryChildEntity6.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity6);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity7 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity7.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity7.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity7.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity7.setNameOfSubCategoryChild("Receivable");
        balanceSheetSubCategoryChildEntity7.setParentType(1);
        balanceSheetSubCategoryChildEntity7.setChildType(1);
        balanceSheetSubCategoryChildEntity7.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity7.setPushFlag(2);
        balanceSheetSubCategoryChildEntity7.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity7);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity8 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity8.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity8.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity8.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity8.setNameOfSubCategoryChild("Cash/Bank");
        balanceSheetSubCategoryChildEntity8.setChildType(2);
        balanceSheetSubCategoryChildEntity8.setParentType(1);
        balanceSheetSubCategoryChildEntity8.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity8.setPushFlag(2);
        balanceSheetSubCategoryChildEntity8.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity8);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity9 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity9.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity9.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity9.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity9.setNameOfSubCategoryChild("Loans And Advances Given");
        balanceSheetSubCategoryChildEntity9.setChildType(3);
        balanceSheetSubCategoryChildEntity9.setParentType(1);
        balanceSheetSubCategoryChildEntity9.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity9.setPushFlag(2);
        balanceSheetSubCategoryChildEntity9.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity9);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity10 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity10.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity10.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity10.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity10.setNameOfSubCategoryChild("Tax Input Receivable");
        balanceSheetSubCategoryChildEntity10.setChildType(4);
        balanceSheetSubCategoryChildEntity10.setParentType(1);
        balanceSheetSubCategoryChildEntity10.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity10.setPushFlag(2);
        balanceSheetSubCategoryChildEntity10.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity10);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity11 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity11.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity11.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity11.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity11.setNameOfSubCategoryChild("Current Stock");
        balanceSheetSubCategoryChildEntity11.setChildType(5);
        balanceSheetSubCategoryChildEntity11.setParentType(1);
        balanceSheetSubCategoryChildEntity11.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity11.setPushFlag(2);
        balanceSheetSubCategoryChildEntity11.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity11);

        // The Fixed Assets child again: parentType 2 is the Fixed Assets category's categoryType,
        // while mainCategoryType 1 is that category's parentType.
        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity12 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity12.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity12.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity12.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity12.setNameOfSubCategoryChild("Fixed Assets");
        balanceSheetSubCategoryChildEntity12.setChildType(7);
        balanceSheetSubCategoryChildEntity12.setParentType(2);
        balanceSheetSubCategoryChildEntity12.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity12.setPushFlag(2);
        balanceSheetSubCategoryChildEntity12.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity12);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity13 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity13.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity13.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity13.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity13.setNameOfSubCategoryChild("Deposits");
        balanceSheetSubCategoryChildEntity13.setChildType(8);
        balanceSheetSubCategoryChildEntity13.setParentType(3);
        balanceSheetSubCategoryChildEntity13.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity13.setPushFlag(2);
        balanceSheetSubCategoryChildEntity13.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity13);

        BalanceSheetSubCategoryChildEntity balanceSheetSubCategoryChildEntity14 = new BalanceSheetSubCategoryChildEntity();
        balanceSheetSubCategoryChildEntity14.setUniqueKeySubCategoryChild("BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity14.setUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity14.setDefaultUniqueKeyFKSubCategory("BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY");
        balanceSheetSubCategoryChildEntity14.setNameOfSubCategoryChild("Investments");
        balanceSheetSubCategoryChildEntity14.setChildType(9);
        balanceSheetSubCategoryChildEntity14.setParentType(3);
        balanceSheetSubCategoryChildEntity14.setOrgId(orgId);
        balanceSheetSubCategoryChildEntity14.setPushFlag(2);
        balanceSheetSubCategoryChildEntity14.setMainCategoryType(1);
        arrayList.add(balanceSheetSubCategoryChildEntity14);

        BalanceSheetRecordSaver saver = new BalanceSheetRecordSaver();
        // Children are saved in list order, one saveSubCategoryChild call each, with no logging,
        // unlike resetCategories. An exception from one save ends the loop and leaves the later
        // children unsaved.
        for (BalanceSheetSubCategoryChildEntity subCategoryChild : arrayList) {
            // The return value of saveSubCategoryChild is not used.
            saver.saveSubCategoryChild(subCategoryChild);
        }

    }
}
