package exception;

import com.pelledor.baselibrary.mvvmbase.ERROR;
import com.pelledor.baselibrary.mvvmbase.ResponseThrowable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Turns any failure of a request into the ResponseThrowable that the view models report:
 * a ResponseThrowable passes through, other causes map to the ERROR kind they stand for.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    public static ResponseThrowable handle(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        ERROR error;
        if (e instanceof retrofit2.HttpException) {
            error = ERROR.HTTP_ERROR;
        } else if (e instanceof com.google.gson.JsonParseException || e instanceof org.json.JSONException
                || e instanceof java.text.ParseException) {
            error = ERROR.PARSE_ERROR;
        } else if (e instanceof SocketTimeoutException) {
            error = ERROR.TIMEOUT_ERROR;
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            error = ERROR.NETWORD_ERROR;
        } else if (e instanceof SSLException) {
            error = ERROR.SSL_ERROR;
        } else {
            error = ERROR.UNKNOWN;
        }
        return new ResponseThrowable(error);
    }

    public static ResponseThrowable toResponseThrowable(Throwable e) {
        return handle(e);
    }
}
