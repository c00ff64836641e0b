/*
 * Switches the reported network off and on while an order is open and checks how MainActivity and
 * the app's socket react. network() swaps the active NetworkInfo through the Robolectric shadow
 * and broadcasts the change. Events is registered on EventBus only after the loss, so it records
 * only the events that follow the restore. A lost network must show the phone-order dialog and
 * close the socket. A restored one must hide the dialog and bring a heartbeat over a socket that
 * is open again.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.brivanor.banyarcar.base.MainApplication;
import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.ui.MainActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * EventBus of this version finds handlers by method name, so onEventMainThread is called on
     * the main thread for each EventEntity that is posted.
     */
    public static class Events {
        final List<String> types = new ArrayList<>();

        public void onEventMainThread(EventEntity event) {
            types.add(event.getType());
        }
    }

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
        Harness.gpsFix(Harness.LAT, Harness.LNG);
    }

    /**
     * The real active network, saved on the first call so that later calls can bring it back after
     * setting null.
     */
    private NetworkInfo connected;

    private void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) Harness.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected == null) {
            connected = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(up ? connected : null);
        // Setting the info alone is not noticed; the connectivity broadcast is what the app's
        // receivers act on, and the 10 ms step lets them run.
        Harness.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Harness.advance(10);
    }

    @Test
    public void lostNetworkShowsOrderByPhoneAndRestoredNetworkReconnectsTheSocket() {
        // With an open order, the activity is expected to open the socket; the wait below requires
        // it open and a price shown.
        Harness.placeOrder("1");
        MainActivity main = Harness.start(MainActivity.class, new Intent()).get();
        TextView money = main.findViewById(R.id.tv_money);
        Harness.waitFor("the socket", () -> MainApplication.socket != null && MainApplication.socket.isOpen() && money.length() > 0);
        String tips = main.getString(R.string.phone_order_tips);

        network(false);
        assertNotNull(Harness.dialogWith(tips));
        Harness.waitFor("the socket closed", () -> !MainApplication.socket.isOpen());

        Events events = new Events();
        EventBus.getDefault().register(events);
        network(true);
        assertNull(Harness.dialogWith(tips));
        // A heartbeat arriving after the restore shows that the socket has reconnected and is
        // receiving again.
        Harness.waitFor("the heartbeat", () -> events.types.contains("heartbeat"));
        assertTrue(MainApplication.socket.isOpen());
    }
}
