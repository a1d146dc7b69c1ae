/*
 * Gives subclasses the activity's root content view, found under the platform's
 * android.R.id.content id.
 */
package com.miratra.xxx;

import android.app.Activity;
import android.view.ViewGroup;

public class BaseGameActivity extends Activity {

    public ViewGroup getContainerView() {
        return findViewById(android.R.id.content);
    }
}
