/*
 * Hosts the screen for creating or editing an account, and picks which form fragment to show from
 * the intent extras it was started with. onCreate wires the views, the toolbar and the shared
 * AccountViewModel, then follows one of three paths. A manual_account extra shows one fragment
 * directly, sometimes with a type spinner; a multiple_account extra fills the spinner from its
 * value; otherwise the full type list and fragment 1 are shown. Picking a spinner entry calls
 * showFragment, which swaps the fragment in frameLayout by type value. The view model reports back
 * through onReset and onAccountSelected, which set the activity result and finish.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.AccountOpeningFragment;
import app.invoice2.AddClientFragment;
import app.invoice2.OpeningBalanceFragment;

import app.listeners.AccountListener;
import app.listeners.LifecycleListener;

import app.viewmodel.AccountViewModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.AccountTypeEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Objects;

/**
 * onCreate hands this activity to the view model through both setView and setNavigator, so the
 * listener callbacks below are where the view model's results land.
 */
public class AddAccountActivity extends EdgeToEdgeActivity implements LifecycleListener, AccountListener {
    private static final String TAG = AddAccountActivity.class.getSimpleName();
    private AccountViewModel viewModel;
    /**
     * Set only when a manual_account launch also carries get_result; onReset then returns the new
     * account to the caller.
     */
    private boolean returnResult;
    /**
     * Holds the last AddClientFragment created by showFragment for values 12 to 14; the
     * contact-picker button calls into it.
     */
    private AddClientFragment accountFragment;
    /**
     * Defaults to 1 but is replaced by the account_type extra, which onCreate then uses to
     * preselect and lock the spinner.
     */
    private int accountType = 1;
    /**
     * Seeded from the application in onCreate and replaced by each non-null value the view model
     * emits; loadAccountTypes passes it when building the full type list.
     */
    private DeviceSettingEntity deviceSetting;
    Toolbar toolbar;
    Spinner accountTypeSpinner;
    TextView typeLabel;
    ImageView icon;
    RelativeLayout containerLayout;
    LinearLayout fragmentButtonLayout;
    /**
     * The account passed with edit_mode; used only to preselect its type in the expense list.
     */
    private AccountsEntity editAccount;
    /**
     * Replaced wholesale by loadAccountTypes; it stays empty when no list is loaded, and the
     * account_type preselection loop in onCreate then does nothing.
     */
    ArrayList<AccountTypeEntity>accountTypes = new ArrayList<>();

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        accountTypeSpinner = findViewById(R.id.account_type_spinner);
        typeLabel = findViewById(R.id.type_label);
        icon = findViewById(R.id.icon);
        containerLayout = findViewById(R.id.container_layout);
        fragmentButtonLayout = findViewById(R.id.fragment_button_layout);
    }

    private void setUpButton(){
        // showFragment makes this button visible only for values 12 to 14, the same branch that
        // assigns accountFragment.
        fragmentButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountFragment.openContactPicker();
            }
        });
    }

    /**
     * Scans the whole list without stopping, so when several entries share the account's type the
     * last index wins; with no match it returns 0, the first entry. Example: types [5, 8, 8] and
     * an account of type 8 give 2.
     */
    private int findAccountTypeIndex(ArrayList<AccountTypeEntity>accountTypes,AccountsEntity account){
        int result = 0;
        for (int i=0;i<accountTypes.size();i++){
            AccountTypeEntity accountTypeEntity = accountTypes.get(i);
            if (accountTypeEntity.getAccountType()==account.getAccountType()){
                result = i;
            }
        }
        return result;
    }

    /**
     * Ignores null emissions, so the setting read from the application in onCreate stays in use
     * until real data arrives.
     */
    private void setDeviceSetting(DeviceSettingEntity data){
        if (data!=null){
            deviceSetting = data;
        }
    }

    /**
     * Lets the label open the spinner's dropdown as if the spinner itself were tapped.
     */
    private void onTypeLabelClick(View view){
        accountTypeSpinner.performClick();
    }

    private void onNavigationClick(View view){
        onBackPressed();
    }

    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        // Runs after setDisplayHomeAsUpEnabled(true) so the navigation icon exists; requireNonNull
        // throws if it does not.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources()
                .getColor(R.color.editTextColor), PorterDuff.Mode.SRC_ATOP);
    }

    // 117 lists cash/bank types, 118 expense types, anything else all account types
    private void loadAccountTypes(int openType){
        // 786 takes the same branch as the default: the full list, built with deviceSetting.
        if (openType==786){
            accountTypes = Utils.getAccountTypeEntity(this, deviceSetting);
        }else if (openType==117){
            accountTypes = Utils.getAccountCashBankEntity(this);
        }else if (openType==118){
            accountTypes = Utils.getAccountExpenseEntity(this);
        }else {
            accountTypes = Utils.getAccountTypeEntity(this, deviceSetting);
        }
        // spinner_header_2 renders the closed spinner and spinner_item renders the dropdown rows;
        // ArrayAdapter shows each AccountTypeEntity through its toString.
        ArrayAdapter<AccountTypeEntity> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_header_2,accountTypes);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        accountTypeSpinner.setAdapter(arrayAdapter);
        // Each selection replaces the form through showFragment with the chosen entry's type; any
        // exception is printed and recorded to Crashlytics instead of crashing the screen.
        accountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    AccountTypeEntity item = (AccountTypeEntity) parent.getAdapter().getItem(position);
                    showFragment(item.getAccountType());
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        typeLabel.setOnClickListener(view -> onTypeLabelClick(view));
        // Only the expense list restores the edited account's type; every other list keeps the
        // spinner's default first entry unless the account_type extra changes it later.
        if (openType==118 && editAccount!=null){
            int index = findAccountTypeIndex(accountTypes,editAccount);
            accountTypeSpinner.setSelection(index);
        }
    }

    @Override
    public void onAccountSelected(AccountsEntity accountsEntity) {
        Intent intent = new Intent();
        intent.putExtra("merge_account",accountsEntity);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onSelect(int position) {
        // position is used as a string resource id, and that string is shown as a toast.
        Utils.showToastMsg(AddAccountActivity.this,getString(position));
    }

    @Override
    public void onReset() {
        // With returnResult set, the view model's new account goes back under account_data; if it
        // is null no result is set, so the caller gets the default RESULT_CANCELED. Without
        // returnResult the screen just closes.
        if (returnResult){
            AccountsEntity accountsEntity = viewModel.getNewAccount();
            if (accountsEntity!=null){
                Intent intent = new Intent();
                intent.putExtra("account_data",accountsEntity);
                setResult(Activity.RESULT_OK,intent);
            }
            finish();
        }else {
            finish();
        }
    }

    @Override
    public void onRemove(int position) {

    }

    /**
     * Rebuilds the form: hides the contact button first, then replaces whatever is in frameLayout
     * with a fragment chosen by value, passing value as the data argument.
     */
    void showFragment(int value){
        try {
            Bundle bundle = new Bundle();
            fragmentButtonLayout.setVisibility(View.GONE);
            switch (value) {
                // 12, 13 and 14 are the values AddClientActivity uses for client types 1 to 3;
                // they get the client form and the contact-picker button.
                case 12:
                case 13:
                case 14: {
                    fragmentButtonLayout.setVisibility(View.VISIBLE);
                    bundle.putInt("data", value);
                    accountFragment = new AddClientFragment();
                    accountFragment.setArguments(bundle);
                    getSupportFragmentManager().
                            beginTransaction().
                            replace(R.id.frameLayout, accountFragment)
                            .commit();
                    break;
                }
                // Value 8 uses AccountOpeningFragment and forwards the is_unclaimed flag and
                // taxType (default 1) from this activity's own intent.
                case 8:{
                    if (getIntent().hasExtra("is_unclaimed")){
                        bundle.putString("is_unclaimed","is_unclaimed");
                    }
                    if (getIntent().hasExtra("taxType")){
                        bundle.putInt("taxType",getIntent().getIntExtra("taxType",1));
                    }
                    bundle.putInt("data", value);
                    Fragment fragment = new AccountOpeningFragment();
                    fragment.setArguments(bundle);
                    getSupportFragmentManager().
                            beginTransaction().
                            replace(R.id.frameLayout, fragment)
                            .commit();
                    break;
                }
                // Every other value, including 1 from the default launch path and 0 from a
                // manual_account extra that has no value, gets OpeningBalanceFragment.
                default: {
                    bundle.putInt("data", value);
                    Fragment fragment = new OpeningBalanceFragment();
                    fragment.setArguments(bundle);
                    getSupportFragmentManager().
                            beginTransaction().
                            replace(R.id.frameLayout, fragment)
                            .commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_account);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        setUpButton();
        // The view model gets this activity as both view and navigator before any account is
        // loaded into it.
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        viewModel.setView(this);
        viewModel.setNavigator(this);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.getDeviceSettings().observe(this,this::setDeviceSetting);
        // An account_type extra hides the icon and records the type; the spinner is locked to that
        // type at the end of onCreate.
        if (getIntent().hasExtra("account_type")){
            icon.setVisibility(View.GONE);
            accountType = getIntent().getIntExtra("account_type",0);
        }
        // merge_account switches the view model to navigate on save.
        if (getIntent().hasExtra("merge_account")){
            viewModel.setNavigateOnSave(true);
        }
        // Manual launch: the type picker stays hidden unless a cash/bank or expense selection
        // extra brings it back, and the form comes from the manual_account value, 0 if absent.
        if (getIntent().hasExtra("manual_account")){
            containerLayout.setVisibility(View.GONE);
            if (getIntent().hasExtra("edit_mode")){
                viewModel.setLoaded(true);
                // The account is loaded into the view model and also kept in editAccount;
                // loadAccountTypes(118) below reads editAccount, so this must run first.
                viewModel.loadAccount((AccountsEntity) getIntent().getSerializableExtra("account_data"));
                editAccount = (AccountsEntity) getIntent().getSerializableExtra("account_data");
            }
            if (getIntent().hasExtra("get_result")){
                returnResult = true;
            }
            if (getIntent().hasExtra("is_cash_bank_selection")){
                containerLayout.setVisibility(View.VISIBLE);
                loadAccountTypes(117);
            }
            if (getIntent().hasExtra("isExpenseAccounts")){
                containerLayout.setVisibility(View.VISIBLE);
                loadAccountTypes(118);
            }
            showFragment(getIntent().getIntExtra("manual_account",0));
        }else if (getIntent().hasExtra("multiple_account")){
            // The multiple_account value chooses the list, with a default of 1 that falls to the
            // full list; no fragment is shown directly on this path.
            loadAccountTypes(getIntent().getIntExtra("multiple_account",1));
        }else {
            loadAccountTypes(786);
            showFragment(1);
        }
        // Selects the first entry whose type matches account_type, then disables both the spinner
        // and the label; with no match the spinner stays editable. Example: account_type 8 over
        // types [1, 8] selects index 1.
        if (getIntent().hasExtra("account_type")){
            for (int i=0;i<accountTypes.size();i++){
                if (accountType==accountTypes.get(i).getAccountType()){
                    accountTypeSpinner.setSelection(i);
                    accountTypeSpinner.setEnabled(false);
                    typeLabel.setEnabled(false);
                    break;
                }
            }
        }
    }
}
