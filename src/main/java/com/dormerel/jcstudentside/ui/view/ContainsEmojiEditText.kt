/*
 * One InputFilter rejects a whole inserted chunk when any code point in it is supplementary or of
 * category OTHER_SYMBOL. Returning null keeps the text and "" drops it, so pasting "ab" plus an
 * emoji inserts nothing, and symbols such as © are refused too.
 */
package com.dormerel.jcstudentside.ui.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An input field that refuses emoji (characters outside the Basic Multilingual Plane and symbol blocks).
 */
class ContainsEmojiEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    init {
        // Assigning the array replaces any filters set earlier, including those from layout
        // attributes.
        filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
            val text = source.subSequence(start, end).toString()
            if (text.codePoints().anyMatch { Character.isSupplementaryCodePoint(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt() }) "" else null
        })
    }
}
