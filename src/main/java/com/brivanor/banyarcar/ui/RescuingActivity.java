/*
 * Shows a rescue order in progress on an AMap map. It draws the user's position, the driver's
 * animated truck marker, the driving route between them and a status line with distance and
 * arrival time. The order comes in the "grabDriver" intent extra. Its parsed points, lat/lng for
 * the user and driverLat/driverLng for the driver, are read by the route search, the locate button
 * and every redraw. Later changes come from EventBus events in onEventMainThread and from HTTP
 * replies in onSuccess, which tells requests apart by code. Code 1 is the order refresh, 2 is the
 * service line with a help dialog, and 3 is the service line without one.
 */
package com.brivanor.banyarcar.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import cn.telviza.nativelogger.NLogger;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.base.BaseActivity;
import com.brivanor.banyarcar.base.MainApplication;
import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestOrderBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.bean.request.ServiceLine;
import com.brivanor.banyarcar.bean.response.ArriveRescuesceneBean;
import com.brivanor.banyarcar.bean.response.DrivingSoketBean;
import com.brivanor.banyarcar.bean.response.GrabOrderBean;
import com.brivanor.banyarcar.bean.response.RescueFinshBean;
import com.brivanor.banyarcar.bean.response.ServiceLineBean;
import com.brivanor.banyarcar.databinding.ActivityRescuingBinding;
import com.brivanor.banyarcar.map.CoodinateCovertor;
import com.brivanor.banyarcar.map.DrivingRouteOverlay;
import com.brivanor.banyarcar.util.HttpClient;
import com.brivanor.banyarcar.util.NavManager;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.brivanor.banyarcar.util.SpeekUtils;
import com.brivanor.banyarcar.util.ToastUtils;
import com.brivanor.banyarcar.util.TokenUtil;
import com.brivanor.banyarcar.util.Url;
import com.brivanor.banyarcar.view.CircleImageView;
import com.brivanor.banyarcar.view.DialogUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RescuingActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {
    private ActivityRescuingBinding binding;
    private Gson gson;
    private RouteSearch routeSearch;
    private AMap aMap;
    private NightModeSharedPre nightModeSharedPre;
    private HttpClient httpClient;
    /**
     * The order being shown. onSuccess code 1 replaces it with the refreshed order, so later
     * events and screen changes read the newest data.
     */
    private GrabOrderBean.Data grabOrder;
    /**
     * Stays null until loadTruckRunIcon() runs; the driving socket event moves the truck only when
     * this is set.
     */
    private Marker driverMarker;
    /**
     * User point (lat, lng) and driver point (driverLat, driverLng), parsed from "lng,lat"
     * strings. Each stays at its previous value, 0.0 at first, when parsing fails.
     */
    private double lat, lng, driverLat, driverLng;
    private String TAG = getClass().getSimpleName();
    private Animation refreshAnim;
    private DialogUtils dialogUtils;
    /**
     * Set by setMyService so that the exclusive service avatar is loaded only once, however many
     * service line replies arrive.
     */
    private boolean isSetService;
    /**
     * Built only on a driver cancel, to carry the user's point and order data to the waiting or
     * release screen.
     */
    private RequestBean<RequestReleaseResuceBean> requestBean;
    private int time = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nightModeSharedPre = new NightModeSharedPre(this);
        // The theme must be set before setContentView for it to take effect; getTheme() true means
        // day.
        if (nightModeSharedPre.getTheme()) {
            setTheme(R.style.DayTheme);
        } else {
            setTheme(R.style.NightTheme);
        }
        MainApplication.getInstance().initImageLoader(getApplicationContext());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rescuing);
        // The MapView must get onCreate before initMap calls getMap. initData must come after
        // initMap because it moves the camera and adds markers through aMap.
        binding.mapView.onCreate(savedInstanceState);
        initMap();
        initData(savedInstanceState);
        initAnim();
        addListener();
        // Code 3 fetches the service line silently; only an exclusive service avatar comes of it,
        // with no dialog.
        getService(3);
    }

    private void initMap() {
        // Registered in the shared activity list here and removed again in onDestroy.
        MainApplication.activities.add(this);
        aMap = binding.mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.setMyLocationEnabled(false);
        binding.mapZoom.setMap(aMap);
        if (!nightModeSharedPre.getTheme()) {
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
            binding.mapZoom.setNightTheme();
        }
    }
    /**
     * Loads the driver's head picture into the given view; the driver drawable stands in while
     * loading, on an empty URL and on failure.
     */
    private void loadTruckRunIcon(CircleImageView ivDriver) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.driver)
                .showImageOnFail(R.mipmap.driver)
                .showImageOnLoading(R.mipmap.driver)
                .build();
        ImageLoader.getInstance().displayImage(grabOrder.head_pic, ivDriver, options);
    }

    /**
     * Shared by initData, refresh and the driving event, so the arrival announcement is spoken at
     * most once per activity instance.
     */
    private boolean isFirstTTs = true;
    private void initData(@Nullable Bundle savedInstanceState) {
        httpClient = new HttpClient(this);
        httpClient.setHttpCallBack(this);
        gson = new Gson();
        grabOrder = (GrabOrderBean.Data) getIntent().getSerializableExtra("grabDriver");
        // Puts a space after the first two characters, e.g. "AB12345" becomes "AB 12345". A plate
        // shorter than two characters throws here.
        binding.tvDriverInfo.setText(grabOrder.truck_license_plate.substring(0, 2) + (" ") + grabOrder.truck_license_plate.substring(2));
        loadTruckRunIcon(binding.ivHead);
        // An order status that is non-empty and not "1" gets the in-service view. An empty status
        // or "1" gets the approach view with driver, route and ETA.
        if (!TextUtils.equals(grabOrder.order_status, "1") && !TextUtils.isEmpty(grabOrder.order_status)) {
            binding.tvTime.setText("服务中...");
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            try {
                binding.tvCall.setText(grabOrder.mobile_num);
                Log.e(TAG, "initData: 司机手机号：" + grabOrder.mobile_num);
                NLogger.e(TAG, "user_point:" + grabOrder.user_point);
                // user_point is "lng,lat", so index 1 is latitude, e.g. "120.5,30.2" gives lat
                // 30.2, lng 120.5. On a bad string the catch leaves no marker and the camera
                // unmoved.
                lat = Double.parseDouble(grabOrder.user_point.split(",")[1]);
                lng = Double.parseDouble(grabOrder.user_point.split(",")[0]);

                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));

                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_recuseposi))
                        .draggable(true)
                        .anchor(0.5f, 0.5f));
            } catch (Exception e) {
            }
        } else {
            if (savedInstanceState != null) {
                time = savedInstanceState.getInt("time", 0);
            }
            // Only registers the listener; routeSearch reads lat/lng and driverLat/driverLng when
            // the map reports loaded, not at this point.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    routeSearch();
                }
            });
            binding.tvCall.setText(grabOrder.mobile_num);
            Log.e(TAG, "initData: 司机手机号：" + grabOrder.mobile_num);
            String msg = "司机距您" + grabOrder.distance + "km 约" + (grabOrder.duration) + "分钟";
            String msgSpeek = "已为您找到救援司机，司机距您" + grabOrder.distance + "公里，约" + (grabOrder.duration) + "分钟到达";
            try {
                // An empty, zero or negative distance or duration falls back to 1 km and 1 minute.
                // A non-numeric value throws in parseDouble, and the catch keeps the original
                // text.
                if(TextUtils.isEmpty(grabOrder.distance) || TextUtils.isEmpty(grabOrder.duration) || Double.parseDouble(grabOrder.distance)<=0 || Double.parseDouble(grabOrder.duration)<=0) {
                    msg = "司机距您1km 约1分钟";
                    msgSpeek = "已为您找到救援司机，司机距您1公里，约1分钟到达";
                }
            } catch (Exception e) {
            }
            binding.tvTime.setText(msg);
            if (isFirstTTs) {
                isFirstTTs = false;
                SpeekUtils.startTTs(this, msgSpeek);
            }
            try {
                lat = Double.parseDouble(grabOrder.user_point.split(",")[1]);
                lng = Double.parseDouble(grabOrder.user_point.split(",")[0]);

                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_recuseposi))
                        .draggable(true)
                        .anchor(0.5f, 0.5f));
            } catch (Exception e) {
            }
            // When the driver point is missing or malformed, no truck marker is made and the
            // status line switches to the "driver has taken the order" message instead of the ETA.
            try {
                driverLat = Double.parseDouble(grabOrder.point_str.split(",")[1]);
                driverLng = Double.parseDouble(grabOrder.point_str.split(",")[0]);

                loadTruckRunIcon();
            } catch (Exception e) {
                Log.e(TAG, "error: " + e.getMessage());
                String msgException = "司机已抢单，正火速赶来";
                binding.tvTime.setText(msgException);
                if (isFirstTTs) {
                    isFirstTTs = false;
                    SpeekUtils.startTTs(this, msgException);
                }
            }
        }
    }

    /**
     * Adds a new driver marker at driverLat/driverLng whose icon list holds the 20 truck_run
     * frames, which the marker cycles through as an animation. Each call adds another marker and
     * points driverMarker at the newest one.
     */
    private void loadTruckRunIcon() {
        ArrayList<BitmapDescriptor> iconList = new ArrayList<>();

        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0000));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0001));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0002));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0003));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0004));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0005));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0006));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0007));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0008));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0009));

        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0010));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0011));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0012));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0013));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0014));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0015));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0016));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0017));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0018));
        iconList.add(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0019));

        driverMarker = aMap.addMarker(new MarkerOptions()
                .position(new LatLng(driverLat, driverLng))
                .icons(iconList)
                .draggable(true));
    }

    private void initAnim() {
        refreshAnim = AnimationUtils.loadAnimation(this, R.anim.map_refresh);
        // A linear interpolator keeps the refresh icon spinning at a steady rate instead of easing
        // in and out.
        refreshAnim.setInterpolator(new LinearInterpolator());
    }

    private void addListener() {
        binding.ivLocation.setOnClickListener(this);
        binding.ivRefresh.setOnClickListener(this);
        binding.ivCallService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location:
                // Recentres on the stored user point; if parsing never succeeded this is 0,0.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
                break;
            case R.id.iv_refresh:
                // Without both a user token and an order id no request is sent and the spinner is
                // not started.
                if (TextUtils.isEmpty(TokenUtil.getUserToken(this)) || TextUtils.isEmpty(TokenUtil.getOid(this))) {
                    NLogger.e(TAG, "点击刷新--->TokenUtil 获取用户 token oid 为空");
                    return;
                }
                RequestBean<RequestOrderBean> requestBean = new RequestBean<>();
                requestBean.param = new RequestOrderBean();
                requestBean.param.user_token = TokenUtil.getUserToken(this);
                requestBean.param.id = TokenUtil.getOid(this);
                // Code 1 sends the reply to onSuccess case 1. The spinner started below is stopped
                // there or in onError.
                httpClient.postStringParamsNoDialog(1, Url.getOrderInfo, gson.toJson(requestBean));
                binding.ivRefresh.startAnimation(refreshAnim);
                break;
            case R.id.iv_call_service:
                // Code 2 makes onSuccess open the help dialog with the service line reply.
                getService(2);
                break;
        }
    }

    /**
     * The caller's code decides how onSuccess treats the reply: 2 shows the help dialog, 3 only
     * applies an exclusive service avatar.
     */
    private void getService(int code) {
        RequestBean<ServiceLine> requestBean = new RequestBean<>();
        ServiceLine serviceLine = new ServiceLine();
        serviceLine.oid = TokenUtil.getOid(this);
        serviceLine.user_token = TokenUtil.getUserToken(this);
        requestBean.param = serviceLine;
        Log.e(TAG, "onClick: oid=" + serviceLine.oid);
        httpClient.postStringParamsNoDialog(code, Url.getServiceLine, gson.toJson(requestBean));
    }

    private void routeSearch() {
        routeSearch = new RouteSearch(this);
        // The route runs from the user's point to the driver's point as they are at this call.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(lat, lng), new LatLonPoint(driverLat, driverLng));
        final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 13, null, null, "");
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                Log.e(TAG, "onDriveRouteSearched: " + errorCode + " "
                        + (result != null && result.getPaths() != null ? result.getPaths().size() : 0));
                // 1000 is the success code of AMap route search; any other code is shown raw as a
                // toast.
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            Log.e(TAG, "onDriveRouteSearched: " + result.getPaths().size());
                            // Only the first of the returned paths is drawn.
                            DrivePath drivePath = result.getPaths().get(0);
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                    RescuingActivity.this, aMap, drivePath,
                                    result.getStartPos(),
                                    result.getTargetPos(), null);
                            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                            drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                            // Clears whatever this overlay drew before adding, then zoomToSpan
                            // fits the camera to the route.
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            drivingRouteOverlay.zoomToSpan();
                            // One second later the map zooms out one level from the fitted span,
                            // leaving room around the route. ivRefresh is only used as a handle
                            // for a delayed post on the main thread.
                            binding.ivRefresh.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getCameraPosition().zoom - 1));
                                }
                            }, 1000);
                        } else if (result != null && result.getPaths() == null) {
                            ToastUtils.showToast(RescuingActivity.this, getString(R.string.no_result));
                        }

                    } else {
                        ToastUtils.showToast(RescuingActivity.this, getString(R.string.no_result));
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), errorCode + "");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onEventMainThread(EventEntity event) {
        super.onEventMainThread(event);
        // Every event handled here carries its JSON payload as a String in getObj.
        NLogger.e(TAG, (String) event.getObj());
        switch (event.getType()) {
            case "waiting_rescue_driving":
                DrivingSoketBean drivBean = gson.fromJson((String) event.getObj(), DrivingSoketBean.class);
                // Socket payloads count as valid on status 1; if point_str is empty the ETA is
                // replaced by the "driver is on the way" text.
                if (drivBean.status == 1) {
                    String msg = "司机距您" + drivBean.data.distance + "km 约" + (drivBean.data.duration) + "分钟";
                    if (TextUtils.isEmpty(drivBean.data.point_str)) {
                        msg = "司机已抢单，正在火速赶来";
                    }
                    binding.tvTime.setText(msg);
                    if (isFirstTTs) {
                        isFirstTTs = false;
                        // "到达" is appended so the spoken text ends with the arrival wording.
                        SpeekUtils.startTTs(this, msg + "到达");
                    }
                    Log.e(TAG, "onEventMainThread: " + drivBean.data.point_str);
                    if (driverMarker != null && !TextUtils.isEmpty(drivBean.data.point_str)) {
                        // The socket point is converted with baiduToGaode before it is split as
                        // "lng,lat" and applied to the marker; an empty point leaves it in place.
                        drivBean.data.point_str = CoodinateCovertor.baiduToGaode(drivBean.data.point_str);
                        driverMarker.setPosition(new LatLng(Double.parseDouble(drivBean.data.point_str.split(",")[1]), Double.parseDouble(drivBean.data.point_str.split(",")[0])));
                    }
                }
                break;
            case "onClaimOrder":
                // A claimed order triggers a fresh silent service line request, which may bring an
                // exclusive service avatar.
                getService(3);
                break;
            case "arrive_rescuescene":
                ArriveRescuesceneBean rescuesceneBean = gson.fromJson((String) event.getObj(), ArriveRescuesceneBean.class);
                if (rescuesceneBean.status == 1) {
                    // Unlike the approach announcement, this arrival message is spoken every time
                    // the event arrives, not guarded by isFirstTTs.
                    SpeekUtils.startTTs(this, getResources().getString(R.string.speek_arrive));
                    binding.tvTime.setText("服务中...");
                    binding.tvCall.setText(grabOrder.mobile_num);
                    Log.e(TAG, "initData: 司机手机号：" + grabOrder.mobile_num);
                    // Clearing removes the route and truck marker, leaving only the user marker
                    // and the "服务中..." label that the heartbeat check compares against.
                    aMap.clear();

                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));

                    aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_recuseposi))
                            .draggable(true)
                            .anchor(0.5f, 0.5f));
                }
                break;
            case "rescue_finish":
                RescueFinshBean finshBean = gson.fromJson((String) event.getObj(), RescueFinshBean.class);
                if (finshBean.status == 1) {
                    // A finished rescue opens the completion screen with the current order and
                    // closes this one.
                    NavManager.gotoRescueComplete(this, grabOrder);
                    finish();
                }
                break;
            case "driver_cancel_order":
                GrabOrderBean cancelBean = gson.fromJson((String) event.getObj(), GrabOrderBean.class);
                if (cancelBean.status > 0) {
                    // Order status "0" returns to the waiting screen with only the converted user
                    // point and wait time. Any other status rebuilds a full release request from
                    // the cancelled order.
                    if (TextUtils.equals(cancelBean.data.order_status, "0")) {
                        requestBean = new RequestBean<>();
                        RequestReleaseResuceBean bean = new RequestReleaseResuceBean();
                        bean.user_point = CoodinateCovertor.baiduToGaode(cancelBean.data.user_point);
                        bean.wait_time = cancelBean.data.wait_time;
                        requestBean.param = bean;
                        NavManager.gotoWaitRescue(this, requestBean);
                    } else {
                        requestBean = new RequestBean<>();
                        RequestReleaseResuceBean bean = new RequestReleaseResuceBean();
                        bean.order_type = cancelBean.data.order_type;
                        bean.user_point = CoodinateCovertor.baiduToGaode(cancelBean.data.user_point);
                        bean.province = cancelBean.data.province;
                        bean.city = cancelBean.data.city;
                        bean.county = cancelBean.data.county;
                        bean.poi_name = cancelBean.data.poi_name;
                        bean.user_address = cancelBean.data.user_address;
                        requestBean.param = bean;
                        // oil_type is copied only for order type "3"; bean is already inside
                        // requestBean, so setting it here still reaches the release screen.
                        if (TextUtils.equals(cancelBean.data.order_type, "3")) {
                            bean.oil_type = cancelBean.data.oil_type;
                        }
                        // order_type must be numeric here or parseInt throws. The stored oid and
                        // user_token are cleared afterwards, so refresh and service requests stop
                        // until new ones are saved.
                        NavManager.gotoRelease(this, Integer.parseInt(cancelBean.data.order_type), requestBean);
                        SharedPreferencesUtil.getInstance(this, "user").clear("oid");
                        SharedPreferencesUtil.getInstance(this, "user").clear("user_token");
                    }
                    finish();
                }
                break;
            case "heartbeat":
                GrabOrderBean waitBean = gson.fromJson((String) event.getObj(), GrabOrderBean.class);
                if (waitBean.data != null) {
                    // The label check makes the switch to the in-service view happen once, not on
                    // every heartbeat with status "2".
                    if (TextUtils.equals(waitBean.data.order_status, "2") && !TextUtils.equals(binding.tvTime.getText().toString(), "服务中...")) {
                        binding.tvTime.setText("服务中...");
                        binding.tvCall.setText(grabOrder.mobile_num);
                        Log.e(TAG, "initData: 司机手机号：" + grabOrder.mobile_num);
                        aMap.clear();

                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));

                        aMap.addMarker(new MarkerOptions()
                                .position(new LatLng(lat, lng))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_recuseposi))
                                .draggable(true)
                                .anchor(0.5f, 0.5f));
                    } else {
                        // order_status must be numeric or parseInt throws. Status "1", and "2"
                        // once the label is already set, fall through all branches and change
                        // nothing.
                        if (Integer.parseInt(waitBean.data.order_status) > 2) {
                            NavManager.gotoRescueComplete(this, grabOrder);
                            finish();
                        } else if (Integer.parseInt(waitBean.data.order_status) < 0) {
                            SharedPreferencesUtil.getInstance(this, "user").clear("oid");
                            SharedPreferencesUtil.getInstance(this, "user").clear("user_token");
                            // A negative status clears the stored order credentials and posts
                            // "kill_wait" before finishing.
                            EventBus.getDefault().post(new EventEntity("kill_wait"));
                            finish();
                        } else if(Integer.parseInt(waitBean.data.order_status)==0){
                            finish();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(String response, int resquest) {
        NLogger.e(TAG, "onSuccess:" + response);
        switch (resquest) {
            case 1:
                binding.ivRefresh.clearAnimation();
                GrabOrderBean grabBean = gson.fromJson(response, GrabOrderBean.class);
                // This HTTP reply is accepted on status 0, unlike the socket events, which check
                // for 1; otherwise its info text is shown as a toast.
                if (grabBean.status == 0) {
                    grabOrder = grabBean.data;
                    refresh(grabOrder);
                } else {
                    ToastUtils.showToast(this, grabBean.info);
                }
                break;
            case 2:
                ServiceLineBean serviceLineBeanHelp = gson.fromJson(response, ServiceLineBean.class);
                // An exclusive service line replaces the service button with that service's
                // picture, once. The dialog is still opened with whatever the reply parsed to.
                if (serviceLineBeanHelp != null && serviceLineBeanHelp.data != null &&
                        TextUtils.equals(serviceLineBeanHelp.data.is_exclusive, "1") && !isSetService) {
                    setMyService(serviceLineBeanHelp.data.service_head_pic);
                }
                // One DialogUtils is created lazily and reused for later help dialogs.
                if (dialogUtils == null) {
                    dialogUtils = new DialogUtils();
                }
                dialogUtils.getHelpDialog(this, serviceLineBeanHelp);
                break;
            case 3:
                ServiceLineBean serviceLineBean = gson.fromJson(response, ServiceLineBean.class);
                if (serviceLineBean != null && serviceLineBean.data != null &&
                        TextUtils.equals(serviceLineBean.data.is_exclusive, "1") && !isSetService) {
                    setMyService(serviceLineBean.data.service_head_pic);
                }
                break;
        }
    }

    /**
     * Shows the "my service" label and loads the service picture into the call-service button.
     * Clearing its background first means the picture is not drawn over the default one.
     */
    private void setMyService(String picUrl) {
        binding.tvMyService.setVisibility(View.VISIBLE);
        binding.ivCallService.setBackgroundResource(0);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.driver)
                .showImageOnFail(R.mipmap.driver)
                .showImageOnLoading(R.mipmap.driver)
                .build();
        ImageLoader.getInstance().displayImage(picUrl, binding.ivCallService, options);
        isSetService = true;
    }

    @Override
    public void onError(Exception e, int resquest) {
        binding.ivRefresh.clearAnimation();
    }

    private void refresh(GrabOrderBean.Data grabOrder) {
        // Clears the whole map first, so each refresh redraws markers and route from scratch.
        aMap.clear();
        // The conversion writes back into the order object, which is the same object onSuccess
        // just stored in grabOrder.
        grabOrder.user_point = CoodinateCovertor.baiduToGaode(grabOrder.user_point);
        grabOrder.point_str = CoodinateCovertor.baiduToGaode(grabOrder.point_str);
        if (TextUtils.equals(grabOrder.order_status, "1")) {
            binding.tvCall.setText(grabOrder.mobile_num);
            Log.e(TAG, "refresh: 司机手机号：" + grabOrder.mobile_num);
            // Unlike initData, zero or empty distance and duration are shown as they came, with no
            // 1 km/1 minute fallback.
            binding.tvTime.setText("司机距您" + grabOrder.distance + "km 约" + (grabOrder.duration) + "分钟");

            try {
                lat = Double.parseDouble(grabOrder.user_point.split(",")[1]);
                lng = Double.parseDouble(grabOrder.user_point.split(",")[0]);

                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_recuseposi))
                        .draggable(true)
                        .anchor(0.5f, 0.5f));
            } catch (Exception e) {

            }

            try {
                driverLat = Double.parseDouble(grabOrder.point_str.split(",")[1]);
                driverLng = Double.parseDouble(grabOrder.point_str.split(",")[0]);

                loadTruckRunIcon();
            } catch (Exception e) {
                Log.e(TAG, "error: " + e.getMessage());
                binding.tvTime.setText("司机已抢单，正火速赶来");
                String msgException = "司机已抢单，正火速赶来";
                if (isFirstTTs) {
                    isFirstTTs = false;
                    SpeekUtils.startTTs(this, msgException);
                }
            }
            // The route is requested right away here instead of waiting for a map-loaded callback.
            routeSearch();
        } else if (TextUtils.equals(grabOrder.order_status, "2")) {
            binding.tvTime.setText("服务中...");
            binding.tvCall.setText(grabOrder.mobile_num);
            Log.e(TAG, "initData: 司机手机号：" + grabOrder.mobile_num);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            try {
                NLogger.e(TAG, "user_point:" + grabOrder.user_point);
                lat = Double.parseDouble(grabOrder.user_point.split(",")[1]);
                lng = Double.parseDouble(grabOrder.user_point.split(",")[0]);

                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));

                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_recuseposi))
                        .draggable(true)
                        .anchor(0.5f, 0.5f));
            } catch (Exception e) {
            }
        } else {
            // Any status other than "1" or "2" opens the completion screen; this activity is not
            // finished here.
            NavManager.gotoRescueComplete(this, grabOrder);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to get the activity's resume, pause, save and destroy calls forwarded to
        // keep its map state.
        binding.mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // time is saved so that initData can read it back from savedInstanceState on the approach
        // branch.
        outState.putInt("time", time);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user cannot leave with it; this screen closes only
        // through finish() calls from the order events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.activities.remove(this);
        binding.mapView.onDestroy();
    }

}
