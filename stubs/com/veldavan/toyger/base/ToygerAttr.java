/*
 * Stand-in for the face SDK's algorithm attribute type (com.veldavan.toyger.base.ToygerAttr).
 */
package com.veldavan.toyger.base;

public interface ToygerAttr {
}
