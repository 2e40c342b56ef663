/*
 * A menu screen for computer topics that shows a banner ad and opens one of five topic activities.
 * Each of the five public methods takes a View parameter, the signature android:onClick handlers
 * require.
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

public class computer extends AppCompatActivity {

    public final String TAG = computer.class.getSimpleName();
    public InterstitialAd interstitialAd;

    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_computer);

        //banner
        MobileAds.initialize(this,getString(R.string.id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // The banner loads with the same SDK set-up and test-device request as the quiz screens.
        adView.loadAd(adRequest);

    }


    /**
     * The topic activity starts on top of this one, which is not finished, so Back returns to this
     * menu.
     */
    public void itc(View v)
    {
        startActivity(new Intent(computer.this,introtocomputer.class));
    }

    public void cf(View v)
    {
        startActivity(new Intent(computer.this,computerfundamentals.class));
    }
    public void mw(View v)
    {
        startActivity(new Intent(computer.this,msword.class));
    }

    public void mpp(View v)
    {
        startActivity(new Intent(computer.this,mspowerpoint.class));
    }

    public void me(View v)
    {
        startActivity(new Intent(computer.this,msexcel.class));
    }



}
