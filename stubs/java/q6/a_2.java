// Replacement for dd-plist's ASCIIPropertyListParser (renamed q6.a_2): e parses an OpenStep / GNUstep text property list in the given encoding.
package q6;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class a_2 {
    private final String text;
    private int index;

    private a_2(String text) {
        this.text = text;
    }

    /**
     * Dicts { key = value; }, arrays ( a, b ), quoted and unquoted strings, data &lt;hex&gt; and
     * the GNUstep forms &lt;*I..&gt;, &lt;*R..&gt;, &lt;*BY&gt; / &lt;*BN&gt;, &lt;*D..&gt;.
     */
    public static i_2 e(byte[] bytes, String encoding) throws UnsupportedEncodingException, ParseException {
        String text = new String(bytes, encoding);
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        a_2 parser = new a_2(text);
        parser.skipSpace();
        i_2 value = parser.value();
        parser.skipSpace();
        if (parser.index < text.length()) {
            throw new ParseException("Unexpected text after the property list", parser.index);
        }
        return value;
    }

    private void skipSpace() {
        while (index < text.length()) {
            char c = text.charAt(index);
            if (Character.isWhitespace(c)) {
                index++;
            } else if (text.startsWith("//", index)) {
                int end = text.indexOf('\n', index);
                index = end < 0 ? text.length() : end + 1;
            } else if (text.startsWith("/*", index)) {
                int end = text.indexOf("*/", index + 2);
                index = end < 0 ? text.length() : end + 2;
            } else {
                return;
            }
        }
    }

    private void expect(char c) throws ParseException {
        skipSpace();
        if (index >= text.length() || text.charAt(index) != c) {
            throw new ParseException("Expected '" + c + "'", index);
        }
        index++;
    }

    private boolean at(char c) {
        skipSpace();
        return index < text.length() && text.charAt(index) == c;
    }

    private i_2 value() throws ParseException {
        skipSpace();
        if (index >= text.length()) {
            throw new ParseException("Unexpected end of the property list", index);
        }
        char c = text.charAt(index);
        if (c == '{') {
            index++;
            Map<String, i_2> dict = new LinkedHashMap<>();
            while (!at('}')) {
                String key = string();
                expect('=');
                dict.put(key, value());
                expect(';');
            }
            index++;
            return new i_2("dict", dict);
        }
        if (c == '(') {
            index++;
            List<i_2> array = new ArrayList<>();
            while (!at(')')) {
                array.add(value());
                if (!at(')')) {
                    expect(',');
                }
            }
            index++;
            return new i_2("array", array);
        }
        if (c == '<') {
            return data();
        }
        return new i_2("string", string());
    }

    private i_2 data() throws ParseException {
        int end = text.indexOf('>', index);
        if (end < 0) {
            throw new ParseException("Unterminated data", index);
        }
        String body = text.substring(index + 1, end);
        int start = index;
        index = end + 1;
        if (body.startsWith("*")) {
            String content = body.substring(2).trim();
            try {
                switch (body.length() > 1 ? body.charAt(1) : ' ') {
                    case 'I':
                        return new i_2("integer", Long.parseLong(content));
                    case 'R':
                        return new i_2("real", Double.parseDouble(content));
                    case 'B':
                        return new i_2("boolean", content.equals("Y"));
                    case 'D': {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
                        return new i_2("date", format.parse(content));
                    }
                    default:
                        throw new ParseException("Unknown GNUstep value " + body, start);
                }
            } catch (NumberFormatException e) {
                throw new ParseException("Bad GNUstep value " + body, start);
            }
        }
        String hex = body.replaceAll("\\s", "");
        if (hex.length() % 2 != 0) {
            throw new ParseException("Data has an odd number of hex digits", start);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new ParseException("Data holds a non-hex character", start);
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return new i_2("data", bytes);
    }

    private String string() throws ParseException {
        skipSpace();
        if (index >= text.length()) {
            throw new ParseException("Expected a string", index);
        }
        if (text.charAt(index) == '"') {
            return quoted();
        }
        int start = index;
        while (index < text.length()) {
            char c = text.charAt(index);
            if (Character.isLetterOrDigit(c) || "_$+/:.-".indexOf(c) >= 0) {
                index++;
            } else {
                break;
            }
        }
        if (start == index) {
            throw new ParseException("Unexpected character '" + text.charAt(index) + "'", index);
        }
        return text.substring(start, index);
    }

    /** A "..." string with the escapes \n \t \r \b \f \a \v \\ \" \Uxxxx and octal \ooo. */
    private String quoted() throws ParseException {
        int start = index++;
        StringBuilder out = new StringBuilder();
        while (true) {
            if (index >= text.length()) {
                throw new ParseException("Unterminated string", start);
            }
            char c = text.charAt(index++);
            if (c == '"') {
                return out.toString();
            }
            if (c != '\\') {
                out.append(c);
                continue;
            }
            if (index >= text.length()) {
                throw new ParseException("Unterminated escape", index);
            }
            char escaped = text.charAt(index++);
            switch (escaped) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'a': out.append('\u0007'); break;
                case 'v': out.append('\u000B'); break;
                case 'U':
                case 'u': {
                    if (index + 4 > text.length()) {
                        throw new ParseException("Short unicode escape", index);
                    }
                    try {
                        out.append((char) Integer.parseInt(text.substring(index, index + 4), 16));
                    } catch (NumberFormatException e) {
                        throw new ParseException("Bad unicode escape", index);
                    }
                    index += 4;
                    break;
                }
                default:
                    if (escaped >= '0' && escaped <= '7') {
                        int value = escaped - '0';
                        for (int i = 0; i < 2 && index < text.length() && text.charAt(index) >= '0' && text.charAt(index) <= '7'; i++) {
                            value = value * 8 + (text.charAt(index++) - '0');
                        }
                        out.append((char) value);
                    } else {
                        out.append(escaped);
                    }
            }
        }
    }
}
