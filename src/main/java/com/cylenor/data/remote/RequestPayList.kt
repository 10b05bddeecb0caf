/*
 * Fetches a pay list for a card number and pay source through the delegate.
 */
package com.cylenor.data.remote

suspend fun ServiceMediator.requestPayList(cardNo: String,paySource: String) = delegate.getPayList( cardNo,paySource)
