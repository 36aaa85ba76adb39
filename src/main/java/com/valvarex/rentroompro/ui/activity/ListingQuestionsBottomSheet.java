/*
 * Runs a full-screen dialog that walks the user through the sub-steps of one listing step, showing
 * one child fragment per sub-step. The step's sub-steps are used as given if already loaded;
 * otherwise they are fetched from the backend and then shown starting at sub-step 0. Next moves
 * forward only when the current sub-step is completed. Back moves to the previous sub-step.
 * currentSubStep, the progress bar and the child fragment back stack move together. Finishing,
 * cancelling or saving is reported to a ListingStepInterface along with the step and its position,
 * and then the dialog is dismissed.
 */
package com.valvarex.rentroompro.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.listener.ListingStepInterface;
import com.valvarex.rentroompro.model.ListingStep;
import com.valvarex.rentroompro.model.ListingSubStep;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.fragment.ListingSubStepFragment;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListingQuestionsBottomSheet extends DialogFragment {

    /**
     * Bundle keys used by getInstance to store the arguments and by handleArguments to read them
     * back.
     */
    private static final String STEP_POSITION = "stepPosition";
    private static final String IS_ADDING_NEW = "isAddingNew";
    @BindView(R.id.progressIndicator)
    ProgressBar progressIndicator;
    @BindView(R.id.stepsContainer)
    FrameLayout stepsContainer;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.nothingFound)
    View nothingFound;
    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.saveAndExit)
    View saveAndExit;
    @BindView(R.id.backSubStep)
    View backSubStep;

    /**
     * Position of this step, passed unchanged to every ListingStepInterface callback so the
     * receiver knows which step it concerns.
     */
    private int stepPosition;
    private static final String STEP_TO_DISPLAY = "stepToDisplay";
    private ListingStep listingStep;
    /**
     * numSteps and stepsMultiplier are both set together by doStepsMath whenever questions are
     * received.
     */
    private int numSteps;
    private int stepsMultiplier;
    private ListingStepInterface listingStepInterface;

    private Context context;
    private APIInterface apiInterface;

    /**
     * Index into the step's sub-step list; it must match the fragment on top of the child back
     * stack.
     */
    private int currentSubStep = 0;
    private PrefUtils prefUtils;
    private boolean isAddingNewListing = false;

    /**
     * The step is kept both as a field and as a Serializable argument so a sheet rebuilt from its
     * bundle can still find it. The interface is not stored in the bundle, so after a rebuild only
     * onAttach can supply it.
     */
    public static ListingQuestionsBottomSheet getInstance(ListingStepInterface listingStepInterface, boolean isAddingNewListing, int stepPosition, ListingStep listingStepToDisplay) {

        Bundle bundle = new Bundle();
        ListingQuestionsBottomSheet listingQuestionsBottomSheet = new ListingQuestionsBottomSheet();

        bundle.putBoolean(IS_ADDING_NEW, isAddingNewListing);
        bundle.putInt(STEP_POSITION, stepPosition);
        bundle.putSerializable(STEP_TO_DISPLAY, listingStepToDisplay);
        listingQuestionsBottomSheet.setArguments(bundle);
        listingQuestionsBottomSheet.setStep(listingStepToDisplay);
        listingQuestionsBottomSheet.setListingStepInterface(listingStepInterface);

        return listingQuestionsBottomSheet;
    }

    private void setListingStepInterface(ListingStepInterface listingStepInterface) {
        this.listingStepInterface = listingStepInterface;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // a sheet made again by the system (as on rotation) answers to the screen it is shown on
        if (context instanceof ListingStepInterface) listingStepInterface = (ListingStepInterface) context;
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // System back is routed through onBackPressable, so it steps back one sub-step instead of
        // closing the whole dialog.
        return new Dialog(context, getTheme()) {
            @Override
            public void onBackPressed() {
                onBackPressable();
            }
        };
    }

    private void setStep(ListingStep listingStep) {
        this.listingStep = listingStep;
    }

    /**
     * Method to populate views corresponding to its list state
     *
     * @param screenState State of the screen
     */
    private void updateViewState(ScreenState screenState) {
        // STATE_LOADED only hides the spinner; contentLayout is made visible by
        // onReceivedQuestions.
        switch (screenState) {
            case STATE_LOADING:
                contentLayout.setVisibility(View.GONE);
                nothingFound.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                break;

            case STATE_LOADED:
                loading.setVisibility(View.GONE);
                break;

            case STATE_ERROR:
                contentLayout.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                nothingFound.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_listing_questions, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are handled only after ButterKnife has bound the views, because both branches
        // update the progress bar, container and visibility of the bound views.
        handleArguments(getArguments());
    }

    private void handleArguments(Bundle arguments) {
        if (arguments == null) return;

        isAddingNewListing = arguments.getBoolean(IS_ADDING_NEW, false);
        stepPosition = arguments.getInt(STEP_POSITION);
        // A step passed in through getInstance takes precedence; the bundle copy is used when the
        // field is empty, as in a rebuilt sheet.
        if (listingStep == null) listingStep = (ListingStep) arguments.getSerializable(STEP_TO_DISPLAY);
        if (listingStep == null) return;

        // A step whose sub-steps are already loaded skips the network call entirely.
        if (listingStep.isLoaded()) {
            onReceivedQuestions();
        } else {
            setupQuestionsFromBackendFor(AddListingActivity.hostIdForGlobalUse, listingStep.getStepIdentifier());
        }
    }

    private void setupQuestionsFromBackendFor(Integer hostId, String stepIdentifier) {
        updateViewState(ScreenState.STATE_LOADING);

        // The user id and token come from shared preferences, with 0 and "" used when they are
        // absent.
        apiInterface.getListingPageStepsWithQuestions(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""), hostId, stepIdentifier).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // The reply can arrive after the sheet was dismissed; without this guard,
                // getString and the view updates would run on a detached fragment.
                if (!isAdded()) return;

                JSONObject responseObject = null;

                // Any exception while parsing the body leaves responseObject null, which leads to
                // the error state below.
                try {
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (responseObject != null) {

                    // success is compared as the string "true"; optString returns "" for a missing
                    // field, so a reply without it falls into the error branch.
                    if (responseObject.optString("success").equals("true")) {
                        // Marking the step loaded means later handling of this same step object
                        // uses the stored sub-steps instead of fetching them again.
                        listingStep.setLoaded(true);
                        listingStep.setListingSubSteps(ParserUtils.parseSubSteps(responseObject.optJSONArray("data")));

                        onReceivedQuestions();
                        updateViewState(ScreenState.STATE_LOADED);

                    } else {
                        UiUtils.showShortToast(context, responseObject.optString("error"));
                        updateViewState(ScreenState.STATE_ERROR);
                    }

                } else {
                    updateViewState(ScreenState.STATE_ERROR);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                if (!isAdded()) return;

                updateViewState(ScreenState.STATE_ERROR);
            }
        });

    }

    private void onReceivedQuestions() {
        doStepsMath();
        // An empty or null sub-step list shows a toast and closes the sheet without calling any
        // ListingStepInterface callback.
        if (numSteps != 0) {
            currentSubStep = 0;
            showStepNumberOnToView(currentSubStep);
        } else {
            UiUtils.showShortToast(context, getString(R.string.empty_step));
            dismiss();
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void showStepProgress(int currentStep) {
        // For example, with 3 sub-steps the multiplier is 33, so sub-steps 0, 1 and 2 set the
        // progress to 0, 33 and 66.
        progressIndicator.setProgress(stepsMultiplier * currentStep);
        // Only the last sub-step labels the button as done, which matches the branch in
        // onNextButtonClick that finishes the step.
        if (currentStep == numSteps - 1) {
            nextStepBtn.setText(getString(R.string.done));
        } else {
            nextStepBtn.setText(getString(R.string.next));
        }
    }

    private void showStepNumberOnToView(int currentSubStep) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out);

        // A fresh fragment is built for the sub-step at this index on every show, including the
        // first.
        ListingSubStepFragment fragment = ListingSubStepFragment.getInstance(isAddingNewListing, currentSubStep, listingStep.getListingSubSteps().get(currentSubStep));
        transaction.replace(R.id.stepsContainer, fragment);
        // Each shown sub-step is pushed onto the child back stack so onBackPressable can pop back
        // to the previous one.
        transaction.addToBackStack(fragment.getTag());
        transaction.commit();
        showStepProgress(currentSubStep);
    }

    @OnClick(R.id.nextStepBtn)
    protected void onNextButtonClick() {
        if (validateCurrentSubStep()) {

            // Before the last sub-step, Next simply advances. On the last sub-step, every sub-step
            // is checked again before the step is reported as completed.
            if (currentSubStep < (numSteps - 1)) {
                currentSubStep++;
                showStepNumberOnToView(currentSubStep);
            } else {
                if (validateAllSubSteps()) {
                    closeSheetWith(true);
                }
            }
        }
    }

    private boolean validateCurrentSubStep() {

        ListingSubStep listingSubStep = listingStep.getListingSubSteps().get(currentSubStep);

        // A null sub-step counts as unanswered.
        if (listingSubStep != null && listingSubStep.isCompleted()) {
            return true;
        } else {
            UiUtils.showShortToast(context, getString(R.string.please_answer_all_questions));
        }

        return false;
    }

    private boolean validateAllSubSteps() {

        // Stops at the first incomplete sub-step, so only one toast is shown however many
        // sub-steps are unanswered.
        for (ListingSubStep listingSubStep : listingStep.getListingSubSteps()) {

            if (!listingSubStep.isCompleted()) {
                UiUtils.showShortToast(context, getString(R.string.please_answer_all_questions));
                return false;
            }
        }
        return true;
    }

    /**
     * Reached from both the dialog's system back and the backSubStep view.
     */
    public void onBackPressable() {
        if (context == null) return;

        // Without a listener, back does nothing at all, which keeps the sheet open.
        if(listingStepInterface == null) return;

        // On the first sub-step, back cancels the whole step. Otherwise the index is decremented,
        // the child back stack is popped and the progress is redrawn, so all three stay in line.
        if (currentSubStep == 0) {
            closeSheetWith(false);
        } else {
            currentSubStep--;
            getChildFragmentManager().popBackStack();
            showStepProgress(currentSubStep);
        }
    }

    private void closeSheetWith(boolean completed) {
        // With no listener the sheet is not dismissed either, so a finish or cancel leaves it
        // open.
        if(listingStepInterface == null) return;

        if (completed) {
            listingStepInterface.onStepCompleted(listingStep, stepPosition);
        } else {
            listingStepInterface.onStepCancelled(listingStep, stepPosition);
        }
        dismiss();
    }

    @OnClick({R.id.backSubStep, R.id.saveAndExit})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backSubStep:
                onBackPressable();
                break;
            case R.id.saveAndExit:
                // Save and exit reports the step as it stands, without validating any sub-step,
                // then closes.
                listingStepInterface.onStepSaveAndExit(listingStep, stepPosition);
                UiUtils.showShortToast(context, getString(R.string.saving_entries));
                dismiss();
                break;
        }
    }

    private void doStepsMath() {
        // A null sub-step list is treated the same as an empty one.
        numSteps = listingStep.getListingSubSteps() != null ? listingStep.getListingSubSteps().size() : 0;
        // The guard avoids dividing by zero. Integer division drops the remainder, so 7 sub-steps
        // give 14 per step, and more than 100 sub-steps give 0.
        stepsMultiplier = (numSteps != 0) ? (100 / numSteps) : 0;
    }

}
