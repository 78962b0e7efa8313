/*
 * Robolectric tests of product and account settings reached from the dashboard's settings menu,
 * for a user who skipped registration. setUp takes the skip path, passes onboarding and reads the
 * organisation id that every seeded row and query uses. Tests seed rows through StartFlow.read,
 * open a settings row with openSetting, find dialogs by fragment tag, and poll with bounded idle
 * loops until a database condition holds before asserting. In the merge tests, the edit form is
 * started for a result by the account fix screen; the test catches that intent and hands the
 * form's result back with Robolectric's receiveResult, since the merge goes on only when that
 * result arrives.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

/** The settings rows of products (categories, batch upload and the duplicate merge) and of the balance sheet, from the dashboard's settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private StartFlow flow;
    private Application app;
    private AccountingAppDatabase database;
    /**
     * Read once in setUp after onboarding; seeded categories, products, clients and accounts are
     * tied to this organisation.
     */
    private long orgId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        // Skips registration; onboarding alone is then enough to reach the dashboard.
        flow.click(R.id.SkipRegistration);
        flow.next();
        flow.passOnboarding("Corner Shop");
        database = AccountingAppDatabase.getInstance(app);
        // 0L would be returned only if onboarding had not stored an id.
        orgId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /** Opens a settings row from the dashboard drawer's settings entry. */
    private Activity openSetting(int row) {
        // The settings entry must open SettingsActivity before the row id can be clicked there.
        flow.click(R.id.settingMenu);
        assertTrue(flow.next() instanceof SettingsActivity);
        flow.click(row);
        return flow.next();
    }

    /** Opens the account fix screen's duplicate products page and returns its fragment. */
    private Fragment openDuplicateProducts() {
        FragmentActivity fix = (FragmentActivity) openSetting(R.id.layout_sync_account);
        ((ViewPager) fix.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        // Returns the first attached ProductListFragment; if the page was not created there is
        // none, and null is returned.
        for (Fragment f : fix.getSupportFragmentManager().getFragments()) if (f instanceof app.invoice2.ProductListFragment) return f;
        return null;
    }

    private static void settle() {
        // A fixed forty idle passes, used where no single database condition marks that the screen
        // is ready.
        for (int i = 0; i < 40; i++) StartFlow.idle();
    }

    private List<String> categoryNames() throws Exception {
        List<String> names = new ArrayList<>();
        // Only categories of this test's organisation, in the order the DAO returns them.
        for (ProductCategoryEntity c : StartFlow.read(() -> database.productCategoryDao().findByOrgId(orgId))) names.add(c.getProductCategoryName());
        return names;
    }

    @Test
    public void aCategoryAddedInSettingsIsSaved() throws Exception {
        FragmentActivity screen = (FragmentActivity) openSetting(R.id.layout_product_categies);
        settle();
        flow.click(R.id.addButtonLayout);
        // The add button shows the category dialog under the tag "ProductCategorySettingD" in the
        // activity's fragment manager.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ProductCategorySettingD");
        ((EditText) dialog.getDialog().findViewById(R.id.name_input)).setText("Drinks");
        // A category needs its unit too: the dialog refuses it with its message and stays open.
        dialog.getDialog().findViewById(R.id.save_button).performClick();
        // The dialog's error message comes as a toast, not as a field error.
        assertEquals(app.getString(R.string.error_msg_product_category), ShadowToast.getTextOfLatestToast());
        // Still showing proves the first save was refused rather than closed.
        assertTrue(dialog.getDialog().isShowing());
        ((EditText) dialog.getDialog().findViewById(R.id.unit_input)).setText("box");
        dialog.getDialog().findViewById(R.id.save_button).performClick();
        // One idle pass lets the dialog's save reach the screen before the screen's own save
        // button is clicked.
        StartFlow.idle();
        flow.click(R.id.saveButton);
        // Waits up to 400 passes for the screen to finish, which happens once its save is done.
        for (int i = 0; i < 400 && !screen.isFinishing(); i++) StartFlow.idle();

        assertTrue(screen.isFinishing());
        // Exactly one category, so the refused first attempt stored nothing.
        assertEquals(List.of("Drinks"), categoryNames());
    }

    @Test
    public void theBalanceSheetSettingsGetTheirDefaultsBesideAnotherOrganisations() throws Exception {
        // another organisation of the book already holds its defaults, seeded as its settings screen seeds them
        StartFlow.read(() -> { com.cydanex.bookkeeping.utilities.BalanceSheetSubCategoryUtils.InsertDefaultBalanceSheetSettingsIfNotExists(database, orgId + 1); return null; });
        openSetting(R.id.layout_balance_sheet);
        // Waits until 14 subcategory keys exist for this organisation, or 400 passes run out.
        for (int i = 0; i < 400 && StartFlow.read(() -> database.balanceSheetCategoryDao().getSubCategoryUniqueKeyList(orgId)).size() < 14; i++) StartFlow.idle();
        // The counts are filtered by this organisation's id, so the other organisation's rows
        // already seeded do not make the screen skip or double its own defaults.
        assertEquals(7, StartFlow.read(() -> database.balanceSheetCategoryDao().getUniqueKeyList(orgId)).size());
        assertEquals(14, StartFlow.read(() -> database.balanceSheetCategoryDao().getSubCategoryUniqueKeyList(orgId)).size());
    }

    @Test
    public void aFilledProductTemplateIsUploaded() throws Exception {
        FragmentActivity upload = (FragmentActivity) openSetting(R.id.layout_batch_upload);
        settle();
        flow.click(R.id.general_form_button);
        DialogFragment choice = (DialogFragment) upload.getSupportFragmentManager().findFragmentByTag("ExcelMenuDlgFrag");
        // The dialog's second entry generates the templates and saves them.
        choice.getDialog().findViewById(R.id.tv_option_2).performClick();
        File template = new File(com.cydanex.bookkeeping.utilities.Constance.APP_FOLDER + "ExcelTemplate", "ProductList.xls");
        // Written in the background: wait until the file is there and whole.
        long size = -1;
        // Goes on while the file is empty or its length changed since the last check; with lengths
        // 0, 4096, 8192, 8192 it stops at the fourth check. After 200 rounds it gives up and the
        // workbook read below fails.
        for (int i = 0; i < 200 && (template.length() == 0 || template.length() != size); i++) {
            size = template.length();
            for (int j = 0; j < 5; j++) StartFlow.idle();
        }

        // The user fills the template's product sheet under its header row.
        Workbook blank = Workbook.getWorkbook(template);
        assertEquals("Product_Info", blank.getSheet(0).getName());
        File filled = new File(app.getCacheDir(), "MyProducts.xls");
        // jxl copies the blank template into a new writable workbook at the cache path, keeping
        // its sheets and header row.
        WritableWorkbook book = Workbook.createWorkbook(filled, blank);
        // Label takes column then row; row 0 is the header, so products start at row 1, with the
        // name in column 0.
        book.getSheet("Product_Info").addCell(new Label(0, 1, "Basmati Rice"));
        // The rate goes in column 3 as text; the upload must parse it into a number.
        book.getSheet("Product_Info").addCell(new Label(3, 1, "2.5"));
        book.getSheet("Product_Info").addCell(new Label(0, 2, "Red Lentils"));
        book.getSheet("Product_Info").addCell(new Label(3, 2, "4"));
        // The workbook has to be written before close, or the file picked next has no rows.
        book.write();
        book.close();

        flow.click(R.id.excel_form_button);
        // The upload button starts a file picker for a result; its intent is taken so the result
        // can be matched to it.
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        // Delivers the filled file's URI as if the user had picked it.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(filled)));
        StartFlow.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second row is imported last, so its product existing means both rows are done,
        // unless 100 passes run out first.
        for (int i = 0; i < 100 && StartFlow.read(() -> database.productDao().checkProductExist("Red Lentils")) == null; i++) StartFlow.idle();

        assertEquals(2.5, StartFlow.read(() -> database.productDao().checkProductExist("Basmati Rice")).getRate(), 0.001);
        // "4" in the sheet becomes the rate 4.0.
        assertEquals(4, StartFlow.read(() -> database.productDao().checkProductExist("Red Lentils")).getRate(), 0.001);
    }

    @Test
    public void duplicateCategoriesAreMergedWithTheirProducts() throws Exception {
        ProductCategoryEntity first = category("Drinks");
        // The two names differ only in letter case; the category helper gives them different keys,
        // so they are two rows.
        ProductCategoryEntity second = category("drinks");
        ProductEntity product = new ProductEntity();
        product.setProductName("Lemonade");
        product.setUniqueKeyProduct("P-lemonade");
        product.setOrgId(orgId);
        // The product belongs to the second category, so the merge must move it to the first.
        product.setUniqueFKCategory(second.getUniqueKeyProductCategory());
        product.setCategoryName("drinks");
        product.setDeviceCreatedDate(new Date());
        StartFlow.read(() -> {
            // Stores both categories through the DAO's update before the product is inserted.
            database.productCategoryDao().update(List.of(first, second));
            return database.productDao().insertProduct(product);
        });

        FragmentActivity fix = (FragmentActivity) openSetting(R.id.layout_sync_account);
        ((ViewPager) fix.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle();
        Fragment groups = null;
        // The last ProductCategoryFragment found is kept; the test then uses its first row, the
        // Drinks group.
        for (Fragment f : fix.getSupportFragmentManager().getFragments()) if (f instanceof app.invoice2.ProductCategoryFragment) groups = f;
        RecyclerView list = groups.requireView().findViewById(R.id.rv);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_button).performClick();
        StartFlow.idle();
        // The merge dialog is added to the fragment's child manager, not to the activity's.
        DialogFragment confirm = (DialogFragment) groups.getChildFragmentManager().findFragmentByTag("ProductCategoryMergeDialog");
        confirm.getDialog().findViewById(R.id.ok_button).performClick();
        // Waits until only one category name is left, for at most 60 passes.
        for (int i = 0; i < 60 && categoryNames().size() > 1; i++) StartFlow.idle();

        assertEquals(List.of("Drinks"), categoryNames());
        ProductEntity moved = StartFlow.read(() -> database.productDao().getProductEntityByUniqueKey("P-lemonade"));
        // The product now points at the first category's key, not only at a category with the
        // right name.
        assertEquals(first.getUniqueKeyProductCategory(), moved.getUniqueFKCategory());
    }

    @Test
    public void aDuplicateCategoryIsRenamedWithTheConfirmButton() throws Exception {
        ProductCategoryEntity first = category("Drinks");
        ProductCategoryEntity second = category("drinks");
        StartFlow.read(() -> {
            database.productCategoryDao().update(List.of(first, second));
            return null;
        });

        FragmentActivity fix = (FragmentActivity) openSetting(R.id.layout_sync_account);
        ((ViewPager) fix.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle();
        Fragment groups = null;
        for (Fragment f : fix.getSupportFragmentManager().getFragments()) if (f instanceof app.invoice2.ProductCategoryFragment) groups = f;
        RecyclerView list = groups.requireView().findViewById(R.id.rv);
        // On a category group row, i2_view opens the rename dialog instead of the merge.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.i2_view).performClick();
        StartFlow.idle();
        DialogFragment rename = (DialogFragment) groups.getChildFragmentManager().findFragmentByTag("AccountRenameDialog");
        ((EditText) rename.getDialog().findViewById(R.id.editText_name)).setText("Juices");
        rename.getDialog().findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 60 && !categoryNames().contains("Juices"); i++) StartFlow.idle();

        List<String> names = categoryNames();
        // Renaming keeps both categories; only one of them gets the new name.
        assertEquals(2, names.size());
        assertTrue(names.toString(), names.contains("Juices"));
    }

    @Test
    public void duplicateProductsAreMergedKeepingCategoryUnitAndPrice() throws Exception {
        ProductCategoryEntity paints = category("Paints");
        StartFlow.read(() -> {
            database.productCategoryDao().update(List.of(paints));
            for (String key : new String[] {"P-oil-1", "P-oil-2"}) {
                ProductEntity oil = new ProductEntity();
                oil.setProductName("Linseed Oil");
                oil.setUniqueKeyProduct(key);
                oil.setOrgId(orgId);
                oil.setUniqueFKCategory(paints.getUniqueKeyProductCategory());
                oil.setCategoryName("Paints");
                oil.setUnit("litre");
                oil.setRate(9.0);
                oil.setDeviceCreatedDate(new Date());
                // Both products share name, category, unit and rate, so after the merge each field
                // can be checked on the one kept.
                database.productDao().insertProduct(oil);
            }
            return null;
        });

        Fragment products = openDuplicateProducts();
        FragmentActivity fix = products.requireActivity();
        RecyclerView list = products.requireView().findViewById(R.id.product_list);
        // On a duplicate product row, group_delete_button opens the merge dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_delete_button).performClick();
        StartFlow.idle();
        DialogFragment confirm = (DialogFragment) products.getChildFragmentManager().findFragmentByTag("ProductMergeDialog");
        confirm.getDialog().findViewById(R.id.ok_button).performClick();
        // The first product of the pair opens in the product form; saving it there merges the second into it.
        Activity form = flow.next();
        assertTrue(form instanceof AddProductActivity);
        // The form was started for a result from the fix screen; its intent is taken so the form's
        // result can be returned to that request.
        Intent edit = shadowOf(fix).getNextStartedActivityForResult().intent;
        settle();
        flow.click(R.id.txtSave);
        // The form finishes once its save is done; up to 400 passes are allowed.
        for (int i = 0; i < 400 && !form.isFinishing(); i++) StartFlow.idle();
        // Robolectric does not return a finished activity's result by itself, so the form's result
        // code and intent are passed back here, and that triggers the merge.
        shadowOf(fix).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        String kept = ((ProductEntity) shadowOf(form).getResultIntent().getSerializableExtra("merge_product")).getUniqueKeyProduct();
        // The form's result names the product it kept under "merge_product"; the other key of the
        // pair is the one that must disappear.
        String merged = kept.equals("P-oil-1") ? "P-oil-2" : "P-oil-1";
        // Waits until the merged product's row is gone, for at most 60 passes.
        for (int i = 0; i < 60 && StartFlow.read(() -> database.productDao().getProductEntityByUniqueKey(merged)) != null; i++) StartFlow.idle();

        assertEquals(null, StartFlow.read(() -> database.productDao().getProductEntityByUniqueKey(merged)));
        ProductEntity oil = StartFlow.read(() -> database.productDao().getProductEntityByUniqueKey(kept));
        assertEquals("Linseed Oil", oil.getProductName());
        assertEquals(paints.getUniqueKeyProductCategory(), oil.getUniqueFKCategory());
        assertEquals("Paints", oil.getCategoryName());
        assertEquals("litre", oil.getUnit());
        assertEquals(9.0, oil.getRate(), 0.001);
    }

    @Test
    public void threeProductsOfOneNameAreAllMergedIntoOne() throws Exception {
        List<String> keys = List.of("P-glue-1", "P-glue-2", "P-glue-3");
        StartFlow.read(() -> {
            for (String key : keys) {
                ProductEntity glue = new ProductEntity();
                glue.setProductName("Wood Glue");
                glue.setUniqueKeyProduct(key);
                glue.setOrgId(orgId);
                // No category, unit or rate: the three products match only by name.
                glue.setDeviceCreatedDate(new Date());
                database.productDao().insertProduct(glue);
            }
            return null;
        });

        Fragment products = openDuplicateProducts();
        FragmentActivity fix = products.requireActivity();
        RecyclerView list = products.requireView().findViewById(R.id.product_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_delete_button).performClick();
        StartFlow.idle();
        ((DialogFragment) products.getChildFragmentManager().findFragmentByTag("ProductMergeDialog")).getDialog().findViewById(R.id.ok_button).performClick();
        Activity form = flow.next();
        Intent edit = shadowOf(fix).getNextStartedActivityForResult().intent;
        settle();
        flow.click(R.id.txtSave);
        for (int i = 0; i < 400 && !form.isFinishing(); i++) StartFlow.idle();
        shadowOf(fix).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // A fixed 60 passes, because with three products there is no single key known in advance
        // to wait on.
        for (int i = 0; i < 60; i++) StartFlow.idle();

        List<String> left = new ArrayList<>();
        for (String key : keys) if (StartFlow.read(() -> database.productDao().getProductEntityByUniqueKey(key)) != null) left.add(key);
        // Only one of the three keys may still have a row, so all three groups merged into one.
        assertEquals(1, left.size());
    }

    @Test
    public void tappingADuplicateProductsNameOpensItAndItsDeleteMarkDoesNot() throws Exception {
        ProductCategoryEntity paints = category("Paints");
        StartFlow.read(() -> {
            database.productCategoryDao().update(List.of(paints));
            for (String key : new String[] {"P-oil-1", "P-oil-2"}) {
                ProductEntity oil = new ProductEntity();
                oil.setProductName("Linseed Oil");
                oil.setUniqueKeyProduct(key);
                oil.setOrgId(orgId);
                oil.setUniqueFKCategory(paints.getUniqueKeyProductCategory());
                oil.setCategoryName("Paints");
                oil.setDeviceCreatedDate(new Date());
                database.productDao().insertProduct(oil);
            }
            return null;
        });

        Fragment products = openDuplicateProducts();
        android.view.View row = ((RecyclerView) products.requireView().findViewById(R.id.product_list)).findViewHolderForAdapterPosition(0).itemView;
        // The delete mark of the first product must open no dialog, which the next check confirms.
        row.findViewById(R.id.product_1_delete).performClick();
        StartFlow.idle();
        assertEquals(null, products.getChildFragmentManager().findFragmentByTag("AccountRenameDialog"));
        // Tapping the second product's name opens the rename dialog.
        row.findViewById(R.id.product_name_2).performClick();
        StartFlow.idle();
        assertTrue(products.getChildFragmentManager().findFragmentByTag("AccountRenameDialog") != null);
    }

    @Test
    public void aDuplicateProductTakesAnAccountsNameButNotAnotherProducts() throws Exception {
        StartFlow.read(() -> {
            // Two products share one name and a third has another; the third's name is tried as a
            // rename below.
            for (String[] p : new String[][] {{"P-oil-1", "Linseed Oil"}, {"P-oil-2", "Linseed Oil"}, {"P-turps", "Turpentine"}}) {
                ProductEntity product = new ProductEntity();
                product.setProductName(p[1]);
                product.setUniqueKeyProduct(p[0]);
                product.setOrgId(orgId);
                product.setDeviceCreatedDate(new Date());
                database.productDao().insertProduct(product);
            }
            return null;
        });

        Fragment products = openDuplicateProducts();
        for (String name : new String[] {"Turpentine", "Cash"}) {
            ((RecyclerView) products.requireView().findViewById(R.id.product_list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_name_2).performClick();
            StartFlow.idle();
            DialogFragment rename = (DialogFragment) products.getChildFragmentManager().findFragmentByTag("AccountRenameDialog");
            ((EditText) rename.getDialog().findViewById(R.id.editText_name)).setText(name);
            // Clears earlier toasts, so the wait below ends only on this rename's own message.
            ShadowToast.reset();
            rename.getDialog().findViewById(R.id.btn_confirm).performClick();
            for (int i = 0; i < 60 && ShadowToast.getTextOfLatestToast() == null; i++) StartFlow.idle();
            // Another product's name is refused with the name-exists message; the account name
            // "Cash" is saved.
            assertEquals(app.getString(name.equals("Cash") ? R.string.product_saved : R.string.product_name_exists), ShadowToast.getTextOfLatestToast());
        }
        List<String> names = new ArrayList<>();
        for (String key : new String[] {"P-oil-1", "P-oil-2"}) names.add(StartFlow.read(() -> database.productDao().getProductEntityByUniqueKey(key)).getProductName());
        // One product keeps its name and the other now carries "Cash", so the refused rename
        // changed nothing.
        assertTrue(names.toString(), names.contains("Linseed Oil") && names.contains("Cash"));
    }

    @Test
    public void twoClientsOfOneNameAreMergedIntoOne() throws Exception {
        StartFlow.read(() -> {
            client("CL-1", "Acme");
            // Names that differ only in letter case are treated as the same client.
            client("CL-2", "ACME");
            return null;
        });

        FragmentActivity fix = (FragmentActivity) openSetting(R.id.layout_sync_account);
        settle();
        RecyclerView list = fix.findViewById(R.id.account_recyclerview);
        // The first row of the account list shows the Acme pair; btn_same_accounts opens its merge
        // dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_same_accounts).performClick();
        StartFlow.idle();
        // The first fragment in the fix screen's manager is taken as the accounts page that owns
        // the merge dialog.
        Fragment accounts = fix.getSupportFragmentManager().getFragments().get(0);
        DialogFragment confirm = (DialogFragment) accounts.getChildFragmentManager().findFragmentByTag("AccountMergeDialog");
        confirm.getDialog().findViewById(R.id.ok_button).performClick();
        // The first client of the pair opens in the client editor; saving it there merges the second into it.
        Activity editor = flow.next();
        assertTrue(editor instanceof AddClientActivity);
        Intent edit = shadowOf(fix).getNextStartedActivityForResult().intent;
        // Saving in the editor finishes it with the client to keep in its result.
        flow.click(R.id.toolbar_save_text);
        for (int i = 0; i < 400 && !editor.isFinishing(); i++) StartFlow.idle();
        shadowOf(fix).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The result gives the kept ledger account under "merge_account"; ledger keys are "AC-"
        // plus the client key, as the client helper builds them.
        String kept = ((com.cydanex.bookkeeping.database.entities.AccountsEntity) shadowOf(editor).getResultIntent().getSerializableExtra("merge_account")).getUniqueKeyOfAccount();
        String merged = kept.equals("AC-CL-1") ? "AC-CL-2" : "AC-CL-1";
        for (int i = 0; i < 60 && StartFlow.read(() -> database.accountsDao().getAccountByAccountUniqueKey(merged)) != null; i++) StartFlow.idle();

        // The other ledger account is deleted and the kept one stays.
        assertEquals(null, StartFlow.read(() -> database.accountsDao().getAccountByAccountUniqueKey(merged)));
        assertTrue(StartFlow.read(() -> database.accountsDao().getAccountByAccountUniqueKey(kept)) != null);
    }

    /** Two tax accounts of one name, one of sales tax and one of purchase tax, are not offered as the same account. */
    @Test
    public void taxAccountsOfOneNameAndAnotherTaxTypeAreNotOfferedAsOne() throws Exception {
        StartFlow.read(() -> {
            // Type 1 and type 2 give the two tax types; both accounts use the same name and
            // account type 8.
            for (int type = 1; type <= 2; type++) {
                com.cydanex.bookkeeping.database.entities.AccountsEntity account = new com.cydanex.bookkeeping.database.entities.AccountsEntity();
                account.setUniqueKeyOfAccount("AC-LEVY-" + type);
                account.setNameOfAccount("Levy");
                account.setAccountType(8);
                account.setOrgId(orgId);
                account.setDeviceCreateDate(new Date());
                database.accountsDao().insert(account);
                com.cydanex.bookkeeping.database.entities.TaxAccountEntity tax = new com.cydanex.bookkeeping.database.entities.TaxAccountEntity();
                tax.setUniqueKeyTaxAccountEntity("TX-LEVY-" + type);
                tax.setUniqueKeyAccountEntity("AC-LEVY-" + type);
                tax.setTaxType(type);
                tax.setOrgId(orgId);
                // Each tax row is linked to its account through the account's unique key.
                database.taxAccountDao().insertTaxAccountEntry(tax);
            }
            return null;
        });

        FragmentActivity fix = (FragmentActivity) openSetting(R.id.layout_sync_account);
        settle();
        android.view.View row = ((RecyclerView) fix.findViewById(R.id.account_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        // The two accounts are grouped under their shared name, yet the group offers no merge.
        assertEquals("Levy", ((android.widget.TextView) row.findViewById(R.id.txt_account_group_name)).getText().toString());
        // GONE means the same-accounts button is hidden, not just disabled.
        assertEquals(android.view.View.GONE, row.findViewById(R.id.btn_same_accounts).getVisibility());
    }

    /** A customer with its ledger account, as the client screen saves them. */
    private void client(String key, String name) {
        com.cydanex.bookkeeping.database.entities.ClientEntity client = new com.cydanex.bookkeeping.database.entities.ClientEntity();
        client.setUniqueKeyClient(key);
        client.setOrgName(name);
        client.setOrgId(orgId);
        client.setClientType(1);
        // The client is stored first; its ledger account below refers to it by the client key.
        database.clientsDao().insert(client);
        com.cydanex.bookkeeping.database.entities.AccountsEntity account = new com.cydanex.bookkeeping.database.entities.AccountsEntity();
        // The ledger account's key is "AC-" plus the client key; the merge test uses this to tell
        // which account was kept.
        account.setUniqueKeyOfAccount("AC-" + key);
        account.setNameOfAccount(name);
        // Account type 12 is the type this helper gives every client's ledger account.
        account.setAccountType(12);
        account.setOrgId(orgId);
        // Links the account to the client row by the client key.
        account.setUniqueKeyFKOtherTable(key);
        account.setDeviceCreateDate(new Date());
        database.accountsDao().insert(account);
    }

    private ProductCategoryEntity category(String name) {
        // Builds the category only; callers store it themselves, with the DAO's update.
        ProductCategoryEntity category = new ProductCategoryEntity();
        category.setProductCategoryName(name);
        // The key joins the name and its hashCode, so names that differ only in case, such as
        // "Drinks" and "drinks", get different keys.
        category.setUniqueKeyProductCategory("C-" + name + "-" + name.hashCode());
        category.setOrgId(orgId);
        category.setDeviceCreatedDate(new Date());
        return category;
    }
}
