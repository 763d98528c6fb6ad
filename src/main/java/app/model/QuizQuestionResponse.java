/*
 * Gson target for a quiz's questions: a status code and the list, which is read only from the JSON
 * key "questsions" exactly as written.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizQuestionResponse {

    @Expose
    @SerializedName("status")
    public Integer status;
    @Expose
    @SerializedName("questsions")
    public ArrayList<QuizQuestion> questions = null;
}
