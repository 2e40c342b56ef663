/*
 * Runs a quiz of up to 40 multiple-choice questions from the "islamic4" node of the Firebase
 * Realtime Database, then passes the tallies to ResultActivity. updateQuestion drives the loop.
 * Each call does one read that advances the shared counter total, then a second read of the child
 * keyed by that counter, then fills the question text and four buttons and rebinds their click
 * handlers. A tap disables the buttons, colours the choice right or wrong and updates correct,
 * wrong and points. After a 1.5 second delay it resets the backgrounds and calls updateQuestion
 * again. The counters are plain fields changed only in database callbacks, click handlers and
 * main-thread Handler runnables, so all of them are touched on the main thread.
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

public class islamic4 extends AppCompatActivity {
    TextView timerTxt;
    Button optionButton1, optionButton2, optionButton3, optionButton4;
    TextView t1_question;
    /**
     * updateQuestion reassigns this, first to the quiz root and then to the current question's
     * child, so it holds whichever reference was read last.
     */
    DatabaseReference reference;
    /**
     * Running tallies. total is the 1-based number of the question on screen and also its database
     * key. correct and wrong count answers. points gains 15 per right answer and loses 5 per wrong
     * one, so it can drop below zero: 2 right and 8 wrong gives 30 - 40 = -10.
     */
    int total=0, correct=0, points=0, wrong=0;
    public final String TAG = islamic4.class.getSimpleName();
    public InterstitialAd interstitialAd;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islamic4);
        // Initializes the Mobile Ads SDK with the app id from the string resource before the
        // banner below asks for an ad.
        MobileAds.initialize(this, getString(R.string.id));
        adView = findViewById(R.id.adView);
        // The banner request names one device as a test device, so that device is served test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);

        // The four option buttons and the question view are looked up once here. After that,
        // updateQuestion only changes their text, enabled state, background and click listener.
        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);
        // Starts the first round; the question views stay as laid out until both database reads
        // return.
        updateQuestion();

    }

    /**
     * Loads the next question. Each call advances total by one when the read returns. The buttons
     * are re-enabled once the question is shown because every answer tap disables all four.
     */
    public void updateQuestion(){

        // The snapshot of the whole quiz node delivered below is not read; this first read only
        // serves to advance total once per successful return.
        reference = FirebaseDatabase.getInstance().getReference().child("islamic4");
        // A single-value listener fires once and then detaches, so repeated calls to
        // updateQuestion don't pile up listeners on this node.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // total becomes the number of the question about to load; on the first call 0
                // becomes 1, so question keys start at 1.
                total++;

                // After 40 questions, show the results
                if (total >40) {
                    // Undoes the increment so the results count only answered questions. After the
                    // 40th answer, total goes from 40 to 41 above and back to 40 here.
                    total--;
                    Intent intent = new Intent(islamic4.this, ResultActivity.class);
                    // Every tally goes as a String extra under the keys total, correct, incorrect
                    // and points. For example, 30 right and 10 wrong sends "40", "30", "10" and
                    // "400" (30*15 - 10*5). correct is already up to date here, because its
                    // delayed increment runs before updateQuestion is called.
                    intent.putExtra("total", String.valueOf(total));
                    intent.putExtra("correct", String.valueOf(correct));
                    intent.putExtra("incorrect", String.valueOf(wrong));
                    intent.putExtra("points", String.valueOf(points));
                    startActivity(intent);
                    // finish removes the quiz from the back stack, so Back from the results screen
                    // does not return to the finished quiz.
                    finish();
                }
                else {

                    // The child key is the decimal string of total, so only children named "1" to
                    // "40" are ever read.
                    reference =FirebaseDatabase.getInstance().getReference().child("islamic4").child(String.valueOf(total));
                    // This listener is called once, and it binds the buttons.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If the child is missing, nothing on screen changes and no listeners
                            // are bound, so after an answer the buttons stay disabled and no
                            // further question loads.
                            if(snapshot.exists()){
                                // This question is final and captured by the handlers below, so
                                // each tap is checked against the answer of the question that
                                // bound it.
                                final Question question = snapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);

                                // Setting a listener replaces the one from the previous round, so
                                // each button scores only against the current question.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // All four are disabled first, so a second tap during the
                                        // 1.5 second feedback can't score twice or queue another
                                        // updateQuestion.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        // Scoring compares the button label with the stored answer
                                        // using exact String.equals, so the answer must match one
                                        // option character for character, including case and
                                        // spaces.
                                        if(optionButton1.getText().toString().equals(question.getAnswer())) {
                                            optionButton1.setBackgroundResource(R.drawable.right);
                                            // new Handler() binds to the looper of the calling
                                            // thread, which is the main thread in onClick, so the
                                            // delayed runnable may change views.
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // For a right answer the tallies change only when
                                                    // the delay ends, just before the next question
                                                    // loads; a wrong answer is counted at once.
                                                    correct++;
                                                    points = points + 15;
                                                    // Only this button's background changed on a right
                                                    // answer, so only it is reset.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }else {
                                            // A wrong answer is counted and penalised immediately,
                                            // before the feedback delay starts.
                                            wrong++;
                                            points = points - 5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);
                                            // The else-if chain marks at most one other button,
                                            // the first whose label equals the answer, checking 2,
                                            // 3 and 4 in that order. If none matches, no button is
                                            // shown as right.
                                            if(optionButton2.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            }
                                            else  if(optionButton3.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            else  if(optionButton4.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // The right highlight may sit on any of the other
                                            // buttons, so the delayed reset restores all four
                                            // backgrounds before loading the next question.
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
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

                                // Same flow as button 1, with button 2 as the chosen option.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        if(optionButton2.getText().toString().equals(question.getAnswer())) {
                                            optionButton2.setBackgroundResource(R.drawable.right);
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }else {
                                            wrong++;
                                            points = points - 5;
                                            optionButton2.setBackgroundResource(R.drawable.wrong);
                                            // On a miss, buttons 1, 3 and 4 are searched in that
                                            // order. If 1 and 3 both carried the answer text, only
                                            // 1 would be marked.
                                            if(optionButton1.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            }
                                            else  if(optionButton3.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            else  if(optionButton4.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // Delayed reset of all four backgrounds, then the next
                                            // round; the wrong tally has already been applied
                                            // above.
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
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
                                // Same flow with button 3 as the chosen option.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        if(optionButton3.getText().toString().equals(question.getAnswer())) {
                                            optionButton3.setBackgroundResource(R.drawable.right);
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }else {
                                            wrong++;
                                            points = points - 5;
                                            optionButton3.setBackgroundResource(R.drawable.wrong);;
                                            // On a miss, the search for the right option checks 1,
                                            // 2 and 4 in that order.
                                            if(optionButton1.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            }
                                            else  if(optionButton2.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            }
                                            else  if(optionButton4.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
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
                                // Same flow with button 4 as the chosen option.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        if(optionButton4.getText().toString().equals(question.getAnswer())) {
                                            optionButton4.setBackgroundResource(R.drawable.right);
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }else {
                                            wrong++;
                                            points = points - 5;
                                            optionButton4.setBackgroundResource(R.drawable.wrong);
                                            // On a miss, the search checks 1, 2 and 3 in that
                                            // order and marks the first match.
                                            if(optionButton1.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            }
                                            else  if(optionButton2.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            }
                                            else  if(optionButton3.getText().toString().equals(question.getAnswer()))
                                            {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    // total still holds the answered question's number,
                                                    // so the first read in updateQuestion moves it on by
                                                    // one.
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                            }
                        }

                        // A cancelled question read leaves the screen and counters as they are,
                        // and nothing retries it.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            // If this first read is cancelled, total is not advanced and no question loads.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }}
