package com.valnotro.mobile.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final String YMDHM = "yyyyMMddHHmmss";
    private static DateUtil dateUtil;

    /**
     * Lazily created on the first call.
     */
    public static DateUtil getInstance() {
        if (dateUtil == null) {
            dateUtil = new DateUtil();
        }
        return dateUtil;
    }

    public String date2PublishTime(Date date) {
        Long million = null;
        //获取时间的毫秒数
        long ONE_SECOND_IN_MILLIONSECOND = 1000;
        long ONE_MINUTE_IN_MILLIONSECOND = 60000;
        long ONE_HOUR_IN_MILLIONSECOND = 3600000;
        // 7 * 24 * 3600000 = 604,800,000 still fits in an int, but 30 days is 2,592,000,000, which
        // is why the month and year use long literals.
        long ONE_DAY_IN_MILLIONSECOND = 24 * 3600000;
        long ONE_WEEK_IN_MILLIONSECOND = 7 * 24 * 3600000;
        long ONE_MONTH_IN_MILLIONSECOND = 30L * 24 * 3600000;
        long ONE_YEAR_IN_MILLIONSECOND = 365L * 24 * 3600000;
        SimpleDateFormat dateFormat = new SimpleDateFormat(YMDHM);
        // Formatting and then parsing through yyyyMMddHHmmss drops the milliseconds, so elapsed
        // time counts from the whole second.
        String dateStr = dateFormat.format(date);
        try {
            long millionSeco = dateFormat.parse(dateStr).getTime();
            million = (new Date()).getTime() - millionSeco;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //转换天数
        return (million / ONE_YEAR_IN_MILLIONSECOND) > 0 ? (million / ONE_YEAR_IN_MILLIONSECOND) + "年前" : (million / ONE_MONTH_IN_MILLIONSECOND) > 0 ? (million / ONE_MONTH_IN_MILLIONSECOND) + "月前" : (million / ONE_WEEK_IN_MILLIONSECOND) > 0 ? (million / ONE_WEEK_IN_MILLIONSECOND) + "周前" : (million / ONE_DAY_IN_MILLIONSECOND) > 0 ? (million / ONE_DAY_IN_MILLIONSECOND) + "天前" : (million / ONE_HOUR_IN_MILLIONSECOND) > 0 ? (million / ONE_HOUR_IN_MILLIONSECOND) + "小时前" : (million / ONE_MINUTE_IN_MILLIONSECOND) > 0 ? (million / ONE_MINUTE_IN_MILLIONSECOND) + "分钟前" : (million / ONE_SECOND_IN_MILLIONSECOND) > 0 ? (million / ONE_SECOND_IN_MILLIONSECOND) + "秒前" : "刚刚";
    }

}
