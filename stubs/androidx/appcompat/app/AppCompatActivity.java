// Stand-in for AndroidX AppCompat's AppCompatActivity, which is not served here: the app's
// screens run on the framework's own Activity, with the action bar that the theme gives.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Offers none of AppCompat's own methods, such as getSupportActionBar.
 */
public class AppCompatActivity extends Activity {
}
