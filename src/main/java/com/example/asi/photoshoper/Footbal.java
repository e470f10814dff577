/*
 * Shows a banner ad and an interstitial, then offers five shirt choices that each open
 * WriteOnTeshirt. Each choice sends a drawable resource id under "id" and a color resource id
 * under "color". The color is passed as its resource id, not as a resolved color value, so the
 * receiver must resolve it. The interstitial is shown from its load callback, so it appears as
 * soon as loading finishes.
 */
package com.example.asi.photoshoper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Footbal extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footbal);


        mAdView = findViewById(R.id.adView);
        // One empty request is reused for both the banner and the interstitial.
        final AdRequest adRequest = new AdRequest.Builder()

                .build();

        mAdView.loadAd(adRequest);

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(Footbal.this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_amr));
        mInterstitialAd.loadAd(adRequest);
        // Showing from onAdLoaded makes the ad appear without any user action once it is ready.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    public void goToALhly(View view)
    {
        // Both extras are resource ids from R, so the receiving screen must read them as ints.
        startActivity(new Intent(Footbal.this,WriteOnTeshirt.class).putExtra("id" , R.drawable.t_4)
                .putExtra("color",R.color.white));
    }

    public void goToZamalek(View view)
    {startActivity(new Intent(Footbal.this,WriteOnTeshirt.class).putExtra("id" , R.drawable.t_3)
            .putExtra("color",R.color.black));}

    public void goTOWhite(View view)
    {startActivity(new Intent(Footbal.this,WriteOnTeshirt.class).putExtra("id" , R.drawable.t_1)
            .putExtra("color",R.color.black));}

    public void goToBlue(View view)
    {startActivity(new Intent(Footbal.this,WriteOnTeshirt.class).putExtra("id" , R.drawable.t_2)
            .putExtra("color",R.color.white));}
    public void goToYellow(View view)
    {startActivity(new Intent(Footbal.this,WriteOnTeshirt.class).putExtra("id" , R.drawable.t_5)
            .putExtra("color",R.color.black));}

    /**
     * Guards against showing an ad that has not loaded; in that case nothing happens.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
