/*
 * Stand-in for the chart server the app calls (http://api.syx.it/hit/...), for tests and the start
 * only. It listens on a free port of 127.0.0.1 and points the JVM's http.proxyHost/http.proxyPort
 * at itself, so the app's fixed absolute URLs reach it. It generates a catalogue of songs, moves
 * each song's score week by week, ranks every week's top 100 by score and derives the trends from
 * consecutive weeks.
 */
package chart;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public final class ChartServer {
  public static final int WEEKS = 6;
  private static final int SONGS = 150;
  private static final String[] FIRST = {"Amore", "Notte", "Estate", "Cuore", "Strada", "Luna", "Fuoco", "Mare"};
  private static final String[] SECOND = {"Blu", "Perduta", "Infinita", "Di Vetro", "Lontana", "Nuova", "Ribelle"};
  private static final String[] ARTISTS = {"Marco", "Giulia", "Elisa", "Luca", "Sara", "Paolo", "Anna"};
  private static final String[] SURNAMES = {"Rossi", "Bianchi", "Ferri", "Conti", "Galli", "Neri"};

  /** The query strings of the push.php calls received, in order. */
  public static final List<String> pushes = Collections.synchronizedList(new ArrayList<>());
  private static ChartServer running;

  private final String[] titles = new String[SONGS];
  private final String[] artists = new String[SONGS];
  /** Song indexes by rank, one list a week, oldest first. */
  private final List<List<Integer>> charts = new ArrayList<>();
  public final int port;

  private ChartServer() throws IOException {
    Random random = new Random(42);
    double[] score = new double[SONGS];
    for (int s = 0; s < SONGS; s++) {
      titles[s] = FIRST[random.nextInt(FIRST.length)] + " " + SECOND[random.nextInt(SECOND.length)] + " " + (s + 1);
      artists[s] = ARTISTS[random.nextInt(ARTISTS.length)] + " " + SURNAMES[random.nextInt(SURNAMES.length)];
      score[s] = random.nextGaussian();
    }
    for (int w = 0; w < WEEKS; w++) {
      List<Integer> ranked = new ArrayList<>();
      for (int s = 0; s < SONGS; s++) {
        score[s] += random.nextGaussian() * 0.4;
        ranked.add(s);
      }
      ranked.sort(Comparator.comparingDouble(s -> -score[s]));
      charts.add(new ArrayList<>(ranked.subList(0, 100)));
    }
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/hit/", this::handle);
    server.start();
    port = server.getAddress().getPort();
  }

  /** Starts the stand-in once and points the JVM's HTTP proxy at it. */
  public static synchronized ChartServer start() throws IOException {
    if (running == null) {
      running = new ChartServer();
    }
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", String.valueOf(running.port));
    return running;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String query = exchange.getRequestURI().getRawQuery();
    int status = 200;
    String body;
    try {
      if (path.equals("/hit/pages.php")) {
        body = new JSONObject().put("before", WEEKS - 1).put("after", 0).toString();
      } else if (path.equals("/hit/getl.php")) {
        int k = Integer.parseInt(query.replaceAll(".*\\bo=(-?\\d+).*", "$1"));
        int week = k < 0 ? WEEKS + k : k;
        if (week < 0 || week >= WEEKS) {
          status = 404;
          body = "Settimana non trovata";
        } else {
          body = week(week).toString();
        }
      } else if (path.equals("/hit/push.php")) {
        pushes.add(query);
        body = "OK";
      } else if (path.equals("/hit/intro.php")) {
        int top = charts.get(WEEKS - 1).get(0);
        body = new JSONObject()
            .put("titolo", titles[top] + " - " + artists[top])
            .put("url", "http://api.syx.it/hit/video/" + (top + 1) + ".mp4").toString();
      } else {
        status = 404;
        body = "Not found";
      }
    } catch (Exception e) {
      status = 500;
      body = String.valueOf(e);
    }
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private JSONObject week(int w) throws Exception {
    LocalDate date = LocalDate.of(2026, 12, 12).minusWeeks(WEEKS - 1 - w);
    JSONObject json = new JSONObject().put("data", date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
    List<Integer> chart = charts.get(w);
    for (int rank = 0; rank < chart.size(); rank++) {
      int s = chart.get(rank);
      json.put(String.valueOf(rank + 1), new JSONObject()
          .put("id", String.valueOf(s + 1)).put("pos", rank + 1)
          .put("titolo", titles[s]).put("interprete", artists[s])
          .put("url", "http://api.syx.it/hit/song.php?id=" + (s + 1))
          .put("prec", trend(w, s, rank)));
    }
    return json;
  }

  private String trend(int w, int s, int rank) {
    int before = w == 0 ? -1 : charts.get(w - 1).indexOf(s);
    if (before < 0) {
      for (int earlier = 0; earlier < w - 1; earlier++) {
        if (charts.get(earlier).contains(s)) {
          return "re";
        }
      }
      return "ne";
    }
    int moved = before - rank;
    if (moved == 0) {
      return "--";
    }
    return (moved > 0 ? "p" : "m") + (Math.abs(moved) >= 5 ? (moved > 0 ? "p" : "m") : "");
  }
}
