/*
 * Runs the screen where a user fills in and publishes a roadside rescue order: contact phone,
 * vehicle brand, province-prefixed plate and fuel grade, guided by spoken prompts and filled by
 * speech recognition or a custom keypad. Setup follows one of two paths. With no "flag" extra, it
 * uses a RequestBean passed in the intent and pre-fills from the "user" preferences. Otherwise
 * toXunFei builds the bean from intent extras and geocodes the address. Submitting runs getCode
 * (validate, then request an SMS code), the code popup, CHECKCODE, publishRescue, PUBLISH, a
 * socket orderAdd, and finally an "order_add" or "heartbeat" event that opens the waiting screen.
 * The shared field type decides which input spoken text lands in.
 */
package com.brivanor.banyarcar.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.telviza.nativelogger.NLogger;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banya.view.LoadingDialog;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.base.BaseActivity;
import com.brivanor.banyarcar.base.MainApplication;
import com.brivanor.banyarcar.base.SocketClient;
import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.bean.request.CodeRequestBean;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestCheckCodeBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.bean.response.BaseBean;
import com.brivanor.banyarcar.bean.response.CarTypeBean;
import com.brivanor.banyarcar.bean.response.GrabOrderBean;
import com.brivanor.banyarcar.bean.response.PublishSuccessBean;
import com.brivanor.banyarcar.bean.response.SocketBean;
import com.brivanor.banyarcar.bean.response.TokenResponseBean;
import com.brivanor.banyarcar.databinding.ActivityReleaseOilBinding;
import com.brivanor.banyarcar.map.CoodinateCovertor;
import com.brivanor.banyarcar.util.HttpClient;
import com.brivanor.banyarcar.util.JsonParser;
import com.brivanor.banyarcar.util.KeyBoardUtil;
import com.brivanor.banyarcar.util.NavManager;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.brivanor.banyarcar.util.RegexUtils;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.brivanor.banyarcar.util.SpeekUtils;
import com.brivanor.banyarcar.util.ToastUtils;
import com.brivanor.banyarcar.util.Url;
import com.brivanor.banyarcar.view.CarTypePopupWindow;
import com.brivanor.banyarcar.view.PasswordView;
import com.brivanor.banyarcar.view.PopEnterPassword;
import com.brivanor.banyarcar.view.ProviceKeyboardPopupWindow;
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReleaseForOilActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {
    private ActivityReleaseOilBinding binding;
    private PopEnterPassword popEnterPassword;
    private PasswordView passwordView;
    private View keyboardView;
    /**
     * Fuel grades offered by the add/reduce buttons. Both setup paths fill it, so it holds the
     * five grades on either path.
     */
    private List<String> oils = new ArrayList<>();
    /**
     * Position in oils of the grade currently shown. It starts at 1, the second grade, unless a
     * setup path finds a matching grade.
     */
    private int oilIndex = 1;
    private int size;
    private HttpClient httpClient;
    private LoadingDialog dialog;
    private RequestBean<RequestReleaseResuceBean> requestBean;
    private Gson gson;
    private CarTypeBean carTypeBean;
    /**
     * Request codes passed to HttpClient and handed back to onSuccess, which switches on them to
     * parse each response.
     */
    private static final int GETCARTYPE = 1;
    private static final int PUBLISH = 2;
    private static final int GETCODE = 3;
    private static final int CHECKCODE = 4;
    private static final int GETTOKEN = 5;
    private TimeCount time;
    private Button btNext;
    private String phone;
    private ImageView ivMicCode;
    /**
     * Three-state counter (0, 1, 2) driving the plate TextWatcher's clear-then-append
     * upper-casing, which re-enters itself.
     */
    private int changeCase;
    /**
     * Upper-cased copy of the plate text, saved in state 0 and appended in state 1 of the plate
     * watcher.
     */
    private String srString;
    private SpeechRecognizer mIat;
    private String TAG = getClass().getSimpleName();
    /**
     * Retry counter for a failed geocode query in toXunFei.
     */
    private int count;
    /**
     * Stored theme flag. Throughout this class, true selects the day resources and false the night
     * ones.
     */
    private boolean night;
    /**
     * A non-empty value selects the toXunFei setup path instead of init and initOrderInfo.
     */
    private String flag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is chosen before setContentView so the inflated layout picks up its
        // attributes. A true stored flag gives DayTheme.
        super.onCreate(savedInstanceState);
        NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(this);
        night = nightModeSharedPre.getTheme();
        if (nightModeSharedPre.getTheme()) {
            setTheme(R.style.DayTheme);
        } else {
            setTheme(R.style.NightTheme);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_oil);
        // The launching intent must carry extras: bundle is dereferenced with no null check.
        Bundle bundle = getIntent().getExtras();
        flag = bundle.getString("flag");
        // On the first path, init must run before initOrderInfo, because initOrderInfo reads
        // requestBean and its prompt callback uses mIat, both set in init.
        if (TextUtils.isEmpty(flag)) {
            init();
            initOrderInfo();
            addListener();
        } else {
            mIat = SpeechRecognizer.createRecognizer(this, null);
            toXunFei(bundle);
            addListener();
        }
        // Runs last so that speech() reads etPhone after it has been pre-filled. speech() runs
        // only once RECORD_AUDIO is held or granted.
        requestPermission();

    }

    /**
     * Creates the recognizer, registers this activity in MainApplication.activities, takes the
     * RequestBean from the "bean" extra, and asks the server for the car type list.
     */
    private void init() {
        //讯飞相关
        mIat = SpeechRecognizer.createRecognizer(ReleaseForOilActivity.this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.e(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtils.showToast(ReleaseForOilActivity.this, "初始化失败，错误码：" + code);
                }
            }
        });
        MainApplication.activities.add(this);
        // Unchecked cast. The "bean" extra must be present, because requestBean.param is read just
        // below.
        requestBean = (RequestBean<RequestReleaseResuceBean>) getIntent().getSerializableExtra("bean");
        // gson has to exist before getEmptyParams runs on the next lines, since getEmptyParams
        // serializes with it.
        gson = new Gson();
        httpClient = new HttpClient(this);
        httpClient.setHttpCallBack(this);
        // The reply arrives in onSuccess under GETCARTYPE and fills carTypeBean, which the car
        // type row needs before it can open its popup.
        httpClient.postStringParamsNoDialog(GETCARTYPE, Url.getCarType, getEmptyParams());
        oils.add("90");
        oils.add("92");
        oils.add("93");
        oils.add("95");
        oils.add("97");
        size = oils.size();
        if (!TextUtils.isEmpty(requestBean.param.oil_type)) {
            // Stored grades carry a trailing "#" (getCode appends it), so "92#" is shown as "92".
            binding.tvOilType.setText(requestBean.param.oil_type.replace("#", ""));
            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(oils.get(i), requestBean.param.oil_type.replace("#", ""))) {
                    oilIndex = i;
                }
            }
        }

    }

    /**
     * Sets the title from order_type, pre-fills phone, plate and brand from the "user"
     * preferences, switches to phone voice mode, and speaks a prompt listing only the fields still
     * empty. The code popup's gone() calls it again, so it must cope with being re-run.
     */
    private void initOrderInfo() {
        // Only "1", "2" and "3" set a title. Any other value leaves the title as the layout has
        // it.
        switch (requestBean.param.order_type) {
            case "1":
                binding.head.tvTitle.setText("拖车");
                break;
            case "2":
                binding.head.tvTitle.setText("换胎");
                break;
            case "3":
                binding.head.tvTitle.setText("送油");
                break;
        }
        String phone = SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").get("phone_number");
        binding.etPhone.setText(phone);
        // Routes recognized speech to the phone field (see printResult).
        type = 1;
        binding.ivMic.setSelected(true);
        binding.ivMic.setImageResource(R.mipmap.mic_1);
        binding.ivKeyboard.setSelected(false);
        binding.ivKeyboard.setImageResource(R.mipmap.key_0);
        // In phone mode only the phone row's mic and keyboard icons are visible.
        binding.ivMicCarNum.setVisibility(View.GONE);
        binding.ivKeyboardCarNum.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(phone)) {
            binding.etPhone.setSelection(binding.etPhone.getText().length());
        }
        String car_number = SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").get("car_number");
        if (TextUtils.isEmpty(car_number)) {
            binding.etCarNumber.setHint("请输入车牌号码");
        } else {
            binding.etCarNumber.setText(car_number);
        }
        String car_plate = SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").get("car_plate");
        if (TextUtils.isEmpty(car_plate)) {
            // A default province prefix is shown when none has been saved.
            binding.tvProvice.setText("京");
        } else {
            binding.tvProvice.setText(car_plate);
        }
        String car_type = SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").get("car_type");
        if (TextUtils.isEmpty(car_type)) {
            binding.tvCarType.setHint("请选择车辆品牌");
        } else {
            binding.tvCarType.setText(car_type);
        }
        // Example: with phone and car number empty and the brand saved, the prompt becomes
        // "请输入,现场联系人手机号码,车辆号码". If nothing was appended, the text is still exactly "请输入" and a
        // confirmation prompt is spoken instead.
        StringBuilder speek = new StringBuilder("请输入");
        if (TextUtils.isEmpty(phone)) {
            speek.append(",现场联系人手机号码");
        }
        if (TextUtils.isEmpty(car_type)) {
            speek.append(",车辆品牌");
        }
        if (TextUtils.isEmpty(car_number)) {
            speek.append(",车辆号码");
        }
        if (TextUtils.equals("请输入", speek.toString())) {
            startTTsForPublish("请确认救援信息发布");
        } else {
            startTTsForPublish(speek.toString());
        }

    }

    /**
     * Speaks msg, and only when playback completes starts listening with mRecognizerListener.
     * Recognized text then flows to printResult.
     */
    private void startTTsForPublish(String msg) {
        SpeekUtils.startTTs(this, msg, new SynthesizerListener() {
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
                Log.e(TAG, "onCompleted: ");
                mIat.setParameter(SpeechConstant.DOMAIN, "iat");
                mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
                mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
                // VAD_BOS and VAD_EOS of "5000" let the recognizer wait 5000 ms for speech to
                // start and 5000 ms of trailing silence before ending the session.
                mIat.setParameter(SpeechConstant.VAD_EOS, "5000");
                mIat.setParameter(SpeechConstant.VAD_BOS, "5000");
                int ret = mIat.startListening(mRecognizerListener);
                // startListening returns 0 on success. Any other code is only shown in a toast,
                // and no retry follows.
                if (ret != 0) {
                    ToastUtils.showToast(ReleaseForOilActivity.this, "听写失败,错误码：" + ret);
                }

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }


    /**
     * Speaking and listening need RECORD_AUDIO. If it is denied, nothing happens and the screen
     * stays silent.
     */
    private void requestPermission() {
        if (PermissionsUtil.hasPermission(ReleaseForOilActivity.this, Manifest.permission.RECORD_AUDIO)) {
            speech();
        } else {
            PermissionsUtil.requestPermission(ReleaseForOilActivity.this, new PermissionListener() {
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



    /**
     * Speaks either a request for the phone number or a confirmation that reads back the current
     * number, then starts listening the same way as startTTsForPublish, but without the VAD
     * settings.
     */
    private void speech() {
        Log.e(TAG, "speech: ");
        String speechMsg;
        if (TextUtils.isEmpty(binding.etPhone.getText())) {
            speechMsg = "请输入现场联系人手机号码";
        } else {
            speechMsg = "请确认现场联系人手机号码" + binding.etPhone.getText().toString();
        }
        SpeekUtils.startTTs(this, speechMsg, new SynthesizerListener() {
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
                Log.e(TAG, "onCompleted: ");
                mIat.setParameter(SpeechConstant.DOMAIN, "iat");
                mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
                mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
                int ret = mIat.startListening(mRecognizerListener);
                if (ret != 0) {
                    ToastUtils.showToast(ReleaseForOilActivity.this, "听写失败,错误码：" + ret);
                }

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }

    /**
     * Parses the recognizer JSON into plain text and applies it by mode. Mode 1 adds digits to the
     * phone number, mode 2 adds characters to the plate, and any other mode (3 after GETCODE)
     * fills the code boxes.
     */
    @SuppressLint("SetTextI18n")
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        Log.e(TAG, "printResult: text=" + text);
        try {
            if (!TextUtils.isEmpty(text)) {
                if (type == 1) {
                    // Partial results add up across sessions in resultSpeech. For example,
                    // "1380013" followed by "8000" makes "13800138000": at 11 digits the field
                    // takes the first 11 and the buffer restarts.
                    String phone = RegexUtils.filterNumber(text);
                    Log.e(TAG, "printResult: phone=" + phone);
                    if (!TextUtils.isEmpty(phone)) {
                        resultSpeech.append(phone);
                        if (resultSpeech.toString().length() >= 11) {
                            // Anything beyond 11 digits is dropped rather than carried into the
                            // next number.
                            binding.etPhone.setText(resultSpeech.toString().substring(0, 11));
                            resultSpeech = new StringBuilder();
                        } else {
                            binding.etPhone.setText(resultSpeech.toString());
                        }
                        binding.etPhone.setSelection(binding.etPhone.getText().length());
                    }
                } else if (type == 2) {
                    // Same accumulation for the plate, capped at 6 characters. Setting the text
                    // fires the plate watcher, which overwrites resultSpeechForCarNumber with the
                    // field's content.
                    String carNumber = RegexUtils.filterCarNumber(text);
                    Log.e(TAG, "printResult: carNumber: " + carNumber);
                    if (!TextUtils.isEmpty(carNumber)) {
                        resultSpeechForCarNumber.append(carNumber);
                        if (resultSpeechForCarNumber.toString().length() >= 6) {
                            binding.etCarNumber.setText(resultSpeechForCarNumber.toString().substring(0, 6));
                            // Reset after setText, so the watcher's copy of the full 6 characters
                            // is discarded and the next utterance starts a new plate.
                            resultSpeechForCarNumber = new StringBuilder();
                        } else {
                            binding.etCarNumber.setText(resultSpeechForCarNumber.toString());
                        }
                        binding.etCarNumber.setSelection(binding.etCarNumber.getText().length());
                    }
                } else {
                    // Fills one code box per digit from the start of the recognized number. If the
                    // number is shorter than the box count, charAt throws, and the catch below
                    // ends the loop with the earlier boxes already filled.
                    String code = RegexUtils.filterNumber(text);
                    if (code.length() > 3) {
                        EditText[] edCodes = passwordView.getEt();
                        for (int i = 0; i < edCodes.length; i++) {
                            edCodes[i].setText("");
                            edCodes[i].setText(String.valueOf(code.charAt(i)));
                        }
                        resultSpeech = new StringBuilder();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Restarts listening with the basic dictation parameters. onEndOfSpeech calls it, so
     * recognition keeps looping for as long as the screen is in use.
     */
    private void againSpeech() {
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != 0) {
            ToastUtils.showToast(ReleaseForOilActivity.this, "听写失败,错误码：" + ret);
        }
    }

    /**
     * Shared by every startListening call in this class. Volume updates drive the mic icons,
     * results go to printResult, and end of speech restarts listening.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            // Volume is folded into 0..5 with i % 6. For example, 14 gives 2 and mic_2 is shown.
            updateVolumeLevel(i % 6);
            Log.e(TAG, "onVolumeChanged: " );
        }

        @Override
        public void onBeginOfSpeech() {
            Log.e(TAG, "onBeginOfSpeech: ");
        }

        @Override
        public void onEndOfSpeech() {
            Log.e(TAG, "onEndOfSpeech: ");
            againSpeech();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            Log.e(TAG, "results:" + recognizerResult.getResultString());
            printResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError speechError) {
            Log.e(TAG, "onError: " + speechError.getErrorCode());
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            Log.e(TAG, "onEvent: " );
            if (SpeechEvent.EVENT_SESSION_ID == i) {
                // Only the session id event is picked out, and only for logging.
                String sid = bundle.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                Log.e(TAG, "session id =" + sid);
            }
        }
    };

    //输入法语音输入

    private StringBuilder resultSpeech = new StringBuilder();

    //车牌号语音输入

    private StringBuilder resultSpeechForCarNumber = new StringBuilder();
    /**
     * Input mode: 1 phone, 2 plate, 3 SMS code. Touch listeners, GETCODE and the popup's gone()
     * set it.
     */
    private int type = 1;

    @SuppressLint("SetTextI18n")
    public void updateVolumeLevel(int level) {
        Log.e(TAG, "updateVolumeLevel: " + (ivMicCode == null));
        if (level == 0) {
            level = 1;
        }
        int volumeResId = getResources().getIdentifier("mic_" + level, "mipmap", getPackageName());
        binding.ivMic.setImageResource(volumeResId);
        binding.ivMicCarNum.setImageResource(volumeResId);
        // ivMicCode is set only once the code popup has been built, so the big mic is updated only
        // after GETCODE has succeeded once.
        if (ivMicCode != null) {
            int volumeResIdForCode = getResources().getIdentifier("mic_big_" + level, "mipmap", getPackageName());
            ivMicCode.setImageResource(volumeResIdForCode);

        }
    }

    private void startCusWakeupForPublish() {
        NLogger.e(TAG, "已有手机号startCusWakeupForPublish");
    }

    /**
     * Second setup path. It fills the form from separate intent extras, builds a new RequestBean
     * holding only order_type, fetches car types, and geocodes the "address" extra so that
     * province, city, county, poi_name, user_address and user_point are set before publishing.
     */
    private void toXunFei(Bundle bundle) {
        String mobile = bundle.getString("mobile");
        String carType = bundle.getString("carType");
        String carNumber = bundle.getString("carNumber");
        String address = bundle.getString("address");
        String orderType = bundle.getString("orderType");
        String oilType = bundle.getString("oilType");
        String oilMoney = bundle.getString("oilMoney");
        if (!TextUtils.isEmpty(mobile)) {
            binding.etPhone.setText(mobile);
            binding.etPhone.setSelection(mobile.length());
        }
        if (!TextUtils.isEmpty(carType)) {
            binding.tvCarType.setText(carType);
        }
        if (!TextUtils.isEmpty(carNumber)) {
            // Keeps only characters in the CJK range. For example, "京A12345" gives temp "京", so
            // the plate field gets "A12345" and the province view gets "京".
            String reg = "[^\u4e00-\u9fa5]";
            String temp = carNumber.replaceAll(reg, "");
            binding.etCarNumber.setText(carNumber.replace(temp, ""));
            binding.tvProvice.setText(temp);
        }

        if (!TextUtils.isEmpty(oilType)) {
            binding.tvOilType.setText(oilType);
        }
        if (!TextUtils.isEmpty(oilMoney)) {
            binding.tvOilMoney.setText(oilMoney);
        }

            // Same grade list as init.
            oils.add("90");
            oils.add("92");
            oils.add("93");
            oils.add("95");
            oils.add("97");
            size = oils.size();
        if (!TextUtils.isEmpty(oilType)) {

            for (int i = 0; i < size; i++) {
                if (TextUtils.equals(oils.get(i), oilType)) {
                    oilIndex = i;
                }
            }

        }

        requestBean = new RequestBean<>();
        requestBean.param = new RequestReleaseResuceBean();
        requestBean.param.order_type = orderType;
        gson = new Gson();
        httpClient = new HttpClient(this);
        httpClient.setHttpCallBack(this);
        httpClient.postStringParamsNoDialog(GETCARTYPE, Url.getCarType, getEmptyParams());
        // The "orderType" extra must be present, because a switch on a null String throws.
        switch (orderType) {
            case "1":
                binding.head.tvTitle.setText("拖车");
                break;
            case "2":
                binding.head.tvTitle.setText("换胎");
                break;
            case "3":
                binding.head.tvTitle.setText("送油");
                break;
        }
        String city;
        // The "address" extra must be present. The city is the text before the first "市": "上海市浦东"
        // gives "上海". With no "市" the query uses "北京".
        int index = address.indexOf("市");
        if (index != -1) {
            city = address.substring(0, index);
        } else {
            city = "北京";
        }
        // The search runs asynchronously. The listener writes into requestBean, so publishing
        // before it answers leaves the location fields unset.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        final GeocodeQuery query = new GeocodeQuery(address, city);
        final GeocodeSearch finalGeocoderSearch = geocoderSearch;
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // 1000 is the AMap search success code.
                if (rCode == 1000) {
                    List<GeocodeAddress> datas = geocodeResult.getGeocodeAddressList();
                    if (datas != null && !datas.isEmpty()) {
                        // Only the first geocode candidate is used.
                        GeocodeAddress address = datas.get(0);
                        if (address != null) {
                            requestBean.param.province = address.getProvince();
                            requestBean.param.city = address.getCity();
                            requestBean.param.county = address.getDistrict();
                            // Strips the province, city and district names out of the formatted
                            // address, so "P C D Street" becomes "Street". The remainder serves as
                            // both poi_name and user_address.
                            requestBean.param.poi_name = address.getFormatAddress().replace(requestBean.param.province, "").replace(requestBean.param.city, "").replace(requestBean.param.county, "");
                            requestBean.param.user_address = requestBean.param.poi_name;
                            // Swaps the two comma-separated halves of the point's string form, so
                            // "a,b" is stored as "b,a".
                            requestBean.param.user_point = address.getLatLonPoint().toString().split(",")[1] + "," + address.getLatLonPoint().toString().split(",")[0];
                            NLogger.e(TAG, "address:" + requestBean.param.toString());
                        } else {
                            NLogger.e(TAG, "address == null");
                        }
                    }

                } else {
                    // A failed query is retried with the same query while count is below 3. The
                    // original query plus three retries makes four attempts at most, and the
                    // fourth failure shows a toast.
                    if (count < 3) {
                        finalGeocoderSearch.getFromLocationNameAsyn(query);
                        count++;
                    } else {
                        ToastUtils.showToast(ReleaseForOilActivity.this, "查询地址失败,请重新发单");
                    }

                }

            }
        });
        geocoderSearch.getFromLocationNameAsyn(query);

    }

    /**
     * Wires all clicks to onClick, adds touch listeners that switch the voice mode between phone
     * and plate, and adds text watchers that show or hide the clear icons and upper-case the
     * plate.
     */
    private void addListener() {
        binding.head.ivBack.setOnClickListener(this);
        binding.tvProvice.setOnClickListener(this);
        binding.realProvice.setOnClickListener(this);
        binding.etPhone.setOnClickListener(this);
        binding.etCarNumber.setOnClickListener(this);
        binding.realCarType.setOnClickListener(this);
        binding.ivReduce.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        binding.realPhone.setOnClickListener(this);
        binding.btSubmit.setOnClickListener(this);
        // Must follow the click listener registration above. It highlights the phone row through
        // onClick as if the user had tapped it.
        binding.realPhone.performClick();
        binding.ivMic.setOnClickListener(this);
        binding.ivKeyboard.setOnClickListener(this);
        binding.ivKeyboardCarNum.setOnClickListener(this);
        binding.ivPhoneClean.setOnClickListener(this);
        binding.ivCarNumberClean.setOnClickListener(this);
        // Returning false lets the EditText still handle the touch, so focus and click behave as
        // normal. The system keyboard is hidden because input comes from voice or the custom
        // keypad.
        binding.etPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                binding.etPhone.requestFocus();
                type = 1;
                binding.ivMic.setVisibility(View.VISIBLE);
                binding.ivKeyboard.setVisibility(View.VISIBLE);
                binding.ivMic.setSelected(true);
                binding.ivMic.setImageResource(R.mipmap.mic_1);
                binding.ivKeyboard.setSelected(false);
                binding.ivKeyboard.setImageResource(R.mipmap.key_0);
                binding.ivMicCarNum.setVisibility(View.GONE);
                binding.ivKeyboardCarNum.setVisibility(View.GONE);
                KeyBoardUtil.hideKeyboard(ReleaseForOilActivity.this);
                return false;
            }
        });

        binding.etCarNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                binding.etCarNumber.requestFocus();
                type = 2;
                binding.ivMicCarNum.setVisibility(View.VISIBLE);
                binding.ivKeyboardCarNum.setVisibility(View.VISIBLE);
                binding.ivMicCarNum.setSelected(true);
                binding.ivMicCarNum.setImageResource(R.mipmap.mic_1);
                binding.ivKeyboardCarNum.setSelected(false);
                binding.ivKeyboardCarNum.setImageResource(R.mipmap.key_0);
                binding.ivMic.setVisibility(View.GONE);
                binding.ivKeyboard.setVisibility(View.GONE);
                // The custom numeric keypad belongs to the phone field, so it is hidden when the
                // plate takes focus.
                if (keyboardView != null && keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }

                KeyBoardUtil.hideKeyboard(ReleaseForOilActivity.this);
                return false;
            }

        });
        // Shows the clear icon while there is text, and upper-cases entries through the re-entrant
        // changeCase sequence.
        binding.etCarNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() == 0) {
                        binding.ivCarNumberClean.setVisibility(View.GONE);

                    } else {
                        binding.ivCarNumberClean.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.ivCarNumberClean.setVisibility(View.GONE);
                }
                // Upper-case the input: clear the text, then append the upper-cased copy
                if (changeCase == 0) {
                    srString = s.toString().toUpperCase();
                    if (s.toString().equals("")) {
                        changeCase = 0;
                    } else {
                        changeCase = 1;
                    }
                    s.clear();

                } else if (changeCase == 1) {
                    changeCase = 2;
                    s.append(srString);
                } else {
                    changeCase = 0;
                }
                // Runs on every pass, so the speech buffer always mirrors the field and spoken
                // characters continue from typed ones.
                resultSpeechForCarNumber = new StringBuilder(s);
            }
        });
        // Phone watcher, only toggling the clear icon.
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() == 0) {
                        binding.ivPhoneClean.setVisibility(View.GONE);
                    } else {
                        binding.ivPhoneClean.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.ivPhoneClean.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Central click dispatcher for this activity's own views. The keypad keys and popup buttons
     * have their own listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Starts validation and the SMS code request. Publishing happens only after the
                // code has been checked.
                getCode();

                break;
            case R.id.real_phone:
                setSelectedBord(1);
                KeyBoardUtil.hideKeyboard(ReleaseForOilActivity.this);
                break;
            case R.id.et_phone:
                setSelectedBord(1);
                KeyBoardUtil.hideKeyboard(ReleaseForOilActivity.this);
                break;
            case R.id.iv_phone_clean:
                binding.etPhone.setText("");
                break;
            // Turns the phone row's icons back to voice mode and hides both keyboards. Listening
            // itself is not restarted here.
            case R.id.iv_mic:
                if (!binding.ivMic.isSelected()) {
                    binding.ivMic.setSelected(true);
                    binding.ivMic.setImageResource(R.mipmap.mic_1);
                    binding.ivKeyboard.setSelected(false);
                    binding.ivKeyboard.setImageResource(R.mipmap.key_0);
                }
                setKeyBoadeGone();
                break;
            case R.id.iv_keyboard:
                binding.etPhone.requestFocus();

                // The custom keypad always types into etPhone, so focus is moved there first.
                showNumKeyboard();
                break;
            case R.id.real_car_type:
                setSelectedBord(2);
                setKeyBoadeGone();
                // If the list is not loaded yet, it is requested again and the popup is not
                // opened.
                if (carTypeBean == null || carTypeBean.data == null) {
                    ToastUtils.showToast(ReleaseForOilActivity.this, "车型为空，等稍后再点击一次");
                    httpClient.postStringParams(GETCARTYPE, Url.getCarType, getEmptyParams());
                    return;
                }
                CarTypePopupWindow carTypePopupWindow = new CarTypePopupWindow(ReleaseForOilActivity.this, binding.tvCarType, carTypeBean);
                // Once the popup closes, the highlight returns to the phone row or the plate row
                // depending on the current voice mode.
                carTypePopupWindow.getmPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (type == 1) {
                            setSelectedBord(1);

                        } else {
                            setSelectedBord(3);
                        }
                    }
                });
                break;
            case R.id.real_provice:
                setSelectedBord(3);
                selectProvice();
                binding.etCarNumber.requestFocus();
                break;
            case R.id.tv_provice:
                setSelectedBord(3);
                selectProvice();
                binding.etCarNumber.requestFocus();

                break;

            case R.id.et_car_number:
                setSelectedBord(3);
                KeyBoardUtil.hideKeyboard(ReleaseForOilActivity.this);
                break;
            // The plate row uses the system keyboard. Only the phone row uses the custom keypad.
            case R.id.iv_keyboard_car_num:
                binding.etCarNumber.requestFocus();
                KeyBoardUtil.showKeyboard(binding.etCarNumber);
                break;
            case R.id.iv_car_number_clean:
                binding.etCarNumber.setText("");
                break;
            case R.id.iv_reduce:
                oilReduce();
                break;
            case R.id.iv_add:
                oilAdd();
                break;
            // Saves the current inputs so the next visit pre-fills them, and stops any prompt
            // before closing.
            case R.id.iv_back:
                saveOrderInfo();
                SpeekUtils.stopTTs();
                finish();
                break;

        }
    }

    /**
     * Highlights one row (1 phone, 2 car type, 3 plate) and resets the other two. This parameter
     * hides the field type and does not change the voice mode. The clear icon shows only for the
     * highlighted text field, and only when it has text.
     */
    private void setSelectedBord(int type) {
        boolean isNight = new NightModeSharedPre(this).getTheme();
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(binding.etPhone.getText())) {
                    binding.ivPhoneClean.setVisibility(View.VISIBLE);
                    binding.ivCarNumberClean.setVisibility(View.GONE);
                } else {
                    binding.ivPhoneClean.setVisibility(View.GONE);
                    binding.ivCarNumberClean.setVisibility(View.GONE);
                }
                if (!isNight) {
                    binding.realPhone.setBackgroundResource(R.drawable.release_orange_night_shape);
                    binding.realCarType.setBackgroundResource(R.drawable.release_f2_night_selector);
                    binding.realCarNumber.setBackgroundResource(R.drawable.release_f2_night_selector);
                } else {
                    binding.realPhone.setBackgroundResource(R.drawable.release_orange_shape);
                    binding.realCarType.setBackgroundResource(R.drawable.release_f2_selector);
                    binding.realCarNumber.setBackgroundResource(R.drawable.release_white_selector);
                }
                break;
            case 2:
                if (!isNight) {
                    binding.realCarType.setBackgroundResource(R.drawable.release_orange_night_shape);
                    binding.realPhone.setBackgroundResource(R.drawable.release_f2_night_selector);
                    binding.realCarNumber.setBackgroundResource(R.drawable.release_f2_night_selector);
                } else {
                    binding.realCarType.setBackgroundResource(R.drawable.release_orange_shape);
                    binding.realPhone.setBackgroundResource(R.drawable.release_f2_selector);
                    binding.realCarNumber.setBackgroundResource(R.drawable.release_white_selector);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(binding.etCarNumber.getText())) {
                    binding.ivPhoneClean.setVisibility(View.GONE);
                    binding.ivCarNumberClean.setVisibility(View.VISIBLE);
                } else {
                    binding.ivPhoneClean.setVisibility(View.GONE);
                    binding.ivCarNumberClean.setVisibility(View.GONE);
                }
                if (!isNight) {
                    binding.realCarNumber.setBackgroundResource(R.drawable.release_orange_night_shape);
                    binding.realPhone.setBackgroundResource(R.drawable.release_f2_night_selector);
                    binding.realCarType.setBackgroundResource(R.drawable.release_f2_night_selector);
                } else {
                    binding.realCarNumber.setBackgroundResource(R.drawable.release_orange_shape);
                    binding.realPhone.setBackgroundResource(R.drawable.release_f2_selector);
                    binding.realCarType.setBackgroundResource(R.drawable.release_f2_selector);
                }
                break;
        }

    }



    /**
     * Wraps around. At index 4 of 5, ++ gives 5, which becomes 0, so "90" is shown.
     */
    private void oilAdd() {
        oilIndex++;
        if (oilIndex >= size) {
            oilIndex = 0;
        }
        binding.tvOilType.setText(oils.get(oilIndex));
    }

    /**
     * Wraps backward. At index 0, -- gives -1, which becomes size - 1 = 4, so "97" is shown.
     */
    private void oilReduce() {
        oilIndex--;
        if (oilIndex < 0) {
            oilIndex = size - 1;
        }
        binding.tvOilType.setText(oils.get(oilIndex));
    }

    /**
     * Restarts listening, then checks the phone, brand and plate in that order and stops at the
     * first failure with a toast (and usually a spoken prompt). If all pass, it saves them,
     * completes requestBean and asks the server to send an SMS code to the phone. The reply
     * arrives in onSuccess under GETCODE.
     */
    public void getCode() {
        setKeyBoadeGone();
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
        int ret = mIat.startListening(mRecognizerListener);
        if (ret != 0) {
            ToastUtils.showToast(ReleaseForOilActivity.this, "听写失败,错误码：" + ret);
        }
        phone = binding.etPhone.getText().toString();
        NLogger.e(TAG, "phone:" + phone);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请填写手机号!");
            SpeekUtils.startTTs(this, "请填写手机号");
            return;
        } else if (phone.length() != 11) {
            ToastUtils.showToast(this, "请填写正确的手机号!");
            SpeekUtils.startTTs(this, "请填写正确的手机号");
            return;
        } else {
            requestBean.param.mobile = phone;
        }
        String carType = binding.tvCarType.getText().toString();
        NLogger.e(TAG, "carType:" + carType);
        // The hint text counts as unselected, in case it was set as text.
        if (TextUtils.isEmpty(carType) || TextUtils.equals(carType, "请选择车辆品牌")) {
            ToastUtils.showToast(this, "请选择车辆品牌!");
            SpeekUtils.startTTs(this, "请选择车辆品牌");
            return;
        } else {
            requestBean.param.truck_model = carType;
        }

        String carNumber = binding.etCarNumber.getText().toString();
        NLogger.e(TAG, "carNumber:" + carNumber);
        if (TextUtils.isEmpty(carNumber)) {
            ToastUtils.showToast(this, "请输入车牌号码!");
            SpeekUtils.startTTs(this, "请输入车牌号码");
            return;
        }
        // The plate field holds only the part after the province prefix and must be exactly 6
        // ASCII letters or digits, such as "A12345".
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]{6}$");
        Matcher matcher = pattern.matcher(carNumber);
        if (!matcher.matches()) {
            ToastUtils.showToast(this, "请输入正确的车牌号！");
            return;
        }
        String reg = "[^\u4e00-\u9fa5]";
        String temp = carNumber.replaceAll(reg, "");
        // Saved before the request so initOrderInfo can pre-fill the same values if the code popup
        // is cancelled.
        SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").saveString("phone_number", phone);
        SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").saveString("car_number", carNumber.replace(temp, ""));
        SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").saveString("car_plate", binding.tvProvice.getText().toString());
        SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").saveString("car_type", carType);
        SpeekUtils.stopScenceWakeUp();
        // The grade is stored with a "#" suffix, so "92" becomes "92#". init strips it again for
        // display.
        requestBean.param.oil_type = binding.tvOilType.getText().toString() + "#";
        requestBean.param.oil_amount = "30";
        // The province view and the 6-character field join into the full plate, such as
        // "京"+"A12345".
        requestBean.param.user_truck_num = binding.tvProvice.getText().toString() + carNumber;
        requestBean.param.coord_type = "";
        RequestBean<CodeRequestBean> requestBeanCode = new RequestBean<>();
        CodeRequestBean code = new CodeRequestBean();
        code.user_mobile = phone;
        requestBeanCode.param = code;
        httpClient.postStringParams(GETCODE, Url.getCode, gson.toJson(requestBeanCode));

    }


    /**
     * Gaode-coordinate user_point saved before publishRescue converts it, so requestBean can be
     * restored after the publish request and handed on with its original point.
     */
    private String tempLatLng;

    /**
     * Called only after the code check succeeds. requestBean briefly holds Baidu coordinates while
     * it is serialized, and the PUBLISH branch of onSuccess restores them from tempLatLng.
     */
    private void publishRescue() {
        tempLatLng = requestBean.param.user_point;
        requestBean.param.user_point = CoodinateCovertor.gaodeToBaidu(requestBean.param.user_point);
        NLogger.e(TAG, "发布救援：" + gson.toJson(requestBean));
        httpClient.postStringParams(PUBLISH, Url.publishRescue, gson.toJson(requestBean));

    }

    /**
     * One handler for every request, chosen by the code passed to HttpClient. Each branch parses
     * its own bean with gson and treats status 0 as success (except where noted).
     */
    @Override
    public void onSuccess(String response, int resquest) {
        NLogger.e(TAG, "onSuccess:" + resquest);
        switch (resquest) {
            case GETCARTYPE:
                // Replaces any earlier list. A non-zero status shows the server message, and
                // carTypeBean stays assigned.
                carTypeBean = gson.fromJson(response, CarTypeBean.class);
                if (carTypeBean.status != 0) {
                    ToastUtils.showToast(ReleaseForOilActivity.this, carTypeBean.info);
                }
                break;
            case PUBLISH:

                PublishSuccessBean publishSuccessBean = gson.fromJson(response, PublishSuccessBean.class);
                // Restores the pre-conversion point whatever the outcome, because requestBean is
                // later passed to the waiting screen.
                requestBean.param.user_point = tempLatLng;
                if (publishSuccessBean.status == 0) {
                    // uid and oid are saved first and read back for orderAdd. The socket's answer
                    // returns later as an "order_add" event in onEventMainThread.
                    SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").saveString("user_token", publishSuccessBean.data.user_token).saveString("uid", publishSuccessBean.data.uid).saveString("oid", publishSuccessBean.data.oid);
                    saveOrderInfo();
                    // The dialog is created and shown only once. onEventMainThread dismisses it
                    // when "order_add" arrives.
                    if (dialog == null) {
                        dialog = new LoadingDialog(this);
                        dialog.show();
                    }
                    if (MainApplication.socket == null)
                        MainApplication.socket = new SocketClient(ReleaseForOilActivity.this);
                    MainApplication.socket.orderAdd(SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").get("uid"), SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").get("oid"));
                } else {
                    tempLatLng = "";
                    ToastUtils.showToast(ReleaseForOilActivity.this, publishSuccessBean.info);
                }
                break;
            case GETCODE:
                BaseBean bean = gson.fromJson(response, BaseBean.class);

                // Both status 0 and 9998 open code entry and start the countdown. Only 9998 shows
                // the tip that a code was already sent, and only status 0 calls getCodeAfter.
                if (bean.status == 0) {
                    //进入显示输入验证码
                    showInputCode();
                    passwordView.getCodeAfter();
                    if (time != null) {
                        time.cancel();
                    }
                    // 60000 ms total with 1000 ms ticks, so the button counts down 59, 58 and so
                    // on, then offers a resend in onFinish.
                    time = new TimeCount(60000, 1000);
                    time.start();
                    btNext.setClickable(false);
                    if (night) {
                        btNext.setBackgroundResource(R.drawable.login_radius_grey);
                    } else {
                        btNext.setBackgroundResource(R.drawable.login_radius_night_grey);
                    }
                    startTTsForPublish(getResources().getString(R.string.speek_add_code));
                    // Later recognized digits now go to the code boxes.
                    type = 3;
                } else if (bean.status == 9998) {
                    showInputCode();
                    if (time != null) {
                        time.cancel();
                    }
                    time = new TimeCount(60000, 1000);
                    time.start();
                    btNext.setClickable(false);
                    if (night) {
                        btNext.setBackgroundResource(R.drawable.login_radius_grey);
                    } else {
                        btNext.setBackgroundResource(R.drawable.login_radius_night_grey);
                    }
                    passwordView.setErrorTipsInfo("验证码已发送，请查看短信");

                    startTTsForPublish(getResources().getString(R.string.speek_add_code));
                    type = 3;
                } else {
                    ToastUtils.showToast(ReleaseForOilActivity.this, bean.info);
                }
                break;

            case CHECKCODE:
                BaseBean bean1 = gson.fromJson(response, BaseBean.class);
                // On success the popup closes and the order is published right away.
                if (bean1.status == 0) {
                    if (popEnterPassword != null) {
                        popEnterPassword.dismiss();
                    }
                    publishRescue();
                } else {
                    SpeekUtils.startTTs(this, "验证码有误，请重新输入", new SynthesizerListener() {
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
                            // The error tip appears only after the spoken message has finished.
                            passwordView.setErrorTipsInfo("验证码有误，请重新输入");
                        }

                        @Override
                        public void onEvent(int i, int i1, int i2, Bundle bundle) {

                        }
                    });
                }

                break;
            case GETTOKEN:
                TokenResponseBean tokenResponseBean = gson.fromJson(response, TokenResponseBean.class);
                if (tokenResponseBean.status == 0) {
                    // Saves the new token, tells other subscribers through EventBus, and then
                    // fetches the car type list again.
                    SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "token").saveString("access_token", tokenResponseBean.data.access_token).saveString("expire_in", tokenResponseBean.data.expire_in);
                    EventBus.getDefault().post(new EventEntity("getExpected"));
                    httpClient.postStringParams(GETCARTYPE, Url.getCarType, getEmptyParams());
                } else {
                    ToastUtils.showToast(ReleaseForOilActivity.this, tokenResponseBean.info);
                }
                break;
        }


    }

    /**
     * A failed request is told in a toast; a failed publish gets its original point back, so a
     * retry converts it once.
     */
    @Override
    public void onError(Exception e, int resquest) {
        if (resquest == PUBLISH) {
            requestBean.param.user_point = tempLatLng;
        }
        ToastUtils.showToast(this, "请求失败");
    }
    /**
     * Socket replies relayed through EventBus. Both cases open the waiting screen with requestBean
     * and close this activity.
     */
    @Override
    public void onEventMainThread(final EventEntity event) {
        super.onEventMainThread(event);
        NLogger.e(TAG, (String) event.getObj());
        switch (event.getType()) {

            case "order_add":
                // Assumes the PUBLISH branch has created dialog, since order_add follows orderAdd.
                dialog.dismiss();
                SocketBean socketBean = gson.fromJson((String) event.getObj(), SocketBean.class);
                // Status 1 means the order was accepted. The heartbeat is stopped and started
                // again before leaving.
                if (socketBean.status == 1) {
                    SpeekUtils.stopScenceWakeUp();
                    MainApplication.socket.stopSendHeart();
                    MainApplication.socket.startSendHeart();
                    NavManager.gotoWaitRescue(ReleaseForOilActivity.this, requestBean);
                    finish();
                } else {
                    ToastUtils.showToast(ReleaseForOilActivity.this, socketBean.info);
                }
                break;
            case "heartbeat":
                GrabOrderBean waitBean = gson.fromJson((String) event.getObj(), GrabOrderBean.class);
                if (waitBean.data != null) {
                    // A heartbeat whose order status is "0" also leads to the waiting screen, with
                    // the dialog dismissed if one exists.
                    if (TextUtils.equals(waitBean.data.order_status, "0")) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        NavManager.gotoWaitRescue(ReleaseForOilActivity.this, requestBean);
                        finish();
                    }
                }
                break;
        }
    }


    /**
     * The keypad comes from a ViewStub that can inflate only once. The first call inflates and
     * wires the keys, and later calls just show it.
     */
    private void showNumKeyboard() {
        KeyBoardUtil.hideKeyboard(ReleaseForOilActivity.this);


        if (keyboardView == null) {
            keyboardView = binding.viewStub.getViewStub().inflate();
            keyboard();
        } else {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    private void setKeyBoadeGone() {
        if (keyboardView != null && keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
        KeyBoardUtil.hideKeyboard(ReleaseForOilActivity.this);
    }

    /**
     * Hides both keyboards before opening the province picker for tvProvice.
     */
    private void selectProvice() {
        setKeyBoadeGone();
        new ProviceKeyboardPopupWindow(binding.tvProvice);

    }

    /**
     * Collects views iv1..iv12 into list positions 0..11. Position 9 hides the keypad, 10 types
     * "0", 11 deletes, and every other position i types i+1 (position 0 types "1"). In night mode
     * the key images are replaced, and iv11 gets the zero image.
     */
    private void keyboard() {
        List<View> ivs = new ArrayList<>();
        Resources res = getResources();
        String packageNume = getPackageName();
        NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(this);
        boolean night = nightModeSharedPre.getTheme();
        for (int i = 1; i < 13; i++) {
            int id = res.getIdentifier("iv" + i, "id", packageNume);
            ivs.add(keyboardView.findViewById(id));
            if (!night) {
                if (i != 10 && i != 12 && i != 10) {
                    int ids = res.getIdentifier("night_keyboard_num_" + i, "mipmap", packageNume);
                    ((AppCompatImageView) keyboardView.findViewById(id)).setImageResource(ids);
                }
                if (i == 11) {
                    ((AppCompatImageView) keyboardView.findViewById(id)).setImageResource(R.mipmap.night_keyboard_num_0);
                }
            }


        }
        for (int i = 0; i < 12; i++) {
            final int finalI = i;
            ivs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener set below replaces this one for position 9, so this branch
                    // never runs.
                    if (finalI == 9) {
                        keyboardView.setVisibility(View.GONE);
                    } else {
                        Editable editable = binding.etPhone.getText();
                        int start = binding.etPhone.getSelectionStart();
                        if (finalI == 11) {
                            if (editable != null && editable.length() > 0) {
                                // Deletes the character before the cursor and keeps resultSpeech
                                // equal to the field. It also stops any prompt and restarts
                                // listening.
                                if (start > 0) {
                                    editable.delete(start - 1, start);
                                    resultSpeech = new StringBuilder(editable);
                                    SpeekUtils.stopTTs();
                                    mIat.startListening(mRecognizerListener);
                                }
                            }
                        } else {
                            Log.e(TAG, "onClick: " + (finalI + 1));
                            if (finalI == 10) {
                                // Inserts at the cursor rather than appending, so typing works
                                // mid-number.
                                editable.insert(start, "0");
                                resultSpeech = new StringBuilder(editable);
                            } else {
                                editable.insert(start, String.valueOf(finalI + 1));
                                resultSpeech = new StringBuilder(editable);

                            }

                        }
                    }
                }
            });
        }
        // Overrides position 9's listener. Besides hiding the keypad, it switches the phone row
        // back to voice mode through ivMic's click.
        ivs.get(9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardView.setVisibility(View.GONE);
                binding.ivMic.performClick();
            }
        });
    }

    /**
     * Body for requests with no parameters: an empty RequestBean serialized by gson, so gson must
     * already be set.
     */
    public String getEmptyParams() {
        RequestBean request = new RequestBean();
        NLogger.e(TAG, gson.toJson(request));
        return gson.toJson(request);
    }

    /**
     * Shows the SMS code popup, building it and its callbacks only the first time. Later calls
     * reset the entered text and show it again, unless it is already showing.
     */
    private void showInputCode() {
        if (popEnterPassword != null && popEnterPassword.isShowing()) {
            return;
        }
        if (popEnterPassword != null) {
            passwordView.setPhone(phone);
            passwordView.setText();
            popEnterPassword.showAtLocation(binding.btSubmit, Gravity.RIGHT, 0, 0);

        } else {
            popEnterPassword = new PopEnterPassword(ReleaseForOilActivity.this, phone);
            passwordView = popEnterPassword.getPwdView();
            passwordView.setTitle(binding.head.tvTitle.getText().toString());
            btNext = passwordView.getBtNext();
            ivMicCode = passwordView.getIvMic();
            KeyBoardUtil.hideKeyboard(ReleaseForOilActivity.this);
            popEnterPassword.showAtLocation(binding.btSubmit, Gravity.RIGHT, 0, 0);
            passwordView.setSubmitCallBack(new PasswordView.SubmitCallBack() {
                @Override
                public void gone() {
                    if (popEnterPassword != null) {
                        popEnterPassword.dismiss();
                        initOrderInfo();
                        binding.etPhone.requestFocus();
                        type = 1;
                    }
                }

                @Override
                public void submit(String code) {
                    NLogger.e(TAG, "submit");
                    RequestBean<RequestCheckCodeBean> requestBeanCode = new RequestBean<>();
                    RequestCheckCodeBean codeBean = new RequestCheckCodeBean();
                    codeBean.user_mobile = phone;
                    codeBean.code = code;
                    requestBeanCode.param = codeBean;
                    httpClient.postStringParams(CHECKCODE, Url.checkCode, gson.toJson(requestBeanCode));

                }
            });
            btNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts only after TimeCount.onFinish has set this text, so taps during the
                    // countdown do nothing.
                    if (btNext.getText().toString().equals("重新获取")) {
                        //重新获取
                        getCode();
                    }
                }
            });
            popEnterPassword.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the popup stops the countdown so it no longer updates btNext.
                    if (time != null) {
                        time.cancel();
                    }
                }
            });
        }
    }

    /**
     * Saves the raw field texts to the "user" preferences, which initOrderInfo reads for the next
     * pre-fill.
     */
    private void saveOrderInfo() {
        String phone = binding.etPhone.getText().toString();
        SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").saveString("phone_number", phone);
        String car_number = binding.etCarNumber.getText().toString();
        SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").saveString("car_number", car_number);
        String car_plate = binding.tvProvice.getText().toString();
        SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").saveString("car_plate", car_plate);
        String car_type = binding.tvCarType.getText().toString();
        SharedPreferencesUtil.getInstance(ReleaseForOilActivity.this, "user").saveString("car_type", car_type);
    }

    /**
     * Countdown for the resend button. It reads btNext, so it is only started after showInputCode
     * has set that view.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {

            btNext.setText("重新获取");
            btNext.setBackgroundResource(R.drawable.login_next_selector);
            btNext.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left. For example, 45000 ms becomes "45s重新获取".
            btNext.setText(millisUntilFinished / 1000 + "s重新获取");
            NLogger.e(TAG, "onTick");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back first closes an open code popup and consumes the key.
            if (popEnterPassword != null && popEnterPassword.isShowing()) {

                popEnterPassword.dismiss();
                return true;
            }
            // Otherwise it runs the back button's save, stop and finish steps before passing the
            // key on.
            binding.head.ivBack.performClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches init's registration. The flag path never adds this activity.
        MainApplication.activities.remove(this);
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        if (time != null) {
            time.cancel();
        }
        if (popEnterPassword != null) {
            popEnterPassword.dismiss();
        }
    }


}
