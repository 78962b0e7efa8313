/*
 * Shows the dashboard payment card: payments received, receivable balance, receivable and payable
 * amounts, and an "as of" date line, all fed by the activity-scoped DashboardViewModel. Each
 * amount has its own skeleton loader, created in onViewCreated and captured by the observer lambda
 * that hides it when a value arrives. Clicks on the title, banner and add button open the payment
 * list, the receivable/payable list, or a PaymentTypeDialog whose callbacks open the client
 * picker. All three click paths run only when Utils.getAppAccess allows.
 */
package com.cydanex.bookkeeping.fragments;

import com.cydanex.bookkeeping.dialog.PaymentTypeDialog;

import app.viewmodel.DashboardViewModel;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.ClientPickerActivity;
import com.cydanex.bookkeeping.activities.PaymentListActivity;
import com.cydanex.bookkeeping.activities.ReceivablePayableListActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DashboardFragmentPaymentReceive extends Fragment implements PaymentTypeDialog.PaymentTypeClick, View.OnClickListener {

    TextView balanceReceivableText,paymentReceivedText;
    TextView dateRangeHintText;
    TextView receivableAmountText;
    TextView payableAmountText;
    TextView asOfDateText;
    com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;

    private Context context;
    private DeviceSettingEntity deviceSetting;
    private OrganizationEntity organization;

    /**
     * Stores the latest organization from the application LiveData; it is registered against the
     * view lifecycle, so updates stop when the view is destroyed.
     */
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>() {
        @Override
        public void onChanged(OrganizationEntity value) {
            organization = value;
        }
    };


    private void setClickListeners(View view) {
        view.findViewById(R.id.paymentReceiveTitle).setOnClickListener(this);
        view.findViewById(R.id.bannerBtn).setOnClickListener(this);
        view.findViewById(R.id.addPayReceive).setOnClickListener(this);
    }


    private void bindViews(View view) {
        balanceReceivableText = view.findViewById(R.id.balanceReceivableText);
        paymentReceivedText = view.findViewById(R.id.paymentReceivedText);
        dateRangeHintText = view.findViewById(R.id.dateRangeHintText);
        receivableAmountText = view.findViewById(R.id.receivableAmountText);
        payableAmountText = view.findViewById(R.id.payableAmountText);
        asOfDateText = view.findViewById(R.id.asOfDateText);
    }


    /**
     * A null end date hides both the as-of and hint lines; otherwise the end date is formatted by
     * Utils.getDateText and inserted into the as_of_date string as its single format argument.
     */
    private void onDateRangeChanged(DateRange dateRange) {
        if(dateRange.getEnd() == null) {
            asOfDateText.setVisibility(View.GONE);
            dateRangeHintText.setVisibility(View.GONE);
        } else {
            Object[] args = new Object[1];
            args[0] = Utils.getDateText(deviceSetting, dateRange.getEnd());
            asOfDateText.setVisibility(View.VISIBLE);
            // A formatting failure is only printed, so the line stays visible with its previous
            // text.
            try {
                asOfDateText.setText(context.getString(R.string.as_of_date,args));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dateRangeHintText.setVisibility(View.VISIBLE);
            // The hint line is made visible but emptied.
            dateRangeHintText.setText("");
        }
    }

    /**
     * Same pattern as the three handlers below: hide this amount's loader, treat null as zero and
     * write the formatted amount only when a device setting is present. The loader is hidden even
     * when the text is not written, so a null setting leaves the old text showing.
     */
    private void onPaymentReceivedChanged(SkeletonScreen loader, Double bankBalance) {
        Log.v("EventChecker", "paymentReceive Updated");
        loader.hide();
        double value = bankBalance != null ? bankBalance : 0.0;
        if (deviceSetting != null) {
            paymentReceivedText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value));
        }
    }
    private void onBalanceReceivableChanged(SkeletonScreen loader, Double amount) {
        Log.v("EventChecker", "balanceReceivable Updated");
        loader.hide();
        double value = amount != null ? amount : 0.0;
        if (deviceSetting != null) {
            balanceReceivableText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value));
        }
    }
    private void onReceivableAmountChanged(SkeletonScreen loader, Double amount) {
        Log.v("EventChecker", "receivableAmount Updated");
        loader.hide();
        double value = amount != null ? amount : 0.0;
        if (deviceSetting != null) {
            receivableAmountText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value));
        }
    }
    private void onPayableAmountChanged(SkeletonScreen loader, Double amount) {
        Log.v("EventChecker", "payableAmount Updated");
        loader.hide();
        double value = amount != null ? amount : 0.0;
        if (deviceSetting != null) {
            payableAmountText.setText(Utils.convertDoubleToStringDashboard(deviceSetting.getCurrencySymbol(), deviceSetting.getCurrencyFormat(), value));
        }
    }


    /**
     * Both payment options open the client picker on tab 0. They differ only in payment_type: 1
     * (received) here and 2 (given) in onPayGiveClick. Failures are reported to Crashlytics instead of crashing.
     */
    @Override
    public void onPayReceiveClick() {
        try {
            Intent intent = new Intent(getActivity(), ClientPickerActivity.class);
            intent.putExtra("from_payment", "from_payment");
            intent.putExtra("tab_open", 0);
            intent.putExtra("payment_type", 1);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onPayGiveClick() {
        try {
            Intent intent = new Intent(getActivity(), ClientPickerActivity.class);
            intent.putExtra("from_payment", "from_payment");
            intent.putExtra("tab_open", 0);
            intent.putExtra("payment_type", 2);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Each branch checks Utils.getAppAccess first; when it returns false the click does
        // nothing.
        int id = view.getId();
        if(id == R.id.paymentReceiveTitle){
            if(Utils.getAppAccess(context)){
                startActivity(new Intent(context, PaymentListActivity.class));
            }

        }
        else if(id == R.id.bannerBtn){
            if(Utils.getAppAccess(context)){
                startActivity(new Intent(context, ReceivablePayableListActivity.class));
            }

        }else if(id == R.id.addPayReceive){
            if(Utils.getAppAccess(context)){
                PaymentTypeDialog dialog = new PaymentTypeDialog();
                // Passing this fragment makes the dialog call back into onPayReceiveClick or
                // onPayGiveClick.
                dialog.initialization(this);
                dialog.show(getActivity().getSupportFragmentManager(), "PaymentTypeDialog");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_payment_row, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setClickListeners(view);
        // A local variable is enough because only the observers registered below use the
        // ViewModel.
        DashboardViewModel dashboardViewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
        // Prefers the ViewModel's device setting and falls back to the application one when that
        // is null.
        deviceSetting = dashboardViewModel.getDeviceSetting();
        if(deviceSetting == null)
            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        // Loaders are locals captured by the lambdas below, one per amount, so each observer hides
        // only its own placeholder; each shows from here until its first value arrives.
        SkeletonScreen paymentReceivedLoader = Skeleton.bind(paymentReceivedText).load(R.layout.loader_layout_dashboard).show();
        SkeletonScreen balanceReceivableLoader = Skeleton.bind(balanceReceivableText).load(R.layout.loader_layout_dashboard).show();
        SkeletonScreen receivableAmountLoader = Skeleton.bind(receivableAmountText).load(R.layout.loader_layout_dashboard).show();
        SkeletonScreen payableAmountLoader = Skeleton.bind(payableAmountText).load(R.layout.loader_layout_dashboard).show();

        AccountingApplication.getInstance().getOrganizationData().observe(getViewLifecycleOwner(), organizationObserver);

        dashboardViewModel.getDateRange().observe(getViewLifecycleOwner(), this::onDateRangeChanged);
        // Bank balance fills payments received, debit total fills the receivable balance, credit
        // total fills the receivable amount and payable total fills the payable amount.
        dashboardViewModel.getBankBalance().observe(getViewLifecycleOwner(), bankBalance -> onPaymentReceivedChanged(paymentReceivedLoader, bankBalance));
        dashboardViewModel.getDebitTotal().observe(getViewLifecycleOwner(), balanceReceivable -> onBalanceReceivableChanged(balanceReceivableLoader, balanceReceivable));
        dashboardViewModel.getCreditTotal().observe(getViewLifecycleOwner(), receivable -> onReceivableAmountChanged(receivableAmountLoader, receivable));
        dashboardViewModel.getPayableTotal().observe(getViewLifecycleOwner(), payable -> onPayableAmountChanged(payableAmountLoader, payable));
    }
}
