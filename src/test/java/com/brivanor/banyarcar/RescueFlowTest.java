/*
 * End-to-end Robolectric tests of a rescue order. The static publish helper walks from the main
 * screen to the wait screen and is also used by WaitTest. The tests then act as the driver through
 * harness calls: grab, move, arrive, finish and cancel. They check that the rescuing and
 * completion screens follow each server change through status text, map markers, speech, dialogs
 * and stored reviews. The oid field is shared: it is set by grabbed and read by the later calls in
 * the same test.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivanor.banyarcar.ui.MainActivity;
import com.brivanor.banyarcar.ui.ReleaseActivity;
import com.brivanor.banyarcar.ui.RescueCompleteActivity;
import com.brivanor.banyarcar.ui.RescuingActivity;
import com.brivanor.banyarcar.ui.WaitActivity;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RescueFlowTest {
    static final String MOBILE = "13812345678";

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
        // The fixed GPS position lets the main screen resolve its city and price before publish
        // waits on them.
        Harness.gpsFix(Harness.LAT, Harness.LNG);
    }

    /** Main screen to the wait screen: tow, mobile by text, the printed SMS code by keypad. */
    static WaitActivity publish(String mobile) {
        MainActivity main = Harness.start(MainActivity.class, new Intent()).get();
        TextView money = main.findViewById(R.id.tv_money);
        // The release button is pressed only after a price is shown, meaning the main screen has
        // its location and tariff.
        Harness.waitFor("price", () -> money.getText().length() > 0);
        main.findViewById(R.id.real_release).performClick();
        ReleaseActivity release = Harness.follow(ReleaseActivity.class);
        ((EditText) release.findViewById(R.id.et_phone)).setText(mobile);
        release.findViewById(R.id.bt_submit).performClick();
        Harness.waitForPopup();
        // The code typed on the keypad is the last code the fake server issued for this mobile.
        Harness.typeCode(Harness.SERVER.lastCode(mobile));
        Harness.waitForStart(WaitActivity.class);
        return Harness.follow(WaitActivity.class);
    }

    @Test
    public void publishWaitGrabArriveFinishReview() {
        WaitActivity wait = publish(MOBILE);
        String oid = SharedPreferencesUtil.getInstance(wait, "user").get("oid");
        // Status "0" is the newly published order, which has not yet been taken.
        assertEquals("0", Harness.SERVER.order(oid).order_status);
        JsonObject grab = Harness.call("driver/grab", Harness.oid(oid));
        assertEquals(0, grab.get("status").getAsInt());
        Harness.waitForStart(RescuingActivity.class);
        RescuingActivity rescuing = Harness.follow(RescuingActivity.class);
        TextView status = rescuing.findViewById(R.id.tv_time);
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("司机距您"));
        AMap map = ((MapView) rescuing.findViewById(R.id.mapView)).getMap();
        Harness.waitFor("the route", () -> !map.getPolylines().isEmpty());
        // The map holds two markers: index 1 is treated as the truck and is tracked across the
        // moves.
        assertEquals(2, map.getMarkers().size());
        Marker truck = map.getMarkers().get(1);
        LatLng before = truck.getPosition();

        String[] user = Harness.SERVER.order(oid).user_point.split(",");
        double lng = Double.parseDouble(user[0]), lat = Double.parseDouble(user[1]);
        for (int step = 1; step <= 2; step++) {
            JsonObject move = Harness.oid(oid);
            // Step 1 puts the driver 0.02 east and 0.01 north of the user point, and step 2 puts
            // it 0.01 and 0.005 away. Each step moves the driver closer.
            move.addProperty("point", (lng + 0.02 / step) + "," + (lat + 0.01 / step));
            assertEquals(0, Harness.call("driver/move", move).get("status").getAsInt());
            String distance = Harness.SERVER.order(oid).distance;
            // The distance is read from the server after each move, so the expected ETA text
            // matches the server's recomputed value.
            Harness.waitFor("the ETA of move " + step, () -> status.getText().toString().startsWith("司机距您" + distance + "km"));
        }
        // After the second move, the truck marker must sit south of where it was at grab time.
        assertTrue(truck.getPosition().latitude < before.latitude);

        Harness.call("driver/arrive", Harness.oid(oid));
        // Arrival switches the status line to "服务中..." and speaks the arrival string.
        Harness.waitFor("the in-service view", () -> status.getText().toString().equals("服务中..."));
        assertEquals(Harness.spoken(), rescuing.getString(R.string.speek_arrive));

        Harness.call("driver/finish", Harness.oid(oid));
        Harness.waitForStart(RescueCompleteActivity.class);
        RescueCompleteActivity complete = Harness.follow(RescueCompleteActivity.class);
        ((RatingBar) complete.findViewById(R.id.rating)).setRating(4);
        complete.findViewById(R.id.bt_submit).performClick();
        // The rating of 4 is sent on submit and stored on the order as the string "4".
        Harness.waitFor("the stored review", () -> "4".equals(Harness.SERVER.order(oid).star));

        complete.findViewById(R.id.real_right).performClick();
        TextView amount = Harness.dialog().findViewById(R.id.tv_order_amount);
        Harness.waitFor("the amount", () -> amount.getText().length() > 0);
        // The amount dialog shows the order's amount followed by "元".
        assertEquals(Harness.SERVER.order(oid).order_amount + "元", amount.getText().toString());
    }

    /**
     * Written by grabbed and read afterwards by the test that called it, so grabbed must run
     * first.
     */
    private String oid;

    private RescuingActivity grabbed(String mobile) {
        WaitActivity wait = publish(mobile);
        oid = SharedPreferencesUtil.getInstance(wait, "user").get("oid");
        Harness.call("driver/grab", Harness.oid(oid));
        Harness.waitForStart(RescuingActivity.class);
        return Harness.follow(RescuingActivity.class);
    }

    @Test
    public void rescueScreenRefreshesShowsHelpAndReturnsToWaitingOnDriverCancel() {
        RescuingActivity rescuing = grabbed("13812341111");
        TextView status = rescuing.findViewById(R.id.tv_time);
        Harness.waitFor("the exclusive service", () -> rescuing.findViewById(R.id.tv_my_service).getVisibility() == View.VISIBLE);
        JsonObject move = Harness.oid(oid);
        // Moves the driver 0.01 north of the user point without changing the longitude.
        move.addProperty("point", Harness.SERVER.order(oid).user_point.split(",")[0] + "," + (Double.parseDouble(Harness.SERVER.order(oid).user_point.split(",")[1]) + 0.01));
        Harness.call("driver/move", move);
        rescuing.findViewById(R.id.iv_refresh).performClick();
        String distance = Harness.SERVER.order(oid).distance;
        // Refresh must update the full status text: distance in km, then the duration in minutes,
        // both as the server computed them.
        Harness.waitFor("the refreshed ETA", () -> status.getText().toString().equals("司机距您" + distance + "km 约" + Harness.SERVER.order(oid).duration + "分钟"));

        rescuing.findViewById(R.id.iv_call_service).performClick();
        Harness.waitFor("the help dialog", () -> Harness.dialogWith("400-000-0000") != null);
        assertNotNull(Harness.dialogWith("王敏"));

        Harness.call("driver/cancel", Harness.oid(oid));
        // A driver cancel sends the user back to WaitActivity and closes the rescuing screen.
        Harness.waitForStart(WaitActivity.class);
        assertTrue(rescuing.isFinishing());
    }

    @Test
    public void completionScreenScanSuccessAndLeave() {
        RescuingActivity rescuing = grabbed("13812342222");
        Harness.call("driver/arrive", Harness.oid(oid));
        Harness.call("driver/finish", Harness.oid(oid));
        Harness.waitForStart(RescueCompleteActivity.class);
        RescueCompleteActivity complete = Harness.follow(RescueCompleteActivity.class);
        String plate = Harness.SERVER.order(oid).truck_license_plate;
        // The driver line is the name, then the first two plate characters, then the rest. For
        // example, "京A12345" is shown as "京A 12345".
        assertEquals(Harness.SERVER.order(oid).true_name + " " + plate.substring(0, 2) + " " + plate.substring(2),
                ((TextView) complete.findViewById(R.id.tv_driver)).getText().toString());
        complete.findViewById(R.id.bt_submit).performClick();
        // Submitting without a rating is refused with a toast.
        assertEquals("请选择评分", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        complete.findViewById(R.id.real_right).performClick();
        View dialog = Harness.dialog();
        JsonObject scan = new JsonObject();
        scan.addProperty("uid", SharedPreferencesUtil.getInstance(complete, "user").get("uid"));
        // The phone/scan call uses the uid stored in the "user" preferences, and the open dialog
        // must show its success tip.
        assertEquals(0, Harness.call("phone/scan", scan).get("status").getAsInt());
        Harness.waitFor("the scan success", () -> dialog.findViewById(R.id.tv_success_tips1).getVisibility() == View.VISIBLE);

        complete.findViewById(R.id.iv_back).performClick();
        assertTrue(complete.isFinishing());
        // Leaving the completion screen also closes the rescuing screen below it.
        assertTrue(rescuing.isFinishing());
    }
}
