package com.yy.mobile.ui.banner

import android.text.Html
import android.util.Base64

/** HTML banner text to styled text. */
fun fromHtml(html: String): CharSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

/** A Base64 (UTF-8) nick to plain text. */
fun decoderForBase64(text: String): String = String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
