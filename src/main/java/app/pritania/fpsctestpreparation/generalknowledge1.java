/*
 * Sets the inherited node to generalknowledge1 in the constructor, before any lifecycle callback
 * runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as generalknowledge5 does, on the questions of the "generalknowledge1" node.
 */
public class generalknowledge1 extends generalknowledge5 {
    public generalknowledge1() {
        node = "generalknowledge1";
    }
}
