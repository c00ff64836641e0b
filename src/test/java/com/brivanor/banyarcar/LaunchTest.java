package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brivanor.banyarcar.ui.MainActivity;
import com.brivanor.banyarcar.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
        Harness.gpsFix(Harness.LAT, Harness.LNG);
    }

    @Test
    public void splashOpensMainScreenAfterTwoSeconds() {
        Harness.start(SplashActivity.class, null);
        Harness.advance(2100);
        MainActivity main = Harness.follow(MainActivity.class);
        TextView money = main.findViewById(R.id.tv_money);
        Harness.waitFor("price", () -> money.getText().length() > 0);
        assertEquals("260.00元", money.getText().toString());
    }
}
