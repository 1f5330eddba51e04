package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Reads a multipart/form-data body into plain fields and file parts (for the backend replacement). */
final class Multipart {
    private Multipart() {
    }

    static void parse(byte[] body, String contentType, Map<String, String> fields, Map<String, byte[]> files) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] mark = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headStart = start + mark.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, mark, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                files.put(name, data);
            } else {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
