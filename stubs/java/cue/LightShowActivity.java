/*
 * Stand-in for the Cue light show SDK's show screen (see CueSdk): the show of the API key it was opened with, in
 * that key's theme when it was fetched, waiting for the show's cues, which only the venue's sound gives.
 */
package cue;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LightShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String apiKey = getIntent().getStringExtra(CueSdk.API_KEY);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);
        addText(layout, "Light Show");
        addText(layout, "Show: " + apiKey);
        addText(layout, CueSdk.hasTheme(apiKey) ? "Theme: " + apiKey : "Theme: default");
        addText(layout, "Waiting for the show to start");
        setContentView(layout);
    }

    private void addText(LinearLayout layout, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        layout.addView(view);
    }
}
