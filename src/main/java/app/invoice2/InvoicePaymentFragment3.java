/*
 * Runs the payment step of an invoice form on top of a PurchaseReturnViewModel scoped to the host
 * activity. onCreateView binds the views and builds three lists: payments entered now, existing
 * payments and adjusted invoices. It then observes the view model's LiveData, and each observer
 * stores the emitted list, refreshes its adapter or total and calls refreshCalculatedValues.
 * Dialogs, the adjust-invoice activity and list taps change those lists and pass them back through
 * the view model's setters. showInvoiceSummary draws every figure the calculated-values LiveData
 * emits, in the layout that the invoice-payment-tracking setting selects.
 */
package app.invoice2;

import app.dialogs.OptionDialogFragment;
import app.dialogs.PaymentEntryDialog;
import app.dialogs.PaymentEntryDialog2;

import app.viewmodel.PurchaseReturnViewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AdjustInvoiceReturnActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.InvoiceLinkAdapter;
import app.adapters.PaymentLinkAdapter2;
import app.adapters.PaymentLinkAdapter3;

/**
 * The same instance is handed to PaymentEntryDialog, PaymentLinkAdapter2 and OptionDialogFragment
 * as their listener, and to the buttons as their click handler, so all user actions arrive at
 * methods of this class.
 */
public class InvoicePaymentFragment3 extends Fragment
        implements PaymentEntryDialog.PaymentLinkListener, PaymentLinkAdapter2.PaymentMenuListener,
        OptionDialogFragment.OptionListener, View.OnClickListener {

    /**
     * invoicesRecycler shows the payments entered now (payments, through invoiceAdapter),
     * paymentsRecycler shows the existing payments (previousPayments, through paymentAdapter), and
     * adjustedInvoicesRecycler shows adjustedInvoices.
     */
    RecyclerView invoicesRecycler, adjustedInvoicesRecycler, paymentsRecycler;

    TextView invoiceTotalText, balanceText;

    TextView invoiceHeaderText, writeOffText;
    TextView paidNowText;
    TextView currentStatusText;
    TextView amountDueText;
    TextView adjustedInvoiceStatusText;
    TextView paidNowLabelText;
    TextView currentOutstandingText;
    TextView previousOutstandingStatusText;
    TextView previousStatusText;
    TextView adjustAgainstInvoiceText;
    TextView paidEarlierText;
    TextView previousOutstandingText;
    TextView totalInvoiceText;
    TextView sectionTitleText;
    TextView trackingTitleText, totalLabel, paymentHeaderText, currentOutstandingLabel;
    TextView paymentsTotalText, adjustedInvoicesTotalText;

    RelativeLayout summarySection, amountDueSection, previousPaymentsSection,
            writeOffSection, paymentsSection, adjustedInvoicesSection,
            paidEarlierSection, discountSection;

    ImageView expandArrowIcon, collapseArrowIcon;
    TextView adjustInvoiceButton;
    CardView simpleTrackingCard, detailedTrackingCard;

    /**
     * onActivityResult compares the incoming request code with this value, so only results from
     * the adjust-invoice launches in this class are merged.
     */
    private final int requestCode = 6654;
    /**
     * Filled only by the accounts LiveData observer and passed unchanged into every
     * PaymentEntryDialog; it stays empty until the first emission.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();

    /**
     * Also sent to the adjust-invoice activity as "adjusted_invoice_list" and rebuilt in
     * onActivityResult from what that screen returns.
     */
    private ArrayList<InvoiceLinkModel> adjustedInvoices = new ArrayList<>();
    private PaymentLinkAdapter3 invoiceAdapter;

    /**
     * Once the payment-links LiveData emits, this refers to the emitted list itself, so
     * onPaymentCreated, onPaymentDeleted and onPaymentUpdated change that object before handing it
     * back to the view model.
     */
    private List<PaymentLinkModel> payments = new ArrayList<>();
    private PaymentLinkAdapter2 paymentAdapter;
    /**
     * Replaced by each existing-payments emission; onPaymentMenuClick removes rows from it by
     * index.
     */
    List<PaymentLinkModel> previousPayments = new ArrayList<>();

    InvoiceLinkAdapter adjustedInvoiceAdapter;
    private PurchaseReturnViewModel viewModel;
    private DeviceSettingEntity deviceSetting;

    /**
     * Sends all four buttons to onClick, which tells them apart by view id. It reads
     * adjustInvoiceButton, so bindViews has to run first.
     */
    private void bindClickListeners(View rootView) {
        adjustInvoiceButton.setOnClickListener(this);
        rootView.findViewById(R.id.addPaymentButton).setOnClickListener(this);
        rootView.findViewById(R.id.saveAndCreateButton).setOnClickListener(this);
        rootView.findViewById(R.id.cancelButton2).setOnClickListener(this);
    }

    /**
     * A null deviceSetting leaves the button visible, and only a tracking value of 0 hides it.
     */
    private void hideAdjustButton() {
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 0) {
            adjustInvoiceButton.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores null emissions, so the previous list and total stay on screen.
     */
    private Observer<List<PaymentLinkModel>> paymentsObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> res) {
            if (Utils.isObjNotNull(res)) {
                payments = res;
                invoiceAdapter.setPayments(payments);
                // The payments total changed, so the view model is asked to recalculate. The new
                // figures arrive later through the calculated-values observer, not as a return
                // value.
                viewModel.refreshCalculatedValues();
                updatePaymentTotal();
            }
        }
    };

    /**
     * Every view field is null until this runs, so onCreateView calls it before any method that
     * touches a view.
     */
    private void bindViews(View rootView) {
        invoiceTotalText = rootView.findViewById(R.id.txt_invoice_total);
        balanceText = rootView.findViewById(R.id.receivedAmountEditText);
        invoicesRecycler = rootView.findViewById(R.id.invoices_recycler);
        invoiceHeaderText = rootView.findViewById(R.id.txt_invoice_header);
        currentStatusText = rootView.findViewById(R.id.txt_current_status);
        summarySection = rootView.findViewById(R.id.layout_summary_section);
        totalLabel = rootView.findViewById(R.id.txt_total_label);
        discountSection = rootView.findViewById(R.id.layout_discount_section);
        paidNowText = rootView.findViewById(R.id.txt_paid_now);
        trackingTitleText = rootView.findViewById(R.id.txt_tracking_title);
        amountDueSection = rootView.findViewById(R.id.layout_amount_due_section);
        amountDueText = rootView.findViewById(R.id.txt_amount_due);
        paymentHeaderText = rootView.findViewById(R.id.txt_payments_header);
        previousStatusText = rootView.findViewById(R.id.txt_previous_status);
        simpleTrackingCard = rootView.findViewById(R.id.cardView4);
        detailedTrackingCard = rootView.findViewById(R.id.layout_detailed_tracking_section);
        previousOutstandingText = rootView.findViewById(R.id.txt_previous_outstanding);
        totalInvoiceText = rootView.findViewById(R.id.txt_total_invoice);
        sectionTitleText = rootView.findViewById(R.id.txt_section_title);
        adjustedInvoiceStatusText = rootView.findViewById(R.id.txt_adjusted_invoice_status);
        paidNowLabelText = rootView.findViewById(R.id.txt_paid_now_label);
        currentOutstandingLabel = rootView.findViewById(R.id.txt_current_outstanding_label);
        currentOutstandingText = rootView.findViewById(R.id.txt_current_outstanding);
        previousOutstandingStatusText = rootView.findViewById(R.id.txt_previous_outstanding_status);
        adjustedInvoicesRecycler = rootView.findViewById(R.id.adjusted_invoices_recycler);
        paymentsSection = rootView.findViewById(R.id.layout_payments_section);
        expandArrowIcon = rootView.findViewById(R.id.img_expand_arrow);
        collapseArrowIcon = rootView.findViewById(R.id.img_collapse_arrow);
        adjustedInvoicesSection = rootView.findViewById(R.id.adjusted_invoices_section);
        adjustedInvoicesTotalText = rootView.findViewById(R.id.txt_adjusted_total);
        paymentsTotalText = rootView.findViewById(R.id.txt_payments_total);
        previousPaymentsSection = rootView.findViewById(R.id.layout_existing_payments_section);
        paymentsRecycler = rootView.findViewById(R.id.existing_payments_recycler);
        adjustAgainstInvoiceText = rootView.findViewById(R.id.txt_adjust_against_invoice);
        adjustInvoiceButton = rootView.findViewById(R.id.adjustInvoiceButton);
        writeOffSection = rootView.findViewById(R.id.layout_writeoff_section);
        writeOffText = rootView.findViewById(R.id.txt_writeoff);
        paidEarlierSection = rootView.findViewById(R.id.layout_paid_earlier);
        paidEarlierText = rootView.findViewById(R.id.txt_paid_earlier);
    }

    /**
     * The list becomes the working copy for onActivityResult and the intent extras. The total is
     * redrawn before the recalculation is requested.
     */
    private void onAdjustedInvoicesChanged(ArrayList<InvoiceLinkModel> list) {
        if (list != null) {
            adjustedInvoices = list;
            adjustedInvoiceAdapter.setInvoices(adjustedInvoices);
            updateAdjustedTotal();
            viewModel.refreshCalculatedValues();
        }
    }

    private void onAccountsChanged(List<AccountsEntity> list) {
        accounts = list;
    }

    private void onAppSettingChanged(AppSettingEntity res) {
        if (Utils.isObjNotNull(res)) {
            // The view model and the deviceSetting field read in onCreateView both receive the
            // converted setting.
            DeviceSettingEntity setting = Utils.getDeviceSetting(res);
            deviceSetting = setting;
            viewModel.setSettings(setting);
        }
    }

    /**
     * Builds the same intent as the adjust button in onClick. The screen receives the whole
     * adjustedInvoices list and the current balance rather than the tapped row. The view model
     * must already hold a client and an invoice date.
     */
    private void openAdjustInvoiceScreen(InvoiceLinkModel item, int position) {
        ClientEntity client = viewModel.getClient();
        Intent intent = new Intent(getActivity(), AdjustInvoiceReturnActivity.class);
        intent.putExtra("type", AdjustInvoiceReturnActivity.TYPE_INVOICE);
        intent.putExtra("return_type", 1001);
        intent.putExtra("unique_key_client", client.getUniqueKeyClient());
        intent.putExtra("invoice_date", viewModel.getInvoiceDate().getTime());
        intent.putExtra("client_name", client.getOrgName());
        intent.putExtra("invoice_no", viewModel.getFormatNumber());
        intent.putExtra("balance_amount", viewModel.calculateBalance());
        intent.putExtra("adjusted_invoice_list", adjustedInvoices);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the payment dialog on an existing row. The row and its index come back to
     * onPaymentUpdated or onPaymentDeleted, so the index must still match payments when the dialog
     * answers.
     */
    private void openUpdatePaymentDialog(PaymentLinkModel item, int position) {
        PaymentEntryDialog dialog = new PaymentEntryDialog();
        dialog.setData(accounts, viewModel.getClient(), viewModel.getFormatNumber(), viewModel.calculateBalance(), viewModel.getInvoiceDate(),
                viewModel.grandTotal(), item, position, PaymentEntryDialog2.TYPE_FROM_INVOICE, PaymentEntryDialog2.DIRECTION_RECEIVE, this);
        dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    /**
     * Only ever makes the section visible. An empty or null list leaves its visibility as the
     * layout or an earlier call set it.
     */
    private void showPreviousPaymentsSection() {
        if (previousPayments != null && !previousPayments.isEmpty()) {
            previousPaymentsSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The section is shown before the adapter gets the list, and the recalculation follows. A null
     * emission changes nothing.
     */
    private Observer<List<PaymentLinkModel>> previousPaymentsObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> res) {
            if (Utils.isObjNotNull(res)) {
                previousPayments = res;
                showPreviousPaymentsSection();
                paymentAdapter.setPaymentLinks(previousPayments);
                viewModel.refreshCalculatedValues();
            }
        }
    };

    /**
     * Forwards to onAdjustedInvoicesChanged, which also ignores null.
     */
    private Observer<ArrayList<InvoiceLinkModel>> adjustedInvoicesObserver =
            list -> onAdjustedInvoicesChanged(list);

    /**
     * Draws one CalculatedValueModel. A tracking value of 1 fills the detailed card, and any other
     * value fills the simple card. Nothing in either branch runs while deviceSetting is null.
     */
    private void showInvoiceSummary(CalculatedValueModel model) {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (viewModel.isEditMode()) {
                    // The paid-earlier row is switched on or off only in edit mode. Outside edit
                    // mode it keeps whatever visibility it already had.
                    if (model.getTotalPaidEarlier() > 0) {
                        paidEarlierSection.setVisibility(View.VISIBLE);
                        paidEarlierText.setText(Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getTotalPaidEarlier(), false));
                    } else {
                        paidEarlierSection.setVisibility(View.GONE);
                    }
                }
                invoiceTotalText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getTotalInvoiceAmount(), false));

                paidNowText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getPaidNowAmount(), false));
                balanceText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getBalanceAmount(), false));
                adjustAgainstInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getAdjustAgainstInvoiceAmount(), false));

            } else {
                // The simple card shows both outstanding figures as absolute values, and the sign
                // is carried by the labels instead. For example, a previous outstanding of -150
                // shows as 150 with the due labels, while 0 or 150 uses the holding labels.
                previousOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(model.getPreviousInvoiceOutstanding()), false));
                totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getTotalInvoiceAmount(), false));
                paidNowLabelText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getPaidNowAmount(), false));
                currentOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(model.getCurrentInvoiceOutstanding()), false));
                if (model.getPreviousInvoiceOutstanding() >= 0) {
                    previousStatusText.setText(getString(R.string.label_holding));
                    previousOutstandingStatusText.setText(getString(R.string.label_holding_amount));
                } else {
                    previousStatusText.setText(getString(R.string.status_due));
                    previousOutstandingStatusText.setText(getString(R.string.due_amount));
                }
                // The current outstanding picks the status. For example, 0 hides the status text,
                // 200 shows the outstanding label with the payable status, and -50 shows 50 with
                // the advance label and status.
                if (model.getCurrentInvoiceOutstanding() == 0) {
                    currentStatusText.setVisibility(View.GONE);
                } else if (model.getCurrentInvoiceOutstanding() > 0) {
                    currentOutstandingLabel.setText(getString(R.string.label_outstanding_amount));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.status_payable));
                } else {
                    currentOutstandingLabel.setText(getString(R.string.label_advance_amount));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.status_advance));
                }
            }
        }
        // The write-off lines run in both tracking modes and also when deviceSetting is null, but
        // their currency formatting only runs when deviceSetting is set.
        if (model.getWriteOffAmount() > 0)
            writeOffSection.setVisibility(View.VISIBLE);
        else
            writeOffSection.setVisibility(View.GONE);
        if (deviceSetting != null)
            writeOffText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getWriteOffAmount(), false));
        // All three lists rebind every row after each new calculation, whichever list triggered
        // it.
        invoiceAdapter.notifyDataSetChanged();
        adjustedInvoiceAdapter.notifyDataSetChanged();
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * Reads viewModel.getSettings(), so viewModel must be assigned first. A tap on a row opens the
     * adjust-invoice screen.
     */
    private void setupAdjustedInvoicesList() {
        LinearLayoutManager lManager = new LinearLayoutManager(getActivity());
        adjustedInvoicesRecycler.setLayoutManager(lManager);
        adjustedInvoiceAdapter = new InvoiceLinkAdapter(getActivity());
        adjustedInvoiceAdapter.setDeviceSetting(viewModel.getSettings());
        adjustedInvoicesRecycler.setAdapter(adjustedInvoiceAdapter);
        adjustedInvoiceAdapter.setListener((item, position) -> openAdjustInvoiceScreen(item, position));
    }

    /**
     * Adds up getPaidNow over the adjusted invoices. For example, rows paid 40 and 60 show 100. An
     * empty list hides the section but still writes 0 into the text. deviceSetting must be set by
     * the time this runs.
     */
    private void updateAdjustedTotal() {
        double total = 0;
        if (adjustedInvoices.isEmpty())
            adjustedInvoicesSection.setVisibility(View.GONE);
        else
            adjustedInvoicesSection.setVisibility(View.VISIBLE);

        for (int i = 0; i < adjustedInvoices.size(); i++) {
            InvoiceLinkModel billPayment = adjustedInvoices.get(i);
            total += billPayment.getPaidNow();
        }

        adjustedInvoicesTotalText.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), total, false));
    }

    /**
     * The adapter receives this fragment as its PaymentMenuListener, so row menu taps arrive in
     * onPaymentMenuClick.
     */
    private void setupPaymentsList() {
        LinearLayoutManager lManager = new LinearLayoutManager(getActivity());
        paymentsRecycler.setLayoutManager(lManager);
        paymentAdapter = new PaymentLinkAdapter2(getActivity(), this);
        paymentAdapter.setDeviceSetting(viewModel.getSettings());
        paymentsRecycler.setAdapter(paymentAdapter);
    }

    /**
     * PaymentLinkAdapter3 lists the payments entered now, and a tap on a row opens the update
     * dialog for that row and index.
     */
    private void setupInvoicesList() {
        LinearLayoutManager lManager = new LinearLayoutManager(getActivity());
        invoicesRecycler.setLayoutManager(lManager);
        invoiceAdapter = new PaymentLinkAdapter3(getActivity());
        invoiceAdapter.setSettings(viewModel.getSettings());
        invoicesRecycler.setAdapter(invoiceAdapter);
        invoiceAdapter.setListener((item, position) -> openUpdatePaymentDialog(item, position));
    }

    /**
     * Called from onCreateView only after a null check, because it reads deviceSetting directly. A
     * tracking value of 0 shows the simple card. Any other value relabels the headers and shows
     * the detailed card.
     */
    private void showTrackingHeaders() {
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            simpleTrackingCard.setVisibility(View.VISIBLE);
            detailedTrackingCard.setVisibility(View.GONE);
            sectionTitleText.setText(getString(R.string.payment_caps));
        } else {
            trackingTitleText.setText(getString(R.string.payment_caps));
            paymentHeaderText.setText(getString(R.string.label_received_payments));
            sectionTitleText.setText(getString(R.string.payment_caps));
            adjustedInvoiceStatusText.setText(getString(R.string.countable_status_credit));
            adjustInvoiceButton.setText(getString(R.string.action_adjust_invoice));
            simpleTrackingCard.setVisibility(View.GONE);
            detailedTrackingCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds up getAmount over the payments entered now. For example, 25.5 and 74.5 show 100. An
     * empty list hides the section and writes 0.
     */
    private void updatePaymentTotal() {
        double total = 0;
        if (payments.isEmpty())
            paymentsSection.setVisibility(View.GONE);
        else
            paymentsSection.setVisibility(View.VISIBLE);

        for (int i = 0; i < payments.size(); i++) {
            PaymentLinkModel billPayment = payments.get(i);
            double amount = billPayment.getAmount();
            {
                total += amount;
            }
        }

        paymentsTotalText.setText(Utils.convertDoubleToStringWithCurrency(
                deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), total, false));
    }

    /**
     * position must be a valid index into previousPayments. The shortened list goes to
     * setSelectedPayments, which is a different setter from the getExistingPaymentLinks source
     * that fills it.
     */
    @Override
    public void onPaymentMenuClick(PaymentLinkModel item, int position) {
        previousPayments.remove(position);
        viewModel.setSelectedPayments(previousPayments);
    }

    /**
     * Appends to the current list and passes the same list back. The payments observer then
     * redraws the list and total and requests a recalculation.
     */
    @Override
    public void onPaymentCreated(PaymentLinkModel item) {
        payments.add(item);
        viewModel.setPaymentLinks(payments);
    }

    @Override
    public void onPaymentDeleted(int position) {
        // position must be a valid index into payments at the time the dialog reports the
        // deletion.
        payments.remove(position);
        viewModel.setPaymentLinks(payments);
    }

    @Override
    public void onPaymentUpdated(PaymentLinkModel updatedPayment, int position) {
        // If set throws, for example because the index is no longer in the list, the exception is
        // caught and setPaymentLinks is not called.
        try {
            payments.set(position, updatedPayment);
            viewModel.setPaymentLinks(payments);
        } catch (Exception e) {
        }
    }

    /**
     * Merges the adjusted invoices returned by the adjust-invoice screen into adjustedInvoices,
     * matching rows by invoice key.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results, missing data, other request codes and intents without
        // "adjustedInvoice" all leave the list untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == this.requestCode && data.hasExtra("adjustedInvoice")) {
                ArrayList<InvoiceLinkModel> invoices = (ArrayList<InvoiceLinkModel>) data.getSerializableExtra("adjustedInvoice");
                if (invoices != null) {
                    // With nothing adjusted yet, the returned rows are taken as they are.
                    if (adjustedInvoices.isEmpty()) {
                        adjustedInvoices.addAll(invoices);
                    } else {
                        // Update matching entries and drop the ones no longer returned, then append new ones
                        for (int i = 0; i < adjustedInvoices.size(); i++) {
                            boolean isFound = false;
                            for (int j = 0; j < invoices.size(); j++) {
                                // Each returned key is compared with equals, so every returned
                                // invoice needs a non-null key.
                                if (invoices.get(j).getUniqueKeyInvoice().equals(adjustedInvoices.get(i).getUniqueKeyInvoice())) {
                                    isFound = true;
                                    adjustedInvoices.get(i).setPaidNow(invoices.get(j).getPaidNow());
                                    adjustedInvoices.get(i).setAmount(invoices.get(j).getAmount());
                                    adjustedInvoices.get(i).setUniqueKeyInvoice(invoices.get(j).getUniqueKeyInvoice());
                                    break;
                                }
                            }
                            if (!isFound) {
                                adjustedInvoices.remove(i);
                                // After a removal the next element slides into index i, so i is
                                // stepped back to check it. For example, with current [A paid 10,
                                // B paid 20] and returned [B paid 25, C paid 5], A is removed, B
                                // moves to index 0 and is checked next, and its paid-now becomes
                                // 25.
                                i--;
                            }
                        }
                        // The second pass appends returned keys that are not yet present.
                        // Continuing the example, C is added, giving [B paid 25, C paid 5].
                        for (int j = 0; j < invoices.size(); j++) {
                            boolean isFound = false;
                            for (int i = 0; i < adjustedInvoices.size(); i++) {
                                if (invoices.get(j).getUniqueKeyInvoice().equals(adjustedInvoices.get(i).getUniqueKeyInvoice())) {
                                    isFound = true;
                                    break;
                                }
                            }
                            if (!isFound)
                                adjustedInvoices.add(invoices.get(j));
                        }
                    }
                } else
                    adjustedInvoices.clear();
                // Runs for every matching result, including the null case that empties the list,
                // so the view model always receives the merged list.
                viewModel.setInvoiceLinks(adjustedInvoices);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Utils.shouldClickButton(v);
        switch (v.getId()) {
            // Needs a client and an invoice date in the view model, since both are read without a
            // null check.
            case R.id.adjustInvoiceButton: {
                ClientEntity client = viewModel.getClient();
                Intent intent = new Intent(getActivity(), AdjustInvoiceReturnActivity.class);
                intent.putExtra("type", AdjustInvoiceReturnActivity.TYPE_INVOICE);
                intent.putExtra("return_type", 1001);
                intent.putExtra("unique_key_client", client.getUniqueKeyClient());
                intent.putExtra("invoice_date", viewModel.getInvoiceDate().getTime());
                intent.putExtra("client_name", client.getOrgName());
                intent.putExtra("invoice_no", viewModel.getFormatNumber());
                intent.putExtra("balance_amount", viewModel.calculateBalance());
                intent.putExtra("adjusted_invoice_list", adjustedInvoices);
                startActivityForResult(intent, requestCode);
                break;
            }
            // A new payment is marked by a null item, position -1 and TYPE_NEW. The dialog then
            // reports back through onPaymentCreated.
            case R.id.addPaymentButton: {
                PaymentEntryDialog dialog = new PaymentEntryDialog();
                dialog.setData(accounts, viewModel.getClient(), viewModel.getFormatNumber(), viewModel.calculateBalance(), viewModel.getInvoiceDate(),
                        viewModel.grandTotal(), null, -1, PaymentEntryDialog2.TYPE_NEW, PaymentEntryDialog2.DIRECTION_RECEIVE, this);
                dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;
            }
            case R.id.saveAndCreateButton: {
                // A negative grand total stops the save with a toast before the write-off check.
                if (viewModel.grandTotal() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.validation_amount_less));
                    return;
                }

                // A write-off larger than the grand total needs confirmation first. For example, a
                // grand total of 80 with a write-off of 100 opens the dialog and returns without
                // saving. Answering yes clears the write-off in onOptionSelected, and the user
                // then taps save again.
                if (viewModel.getWriteOffAmount() > 0 && viewModel.grandTotal() < viewModel.getWriteOffAmount()){
                    OptionDialogFragment dialog = new OptionDialogFragment();
                    dialog.setCancelable(false);
                    dialog.configure(getActivity(), getString(R.string.title_remove_write_off), getString(R.string.webquick_remove_writeoff), getString(R.string.webquick_yes), getString(R.string.supplier_no_text), this);
                    dialog.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                    return;
                }

                // Reached only when neither check above returned early.
                viewModel.saveClicked();
                break;
            }
            
            // This button only calls hideProgress on the view model.
            case R.id.cancelButton2: {
                viewModel.hideProgress();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invoice_payment3, container, false);

        bindViews(rootView);
        bindClickListeners(rootView);

        // Each new view starts with an empty list, so onPaymentCreated has something to append to
        // before the payment-links LiveData first emits.
        payments = new ArrayList<>();
        // Scoped to requireActivity(), so every fragment of the same activity that asks for this
        // class shares this view model and its lists.
        viewModel = new ViewModelProvider(requireActivity()).get(PurchaseReturnViewModel.class);
        // deviceSetting is first read here. hideAdjustButton checks it for null itself, while
        // showTrackingHeaders is guarded.
        deviceSetting = viewModel.getSettings();
        viewModel.getAccountsLiveData().observe(getViewLifecycleOwner(), list -> {
            onAccountsChanged(list);
        });
        hideAdjustButton();
        // The three setups run before the observers below are registered, because the observers
        // and showInvoiceSummary call methods on all three adapters.
        setupAdjustedInvoicesList();
        setupInvoicesList();
        setupPaymentsList();
        // Each observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is registered again if the view is recreated.
        viewModel.getPaymentLinksLiveData().observe(getViewLifecycleOwner(), paymentsObserver);
        viewModel.getInvoiceLinksLiveData().observe(getViewLifecycleOwner(), adjustedInvoicesObserver);
        viewModel.getExistingPaymentLinks().observe(getViewLifecycleOwner(), previousPaymentsObserver);
        // Requested after every source is observed, so the figures cover whatever the lists hold
        // at this point.
        viewModel.refreshCalculatedValues();

        // Later settings replace deviceSetting and the view model's settings. The header layout
        // chosen below is not redrawn here, and the adapters keep the settings they were given at
        // setup.
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), s -> {
            onAppSettingChanged(s);
        });
        viewModel.getCalculatedValuesLiveData().observe(getViewLifecycleOwner(), s -> {
            showInvoiceSummary(s);
        });
        // Without settings at this point the tracking cards keep their layout visibility.
        if (deviceSetting != null) {
            showTrackingHeaders();
        }

        return rootView;
    }

    @Override
    public void onOptionSelected(int optionId) {
        // Only the yes button acts. Any other option leaves the write-off in place and the save
        // cancelled.
        if (R.id.btn_yes == optionId) {
            viewModel.setWriteOffAmount(0);
            viewModel.refreshCalculatedValues();
        }
    }
}
