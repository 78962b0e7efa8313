/*
 * Lets the user spread a return's balance across a client's invoices or bills. onCreate reads the
 * intent extras and asks PaymentLinkViewModel for rows: fetchInvoiceLinks when returnType is 1002,
 * fetchLinkedInvoices otherwise. onInvoicesLoaded takes each result, folds in amounts adjusted
 * earlier, and shows the totals. Tapping a row fills or clears its paidNow, and the amount dialog
 * sets it through setPaidAmount. On save, TYPE_INVOICE and TYPE_BALANCE_ADJUST hand the adjusted
 * rows back to the caller; every other type writes link rows to the database on a background
 * thread. invoiceList and balanceAmount are shared by the merge, the tap handlers and those
 * background threads.
 */
package com.cydanex.bookkeeping.activities;

import app.viewmodel.PaymentLinkViewModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.InvoiceLinkAdapter2;
import com.cydanex.bookkeeping.dialog.AddAmountDialog;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AdjustInvoiceReturnActivity extends EdgeToEdgeActivity implements View.OnClickListener {
    /**
     * Values of the "type" extra. Only TYPE_INVOICE and TYPE_BALANCE_ADJUST are compared anywhere,
     * so any other value, including the default 0, takes the path that loads and saves links in
     * the database.
     */
    public static int TYPE_INVOICE =1;
    public static int TYPE_CLIENT =2;
    public static int TYPE_BALANCE_ADJUST=3;
    PaymentLinkViewModel viewModel;
    int type;
    InvoiceLinkAdapter2 adapter;
    /**
     * Rows on screen. The whole list is replaced by each view model result, and each item's
     * paidNow is the part of the return applied to that invoice.
     */
    List<InvoiceLinkModel> invoiceList= new ArrayList<>();
    DeviceSettingEntity deviceSetting;
    TextView clientNameText,invoiceNoText,paidText,totalText,remainingText,dayText,monthText,amountText;
    RecyclerView recyclerView;
    Date invoiceDate=new Date();
    String clientKey="",clientName="",invoiceNo="";
    /**
     * 1002 selects the invoice-return flow everywhere: the fetch call, the toolbar title and the
     * link type codes. Any other value selects the bill-return flow.
     */
    int returnType=1002;
    /**
     * Amount of the return that can be spread. The merge steps add previously applied amounts back
     * into it, so it covers amounts that rows already hold again.
     */
    double balanceAmount;
    Toolbar toolbar;
    String returnKey="";
    /**
     * Read once in onCreate and stamped on every link built in createLinkEntity.
     */
    private long orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_invoice_return);

        // Views must be bound before readIntentExtras, because it calls displayHeader, which
        // writes to them.
        generateIds();
        setClickListeners();
        orgId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        // deviceSetting must be set before readIntentExtras and setupAdapter, since the header and
        // the adapter format money with it.
        deviceSetting= AccountingApplication.getInstance().getDeviceSetting();
        viewModel= new ViewModelProvider(this).get(PaymentLinkViewModel.class);

        readIntentExtras();
        setUpToolbar();
        setupAdapter();
        // The fetch runs before observing. The LiveData delivers its value whenever it arrives.
        if (returnType == 1002)
            viewModel.fetchInvoiceLinks(clientKey);
        else
            viewModel.fetchLinkedInvoices(clientKey);
        // Runs for every value delivered. Each run replaces invoiceList and runs
        // mergeAdjustedInvoices again.
        viewModel.getInvoiceLinkList().observe(this, this::onInvoicesLoaded);
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        amountText = findViewById(R.id.amount_text);
        totalText = findViewById(R.id.total_text);
        paidText = findViewById(R.id.paid_text);
        remainingText = findViewById(R.id.remaining_text);
        recyclerView = findViewById(R.id.recycler_view);
        monthText = findViewById(R.id.month_text);
        dayText = findViewById(R.id.day_text);
        clientNameText = findViewById(R.id.client_name_text);
        invoiceNoText = findViewById(R.id.invoice_no_text);
    }

    private void setClickListeners() {
        findViewById(R.id.back_action).setOnClickListener(this);
        findViewById(R.id.save_changes_action).setOnClickListener(this);
    }

    private void readIntentExtras() {
        type=getIntent().getIntExtra("type",0);
        // Falls back to the current time when no date was passed.
        invoiceDate.setTime(getIntent().getLongExtra("invoice_date",new Date().getTime()));
        // getStringExtra gives null for an absent extra, which replaces the "" defaults of these
        // fields.
        clientKey=getIntent().getStringExtra("unique_key_client");
        clientName=getIntent().getStringExtra("client_name");
        invoiceNo=getIntent().getStringExtra("invoice_no");
        returnType=getIntent().getIntExtra("return_type",1002);
        balanceAmount =getIntent().getDoubleExtra("balance_amount",0);
        // returnKey stays "" when absent. An empty key skips loadExistingLinks and makes
        // loadLinkedInvoices return without saving.
        if(getIntent().hasExtra("unique_key_return"))
            returnKey=getIntent().getStringExtra("unique_key_return");
        displayHeader();

    }

    private void displayHeader() {
        dayText.setText(DateUtil.convertDateToStringForDisplay("dd",invoiceDate));
        monthText.setText(DateUtil.convertDateToStringForDisplay("MMM",invoiceDate));
        if (Utils.isObjNotNull(clientName)) {
            clientNameText.setText(Utils.getAccountName(this, clientName));
        } else {
            clientNameText.setText(getString(R.string.no_client));
        }
        invoiceNoText.setText(invoiceNo);
        // Shows balanceAmount as passed in, before the merge adds earlier amounts back. totalText
        // later shows the merged figure.
        amountText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),deviceSetting.getCurrencyFormat(),
                balanceAmount,false));


    }

    private void setUpToolbar() {
        setSupportActionBar(this.toolbar);
        // requireNonNull throws at startup if the toolbar has no action bar or navigation icon.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.Primary), PorterDuff.Mode.SRC_ATOP);
        if(returnType== 1002)
            toolbar.setTitle(getString(R.string.adjust_invoice_return));
        else
            toolbar.setTitle(getString(R.string.adjust_bill_return));
    }


    private void onNavigationClicked(View view) {
        this.onBackPressed();
    }

    private void setupAdapter() {
        adapter = new InvoiceLinkAdapter2(this, deviceSetting);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new InvoiceLinkAdapter2.InvoiceLinkListener() {
            @Override
            public void onInvoiceClicked(InvoiceLinkModel invoice, int position) {
                // Tapping a row toggles it. An empty row takes as much of the unspent balance as
                // its available balance allows, and a filled row is cleared. Example: balance 100,
                // other rows hold 30, tapped row has 50 available: 100 - 30 = 70 ≥ 50, so paidNow
                // becomes 50. With 90 available it would become 70.
                double total = 0;
                for (int i = 0; i < AdjustInvoiceReturnActivity.this.invoiceList.size(); i++) {
                    total += AdjustInvoiceReturnActivity.this.invoiceList.get(i).getPaidNow();
                }
                if (invoice.getPaidNow() == 0) {
                    // When the rows already use the whole balance, tapping an empty row leaves it
                    // unchanged.
                    if(AdjustInvoiceReturnActivity.this.balanceAmount>total) {
                        double toBeAdjust = AdjustInvoiceReturnActivity.this.balanceAmount - total;
                        // paidNow is 0 in this branch, so this is just the row's available
                        // balance.
                        double balance = invoice.getAvailableBalance() - invoice.getPaidNow();
                        if (toBeAdjust >= balance)
                            invoice.setPaidNow(invoice.getPaidNow() + balance);
                        else
                            invoice.setPaidNow(invoice.getPaidNow() + toBeAdjust);
                    }


                } else {
                    invoice.setPaidNow(0);
                }
                updateTotals();
                AdjustInvoiceReturnActivity.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onPaymentClicked(InvoiceLinkModel invoice, int position) {
                // valueToBePass is what this row may hold: the unspent balance plus the row's own
                // current amount. Example: balance 100, rows total 60 with this row at 20: 100 -
                // 60 + 20 = 60. The dialog reports back through setPaidAmount with the same
                // position.
                if (balanceAmount != 0) {
                    double total = 0;
                    for (int i = 0; i < AdjustInvoiceReturnActivity.this.invoiceList.size(); i++) {
                        total += AdjustInvoiceReturnActivity.this.invoiceList.get(i).getPaidNow();
                    }
                    double valueToBePass = AdjustInvoiceReturnActivity.this.balanceAmount - total + invoice.getPaidNow();
                    AddAmountDialog dialog = new AddAmountDialog();
                    dialog.initialization(AdjustInvoiceReturnActivity.this::setPaidAmount, position, valueToBePass, -1.0d, deviceSetting);
                    dialog.show(AdjustInvoiceReturnActivity.this.getSupportFragmentManager(), "AddAmountDialog");
                } else {
                    // With a zero balance no dialog opens; only a message is shown.
                    Utils.showToastMsg(AdjustInvoiceReturnActivity.this, getString(R.string.do_not_have_left_amount_to_adjust));
                }

            }
        });
    }

    /**
     * Runs on the background thread from startLoadingInBackground. It looks up the client's
     * account by clientKey, builds one link per adjusted row and saves them. Any exception is
     * printed and swallowed, so the screen neither finishes nor shows a message in that case.
     */
    private void loadLinkedInvoices() {
        try{
            if(!Utils.isStringNotNull(returnKey))
                return;
            long orgId = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
            AccountingAppDatabase db = AccountingAppDatabase.getInstance(this);
            saveLinks(buildLinkEntities(db.accountsDao().getAccountsEntityByClientId(clientKey)), db);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Total is balanceAmount, paid is the sum of every row's paidNow, and remaining is their
     * difference. Example: 100 and 70 give 30 remaining. Nothing is updated while deviceSetting is
     * null.
     */
    private void updateTotals() {
        if (Utils.isObjNotNull(deviceSetting)){
            totalText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),deviceSetting.getCurrencyFormat(),balanceAmount,false));
            double paidNow = 0;
            for (int i = 0; i < invoiceList.size(); i++) {
                paidNow += invoiceList.get(i).getPaidNow();

            }
            paidText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),deviceSetting.getCurrencyFormat(),paidNow,false));
            double remaining = balanceAmount - paidNow;
            remainingText.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),deviceSetting.getCurrencyFormat(),remaining,false));

        }
    }

    /**
     * Callback from AddAmountDialog. pos indexes invoiceList directly, so the list must still be
     * the one shown when the dialog opened.
     */
    public void setPaidAmount(double amount, int pos) {
        this.invoiceList.get(pos).setPaidNow(amount);
        updateTotals();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * A null result is ignored and the previous rows stay.
     */
    private void onInvoicesLoaded(List<InvoiceLinkModel> result) {
        if (result != null) {
            invoiceList = result;
            mergeAdjustedInvoices();
            this.adapter.setInvoices(this.invoiceList);
            updateTotals();
        }
    }

    /**
     * Folds amounts the caller already applied back into the fresh rows, so they show as filled
     * and their money counts as spendable again. Which source is used depends on type.
     */
    private void mergeAdjustedInvoices() {
        if(type==TYPE_INVOICE){
            // Rows adjusted on an earlier visit to this screen, as passed back in by the caller.
            ArrayList clonedAdjustedInvoiceResult = (ArrayList) getIntent().getSerializableExtra("adjusted_invoice_list");
            if (clonedAdjustedInvoiceResult != null) {
                // ArrayList.clone is shallow. Removing from the copy leaves the intent's list
                // intact, but the items are shared.
                clonedAdjustedInvoiceResult = (ArrayList) clonedAdjustedInvoiceResult.clone();
                for (int i = 0; i < clonedAdjustedInvoiceResult.size(); i++) {
                    for (int j = 0; j < this.invoiceList.size(); j++) {
                        if (((InvoiceLinkModel) clonedAdjustedInvoiceResult.get(i)).getUniqueKeyInvoice().equals(
                                this.invoiceList.get(j).getUniqueKeyInvoice())) {
                            // A matched row takes the earlier amount, and that amount is added to
                            // both its available balance and balanceAmount. Example: balance 40,
                            // earlier row 60 with 0 available becomes paidNow 60, available 60,
                            // and the balance becomes 100.
                            this.invoiceList.get(j).setPaidNow(((InvoiceLinkModel) clonedAdjustedInvoiceResult.get(i)).getPaidNow());
                            this.invoiceList.get(j).setAvailableBalance(this.invoiceList.get(j).getAvailableBalance()
                                    + ((InvoiceLinkModel) clonedAdjustedInvoiceResult.get(i)).getPaidNow());
                            this.balanceAmount += ((InvoiceLinkModel) clonedAdjustedInvoiceResult.get(i)).getPaidNow();
                            // Matched entries are removed so the next loop sees only rows the
                            // fetch did not return. i-- keeps the index on the entry that shifted
                            // into place.
                            clonedAdjustedInvoiceResult.remove(i);
                            i--;
                            break;
                        }
                    }
                }
                // Earlier rows missing from the fetch get the same add-back and are appended, so
                // they still appear.
                for (int i = 0; i < clonedAdjustedInvoiceResult.size(); i++) {
                    this.balanceAmount += ((InvoiceLinkModel) clonedAdjustedInvoiceResult.get(i)).getPaidNow();
                    ((InvoiceLinkModel) clonedAdjustedInvoiceResult.get(i)).setAvailableBalance(((InvoiceLinkModel) clonedAdjustedInvoiceResult.get(i)).getAvailableBalance()
                            + ((InvoiceLinkModel) clonedAdjustedInvoiceResult.get(i)).getPaidNow());
                }
                invoiceList.addAll(clonedAdjustedInvoiceResult);
            }
        }
        else if(type==TYPE_BALANCE_ADJUST){
            // The caller passes the item being edited and every return item on its screen, each
            // with its own adjusted rows.
            InvoiceBalanceEntity currentInvoice = (InvoiceBalanceEntity) getIntent().getSerializableExtra("current_adjustment_item");
            List<InvoiceBalanceEntity> allRemainingInvoices = (ArrayList) getIntent().getSerializableExtra("all_balance_invoice_return");
            if(currentInvoice!=null && allRemainingInvoices!=null){
                for (int i=0;i<allRemainingInvoices.size();i++) {
                    List<InvoiceLinkModel> otherRemainingInvoiceList = allRemainingInvoices.get(i).getInvoiceAdjustedList();
                    // For the item being edited, its earlier amounts go back into paidNow and are
                    // added to balanceAmount.
                    if(allRemainingInvoices.get(i).getUniqueKeyInvoice().equals(currentInvoice.getUniqueKeyInvoice())) {
                        for (int j=0;j<otherRemainingInvoiceList.size();j++) {
                            for (int k = 0; k < invoiceList.size(); k++) {
                                if(otherRemainingInvoiceList.get(j).getUniqueKeyInvoice().equals(invoiceList.get(k).getUniqueKeyInvoice())){
                                    invoiceList.get(k).setPaidNow(otherRemainingInvoiceList.get(j).getPaidNow());
                                    balanceAmount=balanceAmount + otherRemainingInvoiceList.get(j).getPaidNow();
                                }
                            }
                        }
                    }
                    else{   //amounts adjusted by the other items reduce the available balance
                        for (int j=0;j<otherRemainingInvoiceList.size();j++) {
                            for (int k = 0; k < invoiceList.size(); k++) {
                                if(otherRemainingInvoiceList.get(j).getUniqueKeyInvoice().equals(invoiceList.get(k).getUniqueKeyInvoice())){
                                    invoiceList.get(k).setAvailableBalance(invoiceList.get(k).getAvailableBalance()- otherRemainingInvoiceList.get(j).getPaidNow());
                                }
                            }
                        }
                    }
                }

            }
            // After merging, rows with nothing applied and nothing available are dropped. b--
            // compensates for the shift after removal.
            for(int b=0;b<invoiceList.size();b++){
                if(invoiceList.get(b).getPaidNow()==0 && invoiceList.get(b).getAvailableBalance()==0){
                    invoiceList.remove(b);
                    b--;
                }
            }

        }
        else if(!returnKey.isEmpty()){ //load links already saved for this return
            // Existing links are read off the UI thread. The rows are already in the adapter, so
            // loadExistingLinks only mutates them and posts a refresh.
            new Thread(() -> loadExistingLinks()).start();
        }
    }
    /**
     * For each row, the first saved link whose payment key matches the row's invoice key adds its
     * amount to paidNow, availableBalance and balanceAmount. The link id is kept so
     * createLinkEntity reuses it and deleteOldLinks can find it.
     */
    private void loadExistingLinks() {
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(this);
        List<LinkWithPaymentEntity> customLinks ;
        if(returnType==1002) {
            customLinks = db.linkWithPaymentDao().getLinkWithReturnListByInvoiceId(returnKey);
        }
        else{
            customLinks = db.linkWithPaymentDao().getLinkWithReturnListByInvoiceId(returnKey);

        }
        for (int i = 0; i < this.invoiceList.size(); i++) {
            for(int j = 0; j < customLinks.size(); j++){
                if (this.invoiceList.get(i).getUniqueKeyInvoice().equals(customLinks.get(j).getUniqueKeyFKPaymentEntity())) {
                    this.invoiceList.get(i).setPaidNow(this.invoiceList.get(i).getPaidNow() + customLinks.get(j).getAmount());
                    this.invoiceList.get(i).setAvailableBalance(this.invoiceList.get(i).getAvailableBalance() + customLinks.get(j).getAmount());
                    this.invoiceList.get(i).setLinkId(customLinks.get(j).getLinkWithPaymentId());
                    this.balanceAmount += customLinks.get(j).getAmount();
                    break;
                }
            }
        }
        // Views may only be touched on the UI thread, so the refresh is posted there.
        runOnUiThread(this::refreshList);

    }

    private void refreshList() {
        this.adapter.notifyDataSetChanged();
        updateTotals();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_action:
                Utils.shouldClickButton(view);
                this.finish();
                break;
            case R.id.save_changes_action:
                Utils.shouldClickButton(view);
                submitAdjustments();
                break;
        }
    }
    /**
     * TYPE_INVOICE and TYPE_BALANCE_ADJUST save nothing here; they return the rows with a positive
     * amount under "adjustedInvoice". Other types write to the database.
     */
    private void submitAdjustments() {
        if(type==TYPE_INVOICE){
            ArrayList<InvoiceLinkModel> adjustedItems = new ArrayList<>();
            for(int i=0;i<invoiceList.size();i++){
                if(invoiceList.get(i).getPaidNow()>0)
                    adjustedItems.add(invoiceList.get(i));
            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra("adjustedInvoice",adjustedItems);
            setResult(Activity.RESULT_OK,resultIntent);
            this.finish();
        }
        else if(type==TYPE_BALANCE_ADJUST){
            ArrayList<InvoiceLinkModel> adjustedItems = new ArrayList<>();
            for(int i=0;i<invoiceList.size();i++){
                if(invoiceList.get(i).getPaidNow()>0)
                    adjustedItems.add(invoiceList.get(i));
            }
            InvoiceBalanceEntity balanceEntity=(InvoiceBalanceEntity)getIntent().getSerializableExtra("current_adjustment_item");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("adjustedInvoice",adjustedItems);
            // The edited item is echoed back so the caller knows which of its items the rows
            // belong to.
            resultIntent.putExtra("current_adjustment_item",balanceEntity);
            setResult(Activity.RESULT_OK,resultIntent);
            this.finish();

        }
        else
            startLoadingInBackground();
    }

    private void startLoadingInBackground() {
        // Database work runs off the UI thread. saveLinks posts its outcome back with
        // runOnUiThread.
        new Thread(this::loadLinkedInvoices).start();

    }

    private void saveLinks(List<LinkWithPaymentEntity> customLinks, AccountingAppDatabase db) {
        // When no row has a positive amount, nothing is inserted or deleted, the error message is
        // shown and the screen stays open.
        if (!customLinks.isEmpty()) {
            // New links are inserted before the old ones are deleted: the insert replaces the
            // saved links of rows that keep an amount, and deleteOldLinks removes the others.
            db.linkWithPaymentDao().insert(customLinks);
            deleteOldLinks(this.invoiceList,db);
            runOnUiThread(this::showSuccessAndFinish);
        } else {
            runOnUiThread(this::showSaveError);
        }
    }

    /**
     * Builds one link per row with a positive paidNow. The code pair depends on the return type: 2
     * and 5 for 1002, 4 and 6 otherwise. The locals shadow the field of the same name.
     */
    private List<LinkWithPaymentEntity> buildLinkEntities(AccountsEntity clientAccount) {
        List<LinkWithPaymentEntity> customLinks = new ArrayList<>();
        int returnType;
        int returnLinkType;
        if (this.returnType == 1002) {
            returnType= 2;
            returnLinkType= 5;
        } else {
            returnType=4;
            returnLinkType= 6;
        }
        for (int i = 0; i < this.invoiceList.size(); i++) {
            if (this.invoiceList.get(i).getPaidNow() > 0.0d) {
                LinkWithPaymentEntity link = createLinkEntity(returnType, returnLinkType,this.invoiceList.get(i),clientAccount.getUniqueKeyOfAccount());
                customLinks.add(link);
            }
        }
        return customLinks;
    }

    /**
     * The link ties the invoice key (payment foreign key) to the return key and the client account
     * key. Its id comes from the row's linkId, and a fresh unique key is generated on every save.
     */
    private LinkWithPaymentEntity createLinkEntity(int returnType, int returnLinkType, InvoiceLinkModel invoice, String clientAccount) {
        LinkWithPaymentEntity link = new LinkWithPaymentEntity();
        link.setLinkWithPaymentId(invoice.getLinkId());
        link.setEnable(0);
        link.setDeviceCreateDate(new Date());
        link.setOrgId(orgId);
        link.setTransactionLinkType(returnType);
        link.setPushFlag(1);
        link.setUniqueKeyLink(Utils.getUniquekeyForTableRowId(this, "LinkWithPaymentEntity"));
        // The amount is rounded with Utils.roundOffByType before it is stored.
        link.setAmount(Utils.roundOffByType(invoice.getPaidNow(), 11));
        link.setUniqueKeyFKPaymentEntity(invoice.getUniqueKeyInvoice());
        link.setUniqueKeyLinkWithAccountEntity(this.returnKey);
        link.setUniqueKeyClientAccountEntity(clientAccount);
        link.setLinkType(returnLinkType);
        link.setUniqueKeyFKLedger("");
        return link;
    }
    /**
     * Must run after the insert in saveLinks. Rows cleared by a tap have paidNow 0, so they match
     * the condition below.
     */
    private void deleteOldLinks(List<InvoiceLinkModel> invoiceList, AccountingAppDatabase db) {
        for(InvoiceLinkModel invoice:invoiceList){
            // Sale and purchase returns keep their links in the same table. A row that still has
            // an amount had its saved link replaced by the insert (same id); a row cleared to
            // nothing keeps its old link, which is deleted here.
            if(invoice.getLinkId() != 0 && invoice.getPaidNow() <= 0) {
                db.linkWithPaymentDao().deleteLinkWithPaymentForPayment(invoice.getUniqueKeyInvoice(), invoice.getLinkId());
            }
        }

    }

    /**
     * Posted to the UI thread after a successful save. It reports a count of 1 to the caller and
     * closes.
     */
    private void showSuccessAndFinish() {
        Utils.showToastMsg(this, getString(R.string.things_saved));
        Intent returnIntent = new Intent();
        returnIntent.putExtra("count",1);
        setResult(Activity.RESULT_OK,returnIntent);
        this.finish();
    }

    /**
     * The screen stays open, so the user can change the rows and save again.
     */
    private void showSaveError() {
        Utils.showToastMsg(this,getString(R.string.error_saving_invoice_payment_link));
    }

}
