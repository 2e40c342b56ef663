/*
 * Runs a quiz of up to 29 multiple-choice questions read one at a time from the "pakculture" node
 * of a Firebase Realtime Database, then sends the tallies to ResultActivity. onCreate binds the
 * views, loads a banner ad and calls updateQuestion. updateQuestion advances the shared counter
 * total, reads the numbered child and wires the four option buttons for that question. A tap
 * disables the buttons, colours the chosen and correct options, and updates correct, wrong and
 * points. After a 1500 ms pause it calls updateQuestion again, so the quiz runs as a chain of
 * read, tap, delay and read until the limit ends it.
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
 * Keeps the score state between questions in plain int fields; the database callbacks, click
 * listeners and delayed Runnables that touch them all run on the main thread.
 */
public class pakculture extends AppCompatActivity {
    /**
     * Reassigned on every updateQuestion call, first to the "pakculture" node and then to the
     * numbered child being read, so it holds whichever reference was set last.
     */
    DatabaseReference reference;

    TextView t1_question;
    Button optionButton1, optionButton2, optionButton3, optionButton4;

    TextView timerTxt;

    /**
     * Index of the current question and the count sent as "total"; it is incremented before each
     * child read, so the first question read is child "1".
     */
    int total = 0;
    int correct = 0;
    /**
     * Net score of +15 per right answer and -5 per wrong one, so it can go negative; for example
     * 20 right and 9 wrong give 300 - 45 = 255.
     */
    int points = 0;
    int wrong = 0;
    public final String TAG = pakculture.class.getSimpleName();
    private AdView adView;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pakculture);

        // Initializes the Mobile Ads SDK with the app id from string resources before the banner
        // request below is built.
        MobileAds.initialize(this, getString(R.string.id));

        // banner ad
        adView = findViewById(R.id.adView);
        // The device id registered here receives test ads for this request; other devices are
        // served by the same request unchanged.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);

        t1_question = findViewById(R.id.questionsTxt);

         // The first question is loaded only after the four buttons and the question view are
         // bound, because the read callback writes to them.
         updateQuestion();


    }

    /**
     * Loads the next question or ends the quiz; it is called from onCreate and from every delayed
     * Runnable after an answer. The outer read of the whole node ignores the snapshot's contents
     * and only serves as the point at which total is advanced.
     */
    public void updateQuestion() {


        reference = FirebaseDatabase.getInstance().getReference()
                .child("pakculture");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange (@NonNull DataSnapshot snapshot) {
                // Advances to the next question index. Example: with total at 29 after the last
                // question, this makes it 30, the check below passes, and it is set back to 29 so
                // the result screen reports 29 questions.
                total++;
                if (total > 29) {
                    total--;

                    //start new activity

                    Intent intent = new Intent(pakculture.this, ResultActivity.class);
                    // All four values are passed as strings, so the receiving activity has to read
                    // them with getStringExtra rather than as ints.
                    intent.putExtra("total", String.valueOf(total));
                    intent.putExtra("correct", String.valueOf(correct));
                    intent.putExtra("incorrect", String.valueOf(wrong));
                    intent.putExtra("points", String.valueOf(points));
                    startActivity(intent);
                    // Finishing takes the quiz off the back stack, so Back from the results does
                    // not reopen this activity.
                    finish();
                } else {
                    // Children are keyed by the question number as a string, "1" through "29".
                    reference = FirebaseDatabase.getInstance().getReference()
                            .child("pakculture").child(String.valueOf(total));
                    // Like the outer read, this listener is called once. It binds the text and
                    // click handlers.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange (@NonNull DataSnapshot snapshot) {
                            // If the numbered child is absent nothing is bound, and the buttons
                            // keep the state left by the previous tap.
                            if (snapshot.exists()) {

                                // Maps the child onto the Question model; its answer is later
                                // compared with the button text, so it must equal one option
                                // string exactly, including case and spacing.
                                Question question = snapshot.getValue(Question.class);

                                // The texts set here are what the click handlers read back with
                                // getText() to decide right or wrong.
                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                // Re-enables the options that the previous tap disabled, now that
                                // the new question is bound.
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);

                                // Listeners are replaced for every question, since
                                // setOnClickListener drops the previous one, so each anonymous
                                // listener captures the Question from the read that set it.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick (View v) {
                                        // Disabling all four at once blocks a second tap from
                                        // scoring the same question twice or starting a second
                                        // delayed load, until the next question re-enables them.
                                        optionButton1.setEnabled(false);

                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);


                                        // The answer is judged by comparing the tapped button's
                                        // displayed text with question.getAnswer(), not by which
                                        // button index was tapped.
                                        if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                            optionButton1.setBackgroundResource(R.drawable.right);
                                            // A Handler built without a Looper attaches to the
                                            // current thread's Looper, the main thread here, so
                                            // the Runnable may update views.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run () {
                                                    // On a right answer the tallies change only when
                                                    // this Runnable runs, 1500 ms after the tap; only
                                                    // the tapped button was recoloured, so only it is
                                                    // reset.
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                        else {
                                            // On a wrong answer the tallies change at once, before
                                            // the delay starts.
                                            wrong++;
                                            points = points - 5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);
                                            // The else-if chain marks the first other option whose
                                            // text equals the answer; if none matches, no button
                                            // is shown as right.
                                            if (optionButton2.getText().toString().equals(question.getAnswer()))
                                                optionButton2.setBackgroundResource(R.drawable.right);

                                            else if (optionButton3.getText().toString().equals(question.getAnswer()))
                                                optionButton3.setBackgroundResource(R.drawable.right);

                                            else if (optionButton4.getText().toString().equals(question.getAnswer()))
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            // After 1500 ms all four backgrounds are reset,
                                            // because the wrong and right highlights can sit on
                                            // any of them, and then the next question loads.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run () {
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
                                // Same flow as the first button's listener, with button two as the
                                // chosen option and buttons one, three and four checked for the
                                // right answer.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick (View v) {
                                        optionButton1.setEnabled(false);

                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);


                                        if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                            optionButton2.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run () {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                        else {
                                            wrong++;
                                            points = points - 5;
                                            optionButton2.setBackgroundResource(R.drawable.wrong);
                                            if (optionButton1.getText().toString().equals(question.getAnswer()))

                                                optionButton1.setBackgroundResource(R.drawable.right);

                                            else if (optionButton3.getText().toString().equals(question.getAnswer()))

                                                optionButton3.setBackgroundResource(R.drawable.right);

                                            else if (optionButton4.getText().toString().equals(question.getAnswer()))

                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run () {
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
                                // Same flow with button three as the chosen option and buttons
                                // one, two and four checked for the right answer.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick (View v) {
                                        optionButton1.setEnabled(false);

                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        if (optionButton3.getText().toString().equals(question.getAnswer())) {

                                            optionButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run () {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                        else {
                                            wrong++;
                                            points = points - 5;
                                            optionButton3.setBackgroundResource(R.drawable.wrong);
                                            if (optionButton1.getText().toString().equals(question.getAnswer()))
                                                optionButton1.setBackgroundResource(R.drawable.right);

                                            else if (optionButton2.getText().toString().equals(question.getAnswer()))
                                                optionButton2.setBackgroundResource(R.drawable.right);

                                            else if (optionButton4.getText().toString().equals(question.getAnswer()))

                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run () {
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
                                // Same flow with button four as the chosen option and buttons one,
                                // two and three checked for the right answer.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick (View v) {
                                        optionButton1.setEnabled(false);

                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        if (optionButton4.getText().toString().equals(question.getAnswer())) {

                                            optionButton4.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run () {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                        else {
                                            wrong++;
                                            points = points - 5;
                                            optionButton4.setBackgroundResource(R.drawable.wrong);
                                            if (optionButton1.getText().toString().equals(question.getAnswer()))
                                                optionButton1.setBackgroundResource(R.drawable.right);

                                            else if (optionButton2.getText().toString().equals(question.getAnswer()))
                                                optionButton2.setBackgroundResource(R.drawable.right);

                                            else if (optionButton3.getText().toString().equals(question.getAnswer()))
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run () {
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

                        // When the child read fails, total has already been advanced by the outer
                        // callback, so a later call moves on to the following index.
                        @Override
                        public void onCancelled (@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            // When the outer read fails, total is left unchanged, because it is advanced only in
            // onDataChange.
            @Override
            public void onCancelled (@NonNull DatabaseError error) {

            }
        });
    }

}
