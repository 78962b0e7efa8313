/*
 * Shows overdue periods in a RecyclerView, marks the period given to the constructor as the
 * default through the adapter, and reports the tapped entry's text to the listener. The list is
 * the due-date option array without its first three entries, with a "no default" entry put at the
 * front. generateId must run before createObj, because createObj attaches the adapter to the
 * RecyclerView that generateId finds. An instance recreated by the system has no listener and
 * dismisses itself.
 */
package com.cydanex.bookkeeping.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.adapters.OverdueTimePeriodAdapter;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectOverdueTimeperiodDlgFrag extends DialogFragment {

    public interface OnOverdueTimePeriodSelectListener {

        void overdueTimePeriodSelected(String selectedOverduePeriod);

    }

    private Context mContext;

    public static final String TAG = SelectOverdueTimeperiodDlgFrag.class.getSimpleName();

    private RecyclerView overdue_timeperiod_rcl_view;
    private OverdueTimePeriodAdapter overdueTimePeriodAdapter;

    private ArrayList<String> timeperiod_list;
    private OnOverdueTimePeriodSelectListener onOverdueTimePeriodSelectListener;

    private Dialog mDialog;
    private  String defaultOverduePeriod;

    /**
     * The given period is passed to the adapter as the entry to mark as default.
     */
    public SelectOverdueTimeperiodDlgFrag(String defaultOverduePeriod) {
        this.defaultOverduePeriod = defaultOverduePeriod;
     }

    /**
     * Used when the system recreates the dialog, e.g. on rotation; it then has no default period
     * or listener and closes at once.
     */
    public SelectOverdueTimeperiodDlgFrag() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null && onOverdueTimePeriodSelectListener == null) {
            // Recreated by the system without its default period and listener: close at once
            dismissAllowingStateLoss();
            // A dialog must still be returned, so the plain base dialog is handed back while it
            // closes.
            return super.onCreateDialog(savedInstanceState);
        }

        mContext = getActivity();

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside the dialog closes it without reporting a choice.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.select_overdue_timeperiod_dlg);

        generateId();
        createObj();
        registerEvent();

        return mDialog;

    }

    private void createObj() {
        timeperiod_list = new ArrayList<>();
        timeperiod_list.addAll(Arrays.asList(getResources().getStringArray(R.array.arr_due_date_option)));
        // Remove unnecessary items from list
        timeperiod_list.remove(getResources().getStringArray(R.array.arr_due_date_option)[0]);
        timeperiod_list.remove(getResources().getStringArray(R.array.arr_due_date_option)[1]);
        timeperiod_list.remove(getResources().getStringArray(R.array.arr_due_date_option)[2]);
        // Inserted at index 0, so adapter positions match the indices of timeperiod_list that the
        // click handler reads.
        timeperiod_list.add(0,getResources().getString(R.string.no_default_overdue_period));
        overdueTimePeriodAdapter = new OverdueTimePeriodAdapter(getContext(),timeperiod_list,defaultOverduePeriod);
        overdueTimePeriodAdapter.setOnItemClickListener(new OverdueTimePeriodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selected text is reported only if a listener was set, but the dialog closes
                // either way.
                if (Utils.isObjNotNull(onOverdueTimePeriodSelectListener)){
                    onOverdueTimePeriodSelectListener.overdueTimePeriodSelected(timeperiod_list.get(position));
                }
                mDialog.dismiss();
            }

        });

        overdue_timeperiod_rcl_view.setAdapter(overdueTimePeriodAdapter);
    }

    private void generateId() {

        // Must run before createObj, which sets the adapter on this view.
        overdue_timeperiod_rcl_view = mDialog.findViewById(R.id.overdue_timeperiod_rcl_view);
        overdue_timeperiod_rcl_view.setLayoutManager(new LinearLayoutManager(mContext));

    }


    private void registerEvent(){
    }


    /**
     * Sets the listener that receives the chosen period. A new instance without it is dismissed
     * when the system recreates it.
     */
    public void initialization(OnOverdueTimePeriodSelectListener onOverdueTimePeriodSelectListener){
        this.onOverdueTimePeriodSelectListener = onOverdueTimePeriodSelectListener;
    }

}
