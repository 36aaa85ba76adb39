/*
 * Builds the profile tab from values stored in PrefUtils: the user's name, the user's picture, and
 * a fixed list of six menu entries. Each entry opens an activity when tapped. All of this is set
 * up in onCreateView, using a MainActivity cast from getActivity(), so the fragment works only
 * inside MainActivity. The entries are passed to ProfileItemsAdapter in the order they are added.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.ProfileItem;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.activity.NotificationsActivity;
import com.valvarex.rentroompro.ui.activity.PaymentsActivity;
import com.valvarex.rentroompro.ui.activity.SettingsActivity;
import com.valvarex.rentroompro.ui.activity.SubscriptionActivity;
import com.valvarex.rentroompro.ui.activity.TripsActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.ProfileItemsAdapter;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

public class ProfileFragment extends Fragment {

    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.profileName)
    TextView profileName;
    @BindView(R.id.profileRecycler)
    RecyclerView profileRecycler;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binds first, so the view fields used below are set before they are filled.
        unbinder = ButterKnife.bind(this, view);
        MainActivity activity = (MainActivity) getActivity();
        PrefUtils prefUtils = PrefUtils.getInstance(activity);

        // Shows "" when no name has been saved.
        profileName.setText(prefUtils.getStringValue("name", ""));
        // An empty or failing picture URL falls back to the user_placeholder drawable.
        Glide.with(this).load(prefUtils.getStringValue("picture", ""))
                .apply(new RequestOptions().error(R.drawable.user_placeholder)).into(profileImage);

        // Each entry pairs a label and a system icon with a click lambda. The lambda captures
        // activity to build its Intent.
        ArrayList<ProfileItem> profileItems = new ArrayList<>();
        profileItems.add(new ProfileItem(getString(R.string.trips), android.R.drawable.ic_menu_agenda,
                v -> startActivity(new Intent(activity, TripsActivity.class))));
        profileItems.add(new ProfileItem(getString(R.string.profile_notifications), android.R.drawable.ic_popup_reminder,
                v -> startActivity(NotificationsActivity.getCallingIntent(activity))));
        // The two subscription entries open the same activity and differ only by the boolean
        // passed to getCallingIntent.
        profileItems.add(new ProfileItem(getString(R.string.profile_subscription_plans), android.R.drawable.ic_menu_add,
                v -> startActivity(SubscriptionActivity.getCallingIntent(activity, true))));
        profileItems.add(new ProfileItem(getString(R.string.my_subscriptions), android.R.drawable.ic_menu_recent_history,
                v -> startActivity(SubscriptionActivity.getCallingIntent(activity, false))));
        profileItems.add(new ProfileItem(getString(R.string.profile_payments), android.R.drawable.ic_menu_info_details,
                v -> startActivity(PaymentsActivity.getCallingIntent(activity))));
        profileItems.add(new ProfileItem(getString(R.string.settings), android.R.drawable.ic_menu_preferences,
                v -> startActivity(SettingsActivity.getCallingIntent(activity))));

        // A vertical linear list. Without a layout manager the RecyclerView would show no rows.
        profileRecycler.setLayoutManager(new LinearLayoutManager(activity));
        profileRecycler.setAdapter(new ProfileItemsAdapter(activity, profileItems));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
