/*
 * Robolectric tests of the Footbal screen and the WriteOnTeshirt screen it opens. They check that
 * the banner and interstitial ads appear, that each shirt button starts WriteOnTeshirt with a
 * drawable and colour extra, and that typed text shows on the shirt. Buttons are found by their
 * position next to the ad view, not by id.
 */
package com.example.asi.photoshoper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FootbalTest {

    private final Footbal footbal = Robolectric.setupActivity(Footbal.class);

    /**
     * Button i is child i+1 of the ad view's parent, so child 0 is skipped. getNextStartedActivity
     * removes the intent it returns, so each click's intent is read once.
     */
    private Intent clickShirt(int button) {
        ((ViewGroup) footbal.findViewById(R.id.adView).getParent()).getChildAt(button + 1).performClick();
        return shadowOf(footbal).getNextStartedActivity();
    }

    @Test
    public void bannerLoadsAndInterstitialShowsOnceLoaded() {
        assertEquals("Ad", ((AdView) footbal.findViewById(R.id.adView)).getText().toString());
        // setupActivity has already run the main looper, so the interstitial's dialog is expected
        // to be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachShirtButtonOpensWriteOnTeshirtWithShirtAndColour() {
        // Row i holds the drawable and colour that button i must send. For example, button 0 sends
        // t_4 with white.
        int[][] expected = {{R.drawable.t_4, R.color.white}, {R.drawable.t_3, R.color.black},
                {R.drawable.t_1, R.color.black}, {R.drawable.t_2, R.color.white}, {R.drawable.t_5, R.color.black}};
        for (int i = 0; i < expected.length; i++) {
            Intent intent = clickShirt(i);
            assertEquals(WriteOnTeshirt.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][0], intent.getIntExtra("id", 0));
            assertEquals(expected[i][1], intent.getIntExtra("color", 0));
        }
    }

    @Test
    public void textIsWrittenOnTheShirtInItsColour() {
        // Reuses button 0's intent, so the shirt gets t_4 and white text.
        WriteOnTeshirt shirt = Robolectric.buildActivity(WriteOnTeshirt.class, clickShirt(0)).setup().get();
        ((TextView) shirt.findViewById(R.id.shirtInput)).setText("مصر");
        ((ViewGroup) shirt.findViewById(R.id.shirtInput).getParent()).getChildAt(2).performClick();
        TextView written = shirt.findViewById(R.id.shirtText);
        assertEquals("مصر", written.getText().toString());
        // 0xFFFFFFFF is opaque white, the colour row 0 expects. The write button is child 2 of the
        // input's parent.
        assertEquals(0xFFFFFFFF, written.getCurrentTextColor());
        ImageView image = shirt.findViewById(R.id.shirt);
        assertEquals(R.drawable.t_4, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
