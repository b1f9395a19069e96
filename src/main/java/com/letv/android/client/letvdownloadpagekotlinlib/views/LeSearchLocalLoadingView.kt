/*
 * A loading view that shows a fixed drawable once it is inflated and puts that drawable back after
 * every stop. The no-argument stop funnels into stop(true), so both ways of stopping reach the
 * same reset.
 */
package com.letv.android.client.letvdownloadpagekotlinlib.views

import android.content.Context
import android.util.AttributeSet
import com.letv.android.client.commonlib.view.LeBaseLoadingView
import com.letv.android.client.letvdownloadpagekotlinlib.R

class LeSearchLocalLoadingView : LeBaseLoadingView {
    private val imageResId = R.drawable.download_more

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        setImageResource(imageResId)
    }


    override fun stop() {
        this.stop(true)
    }

    override fun stop(isPost: Boolean) {
        super.stop(isPost)
        // Posted, so the image is set back on a later turn of the view's message queue, after the
        // base stop has returned.
        post({this.resetImage(this)})
    }

    private fun resetImage(leSearchLocalLoadingView: LeSearchLocalLoadingView){
        leSearchLocalLoadingView.setImageResource(leSearchLocalLoadingView.imageResId)
    }
}
