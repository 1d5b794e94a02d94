package app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * System property reads: get goes to the hidden android.os.SystemProperties through reflection,
 * exec runs a command and returns what it printed.
 */
public final class SystemProperties {

    private SystemProperties() {
    }

    /** The property's value, or def when it is unset or can't be read. */
    public static String get(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object value = c.getMethod("get", String.class, String.class).invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (Exception | LinkageError e) {
            return def;
        }
    }

    /** Runs the command and returns its output lines joined by '\n', trimmed; null when it fails. */
    public static String exec(String[] command) {
        Process process = null;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (out.length() > 0) {
                        out.append('\n');
                    }
                    out.append(line);
                }
            }
            return out.toString().trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
