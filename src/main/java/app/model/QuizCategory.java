/*
 * One quiz category read by Gson: its numeric id and its name.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizCategory {
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("catName")
    public String catName;
}
