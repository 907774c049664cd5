/*
 * Handles the common-data request result. On success it saves the encoded response, updates
 * CommonDataManager's cache and sets its loaded flag, then notifies the listener. On failure it
 * passes the default data.
 */
package com.veldatra.focus.model.common

import com.veldatra.focus.base.OnResultListener
import com.veldatra.focus.model.network.BaseCallback
import com.veldatra.focus.utils.encode
import com.veldatra.focus.utils.saveRaw

class CommonDataRequestCallback(private val listener: OnResultListener<CommonDataRsp>?) : BaseCallback<CommonDataRsp>() {
    override fun onFailure(code: Int, msg: String?) {
        listener?.onResult(CommonDataManager.defaultData)
    }

    override fun onSuccess(result: CommonDataRsp) {
        saveRaw("CommonDataRsp", encode(result))

        CommonDataManager.cachedData = result
        // Setting loaded stops the first getCommonData call from replacing this result with the
        // stored copy.
        CommonDataManager.loaded.set(true)

        listener?.onResult(result)
    }

}
