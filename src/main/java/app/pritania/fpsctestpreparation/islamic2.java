/*
 * Sets the inherited node to islamic2 before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as islamic1 does, on the questions of the "islamic2" node.
 */
public class islamic2 extends islamic1 {
    public islamic2() {
        node = "islamic2";
    }
}
