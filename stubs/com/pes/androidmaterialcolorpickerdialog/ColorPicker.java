package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the colour picker dialog, which no registry serves: red, green and blue sliders
 * (0 to 255) and an OK button with the id okColorButton.
 */
public class ColorPicker extends Dialog {

    private final SeekBar[] bars = new SeekBar[3];

    public ColorPicker(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new SeekBar(activity);
            bars[i].setMax(255);
            layout.addView(bars[i]);
        }
        Button ok = new Button(activity);
        ok.setId(R.id.okColorButton);
        ok.setText("OK");
        layout.addView(ok);
        setContentView(layout);
    }

    public int getRed() {
        return bars[0].getProgress();
    }

    public int getGreen() {
        return bars[1].getProgress();
    }

    public int getBlue() {
        return bars[2].getProgress();
    }

    public int getColor() {
        return Color.rgb(getRed(), getGreen(), getBlue());
    }
}
