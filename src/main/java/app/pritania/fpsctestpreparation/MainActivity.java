/*
 * Initializes the ad SDK and loads the banner once in onCreate, then waits for taps. Each public
 * handler ignores the tapped View and starts a single activity with an explicit Intent from this
 * screen. No extras are added, so no state passes to the opened screen, and the handlers need no
 * particular call order.
 */
package app.pritania.fpsctestpreparation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * The app's start: a banner ad and one button per top-level screen. Each handler below opens one
 * screen and is bound by name from the layout.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Banner view found in onCreate; it is kept as a field but used only there.
     */
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The SDK is initialized with the value of the string resource id before the banner below
        // asks for an ad.
        MobileAds.initialize(this,getString(R.string.id));
        adView= findViewById(R.id.adView);
        // Requests from the listed hashed device id are served test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
    }
    /**
     * Layout click binding by name needs each handler to be public, return void and take exactly
     * one View, so renaming a handler without changing the layout makes that button fail at
     * runtime.
     */
    public void chemistry(View view){
        startActivity(new Intent(MainActivity.this,chemistry.class));
    }
    public void computer(View view){
        startActivity(new Intent(MainActivity.this,computer.class));
    }
    public void currentaffairs(View view){
        startActivity(new Intent(MainActivity.this,currentaffairs.class));
    }
    public void english(View view){
        startActivity(new Intent(MainActivity.this,english.class));
    }
    public void everydayscience(View view){
        startActivity(new Intent(MainActivity.this,everydayscience.class));
    }
    public void generalknowledge(View view){
        startActivity(new Intent(MainActivity.this,generalknowledge.class));
    }
    public void islamicstudies(View view){
        startActivity(new Intent(MainActivity.this,islamicstudies.class));
    }
    public void pakistanaffairs(View view){
        startActivity(new Intent(MainActivity.this,pakistanaffairs.class));
    }
    public void physics(View view){
        startActivity(new Intent(MainActivity.this,physics.class));
    }
    public void karachi(View view){
        startActivity(new Intent(MainActivity.this,karachi.class));
    }
    public void bio9(View view){
        startActivity(new Intent(MainActivity.this,bio9.class));
    }
    public void biotechnology(View view){
        startActivity(new Intent(MainActivity.this,biotechnology.class));
    }
    public void civil(View view){
        startActivity(new Intent(MainActivity.this,civil.class));
    }
    public void electronics(View view){
        startActivity(new Intent(MainActivity.this,electronics.class));
    }
    public void finance(View view){
        startActivity(new Intent(MainActivity.this,finance.class));
    }
    public void microbiology(View view){
        startActivity(new Intent(MainActivity.this,microbiology.class));
    }
}
