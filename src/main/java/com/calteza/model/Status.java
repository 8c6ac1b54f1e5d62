/*
 * Enumerates three states: SUCCESS, ERROR and LOADING.
 */
package com.calteza.model;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
