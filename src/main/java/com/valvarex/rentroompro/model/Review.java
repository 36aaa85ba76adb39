/*
 * Carries one review's display data as four strings, filled in a single constructor call and
 * readable or replaceable field by field with getters and setters.
 */
package com.valvarex.rentroompro.model;

public class Review {
    private String reviewerName;
    /**
     * The date stays a String, and nothing here parses, validates or orders it.
     */
    private String reviewedDate;
    private String reviewText;
    private String reviewerImage;

    public String getReviewerName() {
        return reviewerName;
    }

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }

    public String getReviewedDate() {
        return reviewedDate;
    }

    public void setReviewedDate(String reviewedDate) {
        this.reviewedDate = reviewedDate;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public String getReviewerImage() {
        return reviewerImage;
    }

    public void setReviewerImage(String reviewerImage) {
        this.reviewerImage = reviewerImage;
    }

    /**
     * Arguments run name, date, text, image; because all four are Strings, swapped arguments still
     * compile.
     */
    public Review(String reviewerName, String reviewedDate, String reviewText, String reviewerImage) {
        this.reviewerName = reviewerName;
        this.reviewedDate = reviewedDate;
        this.reviewText = reviewText;
        this.reviewerImage = reviewerImage;
    }
}
