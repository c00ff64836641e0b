/*
 * Exercises MainActivity with the harness's fix, server replies and clock. It covers map centring
 * and reverse geocoding, pricing per rescue type and city, the fee and hard-rescue dialogs, voice
 * commands, day and night modes, zoom, the update offer, resuming an open order and the order QR
 * dialog. open() starts the activity and blocks until the price is shown, so the tests that call
 * it start from a loaded screen. controller, main and money are set by open() and are then used by
 * the helpers map() and feePage().
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.brivanor.banyarcar.ui.MainActivity;
import com.brivanor.banyarcar.ui.MoneyActivity;
import com.brivanor.banyarcar.ui.ReleaseActivity;
import com.brivanor.banyarcar.ui.RescuingActivity;
import com.brivanor.banyarcar.ui.WaitActivity;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.brivanor.banyarcar.util.SpUtils;
import com.brivanor.banyarcar.bean.EventEntity;
import com.iflytek.cloud.SpeechRecognizer;
import com.amap.api.location.AMapLocation;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.map.GlobalLocationUtil;
import com.brivanor.banyarcar.map.LocationSharedPreferences;
import com.brivanor.banyarcar.map.LocationUtil;
import org.robolectric.shadows.ShadowToast;
import com.brivanor.banya.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Kept so that a test can deliver a new intent to the same activity instance.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity main;
    private TextView money;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
        Harness.gpsFix(Harness.LAT, Harness.LNG);
    }

    private void open() {
        controller = Harness.start(MainActivity.class, new Intent());
        main = controller.get();
        money = main.findViewById(R.id.tv_money);
        // Each test that calls open() relies on this wait: any price asserted afterwards has
        // already been loaded.
        Harness.waitFor("the price", () -> money.getText().length() > 0);
    }

    private AMap map() {
        return ((MapView) main.findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void fixCentresMapAndPanShowsLoadingThenAddressAndRecentre() {
        open();
        assertEquals(Harness.LAT, map().getCameraPosition().target.latitude, 1e-9);
        TextView address = main.findViewById(R.id.tv_address);
        assertEquals("东城区长安街天安门", address.getText().toString());
        View recentre = main.findViewById(R.id.iv_location);
        // The recentre button stays hidden while the camera is on the fix and appears only after
        // the map is panned away.
        assertEquals(View.GONE, recentre.getVisibility());

        // Panning starts an address lookup. While it runs, the loading view holds an
        // AnimationDrawable, which is expected to be gone 900 ms after the new address shows.
        map().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(31.2397, 121.4997)));
        ImageView loading = main.findViewById(R.id.iv_map_loading);
        assertTrue(loading.getDrawable() instanceof AnimationDrawable);
        Harness.waitFor("the new address", () -> address.getText().toString().equals("浦东新区陆家嘴环路东方明珠"));
        Harness.advance(900);
        assertFalse(loading.getDrawable() instanceof AnimationDrawable);
        assertEquals(View.VISIBLE, recentre.getVisibility());

        recentre.performClick();
        assertEquals(Harness.LAT, map().getCameraPosition().target.latitude, 1e-9);
        assertEquals(View.GONE, recentre.getVisibility());

        map().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(39.95, 116.39)));
        // A point with no road or POI nearby is expected to show the district alone.
        Harness.waitFor("the address with no road or POI near", () -> address.getText().toString().equals("东城区"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newIntentKeepsThePointAndStoppedLocationStartsAgain() {
        open();
        // An empty new intent must not clear the user point: the release bean built afterwards
        // still carries user_point.
        controller.newIntent(new Intent());
        main.findViewById(R.id.real_release).performClick();
        RequestBean<RequestReleaseResuceBean> bean = (RequestBean<RequestReleaseResuceBean>) shadowOf(Harness.app()).getNextStartedActivity().getSerializableExtra("bean");
        assertNotNull(bean.param.user_point);

        // Both location helpers are stopped and started again. The next fix, set in another city,
        // must reach the stored city and also the one-off callback registered on LocationUtil.
        GlobalLocationUtil.getLocationUtil(main).stopLocation();
        GlobalLocationUtil.getLocationUtil(main).startLocation();
        LocationUtil.getLocationUtil(main).stopLocation();
        AMapLocation[] fix = new AMapLocation[1];
        LocationUtil.getLocationUtil(main).startLocation().setLocationCallBack(location -> fix[0] = location);
        Harness.gpsFix(31.239703, 121.499718);
        Harness.waitFor("the new city", () -> LocationSharedPreferences.getInstance(main).getCity().equals("上海市"));
        Harness.waitFor("the one-off fix", () -> fix[0] != null);
    }

    @Test
    public void refusedPriceLeavesTheTypeButtonsWorking() {
        // A reply with status 1 is shown as a toast of its info text, and no price is set. Because
        // of that, this test starts the activity itself and does not use open(), which waits for a
        // price.
        Harness.answer("getBillRule", "{\"status\":1,\"info\":\"暂无价格\"}");
        main = Harness.start(MainActivity.class, new Intent()).get();
        Harness.waitFor("the refusal", () -> "暂无价格".equals(ShadowToast.getTextOfLatestToast()));
        // All replies are settled and the toasts are cleared first, so the toast awaited next can
        // only come from the click on the tyre button.
        Harness.waitForReplies();
        ShadowToast.reset();
        main.findViewById(R.id.bt_tyre).performClick();
        Harness.waitFor("the price asked again", () -> "暂无价格".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void typeShowsItsStartingPriceForTheCityAndIsSpoken() {
        open();
        assertEquals("260.00元", money.getText().toString());
        // The price is asked for the city of the fix set in setUp; the default type costs 260.00
        // and the tyre type 100.00.
        assertTrue(Harness.lastRequest("getBillRule").contains("北京市"));
        main.findViewById(R.id.bt_tyre).performClick();
        assertTrue(main.findViewById(R.id.bt_tyre).isSelected());
        assertFalse(main.findViewById(R.id.bt_trailer).isSelected());
        assertEquals("100.00元", money.getText().toString());
        assertEquals("救援类型为换胎，要发布救援吗", Harness.spoken());
    }

    /**
     * The "amount" preferences hold the city and the JSON of the last price reply. When the stored
     * city equals the current one, the cached JSON is used and no request is sent. Here its
     * truck_initiate_rate of 1.00 shows as "1.00元" for the default type, and the request count
     * stays the same. Once the stored city differs, the price is fetched again and the stored city
     * is reset to the current one.
     */
    @Test
    public void priceIsCachedPerCity() {
        open();
        Harness.waitForReplies();
        String cached = "{\"status\":0,\"data\":{\"truck_initiate_rate\":\"1.00\",\"other_initiate_rate\":\"2.00\"}}";
        SharedPreferencesUtil.getInstance(main, "amount").saveString("city", "北京市").saveString("estimated_amount", cached);
        int requests = Harness.SERVER.requests().size();
        EventBus.getDefault().post(new EventEntity("getExpected"));
        Harness.advance(10);
        assertEquals("1.00元", money.getText().toString());
        assertEquals(requests, Harness.SERVER.requests().size());

        SharedPreferencesUtil.getInstance(main, "amount").saveString("city", "上海市");
        EventBus.getDefault().post(new EventEntity("getExpected"));
        Harness.waitFor("the fetched price", () -> money.getText().toString().equals("260.00元"));
        assertEquals("北京市", SharedPreferencesUtil.getInstance(main, "amount").get("city"));
    }

    /**
     * Opens the fee dialog, follows its submit button to MoneyActivity and waits until the title
     * matches the type. The extra 100 ms lets layout settle before sizes are read.
     */
    private MoneyActivity feePage(String title) {
        main.findViewById(R.id.real_money).performClick();
        View dialog = Harness.dialogWith("费用明细");
        assertNotNull(dialog);
        dialog.findViewById(R.id.bt_submit).performClick();
        MoneyActivity page = Harness.follow(MoneyActivity.class);
        TextView shown = page.findViewById(R.id.tv_title);
        Harness.waitFor("the fee page", () -> shown.getText().toString().equals(title));
        Harness.advance(100);
        return page;
    }

    /**
     * Bounds in window coordinates, so that views in different parents of one window can be
     * compared.
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void feeDialogOpensTheFullFeePageOfItsType() {
        open();
        MoneyActivity page = feePage("拖车救援");
        assertTrue(((TextView) page.findViewById(R.id.tv_qibu)).getText().toString().contains("260.00元"));
        assertTrue(page.findViewById(R.id.iv_center).getHeight() > 0);

        main.findViewById(R.id.bt_tyre).performClick();
        page = feePage("更换备胎");
        // On the tyre page the centre image must not overlap the centre block.
        assertFalse(Rect.intersects(onScreen(page.findViewById(R.id.iv_center)), onScreen(page.findViewById(R.id.linear_center))));

        main.findViewById(R.id.bt_swater).performClick();
        main.findViewById(R.id.real_money).performClick();
        // For this type the fee dialog offers no submit button, so no fee page can be opened from
        // it.
        assertEquals(View.GONE, Harness.dialogWith("紧急送水").findViewById(R.id.bt_submit).getVisibility());
    }

    @Test
    public void hardRescueDialogFromButtonVoiceAndDeepLink() {
        open();
        String tips = main.getString(R.string.hard_rescue_tips);
        main.findViewById(R.id.bt_dilemma).performClick();
        Harness.advance(100);
        // The dialog must be 440 dp wide within 1 px; at a density of 2.0 that is 880 px.
        assertEquals(440 * main.getResources().getDisplayMetrics().density, Harness.dialogWith(tips).findViewById(R.id.rela).getWidth(), 1);
        Harness.dialogWith(tips).findViewById(R.id.bt_cancel).performClick();
        assertNull(Harness.dialogWith(tips));

        // hear returns true when a phrase is handled. The hard-rescue phrase opens the same dialog
        // as the button.
        assertTrue(SpeechRecognizer.hear("困境"));
        assertNotNull(Harness.dialogWith(tips));
        main.finish();

        // A start with orderType 4 opens the hard-rescue dialog by itself, by the 3100 ms mark at
        // the latest.
        Intent link = new Intent().putExtra("orderType", "4").putExtra("carNumber", "京A12345");
        Harness.start(MainActivity.class, link);
        Harness.advance(3100);
        assertNotNull(Harness.dialogWith(tips));
    }

    @Test
    public void voiceCommandsRouteToTheirActions() {
        open();
        assertTrue(SpeechRecognizer.hear("换胎"));
        assertTrue(main.findViewById(R.id.bt_tyre).isSelected());
        // The 10 ms step lets main-thread work queued by the voice command run before the next
        // phrase is heard.
        Harness.advance(10);

        assertTrue(SpeechRecognizer.hear("费用"));
        assertNotNull(Harness.dialogWith("费用明细"));
        assertTrue(SpeechRecognizer.hear("知道了"));
        assertNull(Harness.dialogWith("费用明细"));

        // The declining phrase must start nothing, while the confirming phrase starts
        // ReleaseActivity.
        assertTrue(SpeechRecognizer.hear("不要发布"));
        assertNull(Harness.nextStarted());
        assertTrue(SpeechRecognizer.hear("确认"));
        Intent release = shadowOf(Harness.app()).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), release.getComponent().getClassName());
    }

    @Test
    public void modeButtonSwitchesThemeAndStopsClockSwitching() {
        // getTheme true goes with MAP_TYPE_NORMAL and false with MAP_TYPE_NIGHT. A press on the
        // mode button stores is_force_key, after which a clock tick no longer changes the theme.
        open();
        NightModeSharedPre theme = new NightModeSharedPre(main);
        main.findViewById(R.id.real_mode).performClick();
        assertFalse(theme.getTheme());
        assertEquals(AMap.MAP_TYPE_NIGHT, map().getMapType());
        assertTrue(new SpUtils(main, "theme_sp").getBoolean("is_force_key"));

        main.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Harness.advance(10);
        assertFalse(theme.getTheme());
        main.findViewById(R.id.iv_mode).performClick();
        assertTrue(theme.getTheme());
        assertEquals(AMap.MAP_TYPE_NORMAL, map().getMapType());
    }

    @Test
    public void clockTickSwitchesToTheModeOfTheHour() {
        // HHmm as a number, so 14:30 gives 1430 and counts as day, while 20:00 gives 2000 and
        // counts as night. The theme is first set to the opposite, so the tick has to switch it.
        int now = Integer.parseInt(new SimpleDateFormat("HHmm").format(new Date()));
        boolean day = now >= 448 && now < 1800;
        NightModeSharedPre theme = new NightModeSharedPre(Harness.app());
        if (day) {
            theme.setNightTheme();
        } else {
            theme.setDayThme();
        }
        open();
        main.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Harness.advance(10);
        assertEquals(day, theme.getTheme());
        assertEquals(day ? AMap.MAP_TYPE_NORMAL : AMap.MAP_TYPE_NIGHT, map().getMapType());
    }

    @Test
    public void zoomButtonsStepTheZoom() {
        open();
        float zoom = map().getCameraPosition().zoom;
        main.findViewById(R.id.iv_add).performClick();
        // One step in and two steps out: from zoom 15 the camera goes to 16 and then to 14.
        assertEquals(zoom + 1, map().getCameraPosition().zoom, 0);
        main.findViewById(R.id.iv_reduce).performClick();
        main.findViewById(R.id.iv_reduce).performClick();
        assertEquals(zoom - 1, map().getCameraPosition().zoom, 0);
    }

    @Test
    public void newerVersionOnTheServerIsOffered() {
        open();
        Harness.waitFor("the update prompt", () -> Harness.dialogWith("发现新版本 1.3.0") != null);
        // The request sends the app's version 1.2.1, and the reply is expected to offer 1.3.0 in a
        // dialog.
        assertTrue(Harness.lastRequest("update_version").contains("\"ver\":\"1.2.1\""));
    }

    @Test
    public void openOrderResumesOnItsScreen() {
        // The order is resumed on the screen of its state: first WaitActivity, then
        // RescuingActivity once a driver has grabbed it. When the order is finished, it is
        // forgotten and no screen is started.
        String waiting = Harness.placeOrder("1");
        open();
        Harness.waitForStart(WaitActivity.class);

        Harness.call("driver/grab", Harness.oid(waiting));
        main.finish();
        open();
        Harness.waitForStart(RescuingActivity.class);

        Harness.call("driver/arrive", Harness.oid(waiting));
        Harness.call("driver/finish", Harness.oid(waiting));
        main.finish();
        // Clears the starts left by the earlier opens, so that the assertNull below sees only what
        // this last open started.
        shadowOf(Harness.app()).clearNextStartedActivities();
        open();
        Harness.waitFor("the order forgotten", () -> TextUtilsEmpty(SharedPreferencesUtil.getInstance(main, "user").get("oid")));
        // The prompt to choose an address is expected about a second after the forgotten order,
        // and 1100 ms covers that.
        Harness.advance(1100);
        assertEquals(main.getString(R.string.speek_choose_address), Harness.spoken());
        assertNull(Harness.nextStarted());
    }

    private static boolean TextUtilsEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @Test
    public void orderQrShowsThenPhoneScanMarksSuccessAndPricingGoesOn() {
        String oid = Harness.placeOrder("1");
        Harness.call("driver/grab", Harness.oid(oid));
        Harness.call("driver/arrive", Harness.oid(oid));
        Harness.call("driver/finish", Harness.oid(oid));
        open();
        View qrIcon = main.findViewById(R.id.iv_order);
        assertEquals(View.VISIBLE, qrIcon.getVisibility());
        String uid = SharedPreferencesUtil.getInstance(main, "user").get("uid");
        // The QR flow needs the socket, so the test waits for the update dialog and
        // MainApplication.isConnect together.
        Harness.waitFor("the socket", () -> Harness.dialogWith("发现新版本 1.3.0") != null && com.brivanor.banyarcar.base.MainApplication.isConnect);

        // The first QR request is made slow and its dialog is dismissed before the reply arrives;
        // a reply that comes late must not be reported as a failure.
        Harness.slow("getOrderListQrcode");
        qrIcon.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Harness.waitForReplies();
        assertFalse("请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // Removes the interceptors from the shared client, so the second QR request runs without
        // the delay that slow added.
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().clear();

        qrIcon.performClick();
        View dialog = Harness.dialog();
        Harness.waitFor("the QR image", () -> dialog.findViewById(R.id.iv_progress).getVisibility() == View.GONE);
        com.google.gson.JsonObject scan = new com.google.gson.JsonObject();
        scan.addProperty("uid", uid);
        // The scan call is repeated until the server accepts it with status 0, because it can only
        // succeed once the QR code has been issued.
        Harness.waitFor("the scan", () -> Harness.call("phone/scan", scan).get("status").getAsInt() == 0);
        Harness.waitFor("the success view", () -> dialog.findViewById(R.id.tv_success_tips1).getVisibility() == View.VISIBLE);
        assertEquals("扫码成功，请在手机查看", Harness.spoken());

        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        main.findViewById(R.id.bt_oil).performClick();
        // After the QR dialog closes, choosing another type must still load its price.
        Harness.waitFor("the oil price", () -> money.getText().toString().equals("100.00元"));

        // A null answer for the QR request is expected to end in the failure toast.
        Harness.answer("getOrderListQrcode", null);
        qrIcon.performClick();
        Harness.waitFor("the failure told", () -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
