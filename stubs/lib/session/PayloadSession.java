/*
 * Stand-in for the face SDK's per-payload session object (lib.session.PayloadSession); no member
 * is read here.
 */
package lib.session;

public class PayloadSession {
}
