/*
 * Asks the delegate to send an SMS to the given user phone number.
 */
package com.cylenor.data.remote

suspend fun ServiceMediator.requestSendSms(userPhone: String) = delegate.sendSms(userPhone)
