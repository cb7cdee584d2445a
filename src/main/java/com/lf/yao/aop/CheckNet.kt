package com.lf.yao.aop

/**
 * Marks a function that needs the network. A marker only: nothing reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CheckNet
