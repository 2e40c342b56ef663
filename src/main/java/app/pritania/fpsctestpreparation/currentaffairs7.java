/*
 * Sets the inherited node to currentaffair7, which has no s unlike the class name.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as currentaffairs9 does, on the questions of the "currentaffair7" node.
 */
public class currentaffairs7 extends currentaffairs9 {
    public currentaffairs7() {
        node = "currentaffair7";
    }
}
