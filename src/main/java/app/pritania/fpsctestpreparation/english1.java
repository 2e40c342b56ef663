/*
 * Sets the inherited node to english1 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "english1" node.
 */
public class english1 extends QuizActivity {
    public english1() {
        node = "english1";
    }
}
