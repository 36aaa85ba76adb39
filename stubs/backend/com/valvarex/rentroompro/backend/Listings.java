// Replacement of RentRoom Pro's backend (the api/provider/... server), written for running and testing the app.
// The host's listings: the step-by-step questionnaire (steps, questions, saved answers), photos, availability, preview.
package com.valvarex.rentroompro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvarex.rentroompro.backend.Model.*;
import com.valvarex.rentroompro.backend.Store.Fail;
import com.valvarex.rentroompro.backend.Store.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static com.valvarex.rentroompro.backend.Store.*;

final class Listings {
    private final Store s;

    Listings(Store s) { this.s = s; }

    static double dbl(String v) {
        try { return v == null || v.isBlank() ? 0 : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static List<String> split(String v) {
        return v == null || v.isBlank() ? List.of()
                : Arrays.stream(v.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static JsonObject range(String v) {
        try {
            JsonElement e = v == null ? null : JsonParser.parseString(v);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String member(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    // ---- the listing and what is derived from its answers --------------------------------------------------------

    Listing listing(int id) { return s.listing(id); }

    Listing mine(Provider me, int id) {
        return find(s.db.listings, l -> l.id == id && !l.deleted && l.providerId == me.id, "Listing not found");
    }

    private static boolean isReview(Step step) {
        return step.subSteps.stream().anyMatch(ss -> ss.questions.stream().anyMatch(q -> q.type.equals("REVIEW")));
    }

    private Step step(String id) { return find(s.db.steps, st -> st.step.equals(id.trim()), "Unknown step: " + id); }

    private Question question(String key) {
        for (Step st : s.db.steps) for (SubStep ss : st.subSteps) for (Question q : ss.questions)
            if (key.equals(q.serverKey)) return q;
        return null;
    }

    private String optionValue(String key, String chosen) {
        Question q = question(key);
        Option o = q == null || chosen == null ? null : find(q.options, op -> op.key.equals(chosen), null);
        return o == null ? "" : o.value;
    }

    private Category category(String id) { return find(s.db.categories, c -> String.valueOf(c.id).equals(id), null); }

    String type(Listing l) { return optionValue("host_type", l.answers.get("host_type")); }

    String location(Listing l) {
        return String.join(", ", List.of(l.answers.getOrDefault("city", ""), l.answers.getOrDefault("state", ""),
                l.answers.getOrDefault("country", "")).stream().filter(x -> !x.isEmpty()).collect(Collectors.toList()));
    }

    String name(Listing l) {
        String title = l.answers.getOrDefault("host_name", "");
        if (!title.isEmpty()) return title;
        String type = type(l), city = l.answers.getOrDefault("city", "");
        return type.isEmpty() ? "New listing" : city.isEmpty() ? type : type + " in " + city;
    }

    List<GalleryFile> files(Listing l) {
        return s.db.files.stream().filter(f -> f.hostId == l.id).sorted(Comparator.comparingInt(f -> f.id)).collect(Collectors.toList());
    }

    String fileUrl(GalleryFile f) { return s.base + "/uploads/" + f.id; }

    String picture(Listing l) {
        List<GalleryFile> fs = files(l);
        return fs.isEmpty() ? "" : fileUrl(fs.get(0));
    }

    private boolean complete(Listing l) { return l.stepsDone.containsAll(stepIds()); }

    private List<String> stepIds() { return s.db.steps.stream().map(st -> st.step).collect(Collectors.toList()); }

    private int percentage(Listing l) {
        long done = stepIds().stream().filter(l.stepsDone::contains).count();
        return (int) Math.round(100.0 * done / s.db.steps.size());
    }

    JsonObject item(Listing l) {
        return o("host_id", l.id, "host_name", name(l), "host_picture", picture(l), "host_type", type(l),
                "host_location", location(l), "is_completed", complete(l) ? 1 : 0, "provider_host_status", l.status,
                "complete_percentage", percentage(l), "is_admin_verified", l.adminVerified);
    }

    // ---- list, publish, delete -----------------------------------------------------------------------------------

    JsonObject index(Provider me, Req r) {
        List<JsonObject> items = s.db.listings.stream().filter(l -> l.providerId == me.id && !l.deleted)
                .sorted(Comparator.comparingInt((Listing l) -> l.id).reversed()).map(this::item).collect(Collectors.toList());
        return ok(null, page(items, r));
    }

    JsonObject toggleStatus(Provider me, Req r) {
        Listing l = mine(me, r.num("host_id"));
        if (!complete(l)) throw new Fail("Only a completed listing can be published. Complete every step first.");
        l.status = l.status == 1 ? 0 : 1;
        return ok(l.status == 1 ? "Your listing is published" : "Your listing is unpublished", item(l));
    }

    JsonObject delete(Provider me, Req r) {
        Listing l = mine(me, r.num("host_id"));
        l.deleted = true;
        l.status = 0;
        return ok("Your listing has been deleted", null);
    }

    // ---- questionnaire -------------------------------------------------------------------------------------------

    JsonObject steps(Provider me, Req r) {
        Listing l = r.num("host_id") == 0 ? null : mine(me, r.num("host_id"));
        me.questionnaireListing = l == null ? 0 : l.id;
        if (!r.has("step")) {
            return ok(null, s.db.steps.stream().map(st -> o("step", st.step, "title", st.title, "description", st.description,
                    "is_step_completed", l != null && l.stepsDone.contains(st.step) ? 1 : 0, "host_id", l == null ? 0 : l.id))
                    .collect(Collectors.toList()));
        }
        Step step = step(r.str("step"));
        JsonArray subSteps = new JsonArray();
        for (SubStep ss : step.subSteps) {
            JsonArray qs = new JsonArray();
            for (Question q : ss.questions) qs.add(questionItem(q, l));
            subSteps.add(o("title", ss.title, "description", ss.description, "data", qs));
        }
        return ok(null, subSteps);
    }

    private JsonArray options(List<Option> options, List<String> chosen) {
        JsonArray a = new JsonArray();
        for (Option op : options)
            a.add(o("value", op.value, "key", op.key, "description", op.description, "is_checked", chosen.contains(op.key) ? 1 : 0));
        return a;
    }

    private JsonObject questionItem(Question q, Listing l) {
        JsonObject j = o("question", q.question, "is_required", q.isRequired, "server_key", q.serverKey, "type", q.type);
        Map<String, String> a = l == null ? Map.of() : l.answers;
        String v = a.get(q.serverKey);
        switch (q.type) {
            case "radio": case "checkbox": case "spinner":
                j.add("answer", options(q.options, split(v)));
                break;
            case "range":
                JsonObject rg = range(v);
                j.add("data", o("min_price", q.minHint, "max_price", q.maxHint, "min_input", member(rg, "min_input"),
                        "max_input", member(rg, "max_input")));
                break;
            case "increment":
                j.addProperty("answer", (int) dbl(v));
                break;
            case "switch":
                j.addProperty("is_checked", "true".equals(v));
                break;
            case "input":
                j.addProperty("answer", v == null ? "" : v);
                j.addProperty("placeholder", q.placeholder);
                j.addProperty("input_type", q.inputType);
                j.addProperty("is_text_area", q.isTextArea);
                break;
            case "upload":
                j.add("answer", el(l == null ? List.of() : files(l).stream()
                        .map(f -> o("host_gallery_id", f.id, "name", f.name, "picture", fileUrl(f))).collect(Collectors.toList())));
                break;
            case "input_place_search":
                for (String k : List.of("full_address", "street_details", "city", "state", "country"))
                    j.addProperty(k, a.getOrDefault(k, ""));
                j.addProperty("latitude", dbl(a.get("latitude")));
                j.addProperty("longitude", dbl(a.get("longitude")));
                break;
            case "about_host_space":
                String cat = a.getOrDefault("category_id", "");
                JsonArray cats = new JsonArray();
                for (Category c : s.db.categories)
                    cats.add(o("value", c.name, "key", String.valueOf(c.id), "description", c.description,
                            "is_checked", String.valueOf(c.id).equals(cat) ? 1 : 0));
                j.add("answer", cats);
                j.addProperty("category_id", cat);
                j.addProperty("sub_category_id", a.getOrDefault("sub_category_id", ""));
                break;
            case "REVIEW":
                JsonArray review = new JsonArray();
                for (Step st : s.db.steps) {
                    if (isReview(st)) continue;
                    List<String> lines = new ArrayList<>();
                    for (SubStep ss : st.subSteps) for (Question x : ss.questions) {
                        String text = l == null ? "" : answerText(x, l);
                        if (!text.isEmpty()) lines.add(x.question + ": " + text);
                    }
                    if (lines.isEmpty()) lines.add("Not answered yet");
                    review.add(o("title", st.title, "description", lines));
                }
                j.add("answer", review);
                break;
            default:
                break;
        }
        return j;
    }

    /** A saved answer as the review step shows it; "" when there is none. */
    private String answerText(Question q, Listing l) {
        Map<String, String> a = l.answers;
        String v = a.getOrDefault(q.serverKey, "");
        switch (q.type) {
            case "radio": case "checkbox": case "spinner":
                return split(v).stream().map(k -> optionValue(q.serverKey, k)).collect(Collectors.joining(", "));
            case "range":
                JsonObject rg = range(v);
                return rg.size() == 0 ? "" : member(rg, "min_input") + " to " + member(rg, "max_input");
            case "switch":
                return v.isEmpty() ? "" : "true".equals(v) ? "Yes" : "No";
            case "upload":
                int n = files(l).size();
                return n == 0 ? "" : n + (n == 1 ? " photo" : " photos");
            case "input_place_search":
                return a.getOrDefault("full_address", "").isEmpty() ? location(l) : a.get("full_address");
            case "about_host_space":
                Category c = category(a.getOrDefault("category_id", ""));
                if (c == null) return "";
                SubCategory sc = find(c.subCategories, x -> String.valueOf(x.id).equals(a.get("sub_category_id")), null);
                return sc == null ? c.name : c.name + ", " + sc.name;
            case "availability_calendar":
                long days = l.unavailable.stream().filter(d -> !d.isBefore(today())).count();
                return days == 0 ? "Available every day" : days + " unavailable " + (days == 1 ? "day" : "days");
            case "REVIEW":
                return "";
            default:
                return v;
        }
    }

    JsonObject save(Provider me, Req r) {
        Step step = step(r.str("step"));
        Listing l = r.num("host_id") == 0 ? null : mine(me, r.num("host_id"));
        if (isReview(step) && (l == null || !stepIds().stream().filter(id -> !id.equals(step.step)).allMatch(l.stepsDone::contains)))
            throw new Fail("Complete the other steps before the review");
        int listingId = l == null ? 0 : l.id;
        Map<String, String> put = new LinkedHashMap<>();
        Set<String> clear = new HashSet<>();
        List<GalleryFile> attach = new ArrayList<>();
        for (SubStep ss : step.subSteps) for (Question q : ss.questions) {
            String key = q.serverKey, v = r.str(key).trim();
            List<String> keys = List.of(key);
            boolean missing = false;
            switch (q.type) {
                case "radio": case "spinner":
                    missing = v.isEmpty() || v.equals("-");
                    if (!missing && q.options.stream().noneMatch(op -> op.key.equals(v)))
                        throw new Fail("Choose one of the options for: " + q.question);
                    if (!missing) put.put(key, v);
                    break;
                case "checkbox":
                    List<String> chosen = split(v);
                    missing = chosen.isEmpty();
                    for (String c : chosen)
                        if (q.options.stream().noneMatch(op -> op.key.equals(c))) throw new Fail("Unknown option " + c + " for: " + q.question);
                    if (!missing) put.put(key, String.join(",", chosen));
                    break;
                case "range":
                    JsonObject rg = range(v);
                    String min = member(rg, "min_input"), max = member(rg, "max_input");
                    missing = min.isEmpty() && max.isEmpty();
                    if (!missing) {
                        try {
                            if (Integer.parseInt(min) < 0 || Integer.parseInt(min) > Integer.parseInt(max)) throw new NumberFormatException();
                        } catch (NumberFormatException e) {
                            throw new Fail("Give a valid range (from a number to a number not smaller) for: " + q.question);
                        }
                        put.put(key, o("min_input", min, "max_input", max).toString());
                    }
                    break;
                case "increment":
                    try {
                        int n = v.isEmpty() ? 0 : Integer.parseInt(v);
                        if (n < 0) throw new NumberFormatException();
                        missing = n == 0;
                        if (!missing) put.put(key, String.valueOf(n));
                    } catch (NumberFormatException e) {
                        throw new Fail("Give a number for: " + q.question);
                    }
                    break;
                case "switch":
                    put.put(key, String.valueOf("true".equalsIgnoreCase(v)));
                    break;
                case "input":
                    missing = v.isEmpty();
                    if (!missing && q.inputType.equals("number") && !v.matches("\\d+(\\.\\d+)?"))
                        throw new Fail("Give a number for: " + q.question);
                    if (!missing) put.put(key, v);
                    break;
                case "upload":
                    missing = split(v).isEmpty();
                    for (String id : split(v)) {
                        GalleryFile f = find(s.db.files, x -> String.valueOf(x.id).equals(id) && x.providerId == me.id
                                && (x.hostId == 0 || x.hostId == listingId), "Unknown photo " + id + " for: " + q.question);
                        attach.add(f);
                    }
                    keys = List.of();
                    break;
                case "input_place_search":
                    keys = List.of("full_address", "street_details", "city", "state", "country", "latitude", "longitude");
                    missing = List.of("street_details", "city", "state", "country").stream().anyMatch(k -> !r.has(k));
                    if (!missing) {
                        for (String k : List.of("latitude", "longitude"))
                            if (r.has(k) && !r.str(k).trim().matches("-?\\d+(\\.\\d+)?")) throw new Fail(k + " must be a number");
                        for (String k : keys) put.put(k, r.str(k).trim());
                    }
                    break;
                case "about_host_space":
                    keys = List.of("category_id", "sub_category_id");
                    missing = !r.has("category_id") || !r.has("sub_category_id");
                    if (!missing) {
                        Category c = category(r.str("category_id").trim());
                        if (c == null || c.subCategories.stream().noneMatch(x -> String.valueOf(x.id).equals(r.str("sub_category_id").trim())))
                            throw new Fail("Choose a category and one of its sub-categories for: " + q.question);
                        for (String k : keys) put.put(k, r.str(k).trim());
                    }
                    break;
                default: // availability_calendar (saved by hosts_set_availability), REVIEW
                    keys = List.of();
                    break;
            }
            if (missing && q.isRequired == 1) throw new Fail("Please answer: " + q.question);
            if (missing) clear.addAll(keys);
        }
        if (l == null) {
            l = new Listing();
            l.id = s.newId();
            l.providerId = me.id;
            s.db.listings.add(l);
        }
        l.answers.keySet().removeAll(clear);
        l.answers.putAll(put);
        for (GalleryFile f : attach) f.hostId = l.id;
        l.stepsDone.add(step.step);
        JsonObject data = o("host_id", l.id, "complete_percentage", percentage(l), "is_completed", complete(l) ? 1 : 0);
        return ok("Your answers to \"" + step.title + "\" are saved", data);
    }

    // ---- photos ----------------------------------------------------------------------------------------------------

    JsonObject upload(Provider me, Req r) {
        int hostId = r.num("host_id");
        if (hostId != 0) mine(me, hostId);
        if (r.file == null || r.file.bytes.length == 0) throw new Fail("Choose a file to upload");
        GalleryFile f = new GalleryFile();
        f.id = s.newId();
        f.hostId = hostId;
        f.providerId = me.id;
        f.name = r.file.filename == null || r.file.filename.isEmpty() ? "photo-" + f.id : r.file.filename;
        f.contentType = r.file.contentType;
        f.bytes = r.file.bytes;
        s.db.files.add(f);
        return ok("Photo uploaded", List.of(o("host_gallery_id", f.id, "name", f.name, "file", fileUrl(f))));
    }

    JsonObject removeFile(Provider me, Req r) {
        int hostId = r.num("host_id");
        GalleryFile f = find(s.db.files, x -> x.id == r.num("host_gallery_id") && x.providerId == me.id
                && (hostId == 0 || x.hostId == hostId), "Photo not found");
        s.db.files.remove(f);
        return ok("Photo removed", null);
    }

    // ---- availability ----------------------------------------------------------------------------------------------

    private static JsonArray dates(Listing l, LocalDate from) {
        JsonArray a = new JsonArray();
        l.unavailable.stream().filter(d -> !d.isBefore(from)).forEach(d -> a.add(o("date", d.toString(), "unavailable", true)));
        return a;
    }

    JsonObject availability(Provider me, Req r) {
        Listing l = mine(me, r.num("host_id"));
        LocalDate from;
        try {
            from = LocalDate.of(r.num("year"), r.num("month"), 1);
        } catch (RuntimeException e) {
            throw new Fail("Give month (01 to 12) and year");
        }
        return ok(null, dates(l, from));
    }

    JsonObject setAvailability(Provider me, Req r) {
        Listing l = mine(me, r.num("host_id"));
        Map<LocalDate, Boolean> changes = new LinkedHashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.str("dates")).getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                changes.put(LocalDate.parse(d.get("date").getAsString()), d.get("unavailable").getAsBoolean());
            }
        } catch (RuntimeException e) {
            throw new Fail("dates must be a JSON array of {\"date\": \"yyyy-MM-dd\", \"unavailable\": true|false}");
        }
        changes.forEach((d, off) -> { if (off) l.unavailable.add(d); else l.unavailable.remove(d); });
        return ok("Availability saved", null);
    }

    // ---- preview ---------------------------------------------------------------------------------------------------

    JsonObject view(Provider me, Req r) {
        Listing l = mine(me, r.num("host_id"));
        Map<String, String> a = l.answers;
        double perDay = dbl(a.get("per_day")), cleaning = dbl(a.get("cleaning_fee"));
        JsonObject stay = range(a.get("min_max_days"));
        int minDays = Math.max(1, (int) dbl(member(stay, "min_input")));
        List<Booking> reviewed = s.db.bookings.stream().filter(b -> b.listingId == l.id && b.guestRating > 0)
                .sorted(Comparator.comparingInt((Booking b) -> b.guestReviewDays).reversed()).collect(Collectors.toList());
        double rating = reviewed.stream().mapToInt(b -> b.guestRating).average().orElse(0);

        List<JsonObject> highlights = new ArrayList<>();
        if (!type(l).isEmpty()) {
            Question q = question("host_type");
            highlights.add(o("title", type(l), "note", find(q.options, op -> op.key.equals(a.get("host_type")), null).description,
                    "picture", s.url("/images/icon-home.png")));
        }
        for (String[] k : new String[][]{{"total_guests", "guest"}, {"total_bedrooms", "bedroom"}, {"total_beds", "bed"}, {"total_bathrooms", "bathroom"}}) {
            int n = (int) dbl(a.get(k[0]));
            if (n > 0) highlights.add(o("title", n + " " + k[1] + (n == 1 ? "" : "s"), "note", "", "picture", s.url("/images/icon-" + k[1] + ".png")));
        }
        int bedrooms = (int) dbl(a.get("total_bedrooms")), beds = (int) dbl(a.get("total_beds"));
        List<JsonObject> rooms = new ArrayList<>();
        for (int i = 0; i < bedrooms; i++) {
            int inRoom = beds / bedrooms + (i < beds % bedrooms ? 1 : 0);
            rooms.add(o("title", "Bedroom " + (i + 1), "note", inRoom + (inRoom == 1 ? " bed" : " beds"), "picture", s.url("/images/icon-bed.png")));
        }
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        Question amenities = question("amenities");
        for (String k : split(a.get("amenities"))) {
            Option op = find(amenities.options, x -> x.key.equals(k), null);
            groups.computeIfAbsent(op.group, g -> new ArrayList<>())
                    .add(o("title", op.value, "note", op.description, "picture", s.url(op.picture)));
        }
        List<JsonObject> rules = new ArrayList<>();
        if (a.containsKey("checkin_time")) rules.add(o("title", "Check-in", "description", "From " + optionValue("checkin_time", a.get("checkin_time"))));
        if (a.containsKey("checkout_time")) rules.add(o("title", "Check-out", "description", "By " + optionValue("checkout_time", a.get("checkout_time"))));
        Question houseRules = question("house_rules");
        for (String k : split(a.get("house_rules"))) {
            Option op = find(houseRules.options, x -> x.key.equals(k), null);
            rules.add(o("title", op.value, "description", op.description));
        }
        if (a.containsKey("instant_booking"))
            rules.add(o("title", "Booking", "description", "true".equals(a.get("instant_booking")) ? "Guests can book instantly" : "You approve each booking request"));

        JsonObject basic = o("host_id", l.id, "host_unique_id", String.format("RRH%05d", l.id), "host_name", name(l),
                "host_description", a.getOrDefault("description", ""), "host_type", type(l), "host_location", location(l),
                "full_address", a.getOrDefault("full_address", ""), "picture", picture(l),
                "latitude", dbl(a.get("latitude")), "longitude", dbl(a.get("longitude")),
                "gallery", files(l).stream().map(f -> o("caption", f.name, "picture", fileUrl(f))).collect(Collectors.toList()),
                "wishlist_status", 0, "share_link", "",
                "checkin", optionValue("checkin_time", a.get("checkin_time")), "checkout", optionValue("checkout_time", a.get("checkout_time")),
                "total_ratings", reviewed.size(), "overall_ratings", Math.round(rating * 10) / 10.0,
                "per_day", perDay, "per_day_formatted", money(perDay), "currency", "$", "per_day_symbol", "per night",
                "min_days", minDays, "min_days_text", "Minimum stay: " + nights(minDays),
                "min_guests", 1, "max_guests", (int) dbl(a.get("total_guests")), "section_4", highlights);
        Provider p = s.provider(l.providerId);
        return ok(null, o("basic_details", basic,
                "pricing_details", o("currency", "$", "per_day", perDay, "per_day_formatted", money(perDay),
                        "per_week", money(perDay * 7), "per_month", money(perDay * 30),
                        "service_fee_formatted", money(round(perDay * SERVICE_RATE)), "cleaning_fee_formatted", money(cleaning),
                        "tax_fee_formatted", money(round(perDay * TAX_RATE)), "other_fee_formatted", money(0)),
                "arrangements", o("title", "Sleeping arrangements", "data", rooms),
                "amenties", o("title", "Amenities", "data", groups.entrySet().stream()
                        .map(e -> o("title", e.getKey(), "data", e.getValue())).collect(Collectors.toList())),
                "provider_details", o("provider_id", p.id, "provider_name", p.name, "email", p.email, "picture", s.url(p.picture),
                        "mobile", p.mobile, "description", p.description, "created_at", day(today().plusDays(p.createdDays))),
                "questions", new JsonArray(),
                "availability", dates(l, today()),
                "reviews", reviewed.stream().map(b -> {
                    Guest g = s.guest(b.guestId);
                    return o("booking_user_review_id", b.id, "user_id", g.id, "user_name", g.name, "user_picture", s.url(g.picture),
                            "ratings", b.guestRating, "review", b.guestReview, "created_at", day(today().plusDays(b.guestReviewDays)));
                }).collect(Collectors.toList()),
                "policies", o("title", "House rules", "data", rules)));
    }

    // ---- categories ------------------------------------------------------------------------------------------------

    JsonObject subCategories(Provider me, Req r) {
        Category c = category(r.str("category_id").trim());
        if (c == null) throw new Fail("Category not found");
        // the app sends no host id: the listing is the one it last opened in the questionnaire
        int hostId = r.has("host_id") ? r.num("host_id") : me.questionnaireListing;
        String saved = hostId == 0 ? "" : mine(me, hostId).answers.getOrDefault("sub_category_id", "");
        return ok(null, c.subCategories.stream().map(sc -> o("sub_category_id", sc.id, "sub_category_user_display_name", sc.name,
                "description", sc.description, "is_checked", String.valueOf(sc.id).equals(saved))).collect(Collectors.toList()));
    }
}
