/*
 * Gson target for a version check reply: a status code, a forceUpdate flag that stays null when
 * the key is absent, and a message.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionResponse {
    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("forceUpdate")
    public Boolean forceUpdate;
    @Expose
    @SerializedName("message")
    public String message;
}
