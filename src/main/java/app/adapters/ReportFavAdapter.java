/*
 * Shows favorite reports as a list split into groups by group number. A header and a divider
 * appear above the first row of each run of entries that share a group number. Each group number
 * maps to a title string resource, which is stored as the key of a one-entry SparseIntArray.
 * Tapping a report name sends its unique id, its position and the entity to the ValueCallback2. A
 * header appears wherever a row's group differs from the previous row's, so each group gets one
 * header only when its entries are next to each other.
 */
package app.adapters;

import app.listeners.ValueCallback2;

import android.content.Context;
import android.util.SparseIntArray;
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

import java.util.List;

public class ReportFavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<ReportFavEntity> favorites;
  private ValueCallback2 listener;

  public ReportFavAdapter(Context context, List<ReportFavEntity> favorites, ValueCallback2 listener) {
    this.context = context;
    this.favorites = favorites;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return favorites.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ReportFavHolder reportFavHolder = (ReportFavHolder) holder;
    if (Utils.isObjNotNull(favorites.get(position))) {
      reportFavHolder.bind(favorites.get(position), position);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_report_fav, parent, false);
    return new ReportFavHolder(view);
  }

  class ReportFavHolder extends RecyclerView.ViewHolder {

    RelativeLayout rowLayout;
    TextView groupHeaderView;
    TextView reportNameView;
    View groupDivider;

    private void bindViews(@NonNull View view) {
      rowLayout = view.findViewById(R.id.reportRowLayout);
      groupHeaderView = view.findViewById(R.id.groupHeader);
      reportNameView = view.findViewById(R.id.tvReportName);
      groupDivider = view.findViewById(R.id.groupDivider);
    }

    private void bind(ReportFavEntity favEntity, int position) {
      // Row 0 always gets a header. For example, groups [1000, 1000, 3000] give headers at rows 0
      // and 2.
      if (position == 0) {
        groupHeaderView.setText(context.getString(groupTitleRes(favEntity.getGroupNo()).keyAt(0)));
        groupHeaderView.setVisibility(View.VISIBLE);
        groupDivider.setVisibility(View.VISIBLE);
      } else {
        if (favorites.get(position - 1).getGroupNo() != favEntity.getGroupNo()) {
          // change of group label
          groupHeaderView.setText(context.getString(groupTitleRes(favEntity.getGroupNo()).keyAt(0)));
          groupHeaderView.setVisibility(View.VISIBLE);
          groupDivider.setVisibility(View.VISIBLE);
        } else {
          // The header is hidden explicitly because a recycled holder may have been used for a
          // header row.
          groupHeaderView.setVisibility(View.GONE);
          groupDivider.setVisibility(View.GONE);
        }
      }

      reportNameView.setText(favEntity.getReportName());
    }

    private ReportFavHolder(@NonNull View view) {
      super(view);
      bindViews(view);

      // Only the report name view reacts to taps, not the whole row.
      reportNameView.setOnClickListener(view1 -> onRowClick(view1));
    }

    private void onRowClick(View view) {
      // The position is read at click time, so it matches the row the holder shows now.
      ReportFavEntity clickedItem = favorites.get(getAdapterPosition());
      listener.onUpdated(clickedItem.getReportUniqueId(), getAdapterPosition(), clickedItem);
    }

    /**
     * The title resource is put in the key, and callers read it back with keyAt(0). Any group
     * number not listed gives a key of 0.
     */
    private SparseIntArray groupTitleRes(int groupNo) {
      switch (groupNo) {
        case 1000:
          return makeSparseArray(R.string.reportsTitle, 0);
        case 2000:
          return makeSparseArray(R.string.purchases, 0);
        case 3000:
          return makeSparseArray(R.string.sales, 0);
        case 4000:
          return makeSparseArray(R.string.supplier, 0);
        case 5000:
          return makeSparseArray(R.string.accountingTitle, 0);
        case 6000:
          return makeSparseArray(R.string.balance, 0);
        case 7000:
          return makeSparseArray(R.string.other_items, 0);
        case 8000:
          return makeSparseArray(R.string.staff, 0);
        default:
          return makeSparseArray(0, 0);
      }
    }
  }

  /**
   * Builds a one-entry array that maps no to index. Only the key is read in this class.
   */
  private SparseIntArray makeSparseArray(int no, int index) {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sparseIntArray.put(no, index);
    return sparseIntArray;
  }

}
