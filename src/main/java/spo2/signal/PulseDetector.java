/*
 * Turns a stream of raw integer samples into beat intervals and heart-rate statistics using two
 * threads. Producers call addRawValue. The detector thread, once started, reduces an 80-sample
 * batch through LibOX, subtracts a centred moving average to get one wave point, and feeds it to
 * processPoint. processPoint splits the wave into sign runs and picks troughs and crests. Accepted
 * crest-to-crest intervals, with their crest-minus-trough amplitude, go to RateMonitor's queue,
 * whose thread turns them into heart rate, variability and signal quality posted to the
 * ResultCallback on the main looper. rawSamples and intervalQueue each serve as both lock and
 * wait/notify monitor between producer and consumer.
 */
package spo2.signal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.util.PermissionHelper;
import app.health.listener.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import lib.lt.ox.LibOX;

public class PulseDetector extends Thread {
    public final ResultCallback listener;//回调接口
    public final RateMonitor rateMonitor;//心率监测器
    /**
     * Guarded by its own monitor; the producer appends, while the detector thread reads the first
     * batchSize entries and drops one per call.
     */
    public final List<Integer> rawSamples = new ArrayList<>();//原始样点列表
    public final List<WaveSample> filteredPoints = new ArrayList<>();//临时点
    public final int samplesPerMinute, periodMs;//采样频率/次·分 per min,采样周期 ms
    public final int windowRadius, minPoints, refractoryGap, batchSize;//窗口半径，最小样点数，极值最小间隔，样点累积数量
    public final double[] filterBuffer;//低通滤波器缓存
    public boolean running = false;//运行状态
    public int sampleIndex = 0;//样点序号
    /**
     * Sign of the previous wave point (1 or -1), or 0 before the first point; a value of exactly 0
     * counts as -1.
     */
    public int waveSign = 0;//频率符号
    public WaveSample lastCrest;//上一个峰值点
    public WaveSample lastTrough;//上一个谷值点
    public boolean troughSeen;//前方存在谷值
    public boolean skipFirst = true;//跳过第一个谷值
    /**
     * Number of filled slots in filterBuffer; it stops growing at the buffer length, after which
     * the buffer slides instead.
     */
    public int sampleCount;//样点计数器
    /**
     * Set by the detector thread when no point could be built and cleared by addRawValue, which
     * then notifies; both happen under the rawSamples lock.
     */
    public boolean waiting;//等待状态

    /**
     * hz must lie between 1 and 500 so that the divisions by hz and by k are valid. With hz = 250,
     * k = 2 gives windowRadius 75, minPoints 20, refractoryGap 90, a 151-slot filterBuffer,
     * periodMs 4 and samplesPerMinute 15000.
     */
    public PulseDetector(int hz, int targetRate, ResultCallback callback) {
        listener = callback;
        rateMonitor = new RateMonitor(targetRate, callback);
        samplesPerMinute = 60 * hz;
        periodMs = 1000 / hz;
        int k = 500 / hz;//比例因数，用于调整窗口大小
        windowRadius = 150 / k;
        minPoints = 40 / k;
        refractoryGap = 180 / k;//极值最小间隔
        batchSize = 80;
        filterBuffer = new double[2 * windowRadius + 1];
    }

    /**
     * Notifies only when the detector has declared itself waiting; because the flag and the list
     * share one lock, a sample added between the detector's check and its wait still clears the
     * flag before the wait is entered.
     */
    public void addRawValue(int value) {
        synchronized (rawSamples) {
            rawSamples.add(value);
            if (waiting) {
                waiting = false;
                rawSamples.notify();
            }
        }
    }

    /**
     * Clearing running ends the loop after the current pass, the super call breaks a pending wait,
     * and the monitor thread is stopped too.
     */
    @Override
    public void interrupt() {
        running = false;
        rateMonitor.interrupt();
        super.interrupt();
    }

    /**
     * Each pass holds the rawSamples lock, waits only if the previous pass found too little data,
     * and then builds at most one point; an InterruptedException is swallowed, and the running
     * flag decides whether to go on.
     */
    @Override
    public void run() {
        super.run();
        while (running) {
            synchronized (rawSamples) {
                if (waiting) {
                    try {
                        rawSamples.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
                WaveSample point = nextFilteredPoint();
                if (point == null) {
                    waiting = true;
                } else {
                    processPoint(point);
                }
            }
        }
    }

    /**
     * running is set before the threads start, or their loops would exit at once; the monitor
     * thread is started after the detector.
     */
    @Override
    public synchronized void start() {
        running = true;
        super.start();
        rateMonitor.start();
    }

    /**
     * 滤波处理
     *
     * @return 滤波处理后的点 {@link WaveSample}
     */
    public final synchronized WaveSample nextFilteredPoint() {
        // Returns null until more than batchSize raw samples are buffered, and also while
        // filterBuffer is still filling. Each call reduces the oldest 80 raw samples to one LibOX
        // value and pushes it into a window of 2·windowRadius+1 values. Once the window is full,
        // the call emits the centre value minus the window mean, so the point lags the newest
        // value by windowRadius steps. Only one raw sample is removed per call, so consecutive
        // batches overlap by 79 samples.
        WaveSample result = null;
        if (rawSamples.size() > batchSize) {
            int[] data = new int[batchSize];//数据批容器
            for (int i = 0; i < batchSize; i++) {
                try {
                    data[i] = rawSamples.get(i);//读取数据
                } catch (Exception e) {
                    e.getMessage();
                    return null;
                }
            }
            double b = LibOX.lowPassFilter250(data);//取得频率参考量
            if (sampleCount < filterBuffer.length) {
                filterBuffer[sampleCount] = b;
                sampleCount++;
            } else {//左平移
                System.arraycopy(filterBuffer, 1, filterBuffer, 0, filterBuffer.length - 1);
                filterBuffer[filterBuffer.length - 1] = b;
            }
            // With windowRadius 75 the centre is slot 75 of 151; for example, a centre of 130.7
            // and a mean of 100.2 give amp 30 after truncation.
            if (sampleCount == filterBuffer.length) {
                double avg = 0;
                for (double aFilterBuffer : filterBuffer) {
                    avg += aFilterBuffer;
                }
                avg = avg / filterBuffer.length;
                double amp = (int) (filterBuffer[windowRadius] - avg);
                result = new WaveSample(sampleIndex, amp);//创建波点
                sampleIndex++;
                // Every emitted point is reported with code 1 and its integer amplitude, on the
                // detector thread.
                if (listener != null)
                    listener.onProgress(1, (int) amp);
            }
            // The oldest sample is dropped only after a full batch was read, so the list keeps at
            // least batchSize entries.
            rawSamples.remove(0);
        }
        return result;
    }

    /**
     * 处理波点数据
     */
    public final int processPoint(WaveSample point) {
        // Points are grouped into runs of equal sign. The point that flips the sign closes the
        // previous run and is not stored itself, so each new run starts with the following point.
        // A negative run closed by a positive point yields a trough, and a positive run closed by
        // a negative point yields a crest. The method returns 0 only when a flip meets an empty
        // run, leaving waveSign unchanged; otherwise it returns 1.
        int sign = (point.value > 0) ? 1 : -1;
        //频率符号存在
        if (waveSign != 0) {
            if (sign == waveSign) {
                filteredPoints.add(point);
            } else {
                if (filteredPoints.isEmpty()) {
                    return 0;
                }
                if (sign == 1) {
                    WaveSample trough = filteredPoints.get(0);
                    for (int j = 1; j < filteredPoints.size(); j++) {
                        WaveSample p = filteredPoints.get(j);
                        if (trough.value > p.value) {
                            trough = p;
                        }
                    }
                    // The first trough found is discarded. Later troughs need a value below -100
                    // and a gap of more than refractoryGap indices after the previous accepted
                    // trough.
                    if (skipFirst) {
                        skipFirst = false;
                    } else if ((lastTrough == null || trough.index - lastTrough.index > refractoryGap) && (trough.value < -100)) {
                        lastTrough = trough;
                        troughSeen = true;
                    }
                } else {
                    // Crests are searched only after some trough was accepted, and only in runs
                    // longer than minPoints.
                    if (troughSeen && filteredPoints.size() > minPoints) {//寻找峰值点
                        WaveSample crest = filteredPoints.get(0);
                        for (int j = 1; j < filteredPoints.size(); j++) {
                            WaveSample p = filteredPoints.get(j);
                            if (crest.value < p.value) {
                                crest = p;
                            }
                        }
                        // A crest within refractoryGap indices of the previous crest is ignored
                        // entirely and does not replace lastCrest.
                        if (lastCrest == null || crest.index - lastCrest.index > refractoryGap) {
                            WaveSample last = lastCrest;
                            // interval is counted in wave-point indices, one per raw sample. It is
                            // -1 for the very first crest, which is only remembered.
                            int interval = (int) ((last == null) ? -1 : crest.index - last.index);
                            lastCrest = crest;
                            // Example: a trough at index 900 with value -300 and a crest at 1000
                            // with value 250 give amp 550. With a previous crest at 810 the
                            // interval is 190, which lies within both limit ranges, so the pair is
                            // queued.
                            if (interval != -1 && lastCrest.index - lastTrough.index > 0) {//通过验证
                                double amp = lastCrest.value - lastTrough.value;//值　ＭＡＧ
                                if (interval >= 150 && interval <= 750 && amp >= 200 && amp <= 150000) {
                                    // Queue access and notify happen under the queue's own lock,
                                    // matching the monitor thread's wait.
                                    synchronized (rateMonitor.intervalQueue) {
                                        rateMonitor.intervalQueue.add(new PulseInterval(interval, amp));//取得波数据
                                        try {
                                            rateMonitor.intervalQueue.notify();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The run is cleared on every sign flip, whether or not an extreme was accepted.
                filteredPoints.clear();
            }
        }
        waveSign = sign;
        return 1;
    }

    /**
     * Pair handed from the detector to the monitor thread: the crest interval in wave-point
     * indices and the crest-minus-trough amplitude.
     */
    public static class PulseInterval {
        public final double interval;
        public final double amplitude;

        public PulseInterval(double ms, double value) {
            this.interval = ms;
            this.amplitude = value;
        }
    }

    /**
     * 心率监测线程
     */
    public class RateMonitor extends Thread {
        /**
         * The monitor thread takes intervals from this queue in arrival order; the queue is both
         * the lock and the wait/notify monitor shared with processPoint.
         */
        public final LinkedList<PulseInterval> intervalQueue = new LinkedList<>();//周期队列
        /**
         * These 31-slot windows hold the latest intervals and amplitudes in arrival order; their
         * medians feed the signal quality estimate.
         */
        public final double[] valueWindow = new double[31];//周期缓存
        public final double[] amplitudeWindow = new double[31];//最大最小差距缓存
        /**
         * Every interval taken from the queue is appended here before processInterval runs, so the
         * size includes the current interval.
         */
        public final LinkedList<Double> rateHistory = new LinkedList<>();//心率历史
        public final ResultCallback listener;//回调
        /**
         * Runs on the main thread; results are dropped when there is no listener or after this
         * monitor has been stopped.
         */
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (listener != null && running)
                    listener.onResult(msg.what, msg.obj);
            }
        };//消息通知
        public double sumInterval;//周期总和
        public int lastRate;//原先心律值
        public double lastInterval;//原先心率间隔
        public double sumSquaredDiffs;//周期方差
        public int targetHeartRate;//目标心率
        public boolean running;//运行标识
        public double sumRate;//心率总和
        public double sumRatio;//比值总和
        public int rateDeviation;//心率偏差
        public int intervalVariability;//周期变化
        public int signalQuality;//信号质量
        public double sampleTotal;//样点计数
        public int storedCount;//缓存的计数
        public double minRate;//最小心率
        public double maxRate;//最大心率
        public double minRatio;//最小比值
        public double maxRatio;//最大比值

        public RateMonitor(int targetRate, ResultCallback callback) {
            targetHeartRate = targetRate;
            listener = callback;
        }

        /**
         * Sends what and data to the main-thread handler, so onResult runs there rather than on
         * the monitor thread.
         */
        public final void post(int what, Object data) {
            Message.obtain(handler, what, data).sendToTarget();
        }

        /**
         * 心率监测逻辑
         *
         * @param ms        脉冲之间的毫秒数差
         * @param amplitude 脉冲高度(强度)
         */
        public final void processInterval(double ms, double amplitude) {
            // rateHistory already holds this interval, so heartReaterCount is at least 1 and
            // rateAvg is the mean of all intervals so far. sumSquaredDiffs collects squared
            // differences between successive intervals, starting with the second one.
            sumInterval += ms;//累加周期值
            int heartReaterCount = rateHistory.size();//心率个数
            double rateAvg = sumInterval / heartReaterCount;
            if (lastInterval != 0) {
                sumSquaredDiffs += Math.pow(ms - lastInterval, 2);//方差
            }
            lastInterval = ms;
            //处理计数
            if (heartReaterCount % 5 == 0) {//每五个就处理
                int heartRate = (int) (samplesPerMinute / rateAvg);
                if (lastRate != heartRate) {
                    lastRate = heartRate;
                    post(601, heartRate);//心率
                    // The level is sent only for a target between 40 and 120, and only when the
                    // heart rate changed. For example, 75 against a target of 70 gives 5 / 5.5,
                    // about 0.91, clamped into 0..3.
                    if (targetHeartRate >= 40 && targetHeartRate <= 120) {
                        double deviation = PermissionHelper.round(2, (heartRate - targetHeartRate) / 5.5);//依据心率确定偏差
                        if (deviation < 0) {
                            deviation = 0;
                        } else if (deviation > 3) {
                            deviation = 3;
                        }
                        post(605, deviation);//心率偏差等级
                    }
                }
                double sum = 0;
                for (double d : rateHistory) {
                    sum += Math.pow(d - rateAvg, 2);
                }
                // Standard deviation of all intervals around rateAvg, scaled by periodMs into
                // milliseconds; 602 is posted only when its integer part changes.
                double variance = periodMs * Math.sqrt(sum / heartReaterCount);
                if (rateDeviation != (int) variance) {
                    rateDeviation = (int) variance;
                    post(602, rateDeviation);//标准差
                }
                // Root mean square of successive differences: a count of 5 means 4 differences,
                // hence the count - 1 divisor; the result is scaled by periodMs as well.
                double periodVariance = periodMs * Math.sqrt(sumSquaredDiffs / (heartReaterCount - 1));
                if (intervalVariability != (int) periodVariance) {
                    intervalVariability = (int) periodVariance;
                    post(603, intervalVariability);//周期变化
                }
            }
            // The windows fill first and then slide left by one, keeping the latest 31 values in
            // arrival order.
            if (storedCount < valueWindow.length) {
                valueWindow[storedCount] = ms;//填满
                amplitudeWindow[storedCount] = amplitude;
                storedCount++;
            } else {
                System.arraycopy(valueWindow, 1, valueWindow, 0, valueWindow.length - 1);
                valueWindow[valueWindow.length - 1] = ms;
                System.arraycopy(amplitudeWindow, 1, amplitudeWindow, 0, amplitudeWindow.length - 1);
                amplitudeWindow[amplitudeWindow.length - 1] = amplitude;
            }
            double rateValue = 0;
            double ratio = 0;
            if (storedCount == valueWindow.length) {
                // Sorting copies leaves the windows in arrival order, and slot 15 of 31 is the
                // median. Both values stay 0 until 31 intervals have arrived, which skips the
                // quality step.
                double[] v = valueWindow.clone();
                double[] a = amplitudeWindow.clone();
                Arrays.sort(v);
                rateValue = v[valueWindow.length / 2];
                Arrays.sort(a);
                ratio = a[amplitudeWindow.length / 2];
            }
            if (rateValue != 0 && ratio != 0) {//计算信号质量
                sumRate += rateValue;
                sumRatio += ratio;
                sampleTotal++;
                // 0 marks an unset bound, so the first median pair initialises all four bounds.
                if (maxRate == 0 || maxRate < rateValue) {
                    maxRate = rateValue;
                }
                if (minRate == 0 || minRate > rateValue) {
                    minRate = rateValue;
                }
                if (maxRatio == 0 || maxRatio < ratio) {
                    maxRatio = ratio;
                }
                if (minRatio == 0 || minRatio > ratio) {
                    minRatio = ratio;
                }
                // Vn and Vs place the running mean of the medians between their lowest and highest
                // value. For example, Vn 0.5 and Vs 0.2 give 100 - 100·(0.15 + 0.14) = 71. Nothing
                // is posted until both ranges are non-empty and both means lie above their
                // minimum.
                if (maxRate != minRate && maxRatio != minRatio) {
                    double Vn = ((sumRate / sampleTotal) - minRate) / (maxRate - minRate);//小于1
                    double Vs = ((sumRatio / sampleTotal) - minRatio) / (maxRatio - minRatio);//小于1
                    if (Vn > 0 && Vs > 0) {
                        int quality = (int) ((100 - 100 * (0.3 * Vn + 0.7 * Vs)));
                        if (quality != signalQuality) {
                            signalQuality = quality;
                            post(604, signalQuality);//信号质量
                        }
                    }
                }
            }
        }

        /**
         * Stops the loop, discards undelivered result messages so the callback receives nothing
         * more, and breaks a pending wait.
         */
        @Override
        public void interrupt() {
            running = false;
            handler.removeCallbacksAndMessages(null);
            super.interrupt();
        }

        /**
         * Waits only when the queue is empty; if woken with nothing queued, getFirst throws and
         * the pass is skipped. The head is removed only after it was processed, all under the
         * queue lock, so processPoint blocks while an interval is being handled.
         */
        @Override
        public void run() {
            super.run();
            while (running) {
                synchronized (intervalQueue) {
                    if (intervalQueue.isEmpty()) {
                        try {
                            intervalQueue.wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                    try {
                        PulseInterval pi = intervalQueue.getFirst();
                        rateHistory.add(pi.interval);
                        processInterval(pi.interval, pi.amplitude);
                        intervalQueue.removeFirst();
                    } catch (NoSuchElementException ignored) {
                    }
                }
            }
        }

        @Override
        public synchronized void start() {
            running = true;
            super.start();
        }
    }
}
