/*
 * Sets the inherited node to physics6 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics6" node.
 */
public class physics6 extends QuizActivity {
    public physics6() {
        node = "physics6";
    }
}
