/*
 * Each property reads or writes one key of the default MMKV store on every access, with nothing
 * cached in memory.
 */
package com.lf.yao.other

import com.tencent.mmkv.MMKV

/**
 * Values kept across launches in the default MMKV store. MMKV.initialize must have run first
 * (AppApplication does it). Setting null removes the key.
 */
object SP {

    /**
     * A getter rather than a stored value, so the store is fetched at each use and only after MMKV
     * has been initialised.
     */
    private val kv: MMKV get() = MMKV.defaultMMKV()

    /** Login token; null or empty means logged out. */
    var mToken: String?
        get() = kv.decodeString("token")
        set(value) {
            kv.encode("token", value)
        }

    var mMember: Boolean
        get() = kv.decodeBool("member", false)
        set(value) {
            kv.encode("member", value)
        }

    var mUserId: String?
        get() = kv.decodeString("user_id")
        set(value) {
            kv.encode("user_id", value)
        }

    /** Cached category list as JSON. */
    var mPptCategory: String?
        get() = kv.decodeString("ppt_category")
        set(value) {
            kv.encode("ppt_category", value)
        }
}
