/*
 * Tests MineFragment and the screens it opens: settings, company details, account removal, cache
 * clearing, sign-out, the version check and avatar upload. mine() signs in, saves a UserBean
 * holding the given name and phone, and launches MainActivity. It waits until fragment 3 has a
 * view and its refresh has ended, then clears the started-activity queue, so opened() returns only
 * intents the test caused. Screens reached from the fragment are launched with the captured intent
 * through TestBackend.launch, so they receive the same extras the fragment set.
 */
package com.cylenor.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.media.DiskCacheManager
import app.databinding.CompanyBinding
import app.databinding.RemoveUserBinding
import app.databinding.SettingBinding
import com.cylenor.TestBackend
import com.cylenor.TestBackend.waitFor
import com.cylenor.contentView
import com.cylenor.laidOut
import com.cylenor.nextOpened
import com.cylenor.data.AccountManager
import com.cylenor.data.model.UserBean
import com.cylenor.pianyichong.R
import com.cylenor.ui.MainActivity
import com.cylenor.ui.login.LoginActivity
import com.cylenor.ui.system.CompanyActivity
import com.cylenor.ui.system.RemoveUserActivity
import com.cylenor.weight.dialog.CommonDialog
import com.cylenor.weight.dialog.ListDialog
import com.cylenor.weight.dialog.UpdateDialog
import config.ServiceUrls
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val backend = TestBackend.fresh()
    private lateinit var main: MainActivity

    /**
     * The card and phone select the backend's wallet data. The name goes into the saved UserBean,
     * and a null name makes the fragment fall back to the phone.
     */
    private fun mine(name: String?, card: String = TestBackend.CARD, phone: String = TestBackend.PHONE): MineFragment {
        TestBackend.signIn(phone, card)
        // In this constructor call the name is the eighth argument and the phone the ninth.
        AccountManager.saveUser(UserBean(null, null, null, null, null, null, null, name, phone, 1, null))
        main = TestBackend.launch(MainActivity::class.java)
        // The profile is fragments[3]. Its view is null until MainActivity has created that tab.
        waitFor { (main.fragments[3] as? MineFragment)?.view != null }
        val mine = main.fragments[3] as MineFragment
        // Waits for the first refresh, so the name and balance come from the loaded data.
        waitFor { !mine.binding.swipeRefresh.isRefreshing }
        shadowOf(main).clearNextStartedActivities()
        return mine
    }

    private fun opened(): Intent = main.nextOpened()

    @Test
    fun theProfileShowsTheUserAndTheWalletAndOpensItsRows() {
        val mine = mine("小明")
        with(mine.binding) {
            assertEquals("小明", nameText.text.toString())
            assertEquals("25.5", walletBalanceText.text.toString())
            pageOneItem.performClick()
            assertEquals(ServiceUrls.pageOneUrl(), opened().getStringExtra("url"))
            pageThreeItem.performClick()
            assertEquals(ServiceUrls.pageThreeUrl(), opened().getStringExtra("url"))
            walletView.performClick()
            // The wallet page gets the card number itself appended, not the new iccid that the
            // home menu appends.
            assertEquals(ServiceUrls.walletUrl() + TestBackend.CARD, opened().getStringExtra("url"))
            nameText.performClick()
            assertEquals(SettingActivity::class.java.name, opened().component!!.className)

            companyItem.performClick()
            val company = TestBackend.launch(CompanyActivity::class.java, opened())
            val companyViews = CompanyBinding.bind(company.contentView())
            // The company texts arrive asynchronously, so the test waits until the title is filled
            // in.
            waitFor { companyViews.companyTitle.text.isNotEmpty() }
            assertEquals("便易充科技有限公司", companyViews.companyTitle.text.toString())
            assertEquals("专注于物联网流量卡的充值与服务。", companyViews.companyContent.text.toString())

            removeUserItem.performClick()
            val remove = TestBackend.launch(RemoveUserActivity::class.java, opened())
            RemoveUserBinding.bind(remove.contentView()).removeKefu.performClick()
            // The contact row starts a chooser, and the mail intent it wraps is read from
            // EXTRA_INTENT.
            val chooser = shadowOf(remove).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals("mailto:support@mail.example", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        }
    }

    @Test
    fun aUserWithoutANameShowsTheMaskedPhoneAndAWholeBalance() {
        val mine = mine(null, "89860000000000000003", "13900139000")
        // With no name, the phone is masked: its first 3 and last 4 digits are kept, and 4
        // asterisks replace the middle.
        assertEquals("139****9000", mine.binding.nameText.text.toString())
        // A balance of 100 shows without decimals, while 25.5 above keeps its fraction.
        assertEquals("100", mine.binding.walletBalanceText.text.toString())
    }

    @Test
    fun theCacheRowShowsTheSizeAndClearsIt() {
        val mine = mine("小明")
        mine.binding.cacheItem.performClick()
        // With nothing cached, clicking only reports that there is nothing to clear.
        assertEquals("暂无可清理内容", ShadowToast.getTextOfLatestToast())

        val cache = File(main.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(cache, "picture").writeBytes(ByteArray(2048))
        // onResume is called by hand so the fragment measures the cache again. The 2048-byte file
        // is 2048 / 1024 = 2, shown with two decimals as 2.00KB.
        mine.onResume()
        assertEquals("2.00KB", mine.binding.cacheItem.subtitle)
        mine.binding.cacheItem.performClick()
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast())
        // The size text resets to 0KB at once, but the files are deleted later, hence the wait
        // below.
        assertEquals("0KB", mine.binding.cacheItem.subtitle)
        waitFor { cache.listFiles().isNullOrEmpty() }
    }

    @Test
    fun signingOutAsksFirstThenOpensTheLogin() {
        val mine = mine("小明")
        mine.binding.toolbarBinding.rightTextMenu.performClick()
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("确定退出当前账号?", dialog.commonViewHolder.binding.messageTv.text.toString())
        // Confirming empties the stored phone and opens login.
        dialog.commonViewHolder.binding.positiveButton.performClick()
        assertEquals("", AccountManager.userPhone)
        assertEquals(LoginActivity::class.java.name, opened().component!!.className)
    }

    @Test
    fun theVersionRowOffersANewerVersionOrSaysItIsTheLatest() {
        val mine = mine("小明")
        mine.binding.versionText.performClick()
        waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        // Only the update dialog may be showing, with no other dialog left over from the check.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && it !is UpdateDialog })

        // downloaded, then allowed in the setting, which answers back as cancelled: it installs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        (ShadowDialog.getLatestDialog() as UpdateDialog).binding.positiveButton.performClick()
        // As on the splash: the install-permission setting opens first and answers
        // RESULT_CANCELED. The installer still opens because installs are now allowed.
        val setting = opened()
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.action)
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(main).receiveResult(setting, Activity.RESULT_CANCELED, null)
        assertEquals("application/vnd.android.package-archive", opened().type)
        assertEquals(262144L, File(main.getExternalFilesDir(null), "files/209100pianyichong-209100.apk").length())

        // With this latest version the check reports the app as current. Exactly one dialog is
        // showing, so the earlier update dialog is no longer shown.
        backend.setLatestVersion("209090")
        mine.binding.versionText.performClick()
        waitFor { ShadowDialog.getLatestDialog() is CommonDialog }
        assertEquals("当前已是最新版本", (ShadowDialog.getLatestDialog() as CommonDialog).commonViewHolder.binding.titleTv.text.toString())
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    @Test
    fun aPhotoTakenOrChosenBecomesTheAvatar() {
        mine("小明").binding.mineIcon.performClick()
        val setting = TestBackend.launch(SettingActivity::class.java, opened())
        val binding = SettingBinding.bind(setting.contentView())
        assertEquals("小明", binding.settingName.subtitle)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

        // The host has a camera app and no cropper, so either picture is uploaded as it is; as on a
        // device, its shared Pictures folder lies in external storage, which the file provider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so the app finds a handler for the
        // camera row.
        shadowOf(setting.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" } })
        // Opens the header's ListDialog and clicks the given row. It waits for the next intent
        // started for a result whose action is not null, which skips intents that have no action.
        fun choose(row: Int, expectedAction: String): Intent {
            binding.settingHeader.performClick()
            (ShadowDialog.getLatestDialog() as ListDialog).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)!!.laidOut()
                .findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            var opened: Intent? = null
            waitFor { shadowOf(setting).nextStartedActivityForResult?.intent?.takeIf { it.action != null }?.also { opened = it } != null }
            assertEquals(expectedAction, opened!!.action)
            return opened!!
        }
        // Waits until the avatar URL differs from before and points under the backend's files
        // path, then downloads it so its bytes can be compared with what was supplied.
        fun servedAvatar(before: String?): ByteArray {
            waitFor { AccountManager.headimgurl != before && AccountManager.headimgurl?.startsWith(backend.baseUrl + "files/") == true }
            return URL(AccountManager.headimgurl).readBytes()
        }

        val camera = choose(0, MediaStore.ACTION_IMAGE_CAPTURE)
        val taken = ByteArray(200) { (it * 3).toByte() }
        // The camera result carries no data, so the picture is written to the crop file path the
        // app reads after the camera returns. It must be uploaded byte for byte.
        DiskCacheManager.getCropFile(setting).writeBytes(taken)
        shadowOf(setting).receiveResult(camera, Activity.RESULT_OK, null)
        assertArrayEquals(taken, servedAvatar(null))

        val picker = choose(1, Intent.ACTION_PICK)
        val chosen = ByteArray(300) { it.toByte() }
        val photo = File(setting.filesDir, "photo.jpg").apply { writeBytes(chosen) }
        // The picker's result carries the chosen file as a file URI in its data.
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertArrayEquals(chosen, servedAvatar(AccountManager.headimgurl))
        // Uploading an avatar leaves the saved user name unchanged.
        assertEquals("小明", AccountManager.username)
    }
}
