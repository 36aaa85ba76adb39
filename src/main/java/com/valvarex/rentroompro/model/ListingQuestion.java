/*
 * Holds one listing-questionnaire question together with the user's answer, spread over fields
 * whose meaning depends on the view type: choice options, a spinner position, min and max strings,
 * free text, a counter, an address with coordinates, category ids, images and review pairs.
 * isCompleted and getAnswerForQuestion both switch on the view type and read only the fields that
 * type uses. The view type must therefore be set before either is called, because switching on a
 * null enum throws NullPointerException.
 */
package com.valvarex.rentroompro.model;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listing questionnaire question data model
 * One question can contain one or multiple options
 */

public class ListingQuestion implements Serializable {

    private ListingQuestionViewType listingQuestionViewType;
    private String title, keyForItem, minInput, maxInput, minHint, maxHint;
    private ArrayList<CheckableOptionItem> options = new ArrayList<>();
    private ArrayList<CheckableOptionItem> subOptions = new ArrayList<>();
    private ArrayList<UploadedFile> images = new ArrayList<>();
    private ArrayList<KeyValuePair> reviewData = new ArrayList<>();
    /**
     * Index into options for spinner questions. It starts at 0, so an untouched spinner reports
     * its first option.
     */
    private int selectedSpinnerItemPos=0;
    private boolean isChecked, isRequired;
    private int inputType, maxMonths;
    private String inputStr, inputHint;
    private String city, street, state, country;
    /**
     * Created up front so setLocationCoOrds can update it in place and getLocationCoOrds has a
     * holder to read through.
     */
    private RentalLatLng locationCoOrds = new RentalLatLng();
    private String locationName, categoryId, subCategoryId;
    private int incrementedValue;


    public boolean isTextArea() {
        return isTextArea;
    }

    private boolean isTextArea;


    /**
     * Scans in order and returns the index of the first checked option, e.g. checked flags [false,
     * true, true] give 1. It also returns 0 when nothing is checked, so 0 alone cannot tell "first
     * option chosen" from "none chosen".
     */
    public static int getSingleChosenItemInOptions(ArrayList<CheckableOptionItem> options) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isChecked())
                return i;
        }
        return 0;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public int getMaxMonths() {
        return maxMonths;
    }

    public void setMaxMonths(int maxMonths) {
        this.maxMonths = maxMonths;
    }

    public ArrayList<KeyValuePair> getReviewData() { return reviewData; }

    public void setReviewData(ArrayList<KeyValuePair> reviewData) { this.reviewData = reviewData; }

    public ArrayList<UploadedFile> getImages() {
        return images;
    }

    public void setImages(ArrayList<UploadedFile> images) {
        this.images = images;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public ArrayList<CheckableOptionItem> getSubOptions() {
        return subOptions;
    }

    public void setSubOptions(ArrayList<CheckableOptionItem> subOptions) {
        this.subOptions = subOptions;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getInputHint() {
        return inputHint;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Returns whatever the wrapped holder yields. The holder itself is never handed out.
     */
    public LatLng getLocationCoOrds() {
        return locationCoOrds.getLatLng();
    }

    /**
     * Updates the existing holder rather than replacing it, creating one first only if the field
     * has become null.
     */
    public void setLocationCoOrds(LatLng locationCoOrds) {
        if (this.locationCoOrds == null)
            this.locationCoOrds = new RentalLatLng();

        this.locationCoOrds.setLatLng(locationCoOrds);
    }

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public int getIncrementedValue() {
        return incrementedValue;
    }

    public void setIncrementedValue(int incrementedValue) {
        this.incrementedValue = incrementedValue;
    }

    /**
     * Text form of the counter, e.g. 3 becomes "3". It is the same string getAnswerForQuestion
     * returns for increment questions.
     */
    public String getIncrementedValueText() {
        return String.valueOf(incrementedValue);
    }

    public String getKeyForItem() {
        return keyForItem;
    }

    public void setKeyForItem(String keyForItem) {
        this.keyForItem = keyForItem;
    }

    public ListingQuestionViewType getListingQuestionViewType() {
        return listingQuestionViewType;
    }

    public void setListingQuestionViewType(ListingQuestionViewType listingQuestionViewType) {
        this.listingQuestionViewType = listingQuestionViewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads the same field as getListingQuestionViewType, so the two getter and setter pairs are
     * interchangeable.
     */
    public ListingQuestionViewType getQuestionViewType() {
        return listingQuestionViewType;
    }

    public void setQuestionViewType(ListingQuestionViewType listingQuestionViewType) {
        this.listingQuestionViewType = listingQuestionViewType;
    }

    public String getMinHint() {
        return minHint;
    }

    public void setMinHint(String minHint) {
        this.minHint = minHint;
    }

    public String getMinInput() {
        return minInput;
    }

    public void setMinInput(String minInput) {
        this.minInput = minInput;
    }

    public String getMaxHint() {
        return maxHint;
    }

    public void setMaxHint(String maxHint) {
        this.maxHint = maxHint;
    }

    public String getMaxInput() {
        return maxInput;
    }

    public void setMaxInput(String maxInput) {
        this.maxInput = maxInput;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ArrayList<CheckableOptionItem> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<CheckableOptionItem> options) {
        this.options = options;
    }

    public int getSelectedSpinnerItemPos() {
        return selectedSpinnerItemPos;
    }

    public void setSelectedSpinnerItemPos(int selectedSpinnerItemPos) {
        this.selectedSpinnerItemPos = selectedSpinnerItemPos;
    }

    /**
     * Optional questions always count as complete. For required ones the check depends on the view
     * type, and types with no case here, such as photos and review data, fall through to the final
     * true.
     */
    public boolean isCompleted() {

        if (!isRequired()) {
            return true;
        }

        switch (getListingQuestionViewType()) {

            // Radio and checkbox share one rule: at least one checked option completes the
            // question.
            case TYPE_RADIO:

                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).isChecked())
                        return true;
                }

                return false;

            case TYPE_CHECKBOX:

                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).isChecked())
                        return true;
                }

                return false;

            case TYPE_RANGE:

                // Both bounds must be non-null and non-blank after trimming, e.g. min "100" with
                // max " " is incomplete.
                if (maxInput == null || maxInput.trim().length() <= 0 || minInput == null || minInput.trim().length() <= 0)
                    return false;

                return true;

            case TYPE_SWITCH:

                return true;

            case TYPE_INPUT:

                if (inputStr == null || inputStr.trim().length() <= 0)
                    return false;

                return true;

            case TYPE_SPINNER:

                // An option whose name is exactly "-" is treated as the unanswered placeholder.
                // options must hold an entry at selectedSpinnerItemPos or get throws.
                return !options.get(selectedSpinnerItemPos).getName().equals("-");

            case TYPE_INCREMENT:

                // Zero means unanswered. Any other count, including a negative one, completes the
                // question.
                if (incrementedValue == 0)
                    return false;

                return true;

            case TYPE_LOCATION:

                return true;

            case TYPE_STATIC_INPUT_PLACE:

                // Coordinates and all four address parts must be present and non-empty. After
                // setEmptyAddress every part is "", so the question reads incomplete until the
                // parts are filled again. locationName is not checked.
                if (getLocationCoOrds() == null ||
                    getCity() == null ||
                    getStreet() == null ||
                    getState() == null ||
                    getCountry() == null ||
                    getCity().equals("") ||
                    getStreet().equals("") ||
                    getState().equals("") ||
                    getCountry().equals("")
                )
                    return false;

                return true;

            case TYPE_STATIC_ABOUT_PLACE:
                Log.d("SUBSSS", "isCompleted: "+getCategoryId()+getSubCategoryId());
                // Only null is rejected here, so empty category ids still pass.
                if (getCategoryId() == null || getSubCategoryId() == null )
                    return false;

                return true;

            case TYPE_AVAILABILITY:

                return true;

            case TYPE_UNKNOWN:

                return true;

        }

        return true;
    }

    /**
     * Turns the stored answer into one string whose form depends on the view type. Types whose
     * data live in other fields (address, images, review pairs, category ids) return "".
     */
    public String getAnswerForQuestion() {

        switch (getListingQuestionViewType()) {

            case TYPE_RADIO:

                // Identifier of the first checked option, or "" if none is checked.
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).isChecked())
                        return options.get(i).getIdentifier();
                }

                return "";

            case TYPE_CHECKBOX:

                // Identifiers of all checked options joined by commas with no trailing comma, e.g.
                // checked "a" and "c" give "a,c".
                StringBuilder selectedIdentifiers = new StringBuilder();
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).isChecked()) {
                        if(selectedIdentifiers.length() > 0)
                            selectedIdentifiers.append(",");

                        selectedIdentifiers.append(options.get(i).getIdentifier());
                    }
                }

                return selectedIdentifiers.toString();

            case TYPE_RANGE:

                // Builds an object with keys min_input and max_input, e.g.
                // {"min_input":"100","max_input":"500"}. On Android, putting a null value removes
                // the key, so a missing bound simply leaves its key out.
                JSONObject object = new JSONObject();

                try {
                    object.put("min_input", minInput);
                    object.put("max_input", maxInput);

                    return object.toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return "";

            case TYPE_SWITCH:

                // Gives "true" or "false".
                return String.valueOf(isChecked);

            case TYPE_INPUT:

                // May return null when no text was entered, unlike the "" other types use for no
                // answer.
                return inputStr;

            case TYPE_SPINNER:

                // Shares the isCompleted requirement that selectedSpinnerItemPos indexes an
                // existing option.
                return options.get(selectedSpinnerItemPos).getIdentifier();

            case TYPE_INCREMENT:

                return String.valueOf(incrementedValue);

            case TYPE_LOCATION:

                // The format is whatever the holder's toString produces.
                return locationCoOrds.toString();

            case TYPE_STATIC_INPUT_PLACE:

                return "";
            case TYPE_STATIC_PHOTOS:

                return "";

            case TYPE_STATIC_REVIEW_DATA:

                return "";

            case TYPE_STATIC_ABOUT_PLACE:

                return "";

            case TYPE_AVAILABILITY:

                return "";

            case TYPE_UNKNOWN:

                return "";

        }

        return "";
    }

    /**
     * File ids joined by commas, e.g. ids 7, 9 and 12 give "7,9,12". An empty list gives "".
     */
    public String getImagesJoinedString() {
        StringBuilder imagesString = new StringBuilder();

        for (int i = 0; i < images.size(); i++) {

            imagesString.append(images.get(i).getFileId());

            if(i != images.size() - 1)
                imagesString.append(",");
        }

        return imagesString.toString();
    }

    /**
     * Sets the address parts to "" rather than null. Coordinates, category ids and other answers
     * are left untouched.
     */
    public void setEmptyAddress() {
        setCity("");
        setLocationName("");
        setStreet("");
        setState("");
        setCountry("");
    }

    public void setTextArea(boolean textArea) {
        isTextArea = textArea;
    }

    /**
     * Same scan as getSingleChosenItemInOptions on this question's options, with an extra guard
     * that returns 0 when the list is null.
     */
    public int findSelectedPosition() {
        if(options==null)
            return 0;

        for (int i = 0; i < options.size(); i++) {
            if(getOptions().get(i).isChecked())
                return i;
        }

        return 0;
    }
}
