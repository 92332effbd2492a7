/*
 * Gson model of a password reply. It holds a numeric result code and the password string, filled
 * from the "code" and "password" keys.
 */
package com.zalderia.staff.api.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResponse {
    public static final int INCORRECT_ACTIVATION_CODE = 1;

    @SerializedName("code")
    @Expose
    private int mCode;

    @SerializedName("password")
    @Expose
    private String mPassword;

    public int getCode() {
        return mCode;
    }

    public String getPassword() {
        return mPassword;
    }
}
