/*
 * Models a request as Success with content, Error wrapping an ApiException, or the Loading
 * singleton; Nothing lets the last two fit any ApiResponse.
 */
package com.brataren.photodance.net.base

sealed class ApiResponse<out R> {

    data class Success<out T>(val content: T) : ApiResponse<T>()
    data class Error(val exception: ApiException) : ApiResponse<Nothing>()
    object Loading : ApiResponse<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$content]"
            is Error -> "${exception.message}"
            Loading -> "Loading"
        }
    }
}
