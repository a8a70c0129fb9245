/*
 * Holds SDK settings as public static mutable strings: base URL, pid, gid and code flag.
 */
package sdk.newsdk.com.juhesdk;

public class Bean {
    /*基础URL*/
    public static String BeanURL_Base = "http://sdk.example" ;

    /*PID*/
     public static String BeanPid = "YOUR_PID" ;

    /*GID*/
    public static String BeanGid = "YOUR_GID" ;
    /*CODE*/
    public static String BeanCode = "true" ;
}
