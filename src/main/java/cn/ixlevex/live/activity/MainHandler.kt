/*
 * Main-looper Handler whose messages get only the default Handler handling.
 */
package cn.ixlevex.live.activity

import android.os.Handler
import android.os.Looper
import android.os.Message

class MainHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
