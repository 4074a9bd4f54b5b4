/*
 * Serializable pair of a type label and an arbitrary nullable payload.
 */
package com.brataren.photodance.constant

import java.io.Serializable

class ItemInternal(var type: String, var data: Any?) : Serializable {

    override fun toString(): String {
        return "ItemInternal(data=$data, type=$type)"
    }
}
