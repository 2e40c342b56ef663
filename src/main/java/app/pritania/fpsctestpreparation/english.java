/*
 * Shows a banner ad and a menu of five entries, each wired from the layout to a handler that opens
 * another activity.
 */
package app.pritania.fpsctestpreparation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class english extends AppCompatActivity  {
    private AdView adView;
    public InterstitialAd interstitialAd;
    public final String TAG = english.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english);
        // The ads SDK is initialised with the app id resource before the banner request, which
        // registers one test device ID.
        MobileAds.initialize(this,getString(R.string.id));
        adView= findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
    }
    // Click handlers referenced by name from the layout
        public void e1(View view){
        // Each handler starts its target on top of this screen without finishing it, so back
        // returns to this menu.
        Intent intent = new Intent(english.this,english1.class);
        startActivity(intent);
    }
    public void e2(View view){
        Intent intent = new Intent(english.this,english2.class);
        startActivity(intent);
    }
    public void e3(View view){
        Intent intent = new Intent(english.this,english3.class);
        startActivity(intent);
    }
    public void e4(View view){
        Intent intent = new Intent(english.this,english4.class);
        startActivity(intent);
    }
    public void e5(View view){
        // The fifth entry opens operatingsystem rather than an english-numbered activity.
        Intent intent = new Intent(english.this,operatingsystem.class);
        startActivity(intent);
    }


}
