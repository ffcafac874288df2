/*
 * Result value posted through LiveData: code 0 marks an error with message and throwable, and
 * codes 1 to 3 mark successive speed-test stages whose data travels in args.
 */
package pelnoza.com.speedtest.viewmodel;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ApiResult {
    private Throwable error;
    private String message;
    private Object[] args;
    int code;

    public ApiResult(Response<ResponseBody> responseResult, Throwable error, String message, int code, Object... args) {

        this.error = error;
        this.message = message;
        this.args = args;
        this.code = code;
    }

    public Throwable getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
