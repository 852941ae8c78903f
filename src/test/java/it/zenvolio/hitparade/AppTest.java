/*
 * Robolectric base for the app's tests. The helpers drive real activities against ChartServer,
 * which is reached by pointing the JVM's HTTP proxy at a local port.
 */
package it.zenvolio.hitparade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import chart.ChartServer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the chart server stand-in before each test and plays the host's part: it waits for the
 * app's threads and opens the activities that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  @Before
  public final void startServer() throws Exception {
    // Runs before every test. It starts ChartServer only once but always resets the proxy
    // properties, undoing any serverAnswers call from an earlier test.
    ChartServer.start();
  }

  static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Allows fifteen seconds in all before the test fails with "timed out".
    long end = System.currentTimeMillis() + 15000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      // The sleep lets the app's own threads progress, and idling the main looper runs what they
      // posted to it, such as handler messages and AsyncTask results, which would not otherwise
      // run in the test.
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Opens the activity that from started, checking it is of the given class. */
  static <T extends Activity> T next(Activity from, Class<T> type) {
    // Takes the intent off the started queue, so each started activity can be opened only once.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // setup drives the new activity through create, start and resume with the app's own intent.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Opens the chart and waits for its pager. */
  static HitListPagesActivity openChart() throws InterruptedException {
    HitListPagesActivity chart = Robolectric.buildActivity(HitListPagesActivity.class).setup().get();
    // isFinishing ends the wait when loading failed and the chart closed itself.
    waitFor(() -> chart.adapter != null || chart.isFinishing());
    return chart;
  }

  /** The shown page of the chart, once its rows are filled. */
  static HitListFragment shownPage(HitListPagesActivity chart) throws InterruptedException {
    HitListFragment page = (HitListFragment) chart.adapter.instantiateItem(chart.pager, chart.pager.getCurrentItem());
    waitFor(() -> page.getListAdapter() != null);
    return page;
  }

  /** Points the app's requests at a server that answers every one with body, or at none. */
  static void serverAnswers(String body) throws Exception {
    int port;
    if (body == null) {
      // The socket is closed at once, so nothing listens on that port and requests to it are
      // refused.
      try (ServerSocket closed = new ServerSocket(0)) {
        port = closed.getLocalPort();
      }
    } else {
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", exchange -> {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
      });
      server.start();
      port = server.getAddress().getPort();
    }
    // Only the port changes; the host stays as ChartServer.start set it.
    System.setProperty("http.proxyPort", String.valueOf(port));
  }
}
