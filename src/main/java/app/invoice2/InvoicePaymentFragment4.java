/*
 * A screen within the sales-return flow that shows payments against a return: the current
 * payments, the earlier linked payments and the invoices the return is adjusted against, plus
 * totals and balance. All data lives in an activity-scoped SalesReturnViewModel. The fragment
 * observes its LiveData lists, copies each emission into a local field, and hands it to one of
 * three RecyclerView adapters. Edits from dialogs, adapter menus or AdjustInvoiceReturnActivity
 * change the local list and push it back to the view model. After that, refreshCalculatedValues is
 * called so showCalculatedValues can redraw the figures for the current invoice-payment-tracking
 * mode.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog;
import app.dialogs.PaymentEntryDialog2;

import app.viewmodel.SalesReturnViewModel;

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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.AdjustInvoiceReturnActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.CalculatedValueModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.InvoiceLinkAdapter;
import app.adapters.PaymentLinkAdapter2;
import app.adapters.PaymentLinkAdapter3;

/**
 * Acts as the PaymentEntryDialog listener for created, updated and deleted payments, as the
 * PaymentLinkAdapter2 menu listener for removing earlier payments, and as the click handler for
 * the four action buttons.
 */
public class InvoicePaymentFragment4 extends Fragment implements PaymentEntryDialog.PaymentLinkListener, PaymentLinkAdapter2.PaymentMenuListener
, View.OnClickListener {

    TextView invoiceTotalText, balanceText;
    RecyclerView invoiceRecycler;
    TextView titleText,currentStatusText;
    TextView currentStatusLabel,currentOutstandingText;
    RelativeLayout summaryLayout,detailsLayout,headerLayout;
    TextView labelText, amountLabel;
    RelativeLayout paidEarlierLayout;
    TextView paidEarlierText;
    TextView paidNowValueText;
    TextView subtitleText,detailText,previousStatusText,paidNowText;
    CardView paymentCard,adjustCard;
    TextView previousOutstandingText,totalInvoiceText,dueLabel,previousStatusLabel;
    /**
     * Tags the AdjustInvoiceReturnActivity launch so onActivityResult accepts only that result;
     * both launch sites use this same value.
     */
    private final int requestCode=6654;
    private PaymentLinkAdapter3 invoiceAdapter;
    RecyclerView adjustedRecycler;
    RelativeLayout paymentsContainer;
    ImageView headerImage,arrowImage;
    RelativeLayout adjustedContainer;
    TextView adjustedTotalText;
    TextView paymentTotalText;
    RelativeLayout paymentSectionLayout;
    RecyclerView paymentRecycler;
    /**
     * Earlier linked payments shown in paymentRecycler; it is replaced by each getPreviousPayments
     * emission, and onPaymentMenuClick indexes into it by adapter position.
     */
    List<PaymentLinkModel> payments=new ArrayList<>();
    private PaymentLinkAdapter2 paymentAdapter;
    private List<AccountsEntity> accounts=new ArrayList<>();
    TextView adjustAgainstText,adjustInvoiceButton;
    TextView addPaymentButton;
    private SalesReturnViewModel viewModel;
    /**
     * Current payments shown in invoiceRecycler. After the first emission this field refers to the
     * list the view model emitted, so onPaymentCreated, onPaymentDeleted and onPaymentUpdated edit
     * that list before setting it back.
     */
    private List<PaymentLinkModel> paymentLinks=new ArrayList<>();
    /**
     * Invoices adjusted against this return. It is sent to AdjustInvoiceReturnActivity as an extra
     * and merged in place with the list that activity returns.
     */
    private ArrayList<InvoiceLinkModel> adjustedInvoices=new ArrayList<>();
    /**
     * Read from the view model when the view is created and replaced whenever app settings change.
     * Every currency string takes its symbol and format from it, and its tracking flag chooses
     * which card and which set of figures is shown.
     */
    private DeviceSettingEntity deviceSetting;
    /**
     * Handles current-payment emissions. The list is taken only when it is not null; a null
     * emission still refreshes the add and adjust buttons.
     */
    private Observer<List<PaymentLinkModel>> paymentLinksObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> paymentLinks) {
            if (Utils.isObjNotNull(paymentLinks)) {
                InvoicePaymentFragment4.this.paymentLinks=paymentLinks;
                invoiceAdapter.setPayments(paymentLinks);
                // The payment amounts changed, so the view model refreshes its calculated values
                // before the local total is drawn again.
                viewModel.refreshCalculatedValues();
                updatePaymentsTotal();
            }
            updateButtonsVisibility();
        }
    };
    /**
     * Handles earlier-payment emissions: keeps the list for menu-driven removal, shows the section
     * if it has entries and refreshes the totals.
     */
    private Observer<List<PaymentLinkModel>> linkedPaymentsObserver = new Observer<List<PaymentLinkModel>>() {
        @Override
        public void onChanged(List<PaymentLinkModel> linkedPaymentLinks) {
            if (Utils.isObjNotNull(linkedPaymentLinks)) {
                payments=linkedPaymentLinks;
                updatePaymentSectionVisibility();
                paymentAdapter.setPaymentLinks(linkedPaymentLinks);
                viewModel.refreshCalculatedValues();
            }
        }
    };

    /**
     * Handles adjusted-invoice emissions. It must run after setupAdjustedRecycler, because it
     * writes into adjustedAdapter.
     */
    private Observer<ArrayList<InvoiceLinkModel>> adjustedInvoicesObserver=list -> {
        if (list!=null){
            adjustedInvoices=list;
            this.adjustedAdapter.setInvoices(list);
            updateAdjustedTotal();
            viewModel.refreshCalculatedValues();
        }
    };

    /**
     * Shows adding a payment and adjusting an invoice only while something is still owed. For
     * example, a balance of 0 or -20 hides both buttons, and 15.5 shows them.
     */
    private void updateButtonsVisibility(){
        if (viewModel.getBalance()<=0) {
            addPaymentButton.setVisibility(View.GONE);
            adjustInvoiceButton.setVisibility(View.GONE);
        }else {
            addPaymentButton.setVisibility(View.VISIBLE);
            adjustInvoiceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds every view field from the inflated layout. It must run before any other method here
     * touches a view field.
     */
    private void initViews(View v){
        invoiceTotalText=v.findViewById(R.id.invoiceTotalText);
        balanceText=v.findViewById(R.id.balanceText);
        invoiceRecycler=v.findViewById(R.id.invoiceRecycler);
        titleText=v.findViewById(R.id.titleText);
        currentStatusText=v.findViewById(R.id.currentInvoiceToReceiveText);
        summaryLayout=v.findViewById(R.id.summaryLayout);
        labelText=v.findViewById(R.id.labelText);
        detailsLayout=v.findViewById(R.id.detailsLayout);
        paidEarlierLayout=v.findViewById(R.id.paidEarlierLayout);
        paidEarlierText=v.findViewById(R.id.paidEarlierText);
        paidNowValueText=v.findViewById(R.id.paidNowValueText);
        amountLabel=v.findViewById(R.id.amountLabel);
        headerLayout=v.findViewById(R.id.headerLayout);
        subtitleText=v.findViewById(R.id.subtitleText);
        detailText=v.findViewById(R.id.detailText);
        previousStatusText=v.findViewById(R.id.previousStatusText);
        paymentCard=v.findViewById(R.id.paymentCard);
        adjustCard=v.findViewById(R.id.adjustCard);
        previousOutstandingText=v.findViewById(R.id.previousOutstandingText);
        totalInvoiceText=v.findViewById(R.id.totalInvoiceText);
        dueLabel=v.findViewById(R.id.dueLabel);
        paidNowText=v.findViewById(R.id.paidNowText);
        currentStatusLabel=v.findViewById(R.id.currentStatusLabel);
        currentOutstandingText=v.findViewById(R.id.currentOutstandingText);
        previousStatusLabel=v.findViewById(R.id.previousStatusLabel);

        adjustedRecycler=v.findViewById(R.id.adjustedRecycler);
        paymentsContainer=v.findViewById(R.id.paymentsContainer);
        headerImage=v.findViewById(R.id.headerImage);
        arrowImage=v.findViewById(R.id.arrowImage);
        adjustedContainer=v.findViewById(R.id.adjustedContainer);
        adjustedTotalText=v.findViewById(R.id.adjustedTotalText);

        paymentTotalText=v.findViewById(R.id.paymentTotalText);
        paymentSectionLayout=v.findViewById(R.id.paymentSectionLayout);
        paymentRecycler=v.findViewById(R.id.paymentRecycler);

        adjustAgainstText=v.findViewById(R.id.adjustAgainstText);
        adjustInvoiceButton=v.findViewById(R.id.adjustInvoiceButton);
        addPaymentButton=v.findViewById(R.id.addPaymentButton);
    }

    /**
     * Routes the add, adjust, delete and cancel buttons to onClick; the last two are found here
     * only and not kept as fields.
     */
    private void setClickListeners(View v){
        adjustInvoiceButton.setOnClickListener(this);
        addPaymentButton.setOnClickListener(this);
        v.findViewById(R.id.deleteButton).setOnClickListener(this);
        v.findViewById(R.id.cancelButton).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, binds the views and attaches the click handlers, in that order,
        // since the handlers are set on bound fields.
        View v= inflater.inflate(R.layout.fragment_invoice_payment4, container, false);
        initViews(v);
        setClickListeners(v);
        paymentLinks= new ArrayList<>();
        // Scoping to the activity gives this fragment the same SalesReturnViewModel instance as
        // other fragments in that activity, so the return's data is shared, not rebuilt.
        viewModel = new ViewModelProvider(requireActivity()).get(SalesReturnViewModel.class);
        deviceSetting=viewModel.getDeviceSettings();
        viewModel.getAccounts().observe(getViewLifecycleOwner(),list -> setAccounts(list));
        updateAdjustButtonVisibility();
        // The three adapters are created before any observer is registered, because the observers
        // call setInvoices, setPayments and setPaymentLinks on them.
        setupAdjustedRecycler();
        setupInvoiceRecycler();
        setupPaymentRecycler();
        // Each observer is tied to the view lifecycle, so callbacks stop when the view is
        // destroyed and are registered again on the next onCreateView.
        viewModel.getCurrentPayments().observe(getViewLifecycleOwner(),paymentLinksObserver);
        viewModel.getInvoiceLinks().observe(getViewLifecycleOwner(),adjustedInvoicesObserver );
        viewModel.getPreviousPayments().observe(getViewLifecycleOwner(),linkedPaymentsObserver);
        // Requests an initial recalculation before the calculated-values observer is attached, so
        // that observer has current figures to draw.
        viewModel.refreshCalculatedValues();
        AccountingApplication.getInstance().getAppSettingData().observe(getViewLifecycleOwner(), appSettingEntity -> onAppSettingChanged(appSettingEntity));
        viewModel.getCalculatedValues().observe(getViewLifecycleOwner(),calculatedValueModel -> showCalculatedValues(calculatedValueModel));
        // Card visibility is decided only when settings were already available. Later settings
        // changes update deviceSetting but do not call this again.
        if (deviceSetting!=null) updateCardsVisibility();
        updateButtonsVisibility();
        return  v;
    }

    private void setAccounts(List<AccountsEntity> list){
        accounts=list;
    }


    /**
     * Turns each app-settings emission into device settings and stores them both here and in the
     * view model; a null emission leaves both unchanged.
     */
    private void onAppSettingChanged(AppSettingEntity appSettingEntity){
        if (Utils.isObjNotNull(appSettingEntity)) {
            deviceSetting = Utils.getDeviceSetting(appSettingEntity);
            viewModel.setDeviceSettings(deviceSetting);
        }
    }

    /**
     * Draws the computed figures in one of two layouts chosen by the tracking flag. Nothing is
     * drawn until device settings exist, but all three adapters are still told to redraw.
     */
    private void showCalculatedValues(CalculatedValueModel caluculatedValueModel){
        if (Utils.isObjNotNull(deviceSetting)){
            if (deviceSetting.getInvoicePaymentTracking()==1){
                // The paid-earlier row is managed only in edit mode and only while tracking is on;
                // it is shown only when the earlier total is above zero.
                if(viewModel.isEditMode()){
                    if (caluculatedValueModel.getTotalPaidEarlier()>0) {
                        paidEarlierLayout.setVisibility(View.VISIBLE);
                        paidEarlierText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), caluculatedValueModel.getTotalPaidEarlier(), false));
                    }else{
                        paidEarlierLayout.setVisibility(View.GONE);
                    }
                }

                invoiceTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), caluculatedValueModel.getTotalInvoiceAmount(), false));
                paidNowValueText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), caluculatedValueModel.getPaidNowAmount(), false));
                balanceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), caluculatedValueModel.getBalanceAmount(), false));
                adjustAgainstText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), caluculatedValueModel.getAdjustAgainstInvoiceAmount(), false));
            }else {
                // Outstanding amounts are shown without a sign, and direction is given by the
                // labels instead. For example, a previous outstanding of -250 prints 250 with the
                // to-give text and the previous-balance label.
                previousOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(caluculatedValueModel.getPreviousInvoiceOutstanding()), false));
                totalInvoiceText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), caluculatedValueModel.getTotalInvoiceAmount(), false));
                paidNowText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), caluculatedValueModel.getPaidNowAmount(), false));
                currentOutstandingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), Math.abs(caluculatedValueModel.getCurrentInvoiceOutstanding()), false));

                // Zero counts as to receive, so a previous outstanding of exactly 0 keeps the
                // to-receive wording.
                if (caluculatedValueModel.getPreviousInvoiceOutstanding()>=0){
                    previousStatusText.setText(getString(R.string.to_receive));
                    previousStatusLabel.setText(getString(R.string.previous_amount));
                }else{
                    previousStatusText.setText(getString(R.string.to_give));
                    previousStatusLabel.setText(getString(R.string.previous_balance));
                }

                // A zero current outstanding hides the status text but leaves currentStatusLabel
                // as it was last set.
                if (caluculatedValueModel.getCurrentInvoiceOutstanding()==0){
                    currentStatusText.setVisibility(View.GONE);
                }else if (caluculatedValueModel.getCurrentInvoiceOutstanding()>0){
                    currentStatusLabel.setText(getString(R.string.current_status));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.current_to_receive));
                }else{
                    currentStatusLabel.setText(getString(R.string.current_balance));
                    currentStatusText.setVisibility(View.VISIBLE);
                    currentStatusText.setText(getString(R.string.current_to_give));
                }
            }
        }

        // The adapters are refreshed so their rows pick up any settings or totals they show.
        invoiceAdapter.notifyDataSetChanged();
        adjustedAdapter.notifyDataSetChanged();
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the adjusted-invoice list. Tapping a row opens the adjustment screen with the
     * current adjusted list, not an edit of just that row.
     */
    private void setupAdjustedRecycler(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        adjustedRecycler.setLayoutManager(mLayoutManager);
        adjustedAdapter = new InvoiceLinkAdapter(getActivity());
        adjustedAdapter.setDeviceSetting(viewModel.getDeviceSettings());
        adjustedRecycler.setAdapter(adjustedAdapter);
        adjustedAdapter.setListener((menu, position)->openAdjustInvoice(menu,position));
    }

    InvoiceLinkAdapter adjustedAdapter;

    /**
     * Launches AdjustInvoiceReturnActivity with the client, date, return number, current balance
     * and adjusted invoices, and waits for its result under requestCode. The menu item and
     * position are not used, and the client must not be null.
     */
    private void openAdjustInvoice(InvoiceLinkModel menu, int position) {
        ClientEntity clientEntity=viewModel.getClient();
        Intent i=new Intent(getActivity(), AdjustInvoiceReturnActivity.class);
        i.putExtra("type",AdjustInvoiceReturnActivity.TYPE_INVOICE);
        i.putExtra("unique_key_client",clientEntity.getUniqueKeyClient());
        i.putExtra("invoice_date",viewModel.getInvoiceDate().getTime());
        i.putExtra("client_name",clientEntity.getOrgName());
        i.putExtra("invoice_no",viewModel.getSalesReturnNumber());
        i.putExtra("return_type", 1002);
        i.putExtra("balance_amount",viewModel.getBalance());
        i.putExtra("adjusted_invoice_list",adjustedInvoices);
        startActivityForResult(i,requestCode);
    }

    /**
     * Opens the payment dialog in update mode for the tapped current payment at its adapter
     * position; the dialog answers through onPaymentUpdated or onPaymentDeleted.
     */
    private void openUpdatePaymentDialog(PaymentLinkModel menu, int position) {
        PaymentEntryDialog paymentEntryDialog = new PaymentEntryDialog();
        paymentEntryDialog.setData(accounts, viewModel.getClient(), viewModel.getSalesReturnNumber(), viewModel.getBalance(), viewModel.getInvoiceDate(), viewModel.getGrandTotal(), menu, position, PaymentEntryDialog2.TYPE_FROM_INVOICE, PaymentEntryDialog2.DIRECTION_GIVE,this);
        paymentEntryDialog.show(getChildFragmentManager(), "UpdatePaymentDialog");
    }

    /**
     * Hides only the adjust button, and only when settings exist with tracking off; it never makes
     * the button visible.
     */
    private void updateAdjustButtonVisibility(){
        if (deviceSetting!=null && deviceSetting.getInvoicePaymentTracking()==0){
            adjustInvoiceButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the current-payment list, using PaymentLinkAdapter3; tapping a row opens the update
     * dialog for it.
     */
    private void setupInvoiceRecycler(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        invoiceRecycler.setLayoutManager(mLayoutManager);
        invoiceAdapter = new PaymentLinkAdapter3(getActivity());
        invoiceAdapter.setSettings(viewModel.getDeviceSettings());
        invoiceRecycler.setAdapter(invoiceAdapter);
        invoiceAdapter.setListener((menu, position)->openUpdatePaymentDialog(menu,position));
    }

    /**
     * With tracking off the payment card is shown and the adjust card hidden; any other value
     * shows the reverse. deviceSetting must not be null here.
     */
    private void updateCardsVisibility(){
        if (deviceSetting.getInvoicePaymentTracking()==0){
            paymentCard.setVisibility(View.VISIBLE);
            adjustCard.setVisibility(View.GONE);
        }else{
            paymentCard.setVisibility(View.GONE);
            adjustCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the earlier-payment list. This fragment is passed to the adapter as its menu
     * listener.
     */
    private void setupPaymentRecycler(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        paymentRecycler.setLayoutManager(mLayoutManager);
        paymentAdapter = new PaymentLinkAdapter2(getActivity(),this);
        paymentAdapter.setDeviceSetting(viewModel.getDeviceSettings());
        paymentRecycler.setAdapter(paymentAdapter);
    }

    @Override
    public void onPaymentMenuClick(PaymentLinkModel menu, int position) {
        payments.remove(position);
        viewModel.setPreviousPayments(payments);
    }

    /**
     * Hides the payments block when there are no current payments, then sums their amounts; for
     * example, 100 and 50.5 show as 150.5, and an empty list shows 0.
     */
    private void updatePaymentsTotal(){
        if (paymentLinks.isEmpty()){
            paymentsContainer.setVisibility(View.GONE);
        }else{
            paymentsContainer.setVisibility(View.VISIBLE);
        }

        double paymentLinkTotal=0;
        for (int i=0; i<paymentLinks.size();i++){
            paymentLinkTotal=paymentLinkTotal+paymentLinks.get(i).getAmount();
        }

        paymentTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paymentLinkTotal, false));
    }

    /**
     * Only ever shows the earlier-payments section, when the list has entries; an empty or null
     * list leaves its visibility as it was.
     */
    private void updatePaymentSectionVisibility(){
        if (payments!=null){
            if (!payments.isEmpty()){
                paymentSectionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the adjusted block when empty, then shows the sum of each invoice's paid-now amount,
     * not its full amount; for example, paid-now values 30 and 20 total 50.
     */
    private void updateAdjustedTotal(){
        if (adjustedInvoices.isEmpty()){
            adjustedContainer.setVisibility(View.GONE);
        }else{
            adjustedContainer.setVisibility(View.VISIBLE);
        }

        double paymentLinkTotal=0;
        for (int i=0; i<adjustedInvoices.size();i++){
            paymentLinkTotal=paymentLinkTotal+adjustedInvoices.get(i).getPaidNow();
        }

        adjustedTotalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), paymentLinkTotal, false));
    }

    @Override
    public void onPaymentCreated(PaymentLinkModel paymentLinkModel) {
        paymentLinks.add(paymentLinkModel);
        viewModel.setCurrentPayments(paymentLinks);
    }

    @Override
    public void onPaymentDeleted(int position) {
        paymentLinks.remove(position);
        viewModel.setCurrentPayments(paymentLinks);
    }

    @Override
    public void onPaymentUpdated(PaymentLinkModel updatePaymentLink, int position) {
        // If the position is no longer valid, the exception is swallowed, so neither the list nor
        // the view model changes.
        try{
            paymentLinks.set(position,updatePaymentLink);
            viewModel.setCurrentPayments(paymentLinks);
        }catch (Exception e){

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The parameter shadows the field, so the field is read through this.
                if (requestCode==this.requestCode){
                    if (data.hasExtra("adjustedInvoice")){
                        ArrayList<InvoiceLinkModel> newAdjustedInvoices=(ArrayList<InvoiceLinkModel>) data.getSerializableExtra("adjustedInvoice");
                        if (newAdjustedInvoices!=null){
                            // With nothing adjusted yet, the returned list is taken whole.
                            if (adjustedInvoices.isEmpty()){
                                adjustedInvoices.addAll(newAdjustedInvoices);
                            }else{
                                // Update invoices still adjusted, drop the ones no longer returned
                                for (int i=0;i<adjustedInvoices.size();i++){
                                    // An existing invoice keeps its place and takes the returned
                                    // paid-now and amount values. If no returned entry matches it,
                                    // it is removed and i steps back so the next element is not
                                    // skipped.
                                    boolean exists=false;
                                    for (int j=0;j<newAdjustedInvoices.size();j++){
                                        if (newAdjustedInvoices.get(j).getUniqueKeyInvoice().equals(adjustedInvoices.get(i).getUniqueKeyInvoice())){
                                            exists=true;
                                            adjustedInvoices.get(i).setPaidNow(newAdjustedInvoices.get(j).getPaidNow());
                                            adjustedInvoices.get(i).setAmount(newAdjustedInvoices.get(j).getAmount());
                                            adjustedInvoices.get(i).setUniqueKeyInvoice(newAdjustedInvoices.get(j).getUniqueKeyInvoice());
                                            break;
                                        }
                                    }
                                    if (!exists){
                                        adjustedInvoices.remove(i);
                                        i--;
                                    }
                                }

                                // Append newly adjusted invoices
                                for (int i=0;i<newAdjustedInvoices.size();i++){
                                    // Returned invoices whose keys are not already in the list are
                                    // appended. For example, existing A and B with returned B and
                                    // C becomes B (updated) then C.
                                    boolean exists=false;
                                    for (int j=0;j<adjustedInvoices.size();j++){
                                        if (newAdjustedInvoices.get(i).getUniqueKeyInvoice().equals(adjustedInvoices.get(j).getUniqueKeyInvoice())){
                                            exists=true;
                                        }
                                    }

                                    if (!exists){
                                        adjustedInvoices.add(newAdjustedInvoices.get(i));
                                    }
                                }
                            }
                        }else{
                            // An extra that is present but holds null clears every adjustment.
                            adjustedInvoices.clear();
                        }
                        // Pushing the merged list lets the adjusted-invoices observer redraw the
                        // list and its total and trigger a recalculation.
                        viewModel.setInvoiceLinks(adjustedInvoices);
                    }
                    // Runs for any accepted result, even one without the adjustedInvoice extra, so
                    // the buttons reflect the latest balance.
                    updateButtonsVisibility();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        Utils.shouldClickButton(v);
        switch (v.getId()){
            case  R.id.addPaymentButton:
                // A new payment opens the dialog with no existing payment and position -1, and
                // this fragment as the listener for the result.
                PaymentEntryDialog paymentEntryDialog = new PaymentEntryDialog();
                paymentEntryDialog.setData(accounts, viewModel.getClient(), viewModel.getSalesReturnNumber(), viewModel.getBalance(), viewModel.getInvoiceDate(), viewModel.getGrandTotal(), null, -1, PaymentEntryDialog2.TYPE_NEW, PaymentEntryDialog2.DIRECTION_GIVE,this);
                paymentEntryDialog.show(getChildFragmentManager(), "AddPaymentDialog");
                break;
            // Same launch as openAdjustInvoice, using the current balance and adjusted list.
            case R.id.adjustInvoiceButton:
                ClientEntity clientEntity=viewModel.getClient();
                Intent ii=new Intent(getActivity(), AdjustInvoiceReturnActivity.class);
                ii.putExtra("type",AdjustInvoiceReturnActivity.TYPE_INVOICE);
                ii.putExtra("unique_key_client",clientEntity.getUniqueKeyClient());
                ii.putExtra("invoice_date",viewModel.getInvoiceDate().getTime());
                ii.putExtra("client_name",clientEntity.getOrgName());
                ii.putExtra("invoice_no",viewModel.getSalesReturnNumber());
                ii.putExtra("return_type", 1002);
                ii.putExtra("balance_amount",viewModel.getBalance());
                ii.putExtra("adjusted_invoice_list",adjustedInvoices);
                startActivityForResult(ii,requestCode);
                break;
            case R.id.cancelButton:
                viewModel.onSaveClicked();
                break;

            // A negative grand total is rejected with a toast; zero or more goes on to
            // onSubmitClicked. For example, -10 shows the invalid-amount message.
            case R.id.deleteButton:
                if (viewModel.getGrandTotal()<0){
                    Utils.showToastMsg(getActivity(),getString(R.string.invalid_amount));
                }else{
                    viewModel.onSubmitClicked();
                }
                break;
        }
    }


}
