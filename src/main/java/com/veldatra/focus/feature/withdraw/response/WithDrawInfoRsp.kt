/*
 * Response for withdrawal info: withdrawable amount and fee rate.
 */
package com.veldatra.focus.feature.withdraw.response

import com.veldatra.focus.base.KeepNotProguard

@KeepNotProguard
data class WithDrawInfoRsp(val canWithdraw: Double,
                           val feeRate: Double)
