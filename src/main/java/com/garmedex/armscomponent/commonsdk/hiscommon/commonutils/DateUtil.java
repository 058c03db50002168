/*
 * Converts between millisecond timestamps, date strings and display text, and answers questions
 * about elapsed time relative to System.currentTimeMillis(). No formatter or calendar is kept in a
 * field; each call makes its own. The only state shared between calls is the PrefsUtil entries
 * that saveTheTime, isTimeToshow and the getShowTimeLimit* helpers read and rewrite. Those helpers
 * gate something to once per day or once per interval by storing the last day of year, hour or
 * timestamp under keys built from the caller's key. Most calendar results follow the device's
 * default time zone, while getTimeByDay and changeTimeToDay count days in UTC+8.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * 毫秒时间戳转分秒 mm:ss
     */
    public static String stampToDate(long t) {
        // Formats the timestamp as a clock time in the default zone and keeps only the minute and
        // second. Under a whole-hour zone offset, 65,000 ms gives 01:05, and 3,665,000 ms also
        // gives 01:05 because the hour is dropped.
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        Date date = new Date(t);
        res = simpleDateFormat.format(date);
        return res;
    }


    /**
     * Treats duration as microseconds, since dividing by 1,000,000 gives whole seconds. For
     * example, 125,000,000 becomes 2 minutes 5 seconds, shown as 2:05 with an unpadded minute and
     * a two-digit second. Zero or a negative value gives 0:00.
     */
    public static String timeParse(long duration) {
        if (duration <= 0) {
            return "0:00";
        }
        long minute = duration / 1000 / 1000 / 60;
        long second = duration / 1000 / 1000 % 60;
        return String.valueOf(minute) + ":" + (second >= 10 ? String.valueOf(second) : ("0" + second));
    }

    /**
     * 毫秒转时分秒，不足一小时时显示 分:秒
     */
    public static String formatDateTime(long millis) {
        StringBuilder builder = new StringBuilder();
        // Days are folded back into the hour field rather than shown. So 90,000,000 ms (1 day 1
        // hour) prints 25:00:00, 3,725,000 ms prints 01:02:05, and anything under an hour, such as
        // 125,000 ms, prints 02:05.
        long totalSeconds = millis / 1000;
        long days = totalSeconds / (60 * 60 * 24);
        long hours = totalSeconds % (60 * 60 * 24) / (60 * 60);
        long minutes = totalSeconds % (60 * 60) / 60;
        long seconds = totalSeconds % 60;
        DecimalFormat format = new DecimalFormat("00");
        Log.d("Time", "--days:" + days + "--hours:" + hours + "--minutes:" + minutes + "--seconds:" + seconds);
        if (days <= 0 && hours <= 0) {
            builder.append(format.format(minutes));
            builder.append(":");
            builder.append(format.format(seconds));
        } else {
            builder.append(format.format(days * 24 + hours));
            builder.append(":");
            builder.append(format.format(minutes));
            builder.append(":");
            builder.append(format.format(seconds));
        }
        return builder.toString();
    }


    /**
     * 将字符串转为时间戳
     *
     * @param time
     */
    public static long dateToStamp(String time) {
        long stamp = 0;
        //获取当前天的字符串日期
        String toDay = DateUtil.getDateToString(System.currentTimeMillis());
        // The input is expected as a time of day such as HH:mm:ss. It is prefixed with today's
        // yyyy-MM-dd, so the result is that time on the current date. A parse failure leaves the
        // result at 0.
        time = toDay + " " + time;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            if (!TextUtils.isEmpty(time)) {
                date = simpleDateFormat.parse(time);
                stamp = date.getTime();
            }
        } catch (Exception e) {
        }
        return stamp;
    }

    /**
     * 格式化日期为 yyyy-MM-dd
     */
    public static String getData(Date startDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(startDate);
    }

    /**
     * 格式化日期为 yyyy/MM/dd
     */
    public static String getVisibleData(Date startDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return simpleDateFormat.format(startDate);
    }

    /**
     * 判断数据是否是今天的数据
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isCurrentDay(String time) {
        Date dates = new Date();
        String nowTime = getModifyTime(dates.getTime(), "yyyy-MM-dd");
        // Only the part before the first space is compared with today's yyyy-MM-dd, so the input
        // must carry a time part. A bare date, null or an empty string returns false.
        if (!TextUtils.isEmpty(time) && time.contains(" ")) {
            String mTime = time.split(" ")[0];
            return mTime.equals(nowTime);
        } else {
            return false;
        }

    }

    /**
     * 获取30天前的时间戳
     *
     * @throws ParseException
     */
    public static long getStatetime() throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        // Steps back 30 calendar days from the current moment and keeps the time of day.
        calendar.add(Calendar.DATE, -30);
        Date beforestime = calendar.getTime();
        return beforestime.getTime();
    }

    /**
     * String类型转时间戳
     *
     * @param dates      要转换的字符串
     * @param formatType 格式化类型
     */
    @SuppressLint("SimpleDateFormat")
    public static long getStringToDate(String dates, String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        // Starts as the current time, so a string that fails to parse yields now rather than 0,
        // unlike getTimestamp.
        Date date = new Date();
        try {
            date = sdf.parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间字符串解析为时间戳，解析失败返回0
     */
    @SuppressLint("SimpleDateFormat")
    public static long getTimestamp(String time) {
        long timestamp;
        try {
            // Needs the full date-and-time pattern, so a date-only string fails to parse and
            // yields 0.
            timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            timestamp = 0;
        }
        return timestamp;
    }

    /**
     * String类型转 年-月-日 字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String geDataToYMD(String dates) {
        if (dates == null || dates.trim().isEmpty()) {  //加一个判断，如果时间为空字符串，则返回为空字符串
            return "";
        } else {

            //定义一个日期输入格式
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                //格式化这个日期
                date = format.parse(dates);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }

            Calendar c = Calendar.getInstance();
            c.setTime(date);

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Calendar.MONTH counts from 0, hence the +1. Month and day are not zero-padded, so
            // the 5th of March prints as year-3-5.
            month = month + 1;
            return year + "-" + month + "-" + day;
        }
    }

    /**
     * 是否5分钟
     *
     * @param date
     * @return true if 5分钟
     */
    public static boolean isFiveMin(long date) {
        Logger.d(Logger.TAG, Logger.ZYTAG, "date utils current time :" + System.currentTimeMillis());
        // Elapsed minutes as a fraction. A future timestamp makes this negative, so it also counts
        // as within five minutes.
        double result = ((System.currentTimeMillis() - date) * 1.0 / (1000 * 60));
        return (result <= 5);
    }

    /**
     * 是否七天
     *
     * @param date
     * @return true if 7天
     */
    public static boolean isSevenDay(long date) {
        // Elapsed fractional days, inclusive at 7, so exactly 604,800,000 ms counts. A future
        // timestamp is negative and returns false.
        double result = ((System.currentTimeMillis() - date) * 1.0 / (1000 * 60 * 60 * 24));
        Logger.d(Logger.TAG, Logger.ZYTAG, "date utils current time :" + System.currentTimeMillis() + "result...." + result);
        return (result >= 7);
    }

    /**
     * 是否超过当前时间10分钟
     *
     * @param date
     * @return true if 超过10
     */
    public static boolean moreThanTenMin(long date) {
        Logger.d(Logger.TAG, Logger.ZYTAG, "date utils current time :" + System.currentTimeMillis());
        // Inclusive: exactly 10.0 minutes elapsed returns true.
        double result = ((System.currentTimeMillis() - date) * 1.0 / (1000 * 60));
        return (result >= 10);
    }

    /**
     * 距离给定时间是否不超过10秒
     */
    public static boolean noMoreThanTan(long last) {
        // A future last value makes the difference negative, which also passes the 10-second
        // check.
        long diff = System.currentTimeMillis() - last;
        double seconds = diff * 1.0 / 1000;
        Logger.exi(Logger.ljl, "DateUtil-noMoreThanTan-87-", "the cha is:" + diff + "the diver is:" + seconds);
        return seconds <= 10;
    }


    /**
     * 是否超过当前时间3天
     *
     * @param date
     * @return true if 超过3天
     */
    public static boolean isThreeDay(long date) {
        // Same day arithmetic as isSevenDay with a threshold of 3, inclusive.
        double result = ((System.currentTimeMillis() - date) * 1.0 / (1000 * 60 * 60 * 24));
        Logger.d(Logger.TAG, Logger.ZYTAG, "date utils current time :" + System.currentTimeMillis() + "result...." + result);
        return (result >= 3);
    }

    /**
     * 是否超过当前时间time分钟（含等于）
     *
     * @param date
     * @return true if 超过time分钟
     */
    public static boolean moreThan(long date, int time) {
        double result = ((System.currentTimeMillis() - date) * 1.0 / (1000 * 60));
        // Inclusive comparison. With time 5 and exactly 300,000 ms elapsed, result is 5.0 and this
        // returns true, whereas moreAllThan returns false for the same input.
        if (result >= time) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否超过当前时间time分钟
     *
     * @param date
     * @return true if 超过time分钟
     */
    public static boolean moreAllThan(long date, int time) {
        double result = ((System.currentTimeMillis() - date) * 1.0 / (1000 * 60));
        if (result > time) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否超过当前时间time小时
     *
     * @param date
     * @return true if 超过time小时
     */
    public static boolean moreAllThanHour(long date, int time) {
        // Same strict comparison as moreAllThan but in hours. With time 2, 2.5 hours elapsed is
        // true and exactly 2.0 is false.
        double result = ((System.currentTimeMillis() - date) * 1.0 / (1000 * 60 * 60));
        if (result > time) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否今天
     *
     * @param date
     * @return true if 今天
     */
    public static boolean isToday(long date) {
        Calendar pre = Calendar.getInstance();
        // Today's day and year are read before setTime reuses the same Calendar for the given
        // timestamp. Swapping the order would compare the timestamp with itself.
        int predDay = pre.get(Calendar.DAY_OF_YEAR);
        int preYear = pre.get(Calendar.YEAR);
        pre.setTime(new Date(date));
        int day = pre.get(Calendar.DAY_OF_YEAR);
        int year = pre.get(Calendar.YEAR);

        Logger.d(Logger.TAG, Logger.ZYTAG, "currentYear is:" + preYear + "currentDay is :" + predDay + "paramDay is :" + day + "paramYear is: " + year);
        return (year == preYear && day == predDay);
    }

    @SuppressLint("WrongConstant")
    public static boolean isThisWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.getFirstDayOfWeek();
        // Week and year follow the default locale's calendar rules, so which day starts a week
        // depends on the device locale.
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int currentYear = calendar.get(Calendar.YEAR);
        Date date = new Date(time);
        calendar.setTime(date);
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        if (calendar.get(Calendar.YEAR) == currentYear && paramWeek == currentWeek) {
            return true;
        }
        return false;
    }

    /**
     * 获取时间戳通过格式
     *
     * @param formatType 格式类型   mm:ss 转换为 00:00
     */
    @SuppressLint("SimpleDateFormat")
    static String getModifyTime(long time, String formatType) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(formatType);
        return format.format(date);
    }


    /**
     * 时间戳转String类型
     *
     * @param date       要转换的时间戳
     * @param formatType 格式化类型
     */
    public static String getDateToString(long date, String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        Date d = new Date(date);
        return sdf.format(d);
    }

    public static String getDateToString(long time) {
        Date d = new Date(time);
        // Fixed yyyy-MM-dd pattern, which dateToStamp relies on to build its full date-time
        // string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    /**
     * 获取明天指定小时的时间戳
     */
    public static long getMillisSevenPm(int hours) {

        Date dateNow = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateNow);
        //+1今天的时间加一天
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, hours);//小时
        cal.set(Calendar.SECOND, 0);
        // Hour 10 is the only case given minute 30; every other hour lands on the full hour. So 10
        // yields tomorrow at 10:30:00.000 and 19 yields tomorrow at 19:00:00.000.
        if (hours == 10) {//分钟
            cal.set(Calendar.MINUTE, 30);
        } else {
            cal.set(Calendar.MINUTE, 0);
        }
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();

    }

    /**
     * 获取后天指定小时的时间戳
     */
    public static long getMillisSevenPmSearch(int hours) {

        Date dateNow = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateNow);
        //+2今天的时间加两天
        cal.add(Calendar.DATE, 2);
        // Same hour and minute rule as getMillisSevenPm, only two days ahead instead of one.
        cal.set(Calendar.HOUR_OF_DAY, hours);//小时
        cal.set(Calendar.SECOND, 0);
        if (hours == 10) {//分钟
            cal.set(Calendar.MINUTE, 30);
        } else {
            cal.set(Calendar.MINUTE, 0);
        }
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();

    }

    /**
     * Adds 28,800,000 ms (8 hours) before dividing by one day, so the day index rolls over at
     * midnight UTC+8 whatever the device zone. changeTimeToDay applies the same formula to a given
     * timestamp.
     */
    public static int getTimeByDay() {
        //日期所在的用户时区的1970-01-01 08:00:00.000的距离天数   矫正时区 北京is 8
        return (int) (((System.currentTimeMillis() + 28800000)) / 1000 / 60 / 60 / 24);
    }


    /**
     * A timestamp of 0 maps to day 0. getShowTimeLimitDayOverZero therefore treats a missing entry
     * as shown long ago, since any current day index is larger.
     */
    public static int changeTimeToDay(long time) {
        //日期所在的用户时区的1970-01-01 08:00:00.000的距离天数   矫正时区if 8
        return (int) ((time + 28800000) / 1000 / 60 / 60 / 24);
    }

    /**
     * 获取距离指定时间的天数
     */
    public static int getDayNum(long date) {
        // The int cast truncates toward zero. 36 hours ahead gives 1, 12 hours ahead or behind
        // gives 0, and 36 hours behind gives -1.
        double result = ((date - System.currentTimeMillis()) * 1.0 / (1000 * 60 * 60 * 24));
        return (int) result;
    }

    /**
     * 保存今天 为 是否是今天？ 根据
     *
     * @param key
     */
    public static void saveTheTime(String key) {
        int day_of_month = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Stores only the day of the year, without the year, as an int under the caller's key.
        PrefsUtil.getInstance().putInt(key, day_of_month);
    }


    /**
     * 保存今天 为 是否是今天？ 根据
     *
     * @param key
     */
    public static boolean isTimeToshow(String key) {
        // The default 0 never equals a day of the year, which starts at 1, so a key never saved
        // makes this return true.
        int lastTime = PrefsUtil.getInstance().getInt(key, 0);
        int day_of_month = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastTime != day_of_month) {//不是今天
            return true;
        } else {
            return false;
        }
    }


    /**
     * 逻辑控制：  是否可显示该条目，是否时间小于x小时
     *
     * @param key
     */
    public static boolean getShowTimeLimitHour(String key, int lastNum) {
        //首先获取现在的时间
        //显示时间
        int hour_of_day = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // && binds tighter than ||, so this reads as: a new day, or the same day with at least
        // lastNum hours since the stored hour. For example, stored hour 9, lastNum 3 and now 12 on
        // the same day gives 3 >= 3 and returns true, while now 11 returns false.
        if (hour_of_day - PrefsUtil.getInstance().getInt(key, 0) >= lastNum && !isTimeToshow(key + "day") || isTimeToshow(key + "day")) {//时间差是否大于x小时
            // Every true result rewrites both the day marker under key + "day" and the hour under
            // key, so the next call measures from now.
            DateUtil.saveTheTime(key + "day");//每天都保存下时间 用于每天只主导展示一次
            PrefsUtil.getInstance().putInt(key, hour_of_day);//更新展示时候倒霉了时间
            return true;
        } else {
            return false;
        }
    }


    /**
     * 逻辑控制：  是否可显示该条目，是否时间小于x天
     *
     * @param key
     */
    public static boolean getShowTimeLimitDay(String key, int lastNum) {
        //首先获取现在的时间
        //显示时间
        long timeStamp = System.currentTimeMillis();
        // Reads the last shown time under key + "day_long", defaulting to 0 so a first call
        // passes. The 24L keeps the product in long; for example, lastNum 2 needs 172,800,000 ms.
        if (timeStamp - PrefsUtil.getInstance().getLong(key + "day_long", 0) >= lastNum * 24L * 60 * 60 * 1000) {//时间差是否大于x天
            PrefsUtil.getInstance().putLong(key + "day_long", timeStamp);//更新展示时候倒霉了时间
            return true;
        } else {
            return false;
        }
    }


    /**
     * 逻辑控制：  是否可显示该条目，上次展示后是否已跨过
     * <p>
     * 0:00
     *
     * @param key
     */
    public static boolean getShowTimeLimitDayOverZero(String key, int lastNum) {
        //首先获取现在的时间
        //显示时间
        long timeStamp = System.currentTimeMillis();
        // Shares the key + "day_long" entry with getShowTimeLimitDay, so using both on one key
        // makes each rewrite the other's timestamp.
        int lastTime = changeTimeToDay(PrefsUtil.getInstance().getLong(key + "day_long", 0));
        // 今天时间
        int today = changeTimeToDay(System.currentTimeMillis());
        // Compares UTC+8 day indices, so this is true once after each midnight in that zone,
        // however little time has passed.
        if (today > lastTime) {//是否已跨天
            PrefsUtil.getInstance().putLong(key + "day_long", timeStamp);//更新展示时候倒霉了时间
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 给定时间戳是否是今天
     */
    public static boolean isShownToday(long timeStamp) {
        // 0 is treated as never shown. Other values are compared by year and day of year in the
        // default zone.
        if (timeStamp == 0) {
            return false;
        }
        Calendar lastCalendar = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        lastCalendar.setTimeInMillis(timeStamp);
        boolean isYearEq = lastCalendar.get(Calendar.YEAR)
                ==
                currentTime.get(Calendar.YEAR);
        //保存上次修改的时间 与当前时间进行对比 是否在同一天修改的
        if (isYearEq && lastCalendar.get(Calendar.DAY_OF_YEAR)
                ==
                currentTime.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }


    // 给定时间戳不是今天（或为0）时返回true
    public static boolean isTodayDay(long timeStamp) {
        //first 如果是第一次，返回true

        if (timeStamp == 0) {
            return true;
        }
        // Returns exactly the negation of isShownToday for every input, 0 included.
        Calendar lastCalendar = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        lastCalendar.setTimeInMillis(timeStamp);
        boolean isYearEq = lastCalendar.get(Calendar.YEAR)
                ==
                currentTime.get(Calendar.YEAR);
        //保存上次修改的时间 与当前时间进行对比 是否在同一天修改的
        if (isYearEq && lastCalendar.get(Calendar.DAY_OF_YEAR)
                ==
                currentTime.get(Calendar.DAY_OF_YEAR)) {
            return false;
        }

        return true;
    }

    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        boolean isToday = true;
        boolean matchMorethanThirtyDays = true;
        // 指定日期格式

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //今日

        String currentData = format.format(new Date());
        //距今多少日
        Calendar instance = Calendar.getInstance();

        // The bounds are today and 30 days ago, both as yyyy-MM-dd, so the check is inclusive at
        // each end.
        instance.add(Calendar.DAY_OF_YEAR, -30);
        String nowDayMinThirtyStr = format.format(instance.getTime());

        try {
            // 设置lenient为false，
            // 否则SimpleDateFormat会比较宽松地验证日期，
            // 比如2017-02-31就算合法（并且转换为2017-03-03）
            format.setLenient(false);
            //请求时间
            String requestData = format.format(format.parse(str));
            //当前时间 大于 请求时间

            isToday = currentData.compareTo(requestData) >= 0 ? true : false;
            //30天内的
            matchMorethanThirtyDays = requestData.compareTo(nowDayMinThirtyStr) >= 0 ? true : false;

        } catch (ParseException e) {
            convertSuccess = false;

        }

        return isToday && convertSuccess && matchMorethanThirtyDays;
    }

    /**
     * 时间差：是否时间是两个小时以上
     * true
     * <p>
     * 不是 false
     *
     * @param fromTime 较晚的时间
     * @param toTime   较早的时间
     */
    public static boolean isTwoHor(String fromTime, String toTime) {
        // Both arguments are times of day placed on today's date by dateToStamp. Only a later
        // fromTime counts, and the hour count is truncated, so a gap of 2h59m passes and 1h59m
        // does not.
        long fromTimeNum = DateUtil.dateToStamp(fromTime);
        long toTimeNum = DateUtil.dateToStamp(toTime);
        long spaceTime = fromTimeNum - toTimeNum;
        if (spaceTime > 0) {
            if ((fromTimeNum - toTimeNum) / (1000 * 60 * 60) >= 2) {
                return true;
            }
        }
        return false;
    }

    public static boolean moreDay(long last, int day) {
        Logger.exi(Logger.ljl, "DateUtil-moreDay-187-", "the last time is",last,"current time ",System.currentTimeMillis());

        // Fractional days since last. Zero and below are excluded, so the current moment or a
        // future timestamp returns false, while exactly day days elapsed returns true.
        double result = ((System.currentTimeMillis() * 1.0 - last * 1.0) * 1.0 / (1000 * 60 * 60 * 24));

        Logger.d(Logger.TAG, Logger.ZYTAG, "date utils current time :" + System.currentTimeMillis() + "result...." + result);

        return (result >  0 && result <= day);
    }
}
