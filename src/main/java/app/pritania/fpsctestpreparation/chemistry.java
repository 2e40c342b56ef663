/*
 * Menu screen that opens one of ten quiz activities, each behind an interstitial ad. onCreate
 * loads a banner and creates ten interstitials from the same ad unit. Each one gets a close
 * listener that opens its quiz and then requests a new ad, so that interstitial can be shown
 * again. Each openQuizSetN method takes a View, the signature used by click handlers named in a
 * layout. It shows its ad if one has loaded and otherwise opens the quiz directly, so the quiz is
 * reached either way.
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

public class chemistry extends AppCompatActivity {
    Dialog myDialog;
    /**
     * Pairs with the menu handlers one step apart: interstitialAd serves openQuizSet1, and each
     * interstitialAdN serves openQuizSet(N+1), up to interstitialAd9 for openQuizSet10.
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
    public final String TAG=chemistry.class.getSimpleName();
    private AdView adView;
    /**
     * Every interstitial must be created, loaded and given its listener here, because the tap
     * handlers call isLoaded on them without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemistry);


        // The SDK is initialised before any banner or interstitial request is made in this method.
        MobileAds.initialize(this, getString(R.string.id));
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        adView.loadAd(adRequest);

        myDialog = new Dialog(this);

        // The quiz is opened from onAdClosed rather than from the tap handler, so the user reaches
        // the quiz only after dismissing the ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd.loadAd(adRequest1);

        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,QuizSet1Activity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                // Reloading after close lets the same interstitial be shown on a later tap. Until
                // that load completes, isLoaded is false and the tap handler opens the quiz
                // without an ad.
                interstitialAd.loadAd(adRequest);
            }
        });


        // Second pair, for openQuizSet2 and Quiz2Activity. Each block from here on repeats the
        // first block's pattern, with only the field and the target activity changed.
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest2 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd1.loadAd(adRequest2);

        interstitialAd1.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,Quiz2Activity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                interstitialAd1.loadAd(adRequest);
            }
        });

        // Third pair: openQuizSet3 opens QuizSet17Activity, so the menu numbers do not follow the
        // class names.
        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest3 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd2.loadAd(adRequest3);

        interstitialAd2.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,QuizSet17Activity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                interstitialAd2.loadAd(adRequest);
            }
        });


        // Fourth pair: openQuizSet4 opens QuizSet16Activity.
        interstitialAd3 = new InterstitialAd(this);
        interstitialAd3.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest4 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd3.loadAd(adRequest4);

        interstitialAd3.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,QuizSet16Activity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                interstitialAd3.loadAd(adRequest);
            }
        });

        // Fifth pair: openQuizSet5 opens QuizThirtyActivity.
        interstitialAd4 = new InterstitialAd(this);
        interstitialAd4.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest5 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd4.loadAd(adRequest5);

        interstitialAd4.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,QuizThirtyActivity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                interstitialAd4.loadAd(adRequest);
            }
        });

        // Sixth pair: openQuizSet6 opens QuizThirtyFiveActivity.
        interstitialAd5 = new InterstitialAd(this);
        interstitialAd5.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest6 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd5.loadAd(adRequest6);

        interstitialAd5.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,QuizThirtyFiveActivity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                interstitialAd5.loadAd(adRequest);
            }
        });


        // Seventh pair: openQuizSet7 opens QuizSet13Activity.
        interstitialAd6 = new InterstitialAd(this);
        interstitialAd6.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest7 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd6.loadAd(adRequest7);

        interstitialAd6.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,QuizSet13Activity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                interstitialAd6.loadAd(adRequest);
            }
        });

        // Eighth pair: openQuizSet8 opens QuizSet12Activity.
        interstitialAd7 = new InterstitialAd(this);
        interstitialAd7.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest8 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd7.loadAd(adRequest8);

        interstitialAd7.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,QuizSet12Activity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                interstitialAd7.loadAd(adRequest);
            }
        });

        // Ninth pair: openQuizSet9 opens QuizActivity, the 30-question Firebase quiz.
        interstitialAd8 = new InterstitialAd(this);
        interstitialAd8.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest9 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd8.loadAd(adRequest9);

        interstitialAd8.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,QuizActivity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                interstitialAd8.loadAd(adRequest);
            }
        });

        // Tenth pair: openQuizSet10 opens Quiz10Activity.
        interstitialAd9 = new InterstitialAd(this);
        interstitialAd9.setAdUnitId(getString(R.string.inter));
        AdRequest adRequest10 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        interstitialAd9.loadAd(adRequest10);

        interstitialAd9.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                startActivity(new Intent(chemistry.this,Quiz10Activity.class));
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                        .build();
                interstitialAd9.loadAd(adRequest);
            }
        });

    }

    /**
     * When the ad is loaded, navigation is left to its close listener; otherwise the quiz opens at
     * once. Either way, each tap starts the quiz exactly once.
     */
    public void openQuizSet1(View view){
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        else {
            startActivity(new Intent(this, QuizSet1Activity.class));
        }

    }

    /**
     * Same show-or-open choice, using interstitialAd1 for Quiz2Activity.
     */
    public void openQuizSet2(View view){
        if(interstitialAd1.isLoaded()){
            interstitialAd1.show();
        }
        else {
            startActivity(new Intent(this, Quiz2Activity.class));
        }
    }

    /**
     * Uses interstitialAd2; the third menu entry leads to QuizSet17Activity.
     */
    public void openQuizSet3(View view){
        if(interstitialAd2.isLoaded()){
            interstitialAd2.show();
        }
        else {
            startActivity(new Intent(this, QuizSet17Activity.class));
        }
    }

    /**
     * Uses interstitialAd3 for QuizSet16Activity.
     */
    public void openQuizSet4(View view){
        if(interstitialAd3.isLoaded()){
            interstitialAd3.show();
        }
        else {
            startActivity(new Intent(this, QuizSet16Activity.class));
        }
    }

    /**
     * Uses interstitialAd4 for QuizThirtyActivity.
     */
    public void openQuizSet5(View view){
        if(interstitialAd4.isLoaded()){
            interstitialAd4.show();
        }
        else {
            startActivity(new Intent(this, QuizThirtyActivity.class));
        }
    }

    /**
     * Uses interstitialAd5 for QuizThirtyFiveActivity.
     */
    public void openQuizSet6(View view){
        if(interstitialAd5.isLoaded()){
            interstitialAd5.show();
        }
        else {
            startActivity(new Intent(this, QuizThirtyFiveActivity.class));
        }
    }

    /**
     * Uses interstitialAd6 for QuizSet13Activity.
     */
    public void openQuizSet7(View view){
        if(interstitialAd6.isLoaded()){
            interstitialAd6.show();
        }
        else {
            startActivity(new Intent(this, QuizSet13Activity.class));
        }
    }

    /**
     * Uses interstitialAd7 for QuizSet12Activity.
     */
    public void openQuizSet8(View view){
        if(interstitialAd7.isLoaded()){
            interstitialAd7.show();
        }
        else {
            startActivity(new Intent(this, QuizSet12Activity.class));
        }
    }
    /**
     * Uses interstitialAd8 for QuizActivity.
     */
    public void openQuizSet9(View view){
        if(interstitialAd8.isLoaded()){
            interstitialAd8.show();
        }
        else {
            startActivity(new Intent(this, QuizActivity.class));
        }
    }
    /**
     * Uses interstitialAd9, the last interstitial created in onCreate, for Quiz10Activity.
     */
    public void openQuizSet10(View view){
        if(interstitialAd9.isLoaded()){
            interstitialAd9.show();
        }
        else {
            startActivity(new Intent(this, Quiz10Activity.class));
        }
    }
}
