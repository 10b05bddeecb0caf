/*
 * Lets the user replace their avatar. Tapping the header row offers camera or gallery, and the
 * picture is cropped when a crop can start. The resulting file is posted through
 * LoginViewModel.updateUser. The three launchers set up in initView hand off to cropLauncher, and
 * every path ends in upload. The row contents follow AccountManager.user.
 */
package com.cylenor.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.SettingBinding
import app.media.DiskCacheManager
import com.cylenor.base.BaseBindingActivity
import com.cylenor.data.AccountManager
import com.cylenor.data.Resource
import com.cylenor.data.model.UserBean
import com.cylenor.ktx.cropUri
import com.cylenor.ktx.getPermissions
import com.cylenor.ktx.loadUrl
import com.cylenor.ktx.openCamera
import com.cylenor.ktx.pickImage
import com.cylenor.ktx.showListDialog
import com.cylenor.ktx.startCrop
import com.cylenor.pianyichong.R
import com.cylenor.ui.login.viewmodel.LoginViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.jetbrains.anko.dip
import java.io.File

/**
 * 设置: the avatar and the name; a photo taken or chosen (and cropped where a cropper is installed)
 * becomes the new avatar.
 */
class SettingActivity : BaseBindingActivity<SettingBinding>(SettingBinding::inflate) {
    private val viewModel: LoginViewModel by viewModels()
    private lateinit var cropLauncher: ActivityResultLauncher<Intent>
    private var cameraLauncher: ActivityResultLauncher<Array<String>>? = null
    private var pickLauncher: ActivityResultLauncher<Array<String>>? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.backIcon.setOnClickListener { finish() }
        binding.toolbar.toolbarTitle.text = "设置"
        // registerForActivityResult must be called before the activity is started, so all three
        // launchers are registered here. A cancelled crop uploads nothing.
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) upload(DiskCacheManager.getCropFile(this))
        }
        // The camera result and the crop result are both read from the file that
        // DiskCacheManager.getCropFile gives. When startCrop returns true, the upload waits for
        // cropLauncher, so the file is sent once.
        cameraLauncher = openCamera(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Without a cropper the photo taken is uploaded as it is.
            if (it.resultCode == Activity.RESULT_OK && !startCrop(this, cropLauncher)) upload(DiskCacheManager.getCropFile(this))
        })
        pickLauncher = pickImage(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val uri = it.data?.data
            // Without a cropper the chosen picture is uploaded as it is.
            if (it.resultCode == Activity.RESULT_OK && uri != null && !cropUri(this, uri, cropLauncher)) {
                // A Uri that getPathFromUri cannot turn into a path uploads nothing.
                DiskCacheManager.getPathFromUri(this, uri)?.let { path -> upload(File(path)) }
            }
        })
        // Item 0 starts the camera and any other item the gallery, each launched with
        // getPermissions().
        binding.settingHeader.setOnClickListener {
            showListDialog(arrayListOf("拍照", "从相册选择")) { position, _ ->
                (if (position == 0) cameraLauncher else pickLauncher)?.launch(getPermissions())
            }
        }
        AccountManager.user.observe(this) { bindUser(it) }
    }

    /**
     * A null user shows an empty name. A null user, or a null or empty headimgurl, shows the
     * default icon.
     */
    private fun bindUser(user: UserBean?) {
        binding.settingName.setSubtitle(user?.username ?: "")
        val header = binding.settingHeader.mBinding.subtitleImg
        if (user?.headimgurl.isNullOrEmpty()) {
            header.setImageResource(R.drawable.icon_user)
        } else {
            header.loadUrl(user?.headimgurl, dip(20))
        }
    }

    private fun upload(file: File) {
        lifecycleScope.launchWhenCreated {
            val part = MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("image/*".toMediaType()))
            viewModel.updateUser(AccountManager.userPhone ?: "", null, AccountManager.username ?: "", part).collect {
                when (it) {
                    is Resource.Success -> AccountManager.saveUser(it.data)
                    is Resource.Error -> Toast.makeText(this@SettingActivity, it.message ?: "", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
