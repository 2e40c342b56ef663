/*
 * Runs a multiple-choice quiz: each question is read from the Firebase Realtime Database node
 * "pakgeneral/<n>", shown as a question text plus four answer buttons, and scored when one button
 * is tapped. Control moves in a loop: updateQuestion raises the question counter and loads that
 * numbered child, then binds click listeners. Each listener disables the buttons, scores the
 * choice, colors the buttons and, 1500 ms later, calls updateQuestion again. The counters total,
 * correct, wrong and points are fields shared by every callback, which Firebase and Handler
 * deliver on the main thread. After question 50 the counters go to ResultActivity as string extras
 * and this activity finishes.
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

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Keeps the whole quiz state in instance fields, so a new activity instance starts again at
 * question 1 with a zero score.
 */
public class pakgeneral extends AppCompatActivity {

    /**
     * Number of the question being shown, starting at 1, and also the child key read from the
     * database, so questions must be stored under the keys "1" to "50".
     */
    int total = 0;
    /**
     * Incremented only when the delayed runnable after a right answer runs, not at the moment of
     * the tap.
     */
    int correct = 0;
    /**
     * Net score: plus 15 per right answer and minus 5 per wrong one, so it can go below zero; for
     * example 40 right and 10 wrong gives 40*15 - 10*5 = 550.
     */
    int points=0;
    /**
     * Incremented immediately on a wrong tap, before the 1500 ms pause.
     */
    int wrong = 0;
    public final String TAG = pakgeneral.class.getSimpleName();

    private AdView adView;
    public InterstitialAd interstitialAd;

    /**
     * Reassigned on every load, first to the "pakgeneral" node and then to the numbered child; a
     * listener already added keeps the reference it was added to.
     */
    DatabaseReference reference;
    TextView timerTxt,t1_question;

    /**
     * These four buttons are both the answer display and the input; their text is what is compared
     * against the stored answer.
     */
    Button answerButton1,answerButton2,answerButton3,answerButton4;
    /**
     * The views must be looked up before updateQuestion, because its database callbacks write
     * straight into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pakgeneral);

        answerButton1=findViewById(R.id.buton1);
        answerButton2=findViewById(R.id.buton2);
        answerButton3=findViewById(R.id.buton3);
        answerButton4=findViewById(R.id.buton4);
        t1_question=findViewById(R.id.questionsTxt);

        // Starts the loop; every later question is loaded from a click handler's delayed runnable.
        updateQuestion();
    }

    /**
     * Moves the quiz one step: either loads question number total+1 into the views or, past 50,
     * opens the results screen. Each call makes two reads, one of the whole node and then one of
     * the numbered child, and the counter is raised only inside the first callback.
     */
    public void updateQuestion(){

        // The snapshot of this whole node is only used as a trigger; its content is not read.
        reference= FirebaseDatabase.getInstance().getReference().child("pakgeneral");

        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Raised before the check, so the first call loads question 1 and the call after
                // the fiftieth answer sees 51.
                total++;

                // The quiz ends after 50 questions
                if(total > 50){
                    // Undoes the step past the last question, so the result screen receives 50 and
                    // not 51.
                    total--;
                    // All four values are sent as Strings, not ints, so the receiver has to read
                    // them as strings; finish() then removes the quiz from the back stack.
                    Intent intent=new Intent(pakgeneral.this, app.pritania.fpsctestpreparation.ResultActivity.class);
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    finish();

                }else {
                    // Builds the path from the freshly raised counter, for example "pakgeneral/7"
                    // for the seventh question.
                    reference= FirebaseDatabase.getInstance().getReference().child("pakgeneral").child(String.valueOf(total));
                    // A listener added with addListenerForSingleValueEvent is called once, and
                    // this block binds the four buttons.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // When no child exists for this number, none of the views or listeners
                            // are touched and the screen stays as it was.
                            if(dataSnapshot.exists()){


                                // Maps the child's fields onto Question; it is captured as final
                                // so each click listener below compares against this question's
                                // answer.
                                final Question question=dataSnapshot.getValue(Question.class);
                                t1_question.setText(question.getQuestion());
                                answerButton1.setText(question.getOption1());
                                answerButton2.setText(question.getOption2());
                                answerButton3.setText(question.getOption3());
                                answerButton4.setText(question.getOption4());
                                // The buttons are enabled again once the next question has arrived
                                // from the database.
                                answerButton1.setEnabled(true);
                                answerButton2.setEnabled(true);
                                answerButton3.setEnabled(true);
                                answerButton4.setEnabled(true);

                                // setOnClickListener replaces the previous question's listener, so
                                // each button is rebound on every load rather than accumulating
                                // handlers; the four listeners differ only in which button is the
                                // clicked one.
                                answerButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Disabling all four first blocks a second tap during the
                                        // 1500 ms pause, which would otherwise score twice and
                                        // call updateQuestion twice, skipping a question.
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // Exact String.equals on the button text, so the stored
                                        // answer must match the option text character for
                                        // character, including case and spaces.
                                        if(answerButton1.getText().toString().equals(question.getAnswer())){
                                            answerButton1.setBackgroundResource(R.drawable.right);
                                            // Handler() binds to the main thread's looper here, so
                                            // the reset and the next load run on the UI thread
                                            // after 1.5 s while the green highlight is visible.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only the clicked button needs its background
                                                    // reset, because it is the only one recolored in
                                                    // this branch.
                                                    correct++;
                                                    points=points+15;
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {

                                            // The penalty is applied at once, while a right answer
                                            // is only counted inside the delayed runnable.
                                            wrong++;
                                            points=points-5;
                                            answerButton1.setBackgroundResource(R.drawable.wrong);
                                            // Searches the other three buttons in order and
                                            // highlights the first whose text matches; if none
                                            // match, only the wrong choice is marked.
                                            if(answerButton2.getText().toString().equals(question.getAnswer())){
                                                answerButton2.setBackgroundResource(R.drawable.right);
                                            }else if(answerButton3.getText().toString().equals(question.getAnswer())){
                                                answerButton3.setBackgroundResource(R.drawable.right);
                                            }else if(answerButton4.getText().toString().equals(question.getAnswer())){
                                                answerButton4.setBackgroundResource(R.drawable.right);
                                            }

                                            // Resets all four backgrounds because this branch may
                                            // have recolored two different buttons.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }

                                    }
                                });

                                // Same steps as the first button's listener, with button 2 as the
                                // choice and buttons 1, 3 and 4 searched for the right answer.
                                answerButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        if(answerButton2.getText().toString().equals(question.getAnswer())){
                                            answerButton2.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points=points+15;
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            wrong++;
                                            points=points-5;
                                            answerButton2.setBackgroundResource(R.drawable.wrong);
                                            if(answerButton1.getText().toString().equals(question.getAnswer())){
                                                answerButton1.setBackgroundResource(R.drawable.right);
                                            }else if(answerButton3.getText().toString().equals(question.getAnswer())){
                                                answerButton3.setBackgroundResource(R.drawable.right);
                                            }else if(answerButton4.getText().toString().equals(question.getAnswer())){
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
                                            },1500);
                                        }

                                    }
                                });

                                // Same steps with button 3 as the choice; the right answer is
                                // looked for on buttons 1, 2 and 4.
                                answerButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        if(answerButton3.getText().toString().equals(question.getAnswer())){
                                            answerButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points=points+15;
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            wrong++;
                                            points=points-5;
                                            answerButton3.setBackgroundResource(R.drawable.wrong);
                                            if(answerButton1.getText().toString().equals(question.getAnswer())){
                                                answerButton1.setBackgroundResource(R.drawable.right);
                                            }else if(answerButton2.getText().toString().equals(question.getAnswer())){
                                                answerButton2.setBackgroundResource(R.drawable.right);
                                            }else if(answerButton4.getText().toString().equals(question.getAnswer())){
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
                                            },1500);
                                        }

                                    }
                                });

                                // Same steps with button 4 as the choice; the right answer is
                                // looked for on buttons 1, 2 and 3.
                                answerButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        if(answerButton4.getText().toString().equals(question.getAnswer())){
                                            answerButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points=points+15;
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {

                                            wrong++;
                                            points=points-5;
                                            answerButton4.setBackgroundResource(R.drawable.wrong);
                                            if(answerButton1.getText().toString().equals(question.getAnswer())){
                                                answerButton1.setBackgroundResource(R.drawable.right);
                                            }else if(answerButton2.getText().toString().equals(question.getAnswer())){
                                                answerButton2.setBackgroundResource(R.drawable.right);
                                            }else if(answerButton3.getText().toString().equals(question.getAnswer())){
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
                                            },1500);
                                        }

                                    }
                                });

                            }
                        }

                        // On a failed read of the numbered question this does nothing, so the
                        // counter has already moved on but no new question is shown.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {


                        }
                    });

                }
            }

            // On a failed read of the whole node this does nothing, and total is not raised
            // because that happens only in onDataChange.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
