/*
 * Sets the inherited node to generalknowledge3 in the constructor, before any lifecycle callback
 * runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as generalknowledge5 does, on the questions of the "generalknowledge3" node.
 */
public class generalknowledge3 extends generalknowledge5 {
    public generalknowledge3() {
        node = "generalknowledge3";
    }
}
