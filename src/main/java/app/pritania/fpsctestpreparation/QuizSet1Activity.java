/*
 * Sets the inherited node field to "c1" when the activity is constructed.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "c1" node.
 */
public class QuizSet1Activity extends QuizActivity {
    public QuizSet1Activity() {
        node = "c1";
    }
}
