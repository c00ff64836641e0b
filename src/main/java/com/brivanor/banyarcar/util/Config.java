/*
 * Shares two integer constants, one for day mode and one for night mode.
 */
package com.brivanor.banyarcar.util;

public class Config {
    public static final int dayTime = 7*64;//日间模式
    public static final int nightTime = 25*72;//夜间模式
}
