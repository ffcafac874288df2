/*
 * Runs the system ping command on its own thread, reads its output line by line, and passes the
 * latest round-trip time and the average to a PingListener. That listener is the Context passed
 * in, and every call to it comes from this thread. Work on the UI must be handed to the main
 * thread by the receiver.
 */
package pelnoza.com.speedtest.ping;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PingThread extends Thread {

    private int count;
    private String host= "";
    private PingListener listener;
    private double lastTimeMs = 0;
    private double avgRttMs = 0;
    private boolean finished = false;
    String uploadAddr;

    public PingThread(String host, int count, Context context,String uploadAddr) {
        this.host = host;
        this.count = count;
        listener = (PingListener) context;
        // The cast throws ClassCastException at construction if the context does not implement
        // PingListener.
        this.uploadAddr = uploadAddr;

    }
    @Override
    public void run() {
        Process process = null;
        try {

            ProcessBuilder proc = new ProcessBuilder("ping", "-c " + count, host);
            proc.redirectErrorStream(true);
            process = proc.start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;

            while ((line = reader.readLine()) != null) {
                // Reports the values parsed from earlier lines before parsing this one, so each
                // update lags one line behind.
                listener.onPingResult(finished, lastTimeMs, avgRttMs,uploadAddr);
                if (line.contains("icmp_seq")) {
                    // Takes the second-to-last space-separated token, e.g. "time=23.4" in "...
                    // ttl=117 time=23.4 ms", and strips "time=" to get 23.4.
                    lastTimeMs = Double.parseDouble(line.split(" ")[(line.split(" ").length - 2)].replace("time=", ""));
                }
                if (line.startsWith("rtt ")) {
                    // In "rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms", index 4 after splitting
                    // on "/" is 12.3, the average; reading stops there.
                    avgRttMs = Double.parseDouble(line.split("/")[4]);
                    break;
                }
            }

            process.waitFor();
            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("test", "e ping : " + e);
        }
        if (process != null) {
            process.destroy();
        }

        // Reached even after an exception, so the listener always gets a final call with finished
        // true and whatever values were parsed, 0 if none.
        finished = true;
        listener.onPingResult(finished, lastTimeMs, avgRttMs,uploadAddr);
    }


    public interface PingListener {
        void onPingResult(boolean finished, Double lastTimeMs, Double avgRttMs,String uploadAddr);
    }
}
