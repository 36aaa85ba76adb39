/*
 * One page of the listing setup flow: it shows a sub-step's title, description and questions in a
 * list, and serves the questions that need a location or a photo. The sub-step, page number and
 * adding-new flag come from the arguments, which are read in onViewCreated. When a row asks for a
 * location or a photo, onLocationPick or onPhotoPick stores the question, its row position and,
 * for photos, the host id in fields, then starts the place picker or the gallery. onActivityResult
 * reads those fields later to fill in the question, so a second request before the result arrives
 * overwrites them. A picked photo is uploaded at once as multipart, and the file records returned
 * are added to the question's images before its row is redrawn.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.ListingQuestion;
import com.valvarex.rentroompro.model.ListingSubStep;
import com.valvarex.rentroompro.model.UploadedFile;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.ui.adapter.recycler.ListingQuestionsAdapter;
import com.valvarex.rentroompro.util.AppUtils;
import com.valvarex.rentroompro.util.DisplayUtils;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.VerticalSpacingDecoration;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ListingSubStepFragment extends Fragment implements ListingQuestionsAdapter.QuestionsInterface {

    /**
     * Argument keys written by getInstance and read back in onViewCreated.
     */
    private static final String QUESTION_PAGE = "subStepForPage";

    private static final String QUESTION_PAGE_NUM = "questionPageNum";

    private static final String IS_ADDING_NEW = "isAddingNew";

    /**
     * Request codes told apart in onActivityResult: PLACE_PICKER_REQUEST for the place picker,
     * PICK_IMAGE for the gallery; PICK_IMAGE is also passed to the Play Services error dialog.
     */
    private static final int PLACE_PICKER_REQUEST = 1;

    /**
     * Matched in onRequestPermissionsResult to reopen the image picker.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 1000;

    private static final int PICK_IMAGE = 100;

    private Context context;

    private boolean isAddingNew = false;
    
    private Unbinder unbinder;

    /**
     * status holds the Play Services check from onViewCreated, and pickLocation refuses to run
     * unless it equals SUCCESS.
     */
    private int status, pageNum;

    private ListingSubStep subStepForPage;

    private ListingQuestionsAdapter questionsAdapter;

    /**
     * The question of the latest location or photo request; together with position and hostId it
     * lives on across the picker activity so the result reaches the right row.
     */
    private ListingQuestion question;

    /**
     * position is the adapter row to redraw; hostId is set only by photo requests and is sent with
     * the upload.
     */
    private int position, hostId;

    @BindView(R.id.header)
    TextView header;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.questionsRecycler)
    RecyclerView questionsRecycler;

    private Uri fileToUpload = null;

    /**
     * The sub-step goes into the arguments as a Serializable and is read back in onViewCreated.
     */
    public static ListingSubStepFragment getInstance(boolean isAddingNew, int questionPageNum, ListingSubStep subStepForPage) {
        ListingSubStepFragment questionsPageFragment = new ListingSubStepFragment();

        Bundle args = new Bundle();
        args.putBoolean(IS_ADDING_NEW, isAddingNew);
        args.putInt(QUESTION_PAGE_NUM, questionPageNum);
        args.putSerializable(QUESTION_PAGE, subStepForPage);

        questionsPageFragment.setArguments(args);

        return questionsPageFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listing_question_page, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read here, once the views are bound; without them subStepForPage stays
        // null and the header, description and list are not filled.
        Bundle bundleData = getArguments();

        if(bundleData != null) {
            isAddingNew = bundleData.getBoolean(IS_ADDING_NEW);
            pageNum = bundleData.getInt(QUESTION_PAGE_NUM);
            subStepForPage = (ListingSubStep) bundleData.getSerializable(QUESTION_PAGE);
        }

        if(subStepForPage != null) {
            header.setText(subStepForPage.getTitle());
            description.setText(subStepForPage.getDescription());

            // Header and description are hidden when their text is null or only whitespace, so a
            // title of "  " gives GONE.
            header.setVisibility(subStepForPage.getTitle() == null ||  subStepForPage.getTitle().trim().length() == 0 ? View.GONE : View.VISIBLE);
            description.setVisibility(subStepForPage.getDescription() == null ||  subStepForPage.getDescription().trim().length() == 0 ? View.GONE : View.VISIBLE);

            questionsRecycler.setHasFixedSize(true);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

            questionsRecycler.setLayoutManager(layoutManager);
            // Each row gets 10dp of vertical spacing plus a divider that follows the layout's
            // orientation.
            questionsRecycler.addItemDecoration(new VerticalSpacingDecoration(DisplayUtils.dpToPx(10.0F)));
            questionsRecycler.addItemDecoration(new DividerItemDecoration(questionsRecycler.getContext(), layoutManager.getOrientation()));

            // The adapter gets the child fragment manager and this fragment as its
            // QuestionsInterface, whose onLocationPick and onPhotoPick are implemented below.
            questionsAdapter = new ListingQuestionsAdapter(context, getChildFragmentManager(), ListingSubStepFragment.this, subStepForPage.getListingQuestions());

            questionsRecycler.setAdapter(questionsAdapter);

            if(isAddingNew) {
            }
        }

        // The result is kept for pickLocation; when the error is one the user can recover from,
        // Play Services' own error dialog is shown, otherwise nothing.
        status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

        if(status != ConnectionResult.SUCCESS) {
            if(GooglePlayServicesUtil.isUserRecoverableError(status)) {
                GooglePlayServicesUtil.getErrorDialog(status, getActivity(), PICK_IMAGE).show();
            }
        }

    }

    /**
     * Does nothing when the fragment has no activity or Play Services is not available; errors
     * while starting the picker are only logged.
     */
    private void pickLocation() {
        if(getActivity() == null || status != ConnectionResult.SUCCESS) {
            return;
        }

        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();

        try {
            startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that come back after the fragment has been detached are dropped.
        if(!isAdded()) {
            return;
        }

        // Cancelled pickers return a different result code and leave the question unchanged.
        if(resultCode == Activity.RESULT_OK) {

            if(requestCode == PLACE_PICKER_REQUEST) {

                Place place = PlacePicker.getPlace(context, data);
                // A place without a name gives the text "null", since String.format writes null
                // that way.
                String address = String.format("%s", place.getName());

                double lat = place.getLatLng().latitude;
                double lng = place.getLatLng().longitude;


                // Reverse-geocodes to at most one match: locality goes to city, sub-locality to
                // street and admin area to state. With no match or an IO error the address parts
                // are cleared instead, while the name and coordinates below are still saved.
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                    if(addresses.isEmpty()) {
                        question.setEmptyAddress();
                    } else {
                        Address addressEntity = addresses.get(0);
                        question.setCity(addressEntity.getLocality());
                        question.setStreet(addressEntity.getSubLocality());
                        question.setState(addressEntity.getAdminArea());
                        question.setCountry(addressEntity.getCountryName());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    question.setEmptyAddress();
                }

                question.setLocationName(address);
                question.setLocationCoOrds(new LatLng(lat, lng));

                // Redraws only the row that asked, using the stored position.
                questionsAdapter.notifyItemChanged(position);

            } else if(requestCode == PICK_IMAGE) {

                // The picked image's content URI comes from the result intent.
                addImageToUiAndQuestion(question, data.getData(), hostId, position);

            }

        }

    }

    private void addImageToUiAndQuestion(ListingQuestion question, Uri imageUri, int hostId, int position) {
        // A picker that returns no URI shows a generic error toast and uploads nothing.
        if(imageUri == null) {
            UiUtils.showShortToast(context, getString(R.string.something_went_wrong));
            return;
        }

        //Upload image now
        uploadImage(question, imageUri, hostId, position);

    }

    /**
     * Builds a multipart request with the user id, token and host id as parts, plus the image as a
     * part named "file". AppUtils.getRealPathFromURIPath turns the content URI into a file path,
     * and the MIME type comes from the content resolver. Without an activity the file part stays
     * null and is still passed to the call.
     */
    private void uploadImage(ListingQuestion question, Uri fileUri, int hostId, int position) {
        if(!isAdded()) {
            return;
        }

        // Each callback path hides this dialog: onResponse at its start, onFailure through
        // errorUploadingImage.
        UiUtils.showLoadingDialog(context);

        PrefUtils prefUtils = PrefUtils.getInstance(context);
        MultipartBody.Part body = null;

        if (fileUri != null && getActivity() != null) {
            String path = AppUtils.getRealPathFromURIPath(fileUri, getActivity().getContentResolver());
            File file = new File(path);

            Timber.d("Filename %s", file.getName());

            String mimeType = getActivity().getContentResolver().getType(fileUri);
            // Falls back to multipart/form-data when the resolver reports no type for the URI.
            RequestBody reqFile = RequestBody.create(MediaType.parse(mimeType == null ? "multipart/form-data" : mimeType), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), reqFile);
        }

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // Each text value is wrapped as a request part by AppUtils.getPartFor; the id is 0 and the
        // token empty when they are not stored.
        Call<String> call = apiInterface.saveFileToHost(
                AppUtils.getPartFor(String.valueOf(prefUtils.getIntValue("id", 0))),
                AppUtils.getPartFor(prefUtils.getStringValue("token", "")),
                AppUtils.getPartFor(String.valueOf(hostId)),
                body);

        call.enqueue(new Callback<String>() {

            JSONObject jsonObject;

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                UiUtils.hideLoadingDialog();

                try {
                    // Any exception while parsing, including one from a missing body, leaves
                    // jsonObject null and is reported as an upload error with no message.
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonObject = null;
                }

                if (jsonObject == null) {
                    errorUploadingImage("");
                    return;
                }

                // optString turns a JSON boolean true into "true", so both forms count as success.
                if (jsonObject.optString("success").equals("true")) {
                    final JSONArray filesJsonArray = jsonObject.optJSONArray("data");

                    if(filesJsonArray != null) {
                        // Each object in data is added as an UploadedFile built from
                        // host_gallery_id, name and file; entries that are not objects are
                        // skipped, and missing keys give 0 or an empty string.
                        for(int itemPos = 0;itemPos < filesJsonArray.length();itemPos++) {
                            JSONObject fileJsonObject = filesJsonArray.optJSONObject(itemPos);

                            if(fileJsonObject != null) {
                                question.getImages().add(new UploadedFile(fileJsonObject.optInt("host_gallery_id"), fileJsonObject.optString("name"), fileJsonObject.optString("file")));
                            }
                        }
                    }

                    // The row is redrawn even when data is missing or empty.
                    questionsAdapter.notifyItemChanged(position);
                } else {
                    errorUploadingImage(jsonObject.optString("error"));
                }
            }

            // The toast reads the error_uploading text, a period and then the server message, so
            // an empty message leaves the text ending in ". ".
            private void errorUploadingImage(String error) {
                UiUtils.hideLoadingDialog();
                UiUtils.showShortToast(context, String.format("%s. %s",  context.getString(R.string.error_uploading), error));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                errorUploadingImage("");
            }
        });

    }

    @Override
    public void onLocationPick(ListingQuestion question, int position) {
        this.question = question;
        this.position = position;
        pickLocation();
    }

    @Override
    public void onPhotoPick(ListingQuestion question, int position, int hostId) {
        this.question = question;
        this.position = position;
        this.hostId = hostId;
        callImagePicker();
    }

    /**
     * Without read-storage permission, first shows a dialog whose grant button asks for it and
     * whose cancel button does nothing. With permission, opens the system picker limited to
     * images.
     */
    private void callImagePicker() {
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(context).setIcon(R.mipmap.ic_launcher).setTitle(getString(R.string.need_storage_permission_title)).setMessage(getString(R.string.need_storage_permission_desc)).setPositiveButton(getString(R.string.grant), (dialog, which) -> {
                ListingSubStepFragment.this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
            }).setNegativeButton(getString(R.string.cancel), null).create().show();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the picker opens once the storage permission asked for is granted
        if (requestCode == STORAGE_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The question, position and host id saved by onPhotoPick are still set, so the picked
            // image goes to the same row.
            callImagePicker();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
