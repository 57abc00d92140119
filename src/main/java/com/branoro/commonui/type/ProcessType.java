package com.branoro.commonui.type;

/** The app's processes: the main one, the web "tools" process, and any other. */
public enum ProcessType {
    MAIN(""), TOOLS(":tools"), OTHER(null);

    private final String suffix;

    ProcessType(String suffix) {
        this.suffix = suffix;
    }

    public String getProcessName() {
        // The lower-case constant name, e.g. "tools", not the Android process name.
        return name().toLowerCase();
    }

    /** The process type of the process with that name in the app with that package. */
    public static ProcessType of(String packageName, String processName) {
        // A null process name counts as the main process.
        if (processName == null || processName.equals(packageName)) return MAIN;
        if (processName.equals(packageName + TOOLS.suffix)) return TOOLS;
        return OTHER;
    }
}
