/*
 * Stand-in for the face SDK's global initialiser (faceverify.w): there is nothing to set up here.
 */
package faceverify;

public class w {
    public static w c = new w();

    public void a() {
    }
}
