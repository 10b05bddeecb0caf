/*
 * Picks the next screen once the splash is done: a missing or empty phone or card number in
 * AccountManager opens login, otherwise the main screen opens, and in every case the splash
 * activity is then finished. It is called as a function object, RouteAfterSplash(activity)().
 */
package com.cylenor.ui

import android.content.Intent
import android.widget.Toast
import com.cylenor.data.AccountManager
import com.cylenor.ui.login.LoginActivity

class RouteAfterSplash(private val activity: SplashActivity) {

    operator fun invoke() {
        // Either field being null or empty counts as signed out, so a saved phone with an empty
        // card number still goes to login.
        if (AccountManager.userPhone.isNullOrEmpty() ||
            AccountManager.userCardNo.isNullOrEmpty()
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java
                )
            )
        } else if (isUserCompleted()) {
            activity.startActivity(
                Intent(
                    activity,
                    MainActivity::class.java
                )
            )
        } else {
            Toast.makeText(
                activity,
                "读取用户信息失败,请重新登录",
                Toast.LENGTH_SHORT
            ).show()
            // 清除登录态，强制用户重新登录
            AccountManager.logout()
            activity.startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java
                )
            )
        }
        activity.finish()
    }

    private fun isUserCompleted(): Boolean {
        return !AccountManager.userPhone.isNullOrEmpty() &&
                !AccountManager.userCardNo.isNullOrEmpty()
    }
}
