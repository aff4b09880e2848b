/*
 * Shared result codes: the HTTP status ranges for client and server errors, plus negative codes
 * for local failures that carry no HTTP status.
 */
package com.aldalix.network.http

object Error {
    const val CLIENT_SIDE_ERROR_BEGIN : Int = 400
    const val CLIENT_SIDE_ERROR_END   : Int = 499
    const val SERVER_SIDE_ERROR_BEGIN : Int = 500
    const val SERVER_SIDE_ERROR_END   : Int = 599

    const val CONNECTION_UNKOWN_ERROR : Int = -1
    const val CONNECTION_ERROR        : Int = -2
    const val JSON_PARSED_ERROR       : Int = -3
    const val BITMAP_DECODED_ERROR    : Int = -4
    const val WRONG_API_DATA          : Int = -5
}
