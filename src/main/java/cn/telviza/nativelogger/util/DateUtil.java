/*
 * Returns the current date as year-month-day text, using a new formatter built on each call.
 */
package cn.telviza.nativelogger.util;

import java.text.SimpleDateFormat;

public class DateUtil {
   private static final String TEMPLATE_DATE = "yyyy-MM-dd";

   private DateUtil() {

   }

   public static String getCurrentDate() {
      SimpleDateFormat sdf = new SimpleDateFormat(TEMPLATE_DATE);
      return sdf.format(System.currentTimeMillis());
   }
}
