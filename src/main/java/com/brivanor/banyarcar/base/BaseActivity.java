/*
 * Shows a network-unavailable dialog through DialogUtils and dismisses it again. The activity
 * subscribes to the default EventBus between onCreate and onDestroy and reacts to the
 * "network_unavailable" and "network_available" event types that NetWorkReceiver posts. onResume
 * checks connectivity itself, so a screen opened while offline still gets the dialog without
 * waiting for a broadcast.
 */
package com.brivanor.banyarcar.base;

import android.os.Bundle;

import com.brivanor.banya.util.NetWorkInfoUtil;
import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.view.DialogUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import de.greenrobot.event.EventBus;

public class BaseActivity extends AutoLayoutActivity {

    DialogUtils networkUnavailableDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        networkUnavailableDialog = new DialogUtils();
    }

    /**
     * EventBus calls this on the main thread for every EventEntity; any type other than the two
     * network strings matches no case and is ignored.
     */
    public void onEventMainThread(EventEntity eventEntity) {
        switch (eventEntity.getType()) {
            case "network_unavailable"://网络已断开
                if (null == networkUnavailableDialog) {
                    networkUnavailableDialog = new DialogUtils();
                }
                // The isShowing check stops repeated disconnect events from calling
                // getPhoneOrderDialog again while a dialog is already showing.
                if (!networkUnavailableDialog.isShowing())
                    networkUnavailableDialog.getPhoneOrderDialog(this);
                break;
            case "network_available"://重新连接网络
                if (null != networkUnavailableDialog) {
                    networkUnavailableDialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetWorkInfoUtil.isContent(this)) {
            if (null == networkUnavailableDialog) {
                networkUnavailableDialog = new DialogUtils();
            }
            if (!networkUnavailableDialog.isShowing())
                networkUnavailableDialog.getPhoneOrderDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
