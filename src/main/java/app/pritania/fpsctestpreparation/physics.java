/*
 * Shows the physics menu, whose ten handlers p1 to p10 open physics1 to physics10. Each target has
 * its own interstitial ad; all use the unit id in the string resource inter and are loaded in
 * onCreate. A handler shows its ad when one is loaded and leaves navigation to that ad's
 * onAdClosed callback, which starts the target and loads a new ad. With no loaded ad, the handler
 * starts the target at once, so either way a tap leads to the same activity.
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

public class physics extends AppCompatActivity {


    private AdView adView;
    Dialog myDialog;
    /**
     * Field n pairs with handler p(n+1) and target physics(n+1): interstitialAd opens physics1,
     * interstitialAd4 opens physics5 and interstitialAd9 opens physics10.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd3;
    private InterstitialAd interstitialAd4;
    private InterstitialAd interstitialAd5;
    private InterstitialAd interstitialAd6;
    private InterstitialAd interstitialAd7;
    private InterstitialAd interstitialAd8;
    private InterstitialAd interstitialAd9;
    private InterstitialAd interstitialAd10;

    public final String TAG = physics.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById looks up the banner view.
        setContentView(R.layout.activity_physics);

        //pop up
        myDialog = new Dialog(this);

        //admob
        MobileAds.initialize(this, getString(R.string.id));

        // Admob Banner Ad
        adView = findViewById(R.id.adView);
        // The banner request marks this device id as a test device, so that device receives test
        // ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        // The unit id is set before loadAd, and loading starts here so an ad can be ready by the
        // time the user taps.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inter));
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        // Attaching the listener after loadAd is enough, because onAdClosed only fires after
        // show(), which p1 calls later.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Navigation waits until the ad is closed, so the user sees the ad before physics1
                // opens.
                startActivity(new Intent(physics.this, physics1.class));
                // A new ad is requested after this one closes, so coming back to this screen and
                // tapping p1 again can show one.
                interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });

        // Same setup as the block above, leading to physics2; the ten blocks differ only in their
        // field and their target activity.
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId(getString(R.string.inter));
        interstitialAd1.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(physics.this, physics2.class));
                interstitialAd1.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });

        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getString(R.string.inter));
        interstitialAd2.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(physics.this, physics3.class));
                interstitialAd2.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });

        interstitialAd3 = new InterstitialAd(this);
        interstitialAd3.setAdUnitId(getString(R.string.inter));
        interstitialAd3.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(physics.this, physics4.class));
                interstitialAd3.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });

        interstitialAd4 = new InterstitialAd(this);
        interstitialAd4.setAdUnitId(getString(R.string.inter));
        interstitialAd4.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd4.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(physics.this, physics5.class));
                interstitialAd4.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });

        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.inter));
        interstitialAd5.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd5.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(physics.this, physics6.class));
                interstitialAd5.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });

        interstitialAd6 = new InterstitialAd(this);
        interstitialAd6.setAdUnitId(getString(R.string.inter));
        interstitialAd6.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd6.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(physics.this, physics7.class));
                interstitialAd6.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });

        interstitialAd7 = new InterstitialAd(this);
        interstitialAd7.setAdUnitId(getString(R.string.inter));
        interstitialAd7.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd7.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(physics.this, physics8.class));
                interstitialAd7.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });

        interstitialAd8 = new InterstitialAd(this);
        interstitialAd8.setAdUnitId(getString(R.string.inter));
        interstitialAd8.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd8.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(physics.this, physics9.class));
                interstitialAd8.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });

        // Last pair: interstitialAd9, opened from p10, leads to physics10.
        interstitialAd9 = new InterstitialAd(this);
        interstitialAd9.setAdUnitId(getString(R.string.inter));
        interstitialAd9.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd9.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(physics.this, physics10.class));
                interstitialAd9.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

            }
        });
    }

    /**
     * If the ad is not loaded, because loading is still running, has failed, or is being redone
     * after the last close, the target opens directly so the tap is not ignored.
     */
    public void p1(View view) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {

            startActivity(new Intent(this, physics1.class));
        }
    }

    /**
     * Same choice for physics2; each handler uses the field numbered one below its own number.
     */
    public void p2(View view) {
        if (interstitialAd1.isLoaded()) {
            interstitialAd1.show();
        } else {

            startActivity(new Intent(this, physics2.class));
        }
    }

    public void p3(View view) {
        if (interstitialAd2.isLoaded()) {
            interstitialAd2.show();
        } else {

            startActivity(new Intent(this, physics3.class));
        }
    }

    public void p4(View view) {
        if (interstitialAd3.isLoaded()) {
            interstitialAd3.show();
        } else {

            startActivity(new Intent(this, physics4.class));
        }
    }

    public void p5(View view) {
        if (interstitialAd4.isLoaded()) {
            interstitialAd4.show();
        } else {

            startActivity(new Intent(this, physics5.class));
        }
    }

    public void p6(View view) {
        if (interstitialAd5.isLoaded()) {
            interstitialAd5.show();
        } else {

            startActivity(new Intent(this, physics6.class));
        }
    }

    public void p7(View view) {
        if (interstitialAd6.isLoaded()) {
            interstitialAd6.show();
        } else {

            startActivity(new Intent(this, physics7.class));
        }
    }

    public void p8(View view) {
        if (interstitialAd7.isLoaded()) {
            interstitialAd7.show();
        } else {

            startActivity(new Intent(this, physics8.class));
        }
    }

    public void p9(View view) {
        if (interstitialAd8.isLoaded()) {
            interstitialAd8.show();
        } else {

            startActivity(new Intent(this, physics9.class));
        }
    }

    /**
     * p10 uses interstitialAd9, because the fields are numbered from zero and the handlers from
     * one.
     */
    public void p10(View view) {
        if (interstitialAd9.isLoaded()) {
            interstitialAd9.show();
        } else {

            startActivity(new Intent(this, physics10.class));
        }
    }
}
