/*
 * Runs a multiple-choice quiz in which the questions are read one at a time from the database and
 * scored as the user taps. onCreate binds the views, starts a banner ad and calls updateQuestion.
 * updateQuestion advances the shared counter, fetches that numbered child and wires the four
 * answer buttons to it. A tap disables every button, colours the pick and the right option, and
 * updates the shared tallies. After a 1.5 second pause the tap calls updateQuestion again, so
 * control loops through read, tap and delayed reload until the counter passes forty and the
 * tallies leave for ResultActivity.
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
 * Forty-question quiz screen fed from the "c16" node of the Firebase Realtime Database. Each
 * answer is scored, and after the fortieth question the tallies are handed to ResultActivity.
 */
public class QuizSet16Activity extends AppCompatActivity {
    TextView timerTxt;

    /**
     * Answer buttons. Their label is both what the user sees and the text compared with the stored
     * answer.
     */
    Button optionButton1, optionButton2, optionButton3, optionButton4;

    /**
     * Receives the text of the current question each time a numbered child loads; it is bound in
     * onCreate before the first load, since updateQuestion writes to it.
     */
    TextView t1_question;

    /**
     * Holds whichever reference was built last: the c16 node while the step is being triggered,
     * then the numbered child being read. Both are rebuilt from FirebaseDatabase.getInstance() on
     * every call, so no earlier value is reused.
     */
    DatabaseReference reference;
    public InterstitialAd interstitialAd;
    /**
     * Number of the question being shown, from 1 to 40. It is also the child key read from the
     * database, so 0 means no question has been loaded yet.
     */
    int total = 0;
    /**
     * Count of right answers, raised only inside the delayed task after a right pick. Because
     * every tap disables all four buttons until the next question loads, each shown question adds
     * to exactly one of correct or wrong.
     */
    int correct = 0;
    /**
     * Running score: plus 15 for each right answer and minus 5 for each wrong one. Over 40
     * questions it ranges from -200 to 600; for example, 25 right and 15 wrong give 375 - 75 =
     * 300.
     */
    int points = 0;
    /**
     * Count of wrong answers, raised at the moment of the tap. It is sent to ResultActivity under
     * the key "incorrect", not "wrong".
     */
    int wrong = 0;
    /**
     * Banner view looked up from the layout; it is loaded once in onCreate and never reloaded when
     * the question changes.
     */
    private AdView adView;
    /**
     * Holds the simple class name, "QuizSet16Activity", as a log tag.
     */
    public final String TAG = QuizSet16Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and before any view lookup, as with any
        // AppCompatActivity.
        super.onCreate(savedInstanceState);
        // The screen is inflated from activity_c4, so that layout must provide adView,
        // questionsTxt and buton1 to buton4; a missing id would leave the matching field null and
        // fail when it is first used.
        setContentView(R.layout.activity_c4);


        // Initialises the Mobile Ads SDK with the app id held in R.string.id before the banner
        // below requests an ad.
        MobileAds.initialize(this, getString(R.string.id));

        //init adview
        adView = findViewById(R.id.adView);


        //create Ad Request
        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        //------Load ad
        adView.loadAd(adRequest1);

        // The ids are spelled buton1 to buton4 in the layout, and the field order here fixes which
        // button counts as option 1 to 4.
        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);

        // Bound before updateQuestion runs, because the first load writes the question text into
        // this view.
        t1_question = findViewById(R.id.questionsTxt);


        // Must come after the views are bound, because it enables the buttons and writes into them
        // straight away.
        updateQuestion();

    }

    /**
     * Moves to the next question. It reads the question numbered by the next value of total, then
     * re-enables the answer buttons that the previous click disabled.
     */
    public void updateQuestion() {



        // Points at the whole c16 node; the read below only triggers the step, and the child is
        // read separately once the counter has moved.
        reference = FirebaseDatabase.getInstance().getReference().child("c16");

        // This one-time read of the whole node only triggers the step; its snapshot is never used.
        // Counting happens inside the callback, so a cancelled read advances nothing.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            // Firebase delivers this callback on the main thread, so the counters and the views
            // can be changed here without extra synchronisation.
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Incremented before use, so the first call loads child "1" and the fortieth loads
                // child "40".
                total++;

                // Reaching 41 means all forty questions have been asked. Stepping back to 40 makes
                // the reported total match the number of questions shown.
                if (total > 40) {
                    total--;
                    // Worked example at the end: 30 right and 10 wrong send total "40", correct
                    // "30", incorrect "10" and points "400", since 30 × 15 − 10 × 5 = 450 − 50.
                    Intent intent = new Intent(QuizSet16Activity.this, ResultActivity.class);
                    // All four counts are sent as String extras, so they must be read back as
                    // strings, for example with getStringExtra rather than getIntExtra.
                    intent.putExtra("total", String.valueOf(total));
                    intent.putExtra("correct", String.valueOf(correct));
                    intent.putExtra("incorrect", String.valueOf(wrong));
                    intent.putExtra("points", String.valueOf(points));
                    // Finishing right after startActivity removes the quiz from the back stack, so
                    // Back from the results does not return to a finished quiz with stale
                    // counters.
                    startActivity(intent);
                    finish();

                } else {
                    // Question keys are the decimal numbers 1 to 40 as strings, so the children
                    // under the node must use exactly these keys.
                    reference = FirebaseDatabase.getInstance().getReference().child("c16").child(String.valueOf(total));
                    // Reads the single numbered child once; its fields are mapped onto Question by
                    // property name, so the stored keys must match Question's getters and setters.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // The question text and the click handlers are filled in only when
                            // this numbered child exists.
                            if (snapshot.exists()) {
                                // Final so the click handlers below can compare against this
                                // question's answer. Each new question installs fresh handlers,
                                // which replace the previous ones.
                                final Question question = snapshot.getValue(Question.class);

                                // The option labels are written before the buttons are enabled
                                // again, so a tap can never compare against the previous
                                // question's labels.
                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                // Enabling here undoes the disabling done by the last tap; on the
                                // first load the buttons are already enabled, so this changes
                                // nothing.
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);

                                // Scoring reads the button's current label rather than an option
                                // number, so the stored answer must equal the option text, not its
                                // position.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // All four buttons are disabled first, so a second tap
                                        // cannot score again during the 1.5 second pause.
                                        // updateQuestion enables them again.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // The answer is matched by exact, case-sensitive text
                                        // equality with the button label, so the stored answer
                                        // must match one option character for character.
                                        if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                            // The chosen button turns green at once, while the
                                            // tallies wait for the delayed task below.
                                            optionButton1.setBackgroundResource(R.drawable.right);

                                            // For a right answer, correct and points change only
                                            // when this delayed task runs 1500 ms later, just
                                            // before the next question loads. A right answer is
                                            // therefore not counted until the pause ends.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    // On a right answer only the chosen button changed
                                                    // colour, so only that button is reset.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    // Because this call comes from the delayed task, the
                                                    // next read starts 1.5 seconds after the tap. After
                                                    // the fortieth question it takes total to 41 and
                                                    // opens the results.
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // A wrong answer is counted at once, unlike a right
                                            // one, which is counted only after the delay.
                                            wrong++;
                                            // Example: a wrong tap on a score of 30 leaves 25, and
                                            // the score can go negative. Five wrong answers in a
                                            // row from the start give −25.
                                            points = points - 5;
                                            // The wrong pick turns red before the search below, so
                                            // when no option matches the answer, only the red
                                            // button is shown.
                                            optionButton1.setBackgroundResource(R.drawable.wrong);

                                            // Shows which option was right. If the answer matches
                                            // no option, none is marked; if several match, only
                                            // the first in this order is marked.
                                            if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }

                                            // All four buttons are reset here because both the
                                            // wrong pick and the right option may have been
                                            // recoloured.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    // The next question is requested only after the
                                                    // colours are reset, so the new labels never appear
                                                    // on red or green buttons.
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }
                                    }

                                });

                                // Same scoring as the first button, with this button as the pick
                                // and the other three searched for the answer.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // Compares this button's own label. A right pick adds 15
                                        // only when the delay ends, exactly as for the first
                                        // button.
                                        if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                            optionButton2.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    // Example: a right pick on a score of 25 shows 40
                                                    // only after the 1.5 second pause, just before the
                                                    // next question loads.
                                                    points = points + 15;
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            wrong++;
                                            points = points - 5;
                                            optionButton2.setBackgroundResource(R.drawable.wrong);
                                            // The search for the right option skips the picked
                                            // button and checks buttons 1, 3 and 4 in that order,
                                            // so the first match is the one marked.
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
                                                    // Like the first button's wrong path, this resets
                                                    // all four backgrounds before loading the next
                                                    // question.
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                    }
                                });

                                // Same scoring as the first button, with this button as the pick
                                // and the other three searched for the answer.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // Compares this button's own label with the stored answer.
                                        // The comparison is exact and case-sensitive, as for the
                                        // other buttons.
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
                                            // The search for the right option skips the picked
                                            // button and checks buttons 1, 2 and 4 in that order.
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
                                                    // Called only after all four backgrounds are back to
                                                    // shapesignup, so the next question starts
                                                    // uncoloured.
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }
                                    }


                                });

                                // Same scoring as the first button, with this button as the pick
                                // and the other three searched for the answer.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // Compares this button's own label. Since this is the last
                                        // listener set, all four buttons are now bound to the
                                        // current question.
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
                                            // The search for the right option skips the picked
                                            // button and checks buttons 1, 2 and 3 in that order.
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
                                                    // On the fortieth question this call moves total
                                                    // past forty, and the results screen opens instead
                                                    // of another read.
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }
                                    }


                                });

                            }

                        }

                        // By the time this runs, the outer callback has already raised total, so
                        // the counter points at the question that failed to load; nothing is shown
                        // or scored.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }
            // A failed trigger read returns before the outer callback runs, so total, the tallies
            // and the screen all stay as they were.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


}
