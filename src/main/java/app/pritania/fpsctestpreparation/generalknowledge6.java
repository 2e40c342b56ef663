/*
 * Sets the inherited node to generalknowledge6 in the constructor, before any lifecycle callback
 * runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as generalknowledge5 does, on the questions of the "generalknowledge6" node.
 */
public class generalknowledge6 extends generalknowledge5 {
    public generalknowledge6() {
        node = "generalknowledge6";
    }
}
