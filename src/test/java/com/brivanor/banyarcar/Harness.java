package com.brivanor.banyarcar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.brivanor.banya.okhttp.OkHttpUtils;
import com.brivanor.banyarcar.base.MainApplication;
import com.brivanor.banyarcar.map.GlobalLocationUtil;
import com.brivanor.banyarcar.map.LocationSharedPreferences;
import com.brivanor.banyarcar.map.LocationUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import rescue.server.RescueServer;

/**
 * Shared by the tests and the launcher: one stand-in server on loopback with the app's settings
 * pointed at it, the host's part (permissions, a GPS fix, the clock), and a reset of the app's
 * process-wide singletons between tests.
 */
public final class Harness {
    public static final RescueServer SERVER;
    /** Tiananmen, in the map's frame. */
    public static final double LAT = 39.908823, LNG = 116.397470;

    static {
        try {
            SERVER = RescueServer.start(0, 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("banyar.api", SERVER.apiUrl());
        System.setProperty("banyar.socket", SERVER.socketUrl());
    }

    private Harness() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Clears what one test's app process left in static fields, then starts this application's
     * background location, since its onCreate may have started one an earlier test left behind.
     */
    public static void reset() throws Exception {
        GlobalLocationUtil.getLocationUtil(app()).stopLocation();
        for (Class<?> c : new Class<?>[]{LocationSharedPreferences.class, GlobalLocationUtil.class, LocationUtil.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (MainApplication.socket != null) {
            Field uid = com.brivanor.banyarcar.base.SocketClient.class.getDeclaredField("uid");
            uid.setAccessible(true);
            uid.set(MainApplication.socket, "");
            MainApplication.socket.socketClose();
            MainApplication.socket.remove();
        }
        MainApplication.socket = null;
        MainApplication.isConnect = false;
        MainApplication.isConnecting = false;
        MainApplication.activities.clear();
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().clear();
        GlobalLocationUtil.getLocationUtil(app()).startLocation();
    }

    /** Until reset, the app's requests to path take a second to go out, as on a slow network. */
    public static void slow(String path) {
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(chain -> {
            if (chain.request().httpUrl().encodedPath().endsWith("/" + path)) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return chain.proceed(chain.request());
        });
    }

    /** Until reset, the app's requests to path fail as on a lost network (body null) or get body as their reply. */
    public static void answer(String path, String body) {
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(chain -> {
            com.squareup.okhttp.Request request = chain.request();
            if (!request.httpUrl().encodedPath().endsWith("/" + path)) {
                return chain.proceed(request);
            }
            if (body == null) {
                throw new java.io.IOException("network down");
            }
            return new com.squareup.okhttp.Response.Builder().request(request).protocol(com.squareup.okhttp.Protocol.HTTP_1_1).code(200).message("OK")
                    .body(com.squareup.okhttp.ResponseBody.create(com.squareup.okhttp.MediaType.parse("application/json"), body)).build();
        });
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
    }

    /** Gives the GPS a fix and lets the app's background location store its city, as the splash would. */
    public static void gpsFix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        waitFor("the located city", () -> !LocationSharedPreferences.getInstance(app()).getCity().isEmpty());
    }

    /** Runs the main looper, while the network threads work, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Advances the app's clock, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static void waitForPopup() {
        waitFor("the popup", () -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    /** A key of the keypad in the popup shown last: 1-9, 11 for 0, 10 clear, 12 delete. */
    public static android.view.View popupKey(int n) {
        return popup().findViewById(app().getResources().getIdentifier("iv" + n, "id", app().getPackageName()));
    }

    /** Types digits on the popup's keypad. */
    public static void typeCode(String code) {
        for (char digit : code.toCharArray()) {
            popupKey(digit == '0' ? 11 : digit - '0').performClick();
        }
    }

    /** The content of the popup window the app showed last. */
    public static android.view.View popup() {
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** The content of the dialog the app showed last. */
    public static android.view.View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The root of a showing dialog with a TextView that holds text, or null. */
    public static android.view.View dialogWith(String text) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.view.View root = dialog.getWindow().getDecorView();
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (dialog.isShowing() && !found.isEmpty()) {
                return root;
            }
        }
        return null;
    }

    /** The last request the app sent to path, as "path body", or null. */
    public static String lastRequest(String path) {
        String last = null;
        for (String request : SERVER.requests()) {
            if (request.startsWith(path + " ")) {
                last = request;
            }
        }
        return last;
    }

    /** The activity the app asked to start next, without taking it. */
    public static String nextStarted() {
        Intent intent = shadowOf(app()).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void waitForStart(Class<? extends Activity> type) {
        waitFor(type.getSimpleName(), () -> {
            Intent intent = shadowOf(app()).peekNextStartedActivity();
            while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
                shadowOf(app()).getNextStartedActivity();
                intent = shadowOf(app()).peekNextStartedActivity();
            }
            return intent != null;
        });
    }

    /** Waits until the app's HTTP client has no call running, and hands the replies on. */
    public static void waitForReplies() {
        waitFor("the replies", () -> OkHttpUtils.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
        advance(10);
    }

    public static void waitForListening() {
        waitFor("the recognizer listening", () -> SpeechRecognizer.getRecognizer() != null && SpeechRecognizer.getRecognizer().isListening());
    }

    public static String spoken() {
        return SpeechSynthesizer.getLastText();
    }

    /** The activity the app started last, created and resumed; null when none was started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A call on the stand-in server's driver or phone side, e.g. ("driver/grab", {"oid":...}). */
    public static JsonObject call(String path, JsonObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVER.apiUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An order published straight on the server, as the release screen would, and saved where
     * the app keeps it; returns its oid.
     */
    public static String placeOrder(String type) {
        JsonObject param = new JsonObject();
        param.addProperty("mobile", "13800000000");
        param.addProperty("order_type", type);
        param.addProperty("city", "北京市");
        param.addProperty("user_point", com.brivanor.banyarcar.map.CoodinateCovertor.gaodeToBaidu(LNG + "," + LAT));
        JsonObject request = new JsonObject();
        request.add("param", param);
        JsonObject data = call("publishRescue", request).getAsJsonObject("data");
        com.brivanor.banyarcar.util.SharedPreferencesUtil.getInstance(app(), "user")
                .saveString("user_token", data.get("user_token").getAsString())
                .saveString("uid", data.get("uid").getAsString())
                .saveString("oid", data.get("oid").getAsString());
        return data.get("oid").getAsString();
    }

    public static JsonObject oid(String oid) {
        JsonObject body = new JsonObject();
        body.addProperty("oid", oid);
        return body;
    }
}
