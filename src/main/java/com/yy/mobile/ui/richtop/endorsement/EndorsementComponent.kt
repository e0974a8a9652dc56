package com.yy.mobile.ui.richtop.endorsement

import com.yy.mobile.ui.BaseLinkFragment

/** Endorsement ranking page (its list comes from YY's servers). */
class EndorsementComponent : BaseLinkFragment() {
    companion object {
        /**
         * Each call makes a new page; no arguments are set.
         */
        fun newInstance() = EndorsementComponent()
    }
}
