package com.lf.yao.aop

/**
 * Marks a function whose calls may be logged. A marker only: nothing reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Log
