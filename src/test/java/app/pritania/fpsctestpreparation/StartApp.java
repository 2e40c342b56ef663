/*
 * Runs as a test but serves to look at the app: it opens the launcher screen, prints each screen,
 * and plays the taps that a system property names.
 */
package app.pritania.fpsctestpreparation;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under its host here: launches the activity that the manifest names as the
 * launcher and prints what it shows, text by text ([text] is a button). The setting "taps" lists
 * texts to tap, one after the other, separated by commas; each tap is followed by 1.5 s and by the
 * screen then shown. A web view shows as (web page URL).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity screen = Screens.launch();
        print(screen);
        // With no property the list is empty, so only the first screen is printed.
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("-- tap " + tap);
            // Spaces around each tap text are trimmed before the exact match in Screens.tap.
            Screens.tap(screen, tap.trim());
            // The 1.5 s wait lets an answer's delay run out before the screen is printed.
            Screens.wait(1500);
            Activity next = Screens.next(screen);
            // A tap that starts no screen leaves the current one in place, and it is printed
            // again.
            if (next != null) {
                screen = next;
            }
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getLocalClassName() + ": " + screen.getTitle());
        for (TextView view : Screens.texts(screen.findViewById(android.R.id.content))) {
            String text = view.getText().toString();
            System.out.println(view instanceof Button ? "[" + text + "]" : text);
        }
        for (WebView page : Screens.views(screen.findViewById(android.R.id.content), WebView.class)) {
            System.out.println("(web page " + page.getUrl() + ")");
        }
    }
}
