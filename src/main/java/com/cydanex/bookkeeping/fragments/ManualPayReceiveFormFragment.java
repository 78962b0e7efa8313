/*
 * Runs a payment-receive form for one client: a list of invoice rows whose "paid now" amounts the
 * user sets, plus an advance amount, with running totals shown below. Its state comes from a
 * ManualPaymentReceiveViewModel shared with the host activity. onCreateView reads the device
 * setting, client and total from it, starts a load chosen by mode, and observes the payment list
 * and advance LiveData. Row taps, the amount dialog and the advance button change the local rows
 * or advance and push totals or a recomputed advance back. In MODE_ADVANCE_NEW and
 * MODE_ADVANCE_EDIT totals are summed up from the rows; in MODE_INVOICE_VIEW and MODE_ADVANCE_VIEW
 * the total is fixed and the advance is whatever the rows leave over.
 */
package com.cydanex.bookkeeping.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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

import viewmodels.ManualPaymentReceiveViewModel;

import java.util.ArrayList;
import java.util.List;

public class ManualPayReceiveFormFragment extends Fragment implements ManualPaymentListAdapter.OnPaymentActionListener, AddAmountDialog.AmountEnteredListener {

    @BindView(R.id.advanceAmountBtn)
    LinearLayout advanceAmountBtn;
    @BindView(R.id.advanceAmountCurrencyTv)
    TextView advanceAmountCurrencyTv;
    @BindView(R.id.advanceAmountTv)
    TextView advanceAmountTv;
    @BindView(R.id.paymentFormRv)
    RecyclerView paymentFormRv;
    @BindView(R.id.paymentAmountTv)
    TextView paymentAmountTv;
    @BindView(R.id.submitClick)
    Button submitClick;
    @BindView(R.id.clientNameTv)
    TextView clientNameTv;
    @BindView(R.id.clientTypeTv)
    TextView clientTypeTv;
    @BindView(R.id.amountAgainstInvoiceTv)
    TextView amountAgainstInvoiceTv;
    @BindView(R.id.amountAsAdvanceTitleTv)
    TextView amountAsAdvanceTitleTv;


    private ManualPaymentReceiveViewModel paymentViewModel;
    /**
     * Amount being received, read from the view model at creation and again on each payment list
     * update; getRemainingAmount and the summary in non-advance modes measure against it.
     */
    private double totalAmount;
    /**
     * Starts at 0 and is written by the advance LiveData observer and by onAdvanceAmountChanged;
     * the locals of the same name in onItemClicked and onPaidAmountChanged shadow it and never
     * update it.
     */
    private double advanceAmount = 0.0;

    private ManualPaymentListAdapter paymentAdapter;

    private ClientEntity client;

    private DeviceSettingEntity deviceSetting;

    /**
     * Starts empty and is replaced by each list the LiveData delivers; rows are then changed in
     * place by index, so adapter positions must match this list.
     */
    private List<ManualPaymentModel> paymentModels = new ArrayList<>();

    public ManualPayReceiveFormFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_pay_form, container, false);
        ButterKnife.bind(this, view);

        // Scoped to the activity, so this fragment and the host share one view model instance and
        // its data.
        paymentViewModel = new ViewModelProvider(requireActivity()).get(ManualPaymentReceiveViewModel.class);
        deviceSetting = paymentViewModel.getDeviceSetting();
        client = paymentViewModel.getClient();
        totalAmount = paymentViewModel.getTotalAmount();

        clientNameTv.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
        clientTypeTv.setText(getString(R.string.customer));

        // Formatting every amount needs the currency symbol and format, so without a device
        // setting the list, summary and observers are never set up; only the mode-based labels
        // below still apply.
        if (Utils.isObjNotNull(deviceSetting)) {
            advanceAmountCurrencyTv.setText(deviceSetting.getCurrencySymbol());
            // The adapter has to exist before the payment observer is added, because that observer
            // skips every update while paymentAdapter is null.
            setupRecyclerView();
            setInitialSummary();

            paymentViewModel.getAdvanceAmountLiveData().observe(getViewLifecycleOwner(), amount -> {
                advanceAmount = amount;
                refreshSummary();
            });

            // MODE_ADVANCE_EDIT loads the advance payments; every other mode loads the payment
            // models.
            if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_EDIT) {
                paymentViewModel.loadAdvancePayments();
            } else {
                paymentViewModel.loadPaymentModels();
            }

            // Each emission replaces the local list and re-reads totalAmount, so the summary
            // matches the list just loaded.
            paymentViewModel.getPaymentModelsLiveData().observe(getViewLifecycleOwner(), paymentModels -> {
                if (Utils.isObjNotNull(paymentModels) && Utils.isObjNotNull(paymentAdapter)) {
                    this.paymentModels = paymentModels;
                    paymentAdapter.setPayments(paymentModels);
                    totalAmount = paymentViewModel.getTotalAmount();
                    refreshSummary();
                }
            });
        }

        // The view modes disable the advance button and grey out its text, so there the advance
        // changes only through the rows.
        if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_INVOICE_VIEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_VIEW) {
            advanceAmountBtn.setEnabled(false);
            advanceAmountCurrencyTv.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_color));
            advanceAmountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_text_color));
        }

        // The submit label and advance title depend on the mode; modes other than the three named
        // fall to the last branch.
        if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_NEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_EDIT) {
            submitClick.setText(getString(R.string.next));
            amountAsAdvanceTitleTv.setText(getString(R.string.add_advance_payment));

        } else if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_VIEW) {
            amountAsAdvanceTitleTv.setText(getString(R.string.advance_available));
            submitClick.setText(getString(R.string.done));

        } else {
            submitClick.setText(getString(R.string.done));
            amountAsAdvanceTitleTv.setText(getString(R.string.add_payment_as_advance));
        }

        return view;
    }

    @OnClick({R.id.submitClick, R.id.advanceAmountBtn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submitClick:
                Utils.shouldClickButton(view);
                paymentViewModel.onSubmit();
                break;
            case R.id.advanceAmountBtn:
                Utils.shouldClickButton(view);
                if (Utils.isObjNotNull(deviceSetting)) {
                    AddAmountDialog addAmountDialog = new AddAmountDialog();
                    if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_NEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_EDIT) {
                        addAmountDialog.setup(this, -1, -1, -1, deviceSetting);
                    } else {
                        addAmountDialog.setup(this, -1, totalAmount, getRemainingAmount() + advanceAmount, deviceSetting);
                    }

                    addAmountDialog.show(getChildFragmentManager(), "AddAmountDialog");
                }
                break;
        }
    }

    private void refreshSummary() {
        // In the advance modes the totals come from the rows; otherwise the fixed total is shown
        // and the amount against invoices is total minus advance, e.g. 1000 - 250 = 750.
        if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_NEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_EDIT) {
            updatePaymentSummary();
        } else {
            paymentAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));
            advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Utils.getAmountWithDefaultFormat(advanceAmount).doubleValue(), 11));
            amountAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount - advanceAmount, false));
        }
    }

    private void setInitialSummary() {
        // Before any row is paid, the whole total is recorded as paid; the advance shown is
        // whatever the field holds, 0 on a fresh form.
        paymentViewModel.setTotalPaid(totalAmount);
        paymentAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));
        advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Utils.getAmountWithDefaultFormat(advanceAmount).doubleValue(), 11));
        amountAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount - advanceAmount, false));
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        paymentFormRv.setLayoutManager(linearLayoutManager);
        paymentAdapter = new ManualPaymentListAdapter(getActivity(), deviceSetting, 1);
        paymentFormRv.setAdapter(paymentAdapter);
        // Registers this fragment so row taps reach onPaidNowClicked and onItemClicked.
        paymentAdapter.setActionListener(this);
    }

    @Override
    public void onPaidNowClicked(int position, ManualPaymentModel model) {

        // What the invoice still owes, e.g. 500 invoiced with 100 paid earlier leaves 400.
        double unpaidAmount = model.getInvoiceAmount() - model.getEarlyPaidAmount();
        if (Utils.isObjNotNull(deviceSetting)) {
            AddAmountDialog addAmountDialog = new AddAmountDialog();
            if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_NEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_EDIT) {
                addAmountDialog.setup(this, position, unpaidAmount, -1, deviceSetting);
            } else {
                // The row's own paid-now amount is added back since the dialog replaces it.
                // Example in a view mode: total 1000, rows 600 including this row's 200, advance
                // 100: remaining 300, passed 300 + 200 + 100 = 600.
                addAmountDialog.setup(this, position, unpaidAmount, getRemainingAmount() + model.getPaidNowAmount() + getAdvanceAvailableToRows(), deviceSetting);
            }
            addAmountDialog.show(getChildFragmentManager(), "AddAmountDialog");

        }
    }

    @Override
    public void onItemClicked(ManualPaymentModel model, int position) {

        double unpaidAmount = model.getInvoiceAmount() - model.getEarlyPaidAmount();

        // In the advance modes ticking a row pays its full unpaid amount with no limit, and
        // unticking clears it.
        if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_NEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_EDIT) {
            if (!model.isPaidTrue()) {
                model.setPaidNowAmount(unpaidAmount);
                model.setPaidTrue(true);
            } else {
                model.setPaidNowAmount(0);
                model.setPaidTrue(false);
            }
        } else {

            /*allowed max amount of payment that can made for the current payment*/
            double maxAmount = getRemainingAmount() + getAdvanceAvailableToRows();

            // In the view modes the advance counts as available, so ticking a row can draw it down. Example:
            // total 1000, other rows 600, advance 100: remaining is 300 and the cap is 400. An
            // unpaid invoice of 500 gets 400, and the advance is then recomputed as 1000 - 1000 =
            // 0.
            if (!model.isPaidTrue()) {
                // Takes the smaller of the unpaid amount and the cap; on a tie both give the same
                // value.
                if (maxAmount > unpaidAmount) {
                    model.setPaidNowAmount(unpaidAmount);
                } else {
                    model.setPaidNowAmount(maxAmount);
                }
                model.setPaidTrue(true);
            } else {
                model.setPaidNowAmount(0);
                model.setPaidTrue(false);
            }
        }
        // The model is written back and the whole list re-sent so the adapter redraws the toggled
        // row.
        paymentModels.set(position, model);
        paymentAdapter.setPayments(paymentModels);

        // Any mode other than the four named updates neither the summary nor the advance.
        if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_NEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_EDIT) {
            updatePaymentSummary();
        } else if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_INVOICE_VIEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_VIEW) {
            double paidAmount = 0.0;
            for (int i = 0; i < paymentModels.size(); i++) {
                paidAmount += paymentModels.get(i).getPaidNowAmount();
            }

            // The advance is what the fixed total leaves after all rows, e.g. 1000 - 700 = 300;
            // only the view model gets it, and the field changes only when the advance observer
            // fires.
            double advanceAmount = paymentViewModel.getTotalAmount() - paidAmount;
            paymentViewModel.setAdvanceAmount(advanceAmount);
        }
    }

    @Override
    public void onAmountEntered(double amount, int position) {

        // Position -1 is the advance marker passed by onViewClick; any other value is a row index
        // from onPaidNowClicked.
        if (position != -1) {
            onPaidAmountChanged(amount, position);
        } else {
            onAdvanceAmountChanged(amount);
        }

        // Only the advance modes re-sum here; in the others the summary follows the advance
        // LiveData.
        if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_NEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_EDIT) {
            updatePaymentSummary();
        }
    }

    private void onAdvanceAmountChanged(double amount) {
        // Sets the field directly, unlike the row paths, and then tells the view model.
        advanceAmount = amount;
        advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Utils.getAmountWithDefaultFormat(advanceAmount).doubleValue(), 11));
        paymentViewModel.setAdvanceAmount(advanceAmount);
    }

    private void onPaidAmountChanged(double amount, int position) {
        // Changes the row model in place; paymentModels is the list the adapter was last given.
        ManualPaymentModel model = paymentModels.get(position);
        model.setPaidNowAmount(amount);
        paymentAdapter.setPayments(paymentModels);

        // In the view modes a new row amount moves the advance: total 1000 with rows now paying
        // 700 leaves 300, which is shown and sent to the view model.
        if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_INVOICE_VIEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_VIEW) {
            double paidAmount = 0.0;
            for (int i = 0; i < paymentModels.size(); i++) {
                paidAmount += paymentModels.get(i).getPaidNowAmount();
            }

            double advanceAmount = paymentViewModel.getTotalAmount() - paidAmount;
            paymentViewModel.setAdvanceAmount(advanceAmount);

            advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat()
                    , Utils.getAmountWithDefaultFormat(advanceAmount).doubleValue(), 11));
        }
    }

    private void updatePaymentSummary() {
        // Sums paid-now over every row; total paid is that sum plus the advance, e.g. rows 400 and
        // advance 150 give 550, with 400 shown against invoices.
        double totalPaid = 0.0;

        for (int i = 0; i < paymentModels.size(); i++) {
            totalPaid += paymentModels.get(i).getPaidNowAmount();
        }

        paymentViewModel.setTotalPaid(totalPaid + advanceAmount);
        amountAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalPaid, false));
        paymentAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalPaid + advanceAmount, false));
        // The advance is shown as an absolute value, so a negative advance displays without its
        // sign.
        advanceAmountTv.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Math.abs(Utils.getAmountWithDefaultFormat(advanceAmount).doubleValue()), 11));
    }

    private double getRemainingAmount() {
        // Remaining is the total less all row payments and the advance, e.g. 1000 - (600 + 100) =
        // 300; it goes negative once they exceed the total.
        double amountPaid = 0.0;
        for (int i = 0; i < paymentModels.size(); i++) {
            amountPaid += paymentModels.get(i).getPaidNowAmount();
        }

        return totalAmount - (amountPaid + advanceAmount);
    }

    /**
     * Only the view modes recompute the advance from the rows, so only there can a row take it.
     */
    private double getAdvanceAvailableToRows() {
        // Other modes get 0, so the caps in onPaidNowClicked and onItemClicked leave the advance
        // out.
        if (paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_INVOICE_VIEW || paymentViewModel.getMode() == ManualPaymentReceiveActivity.MODE_ADVANCE_VIEW) {
            return advanceAmount;
        }
        return 0.0;
    }
}
