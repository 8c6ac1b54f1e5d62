/*
 * Immutable wrapper that pairs a result with its Status. Each factory fixes the status and fills
 * the other two fields, and every field is final, so each change of state needs a new Resource.
 */
package com.calteza.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A value with the state of the request that produced it (see {@link Status}): loading (with the
 * data known so far, if any), success (with the answer) or error (with a message).
 */
public class Resource<T> {

    @NonNull
    public final Status status;

    @Nullable
    public final T data;

    @Nullable
    public final String message;

    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Takes the message before the data, which is the reverse of the constructor's order.
     */
    public static <T> Resource<T> error(@Nullable String message, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, message);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }
}
