/*
 * A comment row that inflates its layout into itself and binds child views through ButterKnife. It
 * fills name, avatar, text, time, praise count and praise state from XML attributes. Taps on the
 * avatar or name go to the reply listener, and praise checkbox changes go to the praise listener.
 * currentCheckedStatus mirrors the checkbox so praiseClicked can drop changes that repeat the last
 * handled state. The displayed count changes only through setPraiseCount, never by toggling.
 */
package cn.ixlevex.tea.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.utils.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import app.config.StyleConfig;

public class DiscusItemView extends ConstraintLayout {
  @BindView(R.id.iv_discuss_user_img)
  RoundedImageView mUserAvatarView;

  @BindView(R.id.tv_discuss_user_name)
  TextView mUserNameTv;

  @BindView(R.id.tv_discuss_content)
  TextView mDiscussContentTv;

  @BindView(R.id.tv_discuss_time)
  TextView mDiscussTimeTv;

  @BindView(R.id.tv_discuss_praise_count)
  TextView mDiscussPraiseCountTv;

  @BindView(R.id.cb_discuss_praise_btn)
  CheckBox mPraiseBtn;

  private Context mContext;

  private int praiseCount;

  /**
   * The last checkbox state already handled, compared in praiseClicked to suppress repeated
   * callbacks.
   */
  private boolean currentCheckedStatus;

  private OnPraiseCheckedChangeListener mListener;

  private OnReplyListener mReplyListener;

  public DiscusItemView(Context context) {
    this(context, null);
  }

  public DiscusItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DiscusItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    // Inflating and binding must happen before the attribute reads below, because those reads
    // write into the bound views.
    initView(context);
    TypedArray typedArray = context.obtainStyledAttributes(attrs,
        StyleConfig.Styleable.DiscusItemView, defStyleAttr, 0);
    // Indices follow StyleConfig.Styleable.DiscusItemView: 4 is avatar, 5 name, 0 content, 3 time,
    // 1 praise count and 2 praised.
    String userAvatar = typedArray.getString(4);
    String userName = typedArray.getString(5);
    String discussContent = typedArray.getString(0);
    String discussTime = typedArray.getString(3);
    praiseCount = typedArray.getInt(1, 0);
    boolean isPraised = typedArray.getBoolean(2, false);
    if (userAvatar != null) {
      ImageLoader.load(context, userAvatar, ImageLoader.avatarOptions(), mUserAvatarView);
    }
    mUserNameTv.setText(userName);
    mDiscussContentTv.setText(discussContent);
    mDiscussTimeTv.setText(discussTime);
    mDiscussPraiseCountTv.setText(String.valueOf(praiseCount));
    // The status is set before setChecked so the checked-change callback that follows sees no
    // change and returns early.
    currentCheckedStatus = isPraised;
    mPraiseBtn.setChecked(isPraised);
    typedArray.recycle();
  }

  private void initView(Context context) {
    View root = LayoutInflater.from(context).inflate(R.layout.layout_discuss_item, this);
    ButterKnife.bind(this, root);
  }

  public void setUserAvatar(@NonNull String userAvatar) {
    ImageLoader.load(mContext, userAvatar, ImageLoader.avatarOptions(), mUserAvatarView);
  }

  public int getPraiseCount() {
    return praiseCount;
  }

  @OnClick({ R.id.iv_discuss_user_img, R.id.tv_discuss_user_name })
  public void onReply() {
    if (mReplyListener != null) {
      mReplyListener.onReply();
    }
  }

  @OnCheckedChanged(R.id.cb_discuss_praise_btn)
  public void praiseClicked(CompoundButton compoundButton, boolean isChecked) {
    // Returns early when the new state equals the last handled one, for example after
    // praiseChecked(x, true) or a repeated setChecked with the same value.
    if (currentCheckedStatus == isChecked) {
      return;
    }
    if (mListener != null) {
      // The listener receives the stored count, not one adjusted for this toggle. A caller that
      // wants a new number must call setPraiseCount.
      mListener.onCheckedChanged(praiseCount, isChecked);
    }
    currentCheckedStatus = isChecked;
  }

  public void praiseChecked(boolean checked) {
    praiseChecked(checked, false);
  }

  public void praiseChecked(boolean checked, boolean force) {
    // With force, the status is updated first, so the resulting checked-change callback is
    // dropped. Without force, a real change reaches the listener just as a user tap would.
    if (force) {
      currentCheckedStatus = checked;
    }
    mPraiseBtn.setChecked(checked);
  }

  public void setDiscussContent(CharSequence charSequence) {
    mDiscussContentTv.setText(charSequence);
  }

  public void setDiscussTime(String time) {
    mDiscussTimeTv.setText(time);
  }

  public void setUserName(String userName) {
    mUserNameTv.setText(userName);
  }

  public void setOnPraiseCheckedChangeListener(OnPraiseCheckedChangeListener listener) {
    mListener = listener;
  }

  public void setPraiseCount(int discussPraiseCount) {
    praiseCount = discussPraiseCount;
    mDiscussPraiseCountTv.setText(String.valueOf(discussPraiseCount));
  }

  public void setPraiseable(boolean praiseable) {
    // Only clickability changes here. praiseChecked can still toggle the box and fire the
    // listener.
    mPraiseBtn.setClickable(praiseable);
  }

  public void setReplyListener(OnReplyListener replyListener) {
    mReplyListener = replyListener;
  }

  public interface OnPraiseCheckedChangeListener {
    void onCheckedChanged(int praiseCount, boolean checked);
  }

  public interface OnReplyListener {
    void onReply();
  }
}
