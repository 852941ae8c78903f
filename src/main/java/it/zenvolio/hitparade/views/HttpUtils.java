/*
 * Reads a web page's body as one string over HTTP and checks whether a package is installed on the
 * device. readUrl opens the connection, rejects non-HTTP schemes, sends a fixed User-Agent, reads
 * the body as UTF-8 line by line and disconnects whether or not the read worked. fetchText wraps
 * it with up to three attempts, swallowing each failure, and returns null once all three have
 * thrown.
 */
package it.zenvolio.hitparade.views;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class HttpUtils {

	private static final SimpleDateFormat isoFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss'-00:00'", Locale.ENGLISH);

	private static final SimpleDateFormat italianFormat = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm", Locale.ITALY);


	
    private static String readUrl(final String urlString) throws IOException {

        final URL url = new URL(urlString);
        final URLConnection con = url.openConnection();
        if (!(con instanceof HttpURLConnection)) {
            // A URL with another scheme, such as file:, fails here and costs fetchText one
            // attempt.
            throw new MalformedURLException();
        }
        
        HttpURLConnection httpCon = (HttpURLConnection)con;

        String temp = new String();
        // Read errors are logged and thrown on, so fetchText tries again instead of returning
        // partial text.
        try {
	        httpCon.setRequestProperty("User-Agent", "MobileApp");
	        
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    httpCon.getInputStream(), Charset.forName("UTF-8")));

            String line = br.readLine();

            while (line != null) {
                // readLine strips line endings, so lines are joined with nothing between them.
                temp += line;
                line = br.readLine();
            }
            br.close();

        } catch (final Exception e) {
        	
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on success and on failure, releasing the connection either way.
            httpCon.disconnect();
        }
        

        return temp;
    }

	
	final public static String fetchText(final String url) {
		
		DebugLog.debug("Get: " + url);
		
		// readUrl never returns null, so the first read that succeeds ends the loop; the sleep
		// sits only on the null branch, so a failed attempt is retried at once.
		for (int i=0; i<3; i++) {
		    try {
		        String result = readUrl(url);
		        if (result != null)
		        	return result;
		        else
		        	Thread.sleep(1000);
		    } catch (final Exception e) {

		    }
		}

		// Reached only when all three attempts threw, so callers must handle null.
		return null;		
	}

	final public static boolean isPackageInstalled(final Context context, String packagename) {
	    PackageManager pm = context.getPackageManager();
	    boolean installed = false;
	    try {
	       // Only whether the lookup succeeds matters; NameNotFoundException means the package is
	       // absent, and other exceptions pass to the caller.
	       pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	       installed = true;
	    } catch (PackageManager.NameNotFoundException e) {
	       installed = false;
	    }
	    return installed;
	}

	
}
