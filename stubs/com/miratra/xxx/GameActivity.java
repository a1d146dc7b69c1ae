// Stand-in for the game's own activity: a placeholder screen.
package com.miratra.xxx;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

public class GameActivity extends BaseGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Game");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.BLUE);
        setContentView(view);
    }
}
