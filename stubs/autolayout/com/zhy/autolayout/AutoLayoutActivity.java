/*
 * Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout, not served by any registry):
 * a plain AppCompatActivity. The real library swaps Auto* views in to scale sizes to the screen;
 * the layouts here name the Auto* classes directly, and nothing is scaled.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
