package com.drarezo.util;

import java.io.BufferedReader;
import java.io.FileReader;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** The name of the process with that pid (from /proc), or null when it can't be read. */
    public static String getProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String line = reader.readLine();
            return line == null ? null : line.trim().replace("\u0000", "");
        } catch (Exception e) {
            return null;
        }
    }
}
