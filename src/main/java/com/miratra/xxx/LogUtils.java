/*
 * Sends error-level messages to the Android log under one fixed tag.
 */
package com.miratra.xxx;

import android.util.Log;

public class LogUtils {

    public static void LogE(String msg) {
        Log.e("xxx", msg);
    }
}
