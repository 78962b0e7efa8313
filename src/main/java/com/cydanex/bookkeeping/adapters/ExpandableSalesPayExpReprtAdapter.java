/*
 * Renders a two-level report list in which each group row shows one summary entry and its child
 * rows show entries filed under the same key. Each row has columns for gross, net and payment
 * amounts. The constructor picks the saved filter that matches the report type (sale, purchase or
 * expense). It caches which amount columns are visible and the shownBy mode, so later filter
 * changes do not reach an existing adapter. Groups follow the parent map's key order, copied once
 * into a list, and each group's children are found by looking up its key in the child map.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableSalesPayExpReprtAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Saved filter's shownBy value. 1 gives child rows a per-report icon, and any other value
     * gives them a calendar icon.
     */
    private int shownBy;
    /**
     * Group entries, keyed by the same strings that index childReportList.
     */
    private LinkedHashMap<String, ReportSalesPaymentExpenseEntity> parentReportList;
    /**
     * Child entries for each group key. A key with no entry here counts as having no children in
     * getChildrenCount and getChild.
     */
    private LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> childReportList;
    /**
     * Copy of parentReportList's keys taken in the constructor. Group positions index into it, so
     * keys added to the map later are never shown.
     */
    private ArrayList<String> mParentKeys;
    private DeviceSettingEntity deviceSettingEntity;
    private int paymentReportFor;
    /**
     * Column flags read once from the filter. Gross drives the Col2 views, net the Col21 views and
     * payment the Col3 views, in both row layouts.
     */
    private boolean isGrossSalesChecked;
    private boolean isNetSalesChecked;
    private boolean isPaymentChecked;

    public ExpandableSalesPayExpReprtAdapter(Context context, DeviceSettingEntity deviceSettingEntity,
                                             LinkedHashMap<String, ReportSalesPaymentExpenseEntity> parentReportList,
                                             LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> childReportList,
                                             int paymentReportFor) {
        this.mContext = context;
        this.parentReportList = parentReportList;
        this.childReportList = childReportList;
        this.deviceSettingEntity = deviceSettingEntity;
        this.paymentReportFor = paymentReportFor;

        // Stays in use when paymentReportFor matches none of the cases, so the flags then come
        // from a fresh FilterModel.
        FilterModel filterModel = new FilterModel();
        switch (paymentReportFor) {
            case Constance.SALE:
                filterModel = FilterSharedPreference.getSalesPaymentFilter(context);
                break;
            case Constance.PURCHASE:
                filterModel = FilterSharedPreference.getPurchasePaymentFilter(context);
                // Purchase reports never show the payment column, whatever the saved filter holds.
                filterModel.setShowColFour(false);
                break;
            case Constance.EXPENSE:
                filterModel = FilterSharedPreference.getExpenseFilter(context);
                // Expense reports show only gross: net (column three) and payment (column four)
                // are both forced off.
                filterModel.setShowColFour(false);
                filterModel.setShowColThree(false);
                break;
        }

        this.isGrossSalesChecked = filterModel.isShowColTwo();
        this.isNetSalesChecked = filterModel.isShowColThree();
        this.isPaymentChecked = filterModel.isShowColFour();
        shownBy = filterModel.getShownBy();
        // Gives positional access to the LinkedHashMap's insertion order. For example, keys A, B,
        // C make group position 1 resolve to B.
        mParentKeys = new ArrayList<>(parentReportList.keySet());

    }

    @Override
    public int getGroupCount() {
        return mParentKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        try {
            // Throws when the position is out of range or when the key has no child list, and the
            // catch turns both cases into zero children.
            List<ReportSalesPaymentExpenseEntity> mChildCategoryEntities = childReportList.get(mParentKeys.get(groupPosition));
            return mChildCategoryEntities.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {

        try {
            // Out-of-range positions are caught and yield null, and getGroupView then skips
            // binding.
            ReportSalesPaymentExpenseEntity mParentCategory = parentReportList.get(mParentKeys.get(groupPosition));
            return mParentCategory;
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        try {
            // Null for a missing key or an out-of-range child position. getChildView then only
            // applies column visibility.
            List<ReportSalesPaymentExpenseEntity> mChildCategoryEntities = childReportList.get(mParentKeys.get(groupPosition));
            return mChildCategoryEntities.get(childPosition);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since the first child of every group is 0. hasStableIds
        // returning false keeps the list from treating them as stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        ReportSalesPaymentExpenseEntity group = (ReportSalesPaymentExpenseEntity) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With no inflater available, convertView stays null and null is returned.
            if (infalInflater != null)
                convertView = infalInflater.inflate(R.layout.item_sales_payment_report_listgroup, null);
        }
        if (convertView != null) {
            ImageView imgViewExpandIcon = convertView.findViewById(R.id.imgExpandViewIcon);
            TextView txtViewParentCol1Tv = convertView.findViewById(R.id.txtViewParentCol1Tv);
            TextView txtViewParentCol2Tv = convertView.findViewById(R.id.txtViewParentCol2Tv);
            TextView txtViewParentCol3Tv = convertView.findViewById(R.id.txtViewParentCol3Tv);
            TextView txtViewParentCol21Tv = convertView.findViewById(R.id.txtViewParentCol21Tv);
            View viewBefore1 = convertView.findViewById(R.id.viewBefore1);
            View viewBefore2 = convertView.findViewById(R.id.viewBefore2);
            View viewBefore21 = convertView.findViewById(R.id.viewBefore21);

            // A null group leaves a recycled view showing its previous contents.
            if (Utils.isObjNotNull(group)) {
                // Minus icon when the group is open, plus when it is collapsed.
                if (isExpanded) {
                    imgViewExpandIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_minus_blue));
                } else {
                    imgViewExpandIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_plus_blue));
                }
                imgViewExpandIcon.setVisibility(View.VISIBLE);
                // Visibility is set on every bind, not only on inflation, because a recycled view
                // keeps its last state. Each column hides its separator view together with its
                // text.
                if (isGrossSalesChecked) {
                    viewBefore1.setVisibility(View.VISIBLE);
                    txtViewParentCol2Tv.setVisibility(View.VISIBLE);
                } else {
                    viewBefore1.setVisibility(View.GONE);
                    txtViewParentCol2Tv.setVisibility(View.GONE);
                }
                if (isNetSalesChecked) {
                    viewBefore21.setVisibility(View.VISIBLE);
                    txtViewParentCol21Tv.setVisibility(View.VISIBLE);
                } else {
                    viewBefore21.setVisibility(View.GONE);
                    txtViewParentCol21Tv.setVisibility(View.GONE);
                }
                if (isPaymentChecked) {
                    viewBefore2.setVisibility(View.VISIBLE);
                    txtViewParentCol3Tv.setVisibility(View.VISIBLE);
                } else {
                    viewBefore2.setVisibility(View.GONE);
                    txtViewParentCol3Tv.setVisibility(View.GONE);
                }
                txtViewParentCol1Tv.setText(group.getTitleName());
                // A failure in any formatter call skips the amounts after it, and those cells keep
                // their old text.
                try {
                    txtViewParentCol2Tv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            group.getGrossAmount(), 11));
                    txtViewParentCol21Tv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            group.getNetAmount(), 11));
                    txtViewParentCol3Tv.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                            group.getPayment(), 11));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, View convertView, ViewGroup parent) {

        ReportSalesPaymentExpenseEntity child = (ReportSalesPaymentExpenseEntity) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_sales_payment_report_list_child, null);
        }
        TextView txtViewChildCol1 = convertView.findViewById(R.id.txtViewChildCol1);
        TextView txtViewChildCol2 = convertView.findViewById(R.id.txtViewChildCol2);
        TextView txtViewChildCol3 = convertView.findViewById(R.id.txtViewChildCol3);
        TextView txtViewChildCol21 = convertView.findViewById(R.id.txtViewChildCol21);
        ImageView imgViewExpandIcon = convertView.findViewById(R.id.imgExpandViewIcon);
        View viewBeforeCol1 = convertView.findViewById(R.id.viewBeforeCol1);
        View viewBeforeCol2 = convertView.findViewById(R.id.viewBeforeCol2);
        View viewBeforeCol21 = convertView.findViewById(R.id.viewBeforeCol21);

        // Column visibility is applied before the null check, so even a row with no child data
        // gets the current column layout.
        if (isGrossSalesChecked) {
            viewBeforeCol1.setVisibility(View.VISIBLE);
            txtViewChildCol2.setVisibility(View.VISIBLE);
        } else {
            viewBeforeCol1.setVisibility(View.GONE);
            txtViewChildCol2.setVisibility(View.GONE);
        }
        if (isNetSalesChecked) {
            viewBeforeCol21.setVisibility(View.VISIBLE);
            txtViewChildCol21.setVisibility(View.VISIBLE);
        } else {
            viewBeforeCol21.setVisibility(View.GONE);
            txtViewChildCol21.setVisibility(View.GONE);
        }
        if (isPaymentChecked) {
            viewBeforeCol2.setVisibility(View.VISIBLE);
            txtViewChildCol3.setVisibility(View.VISIBLE);
        } else {
            viewBeforeCol2.setVisibility(View.GONE);
            txtViewChildCol3.setVisibility(View.GONE);
        }
        if (Utils.isObjNotNull(child)) {
            // Title and amounts are set inside one try, so a failure partway leaves the later
            // cells with recycled text.
            try {
                txtViewChildCol1.setText(child.getTitleName());
                txtViewChildCol2.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        child.getGrossAmount(), 11));
                txtViewChildCol21.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        child.getNetAmount(), 11));
                txtViewChildCol3.setText(Utils.convertDoubleToStringNoCurrency(deviceSettingEntity.getCurrencyFormat(),
                        child.getPayment(), 11));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Mode 1 shows an expense icon for expense reports and a profile icon for sales and
            // purchases.
            if (shownBy == 1) {
                if (paymentReportFor == Constance.EXPENSE) {
                    imgViewExpandIcon.setImageResource(R.drawable.ic_menu_expense);
                } else {
                    imgViewExpandIcon.setImageResource(R.drawable.ic_user_profile_settings);
                }
                // SRC_IN recolours the icon's opaque pixels with the hint colour. Both branches
                // apply the same tint.
                imgViewExpandIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.hint_text_color_new), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                imgViewExpandIcon.setImageResource(R.drawable.ic_calender);
                imgViewExpandIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.hint_text_color_new), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows receive click events.
        return true;
    }
}
