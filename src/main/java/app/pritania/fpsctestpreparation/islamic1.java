/*
 * Runs a multiple-choice quiz that reads one question at a time from a Firebase Realtime Database
 * node, shows it on four option buttons and scores each tap. onCreate loads a banner ad, binds the
 * views and calls updateQuestion. updateQuestion raises the shared counter total, reads the child
 * keyed by that counter and installs new click listeners for the question it shows. A click
 * disables all four buttons and colours the result, then after 1500 ms calls updateQuestion again,
 * so the quiz moves forward only through this click-then-reread loop. Once total passes 39, the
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

/**
 * The score counters are instance fields so that the nested database listeners, click listeners
 * and delayed runnables can all read and update the same values.
 */
public class islamic1 extends AppCompatActivity {
    /**
     * Each button's visible text is also the value compared against the answer, so a label must
     * match the stored answer exactly for that option to count as right.
     */
    Button optionButton1, optionButton2, optionButton3, optionButton4;
    TextView t1_question, timerTxt;
    /**
     * Reassigned on every updateQuestion call, first to the node and then to the current
     * question's child; the callbacks never read it back.
     */
    DatabaseReference reference;
    // The node that holds this screen's questions; a subclass names its own.
    String node = "islamic1";
    /**
     * Number of the question now shown, 1 to 39. It is raised before each child read, so the first
     * read fetches child "1". It reaches 40 only on the pass that ends the quiz, where it is set
     * back to 39.
     */
    int total = 0;
    /**
     * Count of right answers. It is raised only inside the 1500 ms runnable, after the green mark
     * has been shown.
     */
    int correct = 0;
    /**
     * Score: plus 15 per right answer and minus 5 per wrong one, so it can fall below zero. For
     * example, 30 right and 9 wrong give 450 - 45 = 405.
     */
    int points = 0;
    /**
     * Count of wrong answers. Unlike correct, it is raised at click time, before the pause.
     */
    int wrong = 0;
    public InterstitialAd interstitialAd;
    public final String TAG = islamic1.class.getSimpleName();
    private AdView adView;
    /**
     * Binds the views before the first updateQuestion call, because that call's callbacks write
     * into the question text and the four buttons found here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islamic1);
        // Initializes the ads SDK with the id from the string resource before the banner is
        // requested below.
        MobileAds.initialize(this, getString(R.string.id));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);
        updateQuestion();
    }

    /**
     * Moves to the next question with two single reads. The outer read of the whole node only
     * triggers the step: its snapshot content is never used, and it serves to raise total and
     * choose between ending the quiz and fetching a question. The inner read fetches the one child
     * for that number. onCreate calls this once, and each delayed runnable after an answer calls
     * it again.
     */
    public void updateQuestion() {
        reference = FirebaseDatabase.getInstance().getReference().child(node);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Raised before the end check, so keys 1 to 39 are shown and the 40th call, seeing
                // 40, ends the quiz instead of reading.
                total++;
                // after the last question, show the results
                if (total > 39) {
                    // Steps back from 40 so that the reported total equals the last key shown, 39.
                    total = total - 1;
                    Intent intent = new Intent(islamic1.this, ResultActivity.class);
                    // Every tally, including points, which may be negative such as "-20", is sent
                    // as a String extra rather than an int.
                    intent.putExtra("total", String.valueOf(total));
                    intent.putExtra("correct", String.valueOf(correct));
                    intent.putExtra("incorrect", String.valueOf(wrong));
                    intent.putExtra("points", String.valueOf(points));
                    startActivity(intent);
                    // Finishing removes the quiz from the back stack, so going back from the
                    // results does not return to a used-up quiz.
                    finish();
                } else {

                // Child keys are the question numbers as text; when total is 7, this reads node/7.
                reference = FirebaseDatabase.getInstance().getReference().child(node).child(String.valueOf(total));
                // Like the outer read, this listener is called once.
                reference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // If no child exists under this key, nothing is updated and no listener or
                        // further read is set up, so the screen keeps its previous state.
                        if (snapshot.exists()) {
                            // Maps the child's fields onto Question. The four click listeners
                            // below capture this object, so each one compares against this
                            // question's answer.
                            Question question = snapshot.getValue(Question.class);
                            t1_question.setText(question.getQuestion());
                            optionButton1.setText(question.getOption1());
                            optionButton2.setText(question.getOption2());
                            optionButton3.setText(question.getOption3());
                            optionButton4.setText(question.getOption4());
                            // These were disabled when the last answer was picked; they are
                            // enabled again now that the next question can take a click.
                            optionButton1.setEnabled(true);
                            optionButton2.setEnabled(true);
                            optionButton3.setEnabled(true);
                            optionButton4.setEnabled(true);
                            // Setting a listener replaces the one installed for the previous
                            // question, so a tap is always judged against the question now shown.
                            optionButton1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // All four buttons are disabled at once so that a second tap
                                    // during the 1500 ms pause cannot score the same question
                                    // again.
                                    optionButton1.setEnabled(false);
                                    optionButton2.setEnabled(false);
                                    optionButton3.setEnabled(false);
                                    optionButton4.setEnabled(false);
                                    // An exact, case-sensitive match of the button's text against
                                    // the answer field.
                                    if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                        optionButton1.setBackgroundResource(R.drawable.right);
                                        // The pause lets the green mark be seen. The right answer
                                        // is counted, and the next question loaded, only when this
                                        // runnable fires.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                correct = correct + 1;
                                                points = points + 15;
                                                optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                updateQuestion();
                                            }
                                        }, 1500);
                                    }
                                    else {
                                        // On a miss, the wrong count and the 5-point penalty apply
                                        // at once, before the pause.
                                        wrong = wrong + 1;
                                        points = points - 5;
                                        optionButton1.setBackgroundResource(R.drawable.wrong);
                                        // Only the first other button whose text equals the answer
                                        // turns green; if none matches, no button is marked right.
                                        if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                            optionButton2.setBackgroundResource(R.drawable.right);
                                        } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                            optionButton3.setBackgroundResource(R.drawable.right);
                                        } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                            optionButton4.setBackgroundResource(R.drawable.right);
                                        }
                                        // All four backgrounds are reset, not just the clicked
                                        // one, because a red mark and a green mark may both be
                                        // showing.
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
                            // Same flow as the first button's listener, with button 2 as the pick
                            // and buttons 1, 3 and 4 checked in that order for the answer.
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
                                                correct = correct + 1;
                                                points = points + 15;
                                                optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                updateQuestion();
                                            }
                                        }, 1500);
                                    }
                                    else {
                                        wrong = wrong + 1;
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
                            // Same flow with button 3 as the pick; buttons 1, 2 and 4 are checked
                            // in that order for the answer.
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
                                                correct = correct + 1;
                                                points = points + 15;
                                                optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                updateQuestion();
                                            }
                                        }, 1500);
                                    }
                                    else {
                                        wrong = wrong + 1;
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
                            // Same flow with button 4 as the pick; buttons 1, 2 and 3 are checked
                            // in that order for the answer.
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
                                                correct = correct + 1;
                                                points = points + 15;
                                                optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                updateQuestion();
                                            }
                                        }, 1500);
                                    }
                                    else {
                                        wrong = wrong + 1;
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

                    // A failed question read has no handling here: no message is shown and no
                    // further read is scheduled, so the quiz does not advance.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        }

            // A failed outer read is also left unhandled. total stays unchanged in that case,
            // because it is raised only in onDataChange.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
