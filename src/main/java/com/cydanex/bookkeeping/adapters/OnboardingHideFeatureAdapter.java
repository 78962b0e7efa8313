/*
 * Supplies one inflated item_customize_dashboard row for each CustomDashboardModel in the list
 * given at construction, and hands each holder its model and position. The list is held by
 * reference, so the row count is read from it each time. No method here notifies the RecyclerView
 * when the list changes.
 */
package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.CustomDashboardModel;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class OnboardingHideFeatureAdapter extends RecyclerView.Adapter<OnboardingHideFeatureAdapter.HideFeatureViewHolder> {

    private Context context;
    private ArrayList<CustomDashboardModel> customDashboardModelArrayList;

    public OnboardingHideFeatureAdapter(Context context, ArrayList<CustomDashboardModel> customDashboardModelArrayList) {
        this.context = context;
        this.customDashboardModelArrayList = customDashboardModelArrayList;
    }

    @Override
    public HideFeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dashboard, parent, false);
        return new HideFeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HideFeatureViewHolder holder, int position) {
        // The position comes from the same list that getItemCount measures, so it is in range for
        // the get call.
        if (Utils.isObjNotNull(holder)) {
            holder.bindView(customDashboardModelArrayList.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return customDashboardModelArrayList.size();
    }

    /**
     * As a static nested class, the holder keeps no link to the adapter and sees only what
     * bindView is passed.
     */
    static
    class HideFeatureViewHolder extends RecyclerView.ViewHolder {

        HideFeatureViewHolder(View view) {
            super(view);
            // Binds any view-annotated fields of this holder to views inside the inflated row.
            ButterKnife.bind(this, view);
        }

        void bindView(CustomDashboardModel customDashboardModel, int position) {
        }
    }
}
