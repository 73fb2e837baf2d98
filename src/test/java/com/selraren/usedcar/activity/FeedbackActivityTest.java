/*
 * Opens the feedback screen the way a user does, through the main screen's sliding menu, then
 * types text and presses send. Each test checks the toast, whether the screen finished, and the
 * list of texts the server received. openFeedback builds a new MainActivity on every call and
 * skips any other Intents main starts before the feedback one. One test sends twice and expects
 * both texts in order, the second with its spaces trimmed. The other sends only spaces and expects
 * a prompt and nothing sent.
 */
package com.selraren.usedcar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selraren.usedcar.AppRun;
import com.selraren.usedcar.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 意见反馈: 从侧滑菜单进入, 提交内容到服务端; 空内容只提示不提交 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * A new server for each test, so the list of received feedback starts empty in every test.
     */
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** 从主界面侧滑菜单的"意见反馈"打开反馈页 */
    private FeedbackActivity openFeedback() {
        // A new main screen on every call, so the second send in the first test comes from a
        // separate main and feedback screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_back_layout).performClick();
        main.findViewById(R.id.rl_car_feed_back).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Intents started by main for other screens are drained and skipped until the one for
        // FeedbackActivity appears. The loop relies on such an Intent being queued.
        while (!FeedbackActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
    }

    private static void send(FeedbackActivity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText(text);
        // The text is set before the click, because send reads the field when it is pressed.
        feedback.findViewById(R.id.btn_send_feedback).performClick();
    }

    @Test
    public void sendsCommentsThanksAndCloses() throws Exception {
        FeedbackActivity first = openFeedback();
        send(first, "估值页面加载有点慢");
        // The thanks toast is read only after the screen finishes, since it appears when the
        // request completes.
        AppRun.until(first::isFinishing);
        assertEquals("谢谢亲的反馈，我们会马上处理", ShadowToast.getTextOfLatestToast());

        FeedbackActivity second = openFeedback();
        send(second, "  希望增加更多城市  ");
        AppRun.until(second::isFinishing);
        // The server keeps the texts in arrival order. The second one was entered with surrounding
        // spaces and must be stored without them.
        assertEquals(Arrays.asList("估值页面加载有点慢", "希望增加更多城市"), server.get().feedbackOf(null));
    }

    @Test
    public void blankCommentIsNotSent() throws Exception {
        FeedbackActivity feedback = openFeedback();
        send(feedback, "   ");
        // Idling the main looper, sleeping 300 ms and idling again gives any delayed or background
        // work time to post. Without this, the empty-list check below could pass only because a
        // request had not yet reached the server.
        ShadowLooper.idleMainLooper();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // No request was sent for the blank text.
        assertEquals(Collections.emptyList(), server.get().feedbackOf(null));
    }
}
