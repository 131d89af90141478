/*
 * Formats dates and shifts date strings in the form MM/dd/yyyy. Each call makes its own
 * SimpleDateFormat, because that class is not thread-safe.
 */
package com.garrotro.authenticate.client;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @类名:TimeUtils
 * @功能描述:日期工具类
 */
public class TimeUtils {

	private static final String DATE_PATTERN = "MM/dd/yyyy";

	/**
	 * 按pattern格式化日期
	 */
	public static String convertDateToString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 日期推后amount个单位，unit为Calendar的字段（如Calendar.DATE），日期格式为MM/dd/yyyy
	 */
	public static String dateAdd(int unit, String date, int amount) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(format.parse(date));
		// Calendar carries into the larger fields, so adding one DATE to the last day of a month
		// gives the first day of the next month. A negative amount moves the date back.
		calendar.add(unit, amount);
		return format.format(calendar.getTime());
	}
}
