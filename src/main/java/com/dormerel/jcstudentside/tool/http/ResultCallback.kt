/*
 * Captures the type argument of a subclass at construction so the answer can be parsed into it,
 * then reports through onError or onResponse.
 */
package com.dormerel.jcstudentside.tool.http

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request

/**
 * Answer of one call: [mType] is the type argument that the answer is parsed into.
 */
abstract class ResultCallback<T> {
    @JvmField
    val mType: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0].let { `$Gson$Types`.canonicalize(it) }

    abstract fun onError(request: Request, exception: Exception)
    abstract fun onResponse(response: T)
}
