/*
 * Holds one RecyclerView row's main layout, account name text and drag-handle image, looked up
 * once in the constructor. The fields are package-private so an adapter in this package can reach
 * them directly.
 */
package com.cydanex.bookkeeping.utilities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;

public class UserViewHolder extends RecyclerView.ViewHolder {
    TextView accountNameTv;
    RelativeLayout rl_main_layout;
    ImageView iv_Drag;
    View view;
    public UserViewHolder(View view) {
        super(view);
        rl_main_layout = view.findViewById(R.id.rl_main_layout);
        accountNameTv = (TextView) view.findViewById(R.id.accountNameTv);
        iv_Drag = (ImageView)view.findViewById(R.id.iv_Drag);
    }
}
