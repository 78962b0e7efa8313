/*
 * Lets the user enter an input tax credit as two editable lists of tax rows, payable and
 * receivable, plus a narration, all held in a TaxInputViewModel shared with the host activity.
 * Account lists from the view model build each RecyclerView adapter. Entry LiveData then feeds the
 * adapters and the local payableAccounts and receivableAccounts lists, which row edits change and
 * hand back. The save button validates both entry lists before calling update in edit mode or save
 * otherwise, and edit data is loaded only after the payable account list has been set up.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.TaxAmountDetailAdapter;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import viewmodels.TaxInputViewModel;

import java.util.ArrayList;
import java.util.List;

public class TaxInputCreditFragment extends Fragment {

    @BindView(R.id.taxReceivableAccountList)
    RecyclerView taxReceivableAccountList;

    @BindView(R.id.taxPayableAccountList)
    RecyclerView taxPayableAccountList;

    @BindView(R.id.narrationEdt)
    EditText narrationEdt;

    /**
     * Taken from the activity's ViewModelProvider in onCreateView, so this state is shared with
     * anything else that asks that activity for the same view model.
     */
    private TaxInputViewModel viewModel;
    /**
     * Read once in onCreateView and passed to both adapters. It supplies the currency format used
     * to parse typed amounts; when it is null, amount edits only show an error toast.
     */
    private DeviceSettingEntity deviceSetting;

    private TaxAmountDetailAdapter payableAdapter;
    private TaxAmountDetailAdapter receivableAdapter;

    /**
     * Local working copies of the entry rows. Each entry LiveData emission replaces them, and the
     * row listeners and add-line methods change them in place, so adapter positions index into
     * these lists.
     */
    private List<AccountsEntity> payableAccounts = new ArrayList<>();
    private List<AccountsEntity> receivableAccounts = new ArrayList<>();

    /**
     * Null emissions are ignored. The adapter is updated only once setupPayableList has created
     * it, and an empty list gets one blank row so there is always a line to fill in.
     */
    private Observer<List<AccountsEntity>> payableObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            if (Utils.isObjNotNull(accountsEntities)) {
                payableAccounts = accountsEntities;

                if (Utils.isObjNotNull(payableAdapter)) {
                    payableAdapter.setAccounts(payableAccounts);

                    if (payableAccounts.isEmpty()) {
                        addPayableLine();
                    }
                }
            }
        }
    };

    /**
     * Same flow as the payable observer for receivable rows: store the list, push it to the
     * adapter once that exists, and add a blank row when the list is empty.
     */
    private Observer<List<AccountsEntity>> receivableObserver = new Observer<List<AccountsEntity>>() {
        @Override
        public void onChanged(List<AccountsEntity> accountsEntities) {
            receivableAccounts = accountsEntities;
            if (Utils.isObjNotNull(receivableAdapter)) {
                receivableAdapter.setAccounts(receivableAccounts);

                if (receivableAccounts.isEmpty()) {
                    addReceivableLine();
                }
            }
        }
    };

    /**
     * Appends a row with empty name and key and a zero amount, then hands the whole list to the
     * view model. A row still holding these values fails validateAccounts.
     */
    private void addPayableLine() {
        AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setNameOfAccount("");
        accountsEntity.setUniqueKeyOfAccount("");
        accountsEntity.setAmount(0.0);
        payableAccounts.add(accountsEntity);

        viewModel.setPayableTaxEntries(payableAccounts);
    }

    private void addReceivableLine() {
        AccountsEntity accountsEntity = new AccountsEntity();
        accountsEntity.setNameOfAccount("");
        accountsEntity.setUniqueKeyOfAccount("");
        accountsEntity.setAmount(0.0);
        receivableAccounts.add(accountsEntity);

        viewModel.setReceivableTaxEntries(receivableAccounts);
    }

    /**
     * Returns true for a null or empty list. Each row must either have a name, an empty key and a
     * zero amount, or have a key and an amount above zero; any other row fails at once. Example:
     * (key A, 50.0) and (name X, no key, 0) pass, while (key A, 0) or (no key, 50.0) fail.
     */
    private boolean validateAccounts(List<AccountsEntity> accounts) {
        boolean isValid = false;
        if (Utils.isObjNotNull(accounts) && !accounts.isEmpty()) {
            for (int index = 0; index < accounts.size(); index++) {
                if (TextUtils.isEmpty(accounts.get(index).getNameOfAccount()) && accounts.get(index).getAmount() == 0) {
                    return false;
                } else if (TextUtils.isEmpty(accounts.get(index).getUniqueKeyOfAccount()) && accounts.get(index).getAmount() == 0) {
                    isValid = true;
                } else if (!TextUtils.isEmpty(accounts.get(index).getUniqueKeyOfAccount()) && accounts.get(index).getAmount() > 0) {
                    isValid = true;
                } else {
                    return false;
                }
            }
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Rewrites each account's name through Utils.getAccountName before building the adapter,
     * changing the emitted objects in place. A null emission is skipped entirely.
     */
    private void prepareReceivableList(List<AccountsEntity> accounts) {
        if (Utils.isObjNotNull(accounts)) {
            for (AccountsEntity e: accounts) {
                e.setNameOfAccount(Utils.getAccountName(getActivity(), e.getNameOfAccount()));
            }

            setupReceivableList(accounts);
        }
    }

    private void preparePayableList(List<AccountsEntity> accounts) {
        if (Utils.isObjNotNull(accounts)) {
            for (AccountsEntity e: accounts) {
                e.setNameOfAccount(Utils.getAccountName(getActivity(), e.getNameOfAccount()));
            }

            setupPayableList(accounts);
        }

        // Runs even when the emission was null. Edit data is requested after each payable account
        // list emission, once its adapter has been built.
        if (viewModel.isEditMode()) {
            viewModel.loadEditData();
        }
    }

    /**
     * Each emission creates a new adapter and listener and then appends a blank row when there are
     * no entries yet.
     */
    private void setupPayableList(List<AccountsEntity> accounts) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        taxPayableAccountList.setLayoutManager(linearLayoutManager);
        payableAdapter = new TaxAmountDetailAdapter(getActivity(), deviceSetting, accounts);
        taxPayableAccountList.setAdapter(payableAdapter);
        payableAdapter.setListener(new TaxAmountDetailAdapter.TaxAmountActionListener() {

            @Override
            public void onDeleteRequested(int position) {
                // A position out of range is swallowed, but the list is still handed to the view
                // model.
                try {
                    payableAccounts.remove(position);
                } catch (Exception ignored) {}

                viewModel.setPayableTaxEntries(payableAccounts);
            }

            @Override
            public void onAmountChanged(String amount, int position) {
                // Empty text and a lone decimal point count as zero. Other text is parsed with the
                // device currency format, and a parse failure also stores zero. A missing device
                // setting leaves the amount unchanged and shows a toast. No view model setter is
                // called for amount edits.
                if (!amount.equals("") && !amount.equals(".")) {
                    try {
                        if (Utils.isObjNotNull(deviceSetting)) {
                            payableAccounts.get(position).setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amount, 11));
                        } else {
                            Utils.showToastMsg(getContext(), getActivity().getString(R.string.something_went_wrong));
                        }
                    } catch (Exception ignored) {
                        payableAccounts.get(position).setAmount(0.0);
                    }
                } else {
                    payableAccounts.get(position).setAmount(0.0);
                }
            }

            @Override
            public void onAccountChanged(AccountsEntity accountsEntity, int position) {

            }
        });
        // Reads the current entry value directly. When nothing is stored yet, a blank row is
        // added, because an earlier entry emission could not add one while the adapter was still
        // null.
        List<AccountsEntity> entries = viewModel.getPayableTaxEntries().getValue();
        if (!Utils.isObjNotNull(entries) || entries.isEmpty()) {
            addPayableLine();
        }
    }

    /**
     * Same as setupPayableList, applied to the receivable RecyclerView and receivableAccounts. The
     * receivable path never triggers edit data loading.
     */
    private void setupReceivableList(List<AccountsEntity> accounts) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        taxReceivableAccountList.setLayoutManager(linearLayoutManager);
        receivableAdapter = new TaxAmountDetailAdapter(getActivity(), deviceSetting, accounts);
        taxReceivableAccountList.setAdapter(receivableAdapter);
        receivableAdapter.setListener(new TaxAmountDetailAdapter.TaxAmountActionListener() {

            @Override
            public void onDeleteRequested(int position) {
                try {
                    receivableAccounts.remove(position);
                } catch (Exception ignored) {}

                viewModel.setReceivableTaxEntries(receivableAccounts);
            }

            @Override
            public void onAmountChanged(String amount, int position) {
                if (!amount.equals("") && !amount.equals(".")) {
                    try {
                        if (Utils.isObjNotNull(deviceSetting)) {
                            receivableAccounts.get(position).setAmount(Utils.convertStringToDouble(deviceSetting.getCurrencyFormat(), amount, 11));
                        } else {
                            Utils.showToastMsg(getContext(), getActivity().getString(R.string.something_went_wrong));
                        }
                    } catch (Exception ignored) {
                        receivableAccounts.get(position).setAmount(0.0);
                    }
                } else {
                    receivableAccounts.get(position).setAmount(0.0);
                }
            }

            @Override
            public void onAccountChanged(AccountsEntity accountsEntity, int position) {

            }
        });
        List<AccountsEntity> entries = viewModel.getReceivableTaxEntries().getValue();
        if (!Utils.isObjNotNull(entries) || entries.isEmpty()) {
            addReceivableLine();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tax_input_credit, container, false);
        ButterKnife.bind(this, view);

        // Scoped to the activity rather than this fragment, so entries and narration outlive this
        // fragment's view being recreated.
        viewModel = new ViewModelProvider(requireActivity()).get(TaxInputViewModel.class);
        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        viewModel.fetchTaxAccounts();

        // Account lists are observed before the entry lists. An entry emission that arrives before
        // an adapter exists only updates the local list, and the setup method then supplies the
        // blank row.
        viewModel.getPayableAccountList().observe(getViewLifecycleOwner(), accounts -> preparePayableList(accounts));
        viewModel.getReceivableAccountList().observe(getViewLifecycleOwner(), accounts -> prepareReceivableList(accounts));

        narrationEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                viewModel.setNarration(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // setText fires the watcher registered above, which writes the same narration back to the
        // view model.
        narrationEdt.setText(viewModel.getNarration());

        viewModel.getPayableTaxEntries().observe(getViewLifecycleOwner(), payableObserver);
        viewModel.getReceivableTaxEntries().observe(getViewLifecycleOwner(), receivableObserver);

        return view;
    }

    /**
     * The save branch checks receivable entries first and then payable. Any failure shows a toast
     * and nothing is saved.
     */
    @OnClick(value = {R.id.addNewTaxPayableLine, R.id.addNewTaxReceivableLine, R.id.manageInputTaxBtn})
    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.manageInputTaxBtn:
                if (!validateAccounts(viewModel.getReceivableTaxEntries().getValue())) {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_proper_payable_tax_details));
                } else if (!validateAccounts(viewModel.getPayableTaxEntries().getValue())) {
                    Utils.showToastMsg(getActivity(), getString(R.string.msg_please_add_proper_receivable_tax_details));
                } else {
                    // Edit mode decides between updating the existing credit and saving a new one.
                    if (viewModel.isEditMode()) {
                        viewModel.updateInputTaxCredit();
                    } else {
                        viewModel.saveInputTaxCredit();
                    }
                }
                break;
            case R.id.addNewTaxPayableLine:
                addPayableLine();
                break;
            case R.id.addNewTaxReceivableLine:
                addReceivableLine();
                break;
        }
    }
}
