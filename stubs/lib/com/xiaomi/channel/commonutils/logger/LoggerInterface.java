// Stand-in for the MiPush SDK (no Xiaomi push service here): registration and user accounts are kept locally.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
