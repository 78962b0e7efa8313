/*
 * Shows the client form for the type given in client_type and, when the caller asks, reports the
 * saved client back. onCreate sets up the views and the shared AccountViewModel, then applies the
 * edit_mode, add_mode and get_result extras to the view model and to the contact-picker button. It
 * maps the client type to a fragment value and calls showFragment once. The view model calls back
 * through onReset or onAccountSelected to set the result and close, while onBackPressed returns a
 * cancel.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.AddClientFragment;

import app.listeners.AccountListener;
import app.listeners.LifecycleListener;

import app.viewmodel.AccountViewModel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class AddClientActivity extends EdgeToEdgeActivity implements LifecycleListener, AccountListener {
    private AccountViewModel viewModel;
    /**
     * Set by get_result; it makes onReset return the new client and onBackPressed return
     * RESULT_CANCELED.
     */
    private boolean returnResult;
    /**
     * Assigned by showFragment, which onCreate calls before any click can reach the contact-picker
     * button.
     */
    private AddClientFragment fragment;
    /**
     * Stays 0 when client_type is not 1, 2 or 3, and that 0 is then passed to the fragment.
     */
    private int fragmentType;
    private boolean editMode;
    Toolbar toolbar;
    LinearLayout buttonLayout;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        buttonLayout = findViewById(R.id.fragment_button_layout);
    }

    private void setUpButton(){
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.openContactPicker();
            }
        });
    }

    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources()
                .getColor(R.color.editTextColor), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onAccountSelected(AccountsEntity accountsEntity) {
        Intent intent = new Intent();
        intent.putExtra("merge_account",accountsEntity);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onSelect(int position) {
        // position is used as a string resource id, and that string is shown as a toast.
        Utils.showToastMsg(this,getString(position));
    }

    @Override
    public void onRemove(int position) {

    }

    @Override
    public void onReset() {
        // Sets RESULT_OK with client_data even when getNewClient returns null, in which case the
        // extra is null.
        if (returnResult){
            ClientEntity clientEntity = viewModel.getNewClient();
            Intent intent = new Intent();
            intent.putExtra("client_data",clientEntity);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else {
            finish();
        }
    }

    /**
     * Each call replaces the form in frameLayout; editMode goes in as add_edit_mode, and a
     * client_name extra is forwarded unchanged.
     */
    void showFragment(int value){
        Bundle bundle = new Bundle();
        bundle.putInt("data", value);
        bundle.putBoolean("add_edit_mode",editMode);
        if (getIntent().hasExtra("client_name")){
            bundle.putString("client_name",getIntent().getStringExtra("client_name"));
        }
        fragment = new AddClientFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.frameLayout, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (returnResult){
            // RESULT_CANCELED, so the caller can tell going back apart from a save.
            setResult(RESULT_CANCELED,new Intent());
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_client);
        generateIds();
        Utils.logInCrashlatics(AddClientActivity.class.getSimpleName());
        setUpToolbar();
        setUpButton();
        viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        viewModel.setNavigator(this);
        int type = getIntent().getIntExtra("client_type",1);
        viewModel.setView(this);
        if (getIntent().hasExtra("merge_account")){
            viewModel.setNavigateOnSave(true);
        }
        // edit_mode loads the passed client when one is present, marks the view model as editing
        // and hides the contact button.
        if (getIntent().hasExtra("edit_mode")){
            editMode = true;
            if (getIntent().hasExtra("clientData")){
                viewModel.loadClient((ClientEntity) getIntent().getSerializableExtra("clientData"));
            }
            viewModel.setEditingClient(true);
            buttonLayout.setVisibility(View.GONE);
        }
        // add_mode and get_result are checked after edit_mode, so either of them shows the button
        // again over edit_mode's hiding.
        if (getIntent().hasExtra("add_mode")){
            viewModel.setEditMode(true);
            buttonLayout.setVisibility(View.VISIBLE);
        }
        if (getIntent().hasExtra("get_result")){
            returnResult = true;
            buttonLayout.setVisibility(View.VISIBLE);
        }
        // client type 1 is a customer, 2 a vendor, 3 an employee
        switch (type) {
            case 1:
                toolbar.setTitle(R.string.customer);
                fragmentType = 12;
                break;
            case 2:
                toolbar.setTitle(R.string.vendor);
                fragmentType = 13;
                break;
            case 3:
                fragmentType = 14;
                break;
        }
         showFragment(fragmentType);
    }
}
