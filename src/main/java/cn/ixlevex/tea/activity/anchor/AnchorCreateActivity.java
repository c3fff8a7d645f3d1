/*
 * A form for signing up as an anchor. It shows the current user's avatar and phone, a two-column
 * grid of certification levels, and three qualification image slots. Tapping the avatar or a slot
 * sets selectedPicIndex and opens a shared picker dialog. An album pick (request 999) or a camera
 * shot (request 998) gives onActivityResult a file path; the code then fetches an upload token,
 * and uploadPic posts the file while a progress dialog is shown. The returned URL goes into
 * picUrls or avatarUrl according to selectedPicIndex as read when the response arrives. The create
 * button checks the terms box, the fields and that all three slots hold URLs.
 */
package cn.ixlevex.tea.activity.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
import cn.ixlevex.live.dialog.ImagePickerDialog;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CameraActivity;
import cn.ixlevex.tea.activity.TermActivity;
import cn.ixlevex.tea.adapter.anchor.AnchorLevelAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.FileRequestBody;
import app.network.TeaApiService;
import app.callback.TransferCallback;

import com.annimon.stream.Stream;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Response;

/**
 * 创建主播页面
 */
public class AnchorCreateActivity extends BaseActivity {

  @BindView(R.id.rv_anchor_level)
  RecyclerView mLevelListView;
  @BindView(R.id.riv_avatar)
  RoundedImageView mAvatarView;
  @BindView(R.id.cl_pic_add1)
  ConstraintLayout mPicAddLayout1;
  @BindView(R.id.cl_pic_add2)
  ConstraintLayout mPicAddLayout2;
  @BindView(R.id.cl_pic_add3)
  ConstraintLayout mPicAddLayout3;
  @BindView(R.id.riv_pic_add1)
  RoundedImageView mPicView1;
  @BindView(R.id.riv_pic_add2)
  RoundedImageView mPicView2;
  @BindView(R.id.riv_pic_add3)
  RoundedImageView mPicView3;
  @BindView(R.id.et_anchor_name)
  EditText mNicknameEt;
  @BindView(R.id.tv_anchor_real_name)
  TextView mRealNameTv;
  @BindView(R.id.et_anchor_id_num)
  EditText mIdNumEt;
  @BindView(R.id.et_anchor_phone)
  EditText mPhoneEt;
  @BindView(R.id.cb_anchor_term)
  CheckBox mTermCb;
  @BindView(R.id.tv_anchor_create_btn)
  TextView mCreateBtn;
  @BindView(R.id.tv_anchor_term)
  TextView mTermTv;

  // 图片最大张数
  private final static int maxCount = 3;
  // 已上传的资质图片地址，按位置存放，未上传的为null
  private String[] picUrls = new String[maxCount];
  // 认证等级
  private final static String[] levelNames = new String[]{
      "中级茶艺师", "高级茶艺师", "中级评茶师", "高级评茶师", "二级技师", "一级技师"
  };
  /**
   * One dialog serves the avatar and all three slots; which target gets the image is decided only
   * by selectedPicIndex.
   */
  private ImagePickerDialog imagePickerDialog;
  // 选择完即将上传的图片文件地址
  private String selectedImagePath;
  // 当前选择的图片位置，-1为头像
  private int selectedPicIndex;
  // 上传接口服务
  private TeaApiService uploadService;
  // 用户令牌
  private String accessToken;
  // 主播头像地址
  private String avatarUrl;
  // 手机号
  private String phone;
  // 上传进度条弹窗
  private ProgressDialog progressDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The service and the access token are read once here and reused by every upload.
    uploadService = ApiClient.getInstance().getApiService();
    accessToken = UserUtil.getCurrentToken();

    // 设置默认头像
    avatarUrl = UserUtil.getCurrentUser().getAvatar();
    // avatarUrl starts as the user's current avatar, so it has a value even if the user never
    // picks a new one.
    ImageLoader.load(context, avatarUrl, ImageLoader.avatarOptions(), mAvatarView);

    // 设置默认手机号
    phone = UserUtil.getCurrentUser().getPhone();
    // This only pre-fills the field; createArchor reads it again, so any edit the user makes is
    // what gets checked.
    mPhoneEt.setText(phone);

    initImagePicker();
    initLevelList();
  }

  @Override
  protected void onDestroy() {
    // The progress dialog is dismissed so it does not stay attached to a window that is being
    // destroyed.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_anchor_create;
  }

  private void initLevelList() {
    mLevelListView.setLayoutManager(new GridLayoutManager(context, 2));
    int space = DensityUtils.dp2px(context, 14);
    // 14dp is converted to pixels once and used for both spacing arguments of the decoration.
    mLevelListView.addItemDecoration(new BorderItemDecoration(0, space, space));
    AnchorLevelAdapter adapter = new AnchorLevelAdapter(context, Arrays.asList(levelNames));
    mLevelListView.setAdapter(adapter);
  }

  /**
   * 检查手机号是否合法
   *
   * @param phoneNumber String
   * @return boolean
   */
  private boolean isValidPhone(String phoneNumber) {
    if (TextUtils.isEmpty(phoneNumber)) {
      return false;
    }
    else {
      // matches() must match the whole string: 11 digits, the first one 1 and the second one 3–9.
      // For example "13800000000" passes, and "12800000000" or a 10-digit number fails.
      return phoneNumber.matches("[1][3456789]\\d{9}");
    }
  }

  public void initImagePicker() {
    imagePickerDialog = ImagePickerDialog.getInstance(context);
    imagePickerDialog.setListener(this::onPickerOptionClick);
  }

  private void onPickerOptionClick(View v) {
    int id = v.getId();
    // These are two separate checks; an id that matches neither does nothing.
    if (id == R.id.tv_dialog_album) {
      openAlbum();
    }
    if (id == R.id.tv_dialog_camera) {
      // Camera type 1 is passed to the camera screen, and its result comes back under request code
      // 998.
      IntentBuilder.create(context, CameraActivity.class)
          .putExtra("camera_type", 1).startForResult(998);
    }
  }

  /**
   * 检查二代证号是否合法
   *
   * @param idCard String
   * @return boolean
   */
  public boolean isValidIdCard(String idCard) {
    // The 18 characters are a 6-digit prefix, a year starting 19 or 20, month 01–12, day 01–31, a
    // 3-digit sequence and a final digit or X. Month and day are checked only against these
    // ranges, not against each other. idCard must be non-null for matcher().
    String regex = "^(\\d{6})(19|20)(\\d{2})(1[0-2]|0[1-9])(0[1-9]|[1-2][0-9]|3[0-1])(\\d{3})(\\d|X|x)$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(idCard);
    return matcher.matches();
  }

  @OnClick({R.id.cl_pic_add1, R.id.cl_pic_add2, R.id.cl_pic_add3})
  public void addPic(View img) {
    // Indexes 0–2 match the positions in picUrls.
    switch (img.getId()) {
      case R.id.cl_pic_add1:
        selectedPicIndex = 0;
        imagePickerDialog.show();
        break;
      case R.id.cl_pic_add2:
        selectedPicIndex = 1;
        imagePickerDialog.show();
        break;
      case R.id.cl_pic_add3:
        selectedPicIndex = 2;
        imagePickerDialog.show();
        break;
      default:
        // do nothing
        break;
    }
  }

  @OnClick(R.id.riv_avatar)
  public void updateAvatar() {
    // -1 tells the upload handler to store the result in avatarUrl instead of picUrls.
    selectedPicIndex = -1;
    imagePickerDialog.show();
  }

  @OnClick(R.id.tv_anchor_term)
  public void toTerm() {
    IntentBuilder.create(context, TermActivity.class).putExtra("type_term", 4).start();
  }

  /**
   * 检查主播资料是否填写完整
   */
  @OnClick(R.id.tv_anchor_create_btn)
  public void createArchor() {
    // The checks run in order and stop at the first failure, so the user sees one toast per tap.
    if (mTermCb.isChecked()) {
      // 主播名称
      String nickname = mNicknameEt.getText().toString().trim();
      // 真实姓名
      String realName = mRealNameTv.getText().toString().trim();
      // 二代身份证号
      String idNum = mIdNumEt.getText().toString().trim();
      // 手机号
      phone = mPhoneEt.getText().toString();
      if (StringUtils.isEmpty(nickname)) {
        ToastUtils.show(context, "请输入主播名称");
      }
      else if (StringUtils.isEmpty(realName)) {
        ToastUtils.show(context, "请输入真实姓名");
      }
      else if (StringUtils.isEmpty(idNum) || !isValidIdCard(idNum)) {
        ToastUtils.show(context, "请输入正确的二代身份证号码");
      }
      else if (!validatePhone(phone)) {
        // validatePhone 已给出提示
      }
      else if (Stream.of(picUrls).anyMatch(url -> url == null)) {
        ToastUtils.show(context, "请上传从业资质图片");
      }
    } else {
      ToastUtils.show(context, "请先同意入驻协议");
    }
  }

  /**
   * 验证手机号
   *
   * @param phone String
   * @return boolean
   */
  public boolean validatePhone(String phone) {
    // An empty value and a badly formed number get different messages. Empty input is caught here
    // before isValidPhone is called.
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.show(context, "请输入手机号");
      return false;
    }
    else if (!isValidPhone(phone)) {
      ToastUtils.show(context, "请输入正确的手机号");
      return false;
    }
    return true;
  }

  /**
   * 打开相册
   */
  private void openAlbum() {
    SelectionCreator selectionCreator = Matisse.from(this)
        .choose(MimeType.ofImage());
    // Only one image can be picked, so onActivityResult can take the first path.
    selectionCreator.countable(false)
        .maxSelectable(1).restrictOrientation(-1).thumbnailScale(0.85f)
        .showSingleMediaType(true).imageEngine(new MatisseImageLoader());
    // The selection comes back to onActivityResult under request code 999.
    selectionCreator.forResult(999);
  }

  /**
   * 提示框显示
   */
  private void showUploadDialog() {
    // A new dialog is made each time and replaces the previous reference.
    progressDialog = ProgressDialog.newInstance(context);
    progressDialog.setMessage("正在上传，请稍后...");
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The album needs RESULT_OK. get(0) is enough because maxSelectable is 1.
    if (requestCode == 999 && resultCode == RESULT_OK) {
      // 相册选择照片
      selectedImagePath = Matisse.obtainPathResult(data).get(0);
      fetchUploadToken(255);
    }
    // The camera screen reports success with result code 889 and puts the file path in the
    // "camera_result" extra.
    if (requestCode == 998 && resultCode == 889) {
      selectedImagePath = data.getStringExtra("camera_result");
      fetchUploadToken(255);
    }
  }

  /**
   * 获取上传令牌，255为图片上传
   */
  private void fetchUploadToken(int modelId) {
    // The host depends on the model id; this class only ever passes 255.
    String url = modelId == 255 ? "https://oss.example" : "https://member.example";
    CorsRepository.CorsCallback uploadCallback = new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean entity) {
        // If the entity is null or the model is not 255, nothing is uploaded and no message is
        // shown.
        if (entity != null) {
          String uploadToken = entity.getToken();
          if (modelId == 255) {
            uploadPic(uploadToken, selectedImagePath);
          }
        }
      }

      @Override
      public void onError(Throwable t) {
        Logger.error(t);
        ToastUtils.showError(context);
      }

      @Override
      public void onSubscribe(Disposable d) {
        // The subscription is added to compositeDisposable, the same container used for the upload
        // subscription.
        compositeDisposable.add(d);
      }
    };
    CorsRepository.create(url, uploadCallback).execute();
  }

  /**
   * 上传图片
   *
   * @param imagePath 图片地址
   */
  private void uploadPic(String uploadToken, String imagePath) {
    File uploadFile = new File(imagePath);
    getFileName(uploadFile.getAbsolutePath());
    MediaType mediaType = MediaType.parse("image/*");
    // Every UI action in these callbacks goes through runOnUiThread, so the dialog is touched only
    // on the main thread, whichever thread reports the transfer.
    FileRequestBody fileRequestBody = new FileRequestBody(uploadFile, mediaType, new TransferCallback() {
      @Override
      public void onStart() {
        runOnUiThread(() -> showProgressIfNeeded());
      }

      @Override
      public void onProgress(long current, long total, float percent) {
        Logger.debug(percent + "");
        runOnUiThread(() -> updateProgress(percent));
      }

      @Override
      public void onFinish() {
        // do nothing
      }

      @Override
      public void onError(Throwable e) {
        Logger.error(e);
        runOnUiThread(() -> cancelProgressDialog());
      }

      @Override
      public void onFailure(Call call, IOException e) {
        // do nothing
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // do nothing
      }

      private void showProgressIfNeeded() {
        // If a dialog is already showing it is kept, so one dialog covers the whole transfer.
        if (progressDialog != null && progressDialog.isShowing()) {
          return;
        }
        showUploadDialog();
      }

      private void updateProgress(float percent) {
        // The percent is cut down to an int, so 42.7 shows as 42.
        progressDialog.setProgress((int) percent);
      }

      private void cancelProgressDialog() {
        if (progressDialog != null) {
          progressDialog.cancel();
        }
      }
    });
    // The part always uses form field "file" and the name "1.jpg", whatever the picked file is
    // called.
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", "1.jpg", fileRequestBody);
    // The request runs on the io scheduler and results arrive on the main thread, so onNext can
    // update views directly.
    uploadService.uploadSingleFile(uploadToken, accessToken, part)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(String type) {
            // The string that is emitted is used as the URL of the uploaded image.
            if (type != null) {
              if (selectedPicIndex >= 0) {
                picUrls[selectedPicIndex] = type;
              } else {
                avatarUrl = type;
              }
              // Slot 0 falls to the default branch, which loads into mPicView1.
              switch (selectedPicIndex) {
                case -1:
                  ImageLoader.load(context, type, ImageLoader.defaultImageOptions(), mAvatarView);
                  break;
                case 1:
                  ImageLoader.load(context, type, ImageLoader.defaultImageOptions(), mPicView2);
                  break;
                case 2:
                  ImageLoader.load(context, type, ImageLoader.defaultImageOptions(), mPicView3);
                  break;
                default:
                  ImageLoader.load(context, type, ImageLoader.defaultImageOptions(), mPicView1);
                  break;
              }
            }
            // The dialog is closed whether or not a URL came back.
            if (progressDialog != null) {
              progressDialog.cancel();
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.error(e);
            ToastUtils.show(context, "上传失败");
            if (progressDialog != null) {
              progressDialog.cancel();
            }
          }

          @Override
          public void onComplete() {
          }
        });
  }

  public String getFileName(String pathandname) {
    // For example, "/sdcard/a/b.jpg" gives "b.jpg", and a path with no slash gives null.
    int start = pathandname.lastIndexOf("/");
    if (start != -1) {
      return pathandname.substring(start + 1);
    } else {
      return null;
    }
  }
}
