package com.veldatra.focus.base

/**
 * Marks classes whose names and fields must survive shrinking.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class KeepNotProguard
