/*
 * Runs a 30-question multiple-choice quiz read from the Firebase Realtime Database and hands the
 * final tally to ResultActivity. onCreate binds the question view and the four option buttons,
 * loads a banner ad, then calls updateQuestion once. After that, each answer tap schedules the
 * next updateQuestion call 1.5 seconds later, so the quiz moves forward as a chain of tap, delay
 * and fetch. The counters total, correct, wrong and points are fields shared by every listener,
 * and total also serves as the database key of the question on screen. After the thirtieth
 * question the counters are sent on as string extras and the activity finishes.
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

public class QuizActivity extends AppCompatActivity {

    TextView t1_question;
    Button optionButton1;
    Button optionButton2;
    Button optionButton3;
    Button optionButton4;
    TextView timerTxt;

    /**
     * Reassigned on every updateQuestion call, first to the whole node and then to the child
     * holding the current question.
     */
    DatabaseReference reference;
    // The node that holds this screen's questions; a subclass names its own.
    String node = "c11";

    /**
     * Number of the question on screen, which is 1 after the first fetch. It is also the child key
     * read under node, so questions are looked up under the keys "1" to "30".
     */
    int total=0;
    int correct=0;
    /**
     * Gains 15 per right answer and loses 5 per wrong one, so it can drop below zero. For example,
     * 20 right and 10 wrong give 300 - 50 = 250.
     */
    int points=0;
    int wrong=0;
    public InterstitialAd interstitialAd;
    public final String TAG=QuizActivity.class.getSimpleName();

    private AdView adView;

    /**
     * The buttons and question view must be bound before updateQuestion runs, because its database
     * callbacks write to them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c9);

        // Initialises the ads SDK with the app id from resources before the banner request is
        // built and loaded.
        MobileAds.initialize(this, getString(R.string.id));
        adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  // Test device ID
                .build();
        adView.loadAd(adRequest);


        optionButton1= findViewById(R.id.buton1);
        optionButton2= findViewById(R.id.buton2);
        optionButton3= findViewById(R.id.buton3);
        optionButton4= findViewById(R.id.buton4);
        t1_question= findViewById(R.id.questionsTxt);

        // Starts the chain; every later question is requested from an answer handler, not from
        // here.
        updateQuestion();

    }





    /**
     * Loads the next question, or opens the result screen after the thirtieth. The buttons are
     * re-enabled once the question is shown, to undo the lock set by the previous answer tap.
     */
    public void updateQuestion(){
        // This first read fetches the whole node only as a trigger. Its snapshot is never
        // inspected, and the question itself comes from the nested read below.
        reference= FirebaseDatabase.getInstance().getReference().child(node);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // total is raised before the range check so that it names the question about to be
                // loaded. On the 31st call it becomes 31, is stepped back to 30 so the result
                // screen reports 30 questions, and no question is fetched.
                total++;
                if(total>30){ // The quiz ends after 30 questions
                    total--;
                    // All four counters travel as strings, so the result screen has to parse them.
                    // finish closes the quiz so Back does not return to it.
                    Intent intent = new Intent(QuizActivity.this,ResultActivity.class);
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    finish();

                }
                else{
                    // Reads the question by its number as a string key; for example, the fifth
                    // call with the default node reads c11/5.
                    reference= FirebaseDatabase.getInstance().getReference().child(node).child(String.valueOf(total));
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {

                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If no question exists under that key, nothing on screen changes and
                            // no listeners are attached. The chain of updateQuestion calls then
                            // stops here, with the buttons in whatever state the last tap left
                            // them.
                            if(snapshot.exists()) {

                                // getValue maps the snapshot's fields onto Question. Because the
                                // local is final, each handler below captures the question it was
                                // shown with.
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

                                // Each shown question installs fresh listeners on all four
                                // buttons, replacing the old ones, so a tap is judged against the
                                // question now on screen.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Locking all four buttons first means a second tap during
                                        // the 1.5 second delay can neither score again nor start a
                                        // second updateQuestion.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        // A right answer is an exact text match between the tapped
                                        // button's label and the stored answer, so the answer must
                                        // have the same spelling and case as the option.
                                        if(optionButton1.getText().toString().equals(question.getAnswer())){
                                            optionButton1.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // For a right answer the counters rise only when the
                                                    // delay ends, while a wrong answer is counted at
                                                    // once. Only the tapped button needs its background
                                                    // reset, because it is the only one that was
                                                    // changed.
                                                    correct++;
                                                    points+=15;
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                        else{
                                            // Wrong answer: lose 5 points and mark the tapped
                                            // button, then mark the first other button whose label
                                            // equals the answer. If no label matches, only the
                                            // wrong choice is marked.
                                            wrong++;
                                            points=points-5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);
                                            if(optionButton2.getText().toString().equals(question.getAnswer())){
                                                optionButton2.setBackgroundResource(R.drawable.right);

                                            }
                                            else if(optionButton3.getText().toString().equals(question.getAnswer())){
                                                optionButton3.setBackgroundResource(R.drawable.right);

                                            }
                                            else if(optionButton4.getText().toString().equals(question.getAnswer())){
                                                optionButton4.setBackgroundResource(R.drawable.right);

                                            }

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // All four backgrounds are reset because two buttons
                                                    // may have been marked: the wrong one and the one
                                                    // holding the answer.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }

                                    }
                                });
                                // Mirrors the first button's handler with buttons 1 and 2 swapped;
                                // on a wrong tap the answer is searched for on buttons 1, 3 and 4
                                // in that order.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        if(optionButton2.getText().toString().equals(question.getAnswer())){
                                            optionButton2.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points+=15;
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                        else{
                                            wrong++;
                                            points=points-5;
                                            optionButton2.setBackgroundResource(R.drawable.wrong);
                                            if(optionButton1.getText().toString().equals(question.getAnswer())){
                                                optionButton1.setBackgroundResource(R.drawable.right);

                                            }
                                            else if(optionButton3.getText().toString().equals(question.getAnswer())){
                                                optionButton3.setBackgroundResource(R.drawable.right);

                                            }
                                            else if(optionButton4.getText().toString().equals(question.getAnswer())){
                                                optionButton4.setBackgroundResource(R.drawable.right);

                                            }

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Resets every background before the next question,
                                                    // for the same reason as in the first handler.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                    }
                                });
                                // Same flow for the third button; on a wrong tap the answer is
                                // searched for on buttons 1, 2 and 4.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        if(optionButton3.getText().toString().equals(question.getAnswer())){
                                            optionButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points+=15;
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                        else{
                                            wrong++;
                                            points=points-5;
                                            optionButton3.setBackgroundResource(R.drawable.wrong);
                                            if(optionButton1.getText().toString().equals(question.getAnswer())){
                                                optionButton1.setBackgroundResource(R.drawable.right);

                                            }
                                            else if(optionButton2.getText().toString().equals(question.getAnswer())){
                                                optionButton2.setBackgroundResource(R.drawable.right);

                                            }
                                            else if(optionButton4.getText().toString().equals(question.getAnswer())){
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
                                            },1500);
                                        }
                                    }
                                });

                                // Same flow for the fourth button; on a wrong tap the answer is
                                // searched for on buttons 1, 2 and 3.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);
                                        if(optionButton4.getText().toString().equals(question.getAnswer())){
                                            optionButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points+=15;
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                        else{
                                            wrong++;
                                            points=points-5;
                                            optionButton4.setBackgroundResource(R.drawable.wrong);
                                            if(optionButton1.getText().toString().equals(question.getAnswer())){
                                                optionButton1.setBackgroundResource(R.drawable.right);

                                            }
                                            else if(optionButton2.getText().toString().equals(question.getAnswer())){
                                                optionButton2.setBackgroundResource(R.drawable.right);

                                            }
                                            else if(optionButton3.getText().toString().equals(question.getAnswer())){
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
                                            },1500);
                                        }
                                    }
                                });

                            }

                        }

                        // If the question read fails, nothing is shown and total stays raised, so
                        // no further question is requested from this path.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

                }

            }

            // If the node read fails, total is not raised and the quiz does not move forward.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
