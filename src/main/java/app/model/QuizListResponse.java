/*
 * Gson target for the quiz category list: a status code and the "categories" array of QuizCategory
 * entries.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizListResponse {

    @Expose
    @SerializedName("status")
    public Integer status;

    @Expose
    @SerializedName("categories")
    public ArrayList<QuizCategory> categories = null;
}
