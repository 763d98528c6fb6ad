/*
 * One quiz question read by Gson: id, text, choice strings and the answer string.
 * QuizQuestionAdapter shows the first four choices and compares the tapped choice's text with
 * answer.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizQuestion  {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("question")
    public String question;
    @Expose
    @SerializedName("choices")
    public ArrayList<String> choices = null;
    @Expose
    @SerializedName("answer")
    public String answer;

    public Integer getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }


}
