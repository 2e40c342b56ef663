/*
 * Sets the inherited node to physics9 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics9" node.
 */
public class physics9 extends QuizActivity {
    public physics9() {
        node = "physics9";
    }
}
