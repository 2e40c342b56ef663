/*
 * Runs a multiple-choice quiz that reads its questions one at a time from the "microbiology" node
 * of Firebase Realtime Database, scores each tap, and hands the totals to ResultActivity. onCreate
 * binds the views and a banner ad, then starts the loop by calling updateQuestion. updateQuestion
 * advances the total counter and loads the child keyed by that counter. Each option button's click
 * handler, after a 1500 ms pause, calls updateQuestion again, so the quiz advances as a chain of
 * read, tap and delayed callback. The counters total, correct, wrong and points are fields shared
 * by all these callbacks and change only inside them.
 */
package app.pritania.fpsctestpreparation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.pritania.fpsctestpreparation.Model.Question;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class microbiology extends AppCompatActivity {
    /**
     * Banner ad view from the layout; it is loaded once in onCreate and not touched again.
     */
    private AdView adView;
    /**
     * The four answer buttons; their text holds the option strings, and that text is what gets
     * compared with the correct answer.
     */
    Button optionButton1, optionButton2, optionButton3, optionButton4;
    public InterstitialAd interstitialAd;
    /**
     * Reassigned on every updateQuestion call, first to the whole "microbiology" node and then to
     * the numbered child being loaded.
     */
    DatabaseReference reference;
    /**
     * Number of the current question, and also the database key it is read from; it is 0 until the
     * first read completes.
     */
    int total = 0;
    int correct = 0;
    /**
     * Gains 15 per correct answer and loses 5 per wrong one, so it can go below zero, e.g. 0 right
     * and 39 wrong gives 39 × -5 = -195.
     */
    int points = 0;
    int wrong = 0;
    TextView t1_question, timerTxt;
    public final String TAG = microbiology.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_microbiology);

        // Initializes the Mobile Ads SDK with the app id from string resources before any ad
        // request is made.
        MobileAds.initialize(this,getString(R.string.id));
        adView = findViewById(R.id.adView);
        // Builds the ad request that the banner below loads.
        AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(request);
        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);
        // Must come after the buttons and question view are found, because updateQuestion later
        // writes their text and enables them.
        updateQuestion();
    }

    /**
     * Advances to the next question, or ends the quiz once the last one is done; it is called once
     * from onCreate and then once per answered question from the delayed tasks below.
     */
    public void updateQuestion() {
        reference = FirebaseDatabase.getInstance().getReference().child("microbiology");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The counter is raised before the check, so the first call asks for child "1",
                // the second for "2", and so on.
                total++;
                // After the last question, open the result screen
                if(total>39){
                    // Undoes the step that pushed total past the limit, so the result screen
                    // reports 39 questions rather than 40.
                    total--;
                    Intent intent = new Intent(microbiology.this,ResultActivity.class);
                    // All four extras are sent as strings rather than ints, so the receiving
                    // screen must read them with getStringExtra.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    // Closes this activity after launching the result screen, so this quiz screen
                    // stops.
                    finish();
                }
                else {
                    // The key is String.valueOf(total), so question nodes must be named "1"
                    // through "39" under "microbiology" to be found.
                    reference = FirebaseDatabase.getInstance().getReference().child("microbiology").child(String.valueOf(total));
                    // This listener is called once; it fills in the views and binds all four click
                    // handlers. It runs on the main thread, so it can touch the views directly.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // When the numbered node is absent, nothing is drawn and no click
                            // handlers are rebound, so the quiz stays on whatever was last shown.
                            if (snapshot.exists()) {
                                // Firebase maps the child's fields onto a Question; question is
                                // final so that the click handlers below can capture it.
                                final Question question = snapshot.getValue(Question.class);
                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                // Re-enable the buttons that the last answer disabled, now that the
                                // next question has loaded.
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);
                                // Each load installs new listeners that replace the old ones, so a
                                // tap is always judged against the question just loaded, captured
                                // as question.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // All four buttons are disabled before scoring, so a
                                        // second tap during the 1500 ms pause cannot count twice
                                        // or start a second updateQuestion chain.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        // Plain String.equals on the shown text: the stored answer
                                        // must match the option text exactly, including case and
                                        // spacing, or the tap counts as wrong.
                                        if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                            optionButton1.setBackgroundResource(R.drawable.right);
                                            // A Handler created here posts to the main looper,
                                            // because click callbacks run on the main thread; the
                                            // 1500 ms delay keeps the colour visible before the
                                            // next question.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // In the correct branch, correct and points change
                                                    // only when the delayed task runs, unlike the wrong
                                                    // branch, which changes its counters at once.
                                                    correct++;
                                                    points = points + 15;
                                                    // Only the tapped button needs resetting here,
                                                    // because no other button was coloured on a correct
                                                    // answer.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    // Loads the next question; the buttons stay disabled
                                                    // until that load finishes and re-enables them.
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // A wrong tap is counted and penalised at once, before
                                            // the pause; e.g. 30 right and 9 wrong ends at 30 × 15
                                            // − 9 × 5 = 405 points.
                                            wrong++;
                                            points = points - 5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);
                                            // The other buttons are checked in order, and only the
                                            // first whose text equals the answer is marked right;
                                            // if none matches, only the red mark is shown.
                                            if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // All four backgrounds are reset, since any one of the
                                            // other three may have been marked right above.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                                // Same logic as the first button's handler, with button 2 as the
                                // tapped option and buttons 1, 3 and 4 searched for the right
                                // answer.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        // Exact text match against the stored answer decides which
                                        // branch runs.
                                        if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                            optionButton2.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // Counters change immediately on a wrong tap, as in
                                            // the first handler.
                                            wrong++;
                                            points = points - 5;
                                            optionButton2.setBackgroundResource(R.drawable.wrong);
                                            // Searches buttons 1, 3 and 4 in that order and marks
                                            // the first match.
                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                                // Same logic as the first handler, with button 3 tapped and
                                // buttons 1, 2 and 4 searched.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        // Exact text match against the stored answer decides which
                                        // branch runs.
                                        if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                            optionButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // Counters change immediately on a wrong tap, as in
                                            // the first handler.
                                            wrong++;
                                            points = points - 5;
                                            optionButton3.setBackgroundResource(R.drawable.wrong);
                                            // Searches buttons 1, 2 and 4 in that order and marks
                                            // the first match.
                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                                // Same logic as the first handler, with button 4 tapped and
                                // buttons 1, 2 and 3 searched.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        // Exact text match against the stored answer decides which
                                        // branch runs.
                                        if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                            optionButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // Counters change immediately on a wrong tap, as in
                                            // the first handler.
                                            wrong++;
                                            points = points - 5;
                                            optionButton4.setBackgroundResource(R.drawable.wrong);
                                            // Searches buttons 1, 2 and 3 in that order and marks
                                            // the first match.
                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            // Resets every button's background before asking for
                                            // the next question.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                            }
                        }
                        // If reading the numbered question fails, nothing is shown or rebound,
                        // though total has already been raised by the outer callback.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            // If the read of the parent node fails, total is left unchanged and no question is
            // requested.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
