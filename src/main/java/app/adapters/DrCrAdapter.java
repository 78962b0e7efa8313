/*
 * Fills a RecyclerView with debit/credit entries, one row per DrCrEntity showing the account name,
 * its creation date and its amount. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder hands the entry at that position to the holder's bind. bind formats the date
 * and the amount using the device setting held by the adapter. That setting comes from the
 * constructor, or from the application instance when none is passed.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.DrCrEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

import java.util.List;

public class DrCrAdapter extends RecyclerView.Adapter<DrCrAdapter.DrCrViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked for an
     * entry.
     */
    private List<DrCrEntity> entries;
    private LayoutInflater inflater;
    private DeviceSettingEntity deviceSetting;

    public class DrCrViewHolder extends RecyclerView.ViewHolder {
        public TextView creditText, debitText, nameText, dateText;

        DrCrViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            dateText = (TextView) view.findViewById(2131297962);
            nameText = (TextView) view.findViewById(2131297910);
            debitText = (TextView) view.findViewById(R.id.debitText);
            creditText = (TextView) view.findViewById(R.id.creditText);
        }

        void bind(DrCrEntity entity) {
            nameText.setText(entity.getNameOfAccount());

            // Without a device setting the date and amount cannot be formatted, so only the name
            // is written for this row.
            if(deviceSetting == null) {
                return;
            }
            dateText.setText(DateUtil.convertDateToStringForDisplay(DateUtil.getDateFormatByFlag(deviceSetting.getDateFormat()), entity.getCreateDate()));

            String amount = "";
            if (Utils.isObjNotNull(deviceSetting)) {
                amount = Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), entity.getAmount(), 11);
            } else {
                amount = Utils.convertDoubleToStringEdit(deviceSetting.getCurrencyFormat(), entity.getAmount(), 11);
            }

            // Type 1 puts the amount in the debit column and type 2 puts it in the credit column.
            // The other column is blanked because holders are reused for other entries. Any other
            // type leaves both columns as they were.
            if (entity.getDrCrType() == 1) {
                debitText.setText(amount);
                creditText.setText("");
            } else if (entity.getDrCrType() == 2) {
                debitText.setText("");
                creditText.setText(amount);
            }

        }

    }

    /**
     * DrCrAdapter
     *
     * @param context      Context
     * @param drCrEntities List<DrCrEntity>
     */
    public DrCrAdapter(Context context, List<DrCrEntity> drCrEntities, DeviceSettingEntity currentDeviceSetting) {
        deviceSetting = currentDeviceSetting;
        this.entries = drCrEntities;
        inflater = LayoutInflater.from(context);

        // This fallback gives bind a source for the date and currency formats; the field stays
        // null if the application has no setting either.
        if (deviceSetting == null) {
            deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
        }
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public void onBindViewHolder(DrCrViewHolder holder, int position) {
        DrCrEntity entity = entries.get(position);
        holder.bind(entity);
    }

    @Override
    public DrCrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent passed is null, the layout_ attributes on the row's root view are not
        // applied.
        View view = inflater.inflate(R.layout.listitem_drcr, null);
        return new DrCrViewHolder(view);
    }

}
