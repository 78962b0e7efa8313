/*
 * Displays ReportFavEntity names as a reorderable RecyclerView list. Moves reported through
 * onRangeChanged reorder the reports list in place, and onValidationReset then hands the resulting
 * order to the ReportOrderListener. Tapping a name passes the report's unique id, its current
 * position and the entity to the ValueCallback2 listener.
 */
package app.adapters;

import app.listeners.ValueCallback2;
import app.listeners.ValidationListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportFavAdapter3  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ValidationListener {

    private ValueCallback2 listener;
    private Context context;
    private ArrayList<ReportFavEntity>reports;
    private final ReportFavAdapter3.ReportOrderListener orderListener;
    public ReportFavAdapter3( Context context,ArrayList<ReportFavEntity> reports, ValueCallback2 listener,ReportOrderListener orderListener) {
        this.context = context;
        this.reports=reports;
        this.listener=listener;
        this.orderListener = orderListener;
    }

    @Override
    public void onValidationReset() {
        // Sends the adapter's current list, already reordered by any earlier onRangeChanged calls,
        // so the listener receives the order shown on screen.
        orderListener.onOrderChanged(reports);
    }

    @Override
    public void onRangeChanged(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the items in between. With A, B, C and a move from 0
        // to 2, removing A leaves B, C, and inserting at 2 gives B, C, A.
        reports.add(toPosition, reports.remove(fromPosition));
        // notifyItemMoved updates just the moved row instead of rebinding the whole list.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return  reports.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReportFavViewHolder reportViewHolder = (ReportFavViewHolder) holder;
        if (Utils.isObjNotNull(reports.get(position)))
            reportViewHolder.bind(reports.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.report_fav_item_view,parent,false);
        return new ReportFavViewHolder(view);
    }

    public interface ReportOrderListener {
        void onOrderChanged(List<ReportFavEntity> entities);
    }


    class ReportFavViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        RelativeLayout rowView;

        private ReportFavViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
            // Only the name text gets a click listener; rowView is looked up but has no listener
            // attached here.
            nameText.setOnClickListener(this::onRowClicked);

        }


        private void bind(ReportFavEntity reportFavEntity) {
            nameText.setText(reportFavEntity.getReportName());
        }

        private void findViews(View view) {
            rowView = view.findViewById(R.id.row_view);
            nameText = view.findViewById(R.id.name_text);
        }



        private void onRowClicked(View view){
            // The position is read at click time, so the entity matches the row after any moves.
            ReportFavEntity reportFavEntity = reports.get(getAdapterPosition());
            listener.onUpdated(reportFavEntity.getReportUniqueId(), getAdapterPosition(), reportFavEntity);
        }

    }
}
