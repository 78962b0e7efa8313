/*
 * Shows the payment step of a sales invoice and keeps it in sync with an InvoicePresenter shared
 * by the hosting activity. Observers on the presenter's accounts, payment links, available
 * payments and calculated values, and on the app setting, update local copies and redraw the
 * screen. Most changes end in viewModel.recalculate(), whose CalculatedValueModel result is drawn
 * by updateCalculatedValues. AddPaymentDialog reports back through addPayment, updatePayment or
 * deletePayment. Those methods edit paymentLinks and push it to the presenter, whose list observer
 * refreshes the adapter and recalculates. The device setting's invoice payment tracking value
 * picks which calculation card and which set of fields are used.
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

import viewmodel.InvoicePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every dialog this class opens gets the fragment as its AddPaymentDialog.PaymentActionListener,
 * so dialog results always arrive in the three callbacks at the end of the class.
 */
public class SalesPaymentFragment extends Fragment implements AddPaymentDialog.PaymentActionListener {

    /**
     * The views below are written by ButterKnife.bind in onCreateView and are null before that
     * call, so no code that touches them may run earlier.
     */
    @BindView(R.id.accountListRv)
    RecyclerView accountListRv;
    @BindView(R.id.invoiceTotalTv)
    TextView invoiceTotalTv;
    @BindView(R.id.adjustedAgainstInvoiceTv)
    TextView adjustedAgainstInvoiceTv;
    @BindView(R.id.invoiceBalanceTv)
    TextView invoiceBalanceTv;
    @BindView(R.id.invoicePaidNowTv)
    TextView invoicePaidNowTv;
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView adjustedAgainstInvoiceTitleTv;
    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;
    @BindView(R.id.payableReceivableStatusTv)
    TextView payableReceivableStatusTv;
    @BindView(R.id.paymentCarryForwardLayout)
    RelativeLayout paymentCarryForwardLayout;
    @BindView(R.id.newInvoicePaymentPaidRl)
    RelativeLayout newInvoicePaymentPaidRl;
    @BindView(R.id.paymentCarryForwardTv)
    TextView paymentCarryForwardTv;
    @BindView(R.id.manageAdvancePaymentLayout)
    LinearLayout manageAdvancePaymentLayout;
    @BindView(R.id.advancePayAmount)
    TextView advancePayAmount;
    @BindView(R.id.invAdvanceManagedAmountTv)
    TextView invAdvanceManagedAmountTv;
    @BindView(R.id.manageAdvancesChk)
    CheckBox manageAdvancesChk;
    @BindView(R.id.advanceManagedAmountTv)
    TextView advanceManagedAmountTv;
    @BindView(R.id.totalPaidNowRl)
    RelativeLayout totalPaidNowRl;
    @BindView(R.id.manageAdvancesLayout)
    RelativeLayout manageAdvancesLayout;
    @BindView(R.id.totalPaidEarlierRl)
    RelativeLayout totalPaidEarlierRl;
    @BindView(R.id.totalPaidEarlierTv)
    TextView totalPaidEarlierTv;
    @BindView(R.id.newInvoicePaymentPaidTv)
    TextView newInvoicePaymentPaidTv;
    @BindView(R.id.paymentCalculationCard)
    CardView paymentCalculationCard;
    @BindView(R.id.invoiceTotalTitle)
    TextView invoiceTotalTitle;
    @BindView(R.id.totalInvoiceRl)
    RelativeLayout totalInvoiceRl;
    @BindView(R.id.paidEarlierTitleTv)
    TextView paidEarlierTitleTv;
    @BindView(R.id.newInvoicePaymentTitleTv)
    TextView newInvoicePaymentTitleTv;
    @BindView(R.id.previousOutstandingTitleTv)
    TextView previousOutstandingTitleTv;
    @BindView(R.id.outstandingCalculationCard)
    CardView outstandingCalculationCard;
    @BindView(R.id.invoiceCalculationCard)
    CardView invoiceCalculationCard;
    @BindView(R.id.previousOutstandingTv)
    TextView previousOutstandingTv;
    @BindView(R.id.disableInvoiceValueTv)
    TextView disableInvoiceValueTv;
    @BindView(R.id.disableInvoiceValueTitleTv)
    TextView disableInvoiceValueTitleTv;
    @BindView(R.id.disablePaidNowTv)
    TextView disablePaidNowTv;
    @BindView(R.id.currentOutstandingTitleTv)
    TextView currentOutstandingTitleTv;
    @BindView(R.id.currentOutstandingTv)
    TextView currentOutstandingTv;
    @BindView(R.id.previousOutstandingSign)
    TextView previousOutstandingSign;
    /**
     * Created in setupAccountList; the payment-link and app-setting observers call it, so they
     * rely on it existing before LiveData hands them a value.
     */
    private PaymentListNewAdapter paymentAdapter;
    private InvoicePresenter viewModel;
    /**
     * Starts as an empty list, so an add-payment dialog opened before the account list arrives
     * receives an empty list rather than null; the account observer replaces it wholesale.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Replaced by each available-payment list the presenter publishes; updateAdvanceVisibility
     * treats null and empty alike and hides the advance section for both.
     */
    private List<PaymentAvailableEntity> paymentAvailable = new ArrayList<>();
    /**
     * Working list that the dialog callbacks edit by position. It is set to a new empty list for
     * each view, then replaced by every non-null list the presenter publishes, so positions follow
     * the rows last given to the adapter.
     */
    private List<PaymentLinkModel> paymentLinks;

    private DeviceSettingEntity deviceSetting;
    /**
     * A null list is ignored, which keeps the previous links and adapter rows. A real list is
     * adopted as the working copy before recalculating, so the totals are computed for the same
     * rows that are shown.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                paymentLinks = paymentLinkModels;
                paymentAdapter.setPaymentLinks(paymentLinkModels);
                viewModel.recalculate();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_module, container, false);
        ButterKnife.bind(this, view);
        paymentLinks = new ArrayList<>();
        // The presenter is scoped to the activity, so invoice state is shared with the activity's
        // other screens and outlives a recreation of this view.
        viewModel = new ViewModelProvider(requireActivity()).get(InvoicePresenter.class);
        // Captured per view and refreshed whenever the app settings change. Currency formatting and
        // the tracking mode below use this copy.
        deviceSetting = viewModel.getDeviceSetting();

        // Only stores the list; it is read when a payment dialog is opened.
        viewModel.getAccountList().observe(getViewLifecycleOwner(), accountsEntities -> {
            this.accounts = accountsEntities;
        });

        // LiveData delivers to an observer only once the view lifecycle has started, which is
        // after setupAccountList below has created the adapter this observer uses.
        viewModel.getPaymentLinkList().observe(getViewLifecycleOwner(), paymentLinksObserver);
        setupAccountList();
        // Requests an initial calculation so the totals are drawn on first display, before any
        // payment list change.
        viewModel.recalculate();

        // Each new app setting is converted into a device setting, stored in the presenter and
        // read back. It is then passed to the adapter, used to pick the card, and followed by a
        // recalculation so amounts are redrawn with the new currency symbol and format.
        AccountingApplication.getInstance().getAppSetting()
                .observe(getViewLifecycleOwner(), new Observer<AppSettingEntity>() {
                    @Override
                    public void onChanged(AppSettingEntity appSettingEntity) {
                        if (Utils.isObjNotNull(appSettingEntity)) {
                            viewModel.setDeviceSetting(Utils.getDeviceSetting(appSettingEntity));
                            deviceSetting = viewModel.getDeviceSetting();
                            paymentAdapter.setDeviceSetting(deviceSetting);
                            if (deviceSetting != null) {
                                updateCalculationCards();
                            }
                            viewModel.recalculate();
                        }
                    }
                });

        // Stores the payments that can be used as advances and then decides whether the advance
        // section is shown.
        viewModel.getPaymentAvailableList().observe(getViewLifecycleOwner(), new Observer<List<PaymentAvailableEntity>>() {
            @Override
            public void onChanged(List<PaymentAvailableEntity> paymentAvailableEntities) {
                paymentAvailable = paymentAvailableEntities;
                updateAdvanceVisibility();
            }
        });

        // Toggling records the choice in the presenter and recalculates; updateCalculatedValues
        // then shows or hides manageAdvancesLayout from the same checkbox state.
        manageAdvancesChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.setManageAdvances(isChecked);
                viewModel.recalculate();
            }
        });

        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(), new Observer<CalculatedValueModel>() {
            @Override
            public void onChanged(CalculatedValueModel calculatedValueModel) {
                updateCalculatedValues(calculatedValueModel);
            }
        });

        // Chooses which calculation card is visible at view creation and on each settings change.
        // Without a device setting both cards keep their layout visibility.
        if (deviceSetting != null) {
            updateCalculationCards();
        }
        return view;
    }

    /**
     * One handler serves the three buttons, and the switch routes on the clicked view's id.
     */
    @OnClick({R.id.addPaymentBtn, R.id.saleSaveBtn, R.id.cancelBtn})
    void onViewCLick(View view) {
        Utils.shouldClickButton(view);
        switch (view.getId()) {
            case R.id.addPaymentBtn: {
                AddPaymentDialog dialog = new AddPaymentDialog();
                // The dialog is offered what is still payable after advances already applied; for
                // example, a payable amount of 500 with 120 managed from advances offers 380.
                double balanceForPayment = viewModel.getPayableAmount() - viewModel.getAdvanceManagedAmount();

                // A null link and position -1 mark a new payment, and the dialog answers through
                // addPayment.
                dialog.initNewPayment(accounts, viewModel.getPaymentDate(), viewModel.getSelectedClient(), balanceForPayment, viewModel.getInvoiceTotal(), viewModel.getBalanceAmount(), null, -1,
                        AddPaymentDialog.MODE_NEW, AddPaymentDialog.TYPE_RECEIVE, this);
                dialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;
            }
            case R.id.saleSaveBtn:
                // Saving is refused only while the balance is below zero; for example, -25 shows
                // the negative-balance message, while a balance of 0 or above saves.
                if (viewModel.getBalanceAmount() < 0.0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                } else
                    viewModel.saveInvoice();
                break;
            case R.id.cancelBtn:
                viewModel.cancelInvoice();
                break;
        }
    }

    /**
     * The advance section is shown only when at least one available payment exists and the
     * presenter still has a payable amount above zero. A null or empty list, or a payable amount
     * of zero or less, hides it.
     */
    private void updateAdvanceVisibility() {
        if (Utils.isObjNotNull(paymentAvailable) && !paymentAvailable.isEmpty()) {
            if (viewModel.getPayableAmount() > 0) {
                manageAdvancePaymentLayout.setVisibility(View.VISIBLE);
                // Besides writing the amount, this also triggers a recalculation.
                updateAdvancePayAmount();
            } else {
                manageAdvancePaymentLayout.setVisibility(View.GONE);
            }
        } else {
            manageAdvancePaymentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the same dialog in edit mode for the tapped row. The position is handed back in
     * updatePayment or deletePayment, so it must still index paymentLinks when the dialog answers.
     */
    private void showUpdatePaymentDialog(PaymentLinkModel paymentLinkModel, int position) {
        AddPaymentDialog dialog = new AddPaymentDialog();
        double balanceForPayment = viewModel.getPayableAmount() - viewModel.getAdvanceManagedAmount();
        dialog.initNewPayment(accounts, viewModel.getPaymentDate(), viewModel.getSelectedClient(), balanceForPayment, viewModel.getInvoiceTotal(), viewModel.getBalanceAmount(), paymentLinkModel, position,
                AddPaymentDialog.MODE_EDIT, AddPaymentDialog.TYPE_RECEIVE, this);
        dialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    /**
     * Writes the presenter's advance amount only when a device setting exists to format it, then
     * recalculates in either case. It runs on each available-payment change while the section is
     * visible.
     */
    private void updateAdvancePayAmount() {
        double advanceAmount = viewModel.getAdvancePayAmount();
        if (Utils.isObjNotNull(deviceSetting)) {
            advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                    deviceSetting.getCurrencyFormat(), advanceAmount, false));
        }
        viewModel.recalculate();
    }

    /**
     * Draws one CalculatedValueModel. Without a device setting, only the advance-layout visibility
     * and the adapter refresh happen. Tracking value 1 fills the invoice card fields, and any
     * other value fills the outstanding card fields.
     */
    private void updateCalculatedValues(CalculatedValueModel calculatedValues) {
        if (manageAdvancesChk.isChecked()) {
            manageAdvancesLayout.setVisibility(View.VISIBLE);
        } else {
            manageAdvancesLayout.setVisibility(View.GONE);
        }

        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                invoiceTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValues.getTotalInvoiceAmount(), false));

                // The paid-earlier row is touched only in edit mode and is shown only for a
                // positive amount; outside edit mode its visibility keeps whatever the layout set.
                if (viewModel.isEditMode()) {
                    if (calculatedValues.getTotalPaidEarlier() > 0.0) {
                        totalPaidEarlierRl.setVisibility(View.VISIBLE);
                        totalPaidEarlierTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), calculatedValues.getTotalPaidEarlier(), false));
                    } else {
                        totalPaidEarlierRl.setVisibility(View.GONE);
                    }
                }

                advanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), viewModel.getAdvanceManagedAmount(), false));
                invAdvanceManagedAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), viewModel.getAdvanceManagedAmount(), false));

                newInvoicePaymentPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValues.getAdjustAgainstInvoiceAmount(), false));
                invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValues.getBalanceAmount(), false));
                // Paid now is the amount adjusted against the invoice plus the carry-forward; for
                // example, 300 adjusted and 50 carried forward shows 350.
                invoicePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValues.getAdjustAgainstInvoiceAmount() + calculatedValues.getCarryForwardAmount(), false));
                adjustedAgainstInvoiceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValues.getAdjustAgainstInvoiceAmount(), false));

                paymentCarryForwardTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValues.getCarryForwardAmount(), false));

                // The carry-forward card appears only for an amount above zero.
                if (calculatedValues.getCarryForwardAmount() > 0.0) {
                    paymentCalculationCard.setVisibility(View.VISIBLE);
                } else {
                    paymentCalculationCard.setVisibility(View.GONE);
                }
                double advanceAmount = viewModel.getAdvancePayAmount();
                advancePayAmount.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), advanceAmount, false));
            } else {
                // Outstanding amounts are shown without their sign; the sign is carried by the
                // title, sign and status views set below.
                previousOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), Math.abs(calculatedValues.getPreviousInvoiceOutstanding()), false));
                disableInvoiceValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValues.getTotalInvoiceAmount(), false));
                disablePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), calculatedValues.getPaidNowAmount(), false));
                currentOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), Math.abs(calculatedValues.getCurrentInvoiceOutstanding()), false));

                // A previous outstanding of -80 shows 80 with the minus sign and the advance
                // title. Zero counts as outstanding and gets the plus sign.
                if (calculatedValues.getPreviousInvoiceOutstanding() >= 0.0) {
                    previousOutstandingTitleTv.setText(getString(R.string.previous_outstanding));
                    previousOutstandingSign.setText(getString(R.string.plus));
                } else {
                    previousOutstandingTitleTv.setText(getString(R.string.disable_advance_available));

                    previousOutstandingSign.setText(getString(R.string.minus));
                }

                // A current outstanding of exactly zero hides the status and leaves the title as
                // it was. A positive value reads as receivable, and a negative one as payable
                // under the carry-forward title.
                if (calculatedValues.getCurrentInvoiceOutstanding() == 0.0) {
                    payableReceivableStatusTv.setVisibility(View.GONE);
                } else if (calculatedValues.getCurrentInvoiceOutstanding() > 0.0) {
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
        // The adapter is rebound after every calculation, in both tracking modes and even without
        // a device setting.
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a vertical list using the presenter's current device setting; tapping a row opens the
     * edit dialog for that row and position.
     */
    private void setupAccountList() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        accountListRv.setLayoutManager(layoutManager);
        paymentAdapter = new PaymentListNewAdapter(getActivity());
        paymentAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        accountListRv.setAdapter(paymentAdapter);
        paymentAdapter.setOnItemClickListener((paymentLinkModel, position) -> showUpdatePaymentDialog(paymentLinkModel, position));
    }

    /**
     * Tracking value 0 shows the outstanding card, and every other value shows the invoice card.
     * Callers check that deviceSetting is not null before calling.
     */
    private void updateCalculationCards() {
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            outstandingCalculationCard.setVisibility(View.VISIBLE);
            invoiceCalculationCard.setVisibility(View.GONE);

        } else {
            outstandingCalculationCard.setVisibility(View.GONE);
            invoiceCalculationCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends to the working list and republishes it; the payment-link observer then refreshes the
     * adapter and recalculates.
     */
    @Override
    public void addPayment(PaymentLinkModel paymentLinkModel) {
        paymentLinks.add(paymentLinkModel);
        viewModel.setPaymentLinkList(paymentLinks);

    }

    /**
     * index comes from an edit dialog opened with a row position, so it must lie within
     * paymentLinks.
     */
    @Override
    public void deletePayment(int index) {
        paymentLinks.remove(index);
        viewModel.setPaymentLinkList(paymentLinks);

    }

    /**
     * Replaces the row in place. On an out-of-range position the list is left unchanged and
     * nothing is republished.
     */
    @Override
    public void updatePayment(PaymentLinkModel paymentLinkModel, int position) {
        try {
            paymentLinks.set(position, paymentLinkModel);
            viewModel.setPaymentLinkList(paymentLinks);

        } catch (Exception ex) {
            // A position that is no longer in the list is ignored
        }

    }


}
