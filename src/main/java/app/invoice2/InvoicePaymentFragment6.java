/*
 * Shows and edits the payments tied to a purchase invoice, using a PurchaseViewModel shared at
 * activity scope. onCreateView binds the views, picks a device setting and registers observers for
 * accounts, payment links, app settings, available payments and calculated values. Changes to
 * payment links, the adjust checkbox or the available advance all call calculateValues; the
 * calculated-values observer then redraws every amount in updateAmounts. Payment dialogs report
 * back through the listener callbacks, which edit the local paymentLinks list and hand it back to
 * the view model with setAdvancePayments.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import android.os.Bundle;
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PaymentLinkHistoryAdapter;
import app.viewmodel.PurchaseViewModel;

/**
 * Acts as the listener for the payment dialog it opens and as the click handler for the three
 * action buttons wired in bindClickListeners.
 */
public class InvoicePaymentFragment6 extends Fragment implements PaymentEntryDialog2.PaymentDialogListener, View.OnClickListener {
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for PurchaseViewModel gets this same instance and its state.
     */
    private PurchaseViewModel viewModel;
    /**
     * Comes from the view model, or from the application when the view model has none, and is
     * replaced whenever app settings arrive. Its getInvoicePaymentTracking value picks which card
     * and which set of amount views are filled.
     */
    private DeviceSettingEntity deviceSetting;
    TextView headerText;
    RelativeLayout headerLayout ;
    TextView titleText ;


    TextView totalInvoiceText, adjustTotalText ,  balanceAmountText ,
            previousOutstandingText , totalInvoiceAmountText,noTrackingNoteText , currentStatusLabel ,
            currentOutstandingText , outstandingStatusLabel , outstandingStatusText;

    TextView paidNowAmountText ,  currentStatusText ,  carryForwardText;


     RecyclerView paymentsList;
    private PaymentLinkHistoryAdapter paymentsAdapter;
    TextView footerText ;

    RelativeLayout carryForwardLayout ;
    CardView carryForwardCard , cardNoTracking , cardTracking ;
     TextView paidNowText ,  trackingTitleText ;
    RelativeLayout earlierPaidLayout;
    LinearLayout paymentsSummaryLayout ;
     TextView paidAmountText ,  totalAdjustedText;
    RelativeLayout adjustLayout;
    CheckBox adjustCheckBox;
    RelativeLayout paidEarlierLayout;
    RelativeLayout noteLayout ;
    TextView trackingNoteText;

    TextView paidNowSummaryText , paidEarlierText ,  adjustInvoiceText  , trackingStatusText;


    /**
     * Starts empty and is replaced by each list the accounts LiveData delivers; whatever it holds
     * at that moment is passed to every payment dialog.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();

    private List<PaymentAvailableEntity> availablePayments = new ArrayList<>();
    /**
     * Holds the same list object the payment-links LiveData last delivered, so the dialog
     * callbacks change that list in place before passing it back to the view model.
     */
    private List<PaymentLinkModel> paymentLinks ;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_payment_adjustment, container, false);
        bindViews(view);
        bindClickListeners(view);
        // Created before any observer runs, so a dialog callback that arrives before the first
        // payment-links value still has a list to add to.
        paymentLinks = new ArrayList<>();


        viewModel = new ViewModelProvider(requireActivity()).get(PurchaseViewModel.class);


        deviceSetting = viewModel.getDeviceSetting();
        // Falls back to the application's device setting and stores it in the view model, so later
        // readers of viewModel.getDeviceSetting, including setupRecyclerView, find one.
        if ( !Utils.isObjNotNull(deviceSetting)){

            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
            viewModel.setDeviceSetting(deviceSetting);

        }




        // LiveData delivers values only once the view lifecycle is at least started, after
        // onCreateView returns. So these observers never run before setupRecyclerView has created
        // paymentsAdapter.
        viewModel.getAccountsLive().observe(getViewLifecycleOwner(), this::setAccounts);
        viewModel.getPaymentLinks().observe( getViewLifecycleOwner() , paymentLinksObserver );

        // -----------------------------
        // Setup RecyclerView
        // -----------------------------
        setupRecyclerView();

        // -----------------------------
        // Calculate totals
        // -----------------------------
        viewModel.calculateValues();

        // -----------------------------
        // Observe App Settings
        // -----------------------------
        AccountingApplication.getInstance().getAppSettingData().observe( getViewLifecycleOwner() , appSetting ->this.applyAppSetting(appSetting));



        // Observe available payments
        viewModel.getPaymentsAvailable().observe(getViewLifecycleOwner() , new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAvailables) {

                // The delivered list may be null; updatePaymentVisibility treats null the same as
                // empty and hides the summary.
                availablePayments = paymentAvailables;
                updatePaymentVisibility();

            }
        });



        // Toggling the box stores the choice with setSaved and recalculates. The resulting
        // calculated-values update makes updateAmounts show or hide adjustLayout to match the box.
        adjustCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setSaved(isChecked);

                // recalculate
                viewModel.calculateValues();

            }
        });



        // Observe calculated values LiveData
        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                // Every recalculation ends here, however it was triggered.
                updateAmounts(calculatedValueModel);

            }


        });

        // Header text and the choice between the tracking card and the no-tracking card are set
        // only here, once per view creation; applyAppSetting changes deviceSetting but does not
        // call this again.
        if(Utils.isObjNotNull(deviceSetting )) {

            updateHeaderLabels();

        }
        return view;

    }



    /**
     * A null list is ignored, so the adapter and paymentLinks keep their previous contents. A
     * non-null list replaces both and triggers a recalculation.
     */
    private final Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {


        @Override
        public void onChanged(List<PaymentLinkModel> o) {

            if (Utils.isObjNotNull(o)) {



                paymentLinks = o;
                paymentsAdapter.setPayments(o);
                viewModel.calculateValues(); // recalc totals after payment change


            }
        }
    };


    /**
     * The three buttons all route to onClick, which tells them apart by view id.
     */
    private void bindClickListeners(View view) {

        view.findViewById(R.id.btnAddPayment).setOnClickListener(this);
        view.findViewById(R.id.btnRecalculate).setOnClickListener(this);
        view.findViewById(R.id.btnEditPurchase).setOnClickListener(this);


    }



    /**
     * The summary shows only when there is at least one available payment and the grand total is
     * above zero. For example, one available payment with a grand total of 150 shows it, while the
     * same payment with a grand total of 0 hides it.
     */
    private void updatePaymentVisibility() {

        if (!Utils.isObjNotNull(availablePayments) || availablePayments.isEmpty()) {
            paymentsSummaryLayout.setVisibility(View.GONE);
            return;
        }
        // show only when the grand total is positive
        if (viewModel.computeGrandTotal() > 0) {
            paymentsSummaryLayout.setVisibility(View.VISIBLE);
            // updateRemainingAmount itself calls calculateValues, so a visible summary also causes
            // one more pass through updateAmounts.
            updateRemainingAmount();
        } else {
            paymentsSummaryLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Each id must exist in fragment_payment_adjustment. findViewById returns null for a missing
     * id, and the later setText or setVisibility call on that field would then throw.
     */
    private void bindViews(View view ) {

        totalInvoiceText = view.findViewById(R.id.total_invoice_amount_text);
        adjustTotalText = view.findViewById(R.id.adjusttotal_text);
        balanceAmountText = view.findViewById(R.id.balance_amount_text);
         paymentsList = view.findViewById(R.id.payments_list);
        footerText = view.findViewById(R.id.footer_text);
        carryForwardLayout = view.findViewById(R.id.carryforward_layout);
        carryForwardCard = view.findViewById(R.id.carryforward_card);
        carryForwardText = view.findViewById(R.id.carryforward_text);

        paymentsSummaryLayout = view.findViewById(R.id.payments_summary_layout);
        paidAmountText = view.findViewById(R.id.paid_amount_text);
        adjustCheckBox = view.findViewById(R.id.adjust_checkbox);
        paidNowText = view.findViewById(R.id.paidnow_text);
        earlierPaidLayout = view.findViewById(R.id.earlierpaid_layout);
        totalAdjustedText = view.findViewById(R.id.totaladjusted_text);
        adjustLayout = view.findViewById(R.id.adjust_layout);
        paidEarlierLayout = view.findViewById(R.id.paidearlier_layout);
        paidEarlierText = view.findViewById(R.id.paidearlier_text);
        adjustInvoiceText = view.findViewById(R.id.adjustinvoice_text);
        noteLayout = view.findViewById(R.id.notelayout);
        paidNowSummaryText = view.findViewById(R.id.paidnowsummary_text);
        trackingStatusText = view.findViewById(R.id.tracking_satus_text);
        trackingNoteText = view.findViewById(R.id.tracking_note_text);

        headerLayout = view.findViewById(R.id.header_layout);
        titleText = view.findViewById(R.id.title_text);
        trackingTitleText = view.findViewById(R.id.tracking_view_title2);
        currentStatusText = view.findViewById(R.id.tracking_satus2);
        cardNoTracking = view.findViewById(R.id.card_no_tracking);
        cardTracking = view.findViewById(R.id.card_tracking2);
        previousOutstandingText = view.findViewById(R.id.previous_outstanding_text);
        totalInvoiceAmountText = view.findViewById(R.id.tracking_total_invoice);
        noTrackingNoteText = view.findViewById(R.id.no_tracking_info_text);
        paidNowAmountText = view.findViewById(R.id.tracking_paid_now);
        currentStatusLabel = view.findViewById(R.id.tracking_current_status_label);
        currentOutstandingText = view.findViewById(R.id.tracking_current_outstanding);
        outstandingStatusLabel = view.findViewById(R.id.tracking_outstanding_label);
        outstandingStatusText = view.findViewById(R.id.tracking_satus);
        headerText = view.findViewById(R.id.header_text);


    }


    private void setAccounts(List<AccountsEntity> list) {
        this.accounts = list;
    }


    /**
     * A null setting is ignored. Otherwise the converted device setting replaces both the
     * fragment's copy and the view model's.
     */
    private void applyAppSetting(AppSettingEntity appSettingEntity) {

        if (Utils.isObjNotNull(appSettingEntity)) {


            DeviceSettingEntity ds = Utils.getDeviceSetting(appSettingEntity);
            deviceSetting = ds;
            viewModel.setDeviceSetting(ds);}

    }




    /*=========================
    OPEN UPDATE PAYMENT DIALOG
    =========================*/
    private void showPaymentDialog(PaymentLinkModel p, int pos) {

        PaymentEntryDialog2 dialog = new PaymentEntryDialog2();



        // This is the amount still open on the invoice. For example, a grand total of 1000 with
        // 400 already paid passes 600.
        double remainingInvoiceBalance =
                viewModel.computeGrandTotal() -
                        viewModel.getPaidAmount();

        // Passing the tapped payment and its adapter position lets the dialog return the edited
        // model with that same index to onPaymentUpdated.
        dialog.setupForClient(
                accounts,
                viewModel.getClient(),
                viewModel.getReferenceNo(),
                remainingInvoiceBalance,
                viewModel.getCreateDate(),
                viewModel.calculateGrandTotal(),
                p,
                pos,
                PaymentEntryDialog2.TYPE_FROM_INVOICE,
                PaymentEntryDialog2.DIRECTION_GIVE,
                this
        );

        // The dialog is shown with the child fragment manager, so it belongs to this fragment and
        // its callbacks reach this listener.
        dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }


    /*=========================
    SHOW AVAILABLE ADVANCE
    =========================*/
    private void updateRemainingAmount() {
        double advance =  viewModel.getTotalAdvanceAvailable();
        // deviceSetting is used without a null check, so this relies on onCreateView having
        // already filled it.
        paidAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), advance, false));
        viewModel.calculateValues();
    }

    /**
     * Only two things run regardless of the device setting: the adjust-row visibility and the
     * adapter refresh. All amount text depends on deviceSetting and on whether invoice payment
     * tracking equals 1.
     */
    private void updateAmounts(CalculatedValueModel calculatedValueModel) {

        if (adjustCheckBox.isChecked()) {
            adjustLayout.setVisibility(View.VISIBLE);
        } else {
            adjustLayout.setVisibility(View.GONE);
        }

        if (Utils.isObjNotNull(this.deviceSetting) && Utils.isObjNotNull(deviceSetting)) {

            // Tracking value 1 fills the adjustment and carry-forward views. Any other value fills
            // the outstanding-balance views of the tracking card.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {

                totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));

                // The paid-earlier row is shown or hidden only when tax applies. Otherwise it
                // keeps whatever visibility it already had.
                if (viewModel.isTaxApplicable()) {
                    if (calculatedValueModel.getTotalPaidEarlier() > 0.0) {
                        paidEarlierLayout.setVisibility(View.VISIBLE);
                        paidEarlierText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));

                    } else {
                        paidEarlierLayout.setVisibility(View.GONE);
                    }
                }

                paidNowText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getPaidAmount(), false));
                paidNowSummaryText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getPaidAmount(), false));
                adjustInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));

                balanceAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getBalanceAmount(), false));
                // The total adjusted is the amount adjusted against the invoice plus the
                // carry-forward. For example, 300 adjusted with 50 carried forward shows 350.
                totalAdjustedText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount() + calculatedValueModel.getCarryForwardAmount(), false));
                adjustTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
                carryForwardText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getCarryForwardAmount(), false));

                // Zero or a negative carry-forward hides the card; only a positive amount shows
                // it.
                if (calculatedValueModel.getCarryForwardAmount() > 0) {
                    carryForwardCard.setVisibility(View.VISIBLE);
                } else {
                    carryForwardCard.setVisibility(View.GONE);
                }



                double advance = viewModel.getTotalAdvanceAvailable();
                paidAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), advance, false));

            } else {

                // Outstanding amounts are shown without sign, and the sign is carried by the
                // labels set below. For example, -200 shows as 200 with the payable text and the
                // opening-balance label.
                previousOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getPreviousInvoiceOutstanding()), false));
                totalInvoiceAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
                paidNowAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getPaidNowAmount(), false));
                currentOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getCurrentInvoiceOutstanding()), false));
                // Zero counts as the non-negative case, so it gets the pending-invoice label.
                if (calculatedValueModel.getPreviousInvoiceOutstanding() >= 0.0d) {
                    outstandingStatusText.setText(getString(R.string.npa));
                    outstandingStatusLabel.setText(getString(R.string.pending_invoice_u));
                } else {
                    outstandingStatusText.setText(getString(R.string.payable));
                    outstandingStatusLabel.setText(getString(R.string.opening_balance_u));
                }
                // There are three cases: exactly zero hides the status text, positive marks it
                // receivable, and negative marks it payable now. Only the nonzero cases change
                // currentStatusLabel.
                if (calculatedValueModel.getCurrentInvoiceOutstanding() == 0.0d) {
                    currentStatusText.setVisibility(View.GONE);
                } else if (calculatedValueModel.getCurrentInvoiceOutstanding() > 0.0d) {
                    currentStatusLabel.setText(getString(R.string.pending_after_payment_u));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.receivable));
                } else {
                    currentStatusLabel.setText(getString(R.string.paid_after_payment_u));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.payable_now));
                }
            }
        }

        // Redraws the whole payment list after every recalculation, even when no amount view was
        // updated.
        paymentsAdapter.notifyDataSetChanged();
    }


    /**
     * Must run after bindViews, because it uses paymentsList.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        paymentsList.setLayoutManager(layoutManager);
        paymentsAdapter = new PaymentLinkHistoryAdapter(getActivity());

        // The adapter gets the device setting only here; a setting pushed later by applyAppSetting
        // reaches the view model and this fragment's deviceSetting field, but not the adapter.
        paymentsAdapter.setDeviceSetting(viewModel.getDeviceSetting());


        paymentsList.setAdapter(paymentsAdapter);

        // Tapping a row opens the edit dialog with that row's model and adapter position.
        paymentsAdapter.setListener((p, pos) -> showPaymentDialog(p, pos));
    }


    /**
     * A tracking value of 0 shows the no-tracking card. Every other value shows the tracking card
     * and fills its title, status and note.
     */
    private void updateHeaderLabels() {


        headerText.setText(getString(R.string.invoice_paymnet));

        if(deviceSetting.getInvoicePaymentTracking() == 0 ) {
            cardNoTracking.setVisibility(View.VISIBLE);
            cardTracking.setVisibility(View.GONE);
            noTrackingNoteText.setText(getString(R.string.note_send_to_client));

        } else {
            trackingTitleText.setText(getString(R.string.note_send_to_client));
            trackingStatusText.setText(getString(R.string.outstanding));
            trackingNoteText.setText(getString(R.string.note_receive_on_bank));

            cardNoTracking.setVisibility(View.GONE);
            cardTracking.setVisibility(View.VISIBLE);


        }

    }


    @Override
    public void onPaymentCreated(PaymentLinkModel p) {


        // The new payment is appended to the end of the list, and the whole list is handed to the
        // view model.
        paymentLinks.add(p);
        viewModel.setAdvancePayments(paymentLinks);

    }

    @Override
    public void onDeleteRequested(int position) {

      // Removing by index shifts every later payment down one place. The position must be valid
      // for the current list, because no check or catch surrounds this call.
      paymentLinks.remove(position);
        viewModel.setAdvancePayments(paymentLinks);

    }

    @Override
    public void onPaymentUpdated(PaymentLinkModel p, int position) {
        // Any exception, such as an out-of-range position, is swallowed. In that case the list and
        // the view model are left unchanged.
        try {
            // Replace old payment with updated model
            paymentLinks.set(position, p);

            // Push updated list to ViewModel
            viewModel.setAdvancePayments(paymentLinks);

        } catch (Exception ignored) {
        }
    }




    @Override
    public void onClick(View view) {

        // Called before the id checks, so it runs for all three buttons.
        Utils.shouldClickButton(view);
        int id = view.getId();

        // A null payment, position -1 and TYPE_NEW tell the dialog it is creating a payment. The
        // result then arrives through onPaymentCreated rather than onPaymentUpdated.
        if (id == R.id.btnAddPayment) {

            PaymentEntryDialog2 dialog = new PaymentEntryDialog2();

            double remainingInvoiceBalance =
                    viewModel.computeGrandTotal() -
                            viewModel.getPaidAmount();

            dialog.setupForClient(
                    accounts,
                    viewModel.getClient(),
                    viewModel.getReferenceNo(),
                    remainingInvoiceBalance,
                    viewModel.getCreateDate(),
                    viewModel.calculateGrandTotal(),
                    null,
                    -1,
                    PaymentEntryDialog2.TYPE_NEW,
                    PaymentEntryDialog2.DIRECTION_GIVE,
                    this
            );

            dialog.show(getChildFragmentManager(), "AddPaymentDialog");

        } else if (id == R.id.btnRecalculate) {

            // Block negative invoice
            double invoice = viewModel.calculateGrandTotal();
            // A negative grand total, such as -25, shows an error toast and skips
            // recalculateInventory. A total of exactly 0 is allowed through.
            if (invoice < 0) {
                Utils.showToastMsg(getActivity(), getString(R.string.error_invoice_negative));
                return;
            }

            viewModel.recalculateInventory();


        } else if (id == R.id.btnEditPurchase) {

            // Moving to the purchase screen is left to the view model; this fragment only passes
            // the request on.
            viewModel.openPurchaseScreen();
        }
    }

}
