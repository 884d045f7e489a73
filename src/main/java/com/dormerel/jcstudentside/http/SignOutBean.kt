package com.dormerel.jcstudentside.http

/** Posted when the back end answers that this login has ended; [message] says why. */
class SignOutBean(val message: String)
