/*
 * Sets the inherited node to physics5 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics5" node.
 */
public class physics5 extends QuizActivity {
    public physics5() {
        node = "physics5";
    }
}
