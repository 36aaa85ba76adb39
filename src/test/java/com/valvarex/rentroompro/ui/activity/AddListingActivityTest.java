/*
 * Drives the listing editor under Robolectric against the base class's backend. Each test signs
 * in, builds AddListingActivity for a host id and a new or existing flag, and waits for the six
 * step rows. Clicking a row shows a ListingQuestionsBottomSheet whose child fragment in
 * stepsContainer holds the current sub-step's question list. The helpers find that list, lay it
 * out at a fixed size and idle the main looper so posted work runs. Results are checked through
 * toasts, dialogs and view state, and by reading back stored answers through the same APIInterface
 * calls the app uses.
 */
package com.valvarex.rentroompro.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.CheckableOptionItem;
import com.valvarex.rentroompro.model.ListingQuestion;
import com.valvarex.rentroompro.model.ListingSubStep;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.ui.fragment.ListingSubStepFragment;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.AdditionalPriceBottomSheet;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.AmenitiesBottomSheet;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.DateViewBottomSheet;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddListingActivityTest extends AppTestBase {

    /**
     * Kept so a test can recreate the activity as on rotation; controller.get() then gives the new
     * instance, not the one in activity.
     */
    private ActivityController<AddListingActivity> controller;
    private AddListingActivity activity;

    /** Spinners select as on a device: once, when laid out (Robolectric otherwise also calls the listener at once). */
    @Before
    public void useRealSpinnerSelection() {
        // A system property is JVM-wide, so it is set before each test builds its activity and
        // cleared afterwards, or it would reach other test classes run in the same JVM.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void useDefaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Tests pass 0 with true for a new listing and 1 or 2 with false for existing ones. signIn
     * runs first so a session token exists before the activity starts its requests.
     */
    private void open(int hostId, boolean isAddingNew) throws Exception {
        signIn();
        controller = Robolectric.buildActivity(AddListingActivity.class,
                AddListingActivity.getCallingIntent(RuntimeEnvironment.getApplication(), hostId, isAddingNew)).setup();
        activity = controller.get();
        RecyclerView steps = activity.findViewById(R.id.stepsRecycler);
        // The rows arrive asynchronously, and later tests click positions up to 4, so no row can
        // be used before the count reaches 6.
        waitUntil(() -> steps.getAdapter().getItemCount() == 6);
    }

    /** Lays the list out, runs what that posts (such as a spinner's selection) and gives the item. */
    private static View item(RecyclerView recycler, int position) {
        // A RecyclerView binds view holders only during layout, so without this
        // findViewHolderForAdapterPosition gives null. The 5000 px height leaves room for every
        // position the tests reach, and measuring again each call rebinds rows that have changed.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // If the position still has no holder after layout, this throws a NullPointerException, so
        // callers ask again after each change instead of keeping an old item.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a step from the list and waits for its first sub-step's questions. */
    private ListingQuestionsBottomSheet openStep(int position, int viewId) throws Exception {
        // Rows of a new listing open through continue_step and rows of a saved listing through
        // stepPreviewRoot, matching the ids each test passes.
        item(activity.findViewById(R.id.stepsRecycler), position).findViewById(viewId).performClick();
        // Idling commits the sheet's fragment transaction; until then shown finds no
        // ListingQuestionsBottomSheet.
        shadowOf(Looper.getMainLooper()).idle();
        ListingQuestionsBottomSheet sheet = shown(activity.getSupportFragmentManager(), ListingQuestionsBottomSheet.class);
        waitUntil(() -> questions(sheet) != null);
        return sheet;
    }

    /**
     * Returns the first fragment in the manager that is an instance of type. If none matches, it
     * throws an AssertionError naming the class, so the test fails there.
     */
    private static <T> T shown(FragmentManager fragmentManager, Class<T> type) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static RecyclerView questions(ListingQuestionsBottomSheet sheet) {
        // Null until the page fragment is attached and has built its view. Callers poll it and
        // call it again after each next or back, because the page in stepsContainer is replaced
        // and a kept list would belong to the old page.
        ListingSubStepFragment page = (ListingSubStepFragment) sheet.getChildFragmentManager().findFragmentById(R.id.stepsContainer);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.questionsRecycler);
    }

    /**
     * Reads what the server stored for one step of a listing with the signed-in token, and returns
     * the raw body. Assertions match JSON substrings, so they depend on the key order the server
     * writes.
     */
    private String savedStep(int hostId, String step) throws Exception {
        return APIClient.getClient().create(APIInterface.class).getListingPageStepsWithQuestions(1,
                PrefUtils.getInstance(activity).getStringValue("token", ""), hostId, step).execute().body();
    }

    @Test
    public void newListingThroughItsFirstStep() throws Exception {
        open(0, true);
        ListingQuestionsBottomSheet sheet = openStep(0, R.id.continue_step);

        View aboutPlace = item(questions(sheet), 0);
        ((Spinner) aboutPlace.findViewById(R.id.categorySpinner)).setSelection(1);
        item(questions(sheet), 0);
        Spinner subCategories = aboutPlace.findViewById(R.id.subCategorySpinner);
        // Polling for the expected first entry proves the list for the new category has arrived,
        // not the one loaded for the earlier category.
        waitUntil(() -> subCategories.getAdapter() != null && ((CheckableOptionItem) subCategories.getAdapter().getItem(0)).getName().equals("Cottage"));
        subCategories.setSelection(1);
        item(questions(sheet), 0);
        assertEquals("A large house, often with a garden or pool.", ((TextView) aboutPlace.findViewById(R.id.chosenItemDescription)).getText().toString());

        // The second question's options are a nested list. Clicking option 1 gives the saved
        // answer with key private and is_checked 1.
        RecyclerView radios = item(questions(sheet), 1).findViewById(R.id.radioItems);
        item(radios, 1).performClick();
        sheet.getView().findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The second sub-step is recognised by its four questions, since questions(sheet) returns
        // the first page's list until it is replaced.
        waitUntil(() -> questions(sheet) != null && questions(sheet).getAdapter().getItemCount() == 4);
        // The first counter is clicked twice, which gives the asserted total_guests answer of 2.
        item(questions(sheet), 0).findViewById(R.id.incrementButton).performClick();
        item(questions(sheet), 0).findViewById(R.id.incrementButton).performClick();
        item(questions(sheet), 1).findViewById(R.id.incrementButton).performClick();
        sheet.getView().findViewById(R.id.nextStepBtn).performClick();

        // Finishing the sub-step saves the new listing, and the activity records the server's id
        // in this static field; non-zero means the save went through.
        waitUntil(() -> AddListingActivity.hostIdForGlobalUse != 0);
        String saved = savedStep(AddListingActivity.hostIdForGlobalUse, "1");
        assertTrue(saved, saved.contains("\"category_id\":\"2\",\"sub_category_id\":\"22\""));
        assertTrue(saved, saved.contains("\"key\":\"private\",\"description\":\"Guests have their own room and share some spaces.\",\"is_checked\":1"));
        assertTrue(saved, saved.contains("\"server_key\":\"total_guests\",\"type\":\"increment\",\"answer\":2"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.preview).getVisibility());

        // the screen made again (as on rotation) goes on with the saved listing
        int hostId = AddListingActivity.hostIdForGlobalUse;
        // Recreation goes through destroy and create; the listing id must not change and the
        // preview button must stay visible.
        controller.recreate();
        assertEquals(hostId, AddListingActivity.hostIdForGlobalUse);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.preview).getVisibility());
    }

    @Test
    public void openStepWorksAfterTheScreenIsMadeAgain() throws Exception {
        open(1, false);
        ListingQuestionsBottomSheet sheet = openStep(0, R.id.stepPreviewRoot);
        // a page's questions are kept as the system keeps them, written to a parcel
        Bundle state = new Bundle();
        // The sub-step travels as the page's Serializable "subStepForPage" argument. Writing it
        // into a parcel and reading it back, as the system does with saved state, throws if any
        // part cannot be serialized; the count of 2 shows the questions survived.
        state.putSerializable("page", sheet.getChildFragmentManager().findFragmentById(R.id.stepsContainer)
                .getArguments().getSerializable("subStepForPage"));
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The test class loader is passed because the app's model classes are not visible to the
        // framework's default loader.
        assertEquals(2, ((ListingSubStep) parcel.readBundle(getClass().getClassLoader()).getSerializable("page")).getListingQuestions().size());

        // After recreation the fragment manager restores the open sheet itself, so it is found
        // again, not opened again; activity is reassigned because the old instance is destroyed.
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ListingQuestionsBottomSheet again = shown(activity.getSupportFragmentManager(), ListingQuestionsBottomSheet.class);
        waitUntil(() -> questions(again) != null);
        ProgressBar progress = again.getView().findViewById(R.id.progressIndicator);
        again.getView().findViewById(R.id.nextStepBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, progress.getProgress());
        // Back on the dialog steps to the previous sub-step instead of closing the sheet, shown by
        // the progress going from 50 back to 0.
        again.getDialog().onBackPressed();
        assertEquals(0, progress.getProgress());
        again.getView().findViewById(R.id.saveAndExit).performClick();
        waitUntil(activity::isFinishing);
    }

    @Test
    public void failedCallsAreTold() throws Exception {
        open(0, true);
        ListingQuestionsBottomSheet sheet = openStep(0, R.id.continue_step);
        // Waiting for the bound description and settling keep an earlier request from finishing
        // after the backend stops and confusing the toasts checked below.
        waitUntil(() -> ((TextView) item(questions(sheet), 0).findViewById(R.id.chosenItemDescription)).length() > 0);
        settle();
        String failed = activity.getString(R.string.something_went_wrong);
        Spinner categories = item(questions(sheet), 0).findViewById(R.id.categorySpinner);

        // the sub-categories of a newly chosen category, over a failing network, then from a failing server
        backend.stop();
        categories.setSelection(1);
        item(questions(sheet), 0);
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the wait cannot be met by the toast from the failing network case.
        ShadowToast.reset();
        answerEveryCallWith(500, "");
        categories.setSelection(2);
        item(questions(sheet), 0);
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        // A new screen for saved listing 1 shows the same toast when its first load gets a 500.
        Robolectric.buildActivity(AddListingActivity.class, AddListingActivity.getCallingIntent(activity, 1, false)).setup();
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void requiredQuestionLeftEmptyIsRefused() throws Exception {
        open(0, true);
        ListingQuestionsBottomSheet sheet = openStep(0, R.id.continue_step);
        waitUntil(() -> ((TextView) item(questions(sheet), 0).findViewById(R.id.chosenItemDescription)).length() > 0);

        // Checked without waiting: the empty required answer is refused in the app before any
        // request.
        sheet.getView().findViewById(R.id.nextStepBtn).performClick();
        assertEquals(activity.getString(R.string.please_answer_all_questions), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Save and exit names the first unanswered question and saves nothing, so no host id is
        // set and the screen stays open.
        sheet.getView().findViewById(R.id.saveAndExit).performClick();
        waitUntil(() -> "Please answer: What will guests have?".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, AddListingActivity.hostIdForGlobalUse);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void photoUploadAndDelete() throws Exception {
        open(1, false);
        ListingQuestionsBottomSheet sheet = openStep(2, R.id.stepPreviewRoot);
        sheet.getView().findViewById(R.id.nextStepBtn).performClick();
        // The next sub-step is recognised by its first row's view type; before that,
        // questions(sheet) still gives the previous page.
        waitUntil(() -> questions(sheet) != null && questions(sheet).getAdapter().getItemViewType(0) == 12);

        // Storage permission is not granted yet, so adding a photo first shows the explaining
        // dialog.
        item(questions(sheet), 0).findViewById(R.id.addImage).performClick();
        assertEquals(activity.getString(R.string.need_storage_permission_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // granted from the dialog, the permission opens the picker
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // A real three-byte file is needed because the upload reads the picked Uri.
        File photo = File.createTempFile("porch", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Four images after the upload and three after the delete below: the listing's saved
        // photos plus the new one.
        waitUntil(() -> ((RecyclerView) item(questions(sheet), 0).findViewById(R.id.images)).getAdapter().getItemCount() == 4);
        assertTrue(savedStep(1, "3").contains(photo.getName()));

        // The new photo is the last row, position 3. Confirming the dialog deletes it on the
        // server as well, which the read-back checks.
        item(item(questions(sheet), 0).findViewById(R.id.images), 3).findViewById(R.id.clearImage).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Photo removed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, ((RecyclerView) item(questions(sheet), 0).findViewById(R.id.images)).getAdapter().getItemCount());
        assertFalse(savedStep(1, "3").contains(photo.getName()));

        // an upload that fails once the sheet is closed is still told
        backend.stop();
        // Permission is already granted, so this click starts the picker at once, without the
        // dialog.
        item(questions(sheet), 0).findViewById(R.id.addImage).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The sheet is removed before the failing upload answers, so the error toast has to be
        // shown without the sheet's fragment attached. startsWith is used because the message
        // carries more text after error_uploading.
        sheet.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.error_uploading)));
    }

    /** Opens the availability calendar from the question's apply button. */
    private DateViewBottomSheet openDates(ListingQuestionsBottomSheet sheet) {
        item(questions(sheet), 0).findViewById(R.id.apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListingSubStepFragment page = (ListingSubStepFragment) sheet.getChildFragmentManager().findFragmentById(R.id.stepsContainer);
        return shown(page.getChildFragmentManager(), DateViewBottomSheet.class);
    }

    /**
     * Reads the stored availability of listing 1 for the month and year given.
     */
    private String savedAvailability() throws Exception {
        return APIClient.getClient().create(APIInterface.class).checkHostAvailability(1,
                PrefUtils.getInstance(activity).getStringValue("token", ""), 1, "01", 2019).execute().body();
    }

    @Test
    public void availabilitySaved() throws Exception {
        open(1, false);
        ListingQuestionsBottomSheet sheet = openStep(4, R.id.stepPreviewRoot);
        DateViewBottomSheet dates = openDates(sheet);
        RecyclerView calendar = dates.getDialog().findViewById(R.id.dateViewer);
        waitUntil(() -> calendar.getVisibility() == View.VISIBLE);
        // The calendar list has three rows.
        assertEquals(3, calendar.getAdapter().getItemCount());

        // Day views exist only after layout. Each is found by its tag, the ISO date from
        // LocalDate.toString. The days are counted from today, so the test does not depend on when
        // it runs.
        item(calendar, 0);
        TextView unavailable = calendar.findViewWithTag(LocalDate.now().plusDays(12).toString());
        TextView free = calendar.findViewWithTag(LocalDate.now().plusDays(20).toString());
        // Day 12 starts selected, as stored; clicking toggles a day, so after the clicks only day
        // 20 is selected.
        assertTrue(unavailable.isSelected());
        unavailable.performClick();
        free.performClick();
        assertFalse(unavailable.isSelected());
        assertTrue(free.isSelected());

        dates.getDialog().findViewById(R.id.saveBtn).performClick();
        // told once saved, though the sheet is gone before the answer comes
        dates.getFragmentManager().executePendingTransactions();
        assertFalse(dates.isAdded());
        waitUntil(() -> "Availability saved".equals(ShadowToast.getTextOfLatestToast()));
        String saved = savedAvailability();
        assertTrue(saved, saved.contains(LocalDate.now().plusDays(20).toString()) && !saved.contains(LocalDate.now().plusDays(12).toString()));

        // cleared, every day is available again
        DateViewBottomSheet again = openDates(sheet);
        waitUntil(() -> again.getDialog().findViewById(R.id.dateViewer).getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        // Clear empties the selection, so the saved data becomes an empty list.
        again.getDialog().findViewById(R.id.clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.getDialog().findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> "Availability saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(savedAvailability().contains("\"data\":[]"));

        // a calendar that cannot load says so once, and closes
        backend.stop();
        // With the backend stopped, opening the calendar must add exactly one toast and leave no
        // sheet in the page's child fragments.
        int toasts = ShadowToast.shownToastCount();
        item(questions(sheet), 0).findViewById(R.id.apply).performClick();
        settle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        ListingSubStepFragment page = (ListingSubStepFragment) sheet.getChildFragmentManager().findFragmentById(R.id.stepsContainer);
        assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
    }

    /** The Geocoder as a test sets it: one address for any position. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLocality("Oakland");
            address.setSubLocality("Rockridge");
            address.setSubAdminArea("Alameda County");
            address.setAdminArea("California");
            address.setCountryName("United States");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void addressFromPickedPlace() throws Exception {
        open(2, false);
        ListingQuestionsBottomSheet sheet = openStep(1, R.id.stepPreviewRoot);
        // as a user reads the question first: the address fields have taken in the text they show
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is not run; its answer is handed to the page directly with the request code
        // 1, a place name and coordinates.
        item(questions(sheet), 0).findViewById(R.id.manualSearch).performClick();
        ListingSubStepFragment page = (ListingSubStepFragment) sheet.getChildFragmentManager().findFragmentById(R.id.stepsContainer);
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(PlacePicker.EXTRA_NAME, "Lake Merritt")
                .putExtra(PlacePicker.EXTRA_LATITUDE, 37.8).putExtra(PlacePicker.EXTRA_LONGITUDE, -122.25));

        // the changed row is laid out again once the list's change animation has run
        waitUntil(() -> "Oakland".equals(((TextView) item(questions(sheet), 0).findViewById(R.id.cityInput)).getText().toString()));
        View location = item(questions(sheet), 0);
        ((TextView) location.findViewById(R.id.streetInput)).setText("5 Lake Shore Ave");
        ListingQuestion question = ((ListingSubStep) page.getArguments().getSerializable("subStepForPage")).getListingQuestions().get(0);
        waitUntil(() -> "5 Lake Shore Ave".equals(question.getStreet()) && "Oakland".equals(question.getCity()));

        sheet.getView().findViewById(R.id.nextStepBtn).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Your answers"));
        String saved = savedStep(2, "2");
        // The saved address traces as: full_address is the picker's name, street_details is the
        // typed street, city, state and country come from OneAddressGeocoder, and latitude and
        // longitude are the picker's 37.8 and -122.25.
        assertTrue(saved, saved.contains("\"full_address\":\"Lake Merritt\",\"street_details\":\"5 Lake Shore Ave\",\"city\":\"Oakland\",\"state\":\"California\",\"country\":\"United States\",\"latitude\":37.8,\"longitude\":-122.25"));
    }

    @Test
    public void previewOfSavedListing() throws Exception {
        open(1, false);
        // its first step shows the saved sub-category
        ListingQuestionsBottomSheet sheet = openStep(0, R.id.stepPreviewRoot);
        // The saved sub-category can only be selected once its list is loaded, so the adapter is
        // awaited and the row laid out again before reading it.
        Spinner subCategories = item(questions(sheet), 0).findViewById(R.id.subCategorySpinner);
        waitUntil(() -> subCategories.getAdapter() != null);
        item(questions(sheet), 0);
        assertEquals("Loft", ((CheckableOptionItem) subCategories.getSelectedItem()).getName());
        sheet.dismiss();

        activity.findViewById(R.id.preview).performClick();
        ActivityController<ListingPreviewActivity> previewController =
                Robolectric.buildActivity(ListingPreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ListingPreviewActivity preview = previewController.get();
        TextView name = preview.findViewById(R.id.hostName);
        // Details load asynchronously, so the other fields are read only after the name is filled.
        waitUntil(() -> name.getText().length() > 0);

        assertEquals("Sunny loft near Golden Gate Park", name.getText().toString());
        assertEquals("San Francisco, California, United States", ((TextView) preview.findViewById(R.id.hostLocation)).getText().toString());
        assertEquals("$120.00 per night", ((TextView) preview.findViewById(R.id.hostPrice)).getText().toString());
        assertTrue(((TextView) preview.findViewById(R.id.hostDescription)).getText().toString().startsWith("A bright two-bedroom loft"));
        assertEquals("Entire place", ((TextView) item(preview.findViewById(R.id.highlightsRecycler), 0).findViewById(R.id.arrangementName)).getText().toString());
        assertEquals(5, ((RecyclerView) preview.findViewById(R.id.highlightsRecycler)).getAdapter().getItemCount());
        View rule = item(preview.findViewById(R.id.houseRulesRecycler), 2);
        assertEquals("No smoking", ((TextView) rule.findViewById(R.id.ruleTitle)).getText().toString());

        preview.findViewById(R.id.viewAmenities).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AmenitiesBottomSheet amenities = shown(preview.getSupportFragmentManager(), AmenitiesBottomSheet.class);
        assertEquals(3, ((RecyclerView) amenities.getDialog().findViewById(R.id.amenitiesRecycler)).getAdapter().getItemCount());
        amenities.dismiss();

        preview.findViewById(R.id.viewPrices).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdditionalPriceBottomSheet prices = shown(preview.getSupportFragmentManager(), AdditionalPriceBottomSheet.class);
        // Row 2 of the additional prices is the cleaning fee.
        View cleaningFee = item(prices.getDialog().findViewById(R.id.additionalPricesRecycler), 2);
        assertEquals("$30.00", ((TextView) cleaningFee.findViewById(R.id.additionPriceAmount)).getText().toString());

        // the prices sheet made again with the screen (as on rotation) still shows them
        previewController.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        prices = shown(previewController.get().getSupportFragmentManager(), AdditionalPriceBottomSheet.class);
        assertEquals(5, ((RecyclerView) prices.getDialog().findViewById(R.id.additionalPricesRecycler)).getAdapter().getItemCount());
    }
}
