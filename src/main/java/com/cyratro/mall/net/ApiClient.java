package com.cyratro.mall.net;

import android.text.TextUtils;
import android.util.Log;

import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.AddressManager;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.util.PrefsHelper;

import d.aa;
import d.ac;
import d.u;
import d.x;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Api Client
 */

public class ApiClient {


    public MallApi apiService;
    private Retrofit retrofit;

    /**
     * The holder class is initialized only on the first getInstance() call, so the client is built
     * lazily and exactly once, even when calls run concurrently.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ApiClient() {
        //Log拦截器
        d.b.a_2 loggingInterceptor = new d.b.a_2();
        // AppConstants.DEBUG alone decides the logging level: debug builds use BODY and every
        // other build uses NONE.
        if (AppConstants.DEBUG) {
            loggingInterceptor.a(d.b.a_2.a_3.BODY);
        } else {
            loggingInterceptor.a(d.b.a_2.a_3.NONE);
        }
        //token拦截器
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        //缓存拦截器
        CacheInterceptor cacheInterceptor = new CacheInterceptor();
        //缓存文件，位置cacheDir/cache，100M
        File cacheFile = new File(AddressManager.getInstance().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        d.c_2 cache = new d.c_2(cacheFile, 100 * 1024 * 1024);
        //OKHttp
        x okHttpClient = new x.a_2()
                .a(10000, TimeUnit.MILLISECONDS)
                .a(loggingInterceptor)
                .a(tokenInterceptor)
                .a(cache)
                .a();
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
    class CacheInterceptor implements u {

        @Override
        public ac intercept(u.a_2 chain) throws IOException {
            //强制使用缓存
            aa request = chain.a();
            // Connectivity is checked here and again after the call. If it changes in between, the
            // request and the response can take different branches.
            if (!UserUtils.isNetworkAvailable(AddressManager.getInstance())) {
                request = request.e()
                        .a(d.d_2.b)
                        .a();
                Log.d("Okhttp", "no network");
            }
            ac originalResponse = chain.a(request);
            if (UserUtils.isNetworkAvailable(AddressManager.getInstance())) {
                //有网络时 使用请求的缓存设置
                String cacheControl = request.f().toString();
                return originalResponse.i()
                        .a("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
            } else {
                //无网络时，设置超时为4周
                String cacheControl = "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;
                // max-stale is 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
                return originalResponse.i()
                        .a("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
            }
        }
    }

    /**
     * TokenInterceptor.
     */
    class TokenInterceptor implements u {

        @Override
        public ac intercept(u.a_2 chain) throws IOException {
            // The saved login token wins over the visit token. Login data with a null token falls
            // back to the visit token, and with neither the request goes out with no token header.
            aa request = chain.a();
            // Preferences are read on every request, so a login or logout applies to the next call
            // without rebuilding the client.
            LoginData loginData = (LoginData) PrefsHelper.getObject("login_data", LoginData.class);
            String visitToken = PrefsHelper.getString("visit_token", "");
            if (loginData != null && loginData.getToken() != null) {
                request = request.e().a("token", loginData.getToken()).a();
                return chain.a(request);
            } else if (!TextUtils.isEmpty(visitToken)) {
                request = request.e().a("token", visitToken).a();
            }
            return chain.a(request);
        }
    }
}
