/*
 * Extension that shows any View by setting its visibility to VISIBLE.
 */
package com.yy.mobile.ui.curtain

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}
