/*
 * Entry screen that needs the coarse-location, phone-state and record-audio permissions, then
 * shows a splash layout for two seconds and opens the main screen. Both onCreate and onNewIntent
 * go through requestPermission, which either continues at once or asks the user and exits if any
 * permission is denied. When the intent carries a data URI, its userId, orderType, carType and
 * carNumber query parameters are copied into a Bundle for the main screen.
 */
package com.brivanor.banyarcar.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import cn.telviza.nativelogger.NLogger;

import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.databinding.ActivitySplashBinding;
import com.brivanor.banyarcar.util.NavManager;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

public class SplashActivity extends Activity {
    private ActivitySplashBinding binding;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * The intent to act on: set in onCreate and replaced in onNewIntent, so the newest URI is the
     * one forwarded.
     */
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        // relaunched from the launcher while the app is already running: just close
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            // Only a launcher MAIN intent is dropped; a non-root instance started by any other
            // intent continues.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        this.intent = intent;
        requestPermission();
    }

    private void enterApp(final Intent intent) {
        // The layout is inflated only after permissions are held, so nothing is drawn while the
        // permission prompt is showing.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        // After 2000 ms both branches open the main screen with the newest intent and finish the
        // splash, so going back from the main screen never returns here. A splash that is already
        // finishing (left, or opened by an earlier delay) opens nothing.
        binding.iv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // A query parameter missing from the URI comes back null and is stored as a null
                // value in the Bundle.
                Uri data = SplashActivity.this.intent.getData();
                if (data != null) {
                    Bundle bundle = new Bundle();
                    String userId = data.getQueryParameter("userId");
                    String orderType = data.getQueryParameter("orderType");
                    String carType = data.getQueryParameter("carType");
                    String carNumber = data.getQueryParameter("carNumber");

                    bundle.putString("userId", userId);
                    bundle.putString("orderType", orderType);
                    bundle.putString("carType", carType);
                    bundle.putString("carNumber", carNumber);

                    NLogger.e(TAG, "userId:" + userId);
                    NLogger.e(TAG, "orderType:" + orderType);
                    NLogger.e(TAG, "carType:" + carType);
                    NLogger.e(TAG, "carNumber:" + carNumber);

                    NavManager.gotoMain(SplashActivity.this, bundle);
                    finish();
                } else {
                    NavManager.gotoMain(SplashActivity.this);
                    finish();
                }
            }
        }, 2000);
    }

    private void requestPermission() {
        // All three permissions must be held; if any one is missing, the full set is requested.
        boolean hasPermission = PermissionsUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);

        if (hasPermission) {
            // Falls back to the activity's own intent so enterApp never receives null.
            if (intent == null) {
                intent = this.getIntent();
            }
            enterApp(intent);
        } else {
            PermissionsUtil.requestPermission(this,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            if (intent == null) {
                                intent = getIntent();
                            }
                            enterApp(intent);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            // Denying any requested permission closes the splash without entering
                            // the app.
                            finish();
                        }
                    }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        }
    }
}
