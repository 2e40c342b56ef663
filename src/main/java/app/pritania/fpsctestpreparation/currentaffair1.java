/*
 * Sets the inherited node to currentaffair1 in the constructor, before any callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as currentaffair6 does, on the questions of the "currentaffair1" node.
 */
public class currentaffair1 extends currentaffair6 {
    public currentaffair1() {
        node = "currentaffair1";
    }
}
