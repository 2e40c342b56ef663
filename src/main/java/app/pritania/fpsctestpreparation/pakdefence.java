/*
 * Sets the inherited node to pakdefence before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as pakhistory does, on the questions of the "pakdefence" node.
 */
public class pakdefence extends pakhistory {
    public pakdefence() {
        node = "pakdefence";
    }
}
