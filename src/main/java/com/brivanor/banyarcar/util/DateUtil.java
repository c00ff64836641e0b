/*
 * Converts between timestamps, date strings and calendar fields, and renders durations and day
 * labels in Chinese. Every method builds its own SimpleDateFormat or Calendar, so the only shared
 * fields are constants. Callers must watch units: formatDate, formatStr and parseTime use
 * milliseconds. getTimeView, convertDateLongToDateIntArray, convertDateStringToDateLong, getTime
 * and the getTimeFor methods use seconds and multiply or divide by 1000 themselves. Parse failures
 * are caught and give an empty string or 0 rather than an exception.
 */
package com.brivanor.banyarcar.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * Day lengths in milliseconds, compared with the gap between two local midnights to choose the
	 * 今天, 明天 or 后天 label.
	 */
	private static final long ONEDAY = 24 * 60 * 60 * 1000;
	private static final long TWODAY = 2 * 24 * 60 * 60 * 1000;
	
	/**
	 * Patterns for SimpleDateFormat, passed as the format argument of formatDate and formatStr;
	 * getCurrentTime uses TYPE_07 and getCurrentTimeNormal uses TYPE_01.
	 */
	public static final String TYPE_01 = "yyyy-MM-dd HH:mm:ss";
	public static final String TYPE_02 = "yyyy-MM-dd";
	public static final String TYPE_03 = "HH:mm:ss";
	public static final String TYPE_04 = "yyyy年MM月dd日";
	public static final String TYPE_05 = "yyyy年MM月dd日 HH:mm";
	public static final String TYPE_06 = "mm:ss";
	public static final String TYPE_07 = "yyyyMMddHHmmss";
	
	/**
	 * 根据以毫秒为单位标准时间戳形成指定时间格式
	 * @param longStr 以毫秒为单位的时间戳
	 * @param paramString 时间格式
	 * @return 字符串格式的时间
	 */
    public static String formatDate(String longStr, String paramString) {
        // Stays empty when longStr is null or not a whole number, because every exception from
        // parsing or formatting is caught.
        String str = "";
        try {
            long l = Long.parseLong(longStr);
            str = formatDate(l,paramString);
        } catch (Exception localException) {
        }
        return str;
    }
    
    /**
     * 根据以毫秒为单位标准时间戳形成指定时间格式
     * @param paramLong 以毫秒为单位的时间戳
     * @param paramString 时间格式
     * @return 字符串格式的时间
     */
	public static String formatDate(long paramLong, String paramString) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(paramLong);
		SimpleDateFormat SDF = new SimpleDateFormat(paramString);
		return SDF.format(c.getTime());
	}
	
	/**
	 * @param timeStr 时间
	 * @param simpleType 格式类型
	 * @return 返回时间毫秒数
	 */
	public static long formatStr(String timeStr, String simpleType){
		// Returns 0 when timeStr does not match simpleType; otherwise epoch milliseconds read in
		// the default time zone.
		long time = 0;
		SimpleDateFormat sdf = new SimpleDateFormat(simpleType);
		try {
			Date date = sdf.parse(timeStr);
			time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

public static String getCurrentTime(){
		
		String time = "";
		SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.TYPE_07);
		try {
			time = sdf.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	
	public static String getCurrentTimeNormal(){
		
		String time = "";
		SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.TYPE_01);
		try {
			time = sdf.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	
	/**
	 * 是否为闰年
	 * 
	 * @param year
	 * @return
	 */
	public static boolean isLeapYear(int year) {
		// Gregorian rule: 2000 is leap because it divides by 400, 1900 is not, and 2024 is leap
		// because it divides by 4 but not by 100.
		return (year % 100 == 0 && year % 400 == 0)
				|| (year % 100 != 0 && year % 4 == 0);
	}

	/**
	 * 获取某年某月的天数
	 * 
	 * @param year
	 *            某年
	 * @param month
	 *            某月 (1-12)
	 * @return 某月天数
	 */
	public static int getDaysOfMonth(int year, int month) {
		int days = 0;

		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		case 2:
			days = isLeapYear(year) ? 29 : 28;
			break;
		// Any month outside 1-12 lands here and gets 31 days.
		default:
			days = 31;
		}

		return days;
	}

	/**
	 * 获取指定日期的星期几
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static int getWeekdayOfMonth(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, so the 1-12 month is shifted down; the result is
		// Calendar.SUNDAY (1) to SATURDAY (7), the values getWeekDayStr maps.
		cal.set(year, month - 1, day);
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 获取指定日期的星期几
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static String getWeekOfMonth(int year, int month, int day) {
		String weekStr = "";
		int week = getWeekdayOfMonth(year, month, day);

		weekStr = getWeekDayStr(week);

		return weekStr;
	}

	public static int getAmOrPm() {
		Calendar c = Calendar.getInstance();
		int ampm = c.get(Calendar.AM_PM);
		return ampm;
	}

	public static int[] getCurrentYearAndMonth() {
		// Passes the current time in seconds, which convertDateLongToDateIntArray expects; the
		// array holds year, month, day, hour, minute and second.
		long time = Calendar.getInstance().getTimeInMillis() / 1000;
		return convertDateLongToDateIntArray(time);
	}

	public static long getCurrentSeconds() {
		return (Calendar.getInstance().getTimeInMillis() / 1000);
	}

	public static long getCurrentMillis() {
		return Calendar.getInstance().getTimeInMillis();
	}

	public static String getWeekDayStr(int weekday) {
		// Any value other than Calendar's seven weekday constants returns the literal Unknown.
		String weekdayStr = "Unknown";

		if (Calendar.MONDAY == weekday) {
			weekdayStr = "周一";
		} else if (Calendar.TUESDAY == weekday) {
			weekdayStr = "周二";
		} else if (Calendar.WEDNESDAY == weekday) {
			weekdayStr = "周三";
		} else if (Calendar.THURSDAY == weekday) {
			weekdayStr = "周四";
		} else if (Calendar.FRIDAY == weekday) {
			weekdayStr = "周五";
		} else if (Calendar.SATURDAY == weekday) {
			weekdayStr = "周六";
		} else if (Calendar.SUNDAY == weekday) {
			weekdayStr = "周日";
		}

		return weekdayStr;
	}

	public static String getAmPmStr(int ampm) {
		// Calendar.AM is 0, so only 0 gives morning; every other value, out-of-range ones
		// included, gives afternoon.
		String ampmStr = "下午";

		if (ampm == 0) {
			ampmStr = "上午";
		}

		return ampmStr;
	}

	public static String formatZero(int value) {
		String zeroStr = "";

		// Pads single digits to two characters: 0 gives 00, 7 gives 07, 12 stays 12.
		if (value == 0) {
			zeroStr = "00";
		} else if (value < 10) {
			zeroStr = "0" + value;
		} else {
			zeroStr = "" + value;
		}

		return zeroStr;
	}

	public static String getTimeView(long time) {
		String timeStr = "";
		Calendar date = Calendar.getInstance();
		date.setTime(new Date(time * 1000));

		int mouth = date.get(Calendar.MONTH) + 1;
		int day = date.get(Calendar.DATE);
		int weekday = date.get(Calendar.DAY_OF_WEEK);
		int ampm = date.get(Calendar.AM_PM);
		// HOUR is the 12-hour field (0-11), so the morning or afternoon label carries the half of
		// the day; 14:05 renders as 下午 02:05 after the month, day and weekday.
		int hour = date.get(Calendar.HOUR);
		int minite = date.get(Calendar.MINUTE);

		timeStr = mouth + "月" + day + "日 " + getWeekDayStr(weekday) + " "
				+ getAmPmStr(ampm) + " " + formatZero(hour) + ":"
				+ formatZero(minite);
		return timeStr;
	}

	/**
	 * 将时间戳转化成 数组
	 * 
	 * @param time
	 * @return
	 */
	public static int[] convertDateLongToDateIntArray(long time) {
		int[] dateIntArr = new int[6];
		// Formats with dash-separated fields and splits on the dash, so index 0 is the year, 1 the
		// month as 1-12, 2 the day, 3 the hour 0-23, 4 the minute and 5 the second.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd-HH-mm-ss");
		String dateString = dateFormat
				.format(new Date(time * 1000));
		dateIntArr[0] = Integer.parseInt(dateString.split("-")[0]);
		dateIntArr[1] = Integer.parseInt(dateString.split("-")[1]);
		dateIntArr[2] = Integer.parseInt(dateString.split("-")[2]);
		dateIntArr[3] = Integer.parseInt(dateString.split("-")[3]);
		dateIntArr[4] = Integer.parseInt(dateString.split("-")[4]);
		dateIntArr[5] = Integer.parseInt(dateString.split("-")[5]);
		return dateIntArr;
	}

	/**
	 * 将时间转化成时间戳
	 * 
	 * @param dateString
	 * @return
	 */
	public static long convertDateStringToDateLong(String dateString) {
		// dateString must follow the same yyyy-MM-dd-HH-mm-ss pattern that
		// convertDateLongToDateIntArray formats; the result is in seconds, or 0 when the string
		// does not match.
		long time = 0;
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd-HH-mm-ss");
		try {
			Date date = dateFormat.parse(dateString);
			time = date.getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return time;
	}

	/**
	 * Takes seconds. Both dates are reduced to midnight, so their difference is a whole number of
	 * days when no daylight-saving change falls between them.
	 */
	public static String getTime(long timestamp) {
		Date date = new Date(timestamp * 1000);
		Date newDate = new Date(date.getYear(), date.getMonth(),
				date.getDate());
		// 获取当前天的长整型
		Date temp = new Date();
		Date nowDate = new Date(temp.getYear(), temp.getMonth(),
				temp.getDate());

		long newTime = newDate.getTime();
		long nowTime = nowDate.getTime();

		// A day 0, 1 or 2 days after today gets a relative label with the time, so a timestamp
		// tomorrow at 09:30 gives 明天 09:30; later days and every earlier day fall back to month,
		// day and time.
		if (newTime >= nowTime) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
			long space = newTime - nowTime;

			if (space == 0) {
				String timeStrMin = "今天 " + dateFormat.format(new Date(timestamp * 1000));
				return timeStrMin;
			} else if (space == ONEDAY) {
				String timeStrMin = "明天 " + dateFormat.format(new Date(timestamp * 1000));
				return timeStrMin;
			} else if (space == TWODAY) {
				String timeStrMin = "后天 " + dateFormat.format(new Date(timestamp * 1000));
				return timeStrMin;
			} else {
				dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
				String timeStrMin = dateFormat.format(new Date(timestamp * 1000));
				return timeStrMin;

			}
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
			return dateFormat.format(new Date(timestamp * 1000));

		}

	}

	//获取格式化时间
	public static String getTimeForMoney(long timestamp) {
		// Classifies the day the same way as getTime, but days after the day after tomorrow and
		// past days show only month and day, without the time.
		Date date = new Date(timestamp * 1000);
		Date newDate = new Date(date.getYear(), date.getMonth(),
				date.getDate());
		// 获取当前天的长整型
		Date temp = new Date();
		Date nowDate = new Date(temp.getYear(), temp.getMonth(),
				temp.getDate());

		long newTime = newDate.getTime();
		long nowTime = nowDate.getTime();

		if (newTime >= nowTime) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
			long space = newTime - nowTime;

			if (space == 0) {
				String timeStrMin = "今天 " + dateFormat.format(new Date(timestamp * 1000));
				return timeStrMin;
			} else if (space == ONEDAY) {
				String timeStrMin = "明天 " + dateFormat.format(new Date(timestamp * 1000));
				return timeStrMin;
			} else if (space == TWODAY) {
				String timeStrMin = "后天 " + dateFormat.format(new Date(timestamp * 1000));
				return timeStrMin;
			} else {
				dateFormat = new SimpleDateFormat("MM月dd日");
				String timeStrMin = dateFormat.format(new Date(timestamp * 1000));
				return timeStrMin;

			}
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
			return dateFormat.format(new Date(timestamp * 1000));

		}

	}

	//获取格式化时间
	public static String getTimeForMoneyHour(long timestamp) {
		
		// Only the 24-hour time of the seconds timestamp, so 1:07 in the afternoon gives 13:07.
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String strTime = dateFormat.format(new Date(timestamp * 1000));
					
		return strTime;

	}

	public static String getTimeForDate(long timestamp) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String strTime = dateFormat.format(new Date(timestamp * 1000));
		
		return strTime;
		
	}
	
	/**
	 * Takes milliseconds and returns only the label with a leading space, or an empty string for
	 * past days and for days more than two ahead.
	 */
	private static  String parseTime(long time){
		String dateStr = "";
		//将时间戳转换为date
		Date date = new Date(time);
		//获取date天的长整型
		Date newDate = new Date(date.getYear(),date.getMonth(),date.getDate() );

		//获取当前天的长整型
		Date temp = new Date();
		Date nowDate = new Date(temp.getYear(),temp.getMonth(),temp.getDate() );
		
		//获取类型（空，今天，明天，后天）
		
		if( newDate.getTime() >= nowDate.getTime()){
			System.out.println(newDate.getTime() - nowDate.getTime());
			long space = newDate.getTime() - nowDate.getTime();
			dateStr = space == 0 ? " 今天" : ( space == ONEDAY ? " 明天" : ( space == TWODAY ? " 后天":""));
		}
		return dateStr;
	}
	
	//将秒数转成时分秒
		public static String time(int seconds) {
			// Splits seconds into hours, minutes and seconds without padding: 3725 gives 1时2分5秒,
			// and 125 gives 0时2分5秒 because hours stay 0 below 3600.
			int h = 0;
			int d = 0;
			int s = 0;
			int temp = seconds % 3600;
			if (seconds >= 3600) {
				h = seconds / 3600;
				if (temp != 0) {
					if (temp >= 60) {
						d = temp / 60;
						if (temp % 60 != 0) {
							s = temp % 60;
						}
					} else {
						s = temp;
					}
				}
			} else {
				d = seconds / 60;
				if (seconds % 60 != 0) {
					s = seconds % 60;
				}
			}
			if (d < 10) {
				return  (s < 10 ? h + "时" + d + "分" + s + "秒"
						: h  + "时" + d + "分" + s +"秒");
				
			} else {
				return (s < 10 ? h + "时" + d + "分" + s + "秒"
						: h + "时" + d + "分" + s + "秒");
			}
		}
	/**
	 * Below an hour, minutes and seconds are padded to two digits, so 125 gives 02分05秒; from an
	 * hour up the text uses 小时 with no padding, so 3725 gives 1小时2分5秒.
	 */
	public static String rescueTime(int seconds) {
		int h = 0;
		int d = 0;
		int s = 0;
		int temp = seconds % 3600;
		if (seconds >= 3600) {
			h = seconds / 3600;
			if (temp != 0) {
				if (temp >= 60) {
					d = temp / 60;
					if (temp % 60 != 0) {
						s = temp % 60;
					}
				} else {
					s = temp;
				}
			}
		} else {
			d = seconds / 60;
			if (seconds % 60 != 0) {
				s = seconds % 60;
			}
		}
		if (h==0) {
			if (d < 10) {
				return  (s < 10 ? "0" + d + "分0" + s + "秒"
						: "0" + d + "分" + s +"秒");
			} else {
				return (s < 10 ? d + "分0" + s + "秒"
						: d + "分" + s + "秒");
			}
		}else if(h<10){
			if (d < 10) {
				return  (s < 10 ? h + "小时" + d + "分" + s + "秒"
						: h + "小时" + d + "分" + s + "秒");
			} else {
				return (s < 10 ? h + "小时" + d + "分" + s + "秒"
						: h + "小时" + d + "分" + s + "秒");
			}
		}else {
			if (d < 10) {
				return  (s < 10 ? h+"小时" + d + "分" + s + "秒"
						: h+"小时" + d + "分" + s + "秒");
			} else {
				return (s < 10 ? h+"小时" + d + "分" + s + "秒"
						: h+"小时" + d + "分" + s + "秒");
			}
		}
	}
	
	/**
	 * Drops whole hours and keeps the remainder's minutes and seconds, padding only the seconds:
	 * 3725 and 125 both give 2分05秒.
	 */
	public static String rescueTime1(int seconds) {
		int d = 0;
		int s = 0;
		int temp = seconds % 3600;
		if (seconds >= 3600) {
			if (temp != 0) {
				if (temp >= 60) {
					d = temp / 60;
					if (temp % 60 != 0) {
						s = temp % 60;
					}
				} else {
					s = temp;
				}
			}
		} else {
			d = seconds / 60;
			if (seconds % 60 != 0) {
				s = seconds % 60;
			}
		}
		
				return (s < 10 ? d +"分0"+ s + "秒"
						: d +"分"+ s + "秒");
				
	}
	//小于60分钟用
	public static String rescueTime2(int seconds) {
		// Minutes are not capped at 59, so 125 gives 02:05 while 3725 gives 62:05.
		int d = seconds/60;
		int s = seconds%60;
		
		if (d < 10) {
			return  (s < 10 ? "0" + d + ":0" + s
					: "0" + d + ":" + s );
		} else {
			return (s < 10 ? d + ":0" + s
					: d + ":" + s );
		}
	}
}
