/*
 * Lets the user spread a received payment over a client's open invoices and keeps the on-screen
 * totals in step with an activity-scoped PaymentReceiveViewModel. onCreateView binds the views and
 * reads the settings, client and base amount from the view model. It then asks the view model to
 * load invoices or saved payment items and observes both the invoice list and the remaining
 * amount. Row taps and amount dialogs write into the shared paymentModels list or paidAmount, then
 * redraw through updateTotals, refreshAmounts or setRemainingAmount, depending on the payment
 * type. New and edit receipts build their total from the row amounts; client-select and advance
 * receipts start from a base amount and report what the rows leave.
 */
package app.invoice2;

import static com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity.MODE_ADVANCE_RECEIPT;
import static com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity.MODE_EDIT_RECEIPT;
import static com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity.MODE_NEW_RECEIPT;
import static com.cydanex.bookkeeping.activities.ManualPaymentReceiveActivity.MODE_RECEIPT_CLIENT_SELECT;

import com.cydanex.bookkeeping.dialog.AddAmountDialog;
import app.dialogs.MessageDialog;

import app.viewmodel.PaymentReceiveViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ManualPaymentModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ManualPaymentAdapter;

/**
 * Listens for row taps and row-amount clicks from the adapter, receives AddAmountDialog results,
 * and handles clicks on the header amount row and the save button.
 */
public class ManualPaymentFragment2 extends Fragment implements ManualPaymentAdapter.ManualPaymentListener, AddAmountDialog.IAmountAdd, View.OnClickListener {

    TextView currencyText;

    TextView totalText;

    TextView paidText;

    RecyclerView recyclerView;

    TextView dueText;

    TextView labelText;

    LinearLayout amountRow;

    Button saveButton;

    TextView titleText;

    TextView accountNameText;

    private ManualPaymentAdapter adapter;

    // Dialog
    MessageDialog progressDialog;

    // Data
    private DeviceSettingEntity deviceSetting;
    /**
     * Used only for the account name in the header; it must be non-null when onCreateView runs,
     * because its org name is read without a check.
     */
    private ClientEntity client;
    /**
     * Base amount from viewModel.getAmount3(), read in onCreateView and again each time the
     * invoice list arrives.
     */
    private double totalAmount;
    /**
     * Header amount, from the header dialog (position -1) or from the view model's
     * remaining-amount LiveData; every total counts it alongside the row amounts.
     */
    private double paidAmount = 0.0;
    /**
     * Replaced by the list delivered in loadPayments, so row edits change the same list object the
     * adapter was given.
     */
    private List<ManualPaymentModel> paymentModels = new ArrayList<>();

    // ViewModel
    private PaymentReceiveViewModel viewModel;

    private void setClickListeners(View view) {
        amountRow.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Totals for new and edit receipts, where the receipt total is the header amount plus every
     * row's paid-now amount. Rows holding 120 and 80 with a header amount of 50 show 200 as due
     * and 250 as total, and store 250 as the view model's amount. The paid field shows the header
     * amount without its sign.
     */
    private void updateTotals() {
        double sum = 0;
        for (int i = 0; i < paymentModels.size(); i++) {
            sum = sum + paymentModels.get(i).getPaidNowAmount();
        }

        viewModel.setAmount(sum + paidAmount);
        dueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), sum, false));
        totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), sum + paidAmount, false));
        paidText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Math.abs(Utils.getAmountWithDefaultFormat(paidAmount).doubleValue()), 11));
    }

    private void bindViews(View view) {
        currencyText = view.findViewById(R.id.currency);
        totalText = view.findViewById(R.id.totalAmountText);
        paidText = view.findViewById(R.id.paidAmountText);
        dueText = view.findViewById(R.id.dueAmountText);
        labelText = view.findViewById(R.id.dueAmountLabel);
        titleText = view.findViewById(R.id.txnTypeName);
        amountRow = view.findViewById(R.id.paidAmountContainer);
        recyclerView = view.findViewById(R.id.invoiceRecyclerView);
        saveButton = view.findViewById(R.id.savePaidAmount);
        accountNameText = view.findViewById(R.id.client_name);
    }

    /**
     * Part of totalAmount not yet taken by the header amount or any row: total 500, header 100 and
     * rows 300 leave 100. Callers add back a row's own amount to get what that row may take.
     */
    private double calculateRemaining() {
        double sum = 0;
        for (int i = 0; i < paymentModels.size(); i++) {
            sum = sum + paymentModels.get(i).getPaidNowAmount();
        }
        return totalAmount - (paidAmount + sum);
    }

    /**
     * Raw-typed because it is passed straight from the LiveData observer, and the list is adopted
     * as is rather than copied. A delivery is ignored when the list is null or setupRecycler has
     * not created the adapter.
     */
    private void loadPayments(List modelList) {
        if (Utils.isObjNotNull(modelList) && Utils.isObjNotNull(adapter)) {
            paymentModels = modelList;
            adapter.setModels(paymentModels);
            // Re-read so the totals use the view model's amount at the time the list arrives, not
            // the one read in onCreateView.
            totalAmount = viewModel.getAmount3();
            refreshAmounts();
        }
    }

    /**
     * Handles a header-amount dialog result: it stores the amount, shows it, and passes it to the
     * view model as the remaining amount.
     */
    private void onPaidAmountChanged(double amount) {
        paidAmount = amount;
        paidText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Utils.getAmountWithDefaultFormat(paidAmount).doubleValue(), 11));
        viewModel.setRemainingAmount(paidAmount);
    }

    /**
     * Handles a row-amount dialog result. In client-select and advance modes the paid field
     * becomes a remaining figure: a base of 500 with rows summing to 350 stores and shows 150. New
     * and edit modes rely on onAddAmountClick calling updateTotals afterwards.
     */
    private void setPaymentAmount(double amount, int position) {
        paymentModels.get(position).setPaidNowAmount(amount);
        adapter.setModels(paymentModels);
        if (viewModel.getPaymentType() == MODE_RECEIPT_CLIENT_SELECT || viewModel.getPaymentType() == MODE_ADVANCE_RECEIPT) {
            double sum = 0;
            for (int i = 0; i < paymentModels.size(); i++) {
                sum = sum + paymentModels.get(i).getPaidNowAmount();
            }
            double remaining = viewModel.getAmount3() - sum;
            viewModel.setRemainingAmount(remaining);
            paidText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Utils.getAmountWithDefaultFormat(remaining).doubleValue(), 11));
        }
    }

    /**
     * Client-select and advance receipts keep totalAmount fixed and show total minus header amount
     * as due, so 500 and 150 give 350.
     */
    private void refreshAmounts() {
        if (viewModel.getPaymentType() == MODE_NEW_RECEIPT || viewModel.getPaymentType() == MODE_EDIT_RECEIPT) {
            updateTotals();
        } else {
            totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));
            paidText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Utils.getAmountWithDefaultFormat(paidAmount).doubleValue(), 11));
            dueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount - paidAmount, false));
        }
    }

    /**
     * Shows the base amount before any rows load and writes it back as the view model's amount.
     */
    private void resetTotals() {
        viewModel.setAmount(totalAmount);
        totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount, false));
        paidText.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), Utils.getAmountWithDefaultFormat(paidAmount).doubleValue(), 11));
        dueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAmount - paidAmount, false));
    }

    /**
     * Runs only when device settings exist, because the adapter needs them for formatting. Its
     * change callback closes the loading dialog opened in onCreateView.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ManualPaymentAdapter(getActivity(), deviceSetting, 1);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        adapter.setChangeListener(this::hideProgress);
    }

    @Override
    public void onItemClick(ManualPaymentModel model, int position) {
        // Outstanding balance of the invoice; tapping an unpaid row fills it up to this amount.
        double remaining = model.getInvoiceAmount() - model.getEarlyPaidAmount();
        // New and edit receipts have no cap, so a tap toggles the row between its full outstanding
        // balance and zero.
        if (viewModel.getPaymentType() == MODE_NEW_RECEIPT || viewModel.getPaymentType() == MODE_EDIT_RECEIPT) {
            if (!model.isPaidTrue()) {
                model.setPaidNowAmount(remaining);
                model.setPaidTrue(true);
            } else {
                model.setPaidNowAmount(0);
                model.setPaidTrue(false);
            }
        } else {
            // Equals totalAmount minus what the other rows hold. Total 500, other rows
            // holding 300 and an invoice outstanding 250 give this row 200.
            double available = calculateRemaining() + model.getPaidNowAmount() + paidAmount;
            // Takes the smaller of the outstanding balance and the available amount, so the rows
            // together stay within totalAmount.
            if (!model.isPaidTrue()) {
                if (available > remaining) {
                    model.setPaidNowAmount(remaining);
                } else {
                    model.setPaidNowAmount(available);
                }
                model.setPaidTrue(true);
            } else {
                model.setPaidNowAmount(0);
                model.setPaidTrue(false);
            }
        }
        // Written back by position before the adapter gets the list, so the list entry matches the
        // changed row.
        paymentModels.set(position, model);
        adapter.setModels(paymentModels);
        // Client-select and advance modes only report the base amount minus all row amounts to the
        // view model here.
        if (viewModel.getPaymentType() == MODE_NEW_RECEIPT || viewModel.getPaymentType() == MODE_EDIT_RECEIPT) {
            updateTotals();
        } else if (viewModel.getPaymentType() == MODE_RECEIPT_CLIENT_SELECT || viewModel.getPaymentType() == MODE_ADVANCE_RECEIPT) {
            double sum = 0;
            for (int i = 0; i < paymentModels.size(); i++) {
                sum = sum + paymentModels.get(i).getPaidNowAmount();
            }
            double remaining2 = viewModel.getAmount3() - sum;
            viewModel.setRemainingAmount(remaining2);
        }
    }

    /**
     * Keeps a single loading dialog: any dialog already held under the same tag is dismissed
     * before a new non-cancellable one is added under that tag.
     */
    public void showProgress(String mes) {
        Fragment previousDialog = requireActivity().getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
        if (previousDialog instanceof MessageDialog) {
            ((MessageDialog) previousDialog).dismissAllowingStateLoss();
        }
        progressDialog = new MessageDialog();
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mes);
        FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
        ft.add(progressDialog, "ProgressDialogFragment");
        ft.commit();
    }

    /**
     * Does nothing if no dialog was created or it is not attached, for example when the adapter
     * reports a change before the dialog is added.
     */
    public void hideProgress() {
        if (Utils.isObjNotNull(progressDialog) && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Opens the amount dialog for one row, with the row's outstanding balance as the first amount.
     * New and edit modes pass -1 as the last amount; other modes pass what this row may still
     * take, which is the total minus the other rows.
     */
    @Override
    public void onAmountClick(int position, ManualPaymentModel model) {
        double remaining = model.getInvoiceAmount() - model.getEarlyPaidAmount();
        if (Utils.isObjNotNull(deviceSetting)) {
            AddAmountDialog dialog = new AddAmountDialog();
            if (viewModel.getPaymentType() == MODE_NEW_RECEIPT || viewModel.getPaymentType() == MODE_EDIT_RECEIPT) {
                dialog.initialization(this, position, remaining, -1, deviceSetting);
            } else {
                dialog.initialization(this, position, remaining, calculateRemaining() + model.getPaidNowAmount() + paidAmount, deviceSetting);
            }
            dialog.show(getChildFragmentManager(), "AddAmountDialog");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Header amount row: position -1 marks the dialog result as a header amount in
            // onAddAmountClick.
            case R.id.paidAmountContainer:
                Utils.shouldClickButton(view);
                if (Utils.isObjNotNull(deviceSetting)) {
                    AddAmountDialog dialog = new AddAmountDialog();
                    if (viewModel.getPaymentType() == MODE_NEW_RECEIPT || viewModel.getPaymentType() == MODE_EDIT_RECEIPT) {
                        dialog.initialization(this, -1, -1, -1, deviceSetting);
                    } else {
                        // Passes totalAmount and the part of it the rows have not taken: total 500
                        // with rows holding 300 gives 200.
                        dialog.initialization(this, -1, totalAmount, calculateRemaining() + paidAmount, deviceSetting);
                    }
                    dialog.show(getChildFragmentManager(), "AddAmountDialog");
                }
                break;

            case R.id.savePaidAmount:
                Utils.shouldClickButton(view);
                // Saving is delegated to the shared view model.
                viewModel.onSaveClicked();
                break;

            default:
                // Do nothing
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_payment_entry, container, false);
        bindViews(view);
        setClickListeners(view);

        // Setup viewmodel
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentReceiveViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        client = viewModel.getClient();
        totalAmount = viewModel.getAmount3();

        accountNameText.setText(Utils.getAccountName(getActivity(), client.getOrgName()));
        titleText.setText(getString(R.string.receive_payment));

        // Without device settings no adapter is created and nothing is loaded or observed, because
        // every amount display needs the currency settings.
        if (Utils.isObjNotNull(deviceSetting)) {
            currencyText.setText(deviceSetting.getCurrencySymbol());

            // Show dialog
            showProgress(getString(R.string.loading_invoices));

            // Setup recycler
            setupRecycler();

            // Shows the base amount at once, before either LiveData delivers a value.
            resetTotals();
            // Each new remaining amount becomes the header amount, and the fields are redrawn for
            // the current mode.
            viewModel.getRemainingAmount().observe(getViewLifecycleOwner(), new Observer<Double>() {
                @Override
                public void onChanged(Double amount) {
                    paidAmount = amount;
                    refreshAmounts();
                }
            });

            // Editing an existing receipt loads its saved payment items; every other mode loads
            // open invoices.
            if (viewModel.getPaymentType() == MODE_EDIT_RECEIPT) {
                viewModel.loadPaymentItems();
            } else {
                viewModel.loadInvoices();
            }
            // Observed after the load request; LiveData still delivers its latest value to a new
            // observer, so a result set before this line is not lost.
            viewModel.getInvoiceList().observe(getViewLifecycleOwner(), this::loadPayments);
        }

        // The header amount cannot be edited in these modes, and its text is greyed to match.
        if (viewModel.getPaymentType() == MODE_RECEIPT_CLIENT_SELECT || viewModel.getPaymentType() == MODE_ADVANCE_RECEIPT) {
            amountRow.setEnabled(false);
            currencyText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_2));
            paidText.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_2));
        }

        // This label belongs to the due field, which holds the row sum in new and edit modes and
        // the base amount less the header amount in the other modes.
        if (viewModel.getPaymentType() == MODE_NEW_RECEIPT || viewModel.getPaymentType() == MODE_EDIT_RECEIPT) {
            saveButton.setText(getString(R.string.save));
            labelText.setText(getString(R.string.total_amount));
        } else {
            if (viewModel.getPaymentType() == MODE_ADVANCE_RECEIPT) {
                labelText.setText(getString(R.string.remaining));
                saveButton.setText(getString(R.string.add_payment));
            } else {
                saveButton.setText(getString(R.string.add_payment));
                labelText.setText(getString(R.string.payment_due));
            }
        }
        return view;
    }

    @Override
    public void onAddAmountClick(double amount, int position) {
        // -1 comes from the header row click; any other value is the row index that onAmountClick
        // gave the dialog.
        if (position != -1) {
            setPaymentAmount(amount, position);
        } else {
            onPaidAmountChanged(amount);
        }
        // Client-select and advance modes were already updated in setPaymentAmount or
        // onPaidAmountChanged.
        if (viewModel.getPaymentType() == MODE_NEW_RECEIPT || viewModel.getPaymentType() == MODE_EDIT_RECEIPT) {
            updateTotals();
        }
    }
}
