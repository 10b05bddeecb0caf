/*
 * Saves a card under AccountManager's stored phone, sending an empty string when none is set.
 */
package com.cylenor.data.remote

import com.cylenor.data.AccountManager

suspend fun ServiceMediator.requestSaveCard(iccidMark: String) = delegate.saveCard(AccountManager.userPhone?:"",iccidMark)
