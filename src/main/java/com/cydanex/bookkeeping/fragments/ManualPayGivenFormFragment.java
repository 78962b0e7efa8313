/*
 * Shows a payment form for one client: a list of invoice rows, each with an amount paid now, plus
 * an advance amount and summary totals. Rows arrive from the shared PaymentViewModel's list
 * LiveData in applyPaymentModels. The adapter's row callbacks and AddAmountDialog's amount
 * callback change a row's paid amount or the advance, and the summary views and the view model's
 * amounts are then recomputed. In new and edit modes amounts are free and the payment total is the
 * row sum plus the advance. In settle and use-advance modes the view model's fixed total caps each
 * row, and the advance becomes whatever the rows leave.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.adapters.ManualPaymentListAdapter;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AddAmountDialog;
import com.cydanex.bookkeeping.models.ManualPaymentModel;
import com.cydanex.bookkeeping.utilities.Utils;

import viewmodel.PaymentViewModel;

import java.util.ArrayList;
import java.util.List;

public class ManualPayGivenFormFragment extends Fragment
        implements ManualPaymentListAdapter.OnPaymentActionListener, AddAmountDialog.AmountListener {
    @BindView(R.id.paymentAmountTv)
    TextView paymentAmountTv;
    @BindView(R.id.advanceAmountTv)
    TextView advanceAmountTv;
    @BindView(R.id.advanceAmountBtn)
    LinearLayout advanceAmountBtn;
    @BindView(R.id.amountAgainstInvoiceTv)
    TextView amountAgainstInvoiceTv;
    @BindView(R.id.advanceAmountCurrencyTv)
    TextView advanceAmountCurrencyTv;
    @BindView(R.id.amountAsAdvanceTitleTv)
    TextView amountAsAdvanceTitleTv;
    @BindView(R.id.submitClick)
    TextView submitClick;
    @BindView(R.id.clientNameTv)
    TextView clientNameTv;
    @BindView(R.id.clientTypeTv)
    TextView clientTypeTv;
    @BindView(R.id.paymentFormRv)
    RecyclerView paymentFormRv;
    /**
     * Created in setupRecyclerView only when deviceSetting is non-null; until then
     * applyPaymentModels ignores list updates.
     */
    private ManualPaymentListAdapter paymentAdapter;
    private DeviceSettingEntity deviceSetting;
    /**
     * Replaced by the view model's list; callbacks mutate its rows in place and pass the same list
     * back to the adapter.
     */
    private List<ManualPaymentModel> paymentModels = new ArrayList<>();
    private ClientEntity client;
    private PaymentViewModel viewModel;
    /**
     * Read from the view model when the view is created and on every list update; in settle and
     * use-advance modes it is the fixed amount to spread.
     */
    private double totalAmount;
    /**
     * Set from the dialog or by the advance LiveData observer; starts at 0.0, so resetSummary
     * first shows no advance.
     */
    private double advanceAmount = 0.0;

    // Recomputes the amount paid against invoices from the list and updates the summary views.
    private void refreshAmounts() {
        // Example: rows paying 100 and 50 with an advance of 20 show 150 against invoices and 170
        // as the payment amount, which is also stored in the view model.
        double paidTotal = 0;

        // sum total of amount
        for (int i = 0; i < paymentModels.size(); i++) {
            paidTotal = paidTotal + paymentModels.get(i).getPaidNowAmount();
        }
        amountAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paidTotal, false));
        viewModel.setPaymentAmount(paidTotal + advanceAmount);
        paymentAmountTv.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), (paidTotal + advanceAmount), false));
        // No symbol here because advanceAmountCurrencyTv shows the symbol beside this view; 11 is
        // the same argument used everywhere the advance is shown.
        advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(
                deviceSetting.getCurrencyFormat(), advanceAmount, 11));
    }

    // Returns the amount left to distribute between advance and invoice balance.
    private double getRemainingAmount() {
        double paidTotal = 0;

        // sum total of amount
        for (int i = 0; i < paymentModels.size(); i++) {
            paidTotal = paidTotal + paymentModels.get(i).getPaidNowAmount();
        }
        // Example: total 500, rows paying 300 and advance 50 leave 150; the result goes negative
        // when paid plus advance exceed the total.
        return totalAmount - (paidTotal + advanceAmount);
    }

    /**
     * Observer target for the payment-list LiveData; a null list, or no adapter yet, leaves all
     * state unchanged. totalAmount is read again before the summary is redrawn.
     */
    private void applyPaymentModels(List paymentModels) {
        if (Utils.isObjNotNull(paymentModels) && Utils.isObjNotNull(paymentAdapter)) {
            this.paymentModels = paymentModels;
            paymentAdapter.updateList(paymentModels);
            totalAmount = viewModel.getTotalAmount();
            refreshSummary();
        }
    }

    /**
     * Only the advance view and the view model change here; onAmountEntered redraws the totals,
     * and only in new and edit modes.
     */
    private void setAdvanceAmount(double advanceAmount) {
        this.advanceAmount = advanceAmount;
        advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(
                deviceSetting.getCurrencyFormat(), this.advanceAmount, 11));
        viewModel.setAdvanceAmount(this.advanceAmount);
    }

    /**
     * In settle and use-advance modes the advance is recomputed as the view model's total minus
     * every row's paid amount. Example: total 500 with rows 200 and 100 gives an advance of 200.
     */
    private void updatePaidAmount(double amount, int position) {
        paymentModels.get(position).setPaidNowAmount(amount);
        paymentAdapter.updateList(paymentModels);
        if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_SETTLE_PAYMENT
                || viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_USE_ADVANCE) {
            double paidTotal = 0;
            for (int i = 0; i < paymentModels.size(); i++) {
                paidTotal = paidTotal + paymentModels.get(i).getPaidNowAmount();
            }
            double advanceAmount = viewModel.getTotalAmount() - paidTotal;
            viewModel.setAdvanceAmount(advanceAmount);
            advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), advanceAmount, 11));
        }
    }

    /**
     * New and edit modes sum the rows through refreshAmounts. Other modes show the fixed total,
     * with total minus advance against invoices: 500 and 120 shows 380.
     */
    private void refreshSummary() {
        if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_NEW_PAYMENT
                || viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_PAYMENT) {
            refreshAmounts();
        } else {
            paymentAmountTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));
            advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), advanceAmount, 11));
            amountAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), (totalAmount - advanceAmount), false));
        }
    }

    /**
     * Draws the first summary before any list arrives and sets the view model's payment amount to
     * the full total.
     */
    private void resetSummary() {
        viewModel.setPaymentAmount(totalAmount);
        paymentAmountTv.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));
        advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), advanceAmount, 11));
        amountAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), (totalAmount - advanceAmount), false));

    }

    /**
     * Must run after deviceSetting is known to be non-null, because the adapter receives it; 2 is
     * passed as is.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        paymentFormRv.setLayoutManager(layoutManager);
        paymentAdapter = new ManualPaymentListAdapter(getActivity(), deviceSetting, 2);
        paymentFormRv.setAdapter(paymentAdapter);
        paymentAdapter.setListener(this);
    }

    /**
     * invoiceAmount is the row's open balance: an invoice of 1000 with 400 paid earlier gives 600.
     */
    @Override
    public void onItemClicked(ManualPaymentModel item, int adapterPos) {
        // toggle this item's paid amount, store it in the list and refresh adapter
        double invoiceAmount = item.getInvoiceAmount() - item.getEarlyPaidAmount();
        // total amount is the remaining payment and advance amount.
        if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_NEW_PAYMENT
                || viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_PAYMENT) {
            // In new and edit modes a tap pays the whole balance, or clears a row that is already
            // paid.
            if (!item.isPaidTrue()) {
                item.setPaidNowAmount(invoiceAmount);
                item.setPaidTrue(true);
            } else {
                item.setPaidNowAmount(0);
                item.setPaidTrue(false);
            }
        } else {
            // The advance counts as spendable, so this equals totalAmount minus all rows. Example:
            // total 500, rows 300, advance 200 gives 0 + 200 = 200, so a 600 balance is paid only
            // 200.
            double totalAmount = getRemainingAmount() + advanceAmount;
            if (!item.isPaidTrue()) {
                if (totalAmount > invoiceAmount) {
                    item.setPaidNowAmount(invoiceAmount);
                } else {
                    item.setPaidNowAmount(totalAmount);
                }
                item.setPaidTrue(true);
            } else {
                item.setPaidNowAmount(0);
                item.setPaidTrue(false);
            }
        }
        // Writes the toggled row back and redraws the list before the totals are recomputed.
        paymentModels.set(adapterPos, item);
        paymentAdapter.updateList(paymentModels);

        if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_NEW_PAYMENT
                || viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_PAYMENT) {
            refreshAmounts();
        } else if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_SETTLE_PAYMENT
                || viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_USE_ADVANCE) {
            // The advance absorbs what the rows do not take. The local shadows the field, and only
            // the view model is updated here.
            double paidTotal = 0;
            for (int i = 0; i < paymentModels.size(); i++) {
                paidTotal = paidTotal + paymentModels.get(i).getPaidNowAmount();
            }
            double advanceAmount = viewModel.getTotalAmount() - paidTotal;
            viewModel.setAdvanceAmount(advanceAmount);
        }
    }

    @Override
    public void onPaidNowClicked(int pos, ManualPaymentModel item) {
        // Opens the amount dialog for this row; the entered value comes back through
        // onAmountEntered with the same pos.
        double invoiceAmount = item.getInvoiceAmount() - item.getEarlyPaidAmount();
        if (Utils.isObjNotNull(deviceSetting)) {
            AddAmountDialog amountDialog = new AddAmountDialog();
            double totalAmount;
            if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_NEW_PAYMENT
                    || viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_PAYMENT) {
                // In new and edit modes -1.0 is passed where the other modes pass a cap.
                totalAmount = -1.0;
                amountDialog.setData(this, pos, invoiceAmount, totalAmount, deviceSetting);
            } else {
                // The row's own current amount is offered again. Example: total 500, this row 100,
                // others 200, advance 50: remaining 150, plus 100 gives 250, plus the advance
                // gives 300.
                totalAmount = getRemainingAmount() + item.getPaidNowAmount();
                amountDialog.setData(this, pos, invoiceAmount, (totalAmount + advanceAmount), deviceSetting);
            }
            amountDialog.show(getChildFragmentManager(), "AddAmountDialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_manual_pay_form, container, false);
        ButterKnife.bind(this, view);
        // Scoped to the host activity, so the same view model instance is returned to anything
        // else in that activity that requests it.
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        client = viewModel.getClient();
        totalAmount = viewModel.getTotalAmount();

        clientNameTv.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
        // The type label is always the supplier string, whatever the client is.
        clientTypeTv.setText(getString(R.string.supplier));
        if (Utils.isObjNotNull(deviceSetting)) {
            advanceAmountCurrencyTv.setText(deviceSetting.getCurrencySymbol());
            // The adapter and the initial summary exist before the observers are registered, so
            // the first list or advance update can be applied.
            setupRecyclerView();
            resetSummary();
            viewModel.getAdvanceAmountData().observe(getViewLifecycleOwner(), new Observer<Double>() {
                @Override
                public void onChanged(Double advanceAmount) {
                    ManualPayGivenFormFragment.this.advanceAmount = advanceAmount;
                    refreshSummary();
                }
            });

            // Edit mode loads the saved list and the other modes load a fresh one; both are
            // delivered through the getPaymentListData observer.
            if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_PAYMENT) {
                viewModel.loadSavedPaymentList();
            } else {
                viewModel.loadPaymentList();
            }
            viewModel.getPaymentListData().observe(getViewLifecycleOwner(), this::applyPaymentModels);
        }
        // The advance is derived in these modes, so its button is disabled and its text greyed.
        if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_SETTLE_PAYMENT) {
            advanceAmountBtn.setEnabled(false);
            advanceAmountCurrencyTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text_color));
            advanceAmountTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text_color));
        } else if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_USE_ADVANCE) {
            advanceAmountBtn.setEnabled(false);
            advanceAmountCurrencyTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text_color));
            advanceAmountTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary_text_color));
        }
        // New and edit modes lead to a further step ("next"); settle and use-advance modes finish
        // here ("done").
        if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_NEW_PAYMENT
                || viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_PAYMENT) {
            submitClick.setText(getString(R.string.next));
            amountAsAdvanceTitleTv.setText(getString(R.string.add_advance_payment));
        } else {
            if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_USE_ADVANCE) {
                amountAsAdvanceTitleTv.setText(getString(R.string.advance_available));
                submitClick.setText(getString(R.string.done));
            } else {
                submitClick.setText(getString(R.string.done));
                amountAsAdvanceTitleTv.setText(getString(R.string.add_payment_as_advance));
            }
        }
        return view;
    }

    /**
     * Both bound views share this handler and are told apart by id.
     */
    @OnClick({R.id.advanceAmountBtn, R.id.submitClick})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.advanceAmountBtn:
                Utils.shouldClickButton(view);
                if (Utils.isObjNotNull(deviceSetting)) {
                    AddAmountDialog amountDialog = new AddAmountDialog();
                    double totalAmount;
                    double remainingAmount;
                    if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_NEW_PAYMENT
                            || viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_PAYMENT) {
                        // Position -1 marks the advance, so onAmountEntered routes the result to
                        // setAdvanceAmount.
                        amountDialog.setData(this, -1, -1.0, -1.0, deviceSetting);
                    } else {
                        totalAmount = this.totalAmount;
                        remainingAmount = getRemainingAmount();
                        // Cap is remaining plus the current advance, which is the total minus all
                        // paid rows; the total itself goes as the second amount.
                        amountDialog.setData(this, -1, totalAmount, remainingAmount + advanceAmount, deviceSetting);
                    }
                    amountDialog.show(getChildFragmentManager(), "AddAmountDialog");
                }
                break;
            case R.id.submitClick:
                Utils.shouldClickButton(view);
                viewModel.submitPayment();
                break;
        }
    }

    @Override
    public void onAmountEntered(double amount, int position) {
        // position -1 means the advance amount was entered
        if (position != -1) {
            updatePaidAmount(amount, position);
        } else {
            setAdvanceAmount(amount);
        }
        if (viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_NEW_PAYMENT
                || viewModel.getPaymentMode() == ManualPaymentReceiveActivity.MODE_EDIT_PAYMENT) {
            refreshAmounts();
        }
    }
}
