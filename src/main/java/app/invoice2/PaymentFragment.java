/*
 * Shows and edits the payments attached to an expense held in the activity-scoped
 * ExpenseEditorViewModel. The fragment keeps a local list of payment links, and the payment
 * dialog's callbacks change that list and hand it back to the view model. The view model's live
 * payment list comes back through paymentLinksObserver, which refreshes the history adapter,
 * recalculates totals and updates the add button. Calculated values come back through a second
 * observer and are drawn into one of two layouts, picked by the device setting for invoice payment
 * tracking. Without a client only one payment is allowed, and a mismatch between that payment and
 * the total prompts a full-payment confirmation.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import app.viewmodel.ExpenseEditorViewModel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PaymentLinkHistoryAdapter;

/**
 * Serves as the listener for the payment entry dialog and as the click handler for the three views
 * wired in bindClickListeners.
 */
public class PaymentFragment extends Fragment implements PaymentEntryDialog2.PaymentDialogListener, View.OnClickListener {


    TextView headerText;
    RelativeLayout detailsLayout;
    TextView paidAmountText, invoiceAmountText, balanceText;
    TextView adjustAmountText;
    CardView carryForwardCard; // visible only when there is a carry forward amount
    TextView carryForwardText;
    LinearLayout summaryLayout;
    TextView unpaidAmountText;
    CheckBox applyCheckBox;
    RelativeLayout applyLayout; // visible only while applyCheckBox is checked
    RelativeLayout discountLayout;
    RelativeLayout creditLayout;
    RelativeLayout paidEarlierLayout;
    TextView paidEarlierText;
    TextView trackingSimpleText, trackingDetailText;
    TextView trackingHintText;
    RelativeLayout trackingHintLayout;
    TextView discountText;
    RelativeLayout unusedLayout;
    LinearLayout addPaymentButton; // opens the add payment dialog
    CardView simpleTrackingCard;
    CardView trackedCard;
    /**
     * The previous-outstanding, total and paid-now texts are written only in the branch of
     * renderCalculatedValues taken when invoice payment tracking is not 1. The payment method text
     * is set only by updateTrackingViews when tracking is 0.
     */
    TextView previousOutstandingText, totalInvoiceText, paymentMethodText, paidNowText;
    TextView currentStatusText, currentOutstandingText;
    TextView currentOutstandingAmountText, outstandingLabelText, outstandingStatusText;
    TextView adjustAgainstInvoiceText;
    TextView summaryTitleText;
    TextView adjustTotalText;
    TextView paidTotalText;


    /**
     * The fragment's list becomes the list the view model delivered, so later add, remove and set
     * calls in the dialog callbacks work on that delivered list. A null delivery is ignored and
     * leaves the previous list and adapter contents in place. The button state is checked after
     * the recalculation, because it may open the overpayment dialog, which compares against the
     * current total.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                paymentLinks = paymentLinkModels;
                paymentHistoryAdapter.setPayments(paymentLinkModels);
                viewModel.recalculateTotals();
                updateAddPaymentButtonState();
            }
        }
    };

    /**
     * The ids add_payment (addPaymentButton) and addPayment differ only in spelling but lead to
     * different cases in onClick: the first opens the payment dialog, the second saves. Keep them
     * apart when editing.
     */
    private void bindClickListeners(View coreView) {
        addPaymentButton.setOnClickListener(this);
        coreView.findViewById(R.id.addPayment).setOnClickListener(this);
        coreView.findViewById(R.id.dismiss).setOnClickListener(this);
    }

    /**
     * The summary stays visible only when the advances list is non-empty, the total is above zero
     * and a client is set. The final client check overrides the earlier branches. Example: two
     * advances, total 500 and no client gives VISIBLE first, then GONE.
     */
    private void refreshSummaryVisibility() {

        if (Utils.isObjNotNull(availablePayments) && !availablePayments.isEmpty()) {
            if (viewModel.getTotalAmount() > 0) {
                summaryLayout.setVisibility(View.VISIBLE);
                updateOutstandingAmount();
            } else {
                summaryLayout.setVisibility(View.GONE);
            }
        } else {
            summaryLayout.setVisibility(View.GONE);
        }

        if (viewModel.getClient() == null) {
            summaryLayout.setVisibility(View.GONE);
        }


    }

    /**
     * The dimmed button still receives clicks; validatePaymentAddition is what actually refuses a
     * second payment without a client.
     */
    private void updateAddPaymentButtonState() {

        if (Utils.isObjNotNull(viewModel.getClient())) {
            addPaymentButton.setAlpha(1.0F);
        } else {

            // without a client only one payment can be added, so the button is dimmed
            if (paymentLinks.size() >= 1) {
                addPaymentButton.setAlpha(0.6F);

            } else {
                addPaymentButton.setAlpha(1.0F);
            }

        }


        // Runs on every payment list change without a client, so an edited single payment that no
        // longer matches the total prompts again.
        if (viewModel.getClient() == null) {
            showOverpaymentWarning();
        }

    }

    /**
     * The dialog appears only for exactly one payment whose full payment amount differs from the
     * total. Example: total 100 and a single payment with full amount 80 shows the dialog, and
     * confirming rewrites it to 100. Because the dialog is not cancelable, the user must choose
     * confirm or cancel.
     */
    private void showOverpaymentWarning() {
        if (paymentLinks.size() == 1 && viewModel.getTotalAmount() != paymentLinks.get(0).getFullPaymentAmount()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.msg_save_overpayment)).setCancelable(false)
                    .setPositiveButton(getString(R.string.label_confirm), (dialog, id) -> confirmFullPayment(dialog, id))
                    .setNegativeButton(getString(R.string.label_cancel), (dialog, id) -> cancelDialog(dialog, id));
            AlertDialog alert = builder.create();
            alert.setTitle(getString(R.string.title_save_payment));
            alert.show();
        }
    }

    /**
     * Must run before any other method touches the view fields; onCreateView calls it first for
     * that reason.
     */
    private void bindViews(View coreView) {
        invoiceAmountText = (TextView) coreView.findViewById(R.id.net_amount);
        adjustAmountText = coreView.findViewById(R.id.adjust_amount);
        balanceText = coreView.findViewById(R.id.balance_amount);
        paymentLinksRecycler = (RecyclerView) coreView.findViewById(R.id.paymentRecycler);
        headerText = coreView.findViewById(R.id.subTitle);
        detailsLayout = coreView.findViewById(R.id.payment_details);
        paidAmountText = coreView.findViewById(R.id.paid_amount);
        carryForwardCard = coreView.findViewById(R.id.outstanding_layout);
        carryForwardText = coreView.findViewById(R.id.outstanding_amount);
        summaryLayout = coreView.findViewById(R.id.summary_layout);
        unpaidAmountText = coreView.findViewById(R.id.unpaid_amount);
        applyCheckBox = coreView.findViewById(R.id.apply_checkbox);
        paidTotalText = coreView.findViewById(R.id.paid_total);
        discountLayout = coreView.findViewById(R.id.discounts_layout);
        adjustTotalText = coreView.findViewById(R.id.adjust_total);
        applyLayout = coreView.findViewById(R.id.apply_layout);
        paidEarlierLayout = coreView.findViewById(R.id.paid_earlier_layout);
        creditLayout = coreView.findViewById(R.id.credits_layout);
        paidEarlierText = coreView.findViewById(R.id.paid_earlier);
        trackingSimpleText = (TextView) coreView.findViewById(R.id.tracking_card_text);
        trackingDetailText = (TextView) coreView.findViewById(R.id.tracking_detail_text);
        trackingHintText = (TextView) coreView.findViewById(R.id.tracking_card_subtext);
        summaryTitleText = coreView.findViewById(R.id.amount_text);
        currentOutstandingText = coreView.findViewById(R.id.status_text);
        adjustAgainstInvoiceText = coreView.findViewById(R.id.adjust_invoice_amount);
        simpleTrackingCard = coreView.findViewById(R.id.tracking_card);
        trackedCard = coreView.findViewById(R.id.outstanding_tracked_card);
        previousOutstandingText = coreView.findViewById(R.id.outstanding_text);
        totalInvoiceText = coreView.findViewById(R.id.total_text);
        paymentMethodText = coreView.findViewById(R.id.payment_mode);
        paidNowText = coreView.findViewById(R.id.received_amount);
        currentStatusText = coreView.findViewById(R.id.current_status);
        currentOutstandingAmountText = coreView.findViewById(R.id.discounted_amount);
        outstandingLabelText = coreView.findViewById(R.id.trackedStatusLabel);
        outstandingStatusText = coreView.findViewById(R.id.trackedStatus);
        discountText = coreView.findViewById(R.id.summary_title);
        unusedLayout = coreView.findViewById(R.id.summary_states);
        addPaymentButton = coreView.findViewById(R.id.add_payment);
        trackingHintLayout = coreView.findViewById(R.id.tracked_hint_layout);

    }

    /**
     * Only reached from showOverpaymentWarning, where the list holds exactly one entry, so index 0
     * exists. The payment object is changed in place and setPaymentLinks is not called, so only
     * recalculateTotals reflects the new amounts.
     */
    private void confirmFullPayment(DialogInterface dialog, int id) {
        paymentLinks.get(0).setAmount(viewModel.getTotalAmount());
        paymentLinks.get(0).setInvoiceAmount(viewModel.getTotalAmount());
        paymentLinks.get(0).setFullPaymentAmount(viewModel.getTotalAmount());
        viewModel.recalculateTotals();
        dialog.cancel();
    }

    private static void cancelDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * The balance is read before recalculateTotals runs, so this text shows the balance from
     * before the recalculation. renderCalculatedValues writes the same text again from getBalance.
     */
    private void updateOutstandingAmount() {
        double balance = viewModel.getBalance();
        unpaidAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balance, false));

        viewModel.recalculateTotals();

    }

    /**
     * With a client any number of payments may be added. Without one, a second payment is refused
     * with a toast. Example: no client and one existing payment returns false.
     */
    private boolean validatePaymentAddition() {
        if (!Utils.isObjNotNull(viewModel.getClient()) && paymentLinks.size() >= 1) {
            Utils.showToastMsg(getActivity(), getString(R.string.msg_edit_payments_for_multiple_invoice));
            return false;
        }

        return true;

    }


    /**
     * The new payment is appended at the end and the whole list is passed to the view model, so
     * the view model holds the same entries as the fragment.
     */
    @Override
    public void onPaymentCreated(PaymentLinkModel data) {
        try {
            paymentLinks.add(data);
            viewModel.setPaymentLinks(paymentLinks);
        } catch (Exception e) {
        }
    }

    /**
     * The index comes from the dialog, which received the row position in setupPaymentList. An
     * empty list makes the call do nothing.
     */
    @Override
    public void onDeleteRequested(int index) {
        if (!paymentLinks.isEmpty()) {
            paymentLinks.remove(index);
            viewModel.setPaymentLinks(paymentLinks);
        }
    }

    /**
     * Replaces the entry at the position the dialog was opened with, then hands the list back to
     * the view model just as an add or delete does.
     */
    @Override
    public void onPaymentUpdated(PaymentLinkModel updatedPayment, int listPosition) {
        try {
            paymentLinks.set(listPosition, updatedPayment);
            viewModel.setPaymentLinks(paymentLinks);
        } catch (Exception e) {
        }
    }


    // add payment opens the payment dialog after validation, save stores or updates the invoice
    @Override
    public void onClick(View v) {
        Utils.shouldClickButton(v);
        switch (v.getId()) {
            // Opens a new-payment dialog only when validatePaymentAddition allows it.
            case R.id.add_payment:
                if (validatePaymentAddition()) {
                    PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
                    // The no-client setup takes a boolean flag where the client setup takes the
                    // client. Both pass a null payment, index -1, TYPE_NEW, DIRECTION_GIVE and
                    // this fragment as the listener.
                    if (viewModel.getClient() == null) {
                        dialog.setupForNoClient(accountsList, true, viewModel.getExpenseFormatNo(),
                                viewModel.getBalance(), viewModel.getExpenseDate(), viewModel.getTotalAmount(), null, -1, PaymentEntryDialog2.TYPE_NEW, PaymentEntryDialog2.DIRECTION_GIVE,
                                this);
                    } else {
                        dialog.setupForClient(accountsList, viewModel.getClient(), viewModel.getExpenseFormatNo(), viewModel.getBalance(), viewModel.getExpenseDate(),
                                viewModel.getTotalAmount(), null, -1, PaymentEntryDialog2.TYPE_NEW, PaymentEntryDialog2.DIRECTION_GIVE, this);
                    }
                    dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                }
                break;
            case R.id.addPayment:
                // Only a negative total blocks saving, so zero is accepted. Example: a total of -5
                // shows the toast. Otherwise edit mode picks saveUpdate and a new expense uses
                // onSave.
                if (viewModel.getTotalAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.amount_cannot_smaller_than_zero));
                } else {
                    if (!viewModel.isEditMode()) {
                        viewModel.onSave();
                    } else {
                        viewModel.saveUpdate();
                    }
                }
                break;
            case R.id.dismiss:
                viewModel.dismiss();
                break;
        }
    }


    /**
     * Replaced on each delivery from the accounts live data. It starts empty, so a dialog opened
     * before the first delivery gets an empty account list.
     */
    private List<AccountsEntity> accountsList = new ArrayList<>();
    /**
     * Read once in onCreateView from the view model. When null, renderCalculatedValues draws
     * nothing and onCreateView skips updateTrackingViews.
     */
    private DeviceSettingEntity deviceSetting;
    private ExpenseEditorViewModel viewModel;
    RecyclerView paymentLinksRecycler;
    /**
     * Null until the first delivery of advances; refreshSummaryVisibility treats null like an
     * empty list.
     */
    private List<PaymentAvailableEntity> availablePayments;
    private PaymentLinkHistoryAdapter paymentHistoryAdapter;
    /**
     * Set to a new list again in onCreateView, so a recreated view starts empty until the payment
     * links observer delivers.
     */
    private List<PaymentLinkModel> paymentLinks = new ArrayList<>();


    /**
     * The apply layout follows the checkbox on every recalculation, not only on a checkbox change.
     * Tracking value 1 fills the detailed layout; any other value fills the outstanding layout.
     * The paid-earlier row is touched only in edit mode, so outside edit mode it keeps its layout
     * visibility.
     */
    private void renderCalculatedValues(CalculatedValueModel calculatedValues) {

        if (applyCheckBox.isChecked()) {
            applyLayout.setVisibility(View.VISIBLE);
        } else {
            applyLayout.setVisibility(View.GONE);
        }

        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                invoiceAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getTotalInvoiceAmount(), false));
                if (viewModel.isEditMode()) {
                    if (calculatedValues.getTotalPaidEarlier() > 0) {
                        paidEarlierLayout.setVisibility(View.VISIBLE);
                        paidEarlierText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getTotalPaidEarlier(), false));
                    } else {
                        paidEarlierLayout.setVisibility(View.GONE);
                    }
                }
                // Paid total and paid amount both show the view model's sum of paid amounts, not a
                // field of calculatedValues.
                paidTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.sumPaidAmounts(), false));
                paidAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.sumPaidAmounts(), false));
                adjustAgainstInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getAdjustAgainstInvoiceAmount(), false));
                balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getBalanceAmount(), false));
                // The adjust total adds the carry-forward to the amount adjusted against the
                // invoice. Example: 30 adjusted plus 20 carried forward shows 50.
                adjustTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), (calculatedValues.getAdjustAgainstInvoiceAmount() + calculatedValues.getCarryForwardAmount()), false));
                adjustAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getAdjustAgainstInvoiceAmount(), false));
                carryForwardText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getCarryForwardAmount(), false));

                // The carry-forward card is hidden for zero and negative amounts.
                if (calculatedValues.getCarryForwardAmount() > 0) {
                    carryForwardCard.setVisibility(View.VISIBLE);
                } else {
                    carryForwardCard.setVisibility(View.GONE);
                }

                double balance = viewModel.getBalance();
                unpaidAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), balance, false));

            } else {
                // Amounts are shown without sign; the sign is conveyed by the labels below.
                // Example: a previous outstanding of -40 shows 40 with the advance labels.
                previousOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValues.getPreviousInvoiceOutstanding()), false));
                totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), (calculatedValues.getTotalInvoiceAmount()), false));
                paidNowText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValues.getPaidNowAmount(), false));
                currentOutstandingAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValues.getCurrentInvoiceOutstanding()), false));

                // Zero counts as arrears, not advance.
                if (calculatedValues.getPreviousInvoiceOutstanding() >= 0) {
                    outstandingStatusText.setText(getString(R.string.arrears_text));
                    outstandingLabelText.setText(getString(R.string.outstanding_text));
                } else {
                    outstandingStatusText.setText(getString(R.string.advance_text));
                    outstandingLabelText.setText(getString(R.string.advance));
                }

                // An exact zero hides the status line. Any other value shows it with adjusted or
                // balance text, chosen by sign.
                if (calculatedValues.getCurrentInvoiceOutstanding() == 0.0) {
                    currentOutstandingText.setVisibility(View.GONE);
                } else if (calculatedValues.getCurrentInvoiceOutstanding() > 0) {
                    // Without a client the status is always the advanced text, whatever the sign
                    // of the current outstanding.
                    if (viewModel.getClient() == null) {
                        currentStatusText.setText(getString(R.string.advanced));
                    } else {
                        currentStatusText.setText(getString(R.string.outstanding));
                    }

                    currentOutstandingText.setVisibility(View.VISIBLE);
                    currentOutstandingText.setText(getString(R.string.txt_adjusted));

                } else { //current outstanding is negative
                    if (viewModel.getClient() == null) {
                        currentStatusText.setText(getString(R.string.advanced));
                    } else {
                        currentStatusText.setText(getString(R.string.balanced));
                    }
                    currentOutstandingText.setVisibility(View.VISIBLE);
                    currentOutstandingText.setText(getString(R.string.txt_balance));

                }
            }
        }
        // Redraws the payment rows after every recalculation, not only when the list changes.
        paymentHistoryAdapter.notifyDataSetChanged();

    }


    /**
     * Needs viewModel to be set already, because it reads the device setting for the adapter.
     * Tapping a row opens the dialog with that payment, its position and TYPE_FROM_INVOICE. That
     * position is what onPaymentUpdated and onDeleteRequested later use to address paymentLinks.
     */
    private void setupPaymentList() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        paymentLinksRecycler.setLayoutManager(layoutManager);
        paymentHistoryAdapter = new PaymentLinkHistoryAdapter(getActivity());
        paymentHistoryAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        paymentLinksRecycler.setAdapter(paymentHistoryAdapter);
        paymentHistoryAdapter.setListener(new PaymentLinkHistoryAdapter.PaymentClickListener() {
            @Override
            public void onPaymentClick(PaymentLinkModel payment, int listIndex) {
                PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
                if (viewModel.getClient() == null) {
                    dialog.setupForNoClient(accountsList, true, viewModel.getExpenseFormatNo(),
                            viewModel.getBalance(), viewModel.getExpenseDate(), viewModel.getTotalAmount(), payment, listIndex, PaymentEntryDialog2.TYPE_FROM_INVOICE, PaymentEntryDialog2.DIRECTION_GIVE,
                            PaymentFragment.this);
                } else {
                    dialog.setupForClient(accountsList, viewModel.getClient(), viewModel.getExpenseFormatNo(), viewModel.getBalance(), viewModel.getExpenseDate(),
                            viewModel.getTotalAmount(), payment, listIndex, PaymentEntryDialog2.TYPE_FROM_INVOICE, PaymentEntryDialog2.DIRECTION_GIVE, PaymentFragment.this);
                }

                dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
            }
        });

    }

    /**
     * The caller runs this only with a non-null deviceSetting. The tax label is set in both modes.
     * With tracking 0 the simple card shows and its hint appears only when a client is set.
     * Otherwise the tracked card shows with fixed cash, done and date texts.
     */
    private void updateTrackingViews() {

        discountText.setText(getString(R.string.label_tax));

        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            simpleTrackingCard.setVisibility(View.VISIBLE);
            trackedCard.setVisibility(View.GONE);
            paymentMethodText.setText(getString(R.string.cash));
            if (viewModel.getClient() == null) {
                trackingHintLayout.setVisibility(View.GONE);
            } else {
                trackingHintLayout.setVisibility(View.VISIBLE);
            }

        } else {

            trackingSimpleText.setText(getString(R.string.cash));
            trackingDetailText.setText(getString(R.string.txt_done));
            trackingHintText.setText(getString(R.string.payment_date_invoice_date));
            simpleTrackingCard.setVisibility(View.GONE);
            trackedCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views and listeners are bound first, then the list is reset, then the
        // activity-scoped view model is fetched. Fetching it from the activity lets this fragment
        // share its state with the activity's other users of the same view model.
        View view = inflater.inflate(R.layout.fragment_payment_v2, container, false);
        bindViews(view);
        bindClickListeners(view);

        paymentLinks = new ArrayList<>();
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseEditorViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        viewModel.getAccountsLive().observe(getViewLifecycleOwner(), new Observer<List<AccountsEntity>>() {
            @Override
            public void onChanged(List<AccountsEntity> accountsEntities) {
                accountsList = accountsEntities;
            }
        });


        // This observer uses paymentHistoryAdapter, which is created on the next line. LiveData
        // delivers to a view lifecycle owner only once it is started, after onCreateView returns,
        // so the adapter exists by the first call.
        viewModel.getPaymentLinksLive().observe(getViewLifecycleOwner(), paymentLinksObserver);
        setupPaymentList();
        // Runs an initial recalculation before any payment list or checkbox change arrives.
        viewModel.recalculateTotals();
        // Toggling the checkbox only updates the view model and recalculates; the apply layout's
        // visibility then changes in renderCalculatedValues.
        applyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                viewModel.setCarryForwardEnabled(isChecked);
                viewModel.recalculateTotals();
            }
        });




        // Each delivery of advances re-decides whether the summary is shown.
        viewModel.getAdvancesLive().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAvailableEntities) {
                availablePayments = paymentAvailableEntities;
                refreshSummaryVisibility();
            }
        });

        // All amount texts are drawn from here, so any recalculateTotals that publishes new values
        // redraws the screen.
        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValues) {
                renderCalculatedValues(calculatedValues);
            }
        });

        // Without device settings the tracking cards keep their layout visibility.
        if (Utils.isObjNotNull(deviceSetting)) {
            updateTrackingViews();
        }

        return view;
    }




}
