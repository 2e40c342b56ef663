/*
 * Sets the inherited node to currentaffair4 in the constructor, before any callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as currentaffair6 does, on the questions of the "currentaffair4" node.
 */
public class currentaffair4 extends currentaffair6 {
    public currentaffair4() {
        node = "currentaffair4";
    }
}
