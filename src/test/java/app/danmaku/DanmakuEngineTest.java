package app.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.letv.android.client.barrage.BarrageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import barrage.DanmakuJsonParser;
import danmakuparser.DanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;
import model.BarrageDanmakuList;
import model.BarrageItem;

/** Barrages of the list answer show at their times, and a typed one is sent and shown. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuEngineTest {

    private static final String LIST = "{\"body\":{\"result\":{\"code\":200,\"data\":{\"list\":["
            + "{\"_id\":\"b1\",\"uid\":11,\"txt\":\"first \",\"start\":2,\"position\":\"4\",\"color\":\"ffffff\",\"font\":\"m\",\"zanNum\":\"0\",\"type\":\"txt\"},"
            + "{\"_id\":\"b2\",\"uid\":12,\"txt\":\"second\",\"start\":5,\"position\":\"1\",\"color\":\"#23ECFF\",\"font\":\"m\",\"zanNum\":\"3\",\"type\":\"txt\"}"
            + "]}}}}";

    @Test
    public void listBarragesShowAtTheirTimesAndATypedOneIsSent() {
        Context context = RuntimeEnvironment.getApplication();
        DanmakuEngine engine = new DanmakuEngine(context, 0, null);
        engine.initDanmaku(new DanmakuEngine.BarrageConfig2(context));
        DanmakuView view = new DanmakuView(context);
        engine.setDanmakuView(view);
        engine.setDanmakuParser(new DanmakuParser());
        final int[] shown = {0};
        engine.setListener(() -> shown[0]++);
        engine.startBarrage(null);
        idle(Duration.ZERO);
        assertTrue(engine.isPrepared());

        DanmakuJsonParser.requestTime = 0;
        BarrageDanmakuList list = new DanmakuJsonParser(engine.getDanmakuContext(), false).parse(LIST, engine.getCurrentTime());
        assertEquals(2, list.danmakus.size());
        for (BarrageItem item : list.danmakus) {
            engine.addBarrage(item);
        }

        idle(Duration.ofMillis(1500));
        assertEquals(0, view.getCurrentVisibleDanmakus().size());
        idle(Duration.ofMillis(1000));
        assertEquals(List.of("first"), texts(view));
        idle(Duration.ofMillis(3000));
        assertEquals(List.of("first", "second"), texts(view));
        assertEquals(2, shown[0]);

        engine.pauseBarrage();
        long pausedAt = engine.getCurrentTime();
        idle(Duration.ofSeconds(10));
        assertEquals(pausedAt, engine.getCurrentTime());
        engine.resumeBarrage();

        engine.sendBarrage(BarrageHelper.createTextBarrage(false, "typed"));
        idle(Duration.ofMillis(1000));
        assertEquals(List.of("second"), texts(view));
        idle(Duration.ofMillis(400));
        assertEquals(List.of("second", "typed"), texts(view));
        assertEquals(3, shown[0]);
    }

    private static List<String> texts(DanmakuView view) {
        List<String> texts = new ArrayList<>();
        for (BarrageItem item : view.getCurrentVisibleDanmakus()) {
            texts.add(item.text.toString());
        }
        return texts;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
