/*
 * Plays the quiz through the menu's Start item: a right answer raises the score, a wrong one
 * raises the wrong count and releases a ghost while which answers are ignored, and going back
 * starts over on the next question. Score, question index and high score are static, and a new
 * quiz canvas reads the stored values back.
 */
package Templet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class QuizTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
        Phone.await(MenuCanvas.class);
    }

    /**
     * Fire from the menu relies on the selection resting on Start; waiting for the ghost makes the
     * first answer count.
     */
    static HangmanCanvas openQuiz() throws Exception {
        Phone.key(-5);
        HangmanCanvas quiz = Phone.await(HangmanCanvas.class);
        Phone.awaitGhost(quiz);
        return quiz;
    }

    @Test
    public void rightAnswerScoresWrongOneHangsAndAnswersWaitForTheGhost() throws Exception {
        HangmanCanvas quiz = openQuiz();
        int score = HangmanCanvas.score;
        int beeps = Speaker.starts;
        Phone.answer(true);
        assertEquals(score + 1, HangmanCanvas.score);
        assertEquals("each answer beeps", beeps + 1, Speaker.starts);
        assertEquals(0, Phone.field(quiz, "wrongCount"));
        assertTrue(Phone.drawn(quiz::paint).contains("Ques no: 2/15"));

        // A wrong answer picks cell correct % 4 + 1, for example cell 1 when the answer is 4, so
        // it never matches the right one.
        Phone.answer(false);
        assertEquals(score + 1, HangmanCanvas.score);
        assertEquals(1, Phone.field(quiz, "wrongCount"));
        assertTrue(quiz.ghostReleased);
        Image ghost = Image.createImage("/res/hangman/ghost.png");
        assertTrue("the ghost goes up", Phone.drawn(quiz::paint).contains(ghost.getWidth() + "x" + ghost.getHeight()));

        String waiting = QuestionBank.currentParts[0];
        Phone.key(-5);
        assertEquals("an answer while the ghost is up does not count", 1, Phone.field(quiz, "wrongCount"));
        // Three starts in all: the right answer, the wrong one and the ignored press, which still
        // beeps but leaves the question as it was.
        assertEquals(beeps + 3, Speaker.starts);
        assertEquals(waiting, QuestionBank.currentParts[0]);

        Phone.awaitGhost(quiz);
        assertFalse(quiz.ghostReleased);
        Phone.answer(false);
        assertEquals(2, Phone.field(quiz, "wrongCount"));
        Phone.key(-7);
    }

    @Test
    public void backKeyReturnsToMenuWithTheNextQuestionAndTheScoreReset() throws Exception {
        HangmanCanvas quiz = openQuiz();
        Phone.answer(true);
        Phone.answer(false);
        // With the index on the last of the 20 questions, going back wraps it to 0 and stores
        // counter 0.
        QuestionBank.questionIndex = 19;
        Phone.key(-7);
        Phone.await(MenuCanvas.class);
        assertEquals(0, HangmanCanvas.score);
        assertEquals("the index wraps at 20", 0, QuestionBank.questionIndex);
        assertEquals("0", SettingsStore.getValue("counter"));
        assertEquals(QuestionBank.questions[0].substring(0, QuestionBank.questions[0].indexOf('@')), QuestionBank.currentParts[0]);

        openQuiz();
        // quiz still refers to the canvas opened first, so these checks read that instance after
        // the reopen.
        assertEquals(0, Phone.field(quiz, "wrongCount"));
        assertTrue(Phone.drawn(quiz::paint).contains("Ques no: 1/15"));

        // " !" marks a line break in question text; the word before it must be drawn whole on the
        // first line.
        QuestionBank.currentParts[0] = "Holi's coloured powder !is called?";
        List<String> drawn = Phone.drawn(quiz::paint);
        assertTrue("a word before \" !\" keeps its space: " + drawn, drawn.contains("Holi's coloured powder"));
        assertTrue(drawn.contains("is called?"));
        Phone.key(-7);
    }

    @Test
    public void highScoreAndCounterAreReadBackAtTheNextStart() throws Exception {
        openQuiz();
        Phone.answer(true);
        Phone.key(-7);
        Phone.await(MenuCanvas.class);
        int highScore = HangmanCanvas.highScore;
        int next = (QuestionBank.questionIndex + 1) % 20;
        assertTrue(highScore > 0);

        // Clearing both statics and building a new canvas shows that its constructor loads the
        // high score and moves one past the stored counter, so index 7 at the menu gives 8.
        HangmanCanvas.highScore = 0;
        QuestionBank.questionIndex = 0;
        new HangmanCanvas(ApplicationMidlet.midlet);
        assertEquals(highScore, HangmanCanvas.highScore);
        assertEquals("the next start goes on with the next question", next, QuestionBank.questionIndex);
    }
}
