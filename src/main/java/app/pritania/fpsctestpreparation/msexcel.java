/*
 * Sets the inherited node to msexcel before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as mspowerpoint does, on the questions of the "msexcel" node.
 */
public class msexcel extends mspowerpoint {
    public msexcel() {
        node = "msexcel";
    }
}
