/*
 * Declares one mutable string property, cid, for implementers to hold.
 */
package com.aldalix.onlineclassroom.view.classroom

/**
 * 保存Cid的容器
 */
interface CidHolder {
  var cid: String
}
