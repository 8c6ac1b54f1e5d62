/*
 * Pairs one Paging page of House items with a single Community.
 */
package com.calteza.model

data class HouseCenter(val list:Paging<House>,val community:Community)
