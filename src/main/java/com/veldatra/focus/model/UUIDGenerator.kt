/*
 * Makes one random UUID string on first read and reuses it afterwards.
 */
package com.veldatra.focus.model

import java.util.UUID

object UUIDGenerator {
    val deviceUUID by lazy {
        UUID.randomUUID().toString()
    }
}
