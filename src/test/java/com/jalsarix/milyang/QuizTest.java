/*
 * Walks the sermon quiz of both churches under Robolectric. A question screen is launched with the
 * extras that quiz builds, and answers are picked. The intents the screens start are taken with
 * Device.nextStarted and turned into the next activity with Device.launch or Device.follow, so
 * each step relies on the one before, up to the score screen. The score screen's send button leads
 * to a screen that texts the score. Three shadows let TabHostActivity1 build its tabs and embed
 * the question screen.
 */
package com.jalsarix.milyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The sermon quiz: questions, answer screens, the score and the score's text message. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizTest {

    @Before
    public void setUp() throws Exception {
        Device.prepare();
        // Every test uses 20261206, so the date is set once for both churches. Each test still
        // stores its own bulletin, and the no-file test stores none.
        GetNewJoobo.mostRecentDate = GetNewJoobo2.mostRecentDate = "20261206";
    }

    static Intent quiz(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("number", "1");
        intent.putExtra("mp49", "0");
        // All three extras are strings. The name comes back in the texted score as the quiz's
        // label.
        intent.putExtra("name", "설교퀴즈");
        return intent;
    }

    /** Answers the first question rightly and the second wrongly; returns the score screen. */
    static Activity takeQuiz(Class<?> first) throws Exception {
        // first is the church's question screen class, ShowTest or ShowTest2. Both must show the
        // same first question.
        Activity question = Device.launch(quiz(first));
        assertEquals("예수님이 태어나신 곳은?",
                ((TextView) question.findViewById(R.id.title)).getText().toString().trim());
        assertEquals("베들레헴", ((RadioButton) question.findViewById(R.id.choice1)).getText().toString());
        ((RadioButton) question.findViewById(R.id.choice1)).setChecked(true);
        question.findViewById(R.id.check).performClick();
        // Checking choice1 and pressing check starts a right-answer screen. Only the AnswerTrueN
        // prefix is asserted, so any numbered variant passes.
        Activity right = Device.launch(Device.nextStarted());
        assertTrue(right.getClass().getSimpleName().startsWith("AnswerTrueN"));

        // follow moves from the answer screen on to the question screen, which now offers a
        // written answer field.
        Activity second = Device.follow(first.asSubclass(Activity.class));
        ((EditText) second.findViewById(R.id.written)).setText("미움");
        second.findViewById(R.id.check2).performClick();
        Activity wrong = Device.launch(Device.nextStarted());
        assertTrue(wrong.getClass().getSimpleName().startsWith("AnswerFalseN"));
        // After the second answer two follows are needed: one back to the question screen and one
        // from it to CurlActivity_Jumsoo_NewT.
        Device.follow(first.asSubclass(Activity.class));
        Activity score = Device.follow(CurlActivity_Jumsoo_NewT.class);
        Device.screenshot(score, score.getClass().getSimpleName());
        // One right answer out of two gives this text, and later 50 points in the message: 1 of 2
        // is 50.
        assertEquals("2문제 중 1문제를 맞혔습니다", ((TextView) score.findViewById(R.id.text)).getText().toString());
        return score;
    }

    @Test
    public void church1sQuizScoresAndSendsTheScoreByText() throws Exception {
        Device.store("20261206", 1);
        Activity score = takeQuiz(ShowTest.class);
        // Taking quiz number 1 leaves 1.aaa in the bulletin's quiz folder.
        assertTrue(new File(Device.base(), "20261206/quiz/1.aaa").exists());
        score.findViewById(R.id.send).performClick();
        Intent send = Device.nextStarted();
        assertEquals("1", send.getStringExtra("ss46"));
        assertEquals("2", send.getStringExtra("counter"));
        // The send intent carries the right-answer count as ss46, the question count as counter
        // and the bulletin date as namee.
        assertEquals("20261206", send.getStringExtra("namee"));

        Activity ask = Device.launch(send);
        ask.findViewById(R.id.send).performClick();
        assertEquals("받는 사람 번호를 입력해주세요", ShadowToast.getTextOfLatestToast());
        // Pressing send with no phone number only shows a toast; the screen stays open.
        assertFalse(ask.isFinishing());
        ((EditText) ask.findViewById(R.id.phoneNum)).setText("01055556666");
        ((EditText) ask.findViewById(R.id.name)).setText("홍길동");
        ask.findViewById(R.id.send).performClick();
        // Robolectric's SmsManager shadow records the message rather than sending it, so its last
        // parameters can be read.
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("01055556666", sms.getDestinationAddress());
        // The message puts together the date 20261206 written with year, month and day words, the
        // quiz name, the entered name and the score 50.
        assertEquals("2026년12월 06일  설교퀴즈문제에서 홍길동님이 50점으로 통과했습니다.", sms.getText());
        // The name is kept under "name" in the PREF preferences.
        assertEquals("홍길동", RuntimeEnvironment.getApplication()
                .getSharedPreferences("PREF", Context.MODE_PRIVATE).getString("name", "nil"));

        Activity again = Device.launch(send);
        // A second send screen opens with the last phone number already filled in, so the number
        // is kept between launches.
        assertEquals("01055556666", ((EditText) again.findViewById(R.id.phoneNum)).getText().toString());
    }

    @Test
    public void church2sQuizReadsItsOwnChoices() throws Exception {
        Device.store("20261206", 2);
        // takeQuiz's own checks show that ShowTest2 reads the same question and choices from
        // church 2's bulletin.
        takeQuiz(ShowTest2.class);
    }

    @Test
    public void withoutAQuizFileTheQuestionScreenWaits() throws Exception {
        for (Class<?> screen : new Class<?>[] {ShowTest.class, ShowTest2.class}) {
            Activity question = Device.launch(quiz(screen));
            assertFalse(question.isFinishing());
            // With no bulletin stored, the question screen neither finishes nor starts another
            // screen.
            assertEquals(null, Device.nextStarted());
        }
    }

    /** Lets TabHost run its own code, instead of Robolectric's stand-in that makes no tab views. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /**
     * Like RealTabHost, an empty shadow makes Robolectric run TabSpec's own code, since it
     * replaces no method.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Creates a tab's activity as the system would; Robolectric can't embed activities itself. */
    @Implements(LocalActivityManager.class)
    public static class EmbeddedActivities {
        /**
         * Holds the last activity started through this shadow, so the test can read the embedded
         * tab's views.
         */
        static Activity current;

        /**
         * Replaces LocalActivityManager.startActivity: it launches the intent through Device and
         * returns that activity's window for the tab host to show. The id is not used.
         */
        @Implementation
        protected Window startActivity(String id, Intent intent) throws Exception {
            current = Device.launch(intent);
            return current.getWindow();
        }
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class, EmbeddedActivities.class})
    public void theTabHostShowsTheQuizInItsTabs() throws Exception {
        Device.store("20261206", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity1.class);
        intent.putExtra("tabNum", "10");
        TabActivity host = Robolectric.buildActivity(TabHostActivity1.class, intent).setup().get();
        // The host opens on tab 0. That tab's embedded activity is the question screen, checked by
        // its first question.
        assertEquals(0, ((TabHost) host.findViewById(android.R.id.tabhost)).getCurrentTab());
        Activity tab = EmbeddedActivities.current;
        assertEquals("예수님이 태어나신 곳은?",
                ((TextView) tab.findViewById(R.id.title)).getText().toString().trim());
    }
}
