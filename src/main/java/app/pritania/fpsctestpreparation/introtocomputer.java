/*
 * Runs a multiple-choice quiz that reads questions one at a time from the "introtocomputer" node
 * of the Firebase Realtime Database and shows a banner ad. onCreate binds the views, loads the ad
 * and calls updateQuestion once, which advances the shared counter total and fetches the child
 * keyed by it. Each fetched question rewires all four option buttons; a click disables them,
 * scores the answer into correct, wrong and points, colours the buttons and, 1.5 seconds later,
 * calls updateQuestion again. The quiz therefore advances as a chain of callbacks, not a loop.
 * Once total passes 46, the tallies go to ResultActivity as string extras and this activity
 * finishes.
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

public class introtocomputer extends AppCompatActivity {
    /**
     * Banner ad view from the layout; its request is built and loaded in onCreate.
     */
    private AdView adView;

    Button optionButton1, optionButton2, optionButton3, optionButton4;
    TextView t1_question,timerTxt;
    /**
     * Count of question fetches started so far, incremented at the start of each updateQuestion
     * callback. Its value is also the key of the database child to load, so questions are read as
     * children "1", "2", and so on up to "46".
     */
    int total=0;
    /**
     * Running tallies sent to ResultActivity: each right answer adds 15 points and each wrong one
     * takes away 5, so points can go below zero. For example, 30 right and 16 wrong give 30*15 -
     * 16*5 = 450 - 80 = 370.
     */
    int correct=0, points=0, wrong=0;

    /**
     * Reassigned on every fetch, first to the quiz node and then to the child for the current
     * question.
     */
    DatabaseReference reference;

    public InterstitialAd interstitialAd;
    public final String TAG = introtocomputer.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introtocomputer);
        // Initialises the Mobile Ads SDK with the app id from string resources before any ad
        // request is made.
        MobileAds.initialize(this, getString(R.string.id));
        adView= findViewById(R.id.adView);
        // Builds the request for the banner; the registered device receives test ads instead of
        // live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);



        t1_question = findViewById(R.id.questionsTxt);

        // Starts the first fetch. Views must be bound before this call, because the database
        // callbacks write into t1_question and the option buttons.
        updateQuestion();
    }

    /**
     * Loads the next question or ends the quiz. It is called once from onCreate and afterwards
     * only from the delayed runnables in the click handlers, so the next question is requested
     * only after the previous one has been answered.
     */
    public void updateQuestion() {


        // This first read on the whole quiz node only triggers the callback that advances the
        // counter; the question data itself comes from the second, narrower read below.
        reference = FirebaseDatabase.getInstance().getReference().child("introtocomputer");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Incremented before the limit check. On the 47th call, total becomes 47, passes
                // the check and is then decremented back to 46.
                total++;
                // all questions answered: show the result screen
                if (total>46){
                    // Undoes the increment, so the result screen reports the 46 questions actually
                    // asked rather than 47.
                    total--;
                    Intent intent = new Intent(introtocomputer.this, ResultActivity.class);

                    // Every value is passed as a String, so ResultActivity has to read these
                    // extras as strings and parse them if it needs numbers.
                    intent.putExtra("total", String.valueOf(total));
                    intent.putExtra("correct", String.valueOf(correct));
                    intent.putExtra("incorrect", String.valueOf(wrong));
                    intent.putExtra("points", String.valueOf(points));
                    startActivity(intent);
                    // Removes the quiz from the back stack, so pressing Back on the result screen
                    // does not return to a finished quiz.
                    finish();
                }
                else{
                    // Points at the child named by the current counter, for example "5" when total
                    // is 5.
                    reference = FirebaseDatabase.getInstance().getReference().child("introtocomputer").child(String.valueOf(total));
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If no child exists for this key, nothing on screen changes and no
                            // listeners are replaced for this step.
                            if(snapshot.exists()) {

                                // Firebase maps the child's fields onto a Question object. The
                                // final local is captured by the four click handlers, so each
                                // handler compares against the answer of the question it was
                                // installed for.
                                final Question question = snapshot.getValue(Question.class);
                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                // The click handlers disable all four buttons while feedback is
                                // shown. They must be enabled again here, or this question could not
                                // be answered.
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);

                                // All four listeners are replaced every time a question loads, so
                                // a click is always checked against the current question.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Disabling every button first means a second tap during
                                        // the 1.5 second feedback cannot score twice or start a
                                        // second updateQuestion chain.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // Correctness is an exact, case-sensitive match between
                                        // the button's displayed text and the stored answer
                                        // string.
                                        if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                            optionButton1.setBackgroundResource(R.drawable.right);
                                            // The Handler is created on the main thread where
                                            // clicks run, so the runnable runs there too and can
                                            // touch the views. The delay keeps the right colour
                                            // visible before the next question loads.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On a right answer the tally and points change only
                                                    // when the delay ends, whereas on a wrong answer
                                                    // they change at once in the else branch.
                                                    correct++;
                                                    points=points+15;
                                                    // Only this button changed colour on a right answer,
                                                    // so only it is reset to the normal background.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // Wrong answers are counted at once, before the delay.
                                            wrong++;
                                            points=points-5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);

                                            // Marks the button that holds the correct answer. The
                                            // else-if chain colours at most one of the other
                                            // buttons; if none of them match, only the chosen
                                            // button is shown as wrong.
                                            if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }

                                            // All four backgrounds are reset here because the
                                            // wrong branch may have coloured two different
                                            // buttons.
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

                                // Same flow as the first button's handler, with button 2 as the
                                // chosen option and buttons 1, 3 and 4 checked for the correct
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
                                                    points=points+15;
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            wrong++;
                                            points=points-5;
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

                                // Same flow again for button 3, checking buttons 1, 2 and 4 for
                                // the correct answer.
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
                                                    points=points+15;
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            wrong++;
                                            points=points-5;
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

                                // Same flow for button 4, checking buttons 1, 2 and 3 for the
                                // correct answer.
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
                                                    points=points+15;
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            wrong++;
                                            points=points-5;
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

                        // When reading a question fails, total has already been incremented and
                        // the screen keeps its previous state, since this handler does nothing.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            // When the outer read fails, total is not incremented and updateQuestion is not called
            // again from here.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
