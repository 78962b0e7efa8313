package com.cydanex.bookkeeping.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;

import java.util.ArrayList;
import java.util.List;

public class AccountAutoAdapter extends ArrayAdapter<AccountsEntity> {
    private List<AccountsEntity> accountsEntities = new ArrayList<>();
    private Context context;

    public AccountAutoAdapter(Context context, List<AccountsEntity> accountsEntities) {
        super(context, android.R.layout.simple_list_item_1, accountsEntities);
        // getItem and getCount read the adapter's current list, which starts as this same list and
        // is replaced by the built-in filter's narrowed result while the user types.
        this.accountsEntities = accountsEntities;
        this.context = context;
    }

    @Override
    public AccountsEntity getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused, so both text views are set on every call; the row may have
        // been drawn in the other style before.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_auto_account, parent, false);
        }

        // Lookup view for data population
        TextView clientNameTv = view.findViewById(R.id.itemClientNameTv);
        TextView newClient = view.findViewById(R.id.addNewClient);
        // Populate the data into the template view using the data object

        // Account type -1 marks an entry shown in the "add new" style
        if (getItem(position).getAccountType() == -1) {
            // Only one of the two text views is visible in a row.
            newClient.setVisibility(View.VISIBLE);
            clientNameTv.setVisibility(View.GONE);
            newClient.setText(getItem(position).getNameOfAccount());
        } else {
            newClient.setVisibility(View.GONE);
            clientNameTv.setVisibility(View.VISIBLE);
            clientNameTv.setText(getItem(position).getNameOfAccount());
        }
        // Return the completed view to render on screen
        return view;
    }

}
