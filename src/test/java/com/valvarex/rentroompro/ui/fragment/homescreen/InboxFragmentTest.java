/*
 * Drives the host's inbox tab in MainActivity under Robolectric. The first test waits for the
 * conversation list to fill, opens a conversation through its row, and checks how
 * ChatScreenActivity lays out guest and host messages. It then feeds that activity's result back
 * to MainActivity and checks the inbox row again. The second test makes loads fail twice: once as
 * next-page calls from adapters that already hold rows, once as fresh first-page loads. It counts
 * the toasts that report each failure.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.ui.activity.ChatScreenActivity;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.ChatListAdapter;
import com.valvarex.rentroompro.ui.adapter.recycler.ChatMessagesAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InboxFragmentTest extends AppTestBase {

    /**
     * Runs the main looper's pending work first so the RecyclerView has laid out and bound its
     * holders; for a position that is not laid out, findViewHolderForAdapterPosition returns null
     * and reading itemView throws.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException when the id belongs to a view that is not a TextView, and
     * NullPointerException when no view with that id is under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationOpensFromTheInboxAndHandsBackTheNewestMessage() throws Exception {
        signIn();
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found right away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.homeTabs)).getTabAt(2).select();
        // Tab index 2 is the inbox; idling lets the tab change attach its fragment before its
        // recycler is looked up.
        shadowOf(getMainLooper()).idle();
        RecyclerView inbox = main.findViewById(R.id.chatListRecycler);
        // Polls the item count instead of idling once, because the list fills from an asynchronous
        // load; five conversations are expected.
        waitUntil(() -> inbox.getAdapter().getItemCount() == 5);
        // The guest's words are not shown as the host's; the host's own are
        assertEquals("Perfect, thank you. Where can we park?", text(row(inbox, 0), R.id.personRecentMsg));
        assertEquals("You: Hi Sofia, yes, in the drawer under the sink.", text(row(inbox, 1), R.id.personRecentMsg));

        // The click starts ChatScreenActivity for a result; Robolectric only records that start,
        // so the recorded intent is used to build the chat screen by hand.
        row(inbox, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ChatScreenActivity chat = Robolectric.buildActivity(ChatScreenActivity.class, open).setup().get();
        assertEquals("Sofia Martinez", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle());
        RecyclerView messages = chat.findViewById(R.id.chatRecycler);
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);

        // each row is read at once: a later layout (the answer to the scroll's next-page call) may rebind the views
        LinearLayout guest = (LinearLayout) row(messages, 0);
        assertEquals("Hello! Is there a hair dryer in the bathroom?", text(guest, R.id.messageText));
        // Masking with RELATIVE_HORIZONTAL_GRAVITY_MASK keeps only the horizontal bits, so a row
        // laid out as START combined with a vertical gravity still compares equal to START.
        assertEquals(Gravity.START, guest.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        LinearLayout host = (LinearLayout) row(messages, 1);
        assertEquals("Hi Sofia, yes, in the drawer under the sink.", text(host, R.id.messageText));
        assertEquals(Gravity.END, host.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        // A host message row hides the sender's picture entirely (GONE), so it takes no space.
        assertEquals(View.GONE, host.findViewById(R.id.personImage).getVisibility());

        chat.onBackPressed();
        ShadowActivity left = shadowOf(chat);
        // Leaving with back must set RESULT_OK; receiveResult then hands that code and the result
        // intent to MainActivity as the answer to the request made with open.
        assertEquals(Activity.RESULT_OK, left.getResultCode());
        shadowOf(main).receiveResult(open, left.getResultCode(), left.getResultIntent());
        // The row is read again after the result is delivered; its preview still carries the "You:
        // " prefix for the host's own message.
        assertEquals("You: Hi Sofia, yes, in the drawer under the sink.", text(row(inbox, 1), R.id.personRecentMsg));
    }

    @Test
    public void failuresAreToldAndLeaveTheLoadedPagesShown() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.homeTabs);
        tabs.getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        RecyclerView inbox = main.findViewById(R.id.chatListRecycler);
        waitUntil(() -> inbox.getAdapter().getItemCount() == 5);
        row(inbox, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ChatScreenActivity chat = Robolectric.buildActivity(ChatScreenActivity.class, open).setup().get();
        RecyclerView messages = chat.findViewById(R.id.chatRecycler);
        waitUntil(() -> messages.getAdapter().getItemCount() == 2);
        // Lets pending work from the first loads finish before the failure phase, so the toast
        // baseline taken below is not disturbed by it.
        settle();

        // a next page that fails leaves the loaded ones shown
        backend.stop();
        // Compares against a baseline rather than zero, because the shadow's toast count can
        // already hold toasts from earlier steps of this test.
        int toasts = ShadowToast.shownToastCount();
        ((ChatListAdapter) inbox.getAdapter()).showLoading();
        ((ChatMessagesAdapter) messages.getAdapter()).showLoading();
        // Each showLoading asks its adapter for a next page; with the backend stopped, each of the
        // two failed calls is expected to add one toast.
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals(View.VISIBLE, inbox.getVisibility());
        assertEquals(View.VISIBLE, messages.getVisibility());

        // a first page that the server fails is told, with no loader left
        answerEveryCallWith(500, "");
        // Selecting the profile tab and then the inbox again makes the inbox load its first page
        // anew against the failing server.
        tabs.getTabAt(4).select();
        tabs.getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        View inboxLoading = main.findViewById(R.id.loading);
        waitUntil(() -> inboxLoading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_data_layout).getVisibility());
        // A new ChatScreenActivity built from the same intent loads its first page, which now
        // fails as well.
        ChatScreenActivity again = Robolectric.buildActivity(ChatScreenActivity.class, open).setup().get();
        waitUntil(() -> again.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty_data_layout).getVisibility());
        // Two toasts from the failed next pages plus two from the failed first pages give the
        // baseline plus four.
        assertEquals(toasts + 4, ShadowToast.shownToastCount());
    }
}
