package com.dormerel.jcstudentside.reciteWords.bean

/** One answer on the reciting screens: the option's word guid and "Y", "N" or "next" (grasped). */
class ReciteWordAnswerEvent(val wordGuid: String, val isRight: String, val message: String)
