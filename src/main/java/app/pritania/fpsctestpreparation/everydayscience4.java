/*
 * Sets the inherited node to everydayscience4 in the constructor, before any lifecycle callback
 * runs.
 */
package app.pritania.fpsctestpreparation;

/**
 * Quiz screen that runs as everydayscience3 does, on the questions of the "everydayscience4" node.
 */
public class everydayscience4 extends everydayscience3 {
    public everydayscience4() {
        node = "everydayscience4";
    }
}
