/*
 * Shows a menu of report entries grouped by group number, where a row opens with a group header
 * when its group differs from the row before it. Below the header sits a child title that is
 * visible only for expanded entries. Tapping a header either acts as a child tap, for an entry
 * whose unique id equals its group number, or flips isShow on every entry of that group and
 * redraws the whole list. Tapping a child title passes the entry's id, position and the entry
 * itself to the ContextMenuClickCallBack. The entity list is shared state: header taps change it
 * in place and bind reads it back.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.MenuEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.ContextMenuClickCallBack;

import java.util.ArrayList;

public class MenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference from the caller. The isShow flags that header taps flip live on these same
     * objects, and getItemCount follows the list's size.
     */
    private ArrayList<MenuEntity> menuEntitiesList;
    private ContextMenuClickCallBack contextMenuClickCallBack;

    public MenuListAdapter(Context mContext, ArrayList<MenuEntity> menuEntities,
                           ContextMenuClickCallBack contextMenuClickCallBack) {
        this.mContext = mContext;
        this.menuEntitiesList = menuEntities;
        this.contextMenuClickCallBack = contextMenuClickCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_list, parent, false);
        return new MenuListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int holderPosition) {
        MenuListViewHolder holder = (MenuListViewHolder) viewHolder;
        // A null entry is skipped, so the holder is not bound for that position.
        if (Utils.isObjNotNull(menuEntitiesList.get(holderPosition))) {
            holder.bind(menuEntitiesList.get(holderPosition), holderPosition);
        }
    }

    @Override
    public int getItemCount() {
        return menuEntitiesList.size();
    }

    class MenuListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parentTitle)
        TextView parentTitle;
        @BindView(R.id.childTitle)
        TextView childTitle;
        @BindView(R.id.parentDivider)
        View parentDivider;
        @BindView(R.id.childDivider)
        View childDivider;

        private MenuListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Header tap: this decides between opening an entry and expanding or collapsing its
            // group.
            parentTitle.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the holder's place in the data is
                // unknown, for instance after notifyDataSetChanged and before the next layout
                // pass.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MenuEntity entity = menuEntitiesList.get(position);
                // An entry whose unique id equals its group number stands alone and has no child
                // row. The tap is forwarded to the child title's listener, so the callback fires
                // just as it would for a child tap.
                if (entity.getGroupNo() == entity.getMenuUniqueId()) {
                    childTitle.performClick();
                } else {
                    // Expand or collapse every entry of the same group
                    for (MenuEntity menuEntity : menuEntitiesList) {
                        if (entity.getGroupNo() == menuEntity.getGroupNo()) {
                            menuEntity.setShow(!menuEntity.isShow());
                        }
                    }
                    // A full refresh is used because members of one group can span many positions,
                    // and each header's arrow depends on their isShow flags.
                    notifyDataSetChanged();
                }
            });

            childTitle.setOnClickListener(view1 -> {
                // The callback receives the entry's unique id, its current adapter position and
                // the entity.
                MenuEntity entity = menuEntitiesList.get(getAdapterPosition());
                contextMenuClickCallBack.onItemClick(entity.getMenuUniqueId(),
                        getAdapterPosition(), entity);
            });
        }

        /**
         * Shows the header only at position 0 or where the previous row's group number differs.
         * Rows of one group must therefore sit next to each other to get one header per group. For
         * example, groups 5000, 5000, 5100 at positions 0 to 2 give headers at 0 and 2 only.
         */
        private void bind(MenuEntity entity, int holderPosition) {
            // A standalone entry, whose id equals its group number, gets no end icon. Every other
            // entry gets a down arrow, which is swapped for an up arrow below when the entry is
            // expanded.
            int icon = entity.getMenuUniqueId() == entity.getGroupNo() ? 0 : R.drawable.ic_down_arrow;
            if (holderPosition == 0) {
                // keyAt(0) is the group's title string id and valueAt(0) its start icon id. Only
                // group numbers 5000, 5100 and 5200 map to a real title id; any other group maps
                // to 0.
                parentTitle.setText(mContext.getString(getParentDetails(entity.getGroupNo()).keyAt(0)));
                parentTitle.setCompoundDrawablesWithIntrinsicBounds(
                        getParentDetails(entity.getGroupNo()).valueAt(0),
                        0,
                        icon,
                        0);
                parentTitle.setVisibility(View.VISIBLE);
                parentDivider.setVisibility(View.VISIBLE);
            } else {
                if (menuEntitiesList.get(holderPosition - 1).getGroupNo() != entity.getGroupNo()) {
                    parentTitle.setText(mContext.getString(getParentDetails(entity.getGroupNo()).keyAt(0)));
                    parentTitle.setCompoundDrawablesWithIntrinsicBounds(
                            getParentDetails(entity.getGroupNo()).valueAt(0),
                            0,
                            icon,
                            0);
                    parentTitle.setVisibility(View.VISIBLE);
                    parentDivider.setVisibility(View.VISIBLE);
                } else {
                    // Recycled holders may have shown a header before, so hiding it here is needed
                    // for correct display.
                    parentTitle.setVisibility(View.GONE);
                    parentDivider.setVisibility(View.GONE);
                }
            }

            childTitle.setText(entity.getMenuName());
            // The child row appears only when the entry is expanded and its id is above its group
            // number. With group 5000, entry 5003 with isShow true is shown, while entry 5000
            // never is.
            if (entity.isShow() && entity.getMenuUniqueId() > entity.getGroupNo()) {
                childTitle.setVisibility(View.VISIBLE);
                childDivider.setVisibility(View.VISIBLE);
                parentTitle.setCompoundDrawablesWithIntrinsicBounds(
                        getParentDetails(entity.getGroupNo()).valueAt(0),
                        0,
                        R.drawable.ic_up_arrow,
                        0);
            } else {
                childTitle.setVisibility(View.GONE);
                childDivider.setVisibility(View.GONE);
            }
        }

        /**
         * Turns a group number into a one-entry map of title string id to icon id. Every case
         * passes icon 0, so headers get no start drawable.
         */
        private SparseIntArray getParentDetails(int groupNo) {
            switch (groupNo) {
                case 5000:
                    return getParentNameAndIcon(R.string.sale_reports, 0);

                case 5100:
                    return getParentNameAndIcon(R.string.purchase_reports, 0);

                case 5200:
                    return getParentNameAndIcon(R.string.others_reports, 0);

                default:
                    return getParentNameAndIcon(0, 0);
            }
        }
    }

    /**
     * Builds a new single-pair SparseIntArray whose key is the name resource and whose value is
     * the icon resource. Callers read it back with keyAt(0) and valueAt(0). bind creates one for
     * each use, up to three per row.
     */
    private SparseIntArray getParentNameAndIcon(int parentName, int parentIcon) {
        SparseIntArray parentDetailsArray = new SparseIntArray();
        parentDetailsArray.put(parentName, parentIcon);
        return parentDetailsArray;
    }
}
