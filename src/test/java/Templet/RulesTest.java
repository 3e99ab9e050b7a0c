/*
 * Checks two text helpers directly: QuestionBank.splitFields cuts the entry at questionIndex at
 * each '@' into the question, four options and the answer number, and HelpPanel.wrapText breaks
 * text into lines.
 */
package Templet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
        Phone.await(MenuCanvas.class);
    }

    @Test
    public void splitFieldsSplitsTheIndexedQuestionAtEachAt() {
        QuestionBank bank = new QuestionBank();
        QuestionBank.questionIndex = 1;
        assertArrayEquals(new String[] {"\nWho?", "A", "B", "C", "D", "2"},
                bank.splitFields(new String[] {"x@y", "\nWho?@A@B@C@D@2"}));

        // Every one of the 20 bank entries must give six parts with an answer from 1 to 4, the
        // cell range that Phone.answer relies on.
        for (QuestionBank.questionIndex = 0; QuestionBank.questionIndex < 20; QuestionBank.questionIndex++) {
            String[] parts = bank.splitFields(QuestionBank.questions);
            assertEquals(QuestionBank.questions[QuestionBank.questionIndex], 6, parts.length);
            int answer = Integer.parseInt(parts[5].trim());
            assertTrue(answer >= 1 && answer <= 4);
        }
    }

    @Test
    public void wrapTextBreaksAtMarksAndWidthAndKeepsALongWordAlone() {
        // 32 and 0 are the MIDP values of FACE_MONOSPACE and STYLE_PLAIN.
        Font font = Font.getFont(32, 0, Font.SIZE_SMALL);
        assertArrayEquals(new String[] {"one two", "three four"}, HelpPanel.wrapText("one two !three four", font, 1000));
        assertArrayEquals(new String[] {"aaa bbb", "ccc"}, HelpPanel.wrapText("aaa bbb ccc", font, font.stringWidth("aaa bbb")));
        // The width of "a b" is too narrow for the long word, which gets a line of its own instead
        // of being cut.
        assertArrayEquals(new String[] {"a", "overlongword", "b"}, HelpPanel.wrapText("a overlongword b", font, font.stringWidth("a b")));
    }
}
