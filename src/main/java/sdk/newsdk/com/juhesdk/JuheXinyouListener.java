package sdk.newsdk.com.juhesdk;

/**
 * Receives every result of the SDK; callbackNumber is one of JuheXinyouCallBackNumber.
 */
public interface JuheXinyouListener {
    /**
     * Runs on the UI thread; data is the account after a login, otherwise null.
     */
    void onSuccess(int callbackNumber, Object data);
}
