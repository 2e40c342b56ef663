/*
 * Sets the inherited node to currentaffair2 in the constructor, before any callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as currentaffair6 does, on the questions of the "currentaffair2" node.
 */
public class currentaffair2 extends currentaffair6 {
    public currentaffair2() {
        node = "currentaffair2";
    }
}
