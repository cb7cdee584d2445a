// Replacement for the unserved NiceKTX library (me.simple.ktx): the two null checks the app calls.
package me.simple.ktx

fun CharSequence?.isNotNullAndEmpty(): Boolean = !this.isNullOrEmpty()

fun Any?.isNotNull(): Boolean = this != null
