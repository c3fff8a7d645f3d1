/*
 * An empty marker type for DislikeDialog.callback; every listener casts it to DislikeActionHandler
 * before use.
 */
package ad.dislike;

public interface DislikeCallback {
}
