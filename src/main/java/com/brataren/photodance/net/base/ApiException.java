/*
 * Wraps any throwable in an exception carrying an int code and a message meant for display.
 * handleException tests the throwable against its branches top to bottom and the first match wins:
 * HTTP errors keep their status code and use the response error body as the message; timeout,
 * connection, null pointer, SSL, cast, parse and illegal-state failures get local codes between
 * 1000 and 1006; anything else becomes UNKNOWN. getMessage returns the stored message, not the
 * cause's.
 */
package com.brataren.photodance.net.base;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.brataren.photodance.R;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

import app.AppContextHolder;

public class ApiException extends Exception {
    private final int code;// 网络访问错误 服务器响应的错误码，通常是http错误码
    /**
     * Not final because handleException replaces it after construction. Without the getMessage
     * override, super(throwable) would report cause.toString() instead.
     */
    private String message;// 错误信息

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * throwable must be non-null because its getMessage is read at once; that message may itself
     * be null until handleException overwrites it.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    /**
     * Local codes start at 1000, above HTTP status codes, so getCode shows whether a code came
     * from the server or from local classification.
     */
    public static class ERROR {
        public static final int UNKNOWN = 1000;//未知错误
        public static final int TIMEOUT_ERROR = 1001;//连接超时
        public static final int NULL_POINTER_EXCEPTION = 1002;//空指针错误
        public static final int SSL_ERROR = 1003;//证书出错
        public static final int CAST_ERROR = 1004;//类型转换出错
        public static final int PARSE_ERROR = 1005;//解析出错
        public static final int ILLEGAL_STATE_ERROR = 1006;//非法状态错误
        public static final int ISALWAYGETFREEVIP = 104;//永久免费
    }

    /**
     * 将异常转换为带错误码和错误信息的 ApiException
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status is kept as is, so a 404 response yields code 404.
            ex = new ApiException(httpException, httpException.code());
                try {
                    // The raw error body text replaces the message; if reading it throws an
                    // IOException, that exception's message is used instead.
                    ex.message = httpException.response().errorBody().string();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    ex.message = ioException.getMessage();
                }
            return ex;
        } else if (e instanceof SocketTimeoutException) {// 网络超时 连接超时
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            // The localized branches read AppContextHolder.context, so it must be set before
            // handleException is called with a non-HTTP throwable.
            ex.message = AppContextHolder.context.getString(R.string.error_timeout);
            return ex;
        } else if (e instanceof ConnectException) {
            // Refused connections and unknown hosts share TIMEOUT_ERROR with timeouts; only the
            // string resource differs, so the code alone cannot tell them apart.
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            ex.message = AppContextHolder.context.getString(R.string.error_connect);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            ex.message = AppContextHolder.context.getString(R.string.error_timeout);
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ApiException(e, ERROR.TIMEOUT_ERROR);
            ex.message = AppContextHolder.context.getString(R.string.error_connect);
            return ex;
        } else if (e instanceof NullPointerException) { //空指针异常
            ex = new ApiException(e, ERROR.NULL_POINTER_EXCEPTION);
            ex.message = AppContextHolder.context.getString(R.string.error_null_pointer);
            return ex;
        } else if (e instanceof SSLHandshakeException) {   //SSL证书异常
            ex = new ApiException(e, ERROR.SSL_ERROR);
            ex.message = AppContextHolder.context.getString(R.string.error_ssl);
            return ex;
        } else if (e instanceof ClassCastException) {  //类型转换异常
            ex = new ApiException(e, ERROR.CAST_ERROR);
            ex.message = AppContextHolder.context.getString(R.string.error_cast);
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) { //解析异常
            ex = new ApiException(e, ERROR.PARSE_ERROR);
            ex.message = AppContextHolder.context.getString(R.string.error_parse);
            return ex;
        } else if (e instanceof IllegalStateException) {  //非法状态异常
            ex = new ApiException(e, ERROR.ILLEGAL_STATE_ERROR);
            // Unlike the other non-HTTP branches, this one keeps the exception's own message
            // rather than a string resource.
            ex.message = e.getMessage();
            return ex;
        } else {
            // Any throwable that matched no earlier branch falls through to UNKNOWN with a generic
            // localized message.
            ex = new ApiException(e, ERROR.UNKNOWN);
            ex.message = AppContextHolder.context.getString(R.string.error_unknown);
            return ex;
        }
    }
}
