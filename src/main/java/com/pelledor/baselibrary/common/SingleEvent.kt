package com.pelledor.baselibrary.common

/**
 * Wraps a value that observers should act on only once; hasBeenHandled is set by the observer
 * that consumes it.
 */
class SingleEvent<out T>(val content: T) {
    var hasBeenHandled = false
}
