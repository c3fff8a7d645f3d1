package cn.ixlevex.live.activity

import com.netease.LSMediaCapture.lsAudioCaptureCallback

// Zeroes the first 1000 bytes of every tenth captured audio buffer.
class ZeroingAudioCallback : lsAudioCaptureCallback {
	/**
	 * Counting starts at 0, so buffers 0, 10, 20 and so on are zeroed. The data array must hold at
	 * least 1000 bytes.
	 */
	var frameCounter = 0
	override fun onAudioCapture(data: ByteArray, len: Int) {
		if (frameCounter % 10 == 0) {
			for (i in 0..999) {
				data[i] = 0
			}
		}
		frameCounter++
	}
}
