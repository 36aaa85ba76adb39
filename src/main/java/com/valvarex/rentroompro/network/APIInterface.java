/*
 * Declares the provider-side HTTP API as a Retrofit service interface. Retrofit builds the
 * implementation from these annotations, and each method returns an unexecuted Call whose body
 * arrives as a String, so callers must run it with execute or enqueue and parse the text
 * themselves. Most endpoints are form-encoded POSTs under api/provider; profile updates and host
 * file uploads use multipart bodies, and static pages use a GET query. Apart from login,
 * registration, password reset and static pages, every request carries the provider's numeric id
 * and token, so those values must come from a sign-in response before the other calls can be made.
 */
package com.valvarex.rentroompro.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * Fields are sent as application/x-www-form-urlencoded pairs, and a null argument drops that
     * key from the body entirely.
     */
    @FormUrlEncoded
    @POST("api/provider/login")
    Call<String> loginUser(@Field("email") String email, @Field("password") String password, @Field("login_by") String loginBy, @Field("device_type") String deviceType, @Field("device_token") String deviceToken);

    /**
     * This shares the register endpoint with signUpUser. The two differ only in their field sets:
     * this one sends social_unique_id and picture instead of a password.
     */
    @FormUrlEncoded
    @POST("api/provider/register")
    Call<String> socialLoginUser(@Field("social_unique_id") String socialUniqueId, @Field("login_by") String loginBy, @Field("email") String email,
                                 @Field("name") String firstName, @Field("picture") String picture, @Field("device_type") String deviceType, @Field("device_token") String deviceToken);

    @FormUrlEncoded
    @POST("api/provider/logout")
    Call<String> logOutUser(@Field("id") int userId, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/provider/register")
    Call<String> signUpUser(@Field("email") String email, @Field("password") String password, @Field("name") String name,
                            @Field("login_by") String loginBy, @Field("device_type") String deviceType, @Field("device_token") String deviceToken);


    @FormUrlEncoded
    @POST("api/provider/forgot_password")
    Call<String> forgotPassword(@Field("email") String email);


    /**
     * The path has no api/provider prefix, so unlike the other endpoints it resolves directly
     * against the Retrofit instance's base URL.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<String> getUserProfile(@Field("id") int userId, @Field("token") String token);


    /**
     * Each RequestBody goes out as a separately named part, while the MultipartBody.Part carries
     * its own name and filename in its headers. The home_town argument is sent under the key
     * full_address.
     */
    @Multipart
    @POST("api/provider/update_profile")
    Call<String> updateUserProfile(@Part("id") RequestBody id,
                                   @Part("token") RequestBody token,
                                   @Part("email") RequestBody email,
                                   @Part("name") RequestBody name,
                                   @Part("description") RequestBody description,
                                   @Part("school") RequestBody school,
                                   @Part("work") RequestBody work,
                                   @Part("full_address") RequestBody home_town,
                                   @Part("languages") RequestBody languages,
                                   @Part MultipartBody.Part picture);


    @FormUrlEncoded
    @POST("api/provider/change_password")
    Call<String> changePassword(@Field("id") int userId, @Field("token") String token, @Field("old_password") String old_password,
                                @Field("password") String password, @Field("password_confirmation") String passwordConfirmation);


    @FormUrlEncoded
    @POST("api/provider/delete_account")
    Call<String> deleteAccount(@Field("id") int userId, @Field("token") String token, @Field("password") String password);


    @FormUrlEncoded
    @POST("api/provider/project/configurations")
    Call<String> getAppConfigs(@Field("id") int id, @Field("token") String token, @Field("time_zone") String timezone);


    /**
     * This is the only GET here: page_type is appended to the URL query string, and a null
     * pageType leaves the parameter off.
     */
    @GET("api/provider/pages/list")
    Call<String> getStaticPage(@Query("page_type") String pageType);


    /**
     * skip is sent as its decimal text, so for example 20 becomes skip=20. The other list calls
     * that take skip send it the same way.
     */
    @FormUrlEncoded
    @POST("api/provider/transactions_history")
    Call<String> getTransactions(@Field("id") int userId, @Field("token") String token, @Field("skip") int skip);


    @FormUrlEncoded
    @POST("api/provider/subscriptions")
    Call<String> getAvailableSubscriptions(@Field("id") int userId, @Field("token") String token, @Field("skip") int skip);


    @FormUrlEncoded
    @POST("api/provider/subscriptions_payment_by_stripe")
    Call<String> payStripeAndSubscribe(@Field("id") int userId, @Field("token") String token, @Field("provider_subscription_id") int subscriptionId);


    @FormUrlEncoded
    @POST("api/provider/subscriptions_history")
    Call<String> getHistorySubscriptions(@Field("id") int userId, @Field("token") String token, @Field("skip") int skip);


    @FormUrlEncoded
    @POST("api/provider/sub_categories")
    Call<String> getSubCategories(@Field("id") int userId, @Field("token") String token, @Field("category_id") String categoryId);


    @FormUrlEncoded
    @POST("api/provider/users_view")
    Call<String> getProfile(@Field("id") int userId, @Field("token") String token, @Field("user_id") String profileUserId);


    @FormUrlEncoded
    @POST("api/provider/bookings_inbox")
    Call<String> getChatItems(@Field("id") int userId, @Field("token") String token, @Field("skip") int skip);

    @FormUrlEncoded
    @POST("api/provider/bookings_cancel")
    Call<String> cancelBooking(@Field("id") int userId, @Field("token") String token, @Field("booking_id") int bookingId, @Field("cancelled_reason") String cancelledReason);

    /**
     * Two user ids travel here: providerId goes under id alongside the token, and userId goes
     * under user_id. The hostId String and the int values all reach the form as plain text.
     */
    @FormUrlEncoded
    @POST("api/provider/bookings_chat_details")
    Call<String> getChatDetails(@Field("id") int providerId, @Field("token") String token, @Field("booking_id") int bookingId,
            @Field("host_id") String hostId, @Field("user_id") int userId, @Field("skip") int skip);

    /**
     * The overload below posts to the same endpoint and adds month and year. This variant sends
     * neither key.
     */
    @FormUrlEncoded
    @POST("api/provider/bookings_upcoming")
    Call<String> getUpcomingBookings(@Field("id") int userId, @Field("token") String token, @Field("skip") int skip);

    @FormUrlEncoded
    @POST("api/provider/bookings_upcoming")
    Call<String> getUpcomingBookings(@Field("id") int userId, @Field("token") String token, @Field("skip") int skip,
                                     @Field("month") String month, @Field("year") String year);



    @FormUrlEncoded
    @POST("api/provider/bookings_view")
    Call<String> getBookingView(@Field("id") int userId, @Field("token") String token, @Field("booking_id") int bookingId);


    @FormUrlEncoded
    @POST("api/provider/bookings_history")
    Call<String> getHistoryBookings(@Field("id") int userId, @Field("token") String token, @Field("skip") int skip);


    @FormUrlEncoded
    @POST("api/provider/bookings_rating_report")
    Call<String> submitReview(@Field("id") int userId, @Field("token") String token, @Field("booking_id") int bookingId, @Field("ratings") int ratings, @Field("review") String review);


    @FormUrlEncoded
    @POST("api/provider/cards_list")
    Call<String> getPaymentMethods(@Field("id") int userId, @Field("token") String token);


    @FormUrlEncoded
    @POST("api/provider/cards_add")
    Call<String> addCard(@Field("id") int userId, @Field("token") String token, @Field("card_token") String cardToken);


    @FormUrlEncoded
    @POST("api/provider/cards_default")
    Call<String> makeCardDefault(@Field("id") int userId, @Field("token") String token, @Field("provider_card_id") String providerCardId);


    @FormUrlEncoded
    @POST("api/provider/cards_delete")
    Call<String> deleteCard(@Field("id") int userId, @Field("token") String token, @Field("provider_card_id") String providerCardId);



    @FormUrlEncoded
    @POST("api/provider/notification/settings")
    Call<String> updateNotificationSetting(@Field("id") int id, @Field("token") String token, @Field("type") String type, @Field("status") String status);



    @FormUrlEncoded
    @POST("api/provider/dashboard")
    Call<String> getDashBoardData(@Field("id") int id, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/provider/bell_notifications")
    Call<String> getBellNotifications(@Field("id") int userId, @Field("token") String token, @Field("skip") int skip);


    @FormUrlEncoded
    @POST("api/provider/hosts_index")
    Call<String> getListedItems(@Field("id") int id, @Field("token") String token, @Field("skip") int skip);


    /**
     * hostId is a boxed Integer, so passing null omits host_id from the form instead of failing on
     * unboxing.
     */
    @FormUrlEncoded
    @POST("api/provider/hosts_steps")
    Call<String> getListingPageStepsWithQuestions(@Field("id") int id, @Field("token") String token, @Field("host_id") Integer hostId,
                                                  @Field("step") String step);


    /**
     * The map's entries are added as extra form fields after the fixed ones. Retrofit throws when
     * the call is built if the map, any key or any value is null. A key that repeats id, token,
     * step or host_id is sent a second time rather than replacing the fixed value.
     */
    @FormUrlEncoded
    @POST("api/provider/hosts_save")
    Call<String> saveStepInBackend(@Field("id") int id, @Field("token") String token, @Field("step") String step,
                                   @Field("host_id") int hostId, @FieldMap Map<String, String> parameters);


    @Multipart
    @POST("api/provider/hosts_upload_files")
    Call<String> saveFileToHost(@Part("id") RequestBody id,
                                @Part("token") RequestBody token,
                                @Part("host_id") RequestBody host_id,
                                @Part MultipartBody.Part picture);

    @FormUrlEncoded
    @POST("api/provider/hosts_remove_files")
    Call<String> removeFileFromHost(@Field("id") int id, @Field("token") String token, @Field("host_id") int hostID,
                                    @Field("host_gallery_id") int hostGalleryId);


    @FormUrlEncoded
    @POST("api/provider/hosts_view")
    Call<String> seeHostPreview(@Field("id") int id, @Field("token") String token, @Field("host_id") int hostID);


    /**
     * month is a String and year an int, and both end up as text fields. The caller decides the
     * month's format, for example "3" versus "03", since nothing here normalizes it.
     */
    @FormUrlEncoded
    @POST("api/provider/hosts_availability")
    Call<String> checkHostAvailability(@Field("id") int id, @Field("token") String token, @Field("host_id") int hostID,
                                       @Field("month") String month, @Field("year") int year);


    @FormUrlEncoded
    @POST("api/provider/hosts_delete")
    Call<String> deleteHostListing(@Field("id") int id, @Field("token") String token, @Field("host_id") int hostID);


    @FormUrlEncoded
    @POST("api/provider/hosts_status")
    Call<String> toggleHostListingPublished(@Field("id") int id, @Field("token") String token, @Field("host_id") int hostID);

    /**
     * The JSONArray becomes a single form value through Retrofit's string conversion. Without a
     * dedicated converter that is the array's toString, so one JSON text such as ["a","b"] is sent
     * under the dates key.
     */
    @FormUrlEncoded
    @POST("api/provider/hosts_set_availability")
    Call<String> saveUnavailableDates(@Field("id") int id, @Field("token") String token, @Field("host_id") int hostID,
                                      @Field("dates") JSONArray jsonArray);



}
