/*
 * Gson target for a user profile reply: a status code and the user's name, email, mobile number,
 * qualification, gender, location, occupation and an image URL. All of these are strings under
 * keys named like the fields.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @Expose
    @SerializedName("status")
    public Integer status;

    @Expose
    @SerializedName("userName")
    public String userName;
    @Expose
    @SerializedName("userEmail")
    public String userEmail;
    @Expose
    @SerializedName("mobileNumber")
    public String mobileNumber;
    @Expose
    @SerializedName("qualification")
    public String qualification;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("location")
    public String location;

    @Expose
    @SerializedName("occupation")
    public String occupation;

    @Expose
    @SerializedName("socialImgurl")
    public String socialImgurl;



}
