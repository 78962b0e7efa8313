/*
 * Shows and edits the payment side of a purchase return: refund payments, earlier payments linked
 * to it, and other invoices it is adjusted against, with amounts formatted in the device currency.
 * State lives in a PurchaseRefundViewModel scoped to the host activity. The fragment observes its
 * LiveData lists, keeps local copies, and writes each list edit back through the view model's save
 * methods. The observers refresh the adapters and call refreshCalculations, while a
 * CalculatedValueModel observer fills the summary cards. The device setting's invoice payment
 * tracking flag decides which card and titles appear.
 */
package com.cydanex.bookkeeping.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AdjustInvoiceReturnActivity;
import com.cydanex.bookkeeping.adapters.AlreadyPaidListAdapter;
import com.cydanex.bookkeeping.adapters.PaymentRefundListAdapter;
import com.cydanex.bookkeeping.adapters.UnpaidInvoiceAdjustedListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.dialog.AddPaymentDialog;
import com.cydanex.bookkeeping.dialog.RefundPaymentDialog;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import viewmodels.PurchaseRefundViewModel;

import java.util.ArrayList;
import java.util.List;

import dialogs.ConfirmDeleteDialog;

/**
 * Acts as the listener for refund dialog add, update and delete callbacks, for unlinking earlier
 * payments from their adapter, and for the write-off confirmation dialog started from the save
 * button.
 */
public class PurchaseRefundPaymentFragment extends Fragment implements RefundPaymentDialog.PaymentActionListener,
        AlreadyPaidListAdapter.PaymentUnlinkListener, ConfirmDeleteDialog.ConfirmDialogListener {

    /**
     * These views are bound by ButterKnife in onCreateView and are unusable before that call.
     */
    @BindView(R.id.previousOutstandingTitleTv)
    TextView previousOutstandingTitleTv;
    @BindView(R.id.previousOutstandingTv)
    TextView previousOutstandingTv;
    @BindView(R.id.outstandingCalculationCard)
    CardView outstandingCalculationCard;
    @BindView(R.id.disablePaidNowTv)
    TextView disablePaidNowTv;
    @BindView(R.id.disableInvoiceValueTv)
    TextView disableInvoiceValueTv;
    @BindView(R.id.currentOutstandingTitleTv)
    TextView currentOutstandingTitleTv;
    @BindView(R.id.currentOutstandingTv)
    TextView currentOutstandingTv;
    @BindView(R.id.invoiceTotalTitle)
    TextView invoiceTotalTitle;
    @BindView(R.id.invoiceTotalTv)
    TextView invoiceTotalTv;
    @BindView(R.id.newInvoicePaymentTitleTv)
    TextView newInvoicePaymentTitleTv;
    @BindView(R.id.newInvoicePaymentPaidTv)
    TextView newInvoicePaymentPaidTv;
    @BindView(R.id.newInvoicePaymentPaidRl)
    RelativeLayout newInvoicePaymentPaidRl;
    @BindView(R.id.invoiceBalanceTv)
    TextView invoiceBalanceTv;
    @BindView(R.id.adjustedAgainstInvoiceAmountTv)
    TextView adjustedAgainstInvoiceAmountTv;
    @BindView(R.id.totalInvoiceAdjustAmountTv)
    TextView totalInvoiceAdjustAmountTv;
    @BindView(R.id.adjustAgainstInvoiceTv)
    TextView adjustAgainstInvoiceTv;
    @BindView(R.id.disableInvoiceValueTitleTv)
    TextView disableInvoiceValueTitleTv;
    @BindView(R.id.previousOutstandingSign)
    TextView previousOutstandingSign;
    @BindView(R.id.balanceTitleTv)
    TextView balanceTitleTv;
    @BindView(R.id.payableReceivableStatusTv)
    TextView payableReceivableStatusTv;
    @BindView(R.id.adjustedAgainstInvoiceTitleTv)
    TextView adjustedAgainstInvoiceTitleTv;
    @BindView(R.id.invoiceAdjustedLayout)
    RelativeLayout invoiceAdjustedLayout;
    @BindView(R.id.invoiceAdjustedListRv)
    RecyclerView invoiceAdjustedListRv;
    @BindView(R.id.totalPaidEarlierTv)
    TextView totalPaidEarlierTv;
    @BindView(R.id.totalPaidEarlierRl)
    RelativeLayout totalPaidEarlierRl;
    @BindView(R.id.totalInvoiceRl)
    RelativeLayout totalInvoiceRl;
    @BindView(R.id.paidEarlierTitleTv)
    TextView paidEarlierTitleTv;
    @BindView(R.id.totalWriteOffTv)
    TextView totalWriteOffTv;
    @BindView(R.id.advanceManagedAmountTv)
    TextView advanceManagedAmountTv;
    @BindView(R.id.totalWriteOffRl)
    RelativeLayout totalWriteOffRl;
    @BindView(R.id.manageAdvancesLayout)
    RelativeLayout manageAdvancesLayout;
    @BindView(R.id.alreadyPaidListRv)
    RecyclerView alreadyPaidListRv;
    @BindView(R.id.oldPaymentsLayout)
    RelativeLayout oldPaymentsLayout;
    @BindView(R.id.paymentListRv)
    RecyclerView paymentListRv;
    @BindView(R.id.totalRefundAmountTv)
    TextView totalRefundAmountTv;
    @BindView(R.id.invoiceCalculationCard)
    CardView invoiceCalculationCard;
    @BindView(R.id.refundArrow)
    ImageView refundArrow;
    @BindView(R.id.invoiceAdjustedArrow)
    ImageView invoiceAdjustedArrow;
    @BindView(R.id.refundLayout)
    RelativeLayout refundLayout;

    /**
     * Created in setupPaymentList; updateAmounts calls notifyDataSetChanged on it, so it must
     * exist before calculation updates arrive.
     */
    private PaymentRefundListAdapter refundAdapter;
    UnpaidInvoiceAdjustedListAdapter unpaidInvoiceAdapter;
    private AlreadyPaidListAdapter alreadyPaidAdapter;
    /**
     * Identifies results from AdjustInvoiceReturnActivity in onActivityResult, whose parameter of
     * the same name shadows this field.
     */
    private final int requestCode = 6654;
    private PurchaseRefundViewModel viewModel;
    /**
     * Holds the list last delivered by alreadyPaidObserver, so onPaymentUnlink edits that same
     * list before saving it.
     */
    List<PaymentLinkModel> alreadyPaidLinks = new ArrayList<>();
    /**
     * Read once from the view model in onCreateView and used for currency formatting and
     * tracking-mode choices.
     */
    private DeviceSettingEntity deviceSetting;
    private List<AccountsEntity> accounts = new ArrayList<>();
    /**
     * Mirrors the refund LiveData; the dialog callbacks edit it by position and then save the
     * whole list.
     */
    private List<PaymentLinkModel> refundLinks = new ArrayList<>();
    /**
     * Points to the list last delivered by the adjusted-invoices observer, which onActivityResult
     * merges into before saving.
     */
    private ArrayList<InvoiceLinkModel> adjustedInvoices = new ArrayList<>();

    /**
     * Only ever hides the adjust action, in non-tracking mode; nothing here shows it again, and a
     * null setting leaves it unchanged.
     */
    private void updateAdjustVisibility() {
        if (deviceSetting != null && deviceSetting.getInvoicePaymentTracking() == 0) {
            adjustAgainstInvoiceTv.setVisibility(View.GONE);
        }
    }

    /**
     * A null list is ignored. Otherwise the delivered list replaces the local reference, the
     * adapter and total are refreshed, and the view model is asked to recompute.
     */
    private void handleAdjustedInvoices(ArrayList<InvoiceLinkModel> list) {
        if (null != list) {
            adjustedInvoices = list;
            unpaidInvoiceAdapter.setItems(list);
            updateTotalInvoiceAdjusted();
            viewModel.refreshCalculations();
        }
    }

    /**
     * Null settings are skipped; otherwise they are converted to a device setting and handed to
     * the view model.
     */
    private void handleAppSettings(AppSettingEntity settingEntity) {
        if (Utils.isObjNotNull(settingEntity)) {
            viewModel.setDeviceSetting(Utils.getDeviceSetting(settingEntity));
        }
    }

    /**
     * Opens the adjustment screen with the same extras as the adjust button, and its result is
     * handled in onActivityResult under requestCode. A null client from the view model would fail
     * at the first extra.
     */
    private void openAdjustInvoice(InvoiceLinkModel invoiceLinkModel, int position) {
        ClientEntity clientEntity = viewModel.getClient();

        Intent activity = new Intent(getActivity(), AdjustInvoiceReturnActivity.class);
        activity.putExtra("type", AdjustInvoiceReturnActivity.TYPE_RETURN);
        activity.putExtra("return_type", 1001);
        activity.putExtra("unique_key_client", clientEntity.getUniqueKeyClient());
        // The invoice date travels as epoch milliseconds.
        activity.putExtra("invoice_date", viewModel.getInvoiceDate().getTime());
        activity.putExtra("client_name", clientEntity.getOrgName());
        activity.putExtra("invoice_no", viewModel.getInvoiceNo());
        activity.putExtra("balance_amount", viewModel.getBalanceAmount());

        // The current adjusted list goes as a serializable extra; the chosen invoices return under
        // the "adjustedInvoice" key.
        activity.putExtra("adjusted_invoice_list", adjustedInvoices);
        startActivityForResult(activity, requestCode);
    }

    /**
     * Opens the refund dialog in edit mode for one entry. Passing the position lets the dialog's
     * callback name the index in refundLinks to replace or remove.
     */
    private void openUpdatePaymentDialog(PaymentLinkModel model, int position) {
        RefundPaymentDialog addPaymentDialog = new RefundPaymentDialog();
        addPaymentDialog.setData(accounts, viewModel.getClient(), viewModel.getInvoiceNo(), viewModel.getBalanceAmount(),
                viewModel.getInvoiceDate(), viewModel.getTotalAmount(), model, position, AddPaymentDialog.MODE_EDIT,
                AddPaymentDialog.TYPE_RECEIVE, this);
        addPaymentDialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    private void setAccounts(List<AccountsEntity> accountList) {
        this.accounts = accountList;
    }

    /**
     * Null lists are ignored. The local list is swapped before updateTotalRefund runs, because
     * that method sums refundLinks.
     */
    private Observer<List<PaymentLinkModel>> refundObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> list) {
            if (Utils.isObjNotNull(list)) {
                refundLinks = list;
                refundAdapter.setPaymentLinks(list);
                viewModel.refreshCalculations();
                updateTotalRefund();
            }
        }
    };

    /**
     * Null lists are ignored. The old-payments section is made visible when the list is non-empty,
     * but is never hidden again here.
     */
    private Observer<List<PaymentLinkModel>> alreadyPaidObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinkModels) {
            if (Utils.isObjNotNull(paymentLinkModels)) {
                alreadyPaidLinks = paymentLinkModels;
                showOldPaymentsLayout();
                alreadyPaidAdapter.setPaymentLinks(paymentLinkModels);
                viewModel.refreshCalculations();
            }
        }
    };

    private void showOldPaymentsLayout() {
        if (null != alreadyPaidLinks && !alreadyPaidLinks.isEmpty()) {
            oldPaymentsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With tracking set to 1 it fills the invoice card; with any other value it fills the
     * outstanding card. The write-off row and the adapter refresh run in both cases.
     */
    private void updateAmounts(CalculatedValueModel model) {
        if (Utils.isObjNotNull(deviceSetting)) {

            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                // The paid-earlier row is touched only when the view model reports earlier
                // payments, and it shows only when the total is positive.
                if (viewModel.hasPaidEarlier()) {
                    if (model.getTotalPaidEarlier() > 0) {
                        totalPaidEarlierRl.setVisibility(View.VISIBLE);
                        totalPaidEarlierTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                                deviceSetting.getCurrencyFormat(), model.getTotalPaidEarlier(), false));
                    } else {
                        totalPaidEarlierRl.setVisibility(View.GONE);
                    }
                }

                invoiceTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getTotalInvoiceAmount(), false));
                newInvoicePaymentPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getPaidNowAmount(), false));
                invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getBalanceAmount(), false));
                adjustedAgainstInvoiceAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getAdjustAgainstInvoiceAmount(), false));
            } else {
                // Both outstanding amounts are shown as absolute values, with the sign carried by
                // the label: a previous outstanding of -150 shows 150 under the advance-available
                // title with a minus sign.
                double previousInvoiceOutstanding = model.getPreviousInvoiceOutstanding();
                previousOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), Math.abs(previousInvoiceOutstanding), false));

                disableInvoiceValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getTotalInvoiceAmount(), false));

                disablePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), model.getPaidNowAmount(), false));

                double currentInvoiceOutstanding = model.getCurrentInvoiceOutstanding();
                currentOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), Math.abs(currentInvoiceOutstanding), false));

                if (model.getPreviousInvoiceOutstanding() >= 0) {
                    previousOutstandingTitleTv.setText(getString(R.string.previous_outstanding));
                    previousOutstandingSign.setText(getString(R.string.plus));
                } else {
                    previousOutstandingTitleTv.setText(getString(R.string.disable_advance_available));
                    previousOutstandingSign.setText(getString(R.string.minus));
                }

                // Zero hides the status label and leaves the title as it was; positive shows
                // payable, negative shows receivable with the carry-forward title.
                if (model.getCurrentInvoiceOutstanding() == 0) {
                    payableReceivableStatusTv.setVisibility(View.GONE);
                } else if (model.getCurrentInvoiceOutstanding() > 0) {
                    currentOutstandingTitleTv.setText(getString(R.string.currency_outstanding));
                    payableReceivableStatusTv.setVisibility(View.VISIBLE);
                    payableReceivableStatusTv.setText(getString(R.string.payable));
                } else {
                    currentOutstandingTitleTv.setText(getString(R.string.payment_carry_forward));
                    payableReceivableStatusTv.setVisibility(View.VISIBLE);
                    payableReceivableStatusTv.setText(getString(R.string.receivable));
                }
            }
        }

        // The row is shown only for a positive write-off, but its text is set every time.
        if (model.getWriteOffAmount() > 0) {
            totalWriteOffRl.setVisibility(View.VISIBLE);
        } else {
            totalWriteOffRl.setVisibility(View.GONE);
        }

        totalWriteOffTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), model.getWriteOffAmount(), false));
        // All three lists are rebound after each calculation update; onCreateView creates the
        // adapters before any observer is attached.
        refundAdapter.notifyDataSetChanged();
        unpaidInvoiceAdapter.notifyDataSetChanged();
        alreadyPaidAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping any adjusted-invoice row opens the adjustment screen for the whole list.
     */
    private void setupInvoiceAdjustedList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        invoiceAdjustedListRv.setLayoutManager(layoutManager);
        unpaidInvoiceAdapter = new UnpaidInvoiceAdjustedListAdapter(getActivity());
        unpaidInvoiceAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        invoiceAdjustedListRv.setAdapter(unpaidInvoiceAdapter);

        unpaidInvoiceAdapter.setOnItemClickListener((view, obj, position) -> openAdjustInvoice(obj, position));
    }

    /**
     * Sums paidNow across the adjusted invoices, so entries of 40 and 60 show 100. An empty list
     * hides the section and shows 0.
     */
    private void updateTotalInvoiceAdjusted() {
        if (adjustedInvoices.isEmpty()) {
            invoiceAdjustedLayout.setVisibility(View.GONE);
        } else {
            invoiceAdjustedLayout.setVisibility(View.VISIBLE);
        }

        double totalPaid = 0;

        for (int i = 0; i < adjustedInvoices.size(); i++) {
            totalPaid += adjustedInvoices.get(i).getPaidNow();
        }

        totalInvoiceAdjustAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), totalPaid, false));
    }

    /**
     * The adapter receives this fragment as its unlink listener, which routes to onPaymentUnlink.
     */
    private void setupAlreadyPaidList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        alreadyPaidListRv.setLayoutManager(layoutManager);
        alreadyPaidAdapter = new AlreadyPaidListAdapter(getActivity(), this);
        alreadyPaidAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        alreadyPaidListRv.setAdapter(alreadyPaidAdapter);
    }

    /**
     * Tapping a refund row opens the edit dialog for that entry and position.
     */
    private void setupPaymentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        paymentListRv.setLayoutManager(layoutManager);
        refundAdapter = new PaymentRefundListAdapter(getActivity());
        refundAdapter.setDeviceSetting(viewModel.getDeviceSetting());
        paymentListRv.setAdapter(refundAdapter);

        refundAdapter.setOnItemClickListener((view, obj, position) -> openUpdatePaymentDialog(obj, position));
    }

    /**
     * A method reference stored in a field, so the same observer instance is registered in
     * onCreateView.
     */
    private Observer<ArrayList<InvoiceLinkModel>> adjustedInvoicesObserver = this::handleAdjustedInvoices;

    /**
     * Assumes deviceSetting is non-null, as checked by the caller. Tracking 0 shows only the
     * outstanding card; any other value shows the invoice card with purchase-return titles.
     */
    private void updateTitlesForTracking() {
        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            outstandingCalculationCard.setVisibility(View.VISIBLE);
            invoiceCalculationCard.setVisibility(View.GONE);
            disableInvoiceValueTitleTv.setText(getString(R.string.purchase_return_value));
        } else {
            invoiceTotalTitle.setText(getString(R.string.purchase_return_value));
            newInvoicePaymentTitleTv.setText(getString(R.string.payment_of_purchase_return));
            disableInvoiceValueTitleTv.setText(getString(R.string.purchase_return_value));
            adjustedAgainstInvoiceTitleTv.setText(getString(R.string.adjusted_against_return));
            adjustAgainstInvoiceTv.setText(getString(R.string.adjust_against_purchase));

            outstandingCalculationCard.setVisibility(View.GONE);
            invoiceCalculationCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums the amount of each refund link, so 100 and 25.5 show 125.5. An empty list hides the
     * refund section and shows 0.
     */
    private void updateTotalRefund() {
        if (refundLinks.isEmpty()) {
            refundLayout.setVisibility(View.GONE);
        } else {
            refundLayout.setVisibility(View.VISIBLE);
        }

        double totalPaid = 0;

        for (int i = 0; i < refundLinks.size(); i++) {
            totalPaid += refundLinks.get(i).getAmount();
        }

        totalRefundAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                deviceSetting.getCurrencyFormat(), totalPaid, false));
    }

    /**
     * Removes by position from the list last delivered by alreadyPaidObserver, then saves that
     * whole list through the view model.
     */
    @Override
    public void onPaymentUnlink(PaymentLinkModel model, int position) {
        alreadyPaidLinks.remove(position);
        viewModel.savePaidEarlier(alreadyPaidLinks);
    }

    /**
     * Appends the new refund and saves the full list rather than just the new entry.
     */
    @Override
    public void onPaymentAdded(PaymentLinkModel model) {
        refundLinks.add(model);
        viewModel.saveRefundLinks(refundLinks);
    }

    /**
     * The position must match the index in refundLinks, since removal is by index.
     */
    @Override
    public void onPaymentDeleted(int position) {
        refundLinks.remove(position);
        viewModel.saveRefundLinks(refundLinks);
    }

    /**
     * If set throws, for example for a position outside the list, the exception is caught and
     * nothing is saved.
     */
    @Override
    public void onPaymentUpdated(PaymentLinkModel model, int position) {
        try {
            refundLinks.set(position, model);
            viewModel.saveRefundLinks(refundLinks);
        } catch (Exception ignored) {

        }
    }

    /**
     * Only OK results with data and this fragment's request code that carry the "adjustedInvoice"
     * extra are handled. The merged list is then saved through the view model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == this.requestCode && data.hasExtra("adjustedInvoice")) {
                ArrayList<InvoiceLinkModel> invoiceList =
                        (ArrayList<InvoiceLinkModel>) data.getSerializableExtra("adjustedInvoice");

                if (invoiceList != null) {
                    // With no existing adjustments, the returned invoices are taken as they are.
                    if (adjustedInvoices.isEmpty()) {
                        adjustedInvoices.addAll(invoiceList);
                    } else {
                        // Update invoices still returned, drop the ones no longer returned, then append new ones
                        for (int i = 0; i < adjustedInvoices.size(); i++) {
                            // Here addNew means the existing invoice was not found among the
                            // returned ones. It is then removed, and i is stepped back so the next
                            // element, shifted into slot i, is not skipped. Existing A and B with
                            // returned B and C leave B updated and A removed.
                            boolean addNew = true;
                            for (int j = 0; j < invoiceList.size(); j++) {
                                if (invoiceList.get(j).getUniqueKeyInvoice().equals(adjustedInvoices.get(i).getUniqueKeyInvoice())) {
                                    addNew = false;
                                    adjustedInvoices.get(i).setPaidNow(invoiceList.get(j).getPaidNow());
                                    adjustedInvoices.get(i).setAmount(invoiceList.get(j).getAmount());
                                    adjustedInvoices.get(i).setUniqueKeyInvoice(invoiceList.get(j).getUniqueKeyInvoice());
                                    break;
                                }
                            }
                            if (addNew) {
                                adjustedInvoices.remove(i);
                                i--;
                            }
                        }

                        // A second pass appends returned invoices whose key is not already
                        // present, so the example above ends as B then C.
                        for (int i = 0; i < invoiceList.size(); i++) {
                            boolean addNew = true;
                            for (int j = 0; j < adjustedInvoices.size(); j++) {
                                if (invoiceList.get(i).getUniqueKeyInvoice().equals(adjustedInvoices.get(j).getUniqueKeyInvoice())) {
                                    addNew = false;
                                    break;
                                }
                            }
                            if (addNew) {
                                adjustedInvoices.add(invoiceList.get(i));
                            }
                        }
                    }
                } else {
                    // A null extra clears all adjustments.
                    adjustedInvoices.clear();
                }
                viewModel.saveAdjustedInvoices(adjustedInvoices);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before anything touches them. Adapters are created before the
        // LiveData observers are attached, since the observers and updateAmounts use them.
        View view = inflater.inflate(R.layout.fragment_payment_refund_module, container, false);
        ButterKnife.bind(this, view);
        // The refund list is reset so a recreated view starts empty until the refund observer
        // delivers.
        refundLinks = new ArrayList<>();
        // Scoped to the activity, so the view model outlives this view and is reached through
        // requireActivity.
        viewModel = new ViewModelProvider(requireActivity()).get(PurchaseRefundViewModel.class);
        deviceSetting = viewModel.getDeviceSetting();
        viewModel.getAppSettingLiveData().observe(getViewLifecycleOwner(), this::handleAppSettings);
        updateAdjustVisibility();
        setupInvoiceAdjustedList();
        setupPaymentList();
        setupAlreadyPaidList();
        viewModel.getAlreadyPaidLiveData().observe(getViewLifecycleOwner(), alreadyPaidObserver);
        viewModel.getAdjustedInvoicesLiveData().observe(getViewLifecycleOwner(), adjustedInvoicesObserver);
        viewModel.getRefundLiveData().observe(getViewLifecycleOwner(), refundObserver);

        // An initial recompute is requested once all list observers are attached.
        viewModel.refreshCalculations();

        // The account list used by both refund dialogs comes from application-wide LiveData.
        AccountingApplication.getInstance().getClientLiveData().observe(getViewLifecycleOwner(), this::setAccounts);
        viewModel.getInvoiceSettingsLiveData().observe(getViewLifecycleOwner(), this::updateAmounts);
        // Titles and card visibility are set only when a device setting was available at creation.
        if (deviceSetting != null) {
            updateTitlesForTracking();
        }
        return view;
    }

    /**
     * Handles the add, adjust, cancel and save buttons bound by ButterKnife.
     */
    @OnClick({R.id.addPaymentBtn, R.id.adjustAgainstInvoiceTv, R.id.cancelBtn, R.id.saleSaveBtn})
    void onViewCLick(View view) {
        Utils.shouldClickButton(view);

        switch (view.getId()) {
            case R.id.addPaymentBtn: {
                // New mode uses no model and position -1, since there is no existing entry to
                // edit.
                RefundPaymentDialog addPaymentDialog = new RefundPaymentDialog();
                addPaymentDialog.setData(accounts, viewModel.getClient(), viewModel.getInvoiceNo(), viewModel.getBalanceAmount(),
                        viewModel.getInvoiceDate(), viewModel.getTotalAmount(), null, -1, AddPaymentDialog.MODE_NEW,
                        AddPaymentDialog.TYPE_RECEIVE, this);
                addPaymentDialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;
            }
            // Builds the same intent as openAdjustInvoice, so changes to the extras must be made
            // in both places.
            case R.id.adjustAgainstInvoiceTv: {
                ClientEntity clientEntity = viewModel.getClient();

                Intent activity = new Intent(getActivity(), AdjustInvoiceReturnActivity.class);
                activity.putExtra("type", AdjustInvoiceReturnActivity.TYPE_RETURN);
                activity.putExtra("return_type", 1001);
                activity.putExtra("unique_key_client", clientEntity.getUniqueKeyClient());
                activity.putExtra("invoice_date", viewModel.getInvoiceDate().getTime());
                activity.putExtra("client_name", clientEntity.getOrgName());
                activity.putExtra("invoice_no", viewModel.getInvoiceNo());
                activity.putExtra("balance_amount", viewModel.getBalanceAmount());

                activity.putExtra("adjusted_invoice_list", adjustedInvoices);
                startActivityForResult(activity, requestCode);
                break;
            }
            case R.id.cancelBtn:
                viewModel.cancel();
                break;
            case R.id.saleSaveBtn:
                // A negative total blocks saving with a message. A positive write-off above the
                // total, such as 50 against 30, asks for confirmation first; otherwise the view
                // model saves directly.
                if (viewModel.getTotalAmount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                } else {
                    if (viewModel.getWriteOffAmount() > 0 && viewModel.getTotalAmount() < viewModel.getWriteOffAmount()) {
                        ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog();
                        confirmDeleteDialog.setCancelable(false);
                        confirmDeleteDialog.init(getActivity(), getString(R.string.lbl_message),
                                getString(R.string.delete_confirmation_msg_dialog_for_write_off), getString(R.string.delete),
                                getString(R.string.cancel), this);
                        confirmDeleteDialog.show(getParentFragmentManager(), "WriteOffDeleteDialog");
                    } else {
                        viewModel.save();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Confirming clears the write-off and recomputes, but does not save; the user has to press
     * save again.
     */
    @Override
    public void onDialogClick(int type) {
        if (R.id.dialogOk == type) {
            viewModel.setWriteOffAmount(0);
            viewModel.refreshCalculations();
        }
    }

    /**
     * Each of these static helpers forwards to one private instance method of the given fragment,
     * giving outside callers access to it.
     */
    public static void editRefundPayment(PurchaseRefundPaymentFragment purchaseRefundPaymentFragment, PaymentLinkModel paymentLinkModel, int position) {
        purchaseRefundPaymentFragment.openUpdatePaymentDialog(paymentLinkModel, position);
    }

    public static void updateCalculatedValues(PurchaseRefundPaymentFragment purchaseRefundPaymentFragment, CalculatedValueModel calculatedValueModel) {
        purchaseRefundPaymentFragment.updateAmounts(calculatedValueModel);
    }

    public static void setAccountsFromList(PurchaseRefundPaymentFragment purchaseRefundPaymentFragment, List list) {
        purchaseRefundPaymentFragment.setAccounts(list);
    }

    public static void handleAdjustedInvoicesList(PurchaseRefundPaymentFragment purchaseRefundPaymentFragment, ArrayList arrayList) {
        purchaseRefundPaymentFragment.handleAdjustedInvoices(arrayList);
    }

    public static void openAdjustInvoiceFor(PurchaseRefundPaymentFragment purchaseRefundPaymentFragment, InvoiceLinkModel invoiceLinkModel, int position) {
        purchaseRefundPaymentFragment.openAdjustInvoice(invoiceLinkModel, position);
    }

    public static void handleAppSettingsStatic(PurchaseRefundPaymentFragment purchaseRefundPaymentFragment, AppSettingEntity appSettingEntity) {
        purchaseRefundPaymentFragment.handleAppSettings(appSettingEntity);
    }

}
