/*
 * Runs the payment screen of a capital transaction: it shares CapitalTransactionViewModel with the
 * host activity, observes that model's payment links, already-paid links, available advances and
 * calculated values, and repaints the cards when they change. User actions such as adding, editing
 * or unlinking a payment, toggling advance management, saving and cancelling are passed back to
 * the view model, mostly followed by viewModel.refresh(). Device settings from the application's
 * settings LiveData choose the currency format and whether the invoice-tracking card or the
 * outstanding card is shown. Payment dialogs read the client on a worker thread, are built on the
 * main thread through a Handler, and report back through the PaymentActionListener callbacks.
 */
package com.cydanex.bookkeeping.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.AlreadyPaidListAdapter;
import com.cydanex.bookkeeping.adapters.PaymentListNewAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomFieldEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AddPaymentDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import viewmodels.CapitalTransactionViewModel;

import java.util.ArrayList;
import java.util.List;

public class CapitalTransactionPaymentFragment extends Fragment implements AddPaymentDialog.PaymentActionListener, AlreadyPaidListAdapter.PaymentUnlinkListener {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView, so no method may touch
     * them before that call has run.
     */
    @BindView
    RelativeLayout totalPaidEarlierRl;
    @BindView
    TextView disableInvoiceValueTitleTv;
    @BindView
    TextView disableInvoiceValueTv;
    @BindView
    TextView disablePaidNowTv;
    @BindView
    TextView invAdvanceManagedAmountTv;
    @BindView
    RecyclerView accountListRv;
    @BindView
    TextView advancePayTitle;
    @BindView
    TextView advancePayAmount;
    @BindView
    TextView totalTv;
    @BindView
    TextView balanceTv;
    @BindView
    TextView balanceTitleTv;
    @BindView
    TextView adjustAgainstInvoiceTv;
    @BindView
    RelativeLayout totalPaidNowRl;
    @BindView
    RecyclerView alreadyPaidListRv;
    @BindView
    TextView totalPaidEarlierTv;
    @BindView
    TextView alreadyPayAmount;
    @BindView
    TextView paidNowTv;
    @BindView
    TextView advanceManagedAmountTv;
    @BindView
    TextView adjustedAgainstInvoiceTitleTv;
    @BindView
    TextView invoiceAmountTitleTv;
    @BindView
    TextView currentOutstandingTitleTv;
    @BindView
    CardView outstandingCalculationCard;
    @BindView
    TextView payableReceivableStatusTv;
    @BindView
    CardView invoiceCalculationCard;
    @BindView
    CardView paymentCalculationCard;
    @BindView
    TextView newInvoicePaymentTitleTv;
    @BindView
    TextView newInvoicePaymentPaidTv;
    @BindView
    RelativeLayout oldPaymentsLayout;
    @BindView
    CheckBox manageAdvancesChk;
    @BindView
    RelativeLayout manageAdvancesLayout;
    @BindView
    LinearLayout manageAdvancePaymentLayout;
    @BindView
    RelativeLayout newInvoicePaymentPaidRl;
    @BindView
    RelativeLayout paymentCarryForwardLayout;
    @BindView
    TextView paymentCarryForwardTv;
    @BindView
    TextView currentOutstandingTv;
    @BindView
    TextView previousOutstandingSign;
    @BindView
    TextView previousOutstandingTv;
    @BindView
    TextView previousOutstandingTitleTv;

    /**
     * Accounts handed to the add and edit payment dialogs; applyAccountNames replaces this list
     * whenever the advance LiveData emits.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    private PaymentListNewAdapter paymentListAdapter;
    private CapitalTransactionViewModel viewModel;
    private DeviceSettingEntity deviceSetting;
    /**
     * Working list of new payment links. It starts empty in onCreateView, is replaced by the list
     * the observer receives, and is changed in place by addPayment, deletePayment and
     * updatePayment before being pushed back with setPaymentLinks.
     */
    private List<PaymentLinkModel> paymentLinks;
    /**
     * Payments linked earlier; it stays null until alreadyPaidObserver first receives a non-null
     * list, and onPaymentUnlink removes entries from it by position.
     */
    private List<PaymentLinkModel> alreadyPaidLinks;
    private AlreadyPaidListAdapter alreadyPaidAdapter;
    /**
     * Created in onCreateView on the main thread, so runnables posted to it run on the main
     * looper; worker threads use it to build and show dialogs.
     */
    private Handler handler;

    /**
     * Latest advances reported as available; updateAdvanceVisibility reads it to decide whether
     * the advance section appears.
     */
    private List<PaymentAvailableEntity> paymentAvailableList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must come right after inflation, because every later step in this
        // method uses bound views.
        View view = inflater.inflate(R.layout.fragment_payment_edit_module, container, false);
        ButterKnife.bind(this, view);
        handler = new Handler();
        paymentLinks = new ArrayList<>();
        // Scoping the view model to requireActivity() gives this fragment the same instance as the
        // activity and its other fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(CapitalTransactionViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        // Observers use getViewLifecycleOwner(), so they stop when this fragment's view is
        // destroyed and do not pile up when the view is recreated.
        viewModel.getAdvanceLiveData().observe(getViewLifecycleOwner(), accountList -> applyAccountNames(accountList));
        // The adapters must exist before the observers below are registered, because those
        // observers and updateCalculationViews call into paymentListAdapter and
        // alreadyPaidAdapter.
        setupLists();
        viewModel.getPaymentLinksLiveData().observe(getViewLifecycleOwner(), paymentLinksObserver);
        viewModel.getAlreadyPaidLiveData().observe(getViewLifecycleOwner(), alreadyPaidObserver);
        // Advance payments are prepared only when advances are tracked and advance links exist,
        // and this happens before the first refresh.
        if (viewModel.isAdvanceTracked() && viewModel.hasAdvanceLinks()) {
            viewModel.initAdvancePayments();
        }
        viewModel.refresh();

        // On each non-null settings emission, the device setting is rebuilt, stored here and in
        // the view model, and the titles and calculations are refreshed. A null emission is
        // ignored, so the previous setting stays in place.
        AccountingApplication.getInstance().getAppSettings().observe(getViewLifecycleOwner(), new Observer<AppSettingEntity>() {
            @Override
            public void onChanged(AppSettingEntity appSettingEntity) {
                if (Utils.isObjNotNull(appSettingEntity)) {
                    DeviceSettingEntity deviceSettingEntity = Utils.getDeviceSetting(appSettingEntity);
                    deviceSetting = deviceSettingEntity;
                    viewModel.setDeviceSetting(Utils.getDeviceSetting(appSettingEntity));
                    updateBalanceTitle(deviceSettingEntity);
                    if (Utils.isObjNotNull(deviceSetting)) {
                        setupTitles();
                    }
                    viewModel.refresh();
                }
            }
        });


        // A new list of available advances can change whether the advance section is visible, so
        // visibility is rechecked on every emission.
        viewModel.getPaymentAvailableLiveData().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAvailableEntities) {
                paymentAvailableList = paymentAvailableEntities;
                updateAdvanceVisibility();
            }
        });

        // Toggling the checkbox stores the choice in the view model and then refreshes;
        // updateCalculationViews reads the checkbox again to show or hide the managed-advance row.
        manageAdvancesChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setManageAdvances(isChecked);
                viewModel.refresh();
            }
        });
        viewModel.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                updateCalculationViews(calculatedValueModel);
            }
        });

        // This covers the device setting already held by the view model; if it is still null, the
        // titles wait until the settings observer supplies one.
        if (Utils.isObjNotNull(deviceSetting)) {
            setupTitles();
        }
        return view;
    }

    /**
     * Shows the advance layout only if payments are available
     * and the total amount is greater than 0
     */
    private void updateAdvanceVisibility() {
        // Both conditions must hold. For example, three available advances with a total amount of
        // 0 still hide the section, and so does a null or empty list whatever the total.
        if (Utils.isObjNotNull(paymentAvailableList) && !paymentAvailableList.isEmpty()) {
            if (viewModel.getTotalAmount() > 0) {
                manageAdvancePaymentLayout.setVisibility(View.VISIBLE);
                updateAdvanceAmount();
            } else {
                manageAdvancePaymentLayout.setVisibility(View.GONE);
            }
        } else {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
        }
    }


    /**
     * @param accountList List of Accounts
     *
     * Invoked from the accounts observer of the view model
     */
    private void applyAccountNames(List accountList) {
        // The raw List parameter is assigned without a check, so the elements are assumed to be
        // AccountsEntity. Each account's name is then replaced in place with the text
        // Utils.getAccountName returns for it.
        accounts = accountList;
        for (int i = 0, size = accounts.size(); i < size; i++) {
            accounts.get(i).setNameOfAccount(Utils.getAccountName(getActivity(), accounts.get(i).getNameOfAccount()));
        }
    }

    /**
     * Open Screen for Add Payment
     */
    private void showAddPaymentDialog() {
        // The client is read on a new worker thread and the dialog is built inside handler.post,
        // which keeps fragment and dialog calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClientEntity clientEntity = viewModel.getClient();
                int mode;
                // Transaction type 15 opens the dialog in receive mode and every other type opens
                // it in give mode; openUpdatePaymentDialog makes the same choice.
                if (viewModel.getTransactionType() == 15) {
                    mode = AddPaymentDialog.TYPE_RECEIVE;
                } else {
                    mode = AddPaymentDialog.TYPE_GIVE;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When the view model has no client, no dialog opens and nothing is
                        // reported to the user.
                        if (clientEntity != null) {
                            AddPaymentDialog dialog = new AddPaymentDialog();
                            // A new payment passes a null model and position -1 with MODE_NEW; the
                            // dialog reports back through addPayment on this fragment.
                            dialog.initNewPayment(Utils.getAccountList(accounts), clientEntity, viewModel.getInvoiceNo(),
                                    viewModel.getTotalAmount(), viewModel.getDisplayDate(), viewModel.getBalanceAmount(), null
                                    , -1, AddPaymentDialog.MODE_NEW, mode, CapitalTransactionPaymentFragment.this);
                            dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @param paymentLinkModel    Model Object to pass
     * @param paymentLinkPosition position of the payment in the list
     *
     *                            Opens Payment Dialog for Update Payment
     */
    private void openUpdatePaymentDialog(final PaymentLinkModel paymentLinkModel, final int paymentLinkPosition) {
        // This runs on the worker thread started by removePaymentInBackground, so the client
        // lookup stays off the main thread and only the dialog work is posted to the handler.
        ClientEntity clientEntity = viewModel.getClient();


        int mode;
        if (viewModel.getTransactionType() == 15) {
            mode = AddPaymentDialog.TYPE_RECEIVE;
        } else {
            mode = AddPaymentDialog.TYPE_GIVE;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (clientEntity != null) {
                    AddPaymentDialog dialog = new AddPaymentDialog();
                    // Edit mode passes the tapped model and its list position, and the dialog
                    // later returns that position to updatePayment or deletePayment, which index
                    // into paymentLinks.
                    dialog.initNewPayment(Utils.getAccountList(accounts), clientEntity, viewModel.getInvoiceNo(),
                            viewModel.getTotalAmount(), viewModel.getDisplayDate(), viewModel.getBalanceAmount(),
                            paymentLinkModel, paymentLinkPosition, AddPaymentDialog.MODE_EDIT, mode, CapitalTransactionPaymentFragment.this);
                    dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
                }
            }
        });
    }

    /**
     * @param paymentLinkModel Payment Link Model
     *                         Opens the update payment dialog from a background thread
     */
    private void removePaymentInBackground(final PaymentLinkModel paymentLinkModel, final int position) {
        // Despite the method name, this only starts a thread that opens the edit dialog; the
        // payment is removed only if the dialog later calls deletePayment.
        new Thread(() -> openUpdatePaymentDialog(paymentLinkModel, position)).start();
    }

    /**
     * Invoked when a payment of the list is clicked
     */
    private void removePaymentItem(PaymentLinkModel paymentLinkModel, int position) {
        // Called by paymentListAdapter's item click listener, which is set in setupLists.
        removePaymentInBackground(paymentLinkModel, position);
    }

    /**
     * Shows the advance total in the device currency format, or leaves the old text if no device
     * setting is loaded yet, and then asks the view model to refresh.
     */
    private void updateAdvanceAmount() {
        double totalAvailable = viewModel.getAdvanceAmount();
        if (Utils.isObjNotNull(deviceSetting)) {
            advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAvailable, false));
        }
        viewModel.refresh();
    }

    /**
     * @param calculatedValueModel Calculated Value Model
     */
    private void updateCalculationViews(CalculatedValueModel calculatedValueModel) {

        // This visibility check runs even when no device setting is loaded, so the managed-advance
        // row follows the checkbox in every case.
        if (manageAdvancesChk.isChecked()) {
            manageAdvancesLayout.setVisibility(View.VISIBLE);
        } else {
            manageAdvancesLayout.setVisibility(View.GONE);
        }
        if (Utils.isObjNotNull(deviceSetting)) {
            // An invoice payment tracking value of 1 fills the invoice card. Any other value fills
            // the outstanding card that setupTitles shows when tracking is 0.
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (manageAdvancesChk.isChecked()) {
                    manageAdvancesLayout.setVisibility(View.VISIBLE);
                } else {
                    manageAdvancesLayout.setVisibility(View.GONE);
                }
                //Top Description Row
                advanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getManagedAdvanceAmount(), false));
                invAdvanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), viewModel.getManagedAdvanceAmount(), false));
                adjustAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
                //BASIC CALCULATION ROW
                totalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
                balanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getBalanceAmount(), false));
                //NEW PAYMENT
                if (calculatedValueModel.getCarryForwardAmount() > 0) {
                    paymentCarryForwardLayout.setVisibility(View.VISIBLE);
                    paymentCarryForwardTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getCarryForwardAmount(), false));
                } else {
                    paymentCarryForwardLayout.setVisibility(View.GONE);
                }
                //RECEIVED CALCULATION ROW
                if (calculatedValueModel.getCarryForwardAmount() > 0) {
                    paymentCalculationCard.setVisibility(View.VISIBLE);
                } else {
                    paymentCalculationCard.setVisibility(View.GONE);
                }

                newInvoicePaymentPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
                // Earlier payments are listed only when their total is positive; otherwise both
                // the header and its layout are hidden.
                if (calculatedValueModel.getTotalPaidEarlier() > 0) {
                    oldPaymentsLayout.setVisibility(View.VISIBLE);
                    totalPaidEarlierRl.setVisibility(View.VISIBLE);
                } else {
                    totalPaidEarlierRl.setVisibility(View.GONE);
                    oldPaymentsLayout.setVisibility(View.GONE);
                }
                alreadyPayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
                totalPaidEarlierTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalPaidEarlier(), false));
                // Paid now is the amount adjusted against the invoice plus the carry-forward. For
                // example, 300 adjusted plus 50 carried forward shows 350.
                paidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), (calculatedValueModel.getAdjustAgainstInvoiceAmount() + calculatedValueModel.getCarryForwardAmount()), false));
                //ADVANCE ROW
                double totalAvailable = viewModel.getAdvanceAmount();
                advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalAvailable, false));
            } else {
                //DISABLE INVOICE TRACKING SECTION
                previousOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getPreviousInvoiceOutstanding()), false));
                disableInvoiceValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getTotalInvoiceAmount(), false));
                disablePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), calculatedValueModel.getPaidNowAmount(), false));
                currentOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(calculatedValueModel.getCurrentInvoiceOutstanding()), false));
                // Zero counts as a previous outstanding, so the plus sign and the outstanding
                // title are used.
                if (calculatedValueModel.getPreviousInvoiceOutstanding() >= 0) {
                    previousOutstandingTitleTv.setText(getString(R.string.previous_outstanding));
                    previousOutstandingSign.setText(getString(R.string.plus));
                } else {
                    previousOutstandingTitleTv.setText(getString(R.string.disable_advance_available));
                    previousOutstandingSign.setText(getString(R.string.minus));
                }
                // Payable and receivable labels are swapped for transaction type 14
                if (viewModel.getTransactionType() == 14) {
                    // A current outstanding of exactly 0 hides the status label but keeps the last
                    // title text. Note that setVisibility(GONE) is not undone on this path until a
                    // nonzero value arrives.
                    if (calculatedValueModel.getCurrentInvoiceOutstanding() == 0) {
                        payableReceivableStatusTv.setVisibility(View.GONE);
                    } else if (calculatedValueModel.getCurrentInvoiceOutstanding() > 0) {
                        currentOutstandingTitleTv.setText(getString(R.string.currency_outstanding));
                        payableReceivableStatusTv.setVisibility(View.VISIBLE);
                        payableReceivableStatusTv.setText(getString(R.string.payable));
                    } else {
                        currentOutstandingTitleTv.setText(getString(R.string.payment_carry_forward));
                        payableReceivableStatusTv.setVisibility(View.VISIBLE);
                        payableReceivableStatusTv.setText(getString(R.string.receivable));
                    }
                } else {
                    if (calculatedValueModel.getCurrentInvoiceOutstanding() == 0) {
                        payableReceivableStatusTv.setVisibility(View.GONE);
                    } else if (calculatedValueModel.getCurrentInvoiceOutstanding() > 0) {
                        currentOutstandingTitleTv.setText(getString(R.string.currency_outstanding));
                        payableReceivableStatusTv.setVisibility(View.VISIBLE);
                        payableReceivableStatusTv.setText(getString(R.string.receivable));
                    } else {
                        currentOutstandingTitleTv.setText(getString(R.string.payment_carry_forward));
                        payableReceivableStatusTv.setVisibility(View.VISIBLE);
                        payableReceivableStatusTv.setText(getString(R.string.payable));
                    }
                }
            }
        }
        // The payment list is redrawn on every calculation update so its rows pick up the new
        // values.
        paymentListAdapter.notifyDataSetChanged();
    }

    /**
     * @param deviceSettingEntity Device Setting Entity
     *                            Updates balance title based on custom fields
     */
    private void updateBalanceTitle(DeviceSettingEntity deviceSettingEntity) {
        Gson gson = new Gson();
        // Gson returns null for a null or empty JSON string, and in that case the balance title
        // keeps its current text.
        CustomFieldEntity customFieldEntity = gson.fromJson(deviceSettingEntity.getCustomFields(), CustomFieldEntity.class);
        if (Utils.isObjNotNull(customFieldEntity)) {
            // A non-empty custom balance label replaces the default title; an empty one falls back
            // to the balance string resource.
            if (!TextUtils.isEmpty(customFieldEntity.getBalance())) {
                balanceTitleTv.setText(customFieldEntity.getBalance());
            } else {
                balanceTitleTv.setText(getString(R.string.balance));
            }
        }
    }

    /**
     * Sets the asset titles and shows the calculation card matching the payment tracking mode
     */
    private void setupTitles() {
        // Callers run this only when deviceSetting is not null, because the method reads
        // getInvoicePaymentTracking without a check.
        newInvoicePaymentTitleTv.setText(getString(R.string.payment_against_asset));
        adjustedAgainstInvoiceTitleTv.setText(getString(R.string.adjusted_against_asset));
        invoiceAmountTitleTv.setText(getString(R.string.asset_value));
        if (viewModel.getTransactionType() == 14) {
            advancePayTitle.setText(getString(R.string.label_advance_payment_supplier));
        } else {
            advancePayTitle.setText(getString(R.string.label_advance_payment_customer));
        }
        // A tracking value of 0 shows only the outstanding card and always hides the old-payments
        // header. Any other value shows the invoice card, and the old-payments header appears only
        // when advances are tracked.
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            outstandingCalculationCard.setVisibility(View.VISIBLE);
            invoiceCalculationCard.setVisibility(View.GONE);
            disableInvoiceValueTitleTv.setText(getString(R.string.asset_value));
            oldPaymentsLayout.setVisibility(View.GONE);
        } else {
            outstandingCalculationCard.setVisibility(View.GONE);
            invoiceCalculationCard.setVisibility(View.VISIBLE);
            if (viewModel.isAdvanceTracked()) {
                oldPaymentsLayout.setVisibility(View.VISIBLE);
            } else {
                oldPaymentsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Observer fields are set up when the fragment is constructed, so they already exist when
     * onCreateView registers them. A null list is ignored and leaves the current links and adapter
     * unchanged.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                // The received list becomes the working list that addPayment, deletePayment and
                // updatePayment later change.
                paymentLinks = paymentLinkModels;
                paymentListAdapter.setPaymentLinks(paymentLinkModels);
                viewModel.refresh();
            }
        }
    };

    private Observer<List<PaymentLinkModel>> alreadyPaidObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                // Keeping this reference lets onPaymentUnlink remove entries by the same positions
                // the adapter shows.
                alreadyPaidLinks = paymentLinkModels;
                alreadyPaidAdapter.setPaymentLinks(paymentLinkModels);
                viewModel.refresh();
            }
        }
    };

    /**
     * Setup RecyclerView
     */
    private void setupLists() {
        LinearLayoutManager accountLinearLayoutManager = new LinearLayoutManager(getActivity());
        accountListRv.setLayoutManager(accountLinearLayoutManager);
        paymentListAdapter = new PaymentListNewAdapter(getActivity());
        paymentListAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        accountListRv.setAdapter(paymentListAdapter);
        // Tapping a new payment row opens it in the edit dialog through removePaymentItem.
        paymentListAdapter.setOnItemClickListener((paymentLinkModel, position) -> removePaymentItem(paymentLinkModel, position));
        // Already Paid List
        LinearLayoutManager alreadyPaidListManager = new LinearLayoutManager(getActivity());
        // The fragment is passed as the unlink listener, so unlinking a row calls onPaymentUnlink.
        alreadyPaidAdapter = new AlreadyPaidListAdapter(getActivity(), this);
        alreadyPaidListRv.setLayoutManager(alreadyPaidListManager);
        alreadyPaidAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        alreadyPaidListRv.setAdapter(alreadyPaidAdapter);
    }

    @OnClick
    void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.saveBtn:
                Utils.shouldClickButton(view);
                // A negative balance stops the save and shows a toast instead; a zero or positive
                // balance saves with the current transaction type.
                if (viewModel.getBalanceAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                } else {
                    viewModel.savePayment(viewModel.getTransactionType());
                }
                break;
            case R.id.cancelBtn:
                Utils.shouldClickButton(view);
                viewModel.cancel();
                break;
            case R.id.addPaymentBtn:
                Utils.shouldClickButton(view);
                showAddPaymentDialog();
                break;
            case R.id.oldPaymentsLayout:
                // Tapping the old-payments header toggles the already-paid list between shown and
                // hidden.
                if (alreadyPaidListRv.getVisibility() == View.VISIBLE) {
                    alreadyPaidListRv.setVisibility(View.GONE);
                } else {
                    alreadyPaidListRv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * @param paymentLinkModel payment added from add payment screen.
     */
    @Override
    public void addPayment(PaymentLinkModel paymentLinkModel) {
        // The payment is added to the working list, and the whole list is handed back to the view
        // model, which republishes it through paymentLinksObserver.
        paymentLinks.add(paymentLinkModel);
        viewModel.setPaymentLinks(paymentLinks);
    }


    /**
     * @param paymentPosition from add payment screen.
     */
    @Override
    public void deletePayment(int paymentPosition) {
        // This removes by index, so the position must come from the edit dialog opened for that
        // row; an index outside the list throws.
        paymentLinks.remove(paymentPosition);
        viewModel.setPaymentLinks(paymentLinks);
    }

    /**
     * @param paymentLinkModel    from add payment screen after update.
     * @param paymentLinkPosition position of the payment in the list
     */
    @Override
    public void updatePayment(PaymentLinkModel paymentLinkModel, int paymentLinkPosition) {
        try {
            // Any exception from set, such as an out-of-range position, is swallowed, so neither
            // the list nor the view model changes.
            paymentLinks.set(paymentLinkPosition, paymentLinkModel);
            viewModel.setPaymentLinks(paymentLinks);
        } catch (Exception ignored) {

        }
    }


    @Override
    public void onPaymentUnlink(PaymentLinkModel paymentLinkModel, int positionInList) {
        // The unlinked payment's invoice amount is restored and its link is removed by unique key
        // before the local list changes. The already-paid list is then shortened at the adapter
        // position and published back.
        viewModel.restoreAmount(paymentLinkModel, paymentLinkModel.getInvoiceAmount());
        viewModel.removeLink(paymentLinkModel.getUniqueKeyLink());
        alreadyPaidLinks.remove(positionInList);
        viewModel.setAlreadyPaidLinks(alreadyPaidLinks);
    }
}
