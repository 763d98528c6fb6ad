/*
 * Gson target for an invite reply: a status code, the invite text, two URL strings and a message,
 * each matched to the JSON key in its annotation.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteResponse {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("inviteText")
    public String inviteText;
    @Expose
    @SerializedName("inviteTextUrl")
    public String inviteTextUrl;
    @Expose
    @SerializedName("inviteFbUrl")
    public String inviteFbUrl;
    @Expose
    @SerializedName("message")
    public String message;
}
