/*
 * Clicks every launcher button and checks that each one starts the activity in the app package
 * whose class name is the button's label. A label must therefore match its screen class exactly.
 */
package app.pritania.fpsctestpreparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void eachLauncherButtonStartsTheScreenItNames() {
        Activity launcher = Screens.launch();
        List<Button> buttons = Screens.buttons(launcher);
        for (Button button : buttons) {
            button.performClick();
            // Taking the next started intent removes it, so each pass of the loop sees only the
            // start caused by its own click.
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertNotNull(button.getText().toString(), started);
            assertEquals(Screens.PACKAGE + "." + button.getText(), started.getComponent().getClassName());
        }
    }
}
