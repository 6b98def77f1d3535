/*
 * Stand-in for Stream's Result: a value, or an error message when the call failed.
 */
package io.getstream.result;

public final class Result<T> {
    private final T value;
    private final String error;

    private Result(T value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <T> Result<T> success(T value) {
        return new Result<>(value, null);
    }

    public static <T> Result<T> failure(String error) {
        return new Result<>(null, error);
    }

    public boolean isSuccess() {
        // failure(null) reports success here, unlike the library's Failure type.
        return error == null;
    }

    public T getOrNull() {
        return value;
    }
}
