// Stand-in for Getui's command result message (not served).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
