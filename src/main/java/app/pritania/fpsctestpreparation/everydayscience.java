/*
 * Shows the everyday science menu with a banner ad and a set of interstitial ads, and opens one of
 * five quiz screens either from a click handler or from an ad's close callback. onCreate sets
 * everything up once: the banner loads, and each interstitial is created, loaded and given a
 * listener. When an ad is closed, its listener starts that ad's quiz activity and then loads a
 * fresh ad into the same object. The click handlers c1 to c10 and the ad listeners follow one
 * mapping: slots one and six open everydayscience1, two and seven open everydayscience2, and so
 * on, so slots five and ten both open everydayscience5.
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

public class everydayscience extends AppCompatActivity {
    /**
     * Built in onCreate with this activity as its context, so it belongs to this screen and must
     * not be kept beyond the activity's life.
     */
    Dialog myDialog;

    /**
     * One interstitial per menu slot; the ones set up in onCreate each open a fixed quiz activity
     * when closed.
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

    /**
     * Banner looked up from the layout; it must exist in activity_everydayscience, since
     * findViewById returns null otherwise and the loadAd call would then fail.
     */
    private AdView adView;
    /**
     * Holds the simple class name, "everydayscience".
     */
    public final String TAG = everydayscience.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, because the banner lookup searches
        // this content view.
        setContentView(R.layout.activity_everydayscience);


        myDialog = new Dialog(this);



        // Initialises the Mobile Ads SDK with the app id from the string resources before any ad
        // is requested.
        MobileAds.initialize(this, getString(R.string.id));
        adView = findViewById(R.id.adView);
        // addTestDevice makes the device with this id receive test ads instead of live ones; every
        // request in this class uses the same id.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();


        adView.loadAd(adRequest);


// Advertisement 1

        interstitialAd = new InterstitialAd(this);
        // Every interstitial here uses the same ad unit from the inter resource, so they differ
        // only in which quiz opens when they are closed.
        interstitialAd.setAdUnitId(getString(R.string.inter));
        AdRequest ad = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        // The request starts at once so that an ad can be ready before it is needed.
        interstitialAd.loadAd(ad);
        // The quiz opens first and a new request follows, because an interstitial that has been
        // shown must load again before it can be shown a second time.
        interstitialAd.setAdListener(new AdListener(){
            public void onAdClosed(){
                startActivity(new Intent(everydayscience.this,everydayscience1.class));
                // This local shadows the outer ad of the same name; it is a fresh request used
                // only for the reload.
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd.loadAd(ad);
            }
        });

        // Advertisement 2

        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId(getString(R.string.inter));
        AdRequest ad1 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd1.loadAd(ad1);
        interstitialAd1.setAdListener(new AdListener(){
            public void onAdClosed(){
                startActivity(new Intent(everydayscience.this,everydayscience2.class));
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd1.loadAd(ad);
            }
        });


        // Advertisement 3

        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getString(R.string.inter));
        AdRequest ad2 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd2.loadAd(ad2);
        interstitialAd2.setAdListener(new AdListener(){
            public void onAdClosed(){
                startActivity(new Intent(everydayscience.this,everydayscience3.class));
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd2.loadAd(ad);
            }
        });



        // Advertisement 4

        interstitialAd3 = new InterstitialAd(this);
        interstitialAd3.setAdUnitId(getString(R.string.inter));
        AdRequest ad3 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd3.loadAd(ad3);
        interstitialAd3.setAdListener(new AdListener(){
            public void onAdClosed(){
                startActivity(new Intent(everydayscience.this,everydayscience4.class));
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd3.loadAd(ad);
            }
        });


        // Advertisement 5

        interstitialAd4 = new InterstitialAd(this);
        interstitialAd4.setAdUnitId(getString(R.string.inter));
        AdRequest ad4 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd4.loadAd(ad4);
        interstitialAd4.setAdListener(new AdListener(){
            public void onAdClosed(){
                startActivity(new Intent(everydayscience.this,everydayscience5.class));
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd4.loadAd(ad);
            }
        });



        // Advertisement 6

        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.inter));
        AdRequest ad5 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd5.loadAd(ad5);
        interstitialAd5.setAdListener(new AdListener(){
            public void onAdClosed(){
                // Slot six repeats slot one's target, everydayscience1.
                startActivity(new Intent(everydayscience.this,everydayscience1.class));
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd5.loadAd(ad);
            }
        });



        // Advertisement 7
        interstitialAd6 = new InterstitialAd(this);
        interstitialAd6.setAdUnitId(getString(R.string.inter));
        AdRequest ad6 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd6.loadAd(ad6);
        interstitialAd6.setAdListener(new AdListener(){
            public void onAdClosed(){
                // Slot seven repeats slot two's target, everydayscience2.
                startActivity(new Intent(everydayscience.this,everydayscience2.class));
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd6.loadAd(ad);
            }
        });


        // Advertisement 8

        interstitialAd7 = new InterstitialAd(this);
        interstitialAd7.setAdUnitId(getString(R.string.inter));
        AdRequest ad7 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd7.loadAd(ad7);
        interstitialAd7.setAdListener(new AdListener(){
            public void onAdClosed(){
                startActivity(new Intent(everydayscience.this,everydayscience3.class));
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd7.loadAd(ad);
            }
        });


        // Advertisement 9

        interstitialAd8 = new InterstitialAd(this);
        interstitialAd8.setAdUnitId(getString(R.string.inter));
        AdRequest ad8 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd8.loadAd(ad8);
        interstitialAd8.setAdListener(new AdListener(){
            public void onAdClosed(){
                // Slot nine repeats slot four's target, everydayscience4.
                startActivity(new Intent(everydayscience.this,everydayscience4.class));
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd8.loadAd(ad);
            }
        });


        // Advertisement 10

        interstitialAd9 = new InterstitialAd(this);
        interstitialAd9.setAdUnitId(getString(R.string.inter));
        AdRequest ad9 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        interstitialAd9.loadAd(ad9);
        interstitialAd9.setAdListener(new AdListener(){
            public void onAdClosed(){
                // Slot ten repeats slot five's target, everydayscience5, the last of the five
                // quizzes.
                startActivity(new Intent(everydayscience.this,everydayscience5.class));
                AdRequest ad = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                interstitialAd9.loadAd(ad);
            }
        });

    }

    /**
     * The public void method taking a View is the form a layout's android:onClick attribute
     * requires; this handler starts the quiz directly, with no ad involved.
     */
    public void c1(View view){
        startActivity(new Intent(this,everydayscience1.class));
    }
    public void c2(View view){
        startActivity(new Intent(this,everydayscience2.class));
    }
    public void c3(View view){
        startActivity(new Intent(this,everydayscience3.class));
    }
    public void c4(View view){
        startActivity(new Intent(this,everydayscience4.class));
    }
    public void c5(View view){
        startActivity(new Intent(this,everydayscience5.class));
    }
    /**
     * Slots six to ten open the same five quizzes, in the same order as slots one to five.
     */
    public void c6(View view){
        startActivity(new Intent(this,everydayscience1.class));
    }
    public void c7(View view){
        startActivity(new Intent(this,everydayscience2.class));
    }
    public void c8(View view){
        startActivity(new Intent(this,everydayscience3.class));
    }

    public void c9(View view){
        startActivity(new Intent(this,everydayscience4.class));
    }

    public void c10(View view){
        // Like c5, this opens everydayscience5.
        startActivity(new Intent(this,everydayscience5.class));
    }

}
