/*
 * Builds packet ids from a prefix fixed when the class loads and a thread-safe counter that starts
 * at 1.
 */
package push.service;

import com.xiaomi.push.bf;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 推送包 id：进程内随机前缀加递增序号
 */
public class PacketIds {

    private static final String PREFIX = bf.a(5) + "-";
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String next() {
        return PREFIX + COUNTER.incrementAndGet();
    }
}
