/*
 * Wraps BuildConfig values so other code can check the build at run time.
 */
package com.lf.yao.other

import com.lf.yao.BuildConfig

/**
 * Build settings read at run time.
 */
object AppConfig {

    fun isDebug(): Boolean = BuildConfig.DEBUG

    fun getBuildType(): String = BuildConfig.BUILD_TYPE
}
