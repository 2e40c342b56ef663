/*
 * Runs a 50-question multiple-choice quiz read from the Firebase Realtime Database node
 * generalknowledge10, one question at a time, then hands the tally to ResultActivity. onCreate
 * binds the four option buttons and the question view, starts the first fetch through
 * updateQuestion, and loads a banner ad. Each updateQuestion call advances the shared counter
 * total, loads the child whose key is that number, and rebinds the four click handlers to the new
 * question. A tap disables every button, updates correct, wrong and points, colours the tapped and
 * right options, and after 1.5 seconds calls updateQuestion again, so the quiz is a chain of
 * asynchronous callbacks rather than a loop.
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
 * Holds all quiz state in instance fields, so it lasts only as long as this activity instance; the
 * Firebase callbacks and delayed runnables reach it through the enclosing instance.
 */
public class generalknowledge10 extends AppCompatActivity {
    Button optionButton1;
    Button optionButton2;
    Button optionButton3;
    Button optionButton4;
    public InterstitialAd interstitialAd;
    /**
     * Count of questions fetched so far; it doubles as the database key of the current question,
     * so keys run 1 through 50.
     */
    int total = 0;
    int correct = 0;
    /**
     * Net score: plus 15 per correct answer and minus 5 per wrong one, so it can go below zero;
     * for example 40 right and 10 wrong give 600 - 50 = 550.
     */
    int points = 0;
    int wrong = 0;
    TextView timerTxt;
    TextView t1_question;
    public final String TAG = generalknowledge10.class.getSimpleName();
    /**
     * Reassigned on every fetch, first to the quiz node and then to the current question's child,
     * so it only ever holds the latest target.
     */
    DatabaseReference reference;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalknowledge10);

        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);


        t1_question = findViewById(R.id.questionsTxt);
        // The read completes later through its listener, so the question text and option labels
        // are filled in asynchronously.
        updateQuestion();
        MobileAds.initialize(this, getString(R.string.id));
        adView = findViewById(R.id.adView);
        // The request names a registered test device id, and the banner from the layout loads it.
        final AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(request);

    }

    /**
     * Advances to the next question or ends the quiz. It is called once from onCreate and then
     * once after every answer from the delayed runnables below; each call increments total, so
     * calling it twice for one answer would skip a question.
     */
    public void updateQuestion() {

        // The outer single read on the whole quiz node only serves to reach a callback; its
        // snapshot is never inspected, so the end-of-quiz check rests on total alone.
        reference = FirebaseDatabase.getInstance().getReference().child("generalknowledge10");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Incremented before use, so the first call loads key 1, not 0.
                total++;
                // After the last question, show the results screen
                if (total > 50) {
                    // Undo the step past the end: on the 51st call total becomes 51, is brought
                    // back to 50, and "50" is sent as the question count.
                    total--;
                    Intent resultIntent = new Intent(generalknowledge10.this, ResultActivity.class);
                    // All four counts travel as strings, and the wrong count goes under the key
                    // incorrect rather than wrong.
                    resultIntent.putExtra("total", String.valueOf(total));
                    resultIntent.putExtra("correct", String.valueOf(correct));
                    resultIntent.putExtra("incorrect", String.valueOf(wrong));
                    resultIntent.putExtra("points", String.valueOf(points));

                    startActivity(resultIntent);
                    // Finishing this activity means Back from the results screen does not land on
                    // the completed quiz.
                    finish();
                } else {
                    // Keys are the decimal question numbers, such as child "7" for the seventh
                    // question.
                    reference = FirebaseDatabase.getInstance().getReference().child("generalknowledge10").child(String.valueOf(total));
                    // This listener is called once with the question node's value, and the texts
                    // and click handlers below are bound anew.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            // When no node exists for this number nothing is rebound: the previous
                            // texts and handlers stay, and the buttons keep the disabled state the
                            // last tap left them in.
                            if (dataSnapshot.exists()) {
                                // The question is final so that every click handler below captures
                                // this round's question and its answer.
                                final Question question = dataSnapshot.getValue(Question.class);
                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                // Re-enabled here because the tap that led to this fetch disabled
                                // all four.
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);

                                // Each handler is replaced on every question, so a tap always
                                // checks against the question captured in this round.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Disable all options at once so a second tap during the
                                        // 1.5-second feedback cannot score the same question twice
                                        // or start a second updateQuestion.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // The choice is judged by an exact, case-sensitive match
                                        // between the button label and the stored answer; a null
                                        // answer never matches, so such a tap counts as wrong.
                                        if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                            optionButton1.setBackgroundResource(R.drawable.right);

                                            // A Handler created here is tied to the main thread's
                                            // looper, so the runnable may touch the views; the
                                            // 1500 ms delay keeps the right-answer background
                                            // visible before the next question.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A correct answer is counted only when the delay
                                                    // ends, just before updateQuestion, so the counts
                                                    // are already complete when the final call builds
                                                    // the result intent.
                                                    correct++;
                                                    points = points + 15;
                                                    // Only the tapped button changed on a correct
                                                    // answer, so only it is reset.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // A wrong answer is counted at once, unlike a correct
                                            // one; for example three wrong taps take points from 0
                                            // to -15.
                                            wrong++;
                                            points = points - 5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);

                                            // Reveal the right option among the other three; the
                                            // else-if chain stops at the first match, and if no
                                            // label equals the answer none is highlighted.
                                            if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }

                                            // After the same delay all four backgrounds are reset,
                                            // since both the tapped button and the revealed one
                                            // may have changed.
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

                                // The remaining three handlers mirror the first, differing only in
                                // which button was tapped and which three are searched for the
                                // right answer, so a change to scoring or timing has to be made in
                                // all four.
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

                                            // Buttons 1, 3 and 4 are searched in that order.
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

                                // When this choice is wrong, buttons 1, 2 and 4 are searched for
                                // the right answer.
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


                                // When this choice is wrong, buttons 1, 2 and 3 are searched; like
                                // the others, the only path onward is the delayed call to
                                // updateQuestion.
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

                        // A cancelled read leaves the current question on screen with its buttons
                        // disabled.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                    });
                }
            }

            // If the outer read is cancelled, total is not advanced and no question is loaded, so
            // the screen stays as it was.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

}
