/*
 * Lets the user edit an invoice's header and footer text and hands both values back to the calling
 * screen. onCreate finds the views, wires the two buttons and the toolbar, then fills the fields
 * from the incoming intent extras. On Save, the trimmed texts go back under the same extra keys
 * with RESULT_OK. On Cancel, RESULT_CANCELED comes back with an empty intent.
 */
package com.cydanex.bookkeeping.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.Objects;

public class InvoiceHeaderFooterActivity extends EdgeToEdgeActivity implements View.OnClickListener {
    Toolbar toolbar;
    EditText footerEditText, headerEditText;
    /**
     * Must run before every other setup step, since they all read these fields.
     */
    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        footerEditText = findViewById(R.id.footerEditText);
        headerEditText = findViewById(R.id.headerEditText);
    }

    private void bindClickListeners() {
        findViewById(R.id.cancelTV).setOnClickListener(this);
        findViewById(R.id.saveTV).setOnClickListener(this);
    }

    /**
     * An extra that is present but fails the Utils.isStringNotNull check still clears the field to
     * an empty string. An extra that is absent leaves the layout's default text untouched.
     */
    private void loadExtraData() {
        if (getIntent().hasExtra("headerData")) {
            String headerData = "";
            if (Utils.isStringNotNull(getIntent().getStringExtra("headerData"))) {
                headerData = getIntent().getStringExtra("headerData");
            }
            headerEditText.setText(headerData);
        }
        if (getIntent().hasExtra("footerData")) {
            String footerData = "";
            if (Utils.isStringNotNull(getIntent().getStringExtra("footerData"))) {
                footerData = getIntent().getStringExtra("footerData");
            }
            footerEditText.setText(footerData);
        }
    }
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // setDisplayHomeAsUpEnabled must come first: the navigation icon that the next line tints
        // only exists once it is enabled, otherwise requireNonNull throws.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.cancelTV) {
            setResult(Activity.RESULT_CANCELED, intent);
            finish();

        } else if (id == R.id.saveTV) {
            // Keys match those read in loadExtraData, so the caller reads results back under the
            // same names it sent.
            intent.putExtra("headerData", headerEditText.getText().toString().trim());
            intent.putExtra("footerData", footerEditText.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_header_footer);
        generateIds();
        bindClickListeners();
        setUpToolbar();
        // Runs after generateIds so the edit texts exist when the extras are written into them.
        loadExtraData();
    }
}
