/*
 * Builds the legend rows for a pie chart from a list of name and amount pairs fixed at
 * construction. Each row shows a coloured ring marker if it is one of the first four positions,
 * the name passed through Utils.getAccountName, and the amount formatted with the device settings'
 * currency format. The marker colour comes from Constance.PIE_COLORS at the row's index, so a
 * row's colour depends only on its position in the list and not on the model.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

public class PieLegendAdapter extends RecyclerView.Adapter<PieLegendAdapter.PieLegendViewHolder> {

    //region ################################## Fields ###################################### //

    private final List<NameAmountModel> items;
    private final Context context;
    /**
     * May be null, in which case the amount column gets no new text during binding.
     */
    private final DeviceSettingEntity settings;

    //endregion

    //region ################################## Ctor ######################################## //

    public PieLegendAdapter(Context context, DeviceSettingEntity settings, List<NameAmountModel> items) {
        this.context = context;
        this.settings = settings;
        // Kept as given with no setter, so showing a different legend means a new adapter or a
        // change to this same list followed by a notify.
        this.items = items;
    }

    //endregion

    //region ############################### Data Binding ################################### //

    @NonNull
    @Override
    public PieLegendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pie_item_layout, parent, false);

        return new PieLegendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PieLegendViewHolder viewHolder, int position) {
        NameAmountModel model = items.get(position);
        if(Utils.isObjNotNull(model)) {
            // The position is passed along because the marker colour is picked by index.
            viewHolder.bind(model, position);
        }
    }

    class PieLegendViewHolder extends RecyclerView.ViewHolder {

        private ImageView colorView;
        private TextView nameView, amountView;

        public PieLegendViewHolder(@NonNull View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bind(NameAmountModel item, int position) {

            // Only the first four entries get a colour marker
            if(position < 4) {
                // PIE_COLORS is read at positions 0 to 3 here, so it needs at least four entries.
                colorView.setImageDrawable(createColorDrawable(Constance.PIE_COLORS[position]));
            } else {
                // Clearing the image matters because views are recycled; without it, a row past
                // the fourth could keep the marker of an earlier row.
                colorView.setImageDrawable(null);
            }

            nameView.setText(Utils.getAccountName(context, item.getName()));

            if(Utils.isObjNotNull(settings)) {
                amountView.setText(Utils.convertDoubleToStringNoCurrency(settings.getCurrencyFormat(),
                        item.getAmount(), 11));
            }
        }

        private void bindViews(View view) {
            colorView = view.findViewById(R.id.colorImageView);
            nameView = view.findViewById(R.id.nameTextView);
            amountView = view.findViewById(R.id.amountTextView);
        }
    }

    // White circle with a ring in the given colour
    private Drawable createColorDrawable(int color) {

        int transparentColor = Color.parseColor("#FFFFFF");

        GradientDrawable drawable = new GradientDrawable();
        // The fill is white and the colour comes only from the stroke, which gives a ring around a
        // white centre.
        drawable.setColor(transparentColor);
        drawable.setShape(GradientDrawable.OVAL);
        // GradientDrawable takes the stroke width in pixels, so the ring is 12 pixels thick at any
        // screen density.
        drawable.setStroke(12, color);

        return drawable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    //endregion
}
