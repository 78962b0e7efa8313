/*
 * Shows account types as checkboxes in a RecyclerView and writes each tick back into its
 * AccountTypeEntity through setChecked, so the list passed in carries the user's choices. The
 * adapter keeps the caller's list by reference, and getItemCount reads that list's size on every
 * call.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.AccountTypeEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;

public class AccountTypeAdapter extends RecyclerView.Adapter<AccountTypeAdapter.AccountTypeViewHolder> {
    private ArrayList<AccountTypeEntity> accountTypes;
    Context context;

    public AccountTypeAdapter(Context context, ArrayList<AccountTypeEntity> accountTypes) {
        this.context = context;
        this.accountTypes = accountTypes;
    }


    @Override
    public void onBindViewHolder(AccountTypeAdapter.AccountTypeViewHolder holder, int position) {
        if (Utils.isObjNotNull(holder)) {
            holder.bind(accountTypes.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return accountTypes.size();
    }

    @Override
    public AccountTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.
                from(context).
                inflate(R.layout.item_account_type_list_layout, parent, false);
        return new AccountTypeViewHolder(view);
    }

    class AccountTypeViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        AccountTypeViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            checkBox = itemView.findViewById(R.id.account_type_text_id);
        }


        /**
         * Copies the checkbox state into the entity; the button argument is not read.
         */
        private static void updateChecked(AccountTypeEntity accountType, CompoundButton compoundButton, boolean b) {
            if (b) {
                accountType.setChecked(true);
            } else {
                accountType.setChecked(false);
            }
        }


        void bind(AccountTypeEntity accountTypes) {
            checkBox.setText(accountTypes.getAccountTypeName());
            // Clears the listener before restoring the tick: a recycled holder still carries the
            // previous row's listener, and setChecked would otherwise fire it and overwrite that
            // other entity's state.
            checkBox.setOnCheckedChangeListener(null);
            if (accountTypes.getChecked()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Attached only after the state is restored, so only the user's own taps reach
            // updateChecked.
            checkBox.setOnCheckedChangeListener(
                    (buttonView, isChecked)
                            -> updateChecked(accountTypes, buttonView, isChecked));
        }
    }
}
