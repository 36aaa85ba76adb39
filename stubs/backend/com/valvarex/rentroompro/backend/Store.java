// Replacement of RentRoom Pro's backend (the api/provider/... server), written for running and testing the app.
// The in-memory data and the rules of every endpoint but the listing questionnaire ones (those are in Listings).
package com.valvarex.rentroompro.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valvarex.rentroompro.backend.Model.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.HashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Store {
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    static final int PAGE = 10;
    static final double SERVICE_RATE = 0.10, TAX_RATE = 0.08;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A refused call: answered as success false with this error and error_code. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(String error, int code) { super(error); this.code = code; }
        Fail(String error) { this(error, 101); }
    }

    /** One call's fields (form or multipart) and its file part, if any. */
    static final class Req {
        final Map<String, String> p;
        final Forms.Upload file;
        Req(Map<String, String> p, Forms.Upload file) { this.p = p; this.file = file; }
        String str(String k) { String v = p.get(k); return v == null ? "" : v; }
        boolean has(String k) { return !str(k).trim().isEmpty(); }
        int num(String k) {
            String v = str(k).trim();
            if (v.isEmpty()) return 0;
            try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw new Fail(k + " must be a whole number"); }
        }
    }

    final Seed db;
    final String base;
    final Listings listings;
    final Map<String, Integer> tokens = new HashMap<>();
    volatile boolean billingPays;
    private int nextId = 1000;

    Store(String base) {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the classpath");
            db = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        listings = new Listings(this);
        LocalDate today = LocalDate.now();
        LocalDateTime now = LocalDateTime.now();
        for (Listing l : db.listings) l.unavailableDays.forEach(d -> l.unavailable.add(today.plusDays(d)));
        for (Booking b : db.bookings) {
            b.checkin = b.checkinMonth != null
                    ? today.withDayOfMonth(1).plusMonths(b.checkinMonth[0]).withDayOfMonth(b.checkinMonth[1])
                    : today.plusDays(b.checkinDays);
            b.checkout = b.checkin.plusDays(b.nights);
            b.paidOn = today.plusDays(b.paidDays);
            Map<String, String> a = listing(b.listingId).answers;
            if (b.perNight == 0) b.perNight = Listings.dbl(a.get("per_day"));
            if (b.cleaningFee == 0) b.cleaningFee = Listings.dbl(a.get("cleaning_fee"));
            b.subtotal = round(b.perNight * b.nights + b.cleaningFee);
            b.serviceFee = round(b.subtotal * SERVICE_RATE);
            b.taxFee = round(b.subtotal * TAX_RATE);
            b.total = round(b.subtotal + b.serviceFee + b.taxFee);
        }
        for (Message m : db.messages) m.at = now.minusMinutes(m.agoMin);
        for (SubscriptionPayment s : db.subscriptionPayments) s.paidOn = today.plusDays(s.paidDays);
    }

    // ---- helpers -------------------------------------------------------------------------------------------

    int newId() { return nextId++; }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }
    static String amount(double v) { return String.format(Locale.US, "%.2f", v); }
    static String money(double v) { return "$" + String.format(Locale.US, "%,.2f", v); }
    static String day(LocalDate d) { return d == null ? "" : DAY.format(d); }
    static LocalDate today() { return LocalDate.now(); }

    String url(String path) { return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + path; }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject ok(String message, Object data) {
        JsonObject j = o("success", true);
        if (message != null) j.addProperty("message", message);
        if (data != null) j.add("data", el(data));
        return j;
    }

    static JsonObject fail(String error, int code) { return o("success", false, "error", error, "error_code", code); }

    /** At most PAGE items from skip on. */
    static <T> List<T> page(List<T> items, Req r) {
        int skip = Math.max(0, r.num("skip"));
        return skip >= items.size() ? List.of() : items.subList(skip, Math.min(items.size(), skip + PAGE));
    }

    static <T> T find(Collection<T> items, Predicate<T> test, String notFound) {
        for (T t : items) if (test.test(t)) return t;
        if (notFound == null) return null;
        throw new Fail(notFound);
    }

    Provider provider(int id) { return find(db.providers, p -> p.id == id, null); }
    Guest guest(int id) { return find(db.guests, g -> g.id == id, "User not found"); }
    Listing listing(int id) { return find(db.listings, l -> l.id == id, "Listing not found"); }
    Plan plan(int id) { return find(db.plans, p -> p.id == id, "Subscription plan not found"); }

    List<Booking> bookingsOf(Provider me) {
        return db.bookings.stream().filter(b -> listing(b.listingId).providerId == me.id).collect(Collectors.toList());
    }

    Booking myBooking(Provider me, int id) {
        return find(bookingsOf(me), b -> b.id == id, "Booking not found");
    }

    static String status(Booking b) {
        return b.cancelled ? "Cancelled" : !b.checkin.isBefore(today()) ? "Upcoming" : "Completed";
    }

    static String nights(int n) { return n + (n == 1 ? " night" : " nights"); }

    // ---- accounts --------------------------------------------------------------------------------------------

    Provider auth(Req r) {
        Integer owner = tokens.get(r.str("token"));
        Provider me = owner == null ? null : provider(owner);
        if (me == null || !String.valueOf(owner).equals(r.str("id").trim()))
            throw new Fail("Your session has expired. Please sign in again.", 104);
        return me;
    }

    private JsonObject session(Provider p, String message) {
        String token = token(20);
        tokens.put(token, p.id);
        return ok(message, o("id", p.id, "token", token, "provider_status", p.providerStatus, "name", p.name,
                "email", p.email, "picture", url(p.picture), "mobile", p.mobile, "description", p.description,
                "login_by", p.loginBy));
    }

    private Provider byEmail(String email) {
        return find(db.providers, p -> p.email != null && p.email.equalsIgnoreCase(email.trim()), null);
    }

    JsonObject login(Req r) {
        Provider p = byEmail(r.str("email"));
        if (p == null || p.password.isEmpty() || !p.password.equals(r.str("password")))
            throw new Fail("The email or password is incorrect");
        return session(p, "Welcome back, " + p.name);
    }

    JsonObject register(Req r) {
        String by = r.has("login_by") ? r.str("login_by").trim() : "manual";
        String email = r.str("email").trim(), name = r.str("name").trim();
        if (by.equals("google") || by.equals("facebook")) {
            String social = r.str("social_unique_id").trim();
            if (social.isEmpty()) throw new Fail("The social_unique_id is required");
            Provider known = find(db.providers, p -> by.equals(p.loginBy) && social.equals(p.socialUniqueId), null);
            if (known != null) return session(known, "Welcome back, " + known.name);
            if (!email.isEmpty() && byEmail(email) != null)
                throw new Fail("This email is already registered. Sign in with your password.");
            Provider p = newProvider(name.isEmpty() ? "New host" : name, email, "", by);
            p.socialUniqueId = social;
            p.picture = r.str("picture").trim();
            return session(p, "Welcome to RentRoom Pro, " + p.name);
        }
        if (!by.equals("manual")) throw new Fail("Unknown login_by: " + by);
        if (name.isEmpty()) throw new Fail("Please enter your name");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("Please enter a valid email address");
        if (r.str("password").isEmpty()) throw new Fail("Please enter a password");
        if (byEmail(email) != null) throw new Fail("This email is already registered");
        return session(newProvider(name, email, r.str("password"), "manual"), "Welcome to RentRoom Pro, " + name);
    }

    private Provider newProvider(String name, String email, String password, String loginBy) {
        Provider p = new Provider();
        p.id = newId();
        p.name = name;
        p.email = email;
        p.password = password;
        p.loginBy = loginBy;
        db.providers.add(p);
        return p;
    }

    JsonObject forgotPassword(Req r) {
        Provider p = byEmail(r.str("email"));
        if (p == null) throw new Fail("No account was found with this email");
        return ok("We have sent a link to reset your password to " + p.email, null);
    }

    JsonObject logout(Provider me, Req r) {
        tokens.remove(r.str("token"));
        return ok("You have been signed out", null);
    }

    JsonObject changePassword(Provider me, Req r) {
        if (!me.password.equals(r.str("old_password"))) throw new Fail("The old password is incorrect");
        String pw = r.str("password");
        if (pw.isEmpty()) throw new Fail("Please enter a new password");
        if (!pw.equals(r.str("password_confirmation"))) throw new Fail("The new password and its confirmation do not match");
        me.password = pw;
        return ok("Your password has been changed", null);
    }

    JsonObject deleteAccount(Provider me, Req r) {
        if (!me.password.equals(r.str("password"))) throw new Fail("The password is incorrect");
        db.providers.remove(me);
        tokens.values().removeIf(id -> id == me.id);
        return ok("Your account has been deleted", null);
    }

    JsonObject usersView(Provider me, Req r) {
        Guest g = guest(r.num("user_id"));
        return ok(null, o("user_id", g.id, "name", g.name, "picture", url(g.picture), "email", g.email,
                "mobile", g.mobile, "description", g.description, "full_address", g.fullAddress,
                "languages", g.languages, "work", g.work, "school", g.school,
                "created_at", day(today().plusDays(g.createdDays))));
    }

    // ---- bookings --------------------------------------------------------------------------------------------

    JsonObject bookingItem(Booking b) {
        Listing l = listing(b.listingId);
        Guest g = guest(b.guestId);
        return o("booking_id", b.id, "booking_unique_id", b.uniqueId, "provider_id", l.providerId,
                "host_id", l.id, "host_name", listings.name(l), "host_picture", listings.picture(l),
                "host_type", listings.type(l), "host_location", listings.location(l),
                "user_id", g.id, "user_name", g.name, "user_picture", url(g.picture),
                "checkin", day(b.checkin), "checkout", day(b.checkout), "total_days_text", nights(b.nights),
                "status_text", status(b), "paid_date", day(b.paidOn), "paid_amount", b.total,
                "total_formatted", money(b.total), "currency", "$");
    }

    private List<Booking> upcoming(Provider me) {
        return bookingsOf(me).stream().filter(b -> status(b).equals("Upcoming"))
                .sorted(Comparator.comparing((Booking b) -> b.checkin).thenComparingInt(b -> b.id)).collect(Collectors.toList());
    }

    JsonObject bookingsUpcoming(Provider me, Req r) {
        List<Booking> list = upcoming(me);
        if (r.has("month") || r.has("year")) {
            int month = r.num("month"), year = r.num("year");
            if (month < 1 || month > 12) throw new Fail("month must be 1 (January) to 12 (December)");
            list = list.stream().filter(b -> b.checkin.getMonthValue() == month && b.checkin.getYear() == year)
                    .collect(Collectors.toList());
        }
        return ok(null, page(list, r).stream().map(this::bookingItem).collect(Collectors.toList()));
    }

    JsonObject bookingsHistory(Provider me, Req r) {
        List<Booking> list = bookingsOf(me).stream().filter(b -> !status(b).equals("Upcoming"))
                .sorted(Comparator.comparing((Booking b) -> b.checkin).reversed()).collect(Collectors.toList());
        return ok(null, page(list, r).stream().map(this::bookingItem).collect(Collectors.toList()));
    }

    JsonObject bookingsView(Provider me, Req r) {
        Booking b = myBooking(me, r.num("booking_id"));
        JsonObject d = bookingItem(b);
        Guest g = guest(b.guestId);
        String status = status(b);
        d.addProperty("description", listing(b.listingId).answers.getOrDefault("description", ""));
        d.addProperty("adults", b.adults);
        d.addProperty("children", b.children);
        d.addProperty("infants", b.infants);
        d.addProperty("cancelled_reason", b.cancelledReason);
        d.addProperty("total", amount(b.total));
        d.add("reviews", o("ratings", b.hostRating, "review", b.hostReview));
        d.add("buttons", o("message_btn_status", b.cancelled ? 0 : 1,
                "review_btn_status", status.equals("Completed") && b.hostRating == 0 ? 1 : 0,
                "cancel_btn_status", status.equals("Upcoming") ? 1 : 0));
        d.add("user_details", o("user_id", g.id, "provider_name", g.name, "mobile", g.mobile, "email", g.email));
        d.add("pricing_details", o("per_day_formatted", money(b.perNight), "cleaning_fee_formatted", money(b.cleaningFee),
                "provider_amount_formatted", money(b.subtotal), "payment_id", b.paymentId, "paid_date", day(b.paidOn),
                "payment_mode", b.paymentMode, "other_fee_formatted", money(0), "service_fee_formatted", money(b.serviceFee),
                "tax_fee_formatted", money(b.taxFee), "paid_amount_formatted", money(b.total)));
        return ok(null, d);
    }

    JsonObject bookingsCancel(Provider me, Req r) {
        Booking b = myBooking(me, r.num("booking_id"));
        if (!status(b).equals("Upcoming")) throw new Fail("Only an upcoming booking can be cancelled");
        String reason = r.str("cancelled_reason").trim();
        if (reason.isEmpty()) throw new Fail("Please give a reason for cancelling");
        b.cancelled = true;
        b.cancelledReason = reason;
        return ok("The booking #" + b.uniqueId + " has been cancelled", null);
    }

    JsonObject bookingsRating(Provider me, Req r) {
        Booking b = myBooking(me, r.num("booking_id"));
        if (!status(b).equals("Completed")) throw new Fail("Only a guest of a completed stay can be reviewed");
        if (b.hostRating > 0) throw new Fail("You have already reviewed this guest");
        int ratings = r.num("ratings");
        if (ratings < 1 || ratings > 5) throw new Fail("Ratings must be from 1 to 5");
        b.hostRating = ratings;
        b.hostReview = r.str("review").trim();
        b.hostReviewedOn = today();
        return ok("Thank you for reviewing " + guest(b.guestId).name, null);
    }

    // ---- conversations and notifications ----------------------------------------------------------------------

    private JsonObject messageItem(Message m, Booking b) {
        Listing l = listing(b.listingId);
        Guest g = guest(b.guestId);
        return o("chat_message_id", m.id, "booking_id", b.id, "host_id", l.id, "user_id", g.id, "provider_id", l.providerId,
                "user_name", g.name, "user_picture", url(g.picture), "host_name", listings.name(l),
                "type", m.type, "message", m.message, "updated_at", day(m.at.toLocalDate()));
    }

    private List<Message> messagesOf(Booking b) {
        return db.messages.stream().filter(m -> m.bookingId == b.id)
                .sorted(Comparator.comparing((Message m) -> m.at).thenComparingInt(m -> m.id).reversed()).collect(Collectors.toList());
    }

    JsonObject bookingsInbox(Provider me, Req r) {
        List<JsonObject> items = new ArrayList<>();
        List<LocalDateTime> times = new ArrayList<>();
        for (Booking b : bookingsOf(me)) {
            List<Message> ms = messagesOf(b);
            if (ms.isEmpty()) continue;
            int at = 0;
            while (at < times.size() && times.get(at).isAfter(ms.get(0).at)) at++;
            times.add(at, ms.get(0).at);
            items.add(at, messageItem(ms.get(0), b));
        }
        return ok(null, page(items, r));
    }

    JsonObject bookingsChatDetails(Provider me, Req r) {
        Booking b = myBooking(me, r.num("booking_id"));
        return ok(null, page(messagesOf(b), r).stream().map(m -> messageItem(m, b)).collect(Collectors.toList()));
    }

    JsonObject bellNotifications(Provider me, Req r) {
        List<Integer> mine = bookingsOf(me).stream().map(b -> b.id).collect(Collectors.toList());
        List<JsonObject> items = db.notifications.stream().filter(n -> mine.contains(n.bookingId))
                .sorted(Comparator.comparingInt((Notification n) -> n.days).thenComparingInt(n -> n.id).reversed())
                .map(n -> {
                    Booking b = myBooking(me, n.bookingId);
                    return o("notification_id", n.id, "booking_id", b.id, "host_id", b.listingId, "message", n.message,
                            "notification_status", n.status, "receiver", "provider",
                            "picture", url(guest(b.guestId).picture), "created_at", day(today().plusDays(n.days)));
                }).collect(Collectors.toList());
        return ok(null, page(items, r));
    }

    // ---- money -----------------------------------------------------------------------------------------------

    JsonObject transactionsHistory(Provider me, Req r) {
        List<JsonObject> items = bookingsOf(me).stream()
                .sorted(Comparator.comparing((Booking b) -> b.paidOn).thenComparingInt(b -> b.id).reversed())
                .map(b -> o("booking_payment_id", b.id, "booking_id", b.id, "payment_id", b.paymentId,
                        "paid_date", day(b.paidOn), "payment_mode", b.paymentMode,
                        "message", "Booking #" + b.uniqueId + " by " + guest(b.guestId).name + (b.cancelled ? " (cancelled)" : ""),
                        "paid_amount", amount(b.total), "paid_amount_formatted", money(b.total),
                        "provider_amount", amount(b.subtotal), "provider_amount_formatted", money(b.subtotal), "currency", "$"))
                .collect(Collectors.toList());
        return ok(null, page(items, r));
    }

    JsonObject dashboard(Provider me) {
        LocalDate t = today();
        List<Booking> mine = bookingsOf(me);
        List<Booking> paid = mine.stream().filter(b -> !b.cancelled).collect(Collectors.toList());
        double todayE = 0, monthE = 0, totalE = 0;
        for (Booking b : paid) {
            totalE += b.subtotal;
            if (b.paidOn.equals(t)) todayE += b.subtotal;
            if (b.paidOn.getMonth() == t.getMonth() && b.paidOn.getYear() == t.getYear()) monthE += b.subtotal;
        }
        JsonArray days = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = t.minusDays(i);
            double sum = paid.stream().filter(b -> b.paidOn.equals(d)).mapToDouble(b -> b.subtotal).sum();
            days.add(o("date", day(d), "total", round(sum), "total_formatted", money(sum)));
        }
        List<Booking> reviewed = mine.stream().filter(b -> b.guestRating > 0).collect(Collectors.toList());
        double rating = reviewed.stream().mapToInt(b -> b.guestRating).average().orElse(0);
        List<Booking> upcoming = upcoming(me);
        return ok(null, o("currency", "$", "today_earnings", money(todayE), "total_earnings", money(totalE),
                "current_month_earnings", money(monthE), "total_bookings", mine.size(),
                "total_upcoming_trips", upcoming.size(),
                "total_completed_trips", mine.stream().filter(b -> status(b).equals("Completed")).count(),
                "total_reviews", reviewed.size(), "overall_rating", Math.round(rating * 10) / 10.0,
                "bookings", upcoming.stream().limit(5).map(this::bookingItem).collect(Collectors.toList()),
                "last_x_days_earnings", days));
    }

    private JsonObject planItem(Plan p) {
        return o("provider_subscription_id", p.id, "title", p.title, "description", p.description, "picture", url(p.picture),
                "currency", "$", "amount", p.amount, "amount_formatted", money(p.amount), "plan", String.valueOf(p.plan),
                "plan_type", p.planType, "status", p.status);
    }

    JsonObject subscriptions(Provider me, Req r) {
        return ok(null, page(db.plans, r).stream().map(this::planItem).collect(Collectors.toList()));
    }

    JsonObject subscriptionsHistory(Provider me, Req r) {
        List<SubscriptionPayment> mine = db.subscriptionPayments.stream().filter(s -> s.providerId == me.id)
                .sorted(Comparator.comparing((SubscriptionPayment s) -> s.paidOn).reversed()).collect(Collectors.toList());
        SubscriptionPayment current = find(mine, s -> s.isCancelled == 0 && !expiry(s).isBefore(today()), null);
        return ok(null, page(mine, r).stream().map(s -> {
            Plan p = plan(s.planId);
            JsonObject j = planItem(p);
            j.addProperty("payment_id", s.paymentId);
            j.addProperty("paid_date", day(s.paidOn));
            j.addProperty("expiry_date", day(expiry(s)));
            j.addProperty("subscription_amount", p.amount);
            j.addProperty("paid_amount_formatted", money(p.amount));
            j.addProperty("is_current_subscription", s == current ? 1 : 0);
            j.addProperty("is_cancelled", s.isCancelled);
            j.addProperty("cancelled_reason", s.cancelledReason);
            return j;
        }).collect(Collectors.toList()));
    }

    private LocalDate expiry(SubscriptionPayment s) { return s.paidOn.plusMonths(plan(s.planId).plan); }

    JsonObject payStripe(Provider me, Req r) {
        Plan plan = plan(r.num("provider_subscription_id"));
        if (plan.status != 1) throw new Fail("This plan can no longer be bought");
        Card card = find(me.cards, c -> c.isDefault, null);
        if (card == null) throw new Fail("Please add a card to pay with", 111);
        // No request is sent to Stripe and the card is never charged. The billingPays flag alone
        // decides whether the payment is declined (error 112) or recorded.
        if (!billingPays) throw new Fail("Your " + card.cardType + " card ending in " + card.lastFour
                + " was declined. The payment did not go through.", 112);
        SubscriptionPayment s = new SubscriptionPayment();
        s.providerId = me.id;
        s.planId = plan.id;
        s.paymentId = "pay_" + token(8);
        s.paidOn = today();
        db.subscriptionPayments.add(s);
        me.providerStatus = 1;
        JsonObject j = ok("Payment successful. You are subscribed to " + plan.title, null);
        j.addProperty("payment_id", s.paymentId);
        return j;
    }

    // ---- cards -------------------------------------------------------------------------------------------------

    private static final Pattern CARD_TOKEN = Pattern.compile("tok_(\\d{4})_(.+)");

    private JsonObject cardItem(Card c) {
        return o("provider_card_id", c.id, "last_four", c.lastFour, "card_type", c.cardType, "is_default", c.isDefault ? 1 : 0);
    }

    JsonObject cardsList(Provider me) {
        return ok(null, me.cards.stream().map(this::cardItem).collect(Collectors.toList()));
    }

    JsonObject cardsAdd(Provider me, Req r) {
        // Only a card_token shaped like tok_ followed by four digits, an underscore and a brand
        // word is accepted, and the last four digits and the brand are read from the token itself.
        // Stripe tokens are opaque IDs that carry no card digits, so a real Stripe token fails
        // here with "The card could not be read".
        Matcher m = CARD_TOKEN.matcher(r.str("card_token").trim());
        if (!m.matches()) throw new Fail("The card could not be read. Please check its details.");
        Card c = new Card();
        c.id = newId();
        c.lastFour = m.group(1);
        String brand = m.group(2).toLowerCase(Locale.ROOT);
        c.cardType = brand.startsWith("visa") ? "Visa" : brand.startsWith("master") ? "MasterCard"
                : brand.startsWith("amex") ? "American Express" : brand.startsWith("discover") ? "Discover" : "Card";
        c.isDefault = me.cards.isEmpty();
        me.cards.add(c);
        return ok("Card added", cardItem(c));
    }

    private Card myCard(Provider me, Req r) {
        return find(me.cards, c -> String.valueOf(c.id).equals(r.str("provider_card_id").trim()), "Card not found");
    }

    JsonObject cardsDefault(Provider me, Req r) {
        Card card = myCard(me, r);
        me.cards.forEach(c -> c.isDefault = c == card);
        return ok("Card ending in " + card.lastFour + " is now your default card", null);
    }

    JsonObject cardsDelete(Provider me, Req r) {
        Card card = myCard(me, r);
        me.cards.remove(card);
        if (card.isDefault && !me.cards.isEmpty()) me.cards.get(0).isDefault = true;
        return ok("Card deleted", null);
    }
}
