/*
 * Drives a RecyclerView of balance sheet groups, where header rows stand for categories and plain
 * rows for their child sub-categories, both labelled by mapping their unique keys to string
 * resources. Header arrows swap two whole groups by exchanging their category sequences and
 * re-sorting the list, the header menu forwards its choice to a ValueCallback2, and long-pressing
 * a child row starts an ItemTouchHelper drag whose drop lands in onViewMoved. setBalanceSheetList
 * must be called before rows are bound, and setTouchHelper before a drag is started. The adapter
 * edits the list it was handed in place, and the caller reads the result back through
 * getBalanceSheetModelList.
 */
package com.cydanex.bookkeeping.utilities;

import app.listeners.ValueCallback2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.activities.BalanceSheetSettingActivity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ChildCategoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BalanceSheetSubCategoryWithChildAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SwipeAndDragHelper.ActionCompletionContract {
    private static final String TAG = "BalanceSheetSubCategory";
    /**
     * getItemViewType picks between these two from each row's isGroup flag, and onCreateViewHolder
     * inflates a different layout for each.
     */
    private static final int USER_TYPE = 1, HEADER_TYPE = 2;
    private final Context mContext;
    private List<ChildCategoryModel> subCategoryWiseChildList;
    private final ValueCallback2 contextMenuClickCallBack;
    boolean isAsset=false;
    private ItemTouchHelper touchHelper;
    /**
     * Upper bound for the header arrow logic in onBindViewHolder: a header whose category sequence
     * is below mCounter - 1 still has a group after it.
     */
    int mCounter;
    BalanceSheetSettingActivity balanceSheetSettingActivity;

    /**
     * The context is cast to BalanceSheetSettingActivity, so the adapter can only be built from
     * that activity; onViewMoved uses it to scroll after a drop.
     */
    public BalanceSheetSubCategoryWithChildAdapter(Context mContext, ValueCallback2 contextMenuClickCallBack) {
        this.contextMenuClickCallBack = contextMenuClickCallBack;
        this.mContext = mContext;
        balanceSheetSettingActivity= (BalanceSheetSettingActivity) mContext;
    }

    @Override
    public int getItemViewType(int position) {
        if (subCategoryWiseChildList.get(position).getIsGroup()) {
            return HEADER_TYPE;
        } else {
            return USER_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != HEADER_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(2131493393, parent, false);
            return new UserViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(2131493392, parent, false);
            return new SectionHeaderViewHolder(view);
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name = "";
        switch (getItemViewType(position)) {
            case USER_TYPE:
                // Child labels come from a fixed set of sub-category keys. A null key, or a key
                // not listed, leaves name at its initial value, so the row shows that instead of a
                // label.
                if (Utils.isStringNotNull(subCategoryWiseChildList.get(holder.getAdapterPosition()).getUniqueKeySubCategoryChild())) {
                    String uniqueKeySubCategoryChild = subCategoryWiseChildList.get(holder.getAdapterPosition()).getUniqueKeySubCategoryChild();
                    switch (uniqueKeySubCategoryChild) {
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CASH_BANK_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886340);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_CURRENT_ASSET_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886341);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_FIXED_ASSETS_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886344);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVENTORY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886345);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_INVESTMENTS_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886346);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_ADVANCES_GIVEN_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886347);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_LOANS_AND_LIABILITY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886348);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_OWNERS_EQUITY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886349);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PAYABLE_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886350);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_PROFIT_AND_LOSS_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886351);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_RECEIVABLE_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886352);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_SALES_TAX_COLLECTED_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886353);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_DEPOSITS_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886342);
                            break;
                        case "BALANCE_SHEET_SUB_CATEGORY_CHILD_TAX_INPUT_RECEIVABLE_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886354);
                            break;
                    }
                }
                UserViewHolder userHolder= (UserViewHolder) holder;
                userHolder.accountNameTv.setText(name);
                // A long press on the row starts the drag through touchHelper, which must already
                // have been set through setTouchHelper.
                userHolder.rl_main_layout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        touchHelper.startDrag(holder);
                        return false;
                    }
                });
                break;
            case HEADER_TYPE:
                SectionHeaderViewHolder sectionHolder= (SectionHeaderViewHolder) holder;
                // The known default group keys map to string resources; any other key shows the
                // group's stored parent category name, which covers groups outside the listed
                // defaults.
                if (Utils.isStringNotNull(subCategoryWiseChildList.get(sectionHolder.getAdapterPosition()).getUniqueKeyCategory())) {
                    String uniqueKeyCategory = subCategoryWiseChildList.get(sectionHolder.getAdapterPosition()).getUniqueKeyCategory();
                    switch (uniqueKeyCategory) {
                        case "BalanceSheetCategoryEntity_OWNERS_EQUITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886336);
                            break;
                        case "BalanceSheetCategoryEntity_CURRENT_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886355);
                            break;
                        case "BalanceSheetCategoryEntity_DEPOSIT_AND_INVESTMENT_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886356);
                            break;
                        case "BalanceSheetCategoryEntity_FIXED_ASSET_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886357);
                            break;
                        case "BalanceSheetCategoryEntity_OTHER_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886335);
                            break;
                        case "BalanceSheetCategoryEntity_CURRENT_LIABILITY_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886334);
                            break;
                        case "BalanceSheetCategoryEntity_PROFIT_AND_LOSS_DEFAULT_SUB_CATEGORY_UNIQUE_KEY":
                            name = mContext.getResources().getString(2131886358);
                            break;
                        default:
                            name = subCategoryWiseChildList.get(sectionHolder.getAdapterPosition()).getParentCategoryName();
                            break;
                    }

                }
                sectionHolder.accountNameTv.setText(name);
                // Arrow visibility follows the header's category sequence. With mCounter = 4,
                // sequence 0 shows only down and hides the separator view, sequences 1 and 2 show
                // both arrows, and sequence 3 shows only up.
                if (subCategoryWiseChildList.get(position).getIsGroup() && subCategoryWiseChildList.get(position).getCategorySequence() == 0) {
                    sectionHolder.ll_down.setVisibility(View.VISIBLE);
                    sectionHolder.ll_up.setVisibility(View.GONE);
                    sectionHolder.view.setVisibility(View.GONE);
                } else if (subCategoryWiseChildList.get(position).getIsGroup() && subCategoryWiseChildList.get(position).getCategorySequence() > 0 && subCategoryWiseChildList.get(position).getCategorySequence() < (mCounter - 1)) {
                    sectionHolder.ll_down.setVisibility(View.VISIBLE);
                    sectionHolder.ll_up.setVisibility(View.VISIBLE);
                    sectionHolder.view.setVisibility(View.VISIBLE);
                } else {
                    sectionHolder.ll_down.setVisibility(View.GONE);
                    sectionHolder.ll_up.setVisibility(View.VISIBLE);
                    sectionHolder.view.setVisibility(View.VISIBLE);
                }
                sectionHolder.ll_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Down swaps this group's sequence with the next one. The position used is
                        // the adapter position read at click time.
                        int firstPosition = subCategoryWiseChildList.get(sectionHolder.getAdapterPosition()).getCategorySequence();
                        int secondPosition = subCategoryWiseChildList.get(sectionHolder.getAdapterPosition()).getCategorySequence()+1;
                        rearrangeSubCategoriesSequence(firstPosition,secondPosition);
                    }
                });
                // Up swaps this group's sequence with the one before it, the mirror of the down
                // handler.
                sectionHolder.ll_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int firstPosition = subCategoryWiseChildList.get(sectionHolder.getAdapterPosition()).getCategorySequence();
                        int secondPosition = subCategoryWiseChildList.get(sectionHolder.getAdapterPosition()).getCategorySequence()-1;
                        rearrangeSubCategoriesSequence(firstPosition,secondPosition);
                    }
                });
                sectionHolder.iv_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter position is read at click time, as in the arrow handlers.
                        openPopUpMenu(view, ((SectionHeaderViewHolder) holder).getAdapterPosition());
                    }
                });
                break;
        }
    }
    @SuppressLint("RestrictedApi")
    private void openPopUpMenu(View view, int position_in_list) {
        // The popup is inflated in a themed context and shown through MenuPopupHelper rather than
        // PopupMenu.show, because the helper allows icons to be forced on and the popup to be
        // anchored at the end of the view.
        Context context = new ContextThemeWrapper(mContext, 2131952773);
        PopupMenu popup = new PopupMenu(context, view);
        popup.getMenuInflater().inflate(2131623982, popup.getMenu());
        MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popup.getMenu(), view);
        menuHelper.setForceShowIcon(true);
        menuHelper.setGravity(Gravity.END);
        popup.getMenu().findItem(2131297419);
        popup.getMenu().findItem(2131297176);
        // The size check skips the callback when position_in_list is no longer inside the list,
        // and otherwise passes the item id, the position and that row's model.
        popup.setOnMenuItemClickListener(item -> {
            if (subCategoryWiseChildList.size() > position_in_list) {
                contextMenuClickCallBack.onUpdated(item.getItemId(), position_in_list, subCategoryWiseChildList.get(position_in_list));
            }
            return true;
        });
        //displaying the popup
        menuHelper.show();
    }
    /**
     * Swaps two groups by their category sequence. All rows of the source group are pulled out,
     * then all rows of the target group, the two sets exchange sequence values, and both are added
     * back before a full sort. For example, moving group 1 down to 2 gives its header and children
     * sequence 2 and the former group 2 sequence 1, so after sorting the former group 2 comes
     * first. Every row of a group has to carry the group's sequence for its children to move with
     * the header.
     */
    private void rearrangeSubCategoriesSequence(int fromCategorySequence, int toCategorySequence) {
        List<ChildCategoryModel> migratedFromlist = new ArrayList<>();
        List<ChildCategoryModel> migratedTolist = new ArrayList<>();

        for (int i = 0; i < subCategoryWiseChildList.size(); i++) {
            if (fromCategorySequence == subCategoryWiseChildList.get(i).getCategorySequence()) {
                migratedFromlist.add(subCategoryWiseChildList.get(i));
                // Removing shifts later rows left, so i is stepped back to check the row that
                // moved into the freed index.
                subCategoryWiseChildList.remove(subCategoryWiseChildList.get(i));
                i--;
            }
        }
        for (int i = 0; i < subCategoryWiseChildList.size(); i++) {
            if (toCategorySequence == subCategoryWiseChildList.get(i).getCategorySequence()) {
                migratedTolist.add(subCategoryWiseChildList.get(i));
                subCategoryWiseChildList.remove(subCategoryWiseChildList.get(i));
                i--;
            }
        }

        for (int j=0;j<migratedFromlist.size();j++){
            migratedFromlist.get(j).setCategorySequence(toCategorySequence);
        }
        for (int j=0;j<migratedTolist.size();j++){
            migratedTolist.get(j).setCategorySequence(fromCategorySequence);
        }
        subCategoryWiseChildList.addAll(migratedTolist);
        subCategoryWiseChildList.addAll(migratedFromlist);
        // Collections.sort is stable, so rows that share a sequence keep their relative order and
        // each header stays ahead of its own children after the swap.
        Collections.sort(subCategoryWiseChildList, new Comparator<ChildCategoryModel>() {
            @Override
            public int compare(ChildCategoryModel lhs, ChildCategoryModel rhs) {
                return Integer.compare(lhs.getCategorySequence(),rhs.getCategorySequence());
            }
        });
        notifyDataSetChanged();

    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * The dropped row is replaced by a copy made with ChildCategoryModel's copy constructor and
     * reinserted at newPosition. The copy then takes its group from the row directly above it,
     * whether that row is a header or a sibling, so dropping a child under any row of a group
     * moves it into that group together with its sequence, parent type and category keys.
     */
    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        final ChildCategoryModel model = subCategoryWiseChildList.get(oldPosition);
        ChildCategoryModel movedCopy = new ChildCategoryModel(model);
        subCategoryWiseChildList.remove(oldPosition);
        subCategoryWiseChildList.add(newPosition, movedCopy);

        // isAsset is set to true when the row above the drop point reports isAsset, and it decides
        // below which way the activity scrolls.
        if(subCategoryWiseChildList.get(newPosition-1).isAsset())
            isAsset=true;
        //assigning extra parameters
        subCategoryWiseChildList.get(newPosition).setParentType(subCategoryWiseChildList.get(newPosition-1).getParentType());
        subCategoryWiseChildList.get(newPosition).setCategorySequence(subCategoryWiseChildList.get(newPosition-1).getCategorySequence());
        subCategoryWiseChildList.get(newPosition).setUniqueKeyOfParentCategory(subCategoryWiseChildList.get(newPosition-1).getUniqueKeyOfParentCategory());
        subCategoryWiseChildList.get(newPosition).setUniqueKeyCategory(subCategoryWiseChildList.get(newPosition-1).getUniqueKeyCategory());
        subCategoryWiseChildList.get(newPosition).setParentCategoryName(subCategoryWiseChildList.get(newPosition-1).getParentCategoryName());
        // The sub-category foreign key is given the unique category key of the row above, the same
        // key that is copied into uniqueKeyCategory.
        subCategoryWiseChildList.get(newPosition).setUniqueKeyFKSubCategory(subCategoryWiseChildList.get(newPosition-1).getUniqueKeyCategory());

        Log.d(TAG, "onViewMoved: "+isAsset);
        notifyItemMoved(oldPosition, newPosition);
        // After the move is announced, the activity scrolls to the bottom when isAsset is set and
        // to the top otherwise.
        if(isAsset) {
            Log.d(TAG, "onViewMoved: "+isAsset);
            balanceSheetSettingActivity.scrollToBottom();
        } else {
            Log.d(TAG, "onViewMoved: "+isAsset);
            balanceSheetSettingActivity.scrollToTop();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so it includes every reorder and
     * regrouping made by the arrows and drags.
     */
    public List<ChildCategoryModel> getBalanceSheetModelList() {
        return subCategoryWiseChildList;
    }

    @Override
    public int getItemCount() {
        return subCategoryWiseChildList == null ? 0 : subCategoryWiseChildList.size();
    }

    @Override
    public void onViewSwiped(int position) {

    }

    /**
     * The list is stored by reference, so the swaps, sorts and drag moves made here also change
     * the caller's list. mCounter is taken from the caller and not worked out from the list.
     */
    public void setBalanceSheetList(List<ChildCategoryModel> subCategoryWiseChildList,int mCounter) {
        this.subCategoryWiseChildList = subCategoryWiseChildList;
        this.mCounter=mCounter;
        notifyDataSetChanged();
    }

    /**
     * Needed before a long press, since the row's long-click listener calls startDrag on this
     * helper.
     */
    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }
}
