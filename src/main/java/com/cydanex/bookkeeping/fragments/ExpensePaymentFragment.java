/*
 * Drives the payment step of an expense entry screen: it lists payment links in a RecyclerView,
 * opens AddPaymentDialog to add or edit them, and shows running totals for the expense. All data
 * lives in an ExpenseViewModel scoped to the hosting activity, so this fragment shares that state
 * with anything else in the activity that gets the same view model. Edits flow in one direction:
 * the dialog calls back addPayment, updatePayment or deletePayment, which change the local list
 * and hand it to the view model, and the payment-links observer then feeds the adapter and asks
 * for a recalculation. A calculated-values observer fills one of two summary cards, chosen by the
 * invoice payment tracking setting. When no supplier is selected, the button cannot add a payment
 * once one exists, and the fragment offers to align that single payment with the expense amount.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.PaymentListNewAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AddPaymentDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import viewmodels.ExpenseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the last argument to every AddPaymentDialog it opens, so the dialog's add,
 * update and delete actions come back to the listener methods at the end of this class.
 */
public class ExpensePaymentFragment extends Fragment implements AddPaymentDialog.PaymentActionListener {

    /**
     * Views annotated with BindView are injected by ButterKnife.bind in onCreateView; they are
     * null before that call, so no field initialiser or observer may touch them earlier.
     */
    @BindView(R.id.totalPaidEarlierRl)
    RelativeLayout totalPaidEarlierRl;
    @BindView(R.id.accountListRv)
    RecyclerView accountListRv;
    @BindView(R.id.addPaymentBtn)
    LinearLayout addPaymentBtn;

    @BindView(R.id.disablePaidNowTv)
    TextView disablePaidNowTv;


    @BindView(R.id.disableInvoiceValueTv)
    TextView disableInvoiceValueTv;
    @BindView(R.id.disableInvoiceValueTitleTv)
    TextView disableInvoiceValueTitleTv;
    @BindView(R.id.payableReceivableStatusTv)
    TextView payableReceivableStatusTv;
    @BindView(R.id.currentOutstandingTv)
    TextView currentOutstandingTv;
    @BindView(R.id.currentOutstandingTitleTv)
    TextView currentOutstandingTitleTv;
    @BindView(R.id.previousOutstandingSign)
    TextView previousOutstandingSign;
    @BindView(R.id.previousOutstandingTv)
    TextView previousOutstandingTv;
    @BindView(R.id.previousOutstandingTitleTv)
    TextView previousOutstandingTitleTv;
    @BindView(R.id.totalPaidEarlierTv)
    TextView totalPaidEarlierTv;

    /**
     * Replaced wholesale by accountsObserver and handed to AddPaymentDialog. It starts empty so a
     * dialog opened before the first emission still receives a list.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    private PaymentListNewAdapter paymentAdapter;
    /**
     * Read once in onCreateView and may be null, which is why every formatting path checks it and
     * setupTitles is skipped without it.
     */
    private DeviceSettingEntity settings;

    /**
     * Local copy of the payment links. After the first emission it is the very list object the
     * view model emitted, because the observer assigns the reference; the add, update and delete
     * callbacks mutate it and pass it back through setPaymentLinks.
     */
    private List<PaymentLinkModel> paymentLinks = new ArrayList<>();

    private ExpenseViewModel viewModel;

    @BindView(R.id.newInvoicePaymentPaidRl)
    RelativeLayout newInvoicePaymentPaidRl;
    @BindView(R.id.newInvoicePaymentPaidTv)
    TextView newInvoicePaymentPaidTv;
    @BindView(R.id.totalInvoiceRl)
    RelativeLayout totalInvoiceRl;
    @BindView(R.id.newInvoicePaymentTitleTv)
    TextView newInvoicePaymentTitleTv;
    @BindView(R.id.paymentCarryForwardLayout)
    RelativeLayout paymentCarryForwardLayout;
    @BindView(R.id.paymentCarryForwardTv)
    TextView paymentCarryForwardTv;
    @BindView(R.id.adjustedAgainstInvoiceTv)
    TextView adjustedAgainstInvoiceTv;
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView adjustedAgainstInvoiceTitleTv;
    @BindView(R.id.invoicePaidNowTv)
    TextView invoicePaidNowTv;

    @BindView(R.id.manageAdvancePaymentLayout)
    LinearLayout manageAdvancePaymentLayout;
    @BindView(R.id.manageAdvancesChk)
    CheckBox manageAdvancesChk;
    @BindView(R.id.advancePayTitle)
    TextView advancePayTitle;
    @BindView(R.id.advancePayAmount)
    TextView advancePayAmount;
    @BindView(R.id.advanceManagedAmountTv)
    TextView advanceManagedAmountTv;
    @BindView(R.id.invAdvanceManagedAmountTv)
    TextView invAdvanceManagedAmountTv;

    @BindView(R.id.manageAdvancesLayout)
    RelativeLayout manageAdvancesLayout;

    @BindView(R.id.paidEarlierTitleTv)
    TextView paidEarlierTitleTv;
    @BindView(R.id.totalPaidNowRl)
    RelativeLayout totalPaidNowRl;
    @BindView(R.id.invoiceCalculationCard)
    CardView invoiceCalculationCard;
    @BindView(R.id.outstandingCalculationCard)
    CardView outstandingCalculationCard;
    @BindView(R.id.paymentCalculationCard)
    CardView paymentCalculationCard;
    @BindView(R.id.previousOutstandingLayout)
    RelativeLayout previousOutstandingLayout;

    @BindView(R.id.invoiceTotalTitle)
    TextView invoiceTotalTitle;
    @BindView(R.id.invoiceTotalTv)
    TextView invoiceTotalTv;
    @BindView(R.id.invoiceBalanceTitleTv)
    TextView balanceTitleTv;
    @BindView(R.id.invoiceBalanceTv)
    TextView invoiceBalanceTv;

    /**
     * Null until availablePaymentsObserver first fires; updateAdvanceVisibility treats null and
     * empty the same way.
     */
    private List<PaymentAvailableEntity> availablePayments;

    /**
     * Shows the advance-payment row only with at least one available payment, a positive balance
     * and a selected supplier. The supplier check runs last, so it overrides the earlier branches.
     * Example: three available payments and balance 120 but no supplier leaves the row GONE.
     */
    private void updateAdvanceVisibility() {
        if (Utils.isObjNotNull(availablePayments) && !availablePayments.isEmpty()) {
            if (viewModel.getBalanceAmount() > 0) {
                manageAdvancePaymentLayout.setVisibility(View.VISIBLE);
                updateAdvanceAmountText();
            } else {
                manageAdvancePaymentLayout.setVisibility(View.GONE);
            }
        } else {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
        }

        if (viewModel.getSelectedSupplier() == null) {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dims the add button to 60% opacity when no supplier is chosen and a payment already exists,
     * matching the rule in canAddPayment; otherwise it stays fully opaque. Example: no supplier
     * and one link give alpha 0.6.
     */
    private void updateAddPaymentButton() {
        if (Utils.isObjNotNull(viewModel.getSelectedSupplier())) {
            addPaymentBtn.setAlpha(1F);
        } else {
            if (paymentLinks.size() >= 1) {
                addPaymentBtn.setAlpha(.6F);
            } else {
                addPaymentBtn.setAlpha(1F);
            }
        }
        // Runs on every payment-links emission, so the adjustment prompt can appear each time the
        // list changes while no supplier is set.
        if (viewModel.getSelectedSupplier() == null) {
            showAdjustmentPrompt();
        }
    }

    /**
     * Acts only when exactly one payment exists; with zero or several links nothing is shown.
     */
    private void showAdjustmentPrompt() {
        if (paymentLinks.size() == 1) {
            // Example: expense 500 and a full payment of 450 show the dialog; pressing OK rewrites
            // the amount, invoice amount and full payment amount to 500. Cancel leaves the payment
            // as it was.
            if (viewModel.getExpenseAmount() != paymentLinks.get(0).getFullPaymentAmount()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Not cancelable, so the user must pick OK or Cancel rather than dismiss it by
                // tapping outside.
                builder.setMessage(getString(R.string.msg_payment_expense_adjustment))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> {

                            // Edits the existing payment model in place instead of passing a new
                            // list to setPaymentLinks, then asks the view model to recalculate.
                            paymentLinks.get(0).setAmount(viewModel.getExpenseAmount());
                            paymentLinks.get(0).setInvoiceAmount(viewModel.getExpenseAmount());
                            paymentLinks.get(0).setFullPaymentAmount(viewModel.getExpenseAmount());

                            viewModel.calculateValues();
                            dialog.cancel();
                        }).setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel());
                AlertDialog alert = builder.create();
                alert.setTitle(getString(R.string.mxg_select_supplier));
                alert.show();
            }
        }
    }

    /**
     * Formats the view model's advance amount with the device currency settings, leaving the text
     * as it was when settings are null, and then recalculates.
     */
    private void updateAdvanceAmountText() {
        double advanceManagedAmount = viewModel.getAdvanceAmount();
        if (Utils.isObjNotNull(settings)) {
            advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), advanceManagedAmount, false));
        }
        viewModel.calculateValues();
    }

    /**
     * Tapping a row opens the dialog in MODE_EDIT with the tapped payment and its position, so an
     * update or delete coming back can address the same index in paymentLinks. Without a supplier
     * initExistingPayment is used; with one, initNewPayment also receives the supplier.
     */
    private PaymentListNewAdapter.OnItemClickListener onItemClickListener = (selectedPayment, position) -> {
        AddPaymentDialog newFragment = new AddPaymentDialog();
        if (viewModel.getSelectedSupplier() == null) {
            newFragment.initExistingPayment(accounts, true, viewModel.getExpenseDate(), viewModel.getBalanceAmount(), viewModel.getPaymentModuleType(), viewModel.getExpenseAmount(), selectedPayment, position, AddPaymentDialog.MODE_EDIT, AddPaymentDialog.TYPE_GIVE, ExpensePaymentFragment.this);
        } else {
            newFragment.initNewPayment(accounts, viewModel.getSelectedSupplier(), viewModel.getExpenseDate(), viewModel.getBalanceAmount(), viewModel.getPaymentModuleType(), viewModel.getExpenseAmount(), selectedPayment, position, AddPaymentDialog.MODE_EDIT, AddPaymentDialog.TYPE_GIVE, ExpensePaymentFragment.this);
        }
        newFragment.show(getChildFragmentManager(), "UpdatePaymentDialog");
    };

    /**
     * Keeps only the latest accounts list; nothing is redrawn because the accounts are needed only
     * when a dialog opens.
     */
    private Observer<List<AccountsEntity>> accountsObserver = accountsEntities -> accounts = accountsEntities;

    /**
     * Renders one CalculatedValueModel. The manage-advances section follows the checkbox first;
     * then, if settings exist, either the invoice-tracking fields (tracking equal to 1) or the
     * outstanding fields (any other value) are filled. Every amount goes through
     * Utils.convertDoubleToStringWithCurrency with the device currency symbol and format.
     */
    private void updateCalculations(CalculatedValueModel calculatedValueModel) {
        if (manageAdvancesChk.isChecked()) {
            manageAdvancesLayout.setVisibility(View.VISIBLE);
        } else {
            manageAdvancesLayout.setVisibility(View.GONE);
        }
        if (Utils.isObjNotNull(settings)) {
            if (settings.getInvoicePaymentTracking() == 1) {
                invoiceTotalTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));

                // Paid-earlier amounts apply only when editing a saved expense; in new mode the
                // row keeps whatever visibility the layout gave it.
                if (viewModel.isEditMode()) {
                    if (calculatedValueModel.getTotalPaidEarlier() > 0) {
                        totalPaidEarlierRl.setVisibility(View.VISIBLE);
                        totalPaidEarlierTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
                    } else {
                        totalPaidEarlierRl.setVisibility(View.GONE);
                    }
                }

                advanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), viewModel.getManagedAdvanceAmount(), false));
                invAdvanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), viewModel.getManagedAdvanceAmount(), false));

                newInvoicePaymentPaidTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
                invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), calculatedValueModel.getBalanceAmount(), false));
                // Paid now is the part adjusted against this expense plus the part carried
                // forward. Example: 300 adjusted and 50 carried forward show 350.
                invoicePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount() + calculatedValueModel.getCarryForwardAmount(), false));
                adjustedAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
                paymentCarryForwardTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), calculatedValueModel.getCarryForwardAmount(), false));
                // The payment breakdown card appears only when something is carried forward; zero
                // or a negative value hides it.
                if (calculatedValueModel.getCarryForwardAmount() > 0) {
                    paymentCalculationCard.setVisibility(View.VISIBLE);
                } else {
                    paymentCalculationCard.setVisibility(View.GONE);
                }
                double advanceManagedAmount = viewModel.getAdvanceAmount();
                advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), advanceManagedAmount, false));
            } else {
                // Outstanding amounts are shown as absolute values, and the sign is carried by the
                // separate sign view and title. Example: previous outstanding -200 shows 200 with
                // the minus sign and the advance-available title; zero counts as outstanding with
                // a plus.
                previousOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), Math.abs(calculatedValueModel.getPreviousInvoiceOutstanding()), false));
                disableInvoiceValueTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
                disablePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), calculatedValueModel.getPaidNowAmount(), false));
                currentOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(settings.getCurrencySymbol(), settings.getCurrencyFormat(), Math.abs(calculatedValueModel.getCurrentInvoiceOutstanding()), false));
                if (calculatedValueModel.getPreviousInvoiceOutstanding() >= 0) {
                    previousOutstandingTitleTv.setText(getString(R.string.previous_outstanding));
                    previousOutstandingSign.setText(getString(R.string.plus));
                } else {
                    previousOutstandingTitleTv.setText(getString(R.string.disable_advance_available));
                    previousOutstandingSign.setText(getString(R.string.minus));
                }
                // Current outstanding picks the status: zero hides it, positive reads payable,
                // negative reads receivable. The title reads balance without a supplier, otherwise
                // outstanding or carry forward by sign; at zero the title is left unchanged.
                if (calculatedValueModel.getCurrentInvoiceOutstanding() == 0) {
                    payableReceivableStatusTv.setVisibility(View.GONE);
                } else if (calculatedValueModel.getCurrentInvoiceOutstanding() > 0) {
                    if (viewModel.getSelectedSupplier() == null) {
                        currentOutstandingTitleTv.setText(getString(R.string.balance));
                    } else {
                        currentOutstandingTitleTv.setText(getString(R.string.currency_outstanding));
                    }
                    payableReceivableStatusTv.setVisibility(View.VISIBLE);
                    payableReceivableStatusTv.setText(getString(R.string.payable));
                } else {
                    if (viewModel.getSelectedSupplier() == null) {
                        currentOutstandingTitleTv.setText(getString(R.string.balance));
                    } else {
                        currentOutstandingTitleTv.setText(getString(R.string.payment_carry_forward));
                    }
                    payableReceivableStatusTv.setVisibility(View.VISIBLE);
                    payableReceivableStatusTv.setText(getString(R.string.receivable));
                }
            }
        }
        // Rebinds every row after each recalculation, so changes made in place to payment models,
        // such as those from the adjustment prompt, reach the list.
        paymentAdapter.notifyDataSetChanged();
    }

    private Observer<CalculatedValueModel> calculatedValueObserver = this::updateCalculations;

    /**
     * Stores the list before updating visibility, since updateAdvanceVisibility reads the field
     * rather than the argument.
     */
    private Observer<List<PaymentAvailableEntity>> availablePaymentsObserver = paymentAvailableEntities -> {
        availablePayments = paymentAvailableEntities;
        updateAdvanceVisibility();
    };

    /**
     * Null emissions are ignored, keeping the previous list and adapter contents. Otherwise the
     * list becomes the local copy, feeds the adapter, triggers a recalculation and re-evaluates
     * the add button, which may show the adjustment prompt.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkEntities) {
            if (Utils.isObjNotNull(paymentLinkEntities)) {
                paymentLinks = paymentLinkEntities;
                paymentAdapter.setPaymentLinks(paymentLinkEntities);
                viewModel.calculateValues();
                updateAddPaymentButton();
            }
        }
    };

    /**
     * Order matters: views are bound before anything touches them, the view model and settings are
     * fetched before the adapter is built, and observers use getViewLifecycleOwner so they stop
     * when this view is destroyed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_module, container, false);
        ButterKnife.bind(this, view);
        // Reset on each view creation so a new view does not start from a list held by an earlier
        // one; the first payment-links emission replaces it.
        paymentLinks = new ArrayList<>();
        // Scoped to the activity, so the expense state outlives this fragment's view and is shared
        // with the activity's other users of ExpenseViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);
        settings = viewModel.getDeviceSetting();


        viewModel.getAccounts().observe(getViewLifecycleOwner(), accountsObserver);
        viewModel.getPaymentLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);
        // Builds the adapter before any observer can fire; LiveData delivers to lifecycle-bound
        // observers only once the view lifecycle is started, so paymentLinksObserver always finds
        // paymentAdapter set.
        setupPaymentList();
        viewModel.calculateValues();
        // Toggling stores the choice and recalculates; updateCalculations then shows or hides the
        // manage-advances section from the same checkbox state.
        manageAdvancesChk.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.setManageAdvances(isChecked);
            viewModel.calculateValues();
        });

        viewModel.getAvailablePayments().observe(getViewLifecycleOwner(), availablePaymentsObserver);
        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(), calculatedValueObserver);


        // Titles and the choice of card depend on settings; without them both cards keep their
        // layout defaults.
        if (Utils.isObjNotNull(settings)) {
            setupTitles();
        }
        return view;
    }

    /**
     * Chooses the visible summary card from the tracking setting: 0 shows the outstanding card,
     * any other value shows the invoice card with expense-specific titles.
     */
    private void setupTitles() {
        advancePayTitle.setText(getString(R.string.label_advance_payment_supplier));

        if (settings.getInvoicePaymentTracking() == 0) {//Payment tracking OFF
            outstandingCalculationCard.setVisibility(View.VISIBLE);
            invoiceCalculationCard.setVisibility(View.GONE);
            disableInvoiceValueTitleTv.setText(getString(R.string.expense_value));
            // Previous outstanding is tied to a supplier, so the row is hidden for an expense
            // without one.
            if (viewModel.getSelectedSupplier() == null) {
                previousOutstandingLayout.setVisibility(View.GONE);
            } else {
                previousOutstandingLayout.setVisibility(View.VISIBLE);
            }
        } else { //Payment tracking ON
            invoiceTotalTitle.setText(getString(R.string.expense_value));
            newInvoicePaymentTitleTv.setText(getString(R.string.payment_against_expense));
            adjustedAgainstInvoiceTitleTv.setText(getString(R.string.adjusted_against_expense));
            outstandingCalculationCard.setVisibility(View.GONE);
            invoiceCalculationCard.setVisibility(View.VISIBLE);
        }
    }

    private void setupPaymentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        accountListRv.setLayoutManager(layoutManager);
        paymentAdapter = new PaymentListNewAdapter(getActivity());
        // Passes the device settings read from the view model, the same object held in the
        // settings field.
        paymentAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        accountListRv.setAdapter(paymentAdapter);
        paymentAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Returns false and shows a toast only when no supplier is selected and a payment already
     * exists; with a supplier any number of payments may be added.
     */
    private boolean canAddPayment() {
        boolean canAdd = true;
        if (!Utils.isObjNotNull(viewModel.getSelectedSupplier())) {
            if (paymentLinks.size() >= 1) {
                canAdd = false;
                Utils.showToastMsg(getActivity(), getString(R.string.msg_payment_cant_be_added_when_client_not_selected));
            }
        }
        return canAdd;
    }

    @OnClick(value = {R.id.cancelBtn, R.id.saleSaveBtn, R.id.addPaymentBtn})
    void onViewCLick(View view) {
        Utils.shouldClickButton(view);
        switch (view.getId()) {
            case R.id.cancelBtn:
                viewModel.cancelExpense();
                break;
            case R.id.saleSaveBtn:
                // A negative balance blocks saving in both new and edit mode; otherwise edit mode
                // updates the stored expense and new mode saves a new one. Example: balance -10
                // shows the toast and neither view model call runs.
                if (viewModel.getBalanceAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_amount));
                } else if (viewModel.isEditMode()) {
                    viewModel.updateExpense();
                } else {
                    viewModel.saveExpense();
                }
                break;
            case R.id.addPaymentBtn:
                // The dialog gets the current balance and expense amount, no payment and position
                // -1 with MODE_NEW, since there is no existing row to edit.
                if (canAddPayment()) {
                    AddPaymentDialog newFragment = new AddPaymentDialog();
                    if (viewModel.getSelectedSupplier() == null) {
                        newFragment.initExistingPayment(accounts, true, viewModel.getExpenseDate(), viewModel.getBalanceAmount(), viewModel.getPaymentModuleType(), viewModel.getExpenseAmount(), null, -1, AddPaymentDialog.MODE_NEW, AddPaymentDialog.TYPE_GIVE, ExpensePaymentFragment.this);
                    } else {
                        newFragment.initNewPayment(accounts, viewModel.getSelectedSupplier(), viewModel.getExpenseDate(), viewModel.getBalanceAmount(), viewModel.getPaymentModuleType(), viewModel.getExpenseAmount(), null, -1, AddPaymentDialog.MODE_NEW, AddPaymentDialog.TYPE_GIVE, ExpensePaymentFragment.this);
                    }
                    newFragment.show(getChildFragmentManager(), "AddPaymentDialog");
                }
                break;
        }
    }


    /**
     * Appends and republishes the list; an exception from either call is caught and ignored.
     */
    @Override
    public void addPayment(PaymentLinkModel paymentLinkEntity) {
        try {
            paymentLinks.add(paymentLinkEntity);
            viewModel.setPaymentLinks(paymentLinks);
        } catch (Exception e) {
            //Do Nothing.
        }
    }

    /**
     * Does nothing on an empty list; otherwise removes the row at the index the dialog was opened
     * with and republishes the list.
     */
    @Override
    public void deletePayment(int position) {
        if (!paymentLinks.isEmpty()) {
            paymentLinks.remove(position);
            viewModel.setPaymentLinks(paymentLinks);
        }
    }

    /**
     * Replaces the row at the edited position and republishes the list; an exception, such as an
     * index out of range, is caught and ignored, leaving the list as it was.
     */
    @Override
    public void updatePayment(PaymentLinkModel paymentLinkEntity, int position) {
        try {
            paymentLinks.set(position, paymentLinkEntity);
            viewModel.setPaymentLinks(paymentLinks);
        } catch (Exception e) {
            //Do Nothing.
        }
    }
}
