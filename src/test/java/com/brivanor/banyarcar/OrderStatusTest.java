/*
 * Sets up an open order in the "user" preferences and starts WaitActivity or RescuingActivity with
 * the extras each of them reads. It then drives both screens with heartbeat events posted on
 * EventBus. heartbeat() wraps one order_status in a message shaped like the server's, with status
 * 1 and the driver's point, plate, distance and duration. It then steps the clock so that
 * main-thread subscribers run. Each test reads the started screen, the finishing flag, the status
 * text or the preference that is cleared.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.bean.response.GrabOrderBean;
import com.brivanor.banyarcar.ui.RescueCompleteActivity;
import com.brivanor.banyarcar.ui.RescuingActivity;
import com.brivanor.banyarcar.ui.WaitActivity;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The heartbeat's order_status branches on the wait and rescue screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {
    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
        Harness.gpsFix(Harness.LAT, Harness.LNG);
        // The oid and user_token stored here are what the tests later expect to be cleared when an
        // order ends or is cancelled.
        SharedPreferencesUtil.getInstance(Harness.app(), "user").saveString("oid", "O1").saveString("user_token", "t");
    }

    private static void heartbeat(String status) {
        // Points are written as "longitude,latitude", the same order that waitScreen and
        // rescueScreen use for user_point.
        String data = "{\"order_status\":\"" + status + "\",\"user_point\":\"116.4039,39.9151\",\"point_str\":\"116.45,39.95\","
                + "\"truck_license_plate\":\"京A88888\",\"mobile_num\":\"13900001111\",\"distance\":\"5.0\",\"duration\":\"8\"}";
        EventBus.getDefault().post(new EventEntity("heartbeat", "{\"inname\":\"heartbeat\",\"status\":1,\"data\":" + data + "}"));
        // Subscribers on the main thread run only when the clock moves, so the asserts that follow
        // see the handled event.
        Harness.advance(10);
    }

    private WaitActivity waitScreen() {
        // WaitActivity reads its order from the "bean" extra, and here only user_point is filled.
        RequestBean<RequestReleaseResuceBean> bean = new RequestBean<>();
        bean.param = new RequestReleaseResuceBean();
        bean.param.user_point = Harness.LNG + "," + Harness.LAT;
        return Harness.start(WaitActivity.class, new Intent().putExtra("bean", bean)).get();
    }

    private RescuingActivity rescueScreen() {
        // RescuingActivity reads the grabbed order from the "grabDriver" extra, starting in status
        // 1.
        GrabOrderBean.Data order = new GrabOrderBean.Data();
        order.order_status = "1";
        order.user_point = Harness.LNG + "," + Harness.LAT;
        order.point_str = "116.45,39.95";
        order.truck_license_plate = "京A88888";
        order.distance = "5.0";
        order.duration = "8";
        return Harness.start(RescuingActivity.class, new Intent().putExtra("grabDriver", order)).get();
    }

    @Test
    public void waitScreenKeepsWaitingMovesOnGrabAndForgetsAnEndedOrder() {
        WaitActivity wait = waitScreen();
        // Status 0 keeps waiting, 1 starts RescuingActivity and finishes the wait screen, and -1
        // finishes it and clears oid to "".
        heartbeat("0");
        assertFalse(wait.isFinishing());
        heartbeat("1");
        assertEquals(RescuingActivity.class.getName(), Harness.nextStarted());
        assertTrue(wait.isFinishing());

        WaitActivity again = waitScreen();
        heartbeat("-1");
        assertTrue(again.isFinishing());
        assertEquals("", SharedPreferencesUtil.getInstance(again, "user").get("oid"));
    }

    @Test
    public void rescueScreenSwitchesToServiceCompletesAndForgetsACancelledOrder() {
        RescuingActivity rescuing = rescueScreen();
        TextView status = rescuing.findViewById(R.id.tv_time);
        // The status line is built from distance and duration: "5.0" and "8" give "司机距您5.0km
        // 约8分钟". Status 1 leaves it as it is, and 2 replaces it with the in-service text without
        // starting a screen.
        assertEquals("司机距您5.0km 约8分钟", status.getText().toString());
        heartbeat("1");
        assertEquals("司机距您5.0km 约8分钟", status.getText().toString());
        heartbeat("2");
        assertEquals("服务中...", status.getText().toString());
        assertNull(Harness.nextStarted());
        // Status 3 opens RescueCompleteActivity and closes the rescue screen.
        heartbeat("3");
        assertEquals(RescueCompleteActivity.class.getName(), Harness.nextStarted());
        assertTrue(rescuing.isFinishing());

        RescuingActivity cancelled = rescueScreen();
        // On a new rescue screen, status -1 finishes it and clears user_token to "".
        heartbeat("-1");
        assertTrue(cancelled.isFinishing());
        assertEquals("", SharedPreferencesUtil.getInstance(cancelled, "user").get("user_token"));
    }
}
