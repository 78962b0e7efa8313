/*
 * Calls finish right after super.onCreate, with no content view, so it closes as soon as it is
 * created.
 */
package com.cydanex.bookkeeping.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        finish();

    }
}
