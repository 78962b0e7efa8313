/*
 * Shows and edits the payments on a sales invoice, taking its data and calculations from an
 * InvoicePresenter shared with the host activity. onCreateView binds the views, gets the
 * presenter, builds both payment lists and subscribes to presenter and application LiveData. When
 * the new-payment or already-paid list changes, the fragment stores it, passes it to the list's
 * adapter and calls recalculatePayments. The calculated-values LiveData then drives
 * updateCalculatedValues. The payment dialog, the unlink callback and the confirm dialog change
 * the local lists or presenter values and hand the lists back through the presenter's setters,
 * while Save checks the balance and write-off before calling savePayment.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.cydanex.bookkeeping.adapters.AlreadyPaidListAdapter;
import com.cydanex.bookkeeping.adapters.PaymentListNewAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AddPaymentDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import h2.InvoicePresenter;

import java.util.ArrayList;
import java.util.List;

import w1.ConfirmDeleteDialog;

/**
 * Implements the three callback interfaces so the payment dialog, the already-paid adapter and the
 * confirm dialog can all report back to this fragment, which passes itself as the listener.
 */
public class SalesEditPaymentFragment extends Fragment implements AddPaymentDialog.PaymentActionListener,
        AlreadyPaidListAdapter.PaymentUnlinkListener, ConfirmDeleteDialog.ConfirmDialogListener {
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.adjustAgainstInvoiceTv)
    TextView adjustAgainstInvoiceTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.accountListRv)
    RecyclerView accountListRv;
    @BindView(R.id.manageAdvancePaymentLayout)
    LinearLayout manageAdvancePaymentLayout;
    @BindView(R.id.invAdvanceManagedAmountTv)
    TextView invAdvanceManagedAmountTv;
    @BindView(R.id.alreadyPaidListRv)
    RecyclerView alreadyPaidListRv;
    @BindView(R.id.alreadyPayAmount)
    TextView alreadyPayAmount;
    @BindView(R.id.advancePayAmount)
    TextView advancePayAmount;
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView paidTitleTv;
    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;
    @BindView(R.id.paymentCarryForwardLayout)
    RelativeLayout paymentCarryForwardLayout;
    @BindView(R.id.paymentCarryForwardTv)
    TextView paymentCarryForwardTv;
    /**
     * Activity-scoped presenter obtained in onCreateView; nearly every handler here calls it, so
     * none may run before onCreateView has set it.
     */
    private InvoicePresenter viewModel;
    private PaymentListNewAdapter paymentListAdapter;
    private AlreadyPaidListAdapter alreadyPaidAdapter;

    @BindView(R.id.advanceManagedAmountTv)
    TextView advanceManagedAmountTv;
    /**
     * Created empty in onCreateView and replaced by each non-null emission, then changed in place
     * by the dialog callbacks before being handed back to the presenter.
     */
    private List<PaymentLinkModel> newPaymentLinks;
    /**
     * Stays null until the already-paid LiveData emits a non-null list; onPaymentUnlink indexes
     * into it, so it depends on that emission having happened.
     */
    private List<PaymentLinkModel> alreadyPaidLinks;
    @BindView(R.id.manageAdvancesChk)
    CheckBox manageAdvancesChk;
    @BindView(R.id.manageAdvancesLayout)
    RelativeLayout manageAdvancesLayout;
    @BindView(R.id.oldPaymentsLayout)
    RelativeLayout oldPaymentsLayout;
    @BindView(R.id.paidNowTv)
    TextView paidNowTv;
    @BindView(R.id.totalPaidNowRl)
    RelativeLayout totalPaidNowRl;
    @BindView(R.id.totalPaidEarlierRl)
    RelativeLayout totalPaidEarlierRl;
    @BindView(R.id.newInvoicePaymentPaidRl)
    RelativeLayout newInvoicePaymentPaidRl;
    @BindView(R.id.totalWriteOffRl)
    RelativeLayout totalWriteOffRl;
    @BindView(R.id.totalPaidEarlierTv)
    TextView totalPaidEarlierTv;
    @BindView(R.id.totalWriteOffTv)
    TextView totalWriteOffTv;
    @BindView(R.id.newInvoicePaymentPaidTv)
    TextView newInvoicePaymentPaidTv;
    @BindView(R.id.adjustAgainstInvoicesRl)
    RelativeLayout adjustAgainstInvoicesRl;
    /**
     * Source of the currency symbol and format; seeded from the presenter and replaced whenever
     * the app setting LiveData delivers a non-null value.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Written only by updateAdvancePayAmount; updateCalculatedValues declares a local of the same
     * name and leaves this field alone.
     */
    private double advanceAmount = 0;
    /**
     * Starts empty, so a payment dialog opened before the accounts LiveData emits receives an
     * empty list.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    @BindView(R.id.paymentCalculationCard)
    CardView paymentCalculationCard;
    private List<PaymentAvailableEntity> availablePayments = new ArrayList<>();

    // NEW LINKS OBSERVER
    private final Observer<List<PaymentLinkModel>> newPaymentLinksObserver =
            new Observer<List<PaymentLinkModel>>() {
                @Override
                public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
                    // Null emissions are skipped, so the previous list and adapter rows stay as
                    // they were.
                    if (Utils.isObjNotNull(paymentLinkModels)) {
                        newPaymentLinks = paymentLinkModels;
                        paymentListAdapter.setPaymentLinks(newPaymentLinks);
                        // Recalculating after every list change keeps the totals in step with the
                        // rows the adapter shows.
                        viewModel.recalculatePayments(); // recalc everything
                    }
                }
            };
    // ALREADY PAID LINKS OBSERVER
    private final Observer<List<PaymentLinkModel>> alreadyPaidLinksObserver =
            new Observer<List<PaymentLinkModel>>() {
                @Override
                public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
                    if (Utils.isObjNotNull(paymentLinkModels)) {
                        // Same pattern as the new-payment observer: store, show, then recalculate.
                        alreadyPaidLinks = paymentLinkModels;
                        alreadyPaidAdapter.setPaymentLinks(alreadyPaidLinks);
                        viewModel.recalculatePayments(); // recalc everything
                    }
                }
            };

    public SalesEditPaymentFragment() {
        // Required empty public constructor
    }

    /**
     * Runs on each available-payments emission to decide whether the manage-advance section
     * appears.
     */
    private void updateManageAdvanceVisibility() {

        // With no available payments, or a null list, the section is hidden whatever the amount
        // due is.
        if (!Utils.isObjNotNull(availablePayments) || availablePayments.isEmpty()) {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
            return;
        }

        // Advance amount will come only after calculations
        if (viewModel.getAmountDue() > 0) {
            // Only a positive amount due shows the section; zero or a negative amount hides it.
            // updateAdvancePayAmount then triggers one more recalculation.
            manageAdvancePaymentLayout.setVisibility(View.VISIBLE);
            updateAdvancePayAmount();
        } else {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null settings are ignored. The converted setting goes to the presenter, the balance
     * title and the deviceSetting field used for formatting.
     */
    private void applyAppSetting(AppSettingEntity setting) {
        if (Utils.isObjNotNull(setting)) {
            deviceSetting = Utils.getDeviceSetting(setting);
            viewModel.setDeviceSetting(deviceSetting);
            updateBalanceTitle(deviceSetting);
        }
    }

    /**
     * Opens the dialog in edit mode for a tapped row; the position comes back through
     * updatePayment so the same index in newPaymentLinks is replaced.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel link, int position) {
        AddPaymentDialog dialog = new AddPaymentDialog();
        // Balance due for the dialog is the amount due minus advances already managed, e.g. 500
        // due with 120 managed gives 380.
        double balanceDue =
                viewModel.getAmountDue()
                        - viewModel.getManagedAdvanceAmount();
        dialog.setPaymentData(accounts, viewModel.getPaymentClient(), viewModel.getPaymentDate(), balanceDue,
                viewModel.getPaymentInvoice(), viewModel.getBalanceAmount(),
                link,
                position, AddPaymentDialog.MODE_EDIT,AddPaymentDialog.TYPE_RECEIVE,this);
        dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    private void setAccounts(List<AccountsEntity> accounts) {
        this.accounts = accounts;
    }

    /**
     * Stores and shows the presenter's available advance, then recalculates; unlike
     * updateCalculatedValues it reads deviceSetting without a null check, so a setting must be
     * present here.
     */
    private void updateAdvancePayAmount() {
        advanceAmount =
                viewModel.getAvailableAdvanceAmount();
        advancePayAmount.setText(
                Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), advanceAmount, false));
        viewModel.recalculatePayments();
    }

    /**
     * Renders one CalculatedValueModel. Each optional row is shown only when its amount is above
     * zero, so zero or negative amounts hide that row.
     */
    private void updateCalculatedValues(CalculatedValueModel val) {

        // The managed-advances row follows the checkbox state read here, not any value in val.
        if (manageAdvancesChk.isChecked()) {
            manageAdvancesLayout.setVisibility(View.VISIBLE);
        } else {
            manageAdvancesLayout.setVisibility(View.GONE);
        }

        // Without a device setting nothing can be formatted, so all text and row visibility
        // changes are skipped and only the adapter refresh at the end runs.
        if (Utils.isObjNotNull(deviceSetting)) {
            advanceManagedAmountTv.setText(
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), viewModel.getManagedAdvanceAmount(), false));

            // The same managed advance amount is shown twice, in the advance section and in the
            // invoice summary.
            invAdvanceManagedAmountTv.setText(
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), viewModel.getManagedAdvanceAmount(), false));
            if (val.getAdjustAgainstInvoiceAmount() > 0) {
                adjustAgainstInvoicesRl.setVisibility(View.VISIBLE);
                adjustAgainstInvoiceTv.setText(
                        Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), val.getAdjustAgainstInvoiceAmount(), false));

            } else {
                adjustAgainstInvoicesRl.setVisibility(View.GONE);
            }
            totalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), val.getTotalInvoiceAmount(), false));
            balanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), val.getBalanceAmount(), false));

            // The whole calculation card is tied to the carry-forward amount and is hidden
            // whenever nothing is carried forward.
            if (val.getCarryForwardAmount() > 0) {
                paymentCarryForwardLayout.setVisibility(View.VISIBLE);
                paymentCalculationCard.setVisibility(View.VISIBLE);
                paymentCarryForwardTv.setText(
                        Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), val.getCarryForwardAmount(), false));
            } else {
                paymentCarryForwardLayout.setVisibility(View.GONE);
                paymentCalculationCard.setVisibility(View.GONE);
            }


            if (val.getAdjustAgainstInvoiceAmount() > 0) {
                newInvoicePaymentPaidTv.setText(
                        Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), val.getAdjustAgainstInvoiceAmount(), false));
                newInvoicePaymentPaidRl.setVisibility(View.VISIBLE);
            } else {
                newInvoicePaymentPaidRl.setVisibility(View.GONE);
            }
            alreadyPayAmount.setText(
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), val.getTotalPaidEarlier(), false));

            // total paid earlier

            if (val.getTotalPaidEarlier() > 0) {
                totalPaidEarlierRl.setVisibility(View.VISIBLE);
                // Hiding the header with no earlier payments also removes the toggle that expands
                // the already-paid list.
                oldPaymentsLayout.setVisibility(View.VISIBLE);
            } else {
                totalPaidEarlierRl.setVisibility(View.GONE);
                oldPaymentsLayout.setVisibility(View.GONE);
            }

            if (val.getWriteOffAmount() > 0) {
                totalWriteOffRl.setVisibility(View.VISIBLE);
            } else {
                totalWriteOffRl.setVisibility(View.GONE);
            }
            totalPaidEarlierTv.setText(
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), val.getTotalPaidEarlier(), false));

            // Paid now is the adjusted amount plus the carry-forward, e.g. 300 adjusted and 50
            // carried forward shows 350.
            paidNowTv.setText(
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            val.getAdjustAgainstInvoiceAmount() + val.getCarryForwardAmount(), false));
            totalWriteOffTv.setText(
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), val.getWriteOffAmount(), false));
            // This local shadows the advanceAmount field, so the field keeps the value last stored
            // by updateAdvancePayAmount.
            double advanceAmount =
                    viewModel.getAvailableAdvanceAmount();
            advancePayAmount.setText(
                    Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), advanceAmount, false));
        }

        // Runs even when no device setting is present, so the new-payment rows redraw after every
        // calculation.
        paymentListAdapter.notifyDataSetChanged();
    }

    /**
     * Takes the balance label from the setting's custom-fields JSON: a non-empty custom label is
     * used, an empty one falls back to the default string, and JSON that parses to null leaves the
     * title unchanged.
     */
    private void updateBalanceTitle(DeviceSettingEntity deviceSetting) {
        CustomFieldEntity customFieldEntity =
                new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customFieldEntity)) {
            if (!TextUtils.isEmpty(customFieldEntity.getBalance()))
                balanceTitleTv.setText(customFieldEntity.getBalance());
            else
                balanceTitleTv.setText(getString(R.string.balance));
        }
    }

    /**
     * Needs viewModel to be set already, because both adapters take the presenter's device setting
     * when they are created; applyAppSetting does not update them afterwards.
     */
    private void setupRecyclerViews() {

// New Payments
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(),
                        RecyclerView.VERTICAL, false);
        accountListRv.setLayoutManager(layoutManager);
        paymentListAdapter = new PaymentListNewAdapter(getActivity());
        paymentListAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        accountListRv.setAdapter(paymentListAdapter);
        // Tapping a new-payment row opens the edit dialog for that row and index.
        paymentListAdapter.setOnItemClickListener((link, position) -> showUpdatePaymentDialog(link, position));


        // Already paid
        LinearLayoutManager alreadyPaidListManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        // The fragment is the unlink listener, so unlinking a row calls onPaymentUnlink.
        alreadyPaidAdapter = new AlreadyPaidListAdapter(getActivity(), SalesEditPaymentFragment.this);
        alreadyPaidListRv.setLayoutManager(alreadyPaidListManager);
        alreadyPaidAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        alreadyPaidListRv.setAdapter(alreadyPaidAdapter);
    }


    // already paid Link unlink listeners
    @Override
    public void onPaymentUnlink(PaymentLinkModel link, int position) {
        // Releases the link's invoice amount and records its key as removed, then drops the row
        // and hands the shorter list back; position must match the row's index in
        // alreadyPaidLinks.
        viewModel.releasePaymentAmount(link, link.getInvoiceAmount());
        viewModel.addRemovedLinkKey(link.getUniqueKeyLink());
        alreadyPaidLinks.remove(position);
        viewModel.setAlreadyPaidLinks(alreadyPaidLinks);
    }

    // Add new payment
    @Override
    public void addPayment(PaymentLinkModel model) {
        // Appends to the local list and gives the same list to the presenter; any emission that
        // follows reaches newPaymentLinksObserver, which refreshes the adapter and totals.
        newPaymentLinks.add(model);
        viewModel.setNewPaymentLinks(newPaymentLinks);
    }

    // delete new payment
    @Override
    public void deletePayment(int position) {
        // The add dialog is opened with position -1, so a delete from a dialog with no row does
        // nothing.
        if (position != -1) {
            newPaymentLinks.remove(position);
            viewModel.setNewPaymentLinks(newPaymentLinks);
        }
    }

    // Update model
    @Override
    public void updatePayment(PaymentLinkModel model, int position) {
        // An index outside the list throws and is swallowed, leaving both the list and the
        // presenter unchanged.
        try {
            this.newPaymentLinks.set(position, model);
            viewModel.setNewPaymentLinks(newPaymentLinks);
        } catch (Exception e) {
        }
    }

    /**
     * The setup order matters: views are bound and the list created before the presenter is read,
     * and observers use the view lifecycle owner so they stop when the view is destroyed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_edit_module, container, false);
        ButterKnife.bind(this, view);
        newPaymentLinks = new ArrayList<>();
        // Scoped to the activity, so this fragment shares one presenter with anything else that
        // requests it from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(InvoicePresenter.class);
        deviceSetting =
                viewModel.getDeviceSetting();
        viewModel.getAppSettingLiveData().observe(getViewLifecycleOwner(), appSettingEntity -> applyAppSetting(appSettingEntity));
        // Adapters are built before the list observers register, because those observers call the
        // adapters as soon as a value is delivered.
        setupRecyclerViews();
        viewModel.getNewPaymentLinksLiveData().observe(getViewLifecycleOwner(), newPaymentLinksObserver);
        viewModel.getAlreadyPaidLinksLiveData().observe(getViewLifecycleOwner(), alreadyPaidLinksObserver);
        // Initial calculation for the data the presenter already holds.
        viewModel.recalculatePayments();
        AccountingApplication.getInstance().getAccountsLiveData()
                .observe(getViewLifecycleOwner(),
                        accountsEntities ->setAccounts(accountsEntities));

        viewModel.getAvailablePaymentsLiveData()
                .observe(getViewLifecycleOwner(), availablePayments -> {
                    this.availablePayments = availablePayments;
                    updateManageAdvanceVisibility();
                });

        // The checkbox only updates the presenter and recalculates; updateCalculatedValues shows
        // or hides the managed-advances row from the box's state.
        manageAdvancesChk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.setManageAdvances(isChecked);
            viewModel.recalculatePayments();
        });

        viewModel.getCalculatedValuesLiveData()
                .observe(getViewLifecycleOwner(), calculatedValueModel -> updateCalculatedValues(calculatedValueModel));
        return view;
    }
    /**
     * One click handler for four views. The three buttons call Utils.shouldClickButton first, but
     * the old-payments header does not.
     */
    @OnClick({R.id.oldPaymentsLayout, R.id.addPaymentBtn, R.id.saveBtn, R.id.cancelBtn})
    void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.addPaymentBtn:
                Utils.shouldClickButton(view);
                AddPaymentDialog dialog = new AddPaymentDialog();
                // Same balance due as in edit mode, but the dialog opens in new mode with no link
                // and position -1.
                double balanceDue =
                        viewModel.getAmountDue() - viewModel.getManagedAdvanceAmount();
                dialog.setPaymentData(accounts, viewModel.getPaymentClient(), viewModel.getPaymentDate(), balanceDue,
                        viewModel.getPaymentInvoice(), viewModel.getBalanceAmount(),
                        null, -1,
                        AddPaymentDialog.MODE_NEW,AddPaymentDialog.TYPE_RECEIVE, this);
                dialog.show(getChildFragmentManager(), "AddPaymentDialog");

                break;
            case R.id.saveBtn:
                Utils.shouldClickButton(view);
                // A negative balance blocks saving and shows a message instead.
                if (viewModel.getBalanceAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                } else if (viewModel.getWriteOffAmount() > 0 &&
                        viewModel.getBalanceAmount() < viewModel.getWriteOffAmount()) {
                    // A write-off larger than the remaining balance needs confirmation, and
                    // confirming clears the write-off in onConfirm rather than saving. For
                    // example, a balance of 40 with a write-off of 60 opens this dialog.
                    ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog();
                    confirmDeleteDialog.setCancelable(false);
                    confirmDeleteDialog.initDialog(getActivity(), getString(R.string.lbl_message),
                            getString(R.string.delete_confirmation_msg_dialog_for_write_off),
                            getString(R.string.delete), getString(R.string.cancel), this);
                    confirmDeleteDialog.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                } else {
                    // Balance is zero or more and the write-off fits, so the presenter saves.
                    viewModel.savePayment();
                }
                break;
            case R.id.cancelBtn:
                Utils.shouldClickButton(view);
                viewModel.cancelPayment();
                break;
            case R.id.oldPaymentsLayout:
                // Tapping the header toggles the already-paid list between shown and gone.
                if (alreadyPaidListRv.getVisibility() == View.VISIBLE) {
                    alreadyPaidListRv.setVisibility(View.GONE);
                } else {
                    alreadyPaidListRv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    /**
     * Only the dialog's OK id acts, setting the write-off to zero and recalculating; any other id
     * leaves the write-off as it is.
     */
    @Override
    public void onConfirm(int id) {
        if (R.id.dialogOk == id) {
            viewModel.setWriteOffAmount(0);
            viewModel.recalculatePayments();
        }
    }
}
