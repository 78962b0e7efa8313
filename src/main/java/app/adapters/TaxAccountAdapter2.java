/*
 * Lists tax accounts in a RecyclerView; each row shows the account name and, when present, its
 * default tax rates. The rates arrive on the entity as a JSON array, are parsed with Gson into
 * TaxValueModel objects and joined into one percentage line. Each row's menu button opens a popup.
 * Its edit item calls the listener's primary action and any other item calls the secondary action,
 * both with the row's entity and position.
 */
package app.adapters;

import static com.cydanex.bookkeeping.utilities.Utils.convertDoubleToStringNoCurrency;
import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.shouldClickButton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.TaxAccountDetailEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxValueModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TaxAccountAdapter2 extends RecyclerView.Adapter<TaxAccountAdapter2.TaxAccountViewHolder> {
    /**
     * setItems swaps in the caller's list reference and refreshes every row.
     */
    private List<TaxAccountDetailEntity> items = new ArrayList<>();
    private Context context;
    private TaxAccountActionListener listener;
    private DeviceSettingEntity deviceSetting;

    public TaxAccountAdapter2(Context context, DeviceSettingEntity deviceSetting, TaxAccountActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.deviceSetting = deviceSetting;
    }

    public void setItems(List<TaxAccountDetailEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TaxAccountViewHolder holder, final int position) {
        TaxAccountDetailEntity item = items.get(position);
        if (isObjNotNull(item)) {
            holder.bind(item);
        }

    }

    @Override
    public TaxAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_tax_account, parent, false);
        return new TaxAccountViewHolder(view);
    }

    class TaxAccountViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView menuButton;
        LinearLayout taxContainer;
        TextView taxText;

        private TaxAccountViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            setListeners();
        }

        private void bindViews(View itemView) {
            nameText = itemView.findViewById(R.id.text_account_name);
            menuButton = itemView.findViewById(R.id.menuButton);
            taxContainer = itemView.findViewById(R.id.container_tax);
            taxText = itemView.findViewById(R.id.text_tax);
        }

        private void setListeners() {
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldClickButton(v);
                    // The position is captured when the menu opens. If it is NO_POSITION, the
                    // later items.get fails inside the menu handler's try block and the tap does
                    // nothing.
                    openPopUpMenu(v, getAdapterPosition());
                }
            });
        }


        private void bind(TaxAccountDetailEntity item) {
            nameText.setText(item.getNameOfAccount());
            // The tax line is hidden and cleared in three cases: no JSON, an empty string, or a
            // JSON array with no elements. Clearing matters because holders are reused between
            // rows.
            if (isObjNotNull(item.getDefaultTaxes())) {
                if (item.getDefaultTaxes().isEmpty()) {
                    taxContainer.setVisibility(View.GONE);
                    taxText.setText("");
                } else {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds TaxValueModel objects rather than untyped maps.
                    Type taxRateListType = new TypeToken<List<TaxValueModel>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<TaxValueModel> tempList = gson.fromJson(item.getDefaultTaxes(), taxRateListType);
                    if (!tempList.isEmpty()) {
                        StringBuilder tempBuilder = new StringBuilder();
                        for (int i = 0; i < tempList.size(); i++) {
                            // Each rate is formatted with the device's currency format and
                            // suffixed with "%, ". E.g. rates formatted as 5 and 12.5 leave "5%,
                            // 12.5%, " in the builder.
                            String stringValue   =convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(),tempList.get(i).getTaxValue(),13);
                            tempBuilder.append(stringValue.concat("%, "));
                        }
                        // drop the trailing ", "
                        String text = tempBuilder.toString().substring(0, tempBuilder.toString().length() - 2);
                        taxText.setText(text);
                        taxContainer.setVisibility(View.VISIBLE);
                    } else {
                        taxContainer.setVisibility(View.GONE);
                        taxText.setText("");
                    }
                }

            } else {
                taxContainer.setVisibility(View.GONE);
                taxText.setText("");
            }

        }
    }


    private void openPopUpMenu(View v, int position) {
        PopupMenu popup = new PopupMenu(context, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_delete_edit, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            try {
                // Only the edit item maps to the primary action; every other item in the inflated
                // menu goes to the secondary action.
                if (item.getItemId() == R.id.menu_edit) {
                    listener.onItemPrimaryAction(items.get(position), position);

                } else {
                    listener.onItemSecondaryAction(items.get(position), position);
                }
            } catch (Exception e) {

            }
            return true;
        });
        popup.show();
    }

    /**
     * Callbacks run from the popup's click handler on the main thread. They receive the entity and
     * position as they were when the menu opened.
     */
    public interface TaxAccountActionListener {
        void onItemPrimaryAction(TaxAccountDetailEntity model, int position);

        void onItemSecondaryAction(TaxAccountDetailEntity model, int position);
    }
}
