/*
 * Holds the status code and message that BaseJson pairs with each Content.
 */
package com.brataren.photodance.net.base

import java.io.Serializable

data class Header(val msg: String, val status: Int) : Serializable
