/*
 * Stand-in for an appliance's set-up hotspot service, written from what ConnectManger sends and parses:
 * it keeps the SN written to it, answers a write with the stored SN, a read with the stored SN and a
 * restart with a restart packet (marking itself restarted). Frames: 0xAA, type, length, ASCII SN,
 * checksum (low byte of the sum of all earlier bytes). Runs on 127.0.0.1 only.
 */
package com.branoro.other.sncode.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class SnDeviceStub implements AutoCloseable {
    private final ServerSocket server;
    public volatile String storedSn = "";
    public volatile boolean restarted;

    public SnDeviceStub() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "sn-device-stub");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                while (true) {
                    if ((in.readByte() & 0xFF) != 0xAA) break;
                    int type = in.readByte();
                    byte[] sn = new byte[in.readUnsignedByte()];
                    in.readFully(sn);
                    in.readByte();
                    if (type == 2) storedSn = new String(sn, StandardCharsets.US_ASCII);
                    if (type == 3) restarted = true;
                    out.write(frame(type, storedSn));
                    out.flush();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private static byte[] frame(int type, String sn) {
        byte[] body = sn.getBytes(StandardCharsets.US_ASCII);
        byte[] frame = new byte[body.length + 4];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) type;
        frame[2] = (byte) body.length;
        System.arraycopy(body, 0, frame, 3, body.length);
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) sum += frame[i] & 0xFF;
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
