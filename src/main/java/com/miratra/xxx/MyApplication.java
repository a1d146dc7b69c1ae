package com.miratra.xxx;

import android.app.Application;

public class MyApplication extends Application {

    public static String GAMENAME = "com.miratra.xxx.GameActivity";

    // Placeholder: the ad network issues the real one.
    static String splashID = "splash-up-id";

    public static String getSplashID() {
        return splashID;
    }
}
