/*
 * Presents records rejected during sync as an expandable list: each group is a
 * SyncRejectedDataModel under a string key, and that group's children are the rejected records
 * stored under the same key. groupKeys holds the group map's keys in insertion order, and every
 * group and child lookup goes from a position to a key and then into the maps, so both maps and
 * the keys must be replaced together. Group rows show an entity label and a child count. Child
 * rows show a date, an entity name, a reason and a button whose tap goes to
 * RejectedDataActionListener depending on the entity type.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.SyncRejectedDataModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class RejectedDataExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private LinkedHashMap<String, SyncRejectedDataModel> groupData;
    /**
     * Group positions map to keys by index here. It is rebuilt from groupData's keys only in the
     * constructor and updateData, so a map changed in place is not reflected until updateData
     * runs.
     */
    private ArrayList<String> groupKeys;
    /**
     * Child lists are found by the same key as their group; a key missing here gives that group
     * zero children rather than an error.
     */
    private LinkedHashMap<String, List<SyncRejectedDataModel>> childData;
    private final DeviceSettingEntity deviceSettings;
    private final RejectedDataActionListener actionListener;

    public interface RejectedDataActionListener {
        void onEntityDetailsRequested(SyncRejectedDataModel model);
        void onEntityResolveRequested(String uniqueKey, int entityType);
    }

    public RejectedDataExpandableAdapter(Context context, DeviceSettingEntity deviceSettings, LinkedHashMap<String, SyncRejectedDataModel> groupData, LinkedHashMap<String, List<SyncRejectedDataModel>> childData, RejectedDataActionListener listener) {
        this.context = context;
        this.groupData = groupData;
        this.childData = childData;
        this.deviceSettings = deviceSettings;
        groupKeys = new ArrayList<>(groupData.keySet());
        this.actionListener = listener;
    }

    public void updateData(LinkedHashMap<String, SyncRejectedDataModel> groupData, LinkedHashMap<String, List<SyncRejectedDataModel>> childData) {
        this.groupData = groupData;
        this.childData = childData;
        groupKeys = new ArrayList<>(groupData.keySet());
        // Notifying after the keys are rebuilt makes the redraw read the new positions.
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        try {
            // requireNonNull turns a missing key into an exception which, like an out-of-range
            // position, is caught, so the method returns null instead of throwing.
            return Objects.requireNonNull(childData.get(groupKeys.get(groupPosition))).get(childPosition);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        final SyncRejectedDataModel model = (SyncRejectedDataModel) getChild(groupPosition, childPosition);
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.row_expandable_rejected_sync, null);
        }
        TextView childDateView = view.findViewById(R.id.row_rejected_child_date);
        TextView childBtnResolve = view.findViewById(R.id.row_rejected_child_resolve);
        TextView rejectedEntityNameView = view.findViewById(R.id.row_rejected_parent_entity_name);
        TextView rejectedChildReasonView = view.findViewById(R.id.row_rejected_child_reason);

        childBtnResolve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isObjNotNull(model) && Utils.isObjNotNull(actionListener)) {
                    // Types 25 to 28 open the record's details. Types 29 to 45 are ignored. Any
                    // other type, such as 9 or 21, asks the listener to resolve the record by its
                    // unique key and type. A null model or listener makes the tap do nothing.
                    if (model.getEntityType() >= 25 && model.getEntityType() <= 28) {
                        actionListener.onEntityDetailsRequested(model);
                    } else if (model.getEntityType() >= 29 && model.getEntityType() <= 45) {
                        // Nothing to do for these entity types
                    } else {
                        actionListener.onEntityResolveRequested(model.getUniqueKey(), model.getEntityType());
                    }
                }
            }
        });

        if (Utils.isObjNotNull(model)) {
            try {
                String date = "";
                // A null create date leaves the date text empty rather than formatting it.
                if (Utils.isObjNotNull(model.getCreateDate())) {
                    date = DateUtil.convertDateToStringForDisplay("dd-MM-yyyy", model.getCreateDate());
                }
                String day = DateUtil.convertDateToStringForDisplay("dd", model.getCreateDate());
                String month = DateUtil.convertDateToStringForDisplay("MMM", model.getCreateDate());
                String stringRepresentation = Utils.convertDoubleToStringWithCurrency(deviceSettings.getCurrencySymbol(), deviceSettings.getCurrencyFormat(), model.getAmount(), false);

                childDateView.setText(date);

                String accName = "";
                // Type 9 rows are labelled with the customer name as an account, type 21 with the
                // format number as a product, and any other type with the format number as a
                // transaction. The text is parsed as HTML so the prefix shows in bold.
                if (model.getEntityType() == 9) {
                    accName = "<b>Account: </b>" + model.getCustomerName();
                    rejectedEntityNameView.setText(Html.fromHtml(accName));
                } else {
                    if (model.getEntityType() == 21) {
                        accName = "<b>Product: </b>" + model.getFormatNumber();
                        rejectedEntityNameView.setText(Html.fromHtml(accName));
                    } else {
                        accName = "<b>TXN: </b>" + model.getFormatNumber();
                        rejectedEntityNameView.setText(Html.fromHtml(accName));
                    }
                }
                if (Utils.isObjNotNull(model.getRejectedReason())) {
                    // For types 25 to 31, a fixed waiting message replaces the stored reason;
                    // other types show the reason through Utils.getAccountName. With a null reason
                    // the text is not set.
                    if (model.getEntityType() >= 25 && model.getEntityType() <= 31) {
                        rejectedChildReasonView.setText(context.getString(R.string.OPTransactionWaiting));
                    } else {
                        rejectedChildReasonView.setText(Utils.getAccountName(context, model.getRejectedReason()));
                    }
                }

                // Opening entries lead to their details instead of being resolved
                SyncRejectedDataModel syncRejectedDataModel = (SyncRejectedDataModel) getGroup(groupPosition);
                // The button caption depends on the group's type, not the child's, and is changed
                // only for 25 to 31; otherwise the layout's own caption is left as it is.
                if (syncRejectedDataModel.getEntityType() >= 25 && syncRejectedDataModel.getEntityType() <= 31) {
                    childBtnResolve.setText(R.string.goToDetails);
                }
            } catch (Exception e) {
                // Any failure while binding is only printed, so the row is returned with whatever
                // fields were set before the failure.
                e.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        try {
            return Objects.requireNonNull(childData.get(groupKeys.get(i))).size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int i) {
        try {
            return groupData.get(groupKeys.get(i));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        SyncRejectedDataModel model = (SyncRejectedDataModel) getGroup(i);
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // When no inflater is available the view stays null, and null is returned.
            if (infalInflater != null) {
                view = infalInflater.inflate(R.layout.row_expandable_rejected_parent_sync_data, null);
            }
        }
        if (view != null) {
            ImageView parentImage = view.findViewById(R.id.row_rejected_sync_parent_arrow);
            TextView parentText = view.findViewById(R.id.row_rejected_parent_sync_txt);
            TextView parentCount = view.findViewById(R.id.row_rejected_sync_rowcount);

            if (Utils.isObjNotNull(model)) {
                // The flag is the expanded state: the up arrow shows while the group is open and
                // the down arrow while it is closed.
                if (b) {
                    parentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.up_arrow));
                } else {
                    parentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.down_arrow));
                }

                parentImage.setVisibility(View.VISIBLE);
                try {
                    String entityName = "";
                    // Maps the group's entity type to a label; 25 to 31 all share the
                    // opening-document label, and a type with no branch here, such as 10 or 13,
                    // shows an empty label.
                    if (model.getEntityType() == 1) {
                        entityName = context.getString(R.string.product_transfer);
                    } else if (model.getEntityType() == 2) {
                        entityName = context.getString(R.string.stock_variations);
                    } else if (model.getEntityType() == 3) {
                        entityName = context.getString(R.string.drafted_product_transfer);
                    } else if (model.getEntityType() == 4) {
                        entityName = context.getString(R.string.pice_variation);
                    } else if (model.getEntityType() == 5) {
                        entityName = context.getString(R.string.stock_adjustment);
                    } else if (model.getEntityType() == 6) {
                        entityName = context.getString(R.string.chip_cancelled_referrals);
                    } else if (model.getEntityType() == 7) {
                        entityName = context.getString(R.string.liabilities);
                    } else if (model.getEntityType() == 8) {
                        entityName = context.getString(R.string.chip_expense_accounts);
                    } else if (model.getEntityType() == 9) {
                        entityName = context.getString(R.string.quotations);
                    } else if (model.getEntityType() == 11) {
                        entityName = context.getString(R.string.menu_sales_delivery_notes);
                    } else if (model.getEntityType() == 12) {
                        entityName = context.getString(R.string.receipts);
                    } else if (model.getEntityType() == 14) {
                        entityName = context.getString(R.string.sales_return);
                    } else if (model.getEntityType() == 21) {
                        entityName = context.getString(R.string.purchase_order);
                    } else if (model.getEntityType() >= 25 && model.getEntityType() <= 31) {
                        entityName = context.getString(R.string.OPenerDoc);
                    } else if (model.getEntityType() == 29) {
                        entityName = context.getString(R.string.deleted_entries);
                    }

                    parentText.setText(entityName);
                    // The count shown is the size of the group's child list, or 0 when that list
                    // is missing.
                    parentCount.setText(String.valueOf(getChildrenCount(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
