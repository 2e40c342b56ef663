/*
 * Sets the inherited node to generalknowledge2 in the constructor, before any lifecycle callback
 * runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as generalknowledge5 does, on the questions of the "generalknowledge2" node.
 */
public class generalknowledge2 extends generalknowledge5 {
    public generalknowledge2() {
        node = "generalknowledge2";
    }
}
