/*
 * Both public functions walk the same cacheDirs list: one sums and formats the file sizes, the
 * other deletes each folder's contents but keeps the folders themselves.
 */
package com.dormerel.jcstudentside.newmy

import android.content.Context
import java.io.File

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
object DataCleanManager {
    fun getTotalCacheSize(context: Context): String =
        formatSize(cacheDirs(context).sumOf { sizeOf(it) })

    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /**
     * listOfNotNull drops externalCacheDir when it is null.
     */
    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0 else file.length()

    /**
     * For 1536 bytes this gives 1.50KB. String.format uses the default locale, so the decimal mark
     * may be a comma.
     */
    private fun formatSize(bytes: Long): String = when {
        bytes < 1024 -> "${bytes}B"
        bytes < 1024 * 1024 -> String.format("%.2fKB", bytes / 1024.0)
        else -> String.format("%.2fMB", bytes / 1024.0 / 1024.0)
    }
}
