/*
 * Declares an empty abstract class with no fields, constructors or methods of its own.
 */
package com.ixmerex.fan.app.widget;

public abstract class AbstractWidgetBase {
}
