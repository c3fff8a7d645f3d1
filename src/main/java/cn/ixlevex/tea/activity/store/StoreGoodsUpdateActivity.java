/*
 * Edits an existing store product. It reads a goods object from the launching intent and prefills
 * the form with its text fields, price, stock, commission ratios, category, series and two image
 * lists, then sends the edited values as JSON to an update endpoint. Category and series choices
 * come from lists that are loaded over the network and handed to selection dialogs. Images are
 * replaced or appended one at a time: the user picks from the album or camera, a token is fetched,
 * the file is uploaded, and the returned string is stored at the tapped position. Fields carry
 * state between these steps, and the deposit flag refreshed in onResume decides whether submit
 * publishes at once or first shows an auth dialog. Every request runs on the io scheduler,
 * delivers on the main thread and adds its disposable to compositeDisposable.
 */
package cn.ixlevex.tea.activity.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.live.dialog.ImagePickerDialog;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.CameraActivity;
import cn.ixlevex.tea.adapter.store.StoreGoodsImageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CategoryListBean;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.GoodsRate;
import cn.ixlevex.tea.bean.SeriesBean;
import cn.ixlevex.tea.bean.store.StoreClassifyData;
import cn.ixlevex.tea.bean.store.StoreGoodsList;
import cn.ixlevex.tea.bean.store.StoreGoodsPublish;
import cn.ixlevex.tea.bean.store.StorePublishGoods;
import cn.ixlevex.tea.bean.store.StoreSettingInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.dialog.store.StoreClassifyDialog;
import cn.ixlevex.tea.dialog.store.StoreGoodsAuthDialog;
import cn.ixlevex.tea.dialog.store.StorePublishSuccessDialog;
import cn.ixlevex.tea.dialog.store.StoreSeriesDialog;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import app.callback.TransferCallback;
import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.FileRequestBody;
import app.network.TeaApiService;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StoreGoodsUpdateActivity extends BaseActivity {
  @BindView(R.id.tb_title_bar)
  TitleBarNormal mTitleBar;
  @BindView(R.id.et_goods_name)
  EditText mGoodsNameEt;
  @BindView(R.id.et_goods_desc)
  EditText mGoodsDescEt;
  @BindView(R.id.et_goods_price)
  EditText mPriceEt;
  @BindView(R.id.rv_goods_img)
  RecyclerView mGoodsImgListView;
  @BindView(R.id.rv_goods_info_img)
  RecyclerView mGoodsInfoImgListView;
  @BindView(R.id.tv_goods_classify)
  TextView mClassifyBtn;
  @BindView(R.id.tv_goods_series)
  TextView mSeriesBtn;
  @BindView(R.id.tv_submit_btn)
  TextView mSubmitBtn;
  @BindView(R.id.et_goods_count)
  EditText mGoodsCountEt;

  @BindView(R.id.et_goods_ratio_first)
  EditText mFirstRatioEt;
  @BindView(R.id.et_goods_ratio_second)
  EditText mSecondRatioEt;
  @BindView(R.id.et_goods_ratio_third)
  EditText mThirdRatioEt;
  @BindView(R.id.et_goods_ratio_all)
  EditText mAllRatioEt;

  @BindView(R.id.et_goods_specification)
  EditText mSpecificationEt;

  /**
   * Each dialog except progressDialog is created once in onCreate and reused; progressDialog is
   * created anew each time an upload starts.
   */
  private StoreSeriesDialog seriesDialog;
  private StoreClassifyDialog classifyDialog;
  private StorePublishSuccessDialog publishSuccessDialog;
  private ImagePickerDialog imagePickerDialog;
  private ProgressDialog progressDialog;

  /**
   * Flattened list of the child categories of every top-level entry. A position chosen in the
   * classify dialog indexes into it to get categoryId, so the dialog must show this list in the
   * same order.
   */
  private List<StoreClassifyData> classifyList;
  /**
   * Sorted by each entry's sort value. It is replaced by a new list on each load, and the dialog
   * is handed that new list so positions still match.
   */
  private List<SeriesBean.DataBean> seriesList;
  private List<String> imageList;            // 商品图片列表
  private List<String> detailImageList;      // 商品详情图片列表
  private StoreGoodsImageAdapter imageAdapter;
  private StoreGoodsImageAdapter detailImageAdapter;
  /**
   * Product being edited; its id, brand id and store id are sent unchanged in every update.
   */
  private StoreGoodsList.DataBean.ContentBean goodsBean;

  private TeaApiService apiService;

  /**
   * When the tapped position is at or past the end of its list, the uploaded result is appended
   * instead of replacing an entry.
   */
  private int imagePosition;             // 当前商品图片列表位置
  private int detailImagePosition;       // 当前商品详情图片列表位置
  /**
   * Set by the item click handlers just before the picker opens and read when the upload returns;
   * any value other than 1 sends the result to the detail list.
   */
  private int uploadTarget = 1;          // 上传目标 1: 商品图片 2:商品详情
  private String userId;                 // 商品用户id
  /**
   * Set from the album or camera result and read in the token callback, so only the latest pick
   * gets uploaded.
   */
  private String imagePath;              // 本地文件路径
  /**
   * Stays false until loadStoreSettings succeeds, so until then submit goes through the auth
   * dialog.
   */
  private boolean depositPaid;           // 是否已支付保证金
  /**
   * Passed to the pay page; the server value replaces this default once store settings load.
   */
  private int depositFee = 9999;         // 保证金
  private float firstLevelRatio = 0;    // 一级比例 ~ 默认0%
  private float secondLevelRatio = 0;   // 二级比例 ~ 默认0%
  private float thirdLevelRatio = 0;    // 三级比例 ~ 默认0%
  private float distributionRatio = 0;   // 总比例 ~ 默认0%
  private int productStock;              // 商品库存
  private double price = 0;              // 价格
  /**
   * -1 means nothing is chosen, and submit refuses to continue in that case; the same holds for
   * seriesId.
   */
  private int categoryId = -1;           // 分类id
  private int seriesId = -1;             // 系列id
  /**
   * Set after a load is started from a click and cleared once the dialog opens, so later
   * background reloads do not pop the dialog up.
   */
  private boolean showClassifyOnLoad = false;  // 是否第一次加载分类数据后就立即显示
  private boolean showSeriesOnLoad = false;    // 是否第一次加载系列数据后就立即显示
  private boolean publishSucceeded = false;    // 是否上架成功，用作publishSuccessDialog cancel时，判断是否需要finish页面

  /**
   * An empty list means the categories have not arrived yet, or the last load failed or returned a
   * non-zero code, so the list is requested again with a flag to open the dialog once it arrives.
   */
  @OnClick(R.id.tv_goods_classify)
  public void selectClassify() {
    if (classifyList.isEmpty()) {
      loadCategories();
      showClassifyOnLoad = true;
    } else {
      classifyDialog.show();
    }
  }

  /**
   * Mirrors selectClassify for series.
   */
  @OnClick(R.id.tv_goods_series)
  public void selectSeries() {
    if (seriesList.isEmpty()) {
      loadSeries();
      showSeriesOnLoad = true;
    } else {
      seriesDialog.show();
    }
  }

  /**
   * Validates in a fixed order and stops at the first failure with a toast: name, price, stock, at
   * least one image of each kind, category, series, then ratios. Parsed price and stock go into
   * fields so the auth dialog path can reuse them later.
   */
  @OnClick(R.id.tv_submit_btn)
  public void submitClick() {
    String name = mGoodsNameEt.getText().toString().trim();
    String priceStr = mPriceEt.getText().toString().trim();
    String countStr = mGoodsCountEt.getText().toString().trim();

    if (TextUtils.isEmpty(name)) {
      ToastUtils.show(context, "商品名称不能为空");
      return;
    }

    if (TextUtils.isEmpty(priceStr)) {
      ToastUtils.show(context, "商品价格不能为空");
      return;
    }

    // For example "12.5" parses to 12.5, while "12,5" or "abc" shows the format toast.
    try {
      price = Double.parseDouble(priceStr);
    } catch (NumberFormatException e) {
      ToastUtils.show(context, "商品价格格式不正确");
      return;
    }

    if (StringUtils.isEmpty(countStr)) {
      ToastUtils.show(context, "商品库存不能为空");
      return;
    }

    try {
      productStock = Integer.parseInt(countStr);
    } catch (NumberFormatException e) {
      ToastUtils.show(context, "商品库存格式不正确");
      return;
    }

    if (imageList.size() < 1) {
      ToastUtils.show(context, "请上传至少一张商品图片");
      return;
    }

    if (detailImageList.size() < 1) {
      ToastUtils.show(context, "请上传至少一张商品详情页图片");
      return;
    }

    if (categoryId == -1) {
      ToastUtils.show(context, "请选择分类");
      return;
    }

    if (seriesId == -1) {
      ToastUtils.show(context, "请选择系列");
      return;
    }

    String allRatioStr = mAllRatioEt.getText().toString().trim();
    String firstRatioStr = mFirstRatioEt.getText().toString().trim();
    String secondRatioStr = mSecondRatioEt.getText().toString().trim();
    String thirdRatioStr = mThirdRatioEt.getText().toString().trim();

    // An empty ratio box counts as 0; the fields are reset first, since they live across attempts.
    firstLevelRatio = 0;
    secondLevelRatio = 0;
    thirdLevelRatio = 0;
    distributionRatio = 0;
    try {
      if (!TextUtils.isEmpty(firstRatioStr)){
        firstLevelRatio = Float.parseFloat(firstRatioStr);
      }

      if (!TextUtils.isEmpty(secondRatioStr)) {
        secondLevelRatio = Float.parseFloat(secondRatioStr);
      }

      if (!TextUtils.isEmpty(thirdRatioStr)) {
        thirdLevelRatio = Float.parseFloat(thirdRatioStr);
      }

      // The level ratios are checked only when the total box is filled. Their sum must then be
      // exactly 0 or 1: 0.5, 0.25 and 0.25 pass, and 0.5, 0.5 and 0.5 (sum 1.5) are rejected. If
      // the total box is empty, the levels are parsed but not checked, and the total stays 0.
      if (!TextUtils.isEmpty(allRatioStr)) {
        distributionRatio = Float.parseFloat(allRatioStr);
        float firstThirdSum = firstLevelRatio + secondLevelRatio + thirdLevelRatio;
        if (firstThirdSum != 0 && firstThirdSum != 1) {
          ToastUtils.show(context, "三级比例之和需要为1");
          return;
        }
      }
    } catch (NumberFormatException e) {
      ToastUtils.show(context, "分销比例格式不正确");
      return;
    }

    // Description and specification are optional and are sent as typed, even when empty.
    String description = mGoodsDescEt.getText().toString().trim();
    String specification = mSpecificationEt.getText().toString().trim();
    // Without a paid deposit, the user chooses in the auth dialog between paying and publishing
    // anyway. Publishing still goes through publishGoods, which then sets sort to -1.
    if (!depositPaid) {
      StoreGoodsAuthDialog authDialog = StoreGoodsAuthDialog.getInstance(context);
      // The lambda captures the trimmed name, description and spec now, but price, ratios, ids and
      // image lists are read from fields when the button is clicked.
      authDialog.setListener(v -> onAuthDialogClick(authDialog, name, description, specification, v));

      authDialog.show();
    } else {
      publishGoods(name, description, imageList, detailImageList, specification, price, firstLevelRatio, secondLevelRatio,
                   thirdLevelRatio, distributionRatio, categoryId, seriesId, productStock);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_goods_publish;
  }

  /**
   * The lists are created before the intent check and before the adapters and dialogs that hold
   * them. fillGoodsInfo comes last because it fills the image lists and notifies the adapters
   * built by the init methods.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    imageList = new ArrayList<>();
    detailImageList = new ArrayList<>();
    classifyList = new ArrayList<>();
    seriesList = new ArrayList<>();

    apiService = ApiClient.getInstance().getApiService();
    userId = UserUtil.getUserId();
    goodsBean = getIntent().getParcelableExtra("goods_data");
    // With no goods extra, the screen closes before any views are set up or any requests are made.
    if (goodsBean == null) {
      ToastUtils.show(context, "商品信息获取失败，请重试");
      finish();
      return;
    }
    mTitleBar.setTitle("修改商品信息");
    initImageList();
    initDetailImageList();
    initImagePicker();
    initPublishSuccessDialog();
    initSeriesDialog();
    initClassifyDialog();

    // Requested up front so the selection dialogs can usually open without waiting.
    loadSeries();
    loadCategories();
    fillGoodsInfo(goodsBean);
  }

  @Override
  protected void onDestroy() {
    // Dismisses a still-open upload dialog so it does not outlive the activity window.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, so the deposit status is refreshed after the user comes
    // back from the pay page.
    loadStoreSettings();
  }

  public void initImagePicker() {
    imagePickerDialog = ImagePickerDialog.getInstance(context);
    imagePickerDialog.setListener(v -> onImagePickerClick(v));
  }

  public void initClassifyDialog() {
    classifyDialog = StoreClassifyDialog.getInstance(context);
    classifyDialog.setClassifyData(classifyList);
    classifyDialog.setResultListener((value, position) -> onClassifySelected(value, position));
  }

  public void initSeriesDialog() {
    seriesDialog = StoreSeriesDialog.getInstance(context);
    seriesDialog.setSeries(seriesList);
    seriesDialog.setListener((value, position) -> onSeriesSelected(value, position));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 999 is the request code openAlbum passes to Matisse; with maxSelectable set to 1, the first
    // path is the only one. 255 is the only value for which fetchTokenAndUpload goes on to upload.
    if (requestCode == 999 && resultCode == RESULT_OK) {
      imagePath = Matisse.obtainPathResult(data).get(0);
      fetchTokenAndUpload(255);
    }

    // 998 is the camera request started in onImagePickerClick. This branch needs result code 889,
    // and the path arrives in the camera_result extra.
    if (requestCode == 998 && resultCode == 889) {
      imagePath = data.getStringExtra("camera_result");
      fetchTokenAndUpload(255);
    }
  }

  /**
   * Updates depositPaid and depositFee. A failed or unexpected response leaves their previous
   * values in place.
   */
  private void loadStoreSettings() {
    Observable<StoreSettingInfo> observable = apiService.getStoreSetting(TokenUtils.getToken(), userId);
    Observer observer = new Observer<StoreSettingInfo>() {

      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(StoreSettingInfo t) {
        // This endpoint treats code 1 as success, unlike the other responses here, which check for
        // 0.
        if (t.getCode() == 1) {
          StoreSettingInfo.DataBean data = t.getData();
          if (data != null) {
            depositPaid = data.getIs_deposit_paid() == 1;
            depositFee = data.getDeposit_fee();
          } else {
            ToastUtils.show(context, "获取店铺认证信息失败");
          }
        } else {
          ToastUtils.show(context, t.getMsg());
        }
      }

      @Override
      public void onError(Throwable ex) {
        Logger.logThrowable(ex);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(observer);
  }

  /**
   * Remembers which image slot was tapped and which list it belongs to, then opens the shared
   * picker dialog.
   */
  private void onImageItemClick(View view, int position) {
    imagePosition = position;
    uploadTarget = 1;
    imagePickerDialog.show();
  }

  private void onDetailImageItemClick(View view, int position) {
    detailImagePosition = position;
    uploadTarget = 2;
    imagePickerDialog.show();
  }

  /**
   * Only the album and camera buttons act; any other view id is ignored.
   */
  private void onImagePickerClick(View view) {
    int i = view.getId();
    if (i == R.id.tv_dialog_album) {
      openAlbum();
    }
    if (i == R.id.tv_dialog_camera) {
      IntentBuilder.create(context, CameraActivity.class)
                   .putExtra("camera_type", 1)
                   .startForResult(998);
    }
  }

  /**
   * The position indexes classifyList, and black_3 replaces the grey placeholder color set by
   * fillGoodsInfo.
   */
  private void onClassifySelected(String value, int position) {
    mClassifyBtn.setTextColor(getResources().getColor(R.color.black_3));
    mClassifyBtn.setText(value);
    classifyDialog.cancel();
    categoryId = classifyList.get(position).getId();
  }

  /**
   * The position indexes seriesList, which must be the same list last given to the dialog.
   */
  private void onSeriesSelected(String value, int position) {
    mSeriesBtn.setTextColor(getResources().getColor(R.color.black_3));
    mSeriesBtn.setText(value);
    seriesDialog.cancel();
    seriesId = seriesList.get(position).getId();
  }

  /**
   * Closing the success dialog leaves the screen only after an update has succeeded.
   */
  private void onPublishSuccessCancel(DialogInterface dialogInterface) {
    if (publishSucceeded) {
      finish();
    }
  }

  /**
   * Starts the deposit payment page from the success dialog with pay type 2 and the current fee.
   * startAndFinish also closes this screen.
   */
  private void openPayPage(View view) {
    IntentBuilder.create(context, StorePayActivity.class)
                 .putExtra("type_store_pay", 2)
                 .putExtra("TYPE_STORE_PAY_MONEY", depositFee)
                 .startAndFinish();
  }

  /**
   * Horizontal list with 10dp transparent gaps. The adapter is built on imageList itself, so
   * changing the list and calling notifyDataSetChanged updates the display.
   */
  private void initImageList() {
    int spacing = DensityUtils.dp2px(context, 10f);
    mGoodsImgListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    mGoodsImgListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, spacing, spacing));
    imageAdapter = new StoreGoodsImageAdapter(context, imageList, 1);
    mGoodsImgListView.setAdapter(imageAdapter);
    imageAdapter.setOnItemClickListener((view, position) -> onImageItemClick(view, position));
  }

  /**
   * Same setup as initImageList, but with adapter type 2 bound to detailImageList.
   */
  private void initDetailImageList() {
    int spacing = DensityUtils.dp2px(context, 10f);
    mGoodsInfoImgListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    mGoodsInfoImgListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, spacing, spacing));
    detailImageAdapter = new StoreGoodsImageAdapter(context, detailImageList, 2);
    mGoodsInfoImgListView.setAdapter(detailImageAdapter);
    detailImageAdapter.setOnItemClickListener((view, position) -> onDetailImageItemClick(view, position));
  }

  private void initPublishSuccessDialog() {
    publishSuccessDialog = StorePublishSuccessDialog.getInstance(context);
    publishSuccessDialog.setOnCancelListener(dialogInterface -> onPublishSuccessCancel(dialogInterface));
    publishSuccessDialog.setListener(view -> openPayPage(view));
  }

  /**
   * Builds the update body from the given values plus the goods id, brand id and store id. The one
   * entered price is sent as cost, original and selling price, and the product style id is always
   * 2.
   */
  private void publishGoods(String name, String content, List<String> imagesList, List<String> detailImagesList, String spec,
                            double price, float firstLevel, float secondLevel, float thirdLevel,
                            float distributionRatio, int categoryId, int seriesId, int productStock) {
    StoreGoodsPublish storeGoodsPublish = new StoreGoodsPublish();
    storeGoodsPublish.setId(goodsBean.getId());
    storeGoodsPublish.setProductName(name);
    storeGoodsPublish.setProductContent(content);
    storeGoodsPublish.setImages(imagesList);
    storeGoodsPublish.setDetailImages(detailImagesList);
    storeGoodsPublish.setSpec(spec);
    storeGoodsPublish.setCostPrice(price);
    storeGoodsPublish.setOriginalPrice(price);
    storeGoodsPublish.setSellingPrice(price);
    storeGoodsPublish.setFirstLevel(firstLevel);
    storeGoodsPublish.setSecondLevel(secondLevel);
    storeGoodsPublish.setThirdLevel(thirdLevel);
    storeGoodsPublish.setDistributionRatio(distributionRatio);
    // Distribution is switched on only when the total ratio is non-zero; for example, 0.1 gives 1
    // and an empty total box gives 0.
    storeGoodsPublish.setDistributionStart(distributionRatio == 0 ? 0 : 1);
    storeGoodsPublish.setProductSeriesGroupId(seriesId);
    storeGoodsPublish.setProductStyleId(2);
    // Sort is 0 when the deposit is paid and -1 when the user chose to publish without it.
    if (depositPaid) {
      storeGoodsPublish.setSort(0);
    } else {
      storeGoodsPublish.setSort(-1);
    }
    storeGoodsPublish.setBrandId(goodsBean.getBrandId());
    storeGoodsPublish.setStoreId(goodsBean.getStoreId());
    storeGoodsPublish.setProductCategoryId(categoryId);
    storeGoodsPublish.setProductStock(productStock);
    String jsonString = GsonUtils.getGson().toJson(storeGoodsPublish);
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
    Observable<StorePublishGoods> observable = apiService.updateProduct(body);
    Observer observer = new Observer<StorePublishGoods>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(StorePublishGoods t) {
        // Code 0 means success. Other codes show nothing, and publishSucceeded stays false.
        if (t.getCode() == 0) {
          publishSuccessDialog.setAuthenticated(depositPaid);
          publishSuccessDialog.show();
          publishSucceeded = true;
        }
      }

      @Override
      public void onError(Throwable ex) {
        Logger.logThrowable(ex);
        ToastUtils.show(context, "更新失败，请重试");
      }

      @Override
      public void onComplete() {

      }
    };

    observable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(observer);
  }

  /**
   * Only requestCode 255 (0xff) leads to an upload. Any other value uses the second host, and its
   * success callback does nothing. A null CorsBean is ignored without a message.
   */
  private void fetchTokenAndUpload(int requestCode) {
    String host = requestCode == 0xff ? "https://oss.store.example" : "https://member.store.example";
    CorsRepository.create(host, new CorsRepository.CorsCallback() {
      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
        ToastUtils.showError(context);
      }

      @Override
      public void onSuccess(CorsBean cors) {
        if (cors != null) {
          String token = cors.getToken();
          if (requestCode == 0xff) {
            uploadImage(token, imagePath);
          }
        }
      }
    }).emitEmptyToken();
  }

  /**
   * Each call replaces the field with a new dialog. Because it cannot be cancelled by the user, it
   * stays up until the upload result or an error closes it.
   */
  private void showUploadProgress() {
    progressDialog = ProgressDialog.create(context);
    progressDialog.setMessage("正在上传，请稍后...");
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
  }

  /**
   * Wraps the file in a body whose transfer callbacks may run off the main thread, so each UI
   * change is posted with runOnUiThread. The string returned by the server is what gets stored in
   * the image list.
   */
  private void uploadImage(String corToken, String filePath) {
    File file = new File(filePath);
    String fileName = getFileName(file.getAbsolutePath());
    MediaType mediaType = MediaType.parse("image/*");
    RequestBody requestBody = new FileRequestBody(file, mediaType, new TransferCallback() {
      @Override
      public void onStart() {
        // A dialog is created only when none is showing, so a repeated onStart does not stack
        // dialogs.
        runOnUiThread(() -> showUploadProgressIfHidden());
      }

      @Override
      public void onProgress(long current, long remain, float progress) {
        Logger.logInfo(progress + "");
        // The float progress is truncated for the dialog; for example, 42.7 becomes 42.
        runOnUiThread(() -> setProgress(progress));
      }

      @Override
      public void onFinish() {

      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
        // A transfer error only closes the dialog; the upload observer's onError handles the
        // toast.
        runOnUiThread(() -> dismissProgress());
      }

      private void setProgress(float progress) {
        progressDialog.setProgress((int) progress);
      }

      private void showUploadProgressIfHidden() {
        if ((progressDialog == null) || (!progressDialog.isShowing())) {
          showUploadProgress();
        }
      }

      private void dismissProgress() {
        if (progressDialog != null) {
          progressDialog.cancel();
        }
      }

      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {

      }
    });
    // The multipart field is named file, and the part filename is always 1.jpg whatever the picked
    // file is called.
    MultipartBody.Part body = MultipartBody.Part.createFormData("file", "1.jpg", requestBody);
    Observable<String> observable = apiService.uploadSingleFile(corToken, userId, body);
    Observer observer = new Observer<String>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(String t) {
        // A null result leaves both lists unchanged but still closes the progress dialog.
        if (t != null) {
          if (uploadTarget == 1) {
            // For example, with 3 images a tap at position 1 replaces the second entry, and a tap
            // at position 3 appends a fourth.
            if (imageList.size() > imagePosition) {
              imageList.set(imagePosition, t);
            } else {
              imageList.add(t);
            }
            imageAdapter.notifyDataSetChanged();
          } else {

            if (detailImageList.size() > detailImagePosition) {
              detailImageList.set(detailImagePosition, t);
            } else {
              detailImageList.add(t);
            }
            detailImageAdapter.notifyDataSetChanged();
          }
        }
        if (progressDialog != null) {
          progressDialog.cancel();
        }
      }

      @Override
      public void onError(Throwable ex) {
        Logger.logThrowable(ex);
        ToastUtils.show(context, "上传失败");
        if (progressDialog != null) {
          progressDialog.cancel();
        }
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(observer);
  }

  /**
   * Returns the text after the last slash, so /a/b/c.jpg gives c.jpg. A path without a slash gives
   * null, and a trailing slash gives an empty string.
   */
  public String getFileName(String pathname) {
    int start = pathname.lastIndexOf("/");
    if (start != -1) {
      return pathname.substring(start + 1);
    } else {
      return null;
    }
  }

  /**
   * Lets the user pick a single image, with only images shown. The choice comes back to
   * onActivityResult under code 999.
   */
  private void openAlbum() {
    SelectionCreator creator = Matisse.from(this)
                                      .choose(MimeType.ofImage());
    creator.countable(false)
           .maxSelectable(1)
           .restrictOrientation(-1)
           .thumbnailScale(0.85f)
           .showSingleMediaType(true)
           .imageEngine(new MatisseImageLoader());
    creator.forResult(999);
  }

  /**
   * Only the children of each top-level category are added, so top-level entries themselves cannot
   * be chosen.
   */
  private void loadCategories() {
    Observable<CategoryListBean> observable = apiService.getCategoryList();
    Observer observer = new Observer<CategoryListBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(CategoryListBean t) {
        if (t.getCode() == 0) {
          // Cleared before rebuilding, so a repeated load does not duplicate entries; the list
          // object stays the same one the dialog already holds.
          classifyList.clear();
          Stream.of(t.getData())
                    .forEach(dataBeans -> addChildren(dataBeans));
          classifyDialog.setClassifyData(classifyList);
          // The flag is consumed here, so a dialog requested by a click opens once the data
          // arrives.
          if (showClassifyOnLoad) {
            showClassifyOnLoad = false;
            classifyDialog.show();
          }
        }
      }

      @Override
      public void onError(Throwable ex) {
        Logger.logThrowable(ex);
      }

      @Override
      public void onComplete() {

      }

      private void addChildren(CategoryListBean.DataBean dataBeans) {
        Stream.of(dataBeans.getChildes())
                  .forEach(childesBean -> addChild(childesBean));
      }

      private void addChild(CategoryListBean.DataBean.ChildesBean childesBean) {
        StoreClassifyData data = new StoreClassifyData();
        data.setCategoryName(childesBean.getCategoryName());
        data.setId(childesBean.getId());
        data.setLevel(childesBean.getLevel());
        data.setParentId(childesBean.getParentId());
        classifyList.add(data);
      }
    };
    observable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(observer);
  }

  /**
   * The response list is sorted ascending by sort into a new list, which replaces the field and is
   * passed to the dialog. A null response or null data leaves the previous list.
   */
  private void loadSeries() {
    Observable<SeriesBean> observable = apiService.getSeriesGroups();
    Observer observer = new Observer<SeriesBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(SeriesBean t) {
        if (t != null) {
          List<SeriesBean.DataBean> data = t.getData();
          if (data != null) {
            seriesList.clear();
            seriesList = Stream.of(data)
                                   .sortBy(dataBean -> dataBean.getSort())
                                   .toList();
            // Needed because the field now points to a new list, and onSeriesSelected indexes into
            // whatever the field holds.
            seriesDialog.setSeries(seriesList);
            if (showSeriesOnLoad) {
              showSeriesOnLoad = false;
              seriesDialog.show();
            }
          }
        }
      }

      @Override
      public void onError(Throwable ex) {
        Logger.logThrowable(ex);
      }

      @Override
      public void onComplete() {

      }
    };
    observable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(observer);
  }

  /**
   * Prefills the form from the goods being edited. Numbers are shown through string concatenation;
   * for example, a selling price of 12.5 becomes "12.5".
   */
  private void fillGoodsInfo(StoreGoodsList.DataBean.ContentBean goodsBean) {
    mGoodsNameEt.setText(goodsBean.getProductName());
    mGoodsDescEt.setText(goodsBean.getProductContent());
    mSpecificationEt.setText(goodsBean.getSpec());
    mPriceEt.setText(goodsBean.getSellingPrice() + "");
    String commissionRate = goodsBean.getCommissionRate();
    // The level ratios are stored as a JSON string; when parsing gives null, the three level boxes
    // stay empty.
    GoodsRate rate = GsonUtils.getGson().fromJson(commissionRate, GoodsRate.class);
    if (rate != null) {
      mFirstRatioEt.setText(rate.getFirstLevel() + "");
      mSecondRatioEt.setText(rate.getSecondLevel() + "");
      mThirdRatioEt.setText(rate.getThirdLevel() + "");
    }
    mAllRatioEt.setText(goodsBean.getDistributionRatio() + "");
    String categoryName = goodsBean.getProductCategoryName();
    // An empty category name shows the grey placeholder and resets the id to -1, so submit
    // requires a new choice; the series block below does the same.
    if (StringUtils.isEmpty(categoryName)) {
      mClassifyBtn.setText("选择分类");
      mClassifyBtn.setTextColor(getResources().getColor(R.color.color_D5D5D5));
      categoryId = -1;
    } else {
      mClassifyBtn.setText(categoryName);
      mClassifyBtn.setTextColor(getResources().getColor(R.color.black_3));
      categoryId = goodsBean.getProductCategoryId();
    }
    String seriesName = goodsBean.getProductSeriesGroupName();
    if (StringUtils.isEmpty(seriesName)) {
      mSeriesBtn.setText("选择系列");
      mSeriesBtn.setTextColor(getResources().getColor(R.color.color_D5D5D5));
      seriesId = -1;
    } else {
      mSeriesBtn.setText(seriesName);
      mSeriesBtn.setTextColor(getResources().getColor(R.color.black_3));
      seriesId = goodsBean.getProductSeriesGroupId();
    }
    mGoodsCountEt.setText(goodsBean.getProductStock() + "");
    // Links of type 1 are added as main images and type 2 as detail images, each in list order;
    // other types are ignored.
    List<StoreGoodsList.DataBean.ContentBean.OuterLinkListBean> linkList = goodsBean.getOuterLinkList();
    if (linkList != null) {
      Stream.of(linkList)
                .filter(outerLinkListBean -> outerLinkListBean.getType() == 1)
                .forEach(outerLinkListBean -> addMainImage(outerLinkListBean));

      imageAdapter.notifyDataSetChanged();

      Stream.of(linkList)
                .filter(outerLinkListBean -> outerLinkListBean.getType() == 2)
                .forEach(outerLinkListBean -> addDetailImage(outerLinkListBean));

      detailImageAdapter.notifyDataSetChanged();
    }
  }

  private void addMainImage(StoreGoodsList.DataBean.ContentBean.OuterLinkListBean outerLinkListBean) {
    imageList.add(outerLinkListBean.getImgUrl());
  }

  private void addDetailImage(StoreGoodsList.DataBean.ContentBean.OuterLinkListBean outerLinkListBean) {
    detailImageList.add(outerLinkListBean.getImgUrl());
  }

  /**
   * The auth button opens the pay page without finishing this screen, so onResume reloads the
   * deposit status when the user returns. The publish button continues with the current field
   * values, and any other view only closes the dialog.
   */
  private void onAuthDialogClick(StoreGoodsAuthDialog authDialog, String name, String description,
                                 String specification, View v) {
    int i = v.getId();
    if (i == R.id.tv_store_auth) {
      IntentBuilder.create(context, StorePayActivity.class)
                   .putExtra("type_store_pay", 2)
                   .putExtra("TYPE_STORE_PAY_MONEY", depositFee)
                   .start();
      authDialog.cancel();
    } else if (i == R.id.tv_store_publish) {
      authDialog.cancel();
      publishGoods(name, description, imageList, detailImageList, specification, price, firstLevelRatio, secondLevelRatio,
                   thirdLevelRatio, distributionRatio, categoryId, seriesId, productStock);
    } else {
      authDialog.cancel();
    }
  }
}
