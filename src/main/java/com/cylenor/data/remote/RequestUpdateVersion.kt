/*
 * Fetches update-version data, always passing the fixed argument "3" to the delegate.
 */
package com.cylenor.data.remote

suspend fun ServiceMediator.requestUpdateVersion() = delegate.getUpdateVersion("3")
