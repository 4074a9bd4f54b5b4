package com.brataren.photodance.net.base

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Header.status of a successful answer; any other status becomes ApiResponse.Error with that code. */
const val SUCCESS_STATUS = 200

/**
 * Runs one service call. Success status gives Success(Content); another status gives
 * Error(ApiException(msg, status)), e.g. 40429 = image2video limit; a thrown exception goes through
 * ApiException.handleException. Cancellation is passed on, not turned into an Error.
 */
suspend fun <T> request(block: suspend () -> BaseJson<T>): ApiResponse<T> {
    return try {
        val json = block()
        if (json.Header.status == SUCCESS_STATUS) {
            ApiResponse.Success(json.Content)
        } else {
            ApiResponse.Error(ApiException(Throwable(json.Header.msg), json.Header.status))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        ApiResponse.Error(ApiException.handleException(e))
    }
}

suspend fun <T> requestApi(block: suspend () -> BaseJson<T>): ApiResponse<T> = request(block)

suspend fun <T> requestResult(block: suspend () -> BaseJson<T>): ApiResponse<T> = request(block)

suspend fun <T> apiCall(block: suspend () -> BaseJson<T>): ApiResponse<T> = request(block)

/** Emits exactly one value, the result of the call (no Loading first). */
fun <T> requestFlow(block: suspend () -> BaseJson<T>): Flow<ApiResponse<T>> = flow { emit(request(block)) }
