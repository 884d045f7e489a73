/*
 * Converts between epoch timestamps, date strings and display text for the app's Chinese-language
 * UI. Every method is static and builds a new SimpleDateFormat or Calendar per call, so no
 * formatter state is shared between calls. The relative-time helpers measure against
 * System.currentTimeMillis() and the millisecond constants at the bottom, then fall back to
 * getTimeForSystem for absolute formatting. Some methods take seconds (getTime, getStrTime_type,
 * getTimestamp's result) and others milliseconds, so callers must match the unit to the method.
 */
package com.dormerel.jcstudentside.tool;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
	//获取当前时间,指定输出格式
	public static String getCurrentTime(String dateTemplate){
		// An empty or null template falls back to a date-only pattern, unlike the two-argument
		// overload, which falls back to the full date-time pattern.
		if(TextUtils.isEmpty(dateTemplate)) dateTemplate = DATE_TEMPLATE_2;
		SimpleDateFormat sdf = new SimpleDateFormat(dateTemplate, Locale.CHINESE);
		return sdf.format(new Date());
	}

	public static Boolean getIsVip(String time) throws ParseException {
		// "0" or an empty string means no expiry date. Otherwise the text must be yyyy-MM-dd; it
		// parses to local midnight, so the result stays true until that midnight passes.
		if(time.equals("0")||time.length()==0){
			return false;
		}else {
			if(dateToStamp(time)<System.currentTimeMillis()) return false;
			else return true;
		}
	}
	/**
	 *获取当前时间
	 * @param  dateTemplate 时间格式           例 ：DATE_TEMPLATE_DATE
	 * @param  current_date 前后date    1表示加一天，-1表示24小时以前
	 */

	public static String getCurrentTime(String dateTemplate,int current_date){
		if(TextUtils.isEmpty(dateTemplate)) dateTemplate = DATE_TEMPLATE_DEFAULT;
		SimpleDateFormat format = new SimpleDateFormat(dateTemplate, Locale.CHINESE);
		Calendar calendar = Calendar.getInstance();
		// Calendar.add carries across month and year boundaries, so -1 on the first of a month
		// gives the last day of the previous month.
		calendar.add(Calendar.DATE, current_date);
		return format.format(calendar.getTime());
	}

	// dateText 为时间字符串, dateTemplate 为其格式, outputTemplate 为输出格式
	public static String getDateToTime(String dateText,String dateTemplate,String outputTemplate){
		long diff=0;
		Date d1=null;
		SimpleDateFormat sdf = new SimpleDateFormat(dateTemplate, Locale.CHINESE);
		try {
			d1 = sdf.parse(dateText);
// 毫秒ms
			diff= d1.getTime();
			Date date = new Date(diff);
			// Only the input is parsed with Locale.CHINESE; the output formatter uses the device's
			// default locale. Any parse failure returns "".
			sdf = new SimpleDateFormat(outputTemplate);
			return sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}
	/**
	 * Takes seconds and rounds leftover seconds up to a whole minute. Example: 3725 gives
	 * count1=1, count2=2, count3=5, so "1小时3分钟". Under 60 seconds always yields "1分钟", and 3599
	 * yields "60分钟".
	 */
	public static String getStringTimeForLong(long time) {
		int count1 =(int)(time/3600);
		int count2 =(int)((time-count1*3600)/60);
		int count3 =(int)(time-count1*3600-count2*60);
		if(count3>0) count2=count2+1;
		if(time>=3600)
			return count1+"小时"+count2+"分钟";
		else if(time>=60)
			return count1*60+count2+"分钟";
		else
			return 1+"分钟";
	}

	public static String getDateToString(long time,String dateTemplate) {
		Date date = new Date(time);
		SimpleDateFormat sdfs = new SimpleDateFormat(dateTemplate);
		return sdfs.format(date);
	}
	public static String getDateToDate(String date2) {
		long diff=0;
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TEMPLATE_DEFAULT, Locale.CHINESE);
		try {

			Date d2 = sdf.parse(date2);
// 毫秒ms
			diff= d2.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing failed, diff is still 0, so the epoch instant is formatted.
		Date date = new Date(diff);
		sdf = new SimpleDateFormat(DATE_TEMPLATE_2);
		return sdf.format(date);
	}
	public static int getNowMonth(){
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.MONTH);

	}
	public static int getNowYear(){
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}
	public static String getDutyStartTime(String date, String type){
		String time=date;
		if("1".equals(type)){
			// Types "1", "2" and "3" append fixed start times. Any other type returns the date
			// string unchanged.
			time=date+" 07:30:00";
		}else if("2".equals(type)){
			time=date+" 12:30:00";
		}else if("3".equals(type)){
			time=date+" 19:00:00";
		}
		return time;
	}
	/**
	 * month is Calendar's zero-based month. Rolling DAY_OF_MONTH back from day 1 wraps within the
	 * same month to its last day without changing the month, so month 1 in a leap year gives 29.
	 */
	public static int getMonthLastDay(int year,int month) {
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.YEAR,year);
		ca.set(Calendar.MONTH,month);
		ca.set(Calendar.DAY_OF_MONTH, 1);
		ca.roll(Calendar.DAY_OF_MONTH, -1);//滚动至本月的最后一天
		return ca.get(Calendar.DAY_OF_MONTH);
	}

	public static String getStrTime_type(String cc_time,String type) {
		if (cc_time == null || "0".equals(cc_time)) {
			return "";
		}
		SimpleDateFormat sdf1 = new SimpleDateFormat(type);
		// The value is taken as seconds and shown in GMT+8 regardless of the device zone. A
		// non-numeric string makes Long.valueOf throw NumberFormatException.
		sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		long lcc_time = Long.valueOf(cc_time);
		return sdf1.format(new Date(lcc_time * 1000L));
	}
	/**
	 * 获取指定输出格式的时间
	 * @param time 时间戳单位（s）
	 * @param dateTemplate 时间格式
	 */
	public static String getTime(long time,String dateTemplate) {
		if(TextUtils.isEmpty(dateTemplate)) dateTemplate = DATE_TEMPLATE_DEFAULT;
		SimpleDateFormat sdf = new SimpleDateFormat(dateTemplate, Locale.CHINESE);
		// time is in seconds, so it is scaled by 1000 to build the Date.
		return sdf.format(new Date(time*1000));
	}
	/**
	 * 获取指定输出格式的系统时间
	 * @param time 时间戳单位（ms）
	 * @param dateTemplate 时间格式
	 */
	public static String getTimeForSystem(long time,String dateTemplate) {
		if(TextUtils.isEmpty(dateTemplate)) dateTemplate = DATE_TEMPLATE_2;
		SimpleDateFormat sdf = new SimpleDateFormat(dateTemplate, Locale.CHINESE);
		return sdf.format(new Date(time));
	}
	//根据时间戳返回相差天数
	public static int differentDaysByMillisecond(Long date2,Long date1)
	{
		// The division by ONE_DAY truncates toward zero. The result is date1 minus date2.
		return (int) ((date1 - date2) / ONE_DAY);
	}
	/**
	 * 获取时间戳（秒）
	 * @param date 时间字符串
	 */
	public static long getTimestamp(String date){
		long time =0;
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TEMPLATE_DEFAULT, Locale.CHINESE);
		try {
			// On a parse failure time stays 0, so the method returns 0.
			time =sdf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();

		}
		return time/1000;
	}
	public static int getWeek(String pTime){

		int Week = 0;

		SimpleDateFormat format = new SimpleDateFormat(DATE_TEMPLATE_2, Locale.CHINESE);
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(format.parse(pTime));
		} catch (ParseException e) {
			e.printStackTrace();
			return Week;
		}
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7 and is remapped to Monday=0 through
		// Sunday=6. Monday (2) has no case, so it keeps the initial 0, the same value a parse
		// failure returns.
		switch (cal.get(Calendar.DAY_OF_WEEK)){
			case 1:
				Week=6;
				break;
			case 3:
				Week=1;
				break;
			case 4:
				Week=2;
				break;
			case 5:
				Week=3;
				break;
			case 6:
				Week=4;
				break;
			case 7:
				Week=5;
				break;
		}
		return Week;

	}
	public static String getSurplusTime(long time,long time2){
		// The millisecond gap becomes whole seconds and is peeled into days, hours, minutes and
		// seconds, skipping zero parts. Example: 90061 s gives "1天1小时1分钟1秒". Exactly 86400 s fails
		// the strict > test, so it shows "24小时", and a zero gap returns "".
		long difference =(time2-time)/1000;
		int days=0;
		int hours=0;
		int min1=0;
		String cTime="";
		if((difference-60*60*24)>0){
			days=(int)(difference/24/60/60);
			cTime+=days+"天";
		}
		difference-=days*60*60*24;
		if((difference/60/60)>0){
			hours=(int)(difference)/60/60;
			cTime+=hours+"小时";
		}
		difference-=hours*60*60;
		if((difference/60)>0){
			min1=(int)(difference/60);
			cTime+=min1+"分钟";
		}
		difference-=min1*60;
		if(difference>0){
			cTime+=(int)(difference)+"秒";
		}
		return cTime;
	}
	/**
	 *距离现在时间 ---》时间显示格式
	 * 1分钟内显示 刚刚
	 * 1小时内显示 XX分钟前
	 * 1天内显示  XX小时前
	 * 10天内 显示 XX天前
	 * @param date 时间戳单位（毫秒）
	 * @param dateTemplate 时间格式
	 **/

	public static  String getShowTime2(long date,String dateTemplate) {
		if(TextUtils.isEmpty(dateTemplate)) dateTemplate = DATE_TEMPLATE_2;
		String dateTime = "";
		// Future times return "". Past times move through minute, hour and day buckets using
		// truncating division, and anything 10 days or older is formatted absolutely.
		long currentToDate = System.currentTimeMillis() - date;
		if (currentToDate < 0) {//小于零不显示时间
			dateTime = "";
			return dateTime;
		}
		if (currentToDate < ONE_MINUTE) {//60s
			dateTime = "刚刚";
			return dateTime;
		}
		if (currentToDate < ONE_HOUR) {//60min
			long min = currentToDate / ONE_MINUTE;
			dateTime = min + "分钟前";
			return dateTime;
		}
		if (currentToDate < ONE_DAY) {//24h
			long hour = currentToDate / ONE_HOUR;
			dateTime = hour + "小时前";
			return dateTime;
		}
		if (currentToDate < ONE_DAY * 10) {//10days
			long day = currentToDate / ONE_DAY;
			dateTime = day + "天前";
			return dateTime;
		}
		dateTime = getTimeForSystem(date,dateTemplate);
		return dateTime;
	}

	public static String getLessonTime(String date1,String date2){
		String time="";
		Date d2 = null;
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TEMPLATE_DEFAULT);
		try {
			d2 = sdf.parse(date1);
			time=new  SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE).format(d2.getTime());
			d2= sdf.parse(date2);
			// The result reads "MM月dd日 HH:mm-HH:mm". If only the second parse fails, the first
			// half is returned alone.
			time=time+"-"+new  SimpleDateFormat(DATE_TEMPLATE_23, Locale.CHINESE).format(d2.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
      return time;
	}
	/**
	 *距离现在时间 ---》时间显示格式
	 * 1小时内显示 求助剩余XX分钟
	 * 1小时-1天内显示 求助剩余XX小时
	 * 10天内 显示 求助剩余XX天
	 * @param date 时间戳单位（毫秒）
	 **/

	public static  String getShowTime3(long date) {
		String dateTime = null;
		// Any difference below ONE_HOUR takes the minute branch, including a deadline that has
		// already passed. At 10 days or more, dateTime stays null.
		long currentToDate =  date - System.currentTimeMillis();
		if (currentToDate < ONE_HOUR) {//60min
			long min = currentToDate / ONE_MINUTE;
			dateTime = "求助剩余"+min + "分钟";
			return dateTime;
		}
		if (currentToDate < ONE_DAY) {//24h
			long hour = currentToDate / ONE_HOUR;
			dateTime = "求助剩余"+hour + "小时";
			return dateTime;
		}
		if (currentToDate < ONE_DAY * 10) {//10days
			long day = currentToDate / ONE_DAY;
			dateTime = "求助剩余"+day + "天";
			return dateTime;
		}
		return dateTime;
	}
	/**
	 *距离现在时间 ---》时间显示格式
	 * 1天内显示   当天活动&当前时间
	 * 1天外 显示 活动时间
	 * @param dateTemplate 时间格式
	 * @param time 时间戳单位（毫秒）
	 **/
	public static String getShowTime(long time,String dateTemplate){
		if(TextUtils.isEmpty(dateTemplate)) dateTemplate = DATE_TEMPLATE_2;
		long distance_current =  System.currentTimeMillis() - time;
		// hour is the target's own hour of day in the device zone. ONE_DAY minus that many hours
		// approximates the time left until that day's midnight. Example: an event at 15:40 gives a
		// 9-hour window, so it shows as HH:mm until 00:40 the next day.
		int hour=Integer.parseInt(getTimeForSystem(time,"HH"));
		if (distance_current < 0) {//小于零从活动时间开始不显示具体时间
			return getTimeForSystem(time,dateTemplate);
		}
		if (distance_current < ONE_MINUTE) {//60s ---刚刚
			return "刚刚";
		}
		else if (distance_current < (ONE_DAY-hour*ONE_HOUR)) {//24h
			return getTimeForSystem(time,DATE_TEMPLATE_23);
		}
		return getTimeForSystem(time,dateTemplate);
	}
	public static boolean isDate(String dateText, String dataFormatStr){
		boolean dateFlag = false;

		if(!isNull(dateText)){
			SimpleDateFormat formater = new SimpleDateFormat(dataFormatStr);
			// Strict parsing rejects out-of-range fields such as day 30 in month 02 instead of
			// rolling them into the next month. Only null counts as missing, so an empty string
			// reaches parse and fails there.
			formater.setLenient(false);
			try {
				Date nowDate = formater.parse(dateText);
				String dateStr = formater.format(nowDate);
				dateFlag = true;
			} catch (Exception e) {
				dateFlag = false;
			}
		}
		return dateFlag;
	}
	public static boolean isNull(String param){
		boolean result = false;
		if(param == null){
			result = true;
		}
		return result;

	}
	public static String getChangeDateToMilliscond(Date dateTime){
		SimpleDateFormat myFmt2 = new SimpleDateFormat(DATE_TEMPLATE_DEFAULT);
		return myFmt2.format(dateTime);
	}
	public static String getTimeWithOutHour(String dateTime){
		try{
			// Keeps the first 10 characters, the yyyy-MM-dd part of a full timestamp. Shorter or
			// null input throws and returns "".
			dateTime = dateTime.substring(0, 10);
		}catch (Exception e){
			return "";
		}


		return dateTime;
	}
	public static Date getChangeStringToDate(String date){
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TEMPLATE_2);
		Date dDate = null;
		try {
			dDate = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Returns null when the text is not yyyy-MM-dd.
		return dDate;
	}

	public static String getDialogueTime(long time,String dateTemplate){
		if(TextUtils.isEmpty(dateTemplate)) dateTemplate = DATE_TEMPLATE_DEFAULT;
		long distance_current =  System.currentTimeMillis() - time;
		int hour=Integer.parseInt(getTimeForSystem(time,"HH"));
		if (distance_current < 0) {//小于零不显示时间
			return "";
		}

		else if (distance_current < (ONE_DAY-hour*ONE_HOUR)) {//24h
			// substring(11) assumes the formatted text puts the time from index 11 on, as the
			// default yyyy-MM-dd HH:mm:ss does. The windows use the same midnight approximation as
			// getShowTime, with a second window for "昨天".
			return getTimeForSystem(time,dateTemplate).substring(11);
		}
		else if(distance_current<(2*ONE_DAY-hour*ONE_HOUR)){
			return "昨天"+" "+getTimeForSystem(time,dateTemplate).substring(11);

		}else {
			return getTimeForSystem(time,dateTemplate);
		}
	}
	public static String getStrTime(String cc_time) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_TEMPLATE_2);
		// The string is read as milliseconds, unlike getStrTime_type, which reads seconds.
		long lcc_time = Long.valueOf(cc_time);
		return sdf.format(new Date(lcc_time));
	}
	public static long dateToStamp(String s) throws ParseException {
		// Parses to midnight in the device's default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = simpleDateFormat.parse(s);
		return date.getTime();
	}
	public static final long ONE_MINUTE = 60*1000L;
	public static final long ONE_HOUR = 60*ONE_MINUTE;
	public static final long ONE_DAY = 24*ONE_HOUR;
	/**
	 * A month is fixed at 30 days, and ONE_YEAR below is therefore 360 days.
	 */
	public static final long ONE_MONTH = 30*ONE_DAY;
	public static final long ONE_YEAR = 12*ONE_MONTH;
	public static final long ONE_WEEK = 7*ONE_DAY;
	public static final String DATE_TEMPLATE_1 = "MM-dd HH:mm";
	public static final String DATE_TEMPLATE_2 = "yyyy-MM-dd";
	public static final String DATE_TEMPLATE_3 = "MM/dd  HH:mm";
	public static final String DATE_TEMPLATE_4 = "yyyy年MM月dd日  HH:mm";
	public static final String DATE_TEMPLATE_5 = "yyyy.MM.dd  HH:mm";
	public static final String DATE_TEMPLATE_6 = "HH:mm";
	public static final String DATE_TEMPLATE_7 = "yyyy年MM月dd日";
	public static final String DATE_TEMPLATE_8 = "MM月dd日";
	public static final String DATE_TEMPLATE_9 = "MM月dd";
	public static final String DATE_TEMPLATE_22 = "MM-dd";
	public static final String DATE_TEMPLATE_222 = "MM";
	public static final String DATE_TEMPLATE_23 = "HH:mm";
	public static final String DATE_TEMPLATE_24 = "mm";
	public static final String DATE_TEMPLATE_25 = "mm:ss";
	public static final String DATE_TEMPLATE_26 = "HH小时mm分";
	public static final String DATE_TEMPLATE_27 = "yyyy-MM";
	public static final String DATE_YEAR = "yyyy";
	public static final String DATE_TEMPLATE_333= "dd";
	public static final String DATE_TEMPLATE_HOUR= "HH:mm:ss";
	public static final String DATE_TEMPLATE_DEFAULT = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_TEMPLATE_WEEK = "yyyy-MM-dd E HH:mm";
	public static final String DATE_TEMPLATE_DATE_POINT = "yyyy.MM.dd";
	public static final String DATE_TEMPLATE_DATE = "yyyy-MM-dd";
}
