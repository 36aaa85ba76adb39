/*
 * Holds one guest review of a listing as set by a caller: the review's id, the reviewing user's
 * id, name and picture, a numeric rating, the text and when it was created.
 */
package com.valvarex.rentroompro.model;

/**
 * A guest's review of a listing
 */
public class ReviewForHost {

    /**
     * Identifies the review itself, separate from userId, which identifies who wrote it.
     */
    private int bookingUserReviewId;
    private int userId;
    private String userName;
    private String userPicture;
    /**
     * An int with no range check, so any scale or bounds are up to the caller; an unset rating
     * reads 0.
     */
    private int ratings;
    private String review;
    /**
     * Stored as given text and never parsed or compared here.
     */
    private String createdAt;

    public int getBookingUserReviewId() {
        return bookingUserReviewId;
    }

    public void setBookingUserReviewId(int bookingUserReviewId) {
        this.bookingUserReviewId = bookingUserReviewId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicture() {
        return userPicture;
    }

    public void setUserPicture(String userPicture) {
        this.userPicture = userPicture;
    }

    public int getRatings() {
        return ratings;
    }

    public void setRatings(int ratings) {
        this.ratings = ratings;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
