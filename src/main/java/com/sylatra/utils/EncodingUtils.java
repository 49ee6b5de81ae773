package com.sylatra.utils;

import android.text.Html;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Repairs the text of feed items: UTF-8 read as ISO-8859-1 (what Volley does when the server names
 * no charset) and HTML character references.
 */
public class EncodingUtils {

    private static final Pattern NUMERIC_REFERENCE = Pattern.compile("&#(?:[xX]([0-9a-fA-F]{1,6})|([0-9]{1,7}));");

    /**
     * Plain text for a TextView or a share intent: the encoding is repaired, entities are decoded
     * and any markup is dropped.
     */
    public static String fixEncodingUnicode(String text) {
        return Html.fromHtml(fixMisreadUtf8(text)).toString();
    }

    /**
     * Text that stays HTML: the encoding is repaired and numeric character references (&#8217;,
     * &#x2019;) become their characters, except those of markup characters (&lt; &gt; &amp; and
     * quotes), so the markup reads as before.
     */
    public static String fixEncodingUnicodeHtml(String html) {
        Matcher matcher = NUMERIC_REFERENCE.matcher(fixMisreadUtf8(html));
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            int codePoint = matcher.group(1) != null ? Integer.parseInt(matcher.group(1), 16) : Integer.parseInt(matcher.group(2));
            String replacement = "<>&\"'".indexOf(codePoint) >= 0 || !Character.isValidCodePoint(codePoint)
                    ? matcher.group() : new String(Character.toChars(codePoint));
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Text whose characters are all ISO-8859-1 and whose bytes in that charset form valid UTF-8 was
     * UTF-8 decoded as ISO-8859-1, so it is decoded again as UTF-8. Anything else (plain ASCII
     * gives the same text, real accented Latin-1 text is not valid UTF-8) is returned unchanged.
     */
    private static String fixMisreadUtf8(String text) {
        if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(text)) {
            return text;
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(text.getBytes(StandardCharsets.ISO_8859_1))).toString();
        } catch (CharacterCodingException e) {
            return text;
        }
    }
}
