/*
 * Shows one dashboard card in tax mode (6) or estimates mode (9). onViewCreated binds the views
 * and gets the activity-scoped DashboardViewModel. It then lays skeleton placeholders over the two
 * amount fields and the total, and observes the date range plus the LiveData for the current mode.
 * Each observer callback hides its placeholder and writes a formatted value. In tax mode the two
 * amount callbacks store their values in shared fields and both call updateDifference, which
 * renders the gap between them. onClick opens activities by mode, and the update methods use the
 * context captured in onAttach.
 */
package com.cydanex.bookkeeping.fragments;

import app.viewmodel.DashboardViewModel;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.facebook.shimmer.ShimmerFrameLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.EstimateActivity;
import com.cydanex.bookkeeping.activities.EstimateListActivity;
import com.cydanex.bookkeeping.activities.TaxOptionActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;

/**
 * Renders one dashboard card in one of two modes: tax (6) or estimates (9). The mode constructor
 * also puts the mode in the fragment's arguments, so an instance that the framework re-creates
 * through the empty constructor takes it back from them.
 */
public class DashboardFragmentTax extends Fragment implements View.OnClickListener {
    // 6 = tax dashboard, 9 = estimates dashboard
    private int mode;
    /**
     * Captured in onAttach and used for every string, color and Intent lookup, so the update
     * methods and onClick rely on the fragment being attached.
     */
    private Context context;

    //UI
    TextView taxAmountText, inputCreditText, pendingCountText, approvedCountText, titleText, totalText, dateRangeText;
    CardView summaryCard;
    View divider;
    Button actionButton;

    //Data
    private double saleTaxValue = 0.0;
    /**
     * Together with saleTaxValue this holds the latest pair for updateDifference; both start at 0,
     * so if a sale tax of 150 arrives first the difference shows 150 until the credit arrives.
     */
    private double inputCreditValue = 0.0;

    /**
     * Skeleton over totalText, created in onViewCreated before any observer can call
     * updateDifference or updateDateRange, which both use it.
     */
    private SkeletonScreen progressDialog;
    /**
     * Holds the latest organization pushed by organizationObserver.
     */
    private OrganizationEntity organization;
    TextView netPayRecTitle;
    ShimmerFrameLayout shimmerFrameLayout;

    //Empty Constructor
    public DashboardFragmentTax() {
    }

    //Main Constructor
    public DashboardFragmentTax(int mode) {
        this.mode = mode;
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the mode from the arguments before onViewCreated reads it; without arguments
        // the mode stays 0, so no data observers are registered and no click branch opens
        // anything.
        if (getArguments() != null) mode = getArguments().getInt("mode");
        return inflater.inflate(R.layout.fragment_dashboard_tax, container, false);
    }

    // Updates the "Diff" value by comparing sale and purchase amounts
    private void updateDifference(DeviceSettingEntity setting) {
        // The total placeholder is hidden even when setting is null, in which case the previous
        // text is left as is.
        progressDialog.hide();

        if (setting != null) {
            // The difference is always non-negative, so the text does not show which side is
            // larger.
            double diff;

            // Calculate difference
            if (saleTaxValue >= inputCreditValue) {
                // Example: sale tax 200 and input credit 120 give 80; swapped, the else branch
                // also gives 80.
                diff = saleTaxValue - inputCreditValue;
            } else {
                diff = inputCreditValue - saleTaxValue;
            }

            // Convert to string with currency formatting
            String value = Utils.convertDoubleToStringDashboard(
                    setting.getCurrencySymbol(),
                    setting.getCurrencyFormat(),
                    diff
            );

            // Prepare final string
            String label = context.getString(R.string.diff);

            // The spans below cover only the label part, characters 0 to label.length(), which sit
            // before the separating space and the formatted value.
            String finalText = label + " " + value;
            SpannableString spannable = new SpannableString(finalText);

            // Apply styling to "Diff" portion
            spannable.setSpan(
                    new RelativeSizeSpan(0.7f), // smaller label
                    0,
                    label.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // The gray span is inclusive at its start, so text inserted at position 0 would also
            // turn gray, while the size span is exclusive at both ends.
            spannable.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray)),
                    0,
                    label.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );

            // Set final text
            totalText.setText(spannable);
        }
    }

    // Bind all view references
    private void bindViews(View view) {
        // Must run before any observer is registered, because every update method writes into
        // these fields.
        taxAmountText = view.findViewById(R.id.tvTaxAmount);
        inputCreditText = view.findViewById(R.id.tvInputCredit);

        summaryCard = view.findViewById(R.id.cvDashboard);
        totalText = view.findViewById(R.id.tv_Total);

        pendingCountText = view.findViewById(R.id.tvPending);
        approvedCountText = view.findViewById(R.id.tvApproved);

        titleText = view.findViewById(R.id.tvTitle);
        dateRangeText = view.findViewById(R.id.tv_DateRange);

        divider = view.findViewById(R.id.divider);
        actionButton = view.findViewById(R.id.btnAdd);
    }

    // Updates the date range text and visibility based on selected filter
    private void updateDateRange(
            SkeletonScreen taxAmountDialog,
            SkeletonScreen inputCreditDialog,
            DeviceSettingEntity deviceSetting,
            DateRange dateRange
    ) {
        // Estimate mode (no date range needed)
        if (mode == 9) {

            // Hide date range UI
            dateRangeText.setVisibility(View.GONE);

            // Show loading indicators
            taxAmountDialog.show();
            // In estimates mode each date range emission shows the amount placeholders again; they
            // stay up until the receivable and sales total observers fire next.
            inputCreditDialog.show();

            // Show action button (Add)
            actionButton.setVisibility(View.VISIBLE);

            // Hide main loader
            progressDialog.hide();

        } else {
            // Show main loading indicator
            progressDialog.show();

            // Show dialogs while loading
            taxAmountDialog.show();
            // In tax mode the total placeholder is shown as well; it is cleared only when
            // updateDifference next runs from one of the tax observers.
            inputCreditDialog.show();

            // Show date range text
            dateRangeText.setVisibility(View.VISIBLE);

            // Hide action button
            actionButton.setVisibility(View.GONE);

            // Update UI with formatted date range
            try {
                // A range with no end hides the date text that was just made visible; a null
                // dateRange throws NullPointerException here, which the catch below prints.
                if (dateRange.getEnd() == null) {
                    dateRangeText.setVisibility(View.GONE);
                } else {
                    String dateText = Utils.getDateText(deviceSetting, dateRange.getEnd());
                    // Only the end date is shown, formatted with the device setting and inserted
                    // into the padded range string.
                    dateRangeText.setText(context.getString(R.string.date_range_text_with_padding, dateText));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Observer For taxAmount
    private void updateSaleTax(SkeletonScreen dialog, DeviceSettingEntity setting, Double taxAmount) {
        Log.v("EventChecker", "saleTaxAmount Updated");
        dialog.hide();

        // A null total counts as 0 so the difference can still be computed.
        saleTaxValue = (taxAmount == null) ? 0.0 : taxAmount;

        taxAmountText.setText(Utils.convertDoubleToStringDashboard(setting.getCurrencySymbol(), setting.getCurrencyFormat(), saleTaxValue));
        // Recomputed after either side changes, so the total always reflects the latest pair of
        // values.
        updateDifference(setting);
    }

    //Observer For inputCredit
    private void updatePurchaseTax(SkeletonScreen dialog, DeviceSettingEntity setting, Double inputCredit) {
        Log.v("EventChecker", "purchaseTaxInputCreditTaxAmount Updated");
        dialog.hide();

        inputCreditValue = (inputCredit == null) ? 0.0 : inputCredit;

        inputCreditText.setText(Utils.convertDoubleToStringDashboard(setting.getCurrencySymbol(), setting.getCurrencyFormat(), inputCreditValue));
        updateDifference(setting);
    }

    // Updates the approved estimate count UI
    private void updateApprovedCount(Integer count) {
        // Produces the approved label followed by the count in parentheses; for example a count of
        // 3 appends " (3)".
        Log.v("EventChecker", "approvedEstimateCount Updated");

        int safeCount = (count == null) ? 0 : count;

        String text = context.getString(R.string.tax_type_text, context.getString(R.string.approved)) + " (" + String.valueOf(safeCount) + ")";
        approvedCountText.setText(text);
    }

    // Updates the pending estimate count UI
    private void updatePendingCount(Integer count) {
        Log.v("EventChecker", "pendingEstimateCount Updated");

        // A null count is shown as 0 rather than leaving the bare label.
        int safeCount = (count == null) ? 0 : count;

        String text = context.getString(R.string.tax_type_text, context.getString(R.string.pending)) + " (" + String.valueOf(safeCount) + ")";
        pendingCountText.setText(text);
    }

    // Updates pending estimate amount
    private void updatePendingAmount(SkeletonScreen dialog, DeviceSettingEntity setting, Double amount) {
        Log.v("EventChecker", "pendingEstimateAmount Updated");

        // In estimates mode the pending amount reuses the tax amount field and its placeholder,
        // and no difference is computed.
        dialog.hide();

        double safeValue = (amount == null) ? 0.0 : amount;

        taxAmountText.setText(Utils.convertDoubleToStringDashboard(setting.getCurrencySymbol(), setting.getCurrencyFormat(), safeValue));
    }

    // Updates approved estimate amount
    private void updateApprovedAmount(SkeletonScreen dialog, DeviceSettingEntity setting, Double amount) {
        Log.v("EventChecker", "approvedEstimateAmount Updated");

        // The approved amount reuses the input credit field and its placeholder.
        dialog.hide();

        double safeValue = (amount == null) ? 0.0 : amount;

        inputCreditText.setText(Utils.convertDoubleToStringDashboard(setting.getCurrencySymbol(), setting.getCurrencyFormat(), safeValue));
    }

    // Observer for organization updates
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>() {
        @Override
        public void onChanged(OrganizationEntity organizationEntity) {
            // Replaces the stored organization on every emission; the observer is tied to the view
            // lifecycle owner, so it stops with the view.
            organization = organizationEntity;
        }
    };

    // Binds click listeners
    private void bindClickListeners(View view) {
        // The whole card and the add button both go to onClick, which tells them apart by view id.
        view.findViewById(R.id.layoutDashboard).setOnClickListener(this);
        view.findViewById(R.id.btnAdd).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind
        bindViews(view);
        bindClickListeners(view);

        // View Model
        DashboardViewModel viewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);

        //Getting the default setting
        DeviceSettingEntity deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        //Observe the Organization
        AccountingApplication.getInstance().getOrganizationData().observe(getViewLifecycleOwner(), organizationObserver);

        //Ui
        SkeletonScreen loanAmountDialog = Skeleton.bind(taxAmountText).load(R.layout.shimmer_layout_dashboard_amount_item).angle(45).duration(150).show();
        // Each amount field gets its own placeholder, shown immediately with a 45 degree shimmer;
        // these local references are captured by the observer lambdas below.
        SkeletonScreen stockAmountDialog = Skeleton.bind(inputCreditText).load(R.layout.shimmer_layout_dashboard_amount_item).angle(45).duration(150).show();
        // This placeholder is stored in a field because updateDifference and updateDateRange need
        // it outside this method.
        progressDialog = Skeleton.bind(totalText).load(R.layout.shimmer_layout_dashboard_amount_item).angle(45).show();

        //Period
        viewModel.getDateRange().observe(getViewLifecycleOwner(), (dateRange) -> {
            // Each date range change re-runs updateDateRange, which shows the placeholders again
            // according to the mode.
            updateDateRange(loanAmountDialog, stockAmountDialog, deviceSetting, dateRange);
        });

        //Observing Data
        if (mode == 6) {
            //Observe
            viewModel.getLoanTotal().observe(getViewLifecycleOwner(), (loanTotal) -> updateSaleTax(loanAmountDialog, deviceSetting, loanTotal));
            // In tax mode the loan total feeds the sale tax side and the stock total feeds the
            // input credit side; both end in updateDifference.
            viewModel.getStockTotal().observe(getViewLifecycleOwner(), (stockTotal) -> updatePurchaseTax(stockAmountDialog, deviceSetting, stockTotal));
        }

        if (mode == 9) {
            // Estimates mode has no difference line, so the total is hidden and the divider
            // between the two amounts is shown.
            totalText.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);

            try {
                // Sets the title and labels without counts; the count observers below replace the
                // label text with counts in parentheses.
                titleText.setText(R.string.estimates);
                pendingCountText.setText(context.getString(R.string.tax_type_text, context.getString(R.string.pending)));
                approvedCountText.setText(context.getString(R.string.tax_type_text, context.getString(R.string.approved)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Observe
            viewModel.getSalesCount().observe(getViewLifecycleOwner(), (count) -> updateApprovedCount(count));
            viewModel.getQuotationCount().observe(getViewLifecycleOwner(), (count) -> updatePendingCount(count));
            // The receivable total fills the pending amount and the sales total fills the approved
            // amount.
            viewModel.getReceivableTotal().observe(getViewLifecycleOwner(), (amount) -> updatePendingAmount(loanAmountDialog, deviceSetting, amount));
            viewModel.getSalesTotal().observe(getViewLifecycleOwner(), (amount) -> updateApprovedAmount(stockAmountDialog, deviceSetting, amount));
        }
    }

    @Override
    public void onClick(@NonNull View view) {
        if (view.getId() == R.id.layoutDashboard) {
            // A card tap opens the activity for the current mode, and only when Utils.getAppAccess
            // returns true.
            if (mode == 6 && Utils.getAppAccess(context)) {
                startActivity(new Intent(context, TaxOptionActivity.class));
            }

            if (mode == 9 && Utils.getAppAccess(context)) {
                startActivity(new Intent(context, EstimateListActivity.class));
            }

        } else if (view.getId() == R.id.btnAdd && Utils.getAppAccess(context)) {

            // The add button opens a new estimate and flags that it was started from the dashboard
            // create button.
            Intent intent = new Intent(context, EstimateActivity.class);
            intent.putExtra("fromDashboardCreateNewButton", true);
            startActivity(intent);
        }
    }
}
