package com.brivanor.banyarcar.util;

/**
 * The app-side name of com.brivanor.banya.util.SystemUtil, whose methods it inherits.
 */
public class SystemUtil extends com.brivanor.banya.util.SystemUtil {
}
