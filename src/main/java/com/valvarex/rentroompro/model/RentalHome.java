/*
 * A mutable model of one rental listing, filled mostly by parseHostData from a host-details JSON
 * object. parseHostData passes each named section to a helper parser, and each helper writes into
 * this object's own fields or into the sub-objects it already holds (highlight, arrangements,
 * amenity, pricingDetails, providerDetails, rules, galleryItems). The org.json opt* getters are
 * used throughout, so a missing key gives 0, an empty string or NaN rather than an exception.
 * Fields such as id, marker, wishlistId, isActive and priceToDisplayFormatted are not touched by
 * parsing and must be set by callers.
 */
package com.valvarex.rentroompro.model;

import com.valvarex.rentroompro.network.ParserUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class RentalHome {

    private int id;
    private int hostId;
    private String hostUniqueId;
    private String hostName;
    private String hostImage;
    private String hostLocationName;
    private String subCategoryName;
    private String hostDescription;
    private double overallRating;
    private double totalRating;
    /**
     * Built from the "latitude" and "longitude" doubles of the basic details, so a missing
     * coordinate arrives as NaN.
     */
    private LatLng posOnEarth;
    private String currency;
    /**
     * Read from "per_day" with optDouble, so it holds NaN when the key is absent, not 0.
     */
    private double priceToDisplay;
    private String priceToDisplayFormatted;
    private String priceToDisplayType;
    private int providerId;
    private int minNights;
    private int minGuests;
    private int maxGuests;
    private boolean isActive;
    private String minNightsInfo;
    private Calendar checkInDate;
    private Calendar checkOutDate;
    private String checkIn;
    /**
     * Starts empty and is cleared and refilled by parseRules whenever the policies section carries
     * a "data" array.
     */
    private ArrayList<KeyValuePair> rules = new ArrayList<>();

    public int getMinNights() {
        return minNights;
    }

    /**
     * Private because only parseBasicDetails sets it, from "min_days"; a missing key leaves 0.
     */
    private void setMinNights(int minNights) {
        this.minNights = minNights;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getPriceToDisplayFormatted() {
        return priceToDisplayFormatted;
    }

    /**
     * Never set by any parser here; it stays null until a caller attaches a map marker.
     */
    private Marker marker;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Filled from the "section_4" array of the basic details.
     */
    private Highlight highlight = new Highlight();

    /**
     * Same type as highlight but filled from the "data" array of the "arrangements" section,
     * through the same parseArrangements call.
     */
    private Highlight arrangements = new Highlight();

    public Highlight getArrangements() {
        return arrangements;
    }

    public void setArrangements(Highlight arrangements) {
        this.arrangements = arrangements;
    }

    public int getWishlistId() {
        return wishlistId;
    }

    public void setWishlistId(int wishlistId) {
        this.wishlistId = wishlistId;
    }

    private int wishlistId;

    public Calendar getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(Calendar checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Calendar getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
    }

    public int getMinGuests() {
        return minGuests;
    }

    public void setMinGuests(int minGuests) {
        this.minGuests = minGuests;
    }

    public int getMaxGuests() {
        return maxGuests;
    }

    public void setMaxGuests(int maxGuests) {
        this.maxGuests = maxGuests;
    }

    public double getPriceToDisplay() {
        return priceToDisplay;
    }

    public void setPriceToDisplay(double priceToDisplay) {
        this.priceToDisplay = priceToDisplay;
    }

    public String getPriceToDisplayType() {
        return priceToDisplayType;
    }

    public void setPriceToDisplayType(String priceToDisplayType) {
        this.priceToDisplayType = priceToDisplayType;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    private String shareLink;

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getHostLocationName() {
        return hostLocationName;
    }

    public void setHostLocationName(String hostLocationName) {
        this.hostLocationName = hostLocationName;
    }

    public void setPriceToDisplayFormatted(String priceToDisplayFormatted) {
        this.priceToDisplayFormatted = priceToDisplayFormatted;
    }

    /**
     * Copies the flat basic-details keys into this object and appends gallery entries. A null
     * argument returns at once and leaves every field as it was.
     */
    private void parseBasicDetails(JSONObject basicDetailsObject) {

        if (basicDetailsObject == null) {
            return;
        }

        setHostId(basicDetailsObject.optInt("host_id"));
        setHostUniqueId(basicDetailsObject.optString("host_unique_id"));
        setMinNights(basicDetailsObject.optInt("min_days"));
        setMinGuests(basicDetailsObject.optInt("min_guests"));
        setMinNightsInfo(basicDetailsObject.optString("min_days_text"));
        setHostName(basicDetailsObject.optString("host_name"));
        setHostDescription(basicDetailsObject.optString("host_description"));
        setHostLocationName(basicDetailsObject.optString("host_location"));
        setHostImage(basicDetailsObject.optString("picture"));
        // optDouble yields NaN for a missing coordinate, and that value goes straight into the
        // LatLng.
        setPosOnEarth(new LatLng(basicDetailsObject.optDouble("latitude"), basicDetailsObject.optDouble("longitude")));

        JSONArray galleryCategoriesJsonArray = basicDetailsObject.optJSONArray("gallery");

        if (galleryCategoriesJsonArray != null) {
            // Entries that are not JSON objects make optJSONObject return null and are skipped.
            // Items are appended without clearing, so parsing a second response adds to the
            // existing gallery.
            for (int i = 0; i < galleryCategoriesJsonArray.length(); i++) {
                JSONObject galleryCategoryObject = galleryCategoriesJsonArray.optJSONObject(i);

                if (galleryCategoryObject != null) {
                    galleryItems.add(new GalleryItem(galleryCategoryObject.optString("caption"), galleryCategoryObject.optString("picture")));
                }
            }
        }

        // Only the integer 1 counts as wishlisted; 0, any other number or a missing key all give
        // false.
        setInWishList(basicDetailsObject.optInt("wishlist_status") == 1 ? true : false);
        setShareLink(basicDetailsObject.optString("share_link"));
        setCheckIn(basicDetailsObject.optString("checkin"));
        setCheckOut(basicDetailsObject.optString("checkout"));
        // Both ratings come from optDouble, so either one is NaN when its key is missing.
        setTotalRating(basicDetailsObject.optDouble("total_ratings"));
        setOverallRating(basicDetailsObject.optDouble("overall_ratings"));
        setPriceToDisplay(basicDetailsObject.optDouble("per_day"));
        setCurrency(basicDetailsObject.optString("currency"));
        setPriceToDisplayType(basicDetailsObject.optString("per_day_symbol"));

        // optJSONArray returns null if "section_4" is missing or not an array, and that null is
        // passed on unchecked.
        JSONArray highlightJson = basicDetailsObject.optJSONArray("section_4");
        highlight.parseArrangements(highlightJson);


    }

    private ArrayList<GalleryItem> galleryItems = new ArrayList<>();

    public String getHostDescription() {
        // Maps a null description to "", so callers can use the result directly as text.
        return hostDescription == null ? "" : hostDescription;
    }

    public boolean isWishlistStatus() {
        return wishlistStatus;
    }

    public void setWishlistStatus(boolean wishlistStatus) {
        this.wishlistStatus = wishlistStatus;
    }

    public void setHostDescription(String hostDescription) {
        this.hostDescription = hostDescription;
    }

    /**
     * Separate from isInWishList; parseBasicDetails sets only isInWishList, so this flag changes
     * only through its setter.
     */
    private boolean wishlistStatus;


    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    private String checkOut;

    public ArrayList<GalleryItem> getGalleryItems() {
        return galleryItems;
    }

    public void setGalleryItems(ArrayList<GalleryItem> galleryItems) {
        this.galleryItems = galleryItems;
    }

    public Amenity getAmenity() {
        return amenity;
    }

    public void setAmenity(Amenity amenity) {
        this.amenity = amenity;
    }

    private Amenity amenity = new Amenity();

    public PricingDetails getPricingDetails() {
        return pricingDetails;
    }

    public void setPricingDetails(PricingDetails pricingDetails) {
        this.pricingDetails = pricingDetails;
    }

    public ProviderDetails getProviderDetails() {
        return providerDetails;
    }

    public void setProviderDetails(ProviderDetails providerDetails) {
        this.providerDetails = providerDetails;
    }

    public ArrayList<ReviewForHost> getReviewsForHosts() {
        return reviewsForHosts;
    }

    public void setReviewsForHosts(ArrayList<ReviewForHost> reviewsForHosts) {
        this.reviewsForHosts = reviewsForHosts;
    }

    /**
     * These holders are created up front so the parsers can write into them without a null check.
     */
    private PricingDetails pricingDetails = new PricingDetails();
    private ProviderDetails providerDetails = new ProviderDetails();
    private ArrayList<ReviewForHost> reviewsForHosts = new ArrayList<>();


    public String getHostUniqueId() {
        return hostUniqueId;
    }

    public void setHostUniqueId(String hostUniqueId) {
        this.hostUniqueId = hostUniqueId;
    }


    /**
     * Set by parseBasicDetails from "wishlist_status".
     */
    private boolean isInWishList = false;

    public boolean isInWishList() {
        return isInWishList;
    }

    public void setInWishList(boolean inWishList) {
        isInWishList = inWishList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostImage() {
        return hostImage;
    }

    public void setHostImage(String hostImage) {
        this.hostImage = hostImage;
    }

    public double getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(double overallRating) {
        this.overallRating = overallRating;
    }

    public double getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(double totalRating) {
        this.totalRating = totalRating;
    }

    public int getProviderId() {
        // Falls back to the provider parsed from "provider_details" when no id was set directly;
        // for example, providerId 0 and provider_id 42 in the JSON give 42.
        return providerId != 0 ? providerId : getProviderDetails().getProviderId();
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public LatLng getPosOnEarth() {
        return posOnEarth;
    }

    public void setPosOnEarth(LatLng posOnEarth) {
        this.posOnEarth = posOnEarth;
    }

    /**
     * Entry point for a full host-details response. It returns on null, then hands each section to
     * its parser. Sections that are absent mostly leave their target unchanged, but reviews are
     * always replaced.
     */
    public void parseHostData(JSONObject hostDetailsObject) {
        if (hostDetailsObject == null) {
            return;
        }

        parseBasicDetails(hostDetailsObject.optJSONObject("basic_details"));

        parsePricingDetails(hostDetailsObject.optJSONObject("pricing_details"));

        JSONObject arrangementsObject = hostDetailsObject.optJSONObject("arrangements");

        // Without an "arrangements" object the previous arrangements are kept as they were.
        if (arrangementsObject != null) {
            arrangements.parseArrangements(arrangementsObject.optJSONArray("data"));
        }


        JSONObject amenitiesObject = hostDetailsObject.optJSONObject("amenties");

        // The "amenties" object is passed even when it is null; the key is read exactly as
        // spelled.
        amenity.parseAmenityCategories(amenitiesObject);

        parseHostProviderInfo(hostDetailsObject.optJSONObject("provider_details"));

        parseQuestions(hostDetailsObject.optJSONArray("questions"));

        parseAvailability(hostDetailsObject.optJSONArray("availability"));

        // Replaces the review list with whatever ParserUtils builds from the "reviews" array,
        // which may be null.
        setReviewsForHosts(ParserUtils.parseReviewsForHosts(hostDetailsObject.optJSONArray("reviews")));

        JSONObject policiesObject = hostDetailsObject.optJSONObject("policies");
        // Rules are touched only when a "policies" object exists; otherwise the existing list
        // stays.
        if (policiesObject != null) {
            parseRules(policiesObject.optJSONArray("data"));
        }

    }

    /**
     * On a null array it returns before clearing, so earlier rules survive. Otherwise it empties
     * the current list and adds one pair per entry. Each pair holds the title, the description and
     * false.
     */
    private void parseRules(JSONArray rulesJsonArray) {

        if (rulesJsonArray == null) {
            return;
        }
        rules.clear();
        for (int i = 0; i < rulesJsonArray.length(); i++) {

            // optJSONObject(i) is called twice per entry, once for the title and once for the
            // description.
            rules.add(new KeyValuePair(rulesJsonArray.optJSONObject(i).optString("title"),
                    rulesJsonArray.optJSONObject(i).optString("description"), false));
        }
    }

    public String getMinNightsInfo() {
        return minNightsInfo;
    }

    /**
     * Copies the fee strings into the pricingDetails held by this object. Per-day and the fees use
     * the "_formatted" keys, while per-week and per-month use the plain "per_week" and "per_month"
     * keys.
     */
    public void parsePricingDetails(JSONObject pricingObject) {

        if (pricingObject == null) {
            return;
        }

        pricingDetails.setCurrency(pricingObject.optString("currency"));
        pricingDetails.setPerDay(pricingObject.optString("per_day_formatted"));
        pricingDetails.setPerWeek(pricingObject.optString("per_week"));
        pricingDetails.setPerMonth(pricingObject.optString("per_month"));
        pricingDetails.setServiceFee(pricingObject.optString("service_fee_formatted"));
        pricingDetails.setCleaningFee(pricingObject.optString("cleaning_fee_formatted"));
        pricingDetails.setTaxFee(pricingObject.optString("tax_fee_formatted"));
        pricingDetails.setOtherFee(pricingObject.optString("other_fee_formatted"));
    }

    public void parseQuestions(JSONArray questionsArray) {

        if (questionsArray == null) {
            return;
        }

        // Entries are read but not stored yet
        for (int i = 0; i < questionsArray.length(); i++) {
            JSONObject questionObj = questionsArray.optJSONObject(i);
        }
    }

    /**
     * Writes into the held providerDetails, which is the object getProviderId falls back to. A
     * null argument leaves it unchanged.
     */
    public void parseHostProviderInfo(JSONObject providerObject) {

        if (providerObject == null) {
            return;
        }

        providerDetails.setProviderId(providerObject.optInt("provider_id"));
        providerDetails.setProviderName(providerObject.optString("provider_name"));
        providerDetails.setEmail(providerObject.optString("email"));
        providerDetails.setPicture(providerObject.optString("picture"));
        providerDetails.setMobile(providerObject.optString("mobile"));
        providerDetails.setDescription(providerObject.optString("description"));
        providerDetails.setCreatedAt(providerObject.optString("created_at"));
    }

    public void parseAvailability(JSONArray availabilityArray) {

        if (availabilityArray == null) {
            return;
        }

        // Entries are read but not stored yet
        for (int i = 0; i < availabilityArray.length(); i++) {
            JSONObject availabilityObj = availabilityArray.optJSONObject(i);
        }

    }

    /**
     * Returns the held list itself. parseRules clears and refills this same list, so a caller
     * keeping the reference sees those changes.
     */
    public ArrayList<KeyValuePair> getRules() {
        return rules;

    }

    /**
     * The passed list becomes the one parseRules later clears and refills.
     */
    public void setRules(ArrayList<KeyValuePair> rules) {
        this.rules = rules;
    }

    public void setMinNightsInfo(String minNightsInfo) {
        this.minNightsInfo = minNightsInfo;
    }

}
