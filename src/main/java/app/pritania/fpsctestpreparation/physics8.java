/*
 * Sets the inherited node to physics8 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics8" node.
 */
public class physics8 extends QuizActivity {
    public physics8() {
        node = "physics8";
    }
}
