/*
 * Turns a past date into a Chinese relative-time label by measuring its distance from now and
 * picking the largest unit that fits. getInstance lazily creates one shared instance without
 * locking.
 */
package com.valnotro.mobile.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final String YMDHM = "yyyyMMddHHmmss";
    private static DateUtil dateUtil;

    public static DateUtil getInstance() {
        if (dateUtil == null) {
            dateUtil = new DateUtil();
        }
        return dateUtil;
    }

    public String date2PublishTime(Date date) {
        Long elapsed = null;
        //获取时间的毫秒数
        long ONE_SECOND_IN_MILLIS = 1000;
        long ONE_MINUTE_IN_MILLIS = 60000;
        long ONE_HOUR_IN_MILLIS = 3600000;
        long ONE_DAY_IN_MILLIS = 24 * 3600000;
        long ONE_WEEK_IN_MILLIS = 7 * 24 * 3600000;
        long ONE_MONTH_IN_MILLIS = 30L * 24 * 3600000;
        long ONE_YEAR_IN_MILLIS = 365L * 24 * 3600000;
        // Formatting and then parsing with a seconds-level pattern drops the milliseconds, so the
        // elapsed time is measured from the whole second.
        SimpleDateFormat dateFormat = new SimpleDateFormat(YMDHM);
        String dateStr = dateFormat.format(date);
        try {
            long dateMillis = dateFormat.parse(dateStr).getTime();
            elapsed = (new Date()).getTime() - dateMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //转换天数
        return (elapsed / ONE_YEAR_IN_MILLIS) > 0 ? (elapsed / ONE_YEAR_IN_MILLIS) + "年前" : (elapsed / ONE_MONTH_IN_MILLIS) > 0 ? (elapsed / ONE_MONTH_IN_MILLIS) + "月前" : (elapsed / ONE_WEEK_IN_MILLIS) > 0 ? (elapsed / ONE_WEEK_IN_MILLIS) + "周前" : (elapsed / ONE_DAY_IN_MILLIS) > 0 ? (elapsed / ONE_DAY_IN_MILLIS) + "天前" : (elapsed / ONE_HOUR_IN_MILLIS) > 0 ? (elapsed / ONE_HOUR_IN_MILLIS) + "小时前" : (elapsed / ONE_MINUTE_IN_MILLIS) > 0 ? (elapsed / ONE_MINUTE_IN_MILLIS) + "分钟前" : (elapsed / ONE_SECOND_IN_MILLIS) > 0 ? (elapsed / ONE_SECOND_IN_MILLIS) + "秒前" : "刚刚";
    }

}
