/*
 * Shows the currency codes from the R.array.currency_code resource as a vertical list under a
 * toolbar whose up button goes back; the activity itself registers no click handling for the rows.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StringListAdapter3;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class PayPalCurrencyListActivity extends EdgeToEdgeActivity {

    private static final String logTag = PayPalCurrencyListActivity.class.getSimpleName();
    Toolbar toolbar;
    RecyclerView recyclerView;

    private void generateIds(){
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.paypal_recycler_view);
    }

    /**
     * A vertical LinearLayoutManager is attached before the adapter so the RecyclerView can lay
     * out the rows that StringListAdapter3 supplies.
     */
    private void setUpCurrencyList(List<String> currencyNames) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        StringListAdapter3 adapter = new StringListAdapter3(this, currencyNames);
        recyclerView.setAdapter(adapter);
    }

    private void setUpToolbar(){
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon())
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pal_currency_list);
        generateIds();
        Utils.logInCrashlatics(logTag);
        setUpToolbar();
        // Arrays.asList gives a fixed-size view over the resource array; copying it into an
        // ArrayList hands the adapter a separate list that can be resized.
        setUpCurrencyList(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.currency_code))));
    }
}
