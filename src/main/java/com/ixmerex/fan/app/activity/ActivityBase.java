/*
 * Abstract base type that declares no members of its own.
 */
package com.ixmerex.fan.app.activity;

public abstract class ActivityBase {
}
