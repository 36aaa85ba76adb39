/*
 * Shows a listing as guests will see it. The listing id arrives as an Intent extra and is sent to
 * the preview API together with the stored session id and token. The answer's data object is
 * parsed into a RentalHome, whose values fill the text views and two lists. Two buttons open
 * bottom sheets with the amenities and additional prices of that same RentalHome. The loading view
 * is hidden only once the data has been shown.
 */
package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.RentalHome;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.ApiCallback;
import com.valvarex.rentroompro.ui.adapter.recycler.ArrangementAdapter;
import com.valvarex.rentroompro.ui.adapter.recycler.HouseRulesAdapter;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.AdditionalPriceBottomSheet;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.AmenitiesBottomSheet;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import org.json.JSONObject;

/**
 * Shows a saved listing as guests will see it
 */
public class ListingPreviewActivity extends BaseActivity {

    /**
     * Extra key shared by getCallingIntent and onCreate.
     */
    private static final String HOST_ID = "hostId";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.hostName)
    TextView hostName;

    @BindView(R.id.hostLocation)
    TextView hostLocation;

    @BindView(R.id.hostPrice)
    TextView hostPrice;

    @BindView(R.id.hostDescription)
    TextView hostDescription;

    @BindView(R.id.highlightsRecycler)
    RecyclerView highlightsRecycler;

    @BindView(R.id.houseRulesRecycler)
    RecyclerView houseRulesRecycler;

    /**
     * Created empty so the buttons have an object to read before the answer arrives; parseHostData
     * fills it in place.
     */
    private RentalHome rentalHome = new RentalHome();

    public static Intent getCallingIntent(Context context, int hostId) {
        Intent intent = new Intent(context, ListingPreviewActivity.class);
        intent.putExtra(HOST_ID, hostId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_preview);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(v -> ListingPreviewActivity.this.onBackPressed());

        // Both lists use a vertical LinearLayoutManager, showing one item per row.
        highlightsRecycler.setLayoutManager(new LinearLayoutManager(this));
        houseRulesRecycler.setLayoutManager(new LinearLayoutManager(this));

        // A missing extra gives id 0, which is still sent to the server.
        getHostPreview(getIntent().getIntExtra(HOST_ID, 0));
    }

    private void getHostPreview(int hostId) {
        PrefUtils prefUtils = PrefUtils.getInstance(this);

        // User id 0 and an empty token are the defaults when no session is stored. ApiCallback
        // shows any error, so only success is handled here.
        APIClient.getClient().create(APIInterface.class).seeHostPreview(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""), hostId).enqueue(new ApiCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                rentalHome.parseHostData(jsonObject.optJSONObject("data"));
                // Retrofit delivers enqueue callbacks on the Android main thread, so the views can
                // be set directly.
                showHostData();
            }
        });
    }

    private void showHostData() {
        // On failure this is never reached, so the loading view stays up while ApiCallback shows a
        // toast.
        loading.setVisibility(View.GONE);

        hostName.setText(rentalHome.getHostName());
        hostLocation.setText(rentalHome.getHostLocationName());
        // price_per_night receives the per-day amount first and the display type second, in that
        // order.
        hostPrice.setText(getString(R.string.price_per_night, rentalHome.getPricingDetails().getPerDay(), rentalHome.getPriceToDisplayType()));
        hostDescription.setText(rentalHome.getHostDescription());

        highlightsRecycler.setAdapter(new ArrangementAdapter(this, rentalHome.getHighlight().getArrangements(), false));
        houseRulesRecycler.setAdapter(new HouseRulesAdapter(this, rentalHome.getRules()));
    }

    @OnClick({R.id.viewAmenities, R.id.viewPrices})
    void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch, so it needs just these two cases.
        switch (view.getId()) {
            case R.id.viewAmenities:
                AmenitiesBottomSheet amenitiesBottomSheet = new AmenitiesBottomSheet();
                // The sheet gets its data before show, reading whatever RentalHome holds at the
                // moment of the tap.
                amenitiesBottomSheet.setAmenities(rentalHome.getAmenity().getAmenityCategories());
                amenitiesBottomSheet.show(getSupportFragmentManager(), amenitiesBottomSheet.getTag());
                break;
            case R.id.viewPrices:
                AdditionalPriceBottomSheet priceBottomSheet = new AdditionalPriceBottomSheet();
                priceBottomSheet.setAdditionalPrices(rentalHome.getPricingDetails());
                priceBottomSheet.show(getSupportFragmentManager(), priceBottomSheet.getTag());
                break;
        }
    }
}
