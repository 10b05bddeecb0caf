/*
 * Pairs a wallet balance, held as a Double, with a session index string.
 */
package com.cylenor.data

class WalletBallaceBean(
    val current_session_user_resource_ids_index: String,
    val walletBallace: Double
)
