/*
 * Drives the app's launch under Robolectric, starting from SplashActivity and following it to
 * MainActivity on a clock the tests move forward by hand. Each test resets the harness and sets a
 * GPS fix. A test may then grant permissions and may pass a deep link before it advances the clock
 * and inspects the screen that follows. Together the tests fix the splash delay between 1900 and
 * 2100 ms and carry a deep link's query values through to the main screen. They also check that a
 * splash without permissions closes and starts nothing.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brivanor.banyarcar.ui.MainActivity;
import com.brivanor.banyarcar.ui.SplashActivity;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Runs before every test, so no test sees state left behind by an earlier one. The fix at
     * Harness.LAT/LNG fixes the city for which the price is later asked.
     */
    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.gpsFix(Harness.LAT, Harness.LNG);
    }

    @Test
    public void splashOpensMainScreenAfterTwoSeconds() {
        Harness.grantPermissions();
        // As on recent platforms, the device id is refused to the app.
        shadowOf((android.telephony.TelephonyManager) Harness.app().getSystemService(android.content.Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        SplashActivity splash = Harness.start(SplashActivity.class, null).get();
        // At 1900 ms no screen has been started yet, and 200 ms more (2100 in all) is enough: the
        // hand-over delay lies between those two times.
        Harness.advance(1900);
        assertNull(Harness.nextStarted());
        Harness.advance(200);
        assertTrue(splash.isFinishing());
        MainActivity main = Harness.follow(MainActivity.class);
        TextView money = main.findViewById(R.id.tv_money);
        // The price reaches the view only after a reply arrives, so the test polls until the text
        // is non-empty rather than reading it at once.
        Harness.waitFor("price", () -> money.getText().length() > 0);
        assertEquals("260.00元", money.getText().toString());
    }

    @Test
    public void deepLinkPrefillsTheOrder() {
        Harness.grantPermissions();
        // orderType=2 must select the tyre button, and carNumber is split at its first character:
        // "京A12345" becomes car_plate "京" and car_number "A12345", as the asserts below check.
        Uri link = Uri.parse("banyarcar://rescue?userId=77&orderType=2&carType=大众&carNumber=京A12345");
        Harness.start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link));
        Harness.advance(2100);
        MainActivity main = Harness.follow(MainActivity.class);
        assertTrue(main.findViewById(R.id.bt_tyre).isSelected());
        SharedPreferencesUtil user = SharedPreferencesUtil.getInstance(main, "user");
        assertEquals("京", user.get("car_plate"));
        assertEquals("A12345", user.get("car_number"));
        assertEquals("大众", user.get("car_type"));
    }

    @Test
    public void deniedPermissionClosesTheSplash() {
        // No grantPermissions call here, so the splash is expected to be finishing already when
        // start returns, before any time passes.
        SplashActivity splash = Harness.start(SplashActivity.class, null).get();
        assertTrue(splash.isFinishing());
        // The clock still moves past the 2100 ms delay, so a delayed hand-over, if one were
        // queued, would show up as a started activity.
        Harness.advance(2100);
        assertNull(shadowOf(Harness.app()).getNextStartedActivity());
    }
}
