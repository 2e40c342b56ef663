/*
 * Sets the inherited node to english4 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "english4" node.
 */
public class english4 extends QuizActivity {
    public english4() {
        node = "english4";
    }
}
