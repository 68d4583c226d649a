/*
 * One int constant, usable wherever Java requires a compile-time constant expression.
 */
package app.resources;

public final class MiscIds {
    public static final int misc_7f0e0000 = 2131623936;
}
