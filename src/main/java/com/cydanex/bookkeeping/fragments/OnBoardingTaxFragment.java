/*
 * Drives an onboarding screen where the user defines sale and purchase tax accounts, each carrying
 * a list of tax rates in which one rate is the default. Shared state lives in an activity-scoped
 * OnBoardingViewModel, and every device setting emission rebuilds the four adapters and
 * re-registers the observers that feed them. Rates are edited in a TaxRateDialog on a copy of the
 * fragment's list, written back on submit and pushed to the view model. The add buttons serialize
 * the current rates with Gson and pass them to addTaxAccount with the typed name. Editing an
 * account loads it from the database on a background thread and then opens AddAccountActivity.
 */
package com.cydanex.bookkeeping.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AddAccountActivity;
import com.cydanex.bookkeeping.adapters.TaxAccountListAdapter;
import com.cydanex.bookkeeping.adapters.TaxRateListAdapter;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.TaxRateDialog;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import viewmodels.OnBoardingViewModel;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingTaxFragment extends Fragment {

    /**
     * Obtained through the activity's ViewModelProvider, so other fragments of the same activity
     * get this instance too, and it outlives this fragment's view.
     */
    private OnBoardingViewModel viewModel;

    @BindView(R.id.saleTaxAccountRv)
    RecyclerView saleTaxAccountRv;
    @BindView(R.id.purchaseTaxAccountRv)
    RecyclerView purchaseTaxAccountRv;


    @BindView(R.id.purchaseCrTrue)
    RadioButton purchaseCrTrue;
    @BindView(R.id.purchaseTypeLayout)
    LinearLayout purchaseTypeLayout;

    @BindView(R.id.salesTaxValueRv)
    RecyclerView salesTaxValueRv;
    @BindView(R.id.purchaseTaxValueRv)
    RecyclerView purchaseTaxValueRv;

    @BindView(R.id.taxSaleAccNameEdt)
    EditText taxSaleAccNameEdt;

    @BindView(R.id.taxPurchaseAccNameEdt)
    EditText taxPurchaseAccNameEdt;
    @BindView(R.id.addSalesTaxRates)
    RelativeLayout addSalesTaxRates;
    /**
     * The two account adapters stay null until a non-null device setting arrives.
     */
    private TaxAccountListAdapter saleTaxAccountAdapter;
    private TaxAccountListAdapter purchaseTaxAccountAdapter;
    /**
     * Rebuilt on every device setting emission, even when the setting is null.
     */
    private TaxRateListAdapter saleTaxRateAdapter;
    private TaxRateListAdapter purchaseTaxRateAdapter;
    /**
     * The last emitted setting; every adapter and rate dialog created afterwards receives it.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Created in onCreateView on the main thread, so runnables that the edit lookup threads post
     * to it run there.
     */
    private Handler handler;
    /**
     * Read once from preferences, with 0 as the fallback; it scopes the account lookup in onEdit.
     */
    private long organisationId;
    /**
     * These start empty so the first dialog and adapters get a list. A submit or an add later
     * replaces them rather than clearing them, and a dialog submit may even set them to null.
     */
    private List<TaxValueModel> saleTaxRates = new ArrayList<>();
    private List<TaxValueModel> purchaseTaxRates = new ArrayList<>();

    private Observer<List<TaxAccountDetailEntity>> saleAccountsObserver = new Observer<List<TaxAccountDetailEntity>>() {
        @Override
        public void onChanged(List<TaxAccountDetailEntity> accountArrayList) {
            // A list that arrives while the adapter is still null is dropped; this happens when
            // the device setting was null at the last rebuild.
            if (Utils.isObjNotNull(accountArrayList) && Utils.isObjNotNull(saleTaxAccountAdapter)) {
                for (TaxAccountDetailEntity account : accountArrayList) {
                    // Each entity's name is overwritten in place with Utils.getAccountName's
                    // result before the adapter receives the list.
                    account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
                }
                saleTaxAccountAdapter.setEntities(accountArrayList);
            }
        }
    };

    /**
     * Same handling as the sale observer, applied to the purchase account list and adapter.
     */
    private Observer<List<TaxAccountDetailEntity>> purchaseAccountsObserver = new Observer<List<TaxAccountDetailEntity>>() {
        @Override
        public void onChanged(List<TaxAccountDetailEntity> accountArrayList) {
            if (Utils.isObjNotNull(accountArrayList) && Utils.isObjNotNull(purchaseTaxAccountAdapter)) {
                for (TaxAccountDetailEntity account : accountArrayList) {
                    account.setNameOfAccount(Utils.getAccountName(getActivity(), account.getNameOfAccount()));
                }
                purchaseTaxAccountAdapter.setEntities(accountArrayList);
            }
        }
    };

    /**
     * Runs on every emission, so the adapters are rebuilt with the newest setting each time. The
     * two account observers are fields, removed and registered again each time, so each rebuild
     * gets the current account lists.
     */
    private Observer<? super DeviceSettingEntity> deviceSettingObserver = new Observer<DeviceSettingEntity>() {
        @Override
        public void onChanged(DeviceSettingEntity deviceSettingEntity) {
            // Stored before the rebuild, because observeViewModel and the adapters it creates read
            // this field.
            deviceSetting = deviceSettingEntity;
            observeViewModel();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onboarding_tax, container, false);
        ButterKnife.bind(this, rootView);
        handler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        viewModel = new ViewModelProvider(requireActivity()).get(OnBoardingViewModel.class);
        // Bound to the view lifecycle, so this observer and the ones registered from it stop when
        // the view is destroyed; the first delivery triggers the first build of the lists.
        viewModel.getDeviceSetting().observe(getViewLifecycleOwner(), deviceSettingObserver);
        return rootView;
    }

    @OnClick(
            {R.id.addPurcahseTaxAccBtn, R.id.addSaleTaxAccBtn, R.id.addSalesTaxRates,
                    R.id.addPurchaseTaxRates})
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.addSalesTaxRates:
                Utils.hideKeyboard(getActivity());
                Utils.shouldClickButton(view);
                showSaleTaxRateDialog();
                break;
            case R.id.addPurchaseTaxRates:
                Utils.hideKeyboard(getActivity());
                Utils.shouldClickButton(view);
                showPurchaseTaxRateDialog();
                break;
            // The purchase path hides the keyboard before checking the name, while the sale path
            // hides it only once a name is present.
            case R.id.addPurcahseTaxAccBtn:
                Utils.hideKeyboard(getActivity());
                if (hasPurchaseAccountName()) {
                    // With no rates this gives "[]"; one rate gives a one-element JSON array; a
                    // list nulled by a dialog submit gives an empty string.
                    String json = Utils.isObjNotNull(purchaseTaxRates) ? new Gson().toJson(purchaseTaxRates) : "";
                    boolean isCredit = purchaseCrTrue.isChecked();
                    // Purchase accounts are added with 2 and the checked state of purchaseCrTrue;
                    // sale accounts use 1 and false.
                    viewModel.addTaxAccount(taxPurchaseAccNameEdt.getText().toString().trim(), 2, isCredit, json);
                    // The form is cleared only after the add call has read the name, the radio
                    // state and the rates.
                    clearPurchaseForm();
                } else
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_account_name));
                break;
            case R.id.addSaleTaxAccBtn:
                if (hasSaleAccountName()) {
                    Utils.hideKeyboard(getActivity());
                    String json = Utils.isObjNotNull(saleTaxRates) ? new Gson().toJson(saleTaxRates) : "";
                    viewModel.addTaxAccount(taxSaleAccNameEdt.getText().toString().trim(), 1, false, json);
                    clearSaleForm();
                } else
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_add_account_name));
                break;
            default:
                break;
        }
    }

    /**
     * Puts the purchase form back to its starting state: an empty name, purchaseCrTrue checked,
     * and a new empty rate list, which the view model's purchase rates observer then hands to the
     * adapter.
     */
    private void clearPurchaseForm() {
        taxPurchaseAccNameEdt.setText("");
        purchaseCrTrue.setChecked(true);
        purchaseTaxRates = new ArrayList<>();
        viewModel.setPurchaseTaxRates(purchaseTaxRates);
    }

    /**
     * Sale counterpart of clearPurchaseForm; there is no credit choice to reset.
     */
    private void clearSaleForm() {
        taxSaleAccNameEdt.setText("");
        saleTaxRates = new ArrayList<>();
        viewModel.setSaleTaxRates(saleTaxRates);
    }

    /**
     * Called from the device setting observer. The adapters are created before the observers
     * attach, so every delivery lands in adapters built with the current setting.
     */
    private void observeViewModel() {
        setupTaxRateLists();
        setupTaxAccountLists();
        // Removed first, so the new registration delivers the current lists to the new adapters.
        viewModel.getSaleTaxAccounts().removeObserver(saleAccountsObserver);
        viewModel.getSaleTaxAccounts().observe(getViewLifecycleOwner(), saleAccountsObserver);
        viewModel.getPurchaseTaxAccounts().removeObserver(purchaseAccountsObserver);
        viewModel.getPurchaseTaxAccounts().observe(getViewLifecycleOwner(), purchaseAccountsObserver);
        // Replaces the adapter's values with whatever list the view model now holds, including the
        // empty list published after an add.
        viewModel.getSaleTaxRates().observe(getViewLifecycleOwner(), new Observer<List<TaxValueModel>>() {
            @Override
            public void onChanged(List<TaxValueModel> taxValueModels) {
                if (Utils.isObjNotNull(taxValueModels)) {
                    saleTaxRateAdapter
                            .setTaxValues(taxValueModels);
                }
            }
        });
        viewModel.getPurchaseTaxRates().observe(getViewLifecycleOwner(), new Observer<List<TaxValueModel>>() {
            @Override
            public void onChanged(List<TaxValueModel> taxRateEntityList) {
                if (Utils.isObjNotNull(taxRateEntityList)) {
                    purchaseTaxRateAdapter
                            .setTaxValues(taxRateEntityList);
                }
            }
        });
    }

    private void showPurchaseTaxRateDialog() {
        TaxRateDialog taxRateDialog = new TaxRateDialog();
        // The dialog gets a shallow copy, so adding or removing rows there leaves the fragment's
        // list unchanged until a submit; the TaxValueModel objects themselves are still shared.
        taxRateDialog.setData(new ArrayList<>(purchaseTaxRates),
                deviceSetting, new TaxRateDialog.TaxRatesCallback() {
                    @Override
                    public void onRatesSubmitted(List<TaxValueModel> taxRateList) {
                        // Guarantees that a non-empty submission has a default. For example, with
                        // rates 5 and 12 and neither marked, index 0 (rate 5) becomes the default.
                        // If several rates are already marked, all of them stay marked.
                        if (Utils.isObjNotNull(taxRateList) && !taxRateList.isEmpty()) {
                            boolean foundDefault = false;
                            for (int i = 0; i < taxRateList.size(); i++) {
                                if (taxRateList.get(i).isDefault()) {
                                    foundDefault = true;
                                }
                            }
                            if (!foundDefault) {
                                taxRateList.get(0).setDefault(true);
                            }
                        }
                        // The submitted list becomes the fragment's list as it is, even when null
                        // or empty, and is then published so the rates observer shows it.
                        purchaseTaxRates = taxRateList;
                        viewModel.setPurchaseTaxRates(taxRateList);
                    }
                });
        taxRateDialog.show(getChildFragmentManager(), "ManageTaxDlg");
    }

    /**
     * Same flow as the purchase dialog, applied to saleTaxRates and the sale rates in the view
     * model.
     */
    private void showSaleTaxRateDialog() {
        TaxRateDialog taxRateDialog = new TaxRateDialog();
        taxRateDialog.setData(new ArrayList<>(saleTaxRates),
                deviceSetting, new TaxRateDialog.TaxRatesCallback() {
                    @Override
                    public void onRatesSubmitted(List<TaxValueModel> taxRateList) {
                        if (Utils.isObjNotNull(taxRateList) && !taxRateList.isEmpty()) {
                            boolean foundDefault = false;
                            for (int i = 0; i < taxRateList.size(); i++) {
                                if (taxRateList.get(i).isDefault()) {
                                    foundDefault = true;
                                }
                            }
                            if (!foundDefault) {
                                taxRateList.get(0).setDefault(true);
                            }
                        }
                        saleTaxRates = taxRateList;
                        viewModel.setSaleTaxRates(taxRateList);
                    }
                });
        taxRateDialog.show(getChildFragmentManager(), "ManageTaxDlg");
    }

    /**
     * Each adapter is built with the list the field holds at that moment. The selection listeners
     * read the field again on every call, so after the field is replaced they edit the newer list.
     */
    private void setupTaxRateLists() {
        saleTaxRateAdapter = new TaxRateListAdapter(
                getActivity(), saleTaxRates, deviceSetting, new TaxRateListAdapter.OnRateSelectedListener() {
            @Override
            public void onRateSelected(int position) {
                // Makes the tapped rate the only default. For example, selecting position 1 of
                // three rates gives false, true, false. Only the model objects change; the view
                // model is not told.
                for (int i = 0; i < saleTaxRates.size(); i++) {
                    if (i == position)
                        saleTaxRates.get(i).setDefault(true);
                    else
                        saleTaxRates.get(i).setDefault(false);
                }
                // A full refresh, since the default flag of any row may have changed.
                saleTaxRateAdapter.notifyDataSetChanged();
            }
        });
        salesTaxValueRv.setAdapter(saleTaxRateAdapter);

        purchaseTaxRateAdapter = new TaxRateListAdapter(
                getActivity(), purchaseTaxRates, deviceSetting, new TaxRateListAdapter.OnRateSelectedListener() {
            @Override
            public void onRateSelected(int position) {
                for (int i = 0; i < purchaseTaxRates.size(); i++) {
                    if (i == position)
                        purchaseTaxRates.get(i).setDefault(true);
                    else
                        purchaseTaxRates.get(i).setDefault(false);
                }
                purchaseTaxRateAdapter.notifyDataSetChanged();
            }
        });
        purchaseTaxValueRv.setAdapter(purchaseTaxRateAdapter);
    }

    private void setupTaxAccountLists() {
        // With no device setting yet, the account lists get neither a layout manager nor an
        // adapter.
        if (Utils.isObjNotNull(deviceSetting)) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            saleTaxAccountRv.setLayoutManager(layoutManager);
            // Turns off nested scrolling for this list.
            saleTaxAccountRv.setNestedScrollingEnabled(false);
            saleTaxAccountAdapter = new TaxAccountListAdapter(getActivity(), deviceSetting,
                    new TaxAccountListAdapter.OnItemActionListener() {
                        @Override
                        public void onEdit(final TaxAccountDetailEntity account,
                                           int selectedPosition) {
                            // The lookup runs on a new thread, and its result is handed back
                            // through handler, so the activity is started on the thread that
                            // created handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Finds the full account by the tax account's unique key
                                    // within the current organisation.
                                    final AccountsEntity entity = AccountingAppDatabase.getInstance(
                                            getActivity()).accountsDao()
                                            .getAccountByUniqueKey(account.getUniqueKeyAccountEntity(),
                                                    organisationId);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An account that is no longer found by its unique key
                                            // and organisation, or a fragment that has left its
                                            // activity meanwhile, does nothing.
                                            if (!Utils.isObjNotNull(entity) || !isAdded())
                                                return;
                                            Intent intent = new Intent(getActivity(),
                                                    AddAccountActivity.class);
                                            // The editor receives the account type, an edit flag
                                            // and the account entity itself.
                                            intent.putExtra("manual_account", entity.getAccountType());
                                            intent.putExtra("edit_mode",
                                                    "edit_mode");
                                            intent.putExtra("account_data",
                                                    entity);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }).start();
                        }

                        @Override
                        public void onDelete(TaxAccountDetailEntity entity,
                                             int selectedPosition) {
                            // Deletion is keyed by getUniqueKeyOfAccount, a different getter from
                            // the getUniqueKeyAccountEntity that the edit lookup uses.
                            viewModel.deleteTaxAccount(entity.getUniqueKeyOfAccount());
                        }
                    });
            saleTaxAccountRv.setAdapter(saleTaxAccountAdapter);


            // A second LinearLayoutManager is needed, because one instance cannot be attached to
            // two RecyclerViews.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

            purchaseTaxAccountRv.setLayoutManager(linearLayoutManager);
            purchaseTaxAccountRv.setNestedScrollingEnabled(false);

            // Same edit and delete handling as the sale adapter, bound to the purchase list.
            purchaseTaxAccountAdapter = new TaxAccountListAdapter(getActivity(), deviceSetting,
                    new TaxAccountListAdapter.OnItemActionListener() {
                        @Override
                        public void onEdit(final TaxAccountDetailEntity account,
                                           int selectedPosition) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final AccountsEntity entity = AccountingAppDatabase.getInstance(
                                            getActivity()).accountsDao()
                                            .getAccountByUniqueKey(account.getUniqueKeyAccountEntity(),
                                                    organisationId);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!Utils.isObjNotNull(entity) || !isAdded())
                                                return;
                                            Intent intent = new Intent(getActivity(),
                                                    AddAccountActivity.class);
                                            intent.putExtra("manual_account", entity.getAccountType());
                                            intent.putExtra("edit_mode",
                                                    "edit_mode");
                                            intent.putExtra("account_data",
                                                    entity);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }).start();
                        }

                        @Override
                        public void onDelete(TaxAccountDetailEntity entity,
                                             int selectedPosition) {
                            viewModel.deleteTaxAccount(entity.getUniqueKeyOfAccount());
                        }
                    });
            purchaseTaxAccountRv.setAdapter(purchaseTaxAccountAdapter);
        }

    }

    private boolean hasPurchaseAccountName() {
        // True when the trimmed text is not empty, so a name made only of whitespace counts as no
        // name.
        return !taxPurchaseAccNameEdt.getText().toString().trim().equals("");
    }

    private boolean hasSaleAccountName() {
        // Sale counterpart of hasPurchaseAccountName, checked through Utils.isStringNotNull on the
        // trimmed text.
        return Utils.isStringNotNull(taxSaleAccNameEdt.getText().toString().trim());
    }
}
