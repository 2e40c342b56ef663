/*
 * Sets the inherited node to operatingsystem before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as QuizActivity does, on the questions of the "operatingsystem" node.
 */
public class operatingsystem extends QuizActivity {
    public operatingsystem() {
        node = "operatingsystem";
    }
}
