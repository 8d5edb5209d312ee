/*
 * Presents one question of a quiz stored as text on external storage and routes the user to a
 * correct-answer or wrong-answer screen. onCreate takes the question index, the counter and
 * pass-through extras from the Intent, reads the whole file and selects the segment at that index.
 * The tag after the first "#" calls choice() for four radio options or write() for a typed reply.
 * The answer after "@" is kept in a field that those listeners read only when triggered. Every
 * answer launches the next screen with the index plus one, and an index past the last question
 * leads to the score screen instead.
 */
package com.jalsarix.milyang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

public class ShowTest2 extends AppCompatActivity {
    TextView textView5;
    String str;
    String name;
    String Save_Path;
    String loadPath;
    String loadPath2;
    /**
     * File text split on "question". Element 0 is whatever precedes the first marker, so real
     * questions start at index 1.
     */
    String[] questions;
    String currentQuestion;
    /**
     * Question index as received from the Intent; each following screen gets it raised by one.
     */
    String number;
    /**
     * Trimmed text after the first "@". It is a 1-based option number in choice mode and the exact
     * expected reply in typed mode, and null if parsing stopped before it.
     */
    String answer;
    String mp49;
    EditText written;
    String b;
    String c;
    Button check;
    Button check2;
    RadioButton choice1;
    RadioButton choice2;
    RadioButton choice3;
    RadioButton choice4;
    RadioGroup myRadioGroup;
    RelativeLayout writeAnswer;
    RelativeLayout choiceAnswer;
    /**
     * Carried unchanged to every following screen; only parsed and re-sent here.
     */
    int counter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtest2);
        Intent i = getIntent();
        number = i.getStringExtra("number");
        mp49 = i.getStringExtra("mp49");
        name = i.getStringExtra("name");

        // No "counter" extra means a count of 0. A non-numeric value throws, since this lies
        // outside any try.
        String counter = i.getStringExtra("counter");
        if (counter == null) {
            this.counter = 0;
        } else {
            this.counter = Integer.parseInt(counter);
        }


        // 액션바 설정
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(name);

        written = (EditText)findViewById(R.id.written);
        written.setImeOptions(EditorInfo.IME_ACTION_DONE);
        written.setInputType(InputType.TYPE_CLASS_TEXT);

        myRadioGroup = (RadioGroup) findViewById(R.id.choice);
        choice1 = (RadioButton)findViewById(R.id.choice1);
        choice2 = (RadioButton)findViewById(R.id.choice2);
        choice3 = (RadioButton)findViewById(R.id.choice3);
        choice4 = (RadioButton)findViewById(R.id.choice4);
        check = (Button)findViewById(R.id.check);
        check2 = (Button)findViewById(R.id.check2);
        writeAnswer = (RelativeLayout)findViewById(R.id.writeAnswer);
        choiceAnswer = (RelativeLayout)findViewById(R.id.choiceAnswer);


        // If external storage is not mounted, Save_Path remains null and loadPath below becomes
        // "null/1.txt", so opening it fails into the empty catch.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)){
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator +
                    "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo2.mostRecentDate + File.separator + "quiz";
        }


        // Every exception in this block is dropped: missing file, index past the end or malformed
        // segment. The title and answer views then stay as laid out.
        try {
            loadPath = Save_Path + "/1.txt";
            FileInputStream fis = new FileInputStream(loadPath);
            // available() sizes one buffer for the whole local file, read in a single call and
            // decoded with the platform default charset.
            byte[] b = new byte[fis.available()];
            fis.read(b);
            fis.close();
            str = new String(b);
            questions = str.split("question");
            // Example: a file beginning with "question" that holds three questions splits into
            // four elements with an empty element 0, and number "3" picks the third question.
            currentQuestion = questions[Integer.parseInt(number)].trim();

            // The text before the first "#" becomes the title. Without a "#", indexOf returns -1
            // and substring throws, ending the block.
            int upToQuestion = currentQuestion.indexOf("#");
            String question = currentQuestion.substring(0, upToQuestion);
            TextView txtTitle = (TextView) findViewById(R.id.title);
            txtTitle.setText(question);

            // Only the exact tag "choice" between the first and second "#" selects radio mode; any
            // other tag means typed mode. A segment with nothing after the first "#" throws here.
            if (currentQuestion.split("#")[1].equals("choice")){
                choice();
            } else{
                write();
            }


            // Assigned after choice() or write() but still in time, since their listeners read it
            // only later. Without an "@", indexOf is -1 and the whole trimmed segment is the
            // answer; a segment ending "@2" gives "2".
            int upToAnswer = currentQuestion.indexOf("@");
            answer = currentQuestion.substring(upToAnswer+1).trim();


        } catch (Exception e){
        }
        // When number reaches the element count, all questions are done and the score screen
        // opens. Three questions give a length of 4, so number 4 finishes.
        // With no quiz file (or no card) there are no questions and the screen stays as it is.
        if (questions != null && Integer.parseInt(number) == questions.length){
            // The score screen receives the pass-through extras and the final counter, but no
            // index.
            Intent intent = new Intent(ShowTest2.this, CurlActivity_Jumsoo_NewT2.class);
            intent.putExtra("mp49", mp49);
            intent.putExtra("counter", "" + this.counter);
            intent.putExtra("name", name);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Hides the typed-answer area and labels the four radio buttons from elements 1 to 4 of the
     * segment split on "%~". Fewer than five parts throws before the listener is attached, leaving
     * the check button inert.
     */
    public void choice(){
        writeAnswer.setVisibility(View.GONE);
        // Neither "%" nor "~" is special in a regex, so split matches "%~" literally, and colons
        // inside the question or options stay intact.
        String choices[] = currentQuestion.split("%~");


        choice1.setText(choices[1].trim());
        choice2.setText(choices[2].trim());
        choice3.setText(choices[3].trim());
        choice4.setText(choices[4].trim());

        check.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                // An empty selection gives id -1, findViewById returns null and indexOfChild
                // returns -1, so check + 1 is 0 and no answer from 1 to 4 matches. It also needs
                // the four buttons to be the group's children in order, so that check + 1 runs
                // from 1 to 4.
                int check = myRadioGroup.indexOfChild(findViewById(myRadioGroup.getCheckedRadioButtonId()));
                try{
                    // parseInt throws for a null or non-numeric answer; the catch toasts the
                    // exception text and the question stays.
                    if (Integer.parseInt(answer) == check + 1){
                        // Either branch moves to the next index and forwards counter unchanged as
                        // a decimal string.
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest2.this, AnswerTrueN2.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        // finish() takes this question off the back stack, so Back from the answer
                        // screen skips it.
                        finish();
                    }
                    else{
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest2.this, AnswerFalseN2.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();

                    }

                } catch (Exception e){
                    Toast.makeText(ShowTest2.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Typed mode hides the radio area and forces the soft keyboard visible. The keyboard's done
     * action and check2 both run the same comparison.
     */
    public void write(){
        choiceAnswer.setVisibility(View.GONE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        written.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String ans = written.getText().toString();
                try{
                    // The comparison is exact and case-sensitive against the trimmed answer, while
                    // the typed text is not trimmed: with answer "Busan", "busan" or " Busan" is
                    // wrong. A null answer throws here and only shows a toast.
                    if (answer.equals(ans)){
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest2.this, AnswerTrueN2.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();
                    }else{
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest2.this, AnswerFalseN2.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();
                    }

                } catch (Exception e){
                    Toast.makeText(ShowTest2.this, "asdf", Toast.LENGTH_SHORT).show();
                }

                // Returning true consumes the editor action, so the keyboard's default handling is
                // skipped.
                return true;
            }
        });

        // Repeats the editor-action check for a tap on the button.
        check2.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ans = written.getText().toString();
                try{
                    if (answer.equals(ans)){
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest2.this, AnswerTrueN2.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();
                    }else{
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest2.this, AnswerFalseN2.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();
                    }

                } catch (Exception e){
                    Toast.makeText(ShowTest2.this, "asdfasdf", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Back just closes this screen, without opening an answer screen or advancing the index.
     */
    public void onBackPressed() {
        finish();
    }
}
