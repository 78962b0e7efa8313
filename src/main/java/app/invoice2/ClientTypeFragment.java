/*
 * Lets the user pick one of two radio options during setup and writes the choice as a boolean to
 * the activity-scoped SetupViewModel, where other fragments of the same activity read the same
 * value.
 */
package app.invoice2;

import app.viewmodel.SetupViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.R;

public class ClientTypeFragment
        extends Fragment {

    // view objects ;-
    RadioGroup radioGroup;
    RadioButton
            firstRadioButton,
            secondRadioButton;

    // bind the view objects ;-
    private void bindViews(View view) {
        radioGroup = view.findViewById(R.id.proprietorship);
        firstRadioButton = view.findViewById(R.id.fnol);
        secondRadioButton = view.findViewById(R.id.snl);
    }

    // view model ;-
    SetupViewModel viewModel;

    // inflating view ;-
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_client_type, container, false);

        // bind the views ;-
        bindViews(view);

        // fetch the view model ;-
        viewModel = new ViewModelProvider(requireActivity()).get(SetupViewModel.class);
        // Set to true as soon as the view is created, so the view model holds a value even if the
        // user never touches the group.
        viewModel.setInventoryEnable(true);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known buttons change the value; any other checked id, including -1
                // when the group is cleared, leaves it as it was.
                if (checkedId == R.id.fnol) {
                    viewModel.setInventoryEnable(true);
                } else if (checkedId == R.id.snl) {
                    viewModel.setInventoryEnable(false);
                }
            }
        });

        return view;
    }
}
