/*
 * Declares Repository as an interface that has no members.
 */
package com.obvitra.house.data.repository

interface Repository
