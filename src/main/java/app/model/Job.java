package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one job list entry. Boxed postId stays null, not 0, when missing.
 */
public class Job {
    @Expose
    @SerializedName("postId")
    public Integer postId;
    @Expose
    @SerializedName("postTitle")
    public String postTitle;
    @Expose
    @SerializedName("postDetail")
    public String postDetail;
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
    @SerializedName("imageUrl")
    public String imageUrl;
}
