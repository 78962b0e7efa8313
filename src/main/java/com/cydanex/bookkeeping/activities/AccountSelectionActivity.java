/*
 * Lists accounts so the user can pick one, then hands the chosen account back to the caller as an
 * activity result. An account-type extra chooses which AccountsViewModel load runs in onResume.
 * The LiveData observer receives each emitted list, replaces the names with Utils.getAccountName,
 * drops accounts whose unique key is in the hidden-key extra, sorts by a sequence derived from
 * account type and passes the list to the adapter. The search box filters the adapter, and the add
 * button opens AddAccountActivity with the same type code.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import app.adapters.AccountsAdapter4;
import app.viewmodel.AccountsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AccountSelectionActivity extends EdgeToEdgeActivity implements AccountsAdapter4.OnAccountSelectedListener {

    public static final String TAG = AccountSelectionActivity.class.getSimpleName();
    /**
     * Intent extra keys this screen reads: an int account type and a string list of unique account
     * keys to leave out.
     */
    public static String ACCOUNT_TYPE_KEY = "account_type";
    public static String HIDE_ACCOUNT_KEY = "hide_account";
    RecyclerView recyclerView;
    Toolbar toolbar;
    FloatingActionButton addButton;
    private AccountsViewModel viewModel;
    private AccountsAdapter4 adapter;
    /**
     * Filled in onCreate only when the application has a device setting; otherwise it stays null.
     */
    private HashMap<Integer, CustomDashboardModel> featureSettings;
    private ArrayList<String> hiddenAccountKeys = new ArrayList<>();
    /**
     * Orders accounts by ascending accSequence through compareBySequence.
     */
    private static Comparator<AccountsEntity> sequenceComparator = (entity, entity2) -> AccountSelectionActivity.compareBySequence(entity, entity2);

    private void generateIds() {
        recyclerView = findViewById(R.id.rv_categories);
        toolbar = findViewById(R.id.toolbar);
        addButton = findViewById(R.id.add_account_button);
    }

    /**
     * Runs on every LiveData emission and changes the emitted entities in place: names are
     * replaced, hidden entries removed and the list reordered before the adapter receives it.
     */
    private void onAccountsChanged(List<AccountsEntity> lstAccountsEntity) {
        Utils.printLogVerbose(TAG, "onChanged() lstAccountsEntity : " + new Gson().toJson(lstAccountsEntity));
        try {
            if (Utils.isObjNotNull(lstAccountsEntity)) {
                int totalLedgers = lstAccountsEntity.size();
                for (int i = 0; i < totalLedgers; i++) {
                    lstAccountsEntity.get(i).setNameOfAccount(Utils.getAccountName(this, lstAccountsEntity.get(i).getNameOfAccount()));
                }
                // The index is stepped back after a removal so the element that shifts into slot i
                // is checked too; for hidden keys [B] and list [A, B, C], B is removed at i = 1, i
                // drops to 0, the loop raises it to 1, and C is checked next.
                for (int i = 0; i < lstAccountsEntity.size(); i++) {
                    if (hiddenAccountKeys != null) {
                        if (hiddenAccountKeys.contains(lstAccountsEntity.get(i).getUniqueKeyOfAccount())) {
                            lstAccountsEntity.remove(i);
                            i--;
                        }
                    }
                }
                // Sorting runs after filtering, so the adapter receives only visible accounts,
                // already in order.
                sortAccountsBySequence(lstAccountsEntity);
                adapter.setAccounts(lstAccountsEntity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Utils.recordExceptionOnFirebase(exception);
        }
    }

    private void onAddAccountClicked(View view) {
        // Codes 117 and 786 pass the type under "multiple_account"; any other value, including the
        // default 0 when the extra is absent, passes it under "manual_account".
        if (getIntent().getIntExtra(ACCOUNT_TYPE_KEY, 0) == 117 || getIntent().getIntExtra(ACCOUNT_TYPE_KEY, 0) == 786) {
            Intent intent = new Intent(AccountSelectionActivity.this, AddAccountActivity.class);
            intent.putExtra("multiple_account", getIntent().getIntExtra(ACCOUNT_TYPE_KEY, 0));
            startActivity(intent);
        } else {
            Intent intent = new Intent(AccountSelectionActivity.this, AddAccountActivity.class);
            intent.putExtra("manual_account", getIntent().getIntExtra(ACCOUNT_TYPE_KEY, 0));
            startActivity(intent);
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Double.compare returns a negative, zero or positive value for ascending order.
     * Collections.sort is stable, so accounts with equal sequences keep the order they came in.
     */
    private static int compareBySequence(AccountsEntity entity, AccountsEntity entity2) {
        return Double.compare(entity.getAccSequence(), entity2.getAccSequence());
    }

    private void sortAccountsBySequence(List<AccountsEntity> lstAccountsEntity) {
        try {
            for (int i = 0; i < lstAccountsEntity.size(); i++) {
                // Each entity's stored sequence is overwritten from its account type before
                // sorting, so the order depends only on that type mapping.
                lstAccountsEntity.get(i).setAccSequence(Utils.getAccountsSequence(lstAccountsEntity.get(i).getAccountType()));
            }
            Collections.sort(lstAccountsEntity, sequenceComparator);
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

    }

    private void setUpToolbar() {

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> goBack(view));

        final Drawable upArrow = toolbar.getNavigationIcon();
        Objects.requireNonNull(upArrow).setColorFilter(getResources().getColor(R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP);

    }

    private void setUpRecyclerView() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is created here in onCreate before the observer is registered, so
            // onAccountsChanged always has an adapter to fill.
            adapter = new AccountsAdapter4(this);
            recyclerView.setAdapter(adapter);
            adapter.setListener(this);
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    @Override
    public void onAccountSelected(AccountsEntity entity) {
        try {
            Intent intent = getIntent();
            intent.putExtra("data", entity);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Field initialiser, so the observer exists before onCreate registers it.
     */
    Observer<List<AccountsEntity>> accountsObserver = accountsEntities -> onAccountsChanged(accountsEntities);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_account2);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        try {
            this.viewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
            DeviceSettingEntity setting = AccountingApplication.getInstance().getDeviceSetting();
            if (setting != null) {
                this.featureSettings = Utils.getFeatureSetting(setting);
            }
            this.setUpRecyclerView();
            // Bound to this activity's lifecycle, so the first delivery comes only after onStart,
            // by which time the hidden keys below have been read.
            this.viewModel.getAccountsLiveData().observe(this, this.accountsObserver);
            this.addButton.setOnClickListener((view) -> {
                this.onAddAccountClicked(view);
            });
            // Without the extra, hiddenAccountKeys stays the initial empty list; with it, the list
            // from the intent replaces it.
            if (getIntent().hasExtra(HIDE_ACCOUNT_KEY)) {
                this.hiddenAccountKeys = getIntent().getStringArrayListExtra(HIDE_ACCOUNT_KEY);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = this.getMenuInflater();
            inflater.inflate(R.menu.menu_default_func, menu);
            MenuItem menuItem = menu.findItem(R.id.action_search);
            final SearchView searchView = (SearchView) menuItem.getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Filters on every keystroke; returning false leaves the SearchView's default
                    // handling in place.
                    AccountSelectionActivity.this.adapter.getFilter().filter(query);
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // On submit, the search view is iconified and collapsed, then the same filter
                    // is applied to the submitted text.
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                    }

                    menuItem.collapseActionView();
                    AccountSelectionActivity.this.adapter.getFilter().filter(query);
                    return false;
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            Utils.recordExceptionOnFirebase(exception);
        }

        // Returns true even if setup threw, so the inflated menu is still shown.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Loading happens in onResume, so the list reloads each time the screen returns to the
            // foreground, for example after AddAccountActivity closes. Values 1, 3, 5, 117 and 786
            // each start a load; any other value loads nothing, and the list stays empty.
            int accountType = this.getIntent().getIntExtra(ACCOUNT_TYPE_KEY, 0);
            switch (accountType) {
                case 1:
                    this.viewModel.loadAccountsOfType1();
                    break;
                case 3:
                    this.viewModel.loadAccountsOfType3();
                    break;
                case 5:
                    this.viewModel.loadAccountsOfType5();
                    break;
                default:
                    switch (accountType) {
                        case 117:
                            this.viewModel.loadAccountsOfTypes11And7();
                            break;
                        case 786:
                            this.viewModel.loadAllAccounts();
                    }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

    }
}
