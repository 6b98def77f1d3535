/*
 * Abstract class with no members, so it adds no behavior.
 */
package com.ixmerex.fan.service.aws;

public abstract class AwsBase {
}
