/*
 * Runs real downloads through the Aria library against a local HTTP server and checks how the
 * download list screen shows and controls them. The /slow path stalls at half size on a latch, so
 * that task can be caught while running. The test pauses it and releases the latch, then resumes
 * it and deletes it together with its file. A second test uses an FTP task that fails and removes
 * it while keeping its file. Background downloads are awaited by polling while idling the main
 * looper.
 */
package com.app.simple.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.base.BaseAdapter;
import com.app.simple.databinding.ItemDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tall screen lets every row be laid out, because row() only finds rows whose view holders are
 * bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class DownloadActivityTest {

    /**
     * 64 KiB is a whole number of 1 KiB chunks, so the send loop lands exactly on SIZE / 2 = 32768
     * where /slow stalls.
     */
    private static final int SIZE = 64 * 1024;

    private static void await(String what, BooleanSupplier done) {
        // Polls for up to one minute of real time, sleeping 25 ms per round. Each round idles the
        // main looper so callbacks that the download threads posted reach the screen, and the
        // final assert fails with the given message if the condition never came true.
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            LockSupport.parkNanos(25_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static AbsEntity task(long id) {
        // Linear search of Aria's task list by id; returning null when absent lets the tests
        // assert that a task was removed.
        for (AbsEntity e : Aria.download(RuntimeEnvironment.getApplication()).getTotalTaskList()) {
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }

    private static ItemDownBinding row(RecyclerView rv, String name) {
        // Matches rows by their displayed file name. Positions without a bound holder are skipped,
        // so null means not shown, not necessarily not in the adapter.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                ItemDownBinding b = (ItemDownBinding) ((BaseAdapter.ViewHolder) holder).binding;
                if (name.equals(b.name.getText().toString())) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Serves SIZE bytes at /fast, and at /slow holds after half of them until the test releases it. */
    private static HttpServer server(CountDownLatch hold) throws IOException {
        // Port 0 lets the system pick a free port on the loopback address; the test reads it back
        // for the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (String path : new String[]{"/fast", "/slow"}) {
            server.createContext(path, exchange -> {
                // Declaring the full length up front lets the client count the progress for a
                // download that is held midway.
                exchange.sendResponseHeaders(200, SIZE);
                try (OutputStream out = exchange.getResponseBody()) {
                    for (int sent = 0; sent < SIZE; sent += 1024) {
                        // After 32 chunks the /slow handler flushes what it has sent, so the
                        // client can see half the bytes, then waits up to two minutes for the
                        // latch.
                        if (sent == SIZE / 2 && path.equals("/slow")) {
                            out.flush();
                            hold.await(2, TimeUnit.MINUTES);
                        }
                        out.write(new byte[1024]);
                    }
                } catch (IOException | InterruptedException cancelled) {
                    // the client stopped the download
                }
            });
        }
        // A cached pool keeps a stalled /slow exchange from blocking the /fast one or a resumed
        // request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    @Test
    public void aFetchedTaskIsListedAndCanBePausedResumedAndDeleted() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        HttpServer server = server(hold);
        Context app = RuntimeEnvironment.getApplication();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File fast = new File(app.getCacheDir(), "fast.bin");
        File slow = new File(app.getCacheDir(), "slow.bin");
        // The finally block releases the latch and stops the server even when an assert fails, so
        // no handler thread stays parked.
        try {
            // as the screens create downloads (e.g. BrowserActivity's image download)
            long fastId = Aria.download(app).load(base + "/fast").ignoreCheckPermissions().ignoreFilePathOccupy()
                    .setFilePath(fast.getPath()).create();
            await("fast task complete", () -> task(fastId).getState() == AbsEntity.STATE_COMPLETE);
            assertEquals(SIZE, fast.length());
            long slowId = Aria.download(app).load(base + "/slow").ignoreCheckPermissions().ignoreFilePathOccupy()
                    .setFilePath(slow.getPath()).create();
            // Progress stops at exactly SIZE / 2 because the server holds there, which keeps the
            // task running until the test acts.
            await("slow task half done", () -> task(slowId).getCurrentProgress() == SIZE / 2);

            DownloadActivity a = Robolectric.buildActivity(DownloadActivity.class).setup().get();
            RecyclerView rv = a.binding.rv;
            // The row count is recorded now so the delete can be checked as exactly one row fewer.
            int listed = rv.getAdapter().getItemCount();
            ItemDownBinding done = row(rv, "fast.bin");
            assertNotNull("the finished task is listed", done);
            // A completed row hides its progress bar and shows the formatted total size.
            assertEquals(View.INVISIBLE, done.progressBar.getVisibility());
            assertEquals(Formatter.formatFileSize(app, SIZE), done.fileSize.getText().toString());

            // pause, resume: the row's button follows the task, which then completes
            ItemDownBinding running = row(rv, "slow.bin");
            assertNotNull("the running task is listed", running);
            assertEquals(AbsEntity.STATE_RUNNING, task(slowId).getState());
            // While running, the row's button stops the task; the file keeps the half already
            // received.
            running.button.performClick();
            await("slow task stopped", () -> task(slowId).getState() == AbsEntity.STATE_STOP);
            assertEquals(SIZE / 2, slow.length());
            // The latch is released before resuming, because the resumed download sends a new
            // request to /slow, which would otherwise stall at half again.
            hold.countDown();
            // The row is looked up again, since the list may have rebound its views after the
            // state change.
            row(rv, "slow.bin").button.performClick();
            await("slow task complete", () -> task(slowId).getState() == AbsEntity.STATE_COMPLETE);
            assertEquals(SIZE, slow.length());
            // The row's view updates after the task state does, so it is awaited separately.
            await("row shows completion", () -> row(rv, "slow.bin").progressBar.getVisibility() == View.INVISIBLE);

            // delete with its file (long press, the dialog's second choice)
            row(rv, "slow.bin").cardview.performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling 100 ms of main-looper time lets delayed work after the dialog runs before the
            // list is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(listed - 1, rv.getAdapter().getItemCount());
            assertNull(row(rv, "slow.bin"));
            assertNull(task(slowId));
            assertFalse(slow.exists());
            // Deleting one task leaves the other row and its file in place.
            assertNotNull(row(rv, "fast.bin"));
            assertTrue(fast.exists());
        } finally {
            hold.countDown();
            server.stop(0);
        }
    }

    @Test
    public void anFtpTaskRemovedWithItsFileKeptLeavesTheFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File kept = new File(app.getCacheDir(), "kept.bin");
        // The file is pre-filled with SIZE zero bytes so its length after removal shows it was
        // left untouched.
        Files.write(kept.toPath(), new byte[SIZE]);
        // nothing listens on port 1, so the task fails and the file stays as it was
        long id = Aria.download(app).loadFtp("ftp://127.0.0.1:1/kept.bin").ignoreCheckPermissions()
                .setFilePath(kept.getPath()).create();
        await("ftp task failed", () -> task(id).getState() == AbsEntity.STATE_FAIL);

        DownloadActivity a = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The failed task's row is still listed and offers the same long-press dialog.
        row(a.binding.rv, "kept.bin").cardview.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the dialog's first choice removes the task and keeps the file
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(task(id));
        assertEquals(SIZE, kept.length());
    }
}
