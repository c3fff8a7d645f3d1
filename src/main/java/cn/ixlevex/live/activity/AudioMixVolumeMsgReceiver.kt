/*
 * Forwards every broadcast it receives, with its context and intent unchanged, to the
 * BroadcastCallback given at construction.
 */
package cn.ixlevex.live.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AudioMixVolumeMsgReceiver(private val callback: BroadcastCallback) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        callback.onBroadcastReceived(context, intent)
    }
}
