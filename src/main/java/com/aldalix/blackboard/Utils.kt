/*
 * Declares an empty singleton object with no members.
 */
package com.aldalix.blackboard

object Utils
