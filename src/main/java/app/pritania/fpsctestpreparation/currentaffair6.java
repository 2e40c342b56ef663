/*
 * Runs a 50-question multiple-choice quiz read from Firebase Realtime Database, scores each tap,
 * and hands the tallies to ResultActivity at the end. onCreate binds the question text and the
 * four answer buttons, then starts the first round. updateQuestion reads the question whose key
 * matches the running count, fills the views and installs fresh click listeners. Each listener
 * scores the tap, colours the buttons and, after 1500 ms, calls updateQuestion again. The counters
 * total, correct, wrong and points live on the activity and are shared by every nested callback,
 * so each round must end before the next fetch starts.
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

public class currentaffair6 extends AppCompatActivity {

    /**
     * Reassigned on every read: first to the whole node, then to the single question child beneath
     * it. Only the latest reference is kept.
     */
    DatabaseReference reference;
    // The node that holds this screen's questions; a subclass names its own.
    String node = "currentaffair6";

    TextView t1_question;
    Button answerButton1,answerButton2,answerButton3,answerButton4;
    /**
     * Number of the question now shown, counting from 1, and also the child key used to fetch it.
     * It passes 50 only for a moment before the result screen opens.
     */
    int total = 0;
    int correct =0;
    /**
     * Rises by 15 per correct answer and falls by 5 per wrong one, so it can go negative. For
     * example, 40 right and 10 wrong gives 40*15 - 10*5 = 550.
     */
    int points = 0;
    int wrong = 0;
    private AdView adView;

    public InterstitialAd interstitialAd;//admob interstitial ad

    public final String TAG = currentaffair6.class.getSimpleName();

    TextView timerTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide buton1 to buton4 and questionsTxt, because every callback below
        // writes to these views without checking them.
        setContentView(R.layout.activity_currentaffair6);

        answerButton1 = findViewById(R.id.buton1);
        answerButton2 = findViewById(R.id.buton2);
        answerButton3 = findViewById(R.id.buton3);
        answerButton4 = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);
        // Database reads are asynchronous, so the first question shows up only when its callback
        // runs. The ad setup below is not held up by it.
        updateQuestion();

        MobileAds.initialize(this, getString(R.string.id));

        //Banner ad
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        adView.loadAd(adRequest);


    }

    /**
     * Fetches the next question and enables the four answer buttons, or opens the result screen
     * once 50 have been asked. Called from onCreate and, after each answer, from the 1500 ms
     * delayed runnables.
     */
    public void updateQuestion(){

        // The snapshot of the whole node is never inspected here. The callback's only role is to
        // advance total and decide between another question and the result screen.
        reference = FirebaseDatabase.getInstance().getReference().child(node);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The count rises inside the callback, so it advances once per completed fetch
                // rather than once per call to updateQuestion.
                total++;

                // After the 50th answer, total goes from 50 to 51. The test passes, and the
                // decrement puts it back to 50, so the result screen reports 50 questions.
                if (total>50){
                    total--;

                    // Showing result activity
                    Intent startNewActivity = new Intent(currentaffair6.this, ResultActivity.class);
                    // All four tallies are sent as Strings, so the receiving screen must read them
                    // with string extras.
                    startNewActivity.putExtra("total", String.valueOf(total));
                    startNewActivity.putExtra("correct", String.valueOf(correct));
                    startNewActivity.putExtra("incorrect", String.valueOf(wrong));
                    startNewActivity.putExtra("points", String.valueOf(points));

                    startActivity(startNewActivity);
                    // Finishing removes the quiz from the back stack, so Back from the results
                    // does not return to a spent quiz whose counters are still set.
                    finish();


                }else {
                    // Questions are stored under the keys "1" to "50", the count turned into text.
                    reference = FirebaseDatabase.getInstance().getReference()
                            .child(node).child(String.valueOf(total));
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // If no child exists under this key, nothing changes and no new
                            // listeners are set. After a tap, the buttons stay disabled and the
                            // quiz stops advancing.
                            if (dataSnapshot.exists()){
                                // Maps the child's fields onto Question. The button labels and the
                                // answer check below all come from its getters.
                                final Question question = dataSnapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                answerButton1.setText(question.getOption1());
                                answerButton2.setText(question.getOption2());
                                answerButton3.setText(question.getOption3());
                                answerButton4.setText(question.getOption4());
                                // The buttons are re-enabled here because the previous tap
                                // disabled all four.
                                answerButton1.setEnabled(true);
                                answerButton2.setEnabled(true);
                                answerButton3.setEnabled(true);
                                answerButton4.setEnabled(true);

                                // The listeners are replaced every round so that each one captures
                                // the current question. Listeners from the previous round are
                                // dropped.
                                answerButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // All four buttons are disabled first, so further taps
                                        // during the 1500 ms pause cannot score again or queue
                                        // extra updateQuestion calls.
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // An answer counts as correct only when the button label
                                        // equals the stored answer exactly, including case and
                                        // spacing.
                                        if (answerButton1.getText().toString().equals(question.getAnswer())){
                                            answerButton1.setBackgroundResource(R.drawable.right);
                                            // Calling update question method after a short delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On a correct answer, correct and points rise
                                                    // inside the delayed runnable, 1500 ms after the tap
                                                    // and just before the next fetch.
                                                    correct++;
                                                    points+=15;
                                                    // Only the tapped button was repainted, so it is the
                                                    // only one reset.
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500L);
                                        }
                                        else{
                                            // On a wrong answer, the penalty is applied at once,
                                            // unlike the correct branch, which scores after the
                                            // delay.
                                            wrong++;
                                            points = points-5;
                                            answerButton1.setBackgroundResource(R.drawable.wrong);
                                            // Highlight the correct answer
                                            if (answerButton2.getText().toString().equals(question.getAnswer())){
                                                answerButton2.setBackgroundResource(R.drawable.right);}
                                            else if (answerButton3.getText().toString().equals(question.getAnswer())){
                                                answerButton3.setBackgroundResource(R.drawable.right);}
                                            else if (answerButton4.getText().toString().equals(question.getAnswer())){
                                                answerButton4.setBackgroundResource(R.drawable.right);}

                                            // Calling update question method after a short delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Any of the four buttons may have been painted
                                                    // right or wrong, so all of them return to the
                                                    // default background.
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);

                                                    updateQuestion();
                                                }
                                            },1500L);
                                        }
                                    }
                                });

                                // This listener mirrors the first button's logic, with the second
                                // button as the one tapped and the other three searched for the
                                // answer.
                                answerButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        if (answerButton2.getText().toString().equals(question.getAnswer())) {
                                            answerButton2.setBackgroundResource(R.drawable.right);

                                            // Calling update question method after a short delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points+=15;
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500L);
                                        }else{
                                            wrong++;
                                            points = points-5;
                                            answerButton2.setBackgroundResource(R.drawable.wrong);
                                            // Highlight the correct answer
                                            if (answerButton1.getText().toString().equals(question.getAnswer())){
                                                answerButton1.setBackgroundResource(R.drawable.right);}
                                            else if (answerButton3.getText().toString().equals(question.getAnswer())){
                                                answerButton3.setBackgroundResource(R.drawable.right);}
                                            else if (answerButton4.getText().toString().equals(question.getAnswer())){
                                                answerButton4.setBackgroundResource(R.drawable.right);}

                                            // Calling update question method after a short delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);

                                                    updateQuestion();
                                                }
                                            },1500L);
                                        }
                                    }
                                });

                                // This listener mirrors the first button's logic, with the third
                                // button tapped.
                                answerButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        if (answerButton3.getText().toString().equals(question.getAnswer())) {
                                            answerButton3.setBackgroundResource(R.drawable.right);

                                            // Calling update question method after a short delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points+=15;
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500L);
                                        }else{
                                            wrong++;
                                            points = points-5;
                                            answerButton3.setBackgroundResource(R.drawable.wrong);
                                            // Highlight the correct answer
                                            if (answerButton1.getText().toString().equals(question.getAnswer())){
                                                answerButton1.setBackgroundResource(R.drawable.right);}
                                            else if (answerButton2.getText().toString().equals(question.getAnswer())){
                                                answerButton2.setBackgroundResource(R.drawable.right);}
                                            else if (answerButton4.getText().toString().equals(question.getAnswer())){
                                                answerButton4.setBackgroundResource(R.drawable.right);}

                                            // Calling update question method after a short delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);

                                                    updateQuestion();
                                                }
                                            },1500L);
                                        }
                                    }
                                });

                                // This listener mirrors the first button's logic, with the fourth
                                // button tapped.
                                answerButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        if (answerButton4.getText().toString().equals(question.getAnswer())) {
                                            answerButton4.setBackgroundResource(R.drawable.right);

                                            // Calling update question method after a short delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points+=15;
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500L);
                                        }else{
                                            wrong++;
                                            points = points-5;
                                            answerButton4.setBackgroundResource(R.drawable.wrong);
                                            // Highlight the correct answer
                                            if (answerButton1.getText().toString().equals(question.getAnswer())){
                                                answerButton1.setBackgroundResource(R.drawable.right);}
                                            else if (answerButton2.getText().toString().equals(question.getAnswer())){
                                                answerButton2.setBackgroundResource(R.drawable.right);}
                                            else if (answerButton3.getText().toString().equals(question.getAnswer())){
                                                answerButton3.setBackgroundResource(R.drawable.right);}

                                            // Calling update question method after a short delay
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);

                                                    updateQuestion();
                                                }
                                            },1500L);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                        }
                    });

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }
}
