/*
 * Drives MainActivity's floating assistant button and AiActivity against the local backend server,
 * which records each prompt it receives in server.asked() and streams an answer. Tests sign in and
 * bind a bed when they need trend or report data. After each test, close() tears down every
 * activity built through start() and undoes every bind. The helpers read chat rows through the
 * RecyclerView and poll until the last row no longer ends with "...".
 */
package com.belririo.oldercare.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belririo.oldercare.AppTest;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.one.MainActivity;
import com.belririo.oldercare.activity.one.ai.AiActivity;
import com.belririo.oldercare.activity.one.ai.adapter.ChatAdapter;
import com.belririo.oldercare.api.Api;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.model.UserInfo;
import com.belririo.oldercare.model.http.request.AddBindRequest;
import com.belririo.oldercare.model.http.request.DeleteBindRequest;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.BackendServer;

/** The AI assistant, from MainActivity's bubble to AiActivity's streamed answers from the chat stand-in. */
public class AiAssistantTest extends AppTest {
    private static final String BED = "KSPSBED00000001";
    /**
     * Each controller is kept so close() can pause, stop and destroy its activity after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Undo steps queued by helpers; close() runs them after the activities are destroyed.
     */
    private final List<Runnable> cleanup = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        cleanup.forEach(Runnable::run);
    }

    @Test
    public void bubbleAsksAboutTheTrend() {
        // A bound bed gives the home tab trend data, so the tip panel shows its question.
        bedOwner("13900001801");
        MainActivity main = start(MainActivity.class, null);
        TextView tip = main.findViewById(R.id.tvMsg);
        // The tip panel appears only after a delay, so until() lets the looper clock run.
        until(() -> main.findViewById(R.id.llLeft).getVisibility() == View.VISIBLE);
        String question = "分析一下近30天的睡眠状况，并给出合理的建议。";
        assertEquals(question, tip.getText().toString());

        main.findViewById(R.id.draggable_image).performClick();
        // The home tab's bubble starts AiActivity with page 0; the report tab gives page 1 in the
        // next test.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AiActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("page", -1));
        AiActivity chat = start(AiActivity.class, open);
        String answer = answer(chat);
        // the prompt carries the 30-day trend the home tab shows; the stand-in's answer quotes its first line
        TrendCycle trend = UserDataCache.getInstance().getTrendCycle();
        String bedtime = "近30天平均就寝时间为" + trend.start_sleep_time.substring(0, 5);
        // get(0) is the first prompt this test's server received, because AppTest starts a fresh
        // server for each test.
        assertTrue(server.asked().get(0).contains("【" + question + "】"));
        assertTrue(server.asked().get(0).contains("7.近30天平均最慢心率为" + trend.health_quality.heart.lowest + "次/分钟"));
        assertTrue(answer, answer.startsWith("关于“" + question + "”：根据您提供的13项体征数据，" + bedtime));
        // Row 0 is the user's question bubble; the answer is in the last row.
        assertEquals(question, row(chat, 0));
    }

    @Test
    public void presetQuestionCarriesLastNightsReport() {
        UserInfo me = bedOwner("13900001802");
        MainActivity main = start(MainActivity.class, null);
        // Switching to the report tab changes the tip's question and the page extra the bubble
        // sends.
        main.findViewById(R.id.mReport).performClick();
        until(() -> main.findViewById(R.id.llLeft).getVisibility() == View.VISIBLE);
        assertEquals("分析一下睡眠状况，并给出合理的建议。", ((TextView) main.findViewById(R.id.tvMsg)).getText().toString());
        // closing the tip drops its question: the bot opens the assistant with the suggestions
        main.findViewById(R.id.ivClose).performClick();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.llLeft).getVisibility());
        main.findViewById(R.id.draggable_image).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("page", -1));
        AiActivity chat = start(AiActivity.class, open);
        // With its question dropped, the assistant opens with the suggested questions, tvDefault3
        // among them.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tvDefault3).getVisibility());

        chat.findViewById(R.id.tvDefault3).performClick();
        String answer = answer(chat);
        // Fetches yesterday's V3 report as the app does, so the expected prompt values match what
        // the app put in.
        ReportDay night = Api.getInstance().getReportDay(me.id, LocalDate.now().minusDays(1).toString(), "V3").blockingFirst().data;
        String prompt = server.asked().get(0);
        assertTrue(prompt, prompt.contains("【帮我分析昨天心率状态并给出建议。】"));
        assertTrue(prompt.contains("1.就寝时间为" + night.bed_time.substring(11, 16) + ",起床时间为" + night.out_bed_time.substring(11, 16)));
        assertTrue(prompt.contains("7.最慢心率为" + night.heart.lowest + "次/分钟，最快心率为" + night.heart.highest));
        assertTrue(answer, answer.contains("根据您提供的13项体征数据，就寝时间为" + night.bed_time.substring(11, 16)));
        // A suggestion that has been used is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.tvDefault3).getVisibility());
    }

    @Test
    public void withoutDataTheScreenApologisesAndAsksNothing() {
        // Signed in with no bed bound, so there is neither trend nor report data.
        signIn("13900001803");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AiActivity.class)
                .putExtra("page", 0).putExtra("question", "分析一下近30天的睡眠状况，并给出合理的建议。");
        AiActivity chat = start(AiActivity.class, open);
        // Row 0 is the question from the Intent extra, and row 1 is the bot's reply to it.
        assertEquals("抱歉，由于未收集到您的趋势数据，所以无法回答您。", row(chat, 1));
        // llGuess shows the suggestions, and idle() lets them appear before tvDefault1 is clicked.
        chat.findViewById(R.id.llGuess).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.tvDefault1).performClick();
        assertEquals("抱歉，由于昨日未收集到您的体征数据，所以无法回答您。", row(chat, 3));
        // the screen is free for the next question, which is the first request
        ask(chat, "失眠怎么办");
        answer(chat);
        // Neither apology sent a request, so the typed question is the only prompt the server saw.
        assertEquals(List.of("失眠怎么办"), server.asked());
    }

    @Test
    public void typedQuestionStreamsInUntilStop() {
        AiActivity chat = start(AiActivity.class, null);
        // The observer records the last message on each full data-set change, giving the sequence
        // of partial answers as the stream arrives.
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rvChat)).getAdapter();
        List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                seen.add(adapter.getList().get(adapter.getList().size() - 1).msg);
            }
        });
        ask(chat, "晚上总是醒怎么办");
        String answer = answer(chat);
        assertTrue(answer, answer.startsWith("关于“晚上总是醒怎么办”：") && answer.endsWith("如有不适，请及时就医。"));
        // piece by piece: each update a longer start of the answer
        List<String> pieces = new ArrayList<>(new LinkedHashSet<>(seen));
        pieces.remove("");
        assertTrue(pieces.toString(), pieces.size() > 3);
        for (int i = 1; i < pieces.size(); i++) {
            // Each piece must be a prefix of the next one and of the final answer, so the stream
            // only ever appends text.
            assertTrue(pieces.get(i).startsWith(pieces.get(i - 1)) && answer.startsWith(pieces.get(i)));
        }
        // Once the stream ends, the send button shows its send icon again.
        assertEquals(R.mipmap.icon_chat_send, shadowOf(((ImageView) chat.findViewById(R.id.ivSend)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedStreamAsksToCheckTheNetworkAndTheUserCanAskAgain() throws Exception {
        AiActivity chat = start(AiActivity.class, null);
        // The port is kept, so the cut-off server and the restarted backend both listen where the
        // app's clients point.
        int port = server.port();
        server.stop();
        ask(chat, "睡前喝茶好吗");
        assertEquals("请检查您的网络", answer(chat));

        // a stream that breaks off before its "stop" chunk
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Sends one content chunk with no finish chunk, then closes. A length of 0 in
        // sendResponseHeaders means a chunked body of open length.
        cut.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write("data: {\"choices\":[{\"delta\":{\"content\":\"最好不要\"},\"index\":0}]}\n\n"
                    .getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        cut.start();
        try {
            ask(chat, "睡前喝茶好吗");
            // The partial content is kept, and the network message is appended to it.
            assertEquals("最好不要请检查您的网络", answer(chat));
        } finally {
            cut.stop(0);
        }

        // A new backend on the same port shows that the screen recovers and the user can ask
        // again.
        server = BackendServer.start(port);
        ask(chat, "睡前喝茶好吗");
        assertTrue(answer(chat).startsWith("关于“睡前喝茶好吗”："));
    }

    // ---- helpers ----

    private UserInfo bedOwner(String phone) {
        UserInfo me = signIn(phone);
        AddBindRequest bind = new AddBindRequest();
        bind.user_id = me.id;
        bind.device_id = BED;
        assertEquals(200, Api.getInstance().addBind(bind).blockingFirst().code);
        DeleteBindRequest unbind = new DeleteBindRequest();
        unbind.user_id = me.id;
        unbind.device_id = BED;
        // The queued unbind runs in close(), so the shared bed is free for the next test that
        // binds it.
        cleanup.add(() -> Api.getInstance().deleteBindBed(unbind).blockingFirst());
        return me;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen is ready to touch.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private static void ask(AiActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.etMsg)).setText(text);
        chat.findViewById(R.id.ivSend).performClick();
    }

    /** Waits until the last row's answer is complete (no trailing "...") and returns it as shown. */
    private static String answer(AiActivity chat) {
        RecyclerView rv = chat.findViewById(R.id.rvChat);
        // row() also returns "..." while the row has no view holder, so the wait continues until
        // the row is bound and complete.
        until(() -> !row(chat, rv.getAdapter().getItemCount() - 1).endsWith("..."));
        return row(chat, rv.getAdapter().getItemCount() - 1);
    }

    /** The text a chat row shows (the user's bubble or the bot's). */
    private static String row(AiActivity chat, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView rv = chat.findViewById(R.id.rvChat);
        // Scrolls first, because rows off screen have no view holder.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) return "...";
        TextView mine = h.itemView.findViewById(R.id.tvData);
        // tvData shows the user's text; when it is not visible, the row is a bot row and tvDataBot
        // is read.
        return (mine.getVisibility() == View.VISIBLE ? mine : (TextView) h.itemView.findViewById(R.id.tvDataBot)).getText().toString();
    }

    /** waitFor, letting the main looper's clock run (the screens draw and post their tips with delays). */
    private static void until(BooleanSupplier condition) {
        waitFor(() -> {
            // Advances the looper clock 50 ms on each poll, on top of waitFor's own idle and 20 ms
            // sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
