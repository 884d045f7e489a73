package com.dormerel.jcstudentside.model.evenbus

/** Posted when the word-reciting plan (book, unit, daily amount) changed; plan screens reload. */
class RePlanEvent(val message: String)
