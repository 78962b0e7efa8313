/*
 * Lets the user add, edit and allocate payments against an invoice, keeping the working state in a
 * PaymentEntryViewModel shared with the hosting activity. onCreateView binds the views, builds
 * both recycler adapters and then observes the view model's link lists, available payments,
 * accounts and calculated values. Each list observer keeps the emitted list, refreshes its adapter
 * and calls recalculateValues; the resulting CalculatedValueModel is rendered by
 * bindCalculatedValues. Dialog and adapter callbacks edit the kept lists and hand them back to the
 * view model, which emits them again through the same observers. Opening a payment dialog reads
 * the client on a worker thread and posts the dialog onto uiHandler, so uiHandler must exist
 * before any click.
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
 * Acts as the payment dialog's listener, the carry-forward adapter's menu listener and the click
 * listener for its own buttons, so all three kinds of event come back to this one object.
 */
public class InvoicePaymentFragment5 extends Fragment implements PaymentEntryDialog2.PaymentDialogListener, PaymentLinkAdapter2.PaymentMenuListener, View.OnClickListener {

    PaymentEntryViewModel viewModel;
    TextView titleLabel;
    TextView dateLabel;
    TextView paymentTypeLabel;
    TextView amountLabel;
    RecyclerView invoiceRecycler;
    TextView balanceValueText;
    TextView balanceLabelText;


    /**
     * Replaced as a whole by setAccountNames whenever the accounts LiveData emits; the add dialog
     * reads it, and UpdatePaymentRunnable reads it through package access.
     */
    List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * May be null; bindCalculatedValues skips all currency formatting while it is null, and
     * bindTrackingViews is only called when it is set.
     */
    private DeviceSettingEntity deviceSetting;

    CardView carryForwardCard;
    TextView carryForwardText;
    RelativeLayout carryForwardLayout;
    /**
     * Null until the first carry-forward emission; onPaymentMenuClick removes entries from it by
     * adapter position.
     */
    private List<PaymentLinkModel> carryForwardLinks;
    private PaymentLinkAdapter2 paymentLinkAdapter;
    private List<PaymentAvailableEntity> availablePayments = new ArrayList<>();

    TextView earlierPaidText;
    CheckBox trackingCheckBox;
    LinearLayout paymentSummaryLayout;

    TextView invoiceAmountText;
    TextView invoiceAmountTotalText;
    TextView adjustedTotalText;
    TextView adjustAmountText;
    TextView adjustAgainstInvoiceText;
    TextView totalAmountText;
    TextView balanceText;
    TextView earlierPaidAmountText;
    /**
     * Keeps a reference to the very list the view model emitted, so onPaymentCreated,
     * onDeleteRequested and onPaymentUpdated edit that list and pass it back; a null emission is
     * ignored and the previous list and adapter contents stay.
     */
    private Observer<List<PaymentLinkModel>> invoiceLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                invoicePaymentLinks = paymentLinkModels;
                historyAdapter.setPayments(paymentLinkModels);
                viewModel.recalculateValues();
            }
        }
    };
    /**
     * Same pattern as the invoice observer, but for carry-forward links shown in
     * linkedPaymentsRecycler; a null emission is ignored.
     */
    private Observer<List<PaymentLinkModel>> carryForwardLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                carryForwardLinks = paymentLinkModels;
                paymentLinkAdapter.setPaymentLinks(carryForwardLinks);
                viewModel.recalculateValues();
            }
        }
    };

    CardView trackingCard;
    TextView previousOutstandingText;
    TextView totalInvoiceText;
    TextView paidLabelText;
    TextView paidNowText;
    TextView statusLabel;
    TextView currentOutstandingText;
    TextView outstandingTitleText;
    TextView outstandingValueLabel;
    TextView statusValueText;
    RelativeLayout toggleLayout;
    RelativeLayout trackingLayout;
    RelativeLayout earlierPaidLayout;
    RelativeLayout advanceLayout;
    CardView paymentCard;
    RelativeLayout paymentListLayout;
    RecyclerView linkedPaymentsRecycler;

    /* ---------- DATA ---------- */
    private List<PaymentLinkModel> invoicePaymentLinks;
    private PaymentLinkHistoryAdapter historyAdapter;

    /**
     * Created with the no-argument constructor in onCreateView, which runs on the main thread, so
     * runnables posted from the worker threads run there and can show dialogs.
     */
    private Handler uiHandler;

    /**
     * onClick switches on these same view ids, so an id changed here has to be changed in its case
     * label as well.
     */
    private void setClickListeners(View view) {
        toggleLayout.setOnClickListener(this);
        view.findViewById(2131296505).setOnClickListener(this);
        view.findViewById(2131299344).setOnClickListener(this);
        view.findViewById(2131296830).setOnClickListener(this);
    }

    /**
     * getClient runs on a new thread, and only the dialog work is posted back through uiHandler; a
     * transaction type equal to 15 gives DIRECTION_RECEIVE, and any other value gives
     * DIRECTION_GIVE.
     */
    private void showAddPaymentDialog() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClientEntity client = viewModel.getClient();

                int type =
                        viewModel.getTransactionType() == 15 ?
                                PaymentEntryDialog2.DIRECTION_RECEIVE :
                                PaymentEntryDialog2.DIRECTION_GIVE;

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When the view model has no client, nothing is shown and the click has no
                        // visible effect.
                        if (client != null) {

                            PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
                            // The null link, position -1 and TYPE_NEW mark a new payment; this
                            // fragment is passed as the listener, so a created payment arrives in
                            // onPaymentCreated.
                            dialog.setupForClient(
                                    Utils.getAccountList(accounts),
                                    client,
                                    viewModel.getFormatNo(),
                                    viewModel.getPaymentAmount(),
                                    viewModel.getDate(),
                                    viewModel.getBalance().getValue(),
                                    null,
                                    -1,
                                    PaymentEntryDialog2.TYPE_NEW,
                                    type,
                                    InvoicePaymentFragment5.this
                            );

                            dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * The summary is shown only when at least one available payment exists and the payment amount
     * is above zero. For example, two available payments with an amount of 0.0 still hide it, and
     * an empty or null list hides it whatever the amount.
     */
    private void updatePaymentVisibility() {

        boolean hasAvailable =
                Utils.isObjNotNull(availablePayments)
                        && !availablePayments.isEmpty();

        if (hasAvailable) {

            if (viewModel.getPaymentAmount() > 0.0) {
                paymentSummaryLayout.setVisibility(View.VISIBLE);
                // Also refreshes the balance label and triggers a recalculation, so the summary
                // opens with current figures.
                updateBalanceText();
            } else {
                paymentSummaryLayout.setVisibility(View.GONE);
            }

        } else {
            paymentSummaryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before setClickListeners and before any observer is registered, because those use
     * the fields assigned here.
     */
    private void bindViews(View view) {

        titleLabel = view.findViewById(2131298403);
        dateLabel = view.findViewById(2131296542);
        paymentTypeLabel = view.findViewById(2131296566);

        invoiceRecycler = view.findViewById(2131296345);

        balanceValueText = view.findViewById(2131296565);
        balanceLabelText = view.findViewById(2131296704);
        carryForwardLayout = view.findViewById(2131298711);
        carryForwardCard = view.findViewById(2131298709);
        carryForwardText = view.findViewById(2131298713);

        paymentSummaryLayout = view.findViewById(2131298252);
        earlierPaidText = view.findViewById(2131296581);
        trackingCheckBox  = view.findViewById(2131298253);

        invoiceAmountText = view.findViewById(2131296563);
        invoiceAmountTotalText = view.findViewById(2131297812);
        adjustAmountText = view.findViewById(2131296536);
        totalAmountText = view.findViewById(2131299897);
        balanceText = view.findViewById(2131296705);
        adjustAgainstInvoiceText = view.findViewById(2131298402);
        earlierPaidLayout = view.findViewById(2131299877);
        adjustedTotalText = view.findViewById(2131298647);
        earlierPaidAmountText = view.findViewById(2131299879);
        trackingLayout = view.findViewById(2131298254);
        advanceLayout = view.findViewById(2131299880);

        toggleLayout = view.findViewById(2131298484);
        paymentListLayout = view.findViewById(2131298401);
        linkedPaymentsRecycler = view.findViewById(2131296580);

        amountLabel = view.findViewById(2131297847);

        trackingCard = view.findViewById(2131298629);
        paymentCard = view.findViewById(2131297852);

        previousOutstandingText = view.findViewById(2131298816);
        totalInvoiceText = view.findViewById(2131297303);
        paidLabelText = view.findViewById(2131297302);
        paidNowText = view.findViewById(2131297306);
        statusLabel = view.findViewById(2131297070);
        currentOutstandingText = view.findViewById(2131297071);
        outstandingTitleText = view.findViewById(2131298814);
        outstandingValueLabel = view.findViewById(2131298815);
        statusValueText = view.findViewById(2131298700);

    }

    /**
     * Adopts the emitted list and rewrites each account's name in place through
     * Utils.getAccountName with the activity context, so the entity objects held by the LiveData
     * are themselves changed.
     */
    private void setAccountNames(List<AccountsEntity> accountsList) {
        accounts = accountsList;

        for (int i = 0, length = accounts.size(); i < length; i++) {
            accounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), accounts.get(i).getNameOfAccount()));
        }
    }

    /**
     * Returns the link's invoice amount to the pool of available payments, removes the link from
     * the view model by its unique key, drops it from the local list at the adapter position, and
     * then pushes the list back. The observer then rebinds the adapter and recalculates. pos has
     * to index carryForwardLinks as the adapter showed it.
     */
    @Override
    public void onPaymentMenuClick(PaymentLinkModel paymentLinkModel, int pos) {
        viewModel.addAvailablePaymentLink(paymentLinkModel, paymentLinkModel.getInvoiceAmount());
        viewModel.removeLink(paymentLinkModel.getUniqueKeyLink());
        carryForwardLinks.remove(pos);
        viewModel.setOtherLinks(carryForwardLinks);
    }

    /**
     * Appends to the list last emitted by the view model and sets it again; the invoice-links
     * observer then refreshes historyAdapter and recalculates.
     */
    @Override
    public void onPaymentCreated(PaymentLinkModel paymentLinkModel) {
        invoicePaymentLinks.add(paymentLinkModel);
        viewModel.setInvoiceLinks(invoicePaymentLinks);
    }

    /**
     * position indexes invoicePaymentLinks in the order historyAdapter received them.
     */
    @Override
    public void onDeleteRequested(int position) {
        invoicePaymentLinks.remove(position);
        viewModel.setInvoiceLinks(invoicePaymentLinks);
    }

    /**
     * Replaces the link at position and sets the list again; if set throws, for example on an
     * index out of range, the list and the view model are left unchanged.
     */
    @Override
    public void onPaymentUpdated(PaymentLinkModel paymentLinkModel, int position) {
        try {
            invoicePaymentLinks.set(position, paymentLinkModel);
            viewModel.setInvoiceLinks(invoicePaymentLinks);
        } catch (Exception e) {

        }
    }

    /**
     * Item-click handler for historyAdapter; the work starts on a worker thread because
     * showUpdatePaymentDialog calls getClient.
     */
    private void onLinkClicked(PaymentLinkModel link, int position) {
        runUpdatePaymentInBackground(link, position);
    }

    /**
     * Runs on the thread started by runUpdatePaymentInBackground; the client and the 15-based
     * direction are read here, and only the dialog itself is posted to the main thread.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel link, int position) {

        final ClientEntity client = viewModel.getClient();

        int type = viewModel.getTransactionType() == 15 ?
                PaymentEntryDialog2.DIRECTION_RECEIVE :
                PaymentEntryDialog2.DIRECTION_GIVE;

        uiHandler.post(new UpdatePaymentRunnable(this, client, link, position, type));
    }

    /**
     * The advance balance comes from sumAdvanceAvailable and is formatted with the device currency
     * only when deviceSetting is set; the recalculation runs either way.
     */
    private void updateBalanceText() {

        double balance = viewModel.sumAdvanceAvailable();

        if (Utils.isObjNotNull(deviceSetting))
            balanceValueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), balance, false));

        viewModel.recalculateValues();
    }

    /**
     * The tracking layout follows the checkbox on every call. The rest depends on
     * invoicePaymentTracking: when it is 1, the payment-card fields are filled; for any other
     * value, the tracking-card fields are filled. historyAdapter is refreshed at the end even when
     * deviceSetting is null.
     */
    private void bindCalculatedValues(CalculatedValueModel model) {

        if (trackingCheckBox.isChecked())
            trackingLayout.setVisibility(View.VISIBLE);
        else
            trackingLayout.setVisibility(View.GONE);

        if (Utils.isObjNotNull(deviceSetting)) {

            if (deviceSetting.getInvoicePaymentTracking() == 1) {

                if (trackingCheckBox.isChecked())
                    trackingLayout.setVisibility(View.VISIBLE);
                else
                    trackingLayout.setVisibility(View.GONE);

                invoiceAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        viewModel.getPaymentAmount(), false));

                invoiceAmountTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        viewModel.getPaymentAmount(), false));

                adjustAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        model.getAdjustAgainstInvoiceAmount(), false));

                totalAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        model.getTotalInvoiceAmount(), false));

                balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        model.getBalanceAmount(), false));

                // The carry-forward row and its card are both shown only for a positive amount;
                // zero or a negative amount hides both.
                if (model.getCarryForwardAmount() > 0) {
                    carryForwardLayout.setVisibility(View.VISIBLE);
                    carryForwardText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                            model.getCarryForwardAmount(), false));

                } else {
                    carryForwardLayout.setVisibility(View.GONE);
                }

                if (model.getCarryForwardAmount() > 0) {
                    carryForwardCard.setVisibility(View.VISIBLE);
                } else {
                    carryForwardCard.setVisibility(View.GONE);
                }

                adjustAgainstInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        model.getAdjustAgainstInvoiceAmount(), false));

                // The earlier-paid row and the toggle for the linked-payments list appear
                // together, only when something was paid earlier.
                if (model.getTotalPaidEarlier() > 0) {
                    toggleLayout.setVisibility(View.VISIBLE);
                    earlierPaidLayout.setVisibility(View.VISIBLE);
                } else {
                    earlierPaidLayout.setVisibility(View.GONE);
                    toggleLayout.setVisibility(View.GONE);
                }

                earlierPaidText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        model.getTotalPaidEarlier(), false));

                earlierPaidAmountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        model.getTotalPaidEarlier(), false));

                // Adds the two amounts before formatting, for example 40.0 adjusted against the
                // invoice plus 10.0 carried forward shows 50.0.
                adjustedTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(),
                        model.getAdjustAgainstInvoiceAmount() + model.getCarryForwardAmount(), false));

                double balance = viewModel.sumAdvanceAvailable();

                balanceValueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), balance, false));

            } else {

                // The previous and current outstanding amounts are shown as absolute values, so
                // the sign is expressed only through the labels chosen below; for example, -25.0
                // shows as 25.0 with the second pair of labels.
                previousOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), Math.abs(model.getPreviousInvoiceOutstanding()), false));

                totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getTotalInvoiceAmount(), false));

                paidNowText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getPaidNowAmount(), false));

                currentOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), Math.abs(model.getCurrentInvoiceOutstanding()), false));

                if (model.getPreviousInvoiceOutstanding() >= 0.0) {
                    outstandingValueLabel.setText(getString(2131888692));
                    outstandingTitleText.setText(getString(2131888679));
                } else {
                    outstandingValueLabel.setText(getString(2131887079));
                    outstandingTitleText.setText(getString(2131887935));
                }

                // The two status strings swap between transaction type 14 and every other type. An
                // outstanding amount of exactly zero hides only statusValueText and leaves
                // statusLabel with whatever text it had before.
                if (viewModel.getTransactionType() == 14) {

                    if (model.getCurrentInvoiceOutstanding() == 0) {
                        statusValueText.setVisibility(View.GONE);
                    } else if (model.getCurrentInvoiceOutstanding() > 0.0) {
                        statusLabel.setText(getString(2131886959));
                        statusValueText.setVisibility(View.VISIBLE);
                        statusValueText.setText(getString(2131888553));
                    } else {
                        statusLabel.setText(getString(2131888569));
                        statusValueText.setVisibility(View.VISIBLE);
                        statusValueText.setText(getString(2131888854));
                    }

                } else {

                    if (model.getCurrentInvoiceOutstanding() == 0) {
                        statusValueText.setVisibility(View.GONE);
                    } else if (model.getCurrentInvoiceOutstanding() > 0.0) {
                        statusLabel.setText(getString(2131886959));
                        statusValueText.setVisibility(View.VISIBLE);
                        statusValueText.setText(getString(2131888854));
                    } else {
                        statusLabel.setText(getString(2131888569));
                        statusValueText.setVisibility(View.VISIBLE);
                        statusValueText.setText(getString(2131888553));
                    }

                }

            }

        }

        historyAdapter.notifyDataSetChanged();

    }

    /**
     * Parses the device's custom-fields JSON with Gson; a non-empty balance string becomes the
     * label text, an empty one falls back to the default string, and a null parse result leaves
     * the label untouched.
     */
    private void bindCustomBalance(DeviceSettingEntity device) {

        Gson gson = new Gson();

        CustomFieldEntity customFields =
                gson.fromJson(device.getCustomFields(), CustomFieldEntity.class);

        if (Utils.isObjNotNull(customFields)) {

            if (!TextUtils.isEmpty(customFields.getBalance())) {
                balanceLabelText.setText(customFields.getBalance());
            } else {
                balanceLabelText.setText(getString(2131886325));
            }

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case 2131296505:
                Utils.shouldClickButton(view);
                showAddPaymentDialog();
                break;

            case 2131299344:
                Utils.shouldClickButton(view);
                // Saving is refused with a toast while the view model's balance is negative; a
                // balance of zero or more starts the save for the current transaction type.
                if (viewModel.getBalance().getValue() < 0.0) {
                    Utils.showToastMsg(getActivity(), getString(2131888330));
                } else {
                    viewModel.startSave(viewModel.getTransactionType());
                }
                break;

            case 2131296830:
                Utils.shouldClickButton(view);
                viewModel.notifyFinished();
                break;

            // Only flips the visibility of the linked-payments list; nothing is recalculated.
            case 2131298484:

                if (linkedPaymentsRecycler.getVisibility() == View.VISIBLE) {
                    linkedPaymentsRecycler.setVisibility(View.GONE);
                } else {
                    linkedPaymentsRecycler.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

    /* ---------------- LIFECYCLE ---------------- */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The view is inflated without attaching it to container, as onCreateView requires.
        View view = inflater.inflate(2131493242, container, false);
        bindViews(view);
        setClickListeners(view);
        uiHandler = new Handler();

        // Starts as an empty list, so onPaymentCreated can append to it before the view model's
        // first emission.
        invoicePaymentLinks = new ArrayList<>();

        // Scoped to the activity, so this fragment shares one view model instance with whatever
        // else in the activity asks for PaymentEntryViewModel.
        viewModel =
                new ViewModelProvider(requireActivity()).get(PaymentEntryViewModel.class);

        // This field starts with the value read here. Later app-setting changes refresh it and also
        // reach the view model and the balance label.
        deviceSetting = viewModel.getDeviceSetting();

        viewModel.getAccountsLiveData().observe(getViewLifecycleOwner(), accountsList -> setAccountNames(accountsList));

        // Both adapters are created before the link observers are registered, because those
        // observers call historyAdapter and paymentLinkAdapter.
        setupRecyclerViews();

        viewModel.getInvoiceLinks().observe(getViewLifecycleOwner(), invoiceLinksObserver);
        viewModel.getOtherLinks().observe(getViewLifecycleOwner(), carryForwardLinksObserver);

        // Linked payments are loaded only when advance mode and editing are both true; in any
        // other case the carry-forward list waits for other updates.
        if (viewModel.isAdvanceMode() && viewModel.isEditing()) {
            viewModel.loadLinkedPaymentsAsync();
        }

        viewModel.recalculateValues();

        // Each non-null app setting replaces the local device setting, gives the view model a
        // fresh device setting of its own, and updates the balance label.
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity appSettingEntity) {
                if (Utils.isObjNotNull(appSettingEntity)) {
                    deviceSetting = Utils.getDeviceSetting(appSettingEntity);
                    viewModel.setDeviceSetting(Utils.getDeviceSetting(appSettingEntity));
                    bindCustomBalance(deviceSetting);
                }
            }
        });

        viewModel.getAvailablePayments().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAvailableEntities) {
                availablePayments = paymentAvailableEntities;
                updatePaymentVisibility();
            }
        });

        // Toggling the checkbox changes whether advances are allocated and recalculates, which
        // reaches bindCalculatedValues through the calculated-value observer.
        trackingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                viewModel.setAllocateAdvance(isChecked);
                viewModel.recalculateValues();
            }
        });

        viewModel.getCalculatedValue().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel model) {
                bindCalculatedValues(model);
            }
        });

        // bindTrackingViews reads deviceSetting directly, so it is skipped when no setting was
        // available at this point.
        if (Utils.isObjNotNull(deviceSetting))
            bindTrackingViews();

        return view;
    }

    /**
     * Both adapters receive the device setting the view model holds at this moment, and this
     * method does not update it again afterwards.
     */
    private void setupRecyclerViews() {

        // ---------------- Invoice History ----------------
        LinearLayoutManager invoiceLayout = new LinearLayoutManager(getActivity());
        invoiceRecycler.setLayoutManager(invoiceLayout);

        historyAdapter = new PaymentLinkHistoryAdapter(getActivity());
        historyAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        invoiceRecycler.setAdapter(historyAdapter);

        // handle recycler click event
        historyAdapter.setListener(this::onLinkClicked);


        // ---------------- Carry Forward / Linked Payments ----------------
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The fragment is passed as PaymentMenuListener, so menu actions on a carry-forward row
        // reach onPaymentMenuClick.
        paymentLinkAdapter = new PaymentLinkAdapter2(getActivity(), this);

        linkedPaymentsRecycler.setLayoutManager(layoutManager);
        paymentLinkAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        linkedPaymentsRecycler.setAdapter(paymentLinkAdapter);

    }

    /**
     * The labels are set first, with the payment-type text chosen by transaction type 14. When
     * invoicePaymentTracking is 0, only the tracking card is shown and the toggle is hidden. For
     * any other value, the payment card is shown, and the toggle appears only in advance mode.
     */
    private void bindTrackingViews() {

        /* ---------------- Labels ---------------- */

        titleLabel.setText(getString(2131888559));

        dateLabel.setText(getString(2131886240));

        amountLabel.setText(getString(2131886301));


        if (viewModel.getTransactionType() == 14) {
            paymentTypeLabel.setText(getString(2131887502));
        } else {
            paymentTypeLabel.setText(getString(2131887501));
        }

        if (deviceSetting.getInvoicePaymentTracking() == 0) {

            trackingCard.setVisibility(View.VISIBLE);
            paymentCard.setVisibility(View.GONE);

            paidLabelText.setText(getString(2131886301));
            toggleLayout.setVisibility(View.GONE);

        } else {

            trackingCard.setVisibility(View.GONE);
            paymentCard.setVisibility(View.VISIBLE);

            if (viewModel.isAdvanceMode())
                toggleLayout.setVisibility(View.VISIBLE);
            else
                toggleLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A plain new thread is started for each click; the dialog itself is shown through uiHandler.
     */
    private void runUpdatePaymentInBackground(PaymentLinkModel link, int position) {
        new Thread(() -> showUpdatePaymentDialog(link, position)).start();
    }


}
