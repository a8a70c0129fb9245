/*
 * Distinct codes, 1 to 9, that juhexykjsdk passes to the listener so one callback can tell results
 * apart. Login and switch account share a request but get different codes, as do the two logouts.
 */
package sdk.newsdk.com.juhesdk;

/**
 * The numbers that JuheXinyouListener.onSuccess receives, one for each kind of result.
 */
public class JuheXinyouCallBackNumber {
    public static final int CallBack_Start = 1;
    public static final int CallBack_Login = 2;
    public static final int CallBack_CutLogin = 3;
    public static final int CallBack_PaySuccess = 4;
    public static final int CallBack_CreatRole = 5;
    public static final int CallBack_Role = 6;
    public static final int CallBack_Renzheng = 7;
    public static final int CallBack_LoginExit = 8;
    public static final int CallBack_LoginExitGame = 9;
}
