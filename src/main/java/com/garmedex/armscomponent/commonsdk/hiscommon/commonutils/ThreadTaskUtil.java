/*
 * Keeps two separate thread pools, one for general work and one for scan work, built in the static
 * initializer with the same sizes and unbounded queues, plus a main-thread Handler that logs both
 * queue lengths. Callers hand a name and a Runnable to executeNormalTask or executeScanTask; the
 * task is wrapped so the worker thread takes that name, start and end are logged, and any
 * Exception thrown by the task is logged as a stack trace instead of reaching the pool. Submission
 * failures are logged and the task is dropped.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.annotations.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadTaskUtil {


    private static final int NUMBER_OF_CPU_CORES = Runtime.getRuntime().availableProcessors();

    public static int corePoolSize = NUMBER_OF_CPU_CORES * 2;

    /**
     * Declared before the static block, so it is already built when the pools are created there;
     * both queues have no capacity limit, so the executors queue surplus tasks instead of
     * rejecting them, and they start threads above corePoolSize only when an offer to the queue
     * fails.
     */
    public static BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();

    public static BlockingQueue<Runnable> workScanQueue = new LinkedBlockingDeque<Runnable>();


    public static ExecutorService normalTask;

    public static ExecutorService scanTask;

    static {
        if (corePoolSize <= 0) {
            // Fallback when the reported processor count is not positive; otherwise a 4-core
            // device gets 8 core threads and a maximum of 40.
            corePoolSize = 10;//取不到核数时默认10个
        }


        //最大线程数 cpu*10  2*10=20 ;  4*10=40 ; 6*10=60 ; 8*10=80


        Logger.exi(Logger.ZYTAG, "ThreadTaskUtil- NUMBER_OF_CPU_CORES-", NUMBER_OF_CPU_CORES, "corePoolSize", corePoolSize);

        normalTask = new ThreadPoolExecutor(
                /**
                 * 此线程池的大小
                 */
                corePoolSize,
                NUMBER_OF_CPU_CORES * 10,//核心2 ， 就是最多20个。
                /**
                 * 当空闲线程存活时间超过此值时，线程将被终止
                 */
                10,
                TimeUnit.SECONDS,//存活时间的时间单位 秒
                workQueue,  //长度为整数最大值，
                new ThreadFactory() {//线程工厂  默认就是
                    @Override
                    public Thread newThread(@NonNull Runnable runnable) {
                        return new Thread(runnable);
                    }
                });

        scanTask = new ThreadPoolExecutor(
                /**
                 * 此线程池的大小
                 */
                corePoolSize,
                NUMBER_OF_CPU_CORES * 10,//核心2 ， 就是最多20个。
                /**
                 * 当空闲线程存活时间超过此值时，线程将被终止
                 */
                10,
                TimeUnit.SECONDS,//存活时间的时间单位 秒
                workScanQueue,  //长度为整数最大值，
                new ThreadFactory() {//线程工厂  默认就是
                    @Override
                    public Thread newThread(@NonNull Runnable runnable) {
                        return new Thread(runnable);
                    }
                });
    }


    /**
     * Once any message reaches it, it reposts message 1 to itself every 10 seconds, so the
     * queue-size logging repeats on the main thread from then on.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-handleMessage-" + 57 + "-" + " time work queue size " , workQueue.size(), " isShunDown = ",normalTask.isShutdown());
            Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-handleMessage-" + 57 + "-" + " time work scan queue size " , workScanQueue.size(), " isShunDown = ",scanTask.isShutdown());

            handler.sendEmptyMessageDelayed(1,10 * 1000);
        }
    };





    /**
     * 在普通线程池中执行任务，执行时线程名设为 name，任务异常会被捕获并记录
     *
     * @param runnable
     */
    public static void executeNormalTask(String name, Runnable runnable) {
        Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-executeNormalTask-" + 57 + "-" + "name ", name, "....queue size is:", workQueue.size(), "  isShutdown = ", normalTask.isShutdown(), "  ");

        Runnable runnable2 = new Runnable() {
            @Override
            public void run() {
                // Pool threads are reused, so the name stays on the thread after this task ends,
                // until the next wrapped task renames it.
                Thread.currentThread().setName(name);
                Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-executeNormalTask-" + 57 + "-" + "name ", name, "start");
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    String log = getStackTraceText(e);
                    Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-run-" + 86 + "-" + log);
                }

                Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-executeNormalTask-" + 57 + "-" + "name ", name, "end");
            }
        };


        try {
            normalTask.execute(runnable2);
        } catch (Exception e) {
            // execute throws RejectedExecutionException once the pool is shut down; the task is
            // then dropped after its message is logged.
            Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-exception" + e.getMessage());
        }
    }

    public static void executeScanTask(String name, Runnable runnable) {
        Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-executeScanTask-" + 133 + "-" + "name ", name, "....queue size is:", workScanQueue.size(), "  isShutdown = ", scanTask.isShutdown(), "  ");

        Runnable runnable2 = new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(name);
                Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-executeNormalTask-" + 57 + "-" + "name ", name, "start");
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    String log = getStackTraceText(e);
                    Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-run-" + 86 + "-" + log);
                }

                Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-executeNormalTask-" + 57 + "-" + "name ", name, "end");
            }
        };


        try {
            scanTask.execute(runnable2);
        } catch (Exception e) {
            Logger.exi(Logger.ZYTAG, "ThreadTaskUtil-exception" + e.getMessage());
        }
    }

    /**
     * Prints the full trace into an in-memory writer and returns it; if that fails, an empty
     * string is returned.
     */
    public static String getStackTraceText(Throwable t) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.close();
            return sw.toString();
        } catch (Exception ex) {
            return "";
        }
    }

    public static ExecutorService getThreadPool() {
        // Only the general pool is exposed; the scan pool is reached through executeScanTask.
        return normalTask;
    }


}
