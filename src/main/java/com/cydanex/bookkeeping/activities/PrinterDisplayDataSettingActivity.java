/*
 * Lets the user edit the device print settings on two tabs: a settings form and a live thermal
 * preview. onCreate binds the views and toolbar, creates the main-thread handler, then wires the
 * tabs and starts a background thread. That thread reads the device setting for the stored
 * organisation and posts setUpAdapter back to the main thread. The two fragments are built only
 * then. The settings fragment reports each change through onSettingsChanged, which forwards it to
 * the preview fragment while that fragment is showing.
 */
package com.cydanex.bookkeeping.activities;

import app.adapters.TabPagerAdapter;
import app.invoice2.PrinterSettingsFragment;
import app.invoice2.ThermalPreviewFragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AppSettingEntity;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class PrinterDisplayDataSettingActivity extends EdgeToEdgeActivity implements PrinterSettingsFragment.SettingsCallback
{
    public static final String TAG = PrinterDisplayDataSettingActivity.class.getSimpleName();
    Toolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    private PrinterSettingsFragment printerInfoFragment;
    private ThermalPreviewFragment deviceSettingFragment;
    private TabPagerAdapter viewPagerAdapter;
    private DeviceSettingEntity deviceSetting;
    private Handler handler;
    private FragmentActivity activity;

    /**
     * The no-argument Handler binds to the looper of the calling thread. Because this runs from
     * onCreate, later posts land on the main thread.
     */
    private void createObj() {
        handler = new Handler();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        activity = this;
    }

    private void generateIds() {
        toolbar = findViewById(R.id.printerDisplayToolbar);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
    }

    /**
     * Listeners are attached in both directions, so a tab tap moves the pager and a page swipe
     * selects the tab. Any exception is printed and sent to Crashlytics instead of stopping
     * onCreate.
     */
    private void setUpTabs() {
        try {
            tabLayout.setupWithViewPager(viewPager); // note here viewPager is pager of tabs
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The database read runs off the main thread. The pager therefore has no adapter until
            // loadDeviceSetting posts setUpAdapter.
            new Thread(this::loadDeviceSetting).start();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs on the main thread through the handler after loadDeviceSetting has filled
     * deviceSetting. Both fragments share that same entity.
     */
    private void setUpAdapter() {
        // language code 11 is laid out right-to-left
        if (deviceSetting.getSelectedLanguageCode() == 11) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        printerInfoFragment = new PrinterSettingsFragment(this, deviceSetting);
        deviceSettingFragment = new ThermalPreviewFragment(deviceSetting);

        viewPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(printerInfoFragment, getString(R.string.printer_info));
        viewPagerAdapter.addFragment(deviceSettingFragment, getString(R.string.bill_setting));
        viewPager.setAdapter(viewPagerAdapter);
        // After recreation the pager shows the fragments it restored, so the fields follow those.
        viewPagerAdapter.startUpdate(viewPager);
        // Inside the startUpdate and finishUpdate pair, instantiateItem returns any fragment the
        // fragment manager already holds for that position. It only falls back to the freshly
        // added one when none is held.
        printerInfoFragment = (PrinterSettingsFragment) viewPagerAdapter.instantiateItem(viewPager, 0);
        deviceSettingFragment = (ThermalPreviewFragment) viewPagerAdapter.instantiateItem(viewPager, 1);
        viewPagerAdapter.finishUpdate(viewPager);

        viewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Needs handler to exist before it runs, which is why createObj is called ahead of setUpTabs.
     */
    private void loadDeviceSetting() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(this);
        // An organisation id that was never stored is read as 0.
        long id = PreferenceUtils.readFromPreferences(this, "organisation_id", 0L);
        AppSettingEntity appSettings = database.appSettingDao().getDeviceSettingEntity(id);
        deviceSetting = Utils.getDeviceSetting(appSettings);
        handler.post(this::setUpAdapter);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.color_212121), PorterDuff.Mode.SRC_ATOP);
    }


    /**
     * Can be called off the main thread. The preview update is marshalled with runOnUiThread, and
     * the change is dropped while Utils.isFragmentShowing reports the preview as not showing.
     */
    @Override
    public void onSettingsChanged(DeviceSettingEntity viewModel) {
        if (activity != null && Utils.isFragmentShowing(deviceSettingFragment)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deviceSettingFragment.showPreview(viewModel);
                }
            });
        }
    }

    /**
     * Order matters here. generateIds must fill the view fields before the toolbar and tabs use
     * them, and createObj must create the handler before setUpTabs starts the loading thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_display_data_settings);
        generateIds();
        Utils.logInCrashlatics(TAG);
        setUpToolbar();
        createObj();
        setUpTabs();
    }
}
