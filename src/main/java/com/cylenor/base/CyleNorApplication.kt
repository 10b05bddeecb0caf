/*
 * Application class that records itself as the shared instance and initializes MMKV in onCreate,
 * while the other SDK setups are separate methods that callers must invoke. initThirdPartySdks
 * sets up crash reporting and the WeChat API handle that launchMiniProgram uses. Until it runs,
 * launchMiniProgram sends nothing because wxApi is null.
 */
package com.cylenor.base

import android.app.Application
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV

class CyleNorApplication : Application() {

    private var wxApi: IWXAPI? = null

    fun initJVerification() {
        JVerificationInterface.setDebugMode(true)
        // The pre-login call runs only when init reports code 8000; any other code is ignored.
        JVerificationInterface.init(this) { code, result ->
            if (code == 8000) {
                //预取号
                JVerificationInterface.preLogin(this@CyleNorApplication, 3000) { _, _ ->
                }
            }
        }
    }


    fun initThirdPartySdks() {
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    }

    fun launchMiniProgram() {
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxApi?.sendReq(req)
    }


    override fun onCreate() {
        super.onCreate()
        // getInstance throws until onCreate has run, because sInstance is lateinit.
        sInstance = this
        MMKV.initialize(this)
    }

    companion object {
        private lateinit var sInstance: CyleNorApplication

        // Kotlin callers read it as a property; getInstance() keeps its own JVM name
        @get:JvmName("instance")
        val instance: CyleNorApplication
            get() = sInstance

        fun getInstance(): CyleNorApplication {
            return sInstance
        }

        /**
         * Replaces the value that both instance and getInstance() return.
         */
        fun setInstance(instance: CyleNorApplication) {
            sInstance = instance
        }
    }
}
