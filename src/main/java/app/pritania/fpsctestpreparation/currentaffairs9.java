/*
 * Runs a 50-question multiple-choice quiz whose questions are read from the Firebase Realtime
 * Database under the child named by `node`, one child per question keyed by its number. onCreate
 * binds the four answer buttons and the question text, starts the first question load, then loads
 * a banner ad. updateQuestion reads the node, advances the shared counter `total`, fetches the
 * child for that number, draws it and installs four click handlers. Each handler scores the pick,
 * colors the buttons, and after 1500 ms calls updateQuestion again, so questions follow one
 * another in a loop. The fields `total`, `correct`, `wrong` and `points` are shared by every
 * handler and are passed as strings to ResultActivity once `total` passes 50.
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
 * Quiz state lives only in plain fields and nothing is written to or read from the Bundle, so a
 * new instance of this activity starts every count at zero and loads question 1 again.
 */
public class currentaffairs9 extends AppCompatActivity {
    /**
     * Each button's label is the option text, and that same label is compared with the answer, so
     * the displayed text is what decides right or wrong.
     */
    Button answerButton1,answerButton2,answerButton3,answerButton4;
    TextView t1_question,timerTxt;
    /**
     * Number of the question being shown, counted from 1; it is also the child key read from the
     * database, so question n is stored under "n".
     */
    int total=0;
    /**
     * Rises by one per right pick, but only when the 1500 ms delay ends, not at the moment of the
     * tap.
     */
    int correct=0;
    /**
     * A right pick adds 15 and a wrong one takes 5, so the score can go negative; for example 3
     * right and 2 wrong give 45 - 10 = 35, and 50 wrong give -250.
     */
    int points=0;
    /**
     * Rises by one per wrong pick, counted at once on the tap.
     */
    int wrong=0;

    /**
     * Reassigned on each call: first to the whole node, then to the single question child under
     * it.
     */
    DatabaseReference reference;
    // The node that holds this screen's questions; a subclass names its own.
    String node = "currentaffair9";

    /**
     * Banner view from the layout; it is loaded once, in onCreate.
     */
    private AdView adView;

    public InterstitialAd interstitialAd;



    public final String TAG =currentaffairs9.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the ids buton1 to buton4, questionsTxt and adView; if one is absent
        // findViewById gives null and the later setText or loadAd call throws.
        setContentView(R.layout.activity_currentaffairs9);

        answerButton1 = findViewById(R.id.buton1);
        answerButton2 = findViewById(R.id.buton2);
        answerButton3 = findViewById(R.id.buton3);
        answerButton4 = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);


        // The read is asynchronous and Firebase delivers its callbacks on the main thread, so the
        // ad setup below runs before any question is drawn.
        updateQuestion();

        // Initializes the Mobile Ads SDK with the app id kept in the string resource.
        MobileAds.initialize(this,getString(R.string.id));
        adView = findViewById(R.id.adView);

        // Registers one device hash as a test device, so that device is served test ads while
        // others get normal ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);


    }

    /**
     * Advances to the next question, re-enabling the four buttons, or, past the 50th, to the
     * result screen. The answer handlers call it again after a 1500 ms delay, so each answered
     * question triggers the next.
     */
    public void updateQuestion()
    {



        // Reads the whole node once; the counter is advanced only in this read's callback, so
        // total moves on only after the read succeeds.
        reference= FirebaseDatabase.getInstance().getReference().child(node);

        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {


                // Moves to the next question number; for example, after question 3 is answered
                // total goes from 3 to 4 and the child "4" is fetched below.
                total++;
                // After 50 questions, show the result screen
                if(total>50)
                {
                    // The 51st pass has pushed total to 51, so one is taken back and the result
                    // screen reports 50 questions.
                    total=total-1;


                    Intent intent = new Intent(currentaffairs9.this,ResultActivity.class);
                    // All four counts are sent as strings, so the receiving screen must read them
                    // with getStringExtra, not as ints.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    // Ending the quiz activity means Back from the result screen does not return
                    // to a finished quiz.
                    finish();
                }
                else{


                    // Points at the one question numbered total, so the database must have
                    // children "1" to "50" under the node.
                    reference= FirebaseDatabase.getInstance().getReference().child(node).child(String.valueOf(total));


                    // This listener is called once, and it draws the question and the handlers.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // When the key is missing nothing is redrawn and no handler calls
                            // updateQuestion again, so the quiz stays on the earlier screen.
                            if(snapshot.exists())
                            {
                                // Kept final so the click handlers below can capture it and
                                // compare against this question's answer.
                                final Question question = snapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                answerButton1.setText(question.getOption1());
                                answerButton2.setText(question.getOption2());
                                answerButton3.setText(question.getOption3());
                                answerButton4.setText(question.getOption4());
                                // Every click handler turns all four buttons off, so they must be
                                // turned back on for each newly drawn question.
                                answerButton1.setEnabled(true);
                                answerButton2.setEnabled(true);
                                answerButton3.setEnabled(true);
                                answerButton4.setEnabled(true);


                                // setOnClickListener replaces the previous handler, so each
                                // question's handlers compare against that question's answer only.
                                answerButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Turning off all four at once keeps a second tap during
                                        // the 1500 ms pause from scoring again or queuing a second
                                        // updateQuestion.
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // String.equals is exact, so case, spaces or a null answer
                                        // make a pick count as wrong.
                                        if (answerButton1.getText().toString().equals(question.getAnswer())) {
                                            answerButton1.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Scored only when the delay ends; the result screen
                                                    // can only open after this runs, since
                                                    // updateQuestion follows it.
                                                    correct++;


                                                    points=points+15;

                                                    // Only this button was colored in the right-answer
                                                    // path, so it is the only one reset.
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);

                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        } else {
                                            {
                                                // A wrong pick is counted and charged at once,
                                                // unlike a right one, which is scored after the
                                                // delay.
                                                wrong++;

                                                points=points-5;

                                                answerButton1.setBackgroundResource(R.drawable.wrong);
                                                // The other buttons are checked in order and only
                                                // the first whose text matches is marked right; if
                                                // none match, only the red pick is shown.
                                                if (answerButton2.getText().toString().equals(question.getAnswer())) {
                                                    answerButton2.setBackgroundResource(R.drawable.right);
                                                } else if (answerButton3.getText().toString().equals(question.getAnswer())) {
                                                    answerButton3.setBackgroundResource(R.drawable.right);
                                                } else if (answerButton4.getText().toString().equals(question.getAnswer())) {
                                                    answerButton4.setBackgroundResource(R.drawable.right);

                                                }

                                                // Two buttons may be colored here, so the delayed
                                                // step resets all four before the next question.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton4.setBackgroundResource(R.drawable.shapesignup);

                                                        // Calling back into updateQuestion is what moves the
                                                        // quiz on; without it the screen would stay on this
                                                        // question with the buttons off.
                                                        updateQuestion();
                                                    }
                                                },1500);

                                            }


                                        }


                                    }
                                });

                                // Same flow as the first button's handler, with this button as the
                                // pick.
                                answerButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // The pick is judged by this button's own label.
                                        if (answerButton2.getText().toString().equals(question.getAnswer())) {
                                            answerButton2.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Scored after the delay, as in the first handler.
                                                    correct++;

                                                    points=points+15;

                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);


                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        } else {
                                            {
                                                // Counted and charged at once.
                                                wrong++;


                                                points=points-5;

                                                answerButton2.setBackgroundResource(R.drawable.wrong);
                                                // Looks for the right answer among buttons 1, 3 and
                                                // 4, in that order.
                                                if (answerButton1.getText().toString().equals(question.getAnswer())) {
                                                    answerButton1.setBackgroundResource(R.drawable.right);
                                                } else if (answerButton3.getText().toString().equals(question.getAnswer())) {
                                                    answerButton3.setBackgroundResource(R.drawable.right);
                                                } else if (answerButton4.getText().toString().equals(question.getAnswer())) {
                                                    answerButton4.setBackgroundResource(R.drawable.right);

                                                }

                                                // Clears every color after 1500 ms, then loads the
                                                // next question.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton4.setBackgroundResource(R.drawable.shapesignup);

                                                        updateQuestion();
                                                    }
                                                }, 1500);


                                            }


                                        }
                                    }
                                });

                                // Same flow again, with the third button as the pick.
                                answerButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // The pick is judged by the third button's label.
                                        if (answerButton3.getText().toString().equals(question.getAnswer())) {
                                            answerButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Added only when the delay ends.
                                                    correct++;

                                                    points=points+15;

                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);

                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        } else {
                                            {
                                                // Counted at once, before the highlight.
                                                wrong++;

                                                points=points-5;


                                                answerButton3.setBackgroundResource(R.drawable.wrong);
                                                // Looks for the right answer among buttons 1, 2 and
                                                // 4, in that order.
                                                if (answerButton1.getText().toString().equals(question.getAnswer())) {
                                                    answerButton1.setBackgroundResource(R.drawable.right);
                                                } else if (answerButton2.getText().toString().equals(question.getAnswer())) {
                                                    answerButton2.setBackgroundResource(R.drawable.right);
                                                } else if (answerButton4.getText().toString().equals(question.getAnswer())) {
                                                    answerButton4.setBackgroundResource(R.drawable.right);

                                                }

                                                // Resets all four and moves to the next question
                                                // after 1500 ms.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton4.setBackgroundResource(R.drawable.shapesignup);


                                                        updateQuestion();
                                                    }
                                                }, 1500);


                                            }


                                        }


                                    }
                                });

                                // Last of the four handlers, with the fourth button as the pick.
                                answerButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // The pick is judged by the fourth button's label.
                                        if (answerButton4.getText().toString().equals(question.getAnswer())) {
                                            answerButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Added only when the delay ends.
                                                    correct++;

                                                    points=points+15;

                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);



                                                    updateQuestion();
                                                }
                                            }, 1500);



                                        } else {
                                            {
                                                // Counted at once, before the highlight.
                                                wrong++;

                                                points=points-5;

                                                answerButton4.setBackgroundResource(R.drawable.wrong);
                                                // Looks for the right answer among buttons 1, 2 and
                                                // 3, in that order.
                                                if (answerButton1.getText().toString().equals(question.getAnswer())) {
                                                    answerButton1.setBackgroundResource(R.drawable.right);
                                                } else if (answerButton2.getText().toString().equals(question.getAnswer())) {
                                                    answerButton2.setBackgroundResource(R.drawable.right);
                                                } else if (answerButton3.getText().toString().equals(question.getAnswer())) {
                                                    answerButton3.setBackgroundResource(R.drawable.right);

                                                }

                                                // Resets all four and moves to the next question
                                                // after 1500 ms.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                        answerButton4.setBackgroundResource(R.drawable.shapesignup);

                                                        updateQuestion();
                                                    }
                                                }, 1500);


                                            }


                                        }


                                    }
                                });





                            }

                        }

                        // A cancelled read of the question leaves the buttons disabled and the
                        // earlier text shown. total has already been advanced by then.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }



            }

            // When the node read is cancelled, total is not advanced and nothing further is
            // loaded, so the screen keeps its current state.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });



    }






}
