/*
 * Turns a JavaScript reminder request into a calendar event. The three date strings are parsed to
 * epoch milliseconds, and the alarm time becomes a lead time in minutes before the start.
 * CalendarUtils.addEvent then does the insert, and its boolean result settles the promise.
 */
package com.minofen.reactnative.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.utils.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * @Description:
 * 日历日程插入
 */
@ReactModule(name = ReactCalendarRemiderModule.NAME)
public class ReactCalendarRemiderModule extends ReactBaseModule {

    public ReactCalendarRemiderModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void eventStoreService(ReadableMap inputInfo, Promise promise) {

        if (inputInfo != null) {
            // 事件标题
            String title = inputInfo.getString("title");
            // 事件描述
            String description = inputInfo.getString("notes");
            // 事件地址
            String location = inputInfo.getString("location");
            // 提醒开始日期
            String beginTime = inputInfo.getString("startDate");
            // 提醒结束日期
            String endTime = inputInfo.getString("endDate");
            // 触发提醒的日期(字符串)
            String startRemindTime = inputInfo.getString("alarmDate");

            // All three date strings must match this pattern and are read in the device's default
            // time zone; a string that does not parse, or a null one, ends in the catch below.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long beginTimeMills=0;
            long endTimeMills=0;
            // Lead time kept when the alarm is not earlier than the start.
            int minutes=10;
            try {

                beginTimeMills=simpleDateFormat.parse(beginTime).getTime();
                endTimeMills=simpleDateFormat.parse(endTime).getTime();

                long startRemindTimeMills=simpleDateFormat.parse(startRemindTime).getTime();

                // Integer division drops partial minutes: a start of 10:00:00 and an alarm of
                // 09:30:30 differ by 1,770,000 ms, giving 29 minutes. An alarm at or after the
                // start keeps the default of 10.
                if(beginTimeMills>startRemindTimeMills){
                    //提前多少分钟 所以用开始时间-提醒时间
                    minutes=(int) ((beginTimeMills-startRemindTimeMills)/(60*1000));
                }

            } catch (ParseException | NullPointerException e) {
                promise.reject(e);
                return;
            }

            // Reached only when all three dates parsed; the resolved map is empty, so JavaScript
            // learns only success or failure.
            if(CalendarUtils.addEvent(getReactApplicationContext(),title,description,beginTimeMills,endTimeMills,minutes,location)){
                if(promise!=null){
                    promise.resolve(Arguments.createMap());
                    return;
                }
            }else{
                if(promise!=null){
                    promise.reject(new Throwable("设置日历日程失败"));
                    return;
                }
            }

        }



    }

    @Override
    public String getName() {
        return NAME;
    }


    protected static final String NAME = "ZAIEventStoreModule";

}
