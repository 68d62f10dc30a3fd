/*
 * Builds one shared Retrofit client for the shop's REST back end and declares its endpoints as
 * methods of the nested ApiService interface. Callers go through getInstance() and then
 * getService(). The first getService() builds an OkHttp client with 60-second timeouts and two
 * interceptors, wraps it in Retrofit with a Gson converter, and creates the service proxy; all of
 * these are cached for later calls. The logging interceptor also acts as a watcher: a logged JSON
 * line carrying code 600 opens LoginActivity and logs the user out, and a matching gateway-error
 * line shows a network toast. RequestInterceptor adds a "token" header, read from the current user
 * info, to each request.
 */
package com.pelrolor.jzj.app;

import android.content.Intent;
import android.util.Log;

import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.bean.AdModuleBean;
import com.pelrolor.jzj.bean.AdProductBean;
import com.pelrolor.jzj.bean.AddOrderBean;
import com.pelrolor.jzj.bean.AddressListBean;
import com.pelrolor.jzj.bean.AllArticleCommentBean;
import com.pelrolor.jzj.bean.ArticleDetailBean;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.CarCountBean;
import com.pelrolor.jzj.bean.ChateauDetailBean;
import com.pelrolor.jzj.bean.ChateauIntroduceBean;
import com.pelrolor.jzj.bean.ChoiceActBean;
import com.pelrolor.jzj.bean.CompleteVipInfoBean;
import com.pelrolor.jzj.bean.ConfirmOrderBean;
import com.pelrolor.jzj.bean.CountryChateauPageBean;
import com.pelrolor.jzj.bean.CouponListBean;
import com.pelrolor.jzj.bean.EvaluateBean;
import com.pelrolor.jzj.bean.HomeArticleBean;
import com.pelrolor.jzj.bean.HomepageFirstNewProBean;
import com.pelrolor.jzj.bean.HotProListBean;
import com.pelrolor.jzj.bean.HotSellingCountryBean;
import com.pelrolor.jzj.bean.InformationBean;
import com.pelrolor.jzj.bean.InviteBean;
import com.pelrolor.jzj.bean.ListCategoryBean;
import com.pelrolor.jzj.bean.ListCategoryBrandBean;
import com.pelrolor.jzj.bean.ListFootBean;
import com.pelrolor.jzj.bean.ListLimitProBean;
import com.pelrolor.jzj.bean.ListLimitTimingBean;
import com.pelrolor.jzj.bean.ListMallActivityBean;
import com.pelrolor.jzj.bean.ListMallBannerBean;
import com.pelrolor.jzj.bean.ListSignBean;
import com.pelrolor.jzj.bean.ListSomeProBean;
import com.pelrolor.jzj.bean.LoginDataBean;
import com.pelrolor.jzj.bean.LogisticsQueryBean;
import com.pelrolor.jzj.bean.MineCollectListBean;
import com.pelrolor.jzj.bean.MineFouseBean;
import com.pelrolor.jzj.bean.MineOrderListBean;
import com.pelrolor.jzj.bean.MineOrderResultBean;
import com.pelrolor.jzj.bean.MyfocusBean;
import com.pelrolor.jzj.bean.OrderDetailBean;
import com.pelrolor.jzj.bean.PhoneCodeBean;
import com.pelrolor.jzj.bean.ProBrandBean;
import com.pelrolor.jzj.bean.ProDetailBean;
import com.pelrolor.jzj.bean.ProListByCategoryBean;
import com.pelrolor.jzj.bean.ProRankingBean;
import com.pelrolor.jzj.bean.ProRankingListBean;
import com.pelrolor.jzj.bean.QueryAdvPositionListBean;
import com.pelrolor.jzj.bean.QueryCapitalListBean;
import com.pelrolor.jzj.bean.QueryFirstNewProBean;
import com.pelrolor.jzj.bean.RechargeBean;
import com.pelrolor.jzj.bean.RecommendChateauBean;
import com.pelrolor.jzj.bean.RecommendProBean;
import com.pelrolor.jzj.bean.RefundDetailBean;
import com.pelrolor.jzj.bean.RewardBean;
import com.pelrolor.jzj.bean.ShareProductBean;
import com.pelrolor.jzj.bean.ShoppingCarBean;
import com.pelrolor.jzj.bean.SignStateBean;
import com.pelrolor.jzj.bean.SysOsVersionBean;
import com.pelrolor.jzj.bean.UpLoadBean;
import com.pelrolor.jzj.bean.ValidaPhoneCodeBean;
import com.pelrolor.jzj.bean.VipCenterBean;
import com.pelrolor.jzj.bean.VipCouponsBean;
import com.pelrolor.jzj.bean.VipLevelCenterBean;
import com.pelrolor.jzj.bean.VoucherCenterCouponsBean;
import com.pelrolor.jzj.bean.WeChatOrderBean;
import com.pelrolor.jzj.bean.YhhProductDetailBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Holds the lazily built Retrofit instance and service proxy, plus the token value most recently
 * sent. Only getInstance() can create an instance, because the constructor is private.
 */
public class ApiManager {
    /**
     * Read once at class load from the "jzj.api" system property, with the built-in address as the
     * fallback. Retrofit's baseUrl rejects a URL whose path does not end in "/", and the relative
     * paths in ApiService resolve beneath this base.
     */
    private static final String endpoint = System.getProperty("jzj.api", "https://www.shop.example/api/");
    /**
     * The single instance, which stays null until getInstance() first runs.
     */
    private static ApiManager mApiManager;
    /**
     * Created once by getService() from the cached Retrofit; every caller shares this proxy.
     */
    private ApiService service;
    /**
     * Built on the first getService() call and reused afterwards, so the OkHttp client and
     * interceptors it holds are also built only once in normal use.
     */
    Retrofit retrofit;
    /**
     * Written by RequestInterceptor before each request. It starts as an empty string, so the
     * header value is never null.
     */
    String token = "";

    /**
     * Does no setup. All network objects are deferred until getService() is called.
     */
    private ApiManager() {

    }

    /**
     * Double-checked creation. The outer null test lets later calls skip the lock. The inner test,
     * under the lock on ApiManager.class, stops two threads that both saw null from each building
     * an instance.
     */
    public static ApiManager getInstance() {
        if (mApiManager == null) {
            synchronized (ApiManager.class) {
                if (mApiManager == null) {
                    mApiManager = new ApiManager();
                }
            }
        }
        return mApiManager;
    }

    /**
     * Builds a new client on each call; getService() calls it only while retrofit is null. The
     * logging interceptor is added before RequestInterceptor, and OkHttp runs application
     * interceptors in the order they were added. So the logged request lines do not yet show the
     * token header, while the response comes back through the logger after the network call.
     */
    public OkHttpClient getOkhttpClient() {
        // The custom Logger receives each line the interceptor produces. It logs the line and then
        // inspects its text, and never changes the request or the response.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // At Level.BODY every header, status and body line arrives here one
                        // message at a time. Request bodies pass through here too, not only
                        // responses. So this logger also serves as the app's session-expiry and
                        // gateway-error hook.
                        // Bodies carry passwords and tokens: they reach the device log only when
                        // the "retrofitLog" tag is turned on for debugging.
                        if (Log.isLoggable("retrofitLog", Log.DEBUG)) Log.i("retrofitLog:ssssssssss ", message);
                        // A response body with code 600 means the session is no longer valid
                        if (message.contains("code") && message.contains("data") && message.contains("message")) {
                            // A new Gson is created for each line that matches, and only those
                            // lines are parsed.
                            Gson gson = new Gson();
                            // The contains test is a plain substring check on the whole line. A
                            // request or response body whose text merely includes the words code,
                            // data and message is parsed here too. Gson fills only the fields that
                            // BaseBean declares and skips the rest.
                            BaseBean entity = gson.fromJson(message, BaseBean.class);
                            // Only 600 reacts; every other code passes through untouched and
                            // reaches the caller as usual.
                            if (entity.code == 600) {
                                // Uses the application context, because no Activity is available
                                // inside an HTTP callback.
                                Intent intent = new Intent(BgdApplication.context, LoginActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity
                                // from a non-Activity context. EXCLUDE_FROM_RECENTS keeps the task
                                // this launch creates out of the recent-apps list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                BgdApplication.context.startActivity(intent);
                                // Runs after the login screen is launched, on whatever thread is
                                // executing the call. The original response is still returned to
                                // the caller that made the request.
                                BgdApplication.getInstance().loginOut();
                            }
                        } else if (message.startsWith("5") && message.contains("Bad") && message.contains("Gateway")) {
                            // Reached only for lines that fail the JSON test, start with "5" and
                            // contain both "Bad" and "Gateway".
                            ToastUtil.showErroeNet(BgdApplication.context);
                        }
                    }
                });

        // An inner, non-static class, so each instance writes the enclosing ApiManager's token
        // field.
        RequestInterceptor requestInterceptor = new RequestInterceptor();

        // BODY makes the interceptor log request and response lines, headers and bodies. The
        // code-600 check depends on this level, because lower levels never pass body text to the
        // logger.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Read, connect and write timeouts are each 60 seconds. At BODY level the logging
        // interceptor buffers each body in order to log it.
        return new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).addInterceptor(interceptor).addInterceptor(requestInterceptor).connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
    }

    /**
     * The first call builds Retrofit and the service proxy; each later call returns the same
     * cached proxy.
     */
    public ApiService getService() {
        if (retrofit == null) {
            // GsonConverterFactory turns each JSON response into the bean type named in the Call.
            // RequestBody parameters are sent as given, with no conversion.
            retrofit = new Retrofit.Builder().baseUrl(endpoint).client(getOkhttpClient())
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        // Same double-checked pattern as getInstance(), here locking on ApiService.class. It
        // ensures retrofit.create runs only once even when threads race here.
        if (service == null) {
            synchronized (ApiService.class) {
                if (service == null) {
                    service = retrofit.create(ApiService.class);
                }
            }
        }
        return service;
    }

    public interface ApiService {
        /* ************************************ 公共接口 ************************************ */
        //登录
        @POST("sys/login")
        Call<LoginDataBean> login(@Body RequestBody mBody);

        /**
         * The OS type becomes a path segment, so sysOsVersion("x") requests sys/sysOsVersion/x. No
         * token is passed as a parameter, though RequestInterceptor still adds the header.
         */
        @GET("sys/sysOsVersion/{osType}")
        Call<SysOsVersionBean> sysOsVersion(@Path("osType") String osType);

        //上传文件
        @POST("sys/upload")
        @Multipart
        Call<UpLoadBean> upload(@Part MultipartBody.Part file);

        //退出登录
        @GET("sys/logout")
        Call<BaseBean> logout(@Query("token") String token);

        /* ************************************ 会员中心 ************************************ */
        //直接登录
        @GET("vip/loginWithCode/{phone}/{code}")
        Call<LoginDataBean> loginWithCode(@Path("phone") String phone, @Path("code") String code);

        //修改密码
        @POST("vip/restPassWord")
        Call<BaseBean> restPassWord(@Body RequestBody mBody);

        /**
         * Posts the caller's prepared body unchanged. The reply maps to the plain BaseBean, so the
         * caller reads only the common fields, such as code.
         */
        @POST("vip/newPassWord")
        Call<BaseBean> newPassWord(@Body RequestBody mBody);

        //完善信息
        @POST("vip/completeVipInfo")
        Call<CompleteVipInfoBean> completeVipInfo(@Body RequestBody mBody);

        //修改绑定手机号
        @POST("vip/changePhone")
        Call<BaseBean> changePhone(@Body RequestBody mBody);

        //我的-信息查询
        @GET("vip/information")
        Call<InformationBean> information(@Query("vipId") String vipId);

        //地址管理列表
        @GET("vip/listAddr")
        Call<AddressListBean> listAddr(@Query("vipId") String vipId);


        //收藏列表
        @GET("vip/listCollection/{pageNo}")
        Call<MineCollectListBean> listCollection(@Path("pageNo") String pageNo, @Query("vipId") String vipId);

        //关注的酒庄列表
        @GET("vip/chateauFocusList/{pageNo}")
        Call<MineFouseBean> chateauFocusList(@Path("pageNo") String pageNo, @Query("vipId") String vipId);

        //收藏或取消收藏
        @GET("vip/collect/{productId}/{status}")
        Call<BaseBean> collect(@Path("productId") String productId, @Path("status") String status, @Query("vipId") String vipId);

        //关注或取消关注酒庄
        @GET("vip/focus/{chateauId}/{status}")
        Call<BaseBean> jzfocus(@Path("chateauId") String chateauId, @Path("status") String status, @Query("vipId") String vipId);

        //取消收藏
        @POST("vip/cancelVipCollect")
        Call<BaseBean> cancelVipCollect(@Body RequestBody mBody);

        //我的-足迹列表
        @GET("vip/listFoot/{pageNo}")
        Call<ListFootBean> listFoot(@Path("pageNo") String pageNo, @Query("vipId") String vipId);

        //清空足迹
        @GET("vip/clearFoot")
        Call<BaseBean> clearFoot(@Query("vipId") String vipId);

        //我的-订单列表
        @GET("vip/order/queryOrderList")
        Call<MineOrderListBean> queryOrderList(@Query("status") String status, @Query("pageNo") String pageNo);

        //删除订单
        @POST("vip/order/delOrder/{detailId}")
        Call<BaseBean> delOrder(@Path("detailId") String detailId);

        //取消订单
        @POST("vip/order/cancelOrder/{orderNo}")
        Call<BaseBean> cancelOrder(@Path("orderNo") String orderNo);

        //确认收货
        @POST("vip/order/confirmReceipt/{detailId}")
        Call<BaseBean> confirmReceipt(@Path("detailId") String detailId);

        //我的-邀请码
        @GET("vip/invite")
        Call<InviteBean> invite(@Query("vipId") String vipId);

        //填写邀请码
        @GET("vip/fillInvite/{regCode}")
        Call<BaseBean> fillInvite(@Path("regCode") String regCode, @Query("vipId") String vipId);

        //我的-满减券
        @GET("vip/listMallCoupons/{pageNo}")
        Call<VoucherCenterCouponsBean> listMallCoupons(@Path("pageNo") String pageNo, @Query("vipId") String vipId);

        //领取优惠券
        @GET("vip/gather/{couponsId}")
        Call<BaseBean> gather(@Path("couponsId") String couponsId, @Query("vipId") String vipId);

        //普通会员券列表
        @GET("vip/listVipCoupons/{pageNo}")
        Call<VipCouponsBean> listVipCoupons(@Path("pageNo") String pageNo, @Query("vipId") String vipId);

        //我的-签到
        @GET("vip/listSign/{signMonth}")
        Call<ListSignBean> listSign(@Path("signMonth") String signMonth, @Query("vipId") String vipId);

        /**
         * Takes only vipId as a query parameter, so each call asks for that member's sign-in
         * state.
         */
        @GET("vip/signState")
        Call<SignStateBean> signState(@Query("vipId") String vipId);

        /**
         * The point value goes into the path, so sign("5", "7") requests vip/sign/5?vipId=7. The
         * reply is only a BaseBean.
         */
        @GET("vip/sign/{point}")
        Call<BaseBean> sign(@Path("point") String point, @Query("vipId") String vipId);

        //生成订单
        @Headers("Accept: application/json")
        @POST("order/addOrder")
        Call<AddOrderBean> addOrder(@Body RequestBody mBody);

        //确认订单
        @POST("order/confirmOrder")
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        Call<ConfirmOrderBean> confirmOrder(@Body RequestBody mBody);

        //我的-余额查询
        @GET("vip/center")
        Call<VipCenterBean> center(@Query("vipId") String vipId);

        //新增地址
        @POST("vip/dealAddr")
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        Call<BaseBean> dealAddr(@Body RequestBody mBody);

        //购物车列表
        @GET("cart/getCartListByPage/{pageNo}")
        Call<ShoppingCarBean> getCartListByPage(@Path("pageNo") String pageNo);

        //购物车-获取数量
        @GET("cart/getCartCount")
        Call<CarCountBean> getCartCount();

        //商品详情
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("pro/detail")
        Call<ProDetailBean> proDetail(@Body RequestBody mBody);

        //酒庄详情
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("mall/chateauDetail")
        Call<ChateauDetailBean> chateauDetail(@Body RequestBody mBody);

        //酒庄主页
        @GET("mall/chateauHomePage")
        Call<ChateauIntroduceBean> chateauHomePage(@Query("vipId") String vipId, @Query("chateauId") String chateauId, @Query("sort") String sort, @Query("pageNo") String pageNo, @Query("brandId") String brandId, @Query("priceStart") String priceStart, @Query("priceEnd") String priceEnd, @Query("alcoholStart") String alcoholStart, @Query("alcoholEnd") String alcoholEnd);


        // 删除购物车
        @GET("cart/delCartById")
        Call<BaseBean> delCartById(@Query("cartIds") String cartIds);


        //添加到购物车
        @Headers("Accept: application/json")
        @POST("cart/addCart")
        Call<BaseBean> addCart(@Body RequestBody mBody);

        //添加/减少购物车数量
        @POST("cart/updCartProCount/{cartId}/{type}")
        Call<BaseBean> updCartProCount(@Path("cartId") String cartId, @Path("type") String type);

        //商品评价
        @GET("pro/evaluate/{productId}/{pageNo}")
        Call<EvaluateBean> evaluate(@Path("productId") String productId, @Path("pageNo") String pageNo);


        //rockor公排
        @GET("act/queryFirstNewPro/{pageNo}")
        Call<QueryFirstNewProBean> queryFirstNewPro(@Path("pageNo") String pageNo);

        //cake公排
        @GET("act/listDayPush/{actId}/{categoryId}/{pageNo}")
        Call<ListSomeProBean> listDayPush(@Path("actId") String actId, @Path("categoryId") String categoryId, @Path("pageNo") String pageNo);

        //rockor团购公排
        @GET("act/listSomePro/{actId}/{categoryId}/{pageNo}")
        Call<ListSomeProBean> listSomePro(@Path("actId") String actId, @Path("categoryId") String categoryId, @Path("pageNo") String pageNo);

        //限时
        @GET("act/listLimitTiming/{actId}")
        Call<ListLimitTimingBean> listLimitTiming(@Path("actId") String actId);

        /**
         * Takes the same actId as listLimitTiming above, with actId and page as path segments and
         * timing as a query parameter. For example, listLimitPro("3", "1", "10") requests
         * act/listLimitPro/3/1?timing=10, and a null timing drops the parameter.
         */
        @GET("act/listLimitPro/{actId}/{pageNo}")
        Call<ListLimitProBean> listLimitPro(@Path("actId") String actId, @Path("pageNo") String pageNo, @Query("timing") String timing);

        //抢购
        @GET("act/go/{actId}/{productId}")
        Call<BaseBean> rushTobuy(@Path("actId") String actId, @Path("productId") String productId, @Query("count") String count);


        //Rocker品牌排行
        @GET("homepage/queryProRanking")
        Call<ProRankingBean> queryProRanking();

        //Rocker品牌抽屉
        @GET("act/queryProRanking")
        Call<ProRankingListBean> queryProRankingList(@Query("categoryId") String categoryId, @Query("pageNo") String pageNo);

        //Rocker查询第一场公排商品
        @GET("homepage/queryFirstNewPro")
        Call<HomepageFirstNewProBean> queryHomepageFirstNewPro();

        //助力文章列表
        @GET("community/homeArticle/{pageNo}")
        Call<HomeArticleBean> homeArticle(@Path("pageNo") String pageNo);

        //用户文章列表
        @GET("community/vipArticle/{pageNo}")
        Call<HomeArticleBean> vipArticle(@Path("pageNo") String pageNo, @Query("vipId") String vipId);

        //分享文章列表
        @GET("community/vipShareArticle/{pageNo}")
        Call<HomeArticleBean> vipShareArticle(@Path("pageNo") String pageNo, @Query("vipId") String vipId);

        //关注文章列表
        @GET("community/listFocusArticle/{pageNo}")
        Call<HomeArticleBean> listFocusArticle(@Path("pageNo") String pageNo, @Query("vipId") String vipId);

        //我的关注列表
        @GET("community/myFocus")
        Call<MyfocusBean> myFocus(@Query("vipId") String vipId);

        //评论点赞
        @GET("community/commentLike/{id}/{type}")
        Call<BaseBean> commentLike(@Path("id") String id, @Path("type") String type);

        //文章点赞
        @GET("community/like/{id}/{type}")
        Call<BaseBean> like(@Path("id") String id, @Path("type") String type);

        //活动商品点赞
        @GET("act/like/{actId}/{proId}/{type}")
        Call<BaseBean> like(@Path("actId") String actId, @Path("proId") String proId, @Path("type") String type);

        //关注或取消
        @GET("community/focus/{focusId}/{type}")
        Call<BaseBean> focus(@Path("focusId") String focusId, @Path("type") String type, @Query("vipId") String vipId);

        //给文章评论
        @Headers("Accept: application/json")
        @POST("community/commentArticle")
        Call<BaseBean> commentArticle(@Body RequestBody mBody);

        //文章详情
        @GET("community/detailArticle/{id}")
        Call<ArticleDetailBean> detailArticle(@Path("id") String id, @Query("vipId") String vipId);

        //文章评论列表
        @GET("community/allArticleComment/{pid}")
        Call<AllArticleCommentBean> allArticleComment(@Path("pid") String pid);

        //意见反馈
        @POST("vip/commitAdvice")
        Call<BaseBean> commitAdvice(@Body RequestBody mBody);

        //助力分享
        @POST("community/shareArticle")
        Call<BaseBean> shareArticle(@Body RequestBody mBody);

        //我的收益
        @GET("vip/reward")
        Call<RewardBean> reward(@Query("vipId") String vipId);

        //领取红包
        @POST("vip/receiveRedPacket")
        Call<BaseBean> receiveRedPacket(@Query("id") String id);

        //我的资金明细
        @GET("vip/queryCapitalFlow/{pageNo}")
        Call<QueryCapitalListBean> queryCapitalFlow(@Path("pageNo") String pageNo);

        //*******************底部导航******************
        //推荐酒庄
        @GET("homepage/recommendChateau")
        Call<RecommendChateauBean> recommendChateau(@Query("vipId") String vipId);

        //底部导航----推荐酒款
        @GET("homepage/recommendPro")
        Call<RecommendProBean> recommendPro();

        //底部导航----热销国家
        @GET("homepage/hotSellingCountry")
        Call<HotSellingCountryBean> hotSellingCountry();

        //国家列表
        @GET("mall/listCountry")
        Call<HotSellingCountryBean> listCountry();

        //*******************轮播图分类详情列表******************

        //商品分类
        @GET("mall/listCategory")
        Call<ListCategoryBean> listCategory();

        //轮播图
        @GET("mall/listMallBanner")
        Call<ListMallBannerBean> listMallBanner();

        //每日精选活动
        @GET("act/listMallActivity")
        Call<ListMallActivityBean> listMallActivity();

        //最热今日活动
        @GET("act/listHotPro")
        Call<HotProListBean> listHotPro();

        //品牌
        @GET("mall/queryProBrandList")
        Call<ProBrandBean> queryProBrandList(@Query("size") String size);

        //全部商品
        @GET("mall/proListByCategory")
        Call<ProListByCategoryBean> proListByCategory(@Query("sort") String sort, @Query("pageNo") String pageNo, @Query("brandId") String brandId, @Query("priceStart") String priceStart, @Query("priceEnd") String priceEnd, @Query("alcoholStart") String alcoholStart, @Query("alcoholEnd") String alcoholEnd, @Query("proName") String proName);

        //一体化分类-品牌
        @GET("mall/listCategoryBrand/{pageNo}")
        Call<ListCategoryBrandBean> listCategoryBrand(@Path("pageNo") String pageNo, @Query("categoryId") String categoryId, @Query("brandName") String brandName);

        //酒庄列表
        @Headers("Accept: application/json")
        @POST("mall/countryChateauPage")
        Call<CountryChateauPageBean> countryChateauPage(@Body RequestBody mBody);



        /* ************************************ 支付接口 ************************************ */
        //生成微信订单
        @GET("pay/weChat/pay/{orderNo}/{payPrice}")
        Call<WeChatOrderBean> payWeChat(@Path("orderNo") String orderNo, @Path("payPrice") String payPrice);

        //微信充值
        @GET("pay/recharge/{rechargeNo}/{payPrice}")
        Call<WeChatOrderBean> payrecharge(@Path("rechargeNo") String rechargeNo, @Path("payPrice") String payPrice);

        /**
         * Uses the same URL template and result type as payWeChat. For equal arguments both
         * methods send an identical request, for example pay/weChat/pay/A1/9.90 for ("A1",
         * "9.90").
         */
        @GET("pay/weChat/pay/{orderNo}/{payPrice}")
        Call<WeChatOrderBean> minepay(@Path("orderNo") String orderNo, @Path("payPrice") String payPrice);
        //余额支付

        @GET("pay/balancePay")
        Call<BaseBean> balancePay(@Query("orderNo") String orderNo, @Query("payPrice") String payPrice);

        //检查支付密码

        @FormUrlEncoded
        @POST("pay/checkPayPassword")
        Call<BaseBean> checkPayPassword(@Field("payPassword") String payPassword);

        /* ************************************ 平台首页 ************************************ */
        //获取广告位列表
        @GET("homepage/queryAdvPositionList")
        Call<QueryAdvPositionListBean> queryAdvPositionList();

        //精选活动
        @GET("homepage/choiceAct")
        Call<ChoiceActBean> choiceAct();

        //获取广告模块列表
        @GET("adModule/getAdModuleList")
        Call<AdModuleBean> getAdModuleList(@Query("advId") String advId);

        /**
         * Both arguments are query parameters. For example, getAdProductList("3", "1") requests
         * adModule/getAdProductList?moduleId=3&pageNo=1, and a null moduleId is left out of the
         * URL.
         */
        @GET("adModule/getAdProductList")
        Call<AdProductBean> getAdProductList(@Query("moduleId") String moduleId, @Query("pageNo") String pageNo);

        //获取验证码
        @GET("vip/phoneCode/{phone}/{type}")
        Call<PhoneCodeBean> phoneCode(@Path("phone") String phone, @Path("type") String type);

        //校验验证码
        @GET("vip/validaPhoneCode/{phone}/{code}/{type}")
        Call<ValidaPhoneCodeBean> validaPhoneCode(@Path("phone") String phone, @Path("code") String code, @Path("type") String type);

        //注册完善信息
        @POST("vip/regVipInfo")
        Call<BaseBean> regVipInfo(@Body RequestBody mBody);

        //会员等级中心
        @GET("vip/vipCenter")
        Call<VipLevelCenterBean> vipCenter();

        /* ************************************ 我的订单 ************************************ */
        //获取订单详情
        @GET("vip/order/getOrderDetail/{detailId}")
        Call<OrderDetailBean> getOrderDetail(@Path("detailId") String detailId);

        //查询物流信息
        @GET("vip/order/queryLogistics")
        Call<LogisticsQueryBean> queryLogistics(@Query("code") String code, @Query("num") String num);

        //申请退款
        @POST("vip/order/applyRefund/{detailId}")
        Call<BaseBean> applyRefund(@Path("detailId") String detailId);

        //申请退款
        @POST("vip/order/applyRefund")
        Call<BaseBean> applyRefund(@Body RequestBody mBody);

        //获取退款订单详情
        @GET("vip/order/getRefundDetail/{detailId}")
        Call<RefundDetailBean> getRefundDetail(@Path("detailId") String detailId);

        //退款取消
        @GET("vip/order/cancelRefund/{detailId}")
        Call<BaseBean> cancelRefund(@Path("detailId") String detailId);

        //订单评价
        @GET("vip/order/orderEvaluate")
        Call<BaseBean> orderEvaluate(@Query("detailId") String detailId, @Query("remark") String remark, @Query("star") String star, @Query("productId") String productId);

        //获取订单详情
        @GET("vip/order/getODetail")
        Call<MineOrderResultBean> getODetail(@Query("orderId") String orderId, @Query("detailId") String detailId);

        //获取优惠券列表
        @GET("order/getCouponList")
        Call<CouponListBean> getCouponList(@Query("price") String price, @Query("chateauId") String chateauId, @Query("pageNo") String pageNo);


        /* ************************************ 分享获得产品 ************************************ */
        @GET("pro/shareProduct")
        Call<ShareProductBean> shareProduct();

        //渠道活动商品详情
        @GET("act/someProDetail/{actId}/{productId}")
        Call<YhhProductDetailBean> someProDetail(@Path("actId") String actId, @Path("productId") String productId, @Query("vipId") String vipId);


        //充值
        @POST("vip/recharge")
        Call<RechargeBean> recharge(@Body RequestBody mBody);

        //搜索商品
        @GET("pro/searchPro/{proName}/{pageNo}")
        Call<ProListByCategoryBean> searchPro(@Path("proName") String proName,@Path("pageNo") String pageNo);

    }

    /**
     * Runs for every call made through the client built in getOkhttpClient(), after the logging
     * interceptor in the chain.
     */
    public class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Reads the token fresh on every request, so a login or logout takes effect on the
            // next call without rebuilding the client.
            if (BgdApplication.getInstance().getUserInfo().getToken() != null) {
                token = BgdApplication.getInstance().getUserInfo().getToken();
            } else {
                // OkHttp's addHeader rejects a null value, so a missing token becomes an empty
                // string and the header is still sent.
                token = "";
            }
            Request request = chain.request();
            // addHeader appends rather than replaces, so a request that already carries a "token"
            // header ends up with two. The method and body are carried over unchanged.
            Request.Builder requestBuilder = request.newBuilder()
                    .addHeader("token", token)
                    .method(request.method(), request.body());

            Request build = requestBuilder.build();
            // Passes the rebuilt request to the network. The response then returns through the
            // logging interceptor, where the code-600 and gateway checks run.
            return chain.proceed(build);
        }
    }
}
