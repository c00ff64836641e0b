/*
 * Collects the on-site contact phone number for a rescue order, by voice or an on-screen digit
 * pad, then confirms it with a verification code and publishes the order. The order arrives as a
 * serialized RequestBean extra. getCode fills in mobile, truck model and plate and asks for a
 * code; a successful code check leads to publishRescue, whose response stores user_token, uid and
 * oid and registers the order over the shared MainApplication socket. The socket's "order_add" or
 * "heartbeat" event, delivered through EventBus to onEventMainThread, opens the waiting screen. A
 * spoken prompt runs first and its completion restarts the recognizer, which also restarts itself
 * at each end of speech, so listening is a loop; the type field decides how recognized text is
 * read.
 */
package com.brivanor.banyarcar.ui;

import android.Manifest;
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
import com.brivanor.banyarcar.databinding.ActivityReleaseBinding;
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
import com.brivanor.banyarcar.view.PasswordView;
import com.brivanor.banyarcar.view.PopEnterPassword;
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

/**
 * Acts as its own click listener and HTTP callback, so the request constants below are the only
 * way onSuccess tells responses apart.
 */
public class ReleaseActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {

    private ActivityReleaseBinding binding;
    /**
     * Inflated lazily from the view stub on the first showNumKeyboard call; while it is null,
     * showNumKeyboard inflates it instead of just showing it.
     */
    private View keyboardView;

    /**
     * Request codes passed to HttpClient and echoed back to onSuccess; each must stay distinct, or
     * two responses would be parsed by the same branch.
     */
    private static final int GETTOKEN = 5;
    private static final int GETCARTYPE = 1;
    private static final int PUBLISH = 2;
    private static final int GETCODE = 3;
    private static final int CHECKCODE = 4;

    private LoadingDialog dialog;
    private HttpClient httpClient;
    private Gson gson;
    /**
     * Order being built, taken from the intent extra "bean". getCode and publishRescue change it
     * in place, and it is later passed on to the waiting screen.
     */
    private RequestBean<RequestReleaseResuceBean> requestBean;
    /**
     * passwordView, btNext and ivMicCode are set only when showInputCode first builds the popup
     * and are null before that; updateVolumeLevel checks ivMicCode for this reason.
     */
    private PasswordView passwordView;
    private Button btNext;
    private PopEnterPassword popEnterPassword;
    /**
     * Countdown for the resend button; it is replaced on each successful code request after the
     * previous one is cancelled, and it is also cancelled when the popup is dismissed.
     */
    private TimeCount time;
    private ImageView ivMicCode;

    /**
     * mPhone holds the last number that passed the 11-digit mobile check in the text watcher, and
     * printResult ignores recognized digits equal to it. phone is the number sent with the code
     * request.
     */
    private String phone, car_number, car_plate, car_type, mPhone;
    private CarTypeBean carTypeBean;
    /**
     * Read once in onCreate and used only for the grey resend background after a code request;
     * other methods re-read the preference themselves.
     */
    private boolean night;
    private String TAG = getClass().getSimpleName();
    /**
     * 语音器
     */
    private SpeechRecognizer mIat;
    /**
     * Shared by every startListening call in this class; its callbacks keep the listen loop going
     * and pass recognized text to printResult.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.e(TAG, "onBeginOfSpeech: ");
        }

        @Override
        public void onError(SpeechError error) {
            Log.e(TAG, "onError: " + error.getErrorCode());
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Log.e(TAG, "onEndOfSpeech: ");
            // Restarting here keeps dictation continuous: every detected end of speech immediately
            // opens a new listening session.
            againSpeech();
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // 识别结果
            Log.e(TAG, "results:" + results.getResultString());
            printResult(results);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Volume is reduced modulo 6 to pick a mic image; for example 14 gives 2, and 12 gives
            // 0, which updateVolumeLevel raises to 1.
            updateVolumeLevel(volume % 6);
            Log.e(TAG, "onVolumeChanged: ");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id，便于定位出错原因
            Log.e(TAG, "onEvent: ");
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                Log.e(TAG, "session id =" + sid);
            }
        }
    };

    /**
     * Digits recognized so far for the phone field. They are kept across results, so a number
     * spoken in pieces is assembled, and reset when the field is cleared by voice or the keypad,
     * or filled to 11 digits.
     */
    private StringBuilder resultSpeech = new StringBuilder();
    /**
     * Plate characters that printResult appends while type is 2.
     */
    private StringBuilder resultSpeechForCarNumber = new StringBuilder();
    /**
     * 1 reads results as phone digits and commands, 2 as plate characters, 3 as a verification
     * code. It is set to 3 after a code is sent, and back to 1 when the popup is closed or the
     * phone field is touched.
     */
    private int type = 1; //判断识别的是号码、车牌号、验证码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //切换夜间日间模式
        NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(this);
        night = nightModeSharedPre.getTheme();
        // The theme must be set before setContentView below to apply. The stored flag picks it:
        // true selects DayTheme, false NightTheme.
        if (nightModeSharedPre.getTheme()) {
            setTheme(R.style.DayTheme);
        } else {
            setTheme(R.style.NightTheme);
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release);
        // Order matters: initOrderInfo reads requestBean, which init loads from the intent, and
        // requestPermission ends in speech, which uses the recognizer init creates.
        init();
        initOrderInfo();
        addListener();

        requestPermission();
    }

    /**
     * 初始化
     */
    private void init() {

        // Created once here, and every later setParameter and startListening call goes through
        // this instance. A failed init is only reported by a toast.
        mIat = SpeechRecognizer.createRecognizer(this, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.e(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    ToastUtils.showToast(ReleaseActivity.this, "初始化失败，错误码：" + code);
                }
            }
        });
        // Registered in the application-wide activity list and removed again in onDestroy.
        MainApplication.activities.add(this); //添加activity
        // initOrderInfo reads this object's order_type straight away, so the page needs this extra
        // to start.
        requestBean = (RequestBean<RequestReleaseResuceBean>) getIntent().getSerializableExtra("bean");
        showNumKeyboard();
        gson = new Gson();
        httpClient = new HttpClient(this);
        httpClient.setHttpCallBack(this);
        // Car types are fetched without a loading dialog. onSuccess stores the result in
        // carTypeBean and shows a toast only for a non-zero status.
        httpClient.postStringParamsNoDialog(GETCARTYPE, Url.getCarType, getEmptyParams());
    }

    private void initOrderInfo() {
        // Maps the order type code to the page title: 1 towing, 2 tyre change, 3 fuel delivery, 4
        // water delivery. Any other code leaves the layout's title unchanged.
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
            case "4":
                binding.head.tvTitle.setText("送水");
                break;
            default:
                break;
        }
        // Prefills the number last saved by saveOrderInfo or getCode, so reopening the page offers
        // it for confirmation.
        String phone = SharedPreferencesUtil.getInstance(this, "user").get("phone_number");
        Log.e(TAG, "initOrderInfo: " + phone);
        binding.etPhone.setText(phone);
        type = 1;
        if (!TextUtils.isEmpty(phone)) {
            // Moves the cursor to the end so keypad digits and deletions act after the existing
            // text.
            binding.etPhone.setSelection(binding.etPhone.getText().length());
        }
        setSelectedBord(1);

        // These saved vehicle values are used in getCode to fill truck_model and user_truck_num.
        car_number = SharedPreferencesUtil.getInstance(this, "user").get("car_number");
        car_plate = SharedPreferencesUtil.getInstance(this, "user").get("car_plate");
        car_type = SharedPreferencesUtil.getInstance(this, "user").get("car_type");
    }

    /**
     * 获取录音权限
     */
    private void requestPermission() {
        // Speech starts only once audio permission is held. On denial nothing is spoken or heard,
        // and the keypad is the only input.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            speech();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    speech();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            }, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * 语音操作
     */
    private void speech() {
        Log.e(TAG, "speech: ");
        String speech_msg = "";
        // An empty field gets a prompt asking for a number; a prefilled one has the number read
        // back for confirmation.
        if (TextUtils.isEmpty(binding.etPhone.getText())) {
            speech_msg = "请说出现场联系人手机号码";
        } else {
            speech_msg = "请确认现场联系人手机号码" + binding.etPhone.getText().toString();
            Log.e(TAG, "speech: " + speech_msg);
        }
        SpeekUtils.startTTs(this, speech_msg, new SynthesizerListener() {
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
                // Listening begins only when the prompt has finished speaking. The same three
                // recognizer settings are applied again in againSpeech and getCode.
                mIat.setParameter(SpeechConstant.DOMAIN, "iat");
                mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
                mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");

                // A non-success return code is only shown as a toast; nothing here retries.
                int ret = mIat.startListening(mRecognizerListener);
                if (ret != ErrorCode.SUCCESS) {
                    ToastUtils.showToast(ReleaseActivity.this, "听写失败,错误码：" + ret);
                }
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }

    private void printResult(RecognizerResult results) {
        // JsonParser reduces the raw result JSON to plain text. Empty text skips both the command
        // matching and the digit extraction below.
        String text = JsonParser.parseIatResult(results.getResultString());
        if (!TextUtils.isEmpty(text)) {
            Log.e(TAG, "printResult: " + text);
            if (type == 1) {
                // In phone mode, words meaning OK, publish, yes or correct press submit. Words
                // meaning redo, change number or "not this" clear the field and digit buffer. The
                // checks use contains in this order, so a phrase holding both a confirm word and a
                // clear word counts as a confirm, unless it holds "不" or "别".
                if (!text.contains("不") && !text.contains("别") && (text.contains("确定") || text.contains("发布") || text.contains("完成") || text.contains("可以") || text.contains("好") || text.contains("OK") || text.contains("是") || text.contains("没错") || text.contains("正确") || text.contains("完成") || text.contains("要"))) {
                    binding.btSubmit.performClick();
                } else if (text.contains("清空") || text.contains("重说") || text.contains("修改") || text.contains("换号") || text.contains("换号码") || text.contains("换个号码") || text.contains("不是这个号码") || text.contains("不是") || text.contains("不是这个号") || text.contains("其它手机号")) {
                    if (!TextUtils.isEmpty(binding.etPhone.getText())) {
                        resultSpeech = new StringBuilder();
                        binding.etPhone.setText("");
                        SpeekUtils.stopTTs();
                    }
                } else {
                    // A back phrase closes the code popup and returns to phone mode if the popup
                    // is showing. Otherwise it acts like the back arrow, which saves the number
                    // and finishes.
                    if (text.contains("返回") || text.contains("上一步")) {
                        if (popEnterPassword != null && popEnterPassword.isShowing()) {
                            popEnterPassword.dismiss();
                            type = 1;
                        } else {
                            binding.head.ivBack.performClick();
                        }
                    }
                }
            } else {
                // Outside phone mode only the back word, two other words treated the same way, and
                // a close word are acted on. The close word finishes the page without saving the
                // number.
                if (text.contains("返回") || text.contains("发挥") || text.contains("安徽")) {
                    if (popEnterPassword != null && popEnterPassword.isShowing()) {
                        popEnterPassword.dismiss();
                        type = 1;
                    } else {
                        binding.head.ivBack.performClick();
                    }
                } else if (text.contains("关闭")) {
                    finish();
                }
            }
        }

        // Digit extraction runs after command matching on the same text, so a confirm phrase that
        // also holds digits both presses submit and appends those digits.
        String result = "";
        Log.e(TAG, "printResult: text=" + text);
        try {
            if (!TextUtils.isEmpty(text)) {
                if (type == 1) {
                    result = RegexUtils.filterNumber(text);
                    Log.e(TAG, "printResult: phone=" + result);
                    // Digits equal to mPhone, the number the text watcher already accepted, are
                    // not appended again.
                    if (!TextUtils.isEmpty(result) && !TextUtils.equals(mPhone, result)) {
                        resultSpeech.append(result);
                        // Pieces add up until there are 11 digits. For example, 138 then 00138000
                        // makes 13800138000, which fills the field and empties the buffer. When
                        // more than 11 digits have built up, only the first 11 are kept and the
                        // rest are dropped.
                        if (resultSpeech.toString().length() >= 11) {
                            binding.etPhone.setText(resultSpeech.toString().substring(0, 11));
                            resultSpeech = new StringBuilder();
                        } else {
                            binding.etPhone.setText(resultSpeech.toString());
                        }
                        // Keeps the cursor at the end so keypad edits continue after the
                        // recognized digits.
                        binding.etPhone.setSelection(binding.etPhone.getText().length());
                    }
                } else if (type == 2) {
                    result = RegexUtils.filterCarNumber(text);
                    Log.e(TAG, "printResult: carNumber: " + result);
                    if (!TextUtils.isEmpty(result)) {
                        resultSpeechForCarNumber.append(result);
                    }
                } else { //验证码
                    result = RegexUtils.filterNumber(text);
                    //识别出多于三位数字时填入验证码框
                    if (result.length() > 3) {
                        EditText[] edCodes = passwordView.getEt();
                        for (int i = 0; i < edCodes.length; i++) {
                            edCodes[i].setText("");
                            edCodes[i].setText(String.valueOf(result.charAt(i)));
                        }
                        resultSpeech = new StringBuilder();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void againSpeech() {
        // Restarts dictation with the same settings as speech. It runs at end of speech, after
        // each read-back or error prompt, and in onRestart, so it is the usual way back into
        // listening.
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");

        int ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            ToastUtils.showToast(ReleaseActivity.this, "听写失败,错误码：" + ret);
        }
    }

    /**
     * 识别时音量变化
     */
    public void updateVolumeLevel(int level) {
        // Level 0 is raised to 1, so after the modulo 6 in onVolumeChanged the images used are
        // mic_big_1 to mic_big_5, looked up by name at runtime.
        if (level == 0) {
            level = 1;
        }
        int resId = getResources().getIdentifier("mic_big_" + level, "mipmap", getPackageName());
        binding.ivMicBig.setImageResource(resId);
        // Once showInputCode has set the popup's mic, it shows the same level.
        if (ivMicCode != null) {
            ivMicCode.setImageResource(resId);
        }
    }

    private void addListener() {
        binding.head.ivBack.setOnClickListener(this);
        binding.etPhone.setOnClickListener(this);
        binding.realPhone.setOnClickListener(this);
        binding.btSubmit.setOnClickListener(this);
        // This simulated click shows the digit pad at start. It runs after the listener above is
        // set, so it reaches onClick.
        binding.realPhone.performClick();
        binding.ivPhoneClean.setOnClickListener(this);

        // Touching the field switches back to phone mode and hides the system keyboard. Returning
        // false lets the EditText still handle the touch, including its click.
        binding.etPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                binding.etPhone.requestFocus();
                type = 1;
                KeyBoardUtil.hideKeyboard(ReleaseActivity.this);
                return false;
            }
        });

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows the field: visible while it has text, gone when it is
                // empty.
                if (!TextUtils.isEmpty(editable) && editable.length() != 0) {
                    binding.ivPhoneClean.setVisibility(View.VISIBLE);
                    // When 11 digits form a plausible mobile number, listening stops and the
                    // number is read back, and the prompt's completion restarts listening. Any
                    // edit that leaves 11 valid digits, typed or recognized, triggers this again.
                    if (editable.length() == 11 && RegexUtils.isMobileSimple(editable)) {
                        mPhone = binding.etPhone.getText().toString();

                        if (mIat != null) {
                            mIat.stopListening();
                        }
                        SpeekUtils.startTTs(ReleaseActivity.this, "请确认现场联系手机" + binding.etPhone.getText(), new SynthesizerListener() {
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
                                againSpeech();
                            }

                            @Override
                            public void onEvent(int i, int i1, int i2, Bundle bundle) {

                            }
                        });
                    }
                } else {
                    binding.ivPhoneClean.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit only requests a verification code; the order is published later, after the
            // code checks out.
            case R.id.bt_submit: //确定
                getCode();
                break;
            case R.id.real_phone:
                KeyBoardUtil.hideKeyboard(this);
                showNumKeyboard();
                break;
            case R.id.et_phone:
                KeyBoardUtil.hideKeyboard(this);
                showNumKeyboard();
                break;
            // Clears the field and the digit buffer, like the keypad clear key and the voice clear
            // command.
            case R.id.iv_phone_clean:
                resultSpeech = new StringBuilder();
                binding.etPhone.setText("");
                SpeekUtils.stopTTs();
                break;
            // Saves the current number for the next order before leaving. onKeyDown and the voice
            // back command both go through this click.
            case R.id.iv_back:
                saveOrderInfo();
                SpeekUtils.stopTTs();
                finish();
                break;
        }
    }

    /**
     * 设置选中View的边框
     */
    private void setSelectedBord(int selectedItem) {
        // Reads the theme preference again on each call. Only the real_phone background changes.
        // Case 1 also matches the clear icon to the field; cases 2 and 3 set the same selector.
        NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(this);
        boolean is_night = nightModeSharedPre.getTheme();
        switch (selectedItem) {
            case 1:
                if (!TextUtils.isEmpty(binding.etPhone.getText())) {
                    binding.ivPhoneClean.setVisibility(View.VISIBLE);
                } else {
                    binding.ivPhoneClean.setVisibility(View.GONE);
                }
                if (!is_night) {
                    binding.realPhone.setBackgroundResource(R.drawable.release_orange_night_shape);
                } else {
                    binding.realPhone.setBackgroundResource(R.drawable.release_orange_shape);
                }
                break;
            case 2:
                if (!is_night) {
                    binding.realPhone.setBackgroundResource(R.drawable.release_f2_night_selector);
                } else {
                    binding.realPhone.setBackgroundResource(R.drawable.release_f2_selector);
                }
                break;
            case 3:
                if (!is_night) {
                    binding.realPhone.setBackgroundResource(R.drawable.release_f2_night_selector);
                } else {
                    binding.realPhone.setBackgroundResource(R.drawable.release_f2_selector);
                }
                break;
        }
    }

    //获取验证码
    public void getCode() {
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");
        // Starting is skipped when the recognizer is already listening.
        if (!mIat.isListening()) {
            int ret = mIat.startListening(mRecognizerListener);
            if (ret != ErrorCode.SUCCESS) {
                ToastUtils.showToast(ReleaseActivity.this, "听写失败,错误码：" + ret);
            }
        }

        phone = binding.etPhone.getText().toString();
        NLogger.e(TAG, "phone:" + phone);

        // Validation checks only that the number is not empty and has length 11. Either failure is
        // shown and spoken, and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请填写手机号!");
            SpeekUtils.startTTs(this, "请填写手机号");
        } else if (phone.length() != 11) {
            ToastUtils.showToast(this, "请填写正确的手机号!");
            SpeekUtils.startTTs(this, "请填写正确的手机号");
        } else {
            //请求网络
            requestBean.param.mobile = phone;
            // The order is completed in place: mobile, truck model, a plate made by joining
            // car_plate and car_number, and an emptied coord_type. For order type 3, fixed oil
            // type and amount values are also filled.
            requestBean.param.truck_model = car_type;
            if (TextUtils.equals(requestBean.param.order_type, "3")) {
                requestBean.param.oil_type = "93#";
                requestBean.param.oil_amount = "30";
            }

            //保存发单信息
            SharedPreferencesUtil.getInstance(this, "user").saveString("phone_number", phone);
            // Scene wake-up is stopped before the code request goes out.
            SpeekUtils.stopScenceWakeUp();
            requestBean.param.user_truck_num = car_plate + car_number;

            requestBean.param.coord_type = "";

            // The code request carries only the mobile number. Its response comes back to
            // onSuccess under GETCODE.
            RequestBean<CodeRequestBean> requestBeanCode = new RequestBean<CodeRequestBean>();
            CodeRequestBean code = new CodeRequestBean();
            code.user_mobile = phone;
            requestBeanCode.param = code;
            httpClient.postStringParams(GETCODE, Url.getCode, gson.toJson(requestBeanCode));
        }
    }

    private String tempLatLng;

    /**
     * 发布救援
     */
    private void publishRescue() {
        // The stored point is kept in tempLatLng and replaced by its converted form only for this
        // request. onSuccess puts the original back when PUBLISH answers.
        NLogger.e(TAG, "publishRescue:" + requestBean.param.user_point);
        tempLatLng = requestBean.param.user_point;
        requestBean.param.user_point = CoodinateCovertor.gaodeToBaidu(requestBean.param.user_point);
        NLogger.e(TAG, "publishRescue:" + requestBean.param.user_point);
        NLogger.e(TAG, "发布救援：" + gson.toJson(requestBean));
        // Order type 4 is sent as 6. This change to requestBean stays, so the waiting screen later
        // receives 6.
        if (requestBean.param.order_type.equals("4")) {
            requestBean.param.order_type = "6";
        }
        httpClient.postStringParams(PUBLISH, Url.publishRescue, gson.toJson(requestBean));
    }

    @Override
    public void onSuccess(String result, int resquest) {
        NLogger.e(TAG, "onSuccess:" + result);
        // resquest is the constant given to the matching postStringParams call and tells which
        // response this is.
        switch (resquest) {
            //获取车型
            case GETCARTYPE:
                carTypeBean = gson.fromJson(result, CarTypeBean.class);
                // For every response bean handled here, status 0 means success; other values show
                // the server's info text.
                if (carTypeBean.status != 0) {
                    ToastUtils.showToast(this, carTypeBean.info);
                }
                break;
            //发布救援
            case PUBLISH:
                PublishSuccessBean publishSuccessBean = gson.fromJson(result, PublishSuccessBean.class);
                // The original point is put back before any status check, so it is restored
                // whatever the outcome.
                requestBean.param.user_point = tempLatLng;
                if (publishSuccessBean != null) {
                    if (publishSuccessBean.status == 0) {
                        // All three identifiers must be non-empty before anything is saved; a
                        // response missing any of them counts as a failure.
                        if (!TextUtils.isEmpty(publishSuccessBean.data.user_token) && !TextUtils.isEmpty(publishSuccessBean.data.uid) &&
                                !TextUtils.isEmpty(publishSuccessBean.data.oid)) {
                            //保存发布后的user_token、uid、oid
                            SharedPreferencesUtil.getInstance(this, "user")
                                    .saveString("user_token", publishSuccessBean.data.user_token)
                                    .saveString("uid", publishSuccessBean.data.uid)
                                    .saveString("oid", publishSuccessBean.data.oid);
                            Log.e(TAG, "发布后的用户信息:" + publishSuccessBean.data);
                            // Saving the number here lets the next order prefill it.
                            saveOrderInfo();
                            // The loading dialog stays up until the socket's order_add event
                            // dismisses it.
                            if (dialog == null) {
                                dialog = new LoadingDialog(this);
                                dialog.show();
                            }
                            // The socket is shared application-wide and created when first needed.
                            // orderAdd sends the saved uid and oid, and its reply arrives later as
                            // an EventBus event.
                            if (MainApplication.socket == null) {
                                MainApplication.socket = new SocketClient(this);
                            }
                            MainApplication.socket.orderAdd(SharedPreferencesUtil.getInstance(this, "user").get("uid")
                                    , SharedPreferencesUtil.getInstance(this, "user").get("oid"));
                        } else {
                            ToastUtils.showToast(this, "发布失败，请重试");
                            SpeekUtils.startTTs(this, "发布失败，请重试");
                        }
                    } else {
                        ToastUtils.showToast(this, publishSuccessBean.info);
                        SpeekUtils.startTTs(this, publishSuccessBean.info);
                    }
                }
                break;
            //获取验证码
            case GETCODE:
                BaseBean baseBeanCode = gson.fromJson(result, BaseBean.class);
                if (baseBeanCode.status == 0) {
                    // After a code is sent: the popup is shown, a fresh countdown disables resend,
                    // listening stops while the instructions are spoken, and it then resumes in
                    // code mode.
                    showInputCode();
                    passwordView.getCodeAfter();
                    //开启计时器
                    if (time != null) {
                        time.cancel();
                    }
                    // 60000 ms in 1000 ms steps: the ticks show 59s, 58s and so on until onFinish
                    // turns resend back on.
                    time = new TimeCount(60000L, 1000);
                    time.start();
                    btNext.setClickable(false);
                    if (night) {
                        btNext.setBackgroundResource(R.drawable.login_radius_grey);
                    } else {
                        btNext.setBackgroundResource(R.drawable.login_radius_night_grey);
                    }
                    if (mIat != null) {
                        mIat.stopListening();
                    }
                    SpeekUtils.startTTs(this, getResources().getString(R.string.speek_add_code), new SynthesizerListener() {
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
                            againSpeech();
                        }

                        @Override
                        public void onEvent(int i, int i1, int i2, Bundle bundle) {

                        }
                    });
                    // Results that arrive from here on are read as a verification code.
                    type = 3;
                } else {
                    // On failure the page stays in phone mode. The server message is shown and
                    // spoken, and listening resumes after it.
                    ToastUtils.showToast(this, baseBeanCode.info);
                    if (mIat != null) {
                        mIat.stopListening();
                    }
                    SpeekUtils.startTTs(this, baseBeanCode.info, new SynthesizerListener() {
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
                            againSpeech();
                        }

                        @Override
                        public void onEvent(int i, int i1, int i2, Bundle bundle) {

                        }
                    });
                }
                break;

            //校验验证码
            case CHECKCODE:
                BaseBean baseBeanCheckCode = gson.fromJson(result, BaseBean.class);
                // A valid code closes the popup and publishes at once. An invalid one shows an
                // error inside the popup and keeps it open for another try.
                if (baseBeanCheckCode.status == 0) {
                    if (popEnterPassword != null) {
                        popEnterPassword.dismiss();
                    }
                    //请求网络
                    publishRescue();
                } else {
                    passwordView.setErrorTipsInfo("验证码有误，请重试");
                    if (mIat != null) {
                        mIat.stopListening();
                    }
                    SpeekUtils.startTTs(this, "验证码有误，请重试", new SynthesizerListener() {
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
                            againSpeech();
                        }

                        @Override
                        public void onEvent(int i, int i1, int i2, Bundle bundle) {

                        }
                    });
                }
                break;
            case GETTOKEN: //获取token
                // Saves the new token and its expiry under the token preferences, tells other
                // screens through a getExpected event, and repeats the car type request, this time
                // with a dialog.
                TokenResponseBean tokenResponseBean = gson.fromJson(result, TokenResponseBean.class);
                if (tokenResponseBean.status == 0) {
                    SharedPreferencesUtil.getInstance(this, "token").saveString("access_token", tokenResponseBean.data.access_token)
                            .saveString("expire_in", tokenResponseBean.data.expire_in);
                    EventBus.getDefault().post(new EventEntity("getExpected"));
                    httpClient.postStringParams(GETCARTYPE, Url.getCarType, getEmptyParams());
                } else {
                    ToastUtils.showToast(this, tokenResponseBean.info);
                    if (mIat != null) {
                        mIat.stopListening();
                    }
                    SpeekUtils.startTTs(this, tokenResponseBean.info, new SynthesizerListener() {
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
                            againSpeech();
                        }

                        @Override
                        public void onEvent(int i, int i1, int i2, Bundle bundle) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * A failed request is told in a toast; a failed publish gets its original point back, so a
     * retry converts it once.
     */
    @Override
    public void onError(Exception ex, int resquest) {
        if (resquest == PUBLISH) {
            requestBean.param.user_point = tempLatLng;
        }
        ToastUtils.showToast(this, "请求失败");
    }

    @Override
    public void onEventMainThread(EventEntity event) {
        super.onEventMainThread(event);
        NLogger.e(TAG, (String) event.getObj());
        // This page acts on two socket event types; all events also reach the base class first.
        switch (event.getType()) {
            //存单推送
            case "order_add":
                dialog.dismiss();
                SocketBean socketBean = gson.fromJson((String) event.getObj(), SocketBean.class);
                // Status 1 confirms the order: the heartbeat restarts, the waiting screen opens
                // with requestBean, and the page unregisters from EventBus before finishing, so no
                // further events reach it.
                if (socketBean.status == 1) {
                    SpeekUtils.stopScenceWakeUp();
                    MainApplication.socket.stopSendHeart();
                    MainApplication.socket.startSendHeart();
                    NavManager.gotoWaitRescue(this, requestBean);
                    EventBus.getDefault().unregister(this);
                    finish();
                } else {
                    ToastUtils.showToast(this, socketBean.info);
                }
                break;
            //心跳
            case "heartbeat":
                // A heartbeat whose order_status is 0 also opens the waiting screen, without the
                // status check that order_add uses.
                GrabOrderBean waitBean = gson.fromJson((String) event.getObj(), GrabOrderBean.class);
                if (waitBean.data != null) {
                    if (TextUtils.equals(waitBean.data.order_status, "0")) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        NavManager.gotoWaitRescue(this, requestBean);
                        finish();
                    }
                }
                break;
        }

    }

    private void showNumKeyboard() {
        KeyBoardUtil.hideKeyboard(ReleaseActivity.this);
        // The stub inflates only once; later calls just make the existing pad visible again.
        if (keyboardView == null) {
            keyboardView = binding.viewStub.getViewStub().inflate();
            keyboard();
        } else {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    private void setKeyBoadeGone() {
        // Hides both the custom digit pad and the system keyboard.
        if (keyboardView != null && keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
        KeyBoardUtil.hideKeyboard(ReleaseActivity.this);
    }

    private void keyboard() {
        List<View> ivs = new ArrayList<>();
        Resources res = getResources();
        String packageNume = getPackageName();
        NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(this);
        boolean night = nightModeSharedPre.getTheme();
        // Keys iv1 to iv12 are put in order into list indexes 0 to 11. When the theme preference
        // is false, keys 1 to 9 get night digit images and key 11 the night zero; keys 10 and 12
        // keep their layout images.
        for (int i = 1; i < 13; i++) {
            int id = res.getIdentifier("iv" + i, "id", packageNume);
            ivs.add(keyboardView.findViewById(id));
            if (!night) {
                if (i != 10 && i != 12 && i != 11) {
                    int ids = res.getIdentifier("night_keyboard_num_" + i, "mipmap", packageNume);
                    ((AppCompatImageView) keyboardView.findViewById(id)).setImageResource(ids);
                }

                if (i == 11) {
                    ((AppCompatImageView) keyboardView.findViewById(id)).setImageResource(R.mipmap.night_keyboard_num_0);
                }
            }
        }
        // Index 0 to 8 insert digits 1 to 9, 10 inserts 0, and 11 deletes the character before the
        // cursor. Index 9's listener set here is replaced by the one after this loop. Each edit
        // rebuilds resultSpeech from the field; for example, with the cursor after "138" in
        // "1380", index 4 gives "13850".
        for (int i = 0; i < 12; i++) {
            final int finalI = i;
            ivs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalI == 9) {
                        keyboardView.setVisibility(View.GONE);
                    } else {
                        Editable editable = binding.etPhone.getText();
                        int selStart = binding.etPhone.getSelectionStart();
                        if (finalI == 11) {//删除
                            // Deleting needs a character before the cursor. It also stops any
                            // prompt and starts listening if the recognizer is idle.
                            if (editable != null && editable.length() > 0 && selStart > 0) {
                                editable.delete(selStart - 1, selStart);
                                resultSpeech = new StringBuilder(editable);
                                SpeekUtils.stopTTs();
                                if (!mIat.isListening()) {
                                    mIat.startListening(mRecognizerListener);
                                }
                            }
                        } else if (finalI == 10) {
                            editable.insert(selStart, "0");
                            resultSpeech = new StringBuilder(editable);
                        } else {
                            editable.insert(selStart, String.valueOf(finalI + 1));
                            resultSpeech = new StringBuilder(editable);
                        }
                    }
                }
            });
        }

        // Index 9 (iv10) acts as clear: it empties the field and the digit buffer and stops any
        // prompt, but only when the field has text.
        ivs.get(9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(binding.etPhone.getText())) {
                    resultSpeech = new StringBuilder();
                    binding.etPhone.setText("");
                    SpeekUtils.stopTTs();
                }

            }
        });
    }

    /**
     * 空的请求参数
     */
    public String getEmptyParams() {
        // Serializes a RequestBean with nothing set, used as the body of the car type request.
        RequestBean<Object> request = new RequestBean<>();
        NLogger.e(TAG, gson.toJson(request));
        return gson.toJson(request);
    }

    /**
     * Updates btNext's label during the resend wait and turns it back on at the end. It uses
     * btNext, so it can only run after showInputCode has set that button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btNext.setText("重新获取");
            btNext.setBackgroundResource(R.drawable.login_next_selector);
            btNext.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division; for example 42500 ms shows as 42s.
            btNext.setText(millisUntilFinished / 1000 + "s重新获取");
        }
    }

    private void showInputCode() {


        // Nothing happens while the popup is showing. A popup built earlier is reused after its
        // entries are cleared; otherwise it is built and wired, so the callbacks below are
        // registered only once.
        if (popEnterPassword == null || !popEnterPassword.isShowing()) {
            if (popEnterPassword != null) {
                passwordView.setPhone(phone);
                passwordView.setText();
                popEnterPassword.showAtLocation(binding.btSubmit, Gravity.RIGHT, 0, 0);
            } else {
                // The popup is built with the number current at that moment, while submit reads
                // the phone field each time it runs.
                popEnterPassword = new PopEnterPassword(this, phone);
                passwordView = popEnterPassword.getPwdView();
                passwordView.setTitle(binding.head.tvTitle.getText().toString());
                btNext = passwordView.getBtNext();
                ivMicCode = passwordView.getIvMic();
                KeyBoardUtil.hideKeyboard(this);
                popEnterPassword.showAtLocation(binding.btSubmit, Gravity.RIGHT, 0, 0);
                passwordView.setSubmitCallBack(new PasswordView.SubmitCallBack() {
                    @Override
                    public void gone() {
                        // Closing from inside the popup reloads the saved number, puts focus back
                        // on the phone field and returns to phone mode.
                        if (popEnterPassword != null) {
                            popEnterPassword.dismiss();
                            initOrderInfo();
                            binding.etPhone.requestFocus();
                            type = 1;
                        }

                    }

                    @Override
                    public void submit(String code) {
                        NLogger.e(TAG, "submit:" + "   code:" + code);
                        RequestBean<RequestCheckCodeBean> requestBeanCode = new RequestBean<RequestCheckCodeBean>();
                        RequestCheckCodeBean codeBean = new RequestCheckCodeBean();
                        codeBean.user_mobile = phone;
                        codeBean.code = code;
                        requestBeanCode.param = codeBean;
                        // The check's response arrives under CHECKCODE, which publishes the order
                        // on success.
                        httpClient.postStringParams(CHECKCODE, Url.checkCode, gson.toJson(requestBeanCode));
                    }
                });
                passwordView.getBtNext().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resend works only once the countdown's onFinish has set this exact
                        // label; while counting, the label is different.
                        if (passwordView.getBtNext().getText().toString().equals("重新获取")) {
                            getCode();
                        }
                    }
                });
                popEnterPassword.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissing the popup by any route stops the countdown; a new one starts
                        // only after the next successful code request.
                        if (time != null) {
                            time.cancel();
                        }
                    }
                });
            }
        }
    }

    /**
     * 再次发单的时候用到的保存
     */
    private void saveOrderInfo() {
        // Stores whatever is in the field, empty included, for initOrderInfo to prefill next time.
        String phone = binding.etPhone.getText().toString();
        SharedPreferencesUtil.getInstance(this, "user").saveString("phone_number", phone);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the code popup and consumes the key. Otherwise the back arrow's
            // click saves and finishes, and the key still goes to the base class.
            if (popEnterPassword != null && popEnterPassword.isShowing()) {
                popEnterPassword.dismiss();
                return true;
            } else {
                binding.head.ivBack.performClick();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listening stops while the page is in the background; onRestart resumes it through
        // againSpeech.
        if (mIat != null) {
            mIat.stopListening();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        againSpeech();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the add to the activity list in init.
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
