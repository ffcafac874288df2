/*
 * Retrofit endpoints that fetch raw bodies with status and headers from a full URL given per call,
 * overriding the base address.
 */
package pelnoza.com.speedtest.network;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Flowable<Response<ResponseBody>> getConfig(@Url String url);

    @GET
    Flowable<Response<ResponseBody>> getServers(@Url String url);
}
