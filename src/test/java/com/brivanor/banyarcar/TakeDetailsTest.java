/*
 * Checks that the tow-rules page, opened at the fixed GPS point, shows the city's base fare,
 * per-km fare, auxiliary-wheel fee and garage fee in their display formats, and that back closes
 * it.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brivanor.banyarcar.ui.TakeDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TakeDetailsTest {
    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
        Harness.gpsFix(Harness.LAT, Harness.LNG);
    }

    @Test
    public void showsTheTowRulesOfTheCityAndBackCloses() {
        TakeDetailsActivity page = Harness.start(TakeDetailsActivity.class, new Intent()).get();
        TextView start = page.findViewById(R.id.tv_qibu);
        // The rules arrive asynchronously, so the base-fare line being filled marks the page as
        // loaded.
        Harness.waitFor("the rules", () -> start.getText().length() > 0);
        // 260.00 is the base fare within 15 km, and 10.00 per km applies beyond 15 km.
        assertEquals("起步价 : 260.00元 ( 15km内 )", start.getText().toString());
        assertEquals("里程费 : 10.00元/km ( 15km外 )", ((TextView) page.findViewById(R.id.tv_licheng)).getText().toString());
        assertEquals("辅助轮 : 15元/个 ( 最多2个 )", ((TextView) page.findViewById(R.id.tv_fuzhu)).getText().toString());
        assertEquals("地库费 : 20元/次", ((TextView) page.findViewById(R.id.tv_diku)).getText().toString());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
