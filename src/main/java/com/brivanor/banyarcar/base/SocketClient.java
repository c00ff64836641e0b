/*
 * Keeps one WebSocket connection to the server named by the banyar.socket system property. It
 * sends order_add, cancel_order and heartbeat JSON messages and republishes each recognised
 * incoming message as an EventEntity on the default EventBus. Connection state is shared through
 * the static MainApplication.isConnect and isConnecting flags, which initSocket checks so that
 * only one connect attempt runs at a time. socketHandler drives the 20-second heartbeat loop
 * (message 2) and the 2-second retry after a failed connect. A closed socket, a handling error, a
 * send on a closed socket, or the screen turning on again also start a reconnect.
 */
package com.brivanor.banyarcar.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.telviza.nativelogger.NLogger;

import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.bean.response.SocketContentBean;
import com.brivanor.banyarcar.map.LocationSharedPreferences;
import com.brivanor.banyarcar.util.NetWorkUtil;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.brivanor.banyarcar.util.SystemUtil;
import com.brivanor.banyarcar.util.TokenUtil;
import com.google.gson.Gson;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SocketClient extends Thread {
    private String TAG = getClass().getSimpleName();

    private Context context;
    private AsyncHttpClient httpClient;
    private Gson gson;

    private WebSocket mWebSocket = null;
    /**
     * Skips the first onScreenOn after construction; any incoming message also clears it, so later
     * screen-on events can trigger a reconnect.
     */
    private boolean isFirstScOn = true;

    /**
     * Delay in milliseconds between heartbeats: 20000 ms gives one heartbeat every 20 seconds.
     */
    private int heartTime = 20000;
    private PowerManager manager;
    private TelephonyManager telephonyMgr;
    private String deviceId, sysver, ver, modle;
    /**
     * Holds unsent messages by type; only "order_add" is stored, when orderAdd finds no open
     * socket, and it is resent after the next onConnect.
     */
    private Map<String, String> maps = new HashMap<>();
    /**
     * Read once in the constructor; the close callback reconnects only if this was non-empty then,
     * while onConnect rereads the id through getUserId.
     */
    private String uid;
    private JSONObject jsonObject;
    private String inname;
    private EventBus eventBus;
    private ScreenListener l;

    public void onEventMainThread(EventEntity eventEntity) {
    }

    /**
     * socketHandler is a field initializer, so it already exists when this constructor calls
     * initSocket; the Handler binds to the looper of the constructing thread, which therefore must
     * have one.
     */
    public SocketClient(Context context) {
        this.context = context;
        eventBus = EventBus.getDefault();
        httpClient = AsyncHttpClient.getDefaultInstance();
        gson = new Gson();
        manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        telephonyMgr = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        // getDeviceId throws SecurityException without phone-state permission; deviceId then stays
        // null and the heartbeat carries the text "null".
        try {
            deviceId = telephonyMgr.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        sysver = Build.VERSION.RELEASE + "";
        ver = SystemUtil.getVersionName(context);
        modle = Build.BRAND + Build.MODEL;
        l = new ScreenListener(context);
        l.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {

            }

            @Override
            public void onScreenOn() {
                NLogger.e(TAG, "isFirstScOn:" + isFirstScOn + "  isConnect:" + MainApplication.isConnect);
                // Reconnects on screen-on only after the first event and only when the shared flag
                // shows no live connection.
                if (!isFirstScOn) {
                    if (!MainApplication.isConnect) {
                        initSocket();
                    }
                }
                isFirstScOn = false;
                NLogger.e(TAG, "onScreenOn");
            }

            @Override
            public void onScreenOff() {
                NLogger.e(TAG, "onScreenOff");
            }
        });
        uid = getUserId();
        initSocket();
    }

    @Override
    public void run() {
        if (NetWorkUtil.isNetConnected(context))
            initSocket();
    }

    public void initSocket() {
        NLogger.e(TAG, "init");
        // The server address comes from the banyar.socket system property, with a fixed default
        // when the property is unset.
        final String uri = System.getProperty("banyar.socket", "http://socket-server.example:9443/");
        // Three guards: no attempt already in flight, no open socket, and the shared isConnect
        // flag false; isConnecting is set before the async call so that a second caller returns
        // early.
        if (!MainApplication.isConnecting) {
            if (mWebSocket == null || !mWebSocket.isOpen()) {
                if (MainApplication.isConnect) {
                    NLogger.e(TAG, "initSocket isConnect = " + MainApplication.isConnect);
                    return;
                }
                MainApplication.isConnecting = true;
                httpClient.websocket(uri, null, new AsyncHttpClient.WebSocketConnectCallback() {
                    @Override
                    public void onCompleted(Exception e, WebSocket webSocket) {
                        // On failure the heartbeat loop is stopped and one retry is scheduled
                        // through run(), which checks the network again before reconnecting.
                        if (e != null) {
                            MainApplication.isConnecting = false;
                            socketHandler.removeMessages(2);
                            NLogger.e(TAG, "socket error:" + e.getMessage());
                            // retry via run() after a short delay
                            if (NetWorkUtil.isNetConnected(context)) {
                                socketHandler.postDelayed(SocketClient.this, 2000L);
                            }
                            MainApplication.isConnect = false;
                            return;
                        }
                        // mWebSocket is set before onConnect arrives, so isOpen() can be true
                        // while isConnect is still false.
                        mWebSocket = webSocket;
                        webSocket.setStringCallback(new WebSocket.StringCallback() {
                            @Override
                            public void onStringAvailable(String s) {
                                NLogger.e(TAG, "onStringAvailable: " + s);
                                isFirstScOn = false;
                                try {
                                    jsonObject = new JSONObject(s);
                                    inname = jsonObject.optString("inname");
                                    if (!TextUtils.isEmpty(inname)) {
                                        // onConnect sets the shared flags, restarts the heartbeat
                                        // at once when a user id is stored, replays any queued
                                        // order_add, and saves the fd field in the "socket"
                                        // preferences.
                                        if (inname.equals("onConnect")) {
                                            MainApplication.isConnecting = false;
                                            MainApplication.isConnect = true;
                                            if (!TextUtils.isEmpty(getUserId())) {
                                                // Removing message 2 first prevents two heartbeat
                                                // loops from running at once, since each handled
                                                // message schedules the next one.
                                                socketHandler.removeMessages(2);
                                                socketHandler.sendEmptyMessage(2);
                                            }
                                            if (!TextUtils.isEmpty(maps.get("order_add"))) {
                                                mWebSocket.send(maps.get("order_add"));
                                            }
                                            SocketContentBean contentBean = gson.fromJson(s, SocketContentBean.class);
                                            if (!TextUtils.isEmpty(contentBean.fd)) {
                                                SharedPreferencesUtil.getInstance(context, "socket").saveString("fd", contentBean.fd);
                                            }
                                        }
                                        // onConnect has no case here, so it falls out of the
                                        // switch; each listed type is forwarded to EventBus with
                                        // the raw JSON text.
                                        switch (inname) {
                                            case "order_add":
                                                sendMessage("order_add", s);
                                                if (!TextUtils.isEmpty(maps.get("order_add"))) {
                                                    // Once an order_add message arrives, the queued copy
                                                    // is dropped so that the next onConnect does not
                                                    // replay it.
                                                    maps.remove("order_add");
                                                }
                                                break;
                                            case "cancel_order":
                                                sendMessage("cancel_order", s);
                                                break;
                                            case "grab_order":
                                                sendMessage("grab_order", s);
                                                break;
                                            case "waiting_rescue_driving":
                                                sendMessage("waiting_rescue_driving", s);
                                                break;
                                            case "arrive_rescuescene":
                                                sendMessage("arrive_rescuescene", s);
                                                break;
                                            case "rescue_finish":
                                                sendMessage("rescue_finish", s);
                                                break;
                                            case "driver_cancel_order":
                                                sendMessage("driver_cancel_order", s);
                                                break;
                                            case "ScanSuccess":
                                                sendMessage("ScanSuccess", s);
                                                break;
                                            case "onClaimOrder":
                                                sendMessage("onClaimOrder", s);
                                                // falls through to the heartbeat handling
                                            case "heartbeat":
                                                // Heartbeat messages are forwarded only while an oid
                                                // is stored; because onClaimOrder falls into this
                                                // case, it posts two events when an oid exists and
                                                // one when it does not.
                                                if (!TextUtils.isEmpty(getOid())) {
                                                    sendMessage("heartbeat", s);
                                                }
                                                break;
                                        }
                                    }
                                } catch (Exception e1) {
                                    // Any parse or handling failure, including text that is not
                                    // JSON, triggers a reconnect attempt through gotoConnect.
                                    gotoConnect();
                                }
                            }
                        });
                        webSocket.setClosedCallback(new CompletedCallback() {
                            @Override
                            public void onCompleted(Exception e) {
                                // Both flags are cleared so that initSocket's guards let a new
                                // attempt through.
                                MainApplication.isConnecting = false;
                                MainApplication.isConnect = false;
                                try {
                                    // The close exception can be null; the catch swallows the
                                    // resulting NullPointerException so that the reconnect below
                                    // still runs.
                                    NLogger.e(TAG, " socket close:" + e.getMessage());
                                } catch (Exception e2) {

                                }
                                NLogger.e(TAG, "socket close");
                                if (!TextUtils.isEmpty(uid))
                                    gotoConnect();
                            }
                        });
                    }

                });

            }
        }
    }

    /**
     * Builds the JSON by string concatenation with the current token; if the socket is missing or
     * closed, the message is queued in maps and a reconnect starts, so the message is sent after
     * onConnect.
     */
    public void orderAdd(String uid, String oid) {
        String s = "{\"inname\":\"order_add\",\"data\":{\"uid\":\"" + uid + "\",\"oid\":\"" + oid +
                "\",\"secret\":\"" + TokenUtil.getToken() + "\",\"type\": 1}}";
        if (mWebSocket != null) {
            if (mWebSocket.isOpen()) {
                NLogger.e(TAG, "orderAdd: uid=" + uid + " oid=" + oid);
                mWebSocket.send(s.getBytes());
            } else {
                maps.put("order_add", s);
                gotoConnect();
            }
        } else {
            maps.put("order_add", s);
            gotoConnect();
        }
    }

    /**
     * Unlike orderAdd, a cancel made while disconnected is not queued; it only starts a reconnect.
     */
    public void cancelOrder(String uid, String oid) {
        String s = "{\"inname\":\"cancel_order\",\"data\":{\"uid\":\"" + uid + "\",\"oid\":\"" + oid +
                "\",\"secret\":\"" + TokenUtil.getToken() + "\",\"type\": 1}}";
        if (mWebSocket != null) {
            if (mWebSocket.isOpen()) {
                NLogger.e(TAG, "cancelOrder: uid=" + uid + " oid=" + oid);
                mWebSocket.send(s.getBytes());
            } else {
                gotoConnect();
            }
        } else {
            gotoConnect();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Cancels the pending retry and the heartbeat loop without closing the socket; NetWorkReceiver
     * calls it right after socketClose.
     */
    public void remove() {
        socketHandler.removeCallbacks(SocketClient.this);
        socketHandler.removeMessages(2);
        MainApplication.isConnect = false;
    }

    public boolean isOpen() {
        return (mWebSocket != null && mWebSocket.isOpen());
    }

    SocketCallBack socketCallBack;

    public interface SocketCallBack {
        void getStringCallBack(String s);
    }

    public void setSocketCallBack(SocketCallBack callBack) {
        this.socketCallBack = callBack;
    }

    /**
     * Clears isConnect but not isConnecting, and drops the reference so that the next initSocket
     * opens a new socket.
     */
    public void socketClose() {
        NLogger.e(TAG, "socketclient close");
        MainApplication.isConnect = false;
        if (mWebSocket != null) {
            mWebSocket.close();
            mWebSocket = null;
        }
    }

    public void sendHeart() {
        // An empty oid is sent as "0", while the uid, city and token are read fresh on each call.
        String orderId = getOid();
        if (TextUtils.isEmpty(orderId)) {
            orderId = "0";
        }
        String s = "{\"inname\":\"heartbeat\",\"data\":{\"uid\":\""
                + SharedPreferencesUtil.getInstance(context, "user").get("uid")
                + "\",\"sys\":\"Android\",\"sysver\":\""
                + sysver + "\",\"ver\":\"" + ver
                + "\",\"devid\":\"" + deviceId
                + "\",\"platform\":\"" + modle + "\",\"terminal\":\"Cheji\",\"city\":\""
                + LocationSharedPreferences.getInstance(context).getCity()
                + "\",\"oid\":\"" + orderId + "\",\"secret\":\""
                + TokenUtil.getToken() + "\",\"type\": 1}}";
        if (null != mWebSocket) {
            if (mWebSocket.isOpen()) {
                NLogger.e(TAG, "heartbeat oid=" + orderId);
                mWebSocket.send(s);
            } else {
                gotoConnect();
            }
        } else {
            gotoConnect();
        }
    }

    /**
     * Stops the heartbeat loop and reconnects only when the network is up; initSocket itself
     * returns early if a socket is open or an attempt is already running.
     */
    private void gotoConnect() {
        NLogger.e(TAG, "gotoConnect");
        socketHandler.removeMessages(2);
        if (NetWorkUtil.isNetConnected(context)) {
            initSocket();
        }
    }

    public String getUserId() {
        return SharedPreferencesUtil.getInstance(context, "user").get("uid");
    }

    public String getOid() {
        return SharedPreferencesUtil.getInstance(context, "user").get("oid");
    }

    /**
     * Sends one heartbeat now, and handleMessage keeps rescheduling it every heartTime until
     * stopSendHeart, remove or gotoConnect removes message 2.
     */
    public void startSendHeart() {
        socketHandler.sendEmptyMessage(2);
    }

    public void stopSendHeart() {
        socketHandler.removeMessages(2);
    }

    /**
     * Posting through socketHandler makes EventBus delivery happen on the handler's looper thread
     * rather than on the thread that called sendMessage.
     */
    public void sendMessage(final String type, final String message) {
        socketHandler.post(new Runnable() {
            @Override
            public void run() {
                eventBus.post(new EventEntity(type, message));
            }
        });
    }

    // message 2: send a heartbeat and schedule the next one
    Handler socketHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 2 is handled; each heartbeat schedules the next one heartTime (20000
            // ms) later, so the loop runs until message 2 is removed.
            switch (msg.what) {
                case 2:
                    sendHeart();
                    socketHandler.sendEmptyMessageDelayed(2, heartTime);
                    break;
            }
        }
    };
}
