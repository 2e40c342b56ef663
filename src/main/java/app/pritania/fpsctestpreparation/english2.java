/*
 * Sets the inherited node to english2 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "english2" node.
 */
public class english2 extends QuizActivity {
    public english2() {
        node = "english2";
    }
}
