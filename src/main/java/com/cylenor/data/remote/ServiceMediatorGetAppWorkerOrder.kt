/*
 * Passes all four filter values straight to delegate.getAppWorkerOrder, so a null wstatus reaches
 * the delegate as null rather than a default.
 */
package com.cylenor.data.remote

import com.cylenor.data.ApiResponse
import com.cylenor.data.model.WorkOrderBean

suspend fun ServiceMediator.getAppWorkerOrder(
    id: String,
    workerNo: String,
    userPhone: String,
    wstatus: Int?
): ApiResponse<List<WorkOrderBean>> {
    return delegate.getAppWorkerOrder(id, workerNo, userPhone, wstatus)
}
