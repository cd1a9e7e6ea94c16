// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp), which no registry here serves.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostStringBuilder;

/**
 * Entry point of the request builders.
 */
public class OkHttpUtils {

    /**
     * Starts a POST request whose body is a string.
     */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
