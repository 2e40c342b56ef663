/*
 * Sets the inherited node to msword before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as mspowerpoint does, on the questions of the "msword" node.
 */
public class msword extends mspowerpoint {
    public msword() {
        node = "msword";
    }
}
