/*
 * Loads the question lines from a text resource and picks one by a counter persisted through
 * SettingsStore, then splits it at "@" into the static currentParts. Each construction advances
 * the stored counter by one, wrapping from 20 back to 0, so successive games use successive lines.
 */
package Templet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class QuestionBank {
    /**
     * splitQuestions stores one entry per newline, so the resource may hold at most 21 newline
     * characters.
     */
    public static String[] questions = new String[21];
    public static String[] currentParts = new String[6];
    private String rawText;
    int questionNumber = 1;
    /**
     * Static and kept in 0..19 after the constructor runs.
     */
    static int questionIndex = 0;

    public QuestionBank() {
        String savedValue;
        // An empty stored value means no counter exists yet; an unparsable one leaves
        // questionIndex unchanged.
        if ((savedValue = SettingsStore.getValue("counter")).length() == 0) {
            questionIndex = 0;
        } else {
            try {
                questionIndex = Integer.parseInt(savedValue);
            } catch (NumberFormatException e) {
            }
        }
        questionIndex++;
        if (questionIndex >= 20) {
            questionIndex = 0;
        }
        SettingsStore.setValue("counter", questionIndex + "");
        rawText = readResource("/res/files/quesans.txt");
        splitQuestions(rawText);
        currentParts = splitFields(questions);
    }

    /**
     * Reads one byte at a time and returns the trimmed text, or "" if an IOException occurs.
     */
    private String readResource(String path) {
        String content = "";
        try {
            InputStream in = getClass().getResourceAsStream(path);
            StringBuffer buffer = new StringBuffer();
            byte[] byteBuffer = new byte[1];
            while (in.read(byteBuffer) != -1) {
                buffer.append(new String(byteBuffer));
            }
            in.close();
            content = buffer.toString().trim();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Each newline closes the current entry, and the newline character then starts the next one.
     * For "a\nb\nc" this gives questions[0]="a" and questions[1]="\nb", and the trailing "c" is
     * never stored.
     */
    private static void splitQuestions(String text) {
        int idx = 0;
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c;
            if ((c = text.charAt(i)) == '\n') {
                questions[idx] = result.toString();
                idx++;
                result.delete(0, result.length());
            }
            result.append(c);
        }
    }

    /**
     * Splits the selected line at each "@", e.g. "Q@A@B" gives {"Q","A","B"}. A line without "@"
     * gives one element, and "@@" yields an empty field between them.
     */
    public final String[] splitFields(String[] dataArray) {
        String data = dataArray[questionIndex];
        String token = "@";
        String remaining = data;
        Vector parts = new Vector();
        int pos;
        for (int i = remaining.indexOf(token); i >= 0; i = remaining.indexOf(token)) {
            parts.addElement(remaining.substring(0, i));
            remaining = remaining.substring(i + token.length());
        }
        parts.addElement(remaining);
        String[] result = new String[parts.size()];
        if (parts.size() <= 0) {
            return result;
        }
        for (pos = 0; pos < parts.size(); pos++) {
            result[pos] = (String) parts.elementAt(pos);
        }
        return result;
    }
}
