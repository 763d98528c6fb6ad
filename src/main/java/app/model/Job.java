/*
 * One job post as Gson reads it. The Java names differ from the JSON keys, e.g. "postTitle" fills
 * title and "postDept" fills company, so a key change belongs in the annotation.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Job {
    @Expose
    @SerializedName("postId")
    public Integer postId;
    @Expose
    @SerializedName("postTitle")
    public String title;
    @Expose
    @SerializedName("postDetail")
    public String description;
    @Expose
    @SerializedName("postDept")
    public String company;
    @Expose
    @SerializedName("postTime")
    public String date;
    @Expose
    @SerializedName("postNature")
    public String type;
    @Expose
    @SerializedName("imageUrl")
    public String iconUrl;
}
