/*
 * Renders the payment side of a sales invoice: a list of linked payments plus one of two summary
 * cards, chosen by the device setting's payment-tracking flag. Data moves in a loop through the
 * shared view model. Dialog callbacks edit the local paymentLinks list and push it back with
 * setPaymentsLiveData. The payments observer hands that list to the adapter and asks for a
 * recalculation, and the calculated-value observer writes every total into the views. Accounts,
 * available advance payments and app settings arrive through their own observers and are cached in
 * fields that the dialog builders and binders read later.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import app.viewmodel.SalesInvoiceViewModel;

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

/**
 * Shows the payments linked to the invoice being edited, with the running totals. Amount changes
 * go through the shared SalesInvoiceViewModel.
 */
public class PaymentSummaryFragment extends Fragment implements PaymentEntryDialog2.PaymentDialogListener, View.OnClickListener {

    /**
     * Obtained from the activity scope in onCreateView, so every fragment of the invoice screen
     * shares this instance and its totals.
     */
    private SalesInvoiceViewModel viewModel;
    RecyclerView recyclerView;
    private PaymentLinkHistoryAdapter paymentAdapter;
    /**
     * Working list that the dialog callbacks mutate. The payments observer replaces it with
     * whatever list it receives, so later add, update and delete calls act on that list.
     */
    private List<PaymentLinkModel> paymentLinks;
    /**
     * Starts empty so the payment dialog gets a list even if opened before the accounts observer
     * has delivered.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();

    /**
     * Read by both binders. While it is null, bindCalculatedValues leaves every amount view
     * untouched.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Two sets of views: the amount texts filled when payment tracking is 1, and the outstanding
     * and status texts filled in the other mode.
     */
    TextView invoiceAmountText,adjustText,balanceText,headerLabel,summaryText,currentStatusText,carryForwardText,
            amountDueText,paymentText,adjustedPaymentText,totalAdjustText,earlierPaidText,adjustAmountText,titleText,
            noteText,detailText,previousOutstandingText,totalInvoiceText,paidTotalText,paidNowText,currentStatusLabel,
            currentOutstandingText,previousActionLabel,previousStatusLabel;
    RelativeLayout firstRow,secondRow,adjustRow,earlierPaidRow,creditRow,headerRow;
    LinearLayout paymentSection;
    CheckBox adjustCheckBox;
    CardView carryForwardCard,invoiceCard,paymentCard;
    /**
     * The payment section is shown only when this list is non-empty and the invoice balance is
     * positive.
     */
    private List<PaymentAvailableEntity> availablePayments = new ArrayList<>();

    /**
     * Must run before any other method here, since they all dereference these view fields without
     * null checks.
     */
    private void bindViews(View view) {
        invoiceAmountText = view.findViewById(R.id.tv_total);
        adjustText = view.findViewById(R.id.adjustedBalance);
        balanceText = view.findViewById(R.id.tv_balance);
        recyclerView = view.findViewById(R.id.recycler_view);
        headerLabel = view.findViewById(R.id.balancelabel);
        summaryText = view.findViewById(R.id.statusText);
        currentStatusText = view.findViewById(R.id.outstandingStatus);

        firstRow = view.findViewById(R.id.afterPayRow);
        secondRow = view.findViewById(R.id.carryForwardRow);
        carryForwardText = view.findViewById(R.id.carryForwardValue);

        paymentSection = view.findViewById(R.id.paymentSection);
        amountDueText = view.findViewById(R.id.payableAmount);
        paymentText = view.findViewById(R.id.paymentAmount);
        adjustCheckBox = view.findViewById(R.id.checkDue);
        adjustedPaymentText = view.findViewById(R.id.adjustediPaidTxt);
        creditRow = view.findViewById(R.id.adjustedpaymentRow);
        totalAdjustText = view.findViewById(R.id.adjustedPaymentText);
        adjustRow = view.findViewById(R.id.adjustRow);
        earlierPaidRow = view.findViewById(R.id.alreadyPaidRow);
        earlierPaidText = view.findViewById(R.id.alreadyPaidText);
        adjustAmountText = view.findViewById(R.id.amountText);
        carryForwardCard = view.findViewById(R.id.tv_credit);

        titleText = view.findViewById(R.id.titleText);
        headerRow = view.findViewById(R.id.headerRow);
        noteText = view.findViewById(R.id.noteText);
        detailText = view.findViewById(R.id.detailText);

        previousStatusLabel = view.findViewById(R.id.previousStatusLabel);
        invoiceCard = view.findViewById(R.id.invoiceCard);
        paymentCard = view.findViewById(R.id.paymentCard);

        previousOutstandingText = view.findViewById(R.id.previousOutstanding);
        totalInvoiceText = view.findViewById(R.id.totalInvoiceAmount);
        paidTotalText = view.findViewById(R.id.paidTotal);
        paidNowText = view.findViewById(R.id.paidNow);

        currentStatusLabel = view.findViewById(R.id.currentStatusLabel);
        currentOutstandingText = view.findViewById(R.id.currentOutstanding);
        previousActionLabel = view.findViewById(R.id.previousActionLabel);
    }

    /**
     * Replaces the list reference wholesale, so only dialogs opened afterwards see the new
     * accounts.
     */
    private void setAccounts(List<AccountsEntity> accountsEntities) {
        accounts = accountsEntities;
    }

    /**
     * All three buttons route to onClick, which dispatches on the view id.
     */
    private void bindClickListeners(View view) {
        view.findViewById(R.id.add_payment).setOnClickListener(this);
        view.findViewById(R.id.update_payment).setOnClickListener(this);
        view.findViewById(R.id.refresh_payment).setOnClickListener(this);
    }

    /**
     * Opens the dialog for an existing row. The room left for payment is balance minus what is
     * already paid: balance 500 and total 200 give 300. The position goes along so the update or
     * delete callback can address the same index in paymentLinks.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel payment, int selectedPosition) {
        PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
        double availableDueAmount = viewModel.getBalanceAmount() - viewModel.getTotalAmount();
        dialog.setupForClient(
                accounts, viewModel.getClient(), viewModel.getRoundOffText(),
                availableDueAmount, viewModel.getInvoiceDate(), viewModel.getGrandTotal(), payment, selectedPosition,
                PaymentEntryDialog2.TYPE_FROM_INVOICE, PaymentEntryDialog2.DIRECTION_RECEIVE, this
        );
        dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    /**
     * Null emissions are ignored, leaving the previous list and adapter contents. Otherwise the
     * adapter gets the new list and the view model recomputes totals; the summary itself is
     * redrawn by the calculated-value observer, not here.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> payments) {
            if (Utils.isObjNotNull(payments)) {
                paymentLinks = payments;
                paymentAdapter.setPayments(paymentLinks);
                viewModel.recalculateTotals();
            }
        }
    };

    /**
     * Example: two advance entries but a balance of 0 or below hides the section, as does a null
     * or empty list.
     */
    private void updatePaymentSection() {
        if (Utils.isObjNotNull(availablePayments) && !availablePayments.isEmpty()) {
            if (viewModel.getBalanceAmount() > 0) {
                paymentSection.setVisibility(View.VISIBLE);
                showPaidAmount();
            } else {
                paymentSection.setVisibility(View.GONE);
            }
        } else {
            paymentSection.setVisibility(View.GONE);
        }
    }

    /**
     * The advance total is shown only when the device setting is known, but recalculation runs
     * either way.
     */
    private void showPaidAmount() {
        double amount = viewModel.getTotalAdvanceAvailable();
        if (Utils.isObjNotNull(deviceSetting)) {
            amountDueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), amount, false));
        }
        viewModel.recalculateTotals();
    }

    /**
     * Redraws the whole summary from one calculated model. The adjust row follows the checkbox on
     * every pass, and the rest depends on the tracking flag.
     */
    private void bindCalculatedValues(CalculatedValueModel calculatedValueModel) {
        if (adjustCheckBox.isChecked()) {
            adjustRow.setVisibility(View.VISIBLE);
        } else {
            adjustRow.setVisibility(View.GONE);
        }
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                invoiceAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));

                // When no advance is applied, earlierPaidRow is not touched and keeps whatever
                // visibility it last had.
                if (viewModel.isAdvanceApplied()) {
                    if (calculatedValueModel.getTotalPaidEarlier() > 0) {
                        earlierPaidRow.setVisibility(View.VISIBLE);
                        earlierPaidText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
                    } else {
                        earlierPaidRow.setVisibility(View.GONE);
                    }
                }

                adjustedPaymentText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), viewModel.getTotalAmount(), false));
                // Both the paid-now text and the adjusted-payment text show the view model's total
                // amount, not a field of the calculated model.
                paymentText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), viewModel.getTotalAmount(), false));
                adjustAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
                balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValueModel.getBalanceAmount(), false));
                // Shows the sum of the two parts: 150 adjusted plus 50 carried forward displays
                // 200.
                totalAdjustText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount() +
                                calculatedValueModel.getCarryForwardAmount(), false));
                adjustText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
                carryForwardText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValueModel.getCarryForwardAmount(), false));
                // A carry-forward of exactly zero or a negative value hides the card.
                if (calculatedValueModel.getCarryForwardAmount() > 0) {
                    carryForwardCard.setVisibility(View.VISIBLE);
                } else {
                    carryForwardCard.setVisibility(View.GONE);
                }
                double amount = viewModel.getTotalAdvanceAvailable();
                amountDueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), amount, false));
            } else {
                // Amounts are shown unsigned and the sign is carried by the labels set below. For
                // example, a previous outstanding of -120 shows 120 under the old-advance label.
                previousOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getPreviousInvoiceOutstanding()), false));
                totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
                paidNowText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValueModel.getPaidNowAmount(), false));
                currentOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getCurrentInvoiceOutstanding()), false));

                // Zero counts as a balance due, not as an advance.
                if (calculatedValueModel.getPreviousInvoiceOutstanding() >= 0) {
                    previousStatusLabel.setText(getString(R.string.old_balance_due));
                    previousActionLabel.setText(getString(R.string.additional_payment_required));
                } else {
                    previousStatusLabel.setText(getString(R.string.old_advance_payment));
                    previousActionLabel.setText(getString(R.string.adjust_against_invoice));
                }
                // Exact comparison on a double. When it is zero, only the status text is hidden
                // and currentStatusLabel keeps its previous wording.
                if (calculatedValueModel.getCurrentInvoiceOutstanding() == 0) {
                    currentStatusText.setVisibility(View.GONE);
                } else if (calculatedValueModel.getCurrentInvoiceOutstanding() > 0) {
                    currentStatusLabel.setText(getString(R.string.current_balance_due));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.add_more_to_increase));
                } else {
                    currentStatusLabel.setText(getString(R.string.advance_from_invoice));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.reduce_or_adjust));
                }
            }
        }
        // Runs in every mode, and also when the device setting is null, so the payment rows are
        // rebound after each recalculation.
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter receives the view model's device setting once, at creation. Row taps reopen that
     * payment in the update dialog.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        paymentAdapter = new PaymentLinkHistoryAdapter(getActivity());
        paymentAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        recyclerView.setAdapter(paymentAdapter);
        paymentAdapter.setListener((payment, position) -> {
            showUpdatePaymentDialog(payment, position);
        });
    }

    /**
     * A flag of 0 shows the invoice card; any other value shows the payment card.
     */
    private void updateTrackingCards() {
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            invoiceCard.setVisibility(View.VISIBLE);
            paymentCard.setVisibility(View.GONE);
        } else {
            invoiceCard.setVisibility(View.GONE);
            paymentCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog's new payment is appended, and the whole list is pushed back so the payments
     * observer refreshes the adapter and totals.
     */
    @Override
    public void onPaymentCreated(PaymentLinkModel payment) {
        paymentLinks.add(payment);
        viewModel.setPaymentsLiveData(paymentLinks);
    }

    @Override
    public void onDeleteRequested(int selectedPosition) {
        // Removes by index, using the position that was handed to the dialog when it opened.
        paymentLinks.remove(selectedPosition);
        viewModel.setPaymentsLiveData(paymentLinks);
    }

    @Override
    public void onPaymentUpdated(PaymentLinkModel payment, int selectedPosition) {
        // If the position is out of range, the exception is swallowed and neither the list nor the
        // live data changes.
        try {
            paymentLinks.set(selectedPosition, payment);
            viewModel.setPaymentsLiveData(paymentLinks);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        Utils.shouldClickButton(view);
        switch (view.getId()) {
            case R.id.add_payment:
                PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
                // The same balance-minus-paid figure as the update path. A null payment and
                // position -1 mark a new entry.
                double availableDueAmount = viewModel.getBalanceAmount() - viewModel.getTotalAmount();
                dialog.setupForClient(accounts, viewModel.getClient(), viewModel.getRoundOffText(), availableDueAmount,
                        viewModel.getInvoiceDate(), viewModel.getGrandTotal(), null, -1,
                        PaymentEntryDialog2.TYPE_NEW, PaymentEntryDialog2.DIRECTION_RECEIVE, this);
                dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;
            case R.id.update_payment:
                // Only a negative grand total is refused; zero is allowed through to the inventory
                // recalculation.
                if (viewModel.getGrandTotal() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.invoice_can_not_be_lessthan_zero));
                } else {
                    viewModel.updateInventoryRecalculation();
                }
                break;
            case R.id.refresh_payment:
                viewModel.notifyViewRefresh();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        bindViews(view);
        bindClickListeners(view);
        // Created before any dialog can call back, so adding a payment works even before the first
        // live-data emission.
        paymentLinks = new ArrayList<>();
        viewModel = new ViewModelProvider(requireActivity()).get(SalesInvoiceViewModel.class);
        // The device setting is first read here, and is replaced when app settings arrive below.
        deviceSetting = viewModel.getDeviceSetting();
        // The accounts list is only cached, for the payment dialogs to use.
        viewModel.getAccountsLiveData2().observe(getViewLifecycleOwner(), accountsEntities -> {
            setAccounts(accountsEntities);
        });
        // Registered before the adapter exists, which works because LiveData delivers to an
        // observer only once its lifecycle owner is started, after onCreateView returns.
        viewModel.getSelectedPaymentsLiveData().observe(getViewLifecycleOwner(), paymentLinksObserver);
        setupRecyclerView();
        // Initial recalculation, so the summary is filled even if no payments emission arrives.
        viewModel.recalculateTotals();

        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity appSettingEntity) {
                if(Utils.isObjNotNull(appSettingEntity)){
                    DeviceSettingEntity deviceSettingEntity =Utils.getDeviceSetting(appSettingEntity);
                    deviceSetting = deviceSettingEntity;
                    // Kept in both places: the field drives this fragment's binders, and the view
                    // model holds the same setting. This does not re-run updateTrackingCards or
                    // update the adapter.
                    viewModel.setDeviceSetting(deviceSettingEntity);
                }
            }
        });

        // Each emission replaces the cached list, then re-evaluates whether the payment section
        // should be shown.
        viewModel.getPaymentAvailableLiveData().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAvailableEntities) {
                availablePayments = paymentAvailableEntities;
                updatePaymentSection();
            }
        });

        // Toggling switches the view model's edit mode and recomputes. The resulting
        // calculated-value emission is also what shows or hides the adjust row.
        adjustCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setEditMode(isChecked);
                viewModel.recalculateTotals();
            }
        });


        // Every recalculation ends up here; it is the one place the summary views are written from
        // the calculated model.
        viewModel.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                bindCalculatedValues(calculatedValueModel);
            }
        });

        // Runs once, using the setting read at creation. A tracking flag that changes later
        // through app settings does not switch the cards until the view is recreated.
        if (deviceSetting != null) {
            updateTrackingCards();
        }

        return view;
    }
}
