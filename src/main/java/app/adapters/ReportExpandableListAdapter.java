/*
 * Shows a two-level report of sales payments, purchase payments or expenses in an
 * ExpandableListView. Each group row shows a summary entity and each child row a detail entity.
 * Group order is the insertion order of the summary map, copied once into groupKeys, and children
 * are found by the same key in the second map. The constructor reads the saved filter preferences
 * for the report type once; they set which of the three amount columns appear and which icon child
 * rows get. Failed lookups return null or zero instead of throwing.
 */
package app.adapters;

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
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class ReportExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Keyed by group name in the order the caller inserted them, and that order fixes group
     * positions.
     */
    private LinkedHashMap<String, ReportSalesPaymentExpenseEntity> groupSummaries;
    /**
     * Needs the same keys as groupSummaries; a group with no entry here reports zero children.
     */
    private LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> childrenByGroup;
    private Context context;
    private int filterType;
    private DeviceSettingEntity deviceSetting;
    /**
     * Column flags: two controls the gross column, three the net column and four the column filled
     * from getPayment, alike for group and child rows.
     */
    private boolean showColTwo, showColThree, showColFour;
    /**
     * When 1, child rows get an account or a person icon depending on the report type; any other
     * value gives the box icon.
     */
    private int shownBy;
    /**
     * Snapshot of the summary keys in iteration order, so positions map to keys; later changes to
     * the map do not show here.
     */
    private ArrayList<String> groupKeys;

    public ReportExpandableListAdapter(Context context, DeviceSettingEntity deviceSetting, LinkedHashMap<String, ReportSalesPaymentExpenseEntity> groupSummaries, LinkedHashMap<String, List<ReportSalesPaymentExpenseEntity>> childrenByGroup, int filterType) {
        this.context = context;
        this.groupSummaries = groupSummaries;
        this.childrenByGroup = childrenByGroup;
        this.deviceSetting = deviceSetting;
        this.filterType = filterType;
        FilterModel filterModel = new FilterModel();
        // 111: sales payments, 222: purchase payments, 666: expenses
        if (filterType == 111) {
            filterModel = FilterSharedPreference.getSalesPaymentFilter(context);
        } else if (filterType == 222) {
            filterModel = FilterSharedPreference.getPurchasePaymentFilter(context);
        } else if (filterType == 666) {
            filterModel = FilterSharedPreference.getExpenseFilter(context);
            // Expense reports always hide columns three and four, whatever the saved filter says.
            filterModel.setShowColFour(false);
            filterModel.setShowColThree(false);
        } else {
            // Any other report type uses the default flags of a new FilterModel.
            filterModel = new FilterModel();
        }
        showColTwo = filterModel.isShowColTwo();
        showColThree = filterModel.isShowColThree();
        showColFour = filterModel.isShowColFour();
        shownBy = filterModel.getShownBy();
        // groupSummaries must be non-null here, or construction throws.
        groupKeys = new ArrayList<>(groupSummaries.keySet());
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        try {
            // requireNonNull turns a missing group entry into an exception, and the catch turns
            // that into null; an out-of-range index ends the same way.
            return Objects.requireNonNull(this.childrenByGroup.get(groupKeys.get(groupPosition))).get(childPosititon);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not rely on
        // them across data changes.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // child may be null; the row is still laid out and returned, with its texts left as they
        // were in the recycled view.
        ReportSalesPaymentExpenseEntity child = (ReportSalesPaymentExpenseEntity) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout params of the layout's root element are not applied.
            convertView = infalInflater.inflate(R.layout.layout_sub_row_sales_payment_report, null);
        }
        TextView clientNameTV;
        TextView grossTV, directTaxTV, netTV;
        ImageView imageView;
        clientNameTV = convertView.findViewById(R.id.textViewCustomerName);
        grossTV = convertView.findViewById(R.id.textViewGross);
        directTaxTV = convertView.findViewById(R.id.textViewDirectTax);
        netTV = convertView.findViewById(R.id.textViewNet);
        imageView = convertView.findViewById(R.id.imageView);
        View grossSideLine = convertView.findViewById(R.id.grossSideLine);
        View directTaxSideLine = convertView.findViewById(R.id.directTaxSideLine);
        View netSideLine = convertView.findViewById(R.id.netSideLine);

        // Each branch sets the line and the value view together, so a recycled row never keeps
        // another configuration's visibility.
        if (showColTwo)
        {
            grossSideLine.setVisibility(View.VISIBLE);
            grossTV.setVisibility(View.VISIBLE);
        }
        else {
            grossSideLine.setVisibility(View.GONE);
            grossTV.setVisibility(View.GONE);
        }

        if (showColThree)
        {
            netSideLine.setVisibility(View.VISIBLE);
            netTV.setVisibility(View.VISIBLE);
        }
        else {
            netSideLine.setVisibility(View.GONE);
            netTV.setVisibility(View.GONE);
        }

        if (showColFour)
        {
            directTaxSideLine.setVisibility(View.VISIBLE);
            directTaxTV.setVisibility(View.VISIBLE);
        }
        else {
            directTaxSideLine.setVisibility(View.GONE);
            directTaxTV.setVisibility(View.GONE);
        }

        if (Utils.isObjNotNull(child)) {
            // A formatting failure stops at that field, and the fields after it keep their
            // previous text.
            try {
                clientNameTV.setText(Utils.getAccountName(context, child.getTitleName()));
                grossTV.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), child.getGrossAmount(), 11));
                netTV.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), child.getNetAmount(), 11));
                directTaxTV.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), child.getPayment(), 11));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (shownBy == 1) {
                if (filterType == 666) {
                    imageView.setImageResource(R.drawable.ic_account_balance);
                } else {
                    imageView.setImageResource(R.drawable.ic_person_outline);
                }
                // The grey tint is set in both branches because it stays on a recycled image view.
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorGrey), PorterDuff.Mode.SRC_IN);
            } else {
                imageView.setImageResource(R.drawable.ic_box_open);
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorGrey), PorterDuff.Mode.SRC_IN);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // A missing child list or a bad position gives 0 children rather than an exception.
            return Objects.requireNonNull(childrenByGroup.get(groupKeys.get(groupPosition))).size();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosititon) {
        try {
            return groupSummaries.get(groupKeys.get(groupPosititon));
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // group may be null; then the view is returned without any field being set.
        ReportSalesPaymentExpenseEntity group = (ReportSalesPaymentExpenseEntity) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null inflater leaves convertView null, and null is returned.
            if (infalInflater != null) {
                convertView = infalInflater.inflate(R.layout.group_row_sales_payment_report, null);
            }
        }

        if (convertView != null) {
            ImageView imageView;
            TextView companyNmaeTV , grossTV, directTaxTV, netTV;
            View grossSideLine , netSideLine, directTaxSideLine;

            imageView = convertView.findViewById(R.id.imageView);
            companyNmaeTV = convertView.findViewById(R.id.textViewGroupName);
            grossTV = convertView.findViewById(R.id.textViewGroupGross);
            directTaxTV = convertView.findViewById(R.id.textViewGroupDirectTax);
            netTV = convertView.findViewById(R.id.textViewGroupNet);
            grossSideLine = convertView.findViewById(R.id.groupGrossSideLine);
            directTaxSideLine = convertView.findViewById(R.id.groupDirectTaxSideLine);
            netSideLine = convertView.findViewById(R.id.groupNetSideLine);

            if (Utils.isObjNotNull(group)) {
                // The arrow follows the expanded state on every call, so it updates when the list
                // redraws after a group expands or collapses.
                if (isExpanded) {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_down_24dp));
                } else {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_right));
                }
                imageView.setVisibility(View.VISIBLE);

                if (showColTwo)
                {
                    grossTV.setVisibility(View.VISIBLE);
                    grossSideLine.setVisibility(View.VISIBLE);
                }
                else {
                    grossTV.setVisibility(View.GONE);
                    grossSideLine.setVisibility(View.GONE);
                }

                if (showColThree)
                {
                    netSideLine.setVisibility(View.VISIBLE);
                    netTV.setVisibility(View.VISIBLE);
                }
                else {
                    netSideLine.setVisibility(View.GONE);
                    netTV.setVisibility(View.GONE);
                }

                if (showColFour)
                {
                    directTaxTV.setVisibility(View.VISIBLE);
                    directTaxSideLine.setVisibility(View.VISIBLE);
                }
                else {
                    directTaxTV.setVisibility(View.GONE);
                    directTaxSideLine.setVisibility(View.GONE);
                }

                // The title is set outside the try, so an exception from getAccountName
                // propagates, while failures in the amounts are only logged.
                companyNmaeTV.setText(Utils.getAccountName(context, group.getTitleName()));
                try {
                    grossTV.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), group.getGrossAmount(), 11));
                    netTV.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), group.getNetAmount(), 11));
                    directTaxTV.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), group.getPayment(), 11));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return convertView;
    }
}
