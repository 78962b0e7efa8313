/*
 * Lets the user edit product categories while holding the edits in memory until Save. The view
 * model's LiveData fills the list, and taps reported by the adapter open ProductCategoryDialog,
 * which gets this activity as its listener. onCategoryAdded, onCategoryUpdated and
 * onCategoryDeleted change the shown list at once and also record the change in addedCategories,
 * updatedCategories or deletedKeys. Save hands all three lists to saveCategoryChanges, while
 * Cancel finishes without passing them on. onPageSelected shows a saved message and closes the
 * screen, returning RESULT_OK when it was opened from the add-product screen.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.ProductCategoryDialog;

import app.listeners.NavigationActions;

import app.viewmodel.CategoryViewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapters.ProductCategoryAdapter2;

public class ProductCategorySettingActivity extends EdgeToEdgeActivity
        implements ProductCategoryAdapter2.OnCategorySelectedListener, ProductCategoryDialog.ProductCategoryListener,
        NavigationActions,
        View.OnClickListener   {
    private RecyclerView recyclerView;
    private ProductCategoryAdapter2 categoryAdapter;
    private Toolbar toolbar;
    private LinearLayout emptyLayout;
    private LinearLayout addButtonLayout;
    private RelativeLayout contentLayout;
    /**
     * Starts empty and is handed to the adapter. Once the observer runs, it is replaced by the
     * list the view model delivered, and later local edits change that list object directly.
     */
    private List<ProductCategoryEntity> categories = new ArrayList<>();
    private CategoryViewModel viewModel;
    private TextView saveButton;
    private TextView cancelButton;
    /**
     * Unique keys of deleted categories that were not added in this session; a category added and
     * then deleted before Save never reaches this list.
     */
    private List<String> deletedKeys=new ArrayList<>();
    /**
     * Categories created in this session; onCategoryDeleted removes an entry here when it is
     * deleted before Save.
     */
    private List<ProductCategoryEntity> addedCategories=new ArrayList<>();
    private List<ProductCategoryEntity> updatedCategories=new ArrayList<>();
    /**
     * Set from the from_add_product_screen extra; decides whether a result is set when the screen
     * closes.
     */
    private boolean fromAddProductScreen=false;
    private ConstraintLayout addProductLayout;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        addButtonLayout = findViewById(R.id.addButtonLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        contentLayout = findViewById(R.id.contentLayout);
        saveButton = findViewById(R.id.saveButton);
        cancelButton = findViewById(R.id.cancelButton);
        addProductLayout=findViewById(R.id.addProductLayout);

    }

    /**
     * Runs whenever the view model publishes categories and ignores a null list. Otherwise it
     * replaces the local list, shows the empty placeholder for zero items or the content for one
     * or more, and pushes the list to the adapter if the adapter exists yet.
     */
    private final Observer<List<ProductCategoryEntity>> categoriesObserver =
            new Observer<List<ProductCategoryEntity>>() {
                @Override
                public void onChanged(List<ProductCategoryEntity> value) {
                    if(Utils.isObjNotNull(value)) {
                        categories=value;
                        if (categories.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                        if(Utils.isObjNotNull(categoryAdapter)) {
                            categoryAdapter.setCategories(categories);
                        }
                    }
                }
            };

    /**
     * onClick passes -1 and null for the add controls, while onCategoryClick passes the tapped
     * row's position and entry. The current list and this activity as listener go to the dialog
     * with them.
     */
    private void showCategoryDialog(int position, ProductCategoryEntity category) {
        try {
            ProductCategoryDialog dialog = new ProductCategoryDialog();
            dialog.initialize(position, category, categories,this);
            dialog.show(getSupportFragmentManager(), "ProductCategorySettingD");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    @Override
    public void onBack() {
    }

    @Override
    public void onTabSelected(int pos) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onHome() {

    }

    @Override
    public void onOpenUrl(String url) {

    }

    /**
     * Shows the saved toast and closes. The OK result is set only when the screen was opened from
     * the add-product screen, and it is set before finish so the caller receives it.
     */
    @Override
    public void onPageSelected(int resultCode) {
        Utils.showToastMsg(this, getString(R.string.setting_saved_successfully));
        if(fromAddProductScreen){
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Save passes the three pending change lists to the view model without closing the screen
        // here. Both add controls open the dialog with no position and no category.
        switch (v.getId()){
            case R.id.saveButton:
                viewModel.saveCategoryChanges(addedCategories,updatedCategories,deletedKeys);
                break;
            case R.id.cancelButton:
                finish();
                break;
            case R.id.addButtonLayout:
            case R.id.addProductLayout:
                showCategoryDialog(-1,null);
                break;
        }
    }


    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        categoryAdapter = new ProductCategoryAdapter2(this, categories,this);
        recyclerView.setAdapter(categoryAdapter);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(
                getResources().getColor(R.color.colorWhite),
                android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onCategoryClick(ProductCategoryEntity category, int position) {
        showCategoryDialog(position, category);
    }

    /**
     * Ignores position -1. Otherwise it replaces the entry in place, refreshes that row and queues
     * the category as updated.
     */
    @Override
    public void onCategoryUpdated(int position,ProductCategoryEntity category) {
        if (position!= -1) {
            try {
                categories.set(position, category);
                categoryAdapter.notifyItemChanged(position);
                updatedCategories.add(category);
            }
            catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onCategoryDeleted(int position) {
        if(position!=-1) {
            try {
                // A category added in this session is just dropped; an existing one is queued for deletion.
                boolean wasAdded = false;
                // Example: a category added through the dialog and deleted before Save matches
                // here by unique key, so it is dropped from addedCategories and nothing is queued
                // for deletion. Deleting a category that came from the view model finds no match,
                // so its key is queued.
                for (int i = 0; i < addedCategories.size(); i++) {
                    if (addedCategories.get(i).getUniqueKeyProductCategory().equals(categories.get(position).getUniqueKeyProductCategory())) {
                        addedCategories.remove(i);
                        wasAdded = true;
                        break;
                    }
                }
                if (!wasAdded) {
                    // The key must be read before the remove below, which shifts the later entries
                    // down by one.
                    deletedKeys.add(categories.get(position).getUniqueKeyProductCategory());
                }
                categories.remove(position);
                // Only the switch to the empty state is needed here, because the content layout is
                // already showing while items remain.
                if(categories.isEmpty()){
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
                categoryAdapter.notifyItemRemoved(position);
            }
            catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Appends to both the shown list and the pending additions, then switches to the content view
     * since the list now has at least one item.
     */
    @Override
    public void onCategoryAdded(ProductCategoryEntity category) {
        categories.add(category);
        addedCategories.add(category);
        categoryAdapter.notifyItemInserted(categories.size());
        emptyLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The view model is created and given this activity as callback before the adapter is made.
     * The observer is registered after setUpRecyclerView, so categoryAdapter exists when data
     * arrives. All setup shares one try block, so an early failure skips the click listeners and
     * leaves fromAddProductScreen false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_product_category_scr);
            bindViews();

            setUpToolbar();
            viewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
            viewModel.setResultCallback(this);
            viewModel.refreshCategories();
            setUpRecyclerView();

            viewModel.getCategories().observe(this, categoriesObserver);
            saveButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            addButtonLayout.setOnClickListener(this);
            addProductLayout.setOnClickListener(this);
            fromAddProductScreen=getIntent().getBooleanExtra("from_add_product_screen",false);
        }
        catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    /**
     * When the screen was opened from the add-product screen, back navigation also sets
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(fromAddProductScreen){
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }
    }
}
