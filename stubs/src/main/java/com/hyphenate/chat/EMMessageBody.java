// Stand-in for Hyphenate's message body base class (not served).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
