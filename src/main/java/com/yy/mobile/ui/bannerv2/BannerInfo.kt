/*
 * Mutable banner record, serialized with Gson for logging; numeric codes default to -1, ids to 0
 * and strings to empty.
 */
package com.yy.mobile.ui.bannerv2

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
class BannerInfo {
    var sid: Long = 0
    var ssid: Long = 0
    var fullService: Int = -1
    var icon: String = ""
    var url: String = ""
    var align: Int = -1
    var clickType: Int = -1
    var yyMobileUrl: String = ""
    var actionType: Int = -1
    var content: String = ""
}
