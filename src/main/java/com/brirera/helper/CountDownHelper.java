/*
 * Provides three countdowns that report remaining milliseconds to a CountDownListener: one wraps
 * Android's CountDownTimer, and two run a TimerTask on a java.util.Timer background thread, adding
 * the interval to a one-element counter on each run and posting tick or finish callbacks to the
 * main looper. The stoppable variant also polls the static CommonUtil.isStopCountDown flag, so
 * setting it to true ends every such task at its next run, and starting a new one clears it.
 */
package com.brirera.helper;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.brirera.acsqzc.util.CommonUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器工具类----包括系列计时器的创建方法
 */
public class CountDownHelper {

    public static CountDownHelper instance;

    public static CountDownHelper getInstance() {
        if (instance == null) {
            synchronized (CountDownHelper.class) {
                if (instance == null)
                    instance = new CountDownHelper();
            }
        }
        return instance;
    }

    /**
     * 使用android自带的CountDownTimer，通过接口回调出来
     * @param timeMillis 时间值：ms
     * @param countdownInterval 回调间隔:ms
     * @param countDownListener 回调接口
     * @return 返回值用来手动取消
     */
    public CountDownTimer createCountDownTimer(int timeMillis, int countdownInterval, final CountDownListener countDownListener) {
        // The timer is only built, not started; the caller must call start() on the returned
        // object and can call cancel() to stop it.
        CountDownTimer countDownTimer = new CountDownTimer(timeMillis, countdownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownListener.onTick2(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                countDownListener.onFinish2();
            }
        };
        return countDownTimer;
    }

    /**
     * 自定义TimerTask-->能通过CommonUtil.isStopCountDown或返回值取消倒计时
     * @param timeMillis 时间值：ms
     * @param countdownInterval 回调间隔:ms
     * @param countDownListener 回调接口
     * @return 返回值用来取消
     */
    public TimerTask scheduleStoppableTask(int timeMillis, int countdownInterval, final CountDownListener countDownListener) {
        // Clearing the flag means a stop request made before this call has no effect on the new
        // task, and any earlier stoppable task that has not yet seen that request keeps running
        // too, since all of them read the same static field.
        CommonUtil.isStopCountDown = false;
        final int[] alreadyDrop = {0};//已经减去的时间

        StoppableTickTask myTickTask = new StoppableTickTask(this,alreadyDrop, countdownInterval, timeMillis, countDownListener);
        Timer myTimer = new Timer();
        // The first run has no delay and already counts one interval, so with timeMillis 3000 and
        // interval 1000 the listener gets ticks of 2000 and 1000 and then finish, never a tick of
        // 3000; a period of 0 or less makes scheduleAtFixedRate throw IllegalArgumentException.
        myTimer.scheduleAtFixedRate(myTickTask, 0, countdownInterval);

        return myTickTask;
    }

    public static class StoppableTickTask extends TimerTask {
        private final CountDownHelper helper;
        private final int[] alreadyDrop;
        private final int countdownInterval;
        private final int timeMillis;
        private final CountDownListener countDownListener;

        public StoppableTickTask(CountDownHelper helper, int[] alreadyDrop, int countdownInterval, int timeMillis, CountDownListener countDownListener) {
            this.helper = helper;
            this.alreadyDrop = alreadyDrop;
            this.countdownInterval = countdownInterval;
            this.timeMillis = timeMillis;
            this.countDownListener = countDownListener;
        }

        @Override
        public void run() {
            // The flag is checked before counting, so a stop request ends the task without any
            // finish callback.
            if (CommonUtil.isStopCountDown){
                Logger.log("jdoe-->","触发结束循环条件");
                cancel();//可以取消掉计时并结束
                return;
            }else{
                CommonUtil.isStopCountDown = false;
            }
            alreadyDrop[0] += countdownInterval;

            // Using >= ends the countdown on the run that reaches or passes the total: with 2500
            // and 1000 the ticks are 1500 and 500, and the third run, at 3000, finishes.
            if (alreadyDrop[0] >= timeMillis) {
                cancel();//可以取消掉计时并结束
                // Callbacks are posted to the main looper so listeners run on the main thread
                // rather than the timer thread; the delay of 0 just queues them.
                new Handler(Looper.getMainLooper()).postDelayed(new FinishRunnable(this), 0);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new TickRunnable(this), 0);
            }
        }

        private static class TickRunnable implements Runnable {
            private final StoppableTickTask owner;
            private final long millisUntilFinished;

            private TickRunnable(StoppableTickTask owner) {
                this.owner = owner;
                // The remaining time is read on the timer thread when this is posted, not when it
                // runs on the main thread.
                this.millisUntilFinished = owner.timeMillis - owner.alreadyDrop[0];
            }

            @Override
            public void run() {
                owner.countDownListener.onTick2(millisUntilFinished);
            }
        }

        private static class FinishRunnable implements Runnable {
            private final StoppableTickTask owner;

            private FinishRunnable(StoppableTickTask owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                owner.countDownListener.onFinish2();
            }
        }
    }

    /**
     * 简单TimerTask
     * 此方法等同于CountDownTimer---是CountDownTimer的拆解版
     */
    public Timer scheduleTimer(int timeMillis, int countdownInterval, final CountDownListener countDownListener) {
        final int[] alreadyDrop = {0};//已经减去的时间

        TickTask myTickTask = new TickTask(this,alreadyDrop, countdownInterval, timeMillis, countDownListener);
        Timer myTimer = new Timer();
        myTimer.scheduleAtFixedRate(myTickTask, 0, countdownInterval);

        // Returning the Timer lets the caller cancel it, which stops the task and ends the timer
        // thread.
        return myTimer;
    }


    /**
     * Same fixed-rate counting as StoppableTickTask but without the stop flag, so it ends only on
     * reaching the total or when its Timer is cancelled.
     */
    public static class TickTask extends TimerTask {
        private final CountDownHelper helper;
        private final int[] alreadyDrop;
        private final int countdownInterval;
        private final int timeMillis;
        private final CountDownListener countDownListener;

        public TickTask(CountDownHelper helper, int[] alreadyDrop, int countdownInterval, int timeMillis, CountDownListener countDownListener) {
            this.helper = helper;
            this.alreadyDrop = alreadyDrop;
            this.countdownInterval = countdownInterval;
            this.timeMillis = timeMillis;
            this.countDownListener = countDownListener;
        }

        @Override
        public void run() {
            alreadyDrop[0] += countdownInterval;

            if (alreadyDrop[0] >= timeMillis) {
                cancel();
                new Handler(Looper.getMainLooper()).postDelayed(new FinishRunnable(this), 0);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new TickRunnable(this), 0);
            }
        }

        private static class TickRunnable implements Runnable {
            private final TickTask owner;
            private final long millisUntilFinished;

            private TickRunnable(TickTask owner) {
                this.owner = owner;
                // Remaining time is taken when the runnable is built on the timer thread, so a
                // later run cannot change the value this tick reports.
                this.millisUntilFinished = owner.timeMillis - owner.alreadyDrop[0];
            }

            @Override
            public void run() {
                owner.countDownListener.onTick2(millisUntilFinished);
            }
        }

        private static class FinishRunnable implements Runnable {
            private final TickTask owner;

            private FinishRunnable(TickTask owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                owner.countDownListener.onFinish2();
            }
        }
    }



    /**
     * For the Timer-based methods both callbacks run on the main thread; onFinish2 comes once,
     * after the last onTick2, unless a stop request ends the stoppable task first.
     */
    public interface CountDownListener {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }


}
