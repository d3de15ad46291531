/*
 * Turns millisecond values into display text. between5Min and getLiveTimeStr treat their argument
 * as an elapsed duration, and getLiveTimeStr splits it into zero-padded day, hour, minute and
 * second strings. getDateWithSpecialFormat takes an epoch-millisecond string and formats it
 * relative to the current time, and addZero does the two-digit padding for getLiveTimeStr.
 */
package com.obrirex.util_common;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 *
 *
 */
public class Utils_Time {

    public static boolean between5Min(long timesTamp) {
        long min5 = 1000 * 60 * 5;
        // True for any value under 300000 ms (5 minutes), negative values included.
        if (timesTamp < min5)
            return true;
        else
            return false;
    }

    /**
     * 获取时间 天/时/分/秒
     *
     * @param timesTamp
     * @return
     */
    public static String[] getLiveTimeStr(long timesTamp) {
        int d = 0;//天数
        int h = 0;//小时数
        int m = 0;//分钟
        int s = 0;//秒
        // Integer division drops the remainder at each step. For example, 90061000 ms gives d 1, h
        // 1, m 1, s 1, returned as {"01","01","01","01"}; days of 100 or more keep all their
        // digits.
        d = (int) (timesTamp / 1000 / 60 / 60 / 24);
        h = (int) (timesTamp / 1000 / 60 / 60 % 24);
        m = (int) (timesTamp / 1000 / 60 % 60);
        s = (int) (timesTamp / 1000 % 60);
        String day = addZero(String.valueOf(d));
        String hour = addZero(String.valueOf(h));
        String mins = addZero(String.valueOf(m));
        String second = addZero(String.valueOf(s));
        String[] timeArr = {day, hour, mins, second};
        return timeArr;
    }


    /**
     * 时间格式转换
     * @param timesTamp
     * @return
     */
    public static String getDateWithSpecialFormat(String timesTamp) {
        // Parsed outside the try, so a non-numeric timestamp throws NumberFormatException to the
        // caller. time is the age in ms, and a future timestamp gives a negative age, which takes
        // the first branch.
        long time = new Date().getTime() - Long.parseLong(timesTamp);
        long oneDay = 24L * 60 * 60 * 1000;
        StringBuffer sbBuffer = new StringBuffer();
        try {
            String year;
            String month;
            String day;
            Calendar c;

            Calendar nowDate;
            String nowYear;
            String nowDay;

            //			获得当前年月日
            nowDate = Calendar.getInstance();
            nowDate.setTime(new Date());

            nowYear = String.valueOf(nowDate.get(Calendar.YEAR));
            String.valueOf(nowDate.get(Calendar.MONTH) + 1);
            nowDay = String.valueOf(nowDate.get(Calendar.DAY_OF_MONTH));

            Date date = new Date(Long.parseLong(timesTamp));
            c = Calendar.getInstance();
            c.setTime(date);

            year = String.valueOf(c.get(Calendar.YEAR));

            // Month is padded to two digits here; day is padded only later, in the dated branches.
            if((c.get(Calendar.MONTH) + 1<10))
                month = "0" + (c.get(Calendar.MONTH) + 1);
            else
                month = String.valueOf(c.get(Calendar.MONTH) + 1);

            day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

            String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));

            if (Integer.parseInt(hour) < 10) {
                hour = "0" + hour;
            }

            String mins = String.valueOf(c.get(Calendar.MINUTE));
            if (Integer.parseInt(mins) < 10) {
                mins = "0" + mins;
            }

            // Under 24 hours old: just hour:minute when the day of month matches today's,
            // otherwise 昨天 with the time. For example, at 01:00 a time of 22:30 is 2.5 hours old
            // but on the previous day, so it prints 昨天 22:30. An age of exactly oneDay fails both
            // of the first two conditions and gets the dated format.
            if (time < oneDay) {//一天内显示时间
                if (nowDay.equals(day)) {
                    sbBuffer.append(hour + ":" + mins);
                } else {
                    sbBuffer.append("昨天"+" " + hour + ":" + mins);
                }
            } else if (time > oneDay && time < oneDay * 2) {
                // Yesterday is the day before today's date, across month and year ends.
                Calendar yesterday = (Calendar) nowDate.clone();
                yesterday.add(Calendar.DAY_OF_MONTH, -1);
                // A time between 24 and 48 hours old that falls two calendar days back does not
                // match yesterday and takes the dated format instead.
                if (yesterday.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                        && yesterday.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR)) {
                    sbBuffer.append("昨天" + " "+hour + ":" + mins);
                } else {
                    // Single-digit days get a leading zero only for the dated formats.
                    if (c.get(Calendar.DAY_OF_MONTH) < 10) {
                        day = "0" + c.get(Calendar.DAY_OF_MONTH);
                    }
                    // The year appears only when it differs from the current year: same year gives
                    // MM-dd HH:mm, another year gives yyyy-MM-dd HH:mm.
                    if(Integer.parseInt(year) == Integer.parseInt(nowYear)){
                        sbBuffer.append(month + "-" + day + " " + hour + ":" + mins);
                    }else{
                        sbBuffer.append(year+ "-" +month + "-" + day + " " + hour + ":" + mins);
                    }
                }
            } else {
                // Two days or older: the same dated formats as above.
                if (c.get(Calendar.DAY_OF_MONTH) < 10) {
                    day = "0" + c.get(Calendar.DAY_OF_MONTH);
                }

                System.out.println("today 3........");
                if(Integer.parseInt(year) == Integer.parseInt(nowYear)){
                    sbBuffer.append(month + "-" + day + " " + hour + ":" + mins);
                }else{
                    sbBuffer.append(year+ "-" +month + "-" + day + " " + hour + ":" + mins);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sbBuffer.toString();
    }

    /**
     * Pads single digits: "7" becomes "07" and "12" stays as it is; content must be numeric, or
     * parseInt throws.
     */
    protected static  String addZero(String content) {
        String temp = content;
        if (Integer.parseInt(content) < 10) {
            temp = "0" + content;
        }
        return temp;
    }
}
