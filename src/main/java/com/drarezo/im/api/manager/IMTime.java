/*
 * Keeps one process-wide offset between server message timestamps and the device clock, set once
 * from the first suitable message. `currentTimeMillis` and `currentIMDate` add that offset, which
 * stays 0 until `fix` succeeds.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.model.IMMessage;

import java.util.Date;

public class IMTime {
    private static boolean hasFixed = false;
    private static long offset = 0;

    public static void fix(IMMessage message) {
        if (!hasFixed) {
            try {
                String timeStamp = String.valueOf(message.getTimestamp());
                String sysyTime = String.valueOf(System.currentTimeMillis());
                // Only a timestamp with as many digits as local milliseconds is accepted, so a
                // 10-digit seconds value is ignored and the next message is tried.
                if (timeStamp.length() != sysyTime.length()) {
                    return;
                }
                // Example: a message stamped 1500 ms ahead of the device gives offset +1500.
                long ofs = message.getTimestamp() - System.currentTimeMillis();
                offset = ofs;
                LogManager.get().i("offset=" + ofs + " ms");
                hasFixed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static Date currentIMDate() {
        Date date = new Date();
        date.setTime(date.getTime() + offset);
        return date;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    public static boolean isFixed() {
        return hasFixed;
    }

    public static long getOffset() {
        return offset;
    }
}
