/*
 * Lists users by login name in a RecyclerView; tapping a name publishes that user's organization
 * id through the selectionEvents LiveData. setUsers keeps the given list itself and rebinds every
 * row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.switch_user.UserData;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    private Context context;
    private List<UserData> users = new ArrayList<>();
    /**
     * Emits the organization id of the tapped user; also returned by getSelectionEvents.
     */
    public MutableLiveData<Long> selectionEvents = new MutableLiveData<>();

    public UserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_user, parent,
                false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.userNameText.setText(users.get(position).getLoginUserName());
        // The listener captures the position at bind time; setUsers rebinds every row, so
        // listeners are recreated whenever the list changes.
        holder.userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shouldClickButton(v);
                selectionEvents.setValue(users.get(position).getOrganizationId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setUsers(List<UserData> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public MutableLiveData<Long> getSelectionEvents() {
        return selectionEvents;
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        public TextView userNameText;

        public UserViewHolder(View itemView) {
            super(itemView);
            userNameText = (TextView) itemView.findViewById(R.id.rowItemUserNameTv);
        }
    }
}
