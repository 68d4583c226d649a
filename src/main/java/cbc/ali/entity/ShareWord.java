/*
 * Declares an empty class with no fields or methods.
 */
package cbc.ali.entity;

public class ShareWord {
}
