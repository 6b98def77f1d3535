/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.ixmerex.fan.app.dagger;

public abstract class ComponentHolder {
}
