// Replacement of RentRoom Pro's backend (the api/provider/... server), written for running and testing the app.
// The data it keeps in memory: loaded with Gson from seed.json (snake_case names), then dated relative to today.
package com.valvarex.rentroompro.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class Model {
    private Model() {}

    static class Seed {
        List<Provider> providers = new ArrayList<>();
        List<Guest> guests = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
        List<Step> steps = new ArrayList<>();
        List<Listing> listings = new ArrayList<>();
        List<GalleryFile> files = new ArrayList<>();
        List<Booking> bookings = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        List<SubscriptionPayment> subscriptionPayments = new ArrayList<>();
    }

    static class Provider {
        int id, providerStatus, createdDays;
        int questionnaireListing; // the listing the app last opened in the questionnaire (0: a new one)
        String name, email, password = "", picture = "", mobile = "", description = "", loginBy = "manual", socialUniqueId = "";
        List<Card> cards = new ArrayList<>();
    }

    static class Card {
        int id;
        String lastFour, cardType;
        boolean isDefault;
    }

    static class Guest {
        int id, createdDays;
        String name, email, picture, mobile, description, fullAddress, languages, work, school;
    }

    static class Category {
        int id;
        String name, description;
        List<SubCategory> subCategories = new ArrayList<>();
    }

    static class SubCategory {
        int id;
        String name, description;
    }

    static class Plan {
        int id, plan, status;
        String title, description, picture, planType;
        double amount;
    }

    static class Step {
        String step, title, description;
        List<SubStep> subSteps = new ArrayList<>();
    }

    static class SubStep {
        String title, description;
        List<Question> questions = new ArrayList<>();
    }

    static class Question {
        String question, type, serverKey, placeholder = "", inputType = "text", minHint = "", maxHint = "";
        int isRequired, isTextArea;
        List<Option> options = new ArrayList<>();
    }

    static class Option {
        String key, value, description = "", group = "", picture = "";
    }

    static class Listing {
        int id, providerId, status, adminVerified;
        boolean deleted;
        Set<String> stepsDone = new LinkedHashSet<>();
        Map<String, String> answers = new LinkedHashMap<>();
        List<Integer> unavailableDays = new ArrayList<>();
        transient Set<LocalDate> unavailable = new TreeSet<>();
    }

    static class GalleryFile {
        int id, hostId, providerId;
        String name, contentType = "image/png";
        transient byte[] bytes;
    }

    static class Booking {
        int id, listingId, guestId, nights, adults, children, infants, paidDays;
        Integer checkinDays;
        int[] checkinMonth; // [months ahead of this month, day of month]
        String uniqueId, paymentId, paymentMode = "Card", cancelledReason = "";
        boolean cancelled;
        int guestRating, hostRating, guestReviewDays;
        String guestReview = "", hostReview = "";
        double perNight, cleaningFee;
        transient LocalDate checkin, checkout, paidOn, hostReviewedOn;
        transient double subtotal, serviceFee, taxFee, total;
    }

    static class Message {
        int id, bookingId, agoMin;
        String type, message;
        transient LocalDateTime at;
    }

    static class Notification {
        int id, bookingId, days, status;
        String message;
    }

    static class SubscriptionPayment {
        int providerId, planId, paidDays, isCancelled;
        String paymentId, cancelledReason = "";
        transient LocalDate paidOn;
    }
}
