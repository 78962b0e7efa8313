/*
 * Shows and edits the refund side of a sales invoice, working through the activity-scoped
 * SalesViewModel. The fragment observes the view model's lists of refund payments, already-paid
 * payments and adjusted invoices, plus the app setting, the accounts and the calculated totals.
 * User actions change the fragment's local copies of those lists: refund dialog callbacks,
 * unlinking an old payment, and results from the adjust-invoice screen. Each changed list is
 * pushed back through a view model setter, and the LiveData that comes back re-renders the
 * adapters and totals and calls calculateValues again. The computed totals are then drawn into one
 * of two cards, chosen by the invoice payment tracking setting. In onCreateView the adapters are
 * built before the observers are registered, because the observers use them right away.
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

import androidx.annotation.Nullable;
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

import viewmodel.SalesViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets refund dialog results through PaymentActionListener and unlink events from the already-paid
 * list through PaymentUnlinkListener, and sends both back into the view model.
 */
public class SalesRefundPaymentFragment extends Fragment implements RefundPaymentDialog.PaymentActionListener,
        AlreadyPaidListAdapter.PaymentUnlinkListener {

    /**
     * Passed to startActivityForResult when opening AdjustInvoiceReturnActivity, so
     * onActivityResult can tell that result apart from others.
     */
    final private int ADJUST_REQUEST_CODE = 6654;
    /**
     * Created in setupInvoiceAdjustedList and filled by onAdjustedInvoicesLoaded.
     */
    UnpaidInvoiceAdjustedListAdapter unpaidInvoiceAdapter;
    /**
     * Replaced by the list the already-paid LiveData emits, so onPaymentUnlink removes from and
     * pushes back that same list object.
     */
    List<PaymentLinkModel> oldPayments = new ArrayList<>();
    private PaymentRefundListAdapter paymentRefundAdapter;
    /**
     * Starts empty and is replaced on every accounts LiveData emission; it is handed to each
     * RefundPaymentDialog this fragment opens.
     */
    private List<AccountsEntity> accounts = new ArrayList<>();
    @BindView
    TextView payableReceivableStatusTv;
    @BindView
    TextView currentOutstandingTitleTv;
    @BindView
    TextView currentOutstandingTv;
    @BindView
    TextView previousOutstandingSign;
    @BindView
    TextView previousOutstandingTitleTv;
    @BindView
    TextView previousOutstandingTv;
    @BindView
    CardView outstandingCalculationCard;
    @BindView
    RelativeLayout manageAdvancesLayout;
    /**
     * Reset in onCreateView, then replaced by the emitted list in refundPaymentsObserver, so add,
     * set and remove in the dialog callbacks act on the view model's last emitted list.
     */
    private List<PaymentLinkModel> refundPayments = new ArrayList<>();
    @BindView
    RelativeLayout oldPaymentsLayout;
    @BindView
    RelativeLayout newInvoicePaymentPaidRl;
    @BindView
    TextView newInvoicePaymentPaidTv;
    @BindView
    TextView newInvoicePaymentTitleTv;
    @BindView
    TextView balanceTitleTv;
    @BindView
    TextView invoiceBalanceTv;
    @BindView
    TextView paidEarlierTitleTv;
    @BindView
    TextView totalPaidEarlierTv;
    @BindView
    RelativeLayout totalInvoiceRl;
    @BindView
    TextView invoiceTotalTitle;
    @BindView
    TextView invoiceTotalTv;
    @BindView
    RelativeLayout totalPaidEarlierRl;
    @BindView
    CardView invoiceCalculationCard;
    @BindView
    RecyclerView paymentListRv;
    @BindView
    RecyclerView alreadyPaidListRv;
    @BindView
    RecyclerView invoiceAdjustedListRv;
    @BindView
    RelativeLayout invoiceAdjustedLayout;
    @BindView
    RelativeLayout refundLayout;
    @BindView
    TextView totalInvoiceAdjustAmountTv;
    @BindView
    ImageView invoiceAdjustedArrow;
    @BindView
    ImageView refundArrow;
    @BindView
    TextView totalRefundAmountTv;

    @BindView
    TextView disableInvoiceValueTitleTv;
    @BindView
    TextView disableInvoiceValueTv;
    @BindView
    TextView disablePaidNowTv;
    @BindView
    TextView adjustedAgainstInvoiceAmountTv;
    @BindView
    TextView adjustAgainstInvoiceTv;
    @BindView
    TextView addPaymentBtn;
    /**
     * Read once in onCreateView; applyDeviceSetting updates the view model but does not reassign
     * this field.
     */
    private DeviceSettingEntity deviceSetting;
    private SalesViewModel salesViewModel;
    private AlreadyPaidListAdapter alreadyPaidAdapter;
    private ArrayList<InvoiceLinkModel> adjustedInvoices = new ArrayList<>();
    /**
     * A non-null list is stored, shown, recalculated and totalled, but the action buttons are
     * refreshed on every emission, including a null one.
     */
    private Observer<List<PaymentLinkModel>> refundPaymentsObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(@Nullable final List<PaymentLinkModel> paymentLinkEntries) {
            if (Utils.isObjNotNull(paymentLinkEntries)) {
                refundPayments = paymentLinkEntries;
                paymentRefundAdapter.setPaymentLinks(paymentLinkEntries);
                salesViewModel.calculateValues();
                updateRefundTotal();
            }
            updateActionButtons();
        }
    };
    /**
     * Unlike the refund observer, this one does not refresh the action buttons, and it can only
     * show the old-payments layout, never hide it.
     */
    private Observer<List<PaymentLinkModel>> oldPaymentsObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(@Nullable final List<PaymentLinkModel> paymentLinkEntries) {
            if (Utils.isObjNotNull(paymentLinkEntries)) {
                oldPayments = paymentLinkEntries;
                showOldPaymentsLayout();
                alreadyPaidAdapter.setPaymentLinks(paymentLinkEntries);
                salesViewModel.calculateValues();
            }
        }
    };
    /**
     * Routed through a method reference so the adjusted-invoice handling can live in
     * onAdjustedInvoicesLoaded.
     */
    private Observer<ArrayList<InvoiceLinkModel>> adjustedInvoicesObserver = this::onAdjustedInvoicesLoaded;

    /**
     * A tracking value of 0 means payments are not tracked against invoices, so the
     * adjust-against-invoice action is hidden; updateActionButtons later sets this same view's
     * visibility from the balance alone.
     */
    private void hideAdjustAgainstInvoiceIfUntracked() {

        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            adjustAgainstInvoiceTv.setVisibility(View.GONE);
        }

    }

    /**
     * Both actions depend only on the current balance: a balance of 0 or -50 hides them, while
     * 0.01 shows them.
     */
    private void updateActionButtons() {
        if (salesViewModel.getBalanceAmount() <= 0) {
            addPaymentBtn.setVisibility(View.GONE);
            adjustAgainstInvoiceTv.setVisibility(View.GONE);
        } else {
            addPaymentBtn.setVisibility(View.VISIBLE);
            adjustAgainstInvoiceTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps a reference to the emitted list, so the merge in onActivityResult edits this same list
     * before pushing it back; a null list is ignored.
     */
    private void onAdjustedInvoicesLoaded(final ArrayList<InvoiceLinkModel> paymentLinkEntries) {

        if (paymentLinkEntries != null) {
            adjustedInvoices = paymentLinkEntries;
            unpaidInvoiceAdapter.setItems(paymentLinkEntries);
            updateAdjustedInvoiceTotal();
            salesViewModel.calculateValues();
        }
    }

    /**
     * Turns the app setting into a device setting through Utils.getDeviceSetting and gives it to
     * the view model; a null setting is ignored.
     */
    private void applyDeviceSetting(final AppSettingEntity appSetting) {
        if (Utils.isObjNotNull(appSetting))
            salesViewModel.setDeviceSetting(Utils.getDeviceSetting(appSetting));
    }

    /**
     * Builds the same extras as the adjustAgainstInvoiceTv click, including the current balance
     * and the adjusted list, so the other screen can show what is already adjusted; its result
     * comes back under ADJUST_REQUEST_CODE.
     */
    private void openAdjustInvoiceReturn(InvoiceLinkModel model, int position) {
        ClientEntity clientEntity = salesViewModel.getClientEntity();
        Intent intent = new Intent(getActivity(), AdjustInvoiceReturnActivity.class);
        intent.putExtra("type", AdjustInvoiceReturnActivity.ADJUST_TYPE_REFUND);
        intent.putExtra("unique_key_client", clientEntity.getUniqueKeyClient());
        intent.putExtra("invoice_date", salesViewModel.getInvoiceDate().getTime());
        intent.putExtra("client_name", clientEntity.getOrgName());
        intent.putExtra("invoice_no", salesViewModel.getInvoiceNumber());
        intent.putExtra("return_type", 1002);
        intent.putExtra("balance_amount", salesViewModel.getBalanceAmount());
        intent.putExtra("adjusted_invoice_list", adjustedInvoices);
        startActivityForResult(intent, ADJUST_REQUEST_CODE);
    }

    /**
     * Opens the dialog in edit mode with the tapped payment and its position, with this fragment
     * as the listener for the update and delete callbacks that take a position.
     */
    private void openRefundDialog(PaymentLinkModel paymentLinkModel, int position) {

        RefundPaymentDialog addPaymentDialog = new RefundPaymentDialog();
        addPaymentDialog.setData(accounts, salesViewModel.getClientEntity(), salesViewModel.getInvoiceNumber(),
                salesViewModel.getBalanceAmount(), salesViewModel.getInvoiceDate(), salesViewModel.getBalanceAfterDiscount(), paymentLinkModel, position, AddPaymentDialog.MODE_EDIT,
                AddPaymentDialog.TYPE_GIVE, this);
        addPaymentDialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    /**
     * Shows the layout only for a non-empty list; an empty or null list leaves the visibility as
     * it was.
     */
    private void showOldPaymentsLayout() {

        if (oldPayments != null && !oldPayments.isEmpty()) {
            oldPaymentsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no device setting, only the adapters are refreshed. With tracking 1, the invoice card
     * gets the totals, and the "paid earlier" row is shown only in edit mode and only when
     * positive. Otherwise the outstanding card shows amounts without sign, and the sign and titles
     * are chosen separately.
     */
    private void bindCalculatedValues(CalculatedValueModel model) {
        if (Utils.isObjNotNull(deviceSetting)) {
            if (deviceSetting.getInvoicePaymentTracking() == 1) {
                if (salesViewModel.isEditMode()) {
                    if (model.getTotalPaidEarlier() > 0) {
                        totalPaidEarlierRl.setVisibility(View.VISIBLE);
                        totalPaidEarlierTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getTotalPaidEarlier(), false));
                    } else {
                        totalPaidEarlierRl.setVisibility(View.GONE);
                    }
                }
                invoiceTotalTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getTotalInvoiceAmount(), false));
                newInvoicePaymentPaidTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getPaidNowAmount(), false));
                invoiceBalanceTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getBalanceAmount(), false));
                adjustedAgainstInvoiceAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getAdjustAgainstInvoiceAmount(), false));
            } else {
                // Shown as an absolute value: -200 appears as 200, and the block below marks it as
                // an advance with a minus sign.
                previousOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(model.getPreviousInvoiceOutstanding()), false));
                disableInvoiceValueTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), model.getTotalInvoiceAmount(), false));
                disablePaidNowTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), (model.getPaidNowAmount()), false));
                currentOutstandingTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(model.getCurrentInvoiceOutstanding()), false));
                // Zero counts as outstanding, so a previous value of 0 gets the "previous
                // outstanding" title and a plus sign.
                if (model.getPreviousInvoiceOutstanding() >= 0) {
                    previousOutstandingTitleTv.setText(getString(R.string.previous_outstanding));
                    previousOutstandingSign.setText(getString(R.string.plus));
                } else {
                    previousOutstandingTitleTv.setText(getString(R.string.disable_advance_available));
                    previousOutstandingSign.setText(getString(R.string.minus));
                }
                // 0 hides the receivable/payable status, a positive value labels it receivable,
                // and a negative one, such as -75, shows 75 marked payable and carried forward.
                if (model.getCurrentInvoiceOutstanding() == 0) {
                    payableReceivableStatusTv.setVisibility(View.GONE);
                } else if (model.getCurrentInvoiceOutstanding() > 0) {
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
        // All three lists are redrawn after each recalculation, whichever list caused it.
        paymentRefundAdapter.notifyDataSetChanged();
        unpaidInvoiceAdapter.notifyDataSetChanged();
        alreadyPaidAdapter.notifyDataSetChanged();
    }

    private void setupInvoiceAdjustedList() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        invoiceAdjustedListRv.setLayoutManager(mLayoutManager);
        // The adapter gets the view model's device setting at setup time only; later setting
        // changes do not reach it here.
        unpaidInvoiceAdapter = new UnpaidInvoiceAdjustedListAdapter(getActivity());
        unpaidInvoiceAdapter.setDeviceSetting(salesViewModel.getDeviceSetting());
        invoiceAdjustedListRv.setAdapter(unpaidInvoiceAdapter);
        // Tapping an adjusted invoice reopens the adjust screen with the full current list.
        unpaidInvoiceAdapter.setOnItemClickListener((model, position) -> {
            openAdjustInvoiceReturn(model, position);
        });
    }

    /**
     * Hides the section for an empty list and sums paidNow over all entries, so two adjustments of
     * 100 and 50 show 150.
     */
    private void updateAdjustedInvoiceTotal() {
        if (adjustedInvoices.isEmpty()) {
            invoiceAdjustedLayout.setVisibility(View.GONE);
        } else {
            invoiceAdjustedLayout.setVisibility(View.VISIBLE);
        }
        double totalPaidNow = 0;
        for (int i = 0; i < adjustedInvoices.size(); i++) {
            totalPaidNow += adjustedInvoices.get(i).getPaidNow();
        }
        totalInvoiceAdjustAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalPaidNow, false));
    }

    private void setupAlreadyPaidList() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        alreadyPaidListRv.setLayoutManager(mLayoutManager);

        // This fragment is passed as the PaymentUnlinkListener, so unlinking a row calls
        // onPaymentUnlink.
        alreadyPaidAdapter = new AlreadyPaidListAdapter(getActivity(), this);
        alreadyPaidAdapter.setDeviceSetting(salesViewModel.getDeviceSetting());
        alreadyPaidListRv.setAdapter(alreadyPaidAdapter);
    }

    private void setupPaymentList() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        paymentListRv.setLayoutManager(mLayoutManager);

        paymentRefundAdapter = new
                PaymentRefundListAdapter(getActivity());
        paymentRefundAdapter.setDeviceSetting(salesViewModel.getDeviceSetting());
        paymentListRv.setAdapter(paymentRefundAdapter);
        // Tapping a refund row opens the edit dialog for that row.
        paymentRefundAdapter.setOnItemClickListener((paymentLinkModel, position) -> {
            openRefundDialog(paymentLinkModel, position);
        });
    }

    /**
     * Tracking 0 shows the outstanding card; any other value shows the invoice card.
     */
    private void toggleCalculationCards() {

        if (deviceSetting.getInvoicePaymentTracking() == 0) {
            outstandingCalculationCard.setVisibility(View.VISIBLE);
            invoiceCalculationCard.setVisibility(View.GONE);
        } else {
            outstandingCalculationCard.setVisibility(View.GONE);
            invoiceCalculationCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the section when there are no refunds and sums each payment's amount, so refunds of 30
     * and 20 show 50.
     */
    private void updateRefundTotal() {
        if (refundPayments.isEmpty()) {
            refundLayout.setVisibility(View.GONE);
        } else {
            refundLayout.setVisibility(View.VISIBLE);
        }
        double totalRefundAmount = 0;
        for (int i = 0; i < refundPayments.size(); i++) {
            totalRefundAmount += refundPayments.get(i).getAmount();
        }
        totalRefundAmountTv.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), totalRefundAmount, false));

    }

    /**
     * The position must be a valid index into oldPayments. Pushing the shortened list makes the
     * view model emit it again, and the observer then redraws the list and recalculates.
     */
    @Override
    public void onPaymentUnlink(PaymentLinkModel paymentLinkModel, int position) {
        oldPayments.remove(position);
        salesViewModel.setAlreadyPaidList(oldPayments);
    }

    /**
     * The new refund is appended and the list is republished; the observer then redraws the list,
     * recalculates, and updates the total and the buttons.
     */
    @Override
    public void onPaymentAdded(PaymentLinkModel paymentLinkModel) {
        refundPayments.add(paymentLinkModel);
        salesViewModel.setRefundPaymentList(refundPayments);

    }

    /**
     * Removes by index, so the position given by the dialog must still match the current
     * refundPayments order.
     */
    @Override
    public void onPaymentDeleted(int position) {
        refundPayments.remove(position);
        salesViewModel.setRefundPaymentList(refundPayments);
    }

    /**
     * If set throws, for example for a position outside the list, the view model is left unchanged
     * and nothing is shown to the user.
     */
    @Override
    public void onPaymentUpdated(PaymentLinkModel paymentLinkModel, int position) {
        try {
            refundPayments.set(position, paymentLinkModel);
            salesViewModel.setRefundPaymentList(refundPayments);
        } catch (Exception e) {
        }
    }

    /**
     * Only an OK result that carries data is handled; for the adjust request code, the buttons are
     * refreshed even when the adjustedInvoice extra is absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == ADJUST_REQUEST_CODE) {
                if (data.hasExtra("adjustedInvoice")) {

                    // The extra is read as Serializable and cast to the list type without a check.
                    ArrayList<InvoiceLinkModel> returnList =
                            (ArrayList<InvoiceLinkModel>) data.getSerializableExtra("adjustedInvoice");

                    if (returnList != null) {

                        // With nothing adjusted yet, every returned entry is taken as is.
                        if (adjustedInvoices.isEmpty()) {
                            adjustedInvoices.addAll(returnList);
                        } else {
                            // Update existing entries from the returned list and drop those no longer present
                            for (int j = 0; j < adjustedInvoices.size(); j++) {

                                // An existing entry whose unique invoice key is in the returned
                                // list takes its paidNow and amount; otherwise it is removed.
                                boolean matchNotExist = true;
                                for (int i = 0; i < returnList.size(); i++) {
                                    if (returnList.get(i).getUniqueKeyInvoice().equals(adjustedInvoices.get(j).getUniqueKeyInvoice())) {

                                        adjustedInvoices.get(j).setPaidNow(returnList.get(i).getPaidNow());
                                        adjustedInvoices.get(j).setAmount(returnList.get(i).getAmount());
                                        adjustedInvoices.get(j).setUniqueKeyInvoice(returnList.get(i).getUniqueKeyInvoice());
                                        matchNotExist = false;
                                        break;
                                    }
                                }

                                if (matchNotExist) {
                                    // Stepping j back after removal keeps the loop from skipping
                                    // the element that moved into slot j; with keys A, B, C and
                                    // only C returned, A and B are both removed.
                                    adjustedInvoices.remove(j);
                                    j--;
                                }
                            }

                            // Append returned entries that are not yet in the list
                            for (int i = 0; i < returnList.size(); i++) {
                                // Returned keys not yet present are appended, so afterwards the
                                // list holds just the returned keys: existing entries stay in
                                // their order and new ones go at the end.
                                boolean matchAlreadyExist = false;
                                for (int j = 0; j < adjustedInvoices.size(); j++) {
                                    if (returnList.get(i).getUniqueKeyInvoice().equals(adjustedInvoices.get(j).getUniqueKeyInvoice())) {
                                        matchAlreadyExist = true;
                                        break;
                                    }
                                }
                                if (!matchAlreadyExist) {
                                    adjustedInvoices.add(returnList.get(i));
                                }
                            }
                        }
                    } else {
                        // When the extra is present but holds null, all adjustments are cleared.
                        adjustedInvoices.clear();
                    }
                    // Republishing makes adjustedInvoicesObserver redraw the list and total and
                    // recalculate.
                    salesViewModel.setAdjustedInvoiceList(adjustedInvoices);
                }
                updateActionButtons();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_payment_refund_module, container, false);
        ButterKnife.bind(this, view);
        // Starts each new view with an empty list until the refund LiveData emits.
        refundPayments = new ArrayList<>();
        // Scoped to the activity, so this fragment shares one SalesViewModel with everything else
        // using that activity.
        salesViewModel = new ViewModelProvider(requireActivity()).get(SalesViewModel.class);

        deviceSetting = salesViewModel.getDeviceSetting();
        salesViewModel.getAppSettingLiveData().observe(getViewLifecycleOwner(), appSettingEntity -> applyDeviceSetting(appSettingEntity));
        // Reads the deviceSetting field, which is set on the line above.
        hideAdjustAgainstInvoiceIfUntracked();
        // The three adapters must exist before the observers below, since each observer calls its
        // adapter on first delivery.
        setupInvoiceAdjustedList();
        setupPaymentList();
        setupAlreadyPaidList();
        salesViewModel.getRefundPaymentListLiveData().observe(getViewLifecycleOwner(), refundPaymentsObserver);
        salesViewModel.getAdjustedInvoiceListLiveData().observe(getViewLifecycleOwner(), adjustedInvoicesObserver);
        salesViewModel.getAlreadyPaidListLiveData().observe(getViewLifecycleOwner(), oldPaymentsObserver);
        // Asks for an initial calculation, even before any list has been delivered.
        salesViewModel.calculateValues();
        AccountingApplication.getInstance().getAccountsLiveData().observe(getViewLifecycleOwner(), accountsEntities -> setAccounts(accountsEntities));

        // Every computed result, including the ones from the calculateValues calls in the list
        // observers, is drawn by bindCalculatedValues.
        salesViewModel.getCalculatedValueLiveData().observe(getViewLifecycleOwner(), calculatedValueModel -> bindCalculatedValues(calculatedValueModel));

        // Card selection is skipped when no device setting is available yet.
        if (deviceSetting != null) {
            toggleCalculationCards();
        }
        // Sets the buttons from the balance as it stands when the view is created; the refund
        // observer and activity results update them later.
        updateActionButtons();
        return view;
    }

    private void setAccounts(List<AccountsEntity> accounts) {
        this.accounts = accounts;
    }


    /**
     * Cancel and save go straight to the view model. Save is refused with a toast when the balance
     * after discount is negative, so -10 shows the toast and saves nothing.
     */
    @OnClick
    void onViewCLick(View v) {

        Utils.shouldClickButton(v);
        switch (v.getId()) {
            case R.id.cancelBtn:
                salesViewModel.cancel();
                break;
            case R.id.saleSaveBtn:
                if (salesViewModel.getBalanceAfterDiscount() < 0) {
                    Utils.showToastMsg(getActivity(), getString(R.string.negative_balance_for_discount));
                    return;
                }
                salesViewModel.save();

                break;
            case R.id.addPaymentBtn:
                // A new refund uses MODE_NEW with no payment and position -1; its result comes
                // back through onPaymentAdded.
                RefundPaymentDialog addPaymentDialog = new RefundPaymentDialog();
                addPaymentDialog.setData(accounts, salesViewModel.getClientEntity(), salesViewModel.getInvoiceNumber(),
                        salesViewModel.getBalanceAmount(), salesViewModel.getInvoiceDate(), salesViewModel.getBalanceAfterDiscount(), null, -1, AddPaymentDialog.MODE_NEW,
                        AddPaymentDialog.TYPE_GIVE, this);
                addPaymentDialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;
            // Opens the adjust screen with the same extras as openAdjustInvoiceReturn; the merge
            // of its result happens in onActivityResult.
            case R.id.adjustAgainstInvoiceTv:
                ClientEntity clientEntity = salesViewModel.getClientEntity();
                Intent intent = new Intent(getActivity(), AdjustInvoiceReturnActivity.class);
                intent.putExtra("type", AdjustInvoiceReturnActivity.ADJUST_TYPE_REFUND);
                intent.putExtra("unique_key_client", clientEntity.getUniqueKeyClient());
                intent.putExtra("invoice_date", salesViewModel.getInvoiceDate().getTime());
                intent.putExtra("client_name", clientEntity.getOrgName());
                intent.putExtra("invoice_no", salesViewModel.getInvoiceNumber());
                intent.putExtra("return_type", 1002);
                intent.putExtra("balance_amount", salesViewModel.getBalanceAmount());
                intent.putExtra("adjusted_invoice_list", adjustedInvoices);
                startActivityForResult(intent, ADJUST_REQUEST_CODE);
        }
    }
}
