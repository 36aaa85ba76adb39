/*
 * Converts JSON from server responses into the app's model objects: chat threads and messages,
 * bookings, transactions, notifications, listings, dashboard figures, subscription plans, cards,
 * trips, reviews, and the step, sub-step and question structure of the listing editor. The public
 * list parsers return an empty list for a null array, and most of them skip elements that are not
 * JSON objects, often by handing each element to a private single-item parser that returns null
 * for it. parseDashboardResponse and parseSingleListingPage return null for null input instead.
 * Fields are read with the lenient opt getters, so a missing key yields 0, an empty string, false
 * or NaN rather than an exception, and integer flags become booleans by comparing with 1. Nested
 * data flows downward: sub-step JSON feeds the question parser, which dispatches on the question
 * type to the option, image and review-summary helpers, and no state is shared between calls.
 */
package com.valvarex.rentroompro.network;

import android.text.InputType;

import com.valvarex.rentroompro.model.Booking;
import com.valvarex.rentroompro.model.ChatListItem;
import com.valvarex.rentroompro.model.ChatMessage;
import com.valvarex.rentroompro.model.CheckableOptionItem;
import com.valvarex.rentroompro.model.DashboardReport;
import com.valvarex.rentroompro.model.DayEarning;
import com.valvarex.rentroompro.model.KeyValuePair;
import com.valvarex.rentroompro.model.ListingItem;
import com.valvarex.rentroompro.model.ListingQuestion;
import com.valvarex.rentroompro.model.ListingQuestionViewType;
import com.valvarex.rentroompro.model.ListingStep;
import com.valvarex.rentroompro.model.ListingSubStep;
import com.valvarex.rentroompro.model.Notification;
import com.valvarex.rentroompro.model.PaymentCard;
import com.valvarex.rentroompro.model.ReviewForHost;
import com.valvarex.rentroompro.model.SubscriptionPlan;
import com.valvarex.rentroompro.model.Transaction;
import com.valvarex.rentroompro.model.TripItem;
import com.valvarex.rentroompro.model.UploadedFile;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParserUtils {

    private static final String HOME_SECTION_TYPE_HORIZONTAL = "HORIZONTAL";
    private static final String HOME_SECTION_TYPE_VERTICAL = "VERTICAL";
    private static final String HOME_SECTION_TYPE_GRID = "GRID";

    /**
     * Wraps the two coordinates in a Maps LatLng; callers pass optDouble results, which are NaN
     * when the latitude or longitude key is absent.
     */
    private static LatLng getLatLng(double latitude, double longitude){
        return new LatLng(latitude, longitude);
    }

    /**
     * Walks the array from the end back to index 0, so the list holds messages in the reverse of
     * server order; e.g. elements at 0, 1, 2 come out as 2, 1, 0. The first pass reads index
     * length, where optJSONObject gives null and nothing is added.
     */
    public static ArrayList<ChatMessage> parseChatMessages(JSONArray array){
        ArrayList<ChatMessage> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = array.length(); i >= 0; i--){
            ChatMessage item = parseChatMessage(array.optJSONObject(i));
            if (item != null) list.add(item);
        }
        return list;
    }

    /**
     * Returning null for a missing element lets parseChatMessages drop it. myText is true only
     * when type equals "pu", the provider-to-user direction noted in parseChatListItem, so those
     * messages are flagged as the current user's own.
     */
    private static ChatMessage parseChatMessage(JSONObject jsonObject){
        ChatMessage message = new ChatMessage();
        if (jsonObject == null) return null;

        message.setBookingId(jsonObject.optInt("booking_id"));
        message.setUserId(jsonObject.optInt("user_id"));
        message.setPersonImage(jsonObject.optString("user_picture"));
        message.setMyText(jsonObject.optString("type").equals("pu"));
        message.setMessageText(jsonObject.optString("message"));
        message.setMessageTime(jsonObject.optString("updated_at"));
        return message;
    }

    /**
     * Unlike parseChatMessages, this keeps the server's order, one entry per conversation.
     */
    public static ArrayList<ChatListItem> parseChatList(JSONArray array){
        ArrayList<ChatListItem> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++){
            ChatListItem item = parseChatListItem(array.optJSONObject(i));
            if (item != null) list.add(item);
        }
        return list;
    }

    private static ChatListItem parseChatListItem(JSONObject jsonObject){
        ChatListItem item = new ChatListItem();
        if (jsonObject == null) return null;

        item.setBookingId(jsonObject.optInt("booking_id"));
        item.setUserId(jsonObject.optInt("user_id"));
        item.setHostId(jsonObject.optString("host_id"));
        item.setPersonName(jsonObject.optString("user_name"));
        item.setPersonImage(jsonObject.optString("user_picture"));

        // The preview is the latest message text, prefixed for the "pu" direction; e.g. type "pu"
        // with message "See you" gives "You: See you", while any other type, or a missing one,
        // gives just "See you".
        StringBuilder recentMessageBuilder = new StringBuilder();
        if (jsonObject.optString("type").equals("pu")) {                //up - User to provider; pu - provider to user;
            recentMessageBuilder.append("You: ");
        }
        recentMessageBuilder.append(jsonObject.optString("message"));
        item.setPersonRecentMessage(recentMessageBuilder.toString());
        item.setRecentMessageDate(jsonObject.optString("updated_at"));
        return item;
    }

    /**
     * Keeps array order and drops null elements through parseBookingItem; parseDashboardResponse
     * also uses this for its highlighted bookings.
     */
    public static ArrayList<Booking> parseBookings(JSONArray array){
        ArrayList<Booking> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++){
            Booking item = parseBookingItem(array.optJSONObject(i));
            if (item != null) list.add(item);
        }
        return list;
    }

    /**
     * paid_amount is read as a double, NaN when missing, while the total is kept as the server's
     * already formatted string alongside the currency code.
     */
    private static Booking parseBookingItem(JSONObject jsonObject){
        Booking booking = new Booking();
        if (jsonObject == null) return null;

        booking.setBookingId(jsonObject.optInt("booking_id"));
        booking.setBookingUniqueId(jsonObject.optString("booking_unique_id"));
        booking.setProviderId(jsonObject.optInt("provider_id"));
        booking.setHostName(jsonObject.optString("host_name"));
        booking.setHostPicture(jsonObject.optString("host_picture"));
        booking.setUserName(jsonObject.optString("user_name"));
        booking.setUserPicture(jsonObject.optString("user_picture"));

        booking.setHostType(jsonObject.optString("host_type"));
        booking.setHostLocation(jsonObject.optString("host_location"));

        booking.setFromDate(jsonObject.optString("checkin"));
        booking.setToDate(jsonObject.optString("checkout"));

        booking.setPaidDate(jsonObject.optString("paid_date"));
        booking.setPaidAmount(jsonObject.optDouble("paid_amount"));
        booking.setTotalAmountFormatted(jsonObject.optString("total_formatted"));
        booking.setCurrency(jsonObject.optString("currency"));
        return booking;
    }

    public static ArrayList<Transaction> parseTransactions(JSONArray array){
        ArrayList<Transaction> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++){
            Transaction item = parseTransactionItem(array.optJSONObject(i));
            if (item != null) list.add(item);
        }
        return list;
    }

    /**
     * All money values stay strings, both raw and formatted, so no number parsing or rounding
     * happens here; missing keys give empty strings.
     */
    private static Transaction parseTransactionItem(JSONObject jsonObject){
        Transaction transaction = new Transaction();
        if (jsonObject == null) return null;

        transaction.setBookingPaymentId(jsonObject.optInt("booking_payment_id"));
        transaction.setPaymentId(jsonObject.optString("payment_id"));
        transaction.setPaidDate(jsonObject.optString("paid_date"));
        transaction.setPaymentMode(jsonObject.optString("payment_mode"));
        transaction.setMessage(jsonObject.optString("message"));

        transaction.setPaidAmount(jsonObject.optString("paid_amount"));
        transaction.setPaidAmountFormatted(jsonObject.optString("paid_amount_formatted"));
        transaction.setProviderAmount(jsonObject.optString("provider_amount"));
        transaction.setProviderAmountFormatted(jsonObject.optString("provider_amount_formatted"));

        return transaction;
    }

    /**
     * Builds notifications inline and skips non-object entries; the read flag is true only when
     * notification_status is exactly 1, so 0, any other number or a missing key all mean false.
     */
    public static ArrayList<Notification> parseNotifications(JSONArray array){
        ArrayList<Notification> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++){
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject == null) continue;

            Notification n = new Notification();
            n.setBookingId(jsonObject.optInt("booking_id"));
            n.setHostId(jsonObject.optInt("host_id"));
            n.setMessage(jsonObject.optString("message"));
            n.setNotificationStatus(jsonObject.optInt("notification_status") == 1);
            n.setReceiver(jsonObject.optString("receiver"));
            n.setPicture(jsonObject.optString("picture"));

            list.add(n);
        }

        return list;
    }

    /**
     * Each of is_completed, provider_host_status and is_admin_verified becomes true only for
     * exactly 1; complete_percentage stays an int and is 0 when absent.
     */
    public static ArrayList<ListingItem> parseListingItems(JSONArray array){
        ArrayList<ListingItem> list = new ArrayList<>();
        if (array == null) return list;

        for (int i = 0;  i < array.length(); i++){
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject == null) continue;

            ListingItem listingItem = new ListingItem();
            listingItem.setHostId(jsonObject.optInt("host_id"));
            listingItem.setHostName(jsonObject.optString("host_name"));
            listingItem.setHostPicture(jsonObject.optString("host_picture"));
            listingItem.setHostType(jsonObject.optString("host_type"));
            listingItem.setHostLocation(jsonObject.optString("host_location"));

            listingItem.setCompletedListing(jsonObject.optInt("is_completed") == 1);
            listingItem.setPublished(jsonObject.optInt("provider_host_status") == 1);

            listingItem.setPercentageCompleted(jsonObject.optInt("complete_percentage"));
            listingItem.setAdminVerified(jsonObject.optInt("is_admin_verified") == 1);

            list.add(listingItem);
        }

        return list;
    }

    /**
     * Returns null rather than an empty report when the object is missing, so callers must check.
     * Earnings stay strings, counts are ints defaulting to 0, and the rating is a double that is
     * NaN when absent. Both nested arrays go through list parsers that return empty lists when the
     * key is missing.
     */
    public static DashboardReport parseDashboardResponse(JSONObject jsonObject){
        if (jsonObject == null) return null;
        DashboardReport dashboardReport = new DashboardReport();
        dashboardReport.setCurrency(jsonObject.optString("currency"));

        dashboardReport.setTodayEarnings(jsonObject.optString("today_earnings"));
        dashboardReport.setTotalEarnings(jsonObject.optString("total_earnings"));
        dashboardReport.setCurrentMonthEarnings(jsonObject.optString("current_month_earnings"));

        dashboardReport.setTotalBookings(jsonObject.optInt("total_bookings"));
        dashboardReport.setTotalUpcomingTrips(jsonObject.optInt("total_upcoming_trips"));
        dashboardReport.setTotalCompletedTrips(jsonObject.optInt("total_completed_trips"));
        dashboardReport.setTotalReviews(jsonObject.optInt("total_reviews"));
        dashboardReport.setOverallRating(jsonObject.optDouble("overall_rating"));

        dashboardReport.setHighlightBookings(parseBookings(jsonObject.optJSONArray("bookings")));
        dashboardReport.setDayEarnings(parseDayEarnings(jsonObject.optJSONArray("last_x_days_earnings")));
        return dashboardReport;
    }

    /**
     * Non-object entries are skipped, so parseDayEarningItem always receives a non-null object.
     */
    private static ArrayList<DayEarning> parseDayEarnings(JSONArray jsonArray){
        ArrayList<DayEarning> list = new ArrayList<>();
        if (jsonArray == null) return list;
        for (int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) continue;
            list.add(parseDayEarningItem(jsonObject));
        }
        return list;
    }

    /**
     * Each day keeps its date and formatted total as plain strings; no date or amount parsing
     * happens here.
     */
    private static DayEarning parseDayEarningItem(JSONObject jsonObject){
        return new DayEarning(jsonObject.optString("date"), jsonObject.optString("total_formatted"));
    }

    /**
     * Keeps step order; parseSingleListingPage only returns null for null input, which the loop
     * has already filtered out.
     */
    public static ArrayList<ListingStep> parseListingPages(JSONArray pageArray){
        ArrayList<ListingStep> list = new ArrayList<>();
        if (pageArray == null) return list;

        for (int i = 0; i< pageArray.length(); i++){
            JSONObject jsonObject = pageArray.optJSONObject(i);
            if (jsonObject == null) continue;

            ListingStep page = parseSingleListingPage(jsonObject);
            if (page != null) list.add(page);
        }
        return list;
    }

    /**
     * Builds only the step header: loaded starts false and the sub-step list starts empty, so no
     * sub-step content is read from this JSON. Sub-steps come from a separate array through
     * parseSubSteps. Completion is true only when is_step_completed is 1.
     */
    public static ListingStep parseSingleListingPage(JSONObject jsonObject){
        if (jsonObject == null) return null;

        ListingStep listingStep = new ListingStep();
        listingStep.setStepIdentifier(jsonObject.optString("step"));
        listingStep.setTitle(jsonObject.optString("title"));
        listingStep.setDescription(jsonObject.optString("description"));
        listingStep.setCompleted(jsonObject.optInt("is_step_completed") == 1);
        listingStep.setLoaded(false);
        listingStep.setHostId(jsonObject.optInt("host_id"));

        listingStep.setListingSubSteps(new ArrayList<>());

        return listingStep;
    }

    /**
     * Each answer becomes an option with "value" as the first argument, "key" second, then
     * description, checked only when is_checked is 1. Radio, checkbox, spinner and
     * about_host_space questions use this.
     */
    private static ArrayList<CheckableOptionItem> parseCheckableItems(JSONArray answerArray){
        ArrayList<CheckableOptionItem> list = new ArrayList<>();
        if (answerArray == null) return list;

        for (int i = 0; i < answerArray.length(); i++){
            JSONObject jsonObject = answerArray.optJSONObject(i);
            if (jsonObject == null) continue;

            list.add(new CheckableOptionItem(jsonObject.optString("value"),
                    jsonObject.optString("key"), jsonObject.optString("description"),
                    jsonObject.optInt("is_checked") == 1));
        }
        return list;
    }

    public static ArrayList<SubscriptionPlan> parseSubscriptions(JSONArray array){
        ArrayList<SubscriptionPlan> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++){
            if (array.optJSONObject(i) != null) {
                SubscriptionPlan item = parseSubscriptionPlan(array.optJSONObject(i));
                if (item != null) list.add(item);
            }
        }
        return list;
    }

    /**
     * status 1 marks the plan purchasable, is_current_subscription 1 marks it active and
     * is_cancelled 1 cancelled; both amounts are doubles, NaN when missing, while the paid amount
     * is taken from the formatted string.
     */
    private static SubscriptionPlan parseSubscriptionPlan(JSONObject jsonObject){
        if (jsonObject == null) return null;
        SubscriptionPlan plan = new SubscriptionPlan();

        plan.setProviderSubscriptionId(jsonObject.optInt("provider_subscription_id"));
        plan.setTitle(jsonObject.optString("title"));
        plan.setDescription(jsonObject.optString("description"));
        plan.setPicture(jsonObject.optString("picture"));
        plan.setCurrency(jsonObject.optString("currency"));
        plan.setAmount(jsonObject.optDouble("amount"));
        plan.setPlan(jsonObject.optString("plan"));
        plan.setPlanType(jsonObject.optString("plan_type"));

        plan.setAvailableForPurchase(jsonObject.optInt("status") == 1);

        plan.setPaymentId(jsonObject.optString("payment_id"));

        plan.setExpiryDate(jsonObject.optString("expiry_date"));
        plan.setSubscriptionAmount(jsonObject.optDouble("subscription_amount"));
        plan.setPaidAmount(jsonObject.optString("paid_amount_formatted"));
        plan.setActive(jsonObject.optInt("is_current_subscription") == 1);
        plan.setCancelled(jsonObject.optInt("is_cancelled") == 1);
        plan.setCancelledReason(jsonObject.optString("cancelled_reason"));
        return plan;
    }

    /**
     * last_four is kept as a string, so leading zeros such as "0042" survive; the card is default
     * only when is_default is 1.
     */
    public static ArrayList<PaymentCard> parseCards(JSONArray array){
        ArrayList<PaymentCard> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++){
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject == null) continue;
            PaymentCard card = new PaymentCard();
            card.setProviderCardId(jsonObject.optInt("provider_card_id"));
            card.setLastFour(jsonObject.optString("last_four"));
            card.setCardType(jsonObject.optString("card_type"));
            card.setDefault(jsonObject.optInt("is_default") == 1);
            list.add(card);
        }
        return list;
    }

    /**
     * Keeps sub-step order; each element is handed on only after optJSONObject has found an object
     * at that index.
     */
    public static ArrayList<ListingSubStep> parseSubSteps(JSONArray array){
        ArrayList<ListingSubStep> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++){
            if (array.optJSONObject(i) != null) {
                ListingSubStep item = parseListingPageSubStep(array.optJSONObject(i));
                if (item != null) list.add(item);
            }
        }
        return list;
    }

    /**
     * Every sub-step built here is marked non-static and not completed whatever the JSON says;
     * only title, description and the questions under "data" come from the server.
     */
    private static ListingSubStep parseListingPageSubStep(JSONObject pageJson){
        if (pageJson == null) return null;

        ListingSubStep subStep = new ListingSubStep();
        subStep.setStaticStep(false);
        subStep.setCompleted(false);

        subStep.setTitle(pageJson.optString("title"));
        subStep.setDescription(pageJson.optString("description"));

        //Parse the questions
        subStep.setListingQuestions(parseListingSubStepQuestions(pageJson.optJSONArray("data")));

        return subStep;
    }

    /**
     * Questions that parseSingleQuestionListingPage rejects, option types with no options, are
     * left out, so the list can be shorter than the array.
     */
    private static ArrayList<ListingQuestion> parseListingSubStepQuestions(JSONArray jsonArray){
        ArrayList<ListingQuestion> list = new ArrayList<>();
        if (jsonArray == null) return list;

        for (int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) continue;

            ListingQuestion question = parseSingleQuestionListingPage(jsonObject);
            if (question != null){
                list.add(question);
            }
        }
        return list;
    }

    /**
     * Builds a question from its JSON; returns null for option-based questions without options.
     */
    private static ListingQuestion parseSingleQuestionListingPage(JSONObject pageQuestionJson){
        ListingQuestion question = new ListingQuestion();
        // These fields are read for every type before the switch; server_key becomes the item key,
        // and required is true only when is_required is 1.
        question.setTitle(pageQuestionJson.optString("question"));
        question.setRequired(pageQuestionJson.optInt("is_required") == 1);

        question.setKeyForItem(pageQuestionJson.optString("server_key"));

        // Dispatch is on the exact, case-sensitive type string, so "REVIEW" must arrive in upper
        // case. Unrecognised types are kept as TYPE_UNKNOWN rather than dropped.
        switch (pageQuestionJson.optString("type")){
            case "radio":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_RADIO);
                question.setOptions(parseCheckableItems(pageQuestionJson.optJSONArray("answer")));
                // An option question with no usable answers is discarded whole, so the screen
                // never shows an empty radio group.
                if (question.getOptions().size() == 0) return null;
                break;
            case "checkbox":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_CHECKBOX);
                question.setOptions(parseCheckableItems(pageQuestionJson.optJSONArray("answer")));
                if (question.getOptions().size() == 0) return null;
                break;
            case "spinner":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_SPINNER);
                question.setOptions(parseCheckableItems(pageQuestionJson.optJSONArray("answer")));
                if (question.getOptions().size() == 0) return null;
                // The "-" placeholder is inserted at index 0 before the selection lookup, so the
                // stored position counts it. It is added only after the empty check, so a spinner
                // never holds the placeholder alone.
                question.getOptions().add(0, new CheckableOptionItem("-", "-", false));
                question.setSelectedSpinnerItemPos(question.findSelectedPosition());
                break;
            case "range":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_RANGE);
                // When the "data" object is absent, all four hints and inputs become empty strings
                // instead of throwing.
                JSONObject jsonObject = pageQuestionJson.optJSONObject("data");
                question.setMinHint(jsonObject == null ? "" : jsonObject.optString("min_price"));
                question.setMaxHint(jsonObject == null ? "" : jsonObject.optString("max_price"));
                question.setMinInput(jsonObject == null ? "" : jsonObject.optString("min_input"));
                question.setMaxInput(jsonObject == null ? "" : jsonObject.optString("max_input"));
                break;
            case "increment":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_INCREMENT);
                // optInt yields 0 when "answer" is missing or not numeric, so the counter then
                // starts at 0.
                question.setIncrementedValue(pageQuestionJson.optInt("answer"));
                break;
            case "switch":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_SWITCH);
                // Here is_checked is read as a JSON boolean, unlike the option items, which
                // compare an integer with 1.
                question.setChecked(pageQuestionJson.optBoolean("is_checked"));
                break;
            case "input":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_INPUT);
                question.setTextArea(pageQuestionJson.optInt("is_text_area") == 1);
                // "number" gets a numeric keyboard, anything else plain text
                switch (pageQuestionJson.optString("input_type")){
                    case "number":
                        question.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case "text":
                        question.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    default:
                        question.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
                // The answer is read as a string, so a numeric answer is shown as its text form.
                question.setInputStr(pageQuestionJson.optString("answer"));
                question.setInputHint(pageQuestionJson.optString("placeholder"));
                break;
            case "upload":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_STATIC_PHOTOS);
                // parseImages returns null when "answer" is missing, so an upload question can
                // carry a null image list.
                question.setImages(parseImages(pageQuestionJson.optJSONArray("answer")));
                break;
            case "availability_calendar":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_AVAILABILITY);
                // The calendar span is fixed at three months; nothing is read from the JSON for
                // this type.
                question.setMaxMonths(3);
                break;
            case "input_place_search":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_STATIC_INPUT_PLACE);
                question.setCity(pageQuestionJson.optString("city"));
                question.setStreet(pageQuestionJson.optString("street_details"));
                question.setState(pageQuestionJson.optString("state"));
                question.setCountry(pageQuestionJson.optString("country"));
                question.setLocationName(pageQuestionJson.optString("full_address"));
                // Coordinates come straight from optDouble, so a missing latitude or longitude
                // becomes NaN inside the LatLng.
                question.setLocationCoOrds(getLatLng(pageQuestionJson.optDouble("latitude"), pageQuestionJson.optDouble("longitude")));
                break;
            case "map_view":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_LOCATION);
                question.setLocationCoOrds(getLatLng(pageQuestionJson.optDouble("latitude"), pageQuestionJson.optDouble("longitude")));
                break;
            case "about_host_space":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_STATIC_ABOUT_PLACE);
                // Unlike the radio, checkbox and spinner cases, there is no empty check and no
                // placeholder here; an empty option list is kept.
                question.setOptions(parseCheckableItems(pageQuestionJson.optJSONArray("answer")));
                question.setSelectedSpinnerItemPos(question.findSelectedPosition());
                break;
            case "REVIEW":
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_STATIC_REVIEW_DATA);
                // Each review row pairs a section title with its answers joined into one
                // multi-line string.
                question.setReviewData(parseReviewListingData(pageQuestionJson.optJSONArray("answer")));
                break;
            default:
                question.setListingQuestionViewType(ListingQuestionViewType.TYPE_UNKNOWN);
                break;
        }

        return question;
    }

    /**
     * Returns null, not an empty list, when the array is absent; non-object entries are skipped,
     * and each file is built from its gallery id, name and picture.
     */
    private static ArrayList<UploadedFile> parseImages(JSONArray images){
        ArrayList<UploadedFile> uploadedFiles = new ArrayList<>();
        if (images == null) return null;

        for (int i = 0; i < images.length();  i++){
            JSONObject image = images.optJSONObject(i);
            if (image == null) continue;

            uploadedFiles.add(new UploadedFile(image.optInt("host_gallery_id"),
                    image.optString("name"), image.optString("picture")));
        }

        return uploadedFiles;
    }

    /**
     * Each answer block becomes a pair with "title" as the key and its "description" lines joined
     * as the value, passing false as the third argument.
     */
    private static ArrayList<KeyValuePair> parseReviewListingData(JSONArray answersArray){
        ArrayList<KeyValuePair> reviewItems = new ArrayList<>();
        if (answersArray == null) return reviewItems;
        for (int i = 0; i < answersArray.length(); i++){

            JSONObject answerData = answersArray.optJSONObject(i);
            if (answerData == null) continue;

            KeyValuePair keyValuePair = new KeyValuePair(answerData.optString("title"), parseAnswersSummaryForQuestion(answerData.optJSONArray("description")), false);
            reviewItems.add(keyValuePair);
        }
        return reviewItems;
    }

    /**
     * Joins the entries with newlines between them and none at the end; e.g. ["2 guests", "1 bed"]
     * gives "2 guests\n1 bed", a single entry gives no newline, and an empty array gives an empty
     * string. optString turns non-string entries into their text form.
     */
    private static String parseAnswersSummaryForQuestion(JSONArray answers){
        StringBuilder answersBuilder = new StringBuilder();
        for (int i = 0; i < answers.length(); i++){
            answersBuilder.append(answers.optString(i));
            if (i != answers.length() - 1) answersBuilder.append("\n");
        }
        return answersBuilder.toString();
    }

    /**
     * The booking id is read as an int while provider_id and user_id are strings; the duration is
     * the server's text in total_days_text, not a value computed from the dates.
     */
    public static ArrayList<TripItem> parseUpcomingData(JSONArray array){
        ArrayList<TripItem> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++){
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject == null) continue;

            TripItem tripItem = new TripItem();
            tripItem.setId(jsonObject.optInt("booking_id"));
            tripItem.setProviderId(jsonObject.optString("provider_id"));
            tripItem.setName(jsonObject.optString("host_name"));
            tripItem.setImage(jsonObject.optString("host_picture"));
            tripItem.setHostType(jsonObject.optString("host_type"));
            tripItem.setHostLocation(jsonObject.optString("host_location"));

            tripItem.setCheckIn(jsonObject.optString("checkin"));
            tripItem.setCheckOut(jsonObject.optString("checkout"));
            tripItem.setUserId(jsonObject.optString("user_id"));
            tripItem.setGuestName(jsonObject.optString("user_name"));
            tripItem.setDuration(jsonObject.optString("total_days_text"));
            list.add(tripItem);
        }
        return list;
    }

    /**
     * The display name becomes the option value and the sub-category id its key. is_checked must
     * be a JSON boolean or the string "true" here, not the 1/0 integer that parseCheckableItems
     * expects.
     */
    public static ArrayList<CheckableOptionItem> parseSubCategories(JSONArray jsonArray){
        ArrayList<CheckableOptionItem> list = new ArrayList<>();
        if (jsonArray == null) return list;
        for (int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) continue;

            list.add(new CheckableOptionItem(jsonObject.optString("sub_category_user_display_name"),
                    jsonObject.optString("sub_category_id"), jsonObject.optString("description"),
                    jsonObject.optBoolean("is_checked")));
        }
        return list;
    }


    /**
     * Keeps array order; ratings are read with optInt, so a fractional rating such as 4.5 is
     * truncated to 4.
     */
    public static ArrayList<ReviewForHost> parseReviewsForHosts(JSONArray response) {
        ArrayList<ReviewForHost> reviews = new ArrayList<>();
        if (response == null) return reviews;
        for (int i = 0; i < response.length(); i++){
            JSONObject jsonObject = response.optJSONObject(i);
            ReviewForHost reviewForHost = new ReviewForHost();
            reviewForHost.setBookingUserReviewId(jsonObject.optInt("booking_user_review_id"));
            reviewForHost.setUserId(jsonObject.optInt("user_id"));
            reviewForHost.setUserName(jsonObject.optString("user_name"));
            reviewForHost.setUserPicture(jsonObject.optString("user_picture"));
            reviewForHost.setRatings(jsonObject.optInt("ratings"));
            reviewForHost.setReview(jsonObject.optString("review"));
            reviewForHost.setCreatedAt(jsonObject.optString("created_at"));

            reviews.add(reviewForHost);
        }

        return reviews;
    }
}
