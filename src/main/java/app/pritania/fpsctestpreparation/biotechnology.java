/*
 * Runs a 45-question multiple-choice quiz whose questions are read from the Firebase Realtime
 * Database, and shows a banner ad. Control moves in a loop: onCreate calls updateQuestion, a
 * one-time read of the "biotechnology" node moves the question counter on, a second one-time read
 * loads the numbered child into the text view and four buttons, and a tap on any button scores the
 * answer, pauses 1500 ms, then calls updateQuestion again. The counters total, correct, wrong and
 * points are fields shared by all of these callbacks. Once the counter passes 45, the counts go to
 * ResultActivity and this screen closes.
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
 * Quiz screen for the biotechnology question set. Its only state is its fields, so a new instance
 * starts again from question 1.
 */
public class biotechnology extends AppCompatActivity {

    /**
     * Each button shows one option, and its visible text is compared with the stored answer. The
     * option text is therefore also the key used for scoring.
     */
    Button optionButton1,optionButton2,optionButton3,optionButton4;
    DatabaseReference reference;
    /**
     * Number of the question being shown, which is also the child key read from the database. It
     * starts at 0 so that the first increment requests child "1".
     */
    int total = 0;
    int correct = 0;
    /**
     * Gains 15 for each right answer and loses 5 for each wrong one, so it can go negative. For
     * example, 30 right and 15 wrong gives 450 - 75 = 375, and 0 right and 3 wrong gives -15.
     */
    int points = 0;
    /**
     * Counted as soon as a wrong button is tapped, while correct is counted only after the
     * feedback delay.
     */
    int wrong = 0;
    TextView t1_question, timerTxt;
    private AdView adView;
    public InterstitialAd interstitialAd;
    public final String TAG = biotechnology.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biotechnology);

        // Initializes the Mobile Ads SDK with the application id from string resources before any
        // ad request is made.
        MobileAds.initialize(this, getString(R.string.id));
        adView = findViewById(R.id.adView);
        // Builds a single banner request that marks the listed device as a test device.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);


        // These lookups must run before updateQuestion, because its callbacks write to these
        // views.
        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);

        t1_question = findViewById(R.id.questionsTxt);

        // Starts the first round; every later round is started by a click handler's delayed
        // runnable.
        updateQuestion();
    }

    /**
     * Moves to the next question, or ends the quiz. Nothing is returned: all work happens in
     * asynchronous callbacks, so each call must finish its feedback before the next one is made.
     */
    public void updateQuestion()
    {
        // The content of this snapshot is never examined. Its arrival only serves as the signal to
        // advance the counter.
        reference = FirebaseDatabase.getInstance().getReference().child("biotechnology");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot snapshot) {
                // Incremented before the bound check, so the first call shows question 1 and the
                // 46th call ends the quiz.
                total++;


                // With 45 questions, the call after the 45th answer raises total to 46, which
                // takes this branch.
                if(total>45)
                {
                    // Undoes the increment so the reported total is 45 answered questions, not 46.
                    total--;
                    Intent intent = new Intent(biotechnology.this, ResultActivity.class);
                    // All four counts are sent as String extras, not ints.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    // Closes the quiz so that going back from the results does not return to a
                    // finished quiz.
                    finish();
                }
                else
                {   reference = FirebaseDatabase.getInstance().getReference().child("biotechnology").child(String.valueOf(total));

                    // Like the one-shot read above, this listener is called once, and it binds
                    // the buttons.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If the numbered child is missing, nothing is rebound or re-enabled
                            // and no further read is started for this round.
                            if(snapshot.exists()){

                                // Maps the child's fields onto Question; the answer it holds is
                                // compared with button text in the handlers below.
                                final Question question = snapshot.getValue(Question.class);

                                // The text is replaced on every round, so stale options never stay
                                // next to a new question.
                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                // The click handlers disable all four buttons. They are re-enabled
                                // here so this question can be answered.
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);



                                // Each handler captures this round's question. setOnClickListener
                                // replaces the previous round's handler, so a tap is always judged
                                // against the question now on screen.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        // All buttons are disabled before judging, so that a
                                        // second tap during the 1500 ms delay cannot score again
                                        // or start a second updateQuestion.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // The comparison is an exact, case-sensitive string match
                                        // between the option shown and the stored answer.
                                        if (optionButton1.getText().toString().equals(question.getAnswer()))
                                        {
                                            optionButton1.setBackgroundResource(R.drawable.right);
                                            // The Handler is created on the main thread, so the
                                            // runnable runs there after 1500 ms and the green
                                            // highlight stays visible for that time.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The right answer is counted here, after the delay
                                                    // but before updateQuestion, so it is already
                                                    // included if that call ends the quiz.
                                                    correct++;
                                                    points = points + 15;
                                                    // Only the tapped button was recoloured on this
                                                    // path, so only it needs resetting.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }

                                        else
                                        {
                                            // The wrong answer is counted immediately and 5 points
                                            // are taken off before the delay starts.
                                            wrong++;
                                            points = points - 5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);
                                            // The else-if chain highlights only the first other
                                            // button whose text matches the answer. If no option
                                            // matches, no button turns green.
                                            if (optionButton2.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (optionButton3.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (optionButton4.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // Up to two buttons were recoloured, so all four are
                                            // reset before the next round.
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



                                // Same steps as the first button's handler, with this button as
                                // the one tapped and the other three checked in order 1, 3, 4.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // Only an exact text match with the answer counts as right
                                        // and scores 15 points.
                                        if (optionButton2.getText().toString().equals(question.getAnswer()))
                                        {
                                            optionButton2.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }

                                        else
                                        {
                                            wrong++;
                                            points = points - 5;
                                            optionButton2.setBackgroundResource(R.drawable.wrong);
                                            if (optionButton1.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (optionButton3.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (optionButton4.getText().toString().equals(question.getAnswer()))
                                            {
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



                                // Same steps as the first button's handler, with this button as
                                // the one tapped and the other three checked in order 1, 2, 4.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);



                                        // Only an exact text match with the answer counts as right
                                        // and scores 15 points.
                                        if (optionButton3.getText().toString().equals(question.getAnswer()))
                                        {
                                            optionButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }

                                        else
                                        {
                                            wrong++;
                                            points = points - 5;
                                            optionButton3.setBackgroundResource(R.drawable.wrong);
                                            if (optionButton1.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (optionButton2.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (optionButton4.getText().toString().equals(question.getAnswer()))
                                            {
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


                                // Same steps as the first button's handler, with this button as
                                // the one tapped and the other three checked in order 1, 2, 3.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);


                                        // Only an exact text match with the answer counts as right
                                        // and scores 15 points.
                                        if (optionButton4.getText().toString().equals(question.getAnswer()))
                                        {
                                            optionButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }

                                        else
                                        {
                                            wrong++;
                                            points = points - 5;
                                            optionButton4.setBackgroundResource(R.drawable.wrong);
                                            if (optionButton1.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (optionButton2.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (optionButton3.getText().toString().equals(question.getAnswer()))
                                            {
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

                        // A failed read of the question leaves the buttons disabled with whatever
                        // handlers they already had.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            // If the outer read fails, total is not incremented and no question read starts, so
            // the screen keeps its current state until the next call.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

}
