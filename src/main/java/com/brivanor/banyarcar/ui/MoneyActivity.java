/*
 * Shows the fee schedule for one of three rescue services. On creation it applies the day or night
 * theme, goes full screen, binds the layout and posts the city stored by LocationSharedPreferences
 * to Url.getBillRule as request 1. The HttpClient reply arrives in onSuccess, which parses a
 * MoneyBean; when its status is 0 it fills the panels chosen by the "index" intent extra, and any
 * other status shows the server's info text as a toast. The submit button only closes the screen.
 */
package com.brivanor.banyarcar.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.telviza.nativelogger.NLogger;

import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.bean.request.City;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.response.MoneyBean;
import com.brivanor.banyarcar.databinding.ActivityMoneyBinding;
import com.brivanor.banyarcar.map.LocationSharedPreferences;
import com.brivanor.banyarcar.util.HttpClient;
import com.brivanor.banyarcar.util.NightModeSharedPre;
import com.brivanor.banyarcar.util.ToastUtils;
import com.brivanor.banyarcar.util.Url;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 收费标准
 */

public class MoneyActivity extends AutoLayoutActivity implements HttpCallBack {

    private ActivityMoneyBinding moneyBinding;
    private Gson gson;
    private String TAG = getClass().getSimpleName();
    private HttpClient httpClient;
    /**
     * Service type, read from the "index" extra only when the fee reply arrives.
     */
    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before init calls setContentView, so the layout inflates with the
        // chosen theme.
        setTheme();
        init();
    }

    private void setTheme() {
        NightModeSharedPre nightModeSharedPre = new NightModeSharedPre(this);
        // True from getTheme selects the day theme, false selects the night theme.
        if (nightModeSharedPre.getTheme()) {
            setTheme(R.style.DayTheme);
        } else {
            setTheme(R.style.NightTheme);
        }
    }

    private void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        moneyBinding = DataBindingUtil.setContentView(this, R.layout.activity_money);
        // gson has to exist before getCityParams runs two lines below, because it serializes the
        // request body.
        gson = new Gson();
        httpClient = new HttpClient(this);
        httpClient.setHttpCallBack(this);
        // Request code 1 is the value onSuccess switches on; the reply comes back asynchronously
        // through this activity's HttpCallBack methods.
        httpClient.postStringParams(1,Url.getBillRule, getCityParams());
        moneyBinding.btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onSuccess(String result, int resquest) {
        NLogger.e(TAG, "onSuccess:" + result);
        // Codes other than 1 fall through the switch and are only logged.
        switch (resquest) {
            case 1:
                // Parsing happens before the status check, so even a failure reply must be
                // MoneyBean-shaped JSON for the info text to show.
                MoneyBean moneyBean = gson.fromJson(result, MoneyBean.class);
                if (moneyBean.status == 0) {
                    setContent(moneyBean);
                } else {
                    ToastUtils.showToast(this, moneyBean.info);
                }
                break;
        }
    }

    @Override
    public void onError(Exception e, int requst) {
        ToastUtils.showToast(this, "请求失败");
    }

    // index: 1 拖车救援, 2 更换备胎, 3 紧急送油
    private void setContent(MoneyBean moneyBean) {
        // The extra defaults to 0, which matches no case, so the title and fee rows stay as the
        // layout inflated them.
        index = getIntent().getIntExtra("index", 0);
        switch (index) {
            case 1:
                moneyBinding.tvTitle.setText("拖车救援");
                moneyBinding.tvTypeTips.setText(R.string.type_tips_tuoche);
                moneyBinding.linearLeft.setVisibility(View.VISIBLE);
                moneyBinding.linearRight.setVisibility(View.VISIBLE);
                // Towing reads the truck_* fields; the 15 km threshold in the labels is fixed text
                // and does not come from the server.
                String money = moneyBean.data.truck_initiate_rate;
                String licheng = moneyBean.data.truck_amount;
                moneyBinding.tvQibu.setText("起步价 : " + money + "元 ( 15km内 )");
                // Colors the starting price, e.g. with text "起步价 : 50元 ( 15km内 )" and str "50" the
                // span covers indexes 6 up to 8.
                setTexColor(moneyBinding.tvQibu, money + "");
                moneyBinding.tvLicheng.setText("里程费 : " + licheng + "元/km ( 15km外 )");
                moneyBinding.tvFuzhu.setText("辅助轮 : " + moneyBean.data.deputy_wheel + "元/个 ( 最多" + moneyBean.data.most_deputy_wheel + "个 )");
                moneyBinding.tvDiku.setText("地库费 : " + moneyBean.data.basement_trailer + "元/次");
                break;
            case 2:
                moneyBinding.tvTitle.setText("更换备胎");
                moneyBinding.tvTypeTips.setText(R.string.type_tips_huantai);
                moneyBinding.linearCenter.setVisibility(View.VISIBLE);
                // Tyre change here and fuel delivery in case 3 both read the other_* fields.
                String money_2 = moneyBean.data.other_initiate_rate;
                String licheng_2 = moneyBean.data.other_amount;
                moneyBinding.tvQibuTyre.setText("起步价 : " + money_2 + "元 ( 15km内 )");
                setTexColor(moneyBinding.tvQibuTyre, money_2 + "");
                moneyBinding.tvLichengTyre.setText("里程费 : " + licheng_2 + "元/km ( 15km外 )");
                break;
            case 3:
                moneyBinding.tvTitle.setText("紧急送油");
                moneyBinding.tvTypeTips.setText(R.string.type_tips_oil);
                moneyBinding.linearLeft.setVisibility(View.VISIBLE);
                moneyBinding.linearRight.setVisibility(View.VISIBLE);
                // For fuel delivery the tvDiku and tvOil rows carry a red notice instead of fees,
                // and the fuel amount on tvFuzhu is fixed text.
                moneyBinding.tvDiku.setText("如需其他金额的燃油");
                moneyBinding.tvOil.setText("请提前告知救援司机");
                moneyBinding.tvDiku.setTextColor(getResources().getColor(R.color.red));
                moneyBinding.tvOil.setTextColor(getResources().getColor(R.color.red));
                String money_3 = moneyBean.data.other_initiate_rate;
                String licheng_3 = moneyBean.data.other_amount;
                moneyBinding.tvQibu.setText("起步价 : " + money_3 + "元 ( 15km内 )");
                setTexColor(moneyBinding.tvQibu, money_3 + "");
                moneyBinding.tvLicheng.setText("里程费 : " + licheng_3 + "元/km ( 15km外 )");
                moneyBinding.tvFuzhu.setText("送油金额 : 30元");
                break;

        }
    }

    /**
     * Colors the first occurrence of str in the text already on tv orange; empty text or no match
     * leaves the view unchanged. Because indexOf takes the first match, the price is found
     * correctly here: it directly follows a label that contains no digits.
     */
    private void setTexColor(TextView tv, String str) {
        if (tv == null) {
            return;
        }
        String content = tv.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
            int index = content.indexOf(str);
            if (index != -1) {
                spannableStringBuilder.setSpan(foregroundColorSpan, index, (index + str.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Builds the request body, a RequestBean whose param is a City holding the stored city, which
     * is an empty string if no location has been saved yet. The object is serialized twice, once
     * for the log and once for the return value.
     */
    public String getCityParams() {
        RequestBean<City> requstBean = new RequestBean<>();
        City message = new City();
        message.city = LocationSharedPreferences.getInstance(this).getCity();
        requstBean.param = message;
        NLogger.e(TAG, "getParams:" + gson.toJson(requstBean));
        return gson.toJson(requstBean);
    }
}
