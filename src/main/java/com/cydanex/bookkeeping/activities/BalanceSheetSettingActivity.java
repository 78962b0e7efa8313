/*
 * Lets the user edit the balance-sheet categories of the organisation stored in preferences. The
 * view model's asset and liability LiveData lists are flattened into group and child rows for two
 * drag-and-drop adapters. Whenever the user saves, adds or edits, the rows currently in those
 * adapters are rebuilt into category and subcategory entities. Add, edit and delete requests
 * arrive through onUpdated, which sets the reloading flag, shows the progress bar and passes the
 * full rebuilt lists to the view model; onLogout clears the flag again. Reset deletes the
 * organisation's categories on a background thread and then calls the shared reset utility.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.CategoryDialogFragment;
import app.dialogs.ConfirmDialogFragment;

import app.listeners.NavigationActions;

import app.viewmodel.BalanceSheetViewModel;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounting.account.RecordDeleter;
import app.listeners.ValueCallback2;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ChildCategoryModel;
import com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;
import com.cydanex.bookkeeping.models.BalanceSheetSubCategoryChildModel;
import com.cydanex.bookkeeping.utilities.BalanceSheetSubCategoryUtils;
import com.cydanex.bookkeeping.utilities.BalanceSheetSubCategoryWithChildAdapter;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.SwipeAndDragHelper;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Serves as its own click listener, navigation callback, value callback and confirm listener for
 * the reset dialog.
 */
public class BalanceSheetSettingActivity extends BaseActivity implements NavigationActions, ValueCallback2, View.OnClickListener, ConfirmDialogFragment.ConfirmListener {

    /**
     * Created in onCreate and given this activity as both view and context, so the view model can
     * call back into the callback methods below.
     */
    private BalanceSheetViewModel viewModel;

    /**
     * Each adapter holds the flattened rows of one side. Its current list, including any drag
     * reordering, is the source every build method reads.
     */
    private BalanceSheetSubCategoryWithChildAdapter assetAdapter;
    private BalanceSheetSubCategoryWithChildAdapter liabilityAdapter;

    /**
     * Read once in onCreate and 0 when the preference is missing. It is written into every entity
     * built for saving and scopes the reset queries.
     */
    private long organisationId;

    Toolbar toolbar;
    LinearLayout resetContainer;
    RecyclerView liabilitiesList;
    RecyclerView assetsList;
    RelativeLayout saveButton;
    TextView headerText;

    TextView addLiabilityButton;
    TextView addAssetButton;
    ScrollView scrollView;
    ProgressBar progressBar;
    /**
     * Placeholder screens shown over each list from setup until that list's first emission
     * arrives.
     */
    SkeletonScreen assetDecoration;
    SkeletonScreen liabilityDecoration;

    /**
     * Filled by the dialog methods with the category entities built from both adapters. The edit
     * dialog clears them before refilling.
     */
    List<BalanceSheetCategoryEntity> assetCategories = new ArrayList<>();
    List<BalanceSheetCategoryEntity> liabilityCategories = new ArrayList<>();

    /**
     * Number of group rows, not child rows, last placed in each adapter. Recomputed on every
     * emission and used to give the dialogs the next sequence numbers.
     */
    int assetCount = 0;
    int liabilityCount = 0;
    // 1 while a change is being saved; incoming list updates are not shown then
    int reloading = 0;

    /**
     * Setup order matters: views are bound before the toolbar and lists use them, and the adapters
     * and skeleton screens exist before observeData registers handlers that touch both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_setting);
        bindViews();
        setUpToolbar();
        this.organisationId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        this.viewModel = new ViewModelProvider(this).get(BalanceSheetViewModel.class);
        this.viewModel.setView(this);
        this.viewModel.setContext(this);
        setUpRecyclerViews();
        observeData();
    }

    private void bindViews() {
        this.toolbar = findViewById(R.id.toolbarSettingBsTitle);
        this.resetContainer = findViewById(R.id.resetSettingsContainer);
        this.liabilitiesList = findViewById(R.id.liabilitiesList);
        this.assetsList = findViewById(R.id.assetsList);
        this.saveButton = findViewById(R.id.saveSettingsBtn);
        this.headerText = findViewById(R.id.headerTextOfActivity);
        this.addLiabilityButton = findViewById(R.id.liabilities_add);
        this.addAssetButton = findViewById(R.id.assets_add);
        this.scrollView = findViewById(R.id.scrollView);
        this.progressBar = findViewById(R.id.progressBar1);

        // All four controls share onClick, which dispatches on the view id.
        this.saveButton.setOnClickListener(this);
        this.addAssetButton.setOnClickListener(this);
        this.addLiabilityButton.setOnClickListener(this);
        this.resetContainer.setOnClickListener(this);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // Objects.requireNonNull throws if no support action bar is available after
        // setSupportActionBar. The up arrow is routed to onNavigationClick.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void setUpRecyclerViews() {
        LinearLayoutManager layoutManagerAssets = new LinearLayoutManager(this);
        LinearLayoutManager layoutManagerLiabilities = new LinearLayoutManager(this);
        assetsList.setLayoutManager(layoutManagerAssets);
        liabilitiesList.setLayoutManager(layoutManagerLiabilities);

        // The activity is passed twice, once as context and once as a listener.
        assetAdapter = new BalanceSheetSubCategoryWithChildAdapter(this, this);
        SwipeAndDragHelper swipeAndDragHelperAssets = new SwipeAndDragHelper(assetAdapter);
        ItemTouchHelper touchHelperAssets = new ItemTouchHelper(swipeAndDragHelperAssets);
        // The adapter receives the helper so it can start drags itself. Attaching the helper lets
        // swipe and drag gestures on the list reach SwipeAndDragHelper.
        assetAdapter.setTouchHelper(touchHelperAssets);
        assetsList.setAdapter(assetAdapter);
        touchHelperAssets.attachToRecyclerView(assetsList);

        liabilityAdapter = new BalanceSheetSubCategoryWithChildAdapter(this, this);
        SwipeAndDragHelper swipeAndDragHelperLiabilities = new SwipeAndDragHelper(liabilityAdapter);
        ItemTouchHelper touchHelperLiabilities = new ItemTouchHelper(swipeAndDragHelperLiabilities);
        liabilityAdapter.setTouchHelper(touchHelperLiabilities);
        liabilitiesList.setAdapter(liabilityAdapter);
        touchHelperLiabilities.attachToRecyclerView(liabilitiesList);


        // The real adapter is handed to the skeleton so the list can return to it when hide() is
        // called in the list handlers. Until then a grey loading layout is shown with a 600 ms
        // animation.
        assetDecoration = Skeleton.bind(assetsList)
                .adapter(assetAdapter)
                .color(R.color.grey)
                .duration(600)
                .load(R.layout.dialog_loading_layer)
                .show();

        liabilityDecoration = Skeleton.bind(liabilitiesList)
                .adapter(liabilityAdapter)
                .color(R.color.grey)
                .duration(600)
                .load(R.layout.dialog_loading_layer)
                .show();
    }

    private void observeData() {
        // Liability models feed assetListObserver, whose handler fills liabilityAdapter. Asset
        // models feed liabilityListObserver, whose handler fills assetAdapter, so each handler is
        // named for the other side.
        this.viewModel.getLiabilityChildModels().observe(this, this.assetListObserver);
        this.viewModel.getAssetChildModels().observe(this, this.liabilityListObserver);
    }

    /**
     * These method-reference fields are initialised when the instance is constructed, before
     * onCreate runs, so they are ready when observeData registers them.
     */
    Observer<List<BalanceSheetSubCategoryChildModel>> assetListObserver =
            this::onAssetListChanged;

    Observer<List<BalanceSheetSubCategoryChildModel>> liabilityListObserver =
            this::onLiabilityListChanged;

    /**
     * Flattens the liability models into rows: each model becomes one group row followed by its
     * child rows, and every row of model i gets sequence i. For example, models [A with two
     * children, B with none] give rows A, a1, a2, B with sequences 0, 0, 0, 1 and a liabilityCount
     * of 2.
     */
    private void onAssetListChanged(List<BalanceSheetSubCategoryChildModel> models) {
        List<ChildCategoryModel> currentModelList = new ArrayList<>();
        // Reset before counting so the count reflects only this emission.
        liabilityCount = 0;
        for (int i = 0; i < models.size(); i++) {
            ChildCategoryModel parentCategory = new ChildCategoryModel();
            parentCategory.setUniqueKeyCategory(models.get(i).getUniqueKeyCategory());
            parentCategory.setParentCategoryName(models.get(i).getNameOfCategory());
            parentCategory.setParentType(models.get(i).getCategoryType());
            parentCategory.setSubCategoryType(models.get(i).getCategoryType());
            parentCategory.setCategorySequence(i);
            parentCategory.setIsSubCategoryDefault(models.get(i).getIsDefault());
            parentCategory.setServerUpdatedTime(models.get(i).getServerUpdatedTime());
            // The group row carries its key in both key fields. buildLiabilityCategoryEntities
            // reads uniqueKeyOfParentCategory, which only these liability group rows set.
            parentCategory.setUniqueKeyOfParentCategory(models.get(i).getUniqueKeyCategory());
            // Marks the row as liability, so showEditSubcategoryDialog opens the dialog on the
            // liability side for it.
            parentCategory.setAsset(false);
            parentCategory.setIsGroup(true);
            liabilityCount++;
            currentModelList.add(parentCategory);
            // A model with a null child list contributes only its group row.
            if (Utils.isObjNotNull(models.get(i).getBalanceSheetCategoryEntities())) {
                for (BalanceSheetSubCategoryChildEntity childEntity : models.get(i).getBalanceSheetCategoryEntities()) {
                    ChildCategoryModel childCategory = new ChildCategoryModel();
                    childCategory.setUniqueKeySubCategoryChild(childEntity.getUniqueKeySubCategoryChild());
                    childCategory.setUniqueKeyFKSubCategory(childEntity.getUniqueKeyFKSubCategory());
                    childCategory.setDefaultUniqueKeyFKSubCategory(childEntity.getDefaultUniqueKeyFKSubCategory());
                    childCategory.setNameOfSubCategoryChild(childEntity.getNameOfSubCategoryChild());
                    childCategory.setSubCategoryType(childEntity.getSubCategoryType());
                    childCategory.setChildType(childEntity.getChildType());
                    childCategory.setParentType(childEntity.getParentType());
                    // Child rows take their category key from their foreign key, which ties them
                    // to the group row above them.
                    childCategory.setUniqueKeyCategory(childEntity.getUniqueKeyFKSubCategory());
                    childCategory.setCategorySequence(i);
                    currentModelList.add(childCategory);
                }
            }
        }
        // While a change is being saved, the new rows are not put into the adapter. The skeleton
        // is still hidden below.
        if (reloading != 1)
            liabilityAdapter.setBalanceSheetList(currentModelList, liabilityCount);
        liabilityDecoration.hide();
    }

    /**
     * Does the same flattening for the asset models into assetAdapter. Unlike the liability
     * handler, group rows are marked as assets and get no subCategoryType or
     * uniqueKeyOfParentCategory, and child rows get no subCategoryType.
     */
    private void onLiabilityListChanged(List<BalanceSheetSubCategoryChildModel> models) {
        List<ChildCategoryModel> currentModelList = new ArrayList<>();
        assetCount = 0;
        for (int i = 0; i < models.size(); i++) {
            ChildCategoryModel parentCategory = new ChildCategoryModel();
            parentCategory.setUniqueKeyCategory(models.get(i).getUniqueKeyCategory());
            parentCategory.setParentCategoryName(models.get(i).getNameOfCategory());
            parentCategory.setIsSubCategoryDefault(models.get(i).getIsDefault());
            parentCategory.setAsset(true);
            parentCategory.setIsGroup(true);
            parentCategory.setCategorySequence(i);
            parentCategory.setParentType(models.get(i).getCategoryType());
            parentCategory.setServerUpdatedTime(models.get(i).getServerUpdatedTime());

            currentModelList.add(parentCategory);
            assetCount++;
            if (Utils.isObjNotNull(models.get(i).getBalanceSheetCategoryEntities())) {
                for (BalanceSheetSubCategoryChildEntity childEntity : models.get(i).getBalanceSheetCategoryEntities()) {
                    ChildCategoryModel childCategory = new ChildCategoryModel();
                    childCategory.setNameOfSubCategoryChild(childEntity.getNameOfSubCategoryChild());
                    childCategory.setUniqueKeySubCategoryChild(childEntity.getUniqueKeySubCategoryChild());
                    childCategory.setUniqueKeyFKSubCategory(childEntity.getUniqueKeyFKSubCategory());
                    childCategory.setDefaultUniqueKeyFKSubCategory(childEntity.getDefaultUniqueKeyFKSubCategory());
                    childCategory.setParentType(childEntity.getParentType());
                    childCategory.setChildType(childEntity.getChildType());
                    childCategory.setUniqueKeyCategory(childEntity.getUniqueKeyFKSubCategory());
                    childCategory.setCategorySequence(i);
                    currentModelList.add(childCategory);
                }
            }
        }
        if (reloading != 1)
            assetAdapter.setBalanceSheetList(currentModelList, assetCount);
        // Hidden on every emission, even while reloading holds the list back, so the placeholder
        // goes away once data arrives.
        assetDecoration.hide();
    }

    @Override
    public void onPageSelected(int pos) {

    }

    @Override
    public void onBack() {

    }

    /**
     * Shows the given text as a toast; nothing is opened.
     */
    @Override
    public void onOpenUrl(String msg) {
        Utils.showToastMsg(BalanceSheetSettingActivity.this, msg);
    }

    /**
     * Treats pos as a string resource id, shows that string and closes the activity.
     */
    @Override
    public void onTabSelected(int pos) {
        Utils.showToastMsg(BalanceSheetSettingActivity.this, getString(pos));
        BalanceSheetSettingActivity.this.finish();
    }

    @Override
    public void onHome() {

    }

    /**
     * The only place here that clears reloading and hides the progress bar, so later emissions
     * reach the adapters again.
     */
    @Override
    public void onLogout() {
        this.reloading = 0;
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * The up arrow behaves like the system back button.
     */
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Rebuilds both shared category lists from the adapters' current rows and passes them,
     * together with the row being edited, to the category dialog with this activity as its
     * listener.
     */
    private void showEditSubcategoryDialog(ChildCategoryModel currentCategory) {
        Log.d("BalanceSheetSettingActi", "onEditSubcategory: " + currentCategory.getUniqueKeyCategory());
        List<BalanceSheetCategoryEntity> categoryEntities = new ArrayList<>();
        assetCategories.clear();
        liabilityCategories.clear();
        assetCategories.addAll(buildAssetCategoryEntities());
        liabilityCategories.addAll(buildLiabilityCategoryEntities());

        categoryEntities.addAll(assetCategories);
        categoryEntities.addAll(liabilityCategories);

        CategoryDialogFragment categoryDialog = new CategoryDialogFragment(this);
        // Passes assetCount + 1 and one past the total number of group rows; with 3 asset and 2
        // liability groups these are 4 and 6.
        categoryDialog.setup(currentCategory.isAsset(), assetCount + 1, assetCount + liabilityCount + 1, this, currentCategory, categoryEntities);
        categoryDialog.show(getSupportFragmentManager(), "AddSubCategoriesDialog");
    }

    /**
     * Not cancelable, so only Delete or Cancel closes it. Delete passes the row's category key on.
     */
    private void showDeleteConfirmation(String uniqueKey) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(getString(R.string.confirm_title));
        dialogBuilder.setMessage(getString(R.string.category_delete_confirm));
        dialogBuilder.setPositiveButton(getString(R.string.title_delete), (dialog, which) -> onDeleteConfirmed(uniqueKey, dialog, which));
        dialogBuilder.setNegativeButton(getString(R.string.dialog_cancel), (dialog, which) -> dismissDialog(dialog, which));
        dialogBuilder.show();
    }

    /**
     * The dialog arguments are not used; the key goes straight to refreshBalanceSheet.
     */
    private void onDeleteConfirmed(String uniqueKey, DialogInterface dialog, int which) {
        refreshBalanceSheet(uniqueKey);
    }

    /**
     * Offers a new asset category, passing null as the row since nothing is being edited. With 3
     * asset and 2 liability groups it passes 4 as the next asset sequence and 6 as one past all
     * group rows.
     */
    private void showAddAssetDialog() {
        List<BalanceSheetCategoryEntity> categoryEntities = new ArrayList<>();
        assetCategories.addAll(buildAssetCategoryEntities());
        liabilityCategories.addAll(buildLiabilityCategoryEntities());

        categoryEntities.addAll(assetCategories);
        categoryEntities.addAll(liabilityCategories);

        CategoryDialogFragment categoryDialog = new CategoryDialogFragment(this);
        categoryDialog.setup(true, assetCount + 1, assetCount + liabilityCount + 1, this, null, categoryEntities);
        categoryDialog.show(getSupportFragmentManager(), "AddSubCategoriesDialog");
    }

    /**
     * Liability counterpart of showAddAssetDialog: with 3 asset and 2 liability groups it passes 3
     * and 6.
     */
    private void showAddLiabilityDialog() {
        List<BalanceSheetCategoryEntity> categoryEntities = new ArrayList<>();
        assetCategories.addAll(buildAssetCategoryEntities());
        liabilityCategories.addAll(buildLiabilityCategoryEntities());

        categoryEntities.addAll(assetCategories);
        categoryEntities.addAll(liabilityCategories);

        CategoryDialogFragment categoryDialog = new CategoryDialogFragment(this);
        categoryDialog.setup(false, liabilityCount + 1, assetCount + liabilityCount + 1, this, null, categoryEntities);
        categoryDialog.show(getSupportFragmentManager(), "AddSubCategoriesDialog");
    }

    /**
     * Sets reloading and shows the progress bar before asking the view model to reset the category
     * with this key, so emissions during that work do not overwrite the lists.
     */
    private void refreshBalanceSheet(String uniqueKey) {
        List<ChildCategoryModel> adapterList = new ArrayList<>();
        adapterList.addAll(assetAdapter.getBalanceSheetModelList());
        adapterList.addAll(liabilityAdapter.getBalanceSheetModelList());
        reloading = 1;
        progressBar.setVisibility(View.VISIBLE);
        this.viewModel.resetToDefaults(uniqueKey);
    }

    /**
     * Builds a confirm dialog whose answer goes to onResult. Any exception while building or
     * showing it is sent to Crashlytics and printed instead of crashing the screen.
     */
    private void showResetConfirmation() {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        try {
            confirmDialogFragment.setTitle(getString(2131887755));
            confirmDialogFragment.setListener(this::onResult);
            // 1030 identifies the reset request in onResult
            confirmDialogFragment.setContent(1030,
                    getString(R.string.alert_balance_reset_confirm),
                    getString(R.string.default_balance_reset_confirm));
            confirmDialogFragment.show(getSupportFragmentManager(), null);
            // Made cancelable after showing, so the user can dismiss it without answering.
            confirmDialogFragment.setCancelable(true);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Only a yes answer to the reset request starts the reset; other request codes and no answers
     * are ignored.
     */
    @Override
    public void onResult(boolean isYes, int viewId) {
        if (viewId == 1030 && isYes) {
            resetBalanceSheetInBackground();
        }
    }

    /**
     * Runs on a new plain thread so the database work stays off the UI thread. The thread itself
     * does not touch the UI.
     */
    private void resetBalanceSheetInBackground() {
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(BalanceSheetSettingActivity.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetches the keys for type 1 in this organisation, deletes each category and
                // records its deletion with entry type 27, then calls the shared reset utility for
                // the organisation.
                List<String> keys = db.balanceSheetCategoryDao().getUniqueKeys(1, organisationId);
                for (String key : keys) {
                    db.balanceSheetCategoryDao().deleteCategory(key, organisationId);
                    new RecordDeleter(BalanceSheetSettingActivity.this).deleterRecordEntry(key, 27);
                }
                BalanceSheetSubCategoryUtils.resetBalanceSheet(db, organisationId);
            }
        }).start();

    }

    /**
     * Saves both sides in one call. Group rows become category entities and child rows become
     * subcategory entities, with assets before liabilities in each list.
     */
    private void saveBalanceSheet() {
        List<BalanceSheetCategoryEntity> categoryEntities = new ArrayList<>();
        List<BalanceSheetSubCategoryChildEntity> subCategoryEntities = new ArrayList<>();

        categoryEntities.addAll(buildAssetCategoryEntities());
        categoryEntities.addAll(buildLiabilityCategoryEntities());

        subCategoryEntities.addAll(buildAssetSubCategoryEntities());
        subCategoryEntities.addAll(buildLiabilitySubCategoryEntities());
        viewModel.saveBalanceSheetSettings(categoryEntities, subCategoryEntities);
    }

    /**
     * Turns each group row of the asset adapter into a category entity and skips child rows. Every
     * entity gets a fresh creation date, parent type 1, push flag 2 and enable 0, and keeps the
     * row's default flag and server time.
     */
    private List<BalanceSheetCategoryEntity> buildAssetCategoryEntities() {
        List<BalanceSheetCategoryEntity> entityList = new ArrayList<>();
        List<ChildCategoryModel> currentList = assetAdapter.getBalanceSheetModelList();
        // When Utils.isListNotNull rejects the adapter list, the result is an empty list.
        if (Utils.isListNotNull(currentList)) {
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).getIsGroup()) {
                    BalanceSheetCategoryEntity categoryEntity = new BalanceSheetCategoryEntity();
                    categoryEntity.setCategoryId(currentList.get(i).getCategoryId());
                    // The stored sequence is one-based: a row with sequence 0 is saved as 1, and
                    // the third group is saved as 3.
                    categoryEntity.setCategorySequence(currentList.get(i).getCategorySequence() + 1);
                    categoryEntity.setOrgId(organisationId);
                    categoryEntity.setNameOfCategory(currentList.get(i).getParentCategoryName());
                    categoryEntity.setUniqueKeyCategory(currentList.get(i).getUniqueKeyCategory());
                    categoryEntity.setCategoryType(currentList.get(i).getParentType());
                    categoryEntity.setDeviceCreateDate(new Date());
                    categoryEntity.setServerUpdatedTime(currentList.get(i).getServerUpdatedTime());
                    categoryEntity.setParentType(1);
                    categoryEntity.setPushFlag(2);
                    categoryEntity.setEnable(0);
                    categoryEntity.setIsDefault(currentList.get(i).getIsSubCategoryDefault());
                    entityList.add(categoryEntity);
                }

            }
        }
        return entityList;
    }

    /**
     * Liability counterpart with parent type 2. The key comes from uniqueKeyOfParentCategory,
     * which the liability list handler sets equal to the group's own key.
     */
    private List<BalanceSheetCategoryEntity> buildLiabilityCategoryEntities() {
        List<BalanceSheetCategoryEntity> entityList = new ArrayList<>();
        List<ChildCategoryModel> currentList = liabilityAdapter.getBalanceSheetModelList();
        if (Utils.isListNotNull(currentList)) {
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).getIsGroup()) {
                    BalanceSheetCategoryEntity categoryEntity = new BalanceSheetCategoryEntity();
                    categoryEntity.setCategoryId(currentList.get(i).getCategoryId());
                    categoryEntity.setCategorySequence(currentList.get(i).getCategorySequence() + 1);
                    categoryEntity.setOrgId(organisationId);
                    categoryEntity.setNameOfCategory(currentList.get(i).getParentCategoryName());
                    categoryEntity.setUniqueKeyCategory(currentList.get(i).getUniqueKeyOfParentCategory());
                    categoryEntity.setCategoryType(currentList.get(i).getParentType());
                    categoryEntity.setDeviceCreateDate(new Date());
                    categoryEntity.setServerUpdatedTime(currentList.get(i).getServerUpdatedTime());
                    categoryEntity.setParentType(2);
                    categoryEntity.setPushFlag(2);
                    categoryEntity.setEnable(0);
                    categoryEntity.setIsDefault(currentList.get(i).getIsSubCategoryDefault());
                    entityList.add(categoryEntity);
                }

            }
        }
        return entityList;
    }

    /**
     * Turns each child row of the liability adapter into a subcategory entity for this
     * organisation with push flag 2, copying its name, keys, parent type and child type. Group
     * rows are skipped.
     */
    private List<BalanceSheetSubCategoryChildEntity> buildLiabilitySubCategoryEntities() {
        List<BalanceSheetSubCategoryChildEntity> entityList = new ArrayList<>();
        List<ChildCategoryModel> currentList = liabilityAdapter.getBalanceSheetModelList();
        if (Utils.isListNotNull(currentList)) {
            for (int i = 0; i < currentList.size(); i++) {
                if (!currentList.get(i).getIsGroup()) {
                    BalanceSheetSubCategoryChildEntity subCategoryChildModel = new BalanceSheetSubCategoryChildEntity();
                    subCategoryChildModel.setSubCategoryType(currentList.get(i).getCategoryId());
                    subCategoryChildModel.setOrgId(organisationId);
                    subCategoryChildModel.setNameOfSubCategoryChild(currentList.get(i).getNameOfSubCategoryChild());
                    subCategoryChildModel.setUniqueKeySubCategoryChild(currentList.get(i).getUniqueKeySubCategoryChild());
                    subCategoryChildModel.setDefaultUniqueKeyFKSubCategory(currentList.get(i).getDefaultUniqueKeyFKSubCategory());
                    subCategoryChildModel.setSubCategoryType(currentList.get(i).getParentType());
                    subCategoryChildModel.setPushFlag(2);
                    subCategoryChildModel.setParentType(currentList.get(i).getParentType());
                    subCategoryChildModel.setChildType(currentList.get(i).getChildType());
                    subCategoryChildModel.setUniqueKeyFKSubCategory(currentList.get(i).getUniqueKeyFKSubCategory());
                    entityList.add(subCategoryChildModel);
                }
            }
        }
        return entityList;
    }

    /**
     * Asset counterpart of buildLiabilitySubCategoryEntities, reading assetAdapter.
     */
    private List<BalanceSheetSubCategoryChildEntity> buildAssetSubCategoryEntities() {
        List<BalanceSheetSubCategoryChildEntity> entityList = new ArrayList<>();
        List<ChildCategoryModel> currentList = assetAdapter.getBalanceSheetModelList();
        if (Utils.isListNotNull(currentList)) {
            for (int i = 0; i < currentList.size(); i++) {
                if (!currentList.get(i).getIsGroup()) {
                    BalanceSheetSubCategoryChildEntity subCategoryChildModel = new BalanceSheetSubCategoryChildEntity();
                    subCategoryChildModel.setSubCategoryType(currentList.get(i).getCategoryId());
                    subCategoryChildModel.setOrgId(organisationId);
                    subCategoryChildModel.setNameOfSubCategoryChild(currentList.get(i).getNameOfSubCategoryChild());
                    subCategoryChildModel.setUniqueKeySubCategoryChild(currentList.get(i).getUniqueKeySubCategoryChild());
                    subCategoryChildModel.setDefaultUniqueKeyFKSubCategory(currentList.get(i).getDefaultUniqueKeyFKSubCategory());
                    subCategoryChildModel.setSubCategoryType(currentList.get(i).getParentType());
                    subCategoryChildModel.setPushFlag(2);
                    subCategoryChildModel.setUniqueKeyFKSubCategory(currentList.get(i).getUniqueKeyFKSubCategory());
                    subCategoryChildModel.setParentType(currentList.get(i).getParentType());
                    subCategoryChildModel.setChildType(currentList.get(i).getChildType());
                    entityList.add(subCategoryChildModel);
                }
            }
        }
        return entityList;
    }

    /**
     * Animates the scroll offset over 500 ms from the current position to the scroll view's
     * getBottom() value, applying each animated value with scrollTo.
     */
    public void scrollToBottom() {
        ValueAnimator animator = ValueAnimator.ofInt(scrollView.getScrollY(), scrollView.getBottom());
        animator.setDuration(500); // Set the duration of the animation in milliseconds
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                scrollView.scrollTo(0, value);
            }
        });
        animator.start();
    }

    /**
     * Same animation, toward the scroll view's getTop() value.
     */
    public void scrollToTop() {
        ValueAnimator animator = ValueAnimator.ofInt(scrollView.getScrollY(), scrollView.getTop());
        animator.setDuration(500); // Set the duration of the animation in milliseconds
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                scrollView.scrollTo(0, value);
            }
        });
        animator.start();
    }

    /**
     * Closes the dialog; it serves as the Cancel button of the delete confirmation.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dispatches the four controls bound in bindViews. Exceptions from any handler are printed and
     * swallowed, so a failed dialog or save does not crash the screen.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.assets_add:
                    showAddAssetDialog();
                    break;
                case R.id.liabilities_add:
                    showAddLiabilityDialog();
                    break;
                case R.id.saveSettingsBtn:
                    saveBalanceSheet();
                    break;
                case R.id.resetSettingsContainer:
                    showResetConfirmation();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the action code. The default branch comes first in the source but, as in any
     * Java switch, runs only when no case matches. It casts value to BalanceSheetCategoryEntity
     * and sends it with the full rebuilt lists to addCategory. A value of another type throws
     * ClassCastException.
     */
    @Override
    public void onUpdated(int action, int id, Object value) {
        switch (action) {
            default:
                // Set before the view model call, so rows emitted while the change is being saved
                // do not replace the adapters' lists.
                reloading = 1;
                progressBar.setVisibility(View.VISIBLE);
                List<BalanceSheetCategoryEntity> allCategories = new ArrayList<>(buildAssetCategoryEntities());
                List<BalanceSheetSubCategoryChildEntity> allSubCategories = new ArrayList<>(buildAssetSubCategoryEntities());
                allCategories.addAll(buildLiabilityCategoryEntities());
                allSubCategories.addAll(buildLiabilitySubCategoryEntities());
                viewModel.addCategory((BalanceSheetCategoryEntity) value, allCategories, allSubCategories);
                break;
            // This action sends the changed entity with both rebuilt lists to updateCategory, also
            // under the reloading flag.
            case 2131297278:
                reloading = 1;
                progressBar.setVisibility(View.VISIBLE);
                List<BalanceSheetCategoryEntity> allChildCategories = new ArrayList<>(buildAssetCategoryEntities());
                List<BalanceSheetSubCategoryChildEntity> allChildSubCategories = new ArrayList<>(buildAssetSubCategoryEntities());
                allChildCategories.addAll(buildLiabilityCategoryEntities());
                allChildSubCategories.addAll(buildLiabilitySubCategoryEntities());
                viewModel.updateCategory((BalanceSheetCategoryEntity) value, allChildCategories, allChildSubCategories);
                break;
            // Opens the edit dialog for the given row unless its default flag is 0, in which case
            // only a toast is shown. A null value does nothing.
            case 2131297419:
                ChildCategoryModel oldCategory = (ChildCategoryModel) value;
                if (Utils.isObjNotNull(oldCategory)) {
                    if (oldCategory.getIsSubCategoryDefault() == 0)
                        Utils.showToastMsg(BalanceSheetSettingActivity.this, getString(R.string.default_category_edit));
                    else
                        showEditSubcategoryDialog(oldCategory);
                }
                break;
            // Same guard for deletion: rows with default flag 0 only show a toast, and other rows
            // go to the delete confirmation with their category key.
            case 2131297176:
                ChildCategoryModel currentCategory = (ChildCategoryModel) value;
                if (Utils.isObjNotNull(currentCategory)) {
                    if (currentCategory.getIsSubCategoryDefault() == 0)
                        Utils.showToastMsg(BalanceSheetSettingActivity.this, getString(R.string.default_category_delete));
                    else
                        showDeleteConfirmation(currentCategory.getUniqueKeyCategory());
                }
                break;
        }
    }

    /**
     * Delegates to the interface's default method.
     */
    @Override
    public void onChanged(int action, int id, Object value) {
        ValueCallback2.super.onChanged(action, id, value);
    }
}
