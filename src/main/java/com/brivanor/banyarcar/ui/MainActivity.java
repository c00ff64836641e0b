/*
 * Runs the home map screen where a user picks a rescue type, sees its price and position, and goes
 * on to release a rescue, by touch or by Chinese voice commands. onCreate sets the theme, the HTTP
 * client, the intent extras, the map and the listeners in a fixed order. Each camera move feeds a
 * reverse geocode that fills the shared release request bean, which NavManager later carries to
 * the release or wait pages. A speech recognizer restarts itself after every utterance, and its
 * text is matched to keywords that click the same views a finger would. Prices come from a
 * per-city cached response or a request, and the day or night look changes by button, by event or
 * by the clock each minute.
 */
package com.brivanor.banyarcar.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.telviza.nativelogger.NLogger;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.base.BaseActivity;
import com.brivanor.banyarcar.base.MainApplication;
import com.brivanor.banyarcar.base.SocketClient;
import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.bean.request.City;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestGetVersionBean;
import com.brivanor.banyarcar.bean.request.RequestOrderBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.bean.response.GrabOrderBean;
import com.brivanor.banyarcar.bean.response.MoneyBean;
import com.brivanor.banyarcar.bean.response.ScanSuccessBean;
import com.brivanor.banyarcar.bean.response.VersionBean;
import com.brivanor.banyarcar.databinding.ActivityMainBinding;
import com.brivanor.banyarcar.map.CoodinateCovertor;
import com.brivanor.banyarcar.map.LocationSharedPreferences;
import com.brivanor.banyarcar.map.LocationUtil;
import com.brivanor.banyarcar.util.HttpClient;
import com.brivanor.banyarcar.util.JsonParser;
import com.brivanor.banyarcar.util.NavManager;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.brivanor.banyarcar.util.SpUtils;
import com.brivanor.banyarcar.util.SpeekUtils;
import com.brivanor.banyarcar.util.ToastUtils;
import com.brivanor.banyarcar.util.TokenUtil;
import com.brivanor.banyarcar.util.UpdateVersionUtils;
import com.brivanor.banyarcar.util.Url;
import com.brivanor.banyarcar.view.DialogUtils;
import com.brivanor.banyarcar.view.ScanDialog;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, HttpCallBack {

    /**
     * Tag used by both Log and NLogger, taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Request codes passed to HttpClient and handed back to onSuccess and onError to tell the
     * responses apart.
     */
    private static final int GETORDER = 0x02;
    private static final int GETMONEY = 0x03;
    private static final int GETVERSION = 0x04;
    private static final int GETMONEY_DIALOG = 0x05;
    private Intent intent;
    private ActivityMainBinding mainBinding;
    private AnimationDrawable animDrawable;
    /**
     * City of the latest location fix or reverse geocode; getMoneyBean compares it with the city
     * stored beside the cached price.
     */
    private String city = "";
    private int white;
    private int text_333;
    private int ccc;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Set just before the camera moves to the device position, so the next camera-finish event
     * knows the move was not the user's and leaves the recenter button hidden.
     */
    private boolean isLocation = false;
    /**
     * Lets the very first camera-finish event after the map appears pass without showing the
     * recenter button.
     */
    private boolean isFirst = true;
    /**
     * Last fixed device position; a 0 in either coordinate is read by the recenter click as no fix
     * yet.
     */
    private double lat;
    private double lng;
    private HttpClient httpClient;
    private Gson gson;
    private MoneyBean moneyBean;
    /**
     * Selected rescue type, counted from 1: values 1 to 5 match the trailer, tyre, oil, water and
     * dilemma buttons in bts order. Only 1 shows the truck rate.
     */
    private int index = 1;
    /**
     * Centre of the map after the last camera move, written into user_point as "lng,lat", e.g.
     * "116.4,39.9".
     */
    private double changeLat;
    private double changeLng;
    private ScanDialog dialog;
    /**
     * Release request built once and kept across onNewIntent; intent extras, the camera point and
     * the geocoded address are all written into its param before release.
     */
    private RequestBean<RequestReleaseResuceBean> releaseResuceBeanRequestBean;
    /**
     * Lets the first setSelected call skip the "locating" toast.
     */
    private boolean isFirstSetButton = true;
    private DialogUtils dialogUtils;
    /**
     * Rescue buttons in the order that index counts them; filled by initButton.
     */
    private List<Button> bts = new ArrayList<>();
    private SpUtils spUtils;
    private TimeBroadReceiver timeBroadReceiver;
    /**
     * backgrounds with bgAttrs, and textcolors with tcAttrs, are parallel lists: the view at
     * position i is styled by the attribute at position i, so entries must be added in pairs.
     */
    private List<View> backgrounds = new ArrayList<>();
    private List<Integer> bgAttrs = new ArrayList<>();
    private List<View> textcolors = new ArrayList<>();
    private List<Integer> tcAttrs = new ArrayList<>();
    private NightModeSharedPre nightModeShared;

    /**
     * Dictation recognizer; init creates it, againSpeech recreates it if null, and onNewIntent and
     * onDestroy destroy it.
     */
    private SpeechRecognizer mIat;
    /**
     * One listener serves every startListening call; because the end of speech restarts listening,
     * dictation runs as a loop until the activity pauses or cancels it.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        //开始录音
        public void onBeginOfSpeech() {
            Log.e(TAG, "onBeginOfSpeech: ");
        }

        //结束录音
        public void onEndOfSpeech() {
            Log.e(TAG, "onEndOfSpeech: ");
            againSpeech();
        }

        //扩展用接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.e(TAG, "onEvent: ");
            // Only for event type 20001 is the session id read from the bundle and logged.
            if (20001 == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                Log.e(TAG, "session id =" + sid);
            }
        }

        //音量变化
        public void onVolumeChanged(int volume, byte[] data) {
            // volume % 6 gives 0 to 5, e.g. 14 gives 2, which updateVolumeLevel turns into a mic
            // image.
            updateVolumeLevel(volume % 6);
            Log.e(TAG, "onVolumeChanged: ");
        }

        //识别回调错误.
        public void onError(SpeechError error) {
            Log.e(TAG, "onError: " + error.getErrorCode());
        }

        //识别结果
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.e(TAG, "results:" + results.getResultString());
            // Every result, partial or last, goes through the keyword match.
            printResult(results);
        }
    };

    /**
     * Looks up a mipmap by the name mic_orange_ plus the level, so levels 1 to 5 need matching
     * images; 0 is raised to 1, e.g. volume 12 gives 0 and shows mic_orange_1.
     */
    public void updateVolumeLevel(int level) {
        if (level == 0) level = 1;
        String resStr = "mic_orange_" + level;
        int resId = getResources().getIdentifier(resStr, "mipmap", getPackageName()); // 获取资源Id
        mainBinding.ivMainMic.setImageResource(resId);
    }

    /**
     * Restarts dictation with the same domain, language and accent as speech, making the
     * recognizer first if it is null; called from onResume and after each utterance ends.
     */
    private void againSpeech() {
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(MainActivity.this, new InitListener() {
                @Override
                public void onInit(int code) {
                    Log.e(TAG, "SpeechRecognizer init() code = " + code);
                    if (code != ErrorCode.SUCCESS) {
                        ToastUtils.showToast(MainActivity.this, "初始化失败，错误码：" + code);
                    }
                }
            });
        }

        // 设置参数
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        // 设置识别语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域，普通话
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");

        //开始听写
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            ToastUtils.showToast(MainActivity.this, "听写失败,错误码：" + ret);
        }
    }

    /**
     * Turns the recognizer JSON into text with JsonParser and clicks the matching view; only the
     * first matching branch runs, so "拖车换胎" picks the trailer. Text that matches no word does
     * nothing.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        if (!TextUtils.isEmpty(text)) {
            Log.e(TAG, "printResult: " + text);
            // The confirm words are tested first, so a phrase that also names a rescue type
            // triggers release rather than a type change. Short words such as "好", "是" and "要"
            // match inside many sentences, so a phrase with "不" or "别" is never a confirm.
            if (!text.contains("不") && !text.contains("别") && (text.contains("确认") || text.contains("确定") || text.contains("发布") || text.contains("完成")
                    || text.contains("可以") || text.contains("好") || text.contains("OK")
                    || text.contains("是") || text.contains("没错") || text.contains("正确")
                    || text.contains("完成") || text.contains("要"))) {

                // The click runs through onClick, which opens the release page with the current
                // index and request bean.
                mainBinding.realRelease.performClick();
            } else if (text.contains("拖车")) {
                mainBinding.btTrailer.performClick();
            } else if (text.contains("换胎")) {
                mainBinding.btTyre.performClick();
            } else if (text.contains("送油")) {
                mainBinding.btOil.performClick();
            } else if (text.contains("送水")) {
                mainBinding.btSwater.performClick();
            } else if (text.contains("困境")) {
                mainBinding.btDilemma.performClick();
            } else if (text.contains("知道") || text.contains("关闭")) {
                closeDialog();
            } else if (text.contains("费用") || text.contains("价钱") || text.contains("金额") || text.contains("定价") || text.contains("明细")) {
                mainBinding.realMoney.performClick();
            }
        }
    }

    /**
     * Dismisses the dialog from the most recent DialogUtils, only if it is still showing.
     */
    private void closeDialog() {
        if (dialogUtils != null && dialogUtils.isShowing()) {
            dialogUtils.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the stored one, and init runs again. That recreates the recognizer,
        // so the old one is destroyed first; the release request bean, with the point and address
        // set so far, is kept.
        this.intent = intent;
        mIat.destroy();
        init();
    }

    /**
     * Makes a fresh recognizer, loads colours and the loading animation, and copies intent extras
     * into the release request. It can call setSelected, which reaches getMoneyBean, so httpClient
     * and gson from initData must already exist.
     */
    private void init() {

        mIat = SpeechRecognizer.createRecognizer(MainActivity.this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.e(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtils.showToast(MainActivity.this, "初始化失败，错误码：" + code);
                }
            }
        });
        animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.map_loading);
        // An existing request is kept, so a later intent adds to it instead of starting over.
        if (releaseResuceBeanRequestBean == null) {
            releaseResuceBeanRequestBean = new RequestBean<>();
            RequestReleaseResuceBean bean = new RequestReleaseResuceBean();
            releaseResuceBeanRequestBean.param = bean;
        }
        white = getResources().getColor(R.color.white);
        text_333 = getResources().getColor(R.color.text_333);
        ccc = getResources().getColor(R.color.ccc);
        //获取intent上的数据
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String userId = bundle.getString("userId");
            String orderType = bundle.getString("orderType");
            String carType = bundle.getString("carType");
            String carNumber = bundle.getString("carNumber");
            NLogger.e(TAG, "userId:" + userId);
            NLogger.e(TAG, "orderType:" + orderType);
            NLogger.e(TAG, "carType:" + carType);
            NLogger.e(TAG, "carNumber:" + carNumber);

            releaseResuceBeanRequestBean.param.insurance_uid = userId;
            releaseResuceBeanRequestBean.param.order_type = orderType;
            releaseResuceBeanRequestBean.param.truck_model = carType;
            releaseResuceBeanRequestBean.param.user_truck_num = carNumber;

            // Order type "4" selects no button and opens the hard rescue dialog after 3 seconds;
            // any other value is parsed as the index, e.g. "2" selects the tyre button.
            if (!TextUtils.isEmpty(orderType)) {
                NLogger.e(TAG, "order = " + TextUtils.equals(orderType.trim(), "4"));
                if (TextUtils.equals(orderType.trim(), "4")) {
                    mainBinding.ivLocation.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogUtils = new DialogUtils();
                            dialogUtils.getHardRescueDialog(MainActivity.this);
                        }
                    }, 3000);
                    NLogger.e(TAG, "== 4");
                } else {
                    NLogger.e(TAG, "!= 4");
                    // On first launch bts is still empty here, so only index and the price change;
                    // onCreate calls setSelected again after initButton to highlight the button.
                    index = Integer.parseInt(orderType);
                    setSelected(index);
                }
            }

            // Character class of everything outside the common CJK ideograph range, so replaceAll
            // keeps only the Chinese characters.
            String reg ="[^\u4e00-\u9fa5]";

            // For "京A12345", temp is "京", so car_number saves "A12345" and car_plate saves "京".
            String temp = carNumber.replaceAll(reg,"");
            SharedPreferencesUtil.getInstance(this, "user").saveString("car_number", carNumber.replace(temp,""));
            SharedPreferencesUtil.getInstance(this, "user").saveString("car_plate", temp);
            SharedPreferencesUtil.getInstance(this, "user").saveString("car_type", carType);
        }
    }

    /**
     * The order here fixes which button each index value selects.
     */
    private void initButton() {
        bts.add(mainBinding.btTrailer);
        bts.add(mainBinding.btTyre);
        bts.add(mainBinding.btOil);
        bts.add(mainBinding.btSwater);
        bts.add(mainBinding.btDilemma);
    }

    /**
     * Opens the socket only when a uid is stored, then builds the JSON and HTTP clients and sends
     * a version check whose reply reaches onSuccess as GETVERSION.
     */
    private void initData() {
        if (!TextUtils.isEmpty(getUid())) {
            MainApplication.socket = new SocketClient(this);
        }
        gson = new Gson();
        httpClient = new HttpClient(this);
        httpClient.setHttpCallBack(this);
        httpClient.postStringParamsNoDialog(GETVERSION, Url.update_version, getVersionParams());
    }

    private void initMap() {
        aMap = mainBinding.mapView.getMap();
        // getTheme() true is the day look here as in onCreate, so the map is normal then and night
        // otherwise.
        if (nightModeShared.getTheme()) {
            mainBinding.mapZoom.setDayTheme();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        } else {
            mainBinding.mapZoom.setNightTheme();
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle()
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_cursor));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        // A fully transparent stroke and fill hide the accuracy circle, leaving only the cursor
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1);
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // 显示定位蓝点
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        mainBinding.mapZoom.setMap(aMap);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Each camera move plays the loading animation; the finish event records the centre,
        // reverse geocodes it and decides whether to show the recenter button.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                mainBinding.ivMapLoading.setImageDrawable(animDrawable);
                if (!animDrawable.isRunning()) {
                    animDrawable.start();
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                changeLat = cameraPosition.target.latitude;
                changeLng = cameraPosition.target.longitude;
                // Stops the animation 800 ms after the finish, so even short moves show it.
                mainBinding.ivMapLoading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainBinding.ivMapLoading.setImageResource(R.mipmap.map_recuse01);
                        animDrawable.stop();
                    }
                }, 800);
                NLogger.e(TAG, "移动地图: " + cameraPosition.target.latitude + " " + cameraPosition.target.longitude);
                // Reverse geocodes within radius 200 of the centre; the answer arrives in
                // onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                releaseResuceBeanRequestBean.param.user_point = changeLng + "," + changeLat;
                // First finish: nothing shown. A finish after moving to the device fix: the flag
                // is cleared and the button stays hidden. Any other move, such as a drag, shows
                // the recenter button.
                if (isFirst) {
                    isFirst = false;
                } else {
                    if (isLocation) {
                        isLocation = false;
                    } else {
                        mainBinding.ivLocation.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        LocationUtil.getLocationUtil(this).startLocation().setLocationCallBack(new LocationUtil.OnLocationCallback() {
            @Override
            public void success(AMapLocation amapLocation) {
                // On a good fix the city text is cut from the address, e.g. "X市Y区Z路" with city
                // "X市" shows "Y区Z路". The getExpected event reaches getMoneyBean through
                // onEventMainThread.
                if (amapLocation.getErrorCode() == 0) {
                    lat = amapLocation.getLatitude();
                    lng = amapLocation.getLongitude();
                    city = amapLocation.getCity();
                    mainBinding.tvAddress.setText(amapLocation.getAddress().replace(amapLocation.getCity(), ""));
                    isLocation = true;
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
                    EventBus.getDefault().post(new EventEntity("getExpected"));
                } else {
                    ToastUtils.showToast(MainActivity.this, "定位失败");
                }
            }
        });
        // Once the map is drawn it zooms to 16. With a stored order id the order details are
        // fetched and onSuccess may open another page; without one the address prompt is spoken
        // after 1 second and listening starts.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                NLogger.e(TAG, "oid:" + TokenUtil.getOid(MainActivity.this));
                if (!TextUtils.isEmpty(TokenUtil.getOid(MainActivity.this))) {
                    RequestBean<RequestOrderBean> requestBean = new RequestBean<>();
                    requestBean.param = new RequestOrderBean();
                    requestBean.param.user_token = TokenUtil.getUserToken(MainActivity.this);
                    requestBean.param.id = TokenUtil.getOid(MainActivity.this);
                    NLogger.e(TAG, "请求订单信息：" + requestBean.param.id);
                    httpClient.postStringParamsNoDialog(GETORDER, Url.getOrderInfo, gson.toJson(requestBean));
                } else {
                    mainBinding.ivLocation.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SpeekUtils.startTTs(MainActivity.this, getResources().getString(R.string.speek_choose_address));
                            startScenceWakeUp();
                        }
                    }, 1000);
                }
            }
        });
    }

    private void startScenceWakeUp() {
        // Starts listening with the shared listener without setting parameters, so those set
        // earlier on this recognizer stay in force.
        if (mIat != null)
            mIat.startListening(mRecognizerListener);
    }

    private void addListener() {
        mainBinding.ivMode.setOnClickListener(this);
        mainBinding.btTrailer.setOnClickListener(this);
        mainBinding.btTyre.setOnClickListener(this);
        mainBinding.btOil.setOnClickListener(this);
        mainBinding.btSwater.setOnClickListener(this);
        mainBinding.btDilemma.setOnClickListener(this);
        mainBinding.ivLocation.setOnClickListener(this);
        mainBinding.realMoney.setOnClickListener(this);
        mainBinding.ivOrder.setOnClickListener(this);
        mainBinding.realRelease.setOnClickListener(this);
        mainBinding.realMode.setOnClickListener(this);
    }

    /**
     * Highlights the button at index - 1 with white text, resets the others, then shows the price
     * for the new index. After the first call, a toast says locating is under way while no city is
     * stored.
     */
    private void setSelected(int index) {
        if (!isFirstSetButton) {
            if (TextUtils.isEmpty(LocationSharedPreferences.getInstance(this).getCity())) {
                ToastUtils.showToast(this, "正在定位...");
            }
        } else {
            isFirstSetButton = false;
        }
        this.index = index;
        int size = bts.size();
        boolean night = nightModeShared.getTheme();
        for (int i = 0; i < size; i++) {
            // Unselected buttons get text_333 when getTheme() is true and ccc otherwise.
            if (i == index - 1) {
                bts.get(i).setSelected(true);
                bts.get(i).setTextColor(white);
            } else {
                bts.get(i).setSelected(false);
                if (night) {
                    bts.get(i).setTextColor(text_333);
                } else {
                    bts.get(i).setTextColor(ccc);
                }
            }
        }
        setMoney();
    }

    /**
     * Registers for ACTION_TIME_TICK, which the system sends each minute; onDestroy unregisters
     * the receiver.
     */
    private void changeThemeForTime() {
        spUtils = new SpUtils(this, "theme_sp");
        timeBroadReceiver = new TimeBroadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeBroadReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.real_mode:
                // The surrounding view forwards to the mode icon, so both take the same path.
                mainBinding.ivMode.performClick();
                break;
            case R.id.iv_mode:
                // A manual switch sets is_force_key, after which timeChangeUi stops changing the
                // theme by the clock.
                new SpUtils(this, "theme_sp").putBoolean("is_force_key", true);
                // showAnimation snapshots the window before setTheme and refreshUI run, so the old
                // look fades out over the new one. The change_thme event runs the same steps.
                if (nightModeShared.getTheme()) {
                    nightModeShared.setNightTheme();
                    mainBinding.mapZoom.setNightTheme();
                    aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                    showAnimation();
                    setTheme(R.style.NightTheme);
                    refreshUI();
                } else {
                    nightModeShared.setDayThme();
                    mainBinding.mapZoom.setDayTheme();
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    showAnimation();
                    setTheme(R.style.DayTheme);
                    refreshUI();
                }
                break;
            case R.id.bt_trailer:
                // Each type button selects its index, then speaks a prompt and resumes listening
                // for the answer.
                setSelected(1);
                startRecord("拖车");
                break;
            case R.id.bt_tyre:
                setSelected(2);
                startRecord("换胎");
                break;
            case R.id.bt_oil:
                setSelected(3);
                startRecord("送油");
                break;
            case R.id.bt_swater:
                setSelected(4);
                startRecord("送水");
                break;
            case R.id.bt_dilemma:
                // The dilemma button opens a dialog and leaves index unchanged.
                dialogUtils = new DialogUtils();
                dialogUtils.getHardRescueDialog(this);
                break;
            case R.id.real_money:
                // With prices loaded the breakdown dialog opens; otherwise only the price is
                // fetched, and a second tap is needed for the dialog.
                if (moneyBean != null && moneyBean.data != null) {
                    dialogUtils = new DialogUtils();
                    dialogUtils.getMoneyDialog(this, index, moneyBean);
                } else {
                    getMoneyBean();
                }
                break;
            case R.id.iv_order:
                dialog = new ScanDialog(this, new HttpClient(this), gson);
                dialog.showDialog(1);
                break;
            case R.id.iv_location:
                // With a prior fix the map recenters at once, and isLocation keeps the resulting
                // camera event from showing the button. Without one, a new location request does
                // the same on success.
                if (lat != 0 && lng != 0) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
                    isLocation = true;
                    mainBinding.ivLocation.setVisibility(View.GONE);
                } else {
                    LocationUtil.getLocationUtil(this).startLocation().setLocationCallBack(new LocationUtil.OnLocationCallback() {
                        @Override
                        public void success(AMapLocation amapLocation) {
                            if (amapLocation.getErrorCode() == 0) {
                                lat = amapLocation.getLatitude();
                                lng = amapLocation.getLongitude();
                                city = amapLocation.getCity();
                                isLocation = true;
                                mainBinding.ivLocation.setVisibility(View.GONE);
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
                            } else {
                                ToastUtils.showToast(MainActivity.this, "定位失败");
                            }
                        }
                    });
                }
                break;
            case R.id.real_release:
                //跳转发布页面
                NavManager.gotoRelease(this, index, releaseResuceBeanRequestBean);
                break;
        }
    }

    /**
     * Cancels dictation before speaking, so the recognizer is not running while the prompt plays;
     * when speech ends, requestPermission checks the microphone and starts listening again.
     */
    private void startRecord(String type) {
        if (mIat != null) {
            mIat.cancel();
        }
        SpeekUtils.startTTs(this, "救援类型为" + type + "，要发布救援吗", new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {
            }

            @Override
            public void onCompleted(SpeechError speechError) {
                requestPermission();
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        });
    }

    private void setMoney() {
        // Once a bean with data is loaded, no further request is made. Index 1 shows the truck
        // rate and every other index shows the other rate.
        if (moneyBean != null && moneyBean.data != null) {
            if (index == 1) {
                mainBinding.tvMoney.setText(moneyBean.data.truck_initiate_rate + "元");
            } else {
                mainBinding.tvMoney.setText(moneyBean.data.other_initiate_rate + "元");
            }
        } else {
            getMoneyBean();
        }
    }

    /**
     * Reuses the stored response when the stored city equals the current city and it parses with
     * data; otherwise requests the bill rule for the city held in LocationSharedPreferences.
     */
    private void getMoneyBean() {
        if (SharedPreferencesUtil.getInstance(this, "amount").get("city").equals(city)){
            String msg = SharedPreferencesUtil.getInstance(this, "amount").get("estimated_amount");
            NLogger.e(TAG, "getMoneyBean:" + msg);
            moneyBean = gson.fromJson(msg, MoneyBean.class);
            if (moneyBean != null && moneyBean.data != null) {
                if (index == 1) {
                    mainBinding.tvMoney.setText(moneyBean.data.truck_initiate_rate + "元");
                } else {
                    mainBinding.tvMoney.setText(moneyBean.data.other_initiate_rate + "元");
                }
            } else {
                httpClient.postStringParams(GETMONEY, Url.getBillRule, getCityParams());
            }
        } else {
            httpClient.postStringParams(GETMONEY, Url.getBillRule, getCityParams());
        }

    }

    @Override
    public void onSuccess(String response, int resquest) {
        NLogger.e(TAG, "onSuccess  resquest:" + resquest + "  response:" + response);
        switch (resquest) {
            // Status "0" opens the wait page with the order's point and wait time; "1" or "2" open
            // the rescue page with both points passed through baiduToGaode. Any other status
            // clears the stored order id and prompts for an address as onMapLoaded does.
            case GETORDER:
                GrabOrderBean grabBean = gson.fromJson(response, GrabOrderBean.class);
                if (grabBean.status == 0) {
                    if (grabBean.data.order_status.equals("0")) {
                        //等待救援
                        releaseResuceBeanRequestBean.param.user_point = CoodinateCovertor.baiduToGaode(grabBean.data.user_point);
                        releaseResuceBeanRequestBean.param.wait_time = grabBean.data.wait_time;
                        NavManager.gotoWaitRescue(this, releaseResuceBeanRequestBean);
                    } else if (grabBean.data.order_status.equals("1") || grabBean.data.order_status.equals("2")) {
                        //救援
                        grabBean.data.user_point = CoodinateCovertor.baiduToGaode(grabBean.data.user_point);
                        grabBean.data.point_str = CoodinateCovertor.baiduToGaode(grabBean.data.point_str);
                        NavManager.gotoRescue(this, grabBean.data);
                    } else {
                        SharedPreferencesUtil.getInstance(this, "user").clear("oid");
                        mainBinding.ivLocation.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SpeekUtils.startTTs(MainActivity.this, getResources().getString(R.string.speek_choose_address));
                                startScenceWakeUp();
                            }
                        }, 1000);
                    }
                }
                break;
            case GETMONEY:
                // Only a response received while index is 1 is stored, together with the city, for
                // getMoneyBean to reuse.
                moneyBean = gson.fromJson(response, MoneyBean.class);
                if (moneyBean.status == 0) {
                    if (index == 1) {
                        mainBinding.tvMoney.setText(moneyBean.data.truck_initiate_rate + "元");
                        SharedPreferencesUtil.getInstance(this, "amount").saveString("city", city);
                        SharedPreferencesUtil.getInstance(this, "amount").saveString("estimated_amount", response);
                    } else {
                        mainBinding.tvMoney.setText(moneyBean.data.other_initiate_rate + "元");
                    }
                }else{
                    ToastUtils.showToast(this,moneyBean.info);
                }
                break;
            case GETVERSION:
                VersionBean versionBean = gson.fromJson(response, VersionBean.class);
                if (versionBean.status == 0){
                    if (versionBean.data != null){
                        // The update dialog needs status 0, data present, force_update other than
                        // "0" and has_update equal to 1.
                        if (!TextUtils.equals(versionBean.data.force_update,"0")){
                            if (versionBean.data.has_update == 1){
                                UpdateVersionUtils.getInstance().showUpdateDialog(this,versionBean);
                            }
                        }
                    }
                }
                break;
            case GETMONEY_DIALOG:
                dialogUtils = new DialogUtils();
                dialogUtils.getMoneyDialog(this, index, moneyBean);
                break;
        }
    }

    @Override
    public void onError(Exception e, int resquest) {
        // A failed version check is silent; every other failure shows a toast.
        if (resquest != GETVERSION) {
            ToastUtils.showToast(this, "请求失败");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed search keeps the address shown so far.
        if (i != 1000) {
            return;
        }
        releaseResuceBeanRequestBean.param.province = regeocodeResult.getRegeocodeAddress().getProvince();
        releaseResuceBeanRequestBean.param.city = regeocodeResult.getRegeocodeAddress().getCity();
        releaseResuceBeanRequestBean.param.county = regeocodeResult.getRegeocodeAddress().getDistrict();
        // Takes the first POI and road, or "" where the geocoder found none near. Also overwrites
        // city, which is later compared with the cached price city.
        releaseResuceBeanRequestBean.param.poi_name = regeocodeResult.getRegeocodeAddress().getPois().isEmpty() ? "" : regeocodeResult.getRegeocodeAddress().getPois().get(0).toString();
        releaseResuceBeanRequestBean.param.user_address = regeocodeResult.getRegeocodeAddress().getRoads().isEmpty() ? "" : regeocodeResult.getRegeocodeAddress().getRoads().get(0).getName();
        // Joins district, road and POI without spaces, e.g. district "Y区", road "Z路" and no POI
        // give "Y区Z路".
        mainBinding.tvAddress.setText(releaseResuceBeanRequestBean.param.county
                + releaseResuceBeanRequestBean.param.user_address + releaseResuceBeanRequestBean.param.poi_name);
        city = releaseResuceBeanRequestBean.param.city;
        NLogger.e(TAG, releaseResuceBeanRequestBean.param.toString());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onEventMainThread(EventEntity event) {
        super.onEventMainThread(event);
        NLogger.e(TAG, (String) event.getObj());
        switch (event.getType()) {
            case "getExpected":
                getMoneyBean();
                break;
            case "ScanSuccess":
                ScanSuccessBean successBean = gson.fromJson((String) event.getObj(), ScanSuccessBean.class);
                // Only status 1 together with the name OrderListQrcode marks the open scan dialog
                // as done.
                if (successBean.status == 1 && TextUtils.equals(successBean.data.name, "OrderListQrcode")) {
                    if (dialog != null)
                        dialog.setSuccessStatus();
                }
                break;
            case "change_thme":
                // The event toggles: day goes to night and night to day, which is how timeChangeUi
                // brings the look in line with the clock.
                if (nightModeShared.getTheme()) {
                    nightModeShared.setNightTheme();
                    mainBinding.mapZoom.setNightTheme();
                    aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                    showAnimation();
                    setTheme(R.style.NightTheme);
                    refreshUI();

                } else {
                    nightModeShared.setDayThme();
                    mainBinding.mapZoom.setDayTheme();
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    showAnimation();
                    setTheme(R.style.DayTheme);
                    refreshUI();
                }
                break;
            case "complete_rescue":
                // Listening resumes once a rescue is reported complete.
                startScenceWakeUp();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each lifecycle call passed on, here and in onPause,
        // onSaveInstanceState, onCreate and onDestroy.
        mainBinding.mapView.onResume();
        if (!TextUtils.isEmpty(getUid())) {
            mainBinding.ivOrder.setVisibility(View.VISIBLE);
        }
        // Listening restarts on every resume and stops in onPause.
        againSpeech();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainBinding.mapView.onPause();
        if (mIat != null) {
            mIat.stopListening();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mainBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so the inflated views use it. The init order
        // matters: initData makes httpClient and gson before init can fetch a price, initButton
        // fills bts before setSelected highlights, and initTheme fills the lists refreshUI reads.
        super.onCreate(savedInstanceState);
        nightModeShared = new NightModeSharedPre(this);
        if (nightModeShared.getTheme()) {
            setTheme(R.style.DayTheme);
        } else {
            setTheme(R.style.NightTheme);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mainBinding.mapView.onCreate(savedInstanceState);
        intent = getIntent();
        initData();
        init();
        initButton();
        initMap();
        addListener();
        initTheme();
        changeThemeForTime();
        setSelected(index);
        // The first listen also goes through the microphone permission check.
        requestPermission();
    }

    /**
     * Starts dictation at once when RECORD_AUDIO is held, or asks for it and starts on grant; a
     * denial leaves dictation off.
     */
    private void requestPermission() {
        if (PermissionsUtil.hasPermission(MainActivity.this, Manifest.permission.RECORD_AUDIO)) {
            //已获取权限
            speech();
        } else {

            PermissionsUtil.requestPermission(MainActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            speech();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {

                        }
                    }, Manifest.permission.RECORD_AUDIO);
        }
    }

    private void speech() {
        Log.e(TAG, "speech: ");
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        // 设置识别语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域，普通话
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");

        int ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            ToastUtils.showToast(MainActivity.this, "听写失败,错误码：" + ret);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the shared socket, releases the map, unregisters the clock receiver, then cancels
        // and destroys the recognizer.
        super.onDestroy();
        if (MainApplication.socket != null) {
            MainApplication.socket.socketClose();
            MainApplication.socket.remove();
        }
        mainBinding.mapView.onDestroy();
        unregisterReceiver(timeBroadReceiver);
        mIat.cancel();
        mIat.destroy();
    }

    public String getUid() {
        return SharedPreferencesUtil.getInstance(this, "user").get("uid");
    }

    /**
     * Uses the city from LocationSharedPreferences rather than the city field, wrapped in a
     * RequestBean and serialised with Gson.
     */
    public String getCityParams() {
        RequestBean<City> requestBean = new RequestBean<>();
        City city = new City();
        city.city = LocationSharedPreferences.getInstance(this).getCity();
        requestBean.param = city;
        NLogger.e(TAG, "getParams:" + gson.toJson(requestBean));
        return gson.toJson(requestBean);
    }

    public String getVersionParams() {
        RequestBean<RequestGetVersionBean> requestBean = new RequestBean<>();
        RequestGetVersionBean versionBean = new RequestGetVersionBean();
        versionBean.user_token = TokenUtil.getUserToken(this);
        versionBean.version_type = "4";
        requestBean.param = versionBean;
        NLogger.e(TAG, "getVersionParams:" + versionBean.version_type);
        return gson.toJson(requestBean);
    }

    /**
     * 初始化需要换肤的view和需要更改的属性
     */
    private void initTheme() {
        //背景color的view集合
        backgrounds.add(mainBinding.linearLeft);
        backgrounds.add(mainBinding.btTrailer);
        backgrounds.add(mainBinding.btTyre);
        backgrounds.add(mainBinding.btOil);
        backgrounds.add(mainBinding.btSwater);
        backgrounds.add(mainBinding.btDilemma);
        backgrounds.add(mainBinding.ivSplit);
        backgrounds.add(mainBinding.realMoney);
        backgrounds.add(mainBinding.ivOrder);
        backgrounds.add(mainBinding.ivLocation);
        backgrounds.add(mainBinding.realRelease);
        backgrounds.add(mainBinding.ivMode);
        backgrounds.add(mainBinding.llMic);
        //需要获取的背景属性
        bgAttrs.add(R.attr.home_bg);
        bgAttrs.add(R.attr.home_resuce_type_bg);
        bgAttrs.add(R.attr.home_resuce_type_bg);
        bgAttrs.add(R.attr.home_resuce_type_bg);
        bgAttrs.add(R.attr.home_resuce_type_bg);
        bgAttrs.add(R.attr.home_resuce_type_bg);
        bgAttrs.add(R.attr.split);
        bgAttrs.add(R.attr.home_money_rule_bg);
        bgAttrs.add(R.attr.home_order_bg);
        bgAttrs.add(R.attr.home_location);
        bgAttrs.add(R.attr.home_release);
        bgAttrs.add(R.attr.home_mode);
        bgAttrs.add(R.attr.home_mic);
        //字体color的view集合
        textcolors.add(mainBinding.tvTypeTips);
        textcolors.add(mainBinding.btTrailer);
        textcolors.add(mainBinding.btTyre);
        textcolors.add(mainBinding.btOil);
        textcolors.add(mainBinding.btSwater);
        textcolors.add(mainBinding.btDilemma);
        textcolors.add(mainBinding.tvMoneyTips);
        //需要获取的字体color属性
        tcAttrs.add(R.attr.home_resuce_type_tips_text_color);
        tcAttrs.add(R.attr.home_resuce_type_text_color);
        tcAttrs.add(R.attr.home_resuce_type_text_color);
        tcAttrs.add(R.attr.home_resuce_type_text_color);
        tcAttrs.add(R.attr.home_resuce_type_text_color);
        tcAttrs.add(R.attr.home_resuce_type_text_color);
        tcAttrs.add(R.attr.home_resuce_type_tips_text_color);
    }

    /**
     * 刷新UI，更换皮肤
     */
    private void refreshUI() {
        // Resolves each attribute through the theme just set and applies the resource it points
        // to.
        TypedValue background = new TypedValue();
        TypedValue textColor = new TypedValue();
        Resources.Theme theme = getTheme();
        Resources resources = getResources();
        int bgLength = backgrounds.size();
        int i;
        for (i = 0; i < bgLength; i++) {
            theme.resolveAttribute(bgAttrs.get(i), background, true);
            backgrounds.get(i).setBackgroundResource(background.resourceId);
        }
        int tcLength = textcolors.size();
        for (i = 0; i < tcLength; i++) {
            theme.resolveAttribute(tcAttrs.get(i), textColor, true);
            if (textcolors.get(i) instanceof TextView) {
                ((TextView) textcolors.get(i)).setTextColor(resources.getColor(textColor.resourceId));
            } else if (textcolors.get(i) instanceof Button) {
                ((Button) textcolors.get(i)).setTextColor(resources.getColor(textColor.resourceId));
            }
        }
        //选中按钮的字体恢复为白色
        int size = bts.size();
        // The text pass overwrote the selected button's colour, so it is set back to white.
        for (i = 0; i < size; i++) {
            if (bts.get(i).isSelected()) {
                bts.get(i).setTextColor(white);
            }
        }
    }

    /**
     * 显示切换动画
     */
    private void showAnimation() {
        // Covers the window with a bitmap of its current look and fades it from opaque to clear
        // over 300 ms, then removes it; with no bitmap nothing is shown.
        final View decorView = getWindow().getDecorView();
        Bitmap cacheBitmap = getCacheBitmapFromView(decorView);
        if (decorView instanceof ViewGroup && cacheBitmap != null) {
            final View view = new View(this);
            view.setBackgroundDrawable(new BitmapDrawable(getResources(), cacheBitmap));
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) decorView).addView(view, layoutParam);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            objectAnimator.setDuration(300);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ((ViewGroup) decorView).removeView(view);
                }
            });
            objectAnimator.start();
        }
    }

    /**
     * 获取当前activity的缓存
     */
    private Bitmap getCacheBitmapFromView(View view) {
        // Copies the drawing cache with createBitmap before turning the cache off, so the returned
        // bitmap outlives the cache; returns null when no cache was built.
        final boolean drawingCacheEnabled = true;
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        view.buildDrawingCache(drawingCacheEnabled);
        final Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 时间变化时候改变ui
     */
    private void timeChangeUi() {
        // Skipped after a manual switch. "HHmm" parsed as an int turns 09:30 into 930, so the day
        // window is 448 to 1799; inside it a night theme posts change_thme, outside it a day theme
        // does.
        if (!spUtils.getBoolean("is_force_key")) {
            NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(this);
            SimpleDateFormat df = new SimpleDateFormat("HHmm");
            String data = df.format(new Date());
            NLogger.e(TAG, "data:" + data);
            int time = Integer.parseInt(data);
            if (time >= 448 && time < 1800) { //04:48 - 18:00
                if (!nightModeSharedPre.getTheme()) {
                    EventBus.getDefault().post(new EventEntity("change_thme"));
                }
            } else {
                if (nightModeSharedPre.getTheme()) {
                    EventBus.getDefault().post(new EventEntity("change_thme"));
                }
            }
        }
    }

    /**
     * Runs the clock check on each tick broadcast.
     */
    class TimeBroadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NLogger.e(TAG, "time change");
            timeChangeUi();
        }
    }
}
