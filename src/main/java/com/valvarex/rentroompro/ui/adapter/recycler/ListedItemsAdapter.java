/*
 * Displays a user's listings in a RecyclerView: each row shows the host picture and name, a
 * published/unpublished status, and an admin-verified status. Incomplete listings also get a
 * progress bar and a completion percentage. Tapping a row goes through openListingScreen, which
 * checks a stored provider status before opening the listing editor and otherwise offers the
 * subscription screen. Publish-toggle and delete actions from a row's popup menu are passed to
 * ListingInterface, and showLoading asks the same listener for more items.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.listener.OnLoadMoreListener;
import com.valvarex.rentroompro.model.ListingItem;
import com.valvarex.rentroompro.ui.activity.AddListingActivity;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.activity.SubscriptionActivity;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

public class ListedItemsAdapter extends RecyclerView.Adapter<ListedItemsAdapter.ListedItemViewHolder> {

    private MainActivity context;

    /**
     * The caller's list is kept by reference, so getItemCount and binding always read its current
     * contents, and outside changes must be followed by the adapter's notify calls.
     */
    private ArrayList<ListingItem> listingItems;

    private String textPublished, textUnpublished, textAdminVerified, textAdminUnverified;

    /**
     * These icons also mark admin verification: the published icon means verified and the
     * unpublished icon means not verified.
     */
    private Drawable drawablePublished, drawableUnpublished;

    private LayoutInflater inflater;

    private ListingInterface listener;

    public ListedItemsAdapter(MainActivity context, ListingInterface listener, ArrayList<ListingItem> listingItems) {

        this.listingItems = listingItems;

        this.listener = listener;

        this.context = context;

        // Fetched once and reused by onCreateViewHolder for every row.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Initialize texts
        this.textPublished = this.context.getString(R.string.published);
        this.textUnpublished = this.context.getString(R.string.unpublished);
        this.textAdminVerified = this.context.getString(R.string.admin_verified);
        this.textAdminUnverified = this.context.getString(R.string.admin_not_verified);

        // Initialize drawables
        this.drawableUnpublished = this.context.getResources().getDrawable(R.drawable.ic_close_red);
        this.drawablePublished = this.context.getResources().getDrawable(R.drawable.ic_verified_accent);
    }

    @NonNull
    @Override
    public ListedItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still applies the layout params from the XML.
        View view = this.inflater.inflate(R.layout.item_listed_stuff, viewGroup, false);

        return new ListedItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListedItemViewHolder listedItemViewHolder, int i) {

        ListingItem listingItem = this.listingItems.get(i);

        // Glide.with(activity) ties the request to the activity lifecycle, and loading into a
        // reused ImageView replaces any load still pending for the row's previous item.
        Glide.with(this.context).load(listingItem.getHostPicture()).into(listedItemViewHolder.listingImage);

        listedItemViewHolder.listingName.setText(listingItem.getHostName());

        // Both branches set the progress layout's visibility and the root click listener, because
        // holders are reused and would otherwise keep another item's state.
        if (!listingItem.isCompletedListing()) {

            listedItemViewHolder.completeListingLayout.setVisibility(View.VISIBLE);

            listedItemViewHolder.progressListed.setProgress(listingItem.getPercentageCompleted());

            // The format string gets the integer percentage, so a listing 40 percent done shows 40
            // in the localized text.
            listedItemViewHolder.percentProgressShower.setText(String.format(this.context.getString(R.string.listing_percentage_completed), listingItem.getPercentageCompleted()));

            listedItemViewHolder.completeListingLayout.setOnClickListener(view -> openListingScreen(listingItem));

            // a row recycled from a completed listing no longer opens that listing
            listedItemViewHolder.root.setOnClickListener(null);

        } else {

            // Completed listings open from a tap anywhere on the row.
            listedItemViewHolder.root.setOnClickListener(v -> openListingScreen(listingItem));

            listedItemViewHolder.completeListingLayout.setVisibility(View.GONE);
        }

        // The publish and verification flags are independent, and each picks its own text and
        // start icon (left in left-to-right layouts, right in right-to-left ones).
        listedItemViewHolder.listingStatus.setText(listingItem.isPublished() ? this.textPublished : this.textUnpublished);
        listedItemViewHolder.listingStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                listingItem.isPublished() ? this.drawablePublished : this.drawableUnpublished, null, null, null);

        listedItemViewHolder.adminVerified.setText(listingItem.isAdminVerified() ? this.textAdminVerified : this.textAdminUnverified);
        listedItemViewHolder.adminVerified.setCompoundDrawablesRelativeWithIntrinsicBounds(
                listingItem.isAdminVerified() ? this.drawablePublished : this.drawableUnpublished, null, null, null);

        listedItemViewHolder.listingMenu.setOnClickListener(view -> {

            PopupMenu popupMenu = new PopupMenu(context, listedItemViewHolder.listingMenu);

            popupMenu.inflate(R.menu.listing_item_menu);

            // Customize listing menu items
            MenuItem publishToggleMenuItem = popupMenu.getMenu().findItem(R.id.publishToggle);

            // The title names the opposite action: a published item shows "unpublish" and an
            // unpublished one shows "publish".
            publishToggleMenuItem.setTitle(listingItem.isPublished() ? this.context.getString(R.string.unpublish) : this.context.getString(R.string.publish));

            popupMenu.setOnMenuItemClickListener(item -> {

                // With no listener the click is not consumed.
                if (this.listener == null) return false;

                switch (item.getItemId()) {

                    case R.id.publishToggle:

                        // i is the position captured when this row was bound, not read again at
                        // click time.
                        this.listener.onPublishToggle(listingItem, i);

                        return true;

                    case R.id.deleteListing:

                        this.listener.onDeleteListing(listingItem, i);

                        return true;

                    default:
                        return false;
                }
            });

            popupMenu.show();
        });
    }

    /**
     * Opens the editor only when the stored "provider_status" equals 1, with an unset value read
     * as 0; any other value shows a dialog instead. A null item means a new listing.
     */
    public void openListingScreen(ListingItem listingItem) {
        int status = PrefUtils.getInstance(this.context).getIntValue("provider_status", 0);

        if (status == 1) {
            // An item with host id 12 gives getCallingIntent(context, 12, false), while a null
            // item gives getCallingIntent(context, 0, true).
            this.context.startActivity(AddListingActivity.getCallingIntent(this.context, listingItem == null ? 0 : listingItem.getHostId(), listingItem == null));

        } else {
            new AlertDialog.Builder(this.context).setIcon(R.mipmap.ic_launcher)
                    .setTitle(this.context.getString(R.string.not_subscribed_yet))
                    .setMessage(this.context.getString(R.string.not_a_subscribed_user_message))
                    .setPositiveButton(this.context.getString(R.string.open_subscriptions), (dialog, which) ->
                            this.context.startActivity(SubscriptionActivity.getCallingIntent(this.context, true)))
                    .setNegativeButton(this.context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }

    @Override
    public int getItemCount() {
        // Needs the constructor's list to be non-null.
        return this.listingItems.size();
    }

    /**
     * Despite its name, this shows nothing itself: it passes the current size to onLoadMore, so 20
     * loaded rows give onLoadMore(20), and it does nothing if there is no listener.
     */
    public void showLoading() {
        if (this.listener != null) {
            this.listener.onLoadMore(this.listingItems.size());
        }
    }

    /**
     * Inner class whose fields ButterKnife fills once per holder in the constructor, so binding
     * never looks up views again.
     */
    class ListedItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.listingItemRoot)
        View root;

        @BindView(R.id.listingImage)
        ImageView listingImage;

        @BindView(R.id.listingName)
        TextView listingName;

        @BindView(R.id.percentProgressShower)
        TextView percentProgressShower;

        @BindView(R.id.listingStatus)
        TextView listingStatus;

        @BindView(R.id.progressListed)
        ProgressBar progressListed;

        @BindView(R.id.completeListingLayout)
        View completeListingLayout;

        @BindView(R.id.listingMenu)
        View listingMenu;

        @BindView(R.id.adminVerified)
        TextView adminVerified;

        ListedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Menu callbacks receive the item and its bound position, and onLoadMore comes from
     * OnLoadMoreListener.
     */
    public interface ListingInterface extends OnLoadMoreListener {
        void onPublishToggle(ListingItem listingItem, int position);

        void onDeleteListing(ListingItem listingItem, int position);
    }

}
