/*
 * Declares the Retrofit HTTP contract the app uses to reach several backend services; every
 * request carries a static Domain-Name header naming a domain key such as domain_name_php,
 * domain_name_member, domain_name_mall, domain_name_order, domain_name_live, domain_name_payment
 * or domain_name_region. Two header schemes appear: endpoints on the domain_name_php key take an
 * api-token header and a token header, while member, order, live, payment, push and statistics
 * endpoints take X-CSRF-TOKEN and REMEMBER-ME, and several mall and region lookups take no
 * per-call headers at all. Apart from getDocument, which returns a Retrofit Call for a full URL
 * supplied by the caller, every annotated method returns an RxJava Observable, so nothing is sent
 * until a subscriber attaches. The default methods at the end carry no HTTP annotations; each one
 * hands its arguments to an annotated method, so several alias names share one request definition.
 */
package app.network;

import cn.ixlevex.live.bean.LiveCollectionList;
import cn.ixlevex.live.bean.LiveInfo;
import cn.ixlevex.live.bean.LiveListData;
import cn.ixlevex.live.bean.LiveMsgList;
import cn.ixlevex.live.bean.LiveNotice;
import cn.ixlevex.live.bean.LiveStopInfo;
import cn.ixlevex.tea.bean.AccountBindInfo;
import cn.ixlevex.tea.bean.AddressBean;
import cn.ixlevex.tea.bean.AddressInfo;
import cn.ixlevex.tea.bean.Advertisement;
import cn.ixlevex.tea.bean.AgentGoodsInfo;
import cn.ixlevex.tea.bean.AgentMemberList;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.AgentResult;
import cn.ixlevex.tea.bean.BankSupport;
import cn.ixlevex.tea.bean.BannerBean;
import cn.ixlevex.tea.bean.BusinessGoods;
import cn.ixlevex.tea.bean.BusinessStoreInfo;
import cn.ixlevex.tea.bean.CalculatePriceBean;
import cn.ixlevex.tea.bean.CapitalCommon;
import cn.ixlevex.tea.bean.CapitalItemBean;
import cn.ixlevex.tea.bean.CardInfoBean;
import cn.ixlevex.tea.bean.CardSms;
import cn.ixlevex.tea.bean.CategoryListBean;
import cn.ixlevex.tea.bean.CelebrityInfo;
import cn.ixlevex.tea.bean.CollectionStatus;
import cn.ixlevex.tea.bean.CommentAllBean;
import cn.ixlevex.tea.bean.CommentMsgBean;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.CouponsBean;
import cn.ixlevex.tea.bean.Evaluation2Bean;
import cn.ixlevex.tea.bean.EvaluationBean;
import cn.ixlevex.tea.bean.FollowBean;
import cn.ixlevex.tea.bean.FollowStatus;
import cn.ixlevex.tea.bean.GoodsBean;
import cn.ixlevex.tea.bean.GoodsDesc;
import cn.ixlevex.tea.bean.GoodsIdByLink;
import cn.ixlevex.tea.bean.GoodsImages;
import cn.ixlevex.tea.bean.GoodsList;
import cn.ixlevex.tea.bean.GoodsMultiDesc;
import cn.ixlevex.tea.bean.GuideImg;
import cn.ixlevex.tea.bean.HomeAction;
import cn.ixlevex.tea.bean.HomeBanner;
import cn.ixlevex.tea.bean.IMInfo;
import cn.ixlevex.tea.bean.InsuredPriceBean;
import cn.ixlevex.tea.bean.InviteLinkInfo;
import cn.ixlevex.tea.bean.LoginInfo;
import cn.ixlevex.tea.bean.LogisticsInfo2;
import cn.ixlevex.tea.bean.MessageItemNormal;
import cn.ixlevex.tea.bean.MessageOfficialBean;
import cn.ixlevex.tea.bean.OrderPreview;
import cn.ixlevex.tea.bean.OrderProperties;
import cn.ixlevex.tea.bean.OrderSelectedBean;
import cn.ixlevex.tea.bean.PersonalOrderBean;
import cn.ixlevex.tea.bean.PersonalOrderInfo;
import cn.ixlevex.tea.bean.PraiseMsgBean;
import cn.ixlevex.tea.bean.RecommendBean;
import cn.ixlevex.tea.bean.RecommendInfoBean;
import cn.ixlevex.tea.bean.RedAmount;
import cn.ixlevex.tea.bean.RedDate;
import cn.ixlevex.tea.bean.RedRecord;
import cn.ixlevex.tea.bean.RedStatus;
import cn.ixlevex.tea.bean.RedWithdrawRecord;
import cn.ixlevex.tea.bean.SearchHotKey;
import cn.ixlevex.tea.bean.SeriesBean;
import cn.ixlevex.tea.bean.SeriesGoodsBean;
import cn.ixlevex.tea.bean.SeriesTitle;
import cn.ixlevex.tea.bean.SpecialtyBannerBean;
import cn.ixlevex.tea.bean.SpecialtyGoodsBean;
import cn.ixlevex.tea.bean.SpecialtyGoodsIds;
import cn.ixlevex.tea.bean.SpecialtyGoodsIncome;
import cn.ixlevex.tea.bean.SpecialtyGoodsSeries;
import cn.ixlevex.tea.bean.SpecialtyGoodsSeriesProductIds;
import cn.ixlevex.tea.bean.SpecialtyGoodsSeriesSub;
import cn.ixlevex.tea.bean.SpecialtyOrderBean;
import cn.ixlevex.tea.bean.SpecialtyOrderProperties;
import cn.ixlevex.tea.bean.SpecialtySubUser;
import cn.ixlevex.tea.bean.SpecialtySubUserOrder;
import cn.ixlevex.tea.bean.StandardAllBean;
import cn.ixlevex.tea.bean.StandardBean;
import cn.ixlevex.tea.bean.StoreInfo;
import cn.ixlevex.tea.bean.StoreList;
import cn.ixlevex.tea.bean.ThemeGoodsBanner;
import cn.ixlevex.tea.bean.ThemeGoodsItem;
import cn.ixlevex.tea.bean.ThemeTopic;
import cn.ixlevex.tea.bean.UpdateInfo;
import cn.ixlevex.tea.bean.UploadResult;
import cn.ixlevex.tea.bean.UserLevelBean;
import cn.ixlevex.tea.bean.community.ArticleFollowBean;
import cn.ixlevex.tea.bean.community.ArticleKeys;
import cn.ixlevex.tea.bean.community.ArticleTemplateList;
import cn.ixlevex.tea.bean.community.CommunityVideo;
import cn.ixlevex.tea.bean.relationship.RelationList;
import cn.ixlevex.tea.bean.relationship.RelationshipChatList;
import cn.ixlevex.tea.bean.relationship.RelationshipChatQuickInput;
import cn.ixlevex.tea.bean.relationship.RelationshipHome;
import cn.ixlevex.tea.bean.relationship.RelationshipInviteUser;
import cn.ixlevex.tea.bean.relationship.RelationshipMsg;
import cn.ixlevex.tea.bean.relationship.RelationshipSendResult;
import cn.ixlevex.tea.bean.store.CommunityStoreArticleList;
import cn.ixlevex.tea.bean.store.CommunityStoreInfo;
import cn.ixlevex.tea.bean.store.CommunityStoreList;
import cn.ixlevex.tea.bean.store.GoodsBrand;
import cn.ixlevex.tea.bean.store.StoreBankInfo;
import cn.ixlevex.tea.bean.store.StoreCapitalDetail;
import cn.ixlevex.tea.bean.store.StoreCardInfo;
import cn.ixlevex.tea.bean.store.StoreDeleteGoodsResult;
import cn.ixlevex.tea.bean.store.StoreGoodsList;
import cn.ixlevex.tea.bean.store.StoreInfoData;
import cn.ixlevex.tea.bean.store.StoreLive;
import cn.ixlevex.tea.bean.store.StoreLogistics;
import cn.ixlevex.tea.bean.store.StoreOrder;
import cn.ixlevex.tea.bean.store.StorePublishGoods;
import cn.ixlevex.tea.bean.store.StoreSettingInfo;
import cn.ixlevex.tea.bean.store.StoreStatus;
import cn.ixlevex.tea.bean.store.UserStoreInfo;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the runtime implementation from this interface: on each abstract method, the
 * annotations set the verb, the relative path, the static headers and where every argument is
 * placed (header, path segment, query, form field, multipart part or body). Default methods are
 * not turned into requests and simply run their Java bodies. Several abstract pairs target the
 * same path with different return types, for example getLiveNotice and getLiveStarInfo,
 * calculateOrderPrice and calculatePrice, updateProduct and updateStoreGoodsList,
 * getGoodsMultiDesc and getSpecialtyGoods, so the same response is decoded into whichever bean the
 * chosen method names.
 */
public interface TeaApiService {

    /**
     * Builds GET api/v1/theme/product with the api-token and token headers and two query
     * parameters. The only static header here is Domain-Name, without the DOMAIN_URL header that
     * most domain_name_php declarations also carry. productName is a String, so passing null drops
     * that parameter from the query, while type is an int and is always sent; for example, type 2
     * with a null productName requests api/v1/theme/product?type=2, and type 2 with productName
     * "tea" adds &productName=tea.
     */
    @GET("api/v1/theme/product")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<ThemeGoodsItem> getThemeGoods(
            @Header("api-token") String apiToken,
            @Header("token") String token,
            @Query("type") int type,
            @Query("productName") String productName
    );

    /**
     * Substitutes id into the path and adds store_id as a query parameter, so
     * getCommunityStoreInfo(a, b, 5, 9) requests api/v1/business/5?store_id=9. Both values are
     * primitive ints, so neither can be left out and the path argument can never hit Retrofit's
     * rejection of a null path value. updateStoreInfo uses the same api/v1/business/{...} shape as
     * a PUT, so only the verb separates reading this store record from changing it.
     */
    @GET("api/v1/business/{id}")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommunityStoreInfo> getCommunityStoreInfo(
            @Header("api-token") String apiToken,
            @Header("token") String token,
            @Path("id") int id,
            @Query("store_id") int store_id
    );


    /**
     * 获取自己关注用户的信息
     *
     * @param page      page
     * @param page_size page_size
     * @return FollowBean
     */
    @GET("api/v1/user/follow/mine")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<FollowBean> getMyFollows(
            @Header("api-token") String apiToken,
            @Header("token") String token,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * 上传单个文件
     *
     * @param csrfToken    csrfToken
     * @param rememberMe   rememberMe
     * @param photoPayload photoPayload
     * @return String
     */
    @Multipart
    @Headers({"Domain-Name: domain_name_oss", "DOMAIN_URL: domain_name_oss"})
    @PUT("api/file_upload/single_file")
    Observable<String> uploadSingleFile(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Header("REMEMBER-ME") String rememberMe,
            @Part MultipartBody.Part photoPayload
    );

    /**
     * 以用户名和密码登录
     *
     * @param csrfToken csrfToken
     * @param username  username
     * @param password  password
     * @return LoginInfo
     */
    @POST("api/user/login/{username}/password/{password}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<LoginInfo> loginWithPassword(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Path("username") String username,
            @Path("password") String password
    );

    /**
     * 以手机号和验证码登录
     *
     * @param csrfToken csrfToken
     * @param phone     phone
     * @param code      code
     * @return LoginInfo
     */
    @POST("api/user/login/{phone}/code/{code}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<LoginInfo> loginWithSmsCode(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Path("phone") String phone,
            @Path("code") String code
    );

    /**
     * 第三方授权登录
     *
     * @param csrfToken csrfToken
     * @param source    source
     * @param openId    openId
     * @return LoginInfo
     */
    @POST("api/user/open_account_login/{source}/{openId}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<LoginInfo> loginWithOpenAccount(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Path("source") String source,
            @Path("openId") String openId
    );

    /**
     * 申请成为代理商
     *
     * @param csrfToken  csrfToken
     * @param rememberMe rememberMe
     * @param userId     userId
     * @return AgentResult
     */
    @PUT("api/agent/user_upgrade_broker/{userId}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<AgentResult> applyToBeAgent(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Header("REMEMBER-ME") String rememberMe,
            @Path("userId") int userId
    );

    /**
     * 获取店铺列表
     *
     * @return StoreList
     */
    @GET("api/product/store/list")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<StoreList> getStoreList();

    /**
     * 根据名称模糊查询
     *
     * @param productName productName
     * @return GoodsList
     */
    @GET("jewellery/api/product/productNameUp")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsList> searchProductsByName(
            @Query("productName") String productName
    );

    /**
     * 热门搜索词
     *
     * @return SearchHotKey
     */
    @GET("jewellery/api/product/productPopular")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<SearchHotKey> getPopularSearchKeys();

    /**
     * 新品上架
     *
     * @return GoodsList
     */
    @GET("jewellery/api/product/findNewProduct")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsList> findNewProduct();

    /**
     * 查询商品分享
     *
     * @param productId productId
     * @return GoodsList
     */
    @GET("jewellery/api/product/findProductShare")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsList> getProductShare(
            @Query("id") int productId
    );

    /**
     * 标准列表
     *
     * @return StandardAllBean
     */
    @GET("jewellery/api/product/productStandardGroupList")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<StandardAllBean> findStandardList();

    /**
     * 系列列表
     *
     * @return SeriesBean
     */
    @GET("jewellery/api/product/productSeriesGrouplist")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<SeriesBean> getSeriesGroups();

    /**
     * 按商品获取标准数据
     *
     * @param productId productId
     * @return StandardBean
     */
    @GET("jewellery/api/product/productStandardGroupList")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<StandardBean> getProductStandards(
            @Query("productId") int productId
    );

    /**
     * 查询商品系列
     *
     * @param productId productId
     * @return SeriesTitle
     */
    @GET("jewellery/api/product/findProductSeries")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<SeriesTitle> getProductSeries(
            @Query("id") int productId
    );

    /**
     * 获取点赞通知
     *
     * @return PraiseMsgBean
     */
    @GET("api/v1/notice/thumb")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<PraiseMsgBean> getThumbNotices(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("page") int type,
            @Query("page_size") int pageSize
    );

    /**
     * 按分类查询商品列表
     *
     * @param seriesId seriesId
     * @return GoodsList
     */
    @GET("jewellery/api/product/productCategory")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsList> getGoodsByCategory(
            @Query("id") int seriesId
    );

    /**
     * @return GoodsList
     */
    @GET("jewellery/api/product/find_up")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsList> getUpGoods();

    /**
     * 爆款商品
     *
     * @return GoodsList
     */
    @GET("jewellery/api/product/findByExplosiveGoods")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsList> findByExplosiveGoods();

    /**
     * 明星商品
     *
     * @return GoodsList
     */
    @GET("jewellery/api/product/findByStarGoods")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsList> getGiftGoodsList();

    /**
     * @return GoodsList
     */
    @GET("jewellery/api/product/findArticleDisplay")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsList> getGoodsList();

    /**
     * 获取商品详情
     *
     * @param id id
     * @return GoodsDesc
     */
    @GET("jewellery/api/product/index")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsDesc> getGoodsDetail(
            @Query("id") int id
    );

    /**
     * 获取系列商品
     *
     * @param seriesId seriesId
     * @param authorId authorId
     * @return SeriesGoodsBean
     */
    @GET("jewellery/api/product/findSeries")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<SeriesGoodsBean> searchSeries(
            @Query("name") String seriesId,
            @Query("id") int authorId
    );

    /**
     * 获取商品图片
     *
     * @param type      type
     * @param productId productId
     * @return GoodsImages
     */
    @GET("jewellery/api/product/productImg")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsImages> getGoodsImages(
            @Query("type") int type,
            @Query("productId") int productId
    );

    /**
     * 换取用户ID
     *
     * @param csrfToken  CSRF_TOKEN
     * @param rememberMe RememberMe
     * @return Integer
     */
    @POST("api/auth/exchange_user_id")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<Integer> exchangeUserId(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Header("REMEMBER-ME") String rememberMe
    );

    /**
     * 绑定推送设备
     *
     * @param csrfToken      csrfToken
     * @param rememberMe     rememberMe
     * @param userId         userId
     * @param pass           pass
     * @param identification identification
     * @return Integer
     */
    @PUT("api/push_bind/equipment_bind/{userId}/{pass}/{identification}")
    @Headers({"Domain-Name: domain_name_message_push", "DOMAIN_URL: domain_name_message_push"})
    Observable<Integer> bindPushClientId(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Header("REMEMBER-ME") String rememberMe,
            @Path("userId") int userId,
            @Path("pass") String pass,
            @Path("identification") String identification
    );

    /**
     * 产品订单价格计算
     *
     * @param csrfToken  csrfToken
     * @param rememberMe rememberMe
     * @param order      order
     * @return OrderPreview
     */
    @Headers({
            "Domain-Name: domain_name_order",
            "DOMAIN_URL: domain_name_order",
            "Content-Type: application/json; charset=utf-8"
    })
    @POST("api/product_order/price_calculation")
    Observable<OrderPreview> calculateOrderPrice(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Header("REMEMBER-ME") String rememberMe,
            @Body RequestBody order
    );

    /**
     * 文章推荐
     *
     * @param token    token
     * @param t        t
     * @param pageNo   pageNo
     * @param pageSize pageSize
     * @param type     type
     * @return RecommendBean
     */
    @GET("api/v1/article/recommend")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<RecommendBean> getCommunityArticles(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("page") int pageNo,
            @Query("page_size") int pageSize,
            @Query("type") int type
    );

    /**
     * 关注
     *
     * @param token  token
     * @param userId userId
     * @param status status
     * @return CommonResult
     */
    @GET("api/v1/user/follow")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommonResult> follow(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("user_id") int userId,
            @Query("status") int status
    );


    /**
     * 文章详情
     *
     * @param token     token
     * @param t         t
     * @param articleId articleId
     * @return RecommendInfoBean
     */
    @GET("api/v1/article/detail")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<RecommendInfoBean> getArticleDetail(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("article_id") int articleId
    );

    /**
     * 文章详情（v2）
     *
     * @param token     token
     * @param t         t
     * @param articleId articleId
     * @return RecommendInfoBean
     */
    @GET("api/v2/article/detail")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<RecommendInfoBean> getArticleDetailV2(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("article_id") int articleId
    );

    /**
     * 查询关注
     *
     * @param token  token
     * @param t      t
     * @param userId userId
     * @return FollowStatus
     */
    @GET("api/v1/user/follow/status")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<FollowStatus> getFollowStatus(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("user_id") int userId
    );

    /**
     * 点赞
     *
     * @param token    token
     * @param t        t
     * @param type     type
     * @param targetId targetId
     * @param status   status
     * @return CommonResult
     */
    @GET("api/v1/thumb")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommonResult> getThumbStatus(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("type") int type,
            @Query("target_id") int targetId,
            @Query("status") int status
    );

    /**
     * 收藏
     *
     * @param token    token
     * @param type     type
     * @param targetId targetId
     * @param status   status
     * @return CommonResult
     */
    @GET("api/v1/collect")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommonResult> collect(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("type") int type,
            @Query("target_id") int targetId,
            @Query("status") int status
    );

    /**
     * 发表评论
     *
     * @param token     token
     * @param articleId articleId
     * @param content   content
     * @return CommonResult
     */
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    @POST("api/v1/article/comment/publish")
    Observable<CommonResult> publishComment(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("article_id") int articleId,
            @Query("content") String content
    );

    /**
     * 分享
     *
     * @param token    token
     * @param t        t
     * @param type     type
     * @param targetId targetId
     * @return CommonResult
     */
    @GET("api/v1/share")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommonResult> share(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("type") int type,
            @Query("target_id") int targetId
    );

    /**
     * 发布文章
     *
     * @param token       token
     * @param t           t
     * @param file        file
     * @param title       title
     * @param content     content
     * @param goodsId     goodsId
     * @param articleType articleType
     * @return CommonResult
     */
    @FormUrlEncoded
    @POST("api/v1/article/publish")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommonResult> publishArticle(
            @Header("api-token") String token,
            @Header("token") String t,
            @Field("file") String file,
            @Field("title") String title,
            @Field("content") String content,
            @Field("goods_id") String goodsId,
            @Field("article_type") int articleType
    );

    /**
     * 我收藏的文章
     *
     * @return RecommendBean
     */
    @GET("api/v1/article/collect/mine")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<RecommendBean> getCollectedArticles(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("page") int type,
            @Query("page_size") int targetId
    );

    /**
     * 我发布的文章
     *
     * @return RecommendBean
     */
    @GET("api/v1/article/publish/mine")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<RecommendBean> getMyArticles(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("page") int type,
            @Query("page_size") int targetId
    );

    /**
     * 我收藏的商品
     *
     * @param pageNo   pageNo
     * @param pageSize pageSize
     * @return GoodsBean
     */
    @GET("api/v1/goods/collect/mine")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<GoodsBean> getCollections(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("page") int pageNo,
            @Query("page_size") int pageSize
    );

    /**
     * 删除收藏的文章
     *
     * @param token       token
     * @param t           t
     * @param articleType articleType
     * @return CommonResult
     */
    @GET("api/v1/article/collect/delete")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommonResult> deleteCollectedArticle(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("id") int articleType
    );

    /**
     * 删除商品
     *
     * @param token    token
     * @param t        t
     * @param targetId targetId
     * @return CommonResult
     */
    @GET("api/v1/goods/delete")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommonResult> removeCollections(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("id") String targetId
    );

    /**
     * 回复评论
     *
     * @param token     token
     * @param t         t
     * @param commentId commentId
     * @param content   content
     * @return CommonResult
     */
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    @POST("api/v1/article/comment/reply")
    Observable<CommonResult> replyToComment(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("comment_id") int commentId,
            @Query("content") String content
    );

    /**
     * 发布商品
     *
     * @param body body
     * @return StorePublishGoods
     */
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    @POST("api/product/save")
    Observable<StorePublishGoods> saveProduct(
            @Body RequestBody body
    );

    /**
     * 更新商品
     *
     * @param body body
     * @return StorePublishGoods
     */
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    @POST("api/product/update")
    Observable<StorePublishGoods> updateProduct(
            @Body RequestBody body
    );

    /**
     * 店铺商品分页列表
     *
     * @param body body
     * @return StoreGoodsList
     */
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    @POST("api/product/pageList")
    Observable<StoreGoodsList> getStoreGoodsList(
            @Body RequestBody body
    );

    /**
     * 删除商品
     *
     * @param id id
     * @return StoreDeleteGoodsResult
     */
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    @GET("api/product/delete")
    Observable<StoreDeleteGoodsResult> deleteGoods(
            @Query("id") int id
    );

    /**
     * 商品下架
     *
     * @param id id
     * @return StoreDeleteGoodsResult
     */
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    @GET("api/product/off_sale")
    Observable<StoreDeleteGoodsResult> takeGoodsOffSale(
            @Query("id") int id
    );

    /**
     * 店铺数据获取
     *
     * @return BusinessStoreInfo
     */
    @GET("api/v1/store/data")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<BusinessStoreInfo> getStoreData(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("store_id") int id
    );

    /**
     * 店铺申请状态查询
     *
     * @return StoreStatus
     */
    @GET("api/v1/business/apply/status")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<StoreStatus> getStoreApplyStatus(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * 店铺申请
     *
     * @return CommonResult
     */
    @POST("api/v1/business/apply")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommonResult> applyForStore(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("name") String name,
            @Query("introduce") String introduce,
            @Query("phone") String phone,
            @Query("logo") String logo,
            @Query("return_address") String return_address,
            @Query("company") String company,
            @Body RequestBody business
    );

    /**
     * 邀请
     *
     * @param inviteCode inviteCode
     * @return CommonResult
     */
    @POST("api/v1/register/reward")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommonResult> register(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("invite_code") String inviteCode
    );

    /**
     * 我的收货地址列表
     *
     * @return List<AddressBean>
     */
    @GET("api/user_harvest_address/all")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<List<AddressBean>> getAllAddresses(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 地址更新
     *
     * @param information information
     * @return Integer
     */
    @Headers({
            "Domain-Name: domain_name_member",
            "DOMAIN_URL: domain_name_member",
            "Content-Type: application/json; charset=utf-8"
    })
    @PUT("api/user_harvest_address/")
    Observable<Integer> updateAddress(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody information
    );

    /**
     * 获取用户账户流水统计
     *
     * @return CapitalCommon
     */
    @GET("api/user_capital_stream/basic_statistics")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<CapitalCommon> getCapitalStatistics(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("userId") Integer userId
    );

    /**
     * 按条件分页获取账户流水
     *
     * @param pageSize          pageSize
     * @param pageNo            pageNo
     * @param statuses          statuses
     * @param capitalCategories capitalCategories
     * @return CapitalItemBean
     */
    @GET("api/user_capital_stream/condition")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<CapitalItemBean> getCapitalByCondition(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int pageSize,
            @Query("pageSize") int pageNo,
            @Query("status") String[] statuses,
            @Query("types") String[] capitalCategories
    );

    /**
     * 分页获取账户出售流水
     *
     * @param pageSize pageSize
     * @param pageNo   pageNo
     * @return CapitalItemBean
     */
    @GET("api/user_capital_stream/sale")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<CapitalItemBean> getSaleCapitalStream(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int pageSize,
            @Query("pageSize") int pageNo
    );

    /**
     * 按状态获取优惠券
     *
     * @param pageNo          pageNo
     * @param pageSize        pageSize
     * @param cashCouponIdsQB cashCouponIdsQB
     * @return CouponsBean
     */
    @GET("api/cash_coupon/statuses")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<CouponsBean> cashCouponStatuses(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("statusMore") String[] cashCouponIdsQB
    );

    /**
     * 按使用状态获取优惠券
     *
     * @param useStatus useStatus
     * @param pageNo    pageNo
     * @param pageSize  pageSize
     * @return CouponsBean
     * @see CouponsBean
     */
    @GET("api/cash_coupon/use_status/{useStatus}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<CouponsBean> getCouponsByUseStatus(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("useStatus") String useStatus,
            @Query("pageNum") int pageNo,
            @Query("pageSize") int pageSize
    );


    /**
     * Get all bank cards owned by the user
     *
     * @return List<CardInfoBean>
     */
    @GET("api/user_bank_card/all")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<List<CardInfoBean>> getBankCards(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 更新用户绑定的支付方式
     *
     * @param information information
     * @return Integer
     */
    @PUT("api/user_payment_bind/")
    @Headers({
            "Domain-Name: domain_name_member",
            "DOMAIN_URL: domain_name_member",
            "Content-Type: application/json; charset=utf-8"
    })
    Observable<Integer> addPaymentBind(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody information
    );

    /**
     * 删除用户绑定的支付方式
     *
     * @param id id
     * @return Boolean
     */
    @DELETE("api/user_payment_bind/{bindId}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<Boolean> deletePaymentBind(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("bindId") int id
    );

    /**
     * Update user bank card
     *
     * @param information RequestBody
     * @return Integer
     */
    @Headers({
            "Domain-Name: domain_name_member",
            "DOMAIN_URL: domain_name_member",
            "Content-Type: application/json; charset=utf-8"
    })
    @PUT("api/user_bank_card/")
    Observable<Integer> updateUserBankCard(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody information
    );

    /**
     * Delete user bank card
     *
     * @param i int
     * @return Boolean
     */
    @DELETE("api/user_bank_card/{cardId}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<Boolean> deleteBankCard(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("cardId") int i
    );

    /**
     * 获取银行卡信息
     *
     * @param token token
     * @param t     t
     * @param i     i
     * @return CardInfoBean
     */
    @GET("api/user_bank_card/info/{cardId}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<CardInfoBean> getUserBankCard(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("cardId") int i
    );

    /**
     * 获取 CORS token
     *
     * @param token token
     * @return CorsBean
     */
    @GET("api/cors/token")
    @Headers({"Domain-Name: domain_name_cors"})
    Observable<CorsBean> cors(
            @Header("Authorization") String token
    );

    /**
     * 首页轮播图
     *
     * @return HomeBanner
     */
    @GET("api/v2/picture/banner")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<HomeBanner> getHomeBanner(
            @Header("api-token") String t,
            @Header("token") String i
    );

    /**
     * 获取广告
     *
     * @return Advertisement
     */
    @GET("api/v1/picture/ad")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<Advertisement> homeOptions(
            @Header("api-token") String t,
            @Header("token") String i
    );

    /**
     * 获取默认收货地址
     *
     * @return AddressBean
     */
    @GET("api/user_harvest_address/a_default")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<AddressBean> getDefaultAddress(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("force") boolean force
    );

    /**
     * 添加地址
     *
     * @param information 添加地址所需的信息
     * @return Integer
     */
    @Headers({
            "Domain-Name: domain_name_member",
            "DOMAIN_URL: domain_name_member",
            "Content-Type: application/json; charset=utf-8"
    })
    @POST("api/user_harvest_address/")
    Observable<Integer> addAddress(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody information
    );

    /**
     * Delete address
     *
     * @param i int
     * @return Boolean
     */
    @DELETE("api/user_harvest_address/{addressId}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<Boolean> deleteAddress(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("addressId") int i
    );

    /**
     * Get logistics companies
     *
     * @return List<StoreLogistics>
     */
    @GET("api/admin_generator_express/all")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<List<StoreLogistics>> getAllExpressCompanies(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * Get mall store information
     *
     * @return StoreInfo
     */
    @GET("api/product/store/index")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<StoreInfo> getStoreDetail(@Query("id") int i);

    /**
     * Get the red packet configuration
     *
     * @return RedDate
     */
    @GET("api/v1/red/config")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<RedDate> getRedConfig(@Header("api-token") String t);

    /**
     * 获取红包领取记录
     *
     * @return RedRecord
     */
    @GET("api/v1/red/obtain")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<RedRecord> getRedObtainRecords(
            @Header("api-token") String t,
            @Header("token") String i,
            @Query("page") int j,
            @Query("page_size") int k
    );

    /**
     * 获取红包提现记录
     *
     * @return RedWithdrawRecord
     */
    @GET("api/v1/red/withdrawal_record")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<RedWithdrawRecord> getWithdrawalRecords(@Header("api-token") String t,
                                          @Header("token") String i,
                                          @Query("page") int j,
                                          @Query("page_size") int k
    );

    /**
     * 获取红包金额
     *
     * @return RedAmount
     */
    @GET("api/v1/red/personal")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<RedAmount> getRedPersonal(@Header("api-token") String t,
                              @Header("token") String i
    );

    /**
     * 获取红包状态
     *
     * @return RedStatus
     */
    @GET("api/v1/red/new_bill")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<RedStatus> getRedStatus(@Header("api-token") String t,
                              @Header("token") String i
    );

    /**
     * 设置红包状态
     *
     * @return CommonResult
     */
    @POST("api/v1/red/bill_status")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommonResult> setRedStatus(
            @Header("api-token") String t,
            @Header("token") String i
    );

    /**
     * 红包兑换申请
     *
     * @param j amount
     * @return CommonResult
     */
    @POST("api/v1/red/exchange/apply")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommonResult> redWithdrawal(
            @Header("api-token") String t,
            @Header("token") String i,
            @Query("amount") float j
    );

    /**
     * 商家资金详情获取
     *
     * @return StoreCapitalDetail
     */
    @GET("api/v1/business/bill")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<StoreCapitalDetail> getStoreBill(
            @Header("api-token") String t,
            @Header("token") String i
    );

    /**
     * 商家提现申请
     *
     * @return CommonResult
     */
    @POST("api/v1/business/withdrawal/apply")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommonResult> applyStoreWithdrawal(
            @Header("api-token") String t,
            @Header("token") String i,
            @Query("amount") float j,
            @Query("mode") String k,
            @Query("attach") Integer h
    );

    /**
     * 商家支付保证金
     *
     * @return String
     */
    @POST("api/v1/store/deposit/pay")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<String> getStorePayInfoWithAmount(
            @Header("api-token") String t,
            @Header("token") String i,
            @Query("pay_mode") String k,
            @Query("fee") int h
    );

    /**
     * 获取短信模板
     *
     * @return String
     */
    @GET("api/user/sms_existence_template")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<String> getSMSExistence(@Header("X-CSRF-TOKEN") String t);


    /**
     * 发送验证码
     *
     * @param information phone
     * @param smsType     smsType
     * @return Boolean
     */
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    @PUT("api/user/send/{phone}/sms_verification/{type}")
    Observable<Boolean> sendSMSVerification(
            @Header("X-CSRF-TOKEN") String token,
            @Path("phone") String information,
            @Path("type") String smsType
    );

    /**
     * 检查验证码
     *
     * @param phone   phone
     * @param type    type
     * @param smsCode smsCode
     * @return Boolean
     */
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    @POST("api/user/verification/{phone}/{type}/{smsCode}")
    Observable<Boolean> verifySmsCode(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("phone") String phone,
            @Path("type") String type,
            @Path("smsCode") String smsCode
    );

    /**
     * 更换手机号
     *
     * @param phone         phone
     * @param isForceLogout login
     * @param smsCard       code
     * @return LoginInfo
     */
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    @POST("api/user/replacement_of_mobile_phone_number/{phone}")
    Observable<LoginInfo> replacePhoneNumber(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("phone") String phone,
            @Query("login") boolean isForceLogout,
            @Query("code") String smsCard
    );

    /**
     * 按提货码确认收货
     *
     * @param pickUpCode pickUpCode
     * @return PersonalOrderInfo
     */
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    @PUT("product_order/pick_up_goods/confirmation_of_receipt/pick_up_code/{pickUpCode}")
    Observable<PersonalOrderInfo> confirmOrder(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("pickUpCode") String pickUpCode
    );

    /**
     * 绑定手机号
     *
     * @param phone         phone
     * @param isForceLogout isForceLogout
     * @param code          code
     * @return LoginInfo
     */
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    @POST("api/user/binding_phone/{phone}")
    Observable<LoginInfo> bindPhone(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("phone") String phone,
            @Query("login") boolean isForceLogout,
            @Query("code") String code
    );

    /**
     * 设置密码
     *
     * @param password      password
     * @param isForceLogout isForceLogout
     * @return LoginInfo
     */
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    @POST("api/user/set_password/{password}")
    Observable<LoginInfo> setPassword(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("password") String password,
            @Query("login") boolean isForceLogout
    );

    /**
     * 手机号注册
     *
     * @param phone         phone
     * @param code          invitationCode
     * @param isForceLogout isForceLogout
     * @param smsCode       smsCode
     * @return LoginInfo
     */
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    @PUT("api/user/register/phone/{phone}")
    Observable<LoginInfo> registerWithPhone(
            @Header("X-CSRF-TOKEN") String token,
            @Path("phone") String phone,
            @Query("invitationCode") String code,
            @Query("login") boolean isForceLogout,
            @Query("smsCode") String smsCode
    );

    /**
     * 重置密码
     *
     * @param phone         phone
     * @param isForceLogout isForceLogout
     * @param password      password
     * @param code          code
     * @return LoginInfo
     */
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    @POST("api/user/retrieve_password/phone/{phone}")
    Observable<LoginInfo> retrievePassword(
            @Header("X-CSRF-TOKEN") String token,
            @Path("phone") String phone,
            @Query("login") boolean isForceLogout,
            @Query("password") String password,
            @Query("code") String code
    );

    /**
     * 上传商品文件
     *
     * @param filePayload filePayload
     * @return UploadResult
     */
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    @Multipart
    @POST("api/product/fileList")
    Observable<UploadResult> uploadProductFile(
            @Part MultipartBody.Part filePayload
    );

    /**
     * 上传文章文件
     *
     * @param filePayload filePayload
     * @return UploadResult
     */
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    @Multipart
    @POST("api/v1/article/upload")
    Observable<UploadResult> uploadFileListForStory(
            @Header("api-token") String token,
            @Header("token") String t,
            @Part MultipartBody.Part filePayload
    );

    /**
     * 更新用户资料
     *
     * @param headerMap headerMap
     * @return LoginInfo
     */
    @Headers({
            "Domain-Name: domain_name_member",
            "DOMAIN_URL: domain_name_member",
            "Content-Type: application/json; charset=utf-8"
    })
    @POST("api/user/profile")
    Observable<LoginInfo> updateProfile(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody headerMap
    );

    /**
     * 下单
     *
     * @param userId    invoice
     * @param isComment isComment
     * @return String
     */
    @Headers({
            "Domain-Name: domain_name_order",
            "DOMAIN_URL: domain_name_order",
            "Content-Type: application/json; charset=utf-8"
    })
    @PUT("api/product_order/place_an_order")
    Observable<String> placeOrder(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("invoice") boolean userId,
            @Body RequestBody isComment
    );

    /**
     * 取消订单
     *
     * @param orderId orderId
     * @return PersonalOrderBean.ContentBean
     */
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    @POST("api/product_order/cancel_order/{orderId}")
    Observable<PersonalOrderBean.ContentBean> cancelOrder(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("orderId") int orderId
    );

    /**
     * 确认订单
     *
     * @param orderId orderId
     * @return PersonalOrderBean.ContentBean
     */
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    @POST("api/product_order/confirmation/order/{orderId}")
    Observable<PersonalOrderBean.ContentBean> confirmOrder(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("orderId") int orderId
    );


    /**
     * 购买订单列表获取
     *
     * @param orderState orderState
     * @return PersonalOrderBean
     */
    @GET("api/product_order/order_buys")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<PersonalOrderBean> getOrderBuys(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("statuses") String orderState
    );

    /**
     * 申请订单发票
     *
     * @param receivingAddressId receivingAddressId
     * @param orderId            orderId
     * @return String
     */
    @Headers({
            "Domain-Name: domain_name_order",
            "DOMAIN_URL: domain_name_order",
            "Content-Type: application/json; charset=utf-8"
    })
    @POST("api/product_order_invoice/ask_for/{receivingAddressId}/order/{orderId}")
    Observable<String> requestInvoice(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("receivingAddressId") Integer receivingAddressId,
            @Path("orderId") int orderId,
            @Body RequestBody invoiceApplyResult
    );

    /**
     * Get order details
     *
     * @param orderId orderId
     * @return PersonalOrderInfo
     */
    @GET("api/product_order/info/{orderId}")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<PersonalOrderInfo> getOrderInfo(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("orderId") int orderId
    );

    /**
     * 返回商品订单物流信息
     *
     * @param order order
     * @return LogisticsInfo2
     */
    @GET("api/product_order/logistics/logistics_information/order_id/{order}")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<LogisticsInfo2> getOrderLogistics(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("order") int order
    );

    /**
     * 代理商品列表
     *
     * @return AgentGoodsInfo
     */
    @GET("api//product/findByProductType?typeId=3")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<AgentGoodsInfo> getAgentGoods(
    );

    /**
     * 商品分类列表
     *
     * @return CategoryListBean
     */
    @GET("jewellery/api/product/productCategoryList")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<CategoryListBean> getCategoryList(
    );

    /**
     * 查询快递列表
     *
     * @param regionId regionId
     * @param classId  classId
     * @return List<LogisticsInfo2.ExpressBean>
     */
    @GET("api/express_freight_price/opens_express/{regionId}_{classId}")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<List<LogisticsInfo2.ExpressBean>> getOpenExpressPrices(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("regionId") int regionId,
            @Path("classId") int classId
    );

    /**
     * 查询快递保价
     *
     * @param expressId expressId
     * @param regionId  regionId
     * @param classId   classId
     * @return InsuredPriceBean
     */
    @GET("api/express_insured_price/price_regionId/{expressId}_{regionId}_{classId}")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<InsuredPriceBean> getInsuredPrice(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("expressId") int expressId,
            @Path("regionId") int regionId,
            @Path("classId") int classId
    );

    /**
     * 填写订单物流信息
     *
     * @param expressId    expressId
     * @param orderId      orderId
     * @param expressOrder expressOrder
     * @return Integer
     */
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    @PUT("api/product_order/logistics_information/{expressId}/{orderId}/{expressOrder}")
    Observable<Integer> updateLogistics(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("expressId") int expressId,
            @Path("orderId") int orderId,
            @Path("expressOrder") String expressOrder
    );

    /**
     * 按时间分类获取团队已购商品
     *
     * @return String
     */
    @GET("api/product/time_classification/of/purchased_goods/team")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<String> getTeamPurchasedGoods(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int userId,
            @Query("pageSize") int pageNo,
            @Query("userId") Integer userIdInt
    );

    /**
     * 按时间分类获取已购商品
     *
     * @return String
     */
    @GET("api/product/time_classification/of/purchased_goods")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<String> getPurchasedGoodsTimeClassification(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int userId,
            @Query("pageSize") int pageNo,
            @Query("userId") int[] userIdInt
    );

    /**
     * 获取邀请注册链接
     *
     * @return InviteLinkInfo
     */
    @GET("api/user/coupon_invitation_code/registration_link")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<InviteLinkInfo> getInviteLink(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("invitationCode") String inviteCode
    );

    /**
     * 根据公众号数据获取商品ID
     *
     * @return GoodsIdByLink
     */
    @GET("api/we_chat/public_number/by_data")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<GoodsIdByLink> getGoodsIdByLink(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("data") String inviteCode
    );

    /**
     * Get other user information through ID
     *
     * @param userIdInt userIdInt
     * @return List<LoginInfo.UserBean>
     */
    @GET("api/user/users/by_id")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<List<LoginInfo.UserBean>> getUsersById(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("userIds") int[] userIdInt
    );

    /**
     * 取消评论点赞
     *
     * @param commentId      commentId
     * @param emailGroupName external
     * @return Integer
     */
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    @DELETE("api/product_order_comment/cancel_thumbs_up/{commentId}")
    Observable<Integer> cancelThumbsUp(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("commentId") int commentId,
            @Query("external") boolean emailGroupName
    );

    /**
     * 评论点赞
     *
     * @param commentId commentId
     * @param headerMap external
     * @return Integer
     */
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    @PUT("api/product_order_comment/give_thumbs_up/{commentId}")
    Observable<Integer> giveThumbsUp(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("commentId") int commentId,
            @Query("external") boolean headerMap
    );

    /**
     * 评论点赞数
     *
     * @param commentId     commentId
     * @param emailGroupMax external
     * @param number        ownOnly
     * @return Integer
     */
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    @GET("api/product_order_comment/thumbs_up_number/{commentId}")
    Observable<Integer> getThumbsUpNumber(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("commentId") int commentId,
            @Query("external") boolean emailGroupMax,
            @Query("ownOnly") boolean number
    );

    /**
     * @return EvaluationBean
     */
    @GET("jewellery/api/product/productComment")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<EvaluationBean> getProductComments(
            @Query("id") int emailGroupMax
    );

    /**
     * 获取品牌评论
     *
     * @return Evaluation2Bean
     */
    @GET("jewellery/api/product/brandComment")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<Evaluation2Bean> getBrandComments(
            @Query("id") int id
    );

    /**
     * 获取品牌
     *
     * @return GoodsBrand
     */
    @GET("api/product/brand/list")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsBrand> getGoodsBrands(
    );

    /**
     * 商品分享
     *
     * @return CommonResult
     */
    @GET("jewellery/api/product/productShare")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<CommonResult> shareProduct(
            @Query("productId") int productId,
            @Query("share") int share
    );

    /**
     * 商品评论保存
     *
     * @param information RequestBody
     * @return CommonResult
     */
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    @POST("jewellery/api/product/productComment/save")
    Observable<CommonResult> saveProductComment(
            @Body RequestBody information
    );

    /**
     * @return IMInfo
     */
    @GET("api/open_im_bind/user")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<IMInfo> getBackupImInfo(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * @return IMInfo
     */
    @POST("api/open_im_bind/instant_messaging/registration")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<IMInfo> getImInfo(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * @return LiveNotice
     */
    @GET("api/live_broadcast_room/about_start_live/self")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveNotice> getLiveNotice(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 获取直播
     *
     * @return LiveStopInfo
     */
    @GET("api/live_broadcast_room/about_start_live/self")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveStopInfo> getLiveStarInfo(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 取消直播
     *
     * @param liveId liveId
     * @return LiveNotice
     */
    @POST("api/live_broadcast_room/cancel@{liveId}")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveNotice> cancelLive(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("liveId") int liveId
    );

    /**
     * 直播信息
     *
     * @param liveId liveId
     * @return LiveInfo
     */
    @GET("api/live_broadcast_room/info@{liveId}")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveInfo> getLiveInfo(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("liveId") int liveId
    );

    /**
     * 直播列表
     *
     * @param userId       pageNum
     * @param pageSize     pageSize
     * @param liveStatuses liveStatuses
     * @param userIds      userIds
     * @return LiveListData
     */
    @GET("api/live_broadcast_room/self/list")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveListData> getSelfLiveList(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int userId,
            @Query("pageSize") int pageSize,
            @Query("states") String[] liveStatuses,
            @Query("userIds") Integer userIds
    );

    /**
     * 发布直播
     *
     * @param information RequestBody
     * @return LiveInfo
     */
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    @POST("api/live_broadcast_room/release")
    Observable<LiveInfo> releaseLiveRoom(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody information
    );

    /**
     * 开始直播
     *
     * @return String
     */
    @POST("api/live_broadcast_room/start")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<String> startLiveRoom(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 结束直播
     *
     * @return LiveStopInfo
     */
    @POST("api/live_broadcast_room/end")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveStopInfo> endLiveRoom(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 分享直播间
     *
     * @return String
     */
    @POST("api/live_broadcast_room/share/room@{roomId}")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<String> shareLiveRoom(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("roomId") int roomId
    );

    /**
     * 发送直播消息
     *
     * @return String
     */
    @POST("api/live_broadcast_room/send_message/chat/room@{roomId}/{message}")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<String> sendLiveMessage(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("roomId") int roomId,
            @Path("message") String message
    );

    /**
     * 提交直播记录
     *
     * @return String
     */
    @POST("api/admin_generator_live_broadcast_record/")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<String> addLiveBroadcastRecord(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody userId
    );

    /**
     * 直播点赞总数
     *
     * @return Integer
     */
    @POST("api/live_broadcast_fabulous/sum@{liveId}")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<Integer> getLiveFabulousSum(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("liveId") int liveId
    );

    /**
     * 直播间消息
     *
     * @return LiveMsgList
     */
    @GET("api/live_broadcast_room/room/messages@{roomId}")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveMsgList> getRoomMessages(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("roomId") int roomId,
            @Query("findingDirection") boolean page,
            @Query("pageNum") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * 直播收藏总数
     *
     * @return Integer
     */
    @POST("api/live_broadcast_collection/sum@{liveId}")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<Integer> getLiveCollectionSum(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("liveId") int liveId
    );


    /**
     * 直播分享图
     *
     * @return ResponseBody
     */
    @GET("api/we_chat/mini_program/live@{liveId}/share.png")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<ResponseBody> getLiveSharePoster(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("liveId") int liveId,
            @Query("size") int specification
    );

    /**
     * 获取自己的直播间列表
     *
     * @param userId   直播间列表当前页码
     * @param pageSize 直播间列表每页容量
     * @return 直播间列表对象 {@link LiveListData}
     */
    @GET("api/live_broadcast_room/self/list")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveListData> liveBroadcastRoomSelfList(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int userId,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取正在直播的列表
     *
     * @param userId   page number
     * @param pageSize page size
     * @return Live list data {@link LiveListData}
     */
    @GET("api/live_broadcast_users/live/in_list")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveListData> getLiveUsersInList(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int userId,
            @Query("pageSize") int pageSize
    );

    /**
     * 支付订单
     *
     * @param orderId               orderId
     * @param pass                  pass
     * @param orderInformationGenre orderInformationGenre
     * @return String
     */
    @Headers({
            "Domain-Name: domain_name_order",
            "DOMAIN_URL: domain_name_order",
            "Content-Type: application/json; charset=utf-8"
    })
    @POST("api/product_order_payment/order/{orderId}/{pass}")
    Observable<String> payOrder(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("orderId") int orderId,
            @Path("pass") String pass,
            @Body RequestBody orderInformationGenre
    );

    /**
     * 获取支持的支付方式
     *
     * @return List<BankSupport>
     */
    @GET("api/supportive/payment")
    @Headers({"Domain-Name: domain_name_payment", "DOMAIN_URL: domain_name_payment"})
    Observable<List<BankSupport>> getSupportivePayments(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 获取提现信息
     *
     * @return JsonObject
     */
    @GET("api/supportive/cash_withdrawal")
    @Headers({"Domain-Name: domain_name_payment", "DOMAIN_URL: domain_name_payment"})
    Observable<JsonObject> supportiveWithdrawal(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * Fetches one page of push messages from the message-push domain with GET
     * api/push_flowing/by_group, placing group, userId, pageNum and pageSize in the query string.
     * group is a String, so a null group leaves that parameter out, while the three ints are
     * always present. The parameter named pageNo is the one sent as pageNum; for example, group
     * "system", userId 7, pageNo 1 and pageSize 20 produce
     * by_group?group=system&userId=7&pageNum=1&pageSize=20.
     */
    @GET("api/push_flowing/by_group")
    @Headers({"Domain-Name: domain_name_message_push", "DOMAIN_URL: domain_name_message_push"})
    Observable<MessageItemNormal> getMessages(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("group") String group,
            @Query("userId") int userId,
            @Query("pageNum") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取直播收藏列表
     *
     * @param userId   当前页码
     * @param pageSize 每页容量
     * @return {@link LiveCollectionList}
     */
    @GET("api/live_broadcast_collection/list")
    @Headers({"Domain-Name: domain_name_live", "DOMAIN_URL: domain_name_live"})
    Observable<LiveCollectionList> getLiveCollections(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int userId,
            @Query("pageSize") int pageSize
    );

    /**
     * 添加银行卡
     *
     * @param information RequestBody
     * @return Integer
     */
    @Headers({
            "Domain-Name: domain_name_member",
            "DOMAIN_URL: domain_name_member",
            "Content-Type: application/json; charset=utf-8"
    })
    @POST("api/user_bank_card/")
    Observable<Integer> addBankCard(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody information
    );

    /**
     * Update the third-party account bound to the user
     *
     * @param information RequestBody
     * @return Integer
     */
    @PUT("api/user_open_bind/")
    @Headers({
            "Domain-Name: domain_name_member",
            "DOMAIN_URL: domain_name_member",
            "Content-Type: application/json; charset=utf-8"
    })
    Observable<Integer> updateOpenBind(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody information
    );

    /**
     * Delete the third-party account bound to the user
     *
     * @param i bindId
     * @return Boolean
     */
    @DELETE("api/user_open_bind/{bindId}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<Boolean> deleteOpenBind(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("bindId") int i
    );

    /**
     * Get the third-party account bound by the user
     *
     * @param source String
     * @return AccountBindInfo
     */
    @GET("api/user_open_bind/a_default/{source}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<AccountBindInfo> getDefaultOpenBind(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("source") String source
    );

    /**
     * 获取用户默认的支付绑定
     *
     * @param source source
     * @return AccountBindInfo
     */
    @GET("api/user_payment_bind/a_default/{source}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<AccountBindInfo> getPaymentBind(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("source") String source
    );

    /**
     * @return List<AddressInfo>
     */
    @GET("api/region/province/all")
    @Headers({"Domain-Name: domain_name_region", "DOMAIN_URL: domain_name_region"})
    Observable<List<AddressInfo>> getProvinces(
    );

    /**
     * @param i superiorId
     * @return List<AddressInfo>
     */
    @GET("api/region/city/{superiorId}")
    @Headers({"Domain-Name: domain_name_region", "DOMAIN_URL: domain_name_region"})
    Observable<List<AddressInfo>> getCities(
            @Path("superiorId") int i
    );

    /**
     * @param i superiorId
     * @return List<AddressInfo>
     */
    @GET("api/region/county/{superiorId}")
    @Headers({"Domain-Name: domain_name_region", "DOMAIN_URL: domain_name_region"})
    Observable<List<AddressInfo>> getCounties(
            @Path("superiorId") int i
    );

    /**
     * @return List<SpecialtySubUser>
     */
    @GET("api/profit/extension/goods/buy_sum_and_user")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<List<SpecialtySubUser>> getBuySumAndUsers(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * @return GoodsMultiDesc
     */
    @GET("api/product/ids")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<GoodsMultiDesc> getGoodsMultiDesc(
            @Query("id") String id
    );

    /**
     * @return SpecialtyGoodsIncome
     */
    @GET("api/profit/extension/account/balance")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<SpecialtyGoodsIncome> getSpecialtyAccountBalance(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * @return Float
     */
    @POST("api/profit/extension/account/withdrawal_{money}")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<Float> withdrawProfit(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("money") float money
    );

    /**
     * @param series seriesId
     * @return List<SpecialtyGoodsSeriesProductIds>
     */
    @GET("api/profit/extension/goods/Series@{seriesId}")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<List<SpecialtyGoodsSeriesProductIds>> appSeries(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("seriesId") int series
    );

    /**
     * 聊天记录
     *
     * @see RelationshipChatList
     */
    @GET("api/v1/chat/record")
    @Headers("Domain-Name: domain_name_php")
    Observable<RelationshipChatList> getChatRecords(
            @Header("api-token") String apiToken,
            @Header("token") String t
    );

    /**
     * chat模板
     *
     * @see RelationshipChatQuickInput
     */
    @GET("api/v1/chat/template")
    @Headers("Domain-Name: domain_name_php")
    Observable<RelationshipChatQuickInput> getChatTemplates(
            @Header("api-token") String apiToken,
            @Header("token") String t
    );

    /**
     * 发送聊天消息
     *
     * @param targetId targetId
     * @param type     type
     * @param input    input
     * @param id       id
     * @return RelationshipSendResult
     * @see RelationshipSendResult
     */
    @POST("api/v1/chat/send")
    @Headers("Domain-Name: domain_name_php")
    Observable<RelationshipSendResult> sendChatMessage(
            @Header("api-token") String apiToken,
            @Header("token") String t,
            @Query("target_id") Long targetId,
            @Query("type") int type,
            @Query("content") String input,
            @Query("relation_id") Integer id
    );

    /**
     * 红包转账
     *
     * @param toUser id_key
     * @param amount amount
     * @return CommonResult
     */
    @POST("api/v1/treasure/transfer")
    @Headers("Domain-Name: domain_name_php")
    Observable<CommonResult> transferTreasure(
            @Header("api-token") String apiToken,
            @Header("token") String t,
            @Query("id_key") String toUser,
            @Query("amount") float amount
    );

    /**
     * 关系列表
     *
     * @return RelationList
     */
    @GET("api/v1/relation")
    @Headers("Domain-Name: domain_name_php")
    Observable<RelationList> relationRecord(
            @Header("api-token") String apiToken,
            @Header("token") String t
    );

    /**
     * @return RelationshipHome
     */
    @GET("api/v1/treasure")
    @Headers("Domain-Name: domain_name_php")
    Observable<RelationshipHome> getTreasure(
            @Header("api-token") String apiToken,
            @Header("token") String t
    );

    /**
     * 祝福记录
     *
     * @param id type
     * @return RelationshipMsg
     */
    @GET("api/v1/bless/record")
    @Headers("Domain-Name: domain_name_php")
    Observable<RelationshipMsg> getBlessRecords(
            @Header("api-token") String apiToken,
            @Header("token") String t,
            @Query("type") int id,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * 推荐用户列表
     *
     * @param id type
     */
    @GET("api/v1/relation/recommend")
    @Headers("Domain-Name: domain_name_php")
    Observable<RelationshipInviteUser> getInviteUsers(
            @Header("api-token") String apiToken,
            @Header("token") String t,
            @Query("type") int id
    );

    /**
     * 锁定关系
     *
     * @param l  target_id
     * @param id relation_id
     */
    @POST("api/v1/relation/lock")
    @Headers("Domain-Name: domain_name_php")
    Observable<CommonResult> lockRelation(
            @Header("api-token") String apiToken,
            @Header("token") String t,
            @Query("target_id") Long l,
            @Query("relation_id") int id
    );

    /**
     * 解锁关系
     *
     * @param l target_id
     */
    @POST("api/v1/relation/unlock")
    @Headers("Domain-Name: domain_name_php")
    Observable<CommonResult> unlockRelation(
            @Header("api-token") String apiToken,
            @Header("token") String t,
            @Query("target_id") Long l
    );

    /**
     * 位置上传
     *
     * @param information RequestBody
     * @return String
     */
    @POST("api/user/position/")
    @Headers({
            "Domain-Name: domain_name_statistics",
            "DOMAIN_URL: domain_name_statistics",
            "Content-Type: application/json; charset=utf-8"
    })
    Observable<String> uploadLocation(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody information
    );

    /**
     * 检查版本更新
     *
     * @return UpdateInfo
     */
    @GET("api/v1/version/check")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<UpdateInfo> checkVersion(
            @Header("api-token") String apiToken,
            @Header("token") String t,
            @Query("system") int system
    );

    /**
     * 评论列表
     *
     * @param articleId int
     * @param curPageNo int
     * @param pageSize  int
     * @return CommentAllBean
     */
    @GET("api/v1/article/comment/all")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommentAllBean> getArticleComments(
            @Header("api-token") String apiToken,
            @Query("article_id") int articleId,
            @Query("page") int curPageNo,
            @Query("page_size") int pageSize
    );

    /**
     * 下载文件
     */
    @GET
    @Headers({"Domain-Name: domain_name_download"})
    Call<ResponseBody> getDocument(@Url String url);

    /**
     * 获取下级会员
     *
     * @param id    memberUserId
     * @param level level
     * @return List<AgentResult>
     * @see AgentResult
     */
    @GET("api/agent/subordinate_member_superior/")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<List<AgentResult>> updateMembersList(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("memberUserId") int id,
            @Query("level") int level

    );

    /**
     * 多个用户的账户流水统计
     *
     * @param userIds userIds
     * @return String
     */
    @GET("api/user_capital_stream/basic_statistics_users_{userIds}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<String> getCapitalStatisticsForUsers(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("userIds") String userIds
    );

    /**
     * 获取代理商信息
     *
     * @param csrfToken  String
     * @param rememberMe String
     * @return AgentProfile
     */
    @GET("api/agent/")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<AgentProfile> getAgentProfile(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Header("REMEMBER-ME") String rememberMe
    );

    /**
     * 按级别获取团队成员
     *
     * @return AgentMemberList
     */
    @GET("api/agent/team/list/level")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<AgentMemberList> getTeamMembersByLevel(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("level") int page,
            @Query("allData") boolean userDeletesAll,
            @Query("pageNum") Integer level,
            @Query("pageSize") Integer pageSize,
            @Query("findUserId") Integer findUserId
    );

    /**
     * 收益提现
     *
     * @param money float
     * @param type  String
     * @return Float
     */
    @PUT("api/agent/cash_withdrawal/{money}/{type}")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<Float> withdrawAgentCash(
            @Header("X-CSRF-TOKEN") String csrfToken,
            @Header("REMEMBER-ME") String rememberMe,
            @Path("money") float money,
            @Path("type") String type,
            @Query("bindId") Integer bindId
    );

    /**
     * 推广分红流水
     *
     * @return SpecialtyOrderBean
     */
    @Headers({
            "Domain-Name: domain_name_order",
            "DOMAIN_URL: domain_name_order",
            "Content-Type: application/json; charset=utf-8"
    })
    @POST("api/admin_generator_profit_extension_bonus_flow/more")
    Observable<SpecialtyOrderBean> listBonusFlows(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("allData") boolean allData,
            @Query("pageNum") int pageNo,
            @Query("pageSize") int pageSize,
            @Body RequestBody body
    );

    /**
     * 店铺商品
     *
     * @return BusinessGoods
     */
    @GET("api/v1/store/product")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<BusinessGoods> getStoreProducts(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("store_id") int storeId,
            @Query("productName") String productName
    );

    /**
     * @return List<SpecialtyGoodsIds>
     */
    @GET("api/admin_generator_profit_extension_goods/all")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<List<SpecialtyGoodsIds>> getSpecialtyGoodsIds(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * @return List<SpecialtyBannerBean>
     */
    @GET("api/admin_generator_profit_extension_banner/all")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<List<SpecialtyBannerBean>> getSpecialtyBanners(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 退出登录
     *
     * @return String
     */
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    @POST("api/user/logout")
    Observable<String> logout(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pushPass") String pushPass
    );

    /**
     * 添加商家银行卡
     *
     * @return CommonResult
     */
    @Headers({"Domain-Name: domain_name_php"})
    @POST("api/v1/business/bank")
    Observable<CommonResult> bindStoreBank(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("enc_bank_no") String encBankNo,
            @Query("enc_true_name") String encTrueName,
            @Query("bank_code") String bankCode
    );

    /**
     * 银行卡开通短信
     *
     * @return CardSms
     */
    @Headers({"Domain-Name: domain_name_payment", "DOMAIN_URL: domain_name_payment"})
    @PUT("api/union_payment/sms_open/{phone}/{bankCardNumber}")
    Observable<CardSms> requestBankSmsOpen(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("phone") String phone,
            @Path("bankCardNumber") String bankCardNumber
    );

    /**
     * 注册奖励
     *
     * @return CommonResult
     */
    @Headers({"Domain-Name: domain_name_php"})
    @POST("api/v1/register/reward")
    Observable<CommonResult> receiveRegisterReward(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * 店铺轮播图
     *
     * @return ThemeGoodsBanner
     */
    @GET("api/v1/store/banner")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<ThemeGoodsBanner> getStoreBanners(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("store_id") int storeId
    );

    /**
     * 店铺信息（v2）
     *
     * @return StoreInfoData
     */
    @GET("api/v2/store")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<StoreInfoData> getStoreInfoV2(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * 商品收藏状态
     *
     * @return CollectionStatus
     */
    @GET("api/v1/goods/collect/state")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CollectionStatus> getCollectionState(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("goods_id") int goodsId
    );

    /**
     * @return List<SpecialtyGoodsSeries>
     */
    @GET("api/profit_extension/goods_setup/all")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<List<SpecialtyGoodsSeries>> getAllSeriesSetups(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 更新商品并返回商品列表
     *
     * @param body body
     * @return StoreGoodsList
     */
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    @POST("api/product/update")
    Observable<StoreGoodsList> updateStoreGoodsList(
            @Body RequestBody body
    );

    /**
     * 搜索文章
     *
     * @return RecommendBean
     */
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    @POST("api/v1/article/search")
    Observable<RecommendBean> searchArticles(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("keyword") String keyword
    );

    /**
     * @return SpecialtyGoodsBean
     */
    @GET("api/product/ids")
    @Headers({"Domain-Name: domain_name_mall", "DOMAIN_URL: domain_name_mall"})
    Observable<SpecialtyGoodsBean> getSpecialtyGoods(
            @Query("id") Integer[] ids
    );

    /**
     * @return OrderProperties
     */
    @GET("config_commission_order_properties")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<OrderProperties> getOrderProperties(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("scopedTarget") boolean scopedTarget
    );

    /**
     * @return StoreBankInfo
     */
    @GET("api/v1/bank")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<StoreBankInfo> getStoreBankInfo(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * 删除商家银行卡
     *
     * @return CommonResult
     */
    @DELETE("api/v1/business/bank/{id}")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommonResult> deleteStoreBank(
            @Header("api-token") String token,
            @Header("token") String t,
            @Path("id") int id
    );

    /**
     * 我的粉丝
     *
     * @return FollowBean
     */
    @GET("api/v1/user/fans/mine")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<FollowBean> getMyFans(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * 官方通知
     *
     * @return MessageOfficialBean
     */
    @GET("api/v1/notice/official")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<MessageOfficialBean> getOfficialMessages(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * 更新店铺信息
     *
     * @return CommonResult
     */
    @Headers({"Domain-Name: domain_name_php"})
    @PUT("api/v1/business/{store_id}")
    Observable<CommonResult> updateStoreInfo(
            @Header("api-token") String token,
            @Header("token") String t,
            @Path("store_id") int storeId,
            @Query("logo") String logo,
            @Query("return_address") String returnAddress
    );

    /**
     * @return StoreCardInfo
     */
    @GET("api/v1/business/bank")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<StoreCardInfo> getStoreCardInfo(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * 发送短信验证码
     *
     * @return Boolean
     */
    @Headers({"Domain-Name: domain_name_message_push", "DOMAIN_URL: domain_name_message_push"})
    @PUT("api/verification_code/send/short_message/{phone}/verification_code/{template}")
    Observable<Boolean> sendSmsVerification(
            @Header("X-CSRF-TOKEN") String token,
            @Path("phone") String phone,
            @Path("template") String template
    );

    /**
     * @return CommunityVideo
     */
    @GET("api/v1/article/tikTok")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommunityVideo> getTikTokVideos(
            @Header("api-token") String token
    );

    /**
     * @return ThemeTopic
     */
    @GET("api/v1/theme/topic")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<ThemeTopic> getThemeTopic(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("type") int type,
            @Query("keyword_id") int keywordId
    );

    /**
     * @return FollowBean
     */
    @GET("api/v1/celebrity/fans")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<FollowBean> getCelebrityFans(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("user_id") int userId,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * 文章搜索关键词
     *
     * @return ArticleKeys
     */
    @GET("api/v1/article/search/show")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<ArticleKeys> getArticleSearchKeys(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * @return StoreLive
     */
    @GET("api/v1/business/live/room")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<StoreLive> getStoreLiveRoom(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("user_id") int userId
    );

    /**
     * @return CelebrityInfo
     */
    @GET("api/v1/celebrity/info")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CelebrityInfo> getCelebrityInfo(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("user_id") int userId,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * @return String
     */
    @GET("api/v1/treasure/rule")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<String> getTreasureRule(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * @return CommonResult
     */
    @GET("api/v1/chat")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommonResult> checkChat(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * 主题轮播图
     *
     * @return ThemeGoodsBanner
     */
    @GET("api/v1/theme/banner")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<ThemeGoodsBanner> getThemeBanners(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("type") int type
    );

    /**
     * 店铺信息
     *
     * @return StoreInfoData
     */
    @GET("api/v1/store")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<StoreInfoData> getStoreInfo(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * @return ArticleFollowBean
     */
    @GET("api/v1/article/follow/top")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<ArticleFollowBean> getTopArticles(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * 文章模板
     *
     * @return ArticleTemplateList
     */
    @GET("api/v1/article/template")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<ArticleTemplateList> getArticleTemplates(
            @Header("api-token") String token,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * @return SpecialtyOrderProperties
     */
    @GET("api/config_extension_bonus_properties/")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<SpecialtyOrderProperties> getBonusProperties(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("scopedTarget") boolean scopedTarget
    );

    /**
     * 获取自己的会员等级
     *
     * @return UserLevelBean
     */
    @GET("api/membership/level/self_member_level")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<UserLevelBean> getSelfMemberLevel(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );

    /**
     * 引导页图片
     *
     * @return GuideImg
     */
    @GET("api/v1/guides")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<GuideImg> getGuides(
            @Header("api-token") String token
    );

    /**
     * @return FollowBean
     */
    @GET("api/v1/celebrity/follow")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<FollowBean> getCelebrityFollows(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("user_id") int userId,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * 店铺订单
     *
     * @return StoreOrder
     */
    @GET("api/admin/special/purpose/order/currency")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<StoreOrder> getStoreOrders(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("store_id") int storeId,
            @Query("statuses") String statuses,
            @Query("pageNum") int pageNo,
            @Query("pageSize") int pageSize
    );

    /**
     * @return UserStoreInfo
     */
    @GET("api/v1/user/store")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<UserStoreInfo> getUserStore(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("user_id") int userId
    );

    /**
     * 红包提现
     *
     * @return CommonResult
     */
    @Headers({"Domain-Name: domain_name_php"})
    @POST("api/v1/red/withdrawal")
    Observable<CommonResult> withdrawRed(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("amount") float amount
    );

    /**
     * 活动轮播图
     *
     * @return HomeAction
     */
    @GET("api/v1/activity/banner")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<HomeAction> getActivityBanner(
            @Header("api-token") String token
    );

    /**
     * 注册奖励（按设备）
     *
     * @return CommonResult
     */
    @Headers({"Domain-Name: domain_name_php"})
    @POST("api/v2/register/reward")
    Observable<CommonResult> uploadDeviceUuid(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("device_id") String deviceId
    );

    /**
     * 评论通知
     *
     * @return CommentMsgBean
     */
    @GET("api/v1/notice/comment")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommentMsgBean> getCommentMessages(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * @return SpecialtySubUserOrder
     */
    @GET("api/profit/extension/goods/find_user_buy_goods")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<SpecialtySubUserOrder> getUserBuyGoods(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int pageNo,
            @Query("pageSize") int pageSize,
            @Query("userId") int userId
    );

    /**
     * 店铺认证支付
     *
     * @return String
     */
    @Headers({"Domain-Name: domain_name_php"})
    @POST("api/v1/store/auth/pay")
    Observable<String> getStorePayInfo(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("pay_mode") String payMode
    );

    /**
     * 浏览文章
     *
     * @return CommonResult
     */
    @GET("api/v1/view")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommonResult> recordView(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("article_id") int articleId
    );

    /**
     * 店铺设置
     *
     * @return StoreSettingInfo
     */
    @GET("api/v1/store/setting")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<StoreSettingInfo> getStoreSetting(
            @Header("api-token") String token,
            @Header("token") String t
    );

    /**
     * 价格计算
     *
     * @return CalculatePriceBean
     */
    @Headers({
            "Domain-Name: domain_name_order",
            "DOMAIN_URL: domain_name_order",
            "Content-Type: application/json; charset=utf-8"
    })
    @POST("api/product_order/price_calculation")
    Observable<CalculatePriceBean> calculatePrice(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Body RequestBody body
    );

    /**
     * 按订单确认自提收货
     *
     * @return String
     */
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    @POST("api/product_order/pick_up_goods/confirmation_of_receipt/order_id/{orderId}")
    Observable<String> confirmPickUpByOrder(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("orderId") int orderId
    );

    /**
     * 店铺文章
     *
     * @return CommunityStoreArticleList
     */
    @GET("api/v1/business/article")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommunityStoreArticleList> getStoreArticles(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("user_id") int userId,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * 提醒发货
     *
     * @return Integer
     */
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    @PUT("api/product_order/delivery_reminder/{orderId}")
    Observable<Integer> sendDeliveryReminder(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("orderId") int orderId
    );

    /**
     * @return List<SpecialtyGoodsSeriesSub>
     */
    @GET("api/profit_extension/series/setup@{setupId}")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<List<SpecialtyGoodsSeriesSub>> getSpecialtyGoodsSeriesSub(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Path("setupId") int setupId
    );

    /**
     * 删除文章
     *
     * @return CommonResult
     */
    @GET("api/v1/article/delete")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<CommonResult> deleteArticle(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("article_id") String articleId
    );

    /**
     * 轮播图
     *
     * @return BannerBean
     */
    @GET("api/v1/picture/banner")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<BannerBean> getBanner(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("type") int type
    );

    /**
     * 社区店铺列表
     *
     * @return CommunityStoreList
     */
    @GET("api/v1/business")
    @Headers({"Domain-Name: domain_name_php"})
    Observable<CommunityStoreList> getCommunityStores(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    /**
     * 文章推荐（v2）
     *
     * @return ArticleFollowBean
     */
    @GET("api/v2/article/recommend")
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    Observable<ArticleFollowBean> getRecommendedArticlesV2(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("page") int page,
            @Query("page_size") int pageSize,
            @Query("type") int type
    );

    /**
     * 意见反馈
     *
     * @return CommonResult
     */
    @Headers({"Domain-Name: domain_name_php", "DOMAIN_URL: domain_name_php"})
    @POST("api/v1/suggest")
    Observable<CommonResult> suggest(
            @Header("api-token") String token,
            @Header("token") String t,
            @Query("type") int type,
            @Query("content") String content
    );

    /**
     * @return OrderSelectedBean
     */
    @GET("api/product/buy_more_goods")
    @Headers({"Domain-Name: domain_name_order", "DOMAIN_URL: domain_name_order"})
    Observable<OrderSelectedBean> getBuyMoreGoods(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t,
            @Query("pageNum") int pageNo,
            @Query("pageSize") int pageSize
    );

    // 以下为其他页面调用时用的名字，与上面的同名接口相同

    default Observable<ResponseBody> getMiniProgramCode(String token, String t, int liveId, int specification) {
        // Passes all four arguments straight to getLiveSharePoster, so the request is GET
        // api/we_chat/mini_program/live@{liveId}/share.png on the domain_name_member key rather
        // than the live key, with specification sent as the size query parameter; liveId 12 and
        // specification 430 give live@12/share.png?size=430. The result is a raw OkHttp
        // ResponseBody holding the response bytes, which Retrofit passes through without
        // conversion, so the subscriber must read and close it.
        return getLiveSharePoster(token, t, liveId, specification);
    }

    /**
     * Alias that starts the caller's live broadcast. It has no request mapping of its own, so any
     * change to how a broadcast is started belongs on startLiveRoom, and every caller of either
     * name picks it up.
     */
    default Observable<String> liveStart(String token, String t) {
        // Becomes POST api/live_broadcast_room/start carrying only the X-CSRF-TOKEN and
        // REMEMBER-ME values, with no room id and no body; for a bodiless POST, Retrofit sends an
        // empty request body. The reply is typed as String, so whatever the live service returns
        // reaches the subscriber unparsed, and callers must interpret it themselves.
        return startLiveRoom(token, t);
    }

    /**
     * Alias that ends the caller's live broadcast. It resolves to endLiveRoom and not to
     * getLiveStarInfo: that method also yields LiveStopInfo but issues a GET to
     * about_start_live/self, so picking the wrong name would read state instead of ending the
     * broadcast.
     */
    default Observable<LiveStopInfo> liveStop(String token, String t) {
        // Sends POST api/live_broadcast_room/end with the two session headers and an empty body,
        // then decodes the reply into LiveStopInfo. Subscribing twice to the returned Observable
        // would send the end request twice, because each subscription to a Retrofit RxJava
        // Observable runs its own call.
        return endLiveRoom(token, t);
    }

    /**
     * Lists users who are live at the moment, using the in_list endpoint of live_broadcast_users,
     * which differs from the self/list endpoint behind getSelfLiveList and
     * liveBroadcastRoomSelfList, even though all three return LiveListData.
     */
    default Observable<LiveListData> getLiveList(String token, String t, int userId, int pageSize) {
        // Arguments pass through in the same order; the parameter named userId is the one placed
        // in the pageNum query, so getLiveList(a, b, 2, 20) requests
        // api/live_broadcast_users/live/in_list?pageNum=2&pageSize=20. Both are primitive ints, so
        // a page number and a page size are sent on every call.
        return getLiveUsersInList(token, t, userId, pageSize);
    }

    /**
     * Alias for paging a store's goods; the paging criteria travel entirely inside the RequestBody
     * the caller builds, not as query parameters.
     */
    default Observable<StoreGoodsList> getStoreGoodsPage(RequestBody body) {
        // Becomes POST api/product/pageList on the mall domain with no session headers. This
        // declaration has no static Content-Type header, so the body's own media type, as set when
        // the caller created the RequestBody, is what the server receives; a body built without a
        // media type goes out with none.
        return getStoreGoodsList(body);
    }

    /**
     * One of two aliases, together with thumbUp, for the same like request. Both reach
     * getThumbStatus, which despite its name sends the like action instead of only reading a
     * status.
     */
    default Observable<CommonResult> praise(String token, String t, int type, int targetId, int status) {
        // Produces GET api/v1/thumb?type=..&target_id=..&status=.. with the arguments in the order
        // given; for example, praise(a, b, 1, 42, 0) requests
        // api/v1/thumb?type=1&target_id=42&status=0. All three are ints, so each one is always
        // present in the query string.
        return getThumbStatus(token, t, type, targetId, status);
    }

    /**
     * Second alias for the like request, identical in effect to praise; editing getThumbStatus
     * changes both aliases together.
     */
    default Observable<CommonResult> thumbUp(String token, String t, int type, int targetId, int status) {
        // Forwards to the same GET api/v1/thumb mapping as praise, with type, target_id and status
        // in the query string and the api-token and token headers taken from the first two
        // arguments. A null header value causes Retrofit to leave that header off instead of
        // sending an empty one.
        return getThumbStatus(token, t, type, targetId, status);
    }

    /**
     * Loads one page of an article's comments. It takes only the api-token value, because
     * getArticleComments declares no token header.
     */
    default Observable<CommentAllBean> getAllComments(String apiToken, int articleId, int curPageNo, int pageSize) {
        // Becomes GET api/v1/article/comment/all with article_id, page and page_size in that
        // order; getAllComments(k, 7, 1, 10) requests
        // comment/all?article_id=7&page=1&page_size=10. Page numbering follows whatever the caller
        // passes; this layer neither adjusts nor checks it.
        return getArticleComments(apiToken, articleId, curPageNo, pageSize);
    }

    /**
     * Lists mall goods by category id, with no session headers, because the mall endpoint it
     * reaches declares none.
     */
    default Observable<GoodsList> getProductCategory(int seriesId) {
        // Forwards to getGoodsByCategory, which puts the value in the id query parameter:
        // getProductCategory(3) requests jewellery/api/product/productCategory?id=3. The argument
        // is named seriesId, but it is sent as id under the category path.
        return getGoodsByCategory(seriesId);
    }

    /**
     * Alias whose result is a GoodsList from the product-share lookup, keyed by a single product
     * id.
     */
    default Observable<GoodsList> getGuessGoods(int productId) {
        // Forwards to getProductShare, so getGuessGoods(15) requests
        // jewellery/api/product/findProductShare?id=15 on the mall domain with no session headers,
        // and the reply is decoded into GoodsList.
        return getProductShare(productId);
    }

    /**
     * Alias for the team-member query by level. Its parameter names do not match the query keys
     * they feed, so follow the trace on the next line when changing any argument.
     */
    default Observable<AgentMemberList> getAgentMemberList(String token, String t, int page, boolean userDeletesAll, Integer level, Integer pageSize, Integer findUserId) {
        // Passes the values in order to getTeamMembersByLevel, which maps page to level,
        // userDeletesAll to allData, level to pageNum, pageSize to pageSize and findUserId to
        // findUserId. So (k, t, 1, false, 2, 20, null) yields
        // api/agent/team/list/level?level=1&allData=false&pageNum=2&pageSize=20. The three Integer
        // arguments are dropped from the query when null, which lets a caller leave paging or the
        // user filter unset.
        return getTeamMembersByLevel(token, t, page, userDeletesAll, level, pageSize, findUserId);
    }

    /**
     * Alias that publishes an article, sending its fields as an application/x-www-form-urlencoded
     * form rather than as JSON or multipart.
     */
    default Observable<CommonResult> createArticle(String token, String t, String file, String title, String content, String goodsId, int articleType) {
        // Forwards to publishArticle, a POST to api/v1/article/publish whose form fields are file,
        // title, content, goods_id and article_type, in that order. Retrofit leaves out any form
        // field whose value is null, so a null goodsId produces a body without goods_id instead of
        // an empty value, while article_type is an int and is always written. file is a String
        // here, so any uploaded media must already be represented as text, for example a value
        // returned by uploadFileListForStory.
        return publishArticle(token, t, file, title, content, goodsId, articleType);
    }

    /**
     * Alias that fetches an article's details through the v1 path; getArticleDetailV2 fetches the
     * same shape of RecommendInfoBean from api/v2 and is not what this alias calls.
     */
    default Observable<RecommendInfoBean> getArticleInfo(String token, String t, int articleId) {
        // Becomes GET api/v1/article/detail?article_id=N with the api-token and token headers;
        // getArticleInfo(a, b, 31) asks for article_id=31.
        return getArticleDetail(token, t, articleId);
    }

    /**
     * One of two aliases, together with reportShare, for the same share request; both lead to
     * share.
     */
    default Observable<CommonResult> shareTarget(String token, String t, int type, int targetId) {
        // Produces GET api/v1/share?type=..&target_id=.. with the two php headers. For example,
        // type 1 and targetId 88 request api/v1/share?type=1&target_id=88. Because this is a GET,
        // repeating the call sends the report again, and nothing at this layer removes duplicates.
        return share(token, t, type, targetId);
    }

    /**
     * Second share alias, identical in request to shareTarget.
     */
    default Observable<CommonResult> reportShare(String token, String t, int type, int targetId) {
        // Forwards to share with unchanged argument order, so any change to that mapping applies
        // to both shareTarget and reportShare at once.
        return share(token, t, type, targetId);
    }

    /**
     * Alias that records a view of an article, routed to recordView.
     */
    default Observable<CommonResult> addPlayRecord(String token, String t, int articleId) {
        // Becomes GET api/v1/view?article_id=N with both php headers and returns the server's
        // CommonResult. Each subscription sends its own request, so a caller that resubscribes
        // after an error reports the view again.
        return recordView(token, t, articleId);
    }

    /**
     * One of two aliases, together with sendComment, that post a comment on an article through
     * publishComment.
     */
    default Observable<CommonResult> addComment(String token, String t, int articleId, String content) {
        // Sends POST api/v1/article/comment/publish with article_id and content in the query
        // string rather than in a body, so the comment text is URL-encoded into the URL itself;
        // for example, articleId 4 and content "hi there" give ?article_id=4&content=hi%20there. A
        // null content string drops that parameter from the query.
        return publishComment(token, t, articleId, content);
    }

    /**
     * Second comment-posting alias, identical in request to addComment.
     */
    default Observable<CommonResult> sendComment(String token, String t, int articleId, String content) {
        // Forwards to the same publishComment mapping, so both aliases build the same query string
        // and return a CommonResult decoded from the php service's reply.
        return publishComment(token, t, articleId, content);
    }

    /**
     * Alias that uploads one file to the oss domain as a multipart PUT.
     */
    default Observable<String> uploadFile(String csrfToken, String rememberMe, MultipartBody.Part photoPayload) {
        // Forwards to uploadSingleFile, which sends PUT api/file_upload/single_file on the
        // domain_name_oss key with the X-CSRF-TOKEN and REMEMBER-ME headers. The caller builds the
        // MultipartBody.Part, so the form field name, file name and content type all come from
        // that part. The reply is typed as String and reaches the subscriber undecoded into any
        // bean.
        return uploadSingleFile(csrfToken, rememberMe, photoPayload);
    }

    /**
     * Alias that reads the account-flow statistics for one user from the member domain.
     */
    default Observable<CapitalCommon> getCapitalCommon(String token, String t, Integer userId) {
        // Becomes GET api/user_capital_stream/basic_statistics with the two member headers. userId
        // is an Integer, so passing null removes the userId query parameter entirely; passing 12
        // adds ?userId=12. getCapitalStatisticsForUsers covers several users at once through a
        // path value instead.
        return getCapitalStatistics(token, t, userId);
    }

    /**
     * One of two aliases, together with updateRedBillStatus, for setting the red-packet bill
     * status through setRedStatus.
     */
    default Observable<CommonResult> markRedPacketShown(String t, String i) {
        // Becomes POST api/v1/red/bill_status on domain_name_php with only the api-token and token
        // headers and an empty body. The declaration carries no status value, so the request
        // states no target status.
        return setRedStatus(t, i);
    }

    /**
     * Second alias for the same bill-status POST; its effect matches markRedPacketShown exactly.
     */
    default Observable<CommonResult> updateRedBillStatus(String t, String i) {
        // Forwards both header values unchanged to setRedStatus, so a null in either one removes
        // that header from the request.
        return setRedStatus(t, i);
    }

    /**
     * Alias that reads the red-packet bill state. It is the GET counterpart of the two
     * status-setting aliases above, but it uses a different path.
     */
    default Observable<RedStatus> getRedPacketStatus(String t, String i) {
        // Becomes GET api/v1/red/new_bill with the api-token and token headers, and the reply is
        // decoded into RedStatus. Only the Domain-Name static header is set here, without
        // DOMAIN_URL.
        return getRedStatus(t, i);
    }

    /**
     * Plural-named alias for the single getThemeTopic request; it returns one ThemeTopic response,
     * not a list of separate requests.
     */
    default Observable<ThemeTopic> getThemeTopics(String token, String t, int type, int keywordId) {
        // Produces GET api/v1/theme/topic?type=..&keyword_id=..; for example, type 1 and keywordId
        // 6 yield type=1&keyword_id=6. Both are ints and are always sent.
        return getThemeTopic(token, t, type, keywordId);
    }

    /**
     * Alias that asks the payment domain to send the bank-card opening SMS through
     * requestBankSmsOpen.
     */
    default Observable<CardSms> sendCardSms(String token, String t, String phone, String bankCardNumber) {
        // Becomes PUT api/union_payment/sms_open/{phone}/{bankCardNumber}, with both strings
        // placed as path segments and an empty body. Retrofit URL-encodes path values, so a slash
        // inside either value cannot split the path, and a null phone or card number makes
        // Retrofit throw IllegalArgumentException when it builds the request, before anything is
        // sent.
        return requestBankSmsOpen(token, t, phone, bankCardNumber);
    }

    /**
     * Alias that loads one page of blessing records, returned as RelationshipMsg.
     */
    default Observable<RelationshipMsg> getRelationshipMsg(String apiToken, String t, int id, int page, int pageSize) {
        // Passes id to getBlessRecords, which sends it as the type query parameter, so
        // getRelationshipMsg(a, b, 2, 1, 20) requests
        // api/v1/bless/record?type=2&page=1&page_size=20.
        return getBlessRecords(apiToken, t, id, page, pageSize);
    }

    /**
     * Alias that loads account-flow entries filtered by status and category. Its parameter names
     * are swapped relative to the query keys, as traced on the next line.
     */
    default Observable<CapitalItemBean> getCapitalItems(String token, String t, int pageSize, int pageNo, String[] statuses, String[] capitalCategories) {
        // Arguments keep their order, and getCapitalByCondition sends the parameter named pageSize
        // as pageNum and the one named pageNo as pageSize. Each array element becomes a repeated
        // query parameter: (k, t, 1, 20, {"A","B"}, {"C"}) gives
        // ?pageNum=1&pageSize=20&status=A&status=B&types=C. A null array leaves that filter out of
        // the query, while an empty array adds no parameters for it.
        return getCapitalByCondition(token, t, pageSize, pageNo, statuses, capitalCategories);
    }

    /**
     * Alias that pages through coupons filtered by one use-status value carried in the path.
     */
    default Observable<CouponsBean> getCoupons(String token, String t, String useStatus, int pageNo, int pageSize) {
        // Becomes GET api/cash_coupon/use_status/{useStatus}?pageNum=..&pageSize=..; for example,
        // useStatus "UNUSED", pageNo 1 and pageSize 10 give
        // use_status/UNUSED?pageNum=1&pageSize=10. A null useStatus makes Retrofit throw when it
        // builds the request, because path values cannot be null.
        return getCouponsByUseStatus(token, t, useStatus, pageNo, pageSize);
    }

    /**
     * Alias that fetches the mall's series groups, with no session headers and no arguments.
     */
    default Observable<SeriesBean> getSeriesList() {
        // Becomes GET jewellery/api/product/productSeriesGrouplist and decodes into SeriesBean;
        // with nothing to vary, every subscription sends the same request.
        return getSeriesGroups();
    }

    /**
     * Alias that reads the user's default payment binding for a source. It maps to the
     * payment-bind path, not to getDefaultOpenBind, even though both return AccountBindInfo.
     */
    default Observable<AccountBindInfo> getAccountBindInfo(String token, String t, String source) {
        // Becomes GET api/user_payment_bind/a_default/{source} with the two member headers; source
        // is URL-encoded into the path, and a null source makes Retrofit throw when it builds the
        // request.
        return getPaymentBind(token, t, source);
    }

    /**
     * Alias that saves a payment binding, passing the caller's JSON body through unchanged.
     */
    default Observable<Integer> addAccountBind(String token, String t, RequestBody information) {
        // Forwards to addPaymentBind, which, despite the add in both names, sends PUT
        // api/user_payment_bind/ with a static Content-Type of application/json; charset=utf-8;
        // the RequestBody must already hold the serialized binding, because this layer performs no
        // conversion.
        return addPaymentBind(token, t, information);
    }

    /**
     * Alias that deletes one payment binding by its numeric id.
     */
    default Observable<Boolean> deleteAccountBind(String token, String t, int id) {
        // Becomes DELETE api/user_payment_bind/{bindId}; deleteAccountBind(a, b, 9) targets
        // api/user_payment_bind/9, and the reply is decoded as a Boolean.
        return deletePaymentBind(token, t, id);
    }

    /**
     * Only alias that fills in an argument itself: callers pass the api-token value and the token
     * header is supplied here, so the signature has one String fewer than follow.
     */
    default Observable<CommonResult> followUser(String token, int userId, int status) {
        // Calls UserUtil.getCurrentToken() each time the alias runs and passes the result as the
        // token header; the value is read when the Observable is created, not when it is
        // subscribed. The request is GET api/v1/user/follow?user_id=..&status=..; userId 50 with
        // status 1 gives user_id=50&status=1.
        return follow(token, cn.ixlevex.tea.dao.user.UserUtil.getCurrentToken(), userId, status);
    }

    /**
     * Alias that fetches the store record linked to a user on the php domain.
     */
    default Observable<UserStoreInfo> getUserStoreInfo(String token, String t, int userId) {
        // Becomes GET api/v1/user/store?user_id=N with the api-token and token headers; user_id is
        // an int and is always present, and the reply is decoded into UserStoreInfo.
        return getUserStore(token, t, userId);
    }

    /**
     * Alias that submits a store application, combining six query parameters with a request body
     * in a single call.
     */
    default Observable<CommonResult> createStore(String token, String t, String name, String introduce, String phone, String logo, String return_address, String company, RequestBody business) {
        // Forwards all nine arguments in order to applyForStore, a POST to api/v1/business/apply
        // that places name, introduce, phone, logo, return_address and company in the query string
        // and sends business as the body. Any of the six strings that is null is left out of the
        // query, and the body's own media type applies, because this mapping sets no Content-Type
        // header.
        return applyForStore(token, t, name, introduce, phone, logo, return_address, company, business);
    }

    /**
     * 申请成为代理商
     *
     * @return AgentProfile
     */
    @POST("api/agent/")
    @Headers({"Domain-Name: domain_name_member", "DOMAIN_URL: domain_name_member"})
    Observable<AgentProfile> applyAgent(
            @Header("X-CSRF-TOKEN") String token,
            @Header("REMEMBER-ME") String t
    );
}
