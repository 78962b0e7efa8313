/*
 * Shows the predefined expense account types in a two-column grid and passes the same list to the
 * activity-scoped SetupViewModel, so other fragments of the activity can reach it.
 */
package app.invoice2;

import app.viewmodel.SetupViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.models.AccountTypeEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Objects;

import app.adapters.AccountTypeAdapter;

public class ExpenseTypeFragment
        extends Fragment {

    private SetupViewModel viewModel;

    // view objects ;-
    RecyclerView recyclerView;

    // bind the views ;-
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.expensesRcv);
    }


    // set the recycler view ;-
    private void setupRecyclerView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // getActivity() is required to be non-null here, so calling this while the fragment is
        // detached throws a NullPointerException.
        ArrayList<AccountTypeEntity> finalList1 = Utils.getPredefineExpenses(
                Objects.requireNonNull(getActivity())
        );
        // This needs viewModel to be set already, which is why onCreateView fetches the view model
        // before calling setupRecyclerView; the list goes to the view model before the adapter is
        // built.
        viewModel.setAccountTypes(finalList1);
        AccountTypeAdapter expenseTypeAdapter = new AccountTypeAdapter(
                getActivity(), finalList1);
        recyclerView.setAdapter(expenseTypeAdapter);
    }

    // inflating view ;-
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_expense_type, container, false);

        // bind the views ;-
        bindViews(view);

        // fetch the view model ;-
        viewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);

        // activate the recycler view with the list ;-
        setupRecyclerView();

        return view;
    }
}
