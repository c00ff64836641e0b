/*
 * Tests of the wait screen. One opens it directly from a bean to check the map, the growing ring
 * and the clock with its long-wait notice. The other reaches it through RescueFlowTest.publish to
 * cancel the order by voice and check the server status and the cleared stored oid.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.ui.WaitActivity;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaitTest {
    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
        Harness.gpsFix(Harness.LAT, Harness.LNG);
    }

    @Test
    public void clockRingAndMarkerAtTheRescuePointThenLongWaitNotice() {
        RequestBean<RequestReleaseResuceBean> bean = new RequestBean<>();
        bean.param = new RequestReleaseResuceBean();
        bean.param.user_point = "121.499718,31.239703";
        // wait_time seeds the clock with 175 seconds already elapsed.
        bean.param.wait_time = 175;
        WaitActivity wait = Harness.start(WaitActivity.class, new Intent().putExtra("bean", bean)).get();
        Harness.advance(150);
        AMap map = ((MapView) wait.findViewById(R.id.mapView)).getMap();
        // The camera centres on the bean's user_point latitude with no coordinate shift.
        assertEquals(31.239703, map.getCameraPosition().target.latitude, 1e-9);
        Circle ring = map.getCircles().get(0);
        assertEquals(1, map.getMarkers().size());
        double radius = ring.getRadius();
        Harness.advance(100);
        // The ring radius keeps growing as time advances, so the ring is animated.
        assertTrue(ring.getRadius() > radius);

        TextView clock = wait.findViewById(R.id.tv_time);
        Harness.advance(1000);
        // 1.25 s after start, the clock reads 175 + 1 = 176 s, shown as 02:56.
        assertEquals("等待 02:56", clock.getText().toString());
        String notice = "感谢您的耐心等待，专属客服正在为您优先派单";
        assertNull(Harness.dialogWith(notice));
        Harness.advance(4000);
        // 4 s later it reaches 180 s, shown as 03:00. The notice is shown and spoken at that point
        // and not before.
        assertEquals("等待 03:00", clock.getText().toString());
        assertNotNull(Harness.dialogWith(notice));
        assertEquals(notice, Harness.spoken());
    }

    @Test
    public void voiceCancelConfirmedCancelsOnServerAndSocket() {
        WaitActivity wait = RescueFlowTest.publish("13812340000");
        String oid = SharedPreferencesUtil.getInstance(wait, "user").get("oid");
        Harness.advance(10);
        // The spoken cancel opens a confirmation dialog, and the cancel happens only after its
        // submit button is pressed.
        assertTrue(SpeechRecognizer.hear("我要取消"));
        Harness.dialogWith("确定取消").findViewById(R.id.bt_submit).performClick();
        Harness.waitFor("the cancel", () -> wait.isFinishing());
        assertEquals("-1", Harness.SERVER.order(oid).order_status);
        assertEquals("取消救援成功", ShadowToast.getTextOfLatestToast());
        // A successful cancel sets the order status to "-1" and clears the stored oid to "".
        assertEquals("", SharedPreferencesUtil.getInstance(wait, "user").get("oid"));
    }
}
