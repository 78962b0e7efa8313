/*
 * Shows and edits the payments attached to a purchase invoice, using an activity-scoped
 * InvoiceItemsController shared with the rest of the invoice screens. The payment links come from
 * the view model's LiveData into a RecyclerView adapter, and each change triggers
 * viewModel.calculateValues(). The calculated result comes back through getCalculatedValues and is
 * drawn either on an invoice-tracking card or on an outstanding-balance card, depending on the
 * device setting's invoice payment tracking value. AddPaymentDialog is opened for new rows or for
 * a tapped row, and its callbacks edit the local paymentLinks list and push the whole list back to
 * the view model. Checking manageAdvancesChk and receiving the list of available advances also
 * lead to a recalculation.
 */
package com.cydanex.bookkeeping.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.PaymentListNewAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAvailableEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AddPaymentDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import viewmodel.InvoiceItemsController;

import java.util.ArrayList;
import java.util.List;

public class PurchasePaymentFragment extends Fragment implements AddPaymentDialog.PaymentActionListener {

    /**
     * View fields are filled by ButterKnife.bind in onCreateView; they are unusable before that
     * call.
     */
    @BindView(R.id.accountListRv)
    RecyclerView accountListRv;

    @BindView(R.id.previousOutstandingTv)
    TextView previousOutstandingTv;

    @BindView(R.id.previousOutstandingTitleTv)
    TextView previousOutstandingTitleTv;

    @BindView(R.id.currentOutstandingTv)
    TextView currentOutstandingTv;

    @BindView(R.id.currentOutstandingTitleTv)
    TextView currentOutstandingTitleTv;

    @BindView(R.id.previousOutstandingSign)
    TextView previousOutstandingSign;

    @BindView(R.id.payableReceivableStatusTv)
    TextView payableReceivableStatusTv;

    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;

    @BindView(R.id.paidEarlierTitleTv)
    TextView paidEarlierTitleTv;

    // Invoice Payment Views Binding
    @BindView(R.id.newInvoicePaymentPaidTv)
    TextView newInvoicePaymentPaidTv;

    @BindView(R.id.totalPaidEarlierTv)
    TextView totalPaidEarlierTv;

    @BindView(R.id.invoiceTotalTv)
    TextView invoiceTotalTv;

    @BindView(R.id.invoiceBalanceTv)
    TextView invoiceBalanceTv;

    @BindView(R.id.invoicePaidNowTv)
    TextView invoicePaidNowTv;

    @BindView(R.id.paymentCarryForwardLayout)
    RelativeLayout paymentCarryForwardLayout;

    @BindView(R.id.paymentCalculationCard)
    CardView paymentCalculationCard;

    @BindView(R.id.paymentCarryForwardTv)
    TextView paymentCarryForwardTv;

    /**
     * The "disable..." views, together with the previous- and current-outstanding views, belong to
     * outstandingCalculationCard, which is the card shown when invoice payment tracking is off.
     */
    @BindView(R.id.disableInvoiceValueTv)
    TextView disableInvoiceValueTv;

    @BindView(R.id.disablePaidNowTv)
    TextView disablePaidNowTv;

    @BindView(R.id.adjustedAgainstInvoiceTv)
    TextView adjustedAgainstInvoiceTv;

    @BindView(R.id.advancePayAmount)
    TextView advancePayAmount;

    @BindView(R.id.manageAdvancesChk)
    CheckBox manageAdvancesChk;

    @BindView(R.id.manageAdvancePaymentLayout)
    LinearLayout manageAdvancePaymentLayout;

    @BindView(R.id.manageAdvancesLayout)
    RelativeLayout manageAdvancesLayout;

    @BindView(R.id.advanceManagedAmountTv)
    TextView advanceManagedAmountTv;

    @BindView(R.id.totalPaidNowRl)
    RelativeLayout totalPaidNowRl;

    @BindView(R.id.totalPaidEarlierRl)
    RelativeLayout totalPaidEarlierRl;

    @BindView(R.id.totalInvoiceRl)
    RelativeLayout totalInvoiceRl;

    @BindView(R.id.newInvoicePaymentPaidRl)
    RelativeLayout newInvoicePaymentPaidRl;

    @BindView(R.id.invAdvanceManagedAmountTv)
    TextView invAdvanceManagedAmountTv;

    @BindView(R.id.newInvoicePaymentTitleTv)
    TextView newInvoicePaymentTitleTv;

    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView adjustedAgainstInvoiceTitleTv;

    @BindView(R.id.invoiceTotalTitle)
    TextView invoiceTotalTitle;

    @BindView(R.id.disableInvoiceValueTitleTv)
    TextView disableInvoiceValueTitleTv;

    @BindView(R.id.advancePayTitle)
    TextView advancePayTitle;

    @BindView(R.id.invoiceCalculationCard)
    CardView invoiceCalculationCard;

    @BindView(R.id.outstandingCalculationCard)
    CardView outstandingCalculationCard;

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity sees
     * the same payment state.
     */
    private InvoiceItemsController viewModel;
    /**
     * Read once in onCreateView and used for all currency formatting here; applyDeviceSetting
     * passes later settings only to the view model.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Working copy that the dialog callbacks mutate; paymentLinksObserver replaces it with
     * whatever list the view model emits, so later edits go to that emitted list.
     */
    private List<PaymentLinkModel> paymentLinks;
    /**
     * Passed to AddPaymentDialog as the accounts to choose from; it stays empty until the accounts
     * LiveData first emits.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    private List<PaymentAvailableEntity> paymentAvailableList = new ArrayList<>();
    private PaymentListNewAdapter paymentListAdapter;

    /**
     * Ignores null emissions; otherwise it syncs the local list and the adapter, then asks for new
     * totals, whose result arrives through the calculated-values observer.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                paymentLinks = paymentLinkModels;
                paymentListAdapter.setPaymentLinks(paymentLinkModels);
                viewModel.calculateValues();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_payment_module, container, false);
        ButterKnife.bind(this, view);

        // Starts empty so addPayment has a list to append to even before the LiveData delivers.
        paymentLinks = new ArrayList<>();
        viewModel = new ViewModelProvider(requireActivity()).get(InvoiceItemsController.class);
        deviceSetting = viewModel.getDeviceSetting();
        // Falls back to the application-wide device setting when the view model has none, and
        // stores it back so the adapter and other screens see the same object.
        if (!Utils.isObjNotNull(deviceSetting)) {
            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
            viewModel.setDeviceSetting(deviceSetting);
        }
        viewModel.getAccountsList().observe(getViewLifecycleOwner(), accountsEntities -> accounts = accountsEntities);
        // LiveData delivers to a view-lifecycle observer only once that lifecycle is started,
        // which is after onCreateView returns, so paymentListAdapter from setupRecyclerView exists
        // by the first delivery.
        viewModel.getPaymentLinksLiveData().observe(getViewLifecycleOwner(), paymentLinksObserver);
        setupRecyclerView();
        // Forces an initial calculation so the totals are drawn even if no list changes arrive.
        viewModel.calculateValues();
        // get appSettings and apply changes
        AccountingApplication.getInstance().getAppSettingLiveData().observe(getViewLifecycleOwner(), this::applyDeviceSetting);

        // The advance section depends on this list, so its visibility is recomputed on every
        // emission.
        viewModel.getPaymentAvailableList().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> list) {
                paymentAvailableList = list;
                updateAdvanceVisibility();
            }
        });

        // Sets the flag first and then recalculates; the redraw from the calculated-values
        // observer also shows or hides manageAdvancesLayout according to the checkbox.
        manageAdvancesChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setManageAdvances(isChecked);
                viewModel.calculateValues();
            }
        });

        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel value) {
                updateCalculatedValues(value);
            }
        });

        // setupCalculationCards dereferences deviceSetting directly, so it runs only when a
        // setting was found.
        if(Utils.isObjNotNull(deviceSetting)) {
            setupCalculationCards();
        }

        return view;
    }

    /**
     * Shows the advance section only when the list is non-null and non-empty and the view model
     * reports a positive available advance; for example, a list with entries but an available
     * advance of 0 keeps the section GONE.
     */
    private void updateAdvanceVisibility() {
        if(Utils.isObjNotNull(paymentAvailableList) && !paymentAvailableList.isEmpty()) {
            if(viewModel.getAvailableAdvance() > 0) {
                manageAdvancePaymentLayout.setVisibility(View.VISIBLE);
                // refreshAdvanceAmount also recalculates, so showing the section triggers another
                // totals update.
                refreshAdvanceAmount();
            } else {
                manageAdvancePaymentLayout.setVisibility(View.GONE);
            }
        } else {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Converts app settings into a device setting for the view model; null emissions are skipped.
     */
    private void applyDeviceSetting(AppSettingEntity appSettingEntity) {
        if (Utils.isObjNotNull(appSettingEntity)) {
            viewModel.setDeviceSetting(Utils.getDeviceSetting(appSettingEntity));
        }
    }

    /**
     * One handler serves the three buttons, dispatched by view id.
     */
    @OnClick({R.id.addPaymentBtn, R.id.cancelBtn, R.id.saleSaveBtn})
    void onViewCLick(View v) {
        Utils.shouldClickButton(v);
        switch (v.getId()) {
            case R.id.addPaymentBtn:
                AddPaymentDialog paymentDialog = new AddPaymentDialog();
                // The dialog may use only the advance that is not yet managed; for example, an
                // available advance of 500 with 200 already managed gives a limit of 300.
                double advanceUseLimit = viewModel.getAvailableAdvance() - viewModel.getManagedAdvanceAmount();
                // A null model with position -1 and MODE_NEW tells the dialog there is no existing
                // row to edit; TYPE_GIVE is passed on every purchase payment dialog opened here.
                paymentDialog.setPaymentDetails(accounts, viewModel.getTransactionDate(), viewModel.getInvoiceUniqueKey(),
                        advanceUseLimit, viewModel.getTotalAmount()
                        , viewModel.getBalanceAmount(), null, -1, AddPaymentDialog.MODE_NEW, AddPaymentDialog.TYPE_GIVE, this);
                paymentDialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;
            case R.id.cancelBtn:
                viewModel.cancelInvoice();
                break;
            // Saving is refused while the balance is negative; a balance of -50 shows the discount
            // toast and leaves the invoice unsaved.
            case R.id.saleSaveBtn:
                if(viewModel.getBalanceAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                } else {
                    viewModel.saveInvoice();
                }
                break;
        }
    }

    /**
     * The dialog callbacks hand the whole list to the view model, not just the changed item, so
     * the view model always holds the full set of links.
     */
    @Override
    public void addPayment(PaymentLinkModel paymentLinkModel) {
        paymentLinks.add(paymentLinkModel);
        viewModel.setPaymentLinks(paymentLinks);
    }

    @Override
    public void deletePayment(int position) {
        // position is the row index passed into the edit dialog from showUpdatePaymentDialog, so
        // it addresses the same entry in paymentLinks.
        paymentLinks.remove(position);
        viewModel.setPaymentLinks(paymentLinks);
    }

    @Override
    public void updatePayment(PaymentLinkModel paymentLinkModel, int position) {
        // Any exception, such as a position outside the list, is swallowed, leaving the list and
        // the view model unchanged.
        try {
            paymentLinks.set(position, paymentLinkModel);
            viewModel.setPaymentLinks(paymentLinks);
        } catch (Exception ignored) {

        }
    }

    /**
     * Opened from an adapter row tap with that row's model and index; MODE_EDIT plus the index let
     * the updatePayment and deletePayment callbacks address the same entry, and the advance limit
     * is worked out as for a new payment.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel paymentLinkModel, int position) {
        AddPaymentDialog paymentDialog = new AddPaymentDialog();
        double advanceUseLimit = viewModel.getAvailableAdvance() - viewModel.getManagedAdvanceAmount();
        paymentDialog.setPaymentDetails(accounts, viewModel.getTransactionDate(), viewModel.getInvoiceUniqueKey(), advanceUseLimit, viewModel.getTotalAmount(),
                viewModel.getBalanceAmount(), paymentLinkModel, position, AddPaymentDialog.MODE_EDIT, AddPaymentDialog.TYPE_GIVE, this);
        paymentDialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    // -----------------------------------------------------------------------------------------------------------------
    // ----------------------------------------- CHECKBOX AND INCREASE ADVANCE -----------------------------------------
    // -----------------------------------------------------------------------------------------------------------------

    private void refreshAdvanceAmount() {
        // Formats the view model's advance amount with the device currency symbol and format, then
        // recalculates so the totals reflect it.
        double advanceAmount = viewModel.getAdvancePayAmount();
        advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(),
                advanceAmount, false));
        viewModel.calculateValues();
    }

    // -----------------------------------------------------------------------------------------------------------------
    // ------------------------------------------------ UI RELATED WORKS -----------------------------------------------
    // -----------------------------------------------------------------------------------------------------------------


    private void updateCalculatedValues(CalculatedValueModel value) {
        // The managed-advance rows follow the checkbox state on every redraw, not only when the
        // box is toggled.
        if(manageAdvancesChk.isChecked()) {
            manageAdvancesLayout.setVisibility(View.VISIBLE);
        } else {
            manageAdvancesLayout.setVisibility(View.GONE);
        }
        if (Utils.isObjNotNull(deviceSetting)) {
            if (Utils.isObjNotNull(deviceSetting)) {
                // A tracking value of 1 fills the invoice card; every other value fills the
                // outstanding card's views.
                if (deviceSetting.getInvoicePaymentTracking() == 1) {       // invoice payment only
                    invoiceTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            value.getTotalInvoiceAmount(), false));

                    // The paid-earlier row is shown only in edit mode with a positive earlier
                    // total; outside edit mode its visibility is left as it was.
                    if(viewModel.isEditMode()) {
                        if (value.getTotalPaidEarlier() > 0) {
                            totalPaidEarlierRl.setVisibility(View.VISIBLE);

                            totalPaidEarlierTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                    deviceSetting.getCurrencyFormat(),
                                    value.getTotalPaidEarlier(), false));
                        } else {
                            totalPaidEarlierRl.setVisibility(View.GONE);
                        }
                    }

                    advanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            viewModel.getManagedAdvanceAmount(), false));

                    invAdvanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            viewModel.getManagedAdvanceAmount(), false));

                    newInvoicePaymentPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            value.getAdjustAgainstInvoiceAmount(), false));
                    invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            value.getBalanceAmount(), false));
                    // "Paid now" is the amount adjusted against the invoice plus the amount
                    // carried forward; for example, 300 adjusted and 200 carried forward show 500.
                    invoicePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            value.getAdjustAgainstInvoiceAmount() + value.getCarryForwardAmount(), false));
                    adjustedAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            value.getAdjustAgainstInvoiceAmount(), false));
                    paymentCarryForwardTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            value.getCarryForwardAmount(), false));
                    // The carry-forward card appears only for a positive carry-forward amount;
                    // zero or negative hides it.
                    if (value.getCarryForwardAmount() > 0) {
                        paymentCalculationCard.setVisibility(View.VISIBLE);
                    } else {
                        paymentCalculationCard.setVisibility(View.GONE);
                    }
                    double advance = viewModel.getAdvancePayAmount();
                    advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            advance, false));

                } else {                // not an invoice payment
                    // The outstanding amounts are shown as absolute values, with the direction
                    // carried by the title and sign texts below; for example, -150 shows as 150
                    // with a minus sign and the advance-available title.
                    previousOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            Math.abs(value.getPreviousInvoiceOutstanding()), false));
                    disableInvoiceValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            value.getTotalInvoiceAmount(), false));
                    disablePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            value.getPaidNowAmount(), false));
                    currentOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                            deviceSetting.getCurrencyFormat(),
                            Math.abs(value.getCurrentInvoiceOutstanding()), false));
                    // Zero counts as an outstanding balance here and gets the plus sign.
                    if (value.getPreviousInvoiceOutstanding() >= 0) {
                        previousOutstandingTitleTv.setText(getString(R.string.previous_outstanding));
                        previousOutstandingSign.setText(getString(R.string.plus));
                    } else {
                        previousOutstandingTitleTv.setText(getString(R.string.disable_advance_available));
                        previousOutstandingSign.setText(getString(R.string.minus));
                    }
                    // When the current outstanding is exactly zero the status label is hidden and
                    // currentOutstandingTitleTv keeps whatever text it had before.
                    if (value.getCurrentInvoiceOutstanding() == 0) {
                        payableReceivableStatusTv.setVisibility(View.GONE);
                    } else {
                        // positive amount for PAYABLE
                        if (value.getCurrentInvoiceOutstanding() > 0) {
                            currentOutstandingTitleTv.setText(getString(R.string.currency_outstanding));
                            payableReceivableStatusTv.setVisibility(View.VISIBLE);
                            payableReceivableStatusTv.setText(getString(R.string.payable));
                        } else {        // negative amount for RECEIVABLE
                            currentOutstandingTitleTv.setText(getString(R.string.payment_carry_forward));
                            payableReceivableStatusTv.setVisibility(View.VISIBLE);
                            payableReceivableStatusTv.setText(getString(R.string.receivable));
                        }
                    }
                }
            }
        }
        // The adapter is redrawn after every recalculation, even when the list itself did not
        // change.
        paymentListAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter takes the view model's device setting, which onCreateView has already filled
     * when one was available, and a row tap opens the edit dialog for that row.
     */
    private void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        accountListRv.setLayoutManager(mLayoutManager);
        paymentListAdapter = new PaymentListNewAdapter(getActivity());
        paymentListAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        accountListRv.setAdapter(paymentListAdapter);
        paymentListAdapter.setOnItemClickListener(this::showUpdatePaymentDialog);
    }


    /**
     * Chooses one of the two cards and sets purchase-specific titles; a tracking value of 0
     * selects the outstanding card, and any other value selects the invoice card.
     */
    private void setupCalculationCards() {
        advancePayTitle.setText(getString(R.string.label_advance_payment_supplier));
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            outstandingCalculationCard.setVisibility(View.VISIBLE);
            invoiceCalculationCard.setVisibility(View.GONE);
            disableInvoiceValueTitleTv.setText(getString(R.string.purchase_value));
        } else {
            invoiceTotalTitle.setText(getString(R.string.purchase_value));
            newInvoicePaymentTitleTv.setText(getString(R.string.payment_against_purchase));
            adjustedAgainstInvoiceTitleTv.setText(getString(R.string.adjusted_against_purchase));
            outstandingCalculationCard.setVisibility(View.GONE);
            invoiceCalculationCard.setVisibility(View.VISIBLE);
        }
    }
}
