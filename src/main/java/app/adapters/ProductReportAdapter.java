/*
 * Backs an expandable product report list. Each group is a ReportProductResult summary row, and
 * its children are the results listed under that group; both kinds of row show a title, a quantity
 * and an amount. The constructor receives groups and children as two maps keyed by the same
 * strings and copies the group keys into a list, so group positions follow insertion order. It
 * also reads column visibility and display mode from the sales or purchase product filter chosen
 * by the screen code. getGroupView and getChildView apply those settings, hiding the quantity or
 * amount column together with its divider.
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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProductReportAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The LinkedHashMap keeps insertion order, and that order becomes the display order of the
     * groups.
     */
    private LinkedHashMap<String, ReportProductResult> groupsByKey = new LinkedHashMap<>();
    /**
     * Child lists keyed by the same strings as groupsByKey; a group with no entry here has no
     * children.
     */
    private LinkedHashMap<String, List<ReportProductResult>> childrenByGroup;
    /**
     * Snapshot of the group keys taken in the constructor, so later key changes in groupsByKey do
     * not change positions or counts.
     */
    private ArrayList<String> groupKeys;
    private DeviceSettingEntity deviceSetting;
    private boolean showColumnTwo, showColumnThree;
    /**
     * A value of 1 selects the up-arrow child icon and leaves units off the group quantity. Any
     * other value uses the sales icon and appends units.
     */
    private int shownBy;

    public ProductReportAdapter(Context context, DeviceSettingEntity deviceSetting, LinkedHashMap<String, ReportProductResult> groupsByKey,
                                LinkedHashMap<String, List<ReportProductResult>> childrenByGroup,int fromScreen) {

        this.context = context;
        this.groupsByKey = groupsByKey;
        this.childrenByGroup = childrenByGroup;
        this.deviceSetting = deviceSetting;
        // 777 = sales report, 888 = purchase report; any other screen uses the default filter
        FilterModel filterModel=new FilterModel();
        if (fromScreen==777)
            filterModel=FilterSharedPreference.getSalesProductFilter(context);
        else  if (fromScreen==888)
            filterModel=FilterSharedPreference.getPurchaseProductFilter(context);
        showColumnTwo=filterModel.isShowColTwo();
        showColumnThree=filterModel.isShowColThree();
        shownBy=filterModel.getShownBy();
        // Taken after the maps are stored so positions follow key order, e.g. keys A, B, C give
        // group 0 as A and group 2 as C.
        groupKeys = new ArrayList<>(groupsByKey.keySet());
    }

    @Override
    public Object getChild(int groupPosition, int childPosotion) {
        // Expects a child list for the group's key. getChildrenCount reports 0 when that list is
        // missing, so the list view does not ask for children of such a group.
        return this.childrenByGroup.get(groupKeys.get(groupPosition)).get(childPosotion);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Any failure while binding a child is printed and sent to Crashlytics, and the row is
        // still returned so the list keeps drawing.
        try {
            final ReportProductResult result = (ReportProductResult) getChild(groupPosition, childPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_item_sales_purchases_report, null);
            }

            TextView tv_title = convertView.findViewById(R.id.tv_title);
            TextView tv_quantity = convertView.findViewById(R.id.tv_quantity);
            TextView tv_price = convertView.findViewById(R.id.tv_price);
            ImageView iv_group_state = convertView.findViewById(R.id.iv_group_state);
            View rowDivider_2= convertView.findViewById(R.id.divider_q);
            View rowDivider_3 = convertView.findViewById(R.id.divider_a);

            if (Utils.isObjNotNull(result)) {
                tv_title.setText(result.getTitleName());

                // Formatting errors are caught on their own, so a bad number leaves the quantity
                // or amount text unset while the icon and column visibility are still applied.
                try {
                    // Child quantity always carries the unit suffix, e.g. a quantity with units
                    // "kg" shows the formatted number, a space, then kg.
                    tv_quantity.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),result.getQuantity(),12)
                            + " " + result.getUnits()
                    );
                    tv_price.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),result.getAmount(),12));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(shownBy==1){
                    iv_group_state.setImageResource(R.drawable.green_arrow_up);
                    iv_group_state.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }else {
                    iv_group_state.setImageResource(R.drawable.sb_sales);
                    iv_group_state.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }
            }
            // Column visibility is applied even when the result is null, so a recycled row still
            // shows the same columns as the others.
            if(showColumnTwo) {
                rowDivider_2.setVisibility(View.VISIBLE);
                tv_quantity.setVisibility(View.VISIBLE);
            }else
            {
                rowDivider_2.setVisibility(View.GONE);
                tv_quantity.setVisibility(View.GONE);
            }
            if(showColumnThree) {
                rowDivider_3.setVisibility(View.VISIBLE);

                tv_price.setVisibility(View.VISIBLE);

            }else
            {
                rowDivider_3.setVisibility(View.GONE);
                tv_price.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group key with no child list counts as zero children instead of throwing.
        return this.childrenByGroup.get(groupKeys.get(groupPosition)) == null ? 0 : this.childrenByGroup.get(groupKeys.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosiition) {
        // An out-of-range position returns null instead of throwing; getGroupView then skips
        // binding and leaves the row's earlier content.
        try {
            return this.groupsByKey.get(groupKeys.get(groupPosiition));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public long getGroupId(int groupPoistion) {
        return groupPoistion;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final ReportProductResult result = (ReportProductResult) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_sales_purchases_report_parent, null);
        }

        if (convertView != null) {
            ImageView iv_group_state = convertView.findViewById(R.id.iv_group_state);
            TextView tv_title = convertView.findViewById(R.id.tv_group_title);
            TextView tv_quantity = convertView.findViewById(R.id.tv_group_quantity);
            TextView tv_price = convertView.findViewById(R.id.tv_group_price);
            View headerDivider_2= convertView.findViewById(R.id.divider_q);
            View headerDivider_3 = convertView.findViewById(R.id.divider_a);


            if (Utils.isObjNotNull(result)) {

                // The arrow icon follows the expanded state passed in by the list: the "less" icon
                // when open, the "more" icon when closed.
                if (isExpanded) {
                    iv_group_state.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp));
                } else {
                    iv_group_state.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp));

                }

                // Unlike child rows, group rows update column visibility only when a result
                // exists.
                if(showColumnTwo) {
                 headerDivider_2.setVisibility(View.VISIBLE);

                    tv_quantity.setVisibility(View.VISIBLE);
                }else
                {
                    headerDivider_2.setVisibility(View.GONE);

                    tv_quantity.setVisibility(View.GONE);
                }
                if(showColumnThree) {
                    headerDivider_3.setVisibility(View.VISIBLE);

                    tv_price.setVisibility(View.VISIBLE);
                }else
                {
                    headerDivider_3.setVisibility(View.GONE);

                    tv_price.setVisibility(View.GONE);
                }
                tv_title.setText(result.getTitleName());

                try {
                    tv_price.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),result.getAmount(),11));
                    // Only the units suffix depends on shownBy; the number is formatted the same
                    // way in both branches.
                    if(shownBy==1){
                            tv_quantity.setText(
                                    Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),result.getQuantity(),12)
                            );}else
                    {
                        tv_quantity.setText(
                                Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),result.getQuantity(),12)
                                        + " " + result.getUnits()
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list that ids are positions and may change when the data
        // changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child click callbacks fire for all children.
        return true;
    }
}
