/*
 * Sets the inherited node to currentaffair8, which has no s unlike the class name.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as currentaffairs9 does, on the questions of the "currentaffair8" node.
 */
public class currentaffairs8 extends currentaffairs9 {
    public currentaffairs8() {
        node = "currentaffair8";
    }
}
