/*
 * Holds the dashboard's figures, set by a caller, and gives text forms of them for views. Earnings
 * arrive already formatted as strings and pass through unchanged. Counts and the rating are
 * numbers that are turned into text only on request. Both lists start empty, so readers get an
 * empty list rather than null until a setter replaces them.
 */
package com.valvarex.rentroompro.model;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The host's dashboard: earnings (as the server formats them), counts, rating, highlighted bookings
 * and the earnings of the last days
 */
public class DashboardReport {

    private String currency;
    /**
     * All three earnings are pre-formatted strings; the separate currency field is never combined
     * with them here.
     */
    private String todayEarnings, totalEarnings, currentMonthEarnings;
    /**
     * Ints that default to 0, so an unset count shows as "0" through its text getter.
     */
    private int totalBookings, totalUpcomingTrips, totalCompletedTrips, totalReviews;
    private double overallRating;
    private ArrayList<Booking> highlightBookings = new ArrayList<>();
    private ArrayList<DayEarning> dayEarnings = new ArrayList<>();

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTodayEarnings() {
        return todayEarnings;
    }

    public void setTodayEarnings(String todayEarnings) {
        this.todayEarnings = todayEarnings;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public String getCurrentMonthEarnings() {
        return currentMonthEarnings;
    }

    public void setCurrentMonthEarnings(String currentMonthEarnings) {
        this.currentMonthEarnings = currentMonthEarnings;
    }

    /**
     * Returns the same string as getCurrentMonthEarnings and adds no formatting.
     */
    public String getCurrentMonthEarningsText() {
        return currentMonthEarnings;
    }

    public int getTotalBookings() {
        return totalBookings;
    }

    public void setTotalBookings(int totalBookings) {
        this.totalBookings = totalBookings;
    }

    public int getTotalUpcomingTrips() {
        return totalUpcomingTrips;
    }

    public void setTotalUpcomingTrips(int totalUpcomingTrips) {
        this.totalUpcomingTrips = totalUpcomingTrips;
    }

    /**
     * String.valueOf gives plain digits with no grouping, for example 1200 becomes "1200", not
     * "1,200".
     */
    public String getTotalUpcomingTripsText() {
        return String.valueOf(totalUpcomingTrips);
    }

    public int getTotalCompletedTrips() {
        return totalCompletedTrips;
    }

    public void setTotalCompletedTrips(int totalCompletedTrips) {
        this.totalCompletedTrips = totalCompletedTrips;
    }

    public String getTotalCompletedTripsText() {
        return String.valueOf(totalCompletedTrips);
    }

    public int getTotalReviews() {
        return totalReviews;
    }

    public void setTotalReviews(int totalReviews) {
        this.totalReviews = totalReviews;
    }

    public String getTotalReviewsText() {
        return String.valueOf(totalReviews);
    }

    public double getOverallRating() {
        return overallRating;
    }

    public void setOverallRating(double overallRating) {
        this.overallRating = overallRating;
    }

    /**
     * The fixed US locale keeps a dot as the decimal separator on any device language. One decimal
     * place is rounded, so 4.66 gives "4.7", and an unset rating of 0 gives "0.0".
     */
    public String getOverallRatingText() {
        return String.format(Locale.US, "%.1f", overallRating);
    }

    public ArrayList<Booking> getHighlightBookings() {
        return highlightBookings;
    }

    /**
     * Replaces the default list, so passing null makes the getter return null too.
     */
    public void setHighlightBookings(ArrayList<Booking> highlightBookings) {
        this.highlightBookings = highlightBookings;
    }

    public ArrayList<DayEarning> getDayEarnings() {
        return dayEarnings;
    }

    /**
     * Same as the highlights list: a null set here replaces the empty default.
     */
    public void setDayEarnings(ArrayList<DayEarning> dayEarnings) {
        this.dayEarnings = dayEarnings;
    }
}
