/*
 * Stand-in for com.quexin.pickmedialib, which no registry serves: a small working replacement
 * with only the members this app calls.
 */
package com.quexin.pickmedialib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class FileNameUtils {

    private static final AtomicInteger counter = new AtomicInteger();

    /**
     * A name made of the current time to the millisecond and a counter, so two calls never agree.
     */
    public static String createName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + "_" + counter.incrementAndGet();
    }
}
