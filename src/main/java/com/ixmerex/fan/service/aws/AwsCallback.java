/*
 * A two-way result listener; a failure carries no response object, only the call's name and the
 * text.
 */
package com.ixmerex.fan.service.aws;

/**
 * Result of one backend call: the tagged response, or the call's name and an error message.
 */
public interface AwsCallback {
    void onSuccess(AwsResponse awsResponse);

    void onFailure(String callName, String message);
}
