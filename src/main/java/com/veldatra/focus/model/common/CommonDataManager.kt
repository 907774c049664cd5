package com.veldatra.focus.model.common

import com.veldatra.focus.utils.decode
import com.veldatra.focus.utils.loadRaw

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Until the first read or a successful request, cachedData holds defaultData.
 */
object CommonDataManager {
    val defaultData = CommonDataRsp("0", "", "", "", "false",
        "", "", "", "", "", "", "")

    var cachedData = defaultData
    val loaded = AtomicBoolean(false)

    // The stored copy is read only on the first call; later calls return the cached data.
    fun getCommonData(): CommonDataRsp = if (loaded.compareAndSet(false, true)) {
        (decode(loadRaw("CommonDataRsp"), CommonDataRsp::class) ?: defaultData).also { cachedData = it }
    } else {
        // A request that succeeds before the first call sets loaded, so the stored copy is then
        // never read.
        cachedData
    }
}
