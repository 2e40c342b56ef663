/*
 * Sets the inherited node to islamic3 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as islamic1 does, on the questions of the "islamic3" node.
 */
public class islamic3 extends islamic1 {
    public islamic3() {
        node = "islamic3";
    }
}
