/*
 * Shows a tax report as a RecyclerView list, one row per TaxListModel date, where each row holds a
 * date and two runs of amount cells, one for sales and one for purchases. The caller sets
 * columnWidth and the sales and purchase column counts, then the rows through setTaxList;
 * bindModel reads those three values whenever a row is bound and builds TextView cells and thin
 * divider views in code. Each date's amounts come from the model's map keyed by that date, sales
 * amounts first. Holders stay out of the recycled pool because binding appends views instead of
 * replacing them.
 */
package com.cydanex.bookkeeping.adapters;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.models.TaxListModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SalesPurchaseTaxReportAdapter extends RecyclerView.Adapter<SalesPurchaseTaxReportAdapter.SalesReportViewHolder> {
    /**
     * Rows in display order; the caller's list is kept, not copied, and must not be null because
     * getItemCount reads its size.
     */
    private List<TaxListModel> taxList = new ArrayList<>();
    private final Context context;
    private final DeviceSettingEntity deviceSetting;
    /**
     * Width in pixels of one column, as TextView.setWidth takes it; each cell gets all or half of
     * it.
     */
    int columnWidth;
    /**
     * Number of leading amounts in each date's list that are sales; amounts after that index are
     * purchases.
     */
    int salesColumnCount;
    /**
     * Only whether it is zero, 1, 2 or more matters; the number of purchase cells comes from the
     * list length.
     */
    int purchaseColumnCount;

    public SalesPurchaseTaxReportAdapter(Context context, DeviceSettingEntity deviceSettingEntity) {
        this.context = context;
        this.deviceSetting = deviceSettingEntity;
    }

    @NonNull
    @Override
    public SalesReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_tax_report, parent, false);
        return new SalesReportViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull SalesReportViewHolder holder, int position) {
        // bindModel adds cells to sales_layout and purchase_layout without removing earlier ones,
        // so a reused holder would show the previous row's cells plus the new ones.
        holder.setIsRecyclable(false);
        holder.bindModel(taxList.get(position));
        // Stripes by adapter position: even rows get color_level_one, odd rows color_level_two.
        if (position % 2 == 0) {
            holder.main_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_one));
        } else {
            holder.main_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_level_two));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTaxList(List<TaxListModel> taxList) {
        this.taxList = taxList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return taxList.size();
    }

    class SalesReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.main_layout)
        LinearLayout main_layout;
        @BindView(R.id.sales_layout)
        LinearLayout sales_layout;
        @BindView(R.id.purchase_layout)
        LinearLayout purchase_layout;

        private SalesReportViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        private void bindModel(TaxListModel list) {
            tv_date.setText(String.valueOf(list.getDate()));
            // Each model carries a map from date to amount list, looked up with the model's own
            // date; a missing entry fails requireNonNull with a NullPointerException.
            List<Double> dateAmounts = list.getMapData().get(list.getDate());
            Objects.requireNonNull(dateAmounts);
            // The first salesColumnCount amounts belong to sales, the rest to purchases
            List<Double> amountList = new ArrayList<>(dateAmounts);
            if (salesColumnCount > 0) {
                for (int i = 0; i < salesColumnCount; i++) {
                    TextView mTextView = new TextView(context);
                    mTextView.setGravity(Gravity.END);
                    mTextView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), amountList.get(i), 11));
                    mTextView.setTextSize(13);
                    // One column gets columnWidth, two get half each so the pair fills
                    // columnWidth, and three or more also get half each while sales_layout
                    // switches to WRAP_CONTENT so it can grow; with columnWidth 300 and 3 columns
                    // that is 150 each, 450 in all.
                    if (salesColumnCount == 1) {
                        mTextView.setWidth(columnWidth);
                    } else if (salesColumnCount == 2) {
                        mTextView.setWidth(columnWidth / 2);
                    } else {
                        mTextView.setWidth(columnWidth / 2);
                        sales_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                    // CENTER replaces the END gravity set above, so sales amounts end up centred
                    // like purchase amounts.
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setPadding(0, 8, 0, 0);
                    View v = new View(context);
                    // Divider 1 pixel wide and 66 pixels tall, added after every cell.
                    v.setLayoutParams(new LinearLayout.LayoutParams(1, 66));
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_color));
                    sales_layout.addView(mTextView);
                    sales_layout.addView(v);
                }
            } else {
                // With no sales columns, an empty cell of full columnWidth and a divider keep the
                // sales area one column wide.
                TextView mTextView = new TextView(context);
                mTextView.setWidth(columnWidth);
                View v = new View(context);
                v.setLayoutParams(new LinearLayout.LayoutParams(1, 66));
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_color));
                sales_layout.addView(mTextView);
                sales_layout.addView(v);
            }

            if (purchaseColumnCount > 0) {
                // Runs from the first purchase index to the end of the list, so 5 amounts with
                // salesColumnCount 2 give purchase cells for indexes 2, 3 and 4;
                // purchaseColumnCount only picks the widths.
                for (int i = salesColumnCount; i < amountList.size(); i++) {
                    TextView mTextView = new TextView(context);
                    mTextView.setText(Utils.convertDoubleToStringNoCurrency(deviceSetting.getCurrencyFormat(), amountList.get(i), 11));
                    mTextView.setTextSize(13);
                    if (purchaseColumnCount == 1) {
                        mTextView.setWidth(columnWidth);
                    } else if (purchaseColumnCount == 2) {
                        mTextView.setWidth(columnWidth / 2);
                    } else {
                        mTextView.setWidth(columnWidth / 2);
                        // Same width rule as for sales: three or more columns let purchase_layout
                        // wrap its content.
                        purchase_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setPadding(0, 8, 0, 0);

                    View v = new View(context);
                    v.setLayoutParams(new LinearLayout.LayoutParams(1, 66));
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_color));
                    purchase_layout.addView(mTextView);
                    purchase_layout.addView(v);
                }
            } else {
                // Empty placeholder as for sales, used when purchaseColumnCount is zero; any
                // amounts past salesColumnCount are then not drawn.
                TextView mTextView = new TextView(context);
                mTextView.setWidth(columnWidth);
                View v = new View(context);
                v.setLayoutParams(new LinearLayout.LayoutParams(1, 66));
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.icon_color));
                purchase_layout.addView(mTextView);
                purchase_layout.addView(v);
            }
        }
    }

    /**
     * These setters only store values; rows already bound keep their cells until bound again, so
     * they should be called before setTaxList.
     */
    public void setPurchaseColumnCount(int purchaseColumnCount) {
        this.purchaseColumnCount = purchaseColumnCount;
    }

    public void setSalesColumnCount(int salesColumnCount) {
        this.salesColumnCount = salesColumnCount;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }
}
