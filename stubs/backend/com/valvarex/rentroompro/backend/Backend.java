// Replacement of RentRoom Pro's backend (the api/provider/... server), written for running and testing the app.
// It serves the app's api/provider/... calls from an in-memory store seeded from seed.json, the uploaded photos
// under /uploads/<id>, and placeholder pictures under /images/<name>. Run: main() (port 8089 or args[0]);
// tests: Backend.start(port) ... stop().
package com.valvarex.rentroompro.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valvarex.rentroompro.backend.Model.GalleryFile;
import com.valvarex.rentroompro.backend.Model.Provider;
import com.valvarex.rentroompro.backend.Store.Fail;
import com.valvarex.rentroompro.backend.Store.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    public static final int DEFAULT_PORT = 8089;
    private static final String API = "/api/provider/";

    private interface Route { JsonObject call(Provider me, Req r); }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://localhost:" + server.getAddress().getPort());
        Listings l = store.listings;
        routes.put("logout", store::logout);
        routes.put("change_password", store::changePassword);
        routes.put("delete_account", store::deleteAccount);
        routes.put("users_view", store::usersView);
        routes.put("dashboard", (me, r) -> store.dashboard(me));
        routes.put("transactions_history", store::transactionsHistory);
        routes.put("bookings_upcoming", store::bookingsUpcoming);
        routes.put("bookings_history", store::bookingsHistory);
        routes.put("bookings_view", store::bookingsView);
        routes.put("bookings_cancel", store::bookingsCancel);
        routes.put("bookings_rating_report", store::bookingsRating);
        routes.put("bookings_inbox", store::bookingsInbox);
        routes.put("bookings_chat_details", store::bookingsChatDetails);
        routes.put("bell_notifications", store::bellNotifications);
        routes.put("subscriptions", store::subscriptions);
        routes.put("subscriptions_history", store::subscriptionsHistory);
        routes.put("subscriptions_payment_by_stripe", store::payStripe);
        routes.put("cards_list", (me, r) -> store.cardsList(me));
        routes.put("cards_add", store::cardsAdd);
        routes.put("cards_default", store::cardsDefault);
        routes.put("cards_delete", store::cardsDelete);
        routes.put("sub_categories", l::subCategories);
        routes.put("hosts_index", l::index);
        routes.put("hosts_status", l::toggleStatus);
        routes.put("hosts_delete", l::delete);
        routes.put("hosts_steps", l::steps);
        routes.put("hosts_save", l::save);
        routes.put("hosts_upload_files", l::upload);
        routes.put("hosts_remove_files", l::removeFile);
        routes.put("hosts_view", l::view);
        routes.put("hosts_availability", l::availability);
        routes.put("hosts_set_availability", l::setAvailability);
        pool = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend-replacement");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a replacement with fresh state seeded from seed.json, listening on localhost:port (0 = any free port). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() { return server.getAddress().getPort(); }

    /** The billing stand-in: false (the default) declines every card payment; only a test's own call sets it. */
    public void setBillingPays(boolean pays) { store.billingPays = pays; }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Provider host = backend.store.db.providers.get(0);
        System.out.println("RentRoom Pro backend replacement listening on http://localhost:" + backend.port() + "/");
        System.out.println("Seeded sign-in: " + host.email + " / " + host.password);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/") || path.startsWith("/images/")) {
                serveFile(ex, path);
                return;
            }
            String name = path.startsWith(API) ? path.substring(API.length()) : "";
            Map<String, String> params = new HashMap<>();
            Forms.parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Forms.Upload file = null;
            if (type != null && type.toLowerCase().startsWith("multipart/")) file = Forms.parseMultipart(body, type, params);
            else Forms.parseForm(new String(body, StandardCharsets.UTF_8), params);
            JsonObject answer;
            int code = 200;
            synchronized (store) {
                answer = call(name, new Req(params, file));
            }
            if (answer == null) {
                code = 404;
                answer = Store.fail("No such endpoint: " + path, 404);
            }
            send(ex, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", Store.fail("Server error: " + e, 500).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The answer to an api/provider call, or null for an endpoint this replacement does not have. */
    private JsonObject call(String name, Req r) {
        try {
            switch (name) {
                case "login": return store.login(r);
                case "register": return store.register(r);
                case "forgot_password": return store.forgotPassword(r);
                default:
                    Route route = routes.get(name);
                    return route == null ? null : route.call(store.auth(r), r);
            }
        } catch (Fail f) {
            return Store.fail(f.getMessage(), f.code);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/uploads/")) {
            GalleryFile f;
            synchronized (store) {
                f = Store.find(store.db.files, x -> path.equals("/uploads/" + x.id), null);
            }
            if (f == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            else if (f.bytes != null) send(ex, 200, f.contentType, f.bytes);
            else send(ex, 200, "image/png", placeholder(f.name));
        } else {
            send(ex, 200, "image/png", placeholder(path));
        }
    }

    /** A small plain picture, its colour taken from the name, for seeded pictures that have no bytes. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
