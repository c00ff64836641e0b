/*
 * Static debounce checks: each method compares the clock with its own last accepted time under the
 * class lock.
 */
package com.brivanor.banyarcar.util;

public class Utils {

    /**
     * 最后一次点击的时间
     */
    private static long lastClickTime;
    private static long fitstTime;

    /**
     * 判断事件是否为快速点击
     *
     * @return 真/假值
     */
    public static synchronized boolean isFastClick() {

        long time = System.currentTimeMillis();

        if (time - lastClickTime < 500) {

            return true;

        }

        // The time only moves on an accepted click, so taps every 300 ms pass at 0, 600 and 1200
        // rather than being blocked forever.
        lastClickTime = time;

        return false;
    }

    public static synchronized boolean isTwoMinSpc(){
        long time = System.currentTimeMillis();

        if (time - fitstTime < 2000) {

            return true;

        }

        fitstTime = time;

        return false;

    }
}
