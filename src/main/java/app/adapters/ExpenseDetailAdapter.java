/*
 * Feeds an expandable expense report: each group is an ExpenseDetailReportModel summary row, and
 * its children are the individual expense entries stored under the same key. Group order comes
 * from the groups map's insertion order, copied into groupKeys once in the constructor, and
 * childrenByGroup is looked up with those same keys, so both maps must share keys. A display mode
 * read from the saved expense-detail filter decides, for groups and children alike, whether the
 * notes column and divider line appear and how wide the first column is. Lookups that fail return
 * 0 or null instead of throwing.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.ExpenseDetailReportModel;
import com.cydanex.bookkeeping.models.FilterModel;
import com.cydanex.bookkeeping.utilities.FilterSharedPreference;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class ExpenseDetailAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<String> groupKeys;
    /**
     * Keyed like groups; a group key with no entry here gives that group zero children.
     */
    private LinkedHashMap<String, List<ExpenseDetailReportModel>> childrenByGroup;
    private LinkedHashMap<String, ExpenseDetailReportModel> groups;
    private DeviceSettingEntity settings;
    private boolean showColTwo;
    private boolean showColThree;
    private boolean showColFour;
    /**
     * Display mode from the saved filter; in this adapter only the value 3 changes the layout, and
     * it is set only in the constructor.
     */
    private int shownBy;

    public ExpenseDetailAdapter(Context context,
                                LinkedHashMap<String, List<ExpenseDetailReportModel>> childrenByGroup,
                                LinkedHashMap<String, ExpenseDetailReportModel> groups,
                                ArrayList<String> childrenGroupUniqueKeys,
                                DeviceSettingEntity settings) {
        this.context = context;
        // A missing saved filter falls back to a new FilterModel, so the fields below are always
        // read from a non-null model.
        FilterModel filterModel = FilterSharedPreference.getExpenseDetailsFilter(context);
        if (filterModel == null) {
            filterModel = new FilterModel();
        }
        // Columns three and four are switched off on the model before their flags are copied,
        // whatever the saved filter held.
        filterModel.setShowColFour(false);
        filterModel.setShowColThree(false);
        showColTwo = filterModel.isShowColTwo();
        showColThree = filterModel.isShowColThree();
        showColFour = filterModel.isShowColFour();
        shownBy = filterModel.getShownBy();
        // Snapshot of the group keys in insertion order; keys added to groups later are not seen,
        // and position p maps to groupKeys.get(p) in every lookup below.
        this.groupKeys = new ArrayList<>(groups.keySet());
        this.childrenByGroup = childrenByGroup;
        this.groups = groups;
        this.settings = settings;
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // An out-of-range position or a key missing from childrenByGroup both throw here and
            // end up as a count of 0.
            return Objects.requireNonNull(childrenByGroup.get(groupKeys.get(groupPosition))).size();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            // Returns null for a position outside groupKeys.
            return groups.get(groupKeys.get(groupPosition));
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        try {
            // A bad group position, a missing child list or a bad child position all give null.
            return Objects.requireNonNull(childrenByGroup.get(groupKeys.get(groupPosition))).get(childPosition);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpenseDetailReportModel group = (ExpenseDetailReportModel) getGroup(groupPosition);

        // A recycled row is reused as is; only a null convertView triggers inflation, and if no
        // inflater service is available the null view passes straight to the return.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null)
                convertView = inflater.inflate(R.layout.expandable_group, null);
        }


        if (convertView != null) {

            TextView accountName = (TextView) convertView.findViewById(R.id.expense_account_text);
            TextView voucherNo = (TextView) convertView.findViewById(R.id.voucher_no_text);
            TextView date = (TextView) convertView.findViewById(R.id.date_text);
            TextView expenseType = (TextView) convertView.findViewById(R.id.expense_type_text);
            TextView amount = (TextView) convertView.findViewById(R.id.expense_amount_text);
            TextView notes = (TextView) convertView.findViewById(R.id.expense_notes_text);
            ImageView imageView = convertView.findViewById(R.id.children_count_imageview);
            View verticalLine = convertView.findViewById(R.id.vertical_line_view);
            RelativeLayout colLayout = convertView.findViewById(R.id.col_one_layout);

            if (Utils.isObjNotNull(group)) {
                // The arrow icon follows the expanded state and is updated only when the group
                // object exists.
                if (isExpanded) {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expend_less));
                } else {
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expend_more));
                }
            }


            voucherNo.setText(group.getTitleName());
            notes.setText(group.getNotes());

            // Amounts are shown without a currency symbol, using only the currency format from
            // settings.
            amount.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), group.getAmount(), 11));
            // Mode 3 gives the first column weight 1.8 and shows the divider and notes; every
            // other mode gives it 2.8 and hides them, so the first column takes 1.0 more weight
            // where the notes column is hidden.
            if (shownBy == 3) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.8f;
                colLayout.setLayoutParams(params);

                verticalLine.setVisibility(View.VISIBLE);
                notes.setVisibility(View.VISIBLE);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 2.8f;
                colLayout.setLayoutParams(params);
                verticalLine.setVisibility(View.GONE);
                notes.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpenseDetailReportModel child = (ExpenseDetailReportModel) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_child, null);
        }


        if (convertView != null) {

            TextView accountName = (TextView) convertView.findViewById(R.id.expense_account_text);
            TextView voucherNo = (TextView) convertView.findViewById(R.id.voucher_no_text);
            TextView date = (TextView) convertView.findViewById(R.id.date_text);
            TextView expenseType = (TextView) convertView.findViewById(R.id.expense_type_text);
            TextView amount = (TextView) convertView.findViewById(R.id.expense_amount_text);
            TextView notes = (TextView) convertView.findViewById(R.id.expense_notes_text);
            ImageView imageView = convertView.findViewById(R.id.children_count_imageview);
            View verticalLine = convertView.findViewById(R.id.vertical_line_view);
            RelativeLayout colLayout = convertView.findViewById(R.id.col_one_layout_child);

            voucherNo.setText(child.getVoucherNo());
            amount.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(), child.getAmount(), 11));
            date.setText(child.getExpenseDate());

            // An expense type rejected by Utils.isStringNotNull is written as an empty string, so
            // a recycled row never keeps the previous child's type.
            if (Utils.isStringNotNull(child.getExpenseType())) {
                expenseType.setText(child.getExpenseType());
            } else {
                expenseType.setText("");
            }
            accountName.setText(child.getExpenseAccount());
            notes.setText(child.getNotes());

            // Every child gets the receipt icon tinted text_gray; SRC_IN keeps the icon's shape
            // and replaces its colours with the tint.
            imageView.setImageResource(R.drawable.ic_receipt_24);
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.text_gray), android.graphics.PorterDuff.Mode.SRC_IN);
            // Mode 3 hides the icon and no branch makes it visible again, which holds because
            // shownBy does not change after construction.
            if (shownBy == 3) {
                imageView.setVisibility(View.GONE);
            }
            // Uses the same 1.8 and 2.8 weights as getGroupView, so child and group rows size
            // their first column the same way in each mode.
            if (shownBy == 3) {
                verticalLine.setVisibility(View.VISIBLE);
                notes.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.8f;
                colLayout.setLayoutParams(params);
            } else {
                verticalLine.setVisibility(View.GONE);
                notes.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 2.8f;
                colLayout.setLayoutParams(params);
            }
        }

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts selection and clicks.
        return true;
    }

}
