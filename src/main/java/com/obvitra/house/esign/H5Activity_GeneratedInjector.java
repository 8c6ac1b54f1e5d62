/*
 * Contract through which a component injects dependencies into an H5Activity instance.
 */
package com.obvitra.house.esign;

public interface H5Activity_GeneratedInjector {
    void injectH5Activity(H5Activity h5Activity);
}
