/*
 * Lists round-off choices, each row showing a signed round-off value and the resulting amount, and
 * passes the tapped row's value to a RoundOffListener. The constructor reads the device settings
 * from the application instance, and they supply the currency symbol and format for both numbers.
 * The list passed in is kept by reference. Binding runs inside try blocks, so a failure in one row
 * is printed or sent to Crashlytics instead of propagating.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.RoundOff;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class RoundOffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<RoundOff> roundOffs;
    private RoundOffListener listener;
    private Context context;
    private DeviceSettingEntity deviceSetting = null;

    public RoundOffAdapter(Context context, ArrayList<RoundOff> items, RoundOffListener listener) {
        if (context == null) return;

        this.context = context;
        this.roundOffs = items;
        this.listener = listener;
        this.deviceSetting = AccountingApplication.getInstance().getDeviceSetting();
    }

    @Override
    public int getItemCount() {
        return roundOffs.size();
    }

    private void bindRoundOff(RoundOffViewHolder holder, int position) {
        try {
            if (Utils.isObjNotNull(roundOffs)) {


                // A negative value is shown as its absolute amount marked "(+)"
                boolean isChecked = false;
                // Zero counts as not negative, so it gets the red "(-)" sign. For example, -2.5 is
                // shown in green as "(+) 2.5", and 3 in red as "(-) 3", each with currency
                // formatting.
                double value = roundOffs.get(position).getValue();
                if (value < 0) {
                    isChecked = true;
                    value = value * -1;
                } else isChecked = false;

                holder.valueTV.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), value,false));
                // The amount is shown as stored, without the sign handling applied to the value.
                holder.amountTV.setText(Utils.convertDoubleToStringWithCurrency(deviceSetting.getCurrencySymbol(),
                        deviceSetting.getCurrencyFormat(), roundOffs.get(position).getAmount(),false));

                if (!isChecked) {
                    holder.signTV.setText("(-) ");
                    holder.signTV.setTextColor(ContextCompat.getColor(context, R.color.red));
                    holder.valueTV.setTextColor(ContextCompat.getColor(context, R.color.red));
                } else {
                    holder.signTV.setText("(+) ");
                    holder.signTV.setTextColor(ContextCompat.getColor(context, R.color.green));
                    holder.valueTV.setTextColor(ContextCompat.getColor(context, R.color.green));
                }

                // The click sends the original signed value, for example -2.5 rather than the
                // displayed 2.5, looked up by the position captured at bind time.
                holder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRoundOffSelected(roundOffs.get(position).getValue());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Only RoundOffViewHolder rows are bound, and onCreateViewHolder creates no other
            // kind.
            if (holder instanceof RoundOffViewHolder) {
                bindRoundOff((RoundOffViewHolder) holder, position);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated from the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_round_off, parent, false);
        return new RoundOffViewHolder(view);
    }

    public interface RoundOffListener {
        public void onRoundOffSelected(double value);
    }

    public class RoundOffViewHolder extends RecyclerView.ViewHolder {
        TextView valueTV;
        TextView amountTV;
        LinearLayout clickArea;
        TextView signTV;

        public RoundOffViewHolder(@NonNull View itemView) {
            super(itemView);

            valueTV = itemView.findViewById(com.cydanex.bookkeeping.R.id.value);
            amountTV = itemView.findViewById(com.cydanex.bookkeeping.R.id.roundOffAmount);
            clickArea = itemView.findViewById(com.cydanex.bookkeeping.R.id.clickArea);
            signTV = itemView.findViewById(R.id.sign);
        }

    }


}
