/*
 * An abstract class with no members, so subclasses gain nothing from it.
 */
package com.ixmerex.fan.app.fragment;

public abstract class BaseFragment2
{

}
