/*
 * Resamples an irregular stream of six-channel sensor readings onto a fixed 25 Hz grid. Each
 * reading enters a time-ordered list of pooled Sample objects; whenever the newest reading passes
 * the next grid boundary, the window ending there is reduced to the time-weighted mean of the
 * straight-line signal between readings and handed to the WindowListener. Consumed readings go
 * back to the SamplePool, and a gap of more than five grid steps restarts the grid.
 */
package com.amap.location.fusion.b;

import java.util.LinkedList;
import java.util.Queue;

public class SensorInterpolator {
    private LinkedList<Sample> samples = new LinkedList<>();
    SamplePool pool = new SamplePool();
    private long nextBoundary = -1;
    private final static int FREQUENCY = 25;
    /**
     * 40,000,000 per step, which is 40 ms if timestamps are nanoseconds.
     */
    private final static long TIME_INTERVAL = 1000000000 / FREQUENCY;
    float[] accumulator = new float[6];
    private WindowListener listener;

    public SensorInterpolator(WindowListener listener) {
        this.listener = listener;
    }

    public void reset() {
        samples.clear();
        nextBoundary = -1;
    }

    public void addSample(long timestamp, float[] values) {
        // A jump of more than 200,000,000 from the previous reading discards the history, so no
        // window is averaged across the gap.
        if (samples.size() > 0 && timestamp - samples.getLast().timestamp > 5 * TIME_INTERVAL) {
            reset();
        }
        // Past 500 stored readings the oldest is dropped, and the boundary is moved up if it now
        // lies before the first kept reading.
        if (samples.size() > 500) {
            samples.removeFirst();
            if (samples.getFirst().timestamp > nextBoundary) {
                setNextBoundary(samples.getFirst().timestamp);
            }
        }
        Sample sample = pool.obtain();
        sample.set(timestamp, values);
        samples.add(sample);
        if (nextBoundary < 0) {
            setNextBoundary(timestamp);
        }
        // Emits every window the newest reading has passed. Example: a first reading at 50,000,000
        // sets the boundary to 80,000,000; a reading at 130,000,000 then emits windows ending at
        // 80,000,000 and 120,000,000 and leaves the boundary at 160,000,000.
        while (samples.size() >= 2 && samples.getLast().timestamp > nextBoundary) {
            interpolateWindow(nextBoundary - TIME_INTERVAL, nextBoundary);
            nextBoundary += TIME_INTERVAL;
        }
    }

    private void interpolateWindow(long start, long end) {
        for (int i = 0; i < 6; ++i) {
            accumulator[i] = 0;
        }
        int endIndex = -1;
        long totalValidInterval = 0;
        for (int i = 1; i < samples.size(); ++i) {
            Sample sample1 = samples.get(i - 1);
            Sample sample2 = samples.get(i);
            long validInterval2 = sample2.timestamp - sample1.timestamp;
            // Pairs with equal or backward timestamps are skipped, which avoids dividing by a zero
            // or negative span.
            if (validInterval2 <= 0) continue;
            if (sample2.timestamp <= start) continue;
            if (sample1.timestamp >= end) continue;
            long realStart = Math.max(sample1.timestamp, start);
            long realEnd = Math.min(sample2.timestamp, end);
            long validInterval = realEnd - realStart;
            totalValidInterval += validInterval;
            for (int j = 0; j < 6; ++j) {
                float y2 = sample2.values[j];
                float y1 = sample1.values[j];
                double subInterval = validInterval;
                // Adds the area under the line from sample1 to sample2 over the overlap: the
                // line's value at the overlap midpoint times the overlap length.
                accumulator[j] += ((realStart - sample1.timestamp + subInterval * 0.5) * ((y2 - y1) / validInterval2) + y1) * subInterval;
            }
            endIndex = i;
        }
        if (listener != null && totalValidInterval != 0) {
            for (int i = 0; i < 6; ++i) {
                // Dividing by the covered time rather than the full window averages only the part
                // the readings span. The listener receives the shared accumulator, which the next
                // window overwrites.
                accumulator[i] /= totalValidInterval;
            }
            listener.onWindowResult(end, accumulator);
        }
        // Drops the readings before the last contributing pair, so that pair stays for the next
        // window; with endIndex of 1 or -1 nothing is removed.
        for (int i = 0; i < endIndex - 1; ++i) {
            if (samples.size() > 0) {
                pool.recycle(samples.removeFirst());
            }
        }
    }

    private void setNextBoundary(long timestamp) {
        // A timestamp on the grid moves to the following point; otherwise it rounds up, so
        // 50,000,000 gives 80,000,000 and 80,000,000 gives 120,000,000.
        if (timestamp % TIME_INTERVAL == 0) {
            nextBoundary = timestamp + TIME_INTERVAL;
        } else {
            nextBoundary = (long) Math.ceil((double) timestamp / TIME_INTERVAL) * TIME_INTERVAL;
        }
    }

    public static class Sample {
        long timestamp;
        float[] values = new float[6];

        public void set(long timestamp, float[] values) {
            this.timestamp = timestamp;
            // Arrays longer than six are ignored and leave the old values; shorter ones overwrite
            // only their leading channels.
            if (values.length <= this.values.length) {
                System.arraycopy(values, 0, this.values, 0, values.length);
            }
        }
    }

    public interface WindowListener {
        void onWindowResult(long timestamp, float[] values);
    }

    public static class SamplePool {
        private Queue<Sample> pool = new LinkedList<>();
        /**
         * Up to ten idle Samples are kept; obtain allocates a new one when the queue is empty, and
         * recycle drops any beyond ten.
         */
        private static final int MAX_SIZE = 10;

        public SamplePool() {
            float[] values = new float[6];
            for (int i = 0; i < MAX_SIZE; ++i) {
                Sample temp = new Sample();
                temp.set(0, values);
                recycle(temp);
            }
        }

        public Sample obtain() {
            Sample sensorSample = pool.poll();
            if (sensorSample == null) {
                sensorSample = new Sample();
            }
            return sensorSample;
        }

        public void recycle(Sample sample) {
            if (sample != null && pool.size() < MAX_SIZE) {
                pool.offer(sample);
            }
        }
    }
}
