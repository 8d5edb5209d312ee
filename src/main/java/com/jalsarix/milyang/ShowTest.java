/*
 * Shows one quiz question from a text file on external storage and sends the user on to a
 * right-answer or wrong-answer screen. onCreate reads the question index, the running counter and
 * the pass-through extras from the Intent, then loads the whole file and picks the segment at that
 * index. The tag after the first "#" decides whether choice() shows four radio options or write()
 * takes a typed answer. The answer after "@" goes into a field that the listeners set up there
 * read only when the user answers. Each answer opens the next screen with the index raised by one,
 * and the loop ends at the score screen once the index passes the last question.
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

public class ShowTest extends AppCompatActivity {
    TextView textView5;
    String str;
    String name;
    String Save_Path;
    String loadPath;
    String loadPath2;
    /**
     * Segments of the file split on "question". Element 0 is the text before the first marker, so
     * questions are numbered from 1.
     */
    String[] questions;
    String currentQuestion;
    /**
     * Index into questions, kept as the string received from the Intent; each following screen
     * gets it plus one.
     */
    String number;
    /**
     * Trimmed text after the first "@" of the current segment. In choice mode it is a 1-based
     * option number; in typed mode it is the exact expected text. It stays null if parsing stopped
     * before it was set.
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
     * Passed through to every following screen; this class only parses it and sends it on.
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

        // A missing "counter" extra starts the count at 0. A non-numeric one throws here, because
        // this is outside any try.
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


        // Without mounted external storage, Save_Path stays null, so loadPath below becomes
        // "null/1.txt" and opening it fails into the empty catch.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)){
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator +
                    "data" + File.separator + "com.jalsarix.milyang" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "quiz";
        }

        // Any failure in this block is swallowed, whether a missing file, an index past the end or
        // a malformed segment. The title and answer views then stay as the layout has them.
        try {
            loadPath = Save_Path + "/1.txt";
            FileInputStream fis = new FileInputStream(loadPath);
            // available() sizes the buffer for the whole local file, which is read in one call and
            // decoded with the platform default charset.
            byte[] b = new byte[fis.available()];
            fis.read(b);
            fis.close();
            str = new String(b);
            questions = str.split("question");
            // Example: a file that starts with "question" and holds three questions splits into
            // four elements, with an empty element 0; number "2" selects the second question.
            currentQuestion = questions[Integer.parseInt(number)].trim();

            // The text before the first "#" is the title. With no "#", indexOf gives -1 and
            // substring throws, which ends the block.
            int upToQuestion = currentQuestion.indexOf("#");
            String question = currentQuestion.substring(0, upToQuestion);
            TextView txtTitle = (TextView) findViewById(R.id.title);
            txtTitle.setText(question);

            // The field between the first and second "#" must be exactly "choice" for radio mode,
            // and any other value selects typed mode. A segment with nothing after the first "#"
            // throws here.
            if (currentQuestion.split("#")[1].equals("choice")){
                choice();
            } else{
                write();
            }


            // This is set after choice() or write() and is still in time, because their listeners
            // read it only on an answer. With no "@", indexOf is -1 and the whole trimmed segment
            // becomes the answer; a segment ending "@3" gives "3".
            int upToAnswer = currentQuestion.indexOf("@");
            answer = currentQuestion.substring(upToAnswer+1).trim();


        } catch (Exception e){
        }
        // Once number equals the element count, every question has been passed, so the score
        // screen opens instead. With three questions the length is 4, and number 4 ends the quiz.
        // With no quiz file (or no card) there are no questions and the screen stays as it is.
        if (questions != null && Integer.parseInt(number) == questions.length){
            // The score screen gets the pass-through extras and the final counter, but no index.
            Intent intent = new Intent(ShowTest.this, CurlActivity_Jumsoo_NewT.class);
            intent.putExtra("mp49", mp49);
            intent.putExtra("counter", "" + this.counter);
            intent.putExtra("name", name);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Splits the current segment on every colon. Elements 1 to 4 label the radio buttons, and
     * element 0 holds the title and tag before the first colon. Fewer than five parts throws
     * before the listener is set, so the check button then does nothing.
     */
    public void choice(){
        writeAnswer.setVisibility(View.GONE);
        String choices[] = currentQuestion.split(":");


        choice1.setText(choices[1].trim());
        choice2.setText(choices[2].trim());
        choice3.setText(choices[3].trim());
        choice4.setText(choices[4].trim());

        check.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                // With nothing selected, the checked id is -1, findViewById returns null and
                // indexOfChild gives -1, so check + 1 is 0 and a stored answer from 1 to 4 is
                // judged wrong. It also relies on the four buttons being the group's children in
                // order, so that check + 1 runs from 1 to 4.
                int check = myRadioGroup.indexOfChild(findViewById(myRadioGroup.getCheckedRadioButtonId()));
                try{
                    // A non-numeric or null answer makes parseInt throw. The catch shows the
                    // exception text and the screen stays.
                    if (Integer.parseInt(answer) == check + 1){
                        // Both branches raise the index by one and pass counter on unchanged,
                        // written as a decimal string.
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest.this, AnswerTrueN.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        // finish() removes this question from the back stack, so Back from the
                        // next screen does not return to it.
                        finish();
                    }
                    else{
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest.this, AnswerFalseN.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();

                    }

                } catch (Exception e){
                    Toast.makeText(ShowTest.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Typed mode hides the radio area and keeps the soft keyboard shown. Two triggers, the
     * keyboard's done action and check2, run the same comparison.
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
                    // The match is exact and case-sensitive against the trimmed answer, but the
                    // input is not trimmed: for answer "Seoul", the text "seoul" or "Seoul " is
                    // judged wrong. A null answer throws here and only shows a toast.
                    if (answer.equals(ans)){
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest.this, AnswerTrueN.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();
                    }else{
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest.this, AnswerFalseN.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();
                    }

                } catch (Exception e){
                    Toast.makeText(ShowTest.this, "asdf", Toast.LENGTH_SHORT).show();
                }

                // Returning true consumes every editor action, so the keyboard's default handling
                // for it is skipped.
                return true;
            }
        });

        // Same check as the editor action, for a tap on the button instead.
        check2.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ans = written.getText().toString();
                try{
                    if (answer.equals(ans)){
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest.this, AnswerTrueN.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();
                    }else{
                        String nextNumber = Integer.toString(Integer.parseInt(number) + 1);

                        final Intent intent = new Intent(ShowTest.this, AnswerFalseN.class);

                        intent.putExtra("number", nextNumber);
                        intent.putExtra("name", name);
                        intent.putExtra("mp49", mp49);
                        intent.putExtra("counter", "" + counter);
                        startActivity(intent);
                        finish();
                    }

                } catch (Exception e){
                    Toast.makeText(ShowTest.this, "asdfasdf", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Back only closes this screen; no answer screen opens and the index does not advance.
     */
    public void onBackPressed() {
        finish();
    }
}
