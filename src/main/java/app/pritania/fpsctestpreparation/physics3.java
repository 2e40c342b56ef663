/*
 * Sets the inherited node to physics3 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics3" node.
 */
public class physics3 extends QuizActivity {
    public physics3() {
        node = "physics3";
    }
}
