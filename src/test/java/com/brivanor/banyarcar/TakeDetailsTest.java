package com.brivanor.banyarcar;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivanor.banyarcar.ui.TakeDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TakeDetailsTest {
    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
    }

    @Test
    public void fetchesTheRulesAndBackCloses() {
        int before = Harness.SERVER.requests().size();
        TakeDetailsActivity page = Harness.start(TakeDetailsActivity.class, new Intent()).get();
        Harness.waitFor("the rules", () -> Harness.SERVER.requests().subList(before, Harness.SERVER.requests().size()).toString().contains("getBillRule")
                && !ShadowDialog.getLatestDialog().isShowing());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
