/*
 * Sets the inherited node to physics10 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "physics10" node.
 */
public class physics10 extends QuizActivity {
    public physics10() {
        node = "physics10";
    }
}
