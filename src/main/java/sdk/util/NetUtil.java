/*
 * Maps network exceptions to error results with a localized message and a code. Also checks
 * whether the device has a connected active network.
 */
package sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jdpaysdk.author.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;

import response.ErrorResult;

public class NetUtil {

    public static ErrorResult buildErrorResult(final Context context, Exception e) {
        final ErrorResult errorResult = new ErrorResult();

        // ConnectException extends SocketException, which extends IOException, so the most
        // specific check must come first. Reordering would give every connect failure code 1000.
        // Any other exception returns an ErrorResult with nothing set here.
        if (e instanceof ConnectException) {
            errorResult.setMessage(context.getString(R.string.net_connect_timeout));
            errorResult.setCode("1001");
        } else if (e instanceof SocketException) {
            errorResult.setMessage(context.getString(R.string.net_error));
            errorResult.setCode("1002");
        } else if (e instanceof IOException) {
            errorResult.setMessage(context.getString(R.string.net_fatal_error));
            errorResult.setCode("1000");
        }

        return errorResult;
    }


    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // False when there is no connectivity service or no active network, or when that
            // network isn't connected.
            if (null != info && info.isConnected() && (info.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }
        }
        return false;
    }
}
