/*
 * Sets the inherited node to generalknowledge4 in the constructor, before any lifecycle callback
 * runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as generalknowledge5 does, on the questions of the "generalknowledge4" node.
 */
public class generalknowledge4 extends generalknowledge5 {
    public generalknowledge4() {
        node = "generalknowledge4";
    }
}
