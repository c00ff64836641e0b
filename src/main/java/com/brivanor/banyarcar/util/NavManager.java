/*
 * Starts the app's screens from a given activity and packs each screen's input into intent extras
 * under fixed keys that the target activities read back: index for the money screen, bean for the
 * release and waiting screens, and grabDriver for the rescue screens.
 */
package com.brivanor.banyarcar.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.bean.response.GrabOrderBean;
import com.brivanor.banyarcar.ui.MainActivity;
import com.brivanor.banyarcar.ui.MoneyActivity;
import com.brivanor.banyarcar.ui.ReleaseActivity;
import com.brivanor.banyarcar.ui.RescueCompleteActivity;
import com.brivanor.banyarcar.ui.RescuingActivity;
import com.brivanor.banyarcar.ui.WaitActivity;

/**
 * 页面跳转统一管理类
 */
public class NavManager {

    public static void gotoMoney(Activity ac, int index) {
        Intent moneyIntent = new Intent(ac, MoneyActivity.class);
        moneyIntent.putExtra("index", index);
        ac.startActivity(moneyIntent);
    }

    public static void gotoRelease(Activity ac, int index, RequestBean<RequestReleaseResuceBean> bean) {
        Intent intent = new Intent(ac, ReleaseActivity.class);
        // Writes index into the caller's bean as its order type string before sending, so the bean
        // passed in is changed; index 2 becomes order_type 2.
        bean.param.order_type = index + "";
        intent.putExtra("bean", bean);
        ac.startActivity(intent);
    }

    public static void gotoWaitRescue(Activity ac, RequestBean<RequestReleaseResuceBean> bean) {

        Intent intent = new Intent(ac, WaitActivity.class);
        intent.putExtra("bean", bean);
        ac.startActivity(intent);
    }

    public static void gotoRescue(Activity ac, GrabOrderBean.Data data) {
        Intent intent = new Intent(ac, RescuingActivity.class);
        intent.putExtra("grabDriver", data);
        ac.startActivity(intent);
    }

    public static void gotoRescueComplete(Activity ac, GrabOrderBean.Data data) {
        Intent intent = new Intent(ac, RescueCompleteActivity.class);
        intent.putExtra("grabDriver", data);
        ac.startActivity(intent);
    }

    public static void gotoMain(Activity ac) {
        Intent intent = new Intent(ac, MainActivity.class);
        ac.startActivity(intent);
    }

    public static void gotoMain(Activity ac, Bundle bundle) {
        Intent registeIntent = new Intent(ac, MainActivity.class);
        registeIntent.putExtras(bundle);
        // Adds NEW_TASK so MainActivity starts as a new task with the bundle's extras; the plain
        // gotoMain adds no flags.
        registeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ac.startActivity(registeIntent);
    }
}
