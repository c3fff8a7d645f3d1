/*
 * Collects a new store product from a form, uploads its main and detail images one at a time, and
 * posts the product as a JSON request. onCreate builds the two image lists and the dialogs, then
 * starts loading series, categories and brand, and onResume reloads the store's deposit status on
 * every resume. Picking an image runs from the picker dialog to the album or camera, then
 * onActivityResult, fetchUploadToken and uploadImage, which writes the returned URL into the list
 * and slot chosen by pickTarget and the stored position. submitClick validates the form, then
 * publishes at once or, when the deposit is unpaid, shows an auth dialog first.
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
import cn.ixlevex.tea.bean.SeriesBean;
import cn.ixlevex.tea.bean.store.GoodsBrand;
import cn.ixlevex.tea.bean.store.StoreClassifyData;
import cn.ixlevex.tea.bean.store.StoreGoodsPublish;
import cn.ixlevex.tea.bean.store.StorePublishGoods;
import cn.ixlevex.tea.bean.store.StoreSettingInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.ProgressDialog;
import cn.ixlevex.tea.dialog.store.StoreClassifyDialog;
import cn.ixlevex.tea.dialog.store.StoreGoodsAuthDialog;
import cn.ixlevex.tea.dialog.store.StorePublishSuccessDialog;
import cn.ixlevex.tea.dialog.store.StoreSeriesDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.MatisseImageLoader;
import cn.ixlevex.tea.utils.StringUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import app.callback.TransferCallback;
import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.FileRequestBody;
import app.network.TeaApiService;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 发布商品页面
 */
public class StoreGoodsPublishActivity extends BaseActivity {

  @BindView(R.id.et_goods_name)
  EditText mGoodsNameEt;
  @BindView(R.id.et_goods_price)
  EditText mPriceEt;
  @BindView(R.id.et_goods_count)
  EditText mGoodsCountEt;
  @BindView(R.id.tv_goods_classify)
  TextView mClassifyBtn;
  @BindView(R.id.tv_goods_series)
  TextView mSeriesBtn;
  @BindView(R.id.et_goods_ratio_all)
  EditText mAllRatioEt;
  @BindView(R.id.et_goods_ratio_first)
  EditText mFirstRatioEt;
  @BindView(R.id.et_goods_ratio_second)
  EditText mSecondRatioEt;
  @BindView(R.id.et_goods_ratio_third)
  EditText mThirdRatioEt;
  @BindView(R.id.et_goods_desc)
  EditText mGoodsDescEt;
  @BindView(R.id.et_goods_specification)
  EditText mSpecificationEt;
  @BindView(R.id.tv_submit_btn)
  TextView mSubmitBtn;
  @BindView(R.id.rv_goods_img)
  RecyclerView mGoodsImgListView; // 商品图片列表View
  @BindView(R.id.rv_goods_info_img)
  RecyclerView mGoodsInfoImgListView; // 商品详情图片列表View

  /**
   * Main image URLs in display order, handed to imageAdapter; uploadImage edits this list and then
   * calls notifyDataSetChanged, and submitClick requires at least one entry.
   */
  private List<String> imageUrls;
  private List<String> detailImageUrls;
  private StoreGoodsImageAdapter imageAdapter;
  private StoreGoodsImageAdapter detailImageAdapter;

  /**
   * 1 means the main image list and 2 the detail list; item clicks set it before opening the
   * picker, and uploadImage reads it when the URL arrives.
   */
  private int pickTarget = 1; // 当前选取的图片对象

  /**
   * Local path of the chosen image, set in onActivityResult and read later in the token callback
   * when the upload starts.
   */
  private String imagePath;
  private TeaApiService api;
  private ProgressDialog progressDialog;
  private ImagePickerDialog imagePickerDialog;
  /**
   * Slot clicked in each list; a slot at or past the list size makes uploadImage append instead of
   * replace.
   */
  private int imagePosition;
  private int detailImagePosition;
  private StoreClassifyDialog classifyDialog;
  private String token;
  private StorePublishSuccessDialog successDialog;
  private int storeId;
  private List<StoreClassifyData> classifyList;
  private List<SeriesBean.DataBean> seriesList;
  /**
   * Placeholder fee until loadStoreInfo supplies the real one; it is passed to StorePayActivity as
   * the amount.
   */
  private int depositFee = 9999;
  /**
   * Starts from the launching intent's extra, then is overwritten by every loadStoreInfo response;
   * it decides between the auth dialog and a direct publish, and also sets the sort value.
   */
  private boolean isDepositPaid;
  /**
   * The four ratios are reset and reparsed on each submit, and publishGoods reads them, including
   * from the auth dialog path.
   */
  private float firstLevelRatio = 0;
  private float secondLevelRatio = 0;
  private float thirdLevelRatio = 0;
  private float distributionRatio = 0;
  private double price = 0;
  /**
   * First brand returned by loadBrand; it stays 0 if that request fails or returns no brands.
   */
  private int brandId;
  /**
   * -1 means nothing picked yet, and submitClick refuses to continue while either id is still -1.
   */
  private int classifyId = -1;
  private int seriesId = -1;
  private int stock;
  /**
   * Set when the user taps a picker before its data has loaded, so the load callback opens the
   * dialog once and then clears the flag.
   */
  private boolean showClassifyAfterLoad = false;
  private boolean showSeriesAfterLoad = false;
  /**
   * Becomes true only after a successful publish, so cancelling the success dialog then closes
   * this screen.
   */
  private boolean finishOnDismiss = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_goods_publish;
  }

  /**
   * 获取上传Token
   * @param targetApp 为 255 时请求图片服务并上传当前图片
   */
  private void fetchUploadToken(int targetApp) {
    // Only target 255 leads to an upload in onSuccess; any other target switches nothing but the
    // host and ends after reporting errors.
    String baseUrl = "https://member.shop.example";
    if (targetApp == 255) baseUrl = "https://oss.shop.example";
    CorsRepository.create(baseUrl, new CorsRepository.CorsCallback() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onSuccess(CorsBean token) {
        // A null token does nothing, so no progress dialog appears and the picked image is
        // silently not uploaded.
        if (token != null && targetApp == 255) {
          uploadImage(token.getToken(), imagePath);
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context);
      }
    }).emitEmptyToken();
  }

  private void loadBrand() {
    Observable<GoodsBrand> observable = api.getGoodsBrands();
    Observer<GoodsBrand> observer = new Observer<GoodsBrand>() {

      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(GoodsBrand goodsBrand) {
        // A null response, a null list or an empty list each leave brandId at its previous value.
        if (goodsBrand == null) return;
        List<GoodsBrand.DataBean> list = goodsBrand.getData();
        if (list == null) return;
        if (list.isEmpty()) return;
        brandId = list.get(0).getId();
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
      }

      @Override
      public void onComplete() {

      }
    };
    // The request runs on the IO scheduler and results come back on the main thread, because the
    // observer writes fields that the UI handlers read.
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 打开相册
   */
  private void openAlbum() {
    SelectionCreator selectionCreator = Matisse.from(this)
        .choose(MimeType.ofImage());
        // Single selection of images only; the chosen path is read back in onActivityResult under
        // request code 999.
        selectionCreator.countable(false)
        .maxSelectable(1)
        .restrictOrientation(-1)
        .thumbnailScale(0.85f)
        .showSingleMediaType(true)
        .imageEngine(new MatisseImageLoader());
    selectionCreator.forResult(999);
  }

  private void loadCategories() {
    Observable<CategoryListBean> observable = api.getCategoryList();
    Observer<CategoryListBean> observer = new Observer<CategoryListBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(CategoryListBean categoryListBean) {
        // Only code 0 counts as success here, whereas loadStoreInfo treats code 1 as success.
        if (categoryListBean.getCode() == 0) {
          // Cleared before rebuilding so that a reload from selectClassify does not duplicate
          // entries.
          classifyList.clear();
          // Flattens the tree: each top-level group adds only its children, not itself. Two groups
          // with 3 and 2 children give 5 entries at positions 0 to 4, and onClassifyPicked uses
          // those positions as indexes.
          Stream.of(categoryListBean.getData())
              .forEach(this::addClassifyGroup);
          classifyDialog.setClassifyData(classifyList);
          // Opens the dialog deferred by selectClassify; the flag is cleared first so later
          // reloads do not reopen it.
          if (showClassifyAfterLoad) {
            showClassifyAfterLoad = false;
            classifyDialog.show();
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
      }

      @Override
      public void onComplete() {

      }

      private void addClassifyGroup(CategoryListBean.DataBean dataBean) {
        Stream.of(dataBean.getChildes())
            .forEach(this::addClassify);
      }

      private void addClassify(CategoryListBean.DataBean.ChildesBean childesBean) {
        StoreClassifyData classifyData = new StoreClassifyData();
        classifyData.setCategoryName(childesBean.getCategoryName());
        classifyData.setId(childesBean.getId());
        classifyData.setLevel(childesBean.getLevel());
        classifyData.setParentId(childesBean.getParentId());
        classifyList.add(classifyData);
      }
    };
    observable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void loadSeries() {
    Observable<SeriesBean> observable = api.getSeriesGroups();
    Observer<SeriesBean> observer = new Observer<SeriesBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(SeriesBean seriesBean) {
        if (seriesBean != null && seriesBean.getData() != null) {
          List<SeriesBean.DataBean> beans = seriesBean.getData();
          seriesList.clear();
          // Sorted ascending by sort into a new list, which is why the dialog is given the list
          // again; onSeriesPicked looks up dialog positions in this sorted order.
          seriesList = Stream.of(beans)
              .sortBy(SeriesBean.DataBean::getSort)
              .toList();
          seriesDialog.setSeries(seriesList);
          if (showSeriesAfterLoad) {
            showSeriesAfterLoad = false;
            seriesDialog.show();
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
      }

      @Override
      public void onComplete() {

      }
    };
    observable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * 加载店铺信息
   */
  private void loadStoreInfo() {
    // Sends both the TokenUtils token and the user's current token.
    Observable<StoreSettingInfo> observable = api.getStoreSetting(TokenUtils.getToken(), token);
    Observer<StoreSettingInfo> observer = new Observer<StoreSettingInfo>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(StoreSettingInfo info) {
        if (info.getCode() == 1) {
          StoreSettingInfo.DataBean settingData = info.getData();
          if (settingData != null) {
            // Only the value 1 marks the deposit as paid, and the fee is replaced on every
            // successful response.
            isDepositPaid = settingData.getIs_deposit_paid() == 1;
            depositFee = settingData.getDeposit_fee();
          } else {
            ToastUtils.show(context, "获取店铺认证信息失败");
          }
        } else {
          ToastUtils.show(context, info.getMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
      }

      @Override
      public void onComplete() {

      }
    };
    observable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  private void initImageList() {
    // Both image lists scroll horizontally with 10 dp of transparent spacing between items.
    int space = DensityUtils.dp2px(context, 10);
    mGoodsImgListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    mGoodsImgListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, space, space));
    // Passes 1 here and 2 for the detail list, the same values that pickTarget uses.
    imageAdapter = new StoreGoodsImageAdapter(context, imageUrls, 1);
    mGoodsImgListView.setAdapter(imageAdapter);
    imageAdapter.setOnItemClickListener(this::onImageItemClick);
  }

  private void initDetailImageList() {
    int space = DensityUtils.dp2px(context, 10);
    mGoodsInfoImgListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    mGoodsInfoImgListView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, space, space));
    detailImageAdapter = new StoreGoodsImageAdapter(context, detailImageUrls, 2);
    mGoodsInfoImgListView.setAdapter(detailImageAdapter);
    detailImageAdapter.setOnItemClickListener(this::onDetailImageItemClick);
  }

  private void initSuccessDialog() {
    successDialog = StorePublishSuccessDialog.getInstance(context);
    successDialog.setOnCancelListener(this::onSuccessDialogDismiss);
    successDialog.setListener(this::onSuccessDialogAction);
  }

  private void onImageItemClick(View itemView, int position) {
    // Records the slot and target before showing the shared picker, because the upload result is
    // matched to them later.
    imagePosition = position;
    pickTarget = 1;
    imagePickerDialog.show();
  }

  private void onDetailImageItemClick(View itemView, int position) {
    detailImagePosition = position;
    pickTarget = 2;
    imagePickerDialog.show();
  }

  private void onPickerOptionClick(View view) {
    switch (view.getId()) {
      case R.id.tv_dialog_album:
        openAlbum();
        break;
      case R.id.tv_dialog_camera:
        // The camera screen's result is accepted in onActivityResult only with request code 998
        // and result code 889.
        IntentBuilder.create(context, CameraActivity.class)
            .putExtra("camera_type", 1)
            .startForResult(998);
        break;
    }
  }

  private void onClassifyPicked(String classificationName, int position) {
    mClassifyBtn.setTextColor(getResources().getColor(R.color.black_3));
    mClassifyBtn.setText(classificationName);
    classifyDialog.cancel();
    // The position indexes the flattened classifyList built in loadCategories.
    classifyId = classifyList.get(position).getId();
  }

  private void onSeriesPicked(String seriesName, int position) {
    mSeriesBtn.setTextColor(getResources().getColor(R.color.black_3));
    mSeriesBtn.setText(seriesName);
    seriesDialog.cancel();
    seriesId = seriesList.get(position).getId();
  }

  private void onSuccessDialogDismiss(DialogInterface dialogInterface) {
    // Before a successful publish this flag is false, so cancelling leaves the screen open.
    if (finishOnDismiss) finish();
  }

  private void onSuccessDialogAction(View view) {
    // Opens the pay page with the deposit fee and closes this screen.
    IntentBuilder.create(context, StorePayActivity.class)
        .putExtra("type_store_pay", 2)
        .putExtra("TYPE_STORE_PAY_MONEY", depositFee)
        .startAndFinish();
  }

  private void onAuthDialogAction(StoreGoodsAuthDialog dialog, String goodsName, String goodsDesc,
      String goodsSpecification, View view) {
    switch (view.getId()) {
      // Publishes anyway with the values captured at submit time, reading price, ratios, ids and
      // stock from the fields as they are now.
      case R.id.tv_store_publish:
        dialog.cancel();
        publishGoods(goodsName, goodsDesc,
            imageUrls, detailImageUrls, goodsSpecification, price,
            firstLevelRatio, secondLevelRatio, thirdLevelRatio, distributionRatio, classifyId, seriesId,
            stock);
        break;
      case R.id.tv_store_auth:
        // Opens the pay page without finishing, so coming back runs onResume, which reloads the
        // deposit status.
        IntentBuilder.create(context, StorePayActivity.class)
            .putExtra("type_store_pay", 2)
            .putExtra("TYPE_STORE_PAY_MONEY", depositFee)
            .start();
        dialog.cancel();
        break;
      default:
        dialog.cancel();
    }
  }

  private void publishGoods(String goodsName, String goodsDesc, List<String> goodsImageList,
      List<String> goodsDetailImageList, String goodsSpecification, double price,
      float firstLevelRatio, float secondLevelRatio, float thirdLevelRatio, float distributionRatio,
      int classificationId, int seriesGroupId, int count) {
    // 构建发布实体
    StoreGoodsPublish goodsPublish = new StoreGoodsPublish();
    goodsPublish.setProductName(goodsName);
    goodsPublish.setProductContent(goodsDesc);
    goodsPublish.setImages(goodsImageList);
    goodsPublish.setDetailImages(goodsDetailImageList);
    goodsPublish.setSpec(goodsSpecification);
    // The single entered price is sent as the cost, original and selling price.
    goodsPublish.setCostPrice(price);
    goodsPublish.setOriginalPrice(price);
    goodsPublish.setSellingPrice(price);
    goodsPublish.setFirstLevel(firstLevelRatio);
    goodsPublish.setSecondLevel(secondLevelRatio);
    goodsPublish.setThirdLevel(thirdLevelRatio);
    goodsPublish.setDistributionRatio(distributionRatio);
    // Distribution is switched on whenever the overall ratio is nonzero, for example 0.1 gives 1
    // and a blank field gives 0.
    goodsPublish.setDistributionStart(distributionRatio == 0 ? 0 : 1);
    goodsPublish.setProductSeriesGroupId(seriesGroupId);
    goodsPublish.setProductStyleId(2);
    // Paid stores get sort 0 and unpaid stores get -1.
    if (isDepositPaid) {
      goodsPublish.setSort(0);
    } else {
      goodsPublish.setSort(-1);
    }
    goodsPublish.setBrandId(brandId);
    goodsPublish.setStoreId(storeId);
    goodsPublish.setProductCategoryId(classificationId);
    goodsPublish.setProductStock(count);

    // The entity is serialized with Gson and sent as a UTF-8 JSON body.
    String requestJsonStr = GsonUtils.getGson().toJson(goodsPublish);
    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    RequestBody requestBody = RequestBody.create(mediaType, requestJsonStr);

    Observable<StorePublishGoods> observable = api.saveProduct(requestBody);
    Observer<StorePublishGoods> observer = new Observer<StorePublishGoods>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(StorePublishGoods publishGoods) {
        // Only code 0 shows the success dialog; other codes give no message, and only a thrown
        // error shows the failure toast.
        if (publishGoods.getCode() == 0) {
          successDialog.setAuthenticated(isDepositPaid);
          successDialog.show();
          finishOnDismiss = true;
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.show(context, "发布失败，请重试");
      }

      @Override
      public void onComplete() {

      }
    };

    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Matisse returns a list, but maxSelectable(1) means only the first path is used.
    if (requestCode == 999 && resultCode == RESULT_OK) {
      List<String> mSelected = Matisse.obtainPathResult(data);
      //在这里得到照片的列表
      imagePath = mSelected.get(0);
      fetchUploadToken(255);
    }
    // The camera screen returns the saved image path in the "camera_result" extra, and both
    // sources then go through the token fetch and the upload.
    if (requestCode == 998 && resultCode == 889) {
      imagePath = data.getStringExtra("camera_result");
      fetchUploadToken(255);
    }
  }

  private void showUploadProgress() {
    // Not cancellable by back or outside touch, so the user waits until the upload observer or the
    // error callback cancels it.
    progressDialog = ProgressDialog.getInstance(context);
    progressDialog.setMessage("正在上传，请稍后...");
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    imageUrls = new ArrayList<>();
    detailImageUrls = new ArrayList<>();
    classifyList = new ArrayList<>();
    seriesList = new ArrayList<>();
    api = ApiClient.getInstance().getApiService();
    token = UserUtil.getCurrentToken();
    Intent intent = getIntent();
    // Defaults to unpaid until loadStoreInfo answers in onResume.
    isDepositPaid = intent.getBooleanExtra("is_store_deposit_paid", false);
    storeId = intent.getIntExtra("store_id", -1);
    // finish() only schedules closing, so the setup below still runs for a missing store id, and
    // submitClick checks the id again.
    if (storeId == -1) {
      ToastUtils.show(context, "店铺信息获取失败，请重试");
      finish();
    }
    // The dialogs are created before the loads start, because the load callbacks call setSeries
    // and setClassifyData on them.
    initImageList();
    initDetailImageList();
    initImagePicker();
    initSuccessDialog();
    initSeriesDialog();
    initClassifyDialog();
    loadSeries();
    loadCategories();
    loadBrand();
  }

  /**
   * Returns the text after the last slash, or null when there is none; "/a/b/c.jpg" gives "c.jpg".
   */
  public String getFileName(String pathAndName) {
    int start = pathAndName.lastIndexOf("/");
    if (start != -1) {
      return pathAndName.substring(start + 1);
    } else {
      return null;
    }
  }

  private void uploadImage(String uploadToken, String filePath) {
    File file = new File(filePath);
    getFileName(file.getAbsolutePath());
    MediaType MEDIA_TYPE_FORM = MediaType.parse("image/*");

    MultipartBody.Part part = MultipartBody.Part.createFormData("file", "1.jpg",
        new FileRequestBody(file, MEDIA_TYPE_FORM, new TransferCallback() {
          @Override
          public void onStart() {
            // Dialog work is posted with runOnUiThread so it runs on the UI thread whichever
            // thread reports the transfer; here this is the anonymous callback, whose private
            // helpers are used.
            runOnUiThread(this::showProgressIfNeeded);
          }

          @Override
          public void onProgress(long totalByte, long uploadSize, float progress) {
            Logger.logInfo(progress + "");
            runOnUiThread(() -> setProgress(progress));
          }

          @Override
          public void onFailure(Call call, IOException e) {
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
          }

          @Override
          public void onError(Throwable throwable) {
            Logger.logThrowable(throwable);
            runOnUiThread(this::dismissProgress);
          }

          @Override
          public void onFinish() {
          }

          // Shows the dialog only when none exists or it is hidden, so repeated start callbacks do
          // not stack dialogs.
          private void showProgressIfNeeded() {
            if (progressDialog == null || !progressDialog.isShowing()) {
              showUploadProgress();
            }
          }

          private void dismissProgress() {
            if (progressDialog != null) progressDialog.cancel();
          }

          private void setProgress(float progress) {
            // The float is truncated to an int, so 42.7 becomes 42.
            progressDialog.setProgress((int) progress);
          }
        }));

    // Takes the upload token from the token callback and the user token field.
    Observable<String> observable = api.uploadSingleFile(uploadToken, this.token, part);
    Observer<String> observer = new Observer<String>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(String url) {
        // A null URL leaves both lists unchanged, but the progress dialog still closes below.
        if (url != null) {
          if (pickTarget == 1) {
            // With 2 URLs, slot 1 replaces the second URL, while slot 2 or any higher slot appends
            // a third.
            if (imageUrls.size() > imagePosition) {
              imageUrls.set(imagePosition, url);
            } else {
              imageUrls.add(url);
            }
            imageAdapter.notifyDataSetChanged();
          } else {
            if (detailImageUrls.size() > detailImagePosition) {
              detailImageUrls.set(detailImagePosition, url);
            } else {
              detailImageUrls.add(url);
            }
            detailImageAdapter.notifyDataSetChanged();
          }

        }
        // Runs on both the success and the null-URL paths; errors cancel the dialog in onError.
        if (progressDialog != null) progressDialog.cancel();
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.show(context, "上传失败");
        if (progressDialog != null) progressDialog.cancel();
      }

      @Override
      public void onComplete() {

      }
    };

    observable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  @Override
  protected void onDestroy() {
    // A dialog still showing when its activity is destroyed would leak its window, so it is
    // dismissed before super.onDestroy.
    ProgressDialog progressDialog = this.progressDialog;
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    super.onDestroy();
  }

  public void initImagePicker() {
    imagePickerDialog = ImagePickerDialog.getInstance(context);
    imagePickerDialog.setListener(this::onPickerOptionClick);
  }

  public void initClassifyDialog() {
    classifyDialog = StoreClassifyDialog.getInstance(context);
    // Starts with the still-empty list; loadCategories fills it and passes it in again.
    classifyDialog.setClassifyData(classifyList);
    classifyDialog.setResultListener(this::onClassifyPicked);
  }

  public void initSeriesDialog() {
    seriesDialog = StoreSeriesDialog.getInstance(context);
    seriesDialog.setSeries(seriesList);
    seriesDialog.setListener(this::onSeriesPicked);
  }

  /**
   * Created in initSeriesDialog and used by loadSeries, onSeriesPicked and selectSeries.
   */
  private StoreSeriesDialog seriesDialog;

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so coming back from the pay page refreshes isDepositPaid and
    // depositFee.
    loadStoreInfo();
  }

  @OnClick(R.id.tv_goods_classify)
  public void selectClassify() {
    // With no categories yet, it reloads and defers showing; if that request fails the flag stays
    // set, so a later successful load opens the dialog.
    if (classifyList.isEmpty()) {
      loadCategories();
      showClassifyAfterLoad = true;
    } else {
      classifyDialog.show();
    }
  }

  @OnClick(R.id.tv_goods_series)
  public void selectSeries() {
    // Same deferral as selectClassify, but for series, which loadSeries shows after sorting.
    if (seriesList.isEmpty()) {
      loadSeries();
      showSeriesAfterLoad = true;
    } else {
      seriesDialog.show();
    }
  }

  @OnClick(R.id.tv_submit_btn)
  public void submitClick() {
    String goodsName = mGoodsNameEt.getText().toString().trim();
    String priceStr = mPriceEt.getText().toString().trim();
    String countStr = mGoodsCountEt.getText().toString().trim();
    // Checks run in order, and the first failure shows a toast and stops; price and stock are
    // stored in fields even when a later check fails.
    if (TextUtils.isEmpty(goodsName)) {
      ToastUtils.show(context, "商品名称不能为空");
      return;
    }
    if (TextUtils.isEmpty(priceStr)) {
      ToastUtils.show(context, "商品价格不能为空");
      return;
    } else {
      try {
        // "12.5" parses to 12.5, while "abc" is rejected with a format message.
        price = Double.parseDouble(priceStr);
      } catch (NumberFormatException e) {
        ToastUtils.show(context, "商品价格格式不正确");
        return;
      }
    }
    if (StringUtils.isEmpty(countStr)) {
      ToastUtils.show(context, "商品库存不能为空");
      return;
    } else {
      try {
        // Stock must be a whole number: "3.5" fails parseInt and gets the format toast.
        stock = Integer.parseInt(countStr);
      } catch (NumberFormatException e) {
        ToastUtils.show(context, "商品库存格式不正确");
        return;
      }
    }
    // Both image lists need at least one uploaded URL before publishing.
    if (imageUrls.size() < 1) {
      ToastUtils.show(context, "请上传至少一张商品图片");
      return;
    }
    if (detailImageUrls.size() < 1) {
      ToastUtils.show(context, "请上传至少一张商品详情页图片");
      return;
    }
    if (classifyId == -1) {
      ToastUtils.show(context, "请选择分类");
      return;
    }
    if (seriesId == -1) {
      ToastUtils.show(context, "请选择系列");
      return;
    }
    if (storeId == -1) {
      ToastUtils.show(context, "店铺信息获取失败，请返回重试");
      return;
    }

    String allRatioStr = mAllRatioEt.getText().toString().trim();
    String firstRatioStr = mFirstRatioEt.getText().toString().trim();
    String secondRatioStr = mSecondRatioEt.getText().toString().trim();
    String thirdRatioStr = mThirdRatioEt.getText().toString().trim();

    // A blank ratio field counts as 0; the fields are reset first, since they live across submits.
    firstLevelRatio = 0;
    secondLevelRatio = 0;
    thirdLevelRatio = 0;
    distributionRatio = 0;
    try {
      if (!TextUtils.isEmpty(firstRatioStr)) {
        firstLevelRatio = Float.parseFloat(firstRatioStr);
      }
      if (!TextUtils.isEmpty(secondRatioStr)) {
        secondLevelRatio = Float.parseFloat(secondRatioStr);
      }
      if (!TextUtils.isEmpty(thirdRatioStr)) {
        thirdLevelRatio = Float.parseFloat(thirdRatioStr);
      }
      // The sum rule applies only when the overall ratio is filled. With levels 0.5, 0.25 and 0.25
      // the sum is 1 and passes, 0.5 and 0.25 alone give 0.75 and fail, and all blank give 0 and
      // pass.
      if (!TextUtils.isEmpty(allRatioStr)) {
        distributionRatio = Float.parseFloat(allRatioStr);
        float total = firstLevelRatio + secondLevelRatio + thirdLevelRatio;
        if (total != 0 && total != 1) {
          ToastUtils.show(context, "三级比例之和需要为1");
          return;
        }
      }
    } catch (NumberFormatException e) {
      ToastUtils.show(context, "分销比例格式不正确");
      return;
    }

    String goodsDesc = mGoodsDescEt.getText().toString().trim();
    String goodsSpecification = mSpecificationEt.getText().toString().trim();

    // The lambda captures the trimmed text values now, and onAuthDialogAction reads the parsed
    // numbers from the fields when a button is pressed.
    if (!isDepositPaid) { // 未认证
      StoreGoodsAuthDialog dialog = StoreGoodsAuthDialog.getInstance(context);
      dialog.setListener(view -> onAuthDialogAction(dialog, goodsName,
          goodsDesc, goodsSpecification, view));
      dialog.show();
    } else { // 已认证
      // Paid stores publish at once with the values just validated.
      publishGoods(goodsName, goodsDesc, imageUrls, detailImageUrls, goodsSpecification, price,
          firstLevelRatio, secondLevelRatio, thirdLevelRatio, distributionRatio, classifyId,
          seriesId, stock);
    }

  }
}
