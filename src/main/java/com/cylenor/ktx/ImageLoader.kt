/*
 * Loads a drawable resource or a URL into an ImageView with Glide. Both extensions go through
 * applyTransform, which adds rounded corners for a positive radius in pixels and then starts the
 * load.
 */
package com.cylenor.ktx

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

private fun applyTransform(view: ImageView, builder: RequestBuilder<Drawable>, radius: Int) {
    // Radius 12 rounds the corners by 12px, while 0 or a negative value loads the image unchanged.
    val request = if (radius > 0) {
        builder.transform(
            MultiTransformation(RoundedCorners(radius)),
        )
    } else {
        builder
    }
    request.into(view)
}

fun ImageView.loadResource(@DrawableRes res: Int?, radius: Int = 0) {
    val builder = Glide.with(this).load(res)
    applyTransform(this, builder, radius)
}

fun ImageView.loadUrl(url: String?, radius: Int) {
    val builder = Glide.with(this).load(url)
    applyTransform(this, builder, radius)
}
