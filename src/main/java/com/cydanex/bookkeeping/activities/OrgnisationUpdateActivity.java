/*
 * Hosts the organisation update screen and moves on to the dashboard once the view model reports
 * that the update is done. onCreate reads two optional intent extras into fields and then calls
 * setObserver, which subscribes to the view model's completion LiveData. When that emits true, a
 * delayed task clears a preference flag and starts DashboardActivity in a cleared task. The two
 * extras are forwarded only when the subscription flag was true.
 */
package com.cydanex.bookkeeping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewModels.OrgnisationUpdateViewModel;

public class OrgnisationUpdateActivity extends AppCompatActivity {
    private static final String TAG = SalePurchaseTaxReportActivity.class.getSimpleName();
    private OrgnisationUpdateViewModel activityViewModel;

    private boolean skipBuy = false;
    private int buttonNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgnisation_update);
        // ViewModelProvider keyed on this activity returns the same OrgnisationUpdateViewModel
        // instance across configuration changes.
        activityViewModel = new ViewModelProvider(this).get(OrgnisationUpdateViewModel.class);
        // bind runs after setContentView because it looks up views in the inflated layout.
        ButterKnife.bind(this);
        Utils.logInCrashlatics(TAG);

        // Both extras are optional: without buy_subcription, skipBuy stays false, and without
        // button_no, buttonNo stays 0.
        if (getIntent().hasExtra("buy_subcription")){
            skipBuy = getIntent().getBooleanExtra("buy_subcription",false);
        }
        if (getIntent().hasExtra("button_no")){
            buttonNo = getIntent().getIntExtra("button_no",0);
        }
        setObserver();
    }

    private void setObserver() {

        // The observer is tied to this activity's lifecycle, so onChanged runs only while the
        // activity is at least started.
        activityViewModel.getmUpdateOrgIdDone().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // Once the organisation update is done, open the dashboard as a fresh task after a short delay
                    new Handler().postDelayed(
                            () -> {
                                // The flag is written before either branch, so it is false
                                // whenever the dashboard opens from here.
                                PreferenceUtils.saveToPreferences(OrgnisationUpdateActivity.this,"skip_registration",false);
                                // Only a true skipBuy forwards the extras. For example,
                                // buy_subcription=true with button_no=3 reaches the dashboard
                                // unchanged, while false sends neither extra.
                                if(skipBuy){

                                    Intent intent = new Intent(OrgnisationUpdateActivity.this, DashboardActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("buy_subcription", skipBuy);
                                    intent.putExtra("button_no",buttonNo);

                                    startActivity(intent);
                                    // finishAffinity ends this activity and those below it with
                                    // the same affinity. CLEAR_TASK together with NEW_TASK also
                                    // clears the task the dashboard starts in.
                                    finishAffinity();
                                }
                                else {
                                    Intent intent = new Intent(OrgnisationUpdateActivity.this, DashboardActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finishAffinity();
                                }
                            }, 2000);
                }


            }
        });
    }

}
