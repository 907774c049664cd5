/*
 * A one-method callback that delivers a single result of type T and can be written as a lambda.
 */
package com.veldatra.focus.base

fun interface OnResultListener<T> {
    fun onResult(result: T)
}
