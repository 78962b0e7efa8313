/*
 * Shows a list of dashboard or print widgets, one checkbox row each, kept sorted so shown widgets
 * come before hidden ones, with a header row marking where the hidden group starts. Touching a
 * row's checkbox or drag handle copies that row's show flag into canMove, which isValid reports,
 * and onRangeChanged moves rows in the list under per-key rules. Checking or unchecking a box
 * changes the model's show flag, and then the whole list is re-sorted and redrawn. The list passed
 * to the constructor is sorted in place and handed back by getWidgets, so the caller sees every
 * reorder and flag change.
 */
package app.adapters;

import app.listeners.ValidationListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Collections;
import java.util.List;

public class DashboardWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ValidationListener {

    private Context context;
    private List<CustomDashboardModel> widgets;
    /**
     * Captured in onAttachedToRecyclerView and stays null until the adapter is attached;
     * onValidationReset reads it to decide whether a full refresh is allowed.
     */
    private RecyclerView recyclerView;
    /**
     * Compared case-insensitively with "DASHBOARD". That value picks the header text, shows the
     * drag handle and position number on shown rows, and lets checkbox changes skip the key
     * 102/107 rules; any other value gets the print header and those rules.
     */
    private String screenType;

    /**
     * Starts true, so isValid reports true until the first touch; after that it holds the show
     * flag of the most recently touched row.
     */
    private boolean canMove = true;

    public DashboardWidgetAdapter(Context context, List<CustomDashboardModel> widgetList, String screenType) {
        this.context = context;
        this.screenType = screenType;
        this.widgets = widgetList;
        // A null list is kept as is and only getItemCount guards it, reporting zero rows.
        if(widgets != null) {
            /*shown widgets first*/
            Collections.sort(widgets, DashboardWidgetAdapter::compareByShown);
        }
    }

    /**
     * Orders true before false: for o1 shown and o2 hidden, Boolean.compare(false, true) is -1, so
     * o1 sorts first. Collections.sort is stable, so widgets within each group keep their existing
     * relative order.
     */
    private static int compareByShown(CustomDashboardModel o1, CustomDashboardModel o2) {
        return Boolean.compare(o2.isShow(), o1.isShow());
    }

    @Override
    public int getItemCount() {
        return widgets != null ? widgets.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DashboardWidgetViewHolder.
        DashboardWidgetViewHolder dashboardWidgetViewHolder = (DashboardWidgetViewHolder) viewHolder;

        CustomDashboardModel dashboardModel = widgets.get(position);

        if (Utils.isObjNotNull(dashboardModel)) {

            // The header appears on a row whose show flag differs from the row above; with the
            // list sorted shown-first, this is the first hidden row. For flags [true, true, false,
            // false] only position 2 gets the header. Visibility must be set before bind runs,
            // because bind reads it to decide whether to set the header text.
            if(position == 0) {
                dashboardWidgetViewHolder.headerView.setVisibility(View.GONE);
            } else {
                boolean showAlreadyShowed = widgets.get(position - 1).isShow();
                if (showAlreadyShowed != dashboardModel.isShow()) {
                    dashboardWidgetViewHolder.headerView.setVisibility(View.VISIBLE);
                } else {
                    dashboardWidgetViewHolder.headerView.setVisibility(View.GONE);
                }
            }

            dashboardWidgetViewHolder.bind(dashboardModel, position);
        }

        /*dragging is allowed only for shown widgets*/
        dashboardWidgetViewHolder.checkBox.setOnTouchListener((view, motionEvent) -> onCheckTouch(dashboardWidgetViewHolder.getAdapterPosition(), view, motionEvent));
        // Both listeners look up getAdapterPosition at touch time instead of capturing position,
        // so a row that has moved reports its current index. Both handlers return false, so the
        // touch is not consumed and the checkbox still receives its click.
        dashboardWidgetViewHolder.dragHandle.setOnTouchListener((view, motionEvent) -> onToggleTouch(dashboardWidgetViewHolder.getAdapterPosition(), view, motionEvent));
    }

    /**
     * A position of NO_POSITION leaves canMove as it was.
     */
    private boolean onCheckTouch(int position,View view, MotionEvent motionEvent) {
        if (position == RecyclerView.NO_POSITION) return false;
        boolean showStatus = widgets.get(position).isShow();
        canMove = showStatus;
        return false;
    }

    /**
     * Same rule as onCheckTouch, applied to the drag handle: touching a hidden row sets canMove to
     * false.
     */
    private boolean onToggleTouch(int position,View view, MotionEvent motionEvent) {
        if (position == RecyclerView.NO_POSITION) return false;
        boolean showStatus = widgets.get(position).isShow();

        canMove = showStatus;
        return false;

    }

    /**
     * Reflects only the last touch handled by onCheckTouch or onToggleTouch; nothing is recomputed
     * here.
     */
    @Override
    public boolean isValid() {
        return canMove;
    }

    @Override
    public void onValidationReset() {
        // RecyclerView throws if it is notified while computing layout, so the refresh runs only
        // when the adapter is attached, no layout is in progress and scrolling is idle; otherwise
        // this call does nothing and nothing is queued.
        if (recyclerView != null && !recyclerView.isComputingLayout() && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
            notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies its layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_dashboard_widget, parent, false);
        return new DashboardWidgetViewHolder(view);
    }

    /**
     * Moves one widget. Keys 1 and 101 may only move into a shown slot; all other keys move
     * freely. Both positions must be within the list.
     */
    @Override
    public void onRangeChanged(int fromPosition, int toPosition) {
        // The key is read before anything is removed. When the key is 1 or 101 and the row
        // currently at toPosition is hidden, nothing moves and no notification is sent.
        int widgetKey1 = widgets.get(fromPosition).getWidgetUniqueKey();

        //Lock widget's position
        if(widgetKey1 == 1 || widgetKey1 == 101) {
            if (widgets.get(toPosition).isShow()) {
                // Removing and then inserting at toPosition gives the order notifyItemMoved
                // expects. Moving index 1 to 3 in [A, B, C, D, E] removes B to leave [A, C, D, E],
                // and inserting at 3 gives [A, C, D, B, E], with B at index 3.
                widgets.add(toPosition, widgets.remove(fromPosition));
                notifyItemMoved(fromPosition, toPosition);
            }
        } else {
            widgets.add(toPosition, widgets.remove(fromPosition));

            //a widget moved below a hidden one becomes hidden
            if (toPosition != 0 && !widgets.get(toPosition - 1).isShow()) {
                widgets.get(toPosition).setShow(false);
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Returns the same list the adapter sorts and edits, in its current order with current show
     * flags.
     */
    public List<CustomDashboardModel> getWidgets() {
        return widgets;
    }

    /**
     * Non-static, so it reads the adapter's widgets, context and screenType directly.
     */
    class DashboardWidgetViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        TextView headerView,positionView;

        ImageView dragHandle;

        View divider;

        private DashboardWidgetViewHolder(@NonNull View itemView) {
            super(itemView);
            initViews(itemView);

            // The listener is set once per holder. onCheckChanged ignores changes that do not come
            // from a press, so the setChecked call in bind does not alter the model.
            checkBox.setOnCheckedChangeListener((compoundButton, b) -> onCheckChanged(compoundButton, b));
        }

        private void initViews(@NonNull View itemView) {
            checkBox = itemView.findViewById(R.id.rc_dashboard_widget_chx);
            positionView = itemView.findViewById(R.id.rc_dashboard_widget_position);
            headerView = itemView.findViewById(R.id.rc_dashboard_widget_header);
            dragHandle = itemView.findViewById(R.id.rc_dashboard_widget_toggle);
            divider = itemView.findViewById(R.id.rc_dashboard_widget_divider);
        }

        private void bind(CustomDashboardModel dashboardModel, int position) {
            // Row 0 never shows the header; for other rows the header text is only set when
            // onBindViewHolder has already made the header visible.
            if (position == 0) {
                headerView.setVisibility(View.GONE);
            } else {
                if(headerView.getVisibility() == View.VISIBLE) {
                    int headerTextRes = screenType.equalsIgnoreCase("DASHBOARD") ? R.string.show_snapshot : R.string.print_widget;
                    headerView.setText(headerTextRes);
                }
            }
            // Shows the 1-based adapter position: the row at index 0 displays "1".
            positionView.setText(String.valueOf(getAdapterPosition() + 1));
            // A key with no entry gets 0, and then the checkbox text is left as it was.
            if(getWidgetTitleResId(dashboardModel.getWidgetUniqueKey()) != 0)
                checkBox.setText(context.getText(getWidgetTitleResId(dashboardModel.getWidgetUniqueKey())));
            checkBox.setChecked(dashboardModel.isShow());

            // Widgets with keys 1, 101 and 103 cannot be toggled by click and are drawn at 60%
            // opacity. Their touch listener still runs, so touching them still updates canMove.
            if (dashboardModel.getWidgetUniqueKey() == 1
                    || dashboardModel.getWidgetUniqueKey() == 101
                    || dashboardModel.getWidgetUniqueKey() == 103) {
                checkBox.setClickable(false);
                checkBox.setAlpha(0.6f);
            } else {
                checkBox.setClickable(true);
                checkBox.setAlpha(1f);
            }

            // The drag handle, divider and position number appear only for shown rows on the
            // DASHBOARD screen type; on any other screen type they are hidden for every row.
            if (dashboardModel.isShow() && screenType.equalsIgnoreCase("DASHBOARD")) {
                dragHandle.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                positionView.setVisibility(View.VISIBLE);
            } else {
                dragHandle.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                positionView.setVisibility(View.GONE);
            }
        }

        /**
         * Same ordering as compareByShown: shown rows first, stable within each group.
         */
        private static int compareShownFirst(CustomDashboardModel o1, CustomDashboardModel o2) {
            return Boolean.compare(o2.isShow(), o1.isShow());
        }

        private void onCheckChanged(CompoundButton compoundButton, boolean b) {
            int position = getAdapterPosition();

            if (position != RecyclerView.NO_POSITION) {
                // isPressed is true only while the user is pressing the box, which filters out the
                // programmatic setChecked from bind.
                if (compoundButton.isPressed()) {

                        // On DASHBOARD the flag simply follows the box. On other screen types,
                        // unchecking key 102 also hides every key 107 widget, and checking key 107
                        // succeeds only while some key 102 widget is shown; otherwise its flag is
                        // set to false and a toast is shown.
                        if(screenType.equalsIgnoreCase("DASHBOARD")) {
                            widgets.get(getAdapterPosition()).setShow(b);
                        } else {
                            if(!b) {
                                if(widgets.get(getAdapterPosition()).getWidgetUniqueKey() == 102) {
                                    hideWidget107(widgets);
                                    widgets.get(getAdapterPosition()).setShow(b);

                                } else {
                                    widgets.get(getAdapterPosition()).setShow(b);
                                }
                            } else {
                                if(widgets.get(getAdapterPosition()).getWidgetUniqueKey() == 107) {
                                    boolean show = hasShownWidgetKey102(widgets);

                                    // When show is false, the box stays checked on screen only
                                    // until notifyDataSetChanged below rebinds it as unchecked.
                                    widgets.get(getAdapterPosition()).setShow(show);
                                    if(!show) {
                                        //show toast message
                                        Utils.showToastMsg(context, context.getString(R.string.please_check_show_transactions_to_check_total_sent));
                                    }
                                } else {
                                    widgets.get(getAdapterPosition()).setShow(b);
                                }
                            }
                        }

                        // The toggled row moves into its group and the header boundary shifts, so
                        // many rows can change position; that is why the whole list is redrawn and
                        // not a single item.
                        Collections.sort(widgets, DashboardWidgetViewHolder::compareShownFirst);
                        notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Returns true at the first row that is both shown and has key 102; an empty list, or one with
     * no such row, gives false.
     */
    private boolean hasShownWidgetKey102(List<CustomDashboardModel> widgetList) {

        for(int i = 0; i< widgetList.size(); i++) {
            if(widgetList.get(i).isShow() && widgetList.get(i).getWidgetUniqueKey() == 102) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears the show flag on every row with key 107, not just the first; rows with other keys are
     * untouched.
     */
    private void hideWidget107(List<CustomDashboardModel> widgetList) {

        for(int i = 0; i< widgetList.size(); i++) {
            if(widgetList.get(i).getWidgetUniqueKey() == 107) {
                widgetList.get(i).setShow(false);
            }
        }

    }

    /**
     * Maps a widget key to a fixed string resource id for the checkbox title. Several keys share
     * an id: 3 and 103, 4 and 104, 9 and 108, and 10 and 115.
     */
    private int getWidgetTitleResId(int widgetUniqueKey) {

        switch (widgetUniqueKey) {
            case 1 : {
                return 2131887471;
            }
            case 2 : {
                return 2131888856;
            }
            case 3 : {
                return 2131887252;
            }
            case 4 : {
                return 2131886841;
            }
            case 5 : {
                return 2131888764;
            }
            case 6 : {
                return 2131889256;
            }
            case 7 : {
                return 2131886332;
            }
            case 8 : {
                return 2131888957;
            }
            case 9 : {
                return 2131887230;
            }
            case 10 : {
                return 2131887432;
            }
            case 101 : {
                return 2131888945;
            }
            case 102 : {
                return 2131888780;
            }
            case 103 : {
                return 2131887252;
            }
            case 104 : {
                return 2131886841;
            }
            case 105 : {
                return 2131887483;
            }
            case 106 : {
                return 2131888951;
            }
            case 107 : {
                return 2131888796;
            }
            case 108 : {
                return 2131887230;
            }
            case 109 : {
                return 2131886823;
            }
            case 110 : {
                return 2131889233;
            }
            case 115 : {
                return 2131887432;
            }
        }

        // Any key not listed, such as 11, returns 0, which bind treats as having no title.
        return 0;
    }

}
