package com.brasatix.penmodapp.service;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One web request as it travels to WSSEvice inside an Intent. The tag finds the callback, the
 * time finds the call.
 */
public class CARequest implements Serializable {
    /**
     * Source of the time keys. A counter, not the clock: two requests made in the same
     * millisecond would otherwise share one key.
     */
    private static final AtomicLong LAST_TIME = new AtomicLong();

    private String tag;
    private long time;
    private String message;

    public CARequest(String tag) {
        this.tag = tag;
        this.time = LAST_TIME.incrementAndGet();
        this.message = tag;
    }

    public String getTag() {
        return tag;
    }

    public long getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }
}
