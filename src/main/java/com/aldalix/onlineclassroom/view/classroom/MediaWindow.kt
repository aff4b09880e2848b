/*
 * Formats a millisecond count as zero-padded hours:minutes:seconds text.
 */
package com.aldalix.onlineclassroom.view.classroom

fun msecText(duration_: Int): String {
  // 毫秒转秒
  val totalSeconds: Int = duration_ / 1000
  // 小时
  val hours: Int = totalSeconds / 3600
  // 秒余
  val seconds = totalSeconds - hours * 3600
  // 分
  val minutes = seconds / 60
  // 秒余
  val secs = seconds - minutes * 60

  // Example: 3,725,000 ms gives 3725 s, which is 1 h with 125 s left, then 2 min and 5 s, so the
  // result is 01:02:05.
  return String.format("%02d:%02d:%02d", hours, minutes, secs)
}
