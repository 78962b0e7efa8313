/*
 * Lets the user create tax accounts of two types, each with a name and a list of tax rates, and
 * lists the stored tax accounts of each type with edit and delete actions. onCreateView binds the
 * views and click listeners, then waits for the device setting from the activity-scoped
 * SetupViewModel. Only when the device setting arrives does observeData build the adapters and
 * start observing the two account lists and the two rate lists. Rates are edited in TaxRateDialog,
 * kept in firstTaxValues or secondTaxValues, and pushed to the view model's snapshot or values
 * LiveData, whose observers refill the rate lists on screen. Saving turns the matching rate list
 * into JSON with Gson, passes it to addTaxAccountAsync with the name, a type number and a default
 * flag, and then clears that form.
 */
package app.invoice2;

import app.dialogs.TaxRateDialog;

import app.viewmodel.SetupViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TaxAccountAdapter2;
import app.adapters.TaxListAdapter;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The words "first" and "second" do not pair up across members. The add_tax2 form uses
 * firstNameInput and firstTaxValues, which secondTaxValueAdapter shows in secondTaxValuesList. The
 * add_tax3 form uses secondNameInput and secondTaxValues, which firstTaxValueAdapter shows in
 * firstTaxValuesList.
 */
public class TaxSettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Read in onCreateView from the "organisation_id" preference, with 0 when the preference is
     * absent.
     */
    private long organisationId;
    /**
     * Holds type-1 accounts from getTaxAccountsType1. It stays null until setupAccountLists runs
     * with a non-null device setting.
     */
    private TaxAccountAdapter2 primaryAccountAdapter;
    private TaxAccountAdapter2 secondaryAccountAdapter;
    /**
     * Shows the rates that arrive through getTaxValues, which are the secondTaxValues edited by
     * showPrimaryTaxDialog.
     */
    private TaxListAdapter firstTaxValueAdapter;
    private TaxListAdapter secondTaxValueAdapter;

    /**
     * Created on the main thread, so worker threads use it to return database results to the UI.
     */
    private Handler uiHandler;

    /**
     * Comes from requireActivity(), so other fragments of the same activity get this same instance
     * and its LiveData.
     */
    private SetupViewModel taxViewModel;

    /**
     * Rates for the add_tax3 form. A dialog save or resetSecondForm replaces the list object
     * rather than clearing it.
     */
    private List<TaxValueModel> secondTaxValues = new ArrayList<>();
    /**
     * Rates for the add_tax2 form, edited through showSecondTaxDialog and replaced by
     * resetFirstForm.
     */
    private List<TaxValueModel> firstTaxValues = new ArrayList<>();

    // Device setting
    private DeviceSettingEntity deviceSetting;

    // Views
    RecyclerView primaryAccountList;
    RecyclerView secondaryAccountList;
    /**
     * The name of the type-2 account that add_tax2 saves.
     */
    EditText firstNameInput;
    EditText secondNameInput;
    /**
     * Read only when add_tax2 saves; resetFirstForm checks it again afterwards.
     */
    RadioButton defaultRadioButton;
    LinearLayout optionsLayout;
    /**
     * A layout that acts as a button; onClick matches it by its id, button17.
     */
    RelativeLayout secondManageLayout;
    RecyclerView firstTaxValuesList;
    RecyclerView secondTaxValuesList;

    // Live Observers
    private Observer<List<TaxAccountDetailEntity>> primaryAccountsObserver =
            new Observer<List<TaxAccountDetailEntity>>() {

        @Override
        public void onChanged(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
            // Drops the update while the list is null, or while the adapter is null because
            // setupAccountLists returned early without a device setting.
            if (!Utils.isObjNotNull(taxAccountDetailEntities)
                    || !Utils.isObjNotNull(primaryAccountAdapter)) return;

            for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailEntities) {
                // Replaces each entity's name in place with the result of Utils.getAccountName
                // before the adapter receives the list.
                taxAccountDetailEntity.setNameOfAccount(
                        Utils.getAccountName(getActivity(), taxAccountDetailEntity.getNameOfAccount()));
            }

            primaryAccountAdapter.setItems(taxAccountDetailEntities);
        }
    };

    private Observer<List<TaxAccountDetailEntity>> secondaryAccountsObserver =
            new Observer<List<TaxAccountDetailEntity>>() {

                @Override
                public void onChanged(List<TaxAccountDetailEntity> taxAccountDetailEntities) {
                    // Same steps as the primary observer, applied to the type-2 list and
                    // secondaryAccountAdapter.
                    if (!Utils.isObjNotNull(taxAccountDetailEntities)
                            || !Utils.isObjNotNull(secondaryAccountAdapter)) return;

                    for (TaxAccountDetailEntity taxAccountDetailEntity : taxAccountDetailEntities) {
                        taxAccountDetailEntity.setNameOfAccount(
                                Utils.getAccountName(getActivity(), taxAccountDetailEntity.getNameOfAccount()));
                    }

                    secondaryAccountAdapter.setItems(taxAccountDetailEntities);
                }
            };

    /**
     * Every emission is stored before observeData runs, because observeData and the adapters it
     * builds read deviceSetting. Each new emission rebuilds the adapters with the latest setting.
     */
    private Observer<? super DeviceSettingEntity> deviceSettingObserver =
            new Observer<DeviceSettingEntity>() {

        @Override
        public void onChanged(DeviceSettingEntity deviceSettingEntity) {
            // Save device setting
            deviceSetting = deviceSettingEntity;

            // Continue with data observation
            observeData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragments_add_tax, container, false);

        // Initialise views
        bindViews(rootView);

        // Bind click listeners
        bindClickListeners(rootView);

        // The no-argument Handler binds to the calling thread's looper, here the main one.
        // Runnables posted from the account-lookup threads therefore run where views and
        // startActivity can be used.
        uiHandler = new Handler();

        // Get the organisation id from preferences
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);

        // Create view model
        taxViewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);
        // Nothing else loads until this LiveData emits. Using getViewLifecycleOwner stops delivery
        // once the fragment's view is destroyed.
        taxViewModel.getDeviceSettingLive().observe(getViewLifecycleOwner(), deviceSettingObserver);

        return rootView;
    }

    // Setup on click listeners
    private void bindClickListeners(View rootView) {
        rootView.findViewById(R.id.add_tax3).setOnClickListener(this);
        rootView.findViewById(R.id.add_tax2).setOnClickListener(this);
        // Depends on bindViews having run first, as onCreateView arranges; otherwise this field is
        // still null.
        secondManageLayout.setOnClickListener(this);
        rootView.findViewById(R.id.add_tax4).setOnClickListener(this);
    }

    // Reset input form fields
    private void resetFirstForm() {
        // Reset name
        firstNameInput.setText("");

        // Reset default option
        defaultRadioButton.setChecked(true);

        // Initialise tax rate list
        firstTaxValues = new ArrayList<>();

        // Send through empty list as value snapshot
        taxViewModel.setTaxValuesSnapshot(firstTaxValues);
    }

    /**
     * The empty list goes to setTaxValues, whose observer hands it to firstTaxValueAdapter. This
     * form has no default option to reset.
     */
    private void resetSecondForm() {
        // Reset name
        secondNameInput.setText("");

        // Initialise tax rate list
        secondTaxValues = new ArrayList<>();

        // Send through empty list as tax values
        taxViewModel.setTaxValues(secondTaxValues);
    }

    // Initialise views
    private void bindViews(View rootView) {
        // Initialise input forms
        primaryAccountList = rootView.findViewById(R.id.recyclerView);
        secondaryAccountList = rootView.findViewById(R.id.recyclerView3);
        firstNameInput = rootView.findViewById(R.id.add_tax_name);
        secondNameInput = rootView.findViewById(R.id.add_tax_name2);
        defaultRadioButton = rootView.findViewById(R.id.use_as_default);
        optionsLayout = (LinearLayout) rootView.findViewById(R.id.layout11);
        // onClick matches this view by the button17 id.
        secondManageLayout = rootView.findViewById(R.id.button17);
        firstTaxValuesList = rootView.findViewById(R.id.values_list);
        secondTaxValuesList = rootView.findViewById(R.id.values_list4);
    }

    /**
     * The adapters are created before any observer is registered because the two rate observers
     * call their adapters without a null check.
     */
    private void observeData() {
        // Initialise tax adapters
        setupTaxValueAdapters();

        // Initialise account list adapters
        setupAccountLists();

        // Observe primary tax account list
        taxViewModel.getTaxAccountsType1().observe(getViewLifecycleOwner(), primaryAccountsObserver);

        // Observe secondary tax account list
        taxViewModel.getTaxAccountsType2().observe(getViewLifecycleOwner(), secondaryAccountsObserver);

        // Observe first set of tax rates
        taxViewModel.getTaxValues().observe(getViewLifecycleOwner(), new Observer<List<TaxValueModel>>() {
            @Override
            public void onChanged(List<TaxValueModel> taxValueModels) {
                // A null list is ignored and the adapter keeps the rates it showed before.
                if (!Utils.isObjNotNull(taxValueModels)) return;

                // Update tax values adapter
                firstTaxValueAdapter.setTaxValues(taxValueModels);
            }
        });

        // Observe secondary set of tax rates
        taxViewModel.getTaxValuesSnapshot().observe(getViewLifecycleOwner(), new Observer<List<TaxValueModel>>() {
            // Feeds secondTaxValueAdapter from the snapshot, which showSecondTaxDialog and
            // resetFirstForm set from firstTaxValues.
            @Override
            public void onChanged(List<TaxValueModel> taxValueModels) {
                if (!Utils.isObjNotNull(taxValueModels)) return;

                // Update tax values adapter
                secondTaxValueAdapter.setTaxValues(taxValueModels);
            }
        });
    }

    /**
     * Show dialog to add secondary tax form
     */
    private void showSecondTaxDialog() {
        // The dialog gets a new ArrayList holding the same rate objects. Adding or removing
        // entries there does not change firstTaxValues until onRatesSaved replaces it.
        TaxRateDialog taxRateDialog = new TaxRateDialog();
        taxRateDialog.configure(new ArrayList<>(firstTaxValues),
                deviceSetting,
                new TaxRateDialog.TaxRateListener() {
                    @Override
                    public void onRatesSaved(List<TaxValueModel> taxValues) {
                        // Make the first rate the default if none is marked
                        if(Utils.isObjNotNull(taxValues) && !taxValues.isEmpty()) {
                            // Ensures a non-empty list has at least one default rate. For example,
                            // [A off, B off] becomes [A on, B off]. A list that already has one or
                            // more defaults is left as it is.
                            boolean hasDefault = false;
                            for(int i = 0; i < taxValues.size(); i++) {
                                if (taxValues.get(i).isDefault()) {
                                    hasDefault = true;
                                }

                            }
                            if(!hasDefault) {
                                taxValues.get(0).setDefault(true);
                            }
                        }
                        
                        // Stored after the default check so that a later add_tax2 save serialises
                        // the adjusted list. A null or empty result is stored unchanged.
                        firstTaxValues = taxValues;
                        taxViewModel.setTaxValuesSnapshot(taxValues);
                    }
                });

        // Show dialog
        taxRateDialog.show(getChildFragmentManager(), "ManageTaxDlg");
    }

    private void showPrimaryTaxDialog() {
        // Mirrors showSecondTaxDialog, but it edits secondTaxValues and publishes them through
        // setTaxValues.
        TaxRateDialog taxRateDialog = new TaxRateDialog();
        taxRateDialog.configure(new ArrayList<>(secondTaxValues),
                deviceSetting,
                new TaxRateDialog.TaxRateListener() {
                    @Override
                    public void onRatesSaved(List<TaxValueModel> taxValues) {
                        // Make the first rate the default if none is marked
                        if(Utils.isObjNotNull(taxValues) && !taxValues.isEmpty()) {
                            boolean hasDefault = false;
                            for(int i = 0; i < taxValues.size(); i++) {
                                if (taxValues.get(i).isDefault()) {
                                    hasDefault = true;
                                }

                            }
                            if(!hasDefault) {
                                taxValues.get(0).setDefault(true);
                            }
                        }
                        // Becomes the rate list that add_tax3 serialises on its next save.
                        secondTaxValues = taxValues;
                        taxViewModel.setTaxValues(taxValues);
                    }
                });

        // Show dialog
        taxRateDialog.show(getChildFragmentManager(), "ManageTaxDlg");
    }

    /**
     * Setup tax value adapters
     */
    private void setupTaxValueAdapters() {
        // Initialise first tax value adapter
        firstTaxValueAdapter = new TaxListAdapter(getActivity(), secondTaxValues, deviceSetting, new TaxListAdapter.TaxClickListener() {
            @Override
            public void onTaxClick(int position) {
                // Reads the secondTaxValues field at tap time and leaves exactly the tapped row as
                // default. With three rates, a tap at position 1 gives [off, on, off]; a position
                // outside the list leaves every rate off.
                for (int i = 0; i < secondTaxValues.size(); i++) {
                    if (i == position) {
                        secondTaxValues.get(i).setDefault(true);
                    } else {
                        secondTaxValues.get(i).setDefault(false);
                    }
                }
                // Redraws every row because up to two default flags change with one tap.
                firstTaxValueAdapter.notifyDataSetChanged();
            }
        });
        firstTaxValuesList.setAdapter(firstTaxValueAdapter);

        // Set second tax value adapter
        secondTaxValueAdapter = new TaxListAdapter(getActivity(), firstTaxValues, deviceSetting, new TaxListAdapter.TaxClickListener() {
            @Override
            public void onTaxClick(int position) {
                // Same single-default rule as above, applied to firstTaxValues, the add_tax2
                // rates.
                for (int i = 0; i < firstTaxValues.size(); i++) {
                    if (i == position) {
                        firstTaxValues.get(i).setDefault(true);
                    } else {
                        firstTaxValues.get(i).setDefault(false);
                    }
                }
                secondTaxValueAdapter.notifyDataSetChanged();
            }
        });
        secondTaxValuesList.setAdapter(secondTaxValueAdapter);
    }

    /**
     * Setup Account lists
     */
    private void setupAccountLists() {
        // Continue only if device setting exists
        if (!Utils.isObjNotNull(deviceSetting)) return;

        // Initialise first account list
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Reached only with a non-null deviceSetting, which both account adapters receive.
        primaryAccountList.setLayoutManager(layoutManager);
        primaryAccountList.setNestedScrollingEnabled(false);
        primaryAccountAdapter = new TaxAccountAdapter2(getActivity(), deviceSetting,
                new TaxAccountAdapter2.TaxAccountActionListener() {

            @Override
            public void onItemPrimaryAction(TaxAccountDetailEntity taxAccountDetailEntity, int position) {
                // Looks the linked account up on a worker thread so the database read stays off
                // the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AccountsEntity accountsEntity = AccountingAppDatabase
                                .getInstance(getActivity())
                                .accountsDao().getAccountByAccountUniqueKey(taxAccountDetailEntity.getUniqueKeyAccountEntity());

                        // Moves back to the main thread before starting the activity.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // No matching account for this organisation, or a fragment that
                                // has left its activity meanwhile, means nothing is opened.
                                if (!Utils.isObjNotNull(accountsEntity) || !isAdded()) return;

                                // Opens AddAccountActivity in edit mode with the account's type
                                // and the entity passed as extras.
                                Intent intent = new Intent(getActivity(), AddAccountActivity.class);

                                // Add extras of manual_account and edit_mode with value "edit_mode"
                                // When user wants to edit an account
                                intent.putExtra("manual_account", accountsEntity.getAccountType());
                                intent.putExtra("edit_mode", "edit_mode");
                                intent.putExtra("account_data", accountsEntity);

                                startActivity(intent);
                            }
                        });
                    }
                }).start();
            }

            // Deletes by getUniqueKeyOfAccount, a different key from the getUniqueKeyAccountEntity
            // used for the edit lookup. The observed account list is expected to refresh once the
            // delete completes.
            @Override
            public void onItemSecondaryAction(TaxAccountDetailEntity taxAccountDetailEntity, int position) {
                // Delete account
                taxViewModel.deleteTaxAccountAsync(taxAccountDetailEntity.getUniqueKeyOfAccount());
            }
        });
        primaryAccountList.setAdapter(primaryAccountAdapter);

        // Initialise second account list
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        secondaryAccountList.setLayoutManager(layoutManager2);
        secondaryAccountList.setNestedScrollingEnabled(false);
        secondaryAccountAdapter = new TaxAccountAdapter2(getActivity(), deviceSetting,
                new TaxAccountAdapter2.TaxAccountActionListener() {

            @Override
            public void onItemPrimaryAction(TaxAccountDetailEntity taxAccountDetailEntity, int position) {
                // Same lookup and edit flow as in the primary account list.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AccountsEntity accountsEntity = AccountingAppDatabase
                                .getInstance(getActivity())
                                .accountsDao().getAccountByAccountUniqueKey(taxAccountDetailEntity.getUniqueKeyAccountEntity());

                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Nothing opens when no account matches or the fragment has left
                                // its activity, where startActivity would throw.
                                if (!Utils.isObjNotNull(accountsEntity) || !isAdded()) return;

                                Intent intent = new Intent(getActivity(), AddAccountActivity.class);

                                // Add extras of manual_account and edit_mode with value "edit_mode"
                                // When user wants to edit an account
                                intent.putExtra("manual_account", accountsEntity.getAccountType());
                                intent.putExtra("edit_mode", "edit_mode");
                                intent.putExtra("account_data", accountsEntity);

                                startActivity(intent);
                            }
                        });
                    }
                }).start();
            }

            // Same delete as in the primary account list.
            @Override
            public void onItemSecondaryAction(TaxAccountDetailEntity taxAccountDetailEntity, int position) {
                // Delete account
                taxViewModel.deleteTaxAccountAsync(taxAccountDetailEntity.getUniqueKeyOfAccount());
            }
        });
        secondaryAccountList.setAdapter(secondaryAccountAdapter);
    }

    /**
     * A name made only of spaces trims to "" and counts as empty.
     */
    private boolean isFirstFormFilled() {
        return !firstNameInput.getText().toString().trim().equals("");
    }

    /**
     * Passes the trimmed name to Utils.isStringNotNull instead of comparing it with "".
     */
    private boolean isSecondFormFilled() {
        return Utils.isStringNotNull(secondNameInput.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        // Handle click
        switch (v.getId()) {
            // Saves a type-2 account. It hides the keyboard before validating, so the keyboard
            // closes even when the name is missing.
            case R.id.add_tax2:
                // Hide keyboard
                Utils.hideKeyboard(getActivity());

                // Check if name input is not empty
                if (isFirstFormFilled()) {
                    // Stays "" when firstTaxValues is null. The JSON is built before
                    // resetFirstForm runs, so the reset cannot empty the rates being saved.
                    String taxListJson = "";

                    // Create json from tax values
                    if (Utils.isObjNotNull(firstTaxValues)) {
                        taxListJson = new Gson().toJson(firstTaxValues);
                    }

                    // Get default status
                    boolean isDefault = defaultRadioButton.isChecked();

                    // Initiate save of entity
                    taxViewModel.addTaxAccountAsync(firstNameInput.getText().toString().trim(),
                            2,
                            isDefault,
                            taxListJson);

                    // Reset form
                    resetFirstForm();
                } else {
                    // Show toast message to fill in tax name
                    Utils.showToastMsg(getActivity(), getString(R.string.txt_enter_the_name_of_tax));
                }
                break;
            // Saves a type-1 account that is never marked default, and hides the keyboard only
            // when the name is present.
            case R.id.add_tax3:
                // Check that input is not empty
                if (isSecondFormFilled()) {
                    // Hide keyboard
                    Utils.hideKeyboard(getActivity());

                    // Built from secondTaxValues before resetSecondForm replaces that list with an
                    // empty one.
                    String taxListJson = "";

                    // Create json from tax values
                    if (Utils.isObjNotNull(secondTaxValues)) {
                        taxListJson = new Gson().toJson(secondTaxValues);
                    }

                    // Initiate save of entity
                    taxViewModel.addTaxAccountAsync(secondNameInput.getText().toString().trim(),
                            1,
                            false,
                            taxListJson);

                    // Reset form
                    resetSecondForm();
                } else {
                    // Show toast message to fill in tax name
                    Utils.showToastMsg(getActivity(), getString(R.string.txt_enter_the_name_of_tax));
                }
                break;
            // Opens the rate dialog for the add_tax2 form, which edits firstTaxValues.
            case R.id.add_tax4:
                // Hide keyboard
                Utils.hideKeyboard(getActivity());

                // Avoid rapid clicks
                Utils.shouldClickButton(v);

                // Show second tax dialog
                showSecondTaxDialog();
                break;
            // Opens the rate dialog for the add_tax3 form, which edits secondTaxValues.
            case R.id.button17:
                // Hide keyboard
                Utils.hideKeyboard(getActivity());

                // Avoid rapid clicks
                Utils.shouldClickButton(v);

                // Show primary tax dialog
                showPrimaryTaxDialog();
                break;
        }
    }
}
