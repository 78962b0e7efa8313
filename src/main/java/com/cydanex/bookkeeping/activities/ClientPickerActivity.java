/*
 * Opens on the customers or suppliers tab chosen from the intent and requests both lists up front
 * from the activity's ClientPickerViewModel. The two pages are built in each onCreate and served
 * by TabPagerAdapter from a fixed two-slot array.
 */
package com.cydanex.bookkeeping.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.fragments.ClientPickerFragment;
import com.cydanex.bookkeeping.viewModels.ClientPickerViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import butterknife.ButterKnife;

/**
 * Picks a customer or supplier in two tabs of ClientPickerFragment. As a filter ("type" 1 opens the
 * customers, 2 the suppliers) the fragment returns the client with result 1001. With
 * "from_payment" ("tab_open", "payment_type") the pick starts a payment, and with "return_type"
 * (1002 sale, 1001 purchase) it starts a return.
 */
public class ClientPickerActivity extends EdgeToEdgeActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager mViewPager;

    private final Fragment[] pages = new Fragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_picker);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ClientPickerViewModel viewModel = new ViewModelProvider(this).get(ClientPickerViewModel.class);
        // Type 2 opens the suppliers page; any other type, or no type, opens the customers page.
        int tab = getIntent().getIntExtra("type", 1) == 2 ? 1 : 0;
        // A payment pick replaces that choice with "tab_open", which defaults to the customers
        // page.
        if (getIntent().hasExtra("from_payment")) {
            viewModel.setFromPayment(true);
            viewModel.setPaymentType(getIntent().getIntExtra("payment_type", 1));
            tab = getIntent().getIntExtra("tab_open", 0);
        }
        // A return pick is checked last, so its tab wins: 1002 opens the customers page and any
        // other value the suppliers page.
        if (getIntent().hasExtra("return_type")) {
            viewModel.setFromReturn(true);
            viewModel.setReturnType(getIntent().getIntExtra("return_type", 1002));
            tab = viewModel.getReturnType() == 1002 ? 0 : 1;
        }
        // Both lists are requested whichever tab opens first.
        viewModel.getAllCustomerList();
        viewModel.getAllSupplierList();

        Bundle customers = new Bundle();
        // The two pages differ only in which key their arguments carry; the value itself is empty.
        customers.putString("client_list", "");
        Bundle suppliers = new Bundle();
        suppliers.putString("supplier_list", "");
        pages[0] = new ClientPickerFragment();
        pages[0].setArguments(customers);
        pages[1] = new ClientPickerFragment();
        pages[1].setArguments(suppliers);

        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(tab);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            // Only the page on screen is resumed; the other page stays started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page 0 is titled clients, and every other page suppliers.
            return getString(position == 0 ? R.string.title_clients : R.string.title_suppliers);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The fragment manager asks for an item only when it holds no fragment for that page
            // yet.
            return pages[position];
        }
    }
}
