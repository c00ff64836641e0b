/*
 * String constants naming the event kinds the app passes around. Event names compare by exact
 * text, so a caller must use these values verbatim.
 */
package com.brivanor.banyarcar.bean;

public interface EventType {
    String NETWORK_AVAILABLE = "network_available";
    String NETWORK_UNAVAILABLE = "network_unavailable";
    String HEARTBEAT = "heartbeat";
    String GRAD_ORDER = "grab_order";
    String CANCEL_ORDER = "cancel_order";
    String KILL_WAIT = "kill_wait";
    String ARRIVE = "arrive_rescuescene";
    String RESCUE_FINISH = "rescue_finish";
    String COMPLETE_RESCUE = "complete_rescue";
    /**
     * This value and the two camel-case ones below use different casing from the rest, and equals
     * is case-sensitive, so match the exact strings.
     */
    String SCAN_SUCCESS = "ScanSuccess";
    String ORDER_ADD = "order_add";
    String ON_CLAIM_ORDER = "onClaimOrder";
    String DRIVING = "waiting_rescue_driving";
    String CHANGE_THEME = "change_thme";
    String GETEXPECTED = "getExpected";
    String DRIVER_CANCEL_RESCUE="driver_cancel_order";
}
