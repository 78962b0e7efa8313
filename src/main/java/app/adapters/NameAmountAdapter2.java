/*
 * Shows a list of name and amount pairs in a RecyclerView, one row per NameAmountModel in the list
 * passed to the constructor. Each row is inflated from custom_list_name_amount. Binding hides the
 * separator on the first row, turns the name into an account name through Utils, and formats the
 * amount with the currency symbol and format from the device settings.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.NameAmountModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class NameAmountAdapter2 extends RecyclerView.Adapter<NameAmountAdapter2.NameAmountViewHolder> {

    private List<NameAmountModel> items = new ArrayList<>();
    private DeviceSettingEntity settings;
    private Context context;

    /**
     * The given list is stored by reference, so the caller's list decides the row count, and the
     * default empty list set at the field is replaced here.
     */
    public NameAmountAdapter2(Context context, DeviceSettingEntity settings, List<NameAmountModel> items) {
        this.context = context;
        this.settings = settings;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NameAmountViewHolder holder, int position) {
        NameAmountModel nameAmount = items.get(position);

        // Visibility is set in both branches because holders are recycled: a holder first bound at
        // row 0 would otherwise keep its separator hidden when it is reused further down the list.
        if (position == 0) holder.separatorView.setVisibility(View.GONE);
        else holder.separatorView.setVisibility(View.VISIBLE);

        if (Utils.isObjNotNull(nameAmount)) holder.bind(nameAmount);

    }

    @NonNull
    @Override
    public NameAmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_list_name_amount, parent, false);
        return new NameAmountViewHolder(view);
    }

    class NameAmountViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView amountText;
        View separatorView;

        NameAmountViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }


        private void bind(NameAmountModel item) {
            nameText.setText(Utils.getAccountName(context, item.getName()));
            // Symbol and format come from the one shared settings object, so every row uses the
            // same currency display.
            amountText.setText(Utils.convertDoubleToStringDashboard(settings.getCurrencySymbol(), settings.getCurrencyFormat(), item.getAmount()));
        }

        private void findViews(View view) {
            nameText = view.findViewById(R.id.name_text);
            amountText = view.findViewById(R.id.amount_text);
            separatorView = view.findViewById(R.id.separator);
        }


    }

}
