/*
 * Derives blood oxygen readings from paired red and infrared raw samples using two threads. The
 * monitor thread reduces the pairs in rawPairs, through LibOX low-pass filtering and an 81-row
 * moving baseline, into one red and one infrared WaveSample per step, and queues them for
 * ResultThread. There, one RatioTracker per channel finds positive peaks and reports the peak
 * spacing and the peak-to-baseline ratio. Once both channels have a fresh result, LibOX.calSpO2
 * turns them into values that are posted to the SpO2ResultListener on the main looper. LibOX.init
 * runs in the constructor, before any filtering.
 */
package spo2.signal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.util.PermissionHelper;
import app.health.listener.SpO2ResultListener;

import java.util.ArrayList;
import java.util.List;

import lib.lt.ox.LibOX;

public class SpO2Monitor extends Thread {
    /**
     * Each entry holds red at index 0 and infrared at index 1; the monitor thread reads the first
     * 50 entries and drops one per step.
     */
    public final List<int[]> rawPairs = new ArrayList<>();//原始数据对列表
    public final SpO2ResultListener callback;//回调接口
    public final ResultThread resultThread;//结果处理线程
    /**
     * Rows of [red, infrared] filter outputs; filledRows counts the rows in use until all 81 are
     * filled, after which the window slides.
     */
    public final double[][] averageWindow = new double[81][2];//均值窗口
    /**
     * Index shared by both samples of a pair, advanced once per emitted pair.
     */
    public long sequence;//序列
    public int filledRows;//填充行数
    public boolean running;//运行状态
    public boolean waiting;//等待

    public SpO2Monitor(SpO2ResultListener callback) {
        LibOX.init();
        this.callback = callback;
        resultThread = new ResultThread();
    }

    /**
     * The result thread is stopped first; clearing running ends this loop after the current pass.
     */
    @Override
    public void interrupt() {
        resultThread.interrupt();
        running = false;
        super.interrupt();
    }

    /**
     * Waits on rawPairs only after a pass produced no pair. Each emitted pair first reports its
     * negated infrared deviation through onSpO2Error on this thread.
     */
    @Override
    public void run() {
        super.run();
        while (running) {
            synchronized (rawPairs) {
                if (waiting) {
                    try {
                        rawPairs.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
                WaveSample[] pair = buildSamplePair();
                if (pair != null) {
                    if (callback != null)
                        callback.onSpO2Error((int) -pair[1].value);
                    // Each pair is queued with exactly one notify, and ResultThread takes one pair
                    // per pass.
                    synchronized (resultThread.pairQueue) {
                        resultThread.pairQueue.add(pair);
                        resultThread.pairQueue.notify();
                    }
                } else {
                    waiting = true;
                }
            }
        }
    }

    /**
     * Both running flags are set before their threads start, and the filtering thread starts
     * before the result thread.
     */
    @Override
    public synchronized void start() {
        running = true;
        super.start();
        resultThread.start();
    }

    /**
     * 创建波样点对
     *
     * @return 处理后的样点对数组{@link WaveSample}
     */
    public final WaveSample[] buildSamplePair() {
        // Needs more than 50 buffered pairs. Each call filters the oldest 50 red and infrared
        // values, stores the two outputs as one row, and removes a single pair, so batches overlap
        // by 49. It returns null while the window fills; afterwards it returns middle row 40 minus
        // the window mean per channel, lagging the newest row by 40 steps. For example, a red
        // value of 520 in row 40 with a mean of 500 gives a red sample of value 20 and baseline
        // 500.
        WaveSample[] result = null;
        if (rawPairs.size() > 50) {
            int[] redData = new int[50];//红光数据
            int[] irData = new int[50];//红外光数据
            for (int i = 0; i < 50; i++) {
                try {
                    int[] pair = rawPairs.get(i);
                    redData[i] = pair[0];
                    irData[i] = pair[1];
                } catch (Exception e) {
                    return null;
                }
            }
            double red = LibOX.lowPassFilter125(redData);
            double infrared = LibOX.lowPassFilter125(irData);
            double[] average = {red, infrared};//计算平均
            if (filledRows < averageWindow.length) {
                averageWindow[filledRows] = average;
                filledRows++;
            } else {//左平移
                System.arraycopy(averageWindow, 1, averageWindow, 0, averageWindow.length - 1);
                averageWindow[averageWindow.length - 1] = average;//复制近期的数据
            }
            if (filledRows == averageWindow.length) {
                double baseRed = 0, baseIr = 0;//基线值
                for (double[] averages : averageWindow) {
                    baseRed += averages[0];
                    baseIr += averages[1];
                }
                baseRed /= averageWindow.length;//求平均值
                baseIr /= averageWindow.length;
                double[] average5 = averageWindow[40];//取得最中间的值
                red = average5[0] - baseRed; //求差值
                infrared = average5[1] - baseIr;
                result = new WaveSample[]{new WaveSample(sequence, red, baseRed),
                        new WaveSample(sequence, infrared, baseIr)};
                sequence++;
            }
            rawPairs.remove(0);
        }
        return result;
    }

    /**
     * Per-channel peak detector, synchronized on the instance; it looks only at positive
     * half-waves and turns the spacing and height of successive peaks into a period and a
     * peak-to-baseline ratio.
     */
    public static class RatioTracker {
        public final List<WaveSample> points = new ArrayList<>();//点集合
        public WaveSample lastPeak;//上一次峰值
        public int lastSign;//频率符号记录
        /**
         * Counts consecutive rejected peak spacings; an accepted peak resets it.
         */
        public int mismatchCount;//不匹配计数器
        /**
         * Set by the third rejection in a row and cleared by consumeFlag.
         */
        public boolean resetPending;//复位阻塞
        /**
         * False until the first qualifying peak, which is then discarded.
         */
        public boolean armed;//布防状态

        /**
         * 计算比值
         *
         * @return 比值
         */
        public double[] computeRatio(WaveSample point) {
            // Only positive points are stored. A flip to negative closes the run, and a run of
            // more than 22 points yields its highest point as a peak. The first such peak only
            // sets armed and the next becomes lastPeak; from the third on, the result is the index
            // gap and the peak value over baseline. For example, peaks at 100 and 160 with value
            // 50 and baseline 1000 give {60, 0.05}. A flip to positive only clears the list, and
            // that point is not kept.
            synchronized (this) {
                if (point == null) {
                    return null;
                }
                double[] result = null;
                int sign = (point.value > 0) ? 1 : -1;//符号处理
                if (lastSign != 0) {//存在过正波
                    if (sign != lastSign) {//负半波
                        if (sign == -1 && points.size() > 22) {//至少二十多个点
                            WaveSample peak = points.get(0);
                            for (int i = 1; i < points.size(); i++) {
                                WaveSample p = points.get(i);
                                if (peak.value < p.value) {//寻找峰值点
                                    peak = p;
                                }
                            }
                            if (armed) {//存在过峰值点
                                // Gaps below 38 or above 260 indices are rejected without updating
                                // lastPeak. The third rejection in a row clears lastPeak, so the
                                // next accepted peak yields no result.
                                if (lastPeak != null && (peak.index - lastPeak.index < 2 * 19
                                        || peak.index - lastPeak.index > 10 * 26)) {//前后两个峰值点间隔异常,不被记录
                                    mismatchCount++;
                                    if (mismatchCount == 3) {//连续三次异常则复位
                                        lastPeak = null;
                                        resetPending = true;
                                    }
                                    points.clear();
                                    lastSign = sign;
                                    return null;
                                }
                                if (lastPeak != null) {
                                    result = new double[]{peak.index - lastPeak.index, peak.value / peak.baseline};//周期,幅值与基线之比
                                }
                                lastPeak = peak;
                                mismatchCount = 0;
                            } else {//设置布防
                                armed = true;//初次遇见峰值点
                            }
                        }
                        points.clear();
                    } else if (sign == 1) {
                        points.add(point);//保存点
                    }
                }
                lastSign = sign;
                return result;
            }
        }

        /**
         * Reports a pending reset at most once and clears it, so the result thread reacts to each
         * reset a single time.
         */
        public synchronized boolean consumeFlag() {
            if (resetPending) {
                resetPending = false;
                return true;
            }
            return false;
        }
    }

    /**
     * Consumes the sample pairs queued by the monitor thread and combines the latest red and
     * infrared tracker results into published readings.
     */
    public class ResultThread extends Thread {
        public final List<WaveSample[]> pairQueue = new ArrayList<>();//样点对序列
        /**
         * Holds at most the last 8 first values returned by calSpO2, averaged before posting.
         */
        public final List<Double> spo2History = new ArrayList<>();//blood oxygen saturation history
        public final RatioTracker redTracker = new RatioTracker();//红光ratio比值追踪
        public final RatioTracker irTracker = new RatioTracker();//红外光ratio比值追踪
        /**
         * Latest unconsumed result per channel; both are cleared after publishing or when either
         * tracker resets.
         */
        public double[] redValues;//红光比值结果
        public double[] irValues;//红外光比值结果
        public boolean running;

        /**
         * Runs on the main thread and forwards message 99 to onSpO2Progress, truncating the
         * Bundle's spo2 and hr entries to integers.
         */
        public Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 99) {
                    if (callback != null && running) {
                        Bundle b = msg.getData();
                        if (b != null) {
                            double spo2 = b.getDouble("spo2");
                            double hr = b.getDouble("hr");
                            callback.onSpO2Progress((int) spo2, (int) hr);
                        }
                    }
                }
            }
        };

        /**
         * 计算结果
         */
        public void publishResult(double bloodOxygenSaturation, double amplitudeRed, double amplitudeInfrared) {
            // Receives the infrared period and the red and infrared ratios. When calSpO2 returns
            // two zeros nothing is recorded or posted. Otherwise its first value joins the
            // history, whose mean goes through PermissionHelper.round with 0 under hr, and its
            // second value goes through round with 1 under spo2.
            double[] result = LibOX.calSpO2(bloodOxygenSaturation, amplitudeRed, amplitudeInfrared);
            double avgSpO2 = result[0], currentSpO2 = result[1];
            if (avgSpO2 != 0 || currentSpO2 != 0) {
                // The oldest entry is removed before adding, which keeps the history at 8 entries;
                // after 9 results it averages results 2 to 9.
                if (spo2History.size() >= 8) {
                    spo2History.remove(0);
                }
                spo2History.add(result[0]);
                double sum = 0;
                for (double s : spo2History) {
                    sum += s;
                }
                // handler is null after interrupt, which suppresses posting from a pass that is
                // still finishing.
                if (handler != null) {
                    Bundle b = new Bundle();
                    avgSpO2 = (sum / spo2History.size());
                    avgSpO2 = PermissionHelper.round(0, avgSpO2);
                    currentSpO2 = PermissionHelper.round(1, currentSpO2);
                    b.putDouble("hr", avgSpO2);
                    b.putDouble("spo2", currentSpO2);
                    Message msg = new Message();
                    msg.what = 99;
                    msg.setData(b);
                    handler.sendMessage(msg);
                }
            }
        }

        /**
         * Pending progress messages are removed and the handler is dropped, so no callback follows
         * the stop.
         */
        @Override
        public void interrupt() {
            running = false;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            super.interrupt();
        }

        @Override
        public void run() {
            super.run();
            while (running) {
                synchronized (pairQueue) {
                    // wait is entered only when no pairs are queued, so queued pairs are handled
                    // one per pass. On an empty list get(0) throws, and the exception is swallowed.
                    try {
                        //检测队列中的样本对
                        if (pairQueue.isEmpty()) {
                            pairQueue.wait();
                        }
                    } catch (InterruptedException ignored) {

                    }
                    try {
                        WaveSample[] pair = pairQueue.get(0);
                        if (pair != null) {
                            double[] rr = redTracker.computeRatio(pair[0]);
                            double[] ir= irTracker.computeRatio(pair[1]);
                            // Each channel keeps its last result until the other channel also has
                            // one; a reset on either channel discards both, so values from before
                            // a reset are never paired.
                            if (rr != null) {
                                redValues = rr;//最后刷新值
                            } else if (redTracker.consumeFlag()) {
                                redValues = irValues = null;
                            }
                            if (ir != null) {
                                irValues = ir;
                            } else if (irTracker.consumeFlag()) {
                                redValues = irValues = null;
                            }
                            // Publishing needs fresh values from both channels and consumes them;
                            // the infrared period is passed as the first argument.
                            if (redValues != null && irValues != null) {
                                publishResult(irValues[0],redValues[1], irValues[1]);
                                redValues = irValues = null;
                            }
                        }
                        // The pair is removed only after both trackers have seen it.
                        pairQueue.remove(0);
                    } catch (Exception ignored) {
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
