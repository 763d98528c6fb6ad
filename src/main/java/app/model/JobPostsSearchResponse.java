/*
 * Gson target for job search results: a status code and the "job_posts" array, null when no such
 * key arrives.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JobPostsSearchResponse {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("job_posts")
    public ArrayList<Job> jobPosts = null;

}
