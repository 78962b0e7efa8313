/*
 * Shows and edits the payment part of an invoice through an InvoicePaymentViewModel that is shared
 * at activity scope. LiveData observers copy the invoice links and existing links into local lists
 * and adapters, then ask the view model to recalculate. Each calculated value is rendered into one
 * of two cards, chosen by the device setting's invoice payment tracking flag. Adding or editing a
 * payment looks up the client on a background thread, then posts to uiHandler so the dialog opens
 * on the main thread. Dialog and menu callbacks change the local lists and push them back into the
 * view model. Done and cancel hand off to save and closeView.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import app.viewmodel.InvoicePaymentViewModel;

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
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PaymentLinkAdapter2;
import app.adapters.PaymentLinkHistoryAdapter;

public class InvoicePaymentFragment extends Fragment implements PaymentEntryDialog2.PaymentDialogListener, PaymentLinkAdapter2.PaymentMenuListener, View.OnClickListener {
    /**
     * Activity-scoped, so it is shared with other fragments of the activity. PaymentClientLoader
     * and ClientDialogPoster also read it directly through package access.
     */
    InvoicePaymentViewModel paymentViewModel;
    /**
     * Replaced by each accounts emission and passed to every payment dialog as its account list.
     */
    List<AccountsEntity> accounts = new ArrayList<>();
    private PaymentLinkHistoryAdapter historyAdapter;
    private PaymentLinkAdapter2 accountListAdapter;
    /**
     * Created in onCreateView on the main thread. Background lookups post their dialog work to it.
     */
    Handler uiHandler;
    RecyclerView accountsRecycler;
    TextView labelTotal;
    RecyclerView paymentsRecycler;
    TextView totalText;
    TextView adjustAgainstInvoiceText;
    TextView balanceText;
    TextView customBalanceText;
    CardView carryForwardCard;
    RelativeLayout carryForwardLayout;
    TextView carryForwardText;
    /**
     * Available advances from the view model. refreshPaymentSection treats both null and empty as
     * having none.
     */
    private List<PaymentAvailableEntity> paymentAvailables = new ArrayList<>();
    TextView headerTitle;
    TextView dueLabel;
    RelativeLayout expandToggle;
    /**
     * Read from preferences in onCreateView, and falls back to 0 when no organisation id is
     * stored.
     */
    long organisationId;
    CheckBox applyCreditCheckBox;
    RelativeLayout creditLayout;
    TextView creditAmountText;
    TextView creditTotalText;
    RelativeLayout paidEarlierLayout;
    TextView paidEarlierAmountText;
    TextView adjustAmountText;
    RelativeLayout balanceLayout;
    TextView paidEarlierText;
    TextView paymentTotalText;

    // Preview layout - Without Payment Tracking
    CardView cardWithoutTracking;
    TextView previousOutstandingText;
    TextView totalInvoiceText;
    TextView paidNowText;
    TextView currentOutstandingText;
    TextView adjustedTotalText;
    TextView previousStatusValue;
    TextView currentStatusText;

    /**
     * Local copy of the invoice links. Create, delete and update callbacks edit it by index and
     * then hand the whole list back through setInvoiceLinks.
     */
    private List<PaymentLinkModel> paymentLinks;
    /**
     * Existing links shown in paymentsRecycler. It is only assigned by accountLinksObserver, and
     * onPaymentMenuClick removes entries from it by position.
     */
    private List<PaymentLinkModel> accountLinks;
    /**
     * Read once from the view model in onCreateView. setupLabels and renderCalculatedValues use it
     * to pick a layout and to format currency.
     */
    private DeviceSettingEntity deviceSetting;

    TextView titleLabel;
    TextView totalInvoiceLabel;
    TextView summaryLabel;
    TextView paidEarlierLabel;
    TextView adjustedTotalLabel;
    TextView paidNowLabel;
    TextView previousStatusLabel;
    TextView outstandingStatusLabel;
    LinearLayout summaryLayout;
    RelativeLayout paidSectionLayout;
    CardView cardWithTracking;


    // Region Observer


    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinks) {

            // Null emissions are ignored. A non-null list becomes the list that the add, delete
            // and update callbacks edit, so the history adapter and those callbacks work on the
            // same entries.
            if (Utils.isObjNotNull(paymentLinks)) {
                InvoicePaymentFragment.this.paymentLinks = paymentLinks;
                historyAdapter.setPayments(paymentLinks);
                paymentViewModel.recalculate();

            }
        }
    };

    /**
     * Does the same as paymentLinksObserver, but for the existing links listed by
     * accountListAdapter.
     */
    private Observer<List<PaymentLinkModel>> accountLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinks) {

            if (Utils.isObjNotNull(paymentLinks)) {

                InvoicePaymentFragment.this.accountLinks = paymentLinks;
                accountListAdapter.setPaymentLinks(paymentLinks);
                paymentViewModel.recalculate();


            }
        }
    };


    // End Region Observer


    // Region Override Fragment Method


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_payment, container, false);
        // Views must be bound before the listeners, adapters and observers below use them.
        bindViews(view);
        bindClickListeners(view);
        uiHandler = new Handler();
        organisationId = PreferenceUtils.readFromPreferences(getActivity(), "organisation_id", 0L);
        // Starts empty so that onPaymentCreated can append before the first invoice-links emission
        // arrives.
        paymentLinks = new ArrayList<>();

        paymentViewModel = new ViewModelProvider(requireActivity()).get(InvoicePaymentViewModel.class);
        // Captured before the adapters are built, because setupRecyclerViews passes the view
        // model's device setting to both adapters.
        deviceSetting = paymentViewModel.getDeviceSetting();

        paymentViewModel.getAccountsLive().observe(getViewLifecycleOwner(), this::setAccountNames);

        // Adapters are created before the observers that fill them are registered.
        setupRecyclerViews();
        paymentViewModel.getInvoiceLinks().observe(getViewLifecycleOwner(), paymentLinksObserver);
        paymentViewModel.getExistingLinks().observe(getViewLifecycleOwner(), accountLinksObserver);
        // Asks for an initial calculation so the totals are rendered even before any list changes.
        paymentViewModel.recalculate();



        // On each non-null app setting, the derived device setting is given to the view model and
        // the custom balance label is refreshed.
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity entity) {
                if (Utils.isObjNotNull(entity)) {
                    DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(entity);
                    paymentViewModel.setDeviceSetting(deviceSettingEntity);
                    showCustomBalance(deviceSettingEntity);



                }

            }
        });

        // A null list is stored as is; refreshPaymentSection then hides the summary.
        paymentViewModel.getAvailableAdvances().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAvailables) {
                InvoicePaymentFragment.this.paymentAvailables = paymentAvailables;
                refreshPaymentSection();
            }
        });

        // The flag is set before recalculating, so the new result includes or leaves out the
        // advance. renderCalculatedValues reads isChecked to show or hide the credit row.
        applyCreditCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                paymentViewModel.setApplyAdvance(isChecked);
                paymentViewModel.recalculate();
            }
        });

        paymentViewModel.getCalculatedValue().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                renderCalculatedValues(calculatedValueModel);
            }
        });

        // setupLabels dereferences deviceSetting, so it only runs when one was found.
        if (Utils.isObjNotNull(deviceSetting)) {
            setupLabels();
        }


        return view;
    }



    // End Region Override Fragment Method

    private void bindClickListeners(View view) {
        // All four clicks go to the onClick switch, which tells them apart by view id.
        expandToggle.setOnClickListener(this);
        view.findViewById(R.id.payment_add_fab).setOnClickListener(this);
        view.findViewById(R.id.payment_done).setOnClickListener(this);
        view.findViewById(R.id.payment_cancel).setOnClickListener(this);
    }

    private void showAddPaymentDialog() {
        // The client lookup runs on a new thread. The dialog is built inside uiHandler.post
        // because views and fragment transactions must be handled on the main thread.
        new Thread(() -> {
            AccountingAppDatabase database = AccountingAppDatabase.getInstance(getActivity());
            // The client is found by the party account's foreign unique key.
            ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(paymentViewModel.getPartyAccount().getUniqueKeyFKOtherTable());
            uiHandler.post(() -> {
                // If no client matches the key, nothing is shown.
                if (clientEntity != null) {
                    PaymentEntryDialog2 paymentDialogFragment = new PaymentEntryDialog2();

                    // Opened as a new entry with no existing link (null model, position -1). The
                    // fragment is the listener, and its onPaymentCreated appends the result to
                    // paymentLinks.
                    paymentDialogFragment.setupForClient(accounts,
                            clientEntity,
                            paymentViewModel.getVoucherNo(),
                            paymentViewModel.getBalanceAmount(),
                            paymentViewModel.getVoucherDate(),
                            paymentViewModel.getTotalAmount(),
                            null,
                            -1,
                            PaymentEntryDialog2.TYPE_NEW,
                            PaymentEntryDialog2.DIRECTION_RECEIVE,
                            this);

                    paymentDialogFragment.show(getChildFragmentManager(), "AddPaymentDialog");
                }
            });
        }).start();
    }

    /**
     * The summary shows only when at least one advance exists and the balance is above zero. For
     * example, two advances with a balance of 150 show it and refresh the paid amount, while the
     * same advances with a balance of 0 hide it.
     */
    private void refreshPaymentSection() {
        if (Utils.isObjNotNull(paymentAvailables) && !paymentAvailables.isEmpty()) {

            if (paymentViewModel.getBalanceAmount() > 0) {
                summaryLayout.setVisibility(View.VISIBLE);
                refreshPaidAmount();

            } else {
                summaryLayout.setVisibility(View.GONE);

            }
        } else {
            summaryLayout.setVisibility(View.GONE);

        }
    }

    private void bindViews(View view) {
        // with payment tracking
        totalText = view.findViewById(R.id.total_total);
        adjustAgainstInvoiceText = view.findViewById(R.id.adjust_against_invoice);
        balanceText = view.findViewById(R.id.balance);
        accountsRecycler = view.findViewById(R.id.rv);
        customBalanceText = view.findViewById(R.id.payment_custom_field);

        carryForwardLayout = view.findViewById(R.id.carryforward_layout);
        carryForwardCard = view.findViewById(R.id.carryforward_card);
        carryForwardText = view.findViewById(R.id.carry_forward_amount);

        summaryLayout = view.findViewById(R.id.payment_layout);
        paidEarlierText = view.findViewById(R.id.paid_earlier_value);
        paymentTotalText = view.findViewById(R.id.payment_total_value);
        applyCreditCheckBox = view.findViewById(R.id.payment_checkbox);
        creditAmountText = view.findViewById(R.id.credit_amount);
        creditTotalText = view.findViewById(R.id.credit_total);
        paidSectionLayout = view.findViewById(R.id.paid_section);
        adjustedTotalText = view.findViewById(R.id.adjusted_total);
        creditLayout = view.findViewById(R.id.credit_layout);
        paidEarlierLayout = view.findViewById(R.id.paid_earlier_layout);
        paidEarlierAmountText = view.findViewById(R.id.paid_earlier_amount);
        adjustAmountText = view.findViewById(R.id.adjust_amount);
        balanceLayout = view.findViewById(R.id.balance_layout);
        paymentsRecycler = view.findViewById(R.id.rv_payments);

        headerTitle = view.findViewById(R.id.payment_title);
        labelTotal = view.findViewById(R.id.total_invoice_value);
        dueLabel = view.findViewById(R.id.payment_total_label);
        expandToggle = view.findViewById(R.id.toggle_expand);
        titleLabel = view.findViewById(R.id.title);

        // card with and without tracking
        cardWithoutTracking = view.findViewById(R.id.cardWithoutTracking);
        cardWithTracking = view.findViewById(R.id.cardWithTracking);


        // preview layout without tracking
        previousOutstandingText = view.findViewById(R.id.previousOutstandingText);
        totalInvoiceText = view.findViewById(R.id.totalInvoiceText);
        summaryLabel = view.findViewById(R.id.summaryLabel);
        paidNowText = view.findViewById(R.id.paidNowText);
        outstandingStatusLabel = view.findViewById(R.id.outstandingStatusLabel);
        currentOutstandingText = view.findViewById(R.id.currentOutstandingText);
        previousStatusLabel = view.findViewById(R.id.previousStatusLabel);
        previousStatusValue = view.findViewById(R.id.previousStatusValue);
        currentStatusText = view.findViewById(R.id.currentStatusText);
    }

    /**
     * Keeps the observed list itself and rewrites each account's name in place through
     * Utils.getAccountName. The dialogs therefore receive the rewritten names.
     */
    private void setAccountNames(List<AccountsEntity> accountsEntities) {
        accounts = accountsEntities;
        for (int i = 0; i < accounts.size(); i++) {
            accounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), accounts.get(i).getNameOfAccount()));

        }
    }

    /**
     * Entry point for taps in the history adapter. It forwards to the background client lookup.
     */
    private void editPaymentLink(PaymentLinkModel paymentLinkModel, int position) {
        loadAndEditPayment(paymentLinkModel, position);
    }

    private void refreshPaidAmount() {
        // Shows the summed advances, then recalculates so the totals reflect them.
        double advance = paymentViewModel.sumAvailableAdvance();
        paymentTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), advance, false));
        paymentViewModel.recalculate();
    }

    private void renderCalculatedValues(CalculatedValueModel calculatedValue) {
        // Credit row visibility follows the checkbox, whether or not tracking is on.
        if (applyCreditCheckBox.isChecked()) {
            creditLayout.setVisibility(View.VISIBLE);
        } else {
            creditLayout.setVisibility(View.GONE);
        }

        if (Utils.isObjNotNull(deviceSetting)) {
            // A tracking value of 1 fills the detailed tracking card. Any other value fills the
            // preview card without tracking.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {

                // With Payment Tracking ENABLED
                if (applyCreditCheckBox.isChecked()) {
                    creditLayout.setVisibility(View.VISIBLE);
                } else {
                    creditLayout.setVisibility(View.GONE);
                }

                creditAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), paymentViewModel.getAdvanceAmount(), false));
                creditTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), paymentViewModel.getAdvanceAmount(), false));
                adjustAgainstInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValue.getAdjustAgainstInvoiceAmount(), false));
                totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValue.getTotalInvoiceAmount(), false));
                balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValue.getBalanceAmount(), false));

                // The carry-forward row and card appear only for a positive carry-forward amount.
                // Zero or negative amounts hide both.
                if (calculatedValue.getCarryForwardAmount() > 0) {
                    carryForwardLayout.setVisibility(View.VISIBLE);
                    carryForwardText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(), calculatedValue.getCarryForwardAmount(), false));
                } else {
                    carryForwardLayout.setVisibility(View.GONE);
                }
                if (calculatedValue.getCarryForwardAmount() > 0) {
                    carryForwardCard.setVisibility(View.VISIBLE);
                } else {
                    carryForwardCard.setVisibility(View.GONE);
                }

                adjustAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValue.getAdjustAgainstInvoiceAmount(), false));


                // The expand toggle and the paid-earlier row are shown only when something was
                // paid earlier. This can override the toggle visibility that setupLabels set.
                if (calculatedValue.getTotalPaidEarlier() > 0) {
                    expandToggle.setVisibility(View.VISIBLE);
                    paidEarlierLayout.setVisibility(View.VISIBLE);
                } else {
                    paidEarlierLayout.setVisibility(View.GONE);
                    expandToggle.setVisibility(View.GONE);
                }

                paidEarlierText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValue.getTotalPaidEarlier(), false));

                paidEarlierAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValue.getTotalPaidEarlier(), false));

                // Adjusted total is the amount adjusted against the invoice plus the
                // carry-forward. For example, 800 + 200 shows as 1000.
                adjustedTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValue.getAdjustAgainstInvoiceAmount() + calculatedValue.getCarryForwardAmount(), false));

                double advance = paymentViewModel.sumAvailableAdvance();
                paymentTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), advance, false));
            } else {
                // Outstanding amounts are shown as magnitudes with Math.abs, and the sign is
                // conveyed by the status labels below. For example, -250 is shown as 250.
                previousOutstandingText.setText(
                        Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                Math.abs(calculatedValue.getPreviousInvoiceOutstanding()),
                                false
                        )
                );

                totalInvoiceText.setText(
                        Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                calculatedValue.getTotalInvoiceAmount(),
                                false
                        )
                );

                paidNowText.setText(
                        Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                calculatedValue.getPaidNowAmount(),
                                false
                        )
                );

                currentOutstandingText.setText(
                        Utils.convertDoubleToStringWithCurrency(
                                deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(),
                                Math.abs(calculatedValue.getCurrentInvoiceOutstanding()),
                                false
                        )
                );
                // A previous outstanding of zero or more is labelled as advance. A negative value
                // is labelled payable.
                if (calculatedValue.getPreviousInvoiceOutstanding() >= 0) {
                    previousStatusValue.setText(getString(R.string.status_advance));
                    previousStatusLabel.setText(getString(R.string.previous_advance_balance));
                } else {
                    previousStatusValue.setText(getString(R.string.status_payable));
                    previousStatusLabel.setText(getString(R.string.previous_outstanding_balance));
                }
                // A current outstanding of exactly zero hides the status text. A positive value is
                // labelled payable and a negative value advance.
                if (calculatedValue.getCurrentInvoiceOutstanding() == 0) {
                    currentStatusText.setVisibility(View.GONE);
                } else if (calculatedValue.getCurrentInvoiceOutstanding() > 0) {
                    outstandingStatusLabel.setText(getString(R.string.current_outstanding_balance));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.payable));
                } else {
                    outstandingStatusLabel.setText(getString(R.string.advance_balance));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.advance));
                }
            }

        }
        // History rows are re-bound after every rendered calculation.
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the device setting's custom-fields JSON with Gson. A null parse result leaves the
     * label unchanged, and an empty balance text shows the placeholder string.
     */
    private void showCustomBalance(DeviceSettingEntity deviceSetting) {
        Gson gson = new Gson();
        CustomFieldEntity fieldEntity = gson.fromJson(deviceSetting.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(fieldEntity)) {
            if (!TextUtils.isEmpty(fieldEntity.getBalance())) {
                customBalanceText.setText(fieldEntity.getBalance());
            } else {
                customBalanceText.setText(getString(R.string.text_custom_field_empty));
            }
        }
    }

    /**
     * The history adapter for invoice links goes into accountsRecycler. The existing-links adapter
     * goes into paymentsRecycler, which the expand toggle shows and hides.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager llm1 = new LinearLayoutManager(getActivity());
        accountsRecycler.setLayoutManager(llm1);
        historyAdapter = new PaymentLinkHistoryAdapter(getActivity());
        historyAdapter.setDeviceSetting(paymentViewModel.getDeviceSetting());
        accountsRecycler.setAdapter(historyAdapter);
        historyAdapter.setListener(this::editPaymentLink);

        LinearLayoutManager llm3 = new LinearLayoutManager(getActivity());
        accountListAdapter = new PaymentLinkAdapter2(getActivity(), this);
        paymentsRecycler.setLayoutManager(llm3);

        accountListAdapter.setDeviceSetting(paymentViewModel.getDeviceSetting());
        paymentsRecycler.setAdapter(accountListAdapter);

    }

    /**
     * With tracking at 0, only the card without tracking is shown, the toggle is hidden, and the
     * method returns early. Otherwise the tracking card is shown, with the toggle visible only
     * while editing.
     */
    private void setupLabels() {
        headerTitle.setText(getString(R.string.adjust_against_invoice));
        labelTotal.setText(getString(R.string.total));
        titleLabel.setText(getString(R.string.payment_details));
        dueLabel.setText(getString(R.string.outstanding_balance));

        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            cardWithoutTracking.setVisibility(View.VISIBLE);
            cardWithTracking.setVisibility(View.GONE);
            summaryLabel.setText(getString(R.string.payment_details));
            expandToggle.setVisibility(View.GONE);
            return;
        }

        cardWithoutTracking.setVisibility(View.GONE);
        cardWithTracking.setVisibility(View.VISIBLE);

        if (paymentViewModel.isEditing()) {
            expandToggle.setVisibility(View.VISIBLE);
        } else {
            expandToggle.setVisibility(View.GONE);
        }
    }

    /**
     * PaymentClientLoader does the lookup off the main thread, then posts a ClientDialogPoster
     * that opens the edit dialog.
     */
    private void loadAndEditPayment(PaymentLinkModel paymentLinkModel, int position) {
        new Thread(new PaymentClientLoader(this, paymentLinkModel, position)).start();
    }


    // Region Overrides

    // payment menu
    @Override
    public void onPaymentMenuClick(PaymentLinkModel paymentLinkModel, int position) {
        // Credits the link's invoice amount back as an advance allocation, drops the link by its
        // unique key, and removes it from accountLinks by position. position must be a valid index
        // into accountLinks.
        paymentViewModel.addAdvanceAllocation(paymentLinkModel, paymentLinkModel.getInvoiceAmount());
        paymentViewModel.removeLinkByKey(paymentLinkModel.getUniqueKeyLink());
        accountLinks.remove(position);
        paymentViewModel.setExistingLinks(accountLinks);
    }

    @Override
    public void onPaymentCreated(PaymentLinkModel paymentLinkModel) {
        // Appends the new link and republishes the whole list, which triggers paymentLinksObserver
        // and a recalculation.
        paymentLinks.add(paymentLinkModel);
        paymentViewModel.setInvoiceLinks(paymentLinks);
    }

    @Override
    public void onDeleteRequested(int position) {
        // Removes by index, so position must match the current order of paymentLinks.
        paymentLinks.remove(position);
        paymentViewModel.setInvoiceLinks(paymentLinks);
    }

    @Override
    public void onPaymentUpdated(PaymentLinkModel paymentLinkModel, int position) {
        // Any exception from set, such as a position outside the list, is swallowed and leaves the
        // list and view model unchanged.
        try {
            paymentLinks.set(position, paymentLinkModel);
            paymentViewModel.setInvoiceLinks(paymentLinks);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.payment_add_fab:
                Utils.shouldClickButton(v);
                showAddPaymentDialog();
                break;
            case R.id.payment_cancel:
                Utils.shouldClickButton(v);
                paymentViewModel.closeView();
                break;
            case R.id.payment_done:
                Utils.shouldClickButton(v);

                // A negative total shows a toast and does not save. A total of zero or more is
                // saved, so -5 is refused while 0 goes through.
                if (paymentViewModel.getTotalAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.invoice_not_zero));
                } else {
                    paymentViewModel.save();
                }

                break;
            case R.id.toggle_expand:
                // Flips paymentsRecycler between visible and gone on each tap.
                if (paymentsRecycler.getVisibility() == View.VISIBLE) {
                    paymentsRecycler.setVisibility(View.GONE);
                } else {
                    paymentsRecycler.setVisibility(View.VISIBLE);
                }
                break;
        }

    }


    // End Region Override


}
