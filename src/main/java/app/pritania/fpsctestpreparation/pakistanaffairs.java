/*
 * Shows the Pakistan affairs menu with a banner ad. Each of the five public methods starts one
 * other activity, and none calls finish(), so back returns to this menu. Their public void
 * name(View) signature is the form a layout's android:onClick attribute needs.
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

public class pakistanaffairs extends AppCompatActivity {
    private AdView adView;
    public InterstitialAd interstitialAd;
    public final String TAG = pakistanaffairs.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pakistanaffairs);

        //admob
        MobileAds.initialize(this, getString(R.string.id));

        // Admob Banner Ad
        adView = findViewById(R.id.adView);
        // Requests from the device with this id receive test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

    }

    /**
     * The View argument is the tapped view and is not read.
     */
    public void pakdefence(View view) {
        startActivity(new Intent(this, pakdefence.class));
    }

    public void pakculture(View view) {
        startActivity(new Intent(this, pakculture.class));
    }

    public void pakgeneral(View view) {
        startActivity(new Intent(this, pakgeneral.class));
    }

    public void pakheroes(View view) {
        startActivity(new Intent(this, pakheroes.class));
    }

    public void pakhistory(View view) {
        startActivity(new Intent(this, pakhistory.class));
    }
}
