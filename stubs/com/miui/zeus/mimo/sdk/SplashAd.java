// Stand-in for the ad SDK's splash ad: no network, a placeholder view, a 5 s countdown.
package com.miui.zeus.mimo.sdk;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes no network request, unlike the real SDK, which fetches ads remotely: loadAd reports
 * success on the main thread whenever an up id is set, and showAd adds a fixed placeholder view
 * and reports dismissal after a fixed 5000 ms.
 */
public class SplashAd {

    public interface SplashAdLoadListener {
        void onAdRequestSuccess();
        void onAdLoadFailed(int resultCode, String resultMessage);
        void onAdLoaded();
    }

    public interface SplashAdInteractionListener {
        void onAdShow();
        void onAdRenderFailed();
        void onAdDismissed();
        void onAdClick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadAd(ADParams params, SplashAdLoadListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(params.upId)) {
                listener.onAdLoadFailed(-1, "missing up id");
            } else {
                listener.onAdRequestSuccess();
                listener.onAdLoaded();
            }
        });
    }

    public void showAd(ViewGroup container, SplashAdInteractionListener listener) {
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        TextView adView = new TextView(container.getContext());
        adView.setText("AD");
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.YELLOW);
        adView.setOnClickListener(v -> {
            listener.onAdClick();
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("about:blank"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        container.addView(adView);
        listener.onAdShow();
        handler.postDelayed(listener::onAdDismissed, 5000);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
