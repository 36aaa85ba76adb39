/*
 * Entry to the signed-in part of the app. Without a stored user id and token it sends the user to
 * LoginSignUpActivity. Otherwise it builds five tabs and swaps a fragment into the container for
 * whichever tab is selected.
 */
package com.valvarex.rentroompro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.ui.fragment.homescreen.CalenderFragment;
import com.valvarex.rentroompro.ui.fragment.homescreen.DashboardFragment;
import com.valvarex.rentroompro.ui.fragment.homescreen.InboxFragment;
import com.valvarex.rentroompro.ui.fragment.homescreen.ListingsFragment;
import com.valvarex.rentroompro.ui.fragment.homescreen.ProfileFragment;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.homeTabs)
    TabLayout homeTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefUtils prefUtils = PrefUtils.getInstance(this);
        // Id 0 or an empty token counts as signed out. Returning right after finish skips the
        // layout and the bindings.
        if (prefUtils.getIntValue("id", 0) == 0 || prefUtils.getStringValue("token", "").isEmpty()) {
            startActivity(new Intent(this, LoginSignUpActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The listener is added before the tabs so that adding the first tab, which TabLayout
        // selects on its own, fires onTabSelected and shows the dashboard.
        homeTabs.addOnTabSelectedListener(this);
        for (int title : new int[]{R.string.tab_dashboard, R.string.tab_calendar, R.string.tab_inbox, R.string.tab_listings, R.string.tab_profile}) {
            homeTabs.addTab(homeTabs.newTab().setText(title));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment;
        // Positions follow the tab order set in onCreate; position 0 and any other value fall
        // through to the dashboard.
        switch (tab.getPosition()) {
            case 1:
                fragment = new CalenderFragment();
                break;
            case 2:
                fragment = InboxFragment.getInstance();
                break;
            case 3:
                fragment = new ListingsFragment();
                break;
            case 4:
                fragment = new ProfileFragment();
                break;
            default:
                fragment = new DashboardFragment();
        }
        // replace removes the previous tab's fragment. Each selection builds a new fragment,
        // except Inbox, which comes from getInstance.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the selected tab again does nothing, so its fragment is not rebuilt.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
