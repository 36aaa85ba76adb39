package com.valvarex.rentroompro.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.CheckableOptionItem;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.ui.fragment.ListingSubStepFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddListingActivityTest extends AppTestBase {

    private AddListingActivity activity;

    private AddListingActivity open(int hostId, boolean isAddingNew) throws Exception {
        signIn();
        activity = Robolectric.buildActivity(AddListingActivity.class,
                AddListingActivity.getCallingIntent(RuntimeEnvironment.getApplication(), hostId, isAddingNew)).setup().get();
        RecyclerView steps = activity.findViewById(R.id.stepsRecycler);
        waitUntil(() -> steps.getAdapter().getItemCount() == 6);
        return activity;
    }

    private static View item(RecyclerView recycler, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a step from the list and waits for its first sub-step's questions. */
    private ListingQuestionsBottomSheet openStep(int position, int viewId) throws Exception {
        item(activity.findViewById(R.id.stepsRecycler), position).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListingQuestionsBottomSheet sheet = (ListingQuestionsBottomSheet) activity.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> questions(sheet) != null);
        return sheet;
    }

    private static RecyclerView questions(ListingQuestionsBottomSheet sheet) {
        ListingSubStepFragment page = (ListingSubStepFragment) sheet.getChildFragmentManager().findFragmentById(R.id.stepsContainer);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.questionsRecycler);
    }

    private String savedStep(int hostId, String step) throws Exception {
        return APIClient.getClient().create(APIInterface.class).getListingPageStepsWithQuestions(1,
                com.valvarex.rentroompro.util.sharedpref.PrefUtils.getInstance(activity).getStringValue("token", ""), hostId, step).execute().body();
    }

    @Test
    public void newListingThroughItsFirstStep() throws Exception {
        open(0, true);
        ListingQuestionsBottomSheet sheet = openStep(0, R.id.continue_step);

        View aboutPlace = item(questions(sheet), 0);
        ((Spinner) aboutPlace.findViewById(R.id.categorySpinner)).setSelection(1);
        Spinner subCategories = aboutPlace.findViewById(R.id.subCategorySpinner);
        waitUntil(() -> subCategories.getAdapter() != null && ((CheckableOptionItem) subCategories.getAdapter().getItem(0)).getName().equals("Cottage"));
        subCategories.setSelection(1);
        item(questions(sheet), 0);
        assertEquals("A large house, often with a garden or pool.", ((TextView) aboutPlace.findViewById(R.id.chosenItemDescription)).getText().toString());

        RecyclerView radios = item(questions(sheet), 1).findViewById(R.id.radioItems);
        item(radios, 1).performClick();
        sheet.getView().findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitUntil(() -> questions(sheet) != null && questions(sheet).getAdapter().getItemCount() == 4);
        item(questions(sheet), 0).findViewById(R.id.incrementButton).performClick();
        item(questions(sheet), 0).findViewById(R.id.incrementButton).performClick();
        item(questions(sheet), 1).findViewById(R.id.incrementButton).performClick();
        sheet.getView().findViewById(R.id.nextStepBtn).performClick();

        waitUntil(() -> AddListingActivity.hostIdForGlobalUse != 0);
        String saved = savedStep(AddListingActivity.hostIdForGlobalUse, "1");
        assertTrue(saved, saved.contains("\"category_id\":\"2\",\"sub_category_id\":\"22\""));
        assertTrue(saved, saved.contains("\"key\":\"private\",\"description\":\"Guests have their own room and share some spaces.\",\"is_checked\":1"));
        assertTrue(saved, saved.contains("\"server_key\":\"total_guests\",\"type\":\"increment\",\"answer\":2"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview).getVisibility());
    }
}
