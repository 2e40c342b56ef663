/*
 * Checks, through the app's own screens, that every subject menu opened from the launcher lists
 * one button per quiz and that each button starts the right quiz screen reading its own database
 * node. Both tests first give Database a tree holding only the nodes they need, then launch the
 * app with Screens and walk it by tapping. This way the menu layouts, the intents they build and
 * the node names the quiz screens read are all checked together. The second test follows one menu
 * entry all the way to the result screen through QuizTest.takeToResult.
 */
package app.pritania.fpsctestpreparation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Each menu and, button by button, the quiz screen it starts and that screen's node. */
    static final String[][] MENUS = {
            {"chemistry", "QuizSet1Activity c1", "Quiz2Activity c19", "QuizSet17Activity c17",
                    "QuizSet16Activity c16", "QuizThirtyActivity c15", "QuizThirtyFiveActivity c14",
                    "QuizSet13Activity c13", "QuizSet12Activity c12", "QuizActivity c11", "Quiz10Activity c10"},
            {"computer", "introtocomputer introtocomputer", "computerfundamentals computerfundamentals",
                    "msword msword", "mspowerpoint mspowerpoint", "msexcel msexcel"},
            {"currentaffairs", "currentaffair1 currentaffair1", "currentaffair2 currentaffair2",
                    "currentaffair3 currentaffair3", "currentaffair4 currentaffair4",
                    "currentaffair6 currentaffair6", "currentaffairs7 currentaffair7",
                    "currentaffairs8 currentaffair8", "currentaffairs9 currentaffair9",
                    "currentaffairs10 currentaffair10"},
            {"english", "english1 english1", "english2 english2", "english3 english3", "english4 english4",
                    "operatingsystem operatingsystem"},
            {"everydayscience", "everydayscience1 everydayscience1", "everydayscience2 everydayscience2",
                    "everydayscience3 everydayscience3", "everydayscience4 everydayscience4",
                    "everydayscience5 everydayscience5", "everydayscience1 everydayscience1",
                    "everydayscience2 everydayscience2", "everydayscience3 everydayscience3",
                    "everydayscience4 everydayscience4", "everydayscience5 everydayscience5"},
            {"generalknowledge", "generalknowledge1 generalknowledge1", "generalknowledge2 generalknowledge2",
                    "generalknowledge3 generalknowledge3", "generalknowledge4 generalknowledge4",
                    "generalknowledge5 generalknowledge5", "generalknowledge6 generalknowledge6",
                    "generalknowledge7 generalknowledge7", "generalknowledge8 generalknowledge8",
                    "generalknowledge9 generalknowledge9", "generalknowledge10 generalknowledge10"},
            {"islamicstudies", "islamic1 islamic1", "islamic2 islamic2", "islamic3 islamic3", "islamic4 islamic4"},
            {"pakistanaffairs", "pakdefence pakdefence", "pakculture pakculture", "pakgeneral pakgeneral",
                    "pakheroes pakheroes", "pakhistory pakhistory"},
            {"physics", "physics1 physics1", "physics2 physics2", "physics3 physics3", "physics4 physics4",
                    "physics5 physics5", "physics6 physics6", "physics7 physics7", "physics8 physics8",
                    "physics9 physics9", "physics10 physics10"},
    };

    @Test
    public void eachMenuButtonOpensTheQuizOfItsOwnNode() throws Exception {
        // Every node named in any row gets a one-question quiz; a node listed twice is simply put
        // again with the same content.
        JSONObject tree = new JSONObject();
        for (String[] menu : MENUS) {
            for (int i = 1; i < menu.length; i++) {
                String node = menu[i].split(" ")[1];
                tree.put(node, Database.quiz(node, 1));
            }
        }
        Database.use(tree);
        Activity launcher = Screens.launch();
        for (String[] menu : MENUS) {
            // The same launcher is tapped for each menu, and Screens.next takes the intent that
            // the tap started off its queue, so every menu starts from a fresh tap.
            Screens.tap(launcher, menu[0]);
            Activity screen = Screens.next(launcher);
            List<Button> buttons = Screens.buttons(screen);
            // Screens.buttons counts every shown Button in the window, so the menu must show no
            // other button; the message names the menu that failed.
            assertEquals(menu[0], menu.length - 1, buttons.size());
            for (int i = 1; i < menu.length; i++) {
                String[] quiz = menu[i].split(" ");
                // Buttons are matched to the row by layout order, so the button at index i - 1
                // must be the entry at i.
                buttons.get(i - 1).performClick();
                // Each click's intent is taken off the menu screen's queue at once, so the next
                // call sees only the next click's intent.
                Intent started = shadowOf(screen).getNextStartedActivity();
                assertEquals(menu[0], Screens.PACKAGE + "." + quiz[0], started.getComponent().getClassName());
                // Each node's first question names its node, so a screen that reads another node's
                // quiz fails here.
                assertEquals(quiz[1] + " question 1", QuizTest.question(Screens.open(started)));
            }
        }
    }

    @Test
    public void aScreenNewToTheMenusTakesItsOwnNodeToTheResult() throws Exception {
        // Only physics3 exists, with 30 questions, so the Set 3 screen passes only if it reads
        // that node; takeToResult then plays all 30 and checks what reaches the result screen.
        Database.use(new JSONObject().put("physics3", Database.quiz("physics3", 30)));
        Activity launcher = Screens.launch();
        Screens.tap(launcher, "physics");
        Activity physics = Screens.next(launcher);
        Screens.tap(physics, "Set 3");
        QuizTest.takeToResult(Screens.next(physics), "physics3", 30);
    }
}
