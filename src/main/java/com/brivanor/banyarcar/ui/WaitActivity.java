/*
 * Shows the waiting screen after a rescue request is sent, until the order is grabbed, cancelled
 * or closed. onCreate reads the request from the Intent. It starts a once-a-second wait counter
 * and centres an AMap map on the request's point. It draws a red ring there that grows every 100
 * ms and adds a marker. It speaks a prompt and, once speech ends, asks for the microphone and
 * listens continuously, so saying "取消" triggers the cancel button. Cancel goes to the server over
 * HTTP and then over MainApplication.socket, whose answers arrive as EventBus events handled in
 * onEventMainThread. Those events, like "grab_order" and "heartbeat", move the user to the rescue
 * screen or close the tracked activities.
 */
package com.brivanor.banyarcar.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import cn.telviza.nativelogger.NLogger;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banya.view.LoadingDialog;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.base.BaseActivity;
import com.brivanor.banyarcar.base.MainApplication;
import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.bean.request.CancelRescue;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.bean.response.BaseBean;
import com.brivanor.banyarcar.bean.response.GrabOrderBean;
import com.brivanor.banyarcar.bean.response.SocketBean;
import com.brivanor.banyarcar.databinding.ActivityWaitBinding;
import com.brivanor.banyarcar.map.CoodinateCovertor;
import com.brivanor.banyarcar.map.LocationUtil;
import com.brivanor.banyarcar.util.DateUtil;
import com.brivanor.banyarcar.util.DisplayUtil;
import com.brivanor.banyarcar.util.HttpClient;
import com.brivanor.banyarcar.util.JsonParser;
import com.brivanor.banyarcar.util.NavManager;
import com.brivanor.banyarcar.util.NetWorkUtil;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.brivanor.banyarcar.util.SpeekUtils;
import com.brivanor.banyarcar.util.ToastUtils;
import com.brivanor.banyarcar.util.Url;
import com.brivanor.banyarcar.view.DialogUtils;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SynthesizerListener;

import de.greenrobot.event.EventBus;

/**
 * Also acts as the HttpCallBack for its own HttpClient, so onSuccess receives the cancel request's
 * reply; request id 1 is the only call made here.
 */
public class WaitActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {

    private String TAG = getClass().getSimpleName();
    private ActivityWaitBinding binding;
    private NightModeSharedPre nightModeSharedPre;
    private RequestBean<RequestReleaseResuceBean> requestBean;
    private Gson gson;
    private LoadingDialog dialog;
    private HttpClient httpClient;
    private DialogUtils dialogUtils;
    private Circle circle;
    /**
     * Set to true just before the code moves the camera itself, so the next onCameraChangeFinish
     * clears it instead of showing the re-centre button; only moves made by the user leave it
     * false and reveal ivLocation.
     */
    private boolean isLocation = false;
    /**
     * Seconds waited so far, seeded from the request's wait_time or from saved state, and advanced
     * by message 1.
     */
    private int time = 0;
    /**
     * Two self-repeating loops share this main-thread handler: message 1 is the wait clock and
     * message 2 is the ring animation; each case re-posts itself, so removeMessages is the only
     * way either stops.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each tick adds one second and redraws the label through
                    // DateUtil.rescueTime2, then re-posts itself 1000 ms later.
                    time++;
                    binding.tvTime.setText("等待 " + DateUtil.rescueTime2(time));
                    // Fires once, only when the counter lands exactly on 180; if the restored or
                    // initial wait_time is already past 180, the long-wait dialog and voice prompt
                    // never appear.
                    if (time == 180) {
                        DialogUtils dialogUtils = new DialogUtils();
                        dialogUtils.getWaitLongTimeDialog(WaitActivity.this);
                        SpeekUtils.startTTs(WaitActivity.this, "感谢您的耐心等待，专属客服正在为您优先派单");
                    }
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 2:
                    // Grows the ring by 12 dp every 100 ms and wraps back to 80 dp once it passes
                    // 780 dp; for example 80 + 12 × 59 = 788 dp exceeds the limit, so a full cycle
                    // takes about 59 ticks, roughly 5.9 seconds.
                    radius += DisplayUtil.dip2px(WaitActivity.this, 12);
                    if (radius > DisplayUtil.dip2px(WaitActivity.this, 780)) {
                        // The values are pixels from dip2px, and they are passed straight to
                        // circle.setRadius, so the ring size depends on screen density.
                        radius = DisplayUtil.dip2px(WaitActivity.this, 80);
                    }
                    // Needs circle to be non-null; message 2 is only posted after the location
                    // callback has created the circle, or from onResume when it already exists.
                    circle.setRadius(radius);
                    sendEmptyMessageDelayed(2, 100);
                    break;
            }
        }
    };
    /**
     * Device position from the latest successful fix; it is used only as the fallback rescue point
     * when user_point cannot be parsed.
     */
    private double lng;
    private double lat;
    /**
     * Rescue point, parsed from user_point, that the camera, ring, marker and the re-centre button
     * all use.
     */
    private double rescueLat;
    private double rescueLng;
    private int radius;
    private AMap aMap;

    //语音模块
    private SpeechRecognizer mIat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: init creates binding, requestBean and mIat, and initMap and
        // addListener both dereference binding.
        init(savedInstanceState);
        initMap();
        addListener();
        // Listening starts only after the spoken prompt finishes, in onCompleted, so the
        // recognizer does not pick up the app's own voice; onResume may also start listening on
        // its own.
        SpeekUtils.startTTs(this, getResources().getString(R.string.speek_wait_rescue), new SynthesizerListener() {
            public void onSpeakBegin() {

            }

            //缓冲进度回调
            //percent为缓冲进度0~100，beginPos为缓冲音频在文本中开始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
            }

            public void onSpeakPaused() {
                //暂停回调

            }

            public void onSpeakResumed() {
                //恢复回调

            }

            //percent为播放进度0~100,beginPos为播放音频在文本中开始位置，endPos表示播放音频在文本中结束位置.
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
            }

            public void onCompleted(SpeechError speechError) {
                requestPermission();
            }

            //获取扩展的回调信息
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    /**
     * Starts dictation at once if RECORD_AUDIO is already held, otherwise asks for it and starts
     * only on grant; a denial leaves voice cancel switched off with no message.
     */
    private void requestPermission() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            speech();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            speech();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    }, Manifest.permission.RECORD_AUDIO
            );
        }
    }

    /**
     * Shared by every startListening call in this class; it keeps listening going by restarting
     * the recognizer in onEndOfSpeech and turns recognised text into commands in onResult.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            Log.e(TAG, "onVolumeChanged: ");
        }

        @Override
        public void onBeginOfSpeech() {
            Log.e(TAG, "onBeginOfSpeech: ");
        }

        @Override
        public void onEndOfSpeech() {
            Log.e(TAG, "onEndOfSpeech: ");
            // Restarts listening as soon as one utterance ends, which keeps the microphone open
            // for as long as the screen stays active.
            againSpeech();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            Log.e(TAG, "results:" + recognizerResult.getResultString());
            printResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError error) {
            // Only logs the error; a recognizer error does not restart listening, so voice control
            // stays off until the next onEndOfSpeech or onResume.
            Log.e(TAG, "onError: " + error.getErrorCode());
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.e(TAG, "onEvent: ");
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                Log.e(TAG, "session id =" + sid);
            }
        }
    };

    /**
     * Sets Mandarin dictation parameters before each session; a non-zero return from
     * startListening is shown to the user as a toast with the error code.
     */
    private void speech() {
        Log.e(TAG, "speech: ");
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != 0) {
            ToastUtils.showToast(this, "听写失败,错误码：" + ret);
        }
    }

    /**
     * Repeats the same setup as speech() for the restart after each utterance; any change to the
     * recognizer parameters must be made in both places.
     */
    private void againSpeech() {
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != 0) {
            ToastUtils.showToast(this, "听写失败,错误码：" + ret);
        }
    }

    /**
     * JsonParser.parseIatResult pulls the plain text out of the recognizer's JSON; any phrase
     * containing "取消" clicks btCancel, which only opens the cancel dialog, so the user must still
     * confirm.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        if (!TextUtils.isEmpty(text)) {
            Log.e(TAG, "printResult: " + text);
            if (text.contains("取消")) {
                binding.btCancel.performClick();
            }
        }
    }

    private void init(@Nullable Bundle savedInstanceState) {
        // Registers this screen in the shared activity list, so a successful cancel can finish
        // every tracked screen; onDestroy removes it again.
        MainApplication.activities.add(this);

        // Created before the layout, so mIat is non-null for the rest of the lifecycle; init
        // failure is reported as a toast and is not retried.
        mIat = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.e(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtils.showToast(WaitActivity.this, "初始化失败，错误码：" + code);
                }
            }
        });


        nightModeSharedPre = new NightModeSharedPre(this);
        // The theme must be set before setContentView inflates the layout; true selects the day
        // theme and false the night theme, and initMap reads the same flag.
        if (nightModeSharedPre.getTheme()) {
            setTheme(R.style.DayTheme);
        } else {
            setTheme(R.style.NightTheme);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wait);
        binding.mapView.onCreate(savedInstanceState);//不可以少
        // The caller must put a RequestBean<RequestReleaseResuceBean> under "bean"; a missing
        // extra causes a NullPointerException on the next line.
        requestBean = (RequestBean<RequestReleaseResuceBean>) getIntent().getSerializableExtra("bean");
        time = requestBean.param.wait_time;
        // After a recreation the saved count replaces wait_time, so the clock continues instead of
        // restarting.
        if (savedInstanceState != null) {
            time = savedInstanceState.getInt("time", 0);
        }
        // The first tick runs one second after creation; each tick then schedules the next.
        binding.tvTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 1000);
        gson = new Gson();
        // One client is reused for every call, and its results come back to onSuccess and onError
        // here.
        httpClient = new HttpClient(this);
        httpClient.setHttpCallBack(this);
    }

    private void initMap() {
        aMap = binding.mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        binding.mapZoom.setMap(aMap);
        // false means night mode, so the map and zoom control switch to the night style to match
        // the activity theme.
        if (!nightModeSharedPre.getTheme()) {
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
            binding.mapZoom.setNightTheme();
        }
        // Shows the device position with a custom cursor; the zero-alpha stroke and fill hide the
        // accuracy circle.
        MyLocationStyle myLocationStyle = new MyLocationStyle().myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_cursor));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Zoom is applied only after the map has loaded, because a camera move made
                // earlier could be lost.
                isLocation = true;
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (isLocation) {
                    isLocation = false;
                } else {
                    binding.ivLocation.setVisibility(View.VISIBLE);
                }
            }
        });

        // The rescue point, ring and marker are all drawn inside this callback, so nothing is
        // drawn until the first location result arrives, whether it is a success or an error.
        LocationUtil.getLocationUtil(this).startLocation().setLocationCallBack(new LocationUtil.OnLocationCallback() {
            @Override
            public void success(AMapLocation amapLocation) {
                if (amapLocation.getErrorCode() == 0) {
                    lat = amapLocation.getLatitude();
                    lng = amapLocation.getLongitude();
                    try{
                        // user_point is read as "longitude,latitude": index 1 is latitude and
                        // index 0 is longitude. For "116.4,39.9" this gives rescueLat 39.9 and
                        // rescueLng 116.4.
                        rescueLat = Double.parseDouble(requestBean.param.user_point.split(",")[1]);
                        rescueLng = Double.parseDouble(requestBean.param.user_point.split(",")[0]);
                    }catch (Exception e){
                        // A null, malformed or short user_point falls back to the device fix, so
                        // the ring centres on the user's own position.
                        rescueLat = lat;
                        rescueLng = lng;
                    }

                    NLogger.e(TAG, "latLng:" + requestBean.param.user_point);
                    LatLng latLng = new LatLng(rescueLat, rescueLng);
                    // Marks the next camera-finish event as programmatic so it does not show the
                    // re-centre button.
                    isLocation = true;
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    radius = DisplayUtil.dip2px(WaitActivity.this, 80);
                    circle = aMap.addCircle(new CircleOptions().center(latLng)//圆心位置;
                            .radius(radius)//半径
                            .strokeColor(Color.argb(255, 255, 61, 41))//边框颜色
                            .fillColor(Color.argb(0, 0, 0, 0))//填充颜色
                            .strokeWidth(2f));
                    // Starts the ring animation 100 ms after the circle exists, so the handler's
                    // setRadius always has a circle to update.
                    binding.tvTime.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(2);
                        }
                    }, 100);
                    final Marker marker = aMap.addMarker(
                            new MarkerOptions().position(circle.getCenter()).icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.map_recuseposi)).draggable(true).anchor(0.5f, 0.5f));
                    NLogger.e(TAG, "anchor:" + marker.getAnchorU() + "  " + marker.getAnchorV());
                }else{
                    // On a failed fix only user_point is used; if it cannot be parsed, no circle
                    // or marker is drawn and the animation never starts.
                    try{
                        rescueLat = Double.parseDouble(requestBean.param.user_point.split(",")[1]);
                        rescueLng = Double.parseDouble(requestBean.param.user_point.split(",")[0]);

                        NLogger.e(TAG, "latLng:" + requestBean.param.user_point);
                        LatLng latLng = new LatLng(rescueLat, rescueLng);
                        isLocation = true;
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        radius = DisplayUtil.dip2px(WaitActivity.this, 80);
                        circle = aMap.addCircle(new CircleOptions().center(latLng)//圆心位置;
                                .radius(radius)//半径
                                .strokeColor(Color.argb(255, 255, 61, 41))//边框颜色
                                .fillColor(Color.argb(0, 0, 0, 0))//填充颜色
                                .strokeWidth(2f));
                        binding.tvTime.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(2);
                            }
                        }, 100);
                        final Marker marker = aMap.addMarker(
                                new MarkerOptions().position(circle.getCenter()).icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.map_recuseposi)).draggable(true).anchor(0.5f, 0.5f));
                        NLogger.e(TAG, "anchor:" + marker.getAnchorU() + "  " + marker.getAnchorV());
                    }catch (Exception e){
                    }
                }
            }
        });
    }

    private void addListener() {
        binding.ivLocation.setOnClickListener(this);
        binding.btCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Moves the camera back to the rescue point, hides the button, and sets isLocation so
            // that this move does not show the button again.
            case R.id.iv_location:
                isLocation = true;
                binding.ivLocation.setVisibility(View.GONE);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(rescueLat, rescueLng)));
                break;
            case R.id.bt_cancel:
                // The dialog helper is created once and reused; onDestroy dismisses it.
                if (dialogUtils == null) {
                    dialogUtils = new DialogUtils();
                }
                dialogUtils.getCancelDialog(this);
                // The submit listener is attached again each time the dialog is opened, and each
                // confirm sends one cancel request.
                dialogUtils.getSubmit().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestBean<CancelRescue> rescueRequestBean = new RequestBean<>();
                        rescueRequestBean.param = new CancelRescue();
                        // The token and order id come from the "user" preferences, so the request
                        // is only valid while an order id is stored there.
                        rescueRequestBean.param.user_token = SharedPreferencesUtil.getInstance(WaitActivity.this, "user").get("user_token");
                        rescueRequestBean.param.oid = SharedPreferencesUtil.getInstance(WaitActivity.this, "user").get("oid");
                        NLogger.e(TAG, "取消救援:" + gson.toJson(rescueRequestBean));
                        httpClient.postStringParams(1, Url.cancelRescue, gson.toJson(rescueRequestBean));
                    }
                });
                break;
        }
    }

    @Override
    public void onSuccess(String response, int resquest) {
        NLogger.e(TAG, "onsuccess:" + response);
        // status 0 means the server accepted the cancel; the order is then also cancelled over the
        // socket, whose answer arrives later as a "cancel_order" event.
        BaseBean baseBean = gson.fromJson(response, BaseBean.class);
        if (baseBean.status == 0) {
            // The loading dialog is created and shown only once, and the "cancel_order" event
            // handler dismisses it.
            if (dialog == null) {
                dialog = new LoadingDialog(this);
                dialog.show();
            }
            MainApplication.socket.cancelOrder(SharedPreferencesUtil.getInstance(this, "user").get("uid")
                    , SharedPreferencesUtil.getInstance(this, "user").get("oid"));
        } else {
            ToastUtils.showToast(this, baseBean.info);
        }
    }

    @Override
    public void onError(Exception e, int resquest) {
        ToastUtils.showToast(this, "请求失败");
    }

    @Override
    public void onEventMainThread(EventEntity event) {
        super.onEventMainThread(event);
        // Every event payload is cast to String and parsed here as JSON.
        NLogger.e(TAG, (String) event.getObj());
        switch (event.getType()) {
            case "cancel_order":
                // Dismisses the spinner shown in onSuccess whether or not the socket accepted the
                // cancel.
                if (dialog != null) {
                    dialog.dismiss();
                }
                SocketBean socketBean = gson.fromJson((String) event.getObj(), SocketBean.class);
                // On success, posts "complete_rescue" for other listeners, forgets the order and
                // user ids, and finishes every tracked activity, this one included.
                if (socketBean.status == 1) {
                    EventBus.getDefault().post(new EventEntity("complete_rescue"));
                    SharedPreferencesUtil.getInstance(this, "user").clear("oid");
                    SharedPreferencesUtil.getInstance(this, "user").clear("uid");
                    ToastUtils.showToast(this, "取消救援成功");
                    for (Activity acti : MainApplication.activities) {
                        acti.finish();
                    }
                } else {
                    ToastUtils.showToast(this, socketBean.info);
                }
                break;
            case "grab_order":
                final GrabOrderBean grabOrderBean = gson.fromJson((String) event.getObj(), GrabOrderBean.class);
                if (grabOrderBean.status == 1) {
                    // Before handing the order data to the rescue screen, both point strings are
                    // converted with CoodinateCovertor.baiduToGaode so they match this AMap map.
                    grabOrderBean.data.user_point = CoodinateCovertor.baiduToGaode(grabOrderBean.data.user_point);
                    grabOrderBean.data.point_str = CoodinateCovertor.baiduToGaode(grabOrderBean.data.point_str);
                    NavManager.gotoRescue(this, grabOrderBean.data);
                    Log.e(TAG, "onEventMainThread_gotoRescue: GRAD_ORDER");
                    finish();
                }
                break;
            case "heartbeat":
                // A heartbeat's order_status decides what happens. "1" or "2" opens the rescue
                // screen, and "0" keeps waiting, with a network warning if offline. Any other
                // value forgets the order and closes this screen.
                final GrabOrderBean waitBean = gson.fromJson((String) event.getObj(), GrabOrderBean.class);
                if (waitBean.data != null) {
                    if (TextUtils.equals(waitBean.data.order_status, "1") || TextUtils.equals(waitBean.data.order_status, "2")) {
                        waitBean.data.user_point = CoodinateCovertor.baiduToGaode(waitBean.data.user_point);
                        waitBean.data.point_str = CoodinateCovertor.baiduToGaode(waitBean.data.point_str);
                        NavManager.gotoRescue(this, waitBean.data);
                        Log.e(TAG, "onEventMainThread_gotoRescue: HEARTBEAT");
                        finish();
                    } else if (TextUtils.equals(waitBean.data.order_status, "0")) {
                        if (NetWorkUtil.isNetConnected(this)) {
                            if (Integer.parseInt(waitBean.data.order_status) < 0) {
                                SharedPreferencesUtil.getInstance(this, "user").clear("oid");
                                for (Activity acti : MainApplication.activities) {
                                    acti.finish();
                                }
                            }
                        } else {
                            ToastUtils.showToast(this, "您的网络已断开，请保持网络连接");
                        }
                    } else {
                        SharedPreferencesUtil.getInstance(this, "user").clear("oid");
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded to it.
        binding.mapView.onResume();
        // Restarts the ring that onStop paused, but only once the location callback has created
        // the circle; a loop still running after a pause without a stop is replaced.
        if (circle != null) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
        }
        if (mIat != null) {
            // This resume call does not reset the dictation parameters; it reuses the ones already
            // set on mIat.
            mIat.startListening(mRecognizerListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
        if (mIat != null) {
            mIat.stopListening();
        }
    }

    /**
     * Listening is stopped here, and the onResume that always follows a restart then starts it
     * again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mIat != null) {
            mIat.stopListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the ring animation is stopped while the screen is hidden; the wait clock keeps
        // counting in the background until onDestroy.
        handler.removeMessages(2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so init can restore the clock after the activity is recreated.
        outState.putInt("time", time);//时间
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user can only leave this screen by a confirmed cancel
        // or through a server event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.activities.remove(this);
        // Both handler loops re-post themselves, so they must be removed here, or they keep
        // running against destroyed views.
        handler.removeMessages(1);
        handler.removeMessages(2);
        // Turns off the location layer before the MapView is destroyed.
        aMap.setMyLocationEnabled(false);
        binding.mapView.onDestroy();
        if (dialogUtils != null) {
            dialogUtils.dismiss();
        }
        if (mIat != null) {
            mIat.stopListening();
            mIat.destroy();
        }
    }
}
