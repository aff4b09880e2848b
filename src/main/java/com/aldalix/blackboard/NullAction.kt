/*
 * A stateless zero-argument function object; every call returns null.
 */
package com.aldalix.blackboard

object NullAction : Function0<Nothing?> {
    override fun invoke(): Nothing? {
        return null;
    }

}
