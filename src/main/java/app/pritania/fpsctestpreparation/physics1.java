/*
 * Sets the inherited node to physics1 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics1" node.
 */
public class physics1 extends QuizActivity {
    public physics1() {
        node = "physics1";
    }
}
