package com.miratra.xxx;

import android.util.Log;

public class LogUitls {

    public static void LogE(String msg) {
        Log.e("xxx", msg);
    }
}
