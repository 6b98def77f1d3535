/*
 * One method with no arguments and no result, so a lambda fits it.
 */
package com.ixmerex.fan.service;

/**
 * Run once loaded data has been stored and its broadcast sent.
 */
public interface NotificationCallback {
    void execute();
}
