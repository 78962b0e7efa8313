/*
 * Lists round-off options, each a RoundOff with a value and an amount, as rows showing a signed
 * value and the resulting amount. Both are formatted with the device setting's currency symbol and
 * format. Tapping a row passes that option's raw value, sign included, to
 * RoundOffInterface.onValueSelect. Errors thrown while binding are caught. Those reaching
 * onBindViewHolder are sent to Firebase Crashlytics and printed, while those inside configureView
 * are only printed.
 */
package com.cydanex.bookkeeping.adapters;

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
    private Context mContext;
    private String SYMBOLS_FORMAT, COMMAS_FORMAT;
    private ArrayList<RoundOff> roundOffList;
    private DeviceSettingEntity deviceSettingEntity = null;
    private RoundOffInterface roundOffInterface;

    /**
     * With a null context the constructor returns early and leaves every field null, including
     * roundOffList, which getItemCount reads.
     */
    public RoundOffAdapter(Context mContext, ArrayList<RoundOff> roundOffList, RoundOffInterface roundOffInterface) {
        if (mContext == null) {
            return;
        }
        this.mContext = mContext;
        this.roundOffList = roundOffList;
        this.roundOffInterface = roundOffInterface;
        // The device setting comes from the application singleton rather than from the caller.
        deviceSettingEntity = AccountingApplication.getInstance().getDeviceSetting();
    }

    public interface RoundOffInterface {
        void onValueSelect(double value);
    }

    @Override
    public int getItemCount() {
        return roundOffList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup itemView, int i) {
        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.row_round_off, itemView, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Only this adapter's ViewHolder is configured; any other holder type is left unbound.
            if (holder instanceof ViewHolder) {
                configureView((ViewHolder) holder, position);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }
    }

    private void configureView(ViewHolder holder, final int pos) {
        try {
            String value = "";
            if (Utils.isObjNotNull(roundOffList)) {
                // For example, -0.25 becomes 0.25 and is marked "(+) " in paid_color, while 0.40
                // or 0 is marked "(-) " in red.
                double dbValue = roundOffList.get(pos).getValue();
                boolean minus = false;
                // a negative value is shown as "(+)", a non-negative one as "(-)"
                if (dbValue < 0) {
                    minus = true;
                    // The value is made positive so the formatted text has no minus sign; tvSign
                    // carries the direction.
                    dbValue = dbValue * -1;
                } else {
                    minus = false;
                }
                value = Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                        deviceSettingEntity.getCurrencyFormat(), dbValue, false);
                holder.tvValue.setText(value);

                // The amount is formatted as stored, with no sign handling.
                value = Utils.convertDoubleToStringWithCurrency(deviceSettingEntity.getCurrencySymbol(),
                        deviceSettingEntity.getCurrencyFormat(), roundOffList.get(pos).getAmount(), false);
                holder.tvAmount.setText(value);

                if (!minus) {
                    holder.tvSign.setText("(-) ");
                    holder.tvSign.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    holder.tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    holder.tvSign.setText("(+) ");
                    holder.tvSign.setTextColor(ContextCompat.getColor(mContext, R.color.paid_color));
                    holder.tvValue.setTextColor(ContextCompat.getColor(mContext, R.color.paid_color));
                }
                holder.ll_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the original signed value from the list, for example -0.25, not
                        // the absolute value shown in the row.
                        roundOffInterface.onValueSelect(roundOffList.get(pos).getValue());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the value, amount and sign TextViews and the clickable row container of one
     * row_round_off item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvValue, tvAmount, tvSign;
        LinearLayout ll_row;

        public ViewHolder(View itemView) {
            super(itemView);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            ll_row = itemView.findViewById(R.id.ll_row);
            tvSign = itemView.findViewById(R.id.tv_sign);

        }

    }
}
