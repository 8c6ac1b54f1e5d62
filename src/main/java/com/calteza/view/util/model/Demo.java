/*
 * Empty deprecated class with no members or behaviour.
 */
package com.calteza.view.util.model;

@Deprecated
public class Demo {
}
