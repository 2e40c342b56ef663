/*
 * Sets the inherited node to english3 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "english3" node.
 */
public class english3 extends QuizActivity {
    public english3() {
        node = "english3";
    }
}
