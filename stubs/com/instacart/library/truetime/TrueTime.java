// Stand-in for Instacart's TrueTime (library not served): a small SNTP client (RFC 4330) that
// queries the given host once and keeps the clock offset.
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;

public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();
    private static final long NTP_EPOCH_OFFSET_MS = 2208988800000L;
    private static volatile Long offset;
    private String ntpHost = "1.us.pool.ntp.org";
    private float rootDelayMax = 100, rootDispersionMax = 100;
    /**
     * The timeout is fixed at 30 seconds with no setter here, where the library offers
     * withConnectionTimeout.
     */
    private int serverResponseDelayMax = 750, timeoutMs = 30_000;

    public static TrueTime build() { return INSTANCE; }

    public static boolean isInitialized() { return offset != null; }

    public static Date now() {
        if (offset == null) throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        // The offset is added to the wall clock, so changing the device clock later shifts this
        // result; the library counts from device uptime instead.
        return new Date(System.currentTimeMillis() + offset);
    }

    public TrueTime withNtpHost(String host) { ntpHost = host; return this; }
    public TrueTime withRootDelayMax(float max) { rootDelayMax = max; return this; }
    public TrueTime withRootDispersionMax(float max) { rootDispersionMax = max; return this; }
    public TrueTime withServerResponseDelayMax(int max) { serverResponseDelayMax = max; return this; }

    /** Blocks for one NTP exchange; throws when the host is unreachable or its answer is not good enough. */
    public void initialize() throws IOException {
        byte[] buf = new byte[48];
        buf[0] = 0x1B; // no leap warning, version 3, client mode
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            InetAddress address = InetAddress.getByName(ntpHost);
            long t1 = System.currentTimeMillis();
            ByteBuffer.wrap(buf).putLong(40, toNtp(t1));
            socket.send(new DatagramPacket(buf, buf.length, address, 123));
            DatagramPacket reply = new DatagramPacket(new byte[48], 48);
            socket.receive(reply);
            long t4 = System.currentTimeMillis();
            ByteBuffer b = ByteBuffer.wrap(reply.getData());
            int mode = b.get(0) & 0x7, leap = (b.get(0) >> 6) & 0x3, stratum = b.get(1) & 0xff;
            if (mode != 4 && mode != 5) throw new IOException("untrusted mode: " + mode);
            if (leap == 3 || stratum < 1 || stratum > 15) throw new IOException("unsynchronized server");
            double rootDelay = (b.getInt(4) & 0xffffffffL) / 65.536, rootDispersion = (b.getInt(8) & 0xffffffffL) / 65.536;
            if (rootDelay > rootDelayMax) throw new IOException("root delay too big: " + rootDelay);
            if (rootDispersion > rootDispersionMax) throw new IOException("root dispersion too big: " + rootDispersion);
            long t2 = fromNtp(b.getLong(32)), t3 = fromNtp(b.getLong(40));
            long delay = (t4 - t1) - (t3 - t2);
            if (delay > serverResponseDelayMax) throw new IOException("server response delay too big: " + delay);
            offset = ((t2 - t1) + (t3 - t4)) / 2;
        }
    }

    private static long toNtp(long ms) {
        long t = ms + NTP_EPOCH_OFFSET_MS;
        return ((t / 1000) << 32) | (((t % 1000) << 32) / 1000);
    }

    private static long fromNtp(long ntp) {
        long seconds = ntp >>> 32, fraction = ntp & 0xffffffffL;
        return seconds * 1000 + (fraction * 1000 >>> 32) - NTP_EPOCH_OFFSET_MS;
    }
}
