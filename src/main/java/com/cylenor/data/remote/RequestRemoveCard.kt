/*
 * Removes a card by forwarding its iccidMark unchanged to the mediator's delegate.
 */
package com.cylenor.data.remote

suspend fun ServiceMediator.requestRemoveCard(iccidMark: String) = delegate.removeCard(iccidMark)
