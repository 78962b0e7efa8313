/*
 * Lets the user record a received payment for one client and spread it over that client's invoice
 * rows, keeping the on-screen totals and a shared ViewModel in step. The ViewModel supplies the
 * client, device settings, payment type and payment amount, and exposes the rows and the paid
 * amount as observable values. Row taps and amount dialogs change each row's paid-now value, and
 * the totals are then recomputed in one of two ways. In new and edit receipt modes the total is
 * built from the rows plus a separately entered amount. In client-select and advance modes the
 * total is fixed and the paid amount tracks what is still unallocated; saving is handed to the
 * ViewModel.
 */
package app.invoice2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ManualPaymentModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ManualPaymentAdapter;
import com.cydanex.bookkeeping.dialog.AddAmountDialog;
import app.dialogs.MessageDialog;
import app.viewmodel.ManualPaymentViewModel;

public class ManualPaymentReceiveFragment extends Fragment implements ManualPaymentAdapter.ManualPaymentListener, AddAmountDialog.IAmountAdd, View.OnClickListener {

    private ClientEntity client;
    /**
     * In client-select and advance modes, totalAmount is the fixed receipt amount and paidAmount
     * is the part not yet allocated to rows. In new and edit modes, paidAmount is the amount
     * entered through the amount area (dialog index -1) and is added to the row sum to form the
     * total.
     */
    private double totalAmount, paidAmount = 0;
    private ManualPaymentViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Replaced by the list the ViewModel emits in onPaymentsChanged, so row edits change the same
     * model objects that list holds.
     */
    private List<ManualPaymentModel> payments = new ArrayList<>();
    private ManualPaymentAdapter adapter;
    /**
     * Created in onCreateView and again on each showProgress call; hideProgress only dismisses the
     * most recent instance.
     */
    MessageDialog progressDialog;
    TextView submitButton, titleText, accountNameText, totalAmountText, remainingText, paidText, currencySymbolText, actionLabel;
    LinearLayout amountLayout;
    RecyclerView itemsView;

    private void setClickListeners(View view) {
        submitButton.setOnClickListener(this);
        amountLayout.setOnClickListener(this);
    }

    /**
     * Used in new and edit modes, where the total is derived rather than fixed. It sums every
     * row's paid-now amount and shows that sum as paid. It then writes the entered amount plus the
     * sum back as the ViewModel's payment amount and shows it as the total. For example, an
     * entered 20 with rows of 50 and 30 shows 80 paid and 100 total.
     */
    private void updateTotals() {
        double total = 0;
        for (int i = 0; i < payments.size(); i++) {
            total += payments.get(i).getPaidNowAmount();
        }
        paidText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), total, false));
        viewModel.setPaymentAmount(paidAmount + total);
        totalAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), paidAmount + total, false));
        // Shows the absolute value of the entered amount after default rounding, so a negative
        // entry is displayed without its sign.
        remainingText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Math.abs(Utils.getAmountWithDefaultFormat(paidAmount).doubleValue()), 11));
    }

    private void bindViews(View view) {
        totalAmountText = view.findViewById(R.id.tv_amount);
        remainingText = view.findViewById(R.id.tv_remaining_amount);
        paidText = view.findViewById(R.id.tv_paid_amount);
        currencySymbolText = view.findViewById(R.id.tv_currency);
        actionLabel = view.findViewById(R.id.tv_amount_text);
        submitButton = view.findViewById(R.id.tv_submit);
        accountNameText = view.findViewById(R.id.tv_account_name);
        titleText = view.findViewById(R.id.tv_title);
        amountLayout = view.findViewById(R.id.ll_amount);
        itemsView = view.findViewById(R.id.rv_invoices);
    }

    /**
     * Returns what is left of the fixed total after the row allocations and paidAmount. When
     * paidAmount equals the payment amount minus the row sum, as the client-select modes keep it,
     * this is the total minus the ViewModel payment amount. That is zero while the two match.
     */
    private double getRemainingAmount() {
        double total = 0;
        for (int i = 0; i < payments.size(); i++) {
            total += payments.get(i).getPaidNowAmount();
        }
        return totalAmount - (total + paidAmount);
    }

    /**
     * Ignores null lists and any emission that arrives before setupRecycler has created the
     * adapter. Each accepted list re-reads the total from the ViewModel, which updateTotals may
     * have rewritten.
     */
    private void onPaymentsChanged(List payments) {
        if (Utils.isObjNotNull(payments) && Utils.isObjNotNull(adapter)) {
            this.payments = payments;
            adapter.setModels(payments);
            totalAmount = viewModel.getPaymentAmount();
            refreshAmounts();
        }
    }

    /**
     * Stores an amount entered with dialog index -1 and pushes it to the ViewModel, whose
     * paid-amount value is observed in onCreateView.
     */
    private void applyPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
        remainingText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                paidAmount, 11));
        viewModel.setPaidAmount(paidAmount);
    }

    /**
     * Sets one row's paid-now amount from the amount dialog. In client-select and advance modes it
     * also recomputes the unallocated amount as payment amount minus the row sum, e.g. 100 − (50 +
     * 30) = 20. That result is stored as the paid amount and shown as remaining.
     */
    private void updatePaymentAt(double amount, int index) {
        payments.get(index).setPaidNowAmount(amount);
        adapter.setModels(payments);
        if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT ||
                viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
            double totalAmountPaid = 0;
            for (int i = 0; i < payments.size(); i++) {
                totalAmountPaid += payments.get(i).getPaidNowAmount();
            }
            double remainingAmount = viewModel.getPaymentAmount() - totalAmountPaid;
            viewModel.setPaidAmount(remainingAmount);
            remainingText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), remainingAmount, 11));
        }
    }

    /**
     * Chooses the display by mode: new and edit modes go through updateTotals. The other modes
     * show the fixed total, the unallocated paidAmount as remaining and the difference as paid,
     * e.g. total 100 with 20 unallocated shows 80 paid.
     */
    private void refreshAmounts() {
        if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            updateTotals();
        } else {
            totalAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), totalAmount, false));
            remainingText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                    paidAmount, 11));
            paidText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), totalAmount - paidAmount, false));
        }
    }

    /**
     * Runs once while the view is created, before any rows arrive. It writes the fixed total back
     * to the ViewModel and fills the three amount fields the same way the non-new branch of
     * refreshAmounts does.
     */
    private void refreshSummary() {
        viewModel.setPaymentAmount(totalAmount);
        totalAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), totalAmount, false));
        remainingText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),
                paidAmount, 11));
        paidText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), totalAmount - paidAmount, false));
    }

    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        itemsView.setLayoutManager(linearLayoutManager);
        adapter = new ManualPaymentAdapter(getActivity(), deviceSetting, 2);
        itemsView.setAdapter(adapter);
        adapter.setListener(this);
        // The adapter's change callback closes the loading dialog that onCreateView opens before
        // rows are loaded.
        adapter.setChangeListener(() -> hideProgress());
    }

    /**
     * A tap toggles a row between holding its allocation and holding zero; the row's balance is
     * its invoice amount minus what was paid earlier.
     */
    @Override
    public void onItemClick(ManualPaymentModel model, int position) {
        double remainingAmount = model.getInvoiceAmount() - model.getEarlyPaidAmount();
        if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            // New and edit modes give the row its whole balance, because the total then grows to
            // match.
            if (!model.isPaidTrue()) {
                model.setPaidNowAmount(remainingAmount);
                model.setPaidTrue(true);
            } else {
                model.setPaidNowAmount(0);
                model.setPaidTrue(false);
            }
        } else {
            // The allocation is capped at what is still unallocated of the receipt plus what this
            // row already holds
            double remainingReceiptAmount = (getRemainingAmount() + model.getPaidNowAmount()) + paidAmount;
            // Example: receipt 100, other rows holding 30 and this row 0, so paidAmount is 70 and
            // getRemainingAmount is 0. The cap is 70, so an invoice balance of 50 gets 50, while a
            // balance of 90 gets only 70.
            if (!model.isPaidTrue()) {
                if (remainingReceiptAmount > remainingAmount) {
                    model.setPaidNowAmount(remainingAmount);
                } else {
                    model.setPaidNowAmount(remainingReceiptAmount);
                }
                model.setPaidTrue(true);
            } else {
                model.setPaidNowAmount(0);
                model.setPaidTrue(false);
            }
        }
        // Writes the model back and refreshes the adapter before totals are recomputed from the
        // list.
        payments.set(position, model);
        adapter.setModels(payments);
        if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            updateTotals();
        } else if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT ||
                viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
            double totalAmountPaid = 0;
            for (int i = 0; i < payments.size(); i++) {
                totalAmountPaid += payments.get(i).getPaidNowAmount();
            }
            // The part not allocated to rows is stored as the ViewModel's paid amount, the value
            // the observer in onCreateView copies into paidAmount.
            double unallocatedAmount = viewModel.getPaymentAmount() - totalAmountPaid;
            viewModel.setPaidAmount(unallocatedAmount);
        }
    }

    /**
     * Receives the dialog result: index -1 marks the amount-area entry, and any other value is a
     * row position.
     */
    @Override
    public void onAddAmountClick(double amount, int index) {
        if (index != -1) {
            updatePaymentAt(amount, index);
        } else {
            applyPaidAmount(amount);
        }
        // In new and edit modes the total is rebuilt after either kind of change.
        if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            updateTotals();
        }
    }

    public void showProgress(String message) {
        progressDialog = new MessageDialog();
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(progressDialog, "ProgressDialogFragment");
        fragmentTransaction.commit();
    }

    /**
     * The isAdded check makes a call with no dialog on screen do nothing. dismissAllowingStateLoss
     * lets the dismissal run even after the fragment's state has been saved.
     */
    public void hideProgress() {
        if (Utils.isObjNotNull(progressDialog) &&
                progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Opens the amount dialog for one row, passing the row index and that invoice's balance.
     */
    @Override
    public void onAmountClick(int index, ManualPaymentModel model) {
        double remainingAmount = model.getInvoiceAmount() - model.getEarlyPaidAmount();
        if (Utils.isObjNotNull(deviceSetting)) {
            AddAmountDialog dialog = new AddAmountDialog();
            if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                    viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                dialog.initialization(this, index,
                        remainingAmount, -1, deviceSetting);
            } else {
                // Uses the same cap as a row tap: the unallocated amount plus what this row
                // already holds, so a row can reuse its own current amount.
                double amount = (getRemainingAmount() + model.getPaidNowAmount()) + paidAmount;
                dialog.initialization(this, index,
                        remainingAmount, amount, deviceSetting);
            }
            dialog.show(getChildFragmentManager(), "AddAmountDialog");
        }
    }

    /**
     * tv_submit hands saving to the ViewModel. ll_amount opens the amount dialog with index -1,
     * which onAddAmountClick routes to applyPaidAmount.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                Utils.shouldClickButton(v);
                viewModel.save();
                break;
            case R.id.ll_amount:
                Utils.shouldClickButton(v);
                if (Utils.isObjNotNull(deviceSetting)) {
                    AddAmountDialog dialog = new AddAmountDialog();
                    if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                            viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                        dialog.initialization(this, -1,
                                -1, -1, deviceSetting);
                    } else {
                        // The other modes pass the fixed total and the unallocated amount,
                        // getRemainingAmount plus paidAmount.
                        dialog.initialization(this, -1,
                                totalAmount, getRemainingAmount() + paidAmount, deviceSetting);
                    }
                    dialog.show(getChildFragmentManager(), "AddAmountDialog");
                }
                break;
        }
    }

    /**
     * Setup order matters: views and the ViewModel come first, then the loading dialog and
     * adapter, then the observers. This is because onPaymentsChanged drops rows that arrive before
     * the adapter exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manual_payment_receive_fragment, container, false);
        bindViews(view);
        setClickListeners(view);
        progressDialog = new MessageDialog();
        // Scoped to the activity, so this fragment shares one ViewModel instance, with its client,
        // settings and amounts, with the host activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ManualPaymentViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        client = viewModel.getClient();
        totalAmount = viewModel.getPaymentAmount();
        // Assumes the ViewModel already holds a client; a null client would throw here.
        accountNameText.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
        titleText.setText(getString(R.string.receive_amount));
        // Without device settings no loading dialog, adapter or observer is set up, and both
        // amount dialogs stay closed.
        if (Utils.isObjNotNull(deviceSetting)) {
            currencySymbolText.setText(deviceSetting.getCurrencySymbol());
            showProgress(getString(R.string.getting_data));
            setupRecycler();
            refreshSummary();
            viewModel.getPaidAmount().observe(getViewLifecycleOwner(), new Observer<Double>() {
                @Override
                public void onChanged(Double paidAmount) {
                    ManualPaymentReceiveFragment.this.paidAmount = paidAmount;
                    refreshAmounts();
                }
            });
            // Edit mode calls loadPaymentLinkModels; every other mode calls reloadInvoiceModels
            // instead.
            if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
                viewModel.loadPaymentLinkModels();
            } else {
                viewModel.reloadInvoiceModels();
            }
            viewModel.getManualPaymentModels().observe(getViewLifecycleOwner(), payments -> onPaymentsChanged(payments));
        }
        // In client-select and advance modes the amount area is disabled and its currency and
        // amount text greyed, matching the fixed receipt amount in those modes.
        if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT ||
                viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
            amountLayout.setEnabled(false);
            currencySymbolText.setTextColor(ContextCompat.getColor(requireContext(), R.color.divider_pressed));
            remainingText.setTextColor(ContextCompat.getColor(requireContext(), R.color.divider_pressed));
        }
        // Button and label texts follow the same mode split as the amount logic, with advance mode
        // getting its own label.
        if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_NEW_RECEIPT ||
                viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT) {
            submitButton.setText(getString(R.string.save_payment));
            actionLabel.setText(getString(R.string.paying_amount));
        } else {
            if (viewModel.getPaymentType() == ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT) {
                actionLabel.setText(getString(R.string.advance_amount));
                submitButton.setText(getString(R.string.save));
            } else {
                submitButton.setText(getString(R.string.save));
                actionLabel.setText(getString(R.string.paying_remaining));
            }
        }
        return view;
    }
}
