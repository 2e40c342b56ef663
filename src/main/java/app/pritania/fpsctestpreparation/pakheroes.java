/*
 * Sets the inherited node to pakheroes before any lifecycle callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as pakhistory does, on the questions of the "pakheroes" node.
 */
public class pakheroes extends pakhistory {
    public pakheroes() {
        node = "pakheroes";
    }
}
