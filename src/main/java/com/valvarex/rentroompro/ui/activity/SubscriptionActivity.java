package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.valvarex.rentroompro.R;

public class SubscriptionActivity extends BaseActivity {

    private static final String IS_PURCHASE_SCREEN = "isPurchaseScreen";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loading)
    View loadingView;

    @BindView(R.id.empty_data_layout)
    View noResultView;

    @BindView(R.id.subscriptionRecycler)
    RecyclerView subscriptionRecycler;

    public static Intent getCallingIntent(Context context, boolean isPurchaseScreen) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra(IS_PURCHASE_SCREEN, isPurchaseScreen);
        return intent;
    }
}
