/*
 * Shows one of three drawable images under a toolbar, chosen by the "Flag" and "isFromDesktop"
 * intent extras read in onCreate. The extras are read before setUpToolbar runs, because the
 * toolbar title depends on isFromDesktop.
 */
package com.cydanex.bookkeeping.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Objects;

public class WebVersionImageActivity extends EdgeToEdgeActivity {

    Toolbar toolbar;
    ImageView imageView;
    /**
     * Holds the "Flag" extra and stays 0 when the extra is absent; only the value 1 selects the
     * web_version image.
     */
    int flag;
    boolean isFromDesktop;

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        imageView = findViewById(R.id.imgWebVersion);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.colorWhiteText), PorterDuff.Mode.SRC_ATOP);
        // The title changes only when isFromDesktop is true; otherwise the title is left as it
        // was.
        if (isFromDesktop){
            toolbar.setTitle(getString(R.string.desktop_version));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_version_image);
        generateIds();

        if (getIntent().hasExtra("Flag")) {
            flag = getIntent().getIntExtra("Flag", 0);
        }

        if (getIntent().hasExtra("isFromDesktop")) {
            isFromDesktop = getIntent().getBooleanExtra("isFromDesktop", false);
        }

        setUpToolbar();

        // Flag 1 wins over isFromDesktop, so flag 1 with isFromDesktop true still shows
        // web_version. Flag 0 with true shows desktop_version, and flag 0 with false shows system.
        // NO_CACHE makes Picasso skip its memory cache, both for reading and for storing the
        // decoded image.
        if (flag == 1){
            Picasso.get().load(R.drawable.web_version).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
        } else {
            if (isFromDesktop){
                Picasso.get().load(R.drawable.desktop_version).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
            } else {
                Picasso.get().load(R.drawable.system).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageView);
            }
        }

    }
}
