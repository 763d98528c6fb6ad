/*
 * Shows quiz questions as RecyclerView rows, each with one question and four choice buttons, and
 * grades a tap on a choice inside the row. onBindViewHolder fills a row from the question at its
 * position and resets the row to unanswered. The holder's onClick compares the tapped button's
 * text with that question's answer, colours the button, reveals the correct and chosen answers and
 * disables all four choices. Every graded tap calls onAnswered on the listener, and a correct one
 * also calls onCorrectAnswer right after. Holders read the adapter's questions, context and
 * listener fields, which the constructor sets before any row exists.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.OnQuizActionListener;
import app.model.QuizQuestion;

import in.renleria.app.R;

import java.util.ArrayList;

public class QuizQuestionAdapter extends RecyclerView.Adapter<QuizQuestionAdapter.QuizViewHolder>{

    /**
     * Indexed by adapter position both when a row is bound and when it is tapped. Each question
     * must have at least four choices, or binding throws IndexOutOfBoundsException.
     */
    public ArrayList<QuizQuestion> questions;
    /**
     * Used by onClick to load the correct-answer and wrong-answer backgrounds.
     */
    public Context context;
    /**
     * Shared by all rows and assigned in every holder constructor, so it refers to the layout of
     * the most recently created row.
     */
    public LinearLayout answersLayout;
    /**
     * Called on every graded tap, so it must be non-null before the first tap.
     */
    public OnQuizActionListener listener;


    /**
     * Inner rather than static, so onClick can read the adapter's questions, context and listener.
     * One holder acts as the click listener for all four of its buttons.
     */
    public class QuizViewHolder  extends RecyclerView.ViewHolder implements View.OnClickListener  {

        public Button optionOne,optionTwo,optionThree,optionFour;
        public TextView questionText,chosenText,answerText;
        public CardView answerContainer;
        /**
         * The options' background as inflated, which a reused row gets back when it is bound.
         */
        public Drawable plainBackground;


        public QuizViewHolder(View itemView) {
            super(itemView);

            questionText = itemView.findViewById(R.id.tv_question);
            chosenText = itemView.findViewById(R.id.tv_quiz_choosed);
            answerText = itemView.findViewById(R.id.tv_quiz_answer);
            answerContainer = itemView.findViewById(R.id.quiz_answer_container);

            optionOne = itemView.findViewById(R.id.btn_opt_one);
            optionTwo = itemView.findViewById(R.id.btn_opt_two);
            optionThree = itemView.findViewById(R.id.btn_opt_three);
            optionFour = itemView.findViewById(R.id.btn_opt_four);
            // Taken from optionOne only and given to all four buttons on bind, so each option
            // starts with optionOne's inflated look.
            plainBackground = optionOne.getBackground();

            answersLayout = itemView.findViewById(R.id.ll_main_answers);

            // All four buttons share this handler, and onClick tells them apart by view id.
            optionOne.setOnClickListener(this);
            optionTwo.setOnClickListener(this);
            optionThree.setOnClickListener(this);
            optionFour.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tapped button is disabled too, so a second tap on it reports nothing more.
            v.setEnabled(false);
            // Only the four option ids have a case. Each branch disables the other three buttons,
            // and the tapped one is already disabled above, so all four stay off until the row is
            // bound again.
            switch (v.getId()){
                case R.id.btn_opt_one:
                    // The chosen text must equal the answer of the question at this row's current
                    // adapter position to take the correct branch. Otherwise the wrong branch
                    // shows the same panel with a different background.
                    if(optionOne.getText().equals(questions.get(getAdapterPosition()).answer))
                    {
                        // Reveals the panel that onBindViewHolder hides, with the correct answer
                        // and the chosen text filled in below.
                        answerContainer.setVisibility(View.VISIBLE);
                        optionOne.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_button_correct_answer));
                        answerText.setText("Correct : "+questions.get(getAdapterPosition()).answer);
                        chosenText.setText("Choosed : "+optionOne.getText().toString());
                        optionTwo.setEnabled(false);
                        optionThree.setEnabled(false);
                        optionFour.setEnabled(false);

                        // notify listener on right answer
                        listener.onAnswered();
                        // Runs after onAnswered, so the listener gets onAnswered for every graded
                        // tap and onCorrectAnswer only for a correct one.
                        listener.onCorrectAnswer();
                    }
                    else
                    {
                        answerContainer.setVisibility(View.VISIBLE);
                        answerText.setText("Correct : "+questions.get(getAdapterPosition()).answer);
                        chosenText.setText("Choosed : "+optionOne.getText().toString());
                        // The wrong background marks only the tapped button. The correct choice is
                        // named in the answer text, not highlighted.
                        optionOne.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_button_wrong_answer));
                        optionTwo.setEnabled(false);
                        optionThree.setEnabled(false);
                        optionFour.setEnabled(false);

                        // notify listener on wrong answer
                        listener.onAnswered();
                    }
                    break;
                // Options two to four repeat option one's branches, each with its own button as
                // the chosen one and the other three disabled.
                case R.id.btn_opt_two:
                    if(optionTwo.getText().equals(questions.get(getAdapterPosition()).answer))
                    {
                        answerContainer.setVisibility(View.VISIBLE);
                        answerText.setText("Correct : "+questions.get(getAdapterPosition()).answer);
                        chosenText.setText("Choosed : "+optionTwo.getText().toString());
                        optionTwo.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_button_correct_answer));
                        optionOne.setEnabled(false);
                        optionThree.setEnabled(false);
                        optionFour.setEnabled(false);
                        // notify listener on right answer
                        listener.onAnswered();
                        listener.onCorrectAnswer();
                    }
                    else
                    {
                        answerContainer.setVisibility(View.VISIBLE);
                        answerText.setText("Correct : "+questions.get(getAdapterPosition()).answer);
                        chosenText.setText("Choosed : "+optionTwo.getText().toString());
                        optionTwo.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_button_wrong_answer));
                        optionOne.setEnabled(false);
                        optionThree.setEnabled(false);
                        optionFour.setEnabled(false);
                        // notify listener on wrong answer
                        listener.onAnswered();
                    }
                    break;
                case R.id.btn_opt_three:
                    if(optionThree.getText().equals(questions.get(getAdapterPosition()).answer))
                    {
                        answerContainer.setVisibility(View.VISIBLE);
                        answerText.setText("Correct : "+questions.get(getAdapterPosition()).answer);
                        chosenText.setText("Choosed : "+optionThree.getText().toString());
                        optionThree.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_button_correct_answer));
                        optionOne.setEnabled(false);
                        optionTwo.setEnabled(false);
                        optionFour.setEnabled(false);
                        // notify listener on right answer
                        listener.onAnswered();
                        listener.onCorrectAnswer();
                    }
                    else
                    {
                        answerContainer.setVisibility(View.VISIBLE);
                        answerText.setText("Correct : "+questions.get(getAdapterPosition()).answer);
                        chosenText.setText("Choosed : "+optionThree.getText().toString());
                        optionThree.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_button_wrong_answer));
                        optionOne.setEnabled(false);
                        optionTwo.setEnabled(false);
                        optionFour.setEnabled(false);
                        // notify listener on wrong answer
                        listener.onAnswered();
                    }
                    break;
                case R.id.btn_opt_four:
                    if(optionFour.getText().equals(questions.get(getAdapterPosition()).answer))
                    {
                        answerContainer.setVisibility(View.VISIBLE);
                        answerText.setText("Correct : "+questions.get(getAdapterPosition()).answer);
                        chosenText.setText("Choosed : "+optionFour.getText().toString());
                        optionFour.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_button_correct_answer));
                        optionOne.setEnabled(false);
                        optionTwo.setEnabled(false);
                        optionThree.setEnabled(false);
                        // notify listener on right answer
                        listener.onAnswered();
                        listener.onCorrectAnswer();
                    }
                    else
                    {
                        answerContainer.setVisibility(View.VISIBLE);
                        answerText.setText("Correct : "+questions.get(getAdapterPosition()).answer);
                        chosenText.setText("Choosed : "+optionFour.getText().toString());
                        optionFour.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_button_wrong_answer));
                        optionOne.setEnabled(false);
                        optionTwo.setEnabled(false);
                        optionThree.setEnabled(false);
                        // notify listener on wrong answer
                        listener.onAnswered();
                    }
                    break;
            }
        }
    }

    /**
     * Stores the list, context and listener for use by every holder. getItemCount reads the list's
     * size each time it is called.
     */
    public QuizQuestionAdapter(ArrayList<QuizQuestion> questions, Context context, OnQuizActionListener listener) {
        this.questions = questions;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quiz_question_view_for_recycler, parent, false);
        return new QuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, int position) {
        QuizQuestion currentQuest = questions.get(position);

        Integer id = currentQuest.getId();
        String quest = currentQuest.getQuestion();
        // Numbers the question with its id, e.g. id 3 and question "Capital of France?" show "3.
        // Capital of France?". A null id prints as "null. ".
        holder.questionText.setText(id+". "+quest);
        // Buttons take choices 0 to 3 in order, so any choices past the fourth are not shown.
        holder.optionOne.setText(currentQuest.choices.get(0));
        holder.optionTwo.setText(currentQuest.choices.get(1));
        holder.optionThree.setText(currentQuest.choices.get(2));
        holder.optionFour.setText(currentQuest.choices.get(3));
        // A reused row may hold an answered question: it starts unanswered again.
        holder.answerContainer.setVisibility(View.GONE);
        for (Button option : new Button[] {holder.optionOne, holder.optionTwo, holder.optionThree, holder.optionFour}) {
            option.setEnabled(true);
            // newDrawable gives each button its own drawable built from the saved background, so
            // the four buttons do not share one Drawable instance and its state.
            option.setBackground(holder.plainBackground.getConstantState().newDrawable());
        }

    }

    @Override
    public int getItemCount() {
        // One row per question in the list.
        return questions.size();
    }

}
