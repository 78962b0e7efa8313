/*
 * Runs a first-launch setup wizard as a pager of seven setup fragments that the user moves through
 * only with the Next, Skip and back controls. The activity and its fragments share one
 * SetupViewModel, and the activity saves each step's settings as pages are selected. Two LiveData
 * observers remove or restore the tax settings page, so the page count is six or seven and several
 * branches check which it is. Finishing or skipping adds default accounts, then opens the
 * dashboard, records that onboarding was shown and closes this screen.
 */
package com.cydanex.bookkeeping.activities;

import app.invoice2.AccountEntryFragment;
import app.invoice2.ClientTypeFragment;
import app.invoice2.ExpenseTypeFragment;
import app.invoice2.GeneralSettingsFragment;
import app.invoice2.InvoicePaymentTrackingFragment;
import app.invoice2.OrganizationProfileFragment;
import app.invoice2.TaxSettingsFragment;

import app.listeners.LifecycleListener;

import app.viewmodel.SetupViewModel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.utilities.CustomViewPager;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingActivity extends EdgeToEdgeActivity implements LifecycleListener, View.OnClickListener {

    private static final String TAG = OnBoardingActivity.class.getSimpleName();
    
    CustomViewPager viewPager;
    TabLayout tabLayout;
    Button nextButton;
    Button skipButton;

    private OnBoardingActivity.FragmentListAdapter pagerAdapter;
    private OrganizationProfileFragment firstPageFragment;
    private GeneralSettingsFragment secondPageFragment;
    private AccountEntryFragment thirdPageFragment;
    private TaxSettingsFragment fourthPageFragment;
    private InvoicePaymentTrackingFragment fifthPageFragment;
    private ClientTypeFragment sixthPageFragment;
    private ExpenseTypeFragment seventhPageFragment;
    private SetupViewModel viewModel;

    /**
     * Set to 1 after the first setStepOne call so that returning to page 1 later does not call it
     * again.
     */
    int countryPromptShown = 0;
    private boolean onboardingFlag;

    private void generateIds() {

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        nextButton = findViewById(R.id.next_button);
        skipButton = findViewById(R.id.skip_button);

    }

    private void setButtonListeners() {
        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    /**
     * Page order fixes the positions that advancePage and onPageSelected switch on: 0 organization
     * profile, 1 general settings, 2 account entry, 3 tax settings, 4 invoice payment tracking, 5
     * client type, 6 expense type.
     */
    private void setupPages(ViewPager viewPager) {

        firstPageFragment = new OrganizationProfileFragment();
        secondPageFragment = new GeneralSettingsFragment();
        thirdPageFragment = new AccountEntryFragment();
        fourthPageFragment = new TaxSettingsFragment();
        fifthPageFragment = new InvoicePaymentTrackingFragment();
        sixthPageFragment = new ClientTypeFragment();
        seventhPageFragment = new ExpenseTypeFragment();

        pagerAdapter = new OnBoardingActivity.FragmentListAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(firstPageFragment);
        pagerAdapter.addFragment(secondPageFragment);
        pagerAdapter.addFragment(thirdPageFragment);
        pagerAdapter.addFragment(fourthPageFragment);
        pagerAdapter.addFragment(fifthPageFragment);
        pagerAdapter.addFragment(sixthPageFragment);
        pagerAdapter.addFragment(seventhPageFragment);

        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * Keeps its own fragment list so pages can be removed and reinserted at runtime; each change
     * must be followed by notifyDataSetChanged for the pager to pick it up.
     */
    static class FragmentListAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();

        private FragmentListAdapter(FragmentManager fm) {
            super(fm);
        }

        private void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        /**
         * Always inserts at index 3, the tax page's slot: with six pages, inserting gives seven
         * and the tax page is back between account entry and invoice tracking.
         */
        private void insertFragment(Fragment fragment) { fragments.add(3, fragment); }

        private void removeFragment(Fragment fragment) {
            fragments.remove(fragment);
        }

        // Number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // Position of a page; -2 marks a page that is no longer in the list
        @Override
        public int getItemPosition(@NonNull Object object) {

            // -2 is PagerAdapter.POSITION_NONE, which makes the pager drop a fragment that
            // removeFragment took out of the list, instead of keeping it at its old position.
            int index = fragments.indexOf (object);
            if (index == -1)
                return -2;
            else
                return index;

        }

        // Page at the given position
        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTabTouchListeners() {

        // The first child of the TabLayout is the strip holding one view per tab, so this loop
        // reaches each tab's view.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i).setOnTouchListener((v, event) -> consumeTouch(v, event));
        }

    }

    @SuppressWarnings("SameReturnValue")
    private static boolean consumeTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on a tab, so tapping a tab cannot jump pages; tabs
        // only show progress.
        return true;
    }

    private void advancePage() {

        // Position 5 is the last page only when the tax page was removed. With six pages, index 5
        // is the expense type page, so Next saves the checked account types and finishes. With
        // seven, it moves on to page 6, the last page.
        switch (viewPager.getCurrentItem()) {

            case 0:

                if (PreferenceUtils.readFromPreferences(OnBoardingActivity.this, "skip_registration", false)) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }

                break;
            case 1:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case 2:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case 3:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case 4:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case 5:
                if (pagerAdapter.getCount() == 7) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    viewModel.addCheckedAccountTypes();
                    completeOnboarding();
                }
                break;
            case 6:
                viewModel.addCheckedAccountTypes();
                completeOnboarding();
                break;
        }

    }

    /**
     * Skipping from any page goes straight to completion; the keyboard is hidden first so it does
     * not stay open over the dashboard.
     */
    private void onSkipClicked(int i) {

        Utils.hideKeyboard(this);
        completeOnboarding();

    }

    /**
     * The organization name is applied only if the launching intent carries a non-null "orgName"
     * extra.
     */
    private void applyOrgName() {
        if (getIntent().hasExtra("orgName") && Utils.isObjNotNull(getIntent().getStringExtra("orgName"))) {
            String orgName = getIntent().getStringExtra("orgName");
            viewModel.setCompanyName(orgName);
        }
    }

    /**
     * Buttons are made unclickable before the delayed launch, so repeated taps in the 35 ms window
     * cannot queue a second dashboard launch or a second round of default accounts.
     */
    private void completeOnboarding() {
        viewModel.addDefaultAccounts();
        skipButton.setClickable(false);
        nextButton.setClickable(false);
        // A Handler built with no looper posts to the current thread's looper, here the main
        // thread, so openDashboard runs on the UI thread.
        new Handler().postDelayed(this::openDashboard, 35);
    }

    private void openDashboard() {
        startActivity(new Intent(OnBoardingActivity.this, DashboardActivity.class));
        PreferenceUtils.saveToPreferences(this, "on_boarding_shown", true);
        finish();
    }

    /**
     * Keeps onboardingFlag in step with the view model's name-validity LiveData.
     */
    private void observeOnboardingFlag() {
        viewModel.getNameValidLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                onboardingFlag = aBoolean;
            }
        });
    }

    @Override
    public void onBackPressed() {

        // On the first page the default back behaviour runs and leaves the wizard; on any other
        // page back steps one page earlier.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onClick(View v) {

        // Utils.shouldClickButtonTouchMode is called on the clicked view before the Next or Skip
        // action runs.
        Utils.shouldClickButtonTouchMode(v);
        switch (v.getId()) {
            case R.id.next_button:
                advancePage();
                break;
            case R.id.skip_button:
                onSkipClicked(viewPager.getCurrentItem());
                break;
        }

    }

    @Override
    public void onSelect(int viewRes) {
        // Messages from the view model arrive as string resource ids and are shown as toasts.
        Utils.showToastMsg(this, getString(viewRes));
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRemove(int element) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        generateIds();
        setButtonListeners();
        // The ViewModel must exist before applyOrgName and setupPages, because both the name and
        // the fragments depend on it.
        Utils.logInCrashlatics(TAG);
        viewModel = new ViewModelProvider(this).get(SetupViewModel.class);
        viewModel.setMessageNotifier(this);
        applyOrgName();
        setupPages(viewPager);
        observeOnboardingFlag();
        // A limit of 5 keeps up to five pages on each side of the current one alive, so most of
        // the seven fragments keep their state when the user moves between steps.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        setupTabTouchListeners();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each step's data is saved when the following page becomes selected, so moving
                // back and forward saves again. Cases 4 to 6 depend on whether the tax page is
                // present: with seven pages, 5 is the client type page and still saves invoice
                // tracking; with six, 5 is the expense type page and saves inventory settings.
                switch (position) {

                    case 1:

                        viewModel.saveOrganizationAsync();

                        // Runs only on the first visit to page 1, and only when a non-empty
                        // "country_code" preference exists.
                        if (countryPromptShown == 0 && !TextUtils.isEmpty(PreferenceUtils.readFromPreferences(OnBoardingActivity.this, "country_code", ""))) {

                            viewModel.setStepOne();
                            countryPromptShown = 1;

                        }

                        break;

                    case 2:
                        viewModel.saveDeviceSettings();
                        break;
                    case 4:
                        viewModel.saveInvoicePaymentTrackingAsync();
                        break;
                    case 5:
                        if (pagerAdapter.getCount() == 7) {
                            viewModel.saveInvoicePaymentTrackingAsync();
                        } else {
                            viewModel.saveInventorySettingsAsync();
                        }
                        break;
                    case 6:
                        viewModel.saveInventorySettingsAsync();
                        break;
                }

                Utils.hideKeyboard(OnBoardingActivity.this);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // When invoice tracking is on, the tax settings page is removed. When it is off and only
        // six pages remain, a new tax fragment is inserted back at index 3. The count check stops
        // a second insert.
        viewModel.getInvoiceTrackingLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                if (aBoolean) {
                    pagerAdapter.removeFragment(fourthPageFragment);
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    if (pagerAdapter.getCount() == 6) {
                        fourthPageFragment = new TaxSettingsFragment();
                        pagerAdapter.insertFragment(fourthPageFragment);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // A completed signal also restores the tax page if it is missing, using the same six-page
        // check to avoid adding it twice.
        viewModel.getCompletedLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                if (aBoolean) {
                    if (pagerAdapter.getCount() == 6) {
                        fourthPageFragment = new TaxSettingsFragment();
                        pagerAdapter.insertFragment(fourthPageFragment);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

}
