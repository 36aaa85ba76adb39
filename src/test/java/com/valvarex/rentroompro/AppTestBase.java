package com.valvarex.rentroompro;

import android.os.Looper;

import com.valvarex.rentroompro.backend.Backend;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a freshly seeded backend replacement at the app's base-URL setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String HOST_EMAIL = "host@rentroom.test";
    public static final String HOST_PASSWORD = "secret123";

    protected Backend backend;
    private HttpServer standInServer;

    @Before
    public void startBackend() {
        // The backend listens on the port of APIClient.BASE_URL, so the app's own client reaches
        // it unchanged. It starts fresh for every test.
        backend = Backend.start(URI.create(APIClient.BASE_URL).getPort());
    }

    @After
    public void stopBackend() {
        // lets ButterKnife's click debouncer re-enable clicks before the next test
        ShadowLooper.idleMainLooper();
        backend.stop();
        // A server started by answerEveryCallWith is stopped too, which frees the port for the
        // next test.
        if (standInServer != null) standInServer.stop(0);
    }

    /** Puts a server in the backend's place that answers every call with this HTTP status and body. */
    protected void answerEveryCallWith(int status, String body) throws IOException {
        // The backend is stopped first because both servers need the same port; so is a server
        // from an earlier call.
        backend.stop();
        if (standInServer != null) standInServer.stop(0);
        // Bound to loopback only, on the base-URL port.
        standInServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(APIClient.BASE_URL).getPort()), 0);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        standInServer.createContext("/", exchange -> {
            // For HttpServer, a length of -1 means no body; 0 would mean a chunked body of unknown
            // length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        standInServer.start();
    }

    /** Signs the seeded host in with the app's own login call and stores the session as the app does. */
    protected void signIn() throws Exception {
        String body = APIClient.getClient().create(APIInterface.class)
                .loginUser(HOST_EMAIL, HOST_PASSWORD, "manual", "android", "").execute().body();
        JSONObject data = new JSONObject(body).getJSONObject("data");
        PrefUtils prefUtils = PrefUtils.getInstance(RuntimeEnvironment.getApplication());
        prefUtils.setValue("id", data.getInt("id"));
        prefUtils.setValue("token", data.getString("token"));
        prefUtils.setValue("provider_status", data.getInt("provider_status"));
    }

    /** Runs the main looper, where Retrofit delivers its answers, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 10_000_000_000 ns is a 10 second timeout.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) fail("timed out waiting");
            // Callbacks posted to the main looper run only when it is idled here.
            ShadowLooper.idleMainLooper();
            // Gives OkHttp's threads time to finish calls.
            Thread.sleep(20);
        }
    }

    /** Waits until no call is running and their answers are delivered. */
    protected static void settle() throws Exception {
        // The cast holds only while APIClient's Retrofit uses an OkHttpClient.
        OkHttpClient client = (OkHttpClient) APIClient.getClient().callFactory();
        // Delivering an answer can start another call, so this repeats until a pass ends with none
        // running.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (client.dispatcher().runningCallsCount() > 0);
    }
}
