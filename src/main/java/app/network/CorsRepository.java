/*
 * One-shot fetcher that asks the server at baseUrl for a CORS token and forwards the subscription,
 * result or error to a CorsCallback. The static factories are aliases, as are the instance methods
 * request, start and execute; each instance call starts a new request through emitEmptyToken.
 */
package app.network;

import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 向 baseUrl 所在的服务器取 CORS token（api/cors/token），结果交给回调
 */
public class CorsRepository {

    private final String baseUrl;
    private final CorsCallback callback;

    private CorsRepository(String baseUrl, CorsCallback callback) {
        this.baseUrl = baseUrl;
        this.callback = callback;
    }

    public static CorsRepository create(String baseUrl, CorsCallback callback) {
        return new CorsRepository(baseUrl, callback);
    }

    public static CorsRepository request(String baseUrl, CorsCallback callback) {
        return create(baseUrl, callback);
    }

    public void request() {
        emitEmptyToken();
    }

    public void start() {
        emitEmptyToken();
    }

    public void execute() {
        emitEmptyToken();
    }

    /**
     * 发出请求，未登录时 Authorization 为空
     */
    public void emitEmptyToken() {
        String token = UserUtil.getCurrentToken();
        // A new Retrofit service is built per call, sharing ApiClient's OkHttpClient and its
        // Domain-Name routing; the work runs on the io scheduler and callbacks arrive on the main
        // thread.
        ApiClient.getInstance().create(baseUrl)
                .cors(token == null ? "" : token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CorsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The caller gets the Disposable and can cancel the request with it.
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(CorsBean corsBean) {
                        callback.onSuccess(corsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    // Completion is not forwarded; after onSuccess the callback hears nothing
                    // more.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface CorsCallback {

        void onSubscribe(Disposable d);

        void onSuccess(CorsBean corsBean);

        void onError(Throwable e);
    }

    /**
     * 同 CorsCallback
     */
    public interface Callback extends CorsCallback {
    }
}
