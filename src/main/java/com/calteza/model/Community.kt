/*
 * Holds six String fields; as a plain class, equality compares references.
 */
package com.calteza.model

class Community(val unitPrice: String, val streetName: String, val total: String,
                val communityName: String, val countyName: String, val cityName: String)
