/*
 * Sets the inherited node to physics7 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics7" node.
 */
public class physics7 extends QuizActivity {
    public physics7() {
        node = "physics7";
    }
}
