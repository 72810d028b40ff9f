/*
 * Decides whether a file name matches one of two name formats, chosen by kind. Kind 0 accepts
 * names such as "cpu0" or "cpu12", and any other kind accepts names such as "error_log_3.json".
 * The two shared static instances cover both modes.
 */
package app.auth.ui;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Pattern;

import runtime.KotlinIntrinsics;

public final class FileNameFilter implements FilenameFilter {
    public static final FileNameFilter cpuFilter;
    public static final FileNameFilter errorLogFilter;
    public final int kind;

    static {
        cpuFilter = new FileNameFilter(0);
        errorLogFilter = new FileNameFilter(1);
    }

    public FileNameFilter(int nKind) {
        kind = nKind;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (kind) {
            case 0:
                // Pattern.matches needs the whole name to match, so "cpufreq" or "cpu0x" is
                // rejected.
                return Pattern.matches("cpu[0-9]+", name);
            default:
                KotlinIntrinsics.checkExpressionNotNull(name, "name");
                // The format call builds the regex "^error_log_[0-9]+.json$", and it is compiled
                // again on every call.
                String pattern = String.format("^%s[0-9]+.json$", Arrays.copyOf(new Object[]{"error_log_"}, 1));
                KotlinIntrinsics.checkExpressionNotNull(pattern, "java.lang.String.format(format, *args)");
                Pattern compile = Pattern.compile(pattern);
                KotlinIntrinsics.checkExpressionNotNull(compile, "compile(...)");
                return compile.matcher(name).matches();
        }
    }
}
