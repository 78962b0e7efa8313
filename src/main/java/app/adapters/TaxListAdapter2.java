/*
 * Builds tax list rows, each with a date plus two columns of amount cells created in code from the
 * row's list of doubles. The caller sets the column width and the left and right column modes.
 * setTaxList then supplies the rows and triggers a redraw. In bindModel, the left mode decides how
 * many values go to the left column and how wide each cell is, and every value after those goes to
 * the right column. Each cell is followed by a thin divider view.
 */
package app.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TaxListAdapter2 extends RecyclerView.Adapter<TaxListAdapter2.TaxRowHolder> {

    /**
     * Width in pixels passed to TextView.setWidth. It stays 0 until setColumnWidth is called.
     */
    int columnWidth;
    private List<TaxListModel> taxList = new ArrayList<>();
    private final DeviceSettingEntity settings;
    /**
     * When positive, the number of leading values placed in the left column and the index where
     * the right column starts. It also picks the cell width: full for 1, half for 2 or more.
     */
    int leftColumnMode;
    /**
     * Does not limit how many values the right column gets. It only decides whether the right
     * column is filled, and it picks the cell width the same way as the left mode.
     */
    int rightColumnMode;
    private final Context context;

    public TaxListAdapter2(Context context, DeviceSettingEntity deviceSettingEntity) {
        this.context = context;
        this.settings = deviceSettingEntity;
    }

    @Override
    public int getItemCount() {
        return taxList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TaxRowHolder holder, int position) {
        // Keeps this holder out of the recycled pool. bindModel only appends child views to the
        // columns and never removes any.
        holder.setIsRecyclable(false);
        holder.bindModel(taxList.get(position));

        // Alternates row colours: positions 0, 2, 4 get listRowColor1 and 1, 3, 5 get
        // listRowColor2.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.listRowColor1));
        } else {
            holder.rowLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.listRowColor2));
        }

    }

    @NonNull
    @Override
    public TaxRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View taxView = LayoutInflater.from(context).inflate(R.layout.item_tax2, parent, false);
        return new TaxRowHolder(taxView);
    }

    /**
     * None of these setters refresh the list. The values apply to rows bound afterwards, for
     * example after setTaxList calls notifyDataSetChanged.
     */
    public void setRightColumnMode(int rightColumnMode) {
        this.rightColumnMode = rightColumnMode;
    }

    public void setLeftColumnMode(int leftColumnMode) {
        this.leftColumnMode = leftColumnMode;
    }

    /**
     * Stores the given list reference and rebinds every row.
     */
    public void setTaxList(List<TaxListModel> taxList) {
        this.taxList = taxList;
        notifyDataSetChanged();
    }

    class TaxRowHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        LinearLayout leftColumn;
        LinearLayout rightColumn;
        LinearLayout rowLayout;

        private void bindViews(View view) {
            dateText = view.findViewById(R.id.txt_tax_date2);
            leftColumn = view.findViewById(R.id.layout_left_column);
            rightColumn = view.findViewById(R.id.layout_right_column);
            rowLayout = view.findViewById(R.id.layout_tax_row);
        }

        private TaxRowHolder(View view) {
            super(view);
            bindViews(view);
        }

        /**
         * Creates each amount cell at bind time, so the number of cells follows the size of the
         * row's value list.
         */
        private void bindModel(TaxListModel item) {
            dateText.setText(String.valueOf(item.getDate()));

            List<Double> doubleList = item.getMapData().get(item.getDate());
            // requireNonNull throws when the map has no entry for the row's date. The copy means
            // later changes here never touch the model's own list.
            List<Double> mutableList = new ArrayList<>(Objects.requireNonNull(doubleList));

            // The first leftColumnMode values go to the left column, the rest to the right one
            if (leftColumnMode > 0) {
                // The value list must hold at least leftColumnMode entries, or get(i) throws.
                for (int i = 0; i < leftColumnMode; i++) {
                    TextView colTextView = new TextView(context);
                    colTextView.setGravity(Gravity.END);
                    colTextView.setText(Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), mutableList.get(i), 11
                    ));

                    colTextView.setTextSize(13);
                    // With columnWidth 200, mode 1 gives one 200-pixel cell and mode 2 gives
                    // 100-pixel cells. Mode 3 also gives 100-pixel cells and switches the left
                    // column to wrap its content.
                    if (leftColumnMode == 1) {
                        colTextView.setWidth(columnWidth);
                    } else if (leftColumnMode == 2) {
                        colTextView.setWidth(columnWidth / 2);
                    } else {
                        colTextView.setWidth(columnWidth / 2);
                        leftColumn.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                        ));
                    }
                    // Replaces the END gravity set above, so every cell ends up centred.
                    colTextView.setGravity(Gravity.CENTER);
                    colTextView.setPadding(0, 8, 0, 0);
                    leftColumn.addView(colTextView);

                    View view = new View(context);
                    // Divider of 1 by 66 pixels drawn after each cell.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 66);
                    view.setLayoutParams(params);
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
                    leftColumn.addView(view);
                }
            } else {
                // A zero or negative mode still adds one empty full-width cell and a divider, so
                // the column keeps its width.
                TextView colTextView = new TextView(context);
                colTextView.setWidth(columnWidth);
                leftColumn.addView(colTextView);

                View view = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 66);
                view.setLayoutParams(params);
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
                leftColumn.addView(view);
            }

            if (rightColumnMode > 0) {
                // For example, five values with leftColumnMode 2 put indexes 0 and 1 on the left
                // and indexes 2, 3 and 4 here.
                for (int i = leftColumnMode; i < mutableList.size(); i++) {
                    TextView colTextView = new TextView(context);
                    colTextView.setText(Utils.convertDoubleToStringNoCurrency(
                            settings.getCurrencyFormat(), mutableList.get(i), 11
                    ));

                    colTextView.setTextSize(13);
                    // Same width rule as the left column, applied with rightColumnMode.
                    if (rightColumnMode == 1) {
                        colTextView.setWidth(columnWidth);
                    } else if (rightColumnMode == 2) {
                        colTextView.setWidth(columnWidth / 2);
                    } else {
                        colTextView.setWidth(columnWidth / 2);
                        rightColumn.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                        ));
                    }
                    colTextView.setGravity(Gravity.CENTER);
                    colTextView.setPadding(0, 8, 0, 0);
                    rightColumn.addView(colTextView);

                    View view = new View(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 66);
                    view.setLayoutParams(params);
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
                    rightColumn.addView(view);
                }
            } else {
                // Empty placeholder cell for a right mode of zero or less, matching the left
                // column's fallback.
                TextView colTextView = new TextView(context);
                colTextView.setWidth(columnWidth);
                rightColumn.addView(colTextView);

                View view = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, 66);
                view.setLayoutParams(params);
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
                rightColumn.addView(view);
            }
        }
    }

    /**
     * Needed before rows are bound. Row cells read this width during bindModel.
     */
    public void setColumnWidth(int width) {
        this.columnWidth = width;
    }
}
