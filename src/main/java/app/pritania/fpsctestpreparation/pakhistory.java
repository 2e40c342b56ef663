/*
 * Runs a quiz of up to 30 multiple-choice questions read from the Firebase Realtime Database node
 * named by node, where question n is stored under the child key "n". updateQuestion drives the
 * whole flow: each call advances total, fetches that question, writes it onto the four buttons and
 * installs click handlers. Each handler scores the tap, colours the buttons and, 1.5 seconds
 * later, calls updateQuestion again. The counters total, correct, wrong and points are fields
 * shared by all these callbacks, which run on the main thread. Once total would pass 30, the
 * tallies go to ResultActivity as string extras and this screen finishes.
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

public class pakhistory extends AppCompatActivity {
    TextView questionText;
    Button optionButton1, optionButton2, optionButton3, optionButton4;
    public InterstitialAd interstitialAd;
    /**
     * total is both the number of the question on screen and its database key. points gains 15 per
     * correct answer and loses 5 per wrong one, so it can go below zero: 1 correct and 4 wrong
     * gives 15 - 20 = -5.
     */
    int total = 0, correct = 0, points = 0, wrong = 0;
    /**
     * Reassigned on every read, first to the node itself and then to the numbered question under
     * it, so it only ever holds the latest query.
     */
    DatabaseReference reference;
    // The node that holds this screen's questions; a subclass names its own.
    String node = "pakhistory";
    private AdView adView;
    public final String TAG = pakhistory.class.getSimpleName();
    TextView timerTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_pakhistory);

        //admob
        MobileAds.initialize(this, getString(R.string.id));

        // Admob Banner Ad
        adView = findViewById(R.id.adView);
        // addTestDevice makes requests from the device with this id receive test ads, while other
        // devices get normal ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        // The buttons and question view must be found before updateQuestion runs, because its
        // callbacks write to them.
        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);
        questionText = findViewById(R.id.questionsTxt);

        // total is still 0 here, so this first call shows question "1".
        updateQuestion();

    }

    /**
     * Shows the next question. The buttons are re-enabled once it is shown because an answer tap
     * disables all four. The root read below only serves as a trigger: its snapshot is never inspected.
     */
    public void updateQuestion() {
        // A fresh reference is built on each call, so the same method serves both the first
        // question and every later one.
        reference = FirebaseDatabase.getInstance().getReference().child(node);

        // A single-value listener fires once and is then removed, so one call to updateQuestion
        // advances the quiz by exactly one step.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // total is raised first and checked after. The 31st call takes it to 31, the check
                // sends the user to the results, and the decrement restores 30 so the result
                // reports the questions actually asked.
                total++;
                if (total > 30) {
                    total--;
                    // ResultActivity receives every value as a String, and the wrong count travels
                    // under the key "incorrect", not "wrong".
                    Intent intent = new Intent(pakhistory.this, ResultActivity.class);
                    intent.putExtra("total", String.valueOf(total));
                    intent.putExtra("correct", String.valueOf(correct));
                    intent.putExtra("incorrect", String.valueOf(wrong));
                    intent.putExtra("points", String.valueOf(points));
                    startActivity(intent);
                    // finish() ends this activity, so pressing back on the result screen does not
                    // return to a quiz whose total is already 30.
                    finish();

                } else {
                    // The child key is total as decimal text, so total 7 reads node/7. Questions
                    // must therefore sit under consecutive keys starting at 1.
                    reference = FirebaseDatabase.getInstance().getReference().child(node).child(String.valueOf(total));
                    // This listener is called once; it writes the texts and replaces the click
                    // listeners.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // When the child is missing, nothing on screen changes and no handler
                            // is installed. After a tap the buttons stay disabled and no further
                            // updateQuestion call is made.
                            if (snapshot.exists()) {
                                // Declared final so the click handlers below can capture this
                                // question; each handler compares against the question that was
                                // current when it was installed.
                                final Question question = snapshot.getValue(Question.class);
                                questionText.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                // Enabling the buttons only after the new texts are set keeps a
                                // tap from being scored against the previous question's options.
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);

                                // setOnClickListener replaces the previous question's handler, so
                                // each button has one active handler at a time.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // All four are disabled first, so a second tap during the
                                        // 1.5 s delay cannot score again or schedule a second
                                        // updateQuestion, which would skip a question.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // The answer is matched by an exact, case-sensitive
                                        // comparison of the button's displayed text with
                                        // getAnswer(). Any difference in spelling or spacing
                                        // counts as wrong, and a null answer never matches.
                                        if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                            optionButton1.setBackgroundResource(R.drawable.right);
                                            // Handler() binds to the current thread's Looper, the
                                            // main thread here, so the delayed task can touch the
                                            // views. The 1500 ms pause keeps the green highlight
                                            // visible.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On a right answer the score changes only when this
                                                    // delayed task runs, whereas a wrong answer is
                                                    // counted at the moment of the tap.
                                                    correct++;
                                                    points = points + 15;

                                                    // Only this button was recoloured, so only its
                                                    // background is restored before the next question.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);

                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // A wrong tap costs 5 points, so 20 right and 10 wrong
                                            // give 20 * 15 - 10 * 5 = 250.
                                            wrong++;

                                            points = points - 5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);

                                            // The other buttons are checked in order, and the
                                            // first whose text equals the answer is shown as
                                            // right. If none matches, only the red button is
                                            // shown.
                                            if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // All four backgrounds are reset because the red
                                            // button and the highlighted right one can be any two
                                            // of the four.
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
                                // Same scoring as the first button's handler, with this button as
                                // the tapped one and buttons 1, 3 and 4 searched for the right
                                // answer.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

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
                                            wrong++;

                                            points = points - 5;
                                            optionButton2.setBackgroundResource(R.drawable.wrong);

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
                                // Mirrors the handlers above for the third button, searching
                                // buttons 1, 2 and 4 for the answer.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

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
                                            wrong++;

                                            points = points - 5;
                                            optionButton3.setBackgroundResource(R.drawable.wrong);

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
                                // Mirrors the handlers above for the fourth button, searching
                                // buttons 1 to 3 for the answer.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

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
                                            wrong++;

                                            points = points - 5;
                                            optionButton4.setBackgroundResource(R.drawable.wrong);

                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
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
                            }
                        }

                        // Left empty, so if this read is cancelled, no question is shown, no
                        // handler is installed and the quiz does not advance.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            // Also empty, so a failed read of the node ends the chain of updateQuestion calls at
            // this step, after total has already been raised.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
