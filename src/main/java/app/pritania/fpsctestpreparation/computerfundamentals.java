/*
 * Sets the inherited node to computerfundamentals in the constructor, before any lifecycle
 * callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as mspowerpoint does, on the questions of the "computerfundamentals" node.
 */
public class computerfundamentals extends mspowerpoint {
    public computerfundamentals() {
        node = "computerfundamentals";
    }
}
