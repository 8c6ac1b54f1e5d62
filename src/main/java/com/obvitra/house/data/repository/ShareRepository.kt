package com.obvitra.house.data.repository

/**
 * The share repository of the main version is the one in jetpack.aac.repository (the share
 * contents of houses, goods, news and posts); both names stand for that one class.
 */
typealias ShareRepository = jetpack.aac.repository.ShareRepository
