/*
 * Lists stored receipts and opens one for preview. onCreate shows or hides the receipt-creation
 * bar from the receipt_is_disable preference, then builds the adapter with the device setting. It
 * wires two LiveData steps in ReceiptViewModel: raw receipts go to loadOrgNames, and rows arriving
 * on getReceiptsData are sorted, given to the adapter and used for the empty state. The date range
 * is set only after both observers are registered. A preview click rebuilds a PaymentClientEntity
 * from the row and passes it to ReceiptActivity.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ReceiptViewModel;

import butterknife.ButterKnife;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.ReceiptListAdapter;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptObjForList;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

/**
 * The stored receipts of the organisation, newest first, since the book-keeping start. A row's
 * preview opens the receipt; when receipts are switched off, a bar offers to switch them on.
 */
public class ReceiptListActivity extends EdgeToEdgeActivity implements ContextMenuClickCallBack, ReceiptListAdapter.EmptyStateListener {

    private static final String TAG = ReceiptListActivity.class.getSimpleName();
    Toolbar toolbar;
    RecyclerView receiptListRV;
    RelativeLayout receiptGenerationNotifyLL;
    TextView enableReceiptCreationBT;
    LinearLayout noItemLL;
    TextView tv_empty_msg;
    TextView filterByTitleTv;
    ReceiptListAdapter adapter;
    ReceiptViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_list);
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        filterByTitleTv.setText(getString(R.string.all_time));
        tv_empty_msg.setText(getString(R.string.no_data_available));
        // The bar shows only when the preference is true. When the key is unset it defaults to
        // false, and the bar stays hidden.
        receiptGenerationNotifyLL.setVisibility(PreferenceUtils.readFromPreferences(this, "receipt_is_disable", false) ? View.VISIBLE : View.GONE);
        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        // Without device settings there is no adapter or filter date, so the screen closes. The
        // return stops the rest of onCreate.
        if (deviceSetting == null) {
            finish();
            return;
        }
        adapter = new ReceiptListAdapter(this, this, deviceSetting, this);
        receiptListRV.setLayoutManager(new LinearLayoutManager(this));
        receiptListRV.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(ReceiptViewModel.class);
        viewModel.setFilterDate(deviceSetting.getBookKeepingStartInDate());
        // Raw receipts are not shown directly. They go to loadOrgNames, and rows reach the adapter
        // only through getReceiptsData.
        viewModel.getReceipts().observe(this, receipts -> viewModel.loadOrgNames(receipts));
        viewModel.getReceiptsData().observe(this, receipts -> {
            // The sort runs before the adapter receives the list.
            viewModel.sortReceipts(receipts, 0);
            adapter.setItems(receipts);
            // The argument means "has rows", so an empty list shows noItemLL and hides the list.
            setEmptyState(!receipts.isEmpty());
        });
        // An open range: the receipts of every date since the filter date.
        viewModel.setDateRange(new DateRange());
    }

    void onViewClick(View view) {
        if (view.getId() == R.id.enableReceiptCreationBT) {
            // Saving false keeps the bar hidden on later visits too, because onCreate reads this
            // same key.
            PreferenceUtils.saveToPreferences(this, "receipt_is_disable", false);
            receiptGenerationNotifyLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEmptyState(boolean present) {
        // The two views are always opposite, so exactly one of the empty message and the list is
        // visible.
        noItemLL.setVisibility(present ? View.GONE : View.VISIBLE);
        receiptListRV.setVisibility(present ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int actionType, int position, Object object) {
        // Other action types are ignored.
        if (actionType == R.id.preview) {
            ReceiptObjForList receipt = (ReceiptObjForList) object;
            PaymentClientEntity payment = new PaymentClientEntity();
            // The organisation id comes from preferences and defaults to 0 when unset.
            payment.setOrgId(PreferenceUtils.readFromPreferences(this, "organisation_id", 0L));
            payment.setOrgName(receipt.getOrgName());
            // The receipt's created date is used as the payment date.
            payment.setDateOfPayment(receipt.getCreatedDate());
            payment.setAmount(receipt.getTotal());
            payment.setPaymentNo(receipt.getReceiptNumber());
            payment.setReceiptNote(receipt.getDescription());
            payment.setUniqueKeyPayment(receipt.getUniqueKeyPayment());
            payment.setUniqueKeyClient(receipt.getUniqueKeyClient());
            payment.setUniqueKeyFKAccount(receipt.getUniqueKeyAccount());
            // The payment key goes both inside the entity and as its own extra, with editFlag set
            // to true.
            Intent intent = new Intent(this, ReceiptActivity.class);
            intent.putExtra("paymentClientEntity", payment);
            intent.putExtra("uniqueKeyPayment", receipt.getUniqueKeyPayment());
            intent.putExtra("editFlag", true);
            startActivity(intent);
        }
    }
}
