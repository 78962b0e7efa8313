/*
 * Shows and edits the payments made against an expense, working on a PaymentEditViewModel that is
 * shared at activity scope. New and earlier payment links live in view-model LiveData. The
 * fragment keeps local lists that it changes in response to dialog and adapter callbacks and then
 * publishes back. Each publish reaches the observers, which rebind the adapters and ask the view
 * model to recalculate. Every recalculation posts a CalculatedValueModel that updatePaymentSummary
 * renders. Whether a supplier is selected decides which AddPaymentDialog initializer is used,
 * whether more payments may be added, and whether a single payment can be adjusted to the payable
 * amount.
 */
package com.cydanex.bookkeeping.fragments;

import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringWithCurrency;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.shouldClickButton;
import static com.cydanex.bookkeeping.utilities.Utils.showToastMsg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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

import viewmodels.PaymentEditViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives AddPaymentDialog callbacks to add, update and delete new payments, and unlink callbacks
 * from the list of earlier payments.
 */
public class ExpenseEditPaymentFragment extends Fragment
        implements AddPaymentDialog.PaymentActionListener, AlreadyPaidListAdapter.PaymentUnlinkListener {

    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.adjustAgainstInvoiceTv)
    TextView adjustAgainstInvoiceTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.accountListRv)
    RecyclerView accountListRv;
    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;

    @BindView(R.id.paymentCarryForwardLayout)
    RelativeLayout paymentCarryForwardLayout;
    @BindView(R.id.paymentCalculationCard)
    CardView paymentCalculationCard;
    @BindView(R.id.paymentCarryForwardTv)
    TextView paymentCarryForwardTv;
    @BindView(R.id.manageAdvancePaymentLayout)
    LinearLayout manageAdvancePaymentLayout;
    @BindView(R.id.alreadyPayAmount)
    TextView alreadyPayAmount;
    @BindView(R.id.advancePayAmount)
    TextView advancePayAmount;
    @BindView(R.id.manageAdvancesChk)
    CheckBox manageAdvancesChk;
    @BindView(R.id.advanceManagedAmountTv)
    TextView advanceManagedAmountTv;

    @BindView(R.id.totalPaidNowRl)
    RelativeLayout totalPaidNowRl;
    @BindView(R.id.paidNowTv)
    TextView paidNowTv;

    @BindView(R.id.manageAdvancesLayout)
    RelativeLayout manageAdvancesLayout;

    @BindView(R.id.totalPaidEarlierRl)
    RelativeLayout totalPaidEarlierRl;
    @BindView(R.id.totalPaidEarlierTv)
    TextView totalPaidEarlierTv;

    @BindView(R.id.invAdvanceManagedAmountTv)
    TextView invAdvanceManagedAmountTv;
    @BindView(R.id.newInvoicePaymentPaidTv)
    TextView newInvoicePaymentPaidTv;
    @BindView(R.id.newInvoicePaymentPaidRl)
    RelativeLayout newInvoicePaymentPaidRl;

    @BindView(R.id.alreadyPaidListRv)
    RecyclerView alreadyPaidListRv;
    @BindView(R.id.oldPaymentsLayout)
    RelativeLayout oldPaymentsLayout;
    @BindView(R.id.addPaymentBtn)
    LinearLayout addPaymentBtn;
    @BindView(R.id.newInvoicePaymentTitleTv)
    TextView newInvoicePaymentTitleTv;
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView adjustedAgainstInvoiceTitleTv;
    @BindView(R.id.advancePayTitle)
    TextView advancePayTitle;
    @BindView(R.id.invoiceAmountTitleTv)
    TextView invoiceAmountTitleTv;

    /**
     * This is read in onCreateView and updated whenever the app setting loads or changes, so
     * amounts are formatted with the current setting.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Advance amount last read from the view model in updateAdvanceAmount.
     */
    private double advanceAmount = 0;
    private PaymentEditViewModel paymentViewModel;
    private PaymentListNewAdapter paymentListAdapter;
    private AlreadyPaidListAdapter alreadyPaidAdapter;
    /**
     * Accounts from the view model's LiveData, handed to every AddPaymentDialog; the list stays
     * empty until the first emission.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Local mirror of the view model's new payment links. Callbacks change it and then republish
     * it with setNewPaymentLinks, and each observer call replaces it with the emitted list.
     */
    private List<PaymentLinkModel> newPaymentLinks = new ArrayList<>();
    /**
     * Plays the same role for payments linked earlier, and is republished with
     * setEarlierPaymentLinks.
     */
    private List<PaymentLinkModel> earlierPaymentLinks = new ArrayList<>();
    /**
     * Latest available payments emitted by the view model; only whether it is empty is checked, to
     * decide if advances can be managed.
     */
    private List<PaymentAvailableEntity> availablePayments = new ArrayList<>();

    public ExpenseEditPaymentFragment() {
    }

    private void setAccounts(List<AccountsEntity> accounts) {
        this.accounts = accounts;
    }

    /**
     * Shows the advance section only when payments are available, the total is above zero and a
     * supplier is selected. For example, a total of 0 hides it even when payments are on hand.
     * Showing the section also refreshes the advance amount.
     */
    private void refreshAdvanceLayout() {
        if (isObjNotNull(availablePayments) && !availablePayments.isEmpty()) {
            if (paymentViewModel.getTotalAmount() > 0 && paymentViewModel.getSelectedSupplier() != null) {
                manageAdvancePaymentLayout.setVisibility(View.VISIBLE);
                updateAdvanceAmount();
            } else {
                manageAdvancePaymentLayout.setVisibility(View.GONE);
            }
        } else {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With no supplier, the button is dimmed to 0.6 alpha once any new or earlier link exists,
     * matching canAddPayment, which then refuses. With a supplier it stays fully opaque. The alpha
     * is only a hint, and the click still reaches canAddPayment.
     */
    private void updateAddPaymentButton() {
        if (!isObjNotNull(paymentViewModel.getSelectedSupplier())) {
            if (newPaymentLinks.size() < 1 && earlierPaymentLinks.size() < 1) {
                addPaymentBtn.setAlpha(1f);
            } else {
                addPaymentBtn.setAlpha(0.6f);
            }
        } else {
            addPaymentBtn.setAlpha(1f);
        }

        // This runs on every link emission, so the adjustment prompt can appear whenever no
        // supplier is selected and the view model reports that an adjustment is required.
        if (paymentViewModel.getSelectedSupplier() == null && paymentViewModel.isAdjustmentRequired()) {
            showAdjustmentDialog();
        }
    }

    /**
     * Offers to match the single new payment to the payable amount. It acts only when there is
     * exactly one new link whose full amount differs exactly from payable, for example payable 100
     * and a link for 80. The dialog cannot be dismissed without choosing a button, and Cancel
     * leaves the link as it was.
     */
    private void showAdjustmentDialog() {
        if (newPaymentLinks.size() == 1
                && paymentViewModel.getPayableAmount() != newPaymentLinks.get(0).getFullPaymentAmount()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.msg_payment_expense_adjustment)).setCancelable(false)
                    .setPositiveButton(getString(R.string.ok), this::applyFullPaymentAdjustment)
                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(getString(R.string.mxg_select_supplier));
            alertDialog.show();
        }
    }

    /**
     * Sets the amount, invoice amount and full amount of the only new link to the payable amount,
     * so 80 becomes 100. The link is changed in place without republishing the list, so the links
     * observer does not fire; calculatePaymentValues is called directly to refresh the totals.
     */
    private void applyFullPaymentAdjustment(@NonNull DialogInterface dialog, int id) {
        newPaymentLinks.get(0).setAmount(paymentViewModel.getPayableAmount());
        newPaymentLinks.get(0).setInvoiceAmount(paymentViewModel.getPayableAmount());
        newPaymentLinks.get(0).setFullPaymentAmount(paymentViewModel.getPayableAmount());
        paymentViewModel.calculatePaymentValues();
        dialog.cancel();
    }

    /**
     * Null settings are ignored. The view model receives the derived setting before recalculating
     * so its calculation uses it, and the local copy lets updatePaymentSummary format the result.
     */
    private void onAppSettingLoaded(AppSettingEntity appSetting) {
        if (isObjNotNull(appSetting)) {
            DeviceSettingEntity setting = Utils.getDeviceSetting(appSetting);
            paymentViewModel.setDeviceSetting(setting);
            deviceSetting = setting;
            updateBalanceTitle(setting);
            paymentViewModel.calculatePaymentValues();
        }
    }

    /**
     * Opens the payment dialog in edit mode for the tapped new payment. The position is passed so
     * that updatePayment or deletePayment act on the same list entry. Without a supplier the
     * existing-payment initializer is used; with one, the supplier is passed in. Both offer the
     * payable amount as the balance.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel paymentLink, int position) {
        AddPaymentDialog dialog = new AddPaymentDialog();

        if (paymentViewModel.getSelectedSupplier() == null) {
            double balance = paymentViewModel.getPayableAmount();
            dialog.initExistingPayment(accounts, true, paymentViewModel.getTransactionDate(), paymentViewModel.getTotalAmount(),
                    paymentViewModel.getTransactionNumber(), balance, paymentLink, position, AddPaymentDialog.MODE_EDIT, AddPaymentDialog.TYPE_GIVE, this);
        } else {
            double balance = paymentViewModel.getPayableAmount();
            dialog.initNewPayment(accounts, paymentViewModel.getSelectedSupplier(), paymentViewModel.getTransactionDate(), paymentViewModel.getTotalAmount(),
                    paymentViewModel.getTransactionNumber(), balance, paymentLink, position, AddPaymentDialog.MODE_EDIT, AddPaymentDialog.TYPE_GIVE, this);
        }
        dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    /**
     * The amount text is formatted only once deviceSetting is known. It also triggers a
     * recalculation, which posts a new calculated value back to updatePaymentSummary.
     */
    private void updateAdvanceAmount() {
        advanceAmount = paymentViewModel.getAdvanceAmount();
        if (isObjNotNull(deviceSetting)) {
            advancePayAmount.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), advanceAmount, false));
        }
        paymentViewModel.calculatePaymentValues();
    }

    /**
     * Renders one calculated result. Without a device setting, only the manage-advances section
     * and the adapter are refreshed, and no amount text is written.
     */
    private void updatePaymentSummary(CalculatedValueModel value) {

        if (manageAdvancesChk.isChecked()) {
            manageAdvancesLayout.setVisibility(View.VISIBLE);
        } else {
            manageAdvancesLayout.setVisibility(View.GONE);
        }

        if (isObjNotNull(deviceSetting)) {

            if (manageAdvancesChk.isChecked()) {
                manageAdvancesLayout.setVisibility(View.VISIBLE);
            } else {
                manageAdvancesLayout.setVisibility(View.GONE);
            }

            advanceManagedAmountTv.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), paymentViewModel.getManagedAdvanceAmount(), false));

            invAdvanceManagedAmountTv.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), paymentViewModel.getManagedAdvanceAmount(), false));

            adjustAgainstInvoiceTv.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), value.getAdjustAgainstInvoiceAmount(), false));

            totalTv.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), value.getTotalInvoiceAmount(), false));

            balanceTv.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), value.getBalanceAmount(), false));

            // The carry-forward row and the calculation card are both shown only for a
            // carry-forward amount above zero.
            if (value.getCarryForwardAmount() > 0) {
                paymentCarryForwardLayout.setVisibility(View.VISIBLE);
                paymentCarryForwardTv.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), value.getCarryForwardAmount(), false));
            } else {
                paymentCarryForwardLayout.setVisibility(View.GONE);
            }

            if (value.getCarryForwardAmount() > 0) {
                paymentCalculationCard.setVisibility(View.VISIBLE);
            } else {
                paymentCalculationCard.setVisibility(View.GONE);
            }

            newInvoicePaymentPaidTv.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), value.getAdjustAgainstInvoiceAmount(), false));

            // The earlier-payments header and total are hidden when nothing was paid earlier.
            if (value.getTotalPaidEarlier() > 0) {
                oldPaymentsLayout.setVisibility(View.VISIBLE);
                totalPaidEarlierRl.setVisibility(View.VISIBLE);
            } else {
                totalPaidEarlierRl.setVisibility(View.GONE);
                oldPaymentsLayout.setVisibility(View.GONE);
            }

            alreadyPayAmount.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), value.getTotalPaidEarlier(), false));

            totalPaidEarlierTv.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), value.getTotalPaidEarlier(), false));

            // Paid now is the adjusted amount plus the carry forward; for example, 70 adjusted and
            // 30 carried forward shows 100.
            paidNowTv.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), value.getAdjustAgainstInvoiceAmount()
                            + value.getCarryForwardAmount(), false));

            // The advance text is refreshed from the view model on every result, not only when the
            // advance section is refreshed.
            double advance = paymentViewModel.getAdvanceAmount();

            advancePayAmount.setText(convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                    advance, false));
        }

        // Rebinds the payment rows so they reflect the recalculated values.
        paymentListAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the custom field labels from the setting's JSON with Gson. If parsing yields null, the
     * title keeps its current text. A non-empty custom balance label replaces the title; otherwise
     * the default string is used.
     */
    private void updateBalanceTitle(DeviceSettingEntity deviceSetting) {
        Gson gson = new Gson();
        CustomFieldEntity customFields = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);

        if (isObjNotNull(customFields)) {
            if (!TextUtils.isEmpty(customFields.getBalance())) {
                balanceTitleTv.setText(customFields.getBalance());
            } else {
                balanceTitleTv.setText(getString(R.string.balance));
            }
        }
    }

    /**
     * Needs paymentViewModel to be set already, and must run before the link observers are
     * registered because they call setPaymentLinks on these adapters. Both adapters take the view
     * model's device setting as it is at this point.
     */
    private void setupRecyclerViews() {

        LinearLayoutManager layoutManage = new LinearLayoutManager(getActivity());
        accountListRv.setLayoutManager(layoutManage);

        paymentListAdapter = new PaymentListNewAdapter(getActivity());
        paymentListAdapter.setDeviceSetting(paymentViewModel.getDeviceSetting());
        accountListRv.setAdapter(paymentListAdapter);
        paymentListAdapter.setOnItemClickListener(this::showUpdatePaymentDialog);

        LinearLayoutManager layoutManage2 = new LinearLayoutManager(getActivity());
        alreadyPaidAdapter = new AlreadyPaidListAdapter(getActivity(), this);

        alreadyPaidListRv.setLayoutManager(layoutManage2);
        alreadyPaidAdapter.setDeviceSetting(paymentViewModel.getDeviceSetting());
        alreadyPaidListRv.setAdapter(alreadyPaidAdapter);
    }

    /**
     * With no supplier selected, only one payment may exist: any new or earlier link blocks adding
     * another and shows a toast. With a supplier, this check always allows adding. The null checks
     * cover the lists before an observer assigns them.
     */
    private boolean canAddPayment() {
        if (!isObjNotNull(paymentViewModel.getSelectedSupplier()) && newPaymentLinks != null && newPaymentLinks.size() >= 1) {
            showToastMsg(getActivity(), getString(R.string.msg_payment_cant_be_added_when_client_not_selected));
            return false;
        }
        if (!isObjNotNull(paymentViewModel.getSelectedSupplier()) && earlierPaymentLinks != null && earlierPaymentLinks.size() >= 1) {
            showToastMsg(getActivity(), getString(R.string.msg_payment_cant_be_added_when_client_not_selected));
            return false;
        }
        return true;
    }

    /**
     * Null emissions are ignored. The emitted list becomes the local list, so later add, delete
     * and update callbacks change and republish that same list.
     */
    private Observer<List<PaymentLinkModel>> newPaymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinks) {
            if (isObjNotNull(paymentLinks)) {
                newPaymentLinks = paymentLinks;
                paymentListAdapter.setPaymentLinks(paymentLinks);
                paymentViewModel.calculatePaymentValues();
                updateAddPaymentButton();
            }
        }
    };

    /**
     * Works as the new-links observer does, for the earlier payments shown in the already-paid
     * list.
     */
    private Observer<List<PaymentLinkModel>> earlierPaymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinks) {
            if (isObjNotNull(paymentLinks)) {
                earlierPaymentLinks = paymentLinks;
                alreadyPaidAdapter.setPaymentLinks(paymentLinks);
                paymentViewModel.calculatePaymentValues();
                updateAddPaymentButton();
            }
        }
    };

    @Override
    public void onPaymentUnlink(PaymentLinkModel earlierPaymentLink, int position) {
        paymentViewModel.restoreAvailablePayment(earlierPaymentLink, earlierPaymentLink.getInvoiceAmount());
        paymentViewModel.addDeletedLinkKey(earlierPaymentLink.getUniqueKeyLink());
        earlierPaymentLinks.remove(position);
        paymentViewModel.setEarlierPaymentLinks(earlierPaymentLinks);
    }

    @Override
    public void addPayment(PaymentLinkModel paymentLink) {
        newPaymentLinks.add(paymentLink);
        paymentViewModel.setNewPaymentLinks(newPaymentLinks);
    }

    @Override
    public void deletePayment(int position) {
        newPaymentLinks.remove(position);
        paymentViewModel.setNewPaymentLinks(newPaymentLinks);
    }

    @Override
    public void updatePayment(PaymentLinkModel paymentLink, int position) {
        try {
            newPaymentLinks.set(position, paymentLink);
            paymentViewModel.setNewPaymentLinks(newPaymentLinks);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_edit_module, container, false);
        // Binds the annotated view fields and click handlers to the inflated layout.
        ButterKnife.bind(this, view);

        // Starts with an empty local list until the view model emits one.
        newPaymentLinks = new ArrayList<>();
        // Scoped to the activity, so the view model and its state are shared with anything else in
        // the same activity that requests it.
        paymentViewModel = new ViewModelProvider(requireActivity()).get(PaymentEditViewModel.class);
        // Initial setting from the view model; onAppSettingLoaded replaces it once the app
        // settings load.
        deviceSetting = paymentViewModel.getDeviceSetting();

        paymentViewModel.getAccountsList().observe(getViewLifecycleOwner(), this::setAccounts);

        // Creates the adapters before the link observers below, which use them.
        setupRecyclerViews();

        paymentViewModel.getNewPaymentLinks().observe(getViewLifecycleOwner(), newPaymentLinksObserver);
        paymentViewModel.getEarlierPaymentLinks().observe(getViewLifecycleOwner(), earlierPaymentLinksObserver);
        // First calculation; LiveData hands its latest result to the calculated-value observer
        // once that observer is registered and the view is active.
        paymentViewModel.calculatePaymentValues();


        // App settings are observed for the view's lifetime, so a settings change reformats the
        // amounts.
        AccountingApplication.getInstance().getAppSettingLiveData().observe(getViewLifecycleOwner(), this::onAppSettingLoaded);

        // Each emission of available payments decides again whether the advance section is shown.
        paymentViewModel.getAvailablePayments().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> payments) {
                availablePayments = payments;
                refreshAdvanceLayout();
            }
        });


        // Toggling the checkbox updates the view model's flag and recalculates; the summary then
        // shows or hides the managed-advances row.
        manageAdvancesChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                paymentViewModel.setManageAdvances(isChecked);
                paymentViewModel.calculatePaymentValues();
            }
        });

        // All summary rendering goes through this observer.
        paymentViewModel.getCalculatedValue().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValue) {
                updatePaymentSummary(calculatedValue);
            }
        });

        // Replaces the layout's labels with expense-specific wording.
        newInvoicePaymentTitleTv.setText(getString(R.string.payment_against_expense));
        adjustedAgainstInvoiceTitleTv.setText(getString(R.string.adjusted_against_expense));
        advancePayTitle.setText(getString(R.string.label_advance_payment_supplier));
        invoiceAmountTitleTv.setText(getString(R.string.expense_value));

        return view;
    }

    /**
     * Handles save, cancel, add payment, and taps on the earlier-payments header.
     */
    @OnClick({R.id.oldPaymentsLayout, R.id.addPaymentBtn, R.id.saveBtn, R.id.cancelBtn})
    void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.cancelBtn:
                shouldClickButton(view);
                paymentViewModel.cancelPayment();
                break;
            case R.id.saveBtn:
                shouldClickButton(view);

                // Save is refused for a negative payable amount or when the paid amount exceeds
                // it, for example payable 100 and paid 120. A paid amount equal to the payable
                // amount is accepted.
                if (paymentViewModel.getPayableAmount() < 0) {
                    showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                } else if (paymentViewModel.getPaidAmount() > paymentViewModel.getPayableAmount()) {
                    showToastMsg(getActivity(), getString(R.string.negative_balance_for_amount));
                } else {
                    paymentViewModel.savePayment();
                }
                break;

            // Toggles the visibility of the earlier-payments list.
            case R.id.oldPaymentsLayout:
                if (alreadyPaidListRv.getVisibility() == View.VISIBLE) {
                    alreadyPaidListRv.setVisibility(View.GONE);
                } else {
                    alreadyPaidListRv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.addPaymentBtn:
                shouldClickButton(view);
                if (canAddPayment()) {
                    // New payments open in new mode with no link and position -1. The initializer
                    // again depends on whether a supplier is selected.
                    AddPaymentDialog dialog = new AddPaymentDialog();

                    if (paymentViewModel.getSelectedSupplier() == null) {
                        double balance = paymentViewModel.getPayableAmount();
                        dialog.initExistingPayment(accounts, true, paymentViewModel.getTransactionDate(), paymentViewModel.getTotalAmount(), paymentViewModel.getTransactionNumber(), balance, null, -1,
                                AddPaymentDialog.MODE_NEW, AddPaymentDialog.TYPE_GIVE, this);
                    } else {
                        double balance = paymentViewModel.getPayableAmount();
                        dialog.initNewPayment(accounts, paymentViewModel.getSelectedSupplier(), paymentViewModel.getTransactionDate(),
                                paymentViewModel.getTotalAmount(), paymentViewModel.getTransactionNumber(), balance, null, -1,
                                AddPaymentDialog.MODE_NEW, AddPaymentDialog.TYPE_GIVE, this);
                    }
                    dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                }
                break;
        }
    }

}
