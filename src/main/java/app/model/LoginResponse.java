/*
 * Gson target for a login reply: a status code, the user id, a security token string and a
 * message, each under its own JSON key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("userId")
    public Integer userId;

    @Expose
    @SerializedName("securityToken")
    public String securityToken;

    @Expose
    @SerializedName("message")
    public String message;

}
