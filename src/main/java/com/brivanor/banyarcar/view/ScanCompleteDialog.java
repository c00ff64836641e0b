/*
 * Shows a dialog with a QR code fetched from the server, plus a spinning progress image that runs
 * until the code image has loaded. showDialog inflates the layout, binds the views, sends two
 * posts through the shared HttpClient (the order amount with code 2, then the QR code with code 1)
 * and then shows the dialog. Both answers come back through onSuccess, which uses the request code
 * to pick which view to fill. The flag given to showDialog is kept in a field and decides whether
 * the order amount is shown and the scan prompt is spoken. Callers may switch the dialog to a
 * success state later; dismissing it stops the spinner, the QR post, the image load and any
 * speech, then notifies the optional CallBack.
 */
package com.brivanor.banyarcar.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telviza.nativelogger.NLogger;

import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestOrderAmountBean;
import com.brivanor.banyarcar.bean.request.RequestScanBean;
import com.brivanor.banyarcar.bean.response.OrderAmountBean;
import com.brivanor.banyarcar.bean.response.ScanBean;
import com.brivanor.banyarcar.util.HttpClient;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.brivanor.banyarcar.util.SpeekUtils;
import com.brivanor.banyarcar.util.ToastUtils;
import com.brivanor.banyarcar.util.TokenUtil;
import com.brivanor.banyarcar.util.Url;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ScanCompleteDialog implements HttpCallBack{
    private String TAG = getClass().getSimpleName();
    private Dialog dialog;
    private Context context;
    private ImageView ivScan;
    private TextView tvTips;
    private TextView tv_order_amount;
    private ImageView ivProgress;
    private Animation anim;
    private RelativeLayout rela;
    private NightModeSharedPre nightModeSharedPre;
    private HttpClient httpClient;
    private Gson gson;
    private TextView tvSuccessTips1;
    private TextView tvSuccessTips2;
    /**
     * Mode from showDialog. A value of 2 shows the order amount and speaks the scan prompt once
     * the QR code arrives; any other value does neither.
     */
    private int flag;
    public ScanCompleteDialog(Context context, HttpClient httpClient, Gson gson) {
        this.context = context;
        this.httpClient = httpClient;
        // Registers this dialog with the client so that the results of the posts sent here reach
        // onSuccess and onError.
        this.httpClient.setHttpCallBack(this);
        this.gson = gson;
        nightModeSharedPre = new NightModeSharedPre(context);
    }
    /**
     * Views are bound before the posts go out because the responses write into ivScan and
     * tv_order_amount. Each call replaces the view fields with a freshly inflated layout.
     */
    public Dialog showDialog(int flag) {
        View view = View.inflate(context, R.layout.dialog_scan, null);
        this.flag = flag;
        initView(view, flag);
        // Kept so the dismiss listener can cancel the QR code post by the URL it was sent to.
        String finalUrl = http(flag);
        setTheme();
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        // The spinner starts only after show(). It is stopped by onLoadingComplete or by
        // dismissing the dialog.
        ivProgress.startAnimation(anim);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops the work tied to this dialog: the QR code post, the pending image load
                // into ivScan, and speech started by the success or scan prompts.
                ivProgress.clearAnimation();
                httpClient.cancel(finalUrl);
                ImageLoader.getInstance().cancelDisplayTask(ivScan);
                if (callBack != null) {
                    callBack.dismiss();
                }
                SpeekUtils.stopTTs();
            }
        });
        return dialog;
    }
    /**
     * Sends the order amount post first, then the QR code post for the uid stored in the "user"
     * preferences. Neither post shows a loading dialog, and the QR URL is returned so it can be
     * cancelled later.
     */
    private String http(int flag) {
        getOrderPriceAmount();
        RequestBean<RequestScanBean> requestBean = new RequestBean<RequestScanBean>();
        requestBean.param = new RequestScanBean();
        requestBean.param.uid = SharedPreferencesUtil.getInstance(context, "user").get("uid");
        String url = Url.getOrderListQrcode;
        String params = gson.toJson(requestBean);
        NLogger.e(TAG, "scan:" + params);
        NLogger.e(TAG, "scan url:" + url);
        httpClient.postStringParamsNoDialog(1, url, params);
        return url;
    }
    /**
     * Binds the views of the inflated layout and gives the spinner animation a linear interpolator
     * so it runs at a steady rate without easing.
     */
    private void initView(View view, int flag) {
        rela = (RelativeLayout) view.findViewById(R.id.rela);
        ivScan = (ImageView) view.findViewById(R.id.iv_scan);
        ivProgress = (ImageView) view.findViewById(R.id.iv_progress);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvSuccessTips1 = (TextView) view.findViewById(R.id.tv_success_tips1);
        tvSuccessTips2 = (TextView) view.findViewById(R.id.tv_success_tips2);
        anim = AnimationUtils.loadAnimation(context, R.anim.loading_code);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        tv_order_amount = (TextView) view.findViewById(R.id.tv_order_amount);
        // The amount line is visible only in mode 2. With any other flag the amount post is still
        // sent, but its text stays hidden.
        if (flag == 2) {
            tv_order_amount.setVisibility(View.VISIBLE);
        } else {
            tv_order_amount.setVisibility(View.GONE);
        }
    }
    /**
     * Takes a colour value already resolved from resources, not a resource id.
     */
    public void showTipsInfo(String str, int color) {
        tvTips.setText(str);
        tvTips.setTextColor(color);
        tvTips.setVisibility(View.GONE);
    }
    /**
     * Posts the user token and oid from TokenUtil with code 2; onSuccess writes the answer into
     * tv_order_amount.
     */
    private void getOrderPriceAmount() {
        RequestBean<RequestOrderAmountBean> requestBean = new RequestBean<RequestOrderAmountBean>();
        requestBean.param = new RequestOrderAmountBean();
        requestBean.param.user_token = TokenUtil.getUserToken(context);
        requestBean.param.oid = TokenUtil.getOid(context);
        httpClient.postStringParamsNoDialog(2, Url.getAmountInfo, gson.toJson(requestBean));
    }
    /**
     * Replaces the QR code with the success texts and speaks the success prompt. Text colours
     * follow the same night check as setTheme.
     */
    public void setSuccessStatus() {
        ivScan.setVisibility(View.GONE);
        tvSuccessTips1.setVisibility(View.VISIBLE);
        tvSuccessTips2.setVisibility(View.VISIBLE);
        SpeekUtils.startTTs(context,"扫码成功，请在手机查看");
        if (!nightModeSharedPre.getTheme()) {
            tvSuccessTips1.setTextColor(context.getResources().getColor(R.color.white));
            tvSuccessTips2.setTextColor(context.getResources().getColor(R.color.white));
            showTipsInfo("请在手机查看", context.getResources().getColor(R.color.text_999));
        } else {
            showTipsInfo("请在手机查看", context.getResources().getColor(R.color.text_333));
        }
    }
    /**
     * Has the same effect as setSuccessStatus.
     */
    public void setSuccessStatusForComplete() {
        ivScan.setVisibility(View.GONE);
        tvSuccessTips1.setVisibility(View.VISIBLE);
        tvSuccessTips2.setVisibility(View.VISIBLE);
        SpeekUtils.startTTs(context,"扫码成功，请在手机查看");
        if (!nightModeSharedPre.getTheme()) {
            tvSuccessTips1.setTextColor(context.getResources().getColor(R.color.white));
            tvSuccessTips2.setTextColor(context.getResources().getColor(R.color.white));
            showTipsInfo("请在手机查看", context.getResources().getColor(R.color.text_999));
        } else {
            showTipsInfo("请在手机查看", context.getResources().getColor(R.color.text_333));
        }
    }
    /**
     * When getTheme() returns false, this applies the dark dialog background and white tip text;
     * otherwise the layout's own styling is kept.
     */
    private void setTheme() {
        if (!nightModeSharedPre.getTheme()) {
            rela.setBackgroundResource(R.drawable.dialog_night_shape);
            tvTips.setTextColor(context.getResources().getColor(R.color.white));
        }
    }
    /**
     * Both posts answer here and the request code picks the branch. A code other than 1 or 2 is
     * only logged.
     */
    @Override
    public void onSuccess(String response, int resquest) {
        NLogger.e(TAG, response);
        // 1: QR code request, 2: order amount request
        if (resquest == 1) {
            ScanBean scanBean = gson.fromJson(response, ScanBean.class);
            // A status of 0 means the server returned a QR code. Any other status shows the
            // server's info message in a toast, and the spinner keeps turning.
            if (scanBean.status == 0) {
                // Caching in memory and on disk lets a reopened dialog show the same QR URL
                // without downloading it again.
                final DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
                ImageLoader.getInstance().displayImage(scanBean.data.qrcode_url, ivScan, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ToastUtils.showToast(context, "图片加载失败");
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The spinner is hidden only once the bitmap is in ivScan, so a failed
                        // load leaves it running next to the toast.
                        ivProgress.setVisibility(View.GONE);
                        ivProgress.clearAnimation();
                    }
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
                // In mode 2 the scan prompt is spoken as soon as the image load is started, not
                // after it finishes.
                if (flag == 2) {
                    SpeekUtils.startTTs(context,context.getResources().getString(R.string.speek_scan));
                }
            } else {
                ToastUtils.showToast(context.getApplicationContext(), scanBean.info);
            }
        } else if (resquest == 2) {
            OrderAmountBean orderAmountBean = gson.fromJson(response, OrderAmountBean.class);
            // An empty body, a non-zero status or missing data leaves the amount text unchanged.
            // For example, an order_amount_ic of 25.50 is shown as 25.50元.
            if (orderAmountBean != null && orderAmountBean.status == 0 && orderAmountBean.data != null) {
                tv_order_amount.setText(orderAmountBean.data.order_amount_ic + "元");
            }
        }
    }
    /**
     * A failed request is told in a toast; the spinner stays until dismiss.
     */
    @Override
    public void onError(Exception e, int resquest) {
        ToastUtils.showToast(context, "请求失败");
    }
    /**
     * Optional; when it is unset, the dismiss listener skips the notification.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    public CallBack callBack;
    /**
     * Called from the dismiss listener after the spinner, QR post and image load have been
     * stopped, but before speech is stopped.
     */
    public interface CallBack {
        void dismiss();
    }
}
