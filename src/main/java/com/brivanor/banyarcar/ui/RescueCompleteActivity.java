/*
 * Shows the end-of-rescue screen for one order and lets the user rate the driver. The driver's
 * photo, name, split plate and grouped phone number come from the Serializable extra in the
 * launching intent. Submitting posts the rounded star count, the stored user token and the order
 * id through the HttpClient, and a status 0 reply makes the rating read-only. The fee-detail
 * header button opens a scan dialog that shares the same HttpClient, and an EventBus scan event
 * marks that dialog done. Going back closes every tracked activity, and destruction broadcasts
 * completion and clears the stored order id.
 */
package com.brivanor.banyarcar.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import cn.telviza.nativelogger.NLogger;

import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.base.BaseActivity;
import com.brivanor.banyarcar.base.MainApplication;
import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.ReviewRequestBean;
import com.brivanor.banyarcar.bean.response.BaseBean;
import com.brivanor.banyarcar.bean.response.GrabOrderBean;
import com.brivanor.banyarcar.bean.response.ScanSuccessBean;
import com.brivanor.banyarcar.databinding.ActivityRescueCompleteBinding;
import com.brivanor.banyarcar.util.HttpClient;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.brivanor.banyarcar.util.SpeekUtils;
import com.brivanor.banyarcar.util.ToastUtils;
import com.brivanor.banyarcar.util.TokenUtil;
import com.brivanor.banyarcar.util.Url;
import com.brivanor.banyarcar.view.ScanCompleteDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class RescueCompleteActivity extends BaseActivity implements View.OnClickListener, HttpCallBack {
    private ActivityRescueCompleteBinding binding;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Driver and truck details of the order, read once in onCreate and dereferenced without a null
     * check, so the launching intent must carry the grabDriver extra.
     */
    private GrabOrderBean.Data grabOrder;
    private Gson gson;
    /**
     * Stays null until the fee-detail button is pressed, which is why the scan event handler
     * checks it before use.
     */
    private ScanCompleteDialog dialog;
    private HttpClient httpClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(this);
        // A true preference value selects the day theme; it is set before setContentView so the
        // inflated layout uses it.
        if (nightModeSharedPre.getTheme()) {
            this.setTheme(R.style.DayTheme);
        } else {
            this.setTheme(R.style.NightTheme);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rescue_complete);

        grabOrder = (GrabOrderBean.Data) getIntent().getSerializableExtra("grabDriver");

        // The back arrow drawable follows the same preference as the theme.
        if (nightModeSharedPre.getTheme()) {
            binding.head.ivBack.setImageResource(R.drawable.head_back_main_selector);
        } else {
            binding.head.ivBack.setImageResource(R.drawable.head_back_main_night_selector);
        }
        binding.head.tvTitle.setText("救援完成");
        binding.head.tvRight.setText("费用明细");
        binding.head.realRight.setVisibility(View.VISIBLE);

        // The driver placeholder is shown while loading, on failure, and when head_pic is empty.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.driver)
                .showImageOnFail(R.mipmap.driver)
                .showImageOnLoading(R.mipmap.driver).build();
        ImageLoader.getInstance().displayImage(grabOrder.head_pic, binding.ivIcon, options);

        try {
            // Puts a space after the first two plate characters, so ABC1234 shows as AB C1234
            // after the name; a null or one-character plate throws and the text stays unset.
            binding.tvDriver.setText(grabOrder.true_name + " " + grabOrder.truck_license_plate.substring(0, 2) + " " + grabOrder.truck_license_plate.substring(2));
        } catch (Exception e) {
            // missing or too short plate: leave the text unset
        }
        try {
            // Groups the number 3-4-rest, so 12345678901 becomes 123 4567 8901; a null number or
            // one shorter than seven characters makes substring throw.
            binding.tvDriverNumber.setText(grabOrder.mobile_num.substring(0, 3) + " " + grabOrder.mobile_num.substring(3, 7) + " " + grabOrder.mobile_num.substring(7));
        } catch (Exception e) {
            // missing or too short number: leave the text unset
        }

        httpClient = new HttpClient(RescueCompleteActivity.this);
        // The activity starts as the receiver of all responses; the dialog's dismiss callback
        // registers it again later.
        httpClient.setHttpCallBack(RescueCompleteActivity.this);
        gson = new Gson();

        addListener();
        SpeekUtils.startTTs(this, getResources().getString(R.string.speek_complete));
    }

    private void addListener() {
        binding.head.ivBack.setOnClickListener(this);
        binding.head.realRight.setOnClickListener(this);
        binding.btSubmit.setOnClickListener(this);
        // The listener is empty; the rating is read only when submit is pressed.
        binding.rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            }
        });
    }

    @Override
    public void onSuccess(String response, int resquest) {
        NLogger.e(TAG, "onSuccess: " + response);
        // Every response is parsed as a BaseBean whatever its request code, because the review
        // post (code 1) is the only request this activity sends itself.
        BaseBean baseBean = gson.fromJson(response, BaseBean.class);
        // Status 0 means the review was accepted: submit is hidden and the bar becomes
        // indicator-only, so it cannot be rated twice. Any other status shows the server's info
        // text.
        if (baseBean.status == 0) {
            ToastUtils.showToast(this, "评价成功");
            binding.btSubmit.setVisibility(View.GONE);
            binding.tvResult.setText("已评价");
            binding.tvResult.setTextColor(getResources().getColor(R.color.text_999));
            binding.rating.setIsIndicator(true);
        } else {
            ToastUtils.showToast(this, baseBean.info);
        }
    }

    @Override
    public void onError(Exception e, int resquest) {
        ToastUtils.showToast(this, "请求失败");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the whole tracked activity list, not just this screen.
                for (Activity activity : MainApplication.activities) {
                    activity.finish();
                }
                finish();
                break;
            case R.id.bt_submit:
                float rat = binding.rating.getRating();
                // Zero means no star was chosen, and the request is not sent.
                if (rat == 0) {
                    ToastUtils.showToast(this, "请选择评分");
                    return;
                }
                NLogger.e(TAG, "rat:" + rat);

                RequestBean<ReviewRequestBean> requestBean = new RequestBean<>();
                ReviewRequestBean reviewRequestBean = new ReviewRequestBean();
                reviewRequestBean.user_token = TokenUtil.getUserToken(this);
                reviewRequestBean.oid = TokenUtil.getOid(this);
                // Math.round on a float rounds halves up to an int, so 3.5 stars is sent as "4"
                // and 3.0 as "3".
                reviewRequestBean.star = "" + Math.round(rat);
                requestBean.param = reviewRequestBean;
                NLogger.e(TAG, "提交评价: oid=" + reviewRequestBean.oid + " star=" + reviewRequestBean.star);
                // onSuccess and onError receive request code 1 for this call; the review fields
                // are nested under param in the JSON body.
                httpClient.postStringParams(1, Url.reviews, gson.toJson(requestBean));

                break;
            case R.id.real_right:
                // Each press creates a new dialog that shares this activity's HttpClient and Gson
                // and replaces the previous dialog reference.
                dialog = new ScanCompleteDialog(this, httpClient, gson);
                dialog.showDialog(2);
                dialog.showTipsInfo("扫码查看费用明细", getResources().getColor(R.color.orange));
                dialog.setCallBack(new ScanCompleteDialog.CallBack() {
                    @Override
                    public void dismiss() {
                        // take the HTTP callback back from the dialog
                        httpClient.setHttpCallBack(RescueCompleteActivity.this);
                    }
                });
                break;
        }
    }

    @Override
    public void onEventMainThread(EventEntity event) {
        super.onEventMainThread(event);
        NLogger.e(TAG, (String) event.getObj());
        switch (event.getType()) {
            case "ScanSuccess":
                // The payload is a JSON string. Only status 1 for the OrderListQrcode scan, while
                // a dialog exists, marks the dialog complete; other scans are ignored.
                ScanSuccessBean successBean = gson.fromJson((String) event.getObj(), ScanSuccessBean.class);
                if (successBean.status == 1 && TextUtils.equals(successBean.data.name, "OrderListQrcode") && dialog != null) {
                    dialog.setSuccessStatusForComplete();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through the back arrow's click handler, so it also finishes all
        // tracked activities.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.head.ivBack.performClick();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Subscribers get a complete_rescue event, and the oid entry is removed from the user
        // preferences.
        EventBus.getDefault().post(new EventEntity("complete_rescue"));
        SharedPreferencesUtil.getInstance(this,"user").clear("oid");
    }
}
