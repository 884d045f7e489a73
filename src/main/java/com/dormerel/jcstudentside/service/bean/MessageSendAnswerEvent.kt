package com.dormerel.jcstudentside.service.bean

/** A message for the classroom socket. */
class MessageSendAnswerEvent(val message: String)
