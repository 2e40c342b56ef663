/*
 * Plays the quiz screens the way a user would and checks their scoring, their timing and how they
 * hand off to the result screen. Each test first gives Database a tree of generated quizzes, then
 * reaches a screen from the launcher or opens it directly by class name. It taps the four option
 * buttons and moves the main looper's clock with Screens.wait. The 1.5 s answer delay is the step
 * that matters: taps are locked during it, and the next question or the result screen only comes
 * after it. The static helpers are shared with MenuTest.
 */
package app.pritania.fpsctestpreparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** Each quiz screen of the first commit: its node and its number of questions. */
    static final String[] SCREENS = {
            "QuizActivity c11 30", "Quiz2Activity c19 40", "Quiz10Activity c10 29",
            "QuizSet17Activity c17 40", "QuizSet16Activity c16 40", "QuizThirtyActivity c15 30",
            "QuizThirtyFiveActivity c14 35", "QuizSet13Activity c13 41", "QuizSet12Activity c12 39",
            "bio9 bio9 40", "biotechnology biotechnology 45", "civil civil 39",
            "currentaffair6 currentaffair6 50", "currentaffairs9 currentaffair9 50",
            "electronics electronics 37", "everydayscience1 everydayscience1 50",
            "everydayscience2 everydayscience2 50", "everydayscience3 everydayscience3 50",
            "everydayscience5 everydayscience5 50", "finance finance 50",
            "generalknowledge5 generalknowledge5 50", "generalknowledge7 generalknowledge7 50",
            "generalknowledge8 generalknowledge8 50", "generalknowledge10 generalknowledge10 50",
            "introtocomputer introtocomputer 46", "islamic1 islamic1 39", "islamic4 islamic4 40",
            "microbiology microbiology 39", "mspowerpoint mspowerpoint 30",
            "pakculture pakculture 29", "pakgeneral pakgeneral 50", "pakhistory pakhistory 30",
    };

    @Test
    public void aQuizOpenedFromTheLauncherScoresTapsAndEndsOnTheResult() throws Exception {
        // Only the bio9 node exists, with 40 questions, and the launcher must show the text bio9
        // that opens its screen.
        Database.use(new JSONObject().put("bio9", Database.quiz("bio9", 40)));
        Activity launcher = Screens.launch();
        Screens.tap(launcher, "bio9");
        bio9 quiz = (bio9) Screens.next(launcher);
        Button[] options = options(quiz);
        assertEquals("bio9 question 1", question(quiz));
        assertEquals("1.1", options[0].getText().toString());

        // By these checks, a right answer adds 15 only once the delay is over, a wrong one takes
        // off 5 at the tap, and every option stays locked until the next question shows.
        options[0].performClick();
        assertBackground(R.drawable.right, options[0]);
        for (Button option : options) {
            assertFalse(option.isEnabled());
        }
        assertEquals(0, quiz.points);
        Screens.wait(1500);
        assertEquals(1, quiz.correct);
        assertEquals(15, quiz.points);
        assertBackground(R.drawable.shapesignup, options[0]);
        assertTrue(options[0].isEnabled());
        assertEquals("bio9 question 2", question(quiz));

        // Question 2's answer must be the second option: the wrong tap marks option 3, the right
        // one is shown beside it, and points drop from 15 to 10 before any wait.
        options[2].performClick();
        assertEquals(1, quiz.wrong);
        assertEquals(10, quiz.points);
        assertBackground(R.drawable.wrong, options[2]);
        assertBackground(R.drawable.right, options[1]);
        Screens.wait(1500);
        for (Button option : options) {
            assertBackground(R.drawable.shapesignup, option);
        }
        assertEquals("bio9 question 3", question(quiz));

        // Answering questions 3 to 40 right gives 39 right and 1 wrong, so the result must show 39
        // * 15 - 1 * 5 = 580 points.
        for (int i = 3; i <= 40; i++) {
            options[Database.answer(i) - 1].performClick();
            Screens.wait(1500);
        }
        Activity result = Screens.next(quiz);
        assertEquals(ResultActivity.class, result.getClass());
        assertEquals("40", text(result, R.id.total));
        assertEquals("39", text(result, R.id.correct));
        assertEquals("1", text(result, R.id.incorrect));
        assertEquals("580", text(result, R.id.points));
    }

    @Test
    public void aQuestionMissingFromTheFileLeavesTheScreenAsItIs() throws Exception {
        // Two questions are made and the second is removed, so after the first answer the screen
        // has nothing to read next.
        JSONObject questions = Database.quiz("microbiology", 2);
        questions.remove("2");
        Database.use(new JSONObject().put("microbiology", questions));
        // Built with no intent, so the screen is expected to find its node without any extras.
        microbiology quiz = Robolectric.buildActivity(microbiology.class).setup().get();
        options(quiz)[0].performClick();
        Screens.wait(1500);
        // After the delay the screen must keep question 1 with its options locked, count the right
        // answer, and start no result screen.
        assertEquals("microbiology question 1", question(quiz));
        assertEquals("1.1", options(quiz)[0].getText().toString());
        assertEquals(1, quiz.correct);
        assertFalse(options(quiz)[0].isEnabled());
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void everyQuizScreenReadsItsOwnNodeAndReportsWhatItsTapsEarned() throws Exception {
        // All nodes share one tree, so a screen that read the wrong node would show another node's
        // question text at the first check.
        JSONObject tree = new JSONObject();
        for (String screen : SCREENS) {
            String[] parts = screen.split(" ");
            tree.put(parts[1], Database.quiz(parts[1], Integer.parseInt(parts[2])));
        }
        Database.use(tree);
        for (String screen : SCREENS) {
            String[] parts = screen.split(" ");
            // Each screen is opened from an intent naming only its class, not reached through a
            // menu.
            Activity quiz = Screens.open(new Intent().setClassName(Screens.PACKAGE, Screens.PACKAGE + "." + parts[0]));
            takeToResult(quiz, parts[1], Integer.parseInt(parts[2]));
        }
    }

    /** Takes the quiz screen through its node's questions and checks what it hands to the result. */
    static void takeToResult(Activity quiz, String node, int count) {
        // The screen's class name heads every failure message, telling which of the many screens
        // failed.
        String screen = quiz.getLocalClassName();
        Button[] options = options(quiz);
        int correct = 0;
        for (int i = 1; i <= count; i++) {
            assertEquals(screen, node + " question " + i, question(quiz));
            // Database gives 1-based option numbers, while options holds them at indexes 0 to 3.
            Button tapped = options[Database.tapped(i) - 1];
            tapped.performClick();
            boolean right = Database.rightWhenTapped(i);
            assertBackground(right ? R.drawable.right : R.drawable.wrong, tapped);
            // Whether or not the tap was right, the answer's option must show right straight after
            // the tap.
            assertBackground(R.drawable.right, options[Database.answer(i) - 1]);
            correct += right ? 1 : 0;
            // Waiting 1499 ms leaves the delay one millisecond short, so its task has not run yet,
            // and runOneTask below then runs it alone.
            Screens.wait(1499);
            // The answer's delay ends; until the next question is read, no option takes a tap.
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (Button option : options) {
                assertFalse(screen + " " + i, option.isEnabled());
            }
            // Runs only the tasks already due, without moving the clock, so whatever the delay's
            // end posted brings the next question before the next round checks it.
            Screens.wait(0);
        }
        // After the last answer the screen must finish itself and have started ResultActivity.
        assertTrue(screen, quiz.isFinishing());
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(screen, ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(screen, String.valueOf(count), result.getStringExtra("total"));
        assertEquals(screen, String.valueOf(correct), result.getStringExtra("correct"));
        assertEquals(screen, String.valueOf(count - correct), result.getStringExtra("incorrect"));
        // Points are 15 per right answer less 5 per wrong one: 30 questions with 20 right give 300
        // - 50 = 250. All four extras are strings.
        assertEquals(screen, String.valueOf(15 * correct - 5 * (count - correct)), result.getStringExtra("points"));
    }

    /**
     * The order buton1 to buton4 is what makes index n - 1 the option numbered n.
     */
    static Button[] options(Activity quiz) {
        return new Button[] {quiz.findViewById(R.id.buton1), quiz.findViewById(R.id.buton2),
                quiz.findViewById(R.id.buton3), quiz.findViewById(R.id.buton4)};
    }

    static String question(Activity quiz) {
        return text(quiz, R.id.questionsTxt);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void assertBackground(int drawable, Button button) {
        // Compares the resource id that Robolectric recorded when the background drawable was
        // made, so only a background loaded from that drawable resource matches.
        assertEquals(drawable, shadowOf(button.getBackground()).getCreatedFromResId());
    }
}
