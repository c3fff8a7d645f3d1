package advert.net;

/**
 * Banner广告请求的监听（实现见 app.ad.listener.BannerListenerImpl）
 */
public interface BannerListener {
}
