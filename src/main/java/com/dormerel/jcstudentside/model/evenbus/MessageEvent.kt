package com.dormerel.jcstudentside.model.evenbus

/**
 * EventBus message the kana answer screens post when they close, so the kana map reloads.
 */
class MessageEvent(val message: String)
