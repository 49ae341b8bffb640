package com.minofen.appbasemodule.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.minofen.appbasemodule.net.ZAHttpUtil;
import com.minofen.appbasemodule.net.ZANameValuePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class CommandExecutorPoolTest {

    /** A command that GETs its url, as the app's HTTP commands do, and keeps the answer. */
    static class GetCommand extends OperationCommand {
        GetCommand(int id, String url) {
            super(id);
            setUrl(url);
        }

        @Override
        public void run() {
            setExecutorResult(ZAHttpUtil.zaHttpGet(url, Collections.singletonList(new ZANameValuePair("k", "v")),
                    Collections.<ZANameValuePair>emptyList(), timeOut));
        }
    }

    /**
     * A command added to the pool that the app creates runs on the pool's thread, reaches the local
     * backend, and comes back through the completion callback with its id and result; the pool then
     * lets go of it.
     */
    @Test
    public void aCommandRunsThroughThePoolToTheBackendAndBack() throws Exception {
        ICommandExecutorPool pool = CommandExecutorPoolCreator.createCommandExecutorPool(3);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<OperationCommand> completed = new AtomicReference<>();
        final int[] responseId = {-2};
        pool.setExeCompleteCallback(new ICommandExecutorPool.ICommandExeCompleteCallback() {
            @Override
            public void onCommandExeCompleteCallback(int id, OperationCommand command) {
                responseId[0] = id;
                completed.set(command);
                done.countDown();
            }
        });
        pool.start();

        GetCommand cmd = new GetCommand(2028, LocalBackend.start().baseUrl() + "pool/ping");
        assertEquals(0, pool.addCommand(cmd));
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertSame(cmd, completed.get());
        assertEquals(2028, responseId[0]);
        assertEquals("{\"returnCode\":0,\"returnMsg\":\"success\"}", cmd.getExecutorResult());
        assertTrue(LocalBackend.start().requests().contains("GET pool/ping"));
        long end = System.currentTimeMillis() + 2000;
        while (!pool.getCommandList().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(pool.getCommandList().isEmpty());
        assertEquals(-1, pool.matchCommandResponseID(2028));
        pool.stop();
    }

    /** Before start() the pool takes no command. */
    @Test
    public void aPoolNotStartedRefusesCommands() {
        ICommandExecutorPool pool = CommandExecutorPoolCreator.createCommandExecutorPool(1);
        assertEquals(-1, pool.addCommand(new GetCommand(1, "http://127.0.0.1:1/")));
        assertTrue(pool.getCommandList().isEmpty());
    }

    /**
     * A command still waiting in the queue when the pool is suspended and resumed runs once, not
     * once for its first queueing and again for the resume.
     */
    @Test
    public void aQueuedCommandRunsOnceAfterSuspendAndResume() throws Exception {
        ICommandExecutorPool pool = CommandExecutorPoolCreator.createCommandExecutorPool(1);
        final CountDownLatch firstStarted = new CountDownLatch(1);
        final CountDownLatch releaseFirst = new CountDownLatch(1);
        final CountDownLatch secondDone = new CountDownLatch(1);
        final int[] secondRuns = {0};
        pool.start();
        pool.addCommand(new OperationCommand(1) {
            @Override
            public void run() {
                firstStarted.countDown();
                try {
                    releaseFirst.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        assertTrue(firstStarted.await(10, TimeUnit.SECONDS));
        pool.addCommand(new OperationCommand(2) {
            @Override
            public void run() {
                synchronized (secondRuns) {
                    secondRuns[0]++;
                }
                secondDone.countDown();
            }
        });

        pool.suspend();
        pool.resume();
        releaseFirst.countDown();

        assertTrue(secondDone.await(10, TimeUnit.SECONDS));
        Thread.sleep(200);
        synchronized (secondRuns) {
            assertEquals(1, secondRuns[0]);
        }
        pool.stop();
    }
}
