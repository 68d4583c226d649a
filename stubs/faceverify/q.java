/*
 * Stand-in for the face SDK's verify info from the server (faceverify.q): c.g is the client
 * config, c.e the frame info cache string.
 */
package faceverify;

public class q {
    public Content c;

    public static class Content {
        public m g;
        public String e;
    }
}
