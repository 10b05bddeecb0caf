/*
 * Fetches an order's state by forwarding the order number to the mediator's delegate.
 */
package com.cylenor.data.remote

suspend fun ServiceMediator.requestOrderState(orderNumber: String) = delegate.getOrderState(orderNumber)
