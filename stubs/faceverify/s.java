/*
 * Stand-in for one SDK action of the face SDK's client config (faceverify.s): b is its name.
 */
package faceverify;

public class s {
    public String b;
}
