/*
 * Shows the stored terms and conditions in a list and lets the user add, edit, delete or flag them
 * through a dialog. When started with a JSON list of term texts, it also lets the user pick terms
 * and returns those picks. The view model's terms list is observed: each emission replaces the
 * shared terms field, toggles the empty view, marks the caller's preselected terms and hands the
 * list to the adapter. Dialog and adapter callbacks edit that same list by position and push it
 * back with updateTerms.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.TermsAndConditionDialog;

import app.viewmodel.TermsViewModel;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.TermsAndConditionEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.TermsAndConditionAdapter;

/**
 * Acts as the listener for the dialog's save and delete callbacks, the adapter's item and action
 * clicks, and the add and confirm buttons, so every edit path ends in this activity.
 */
public class TermsAndConditionActivity extends EdgeToEdgeActivity implements TermsAndConditionDialog.TermsAndConditionListener, TermsAndConditionAdapter.TermsAndConditionListener, View.OnClickListener {

    private static final String TAG = "TermsAndConditionActivity";
    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView emptyView;
    Button confirmButton;
    private TermsViewModel viewModel;
    private TermsAndConditionAdapter adapter;
    /**
     * Last list delivered by the view model, which the adapter also receives, so the positions the
     * callbacks use index into this list.
     */
    private List<TermsAndConditionEntity> terms;
    /**
     * Becomes true only once the caller's tAndCList extra has been applied, so later emissions do
     * not reselect terms.
     */
    boolean initialized = false;

    private Observer<List<TermsAndConditionEntity>> termsObserver = new Observer<List<TermsAndConditionEntity>>() {
        @Override
        public void onChanged(List<TermsAndConditionEntity> termsAndConditionEntities) {
            terms = termsAndConditionEntities;
            // A null emission returns before touching the views or the adapter.
            if (terms == null) {
                return;
            }
            if (terms.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // Runs before setTerms so the adapter receives the list with the selected flags
            // already set.
            applyPreselectedTerms();
            adapter.setTerms(terms);
        }
    };

    /**
     * Needs bindViews to have run first, otherwise confirmButton is still null. Any failure is
     * reported to Crashlytics instead of ending onCreate.
     */
    private void setupClickListeners() {
        try {
            findViewById(R.id.add_terms_button).setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void bindViews() {
        try {
            toolbar = findViewById(R.id.toolbar);
            recyclerView = findViewById(R.id.recyclerView);
            emptyView = findViewById(R.id.empty_view);
            confirmButton = findViewById(R.id.confirm_button);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the text of each selected term in list order. For example, terms A, B and C with A
     * and C selected gives [A, C].
     */
    private ArrayList<String> collectSelectedTerms() {
        ArrayList<String> selectedTermsString = new ArrayList<>();
        for (int i = 0; i < terms.size(); i++) {
            if (terms.get(i).isSelected()) {
                selectedTermsString.add(terms.get(i).getTermsAndCondition());
            }
        }
        return selectedTermsString;
    }

    // Marks the terms passed in by the caller as selected, once per activity instance.
    private void applyPreselectedTerms() {
        // Without the extra, initialized stays false, so each emission comes back here and only
        // hides the confirm button.
        if (!initialized) {
            if (getIntent().hasExtra("tAndCList")) {
                initialized = true;
                try {
                    String tAndCString = getIntent().getStringExtra("tAndCList");
                    if (Utils.isStringNotNull(tAndCString)) {
                        // Selection mode and the confirm button are turned on whenever the extra
                        // is a non-null string, even if it parses to nothing.
                        List<String> selectedTermsString = new Gson().fromJson(tAndCString, List.class);
                        adapter.setSelectionEnabled(true);
                        confirmButton.setVisibility(View.VISIBLE);
                        if (Utils.isObjNotNull(selectedTermsString)) {
                            for (int i = 0; i < selectedTermsString.size(); i++) {
                                // Each wanted text selects the first term with equal text and then
                                // stops searching. For example, wanted [A, C] against terms A, B
                                // and C selects A and C, and a text with no match is skipped.
                                for (int j = 0; j < terms.size(); j++) {
                                    if (selectedTermsString.get(i).equals(terms.get(j).getTermsAndCondition())) {
                                        terms.get(j).setSelected(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Runs even when the JSON was malformed, so the view model receives the current
                // list in every case.
                viewModel.updateTerms(terms);
            } else {
                confirmButton.setVisibility(View.GONE);
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TermsAndConditionAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    private void setUpToolbar() {
        try {
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener((v) -> onBackPressed());
            Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        bindViews();
        setupClickListeners();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        viewModel = new ViewModelProvider(this).get(TermsViewModel.class);
        setupRecyclerView();
        // Registered last, because onChanged uses the bound views, the adapter and the view model
        // set up above.
        viewModel.getTerms().observe(this, termsObserver);
    }

    @Override
    public void onItemClick(TermsAndConditionEntity termsAndConditionEntity, int position) {
        try {
            TermsAndConditionDialog termsAndConditionDialog = new TermsAndConditionDialog();
            // Passes the row's position so that onTermsSaved can replace that entry. Failures to
            // show the dialog are swallowed.
            termsAndConditionDialog.configure(position, termsAndConditionEntity, this);
            termsAndConditionDialog.show(getSupportFragmentManager(), "TermsConditionDialog");
        } catch (Exception exception) {
        }
    }

    @Override
    public void onActionClick(TermsAndConditionEntity termsAndConditionEntity, int position) {
        // Flips the default flag and marks the term modified, then writes it back at its position
        // before the whole list is pushed.
        termsAndConditionEntity.setDefault(!termsAndConditionEntity.isDefault());
        viewModel.markTermAsModified(termsAndConditionEntity);
        terms.set(position, termsAndConditionEntity);
        viewModel.updateTerms(terms);
    }

    @Override
    public void onTermsDeleted(int position) {
        try {
            // A bad position throws and is only reported to Crashlytics, and the view model is not
            // updated.
            terms.remove(position);
            viewModel.updateTerms(terms);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onTermsSaved(int position, TermsAndConditionEntity term) {
        // A position of -1 comes from the add button and appends the term; any other value
        // replaces the edited row.
        if (position == -1) {
            terms.add(term);
        } else {
            terms.set(position, term);
        }
        viewModel.updateTerms(terms);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, new Intent());
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if (viewID == R.id.add_terms_button) {
            try {
                TermsAndConditionDialog termsAndConditionsDialog = new TermsAndConditionDialog();
                termsAndConditionsDialog.configure(-1, null, this);
                termsAndConditionsDialog.show(getSupportFragmentManager(), "TermsConditionDialog");
            } catch (Exception exception) {
            }
        } else if (viewID == R.id.confirm_button) {
            ArrayList<String> selectedTerms = collectSelectedTerms();
            Intent resultIntent = new Intent();
            // The picks go back as a JSON array under selectedtAndCList, the same format as the
            // tAndCList extra read at start.
            resultIntent.putExtra("selectedtAndCList", new Gson().toJson(selectedTerms));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
