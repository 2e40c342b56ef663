/*
 * Fills four text views from string extras of the starting intent. Nothing is parsed or computed
 * here, so each value shows exactly as the sending screen wrote it.
 */
package app.pritania.fpsctestpreparation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the tallies of a finished quiz. Every quiz screen sends the four of them as strings.
 */
public class ResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_result);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.total)).setText(intent.getStringExtra("total"));
        ((TextView) findViewById(R.id.correct)).setText(intent.getStringExtra("correct"));
        ((TextView) findViewById(R.id.incorrect)).setText(intent.getStringExtra("incorrect"));
        ((TextView) findViewById(R.id.points)).setText(intent.getStringExtra("points"));
    }
}
