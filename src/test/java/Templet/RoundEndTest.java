/*
 * Plays whole rounds of 15 questions to the end screen: all right survives, while one wrong answer
 * in a full round, or six wrong ones, end dead. Leaving the end screen resets the score for a
 * fresh round.
 */
package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoundEndTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
        Phone.await(MenuCanvas.class);
    }

    /** Waits up to 30 s for the end screen's hangman animation to reach its end and show the result. */
    static List<String> result(GameCanvas end) throws Exception {
        // The paint is recorded only once gameOver is set, so it shows the finished screen with
        // the result lines.
        for (int i = 0; i < 300 && !end.gameOver; i++) {
            Thread.sleep(100);
        }
        return Phone.drawn(end::paint);
    }

    @Test
    public void fifteenRightAnswersSurviveAndBackStartsAFreshRound() throws Exception {
        QuizTest.openQuiz();
        for (int i = 0; i < 15; i++) {
            Phone.answer(true);
        }
        List<String> shown = result(Phone.await(GameCanvas.class));
        assertTrue(shown.toString(), shown.contains("You Survived"));
        assertTrue(shown.contains("Your score:15/15"));
        assertTrue(shown.contains("Highest score:15/15"));

        Phone.key(-7);
        Phone.await(MenuCanvas.class);
        assertEquals(0, HangmanCanvas.score);
        HangmanCanvas quiz = QuizTest.openQuiz();
        assertTrue(Phone.drawn(quiz::paint).contains("Ques no: 1/15"));
        Phone.key(-7);
    }

    @Test
    public void aWrongAnswerInAFullRoundDoesNotHangTheNextRound() throws Exception {
        HangmanCanvas quiz = QuizTest.openQuiz();
        Phone.answer(false);
        // Waiting for the ghost lets the following 14 right answers count, so the round still
        // reaches 15 questions: 1 wrong plus 14 right.
        Phone.awaitGhost(quiz);
        for (int i = 0; i < 14; i++) {
            Phone.answer(true);
        }
        List<String> shown = result(Phone.await(GameCanvas.class));
        assertTrue(shown.toString(), shown.contains("You are Dead"));
        assertTrue(shown.contains("Your score:14/15"));
        Phone.key(-7);
        Phone.await(MenuCanvas.class);
        QuizTest.openQuiz();
        // quiz is the canvas of the earlier round, so this checks that its wrong count was cleared
        // for the next one.
        assertEquals(0, Phone.field(quiz, "wrongCount"));
        Phone.key(-7);
    }

    @Test
    public void sixWrongAnswersDieAndTheBackCornerResetsTheScore() throws Exception {
        HangmanCanvas quiz = QuizTest.openQuiz();
        Phone.answer(true);
        for (int i = 0; i < 6; i++) {
            // Each wrong answer releases the ghost, so every answer waits for it first; otherwise
            // the answer would be ignored and the count would stay short of six.
            Phone.awaitGhost(quiz);
            Phone.answer(false);
        }
        GameCanvas end = Phone.await(GameCanvas.class);
        List<String> shown = result(end);
        assertTrue(shown.toString(), shown.contains("You are Dead"));
        assertTrue(shown.contains("Your score:1/15"));
        assertTrue(shown.contains("Highest score:" + HangmanCanvas.highScore + "/15"));

        // The bottom-right corner holds the back image.
        Phone.tap(end.getWidth() - 2, end.getHeight() - 2);
        Phone.await(MenuCanvas.class);
        assertEquals(0, HangmanCanvas.score);
    }
}
