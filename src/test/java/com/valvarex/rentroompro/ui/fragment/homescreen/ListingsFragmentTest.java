/*
 * Exercises the host's listings tab, tab index 3, in MainActivity. The tests cover row menus that
 * publish, unpublish and delete, and the subscription gate on opening and adding listings. They
 * run AddListingActivity's questionnaire sheet to add a listing, and check failures during paging
 * and first-page loads. Helpers open the tab and wait for its two listings, fetch a bound row
 * after scrolling to it, and force layout on a view Robolectric leaves unsized. Another helper
 * clicks an entry in a row's popup menu. Each test signs in and builds MainActivity itself, and
 * preference changes such as provider_status are made inside the test that needs them.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.ui.activity.AddListingActivity;
import com.valvarex.rentroompro.ui.activity.ListingQuestionsBottomSheet;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.activity.SubscriptionActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.ListedItemsAdapter;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ListingsFragmentTest extends AppTestBase {

    /**
     * Idles before and after waiting: first so the tab's fragment is attached and its recycler
     * exists, then so both rows are laid out before callers read them.
     */
    private RecyclerView openListingsTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.homeTabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = main.findViewById(R.id.listingsRecycler);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler;
    }

    /**
     * Scrolling first makes sure the holder at position is laid out and bound; otherwise
     * findViewHolderForAdapterPosition returns null and reading itemView throws.
     */
    private View item(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays out a view that Robolectric leaves unmeasured, such as a full-screen sheet's, and runs what that posts. */
    private static View layOut(View view) {
        // Exact specs of 1080 by 5000 pixels give the view a fixed size tall enough for its inner
        // lists to lay out and bind their rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Opens the listing's menu and picks the entry at the position. */
    private void pickMenuEntry(RecyclerView recycler, int listing, int entry) {
        item(recycler, listing).findViewById(R.id.listingMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup menu's window is the latest one the application shadow recorded; its content
        // view is either the ListView itself or a group holding it, hence the search.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = content instanceof ListView ? (ListView) content : findList((ViewGroup) content);
        // Clicks as a user would, passing the child view, its position and its id; entry must be a
        // laid-out child index, or getChildAt returns null.
        list.performItemClick(list.getChildAt(entry), entry, list.getItemIdAtPosition(entry));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView findList(ViewGroup group) {
        // Searches children depth-first and returns null when no ListView is found.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) return (ListView) child;
            if (child instanceof ViewGroup) return findList((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void publishToggleAndDeleteUpdateTheList() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recycler = openListingsTab(main);

        // newest first: the incomplete listing, then the published one
        TextView verified = item(recycler, 0).findViewById(R.id.adminVerified);
        // The newest listing comes first and is still incomplete, so it shows the not-verified
        // text.
        assertEquals(main.getString(R.string.admin_not_verified), verified.getText().toString());

        // Entry 0 is the publish toggle; on the incomplete listing the app refuses and says so in
        // a toast.
        pickMenuEntry(recycler, 0, 0);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Only a completed listing can be published"));

        // The same entry on the published listing turns it unpublished; the status text is polled
        // because the change waits on a call.
        pickMenuEntry(recycler, 1, 0);
        waitUntil(() -> ((TextView) item(recycler, 1).findViewById(R.id.listingStatus)).getText()
                .toString().equals(main.getString(R.string.unpublished)));

        // Entry 1 is delete; confirming with the dialog's positive button drops the list from two
        // rows to one.
        pickMenuEntry(recycler, 0, 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> recycler.getAdapter().getItemCount() == 1);
    }

    @Test
    public void openingOrAddingAListingNeedsASubscription() throws Exception {
        signIn();
        // The controller is kept so MainActivity can later be paused, stopped, restarted and
        // resumed around the add screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView recycler = openListingsTab(main);

        // Without a subscription a tap on a listing shows a dialog; its positive button leads to
        // SubscriptionActivity opened as a purchase screen.
        item(recycler, 1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isPurchaseScreen", false));

        // The add button is gated the same way: it shows a dialog and starts no activity.
        main.findViewById(R.id.addListing).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Setting provider_status to 1 lifts the gate for the checks that follow.
        PrefUtils.getInstance(main).setValue("provider_status", 1);
        shadowOf(Looper.getMainLooper()).idle();

        // a row recycled from the completed listing to the incomplete one opens nothing on a tap of its body
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // Binding one holder first to position 1 and then to position 0 reproduces a recycled row;
        // the tap must start nothing, so whatever position 1's bind set on the row must be
        // replaced by the second bind.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recycler, 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.addListing).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddListingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isAddingNew", false));

        // The incomplete listing's completion area starts an intent for that existing listing,
        // with hostId 2 and isAddingNew false; the defaults are the opposite values so a missing
        // extra fails.
        item(recycler, 0).findViewById(R.id.completeListingLayout).performClick();
        Intent existing = shadowOf(main).getNextStartedActivity();
        assertEquals(2, existing.getIntExtra("hostId", 0));
        assertFalse(existing.getBooleanExtra("isAddingNew", true));

        // a new listing saved in the questionnaire is in the list on coming back
        controller.pause().stop();
        // Built from the add-new intent captured earlier, so the questionnaire starts a new
        // listing.
        AddListingActivity adding = Robolectric.buildActivity(AddListingActivity.class, next).setup().get();
        RecyclerView steps = adding.findViewById(R.id.stepsRecycler);
        waitUntil(() -> steps.getAdapter().getItemCount() == 6);
        item(steps, 0).findViewById(R.id.continue_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found among the fragment manager's fragments by type; get() throws if it
        // was never shown.
        ListingQuestionsBottomSheet sheet = (ListingQuestionsBottomSheet) adding.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListingQuestionsBottomSheet).findFirst().get();
        View questions = sheet.getView();
        // answers the required questions of both pages of the first step: the kind of place, guests and bedrooms
        waitUntil(() -> layOut(questions).findViewById(R.id.radioItems) != null);
        // Picks the second radio option for the kind of place, then moves to the step's second
        // page.
        item(questions.findViewById(R.id.radioItems), 1).performClick();
        questions.findViewById(R.id.nextStepBtn).performClick();
        waitUntil(() -> layOut(questions).findViewById(R.id.incrementButton) != null);
        RecyclerView counts = questions.findViewById(R.id.questionsRecycler);
        // One increment each for the first two count questions, guests and bedrooms.
        item(counts, 0).findViewById(R.id.incrementButton).performClick();
        item(counts, 1).findViewById(R.id.incrementButton).performClick();
        // Save and exit finishes AddListingActivity once the listing is saved, which the wait
        // below polls for.
        questions.findViewById(R.id.saveAndExit).performClick();
        waitUntil(adding::isFinishing);
        controller.restart().resume();
        // The two listings loaded at the start plus the one just saved make three.
        waitUntil(() -> recycler.getAdapter().getItemCount() == 3);
    }

    @Test
    public void failuresAreToldAndLeaveTheLoadedPageShown() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recycler = openListingsTab(main);
        // Lets pending work from the first load finish before the backend is stopped, so the toast
        // baseline below stays accurate.
        settle();

        backend.stop();
        int toasts = ShadowToast.shownToastCount();
        ((ListedItemsAdapter) recycler.getAdapter()).showLoading();
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals(View.VISIBLE, recycler.getVisibility());

        // Every call now gets status 500 and an empty body; switching to tab 4 and back makes the
        // listings tab load its first page anew.
        answerEveryCallWith(500, "");
        ((TabLayout) main.findViewById(R.id.homeTabs)).getTabAt(4).select();
        ((TabLayout) main.findViewById(R.id.homeTabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        View loading = main.findViewById(R.id.loading);
        waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_data_layout).getVisibility());
        // One toast from the failed next page and one from the failed first page.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }
}
