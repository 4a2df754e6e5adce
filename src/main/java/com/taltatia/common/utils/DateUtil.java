/*
 * Turns date strings, timestamps and the current clock into values for display. The get* range
 * methods parse a start and end string, step a Calendar one year, month or day at a time up to and
 * including the end, and return one map per step holding its label plus Date objects for its first
 * and last second. The timeToDate overloads format epoch milliseconds, the zero-time methods reset
 * a Calendar to local midnight, and downTime and countDownTime split the seconds left before a
 * target time into days, hours, minutes and seconds for a DateResultListener. All parsing and
 * formatting use the device's default time zone and locale.
 */
package com.taltatia.common.utils;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The type Date util.
 *
 * @describe : 时间日期工具类
 */
public class DateUtil {

    /**
     * 生成指定范围内的年，按年分割时间段
     *
     * @param start 开始年份
     * @param end   结束年份
     * @return 年份和时间段列表
     */
    public static List<Map> getYears(String start, String end) {
        // Each entry is a raw Map with keys year, first and last; if start or end can't be parsed
        // as a year, the ParseException is printed and the list comes back empty.
        List<Map> ymList = new ArrayList<Map>();
        DateFormat sdf = new SimpleDateFormat("yyyy");
        DateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date begin = sdf.parse(start);
            Date over = sdf.parse(end);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(begin);
            Calendar curr = Calendar.getInstance();
            curr.setTime(over);

            // 计算循环日期
            curr.add(Calendar.YEAR, 1);
            // curr was moved one year past end so the end year itself passes before(); start Y and
            // end Y+2 yield Y, Y+1 and Y+2, and a start after end yields nothing.
            while (calendar.before(curr)) {
                Map<String, Object> map = new HashMap<String, Object>();
                //当前年份
                String year = sdf.format(calendar.getTime());
                //开始时间（当前年份第一天的起始时间）
                String firstdate = year + "-01-01 00:00:00";
                //结束时间（当前年份最后一天的结束时间）
                String lastdate = year + "-12-31 23:59:59";
                map.put("year", year);
                // first and last are parsed back from built text, so they are Date values for
                // midnight on 1 January and 23:59:59 on 31 December in the default time zone.
                map.put("first", sdfs.parse(firstdate));
                map.put("last", sdfs.parse(lastdate));
                ymList.add(map);
                calendar.add(Calendar.YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ymList;
    }

    /**
     * 生成指定范围内的月，按月分割时间段
     *
     * @param start 开始月份
     * @param end   结束月份
     * @return 月份和时间段列表
     */
    public static List<Map> getMonths(String start, String end) {
        // Same map shape as getYears but keyed month, with start and end in yyyy-MM form.
        List<Map> ymList = new ArrayList<Map>();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM");
        DateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat sdff = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date begin = sdf.parse(start);
            Date over = sdf.parse(end);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(begin);
            Calendar curr = Calendar.getInstance();
            curr.setTime(over);

            // 计算循环日期
            curr.add(Calendar.MONTH, 1);
            // For a range January to March of one year, curr is the first of April and the loop
            // yields January, February and March.
            while (calendar.before(curr)) {
                Map<String, Object> map = new HashMap<String, Object>();
                //当前月份
                String date = sdf.format(calendar.getTime());
                //开始时间（当前月份第一天的起始时间）
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // The cursor itself is moved to day 1 and then to the month's last day, so the add
                // at the end of the loop starts from that last day; Calendar clamps it, so 31
                // January plus one month lands on the last day of February and stays inside the
                // next month.
                String dateFir = sdff.format(calendar.getTime());
                //结束时间（当前月份最后一天的结束时间）
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                String dateLast = sdff.format(calendar.getTime());
                map.put("month", date);
                // last is 23:59:59 on the month's real last day, e.g. the 29th for February of a
                // leap year.
                map.put("first", sdfs.parse(dateFir + " 00:00:00"));
                map.put("last", sdfs.parse(dateLast + " 23:59:59"));
                ymList.add(map);
                calendar.add(Calendar.MONTH, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ymList;
    }

    /**
     * 生成指定范围内的天，按天分割时间段
     *
     * @param start 开始日期
     * @param end   结束日期
     * @return 日期和时间段列表
     */
    public static List<Map> getDays(String start, String end) {
        // Keyed day, with start and end in yyyy-MM-dd form; each entry spans 00:00:00 to 23:59:59
        // of that day.
        List<Map> ymList = new ArrayList<Map>();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date begin = sdf.parse(start);
            Date over = sdf.parse(end);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(begin);
            Calendar curr = Calendar.getInstance();
            curr.setTime(over);

            // 计算循环日期
            curr.add(Calendar.DATE, 1);
            // With curr one day past end, a range from 28 February to 1 March of a leap year
            // yields three entries: the 28th, the 29th and the 1st.
            while (calendar.before(curr)) {
                Map<String, Object> map = new HashMap<String, Object>();
                //当前日期
                String date = sdf.format(calendar.getTime());
                map.put("day", date);
                map.put("first", sdfs.parse(date + " 00:00:00"));
                map.put("last", sdfs.parse(date + " 23:59:59"));
                ymList.add(map);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ymList;
    }

    /**
     * 根据日期获取当月天数
     *
     * @return int int
     */
    public static int getDaysOfMonth(Date date) {
        // getActualMaximum takes the month and year of date into account, so February gives 28 or
        // 29.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * 时间戳转时间
     *
     * @param timeStamp 时间戳
     * @param formate   输出的时间格式
     * @return string
     * @describe : 时间戳转时间
     * @description : 见方法名
     */
    public static String timeToDate(String timeStamp, String formate) {
        // time stays 0 when timeStamp is null or not a whole number, so such input formats the
        // epoch instant in the local zone rather than failing.
        long time = 0;
        try {
            time = Long.valueOf(timeStamp);
        } catch (NumberFormatException e) {
        }

        // An empty or null pattern falls back to year-month-day hours:minutes; a non-empty pattern
        // that SimpleDateFormat rejects throws IllegalArgumentException.
        if (TextUtils.isEmpty(formate)) {
            formate = "yyyy-MM-dd HH:mm";
        }

        return new SimpleDateFormat(formate).format(new Date(time));
    }

    /**
     * 时间戳转时间
     *
     * @param time   时间
     * @param formate 传入的时间格式
     * @param error   错误情况下返回错误值
     * @return string
     */
    public static String timeToDate(Long time, String formate, String error) {
        // Zero and negative times return error unchanged; time must not be null, since it is
        // unboxed for this comparison.
        if (time <= 0) {
            return error;
        }

        if (TextUtils.isEmpty(formate)) {
            formate = "yyyy-MM-dd HH:mm";
        }

        String res = new SimpleDateFormat(formate).format(new Date(time));
        if (TextUtils.isEmpty(res)) {
            return error;
        }
        return res;
    }


    /**
     * 获取当天0点的时间戳
     *
     * @return long
     * @describe : 获取当天0点的时间戳
     * @description : 见方法名
     */
    public static long getZeroTime() {
        // Calendar.getInstance starts from the current moment in the default zone; zeroing the
        // four fields gives today's local midnight in epoch milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * 获取明天零点时间
     *
     * @return long
     * @describe : 获取明天零点时间
     * @description : 见方法名
     */
    public static long getNextDayZeroTime() {
        Calendar calendar = Calendar.getInstance();
        // The day is added before the fields are cleared, so month and year ends roll over, e.g.
        // the last day of a month gives midnight on the first of the next.
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取昨天零点
     *
     * @return long
     * @describe : 获取昨天零点
     * @description : 见方法名
     */
    private static long getYesterdayZeroTimeByTime(Long time) {
        Calendar calendar = Calendar.getInstance();
        // A null time means the current moment; otherwise the day before the given instant is
        // taken, then cleared to midnight.
        if (time != null) {
            calendar.setTimeInMillis(time);
        }
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获得倒计时相关数据
     *
     * @param startTime      倒计时结束时间
     * @param disposable     订阅者
     * @param onResultListen 数据回调
     * @describe : 获得倒计时相关数据
     * @description : 见方法名
     */
    public static void downTime(Long startTime, CompositeDisposable disposable, DateResultListener onResultListen) {

        // Seconds left until startTime, truncated by integer division; a target 2.9 seconds away
        // counts as 2.
        long midTime = (startTime - System.currentTimeMillis()) / 1000;
        // When the target is now or past, the listener gets a single all-zero tick and no
        // onComplete.
        if (midTime <= 0) {
            //重置计时
            onResultListen.onTime(0, 0, 0, 0);
            return;
        }

        // interval emits 0, 1, 2 and so on once a second starting at once, take caps it at midTime
        // items and map turns each into the seconds left, so midTime 3 gives 3, 2, 1 and then
        // onComplete; the timer never passes zero to onTime.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(midTime)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return (midTime - aLong);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // disposable must be non-null here; adding the subscription lets the
                        // caller stop the countdown by clearing or disposing that container.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Splits the seconds by subtracting each larger unit: 90061 gives 1 day, 1
                        // hour, 1 minute and 1 second.
                        long day = aLong / (60 * 60 * 24);
                        long hour = (aLong / (60 * 60)) - (day * 24);
                        long min = ((aLong / 60) - (day * 24 * 60)) - (hour * 60);
                        long s = aLong - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
                        onResultListen.onTime(day, hour, min, s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after the last tick, the one that reported 1
                        // second.
                        onResultListen.onComplete();
                    }


                });
    }


    /**
     * Reports the remaining time once with the same split as downTime, without a timer; the
     * listener's onComplete is not called from here.
     */
    public static void countDownTime(long startTime, DateResultListener onResultListen) {

        long midTime = (startTime - System.currentTimeMillis()) / 1000;

        if (midTime <= 0) {
            //重置计时
            onResultListen.onTime(0, 0, 0, 0);
            return;
        }

        long day = midTime / (60 * 60 * 24);
        long hour = (midTime / (60 * 60)) - (day * 24);
        long min = ((midTime / 60) - (day * 24 * 60)) - (hour * 60);
        long s = midTime - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
        onResultListen.onTime(day, hour, min, s);
    }

    /**
     * 格式化耗时
     *
     * @param minute 分钟
     * @return 时长（时、分）
     */
    public static String timeToMinOrHour(int minute) {
        // Minutes below 60 are shown as minutes; from 60 up they become whole hours by integer
        // division, so 125 gives 2 hours and 59 gives 59 minutes.
        String str = "平均" + minute + "分钟";
        //超过60分钟显示的小时
        if (minute >= 60) {
            str = "平均" + minute / 60 + "小时";
        }
        return str;
    }

    /**
     * countDownTime calls onTime on the caller's thread, while downTime delivers on the Android
     * main thread.
     */
    public interface DateResultListener {

        /**
         * hour is 0 to 23, min and s 0 to 59; day has no upper bound.
         */
        void onTime(long day, long hour, long min, long s);

        /**
         * Called by downTime once its last tick has been delivered; countDownTime does not call
         * it.
         */
        void onComplete();
    }

}
