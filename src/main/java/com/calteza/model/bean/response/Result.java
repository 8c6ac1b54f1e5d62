/*
 * Generic envelope of a code, a message and a payload whose type T the caller chooses.
 */
package com.calteza.model.bean.response;

public class Result<T> {
    public Integer code;
    public T data;
    public String message;
}
