/*
 * Runs a multiple-choice quiz of up to fifty questions, loaded one at a time from the Firebase
 * node everydayscience5, whose children are keyed by question number. onCreate binds the views,
 * starts a banner ad and calls updateQuestion. updateQuestion advances the shared counter total,
 * loads that numbered question and installs fresh click handlers on the four answer buttons. Each
 * tap disables the buttons, colours the right and wrong choices, updates the correct, wrong and
 * points fields, and calls updateQuestion again after a 1.5 second delay, so the quiz runs as a
 * chain of callbacks rather than a loop. Once total passes fifty, the tallies go to ResultActivity
 * and this screen closes.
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
 * Quiz state lives in the instance fields below and is read and changed only on the main thread,
 * from Firebase value callbacks, click handlers and Handler runnables.
 */
public class everydayscience5 extends AppCompatActivity {
    TextView t1_question;

    Button answerButton1,answerButton2,answerButton3,answerButton4;

    /**
     * Reassigned on every round: first to the quiz node, then to the numbered child for the
     * current question.
     */
    DatabaseReference reference;

    TextView timerTxt;


    /**
     * Counts the questions requested so far and also names the child node to read. The first call
     * raises it from 0 to 1 and reads child "1".
     */
    int total=0;
    int correct=0;
    /**
     * Each right answer adds 15 and each wrong one subtracts 5, so the score can fall below zero.
     * For example, 40 right and 10 wrong give 600 - 50 = 550, and 0 right with 50 wrong give -250.
     */
    int points=0;
    int wrong=0;

    private AdView adView;

    public final String TAG = everydayscience5.class.getSimpleName();
    public InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everydayscience5);
        // Initialises the Mobile Ads SDK with the app id from the string resource before any ad
        // request is made.
        MobileAds.initialize(this,getString(R.string.id));
        adView=findViewById(R.id.adView);
        // addTestDevice marks the given device so that it is served test ads rather than live
        // ones.
        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(request);
        // The four buttons map in order to option1 through option4 of each Question, and that
        // order decides which button is checked first when the right answer is highlighted.
        answerButton1= findViewById(R.id.buton1);
        answerButton2= findViewById(R.id.buton2);
        answerButton3= findViewById(R.id.buton3);
        answerButton4= findViewById(R.id.buton4);
        t1_question= findViewById(R.id.questionsTxt);
        // Starts the first round while total is still 0.
        updateQuestion();

    }

    public void updateQuestion(){

        // This read's data is not used. Its callback serves only as the point at which the counter
        // is advanced and the next step is chosen. The question itself comes from the numbered
        // read below.
        reference= FirebaseDatabase.getInstance().getReference().child("everydayscience5");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The increment happens before the limit check. On the call that follows the
                // fiftieth answer, total becomes 51 and takes the results branch.
                total++;
                // After the 50th question, show the results
                if(total>50) {
                    // Undoes that extra increment so the results report 50 questions, not 51.
                    total--;
                    Intent intent = new Intent(everydayscience5.this, ResultActivity.class);
                    // All four tallies are sent as strings, so the receiving screen has to read
                    // them as string extras rather than int extras.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    // finish removes the quiz from the back stack, so pressing back on the results
                    // screen does not return to a spent quiz.
                    finish();
                }else {
                    // The child key is the decimal text of total, so questions must be stored
                    // under "1" to "50" with no gaps.
                    reference = FirebaseDatabase.getInstance().getReference().child("everydayscience5").child(String.valueOf(total));
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull final DataSnapshot snapshot) {
                            // If the numbered child is missing, nothing is bound, no handlers
                            // change and updateQuestion is not called again. The buttons stay as
                            // the last tap left them.
                            if (snapshot.exists()) {
                                // Firebase maps the child's fields onto Question by property name.
                                // Any field absent in the database leaves the matching getter
                                // returning its default.
                                final Question question = snapshot.getValue(Question.class);
                                t1_question.setText(question.getQuestion());
                                answerButton1.setText(question.getOption1());
                                answerButton2.setText(question.getOption2());
                                answerButton3.setText(question.getOption3());
                                answerButton4.setText(question.getOption4());
                                // The buttons are re-enabled only now that the question is bound, so
                                // a tap never goes to the handlers of the previous question.
                                answerButton1.setEnabled(true);
                                answerButton2.setEnabled(true);
                                answerButton3.setEnabled(true);
                                answerButton4.setEnabled(true);
                                // Listeners are replaced every round, and each one closes over
                                // this round's question, so a tap is always judged against the
                                // answer that is on screen.
                                answerButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Disabling all four buttons first blocks a second tap
                                        // during the 1.5 second pause. A second tap would score
                                        // twice and start two overlapping rounds.
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);
                                        // The answer is matched against the button's text by exact
                                        // string equality, so the stored answer must equal one
                                        // option character for character.
                                        if (answerButton1.getText().toString().equals(question.getAnswer())) {
                                            answerButton1.setBackgroundResource(R.drawable.right);
                                            // The Handler is created on the main thread, so the
                                            // runnable runs there after 1500 ms. That keeps the
                                            // green highlight visible before the next question
                                            // replaces it.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On a right answer the tally and score change only
                                                    // when the delayed runnable runs, but still before
                                                    // updateQuestion, so the next round and the results
                                                    // see the updated values.
                                                    correct++;
                                                    points = points + 15;
                                                    // Only this button was recoloured on the
                                                    // right-answer path, so it is the only one reset.
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // On a wrong answer the tallies change at once rather
                                            // than after the delay. Either way they are updated
                                            // before the next round starts.
                                            wrong++;
                                            points = points - 5;
                                            answerButton1.setBackgroundResource(R.drawable.wrong);
                                            // Only the first other button whose text equals the
                                            // answer is turned green. If no option matches, only
                                            // the tapped button shows as wrong.
                                            if (answerButton2.getText().toString().equals(question.getAnswer())) {
                                                answerButton2.setBackgroundResource(R.drawable.right);
                                            } else if (answerButton3.getText().toString().equals(question.getAnswer())) {
                                                answerButton3.setBackgroundResource(R.drawable.right);
                                            } else if (answerButton4.getText().toString().equals(question.getAnswer())) {
                                                answerButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // All four backgrounds are reset here, because either
                                            // the tapped button or the highlighted one may have
                                            // been recoloured.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Resets every button to its normal drawable before
                                                    // the next round binds new text.
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                                // Same flow as the first button's handler, with button 2 as the
                                // tapped choice and the others searched in the order 1, 3, 4.
                                answerButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);
                                        // Compares this button's own current text, which was set
                                        // from option2 when the round was bound.
                                        if (answerButton2.getText().toString().equals(question.getAnswer())) {
                                            answerButton2.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            // The wrong-answer penalty is applied at once, as in
                                            // every handler, before the delayed reset.
                                            wrong++;
                                            points = points - 5;
                                            answerButton2.setBackgroundResource(R.drawable.wrong);
                                            // Searches the remaining buttons in order for the one
                                            // that holds the right answer.
                                            if (answerButton1.getText().toString().equals(question.getAnswer())) {
                                                answerButton1.setBackgroundResource(R.drawable.right);
                                            } else if (answerButton3.getText().toString().equals(question.getAnswer())) {
                                                answerButton3.setBackgroundResource(R.drawable.right);
                                            } else if (answerButton4.getText().toString().equals(question.getAnswer())) {
                                                answerButton4.setBackgroundResource(R.drawable.right);
                                            }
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
                                });
                                // Button 3's handler follows the same pattern, checking buttons 1,
                                // 2 and 4 when the choice is wrong.
                                answerButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);
                                        if (answerButton3.getText().toString().equals(question.getAnswer())) {
                                            answerButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            wrong++;
                                            points = points - 5;
                                            answerButton3.setBackgroundResource(R.drawable.wrong);
                                            // Only the first match is highlighted, because the
                                            // else-if chain stops at the first equal text.
                                            if (answerButton1.getText().toString().equals(question.getAnswer())) {
                                                answerButton1.setBackgroundResource(R.drawable.right);
                                            } else if (answerButton2.getText().toString().equals(question.getAnswer())) {
                                                answerButton2.setBackgroundResource(R.drawable.right);
                                            } else if (answerButton4.getText().toString().equals(question.getAnswer())) {
                                                answerButton4.setBackgroundResource(R.drawable.right);
                                            }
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
                                });
                                // Button 4's handler follows the same pattern, checking buttons 1,
                                // 2 and 3 when the choice is wrong.
                                answerButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);
                                        if (answerButton4.getText().toString().equals(question.getAnswer())) {
                                            answerButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            wrong++;
                                            points = points - 5;
                                            answerButton4.setBackgroundResource(R.drawable.wrong);
                                            // Button 1 is checked before 2 and 3, so if two
                                            // options share the answer's text, the lower-numbered
                                            // one is highlighted.
                                            if (answerButton1.getText().toString().equals(question.getAnswer())) {
                                                answerButton1.setBackgroundResource(R.drawable.right);
                                            } else if (answerButton2.getText().toString().equals(question.getAnswer())) {
                                                answerButton2.setBackgroundResource(R.drawable.right);
                                            } else if (answerButton3.getText().toString().equals(question.getAnswer())) {
                                                answerButton3.setBackgroundResource(R.drawable.right);
                                            }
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
                                });
                            }
                        }

                        // If the question read fails, nothing is shown and no further round is
                        // requested.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            // If the outer read fails, total has not been incremented, because the increment
            // happens only in onDataChange, and no question is loaded.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

}
