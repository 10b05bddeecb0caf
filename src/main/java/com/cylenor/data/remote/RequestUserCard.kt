/*
 * Fetches cards for AccountManager's stored phone, sending an empty string when none is set.
 */
package com.cylenor.data.remote

import com.cylenor.data.AccountManager

suspend fun ServiceMediator.requestUserCard() = delegate.getUserCard(AccountManager.userPhone?:"")
