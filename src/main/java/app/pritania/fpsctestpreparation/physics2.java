/*
 * Sets the inherited node to physics2 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics2" node.
 */
public class physics2 extends QuizActivity {
    public physics2() {
        node = "physics2";
    }
}
