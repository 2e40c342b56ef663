/*
 * Menu screen that shows a banner ad and opens one of four quizzes, islamic1 to islamic4.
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

public class islamicstudies extends AppCompatActivity {
    public final String TAG = islamicstudies.class.getSimpleName();
    public InterstitialAd interstitialAd;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islamicstudies);
        // The ad SDK is started with the app id from resources before the banner request is sent.
        MobileAds.initialize(this, getString(R.string.id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
    }
    /**
     * Each isN method starts quiz N as a new activity on top of this menu, so Back returns here;
     * the View argument is not read.
     */
    public void is1(View v){
        startActivity(new Intent(this,islamic1.class));
    }
    public void is2(View v){
        startActivity(new Intent(this,islamic2.class));
    }
    public void is3(View v){
        startActivity(new Intent(this,islamic3.class));
    }
    public void is4(View v){
        startActivity(new Intent(this,islamic4.class));
    }
}
