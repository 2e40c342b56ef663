/*
 * Gives the tests a few user-level moves over Robolectric: open the launcher, follow whatever a
 * screen started, tap by visible text, and let main-thread time pass. open builds each activity
 * fully from its intent, and next pops the last started intent from a screen and opens it. wait
 * drives the main looper, so delayed posts such as answer delays run only when a test asks. texts,
 * buttons and views share one tree walk that keeps layout order and skips hidden subtrees.
 */
package app.pritania.fpsctestpreparation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens as a user would: start, look, tap, wait. */
public class Screens {
    public static final String PACKAGE = "app.pritania.fpsctestpreparation";

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed in so that the screen's getIntent sees its extras; setup runs
            // the screen through create, start and resume and makes it visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen that the activity started last, or returns null when it started none. */
    public static Activity next(Activity from) {
        // The intent is removed from the screen's queue, so calling again does not reopen the same
        // screen.
        Intent started = shadowOf(from).getNextStartedActivity();
        return started == null ? null : open(started);
    }

    /** Lets the given time pass on the main thread, running what falls due. */
    public static void wait(int millis) {
        // Tasks posted with a delay of up to millis run in time order; wait(0) runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the first shown view with the text, or the nearest tappable view that holds it. */
    public static void tap(Activity screen, String text) {
        // Buttons are TextViews too, so a button's own label is matched. The match is exact and
        // case-sensitive, and the first view in layout order wins.
        for (TextView view : texts(screen.findViewById(android.R.id.content))) {
            if (view.getText().toString().equals(text)) {
                View target = view;
                // A plain label inside a clickable row hands the click to that row. At the top of
                // the tree, the click goes to the last view reached even if it is not clickable.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("no \"" + text + "\" on " + screen.getLocalClassName());
    }

    public static List<Button> buttons(Activity screen) {
        // Walks from the decor view rather than the content view, so buttons anywhere in the
        // window count.
        return views(screen.getWindow().getDecorView(), Button.class);
    }

    /** The shown text views under root, in layout order. */
    public static List<TextView> texts(View root) {
        return views(root, TextView.class);
    }

    /** The shown views of the given type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // A view that is not VISIBLE hides its whole subtree, whatever its children's own flags
        // say.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
