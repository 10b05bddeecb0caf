/*
 * Fetches wallet info for the given card number through the mediator's delegate.
 */
package com.cylenor.data.remote

suspend fun ServiceMediator.requestWalletInfo(cardNo: String) = delegate.getWalletInfo(cardNo)
