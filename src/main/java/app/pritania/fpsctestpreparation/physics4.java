/*
 * Sets the inherited node to physics4 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics4" node.
 */
public class physics4 extends QuizActivity {
    public physics4() {
        node = "physics4";
    }
}
