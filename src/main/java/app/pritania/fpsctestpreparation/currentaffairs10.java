/*
 * Sets the inherited node to currentaffair10, which has no s unlike the class name, before any
 * callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as currentaffairs9 does, on the questions of the "currentaffair10" node.
 */
public class currentaffairs10 extends currentaffairs9 {
    public currentaffairs10() {
        node = "currentaffair10";
    }
}
