/*
 * Shows the cash/bank fund transfer dashboard card: a list of name-amount rows and an "as on" date
 * subheading, both driven by the DashboardViewModel shared through the host activity. A new date
 * range shows the list skeleton and rewrites the subheading. Each emission of the name-amount list
 * hides the skeleton and replaces the rows in the list the adapter holds. Taps open the transfer
 * list, or the transfer screen flagged as a new entry, when Utils.getAppAccess allows.
 */
package com.cydanex.bookkeeping.fragments;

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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.activities.CashBankTransferActivity;
import com.cydanex.bookkeeping.activities.CashBankTransferListActivity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.utilities.DateRange;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

import app.adapters.NameAmountAdapter2;

public class DashboardFragmentFundTransfer extends Fragment implements View.OnClickListener {

    RecyclerView transferList;
    TextView dateText;
    Button addButton;
    ShimmerFrameLayout shimmerFrameLayout;
    private Context context;
    private OrganizationEntity organization;
    /**
     * Keeps the latest organization from the application-level LiveData, observed for the life of
     * the view.
     */
    private final Observer<OrganizationEntity> organizationObserver = new Observer<OrganizationEntity>() {
        @Override
        public void onChanged(OrganizationEntity data) {
            organization = data;
        }
    };

    private void bindClickListeners(View view) {
        view.findViewById(R.id.fund_transfer_btn).setOnClickListener(this);
        view.findViewById(R.id.equal_button_bg).setOnClickListener(this);
    }

    private void bindViews(View view) {
        transferList = view.findViewById(R.id.fund_transfer_list);
        dateText = view.findViewById(R.id.subHeading);
        addButton = view.findViewById(R.id.equal_button_bg);
    }

    /**
     * Rows are replaced in the same list instance the adapter holds. The RecyclerView is unfrozen
     * around the refresh and frozen again afterwards.
     */
    private void onFundTransferUpdated(
            SkeletonScreen transferLoader,
            List originalList,
            NameAmountAdapter2 adapter,
            List nameAmounts
    ) {
        Log.v("EventChecker", "Fund Transfer Updated");
        transferLoader.hide();
        transferList.setLayoutFrozen(false);
        originalList.clear();
        originalList.addAll(nameAmounts);
        adapter.notifyDataSetChanged();
        transferList.setLayoutFrozen(true);
    }

    /**
     * Every new range shows the placeholder until the next list emission. A range with no end date
     * hides the subheading; otherwise the end date, formatted by Utils.getDateText with the device
     * settings, fills R.string.as_on_. A formatting failure is logged and the previous text is
     * kept.
     */
    private void updateDateText(
            SkeletonScreen transferLoader,
            DeviceSettingEntity deviceSetting,
            DateRange rangeDTO
    ) {
        transferLoader.show();

        if (rangeDTO.getEnd() == null) {
            dateText.setVisibility(View.GONE);
        } else {
            Object[] args = new Object[] { Utils.getDateText(deviceSetting, rangeDTO.getEnd()) };
            dateText.setVisibility(View.VISIBLE);
            try {
                dateText.setText(context.getString(R.string.as_on_, args));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Both routes check Utils.getAppAccess before starting an activity.
        switch (v.getId()) {
            case R.id.fund_transfer_btn:
                if (Utils.getAppAccess(context))
                    startActivity(new Intent(context, CashBankTransferListActivity.class));
                break;

            case R.id.equal_button_bg:
                if (Utils.getAppAccess(context)) {
                    Intent intent = new Intent(getActivity(), CashBankTransferActivity.class);
                    intent.putExtra("fromDashboardCreateNewButton", true);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_fund_transfer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClickListeners(view);
        DashboardViewModel vm = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
        // Read once per view and handed to both the adapter and the date formatting.
        DeviceSettingEntity deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
        AccountingApplication.getInstance().getOrganizationData().observe(getViewLifecycleOwner(), organizationObserver);
        List nameAmountList = new ArrayList<>();
        // The adapter keeps a reference to nameAmountList, and onFundTransferUpdated refills it.
        NameAmountAdapter2 adapter = new NameAmountAdapter2(context, deviceSettingEntity, nameAmountList);
        transferList.setAdapter(adapter);

        // Shows three plain placeholder rows in the adapter's row layout until the first list
        // arrives.
        SkeletonScreen transferLoader = Skeleton.bind(transferList)
                .adapter(adapter)
                .shimmer(false)
                .count(3)
                .color(R.color.textContent)
                .load(R.layout.adapter_name_amount2)
                .show();

        // Reads getNameAmountList, a different viewmodel stream from the getNameAmountListLive
        // used by the expense card.
        vm.getNameAmountList().observe(getViewLifecycleOwner(), (transfers) -> onFundTransferUpdated(transferLoader, nameAmountList, adapter, transfers));
        vm.getDateRange().observe(getViewLifecycleOwner(), (date) -> updateDateText(transferLoader, deviceSettingEntity, date));
    }
}
