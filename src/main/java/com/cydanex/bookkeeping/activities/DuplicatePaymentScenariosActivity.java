/*
 * Hosts two tabs, a payment-linking page and a duplicate-payment page, in a ViewPager tied to a
 * TabLayout, with two footer layouts whose visibility follows the selected tab. The launching
 * intent chooses the starting tab, and the duplicate_payment_scenarios extra opens the duplicates
 * page. The settings footer, shown on the first tab, asks for confirmation, then opens
 * payment-tracking settings and closes this screen. The sync footer, shown on the second tab only
 * when the duplicates fragment reports groups, enqueues a one-time unique WorkManager job that
 * syncs inconsistent payment data. The activity registers as the view model's messenger, so
 * messages it sends arrive here as toasts.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.MessageDialogFragment;

import app.invoice2.PaymentLinkingFragment;
import app.invoice2.DuplicatePaymentFragment;

import app.viewmodel.AccountAndProductViewModel;

import app.listeners.LifecycleListener;
import app.listeners.ValueCallback2;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.BaseActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.services.SyncInconsistentPaymentDataWorkManager;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class DuplicatePaymentScenariosActivity extends BaseActivity implements LifecycleListener {
    DeviceSettingEntity deviceSetting;
    AccountAndProductViewModel viewModel;


    /**
     * Sync footer, shown only on the duplicates tab and only when that page has groups.
     */
    private static LinearLayout paymentPageSync;
    /**
     * Settings footer, shown only on the payment-linking tab.
     */
    private static LinearLayout paymentPageSettings;
    ViewPager viewPager;
    TabLayout tabLayout;
    Toolbar toolbar;
    /**
     * setupViewPager creates these and getItem returns them; instantiateItem then replaces them
     * with whatever fragments the FragmentManager actually attaches.
     */
    PaymentLinkingFragment paymentsFragment;
    DuplicatePaymentFragment scenariosFragment;



    /**
     * Looks up every view used later; any exception is logged and reported rather than thrown,
     * which leaves later fields unset.
     */
    private void generateIds(){
        try{
            toolbar = findViewById(R.id.toolbar);

            tabLayout = findViewById(R.id.tab_deposit);
            viewPager = findViewById(R.id.view_pager);
            paymentPageSync = findViewById(R.id.footer);
            paymentPageSettings = findViewById(R.id.layout_footer);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * Titles, count and fragments must agree: getCount() returns 2, matching the two cases in getPageTitle() and
     * getItem().
     */
    public class ScenarioPagerAdapter extends FragmentPagerAdapter {

        private ScenarioPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Positions other than 0 and 1 fall through to null; with getCount returning 2 the
            // pager asks for no others.
            switch (position) {

                case 0:
                    return getString(R.string.bank_entry);

                case 1:
                    return getString(R.string.duplicates);
            }

            return null;
        }

        @Override
        public int getCount() {
            return 2;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem reuses a fragment the FragmentManager already holds for this
            // position, for example after recreation, and calls getItem only when none exists, so
            // the fields are repointed here at the attached instances; position 1 is the
            // duplicates page and any other is the payments page.
            Object item = super.instantiateItem(container, position);
            if (position == 1) {
                scenariosFragment = (DuplicatePaymentFragment) item;
            } else {
                paymentsFragment = (PaymentLinkingFragment) item;
            }
            return item;
        }

        @Override
        public Fragment getItem(int position) {

            // direct user according to the selected tab
            switch (position) {

                // Position 0 and any other value return the payments fragment, and supplying it
                // also hides the sync footer, which that page never shows.
                case 1:
                    return scenariosFragment;

                default:
                    paymentPageSync.setVisibility(View.GONE);
                    return paymentsFragment;
            }

        }


    }

    private void setupViewPager() {
        // The fragments must exist before the adapter is set, because getItem returns these fields
        // instead of creating new ones.
        paymentsFragment = new PaymentLinkingFragment();
        scenariosFragment = new DuplicatePaymentFragment();

        viewPager.setAdapter(new ScenarioPagerAdapter(getSupportFragmentManager()));

        linkTabsToPager();

        if(Utils.isObjNotNull(getIntent())){

            // The page listener is added only after this, so this first selection does not pass
            // through onPageSelected, and the footers are set here directly.
            if(getIntent().hasExtra("duplicate_payment_scenarios")){
                viewPager.setCurrentItem(1);
                paymentPageSettings.setVisibility(View.GONE);

            }else{
                viewPager.setCurrentItem(0);
                paymentPageSettings.setVisibility(View.VISIBLE);

            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            if(i == 0){
                // show when payment page is selected
                paymentPageSettings.setVisibility(View.VISIBLE);
                paymentPageSync.setVisibility(View.GONE);

            }else if (i == 1){
                // hide when duplicate page is selected
                paymentPageSettings.setVisibility(View.GONE);

                // The sync footer appears only when hasGroups is true; otherwise it stays hidden.
                if(scenariosFragment.hasGroups()){
                    paymentPageSync.setVisibility(View.VISIBLE);
                }else {
                    paymentPageSync.setVisibility(View.GONE);
                }

            }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void linkTabsToPager() {
        // Posting defers setupWithViewPager until the tab layout's queued runnable runs, after the
        // current setup pass has finished.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
    }


    /**
     * Toolbar navigation goes through onBackPressed, so it behaves like the system back button.
     */
    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void setupClickListeners(){

        paymentPageSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ask before opening the payment tracking settings
                MessageDialogFragment messageDialogFragment = new MessageDialogFragment();

                messageDialogFragment.showMessageWithCancel(DuplicatePaymentScenariosActivity.this,
                        getString(R.string.preferences),
                        getString(R.string.preferences_confirmation),
                        getString(R.string.ok), new ValueCallback2() {
                            @Override
                            public void onUpdated(int viewId, int value, Object object) {

                                // Only the positive button acts, and finish follows startActivity
                                // so the settings screen replaces this one.
                                if(viewId == R.id.positive_button){

                                    startActivity(new Intent(DuplicatePaymentScenariosActivity.this,
                                            SettingsPaymentTrackingActivity.class));
                                    finish();

                                }

                            }
                        });
                messageDialogFragment.show(getSupportFragmentManager(), "AskUserToChangeSettings");

            }
        });

        paymentPageSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While a worker named SyncWorkManager is running, no new request is made and an
                // error toast is shown instead.
                if(Utils.isMyWorkerRunning(DuplicatePaymentScenariosActivity.this, "SyncWorkManager" )){
                    Utils.showToastMsg(DuplicatePaymentScenariosActivity.this, getString(R.string.sync_in_progress_error));
                }else {

                    // The network is checked here to give immediate feedback, and the CONNECTED
                    // constraint also holds the work until a connection exists.
                    if(Utils.isNetworkAvailable(DuplicatePaymentScenariosActivity.this)){

                        // Start sync work
                        OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(

                                SyncInconsistentPaymentDataWorkManager.class)

                                .setConstraints(new Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .build())

                                .addTag("SyncInconsistentPaymentDataWorkManager")

                                .build();

                        // With REPLACE, a new request under this unique name cancels any pending
                        // or running job of the same name before enqueuing.
                        WorkManager.getInstance(DuplicatePaymentScenariosActivity.this).beginUniqueWork(

                                        "SyncInconsistentPaymentDataWorkManager",

                                        ExistingWorkPolicy.REPLACE,
                                        myWorkRequest)

                                .enqueue();

                        // Dims and disables the footer so this screen cannot enqueue the job
                        // again.
                        paymentPageSync.setAlpha(0.5f);
                        paymentPageSync.setClickable(false);

                    }else {
                        Utils.showToastMsg(DuplicatePaymentScenariosActivity.this,
                                getString(R.string.internet_connection_error));
                    }

                }
            }
        });
    }

    private void setUpToolbar() {

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Tints the up icon white; requireNonNull throws if the toolbar has no navigation icon at
        // this point.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources()
                .getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        toolbar.setTitle(getString(R.string.duplicate_payment_scenarios));

    }

    @Override
    public void onSelect(int msg) {

        // msg is a string resource id and is resolved before it is shown.
        Utils.showToastMsg(this, getString(msg));
    }
    @Override
    public void onRemove(int id) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_payment_scenarios);
        // The views must be found before the toolbar, pager and click listeners use them.
        generateIds();
        Utils.logInCrashlatics(getClass().getSimpleName());

        viewModel = new ViewModelProvider(DuplicatePaymentScenariosActivity.this)
                .get(AccountAndProductViewModel.class);
        // Registers this activity to receive view model messages through onSelect.
        viewModel.setMessenger(this);

        deviceSetting = AccountingApplication.getInstance().getDeviceSetting();

        setUpToolbar();
        setupViewPager();

        setupClickListeners();

    }


    /**
     * Applies the given visibility to the sync footer only while the duplicates page (item 1) is
     * current; on the payments page it is always forced to GONE.
     */
    public void setSyncLayoutVisibility(int visibility){

        if(viewPager.getCurrentItem() == 1){
            paymentPageSync.setVisibility(visibility);
        }else {
            paymentPageSync.setVisibility(View.GONE);
        }

    }
}
