/*
 * Request body with a mobile number and token; it has no getters, so only serialization reads its
 * fields.
 */
package com.dravaren.flowerfun.entity;

/** Request body of /api/user/updateUserPhone. */
public class NickNameEntity {
    private String mobile;
    private String token;

    public NickNameEntity(String mobile, String token) {
        this.mobile = mobile;
        this.token = token;
    }
}
