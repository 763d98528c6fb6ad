/*
 * Lists QuizCategory records as rows whose chip_quiz_category view shows the category name. Each
 * bind attaches a QuizCategoryClickListener carrying that category and the listener given at
 * construction; the click listener casts that listener to
 * QuizListCallback.QuizCategoryItemListener to reach onCategoryClick.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.QuizCategory;

import in.renleria.app.R;

import java.util.ArrayList;

public class QuizCategoryAdapter extends RecyclerView.Adapter {
    public ArrayList<QuizCategory> categories;
    public final QuizCategoryAdapter.QuizCategoryListener listener;

    public class QuizCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView chipView;

        public QuizCategoryViewHolder(View view) {
            super(view);
            this.chipView = view.findViewById(R.id.chip_quiz_category);
        }
    }

    /**
     * Declares no methods; the click path works only with a
     * QuizListCallback.QuizCategoryItemListener, which implements this and adds onCategoryClick.
     */
    public interface QuizCategoryListener {
    }


    public QuizCategoryAdapter(ArrayList<QuizCategory> categories, Context context, QuizCategoryAdapter.QuizCategoryListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuizCategoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_category_view, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizCategoryViewHolder categoryViewHolder = (QuizCategoryViewHolder) holder;
        QuizCategory quizCategory = this.categories.get(position);
        categoryViewHolder.chipView.setText(quizCategory.catName);
        // Set on every bind so a recycled row's click reports the category it now shows, not its
        // previous one.
        QuizCategory quizCategory1 = this.categories.get(position);
        QuizCategoryAdapter.QuizCategoryListener onQuizCategory = this.listener;
        categoryViewHolder.itemView.setOnClickListener(
                new QuizCategoryClickListener(categoryViewHolder, onQuizCategory, quizCategory1)
        );
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
