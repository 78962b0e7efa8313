/*
 * Drives the payment summary screen for an invoice from a PaymentEntryViewModel that is scoped to
 * the host activity, so its values are shared beyond this fragment. LiveData observers pass the
 * applied links to the history list and the pending links to the links list, and pass calculated
 * totals to renderCalculatedValues. Each link change, and each toggle of the tracking checkbox,
 * asks the view model to recalculate, and the new totals come back through the observer. Payment
 * dialogs read the client on a worker thread and are then shown on the main thread through
 * mainHandler. Dialog and adapter callbacks edit the local link lists and publish them back to the
 * view model.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import app.viewmodel.PaymentEntryViewModel;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PaymentLinkAdapter2;
import app.adapters.PaymentLinkHistoryAdapter;

/**
 * PaymentSummaryFragment2 - Payment Summary Screen
 */
public class PaymentSummaryFragment2 extends Fragment implements
        PaymentEntryDialog2.PaymentDialogListener,
        PaymentLinkAdapter2.PaymentMenuListener,
        View.OnClickListener {

    /**
     * Obtained from the activity in onCreateView; package-private so PaymentUpdateTask can read it
     * when it builds the edit dialog.
     */
    PaymentEntryViewModel viewModel;

    TextView headerLabel, headerLabelSecond, headerLabelThird, headerLabelFourth;
    TextView previousOutstandingText, invoiceTotalText, paidNowText,
            currentOutstandingText, statusLabelPrimary, statusLabelSecondary,
            outstandingStatusLabel, outstandingHintText, trackingOffLabel;

    /**
     * setupLabels shows manualTrackingCard when invoice payment tracking is 0 and trackingCard
     * otherwise; only one of the two is visible at a time.
     */
    CardView manualTrackingCard, trackingCard;
    /**
     * Tapping it collapses or expands linksRecycler in onClick; renderCalculatedValues and
     * setupLabels decide whether it is shown at all.
     */
    RelativeLayout paidEarlierToggle;

    /**
     * paymentsAdapter lists pending links and reports its menu taps to onPaymentMenuClick;
     * historyAdapter lists applied links and forwards item taps to onPaymentItemEdit.
     */
    private PaymentLinkAdapter2 paymentsAdapter;
    private PaymentLinkHistoryAdapter historyAdapter;

    TextView totalInvoiceText, balanceText, adjustAmountText,
            paidEarlierText, paidEarlierSecondText, customBalanceText,
            outstandingText, paidAmountText, carryForwardText, paymentAmountText, adjustText;

    RelativeLayout carryForwardLayout, extraSection, adjustSection,
            paidEarlierSection, linksContainer;

    CardView carryForwardCard;

    RecyclerView recyclerPrimary, linksRecycler;

    CheckBox trackingCheckBox;

    LinearLayout trackingLayout;

    /**
     * Starts empty and is replaced by each accounts emission; read whenever a payment dialog is
     * built, here and in PaymentUpdateTask, hence package-private.
     */
    List<AccountsEntity> accountList = new ArrayList<>();

    private DeviceSettingEntity deviceSetting;
    /**
     * appliedLinks mirrors the view model's invoice links and starts as an empty list in
     * onCreateView; pendingLinks mirrors the other links and stays null until availableObserver
     * first receives a non-null list, so onPaymentMenuClick depends on that emission having
     * happened.
     */
    private List<PaymentLinkModel> appliedLinks, pendingLinks;
    /**
     * Created in onCreateView on the main thread, so runnables posted from worker threads run back
     * on the UI thread where views and dialogs may be touched.
     */
    private Handler mainHandler;

    /**
     * Replaced by the available-payments observer; updatePaymentSection hides the tracking layout
     * when it is null or empty.
     */
    private List<PaymentAvailableEntity> availablePayments = new ArrayList<>();

    /**
     * Must run after bindViews because paidEarlierToggle is one of the bound fields; every
     * listener set here routes to onClick.
     */
    private void setClickListeners(View view) {
        paidEarlierToggle.setOnClickListener(this);
        view.findViewById(R.id.btn_newPayment).setOnClickListener(this);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    /**
     * Reads the client on a new worker thread, then builds and shows the dialog on the main thread
     * through mainHandler; if the view model has no client, no dialog appears. Transaction type 28
     * opens the dialog in receive direction, and any other type opens it in give direction.
     */
    private void showAddPaymentDialog() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ClientEntity client = viewModel.getClient();
                final int direction = viewModel.getTransactionType() == 28
                        ? PaymentEntryDialog2.DIRECTION_RECEIVE
                        : PaymentEntryDialog2.DIRECTION_GIVE;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (client != null) {
                            PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
                            // A new payment passes no existing model and index -1, with the
                            // current balance, date and payment amount as starting values; the
                            // result returns through onPaymentCreated on this fragment.
                            dialog.setupForClient(
                                    Utils.getAccountList(accountList),
                                    client,
                                    viewModel.getFormatNo(),
                                    viewModel.getBalance().getValue(),
                                    viewModel.getDate(),
                                    viewModel.getPaymentAmount(),
                                    null,
                                    -1,
                                    PaymentEntryDialog2.TYPE_NEW,
                                    direction,
                                    PaymentSummaryFragment2.this
                            );
                            dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                        }
                    }
                });
            }
        }).start();
    }

    // ========== CALCULATED VALUES RENDERING ==========

    private void updatePaymentSection() {
        // Determine layout visibility for tracking layout
        if (Utils.isObjNotNull(availablePayments) && !availablePayments.isEmpty()) {
            // Render based on balance amount
            if (viewModel.getBalance().getValue() > 0.0) {
                // The tracking layout appears only when at least one payment is available and the
                // balance is above zero; for example, a balance of 0.0 hides it even when payments
                // exist.
                trackingLayout.setVisibility(View.VISIBLE);
                // Besides filling in the advance total, this also triggers a recalculation, so the
                // calculated-value observer fires again.
                renderOutstandingBalance();
            } else {
                trackingLayout.setVisibility(View.GONE);
            }
        } else {
            trackingLayout.setVisibility(View.GONE);
        }
    }

    // ========== IDS BINDINGS ==========
    private void bindViews(final View view) {
        // Each id must exist in fragment_payment_summary, otherwise findViewById leaves the field
        // null; every later setter relies on these bindings.
        totalInvoiceText = view.findViewById(R.id.txt_totalInvoice);
        adjustAmountText = view.findViewById(R.id.adjust_amountText);
        balanceText = view.findViewById(R.id.txt_balance);
        recyclerPrimary = view.findViewById(R.id.rv_paymentHistory);
        customBalanceText = view.findViewById(R.id.custom_balance);
        carryForwardLayout = view.findViewById(R.id.layout_carryForward);
        carryForwardCard = view.findViewById(R.id.card_carry_forward);
        carryForwardText = view.findViewById(R.id.advance_carryForward);
        trackingLayout = view.findViewById(R.id.layout_tracking_off);
        paidEarlierText = view.findViewById(R.id.txt_paidEarlier);
        outstandingText = view.findViewById(R.id.txt_outstanding);
        trackingCheckBox = view.findViewById(R.id.checkBox_tracking);
        paymentAmountText = view.findViewById(R.id.txt_paymentAmount);
        paidAmountText = view.findViewById(R.id.txt_paidAmount);
        extraSection = view.findViewById(R.id.layout_extra);
        // combinedAmountText is declared further down with a private modifier but is bound here
        // with the rest.
        combinedAmountText = view.findViewById(R.id.txtCombinedAmount);
        adjustSection = view.findViewById(R.id.layout_adjustTracking);
        paidEarlierSection = view.findViewById(R.id.layout_paidEarlier);
        paidEarlierSecondText = view.findViewById(R.id.txt_paidEarlierSecond);
        adjustText = view.findViewById(R.id.txt_adjust);
        linksContainer = view.findViewById(R.id.layout_linkContainer);
        linksRecycler = view.findViewById(R.id.rvLinks);
        paidEarlierToggle = view.findViewById(R.id.layout_paidEarlierToggle);
        headerLabel = view.findViewById(R.id.txt_balanceHeader);
        headerLabelSecond = view.findViewById(R.id.txt_openingbalanceText);
        headerLabelThird = view.findViewById(R.id.txt_recievedAmountHeader);
        headerLabelFourth = view.findViewById(R.id.txt_paidAmountHeader);
        manualTrackingCard = view.findViewById(R.id.card_manual_tracking);
        trackingCard = view.findViewById(R.id.card_total_invoice);
        previousOutstandingText = view.findViewById(R.id.previousOutstandingText);
        invoiceTotalText = view.findViewById(R.id.invoiceTotalText);
        trackingOffLabel = view.findViewById(R.id.txt_balanceHeaderTwo);
        paidNowText = view.findViewById(R.id.paidNowText);
        outstandingStatusLabel = view.findViewById(R.id.txt_outstandingHeader);
        currentOutstandingText = view.findViewById(R.id.currentOutstandingText);
        statusLabelPrimary = view.findViewById(R.id.statusLabelPrimary);
        statusLabelSecondary = view.findViewById(R.id.statusLabelSecondary);
        outstandingHintText = view.findViewById(R.id.txt_hintOutstanding);
    }

    /**
     * Stores the reference as given, so later dialogs use whatever list the accounts LiveData last
     * delivered.
     */
    private void setAccountList(List<AccountsEntity> list) {
        this.accountList = list;
    }

    // ========== CRUD LISTENERS ==========

    private void onPaymentItemEdit(PaymentLinkModel model, int index) {
        // Editing first goes through a worker thread, so the client lookup in
        // showUpdatePaymentDialog runs off the main thread.
        updatePaymentInBackground(model, index);
    }

    private void showUpdatePaymentDialog(PaymentLinkModel model, final int index) {
        // Runs on the worker thread started by updatePaymentInBackground; the client and direction
        // are read here, using the same type-28 rule as showAddPaymentDialog, and the dialog work
        // is posted to the main thread as a PaymentUpdateTask.
        final ClientEntity client = viewModel.getClient();
        final int direction = viewModel.getTransactionType() == 28
                ? PaymentEntryDialog2.DIRECTION_RECEIVE
                : PaymentEntryDialog2.DIRECTION_GIVE;

        mainHandler.post(new PaymentUpdateTask(PaymentSummaryFragment2.this, client, model, index, direction));
    }

    /**
     * Writes the summed available advance into outstandingText only when device settings exist.
     * The recalculation it then requests comes back into renderCalculatedValues, which writes the
     * same sum again.
     */
    private void renderOutstandingBalance() {
        // Shows the total advance available
        double totalOutstanding = viewModel.sumAdvanceAvailable();
        if (Utils.isObjNotNull(deviceSetting)) {
            outstandingText.setText(Utils.convertDoubleToStringWithCurrency(
                    deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(),
                    totalOutstanding,
                    false));
        }
        viewModel.recalculateValues();
    }

    /**
     * Called for each calculated-value emission. When invoice payment tracking is 1, it fills the
     * tracking card: advance, adjustment, invoice total, balance, carry forward and paid earlier.
     * For any other tracking value, it fills the manual card (previous outstanding, invoice total,
     * paid now, current outstanding) and its status labels. Without device settings, only the
     * adjust section's visibility and the history refresh take effect.
     */
    private void renderCalculatedValues(CalculatedValueModel values) {
        // Adjust section follows the tracking checkbox
        if (trackingCheckBox.isChecked()) {
            adjustSection.setVisibility(View.VISIBLE);
        } else {
            adjustSection.setVisibility(View.GONE);
        }

        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                // UI visibility
                if (trackingCheckBox.isChecked()) {
                    adjustSection.setVisibility(View.VISIBLE);
                } else {
                    adjustSection.setVisibility(View.GONE);
                }

                // Main value bindings
                paymentAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        viewModel.getAdvanceAmount(), false));
                // Both the payment amount and the paid amount show the view model's advance amount
                // rather than a field of values.
                paidAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        viewModel.getAdvanceAmount(), false));
                adjustAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        values.getAdjustAgainstInvoiceAmount(), false));
                totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        values.getTotalInvoiceAmount(), false));
                balanceText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        values.getBalanceAmount(), false));

                // The carry forward row and card appear together only for a positive amount; zero
                // or negative hides both and leaves the old text in place.
                if (values.getCarryForwardAmount() > 0) {
                    carryForwardLayout.setVisibility(View.VISIBLE);
                    carryForwardText.setText(Utils.convertDoubleToStringWithCurrency(
                            deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            values.getCarryForwardAmount(), false));
                } else {
                    carryForwardLayout.setVisibility(View.GONE);
                }

                if (values.getCarryForwardAmount() > 0) {
                    carryForwardCard.setVisibility(View.VISIBLE);
                } else {
                    carryForwardCard.setVisibility(View.GONE);
                }
                adjustText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        values.getAdjustAgainstInvoiceAmount(), false));

                // Shown only when something was paid earlier; this overrides the visibility
                // setupLabels gave the toggle at creation.
                if (values.getTotalPaidEarlier() > 0) {
                    paidEarlierToggle.setVisibility(View.VISIBLE);
                    paidEarlierSection.setVisibility(View.VISIBLE);
                } else {
                    paidEarlierSection.setVisibility(View.GONE);
                    paidEarlierToggle.setVisibility(View.GONE);
                }

                paidEarlierText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        values.getTotalPaidEarlier(), false));
                paidEarlierSecondText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        values.getTotalPaidEarlier(), false));
                // Adjustment plus carry forward; for example, 300 adjusted against the invoice and
                // 50 carried forward display 350.
                combinedAmountText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        values.getAdjustAgainstInvoiceAmount() + values.getCarryForwardAmount(), false));
                // The advance sum is taken from the view model again, not from values.
                double totalOutstanding = viewModel.sumAdvanceAvailable();
                outstandingText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        totalOutstanding, false));
            } else {
                // Outstanding amounts are shown without sign, and the sign moves into the labels.
                // For example, a previous outstanding of -120 displays 120 with the received
                // labels, while 0 or more selects the pending labels.
                previousOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        Math.abs(values.getPreviousInvoiceOutstanding()), false));
                invoiceTotalText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        values.getTotalInvoiceAmount(), false));
                paidNowText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        values.getPaidNowAmount(), false));
                currentOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(
                        deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(),
                        Math.abs(values.getCurrentInvoiceOutstanding()), false));

                if (values.getPreviousInvoiceOutstanding() >= 0.0) {
                    statusLabelSecondary.setText(getString(R.string.status_pending_creditors));
                    statusLabelPrimary.setText(getString(R.string.status_pending));
                } else {
                    statusLabelSecondary.setText(getString(R.string.advance_received_amount));
                    statusLabelPrimary.setText(getString(R.string.status_received));
                }

                // Type 27 and all other types share the same three cases but swap the two hint
                // texts. Zero hides the hint and leaves outstandingStatusLabel unchanged, a
                // positive amount uses the balance label, and a negative amount uses the
                // receivable label.
                if (viewModel.getTransactionType() == 27) {
                    if (values.getCurrentInvoiceOutstanding() == 0.0) {
                        outstandingHintText.setVisibility(View.GONE);
                    } else if (values.getCurrentInvoiceOutstanding() > 0.0) {
                        outstandingStatusLabel.setText(getString(R.string.txt_balance));
                        outstandingHintText.setVisibility(View.VISIBLE);
                        outstandingHintText.setText(getString(R.string.outstanding_payble_to_client));
                    } else {
                        outstandingStatusLabel.setText(getString(R.string.receivable_label));
                        outstandingHintText.setVisibility(View.VISIBLE);
                        outstandingHintText.setText(getString(R.string.advance_recieved_from_cleint));
                    }
                } else {
                    if (values.getCurrentInvoiceOutstanding() == 0.0) {
                        outstandingHintText.setVisibility(View.GONE);
                    } else if (values.getCurrentInvoiceOutstanding() > 0.0) {
                        outstandingStatusLabel.setText(getString(R.string.txt_balance));
                        outstandingHintText.setVisibility(View.VISIBLE);
                        outstandingHintText.setText(getString(R.string.advance_recieved_from_cleint));
                    } else {
                        outstandingStatusLabel.setText(getString(R.string.receivable_label));
                        outstandingHintText.setVisibility(View.VISIBLE);
                        outstandingHintText.setText(getString(R.string.outstanding_payble_to_client));
                    }
                }
            }
        }
        // Runs on every calculation, even without device settings, so historyAdapter must exist
        // before the calculated-value observer first fires.
        historyAdapter.notifyDataSetChanged();
    }

    private void renderCustomBalance(DeviceSettingEntity deviceSetting) {
        // Custom fields are stored as JSON in the device setting and parsed with Gson. A null
        // parse result leaves the label untouched, and an empty balance label falls back to the
        // default balance-due string.
        CustomFieldEntity customFields = new Gson().fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customFields)) {
            if (!TextUtils.isEmpty(customFields.getBalance())) {
                customBalanceText.setText(customFields.getBalance());
            } else {
                customBalanceText.setText(getString(R.string.txt_balance_due));
            }
        }
    }

    // ========== RECYCLERVIEW ==========

    private void setupRecyclerViews() {

        // The history list shows applied links; both adapters take device settings from the view
        // model once, at setup.
        LinearLayoutManager historyManager = new LinearLayoutManager(getActivity());
        recyclerPrimary.setLayoutManager(historyManager);
        historyAdapter = new PaymentLinkHistoryAdapter(getActivity());
        historyAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        recyclerPrimary.setAdapter(historyAdapter);
        historyAdapter.setListener(PaymentSummaryFragment2.this::onPaymentItemEdit);

        LinearLayoutManager advanceManager = new LinearLayoutManager(getActivity());
        // The pending-links adapter receives this fragment as its PaymentMenuListener.
        paymentsAdapter = new PaymentLinkAdapter2(getActivity(), this);
        linksRecycler.setLayoutManager(advanceManager);
        paymentsAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        linksRecycler.setAdapter(paymentsAdapter);
    }

    private void setupLabels() {
        // Dereferences deviceSetting, so onCreateView calls this only when that field is non-null;
        // transaction type 27 gets the received heading and every other type gets the paid
        // heading.
        headerLabel.setText(getString(R.string.outstanding_payments));
        headerLabelSecond.setText(getString(R.string.paid_earlier));
        headerLabelFourth.setText(getString(R.string.payment_tracking_label_two));

        // Set third header label based on transaction type
        if (viewModel.getTransactionType() == 27) {
            headerLabelThird.setText(getString(R.string.received_amount_heading));
        } else {
            headerLabelThird.setText(getString(R.string.paid_amount_heading));
        }

        // Setup tracking layout visibility
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            // Tracking value 0 shows the manual card and hides the toggle; any other value shows
            // the tracking card, with the toggle visible only in advance mode.
            manualTrackingCard.setVisibility(View.VISIBLE);
            trackingCard.setVisibility(View.GONE);
            trackingOffLabel.setText(getString(R.string.payment_tracking_label_two));
            paidEarlierToggle.setVisibility(View.GONE);
        } else {
            manualTrackingCard.setVisibility(View.GONE);
            trackingCard.setVisibility(View.VISIBLE);
            if (viewModel.isAdvanceMode())
                paidEarlierToggle.setVisibility(View.VISIBLE);
            else
                paidEarlierToggle.setVisibility(View.GONE);

        }
    }

    private void updatePaymentInBackground(final PaymentLinkModel model, final int index) {
        // Starts a plain thread whose only job is to reach showUpdatePaymentDialog off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                showUpdatePaymentDialog(model, index);
            }
        }).start();
    }

    // ========== CALLBACKS ==========

    @Override
    public void onPaymentMenuClick(PaymentLinkModel model, final int index) {
        // Returns a pending link: its invoice amount goes back to the available payments, the view
        // model drops it by its unique key, and the row at index leaves pendingLinks before that
        // list is republished. The index must match the row's position in pendingLinks.
        viewModel.addAvailablePaymentLink(model, model.getInvoiceAmount());
        viewModel.removeLink(model.getUniqueKeyLink());
        pendingLinks.remove(index);
        viewModel.setOtherLinks(pendingLinks);
    }

    @Override
    public void onPaymentCreated(PaymentLinkModel model) {
        // Appends to the local mirror and republishes it; linksObserver then refreshes the history
        // list and recalculates.
        appliedLinks.add(model);
        viewModel.setInvoiceLinks(appliedLinks);
    }

    @Override
    public void onDeleteRequested(int index) {
        // The index refers to a position in appliedLinks; after removal, the whole list is
        // republished to the view model.
        appliedLinks.remove(index);
        viewModel.setInvoiceLinks(appliedLinks);
    }

    @Override
    public void onPaymentUpdated(PaymentLinkModel model, int index) {
        // If the index is outside the list, the exception from set is discarded, and the links
        // stay as they were without being republished.
        try {
            appliedLinks.set(index, model);
            viewModel.setInvoiceLinks(appliedLinks);
        } catch (Exception ignored) {
        }
    }

    // ========== CLICK EVENTS ==========

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_paidEarlierToggle: {
                // Toggles only the visibility of the pending-links list; no data changes.
                if (linksRecycler.getVisibility() == View.VISIBLE) {
                    linksRecycler.setVisibility(View.GONE);
                } else {
                    linksRecycler.setVisibility(View.VISIBLE);
                }
                break;
            }

            case R.id.btn_newPayment: {
                Utils.shouldClickButton(v);
                showAddPaymentDialog();
                break;
            }

            case R.id.btn_save: {
                Utils.shouldClickButton(v);

                // A negative payment amount blocks saving with a toast; zero or more starts the
                // save for the current transaction type.
                if (viewModel.getPaymentAmount() < 0.0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.payment_amount_largerThan_balance));
                } else {
                    viewModel.startSave(viewModel.getTransactionType());
                }
                break;
            }
            case R.id.btn_cancel: {
                Utils.shouldClickButton(v);
                // Cancel does no local cleanup and leaves finishing to the view model.
                viewModel.notifyFinished();
                break;
            }
            default:
                break;
        }
    }

    // ========== DATA OBSERVERS ==========
    private Observer<List<PaymentLinkModel>> linksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> list) {
            // Null emissions are ignored; a non-null list replaces appliedLinks by reference, so
            // later adds, removes and sets act on the same list object the LiveData delivered.
            if (Utils.isObjNotNull(list)) {
                appliedLinks = list;
                historyAdapter.setPayments(appliedLinks);
                viewModel.recalculateValues();
            }

        }
    };
    private Observer<List<PaymentLinkModel>> availableObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> list) {
            if (Utils.isObjNotNull(list)) {
                // Same pattern for pending links; this is the first point at which pendingLinks
                // becomes non-null.
                pendingLinks = list;
                paymentsAdapter.setPaymentLinks(pendingLinks);
                viewModel.recalculateValues();
            }
        }
    };

    /**
     * Bound in bindViews and written only in the tracking branch of renderCalculatedValues.
     */
    private TextView combinedAmountText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_summary, container, false);
        // Views are bound before listeners are attached, since setClickListeners uses
        // paidEarlierToggle.
        bindViews(view);
        setClickListeners(view);
        // The no-argument Handler attaches to the current thread's looper, which here is the main
        // thread.
        mainHandler = new Handler();
        // Starts empty so that onPaymentCreated can append before the first invoice-links
        // emission.
        appliedLinks = new ArrayList<>();
        viewModel = new ViewModelProvider(requireActivity()).get(PaymentEntryViewModel.class);
        // A snapshot taken once; the app-settings observer below updates the view model and the
        // custom balance label, but not this field.
        deviceSetting = viewModel.getDeviceSetting();

        // Observe accounts list
        viewModel.getAccountsLiveData().observe(getViewLifecycleOwner(), new Observer<List<AccountsEntity>>() {
            @Override
            public void onChanged(List<AccountsEntity> accountsEntities) {
                PaymentSummaryFragment2.this.setAccountList(accountsEntities);
            }
        });

        // Setup recycler views
        setupRecyclerViews();

        // Observe payment links
        viewModel.getInvoiceLinks().observe(getViewLifecycleOwner(), linksObserver);
        // Both link observers are registered after setupRecyclerViews because their callbacks use
        // the adapters it creates.
        viewModel.getOtherLinks().observe(getViewLifecycleOwner(), availableObserver);

        // Linked payments are loaded only when an existing entry is edited in advance mode.
        if (viewModel.isAdvanceMode() && viewModel.isEditing()) {
            viewModel.loadLinkedPaymentsAsync();
        }

        // Requested before the calculated-value observer is attached; LiveData hands its latest
        // value to a newly active observer, so this result is still rendered.
        viewModel.recalculateValues();

        // App settings are observed on the application instance for the lifetime of this view.
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity appSettingEntity) {
                if (Utils.isObjNotNull(appSettingEntity)) {
                    DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);

                    viewModel.setDeviceSetting(Utils.getDeviceSetting(appSettingEntity));
                    renderCustomBalance(deviceSettingEntity);
                }
            }
        });

        // Observe available payments
        viewModel.getAvailablePayments().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> list) {
                // A null list is stored as well, and updatePaymentSection then hides the tracking
                // layout.
                availablePayments = list;
                // Update UI based on available payments
                updatePaymentSection();
            }
        });

        // Setup tracking checkbox listener
        trackingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Set allocate advance state and recalculate
                viewModel.setAllocateAdvance(isChecked);
                // The checkbox sets whether the advance is allocated; the recalculated values then
                // show or hide the adjust section.
                viewModel.recalculateValues();
            }
        });

        // Observe calculated values
        viewModel.getCalculatedValue().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                // Every new calculated result redraws the summary and refreshes the history list.
                renderCalculatedValues(calculatedValueModel);

            }
        });

        // Setup labels
        if (Utils.isObjNotNull(this.deviceSetting)) {
            // Labels and card visibility are set only when device settings were present when the
            // view was created.
            setupLabels();
        }
        return view;
    }
}
