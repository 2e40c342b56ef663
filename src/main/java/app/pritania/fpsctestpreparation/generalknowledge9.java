/*
 * Sets the inherited node to generalknowledge9 in the constructor, before any lifecycle callback
 * runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as generalknowledge5 does, on the questions of the "generalknowledge9" node.
 */
public class generalknowledge9 extends generalknowledge5 {
    public generalknowledge9() {
        node = "generalknowledge9";
    }
}
