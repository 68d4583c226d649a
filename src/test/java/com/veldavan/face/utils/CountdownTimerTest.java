package com.veldavan.face.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    @Test
    public void ticksOncePerSecondDownToZeroThenCompletes() {
        final List<String> events = new CopyOnWriteArrayList<>();
        CountdownTimer timer = CountdownTimer.create(2, new CountdownTimer.CountdownCallback() {
            @Override
            public void onCountDownUpdate(int progress) {
                events.add("" + progress);
            }

            @Override
            public void onCountdownCompleted() {
                events.add("done");
            }
        });
        assertEquals(List.of("2"), events);
        shadowOf(timer.thread.getLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("2", "1"), events);
        shadowOf(timer.thread.getLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("2", "1", "0", "done"), events);
    }
}
