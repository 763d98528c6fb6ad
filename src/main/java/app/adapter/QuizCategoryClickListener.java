/*
 * Forwards a click on a category row to the listener's onCategoryClick with the category captured
 * at bind time.
 */
package app.adapter;

import android.view.View;

import app.callback.QuizListCallback;

import app.model.QuizCategory;

public class QuizCategoryClickListener implements View.OnClickListener {
    public final QuizCategoryAdapter.QuizCategoryListener listener;
    public final QuizCategory category;

    public QuizCategoryClickListener(QuizCategoryAdapter.QuizCategoryViewHolder holder, QuizCategoryAdapter.QuizCategoryListener listener, QuizCategory category) {
        this.listener = listener;
        this.category = category;
    }

    /**
     * The listener must be a QuizListCallback.QuizCategoryItemListener, as the one
     * QuizListCallback builds is; any other QuizCategoryListener makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((QuizListCallback.QuizCategoryItemListener) this.listener).onCategoryClick(this.category);
    }
}
