/*
 * Stand-in for Stream's Call: work that runs when enqueued and answers its Callback with a Result.
 */
package io.getstream.result.call;

import io.getstream.result.Result;

public interface Call<T> {
    void enqueue(Callback<T> callback);

    interface Callback<T> {
        void onResult(Result<T> result);
    }
}
