package com.zalnerix.training.trainingsession.fragment

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [imageUrl] into the view, showing [drawableRes] until it arrives or when it is null. */
fun ImageView.loadImage(drawableRes: Int?, imageUrl: String?) {
    // A null drawableRes becomes 0, which is no resource id.
    Glide.with(this).load(imageUrl).placeholder(drawableRes ?: 0).into(this)
}
