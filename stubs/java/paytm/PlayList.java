package paytm;

import android.os.Bundle;

/** Stand-in for the Paytm payment SDK's transaction callback. */
public interface PlayList {

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionFailure(String inErrorMessage, Bundle inResponse);

    void onTransactionSuccess(Bundle inResponse);
}
