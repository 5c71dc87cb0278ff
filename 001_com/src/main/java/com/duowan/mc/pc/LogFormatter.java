package com.duowan.mc.pc;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * One line a record: level, the log's suffix, the message, then the stack trace of a thrown one.
 */
public final class LogFormatter extends Formatter {

    private final PatchLog log;

    public LogFormatter(PatchLog log) {
        this.log = log;
    }

    @Override
    public String format(LogRecord record) {
        StringBuilder line = new StringBuilder();
        line.append('[').append(record.getLevel()).append(']').append(log.suffix).append(' ')
                .append(formatMessage(record)).append(System.lineSeparator());
        if (record.getThrown() != null) {
            StringWriter trace = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(trace));
            line.append(trace);
        }
        return line.toString();
    }
}
