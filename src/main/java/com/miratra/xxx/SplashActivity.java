/*
 * Shows a splash ad on a black screen at launch and then starts the game's home activity, whose
 * class is looked up by the name in MyApplication.GAMENAME. onCreate collects any missing
 * permissions, asks for them and loads the ad in the same pass. A failed load, a failed render or
 * an exception during loading goes straight to the home screen. Ad dismissal and the resume and
 * pause callbacks share the mCanJump flag, so home opens from the foreground.
 */
package com.miratra.xxx;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.SplashAd;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseGameActivity {

    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Set true on resume and cleared on pause or ad click; a dismissal or resume that finds it
     * true opens home.
     */
    private boolean mCanJump;

    private List<String> mNeedRequestPMSList = new ArrayList<>();


    private SplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        checkAndRequestPermissions();
    }


    private void checkAndRequestPermissions() {
        // READ_PHONE_STATE is only checked below Android 10 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
            return;
        }

        String[] temp = new String[mNeedRequestPMSList.size()];
        mNeedRequestPMSList.toArray(temp);

        // The request returns at once, so the ad load below starts without waiting for the user's
        // answer.
        ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        fetchSplashAd();
    }


    private void fetchSplashAd() {
        loadSplash();
    }

    private void loadSplash() {
        // Releases any earlier ad before its reference is replaced.
        if (splashAd != null) {
            splashAd.destroy();
        }
        try {
            splashAd = new SplashAd();
            ADParams params = new ADParams.Builder()
                    .setUpId(MyApplication.getSplashID())
                    .build();

            splashAd.loadAd(params, new SplashAd.SplashAdLoadListener() {
                @Override
                public void onAdRequestSuccess() {
                    LogUtils.LogE("onAdRequestSuccess  ");
                    //广告请求成功
                }


                @Override
                public void onAdLoadFailed(int resultCode, String resultMessage) {
                    //广告加载失败
                    LogUtils.LogE("onAdLoadFailed  " + resultCode);
                    // A failed load skips the ad and opens home.
                    openHome();
                }

                @Override
                public void onAdLoaded() {
                    //请求广告成功，渲染广告成功
                    LogUtils.LogE("onAdLoaded  ");
                    // The ad is shown only once it has loaded and rendered; its result is then
                    // reported to splashAdInteractionListener.
                    splashAd.showAd(getContainerView(), splashAdInteractionListener);
                }
            });

        } catch (Exception x) {
            // An exception while building or loading the ad also opens home.
            openHome();
        }

    }

    private SplashAd.SplashAdInteractionListener splashAdInteractionListener = new SplashAd.SplashAdInteractionListener() {
        @Override
        public void onAdShow() {
        }

        //广告渲染失败
        @Override
        public void onAdRenderFailed() {
            LogUtils.LogE("onAdRenderFailed  ");
            openHome();
        }
        @Override
        public void onAdDismissed() {
            // Example: the user clicks the ad (false), leaves the app (pause keeps it false), and
            // the ad is dismissed in the background, so the flag becomes true; the next onResume
            // then opens home.
            if (mCanJump) {
                openHome();
            } else {
                mCanJump = true;
            }
            LogUtils.LogE("onAdDismissed  ");
            //广告关闭
        }

        @Override
        public void onAdClick() {
            //广告点击
            mCanJump = false;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a resume only opens home if a dismissal happened in between.
        mCanJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onPause clears the flag first, it is true here only when a dismissal arrived
        // while paused.
        if (mCanJump) {
            openHome();
        }
        mCanJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad when the activity is destroyed.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }


    private void openHome(){
        try {
            // finish() removes the splash from the back stack, so Back from home does not return
            // here.
            Intent intent = new Intent(SplashActivity.this,  Class.forName(MyApplication.GAMENAME));
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            // An unknown class name becomes an unchecked exception rather than being ignored.
            throw new RuntimeException(e);
        }
    }

}
