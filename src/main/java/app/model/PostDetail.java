/*
 * The details of one post as Gson reads them, every value a string under the JSON key of the same
 * name. PostDetailResponse carries one of these under "post_details".
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostDetail {

    @Expose
    @SerializedName("postTitle")
    public String postTitle;
    @Expose
    @SerializedName("postDetail")
    public String postDetail;
    @Expose
    @SerializedName("postDetailLoc")
    public String postDetailLoc;
    @Expose
    @SerializedName("postDept")
    public String postDept;
    @Expose
    @SerializedName("postTime")
    public String postTime;
    @Expose
    @SerializedName("postNature")
    public String postNature;
    @Expose
    @SerializedName("postStr")
    public String postStr;
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

}
