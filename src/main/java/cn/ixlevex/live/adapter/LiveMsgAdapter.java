/*
 * Renders a live room's chat lines from a list the caller owns, using one TextView per row. System
 * messages show plain text. Other messages show a tip label with a rounded background, then the
 * username in grey, then the text. bindMessageWithAvatar builds a different line that puts the
 * sender's avatar image before the name. It loads the avatar with Glide inside an RxJava
 * Observable and adds each subscription to a CompositeDisposable, which clearDisposables empties.
 */
package cn.ixlevex.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.live.bean.LiveMsg;
import cn.ixlevex.live.view.RoundBackgroundColorSpan;
import cn.ixlevex.tea.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

/**
 * 直播间 消息列表 适配器
 */
public class LiveMsgAdapter extends RecyclerView.Adapter<LiveMsgAdapter.LiveMsgHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<LiveMsg> msgs;
    /**
     * Collects the subscriptions made by bindMessageWithAvatar so that clearDisposables can
     * dispose of them together.
     */
    private CompositeDisposable disposables;

    public LiveMsgAdapter(Context context, List<LiveMsg> msgs) {
        this.context = context;
        this.msgs = msgs;
        this.inflater = LayoutInflater.from(context);
        disposables = new CompositeDisposable();
    }

    @NonNull
    @Override
    public LiveMsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_live_msg, parent, false);
        return new LiveMsgHolder(inflate);
    }

    /**
     * Links Glide's callback target to the emitter. The placeholder at load start, the loaded
     * image, the failure drawable and the drawable given on clear are each pushed through onNext.
     * A subscriber can therefore receive several drawables in turn, and the stream never
     * completes.
     */
    private void loadAvatar(LiveMsg msg, ObservableEmitter<Drawable> emitter) throws Exception {
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                emitter.onNext(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                emitter.onNext(placeholder);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable errorDrawable) {
                emitter.onNext(errorDrawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                emitter.onNext(errorDrawable);
            }
        };
        // Rounds the corners with radius 10. The default avatar serves as placeholder, as the
        // error image and as the fallback that Glide uses when the avatar URL is null.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                .placeholder(R.mipmap.user_avatar_default)
                .error(R.mipmap.user_avatar_default)
                .fallback(R.mipmap.user_avatar_default);
        Glide.with(context)
                .load(msg.getAvatar())
                .apply(options)
                .into(target);
    }

    private void bindMessageWithAvatar(LiveMsgHolder holder, LiveMsg liveMsg) {
        // loadAvatar runs when the Observable is subscribed. Each drawable it emits is delivered
        // on the main thread.
        Observable.<Drawable>create(emitter -> loadAvatar(liveMsg, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Drawable>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every subscription is kept, so clearDisposables can cancel pending
                        // avatar loads.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        String msg = liveMsg.getMsg();
                        String name = liveMsg.getUsername();
                        // For example, name "Li" and msg "hi" give "[avatar]Li:hi". The image span
                        // covers 0 to 8, and the grey span covers 8 up to the first colon, index
                        // 10. If the name contains a colon, only the part before it is grey.
                        String format = String.format(Locale.getDefault(), "[avatar]%s:%s", name, msg);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                                Color.parseColor("#CAC8C1"));
                        spannableStringBuilder.setSpan(foregroundColorSpan,
                                "[avatar]".length(),
                                format.indexOf(":"),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The image span is drawn in place of the "[avatar]" text, so that text is
                        // not shown.
                        spannableStringBuilder.setSpan(imageSpan,
                                0,
                                "[avatar]".length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.mMsgTv.setText(spannableStringBuilder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and the row keeps whatever text it had.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull LiveMsgHolder holder, int position) {
        LiveMsg liveMsg = msgs.get(position);
        if (liveMsg.isSystemMsg()) {
            // System messages get no spans.
            holder.mMsgTv.setText(liveMsg.getMsg());
        } else {
            String msg = liveMsg.getMsg();
            String name = liveMsg.getUsername();
            String tip = liveMsg.getTip();
            // The colon between name and message is full-width. For example, tip "VIP", name "Tom"
            // and msg "hi" give "VIP Tom：hi". The background span covers 0 to 3 ("VIP"), and the
            // grey span covers 4 to 8 ("Tom："), which skips the space and includes the colon.
            String format = String.format(Locale.getDefault(), "%s %s：%s", tip, name, msg);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    Color.parseColor("#CAC8C1"));
            RoundBackgroundColorSpan backgroundColorSpan = new RoundBackgroundColorSpan(
                    liveMsg.getTipColor(),
                    Color.WHITE,
                    5
            );
            // tip and name must be non-null here, because their lengths set the span bounds.
            spannableStringBuilder.setSpan(backgroundColorSpan,
                    0,
                    tip.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(foregroundColorSpan,
                    tip.length() + 1,
                    tip.length() + name.length() + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mMsgTv.setText(spannableStringBuilder);
        }
    }

    /**
     * clear disposes every held subscription and empties the container. The container stays
     * usable, so later subscriptions can still be added.
     */
    public void clearDisposables() {
        disposables.clear();
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }


    class LiveMsgHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_live_msg_system)
        TextView mMsgTv;

        public LiveMsgHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
