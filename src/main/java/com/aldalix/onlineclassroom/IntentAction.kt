package com.aldalix.onlineclassroom

/**
 * Shared string keys for broadcast intent actions and their extras, so senders and receivers
 * match.
 */
const val INTENT_ACTION_STUDENT_CHANGED = "STUDENT_CHANGED"
const val INTENT_ACTION_USER_LOGIN = "USER_LOGIN"
const val INTENT_ACTION_USER_LOGOUT = "USER_LOGOUT"

const val INTENT_EXTRA_USER_ID = "user_id"
const val INTENT_EXTRA_USER_NAME = "user_name"

const val INTENT_EXTRA_CONVERSATION_ID = "conversation_id"
