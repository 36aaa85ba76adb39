/*
 * Shows each question of one listing step as a row in a RecyclerView and writes the user's answers
 * back into the ListingQuestion objects of the list passed in. getItemViewType maps a question's
 * type to an int. onCreateViewHolder maps that int to a layout and holder. onBindViewHolder fills
 * the holder and attaches listeners that update the same question object as the user types,
 * toggles or picks. Rows that need screens outside the list hand off through QuestionsInterface.
 * The category row and image deletion call the backend directly, using the stored user id and
 * token and the host id in AddListingActivity.hostIdForGlobalUse.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.ListingQuestion;
import com.valvarex.rentroompro.model.UploadedFile;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.activity.AddListingActivity;
import com.valvarex.rentroompro.ui.adapter.spinner.CheckableSpinnerAdapter;
import com.valvarex.rentroompro.ui.customview.CustomListItemDivider;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.DateViewBottomSheet;
import com.valvarex.rentroompro.util.AppUtils;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;
import com.facebook.FacebookSdk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Also serves as the ImageInterface of every nested QuestionImagesAdapter it creates, so thumbnail
 * taps and delete requests from a photos row come back to this class.
 */
public class ListingQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QuestionImagesAdapter.ImageInterface {

    /**
     * Image taps are ignored here; only deletion is acted on.
     */
    @Override
    public void onImageClicked(String url) {
    }

    /**
     * Asks for confirmation first, and only the positive button starts the backend call; the
     * negative button has a null listener and so only dismisses. The list and index are those of
     * the thumbnail adapter that raised the request.
     */
    @Override
    public void onImageDelete(int imageId, ArrayList<UploadedFile> hostListingFiles, int imagePosition) {
        new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(context.getString(R.string.delete_confirmation))
                .setMessage(context.getString(R.string.sure_to_delete_host_listed_image))
                .setPositiveButton(context.getString(R.string.yes), (dialog, which) -> deleteFileInBackend(imageId, hostListingFiles, imagePosition))
                .setNegativeButton(context.getString(R.string.no), null)
                .create().show();
    }

    /**
     * Sends the removal request for one uploaded file of the current host listing and, on success,
     * drops it from the shared image list so the next bind shows one fewer image.
     */
    private void deleteFileInBackend(int imageId, ArrayList<UploadedFile> hostListingFiles, int imagePosition) {
        // The loading dialog stays up until a response or a failure arrives; both paths below hide
        // it.
        UiUtils.showLoadingDialog(context);
        // User id and token come from shared preferences, with defaults 0 and empty. The host id
        // is read from the static field when the call is built, so whatever value the activity
        // last stored there is used.
        Call<String> deleteCall = APIClient.getClient().create(APIInterface.class)
                .removeFileFromHost(PrefUtils.getInstance(context).getIntValue("id", 0),
                        PrefUtils.getInstance(context).getStringValue("token", ""),
                        AddListingActivity.hostIdForGlobalUse,
                        imageId);
        deleteCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();

                // Any exception while building the JSON from the body leaves jsonObject null,
                // which is then reported as the generic something-went-wrong message.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {

                    // optString turns a boolean true and the string "true" into the same text, so
                    // either form counts as success. Any other value, including a missing key,
                    // shows the server's error text instead.
                    if (jsonObject.optString("success").equals("true")) {
                        // The image is removed by index, and then the whole outer adapter is
                        // refreshed. The photos row therefore rebuilds its grid, or shows its
                        // empty placeholder once the last image is gone.
                        hostListingFiles.remove(imagePosition);
                        notifyDataSetChanged();
                        UiUtils.showShortToast(context, jsonObject.optString("message"));

                    } else showErrorMessage(jsonObject.optString("error"));
                } else showErrorMessage(context.getString(R.string.something_went_wrong));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showErrorMessage(context.getString(R.string.something_went_wrong));
            }

            // Used from both callbacks. It hides the loading dialog itself because the onFailure
            // path has no other place that does.
            private void showErrorMessage(String error) {
                UiUtils.hideLoadingDialog();
                UiUtils.showShortToast(context, error);
            }
        });
    }

    /**
     * Implemented by the hosting screen; each call passes the question object together with its
     * adapter position.
     */
    public interface QuestionsInterface {

        /**
         * Fired by the add-image button of a photos row, along with the current host listing id.
         */
        void onPhotoPick(ListingQuestion question, int questionPosition, int hostListingId);

        /**
         * Fired by the manual search button of a location row.
         */
        void onLocationPick(ListingQuestion question, int questionPosition);
    }

    /**
     * Used to show the date bottom sheet from availability rows.
     */
    private FragmentManager childFragmentManager;
    private Context context;
    /**
     * Held by reference rather than copied: answers written by the listeners land in the caller's
     * objects, and item count and positions follow this list.
     */
    private ArrayList<ListingQuestion> subStepQuestions;
    private LayoutInflater inflater;
    /**
     * May be null; the location row checks for that before calling it.
     */
    private QuestionsInterface questionsInterface;
    /**
     * Latest sub-category request. It is kept so that choosing a new category can cancel a request
     * still running for the previous one; the one field is shared by every category row.
     */
    private Call<String> subCategoryCall;

    public ListingQuestionsAdapter(Context context, FragmentManager childFragmentManager, QuestionsInterface questionsInterface, ArrayList<ListingQuestion> subStepQuestions) {
        this.subStepQuestions = subStepQuestions;
        this.context = context;
        this.childFragmentManager = childFragmentManager;
        this.questionsInterface = questionsInterface;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {

            case 1:
                return new CheckBoxViewHolder(inflater.inflate(R.layout.item_question_checkbox, parent, false));
            case 2:
                return new RangeViewHolder(inflater.inflate(R.layout.item_question_range, parent, false));
            case 3:
                return new SwitchViewHolder(inflater.inflate(R.layout.item_question_switch, parent, false));
            case 4:
                return new RadioViewHolder(inflater.inflate(R.layout.item_question_radio, parent, false));
            case 5:
                return new IncrementViewHolder(inflater.inflate(R.layout.item_question_increment, parent, false));
            case 6:
                return new InputViewHolder(inflater.inflate(R.layout.item_question_input, parent, false));
            case 8:
                return new SpinnerViewHolder(inflater.inflate(R.layout.item_question_spinner, parent, false));
            case 9:
                return new LocationViewHolder(inflater.inflate(R.layout.item_static_question_location, parent, false));
            case 10:
                return new AboutPlaceViewHolder(inflater.inflate(R.layout.item_static_question_about_place, parent, false));
            case 11:
                return new AvailabilityHolder(inflater.inflate(R.layout.item_static_question_availability, parent, false));
            case 12:
                return new PhotosViewHolder(inflater.inflate(R.layout.item_static_question_photos, parent, false));
            case 13:
                return new ReviewDataViewHolder(inflater.inflate(R.layout.item_static_review_data, parent, false));

            default:
                return new UnknownViewHolder(inflater.inflate(R.layout.item_blank, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final ListingQuestion question = subStepQuestions.get(position);

        if (holder instanceof CheckBoxViewHolder) {
            CheckBoxViewHolder checkBoxHolder = ((CheckBoxViewHolder) holder);

            checkBoxHolder.title.setText(question.getTitle());
            checkBoxHolder.checkBoxItems.setLayoutManager(new LinearLayoutManager(context));
            // A new layout manager and CheckBoxItemAdapter are built on every bind from the
            // question's own options list.
            CheckBoxItemAdapter adapter = new CheckBoxItemAdapter(context, question.getOptions());
            checkBoxHolder.checkBoxItems.setAdapter(adapter);
        } else if (holder instanceof RangeViewHolder) {

            RangeViewHolder rangeHolder = ((RangeViewHolder) holder);

            rangeHolder.title.setText(question.getTitle());
            // a recycled row stops writing into the question it showed before
            rangeHolder.fromRange.removeTextChangedListener(rangeHolder.fromWatcher);
            rangeHolder.toRange.removeTextChangedListener(rangeHolder.toWatcher);
            rangeHolder.fromRange.setHint(question.getMinHint());
            rangeHolder.toRange.setHint(question.getMaxHint());

            // Stored values are restored after the old watchers are gone and before the new ones
            // are attached, so these setText calls do not write back into any question.
            if (AppUtils.shouldShowEnteredInput(question.getMinInput()))
                rangeHolder.fromRange.setText(question.getMinInput());

            if (AppUtils.shouldShowEnteredInput(question.getMaxInput()))
                rangeHolder.toRange.setText(question.getMaxInput());

            // The watcher is saved on the holder so the next bind can remove it. Each edit stores
            // the full current text as the minimum, for example typing "1","0","0" leaves "100".
            rangeHolder.fromRange.addTextChangedListener(rangeHolder.fromWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    question.setMinInput(s.toString());
                }
            });

            // Same pattern for the upper bound: the watcher is kept on the holder, and each edit
            // stores the whole text as the maximum.
            rangeHolder.toRange.addTextChangedListener(rangeHolder.toWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    question.setMaxInput(s.toString());
                }
            });

        } else if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder switchHolder = ((SwitchViewHolder) holder);

            switchHolder.title.setText(question.getTitle());

            // The listener is cleared before setChecked, so restoring the stored state cannot fire
            // the previous listener and write this value into the question bound to the row
            // before.
            switchHolder.title.setOnCheckedChangeListener(null);
            switchHolder.title.setChecked(question.isChecked());

            switchHolder.title.setOnCheckedChangeListener((buttonView, isChecked) -> question.setChecked(isChecked));
        } else if (holder instanceof RadioViewHolder) {
            RadioViewHolder radioHolder = ((RadioViewHolder) holder);

            radioHolder.title.setText(question.getTitle());
            radioHolder.radioItems.setLayoutManager(new LinearLayoutManager(context));
            RadioItemAdapter adapter = new RadioItemAdapter(context, question.getOptions());
            radioHolder.radioItems.setAdapter(adapter);

        } else if (holder instanceof IncrementViewHolder) {
            IncrementViewHolder incrementHolder = ((IncrementViewHolder) holder);

            incrementHolder.title.setText(question.getTitle());

            incrementHolder.displayValue.setText(question.getIncrementedValueText());

            // Each tap adds one, updates the label at once, then refreshes the whole adapter
            // rather than only this row; no upper bound is applied here.
            incrementHolder.incrementButton.setOnClickListener(v -> {
                question.setIncrementedValue(question.getIncrementedValue() + 1);

                incrementHolder.displayValue.setText(question.getIncrementedValueText());

                notifyDataSetChanged();
            });

            incrementHolder.decrementButton.setOnClickListener(v -> {

                // Zero is the floor. From 1, a tap gives 0, and further taps leave it at 0 without
                // refreshing.
                if (question.getIncrementedValue() == 0)
                    return;

                question.setIncrementedValue(question.getIncrementedValue() - 1);

                incrementHolder.displayValue.setText(question.getIncrementedValueText());

                notifyDataSetChanged();
            });

        } else if (holder instanceof InputViewHolder) {
            InputViewHolder inputHolder = ((InputViewHolder) holder);

            inputHolder.title.setText(question.getTitle());
            // Removed before the text, hint and input type are restored so that those changes are
            // not echoed back into the question.
            inputHolder.input.removeTextChangedListener(inputHolder.inputWatcher);

            if (AppUtils.shouldShowEnteredInput(question.getInputStr()))
                inputHolder.input.setText(question.getInputStr());

            inputHolder.input.setHint(question.getInputHint());

            inputHolder.input.setInputType(question.getInputType());

            // Text-area questions get multi-line entry; all other questions are limited to one
            // line.
            inputHolder.input.setSingleLine(!question.isTextArea());

            inputHolder.input.addTextChangedListener(inputHolder.inputWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    question.setInputStr(s.toString());
                }
            });
        } else if (holder instanceof SpinnerViewHolder) {
            SpinnerViewHolder spinnerHolder = ((SpinnerViewHolder) holder);

            spinnerHolder.title.setText(question.getTitle());

            // A new adapter is built from the question's options on each bind.
            CheckableSpinnerAdapter adapter = new CheckableSpinnerAdapter(context, R.layout.item_spinner_text, question.getOptions());
            spinnerHolder.answerSpinner.setAdapter(adapter);

            // The stored index is restored before the listener is set, and the listener then
            // records every later pick as an index into question.getOptions().
            spinnerHolder.answerSpinner.setSelection(question.getSelectedSpinnerItemPos());

            spinnerHolder.answerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {
                    question.setSelectedSpinnerItemPos(selectedPosition);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if (holder instanceof LocationViewHolder) {

            LocationViewHolder locationHolder = ((LocationViewHolder) holder);

            // Unsubscribes the debounced text streams of the previous bind, so the setText calls
            // below are not seen by them and the old question is no longer updated from this row.
            locationHolder.subscriptions.clear();

            locationHolder.streetInput.setText(question.getStreet());

            locationHolder.cityInput.setText(question.getCity());

            locationHolder.stateInput.setText(question.getState());

            locationHolder.countryInput.setText(question.getCountry());

            // The coordinates are stored before setLocationIfNotAlready, which reruns the map
            // setup; a null location hides the map container.
            locationHolder.setLatLng(question.getLocationCoOrds());

            locationHolder.setLocationIfNotAlready();

            // Each address field reaches the question only after 500 ms without further typing and
            // is delivered on the main thread. Typing "Lyon" quickly therefore stores only "Lyon"
            // and not each prefix.
            locationHolder.subscriptions.add(RxTextView.textChanges(locationHolder.cityInput)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map(CharSequence::toString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(question::setCity));

            locationHolder.subscriptions.add(RxTextView.textChanges(locationHolder.streetInput)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map(CharSequence::toString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(question::setStreet));

            locationHolder.subscriptions.add(RxTextView.textChanges(locationHolder.stateInput)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map(CharSequence::toString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(question::setState));

            locationHolder.subscriptions.add(RxTextView.textChanges(locationHolder.countryInput)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map(CharSequence::toString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(question::setCountry));

            // Passes the manual address search to the host with this row's position; nothing
            // happens if no interface was given.
            locationHolder.manualSearch.setOnClickListener(v -> {
                if (questionsInterface != null)
                    questionsInterface.onLocationPick(question, position);
            });

        } else if (holder instanceof AboutPlaceViewHolder) {

            AboutPlaceViewHolder aboutPlaceViewHolder = ((AboutPlaceViewHolder) holder);

            // Category choices come from the question's options, and the stored selection is
            // restored before the listener is attached.
            CheckableSpinnerAdapter adapter = new CheckableSpinnerAdapter(context, R.layout.item_spinner_text, question.getOptions());
            aboutPlaceViewHolder.categorySpinner.setAdapter(adapter);

            aboutPlaceViewHolder.categorySpinner.setSelection(question.getSelectedSpinnerItemPos());

            aboutPlaceViewHolder.categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int selectedPosition, long id) {

                    // isExecuted is true once a call has been enqueued, so any earlier request is
                    // cancelled here. Its onFailure then sees isCanceled and stays silent.
                    if (subCategoryCall != null) {
                        if (subCategoryCall.isExecuted())
                            subCategoryCall.cancel();
                    }

                    question.setSelectedSpinnerItemPos(selectedPosition);

                    // Stores the identifier of the chosen category. The request below reads the
                    // same option through selectedPosition.
                    question.setCategoryId(question.getOptions().get(question.getSelectedSpinnerItemPos()).getIdentifier());

                    // Built with the stored id and token and the chosen category's identifier. The
                    // reference is kept in the adapter field so that the next selection, in any
                    // category row, can cancel it.
                    subCategoryCall = APIClient.getClient().create(APIInterface.class)
                            .getSubCategories(
                                    PrefUtils.getInstance(context).getIntValue("id", 0),
                                    PrefUtils.getInstance(context).getStringValue("token", ""),
                                    question.getOptions().get(selectedPosition).getIdentifier());

                    subCategoryCall.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (jsonObject != null) {
                                if (jsonObject.optString("success").equals("true")) {

                                    // The parsed list replaces the question's sub-options. An
                                    // empty result hides the sub-category spinner; otherwise the
                                    // spinner is shown with a new adapter.
                                    question.setSubOptions(ParserUtils.parseSubCategories(jsonObject.optJSONArray("data")));

                                    if (question.getSubOptions().isEmpty()) {
                                        aboutPlaceViewHolder.subCategorySpinner.setVisibility(View.GONE);
                                    } else {
                                        aboutPlaceViewHolder.subCategorySpinner.setVisibility(View.VISIBLE);
                                        CheckableSpinnerAdapter adapter = new CheckableSpinnerAdapter(context, R.layout.item_spinner_text, question.getSubOptions());
                                        aboutPlaceViewHolder.subCategorySpinner.setAdapter(adapter);

                                        // The starting selection is the index that
                                        // ListingQuestion.getSingleChosenItemInOptions returns for
                                        // the new sub-options.
                                        aboutPlaceViewHolder.subCategorySpinner.setSelection(ListingQuestion.getSingleChosenItemInOptions(question.getSubOptions()));

                                        aboutPlaceViewHolder.subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> p, View view, int pos, long id) {
                                                // Each sub-category pick shows that option's
                                                // description under the spinners and stores its
                                                // identifier on the question.
                                                aboutPlaceViewHolder.chosenItemDescription.setText(question.getSubOptions().get(pos).getDescription());
                                                question.setSubCategoryId(question.getSubOptions().get(pos).getIdentifier());
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> p) {

                                            }
                                        });
                                    }
                                }
                            } else {
                                // A body that cannot be parsed is routed to onFailure and shown as
                                // an API error. A parsed reply whose success flag is not "true"
                                // changes nothing.
                                onFailure(call, null);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // a call cancelled for a newer choice of category is no failure
                            if (!call.isCanceled()) NetworkUtils.onApiError(context);
                        }
                    });
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // With nothing selected, the stored index falls back to the first option.
                    question.setSelectedSpinnerItemPos(0);
                }
            });

        } else if (holder instanceof AvailabilityHolder) {

            AvailabilityHolder availabilityHolder = ((AvailabilityHolder) holder);

            // Opens the date bottom sheet for the current host id, capped at the question's
            // maximum number of months, through the child fragment manager.
            availabilityHolder.selectDates.setOnClickListener(v -> {
                DateViewBottomSheet dateFragment = DateViewBottomSheet.getInstance(AddListingActivity.hostIdForGlobalUse);
                dateFragment.setMaxMonths(question.getMaxMonths());
                dateFragment.show(childFragmentManager, dateFragment.getTag());
            });

        } else if (holder instanceof PhotosViewHolder) {
            PhotosViewHolder photosViewHolder = ((PhotosViewHolder) holder);

            photosViewHolder.title.setText(question.getTitle());

            // An empty image list shows the placeholder instead of the grid. Otherwise a 3-column
            // grid is rebuilt on every bind, with this adapter as its ImageInterface, so deletions
            // go through onImageDelete.
            if (question.getImages().size() == 0) {
                photosViewHolder.noDataForQuestion.setVisibility(View.VISIBLE);
                photosViewHolder.images.setVisibility(View.GONE);
            } else {

                photosViewHolder.noDataForQuestion.setVisibility(View.GONE);
                photosViewHolder.images.setVisibility(View.VISIBLE);
                photosViewHolder.images.setLayoutManager(new GridLayoutManager(context, 3));
                photosViewHolder.images.setAdapter(new QuestionImagesAdapter(context, this, question.getImages()));
            }
            // Photos rows call questionsInterface directly, so they need a non-null interface.
            photosViewHolder.addImage.setOnClickListener(v -> questionsInterface.onPhotoPick(question, position, AddListingActivity.hostIdForGlobalUse));

        } else if (holder instanceof ReviewDataViewHolder) {
            ReviewDataViewHolder reviewDataHolder = (ReviewDataViewHolder) holder;

            reviewDataHolder.title.setText(question.getTitle());

            reviewDataHolder.reviewData.setLayoutManager(new LinearLayoutManager(context));
            reviewDataHolder.reviewData.setAdapter(new KeyValuePairAdapter(context, question.getReviewData()));
            // The divider is added only while the list has no decorations; otherwise every rebind
            // of a recycled row would stack another divider.
            if (reviewDataHolder.reviewData.getItemDecorationCount() == 0)
                reviewDataHolder.reviewData.addItemDecoration(new CustomListItemDivider(ContextCompat.getDrawable(context, R.drawable.item_divider)));

        } else if (holder instanceof UnknownViewHolder) {
            UnknownViewHolder unknownViewHolder = ((UnknownViewHolder) holder);
            // Unknown types still take a position in the list, but their row is hidden.
            unknownViewHolder.root.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return subStepQuestions.size();
    }

    @Override
    public int getItemViewType(int position) {

        ListingQuestion question = subStepQuestions.get(position);

        switch (question.getListingQuestionViewType()) {

            case TYPE_CHECKBOX:
                return 1;
            case TYPE_RANGE:
                return 2;
            case TYPE_SWITCH:
                return 3;
            case TYPE_INCREMENT:
                return 5;
            case TYPE_RADIO:
                return 4;
            case TYPE_INPUT:
                return 6;
            case TYPE_LOCATION:
                return 7;
            case TYPE_SPINNER:
                return 8;
            // The static place-input type is shown with the location layout, through view type 9.
            case TYPE_STATIC_INPUT_PLACE:
                return 9;
            case TYPE_STATIC_ABOUT_PLACE:
                return 10;
            case TYPE_AVAILABILITY:
                return 11;
            case TYPE_STATIC_PHOTOS:
                return 12;
            case TYPE_STATIC_REVIEW_DATA:
                return 13;

        }
        return Integer.MAX_VALUE;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof LocationViewHolder) {
            LocationViewHolder locationHolder = ((LocationViewHolder) holder);
            if (locationHolder.map != null) {
                locationHolder.map.clear();
                locationHolder.map.setMapType(GoogleMap.MAP_TYPE_NONE);
            }
        }
    }

    /**
     * Row for checkbox questions: a title and a nested list of options.
     */
    class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.checkBoxItems)
        RecyclerView checkBoxItems;

        CheckBoxViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for counter questions: a title, the current value and plus and minus buttons.
     */
    class IncrementViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.displayValue)
        TextView displayValue;

        @BindView(R.id.incrementButton)
        View incrementButton;

        @BindView(R.id.decrementButton)
        View decrementButton;

        IncrementViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for range questions, with separate fields for the lower and upper bound.
     */
    class RangeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.fromRange)
        EditText fromRange;

        @BindView(R.id.toRange)
        EditText toRange;

        /**
         * Watchers attached by the last bind, kept so the next bind can remove them; they are null
         * before the first bind.
         */
        TextWatcher fromWatcher, toWatcher;

        RangeViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class SwitchViewHolder extends RecyclerView.ViewHolder {

        /**
         * The switch itself is bound as the title, so its text shows the question title and its
         * checked state holds the answer.
         */
        @BindView(R.id.title)
        SwitchCompat title;

        SwitchViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for radio questions: a title and a nested list of choices.
     */
    class RadioViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.radioItems)
        RecyclerView radioItems;

        RadioViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class InputViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.input)
        EditText input;

        /**
         * Watcher from the last bind, removed before the next bind restores text.
         */
        TextWatcher inputWatcher;

        InputViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row with street, city, state and country fields and a map container. When coordinates are
     * known, the map shows a marker at that location; the holder also receives the map through
     * OnMapReadyCallback.
     */
    class LocationViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {

        @BindView(R.id.mapViewContainer)
        View mapViewContainer;

        @BindView(R.id.mapView)
        MapView mapView;

        /**
         * Null until onMapReady delivers the map; onViewRecycled checks for that.
         */
        GoogleMap map;

        @BindView(R.id.cityInput)
        EditText cityInput;

        @BindView(R.id.stateInput)
        EditText stateInput;

        @BindView(R.id.countryInput)
        EditText countryInput;

        @BindView(R.id.streetInput)
        EditText streetInput;

        @BindView(R.id.manualSearch)
        View manualSearch;

        /**
         * Coordinates of the bound question; null hides the map.
         */
        LatLng latLng;

        /**
         * Holds the debounced field subscriptions of the current bind and is cleared at the start
         * of each bind.
         */
        CompositeSubscription subscriptions = new CompositeSubscription();

        LocationViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Runs before any bind, while latLng is still null, so at construction the map
            // container is hidden. The map is set up from setLocationIfNotAlready once coordinates
            // are set.
            mapSetup();
        }

        void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        /**
         * With coordinates, creates the MapView, requests the map asynchronously and shows the
         * container. Without them, it only hides the container. Each call with coordinates calls
         * onCreate and getMapAsync again.
         */
        private void mapSetup() {
            if (shouldShowMap()) {
                if (mapView != null) {
                    // Initialise the MapView
                    mapView.onCreate(null);
                    // Set the map ready callback to receive the GoogleMap object
                    mapView.getMapAsync(this);
                }
                mapViewContainer.setVisibility(View.VISIBLE);
            } else {
                mapViewContainer.setVisibility(View.GONE);
            }
        }

        private boolean shouldShowMap() {
            return latLng != null;
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // The maps library is initialised with the application context that FacebookSdk
            // returns before the map is configured.
            MapsInitializer.initialize(FacebookSdk.getApplicationContext());
            this.map = googleMap;
            this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // Camera moves are only logged.
            this.map.setOnCameraMoveListener(() ->
                    Timber.tag("MAP").d("map moved"));
            // Older markers are cleared first, so the map shows exactly one marker at the stored
            // position, and the camera moves there.
            if (latLng != null) {
                this.map.clear();
                this.map.addMarker(new MarkerOptions().position(latLng));
                this.map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        }

        /**
         * Called on every bind right after setLatLng; it reruns mapSetup with the new coordinates.
         */
        void setLocationIfNotAlready() {
            mapSetup();
        }
    }

    /**
     * Category row: one spinner for categories, a second spinner for sub-categories filled from
     * the backend reply, and a text view for the chosen sub-category's description.
     */
    class AboutPlaceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.categorySpinner)
        Spinner categorySpinner;

        @BindView(R.id.subCategorySpinner)
        Spinner subCategorySpinner;

        @BindView(R.id.chosenItemDescription)
        TextView chosenItemDescription;

        AboutPlaceViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for single-choice questions shown as a spinner.
     */
    class SpinnerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.answerSpinner)
        Spinner answerSpinner;

        SpinnerViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row whose only control opens the availability date picker.
     */
    class AvailabilityHolder extends RecyclerView.ViewHolder {

        /**
         * Bound to the view with id apply, whose click opens the date bottom sheet.
         */
        @BindView(R.id.apply)
        View selectDates;

        AvailabilityHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row showing the listing's uploaded images, with an add button and an empty placeholder.
     */
    class PhotosViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.images)
        RecyclerView images;

        @BindView(R.id.addImage)
        View addImage;

        /**
         * Placeholder shown when the question has no images.
         */
        @BindView(R.id.noDataForQuestion)
        View noDataForQuestion;

        PhotosViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row listing the review data as key and value pairs under a title.
     */
    class ReviewDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.reviewData)
        RecyclerView reviewData;

        ReviewDataViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class UnknownViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root of the blank layout, hidden for question types without a layout of their own.
         */
        @BindView(R.id.root)
        View root;

        UnknownViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
