/*
 * Shows a single-choice list of radio rows, each labelled with its item's toString.
 * selectedPosition holds the user's pick; until there is one, the first row found whose text
 * equals defaultValue is shown checked. A click on a row or on its radio button rebinds the
 * previously checked row and the clicked row. Binding the selected row calls
 * selectionListener.onItemSelected with its position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.RadioListViewHolder> {

    private Context context;
    /**
     * Declared raw, so items are shown through toString.
     */
    private List items;
    /**
     * -1 means the user has not picked a row yet.
     */
    private int selectedPosition = -1;
    /**
     * Each instance keeps its own listener. It must be set before a selected row
     * is bound, because bind calls it directly.
     */
    private SelectionListener selectionListener;
    /**
     * Records the first row whose text equals defaultValue. That row shows checked until another
     * row is selected.
     */
    private int defaultPosition = -1;
    private String defaultValue;

    public interface SelectionListener {
        public void onItemSelected(int position);
    }

    public RadioListAdapter(Context context, List<String> items, String defaultValue) {
        this.context = context;
        this.items = items;
        this.defaultValue = defaultValue;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(RadioListViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public RadioListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rowofradiolist, parent, false);
        return new RadioListViewHolder(view);
    }

    public class RadioListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        RadioButton radioButton;

        public RadioListViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radiootpiton);
            container = itemView.findViewById(R.id.rc_radioconatiner);
        }

        public void bind(int position) {

            String item = items.get(position).toString();
            radioButton.setText(item);
            // A row is checked if it is the pick, or if nothing is picked and it is the known
            // default row.
            radioButton.setChecked(position == selectedPosition || (selectedPosition == -1 && position == defaultPosition));
            // The default row is found lazily while rows are bound, so it is only known after it
            // has been bound once. For items ["A", "B", "C"] and defaultValue "B", binding row 1
            // checks it and sets defaultPosition to 1; later binds skip this search.
            if (Utils.isObjNotNull(defaultValue) && defaultPosition == -1) {
                if (radioButton.getText().toString().equals(defaultValue)) {
                    radioButton.setChecked(true);
                    defaultPosition = position;
                }
            }
            // The callback fires on every bind of the selected row, including when that row
            // scrolls back into view, not only on the click.
            if (position == selectedPosition) {
                selectionListener.onItemSelected(getAdapterPosition());
            }
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old checked row is refreshed first so it rebinds unchecked. Example:
                    // with default row 1, a click on row 3 notifies row 1, sets selectedPosition
                    // to 3, then notifies row 3, whose bind checks it and reports 3.
                    if (selectedPosition != -1) {
                        notifyItemChanged(selectedPosition);
                    } else if (defaultPosition != -1) {
                        notifyItemChanged(defaultPosition);
                    }
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);

                }
            });

            // The radio button takes its own clicks, so it needs the same handler; otherwise a tap
            // on it would toggle the button without updating selectedPosition.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPosition != -1) {
                        notifyItemChanged(selectedPosition);
                    } else if (defaultPosition != -1) {
                        notifyItemChanged(defaultPosition);
                    }
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                }
            });

        }

    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

}
