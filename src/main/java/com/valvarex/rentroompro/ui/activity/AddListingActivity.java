/*
 * Shows the steps of the listing questionnaire, opens a tapped step in a bottom sheet and posts
 * that step's answers to the server. onCreate reads the listing id into the static
 * hostIdForGlobalUse, and getListingSteps refills listingSteps, which the adapter shares. A
 * completed or save-and-exit step goes through saveStep. saveStep flattens the answers with
 * getAnswersOf, may take a new listing id from the reply, and marks the step completed. The
 * preview button is shown only once that id is nonzero.
 */
package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.listener.ListingStepInterface;
import com.valvarex.rentroompro.model.ListingQuestion;
import com.valvarex.rentroompro.model.ListingStep;
import com.valvarex.rentroompro.model.ListingSubStep;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.ApiCallback;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.adapter.recycler.ListingStepsAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddListingActivity extends BaseActivity implements ListingStepInterface {

    private static final String HOST_ID = "hostId";
    private static final String IS_ADDING_NEW = "isAddingNew";

    /**
     * Holds the id of the listing being edited. Being public and static, it is shared by every
     * instance and readable from outside the activity. A value of 0 means no saved listing yet,
     * which hides the preview.
     */
    public static int hostIdForGlobalUse;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.stepsRecycler)
    RecyclerView stepsRecycler;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.preview)
    View preview;

    /**
     * The adapter is given this same list object, so it is cleared and refilled in place. If the
     * field were replaced, the adapter would keep drawing the old list.
     */
    private ArrayList<ListingStep> listingSteps = new ArrayList<>();

    private ListingStepsAdapter stepsAdapter;

    private PrefUtils prefUtils;
    private APIInterface apiInterface;

    private boolean isAddingNew;

    /**
     * A hostId of 0 opens the questionnaire for a listing not yet saved. isAddingNew is handed
     * unchanged to each questions sheet.
     */
    public static Intent getCallingIntent(Context context, int hostId, boolean isAddingNew) {
        Intent intent = new Intent(context, AddListingActivity.class);
        intent.putExtra(HOST_ID, hostId);
        intent.putExtra(IS_ADDING_NEW, isAddingNew);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_listing);
        ButterKnife.bind(this);

        // Missing extras fall back to 0 and false.
        hostIdForGlobalUse = getIntent().getIntExtra(HOST_ID, 0);
        isAddingNew = getIntent().getBooleanExtra(IS_ADDING_NEW, false);

        prefUtils = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        toolbar.setNavigationOnClickListener(v -> AddListingActivity.this.onBackPressed());

        stepsRecycler.setLayoutManager(new LinearLayoutManager(this));
        stepsAdapter = new ListingStepsAdapter(this, this, listingSteps);
        stepsRecycler.setAdapter(stepsAdapter);

        getListingSteps();
    }

    private void getListingSteps() {
        updateViewState(ScreenState.STATE_LOADING);

        // This authenticates with the id and token kept in preferences and asks for the steps,
        // with their questions, of the current listing id.
        apiInterface.getListingPageStepsWithQuestions(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""), hostIdForGlobalUse, null).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                JSONObject responseObject = null;

                try {
                    // Any exception while parsing the body, including a body that is not JSON,
                    // leaves responseObject null. That case is reported below as a generic API
                    // error.
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The spinner is hidden before the body is checked, so it also goes away on a
                // server error.
                updateViewState(ScreenState.STATE_LOADED);

                if (responseObject != null) {

                    // The success flag is compared as text, so it matches whether the server sends
                    // true or "true". A missing flag counts as failure and shows the server's
                    // error text.
                    if (responseObject.optString("success").equals("true")) {
                        listingSteps.clear();
                        listingSteps.addAll(ParserUtils.parseListingPages(responseObject.optJSONArray("data")));
                        stepsAdapter.notifyDataSetChanged();
                    } else {
                        UiUtils.showShortToast(AddListingActivity.this, responseObject.optString("error"));
                    }
                } else {
                    NetworkUtils.onApiError(AddListingActivity.this);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves listingSteps as it was.
                updateViewState(ScreenState.STATE_LOADED);
                NetworkUtils.onApiError(AddListingActivity.this);
            }
        });
    }

    private void updateViewState(ScreenState screenState) {
        loading.setVisibility(screenState == ScreenState.STATE_LOADING ? View.VISIBLE : View.GONE);
        // Preview visibility follows the listing id, not the screen state. This is why saveStep
        // calls this method again after a save that may bring back a nonzero host_id.
        preview.setVisibility(hostIdForGlobalUse != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTakeToStep(ListingStep listingStep, int position) {
        ListingQuestionsBottomSheet questionsSheet = ListingQuestionsBottomSheet.getInstance(this, isAddingNew, position, listingStep);
        questionsSheet.show(getSupportFragmentManager(), questionsSheet.getTag());
    }

    @Override
    public void onStepCompleted(ListingStep listingStep, int position) {
        // Saves the step and stays on the screen.
        saveStep(listingStep, false);
    }

    @Override
    public void onStepCancelled(ListingStep listingStep, int position) {
        // Nothing is saved: the answers given stay on the step until it is opened again
    }

    @Override
    public void onStepSaveAndExit(ListingStep listingStep, int position) {
        // Sends the same request as a completed step, but finishes the activity after a successful
        // save.
        saveStep(listingStep, true);
    }

    /**
     * Flattens every question of every sub step into one form map. When two questions share a key,
     * the one put last wins, because HashMap.put overwrites.
     */
    private HashMap<String, String> getAnswersOf(ListingStep listingStep) {
        HashMap<String, String> answers = new HashMap<>();

        for (ListingSubStep listingSubStep : listingStep.getListingSubSteps()) {
            for (ListingQuestion question : listingSubStep.getListingQuestions()) {
                switch (question.getListingQuestionViewType()) {
                    case TYPE_STATIC_PHOTOS:
                        // Photos are sent as one joined string under the question's own key.
                        putAnswer(answers, question.getKeyForItem(), question.getImagesJoinedString());
                        break;
                    case TYPE_STATIC_INPUT_PLACE:
                        putAnswer(answers, "full_address", question.getLocationName());
                        putAnswer(answers, "street_details", question.getStreet());
                        putAnswer(answers, "city", question.getCity());
                        putAnswer(answers, "state", question.getState());
                        putAnswer(answers, "country", question.getCountry());
                        // Coordinates are added only when a location was picked; otherwise the
                        // latitude and longitude keys are left out rather than sent empty.
                        if (question.getLocationCoOrds() != null) {
                            putAnswer(answers, "latitude", question.getLocationCoOrds().latitude);
                            putAnswer(answers, "longitude", question.getLocationCoOrds().longitude);
                        }
                        break;
                    case TYPE_STATIC_ABOUT_PLACE:
                        putAnswer(answers, "category_id", question.getCategoryId());
                        putAnswer(answers, "sub_category_id", question.getSubCategoryId());
                        break;
                    default:
                        // Any other question type sends one answer under its own key.
                        putAnswer(answers, question.getKeyForItem(), question.getAnswerForQuestion());
                        break;
                }
            }
        }
        return answers;
    }

    private static void putAnswer(HashMap<String, String> answers, String key, Object answer) {
        // A null answer is sent as empty text; any other answer as its String.valueOf text, so a
        // latitude of 12.5 is sent as "12.5".
        answers.put(key, answer == null ? "" : String.valueOf(answer));
    }

    private void saveStep(ListingStep listingStep, boolean exitAfterSave) {
        UiUtils.showLoadingDialog(this);

        // Sends the step's identifier, the current listing id and the flattened answers.
        apiInterface.saveStepInBackend(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""),
                listingStep.getStepIdentifier(), hostIdForGlobalUse, getAnswersOf(listingStep)).enqueue(new ApiCallback(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // The id in the reply replaces the stored one, and a missing host_id keeps the
                    // current value. For example, a first save on id 0 that returns host_id 57
                    // makes every later save and the preview use 57.
                    hostIdForGlobalUse = data.optInt("host_id", hostIdForGlobalUse);
                    // the screen made again (as on rotation) keeps the saved listing's id
                    getIntent().putExtra(HOST_ID, hostIdForGlobalUse);
                }
                // The step is marked done locally and the list redrawn, without reloading the
                // steps from the server.
                listingStep.setCompleted(true);
                stepsAdapter.notifyDataSetChanged();
                // Called only to refresh the preview button, which may now need to appear.
                updateViewState(ScreenState.STATE_LOADED);
                UiUtils.showShortToast(AddListingActivity.this, jsonObject.optString("message"));

                // Finishing happens only inside onSuccess, so a failed save keeps the user on the
                // screen.
                if (exitAfterSave) {
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.preview)
    void onPreviewClicked() {
        // Opens the preview for the current listing id. The button is visible only when that id is
        // nonzero.
        startActivity(ListingPreviewActivity.getCallingIntent(this, hostIdForGlobalUse));
    }
}
