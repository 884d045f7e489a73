package com.dormerel.jcstudentside.service.bean

/** A roll call arrived: the blackboard question [guid] is to be answered. */
class OpenAnswerEvent(val guid: String)
