/*
 * Lets the user edit the prefix name and starting number used for each transaction type. onCreate
 * takes the FormatNoEntity held by the application, and buildModels flattens it into one
 * TypeSettingModel row per type for TypeSettingAdapter. Tapping a row opens a FormatNoDialog with
 * this activity as its callback. onFormatSaved writes the edit into both the row and, through
 * updateFormat, the entity, then reveals the save button. Saving serializes the whole entity to
 * JSON with Gson on a background thread, hands it to FormatNoStore, and posts the toast and finish
 * back through the Handler.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.FormatNoDialog;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.accounting.account.FormatNoStore;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.FormatNoEntity;
import com.cydanex.bookkeeping.models.TypeSettingModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.adapters.TypeSettingAdapter;

public class TransactionPrefixSettingActivity extends BaseActivity implements TypeSettingAdapter.OnTypeSelectedListener, FormatNoDialog.SaveCallback, View.OnClickListener {

    Toolbar toolbar;
    TextView saveButton;
    RecyclerView recyclerView;

    TypeSettingAdapter adapter;
    /**
     * Rows shown by the adapter. A row's list index is its adapter position, while its formatType
     * picks the entity field; the two numbering schemes differ (see buildModels).
     */
    List<TypeSettingModel> settingModels = new ArrayList<>();
    /**
     * State shared between the list and the saved file: every dialog edit is written here, and the
     * save serializes this object, not settingModels.
     */
    FormatNoEntity formatEntity;
    /**
     * Created in onCreate on the main thread, so work posted to it from the save thread runs
     * there.
     */
    Handler handler;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        saveButton = findViewById(R.id.saveButton);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Both buttons route to onClick, which tells them apart by view id.
     */
    private void setUpListeners() {
        saveButton.setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
    }

    /**
     * Builds one row; formatNo becomes the row's transaction number, which onTypeSelected later
     * hands to the dialog as the current number.
     */
    private TypeSettingModel createModel(String transactionName, long formatNo, int formatType) {
        TypeSettingModel model = new TypeSettingModel();
        model.setTransactionName(transactionName);
        model.setTransactionNo(formatNo);
        model.setFormatType(formatType);
        return model;
    }

    /**
     * Rows are added in display order, which is not formatType order. Type 25 is listed before 24,
     * and 17 comes after both, so position 16 holds type 25, position 17 holds type 24 and
     * position 18 holds type 17. To map a row back to the entity, use its formatType, never its
     * index.
     */
    private List<TypeSettingModel> buildModels(FormatNoEntity formatEntity) {
        List<TypeSettingModel> models = new ArrayList<>();
        // An exception stops the list where it failed and returns the rows added so far. A null
        // entity throws on the first getter and yields an empty list, so the screen shows no rows
        // instead of crashing.
        try{
            models.add(createModel(formatEntity.getSaleFormatName(), formatEntity.getSaleFormatNo(), 1));
            models.add(createModel(formatEntity.getPurchaseFormatName(), formatEntity.getPurchaseFormatNo(), 2));
            models.add(createModel(formatEntity.getExpenseFormatName(), formatEntity.getExpenseFormatNo(), 3));
            models.add(createModel(formatEntity.getEstimateFormatName(), formatEntity.getEstimateFormatNo(), 4));
            models.add(createModel(formatEntity.getPaymentReceiveFormatName(), formatEntity.getPaymentReceiveFormatNo(), 5));
            models.add(createModel(formatEntity.getPaymentGivenFormatName(), formatEntity.getPaymentGivenFormatNo(), 6));
            models.add(createModel(formatEntity.getSaleOrderFormatName(), formatEntity.getSaleOrderFormatNo(), 7));
            models.add(createModel(formatEntity.getPurchaseOrderFormatName(), formatEntity.getPurchaseOrderFormatNo(), 8));
            models.add(createModel(formatEntity.getJournalFormatName(), formatEntity.getJournalFormatNo(), 9));
            models.add(createModel(formatEntity.getTransferFormatName(), formatEntity.getTransferFormatNo(), 10));
            models.add(createModel(formatEntity.getOtherIncomeFormatName(), formatEntity.getOtherIncomeFormatNo(), 11));
            models.add(createModel(formatEntity.getInputCreditPurchaseFormatName(), formatEntity.getInputCreditPurchaseFormatNo(), 12));
            models.add(createModel(formatEntity.getOwnerAddMoneyFormatName(), formatEntity.getOwnerAddMoneyFormatNo(), 13));
            models.add(createModel(formatEntity.getOwnerWithdrawMoneyFormatName(), formatEntity.getOwnerWithdrawMoneyFormatNo(), 14));
            models.add(createModel(formatEntity.getSaleFixedAssetFormatName(), formatEntity.getSaleFixedAssetFormatNo(), 15));
            models.add(createModel(formatEntity.getPurchaseFixedAssetFormatName(), formatEntity.getPurchaseFixedAssetFormatNo(), 16));
            models.add(createModel(formatEntity.getSaleCurrentAssetFormatName(), formatEntity.getSaleCurrentAssetFormatNo(), 25));
            models.add(createModel(formatEntity.getPurchaseCurrentAssetFormatName(), formatEntity.getPurchaseCurrentAssetFormatNo(), 24));
            models.add(createModel(formatEntity.getDepreciationFormatName(), formatEntity.getDepreciationFormatNo(), 17));
            models.add(createModel(formatEntity.getLoanLiabilityFormatName(), formatEntity.getLoanLiabilityFormatNo(), 18));
            models.add(createModel(formatEntity.getInterestOnLoanFormatName(), formatEntity.getInterestOnLoanFormatNo(), 19));
            models.add(createModel(formatEntity.getSalesReturnFormatName(), formatEntity.getSalesReturnFormatNo(), 20));
            models.add(createModel(formatEntity.getPurchaseReturnFormatName(), formatEntity.getPurchaseReturnFormatNo(), 21));
            models.add(createModel(formatEntity.getDepositFormatName(), formatEntity.getDepositFormatNo(), 22));
            models.add(createModel(formatEntity.getWriteOffFormatName(), formatEntity.getWriteOffFormatNo(), 23));
            models.add(createModel(formatEntity.getReceiptFormatName(), formatEntity.getReceiptFormatNo(), 26));
            models.add(createModel(formatEntity.getInvestmentFormatName(), formatEntity.getInvestmentFormatNo(), 27));
            models.add(createModel(formatEntity.getLoanAdvanceFormatName(), formatEntity.getLoanAdvanceFormatNo(), 28));
        }catch (Exception e){
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Shows a toast and finishes the activity, so it must run on the main thread; it is reached
     * only through handler.post.
     */
    private void showSavedAndFinish() {
        Utils.showToastMsg(TransactionPrefixSettingActivity.this, getString(R.string.toast_saved_successfully) );
        finish();
    }

    /**
     * Runs off the main thread. The entity is serialized in full, so types that were not edited
     * are written back with their current values. The success message is posted only after
     * updateTransactionNumber returns, so an exception thrown by the store call skips both the
     * toast and finish.
     */
    private void saveFormatsToFile() {
        Gson gson = new Gson();
        String json = gson.toJson(formatEntity);
        new FormatNoStore().updateTransactionNumber(json, true);
        handler.post(() -> showSavedAndFinish());
    }

    /**
     * Keeps the JSON build and file write off the main thread. No reference to the thread is kept,
     * so the only sign that it finished is the posted showSavedAndFinish.
     */
    private void startSaveThread() {
        Thread thread = new Thread(()->{
            saveFormatsToFile();
        });
        thread.start();
    }

    /**
     * Maps a formatType back to its pair of entity fields, using the same numbers as buildModels.
     * An unknown type reaches default and leaves the entity unchanged: the row would show the new
     * value, but the save would not include it. Example: the row at position 16 carries type 25,
     * so its edit lands in the Sale Current Asset case.
     */
    private void updateFormat(int formatType, String name, long no) {
        switch (formatType){
            case 1:
                // Sales Invoice
                formatEntity.setSaleFormatName(name);
                formatEntity.setSaleFormatNo(no);
                break;

            case 2:
                // Purchase Invoice
                formatEntity.setPurchaseFormatName(name);
                formatEntity.setPurchaseFormatNo(no);
                break;

            case 3:
                //Expense
                formatEntity.setExpenseFormatName(name);
                formatEntity.setExpenseFormatNo(no);
                break;

            case 4:
                //Estimate
                formatEntity.setEstimateFormatName(name);
                formatEntity.setEstimateFormatNo(no);
                break;

            case 5:
                //Payment Receive
                formatEntity.setPaymentReceiveFormatName(name);
                formatEntity.setPaymentReceiveFormatNo(no);
                break;

            case 6:
                //Payment Given
                formatEntity.setPaymentGivenFormatName(name);
                formatEntity.setPaymentGivenFormatNo(no);
                break;

            case 7:
                //Sale Order
                formatEntity.setSaleOrderFormatName(name);
                formatEntity.setSaleOrderFormatNo(no);
                break;

            case 8:
                //Purchase Order
                formatEntity.setPurchaseOrderFormatName(name);
                formatEntity.setPurchaseOrderFormatNo(no);
                break;

            case 9:
                //Journal Entry
                formatEntity.setJournalFormatName(name);
                formatEntity.setJournalFormatNo(no);
                break;

            case 10:
                //Transfer Amount Entry
                formatEntity.setTransferFormatName(name);
                formatEntity.setTransferFormatNo(no);
                break;

            case 11:
                //Other Income Entry
                formatEntity.setOtherIncomeFormatName(name);
                formatEntity.setOtherIncomeFormatNo(no);
                break;

            case 12:
                //Input Credit Purchase
                formatEntity.setInputCreditPurchaseFormatName(name);
                formatEntity.setInputCreditPurchaseFormatNo(no);
                break;

            case 13:
                //Owner Add Money Entry
                formatEntity.setOwnerAddMoneyFormatName(name);
                formatEntity.setOwnerAddMoneyFormatNo(no);
                break;

            case 14:
                //Owner Withdraw Money Entry
                formatEntity.setOwnerWithdrawMoneyFormatName(name);
                formatEntity.setOwnerWithdrawMoneyFormatNo(no);
                break;

            case 15:
                //Sale Fixed Assets Entry
                formatEntity.setSaleFixedAssetFormatName(name);
                formatEntity.setSaleFixedAssetFormatNo(no);
                break;

            case 16:
                //Purchase Fixed Assets Entry
                formatEntity.setPurchaseFixedAssetFormatName(name);
                formatEntity.setPurchaseFixedAssetFormatNo(no);
                break;

            case 17:
                //Depreciation Fixed Assets Entry
                formatEntity.setDepreciationFormatName(name);
                formatEntity.setDepreciationFormatNo(no);
                break;

            case 18:
                //Loan Liability Entry
                formatEntity.setLoanLiabilityFormatName(name);
                formatEntity.setLoanLiabilityFormatNo(no);
                break;

            case 19:
                //Interest on Loan Liability Entry
                formatEntity.setInterestOnLoanFormatName(name);
                formatEntity.setInterestOnLoanFormatNo(no);
                break;

            case 20:
                //Sales Return Entry
                formatEntity.setSalesReturnFormatName(name);
                formatEntity.setSalesReturnFormatNo(no);
                break;

            case 21:
                //Purchase Return Entry
                formatEntity.setPurchaseReturnFormatName(name);
                formatEntity.setPurchaseReturnFormatNo(no);
                break;

            case 22:
                //Bank Deposit Entry
                formatEntity.setDepositFormatName(name);
                formatEntity.setDepositFormatNo(no);
                break;

            case 23:
                //Write Off Amount Entry
                formatEntity.setWriteOffFormatName(name);
                formatEntity.setWriteOffFormatNo(no);
                break;

            case 24:
                //Purchase Current Asset Entry
                formatEntity.setPurchaseCurrentAssetFormatName(name);
                formatEntity.setPurchaseCurrentAssetFormatNo(no);
                break;

            case 25:
                //Sale Current Asset Entry
                formatEntity.setSaleCurrentAssetFormatName(name);
                formatEntity.setSaleCurrentAssetFormatNo(no);
                break;

            case 26:
                //Receipt Amount Collect
                formatEntity.setReceiptFormatName(name);
                formatEntity.setReceiptFormatNo(no);
                break;

            case 27:
                //Investment
                formatEntity.setInvestmentFormatName(name);
                formatEntity.setInvestmentFormatNo(no);
                break;

            case 28:
                //Loan / Advanced Given
                formatEntity.setLoanAdvanceFormatName(name);
                formatEntity.setLoanAdvanceFormatNo(no);
                break;

            default:
                break;
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Tints the up arrow enabled above. That call is what gives the toolbar a navigation icon
        // here, so this line must stay after it.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.md_text_dark), PorterDuff.Mode.SRC_ATOP);

        // set title
        toolbar.setTitle(getString(R.string.text_transaction_num_settings));
    }

    /**
     * Requires formatEntity to be loaded first. The activity is passed for both constructor
     * arguments and implements TypeSettingAdapter.OnTypeSelectedListener, so row taps come back to
     * onTypeSelected.
     */
    private void setUpRecycler() {
        adapter = new TypeSettingAdapter(this, this);
        recyclerView.setAdapter(adapter);

        settingModels = buildModels(formatEntity);
        adapter.setTypes(settingModels);
    }

    /**
     * Receives the edited name and start number for the row at position. It updates that row; the
     * set stores back the same object, so it only keeps the list consistent. It then redraws the
     * whole list and copies the values into formatEntity using the row's formatType. Nothing is
     * persisted until the save button is pressed.
     */
    @Override
    public void onFormatSaved(String format, long startFrom, int position) {
        // update model
        TypeSettingModel model = settingModels.get(position);
        model.setTransactionName(format);
        model.setTransactionNo(startFrom);
        settingModels.set(position, model);

        // update views
        adapter.notifyDataSetChanged();

        // store value in format entity
        updateFormat(model.getFormatType(), format, startFrom);

        // show save button
        saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the editor prefilled with the row's current name and number. The row's formatType and
     * list position are handed to the dialog so the result can be matched to both the row and the
     * entity field.
     */
    @Override
    public void onTypeSelected(TypeSettingModel model, int position) {
        FormatNoDialog dialog = new FormatNoDialog();
        dialog.configure(model.getTransactionName(), model.getTransactionNo(),
                model.getFormatType(), position, false, this);
        dialog.show(getSupportFragmentManager(), "TransactionNoResetDialog");
    }

    /**
     * The back button closes without calling the save path, so edits already applied to
     * formatEntity are not written to the store from here.
     */
    @Override
    public void onClick(View v) {
        if( v.getId() == R.id.backButton ) {
            finish();
        } else if( v.getId() == R.id.saveButton ) {
            startSaveThread();
        }
    }

    /**
     * Order matters. Views must be found before listeners and the toolbar are set up, the Handler
     * must exist before any save can post to it, and formatEntity must be loaded before
     * setUpRecycler builds rows from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_prefix_setting);

        generateIds();
        setUpListeners();
        handler = new Handler();

        // get format entity from application
        formatEntity = AccountingApplication.getInstance().getFormatNo();
        setUpToolbar();
        setUpRecycler();
    }
}
