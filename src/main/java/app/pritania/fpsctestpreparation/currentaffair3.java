/*
 * Sets the inherited node to currentaffair3 in the constructor, before any callback runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as currentaffair6 does, on the questions of the "currentaffair3" node.
 */
public class currentaffair3 extends currentaffair6 {
    public currentaffair3() {
        node = "currentaffair3";
    }
}
