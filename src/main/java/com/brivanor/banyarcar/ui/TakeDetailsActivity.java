/*
 * Full-screen page that, on creation, posts the city saved in the location preferences to the
 * bill-rule endpoint, and whose back arrow closes it. The JSON body is built by getCityParams and
 * sent with request code 1, with the activity registered as the HTTP callback before the post.
 */
package com.brivanor.banyarcar.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import cn.telviza.nativelogger.NLogger;

import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.bean.request.City;
import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.response.MoneyBean;
import com.brivanor.banyarcar.databinding.ActivityTakeDetailsBinding;
import com.brivanor.banyarcar.map.LocationSharedPreferences;
import com.brivanor.banyarcar.util.HttpClient;
import com.brivanor.banyarcar.util.ToastUtils;
import com.brivanor.banyarcar.util.Url;
import com.google.gson.Gson;

public class TakeDetailsActivity extends Activity implements HttpCallBack {
    private ActivityTakeDetailsBinding binding;
    private String TAG = this.getClass().getSimpleName();
    private Gson gson;
    private HttpClient httpClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_take_details);
        // Gson must exist before getCityParams runs, because that method serialises the request with
        // it.
        gson = new Gson();

        httpClient = new HttpClient(this);
        // The callback is registered before posting so the reply to request code 1 is delivered to
        // this activity.
        httpClient.setHttpCallBack(this);
        httpClient.postStringParams(1, Url.getBillRule, getCityParams());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(String response, int resquest) {
        NLogger.e(TAG, "onSuccess:" + response);
        switch (resquest) {
            case 1:
                // The tow rule rows read the truck rates, worded as on MoneyActivity.
                MoneyBean moneyBean = gson.fromJson(response, MoneyBean.class);
                if (moneyBean.status == 0) {
                    binding.tvQibu.setText("起步价 : " + moneyBean.data.truck_initiate_rate + "元 ( 15km内 )");
                    binding.tvLicheng.setText("里程费 : " + moneyBean.data.truck_amount + "元/km ( 15km外 )");
                    binding.tvFuzhu.setText("辅助轮 : " + moneyBean.data.deputy_wheel + "元/个 ( 最多" + moneyBean.data.most_deputy_wheel + "个 )");
                    binding.tvDiku.setText("地库费 : " + moneyBean.data.basement_trailer + "元/次");
                } else {
                    ToastUtils.showToast(this, moneyBean.info);
                }
                break;
        }
    }

    @Override
    public void onError(Exception e, int resquest) {

    }

    public String getCityParams() {
        // Wraps a City holding only the saved city name, so the city sits inside the param object
        // of the JSON body.
        RequestBean<City> requestBean = new RequestBean<City>();
        City city = new City();
        city.city = LocationSharedPreferences.getInstance(this).getCity();

        requestBean.param = city;
        NLogger.e(TAG, "getParams:" + gson.toJson(requestBean));

        // Serialises a second time instead of reusing the logged string; both calls give the same
        // JSON.
        return gson.toJson(requestBean);
    }
}
