/*
 * Checks timeTransform's buckets at their edges, in seconds elapsed.
 */
package com.branoro.course.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilTest {
    @Test
    public void secondsAgoFallIntoOneBucketEach() {
        assertEquals("刚刚", TimeUtil.timeTransform(59));
        assertEquals("1分钟前", TimeUtil.timeTransform(60));
        // 3599 seconds is 59.98 minutes and still reads "59分钟前", so minutes are truncated, not
        // rounded.
        assertEquals("59分钟前", TimeUtil.timeTransform(3599));
        assertEquals("2小时前", TimeUtil.timeTransform(7200));
        assertEquals("1天前", TimeUtil.timeTransform(86400));
    }
}
