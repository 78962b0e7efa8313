/*
 * Shows an order report in an ExpandableListView. Each group is an OrderReportData row from
 * reports, and its children are the rows stored in groupedReports under the group's key value.
 * Group and child rows use the same view ids: a name, then optional columns for order number with
 * date, ordered quantity, pending quantity and current stock. A FilterModel decides which columns
 * are visible, and device settings supply the number format and the inventory switch. setFilter
 * has to be called before the list draws, because both row builders read the filter directly.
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

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderReportData;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class OrderReportExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<OrderReportData> reports;
    private LinkedHashMap<String, List<OrderReportData>> groupedReports;
    private FilterModel filter;
    private DeviceSettingEntity deviceSetting;

    /**
     * reports and groupedReports must agree: every group's key value needs a list in
     * groupedReports, or getChild and getChildrenCount throw.
     */
    public OrderReportExpandableAdapter(Context context, List<OrderReportData> reports, LinkedHashMap<String, List<OrderReportData>> groupedReports) {
        this.context = context;
        this.reports = reports;
        this.groupedReports = groupedReports;
        // The device setting is read once here. Settings changed later are not seen by this
        // adapter instance.
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    public void setFilter(FilterModel filter) {
        this.filter = filter;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Objects.requireNonNull turns a missing child list into an immediate
        // NullPointerException, not a later failure.
        return Objects.requireNonNull(groupedReports.get(reports.get(groupPosition).getKeyValue())).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OrderReportData data = (OrderReportData) getChild(groupPosition, childPosition);
        // A recycled row is reused as is. Every column's visibility is therefore set on each call,
        // so a column hidden for one row does not stay hidden for the next.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (infalInflater != null) {
                convertView = infalInflater.inflate(R.layout.list_order_report_child_item, null);
            }
        }
        if (convertView != null) {
            ImageView imgIcon = convertView.findViewById(R.id.img_arrow_list_order_report_child);
            TextView txtName = convertView.findViewById(R.id.txt_name_interest_sub);
            TextView txtNoRef = convertView.findViewById(R.id.list_order_report_child_no_order);
            TextView txtOrderQty = convertView.findViewById(R.id.txt_total_amount_child);
            TextView txtPendingQty = convertView.findViewById(R.id.txt_total_order_child);
            TextView txtCurrentStock = convertView.findViewById(R.id.txt_total_current_stock_child);
            View orderNo = convertView.findViewById(R.id.view_order_no_order_child_report);
            View ttlOrderQty = convertView.findViewById(R.id.view_order_qty_child_report);
            View totalPending = convertView.findViewById(R.id.view_pending_qty_child_report);
            View ttlCurrentStock = convertView.findViewById(R.id.view_current_stock_child_report);


            // Utils.getAccountName converts the stored name before display.
            txtName.setText(Utils.getAccountName(context, data.getName()));
            // The order-number column is hidden whenever fixed assets are shown. Otherwise column
            // two decides, and the number and the display-formatted order date go on two lines.
            if (!filter.isShowFixedAssets()) {
                if (filter.isShowColTwo()) {
                    txtNoRef.setVisibility(View.VISIBLE);
                    orderNo.setVisibility(View.VISIBLE);
                    txtNoRef.setText(data.getOrderNo() + "\n" + DateUtil.convertDateToStringForDisplay(data.getOrderDate()));
                } else {
                    txtNoRef.setVisibility(View.GONE);
                    orderNo.setVisibility(View.GONE);
                }
            } else {
                txtNoRef.setVisibility(View.GONE);
                orderNo.setVisibility(View.GONE);
            }

            // Each text column has a matching companion view, and both always share the same
            // visibility.
            if (filter.isShowColThree()) {
                txtOrderQty.setVisibility(View.VISIBLE);
                ttlOrderQty.setVisibility(View.VISIBLE);
                // Text is written only when device settings exist; visibility is set either way.
                if (deviceSetting != null) {
                    if (Utils.isStringNotNull(data.getUnit())) {
                        // Quantities use the device's number format with no currency symbol. The
                        // unit, when present, follows after one space, so a quantity with unit
                        // "kg" reads as the formatted number then " kg".
                        txtOrderQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), data.getOrderQty(), 12) + " " + data.getUnit());
                    } else {
                        txtOrderQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), data.getOrderQty(), 12));
                    }
                }
            } else {
                txtOrderQty.setVisibility(View.GONE);
                ttlOrderQty.setVisibility(View.GONE);
            }

            if (filter.isShowColFour()) {
                txtPendingQty.setVisibility(View.VISIBLE);
                totalPending.setVisibility(View.VISIBLE);
                if (deviceSetting != null) {
                    if (Utils.isStringNotNull(data.getUnit())) {
                        txtPendingQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), data.getPendingQty(), 12) + " " + data.getUnit());
                    } else {
                        txtPendingQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), data.getPendingQty(), 12));
                    }
                }
            } else {
                txtPendingQty.setVisibility(View.GONE);
                totalPending.setVisibility(View.GONE);
            }

            // Current stock is shown only when device settings exist, inventory is enabled and
            // column five is on; failing any of these hides the column.
            if (deviceSetting != null && deviceSetting.isInventoryEnable() && filter.isShowColFive()) {
                txtCurrentStock.setVisibility(View.VISIBLE);
                ttlCurrentStock.setVisibility(View.VISIBLE);
                txtCurrentStock.setText(data.getCurrentStock());
            } else {
                txtCurrentStock.setVisibility(View.GONE);
                ttlCurrentStock.setVisibility(View.GONE);
            }

            // The drawable depends on whether the report is shown by mode 4. In both cases the
            // transparent color with SRC_IN makes the icon fully see-through, so it keeps its
            // layout space but draws nothing.
            if (filter.getShownBy() == 4) {
                imgIcon.setImageResource(2131231334);
                imgIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorTransparent), PorterDuff.Mode.SRC_IN);
            } else {
                imgIcon.setImageResource(2131231414);
                imgIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorTransparent), PorterDuff.Mode.SRC_IN);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws NullPointerException for a group with no entry in groupedReports, just as
        // getChild does.
        return Objects.requireNonNull(groupedReports.get(reports.get(groupPosition).getKeyValue())).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return reports.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return reports.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        OrderReportData data = (OrderReportData) getGroup(groupPosition);
        // Group rows append the unit only when the report is shown by mode 5. Child rows append it
        // whenever a unit is present.
        boolean isShowUnit = filter.getShownBy() == 5;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (infalInflater != null) {
                convertView = infalInflater.inflate(R.layout.list_order_report_group_item, null);
            }
        }

        if (convertView != null) {
            ImageView imgIcon = convertView.findViewById(R.id.img_arrow_list_order_report_child);
            TextView txtName = convertView.findViewById(R.id.txt_name_interest_sub);
            TextView txtNoRef = convertView.findViewById(R.id.list_order_report_child_no_order);
            TextView txtOrderQty = convertView.findViewById(R.id.txt_total_amount_child);
            TextView txtPendingQty = convertView.findViewById(R.id.txt_total_order_child);
            TextView txtCurrentStock = convertView.findViewById(R.id.txt_total_current_stock_child);
            View orderNo = convertView.findViewById(R.id.view_order_no_order_child_report);
            View ttlOrderQty = convertView.findViewById(R.id.view_order_qty_child_report);
            View totalPending = convertView.findViewById(R.id.view_pending_qty_child_report);
            View ttlCurrentStock = convertView.findViewById(R.id.view_current_stock_child_report);

            // The arrow drawable switches between two resource ids according to the expanded
            // state.
            if (isExpanded)
                imgIcon.setImageDrawable(context.getResources().getDrawable(2131231302));
            else imgIcon.setImageDrawable(context.getResources().getDrawable(2131231327));

            if (data != null) {
                txtName.setText(Utils.getAccountName(context, data.getName()));
                // The group row only toggles the order-number column's visibility and never writes
                // order number or date text into it; those belong to child rows.
                if (!filter.isShowFixedAssets()) {
                    if (filter.isShowColTwo()) {
                        txtNoRef.setVisibility(View.VISIBLE);
                        orderNo.setVisibility(View.VISIBLE);
                    } else {
                        txtNoRef.setVisibility(View.GONE);
                        orderNo.setVisibility(View.GONE);
                    }
                } else {
                    txtNoRef.setVisibility(View.GONE);
                    orderNo.setVisibility(View.GONE);
                }

                if (filter.isShowColThree()) {
                    txtOrderQty.setVisibility(View.VISIBLE);
                    ttlOrderQty.setVisibility(View.VISIBLE);
                    if (deviceSetting != null) {
                        if (Utils.isStringNotNull(data.getUnit()) && isShowUnit) {
                            txtOrderQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), data.getOrderQty(), 12) + " " + data.getUnit());
                        } else {
                            txtOrderQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), data.getOrderQty(), 12));
                        }
                    }
                } else {
                    txtOrderQty.setVisibility(View.GONE);
                    ttlOrderQty.setVisibility(View.GONE);
                }

                // Current stock follows the same three-part condition as in child rows. Its
                // position before the pending column has no effect, since each column is set
                // independently.
                if (deviceSetting != null && deviceSetting.isInventoryEnable() && filter.isShowColFive()) {
                    txtCurrentStock.setVisibility(View.VISIBLE);
                    ttlCurrentStock.setVisibility(View.VISIBLE);
                    txtCurrentStock.setText(data.getCurrentStock());
                } else {
                    txtCurrentStock.setVisibility(View.GONE);
                    ttlCurrentStock.setVisibility(View.GONE);
                }

                // Pending quantity uses the same formatting as ordered quantity, including the
                // mode-5 rule for the unit.
                if (filter.isShowColFour()) {
                    txtPendingQty.setVisibility(View.VISIBLE);
                    totalPending.setVisibility(View.VISIBLE);
                    if (deviceSetting != null) {
                        if (Utils.isStringNotNull(data.getUnit()) && isShowUnit) {
                            txtPendingQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), data.getPendingQty(), 12) + " " + data.getUnit());
                        } else {
                            txtPendingQty.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), data.getPendingQty(), 12));
                        }
                    }
                } else {
                    txtPendingQty.setVisibility(View.GONE);
                    totalPending.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change whenever the data changes, so they are declared
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
