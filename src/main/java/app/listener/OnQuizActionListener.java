package app.listener;

/**
 * Told by the question adapter about each answer: onAnswered on every tap, then onCorrectAnswer
 * when the tapped choice was right.
 */
public interface OnQuizActionListener {
    /**
     * Takes no arguments, so which question was answered is not reported.
     */
    void onAnswered();

    void onCorrectAnswer();
}
