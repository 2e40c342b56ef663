/*
 * Builds quiz trees whose right answers follow a fixed cycle of sixteen questions, and writes a
 * tree to a temporary file. quiz stores answer(i), and answer agrees with tapped and
 * rightWhenTapped, so a test knows in advance which taps score; the three must change together.
 */
package app.pritania.fpsctestpreparation;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Writes the user's database file for a test and names it in the database's setting. */
public class Database {

    /**
     * A quiz node of numbered questions. Question i reads "NODE question i", its options "i.1" to
     * "i.4".
     */
    public static JSONObject quiz(String node, int count) throws JSONException {
        JSONObject questions = new JSONObject();
        for (int i = 1; i <= count; i++) {
            // Keys run from "1" to count, and a count of zero yields an empty node.
            questions.put(String.valueOf(i), new JSONObject()
                    .put("question", node + " question " + i)
                    .put("option1", i + ".1").put("option2", i + ".2")
                    .put("option3", i + ".3").put("option4", i + ".4")
                    .put("answer", i + "." + answer(i)));
        }
        return questions;
    }

    /**
     * The option (1 to 4) that holds the answer of question i. In every sixteen questions the first
     * four are answered right on each option in turn, and the other twelve wrong, on each option with
     * the answer on each of the other three.
     */
    public static int answer(int i) {
        if (rightWhenTapped(i)) {
            return tapped(i);
        }
        // other runs 1 to 3 and is bumped past the tapped option, so it lands on each wrong option
        // in turn. For example, i = 5 taps 1, other = 2, and the answer is 3.
        int other = (i - 1) % 16 % 3 + 1;
        return other < tapped(i) ? other : other + 1;
    }

    /** The option (1 to 4) that a test taps on question i. */
    public static int tapped(int i) {
        // k places i within its cycle, so i = 9 gives k = 8 and taps (8 - 4) / 3 + 1 = 2. Below i
        // = 1 the remainder goes negative, so numbering starts at 1.
        int k = (i - 1) % 16;
        return k < 4 ? k + 1 : (k - 4) / 3 + 1;
    }

    public static boolean rightWhenTapped(int i) {
        return (i - 1) % 16 < 4;
    }

    public static void use(JSONObject tree) throws IOException {
        File file = File.createTempFile("database", ".json");
        // The file is removed when the test JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
        // The property is process-wide, so each call replaces the path set by the previous one.
        System.setProperty(FirebaseDatabase.FILE_SETTING, file.getPath());
    }
}
