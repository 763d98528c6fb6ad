/*
 * Gson target that pairs a status code with one PostDetail read from the "post_details" key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostDetailResponse {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("post_details")
    public PostDetail postDetails;
}
