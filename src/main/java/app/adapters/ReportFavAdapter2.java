/*
 * Lists favourite-report entries, with a group header above the first entry of each run of equal
 * group numbers. Each group is collapsed or expanded through its entities' show flags, which
 * onGroupToggle flips for the whole group before redrawing everything. Report-name clicks and
 * favourite-checkbox changes both go to ValueCallback2.onUpdated, and the first argument tells
 * them apart: the report's unique id for a name click, the checkbox view's id for a favourite
 * change. The adapter holds the caller's list and changes its entities directly.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class ReportFavAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Must be ordered by group number, because headers are chosen by comparing each entry with the
     * one before it.
     */
    private List<ReportFavEntity> reports;
    private ValueCallback2 listener;



    public ReportFavAdapter2(Context context, List<ReportFavEntity> reports, ValueCallback2 listener) {
        this.context = context;

        this.reports = reports;
        this.listener = listener;
    }
    /**
     * Packs one string-resource/drawable pair into a SparseIntArray, read back with keyAt(0) and
     * valueAt(0).
     */
    private SparseIntArray makeSparseArray(int key, int value){
        SparseIntArray array = new SparseIntArray();
        array.put(key,value);
        return array;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportFavViewHolder viewHolder = (ReportFavViewHolder) holder;
        // Null entries are skipped, so the recycled row keeps showing its previous report.
        if (Utils.isObjNotNull(reports.get(position))) {

            viewHolder.bindReport(reports.get(position),position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_report_fav, parent, false);
        ReportFavViewHolder viewHolder = new ReportFavViewHolder(v);
        return viewHolder;
    }

    class ReportFavViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView nameText;
        CheckBox favouriteCheck;
        RelativeLayout container;
        View divider;

        private void bindViews(View v) {
            container = v.findViewById(R.id.reportContainer);
            titleText = v.findViewById(R.id.groupTitleText);
            nameText = v.findViewById(R.id.reportNameText);
            favouriteCheck = v.findViewById(R.id.favouriteCheck);
            divider = v.findViewById(R.id.divider);
        }

        /**
         * Listeners are attached once here, and each handler looks up its report by the holder's
         * current adapter position.
         */
        private ReportFavViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
            titleText.setOnClickListener(v -> onGroupToggle(v));
            nameText.setOnClickListener(v -> onReportClick(v));
            // This also fires for the setChecked call in bindReport; onFavouriteToggle filters
            // those calls out.
            favouriteCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onFavouriteToggle(buttonView, isChecked));
        }
        /**
         * Maps a group number to its title string (key) and left drawable (value). Every listed
         * group uses drawable 0, meaning none, and any other number gives key 0.
         */
        private SparseIntArray getGroupTitleMapping(int groupNo){
            switch(groupNo){
                case 5000:
                    return makeSparseArray(R.string.transactions,0);
                case 5100:
                    return makeSparseArray(R.string.cash_flow_statement,0);
                case 5200:
                    return makeSparseArray(R.string.taxes,0);
                case 5300:
                    return makeSparseArray(R.string.invoice,0);
                case 5400:
                    return makeSparseArray(R.string.business_plan,0);
                default:
                    return makeSparseArray(0,0);
            }

        }

        private void bindReport(ReportFavEntity report,int position) {
            // A right-hand down arrow is set only for entries whose unique id differs from their
            // group number. Otherwise it stays 0, which draws no icon.
            int groupExpIcon=0;
            if (report.getReportUniqueId()!=report.getGroupNo())
                groupExpIcon = R.drawable.ic_arrow_down;

            // A header shows on the first row and wherever the group number changes from the
            // previous row. For example, groups 5000, 5000, 5100 give headers on rows 0 and 2
            // only.
            if (position==0){
                titleText.setText(context.getString(getGroupTitleMapping(report.getGroupNo()).keyAt(0)));
                titleText.setCompoundDrawablesWithIntrinsicBounds(getGroupTitleMapping(report.getGroupNo()).valueAt(0), 0, groupExpIcon, 0);
                titleText.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
            else if (reports.get(position-1).getGroupNo()!=report.getGroupNo()){
                titleText.setText(context.getString(getGroupTitleMapping(report.getGroupNo()).keyAt(0)));
                titleText.setCompoundDrawablesWithIntrinsicBounds(getGroupTitleMapping(report.getGroupNo()).valueAt(0), 0, groupExpIcon, 0);
                titleText.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }

            else {
                // Header and divider are hidden explicitly, since a reused holder may have been
                // showing a header for another row.
                titleText.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            nameText.setText(report.getReportName());
            // Binding sets the checkbox without a press, so the change handler ignores it.
            favouriteCheck.setChecked(report.isFavourite());
            // A shown entry makes its container visible and swaps the header's right icon to the
            // up arrow. A hidden entry keeps the icon chosen above.
            if(report.isShow()){
                container.setVisibility(View.VISIBLE);
                titleText.setCompoundDrawablesWithIntrinsicBounds(getGroupTitleMapping(report.getGroupNo()).valueAt(0), 0, R.drawable.ic_arrow_up, 0);
            }
            else
                container.setVisibility(View.GONE);


        }


        /**
         * Flips each entry of the clicked row's group on its own, so a group's entries must share
         * one state to stay in step. All rows are then redrawn, because any number of positions
         * changed.
         */
        private void onGroupToggle(View v) {
            if (getAdapterPosition() != -1) {
                ReportFavEntity reportFav = reports.get(getAdapterPosition());
                for (ReportFavEntity report : reports) {
                    if (reportFav.getGroupNo() == report.getGroupNo())
                        report.setShow(!report.isShow());
                }
                notifyDataSetChanged();
            }
        }


        private void onReportClick(View v) {
            if (getAdapterPosition() != -1) {
                ReportFavEntity report = reports.get(getAdapterPosition());
                // Passes the report's unique id, its position and the entity itself.
                listener.onUpdated(report.getReportUniqueId(),getAdapterPosition(),report);
            }
        }

        private void onFavouriteToggle(CompoundButton v, boolean isChecked) {
            // isPressed separates a user tap from the setChecked call in bindReport, so only taps
            // produce a callback.
            if (v.isPressed()) {
                ReportFavEntity report = reports.get(getAdapterPosition());
                // The type is 1 when the report is marked favourite and 2 when it is unmarked.
                int type=1;
                if (isChecked){
                    type=1;
                }else
                    type=2;
                // The entity is updated before the callback, so the listener sees the new
                // favourite value and later binds show it.
                report.setFavourite(isChecked);
                listener.onUpdated(v.getId(),type,report);
            }
        }

    }
}
