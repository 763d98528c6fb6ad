/*
 * Tests for the quiz screens. QuizActivity lists categories and passes the tapped one's id as
 * cat_Id. QuizQuestionDetailPage shows one question at a time; answer taps a choice by its text
 * and checks that the row reveals the answer, marks the choice right or wrong, disables every
 * option, enables next and updates the Count preference. At the end a dialog reports the score,
 * and a new quiz starts its count at 0. The last test binds every question in one adapter to check
 * that rows keep their own answers and that a rebound row starts unanswered.
 */
package in.renleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuizQuestionAdapter;
import app.util.PreferenceHelper;

import in.renleria.app.Activity.QuizActivity;
import in.renleria.app.Activity.QuizQuestionDetailPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuizTest extends AppTest {

    public static View firstRow(RecyclerView recycler) {
        // Waits until the list has arrived and its first row is bound.
        await(() -> recycler.getAdapter() != null && recycler.findViewHolderForAdapterPosition(0) != null);
        return recycler.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void categoriesAreShownAndATapOpensItsQuestions() throws Exception {
        signIn("Asha", "asha@example.com");
        QuizActivity quiz = open(QuizActivity.class, null);
        View chip = firstRow(quiz.recyclerView);
        // The server data has two quiz categories, the first being General Knowledge with id 1.
        assertEquals(2, quiz.recyclerView.getAdapter().getItemCount());
        assertEquals("General Knowledge", ((TextView) chip.findViewById(R.id.chip_quiz_category)).getText().toString());
        chip.performClick();
        Intent questions = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizQuestionDetailPage.class.getName(), questions.getComponent().getClassName());
        assertEquals(1, questions.getIntExtra("cat_Id", 0));
    }

    /** Taps the choice with the given text on the shown question and checks what the tap does. */
    public static void answer(QuizQuestionDetailPage page, String choice, boolean right, int count) {
        View row = firstRow(page.recyclerView);
        int[] options = {R.id.btn_opt_one, R.id.btn_opt_two, R.id.btn_opt_three, R.id.btn_opt_four};
        Button chosen = null;
        for (int option : options) {
            Button button = row.findViewById(option);
            if (button.getText().toString().equals(choice)) {
                chosen = button;
            }
        }
        // Next stays disabled until a choice is tapped.
        assertFalse(page.nextButton.isEnabled());
        chosen.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.quiz_answer_container).getVisibility());
        assertEquals("Choosed : " + choice, ((TextView) row.findViewById(R.id.tv_quiz_choosed)).getText().toString());
        assertEquals(right ? R.drawable.rounded_button_correct_answer : R.drawable.rounded_button_wrong_answer,
                shadowOf(chosen.getBackground()).getCreatedFromResId());
        for (int option : options) {
            assertFalse(row.findViewById(option).isEnabled());
        }
        assertTrue(page.nextButton.isEnabled());
        // Count holds the running number of right answers in this quiz.
        assertEquals(count, PreferenceHelper.getInt(page, "Count", 0));
    }

    @Test
    public void answersAreMarkedCountedAndTheEndDialogCloses() throws Exception {
        signIn("Asha", "asha@example.com");
        QuizQuestionDetailPage page = open(QuizQuestionDetailPage.class,
                new Intent(context(), QuizQuestionDetailPage.class).putExtra("cat_Id", 1));
        assertEquals("1. What is the capital of India?",
                ((TextView) firstRow(page.recyclerView).findViewById(R.id.tv_question)).getText().toString());
        // The three answers score right, wrong, right, so Count goes 1, 1, 2.
        answer(page, "New Delhi", true, 1);
        page.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(page, "Yamuna", false, 1);
        page.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(page, "28", true, 2);
        page.nextButton.performClick();
        // After the last question, next shows the score dialog instead of another question.
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulation!", shadowOf(end).getTitle());
        assertEquals("You have answered 2 out of 3 questions in Quiz.", shadowOf(end).getMessage());
        // Confirming the dialog finishes the page.
        end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        // The next quiz, with no right answer, starts its score at 0.
        QuizQuestionDetailPage next = open(QuizQuestionDetailPage.class,
                new Intent(context(), QuizQuestionDetailPage.class).putExtra("cat_Id", 2));
        for (String wrong : new String[] {"124", "7", "20"}) {
            // Every answer is wrong, so Count stays at 0 from the first question on.
            answer(next, wrong, false, 0);
            next.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("You have answered 0 out of 3 questions in Quiz.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void eachRowChecksItsOwnQuestionAndARecycledRowStartsUnanswered() throws Exception {
        signIn("Asha", "asha@example.com");
        QuizQuestionDetailPage page = open(QuizQuestionDetailPage.class,
                new Intent(context(), QuizQuestionDetailPage.class).putExtra("cat_Id", 1));
        firstRow(page.recyclerView);
        // A new adapter over all the page's questions binds every question at once, so a row at
        // position 1 exists.
        QuizQuestionAdapter all = new QuizQuestionAdapter(page.questions, page, page);
        page.recyclerView.setAdapter(all);
        await(() -> page.recyclerView.findViewHolderForAdapterPosition(1) != null);
        QuizQuestionAdapter.QuizViewHolder second =
                (QuizQuestionAdapter.QuizViewHolder) page.recyclerView.findViewHolderForAdapterPosition(1);
        // Option one of the second question is its right answer, so the row shows it as correct
        // and Count becomes 1.
        second.optionOne.performClick();
        assertEquals("Correct : Ganga", second.answerText.getText().toString());
        assertEquals(1, PreferenceHelper.getInt(page, "Count", 0));
        // Rebinding the same holder to another question must clear the earlier answer: answer
        // hidden, options enabled, no correct background.
        all.onBindViewHolder(second, 2);
        assertEquals(View.GONE, second.answerContainer.getVisibility());
        assertTrue(second.optionOne.isEnabled() && second.optionTwo.isEnabled());
        assertNotEquals(R.drawable.rounded_button_correct_answer, shadowOf(second.optionOne.getBackground()).getCreatedFromResId());
    }
}
