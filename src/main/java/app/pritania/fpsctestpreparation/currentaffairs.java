/*
 * Shows the current-affairs unit menu, where each unit opens its own quiz activity, preceded by an
 * interstitial ad when one is ready. onCreate loads a banner and nine interstitials. Each
 * interstitial gets a listener that opens its unit once the ad is closed and then requests a new
 * ad. The click handlers c1 to c10 check whether their interstitial has loaded: if it has, they
 * show it and leave navigation to the close listener; otherwise they open the unit directly. There
 * is no handler c5, and c6 through c10 use interstitials five through nine.
 */
package app.pritania.fpsctestpreparation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class currentaffairs extends AppCompatActivity {

    private AdView adView;
    private InterstitialAd interstitialAd1,interstitialAd2,interstitialAd3,interstitialAd4,interstitialAd5,interstitialAd6,interstitialAd7,interstitialAd8,interstitialAd9,interstitialAd10;
    private InterstitialAd interstitialAd;//admob interstitial ad

    public final String TAG = currentaffairs.class.getSimpleName();
    Dialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currentaffairs);
        myDialog = new Dialog(this);

        // Ads are initialized before the banner and the interstitials request anything.
        MobileAds.initialize(this, getString(R.string.id));

        //Banner ad
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        adView.loadAd(adRequest);

        //Admob interstitial UNIT-1
        interstitialAd1 = new InterstitialAd(this);
        // Every unit uses the same ad unit id from R.string.inter. Only the destination screen
        // differs between them.
        interstitialAd1.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        // Loading starts as soon as the menu opens, so an ad may be ready by the time the user
        // taps. Until then, isLoaded returns false.
        interstitialAd1.loadAd(adRequest1);
        // When an ad is shown, onAdClosed is the only place that opens the unit. Without this
        // listener, closing the ad would leave the user on the menu.
        interstitialAd1.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(currentaffairs.this, currentaffair1.class);
                startActivity(intent);

                // An interstitial is shown once per load, so it is requested again here. Otherwise
                // isLoaded would stay false and later taps would skip the ad.
                AdRequest adRequest1 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                interstitialAd1.loadAd(adRequest1);
            }
        });

        //Admob interstitial UNIT-2
        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd2.loadAd(adRequest2);
        interstitialAd2.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(currentaffairs.this, currentaffair2.class);
                startActivity(intent);

                AdRequest adRequest2 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                interstitialAd2.loadAd(adRequest2);
            }
        });

        //Admob interstitial UNIT-3
        interstitialAd3 = new InterstitialAd(this);
        interstitialAd3.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest3 = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd3.loadAd(adRequest3);
        interstitialAd3.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(currentaffairs.this, currentaffair3.class);
                startActivity(intent);

                AdRequest adRequest3 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                interstitialAd3.loadAd(adRequest3);
            }
        });

        //Admob interstitial UNIT-4
        interstitialAd4 = new InterstitialAd(this);
        interstitialAd4.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest4 = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd4.loadAd(adRequest4);
        interstitialAd4.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(currentaffairs.this, currentaffair4.class);
                startActivity(intent);

                AdRequest adRequest4 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                interstitialAd4.loadAd(adRequest4);
            }
        });

        //Admob interstitial UNIT-5
        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest5 = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd5.loadAd(adRequest5);
        interstitialAd5.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Interstitial five leads to currentaffair6, matching handler c6.
                Intent intent = new Intent(currentaffairs.this, currentaffair6.class);
                startActivity(intent);

                AdRequest adRequest5 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                interstitialAd5.loadAd(adRequest5);
            }
        });

        //Admob interstitial UNIT-6
        interstitialAd6 = new InterstitialAd(this);
        interstitialAd6.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest6 = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd6.loadAd(adRequest6);
        interstitialAd6.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Interstitial six leads to currentaffairs7.
                Intent intent = new Intent(currentaffairs.this, currentaffairs7.class);
                startActivity(intent);

                AdRequest adRequest6 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                interstitialAd6.loadAd(adRequest6);
            }
        });

        //Admob interstitial UNIT-7
        interstitialAd7 = new InterstitialAd(this);
        interstitialAd7.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest7 = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd7.loadAd(adRequest7);
        interstitialAd7.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(currentaffairs.this, currentaffairs8.class);
                startActivity(intent);

                AdRequest adRequest7 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                interstitialAd7.loadAd(adRequest7);
            }
        });

        //Admob interstitial UNIT-8
        interstitialAd8 = new InterstitialAd(this);
        interstitialAd8.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest8 = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd8.loadAd(adRequest8);
        interstitialAd8.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Interstitial eight leads to currentaffairs9, and interstitial nine below leads
                // to currentaffairs10.
                Intent intent = new Intent(currentaffairs.this, currentaffairs9.class);
                startActivity(intent);

                AdRequest adRequest8 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                interstitialAd8.loadAd(adRequest8);
            }
        });

        //Admob interstitial UNIT-9
        interstitialAd9 = new InterstitialAd(this);
        interstitialAd9.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest9 = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd9.loadAd(adRequest9);
        interstitialAd9.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(currentaffairs.this, currentaffairs10.class);
                startActivity(intent);

                AdRequest adRequest9 = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                interstitialAd9.loadAd(adRequest9);
            }
        });
    }

    //UNIT-1
    public void c1(View view) {
        // If the ad has not loaded yet or failed to load, the unit opens at once without it.
        if (interstitialAd1.isLoaded()) {
            interstitialAd1.show();
        } else {
            startActivity(new Intent(this, currentaffair1.class));
        }
    }

    //UNIT-2
    public void c2(View view) {
        if (interstitialAd2.isLoaded()) {
            interstitialAd2.show();
        } else {
            startActivity(new Intent(this, currentaffair2.class));
        }
    }

    //UNIT-3
    public void c3(View view) {
        if (interstitialAd3.isLoaded()) {
            interstitialAd3.show();
        } else {
            startActivity(new Intent(this, currentaffair3.class));
        }
    }

    //UNIT-4
    public void c4(View view) {
        if (interstitialAd4.isLoaded()) {
            interstitialAd4.show();
        } else {
            startActivity(new Intent(this, currentaffair4.class));
        }
    }

    //UNIT-6
    public void c6(View view) {
        // c6 is paired with interstitialAd5, so the ad field numbers run one behind the unit
        // numbers from here on.
        if (interstitialAd5.isLoaded()) {
            interstitialAd5.show();
        } else {
            startActivity(new Intent(this, currentaffair6.class));
        }
    }

    //UNIT-7
    public void c7(View view) {
        // c7 shows interstitialAd6, whose close listener opens currentaffairs7.
        if (interstitialAd6.isLoaded()) {
            interstitialAd6.show();
        } else {
            startActivity(new Intent(this, currentaffairs7.class));
        }
    }

    //UNIT-8
    public void c8(View view) {
        // c8 shows interstitialAd7, whose close listener opens currentaffairs8.
        if (interstitialAd7.isLoaded()) {
            interstitialAd7.show();
        } else {
            startActivity(new Intent(this, currentaffairs8.class));
        }
    }

    //UNIT-9
    public void c9(View view) {
        // c9 shows interstitialAd8, whose close listener opens currentaffairs9.
        if (interstitialAd8.isLoaded()) {
            interstitialAd8.show();
        } else {
            startActivity(new Intent(this, currentaffairs9.class));
        }
    }

    //UNIT-10
    public void c10(View view) {
        // c10 shows interstitialAd9, the last interstitial created in onCreate.
        if (interstitialAd9.isLoaded()) {
            interstitialAd9.show();
        } else {
            startActivity(new Intent(this, currentaffairs10.class));
        }
    }
}
