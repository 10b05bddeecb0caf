/*
 * Calls the ServerApi members against the backend, which is reset for each test and signed in with
 * the default phone and card. The first test checks that the data file's values arrive as
 * Resource.Success, including an order that turns paid once the backend marks it. The second
 * checks that refusals and a stopped server arrive as Resource.Error.
 */
package com.cylenor.data

import com.cylenor.TestBackend
import com.cylenor.TestBackend.CARD
import com.cylenor.TestBackend.PHONE
import com.cylenor.data.model.PayListBean
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceMediatorTest {
    private val backend = TestBackend.fresh()

    @Before
    fun signIn() = TestBackend.signIn()

    /**
     * Casts to Success and unwraps it, so an Error fails the test here with a ClassCastException.
     */
    private fun <T> Resource<T>.data(): T = (this as Resource.Success<T>).data

    @Test
    fun membersReachTheBackendWithTheSavedPhoneAndCard() = runBlocking {
        val api = ServerApi.obtain()
        assertTrue(api.sendSms(PHONE) is Resource.Success)
        // The code is read from the backend after sendSms, so register gets the one it expects.
        assertEquals(PHONE, api.register(PHONE, backend.smsCode(PHONE)!!).data().userphone)
        assertEquals(PHONE, api.autoLogin(PHONE).data().userphone)
        // Card lists are compared in order. After the save and the removal, the new card takes the
        // removed card's place.
        assertEquals(listOf(CARD, "89860000000000000002"), api.getUserCard().data().map { it.iccidMark })
        assertTrue(api.saveCard("89860000000000000003") is Resource.Success)
        assertTrue(api.removeCard("89860000000000000002") is Resource.Success)
        assertEquals(listOf(CARD, "89860000000000000003"), api.getUserCard().data().map { it.iccidMark })

        assertEquals("10240", api.getCardInfo().data().totalFlow)
        assertEquals(25.5, api.getCardWallet().data().walletBallace, 0.0)
        assertEquals("25.50", api.getWalletInfo(CARD).data().price)
        assertEquals(2, api.getOrderList().data().awoList.size)
        assertEquals(0, api.getOrderState("W202611150001").data().payStatus)
        assertTrue(api.getDiagnose().data().startsWith("卡片状态正常"))
        assertTrue(api.getCouponLink(CARD).data().hasCoupon)
        assertTrue(api.getAppKeFuQueryLink(CARD).data().link.startsWith(backend.baseUrl))
        assertEquals("209100", api.getUpdateVersion().data().version)

        val methods: List<PayListBean> = api.getPayList(CARD, "3").data()
        val wx = methods.first { it.payMethod == "1" }
        // The order id is cut from the pay link's orderId parameter. Its state reads 0 until
        // markPaid and 1 afterwards.
        val link = api.getPayLink(CARD, "3", wx.payMethod, wx.merchantId, "9.9", null, null, null, "C100").data()
        val order = link.substringAfter("orderId=")
        assertEquals(0, api.getOrderState(order).data().payStatus)
        backend.markPaid(order)
        assertEquals(1, api.getOrderState(order).data().payStatus)

        assertTrue(api.addSave(PHONE, "流量不准") is Resource.Success)
        assertEquals(1, api.getAppWorkerOrder(null, null, PHONE, 0).data().size)
        assertEquals(2, api.getAppNotice().data().size)
        assertEquals("便易充科技有限公司", api.getAppCompany().data().companyName)

        val photo = MultipartBody.Part.createFormData("files", "a.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/*".toMediaType()))
        val updated = api.updateUser(PHONE, null, "阿明", photo).data()
        assertEquals("阿明", updated.username)
        // The uploaded avatar is served from the backend's files/ path.
        assertTrue(updated.headimgurl!!.startsWith(backend.baseUrl + "files/"))
    }

    @Test
    fun backendErrorsAndAFailedCallComeBackAsErrors() = runBlocking {
        val api = ServerApi.obtain()
        assertEquals(Resource.Error("验证码错误"), api.register(PHONE, 1))
        assertEquals(Resource.Error("卡片不存在"), api.saveCard("0000"))
        assertEquals(Resource.Error("反馈内容不能为空"), api.addSave(PHONE, ""))
        // getCardInfo takes no card and reads the saved one, so saving an unknown card makes it
        // fail as well.
        AccountManager.saveUserCardNo("0000", null)
        assertEquals(Resource.Error("卡片不存在"), api.getCardInfo())

        val port = backend.port
        // The server is restarted on the same port in finally, so later tests still find it at the
        // address cylenor.server holds.
        backend.stop()
        try {
            val failed = api.getAppCompany()
            assertTrue(failed is Resource.Error)
            // Only a non-empty message is required, because its text comes from the failed
            // connection.
            assertFalse((failed as Resource.Error).message.isNullOrEmpty())
        } finally {
            backend.start(port)
        }
    }
}
