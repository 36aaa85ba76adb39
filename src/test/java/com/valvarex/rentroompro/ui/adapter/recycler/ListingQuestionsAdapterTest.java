/*
 * Checks that ListingQuestionsAdapter rows write user edits only into the question they are
 * currently bound to. Each case creates one view holder, binds it to a first question and then to
 * a second, as RecyclerView does when it recycles a row. It then edits the row's views and checks
 * both questions. Input, range, switch, location and review-data rows are covered.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.ListingQuestion;
import com.valvarex.rentroompro.model.ListingQuestionViewType;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ListingQuestionsAdapterTest extends AppTestBase {

    private static ListingQuestion question(ListingQuestionViewType type) {
        ListingQuestion question = new ListingQuestion();
        question.setListingQuestionViewType(type);
        return question;
    }

    /** A row made for the first question and then recycled for the second, as on scrolling. */
    private static RecyclerView.ViewHolder recycled(ListingQuestion first, ListingQuestion second) {
        // The adapter gets a context with R.style.AppTheme applied, so its row layouts inflate
        // under the app theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The two questions are wrapped in an ArrayList, so the adapter receives a mutable list.
        ListingQuestionsAdapter adapter = new ListingQuestionsAdapter(context, null, null, new ArrayList<>(Arrays.asList(first, second)));
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        // One holder is created from position 0's view type and reused for position 1, so both
        // questions must share a type.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        return holder;
    }

    @Test
    public void recycledRowAnswersOnlyTheQuestionItShows() throws Exception {
        ListingQuestion price = question(ListingQuestionViewType.TYPE_INPUT), fee = question(ListingQuestionViewType.TYPE_INPUT);
        price.setInputStr("120");
        fee.setInputStr("30");
        ((ListingQuestionsAdapter.InputViewHolder) recycled(price, fee)).input.setText("35");
        assertEquals("120", price.getInputStr());
        assertEquals("35", fee.getInputStr());

        ListingQuestion nights = question(ListingQuestionViewType.TYPE_RANGE), guests = question(ListingQuestionViewType.TYPE_RANGE);
        nights.setMinInput("2");
        guests.setMinInput("1");
        ((ListingQuestionsAdapter.RangeViewHolder) recycled(nights, guests)).fromRange.setText("3");
        assertEquals("2", nights.getMinInput());
        assertEquals("3", guests.getMinInput());

        ListingQuestion pets = question(ListingQuestionViewType.TYPE_SWITCH), instant = question(ListingQuestionViewType.TYPE_SWITCH);
        instant.setChecked(true);
        // Binding instant, which is checked, turns the switch on. That change must not reach pets,
        // which was bound first and stays unchecked.
        recycled(pets, instant);
        assertFalse(pets.isChecked());

        ListingQuestion home = question(ListingQuestionViewType.TYPE_STATIC_INPUT_PLACE), cabin = question(ListingQuestionViewType.TYPE_STATIC_INPUT_PLACE);
        home.setCity("Oakland");
        cabin.setCity("Tahoe City");
        ((ListingQuestionsAdapter.LocationViewHolder) recycled(home, cabin)).cityInput.setText("Truckee");
        // The city reaches cabin only after some delay, so the test waits for it. It then sleeps
        // and idles the looper so any late update would also reach home before home is checked for
        // Oakland.
        waitUntil(() -> "Truckee".equals(cabin.getCity()));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals("Oakland", home.getCity());

        ListingQuestion review = question(ListingQuestionViewType.TYPE_STATIC_REVIEW_DATA);
        // Binding the same holder twice must leave one item decoration on the nested list, not one
        // per bind.
        assertEquals(1, ((ListingQuestionsAdapter.ReviewDataViewHolder) recycled(review, review)).reviewData.getItemDecorationCount());
    }
}
