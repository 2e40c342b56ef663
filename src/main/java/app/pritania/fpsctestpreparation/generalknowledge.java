/*
 * Shows a menu of ten general-knowledge sections and opens the chosen section's activity, putting
 * an interstitial ad in front of it when one is ready. onCreate loads a banner ad and creates ten
 * interstitial objects, each paired with one target activity through its onAdClosed listener. Each
 * tap handler shows its paired ad if it has finished loading, leaving navigation to the close
 * listener, and otherwise opens the section at once. After a close, the same ad object starts
 * loading again so a later tap on that option can show an ad too.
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

public class generalknowledge extends AppCompatActivity {
    /**
     * Menu option N is paired with the object whose suffix is N minus one: interstitialAd for
     * option 1, interstitialAd1 for option 2, up to interstitialAd9 for option 10.
     */
    private InterstitialAd interstitialAd,interstitialAd1,interstitialAd2,interstitialAd3,interstitialAd4,interstitialAd5,interstitialAd6;
    private InterstitialAd interstitialAd7,interstitialAd8,interstitialAd9,interstitialAd10;
    private AdView adView;
    public final String TAG = generalknowledge.class.getSimpleName();

    Dialog myDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalknowledge);

         myDialog = new Dialog(this);


        // Initialised with the application id from resources before the banner and the
        // interstitials request ads.
        MobileAds.initialize(this,
                getString(R.string.id));

        adView = findViewById(R.id.adView);

        // The same single-test-device request is built again for every ad below, so that device
        // gets test ads throughout.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
        //for 1st option
        interstitialAd = new InterstitialAd(this);
        // Every interstitial uses the same ad unit id; they are separate objects so each option
        // keeps its own loaded state.
        interstitialAd.setAdUnitId(getString(R.string.inter));
        // Loading starts here so the ad may be ready by the time the user taps; until then a tap
        // falls through to direct navigation.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd.setAdListener(new AdListener(){


            @Override
            public void onAdClosed() {
                // When the ad path is taken, navigation to section 1 happens here after the user
                // dismisses the ad, not in gk1.
                startActivity(new Intent (generalknowledge.this,generalknowledge1.class));
                // An interstitial is shown once per load, so it is reloaded after closing to let
                // the next tap on option 1 show an ad again.
                interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
        //for 2nd option
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId(getString(R.string.inter));
        interstitialAd1.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        // Same close-then-reload pattern as option 1, opening generalknowledge2.
        interstitialAd1.setAdListener(new AdListener(){


            @Override
            public void onAdClosed() {
                startActivity(new Intent (generalknowledge.this,generalknowledge2.class));
                interstitialAd1.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
        //for 3rd option

        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getString(R.string.inter));
        interstitialAd2.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd2.setAdListener(new AdListener(){


            @Override
            public void onAdClosed() {
                startActivity(new Intent (generalknowledge.this,generalknowledge3.class));
                interstitialAd2.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
        //for 4th option

        interstitialAd3 = new InterstitialAd(this);
        interstitialAd3.setAdUnitId(getString(R.string.inter));
        interstitialAd3.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd3.setAdListener(new AdListener(){


            @Override
            public void onAdClosed() {
                startActivity(new Intent (generalknowledge.this,generalknowledge4.class));
                interstitialAd3.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
        //for 5th option

        interstitialAd4 = new InterstitialAd(this);
        interstitialAd4.setAdUnitId(getString(R.string.inter));
        interstitialAd4.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd4.setAdListener(new AdListener(){


            @Override
            public void onAdClosed() {
                startActivity(new Intent (generalknowledge.this,generalknowledge5.class));
                interstitialAd4.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
        //for 6th option

        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.inter));
        interstitialAd5.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        // Same pattern for option 6, opening generalknowledge6.
        interstitialAd5.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                startActivity(new Intent (generalknowledge.this,generalknowledge6.class));
                interstitialAd5.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
        //for 7th option

        interstitialAd6 = new InterstitialAd(this);
        interstitialAd6.setAdUnitId(getString(R.string.inter));
        interstitialAd6.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd6.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                startActivity(new Intent (generalknowledge.this,generalknowledge7.class));
                interstitialAd6.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
        //for 8th option

        interstitialAd7 = new InterstitialAd(this);
        interstitialAd7.setAdUnitId(getString(R.string.inter));
        interstitialAd7.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd7.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent (generalknowledge.this,generalknowledge8.class));
                interstitialAd7.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
        //for 9th option
        interstitialAd8 = new InterstitialAd(this);
        interstitialAd8.setAdUnitId(getString(R.string.inter));
        interstitialAd8.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd8.setAdListener(new AdListener(){


            @Override
            public void onAdClosed() {
                startActivity(new Intent (generalknowledge.this,generalknowledge9.class));
                interstitialAd8.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
        //for 10th option

        interstitialAd9 = new InterstitialAd(this);
        interstitialAd9.setAdUnitId(getString(R.string.inter));
        interstitialAd9.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        // Last object created here; it serves option 10 and opens generalknowledge10 after its ad
        // closes.
        interstitialAd9.setAdListener(new AdListener(){


            @Override
            public void onAdClosed() {
                startActivity(new Intent (generalknowledge.this,generalknowledge10.class));
                interstitialAd9.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            }
        });
    }



    /**
     * Handler for option 1 in the public void (View) form that a layout onClick attribute calls.
     * If the ad is loaded it is shown and onAdClosed opens the section; otherwise the section
     * opens directly, so either way the tap leads to generalknowledge1.
     */
    public void gk1(View view) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            startActivity(new Intent(this, generalknowledge1.class));
        }
    }
    /**
     * Same as gk1 for option 2, checking interstitialAd1.
     */
    public void gk2(View view) {
        if (interstitialAd1.isLoaded()) {
            interstitialAd1.show();
        } else {
            startActivity(new Intent(this, generalknowledge2.class));
        }
    }

    public void gk3(View view) {
        if (interstitialAd2.isLoaded()) {
            interstitialAd2.show();
        } else {
            startActivity(new Intent(this, generalknowledge3.class));
        }
    }
    /**
     * Option 4 checks interstitialAd3, following the suffix-minus-one pairing.
     */
    public void gk4(View view) {
        if (interstitialAd3.isLoaded()) {
            interstitialAd3.show();
        } else {
            startActivity(new Intent(this, generalknowledge4.class));
        }
    }
    public void gk5(View view) {
        if (interstitialAd4.isLoaded()) {
            interstitialAd4.show();
        } else {
            startActivity(new Intent(this, generalknowledge5.class));
        }
    }
    public void gk6(View view) {
        if (interstitialAd5.isLoaded()) {
            interstitialAd5.show();
        } else {
            startActivity(new Intent(this, generalknowledge6.class));
        }
    }
    /**
     * Option 7 checks interstitialAd6 and falls back to generalknowledge7 when it is not loaded.
     */
    public void gk7(View view) {
        if (interstitialAd6.isLoaded()) {
            interstitialAd6.show();
        } else {
            startActivity(new Intent(this, generalknowledge7.class));
        }
    }
    public void gk8(View view) {
        if (interstitialAd7.isLoaded()) {
            interstitialAd7.show();
        } else {
            startActivity(new Intent(this, generalknowledge8.class));
        }
    }
    public void gk9(View view) {
        if (interstitialAd8.isLoaded()) {
            interstitialAd8.show();
        } else {
            startActivity(new Intent(this, generalknowledge9.class));
        }
    }
    /**
     * Option 10 checks interstitialAd9, the last interstitial set up in onCreate.
     */
    public void gk10(View view) {
        if (interstitialAd9.isLoaded()) {
            interstitialAd9.show();
        } else {
            startActivity(new Intent(this, generalknowledge10.class));
        }
    }
}
