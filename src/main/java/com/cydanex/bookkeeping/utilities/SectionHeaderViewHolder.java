/*
 * Keeps a section header row's account name text and its up, down and menu containers, each looked
 * up once when the holder is created.
 */
package com.cydanex.bookkeeping.utilities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    View view;
    TextView accountNameTv;
    LinearLayout ll_up;
    LinearLayout ll_down;
    LinearLayout iv_menu;

    public SectionHeaderViewHolder(final View itemView) {
        super(itemView);
        accountNameTv = itemView.findViewById(R.id.tv_cbs_acc_name);
        ll_down = itemView.findViewById(R.id.ll_down);
        view = itemView.findViewById(R.id.view);
        ll_up = itemView.findViewById(R.id.ll_up);
        // findViewById casts to the field's type, so the view with id ll_menu must be a
        // LinearLayout or this assignment throws ClassCastException.
        iv_menu = itemView.findViewById(R.id.ll_menu);
    }
}
