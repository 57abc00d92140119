/*
 * Retrofit interface for the schedule service. The reads return RxJava Flowables of the result
 * beans, except getUserCalendarList2, which returns a Call for the same endpoint and parameters so
 * it can be executed or enqueued without Rx. Add and update post url-encoded forms built from a
 * field map, and the other calls send their arguments as query parameters.
 */
package com.branoro.schedule.rest;

import com.branoro.schedule.rest.result.BaseResult;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.rest.result.DeleteResult;
import com.branoro.schedule.rest.result.ScheduleResult;
import com.branoro.schedule.rest.result.UserCalendarResult;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The schedule service.
 */
public interface ScheduleRestClientNew {

    /**
     * page and size are sent as query parameters exactly as given.
     */
    @GET("calendar/getUserAllCalendars")
    Flowable<ScheduleResult> getUserAllCalendars(@Query("userid") String userid, @Query("page") int page, @Query("size") int size);

    /**
     * The user's schedules between two instants (ms), grouped by day; type 1 asks for schedules
     * and meetings.
     */
    @GET("calendar/getUserCalendarList")
    Flowable<CalendarInfoResult> getUserCalendarList(@Query("userid") String userid, @Query("starttime") long starttime, @Query("endtime") long endtime, @Query("type") int type);

    @GET("calendar/getUserCalendarList")
    Call<CalendarInfoResult> getUserCalendarList2(@Query("userid") String userid, @Query("starttime") long starttime, @Query("endtime") long endtime, @Query("type") int type);

    @GET("calendar/getUserCalendar")
    Flowable<UserCalendarResult> getUserCalendar(@Query("ucalendarid") int ucalendarid);

    /**
     * Deletion is a GET request that carries only the schedule id.
     */
    @GET("calendar/deleteUserCalendar")
    Flowable<DeleteResult> deleteUserCalendar(@Query("ucalendarid") int ucalendarid);

    /**
     * Each map entry becomes one form field, so the caller supplies every field name and value.
     */
    @FormUrlEncoded
    @POST("calendar/addUserCalendar")
    Flowable<BaseResult> addUserCalendar(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("calendar/updateUserCalendar")
    Flowable<BaseResult> updateUserCalendar(@FieldMap Map<String, String> map);
}
