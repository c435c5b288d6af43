package codes.devslab.voya.data.network;

import codes.devslab.voya.MyApplication;
import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service on the base URL setting. While sending the token is on, the service it
 * hands out adds the stored token as the Authorization header of each request; one handed out
 * while it is off sends none, even if the flag is turned on again before the call runs.
 */
public class ApiClient {
    private static ApiClient INSTANCE;

    private final ApiInterface serviceWithToken;
    private final ApiInterface serviceWithoutToken;
    private boolean sendToken = true;

    private ApiClient() {
        String baseUrl = MyApplication.getInstance().getString(R.string.base_url);
        OkHttpClient withToken = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    String token = UserManager.getInstance().getToken();
                    Request request = chain.request();
                    if (token != null) {
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        serviceWithToken = create(baseUrl, withToken);
        serviceWithoutToken = create(baseUrl, new OkHttpClient());
    }

    private static ApiInterface create(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    public static ApiClient getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ApiClient();
        }
        return INSTANCE;
    }

    public ApiClient setSendToken(boolean sendToken) {
        this.sendToken = sendToken;
        return this;
    }

    public ApiInterface getApiService() {
        return sendToken ? serviceWithToken : serviceWithoutToken;
    }
}
