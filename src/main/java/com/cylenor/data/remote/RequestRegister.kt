/*
 * Registers a user by forwarding the phone number and integer code to the delegate.
 */
package com.cylenor.data.remote

suspend fun ServiceMediator.requestRegister(userPhone: String, ucode: Int) =delegate.register(userPhone, ucode)
