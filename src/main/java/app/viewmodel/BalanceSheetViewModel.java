/*
 * Manages balance-sheet category settings for the organisation id read from preferences at
 * construction. Each write operation (reset, save, add, update) does its database work on a new
 * background thread. When that work finishes, it posts a callback through the Handler created in
 * the constructor, and the registered NavigationActions view is called only if one has been set
 * with setView. resetToDefaults also hands the context stored by setContext to RecordDeleter, so
 * that setter should run before a reset. The two getters return repository LiveData of
 * sub-category child models, filtered by type code 1 or 2.
 */
package app.viewmodel;

import app.accounting.account.BalanceSheetRecordSaver;
import app.accounting.account.RecordDeleter;
import app.listeners.NavigationActions;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;
import com.cydanex.bookkeeping.models.BalanceSheetSubCategoryChildModel;
import com.cydanex.bookkeeping.utilities.BalanceSheetSubCategoryUtils;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class BalanceSheetViewModel extends AndroidViewModel {
    private final BalanceSheetRecordSaver repository;
    private final Handler handler;
    private final AccountingAppDatabase database;
    private final Application application;

    private final long organisationId;
    private NavigationActions view;
    private Context context;

    public BalanceSheetViewModel(Application application) {
        super(application);
        this.application = application;
        // A no-argument Handler binds to the looper of the thread that builds the view model, so
        // every view callback posted through it leaves the worker threads.
        handler = new Handler();
        database = AccountingAppDatabase.getInstance(application);
        // Falls back to 0 when no organisation id is stored; every query and write below is scoped
        // by this value, which stays fixed for the view model's life.
        organisationId = PreferenceUtils.readFromPreferences(application, "organisation_id", 0L);
        repository = new BalanceSheetRecordSaver();
        // Seeding starts as soon as the view model exists and runs asynchronously, so it may still
        // be in progress when the first LiveData emits or an edit begins.
        insertDefaultSettings();
    }

    /**
     * Runs the insert helper on its own thread with no completion callback; whether existing
     * settings are kept is decided inside the helper.
     */
    private void insertDefaultSettings() {
        // Creating default settings of Balance Sheet
        new Thread(new Runnable() {
            @Override
            public void run() {
                BalanceSheetSubCategoryUtils.InsertDefaultBalanceSheetSettingsIfNotExists(database, organisationId);
            }
        }).start();
    }

    /**
     * Moves every child of the given category to its default parent category, then deletes the
     * category and its record entry, all in sequence on one background thread. Children are
     * reassigned before their parent row is removed, and the view is notified only after all three
     * steps.
     */
    public void resetToDefaults(String category_Unique_key){
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<String> child_key_list = database.balanceSheetCategoryDao().getChildKeysOfCategory(category_Unique_key, organisationId);
                for (String childKey : child_key_list) {
                    // For example, the cash-bank and inventory child keys both resolve to the
                    // current-asset default key; a key not listed in the switch takes the default
                    // branch's value.
                    String labelId = resolveDefaultCategoryKey(childKey);
                    database.balanceSheetCategoryDao().updateCategoryOfChild(labelId, childKey, organisationId);
                }
                repository.deleteCategory(category_Unique_key, organisationId);
                // The integer 27 is passed through to RecordDeleter unchanged, together with the
                // context last stored by setContext.
                new RecordDeleter(context).deleterRecordEntry(category_Unique_key, 27);
                // Posting through the handler means the view is called on the handler's thread
                // rather than on this worker.
                handler.post(() -> {
                    if (Utils.isObjNotNull(view)) {
                        view.onLogout();
                        // The argument is the text of a string resource looked up by its numeric
                        // id.
                        view.onOpenUrl(application.getString(2131887048));
                    }
                });
            }
        }).start();
    }

    /**
     * Resolves the correct default CategoryKey for a given ChildKey.
     */
    private String resolveDefaultCategoryKey(String childKey) {
        // Several child keys collapse onto one default category key; for example, investments and
        // deposits both return the deposit-and-investment key. A switch on a String compares with
        // equals, so a null childKey throws NullPointerException here.
        switch (childKey) {
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";

            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";

            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";

            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY":
            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";

            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";

            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";

            case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY":
                return "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY";

            default:
                return "";
        }

    }

    /**
     * Method to observe changes in sub-category child models for the asset type.
     * @return LiveData list of sub-category child models for the asset type
     */
    public LiveData<List<BalanceSheetSubCategoryChildModel>> getAssetChildModels() {
        // Passes type code 1 along with the organisation id fixed at construction; the repository
        // decides which rows match.
        return repository.getSubCategoryChildModels(organisationId, 1);
    }

    /**
     * Method to observe changes in liability entities.
     * @return  LiveData list of liability entities
     */
    public LiveData<List<BalanceSheetSubCategoryChildModel>> getLiabilityChildModels(){
        return repository.getSubCategoryChildModels(organisationId, 2);
    }

    /**
     * Null lists are skipped. Each category whose key passes Utils.isStringNotNull is saved first,
     * then each child whose key passes the same check. After both loops the view receives
     * onTabSelected.
     */
    public void saveBalanceSheetSettings(List<BalanceSheetCategoryEntity> categories, List<BalanceSheetSubCategoryChildEntity> childEntities) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Utils.isListNotNull(categories)) {
                    for (BalanceSheetCategoryEntity category : categories) {
                        if (Utils.isStringNotNull(category.getUniqueKeyCategory())) {
                            BalanceSheetCategoryEntity tempCategory = repository.getCategoryByUniqueKey(category.getUniqueKeyCategory(), organisationId);
                            if (tempCategory == null) {
                                repository.saveCategory(category);
                            } else {
                                repository.saveCategory(category);
                            }
                        }
                    }
                }
                if (Utils.isListNotNull(childEntities)) {
                    for (BalanceSheetSubCategoryChildEntity childEntity : childEntities) {
                        if (Utils.isStringNotNull(childEntity.getUniqueKeySubCategoryChild())) {
                            repository.saveSubCategoryChild(childEntity);
                        }
                    }
                }
                handler.post(() -> {
                    if (Utils.isObjNotNull(view)) {
                        // A raw resource id integer is passed here, whereas the other callbacks
                        // pass the string already resolved with getString.
                        view.onTabSelected(2131889002);
                    }
                });
            }
        }).start();
    }

    /**
     * Looks up a category with the same name under the entity's own getOrgId, not the view model's
     * organisationId. If one exists, the view is told and nothing is saved. Otherwise it saves the
     * new category, then every keyed entry in list, then every keyed child, and finally notifies
     * the view.
     */
    public void addCategory(BalanceSheetCategoryEntity category, List<BalanceSheetCategoryEntity> list, List<BalanceSheetSubCategoryChildEntity> childEntities) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BalanceSheetCategoryEntity categoryEntity = repository.getCategoryByName(category.getNameOfCategory(), category.getOrgId());
                if (Utils.isObjNotNull(categoryEntity)) {
                    handler.post(() -> {
                        if (Utils.isObjNotNull(view)) {
                            view.onOpenUrl(application.getString(2131889187));
                        }
                    });
                    // Returning here ends the worker before any save, so a duplicate name leaves
                    // the database untouched by this call.
                    return;
                }
                repository.saveCategory(category);
                // Precondition: list and childEntities must be non-null, because their sizes are
                // read without a check inside the thread.
                for (int position = 0; position < list.size(); position++) {
                    if (Utils.isStringNotNull(list.get(position).getUniqueKeyCategory())) {
                        repository.saveCategory(list.get(position));
                    }
                }
                for (int position = 0; position < childEntities.size(); position++) {
                    if (Utils.isStringNotNull(childEntities.get(position).getUniqueKeySubCategoryChild())) {
                        repository.saveSubCategoryChild(childEntities.get(position));
                    }
                }
                handler.post(() -> {
                    if (Utils.isObjNotNull(view)) {
                        view.onLogout();
                        view.onOpenUrl(application.getString(2131889002));
                    }
                });
            }
        }).start();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The view is held until it is replaced; every callback checks it for null, so passing null
     * suppresses notifications.
     */
    public void setView(NavigationActions view) {
        this.view = view;
    }

    /**
     * When the category has no unique key, the method does nothing at all, not even a view
     * callback. Otherwise it renames the category by key and copies the new name onto the matching
     * entry in list before saving each keyed entry. Saving that entry therefore keeps the new name
     * instead of the old one it held.
     */
    public void updateCategory(BalanceSheetCategoryEntity category, List<BalanceSheetCategoryEntity>list, List<BalanceSheetSubCategoryChildEntity> childEntities) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Utils.isStringNotNull(category.getUniqueKeyCategory())) {
                    // Update category name
                    repository.updateCategoryName(category.getNameOfCategory(), category.getUniqueKeyCategory());
                    for (int position = 0; position < list.size(); position++) {
                        if (Utils.isStringNotNull(list.get(position).getUniqueKeyCategory())) {
                            if (list.get(position).getUniqueKeyCategory().equals(category.getUniqueKeyCategory())) {
                                list.get(position).setNameOfCategory(category.getNameOfCategory());
                            }
                            repository.saveCategory(list.get(position));
                        }
                    }
                    // childEntities must be non-null here as well; only entries with a key are
                    // saved.
                    for (int position = 0; position < childEntities.size(); position++) {
                        if (Utils.isStringNotNull(childEntities.get(position).getUniqueKeySubCategoryChild())) {
                            repository.saveSubCategoryChild(childEntities.get(position));
                        }
                    }
                    handler.post(() -> {
                        if (Utils.isObjNotNull(view)) {
                            view.onLogout();
                            view.onOpenUrl(application.getString(2131889441));
                        }
                    });
                }
            }
        }).start();
    }

}
