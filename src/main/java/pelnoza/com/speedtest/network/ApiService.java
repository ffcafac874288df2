package pelnoza.com.speedtest.network;

import j.w.d_2;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Url;

public interface ApiService {

    @d_2
    e.a.d_2<Response<ResponseBody>> getConfig(@Url String url);

    @d_2
    e.a.d_2<Response<ResponseBody>> getServers(@Url String url);
}
