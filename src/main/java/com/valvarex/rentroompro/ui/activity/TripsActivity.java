/*
 * Shows trips as two swipeable pages, upcoming and completed, in a ViewPager with a TabLayout
 * header. onCreate sets the layout, binds the annotated views, creates an API interface instance
 * and fills the pager before linking the tabs to it, so the tabs are built from the two pages
 * already present. The back button's click is wired through the binding, not set up here.
 */
package com.valvarex.rentroompro.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.ui.adapter.viewpager.LoginSignUpPageAdapter;
import com.valvarex.rentroompro.ui.fragment.TripsHistoryFragment;
import com.valvarex.rentroompro.ui.fragment.TripsUpcomingFragment;

public class TripsActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.tripsPager)
    ViewPager viewpager;

    APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trips);
        // Binding must follow setContentView, because the required lookups search the inflated
        // layout and would throw if tabs or tripsPager were not yet there.
        ButterKnife.bind(this);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        setupViewPager(viewpager);

        tabs.setupWithViewPager(viewpager);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.back_btn)
    protected void backPressed() {
        // Routes the on-screen back button to the same handling as the system back key.
        onBackPressed();
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls fixes the page order: upcoming at position 0, completed
        // at position 1, each tab titled by its string resource.
        LoginSignUpPageAdapter adapter = new LoginSignUpPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new TripsUpcomingFragment(), getString(R.string.upcoming));
        adapter.addFragment(new TripsHistoryFragment(), getString(R.string.completed));
        viewPager.setAdapter(adapter);
    }

}
