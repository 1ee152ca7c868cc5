/*
 * Builds one shared Retrofit service for the mall API on top of an OkHttp client, created lazily
 * the first time getInstance is called. Each request passes through the interceptors in the order
 * they are added to the builder: the host rewrite, then logging, then the token header. Responses
 * may be stored in a disk cache under the app cache directory. Bodies are parsed with a FastJson
 * converter, and calls can return RxJava 2 types.
 */
package com.cyratro.mall.net;

import android.text.TextUtils;
import android.util.Log;

import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.util.PrefsHelper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Api Client
 */

public class ApiClient {


    /**
     * Retrofit proxy for MallApi, built once in the constructor and shared by every caller of the
     * singleton.
     */
    public MallApi apiService;
    private Retrofit retrofit;

    /**
     * Initialization-on-demand holder: the JVM loads this class, and so runs the constructor, only
     * on the first getInstance call. This makes creation lazy and thread-safe without explicit
     * locking.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * AppContext.getInstance() must already be usable when this runs, because the cache directory
     * is read here.
     */
    private ApiClient() {
        //Log拦截器
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // Full request and response bodies are logged only in debug builds; release builds log
        // nothing.
        if (AppConstants.DEBUG) {
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        }
        //token拦截器
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        //缓存拦截器
        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        //缓存文件，位置cacheDir/cache，100M
        File cacheFile = new File(AppContext.getInstance().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104857600 bytes, the most OkHttp keeps on disk before it evicts
        // entries.
        okhttp3.Cache cache = new okhttp3.Cache(cacheFile, 100 * 1024 * 1024);
        //OKHttp
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(new HostInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(tokenInterceptor)
                .cache(cache)
                .build();
        //Retrofit
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)//设置okhttp
                .baseUrl(AppConstants.BASE_URL)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        //create
        apiService = retrofit.create(MallApi.class);
    }

    /**
     * 缓存的Interceptor
     */
    class CacheInterceptor implements Interceptor {

        /**
         * When offline, the request is rewritten to FORCE_CACHE, so OkHttp answers only from the
         * disk cache and returns a 504 if nothing is stored. Connectivity is checked again after
         * proceed, so the header choice follows the state when the response arrives.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            //强制使用缓存
            Request request = chain.request();
            if (!UserUtils.isNetworkAvailable(AppContext.getInstance())) {
                request = request.newBuilder()
                        .cacheControl(okhttp3.CacheControl.FORCE_CACHE)
                        .build();
                Log.d("Okhttp", "no network");
            }
            Response originalResponse = chain.proceed(request);
            if (UserUtils.isNetworkAvailable(AppContext.getInstance())) {
                //有网络时 使用请求的缓存设置
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                //无网络时，设置超时为4周
                String cacheControl = "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;
                // Offline: 60 * 60 * 24 * 28 = 2419200 seconds, so a stored response up to 28 days
                // stale is still accepted.
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }

    /**
     * Sends every call, absolute URLs in MallApi included, to the host of AppConstants.BASE_URL.
     */
    public static class HostInterceptor implements Interceptor {

        /**
         * BASE_URL is parsed on every call, and HttpUrl.get throws IllegalArgumentException if it
         * is not a valid http or https URL. Only the scheme, host and port are swapped; the
         * request's path and query are kept.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            okhttp3.HttpUrl base = okhttp3.HttpUrl.get(AppConstants.BASE_URL);
            okhttp3.HttpUrl url = request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /**
     * TokenInterceptor.
     */
    class TokenInterceptor implements Interceptor {

        /**
         * The token header comes from the stored login data first, falling back to a stored
         * visitor token. If neither is present, the request goes out unchanged. header() replaces
         * an existing token header rather than adding a second one.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            LoginData loginData = PrefsHelper.getObject("login_data", LoginData.class);
            String visitToken = PrefsHelper.getString("visit_token", "");
            // A logged-in token wins even when a visitor token is also stored.
            if (loginData != null && loginData.getToken() != null) {
                request = request.newBuilder().header("token", loginData.getToken()).build();
                return chain.proceed(request);
            } else if (!TextUtils.isEmpty(visitToken)) {
                request = request.newBuilder().header("token", visitToken).build();
            }
            return chain.proceed(request);
        }
    }
}
