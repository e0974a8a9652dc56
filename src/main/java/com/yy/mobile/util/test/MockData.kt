package com.yy.mobile.util.test

import java.util.Random

private val random = Random()

/** A random int in [0, n). */
fun rInt(n: Int): Int = random.nextInt(n)

/** Mock image URLs for test broadcasts. */
class ImageProvider {
    // A new random pick on every read.
    val smallImage: String
        get() = "https://img.banner.example/small/${rInt(10)}.png"
    val bigImage: String
        get() = "https://img.banner.example/big/${rInt(10)}.png"
}
