/*
 * Turns one encrypted answer string into plain UTF-8 text, creating a new Cipher on every call.
 */
package com.dormerel.jcstudentside.base

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Opens the back end's `encrypt_data` answers: Base64 of AES-128-CBC (PKCS5 padding), the key also its IV.
 */
object AESUtils {
    @JvmStatic
    fun decrypt(key: String, data: String): String {
        val bytes = key.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key must encode to exactly 16 UTF-8 bytes, because an AES IV is one 16-byte block;
        // any other length makes init throw.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(bytes, "AES"), IvParameterSpec(bytes))
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
