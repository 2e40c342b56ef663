/*
 * Checks that the jobs list opened from the launcher's karachi button shows each entry's title,
 * description and date in key order. It also checks that tapping a row opens KhiWebView on that
 * entry's url.
 */
package app.pritania.fpsctestpreparation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void theJobsListShowsTheEntriesInKeyOrderAndATapShowsTheEntrysPage() throws Exception {
        JSONObject jobs = new JSONObject();
        // The keys mix integers, a key starting with a dash and a letter, and are listed out of
        // order so the shown order must come from the keys.
        for (String key : new String[] {"b", "10", "-Nx", "2", "1"}) {
            jobs.put(key, new JSONObject().put("title", "title " + key).put("desc", "desc " + key)
                    .put("date", "date " + key).put("url", "https://example.org/" + key));
        }
        Database.use(new JSONObject().put("jobs", jobs));
        Activity launcher = Screens.launch();
        Screens.tap(launcher, "karachi");
        Activity list = Screens.next(launcher);

        ViewGroup rows = (ViewGroup) ((ViewGroup) list.findViewById(R.id.myRecycleView11)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (TextView text : Screens.texts(rows)) {
            shown.add(text.getText().toString());
        }
        List<String> expected = new ArrayList<>();
        // Integer keys come first by value, so 10 follows 2. The other keys follow as strings,
        // where "-" sorts before "b".
        for (String key : new String[] {"1", "2", "10", "-Nx", "b"}) {
            expected.add("title " + key);
            expected.add("desc " + key);
            expected.add("date " + key);
        }
        assertEquals(expected, shown);

        // Child 2 is the third entry in that order, key 10, whose url the page must load.
        rows.getChildAt(2).performClick();
        Activity page = Screens.next(list);
        assertEquals(KhiWebView.class, page.getClass());
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://example.org/10", shadowOf(webView).getLastLoadedUrl());
    }
}
